/*
 * Lets one AnalyticsDeferredProxy serve three Crashlytics interfaces. Each override forwards its
 * arguments, with the proxy first, to a matching static method on AnalyticsDeferredProxy. The
 * bridge keeps no state of its own, so its behavior and threading follow entirely from those
 * static methods.
 */
package unnamed;

import android.os.Bundle;

import com.google.firebase.crashlytics.AnalyticsDeferredProxy;
import com.google.firebase.crashlytics.internal.analytics.AnalyticsEventLogger;
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbHandler;
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbSource;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

public final class CrashlyticsAnalyticsBridge implements BreadcrumbSource, AnalyticsEventLogger, Deferred.DeferredHandler {
    public final AnalyticsDeferredProxy proxy;

    public CrashlyticsAnalyticsBridge(AnalyticsDeferredProxy proxy) {
        this.proxy = proxy;
    }

    @Override
    public void handle(Provider provider) {
        // The provider arrives through Deferred.DeferredHandler and is passed on untouched.
        AnalyticsDeferredProxy.a(this.proxy, provider);
    }

    @Override
    public void logEvent(String name, Bundle bundle) {
        AnalyticsDeferredProxy.b(this.proxy, name, bundle);
    }

    @Override
    public void registerBreadcrumbHandler(BreadcrumbHandler breadcrumbHandler) {
        AnalyticsDeferredProxy.c(this.proxy, breadcrumbHandler);
    }
}
