/*
 * POST variant of UserRequest that fixes the request type and keeps the body string in postData.
 */
package com.daltedex.stepup.stepmodel.networkrequest;

import com.google.gson.TypeAdapter;

import java.lang.reflect.Type;
import java.util.Map;

public class PostRequest extends UserRequest {
    /**
     * Request body as an already encoded string, stored without checks, so null is kept as null.
     */
    public String postData;
    public PostRequest(String url,
                       Map<String, String> headers,
                       String postData,
                       Type classType,
                       Map<Type, TypeAdapter<?>> typeAdapters) {
        super(url, headers, UserRequestType.POST, classType, typeAdapters);
        this.postData = postData;
    }
}
