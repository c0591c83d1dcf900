// Stand-in for the maker's bdf framework, which can't be had: only the members dasc calls.
package com.melnelor.bdf.framework.core.controller;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Base of the REST controllers: wraps a result in the JSON text {"success":true,"data":...}.
 */
public class BaseController {

    /**
     * @param data the result
     * @param writeNull whether a null data is still written as "data":null
     * @return the JSON text
     */
    protected String success(Object data, boolean writeNull) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("success", true);
        body.put("data", data);
        return writeNull ? JSON.toJSONString(body, SerializerFeature.WriteMapNullValue) : JSON.toJSONString(body);
    }
}
