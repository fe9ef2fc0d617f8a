/*
 * Hands out one shared Gson instance, created once when the class loads.
 */
package com.galrimex.zdh.tools.gson;

import com.google.gson.Gson;

/**
 * 全局共用的Gson：解析后台返回的数据（TResponse及其子类）和序列化请求参数、缓存。
 */
public class GTool {

    private static final Gson GSON = new Gson();

    public static Gson get() {
        return GSON;
    }
}
