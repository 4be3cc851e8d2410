/*
 * GET variant of UserRequest that only fixes the request type. The URL, headers, response type and
 * Gson adapters go to the base constructor as they are.
 */
package com.daltedex.stepup.stepmodel.networkrequest;

import com.google.gson.TypeAdapter;

import java.lang.reflect.Type;
import java.util.Map;

public class GetRequest extends UserRequest {
    public GetRequest(String url,
                      Map<String, String> headers,
                      Type classType,
                      Map<Type, TypeAdapter<?>> typeAdapters) {
        super(url, headers, UserRequestType.GET, classType, typeAdapters);
    }

}
