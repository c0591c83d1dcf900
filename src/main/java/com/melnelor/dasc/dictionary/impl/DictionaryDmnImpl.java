/*
 * Serves dictionary entries through the generic domain base, backed by DictionaryRepo. Lookups by
 * type name go to the repository's join query, ordered by sortNo unless the caller passes a Sort.
 * A scheduled job also rebuilds DictionaryUtil.map, a shared cache from type name to that type's
 * entries, from full reads of the entry and type tables.
 */
package com.melnelor.dasc.dictionary.impl;

import com.melnelor.bdf.springboot.dao.springdata.GuidCrudRepository;
import com.melnelor.bdf.springboot.domain.springdata.GenericDmnImpl;
import com.melnelor.dasc.dictionary.DictionaryDmn;
import com.melnelor.dasc.dictionary.impl.jpa.DictionaryEntity;
import com.melnelor.dasc.dictionary.impl.jpa.DictionaryRepo;
import com.melnelor.dasc.dictionary.impl.jpa.DictionaryTypeEntity;
import com.melnelor.dasc.dictionary.impl.jpa.DictionaryTypeRepo;
import com.melnelor.dasc.util.BeanUtil;
import com.melnelor.dasc.util.CollectionUtil;
import com.melnelor.dasc.util.DictionaryUtil;

import java.util.List;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Sort;
import org.springframework.scheduling.annotation.EnableScheduling;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Component;

@Component
@EnableScheduling
public class DictionaryDmnImpl extends GenericDmnImpl<DictionaryEntity, Integer> implements DictionaryDmn {
    @Autowired
    DictionaryRepo dictionaryRepo;
    @Autowired
    DictionaryTypeRepo dictionaryTypeRepo;


    /**
     * Sorts on sortNo in Spring Data's default ascending direction; used by the one-argument
     * lookup.
     */
    static final Sort DEFAULT_SORT = new Sort("sortNo");

    @Override
    public String getEntityName() {
        return "数据字典";
    }

    @Override
    public GuidCrudRepository<DictionaryEntity, Integer> getRepository() {
        return dictionaryRepo;
    }

    @Override
    public List<DictionaryEntity> findByDictionaryTypeName(String typeName, Sort customOrder) {
        return dictionaryRepo.findByDictionaryTypeName(typeName, customOrder);
    }

    @Override
    public List<DictionaryEntity> findByDictionaryTypeName(String typeName) {
        return findByDictionaryTypeName(typeName, DEFAULT_SORT);
    }

    @Scheduled(initialDelay = 0, fixedDelay = 600000)
    @Deprecated
    void flushDictionEntity() {
        // Both tables are read whole once per run and grouped in memory, one pass per type,
        // instead of being queried per type.
        List<DictionaryEntity> dictionaryEntities = dictionaryRepo.findAll();
        List<DictionaryTypeEntity> dictionaryTypeEntitys = dictionaryTypeRepo.findAll();
        // The name of a type that was removed leaves the map too.
        DictionaryUtil.map.keySet().retainAll(dictionaryTypeEntitys.stream().map(DictionaryTypeEntity::getName).collect(Collectors.toList()));
        for (DictionaryTypeEntity dictionaryTypeEntity : dictionaryTypeEntitys) {
            // Passes the property name dictionaryType and the type's getType() value to
            // BeanUtil.filter, the same pairing the repository query joins on.
            List<DictionaryEntity> entitys = BeanUtil.filter(dictionaryEntities, "dictionaryType", dictionaryTypeEntity.getType());
            // A type with no entries is removed, so one whose entries were all deleted leaves the
            // map at the next run.
            if (CollectionUtil.isNotEmpty(entitys)) {
                // Each run replaces the type's list with a new one rather than merging into the
                // old one.
                DictionaryUtil.map.put(dictionaryTypeEntity.getName(), entitys);
            } else {
                DictionaryUtil.map.remove(dictionaryTypeEntity.getName());
            }
        }
    }
}
