package com.melnelor.dasc.util;

import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import org.springframework.beans.BeanWrapperImpl;

public class BeanUtil {

    /**
     * @return the elements whose property of that name equals the value
     */
    public static <T> List<T> filter(List<T> list, String propertyName, Object value) {
        // Reads the property through its getter, and an unknown name throws; Objects.equals lets
        // null match null.
        return list.stream()
                .filter(bean -> Objects.equals(new BeanWrapperImpl(bean).getPropertyValue(propertyName), value))
                .collect(Collectors.toList());
    }
}
