/*
 * Runs one of many small actions chosen by kind, as a no-argument callback that returns Any?. Each
 * call casts the stored target to the type that its kind expects, then either runs a side effect
 * or returns a value built from that target. Branches that only act fall through to the shared
 * Unit at the end, while the others return directly. A target whose type does not fit its kind
 * makes the cast throw ClassCastException, and any kind outside 0 to 27 treats the target as a
 * FocusManager.
 */
package unnamed

import ads_mobile_sdk.am1
import ads_mobile_sdk.cm1
import ads_mobile_sdk.vf0
import ads_mobile_sdk.ws3
import ads_mobile_sdk.zz0
import androidx.compose.foundation.text.TextFieldScrollerPosition
import androidx.compose.ui.node.invalidateDraw
import androidx.room.BaseRoomConnectionManager
import androidx.room.InvalidationTracker
import com.daltedex.stepup.activities.logs.LoggingTag
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.math.roundToInt
import kotlinx.coroutines.BuildersKt
import kotlinx.coroutines.channels.Channel

class ActionDispatcher3(
    @JvmField val target: Any?,
    @JvmField val kind: Int,
) : () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val vm = target as com.daltedex.stepup.activities.MainActivityViewModel
                // Passes false, and the call runs synchronously from this branch before Unit is
                // returned.
                vm.readStepsAndUpdateServer(false)
            }
            1 -> {
                val node = target as androidx.compose.material.ripple.AndroidRippleNode
                node.invalidateDraw()
            }
            2 -> {
                val provider = target as androidx.compose.foundation.text.contextmenu.provider.TextContextMenuDataProvider
                return provider.e0()
            }
            3 -> {
                val req = target as com.daltedex.stepup.permissions.ShowNotificationPrePermissionRequest
                // The safe call makes a null onComplete a no-op, so this branch still returns
                // Unit.
                req.onComplete?.invoke()
            }
            4 -> {
                return (target as Array<out Any>).iterator() as Any
            }
            5 -> {
                return target as androidx.compose.ui.text.AnnotatedString
            }
            6 -> {
                val manager = target as com.daltedex.stepup.utlities.BottomBarAdManager
                val activity = manager.activity
                // A finishing or destroyed activity gets no banner, and the call ends before any
                // view is created or attached.
                if (activity.isFinishing || activity.isDestroyed) return Unit
                // adView is stored at 54 before loading starts, so a second invoke during or after
                // a load returns here and only the first call builds a banner.
                if (manager.adView != null) return Unit
                val container = manager.adContainer
                val adView = com.google.android.libraries.ads.mobile.sdk.banner.AdView(activity)
                manager.adView = adView
                val adUnitId = if (com.daltedex.stepup.pref.AppPref.isTestingAds) {
                    activity.getString(com.daltedex.stepup.R.string.test_banner_ad_unit_id)
                } else {
                    activity.getString(com.daltedex.stepup.R.string.banner_ad_unit_id)
                }
                val context = container.context
                val density = context.resources.displayMetrics.density
                // Margins are computed in dp and turned back into pixels with density at 68 and
                // 69. For example, 1080 px at density 2.75 gives 392.7 dp, and times 0.110000014
                // divided by 2 gives about 21.6 dp.
                val widthDp = context.resources.displayMetrics.widthPixels / context.resources.displayMetrics.density
                val contentWidthDp = (widthDp * 0.110000014f) / 2f
                // Adds the start margin resource in dp. If it is 44 px at density 2.75 (16 dp),
                // the total is 37.6 dp, and 37.6 × 2.75 rounds to 103 px at 68.
                val leftMarginDp = contentWidthDp + (context.resources.getDimension(com.daltedex.stepup.R.dimen.banner_ad_container_margin_start) / context.resources.displayMetrics.density)
                val rightMarginDp = contentWidthDp + (context.resources.getDimension(com.daltedex.stepup.R.dimen.banner_ad_container_margin_end) / context.resources.displayMetrics.density)
                val layoutParams = container.layoutParams
                // Only MarginLayoutParams can hold margins, so other layout params leave the
                // margins unchanged and loading still goes ahead.
                if (layoutParams is android.view.ViewGroup.MarginLayoutParams) {
                    layoutParams.setMarginStart(Math.round(leftMarginDp * density))
                    layoutParams.setMarginEnd(Math.round(rightMarginDp * density))
                    container.setLayoutParams(layoutParams)
                }
                val isAdMobInitialized = com.daltedex.stepup.utlities.AdsManager.isAdMobInitialized
                val displayWidthDp = activity.resources.displayMetrics.widthPixels / activity.resources.displayMetrics.density
                // maxOf keeps the width at least 1 dp. For example, 392.7 dp × 0.89 is 349.5, and
                // roundToInt gives 350.
                val adWidth = maxOf(1, (displayWidthDp * 0.89f).roundToInt())
                val appContext = com.daltedex.stepup.AppModule.context
                // Height comes from the application context's screen height, not the activity's,
                // and toInt truncates it: 2400 px / 2.75 × 0.06 is 52.36, giving 52.
                val adHeight = (appContext.resources.displayMetrics.heightPixels / appContext.resources.displayMetrics.density * 0.06).toInt()
                val adSize = com.google.android.libraries.ads.mobile.sdk.banner.AdSize(adWidth, adHeight)
                val tag = LoggingTag.ADS
                // The size is logged only when the feature check passes, and loading goes on
                // either way.
                if (com.daltedex.stepup.AppModule.isFeatureEnabled()) {
                    val message = "BottomBarAdManager: loading " + adWidth + ":" + adHeight
                    LogHelpers.logWithTag("D:", message, tag)
                }
                // Clearing the container first leaves this adView as its only child.
                container.removeAllViews()
                // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height, so the banner fills
                // the container's width.
                val adLayoutParams = android.widget.FrameLayout.LayoutParams(-1, -2)
                adLayoutParams.bottomMargin = activity.resources.getDimension(com.daltedex.stepup.R.dimen.banner_ad_container_margin_image).toInt()
                container.addView(adView, adLayoutParams as android.view.ViewGroup.LayoutParams)
                val adRequest = com.google.android.libraries.ads.mobile.sdk.banner.BannerAdRequest.Builder(adUnitId, adSize).d()
                // The callback gets both the manager and this same adView, the view that was
                // stored at 54.
                val callback = com.daltedex.stepup.utlities.BannerLoadCallback(manager, adView)
                adView.a()
                val listenerAdapter = ads_mobile_sdk.bd(callback, adView)
                val useCases = (zz0.a() as vf0).q3.get() as cm1
                val builder = zz0.a() as vf0
                val rawBuilder = ads_mobile_sdk.xh0(builder.c)
                rawBuilder.d = ads_mobile_sdk.j53.BANNER
                // The one adRequest object is assigned to all four builder fields before the asset
                // is built.
                rawBuilder.b = adRequest
                rawBuilder.c = adRequest
                rawBuilder.g = adRequest
                rawBuilder.h = adRequest
                rawBuilder.b(false)
                rawBuilder.a(false)
                val asset = rawBuilder.a()
                val banner = ads_mobile_sdk.qo(asset, listenerAdapter, adView, null)
                val coroutineScope = useCases.b
                val work = am1(useCases, banner, null)
                val context2 = EmptyCoroutineContext
                BuildersKt.c(coroutineScope, context2, null, ws3(work, null), 2)
                val interactionChannel = (asset as ads_mobile_sdk.yh0).j.get() as Channel<*>
                // The channel is read from the built asset only after the work is passed to
                // BuildersKt.c, and then it is stored on the view.
                adView.c = interactionChannel
            }
            7 -> return target as androidx.compose.ui.geometry.Rect
            8 -> return (target as androidx.compose.ui.platform.WindowInfo).b()
            9 -> {
                val textFieldState = target as androidx.compose.foundation.text.input.TextFieldState
                // toString turns the state's current text into a String.
                return textFieldState.b().c.toString()
            }
            10 -> {
                val controller = target as androidx.compose.ui.platform.SoftwareKeyboardController?
                controller?.a()
            }
            11 -> {
                val viewModel = target as com.daltedex.stepup.fragments.ChatViewModel
                // The cast to non-null Boolean throws if the flow currently holds null.
                return viewModel.mutableIsBusy.value as Boolean
            }
            12 -> return (target as Iterable<Any>).iterator()
            13 -> {
                val composeView = target as androidx.compose.ui.platform.ComposeView
                val parent = composeView.getParent()
                if (parent is android.view.ViewGroup) {
                    // Detaches the view only when its parent is a ViewGroup, so a view that is not
                    // attached is left alone.
                    parent.removeView(composeView)
                }
            }
            14 -> {
                val driver = target as BaseRoomConnectionManager.DriverWrapper
                // Passes the fixed name ":memory:" instead of a file name.
                return driver.a(":memory:")
            }
            15 -> {
                val orientation = target as androidx.compose.foundation.gestures.Orientation
                // Each call creates a new scroller position that starts at offset 0.
                return TextFieldScrollerPosition(orientation, 0.0f)
            }
            16 -> {
                val textFieldState = target as androidx.compose.foundation.text.LegacyTextFieldState
                return textFieldState.d()
            }
            17 -> {
                val controller = target as androidx.compose.foundation.text.input.internal.CursorAnchorInfoController
                return controller.a()
            }
            18 -> {
                val session = target as androidx.compose.foundation.text.contextmenu.data.TextContextMenuSession
                session.close()
            }
            19 -> {
                val activity = target as com.daltedex.stepup.activities.EditProfileActivity
                // 8 is View.GONE, which hides the progress view and removes it from layout.
                activity.binding.progressView.setVisibility(8)
            }
            20 -> {
                val activity = target as com.daltedex.stepup.activities.FirstRunActivity
                // The event is logged before the check, so every tap is recorded whether or not
                // the permission is already granted.
                activity.analyticsHelper.logEvent("FREButton1")
                // 0 is PackageManager.PERMISSION_GRANTED. If granted, the flow continues at once;
                // otherwise the launcher asks for ACTIVITY_RECOGNITION.
                val hasPermission = androidx.core.content.ContextCompat.checkSelfPermission(activity, "android.permission.ACTIVITY_RECOGNITION") == 0
                if (hasPermission) {
                    activity.continueAfterPermission()
                } else {
                    activity.permissionLauncher.launch("android.permission.ACTIVITY_RECOGNITION", null)
                }
            }
            21 -> {
                val context = target as android.content.Context
                val tracker = com.daltedex.stepup.AppModule.userSelectedTrackerPreference
                // The tracker choice is cleared before the repository disconnects.
                tracker.set(null)
                com.daltedex.stepup.repositories.FitbitRepository.disconnect(context)
            }
            22 -> {
                val fragment = target as com.daltedex.stepup.activities.healthConnect.HcRawRecordsDialogFragment
                fragment.m(false, false)
            }
            23 -> {
                val fragment = target as com.daltedex.stepup.fragments.inbox.InboxFragment
                val state = fragment.viewModel
                val flow = state.pullToRefreshState
                // The refreshing state is set to true before fetchMessages runs, so it is already
                // showing when the fetch starts.
                flow.value = com.daltedex.stepup.base.compose.model.PullToRefreshState(true)
                state.fetchMessages()
            }
            24 -> {
                val scope = target as kotlinx.coroutines.CoroutineScope
                return androidx.compose.animation.core.SuspendAnimationKt.j(scope.coroutineContext)
            }
            25 -> {
                val manager = target as androidx.compose.foundation.text.input.internal.InputMethodManagerImpl
                return manager.a.getContext().getSystemService("input_method") as android.view.inputmethod.InputMethodManager
            }
            26 -> {
                val repo = target as com.daltedex.stepup.activities.splash.InstallReferrerRepo
                // Mode 0 is Context.MODE_PRIVATE, and the same named file is returned on each
                // call.
                return repo.application.getSharedPreferences("install_referrer", 0)
            }
            27 -> {
                val tracker = target as InvalidationTracker
                val db = tracker.a
                // The result is false only when db.o() is true and db.s() is false; every other
                // combination gives true.
                return !(db.o() && !db.s())
            }
            else -> {
                val focusManager = target as androidx.compose.ui.focus.FocusManager
                val nextChunks = com.daltedex.stepup.activities.ui.chat.categories
                focusManager.clearFocus(false)
            }
        }
        // Every branch that does not return earlier ends here with Unit.
        return Unit
    }
}
