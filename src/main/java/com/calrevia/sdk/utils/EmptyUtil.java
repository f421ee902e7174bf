package com.calrevia.sdk.utils;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;

public class EmptyUtil {

    /**
     * True for null, blank text, an empty collection, map or array; any other object is not empty.
     */
    public static boolean isEmpty(Object o) {
        if (o == null) return true;
        if (o instanceof CharSequence) return o.toString().trim().isEmpty();
        if (o instanceof Collection) return ((Collection<?>) o).isEmpty();
        if (o instanceof Map) return ((Map<?, ?>) o).isEmpty();
        return o.getClass().isArray() && Array.getLength(o) == 0;
    }
}
