// Stand-in for the maker's bdf framework, which can't be had: only the members dasc calls.
package com.melnelor.bdf.springboot.domain.springdata;

import com.melnelor.bdf.springboot.dao.springdata.GuidCrudRepository;

/**
 * Base of the domain services: each names its entity and hands on its repository.
 */
public abstract class GenericDmnImpl<T, ID> implements GenericDmn<T, ID> {

    /**
     * @return the entity's name as shown to users
     */
    public abstract String getEntityName();

    /**
     * @return the repository of the entity
     */
    public abstract GuidCrudRepository<T, ID> getRepository();
}
