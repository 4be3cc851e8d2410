/*
 * Sets up the Mobile Ads SDK on demand and reports ad load failures. ensureInitialized skips setup
 * when ads are disabled or the user is premium. It calls back at once if sdkInitialized is already
 * true, and otherwise starts SDK initialization in a coroutine with a listener that holds the
 * callback. reportLoadError drops expected load error codes, maps the others to app exception
 * types and records them with the error details.
 */
package com.daltedex.stepup.utlities

import com.google.android.libraries.ads.mobile.sdk.MobileAds
import com.google.android.libraries.ads.mobile.sdk.common.FullScreenContentError
import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError
import com.google.android.libraries.ads.mobile.sdk.initialization.InitializationConfig
import com.daltedex.stepup.AppModule
import com.daltedex.stepup.R
import com.daltedex.stepup.activities.logs.LoggingTag
import com.daltedex.stepup.core.launchIOWithGlobalExceptionHandler
import com.daltedex.stepup.core.logInfo
import com.daltedex.stepup.core.recordExceptionWithDefaults
import com.daltedex.stepup.exception.AdLoadAdResponseAlreadyUsedException
import com.daltedex.stepup.exception.AdLoadAppIdMissingException
import com.daltedex.stepup.exception.AdLoadCancelledException
import com.daltedex.stepup.exception.AdLoadInternalErrorException
import com.daltedex.stepup.exception.AdLoadInvalidAdResponseException
import com.daltedex.stepup.exception.AdLoadInvalidRequestException
import com.daltedex.stepup.exception.AdLoadNetworkErrorException
import com.daltedex.stepup.exception.AdLoadNoFillException
import com.daltedex.stepup.exception.AdLoadNotFoundException
import com.daltedex.stepup.exception.AdLoadRequestIdMismatchException
import com.daltedex.stepup.exception.AdLoadTimeoutException
import com.daltedex.stepup.user.UserRepository
import unnamed.getStringRes
import java.util.concurrent.atomic.AtomicBoolean

@SuppressWarnings("CheckResult")
object AdsManager {

    /**
     * When this is true, ensureInitialized calls onSdkReady directly instead of starting
     * initialization.
     */
    @JvmField
    val sdkInitialized = AtomicBoolean(false)
    @Volatile
    @JvmField
    var initialized = false

    // True while an interstitial is waiting to be shown.
    var isAdAvailable = false

    /**
     * The checks run in order: ads disabled, then premium, then already initialized. In the first
     * two cases onSdkReady is never called.
     */
    fun ensureInitialized(onSdkReady: () -> Unit) {
        if (AppModule.isDebugBuild()) {
            logInfo(LoggingTag.ADS, "D:ensureInitialized")
        }

        if (!AdHelper.areAdsEnabled(AppModule.getApplicationContext())) {
            if (AppModule.isDebugBuild()) {
                logInfo(LoggingTag.ADS, "D:Ads are not enabled")
            }
            return
        }

        if (UserRepository.isUserPremium()) {
            if (AppModule.isDebugBuild()) {
                logInfo(LoggingTag.ADS, "D:User is premium")
            }
            return
        }

        // Fast path – already done.
        if (sdkInitialized.get()) {
            if (AppModule.isDebugBuild()) {
                logInfo(LoggingTag.ADS, "D:Mobile Ads SDK already initialized")
            }
            onSdkReady()
            return
        }

        // Slow path – initialize the SDK
        if (AppModule.isDebugBuild()) {
            logInfo(LoggingTag.ADS, "D:Initializing Mobile Ads SDK")
        }
        // The app id is read from a string resource and is the only setting put into the
        // InitializationConfig.
        val appId = getStringRes(R.string.ad_mob_app_id)
        // onSdkReady goes to the listener and is not called here, so on this path
        // ensureInitialized never invokes it itself.
        val callback = AdsInitializationListener(onSdkReady)
        val config  = InitializationConfig.Builder(appId).build()

        // Initialization is launched on the app-wide coroutine scope, so ensureInitialized returns
        // before the SDK is ready. The tag and label are passed to the launch helper.
        AppModule.coroutineScope.launchIOWithGlobalExceptionHandler({
            MobileAds.initialize(AppModule.applicationContext, config, callback)
        }, LoggingTag.ADS, "AdsManager:initialize")

    }

    /** Load errors that are not reported */
    private val ignoredLoadErrors = setOf(
        LoadAdError.ErrorCode.NO_FILL,
        LoadAdError.ErrorCode.NETWORK_ERROR,
        LoadAdError.ErrorCode.TIMEOUT,
        LoadAdError.ErrorCode.CANCELLED
    )

    /** Full-screen-content errors weʼd ignore */
    private val ignoredFullScreenErrors = setOf(
        FullScreenContentError.ErrorCode.APP_NOT_FOREGROUND
    )

    /**
     * Codes in ignoredLoadErrors return early and nothing is recorded. For every other code, the
     * code picks the exception type, and the message is the log tag plus the code name. For
     * example, logTag Banner with INTERNAL_ERROR gives an AdLoadInternalErrorException with the
     * message Banner:INTERNAL_ERROR.
     */
    fun reportLoadError(logTag: String, loadAdError: LoadAdError) {
        if (loadAdError.code in ignoredLoadErrors) {
            return
        }
        val message = "$logTag:${loadAdError.code.name}"
        // The when is an expression over the enum, so it must cover every code, including the ones
        // already filtered out above.
        val ex: Exception = when (loadAdError.code) {
            LoadAdError.ErrorCode.INTERNAL_ERROR ->
                AdLoadInternalErrorException(message)

            LoadAdError.ErrorCode.INVALID_REQUEST ->
                AdLoadInvalidRequestException(message)

            LoadAdError.ErrorCode.NETWORK_ERROR ->
                AdLoadNetworkErrorException(message)

            LoadAdError.ErrorCode.NO_FILL ->
                AdLoadNoFillException(message)

            LoadAdError.ErrorCode.TIMEOUT ->
                AdLoadTimeoutException(message)

            LoadAdError.ErrorCode.CANCELLED ->
                AdLoadCancelledException(message)

            LoadAdError.ErrorCode.NOT_FOUND ->
                AdLoadNotFoundException(message)

            LoadAdError.ErrorCode.APP_ID_MISSING ->
                AdLoadAppIdMissingException(message)

            LoadAdError.ErrorCode.REQUEST_ID_MISMATCH ->
                AdLoadRequestIdMismatchException(message)

            LoadAdError.ErrorCode.INVALID_AD_RESPONSE ->
                AdLoadInvalidAdResponseException(message)

            LoadAdError.ErrorCode.AD_RESPONSE_ALREADY_USED ->
                AdLoadAdResponseAlreadyUsedException(message)
        }

        // The recorded message adds the SDK's error message and response info, and the code name
        // is also attached as the adErrorCode custom key.
        recordExceptionWithDefaults(
            throwable = ex,
            tag = LoggingTag.ADS,
            message = "$logTag:${loadAdError.message}:${loadAdError.responseInfo}",
            customKeys = mapOf("adErrorCode" to (loadAdError.code.name))
        )
    }

}
