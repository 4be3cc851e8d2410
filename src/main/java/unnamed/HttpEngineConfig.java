/*
 * Static helpers that set the storage path and the Brotli switch on an android.net.http
 * HttpEngine.Builder, changing the given builder in place.
 */
package unnamed;

import android.net.http.HttpEngine;

public abstract class HttpEngineConfig
{
    public static void applyStoragePath(
            HttpEngine.Builder builder, String path)
    {
        builder.setStoragePath(path);
    }

    public static void applyBrotli(
            HttpEngine.Builder builder, boolean enabled)
    {
        builder.setEnableBrotli(enabled);
    }
}
