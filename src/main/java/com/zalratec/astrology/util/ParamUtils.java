/*
 * Null-safe helpers for request values and query strings.
 */
package com.zalratec.astrology.util;

public final class ParamUtils {

    public static Object orEmpty(Object object) {
        if (object == null) {
            return "";
        }
        return object;
    }

    public static String toQueryParam(String key, String value){

        // Gives "key=value&", keeping the trailing & so calls can be chained, e.g. "a=1&b=2&"; a
        // null value drops the pair. Key and value are appended as given.
        if (value != null) {
            return key.concat("=")
                    .concat(value)
                    .concat("&")
                    ;
        }
        return "";

    }

}
