/*
 * Serves as a completion handler. The Throwable is ignored whatever its value, and the only effect
 * is a debug log line when the feature flag is enabled.
 */
package unnamed;

import com.daltedex.stepup.AppModule;
import com.daltedex.stepup.activities.logs.LoggingTag;
import com.daltedex.stepup.core.LoggingExtensionsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Runs when the main screen's first-login notification pre-request job ends. */
public final class NotificationPreReqCompletedHandler implements Function1<Throwable, Unit> {

    @Override // kotlin.jvm.functions.Function1
    public final Unit invoke(Throwable th) {
        LoggingTag loggingTag = LoggingTag.NOTIFICATION;
        // Both paths return Unit.INSTANCE; the early return only skips logging.
        if (!AppModule.isFeatureEnabled()) {
            return Unit.INSTANCE;
        }
        LoggingExtensionsKt.logInfo(loggingTag, "D:showNotificationPreReqOnFirstLogin:Completed");
        return Unit.INSTANCE;
    }
}
