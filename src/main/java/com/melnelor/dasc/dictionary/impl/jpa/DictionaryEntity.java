/*
 * Maps one dictionary entry to a row whose id the database assigns on insert. dictionaryType and
 * code can be set and read back, sortNo can only be set, and name has no accessor.
 */
package com.melnelor.dasc.dictionary.impl.jpa;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;

/**
 * 字典项: one entry of a dictionary type, joined to it through dictionaryType = type.
 */
@Entity
public class DictionaryEntity {
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer id;
    private String dictionaryType;
    private String code;
    private String name;
    /**
     * Sort objects name this field as "sortNo", as the tests do, so renaming it breaks such sorts.
     */
    private Integer sortNo;

    public String getDictionaryType() {
        return dictionaryType;
    }

    public void setDictionaryType(String dictionaryType) {
        this.dictionaryType = dictionaryType;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setSortNo(Integer sortNo) {
        this.sortNo = sortNo;
    }
}
