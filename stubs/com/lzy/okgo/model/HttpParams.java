// Stand-in for OkGo 3.x (not served here): request parameters; File values become file parts.
package com.lzy.okgo.model;

import java.io.File;
import java.util.LinkedHashMap;

public class HttpParams {
    public final LinkedHashMap<String, String> urlParamsMap = new LinkedHashMap<>();
    /** Transient, so logging the params as JSON leaves the files out. */
    public final transient LinkedHashMap<String, File> fileParamsMap = new LinkedHashMap<>();

    /** A null value is left out; any other value is sent as its text. */
    public void put(String key, Object value) {
        if (value instanceof File) {
            fileParamsMap.put(key, (File) value);
        } else if (value != null) {
            urlParamsMap.put(key, String.valueOf(value));
        }
    }
}
