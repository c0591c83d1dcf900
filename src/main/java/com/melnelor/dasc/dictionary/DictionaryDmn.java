package com.melnelor.dasc.dictionary;

import com.melnelor.bdf.springboot.domain.springdata.GenericDmn;
import com.melnelor.dasc.dictionary.impl.jpa.DictionaryEntity;

import java.util.List;

import org.springframework.data.domain.Sort;

/**
 * Dictionary lookups keyed by the dictionary type's name, not its type code.
 */
public interface DictionaryDmn extends GenericDmn<DictionaryEntity,Integer> {

    /**
     * 根据字典类型名称查询字典,自定义顺序
     * @param typeName 字典类型名称
     * @param customOrder 自定义顺序
     * @return 返回字典List
     */
    List<DictionaryEntity> findByDictionaryTypeName(String typeName, Sort customOrder);

    /**
     * 根据字典类型名称查询字典
     * @param typeName 字典类型名称
     * @return 字典List
     */
    List<DictionaryEntity> findByDictionaryTypeName(String typeName);
}
