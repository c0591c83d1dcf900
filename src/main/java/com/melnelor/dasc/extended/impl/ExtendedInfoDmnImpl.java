/*
 * Implements the extended-info domain service by handing each call to ExtendedInfoRepo.
 * getRepository returns that same repository, so the generic base operations use it too. Each get*
 * method maps to the repository's find* method with arguments in the same order, and the guid
 * argument is matched against subjectIdentity.
 */
package com.melnelor.dasc.extended.impl;

import com.melnelor.bdf.springboot.dao.springdata.GuidCrudRepository;
import com.melnelor.bdf.springboot.domain.springdata.GenericDmnImpl;
import com.melnelor.dasc.extended.api.ExtendedInfoDmn;
import com.melnelor.dasc.extended.impl.jpa.ExtendedInfoEntity;
import com.melnelor.dasc.extended.impl.jpa.ExtendedInfoRepo;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class ExtendedInfoDmnImpl extends GenericDmnImpl<ExtendedInfoEntity, Integer> implements ExtendedInfoDmn {
    @Autowired
    ExtendedInfoRepo extendedInfoRepo;

    @Override
    public String getEntityName() {
        return "扩展信息表";
    }

    @Override
    public GuidCrudRepository<ExtendedInfoEntity, Integer> getRepository() {
        return extendedInfoRepo;
    }

    @Override
    public List<ExtendedInfoEntity> getByFieldNameAndBooleanValueAndSubjectIdentity(String fieldName, Boolean value,String guid) {
        return extendedInfoRepo.findByFieldNameAndBooleanValueAndSubjectIdentity(fieldName,value, guid);
    }

    @Override
    public void deleteBySubjectIdentityInAndFieldName(List<String> subjectGuids,String fieldName) {
        // Removes, in one repository call, the records whose subjectIdentity is any of
        // subjectGuids and whose fieldName matches.
        extendedInfoRepo.deleteBySubjectIdentityInAndFieldName(subjectGuids,fieldName);
    }

    @Override
    public List<ExtendedInfoEntity> getByFieldNameAndBooleanValue(String fieldName,Boolean value) {
       return extendedInfoRepo.findByFieldNameAndBooleanValue(fieldName, value);
    }

}
