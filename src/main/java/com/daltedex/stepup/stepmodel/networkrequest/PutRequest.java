/*
 * PUT variant of UserRequest that fixes the request type and keeps the body string in putData.
 */
package com.daltedex.stepup.stepmodel.networkrequest;

import com.google.gson.TypeAdapter;

import java.lang.reflect.Type;
import java.util.Map;

public class PutRequest extends UserRequest {
    /**
     * Request body as an already encoded string, stored without checks.
     */
    public String putData;
    public PutRequest(String url,
                      Map<String, String> headers,
                      String putData,
                      Type classType,
                      Map<Type, TypeAdapter<?>> typeAdapters) {
        super(url, headers, UserRequestType.PUT, classType, typeAdapters);
        this.putData = putData;
    }
}
