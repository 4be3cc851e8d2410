/*
 * Creates an android.net.http.HttpEngine.Builder for a given Context; prepare, release and warmUp
 * contain no statements.
 */
package unnamed;

import android.content.Context;
import android.net.http.HttpEngine;

public abstract class HttpEngineFactory {
    public static HttpEngine.Builder createHttpEngineBuilder(Context context) {
        return new HttpEngine.Builder(context);
    }

    public static void prepare() {
    }

    public static void release() {
    }

    public static void warmUp() {
    }
}
