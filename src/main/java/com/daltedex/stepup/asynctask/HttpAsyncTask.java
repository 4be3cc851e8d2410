/*
 * Builds an OkHttp request from a UserRequest and runs it synchronously on the AsyncTask worker
 * thread with the shared NetworkClient client. onPostExecute then hands the resulting ServerResult
 * to the listener. The request type picks the HTTP method and body, and headers with null values
 * are left out. An I/O failure is turned into a result with status 0 instead of being thrown.
 */
package com.daltedex.stepup.asynctask;

import android.os.AsyncTask;

import com.daltedex.stepup.stepmodel.ServerResult;
import com.daltedex.stepup.stepmodel.networkrequest.DeleteRequest;
import com.daltedex.stepup.stepmodel.networkrequest.NetworkClient;
import com.daltedex.stepup.stepmodel.networkrequest.PostRequest;
import com.daltedex.stepup.stepmodel.networkrequest.PutRequest;
import com.daltedex.stepup.stepmodel.networkrequest.UserRequest;
import com.daltedex.stepup.utlities.GsonHelper;

import java.io.IOException;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Sends one UserRequest off the main thread and hands the listener a ServerResult: the body parsed
 * into the request's classType (null when empty or unparsable), the HTTP status (0 when no answer
 * came) and the raw body.
 */
public class HttpAsyncTask<T> extends AsyncTask<UserRequest, Void, ServerResult<T>> {
    /**
     * Every body sent, DELETE bodies included, is marked as UTF-8 JSON.
     */
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private final HttpAsyncListener<T> listener;

    public HttpAsyncTask(HttpAsyncListener<T> listener) {
        this.listener = listener;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected ServerResult<T> doInBackground(UserRequest... requests) {
        // Only the first request is used, and any further arguments to execute are ignored.
        UserRequest request = requests[0];
        Request.Builder builder = new Request.Builder().url(request.url);
        if (request.headers != null) {
            for (Map.Entry<String, String> header : request.headers.entrySet()) {
                // header replaces any earlier value under the same name rather than adding a
                // second one.
                if (header.getValue() != null) builder.header(header.getKey(), header.getValue());
            }
        }
        // Each cast relies on requestType matching the request's class: a POST type on some other
        // class throws ClassCastException here. Any type not listed is sent as a GET.
        switch (request.requestType) {
            case POST:
                builder.post(body(((PostRequest) request).postData));
                break;
            case PUT:
                builder.put(body(((PutRequest) request).putData));
                break;
            case DELETE:
                String deleteData = ((DeleteRequest) request).deleteData;
                // A null payload sends a DELETE with no body at all, while an empty string still
                // sends an empty JSON body.
                if (deleteData == null) builder.delete();
                else builder.delete(body(deleteData));
                break;
            default:
                builder.get();
        }
        // try-with-resources closes the response, and its body with it, on every path out of the
        // block.
        try (Response response = NetworkClient.getClient().getHttpClient().newCall(builder.build()).execute()) {
            ResponseBody responseBody = response.body();
            // string() reads the whole body into memory, and a missing body becomes an empty
            // string.
            String raw = responseBody == null ? "" : responseBody.string();
            T result = null;
            if (response.isSuccessful() && !raw.isEmpty() && request.classType != null) {
                // The unchecked cast is why the method suppresses warnings: the object's real type
                // is whatever classType names.
                result = (T) GsonHelper.fromJson(raw, request.classType, request.typeAdapters);
            }
            return new ServerResult<>(result, response.code(), raw, "");
        } catch (IOException e) {
            return new ServerResult<>(null, 0, "", "");
        }
    }

    private static RequestBody body(String data) {
        return RequestBody.create(JSON, data == null ? "" : data);
    }

    @Override
    protected void onPostExecute(ServerResult<T> result) {
        // Runs on the main thread, and with a null listener the result is simply dropped.
        if (listener != null) listener.OnResponseReceived(result);
    }
}
