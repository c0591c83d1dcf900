/*
 * Declares the extended-info domain operations: lookups by field name and boolean value,
 * optionally narrowed to one subject identity, and bulk deletion of one field across many
 * subjects.
 */
package com.melnelor.dasc.extended.api;

import com.melnelor.bdf.springboot.domain.springdata.GenericDmn;
import com.melnelor.dasc.extended.impl.jpa.ExtendedInfoEntity;

import java.util.List;

public interface ExtendedInfoDmn extends GenericDmn<ExtendedInfoEntity, Integer> {

    List<ExtendedInfoEntity> getByFieldNameAndBooleanValueAndSubjectIdentity(String fieldName, Boolean value, String guid);

    void deleteBySubjectIdentityInAndFieldName(List<String> subjectGuids, String fieldName);

    List<ExtendedInfoEntity> getByFieldNameAndBooleanValue(String fieldName, Boolean value);
}
