/*
 * DELETE variant of UserRequest that fixes the request type and can also carry a body string.
 */
package com.daltedex.stepup.stepmodel.networkrequest;

import com.google.gson.TypeAdapter;

import java.lang.reflect.Type;
import java.util.Map;

public class DeleteRequest extends UserRequest {
    public String deleteData;

    /**
     * Used when the DELETE sends a body, which is stored as given in deleteData.
     */
    public DeleteRequest(String url,
                         Map<String,
                         String> headers,
                         String deleteData,
                         Type classType,
                         Map<Type, TypeAdapter<?>> typeAdapters) {
        super(url, headers, UserRequestType.DELETE, classType, typeAdapters);
        this.deleteData = deleteData;
    }

    /**
     * Form without a body: deleteData is never set and stays null.
     */
    public DeleteRequest(String url,
                         Map<String, String> headers,
                         Type classType,
                         Map<Type, TypeAdapter<?>> typeAdapters) {
        super(url, headers, UserRequestType.DELETE, classType, typeAdapters);
    }
}
