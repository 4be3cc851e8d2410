/*
 * A Callable that produces a Base64 string from the event id held in an lh3 source, by calling the
 * a method of source.b on that id. Mode 0 does this directly with options from a freshly built fh.
 * Any other mode reads its options from source.e, wraps the work in a qr3 span, and retries with
 * builder-made options when the first call throws IllegalArgumentException.
 */
package unnamed;

import ads_mobile_sdk.a_2;
import ads_mobile_sdk.bi;
import ads_mobile_sdk.f;
import ads_mobile_sdk.fh;
import ads_mobile_sdk.lh3;
import ads_mobile_sdk.lq0;
import ads_mobile_sdk.qr3;
import ads_mobile_sdk.ts3;
import ads_mobile_sdk.xf;

import android.util.Base64;

import java.util.concurrent.Callable;

public final class EncryptedEventIdTask implements Callable {
    public final int mode;
    public final lh3 none;

    public EncryptedEventIdTask(lh3 source, int mode) {
        this.mode = mode;
        this.none = source;
    }

    @Override
    public final Object call() {
        lh3 source = this.none;
        switch (this.mode) {
            case 0:
                a_2 encryptor = source.b;
                String eventId = source.d;
                // getClass() throws NullPointerException here if source.b is null, before any
                // options are built.
                encryptor.getClass();
                xf optionsBuilder = fh.D();
                optionsBuilder.c(16384L);
                return Base64.encodeToString(encryptor.a(eventId, true, ((fh) optionsBuilder.b()).c()), 11);
            default:
                lq0 eventType = lq0.EVENT_ID_ENCRYPTION;
                ts3 traceSource = source.g;
                long j = traceSource.b;
                qr3 span = new qr3(eventType, j, traceSource.a);
                String encoded;
                try {
                    span.b();
                    a_2 encryptor2 = source.b;
                    f options = (fh) source.e.b();
                    String eventId2 = source.d;
                    encryptor2.getClass();
                    try {
                        encoded = Base64.encodeToString(((bi) encryptor2.a(eventId2, options.c()).b()).c(), 11);
                    } catch (IllegalArgumentException e) {
                        // Fall back to the plain encryption path.
                        xf fallbackBuilder = fh.D();
                        fallbackBuilder.c(4096L);
                        encoded = Base64.encodeToString(encryptor2.a(eventId2, true, ((fh) fallbackBuilder.b()).c()), 11);
                    }
                } catch (Throwable th) {
                    // The span records the throwable, which is rethrown, and the finally calls
                    // span.a() so a failure still ends the span exactly once.
                    try {
                        span.a(th);
                        throw th;
                    } finally {
                        span.a();
                    }
                }
                // On success span.a() runs here instead, outside the catch, so the span is ended
                // once on either path.
                span.a();
                return encoded;
        }
    }
}
