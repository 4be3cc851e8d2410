/*
 * Adds the user's auth parameters as headers to every outgoing OkHttp request, then passes the
 * rebuilt request down the chain.
 */
package unnamed;

import com.daltedex.stepup.utlities.AppUtilsKotlin;

import java.util.Map;
import java.util.Set;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class AuthHeaderInterceptor implements Interceptor {
    @Override // okhttp3.Interceptor
    public final Response intercept(Interceptor.Chain chain) throws java.io.IOException {
        chain.getClass();
        Request.Builder builder = chain.request().newBuilder();
        // addHeader appends rather than replaces, so a header name the request already carries
        // ends up with two values.
        for (Map.Entry<String, String> entry : AppUtilsKotlin.userAuthParams().entrySet()) {
            builder.addHeader(entry.getKey(), entry.getValue());
        }
        return chain.proceed(builder.build());
    }
}
