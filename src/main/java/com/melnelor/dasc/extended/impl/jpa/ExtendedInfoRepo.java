/*
 * Declares derived Spring Data queries on ExtendedInfoEntity; each method's name spells its
 * conditions, and its parameters follow the order the properties are named in.
 */
package com.melnelor.dasc.extended.impl.jpa;

import com.melnelor.bdf.springboot.dao.springdata.GuidCrudRepository;

import java.util.List;

import org.springframework.transaction.annotation.Transactional;

public interface ExtendedInfoRepo extends GuidCrudRepository<ExtendedInfoEntity, Integer> {

    List<ExtendedInfoEntity> findByFieldNameAndBooleanValueAndSubjectIdentity(String fieldName, Boolean value, String guid);

    List<ExtendedInfoEntity> findByFieldNameAndBooleanValue(String fieldName, Boolean value);

    /**
     * Derived deletes need an open transaction, because they load the matching rows and remove
     * each one.
     */
    @Transactional
    void deleteBySubjectIdentityInAndFieldName(List<String> subjectGuids, String fieldName);
}
