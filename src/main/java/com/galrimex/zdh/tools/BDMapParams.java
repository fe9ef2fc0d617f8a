/*
 * Builds a query URL from a base uri and a parameter map that the constructor seeds with
 * output=json.
 */
package com.galrimex.zdh.tools;

import java.util.HashMap;
import java.util.Map;

public class BDMapParams {

    Map<String, Object> params;

    String uri;

    public Map<String, Object> getParams() {
        return params;
    }

    public BDMapParams(String uri) {
        params = new HashMap<>();
        params.put("output", "json");
        this.uri = uri;
    }


    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append(uri);
        sb.append("?");
        for (String key : params.keySet()) {
            sb.append(key).append("=").append(params.get(key)).append("&");
        }
        // Drops the last character, the trailing '&' after the final pair. For example, uri "a"
        // with only output gives "a?output=json". HashMap iteration decides the order of the
        // pairs.
        return sb.toString().substring(0, sb.toString().length() - 1);
    }
}
