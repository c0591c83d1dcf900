// Stand-in for the maker's bdf framework, which can't be had: only the members dasc calls.
package com.melnelor.bdf.springboot.dao.springdata;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.repository.NoRepositoryBean;

/**
 * Base of the Spring Data JPA repositories.
 */
@NoRepositoryBean
public interface GuidCrudRepository<T, ID> extends JpaRepository<T, ID> {
}
