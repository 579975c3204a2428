/*
 * Static shortcuts to fastjson's JSON; to keep generic types, pass an anonymous TypeReference
 * subclass, e.g. new TypeReference<ApiResponse<String>>(){}.
 */
package com.brametix.sdyu_lib.adapter.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;

public class JsonUtils {

    public static <T> T parseObject(String json, TypeReference<T> type) {
        return JSON.parseObject(json, type);
    }

    public static String toJSONString(Object object) {
        return JSON.toJSONString(object);
    }
}
