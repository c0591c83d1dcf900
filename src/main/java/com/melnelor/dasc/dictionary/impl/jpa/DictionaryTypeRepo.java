/*
 * Gives Spring Data JPA access to DictionaryTypeEntity rows keyed by their Integer id.
 */
package com.melnelor.dasc.dictionary.impl.jpa;

import com.melnelor.bdf.springboot.dao.springdata.GuidCrudRepository;

public interface DictionaryTypeRepo extends GuidCrudRepository<DictionaryTypeEntity, Integer> {
}
