package com.melnelor.dasc.util;

import com.melnelor.dasc.dictionary.impl.jpa.DictionaryEntity;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DictionaryUtil {
    /**
     * The shared cache: dictionary type name -> its entries, filled by DictionaryDmnImpl.
     */
    public static final Map<String, List<DictionaryEntity>> map = new ConcurrentHashMap<>();
}
