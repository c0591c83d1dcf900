/*
 * Maps one dictionary type to a row with a database-assigned id, holding the code that entries
 * store in dictionaryType and the type's readable name.
 */
package com.melnelor.dasc.dictionary.impl.jpa;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;

/**
 * 字典类型: a type code and the name that lookups use.
 */
@Entity
public class DictionaryTypeEntity {
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer id;
    /**
     * Must equal the dictionaryType of the entries that belong to this type.
     */
    private String type;
    private String name;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
