package com.daltedex.stepup.stepmodel.networkrequest;

import okhttp3.OkHttpClient;

/**
 * Singleton Class
 * Accessor for OkHttpClient objects
 */
public class NetworkClient {

    private static NetworkClient NETWORK_CLIENT = null;
    private OkHttpClient httpClient;

    // Singleton Class
    private NetworkClient() {
        // One OkHttpClient is shared by all callers, so its connection pool and threads are
        // reused.
        httpClient = new OkHttpClient.Builder().build();
    }

    /**
     * Returns the singleton object of NetworkClient
     * @return NetworkClient object
     */
    public static NetworkClient getClient() {
        // Created on first call, not at class load.
        if (NETWORK_CLIENT == null) {
            NETWORK_CLIENT = new NetworkClient();
        }
        return NETWORK_CLIENT;
    }

    /**
     * Getter for object of OkHttpClient
     *
     * @return OkHttpClient object
     */
    public OkHttpClient getHttpClient() {
        return httpClient;
    }
}
