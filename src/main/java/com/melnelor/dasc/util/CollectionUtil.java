package com.melnelor.dasc.util;

import java.util.Collection;

public class CollectionUtil {

    /**
     * @return whether the collection holds at least one element
     */
    public static boolean isNotEmpty(Collection<?> collection) {
        // A null collection counts as empty, so callers need no null check.
        return collection != null && !collection.isEmpty();
    }
}
