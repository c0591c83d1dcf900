/*
 * Spring Data repository for dictionary entries. Its one declared query joins entries to types by
 * type code, filters by type name and applies the caller's Sort.
 */
package com.melnelor.dasc.dictionary.impl.jpa;

import com.melnelor.bdf.springboot.dao.springdata.GuidCrudRepository;

import java.util.List;

import org.springframework.data.domain.Sort;
import org.springframework.data.jpa.repository.Query;

public interface DictionaryRepo extends GuidCrudRepository<DictionaryEntity, Integer> {
    //jpql表名是实体类名
    @Query("FROM DictionaryEntity d,DictionaryTypeEntity dt WHERE dt.name = ?1 AND dt.type = d.dictionaryType")
    List<DictionaryEntity> findByDictionaryTypeName(String typeName, Sort customOrder);
}
