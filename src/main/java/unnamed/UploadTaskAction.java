/*
 * Serves two separate callbacks: a SynchronizationGuard critical section for a datatransport
 * Uploader, and a Tasks Continuation for Firebase Remote Config's ConfigFetchHandler. Each
 * constructor fills the shared uploader and contextOrHeaders fields with its own types. execute
 * therefore works only on objects built by the first constructor, and then only on those built by
 * the second; the other pairing throws ClassCastException.
 */
package unnamed;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

import java.util.HashMap;

public final class UploadTaskAction implements SynchronizationGuard.CriticalSection, Continuation {
    /**
     * Offset added to g.a() in execute, or passed unchanged to configFetchHandler.b in then.
     */
    public final long time;
    public final Object uploader;
    public final Object contextOrHeaders;

    public UploadTaskAction(Uploader uploader, TransportContext transportContext, long j) {
        this.uploader = uploader;
        this.contextOrHeaders = transportContext;
        this.time = j;
    }

    public UploadTaskAction(ConfigFetchHandler configFetchHandler, long j, HashMap map) {
        this.uploader = configFetchHandler;
        this.time = j;
        this.contextOrHeaders = map;
    }

    @Override
    public Object execute() {
        Uploader uploader = (Uploader) this.uploader;
        TransportContext transportContext = (TransportContext) this.contextOrHeaders;
        // Adds the stored time to g.a() and passes the sum, with the transport context, to c.x1;
        // the critical section itself always returns null.
        uploader.c.x1(uploader.g.a() + this.time, transportContext);
        return null;
    }

    @Override
    public Object then(Task task) {
        ConfigFetchHandler configFetchHandler = (ConfigFetchHandler) this.uploader;
        long j = this.time;
        // Forwards the completed task, the time and the header map, and returns whatever b returns
        // as the continuation's result.
        return configFetchHandler.b(task, j, (HashMap) this.contextOrHeaders);
    }
}
