package unnamed;

import com.daltedex.stepup.network.NetworkModule;
import com.daltedex.stepup.utlities.AppUtilsKotlin;

import java.util.Map;
import java.util.Set;

import kotlin.Lazy;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class AuthHeaderInterceptor implements Interceptor {
    @Override // okhttp3.Interceptor
    public final Response intercept(Interceptor.Chain chain) {
        Lazy lazy = NetworkModule.stepUpEndPoints;
        chain.getClass();
        Request.Builder builder = chain.request().b();
        for (Map.Entry entry : (Set<Map.Entry>) AppUtilsKotlin.userAuthParams().entrySet()) {
            builder.a((String) entry.getKey(), (String) entry.getValue());
        }
        return chain.proceed(builder.b());
    }
}
