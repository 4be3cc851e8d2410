/*
 * Marks the ads SDK as initialized once adapter initialization completes, then launches the
 * supplied onReady callback on the AppModule coroutine scope. The launch goes through
 * launchMainWithGlobalExceptionHandler under the ADS tag with the label "AdsManager:onReady".
 */
package com.daltedex.stepup.utlities;

import com.google.android.libraries.ads.mobile.sdk.initialization.InitializationStatus;
import com.google.android.libraries.ads.mobile.sdk.initialization.OnAdapterInitializationCompleteListener;
import com.daltedex.stepup.AppModule;
import com.daltedex.stepup.StepUpApplication;
import com.daltedex.stepup.activities.logs.LoggingTag;
import com.daltedex.stepup.core.CoroutineExtensionsKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class AdsInitializationListener implements OnAdapterInitializationCompleteListener {
    public final Function0 onReady;

    public AdsInitializationListener(Function0 onReady_) {
        this.onReady = onReady_;
    }

    @Override
    public final void onAdapterInitializationComplete(InitializationStatus status) {
        // The flag is set before the callback is launched, so code that checks
        // AdsManager.sdkInitialized from onReady already sees true.
        AdsManager.sdkInitialized.set(true);
        StepUpApplication application = AppModule.application;
        // The status argument is never inspected, so completion alone triggers onReady, whatever
        // each adapter reported.
        CoroutineExtensionsKt.launchMainWithGlobalExceptionHandler(AppModule.getCoroutineScope(),
                (Function2<CoroutineScope, Continuation<? super Unit>, Object>) (scope, continuation) -> this.onReady.invoke(),
                LoggingTag.ADS,
                "AdsManager:onReady");
    }
}
