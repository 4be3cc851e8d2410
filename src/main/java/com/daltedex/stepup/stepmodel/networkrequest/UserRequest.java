/*
 * Base description of an HTTP call: the method, target URL, headers, the Type to parse the
 * response into, and Gson type adapters keyed by type. Subclasses fix the method and add a body
 * field.
 */
package com.daltedex.stepup.stepmodel.networkrequest;

import com.daltedex.stepup.network.AppConstants;
import com.google.gson.TypeAdapter;

import java.lang.reflect.Type;
import java.util.Map;

public class UserRequest {
    public enum UserRequestType {
        GET, POST, PUT, DELETE }
    public Map<Type, TypeAdapter<?>> typeAdapters;
    public Map<String, String> headers;
    public UserRequestType requestType;
    public String url;
    public Type classType;

    /**
     * A url that contains "://" is used as is. Any other url, such as "/history", is appended to
     * the server base URL. A null url throws NullPointerException at the contains call.
     */
    public UserRequest(String url,
                       Map<String, String> headers,
                       UserRequestType requestType,
                       Type classType,
                       Map<Type, TypeAdapter<?>> typeAdapters) {
        // Resource URLs hold paths on the app's server.
        this.url = url.contains("://") ? url : AppConstants.getSERVER_STEP_UP_BASE_URL() + url;
        this.requestType = requestType;
        this.classType = classType;
        this.typeAdapters = typeAdapters;
        this.headers = headers;
    }
}
