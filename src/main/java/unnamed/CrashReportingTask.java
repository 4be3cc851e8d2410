/*
 * Serves two unrelated callbacks depending on which constructor built it. Built with an Uploader,
 * an Iterable and a TransportContext, it acts as a SynchronizationGuard critical section that
 * updates the uploader's event store. Built with two strings, a timestamp and StaticSessionData,
 * it acts as a Deferred handler that forwards them with the supplied Provider to
 * CrashlyticsNativeComponentDeferredProxy.a.
 */
package unnamed;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy;
import com.google.firebase.crashlytics.internal.model.StaticSessionData;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

public final class CrashReportingTask implements Deferred.DeferredHandler, SynchronizationGuard.CriticalSection {
    /**
     * primary, secondary and tertiary hold different types for each constructor, so calling the
     * method meant for the other constructor fails with a ClassCastException.
     */
    public final Object primary;
    public final Object secondary;
    public final Object tertiary;
    public final long timestamp;

    public CrashReportingTask(Uploader uploader, Iterable iterable, TransportContext transportContext, long timestamp) {
        this.primary = uploader;
        this.secondary = iterable;
        this.tertiary = transportContext;
        this.timestamp = timestamp;
    }

    public CrashReportingTask(String first, String second, long timestamp, StaticSessionData staticSessionData) {
        this.primary = first;
        this.secondary = second;
        this.timestamp = timestamp;
        this.tertiary = staticSessionData;
    }

    @Override // com.google.firebase.inject.Deferred.DeferredHandler
    public void d(Provider provider) {
        String first = (String) this.primary;
        String second = (String) this.secondary;
        StaticSessionData staticSessionData = (StaticSessionData) this.tertiary;
        CrashlyticsNativeComponentDeferredProxy.a(first, second, this.timestamp, staticSessionData, provider);
    }

    @Override // com.google.android.datatransport.runtime.synchronization.SynchronizationGuard.CriticalSection
    public Object execute() {
        Uploader uploader = (Uploader) this.primary;
        Iterable iterable = (Iterable) this.secondary;
        TransportContext transportContext = (TransportContext) this.tertiary;
        EventStore eventStore = uploader.c;
        eventStore.H0(iterable);
        // The stored long is added to the value returned by uploader.g.a(), and the sum is passed
        // with the transport context; execute then returns null because the section yields no
        // result.
        eventStore.x1(uploader.g.a() + this.timestamp, transportContext);
        return null;
    }
}
