/*
 * Maps one boolean setting of a subject to a row with a database-assigned id. subjectIdentity and
 * fieldName can be read back, while booleanValue can only be set here and is matched through
 * repository queries.
 */
package com.melnelor.dasc.extended.impl.jpa;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;

/**
 * 扩展信息: a named boolean field of a subject, the subject known by its identity.
 */
@Entity
public class ExtendedInfoEntity {
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer id;
    private String subjectIdentity;
    private String fieldName;
    /**
     * A boxed Boolean, so the column can hold null as well as true and false.
     */
    private Boolean booleanValue;

    public String getSubjectIdentity() {
        return subjectIdentity;
    }

    public void setSubjectIdentity(String subjectIdentity) {
        this.subjectIdentity = subjectIdentity;
    }

    public String getFieldName() {
        return fieldName;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    public void setBooleanValue(Boolean booleanValue) {
        this.booleanValue = booleanValue;
    }
}
