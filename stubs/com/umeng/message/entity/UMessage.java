// Stand-in for Umeng push's UMessage (com.umeng.message.entity): a push message, built from its JSON
// ({"body": {"title", "text"}, "extra": {...}}).
package com.umeng.message.entity;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class UMessage {
    public Map<String, String> extra = new HashMap<>();
    private final JSONObject raw;

    public UMessage(JSONObject raw) {
        this.raw = raw;
        JSONObject json = raw.optJSONObject("extra");
        if (json != null) {
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                extra.put(key, json.optString(key));
            }
        }
    }

    public JSONObject getRaw() {
        return raw;
    }
}
