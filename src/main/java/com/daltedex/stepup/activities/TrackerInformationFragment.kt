/*
 * Shows a full-screen dialog about one wearable tracker and connects the user to that tracker's
 * data source. onCreate resolves the TrackerType from the "tracker_id" argument. onCreateView
 * draws the Compose screen from the view model's info text, loading and tracker-changed flows,
 * plus the stored tracker selection. onResume reloads step info every time the dialog comes back
 * to the front. The Samsung path asks for read access to steps, then either marks the tracker
 * selected and reloads, or clears the selection; any failure goes through
 * handleSamsungConnectionError. The Garmin path opens an auth page in a Custom Tab.
 */
package com.daltedex.stepup.activities

import android.content.SharedPreferences
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast
import androidx.browser.customtabs.CustomTabsIntent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.core.graphics.drawable.toDrawable
import androidx.core.net.toUri
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.fragment.compose.content
import androidx.lifecycle.lifecycleScope
import com.samsung.android.sdk.health.data.error.ResolvablePlatformException
import com.samsung.android.sdk.health.data.permission.AccessType
import com.samsung.android.sdk.health.data.permission.Permission
import com.samsung.android.sdk.health.data.request.DataTypes
import com.daltedex.stepup.AppModule
import com.daltedex.stepup.R
import com.daltedex.stepup.activities.logs.LoggingTag
import com.daltedex.stepup.activities.ui.theme.composables.tracker.LoadingIndicator
import com.daltedex.stepup.activities.ui.theme.composables.tracker.TrackerInformation
import com.daltedex.stepup.base.adapters.ui.AppToolbar
import com.daltedex.stepup.analytics.FirebaseAnalyticsHelper
import com.daltedex.stepup.core.logError
import com.daltedex.stepup.core.logInfo
import com.daltedex.stepup.core.logToCrashlytics
import com.daltedex.stepup.core.recordException
import com.daltedex.stepup.network.AppConstants
import com.daltedex.stepup.repositories.SamsungHealthRepository
import com.daltedex.stepup.repositories.TrackerType
import com.daltedex.stepup.utlities.AppUtils
import com.daltedex.stepup.utlities.setInsetsListener
import com.daltedex.stepup.utlities.showAlertDialog
import java.util.Date
import kotlin.jvm.internal.Ref
import unnamed.TrackerFragmentAction
import kotlinx.coroutines.launch

class TrackerInformationFragment : DialogFragment() {

    lateinit var analyticsHelper: FirebaseAnalyticsHelper
    lateinit var sharedPreferences: SharedPreferences
    lateinit var trackerId: String
    lateinit var trackerType: TrackerType

    val viewModel: TrackerInformationViewModel by viewModels()

    override fun onCreate (savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // setStyle only takes effect before the dialog is created, which is why it runs in
        // onCreate rather than later.
        setStyle(STYLE_NORMAL, R.style.StatsPickerAlertDialogTheme)

        analyticsHelper = AppModule.firebaseAnalyticsHelper
        sharedPreferences = AppModule.sharedPreferencesWrapper.preferences

        // When the argument is missing, the literal "not_set" is passed to TrackerType.fromId.
        val trackerIdArg = this.arguments?.getString("tracker_id") ?: "not_set"

        trackerType = TrackerType.fromId(trackerIdArg)

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = content {
            val context = LocalContext.current
            val infoText by viewModel.infoText.collectAsState()
            // This is kept as a State rather than a delegated value, so it is read through .value
            // when deciding whether the loading indicator shows.
            val isLoading = viewModel.isLoading.collectAsState()
            val trackerChanged by viewModel.trackerChanged.collectAsState()
            // True while this screen's tracker is the selected one; the connect and disconnect
            // actions read it on each click and clear it after a disconnect. A change of the
            // selection redraws the screen (its button then offers the other action).
            val trackerPreference = AppModule.userSelectedTrackerPreference
            // The current selection is passed as the initial value, so the first frame already
            // knows whether this tracker is selected before the flow emits.
            val selected by remember { trackerPreference.listenToSelectedTracker() }.collectAsState(trackerPreference.getSelectedTracker())
            // The remembered reference survives recompositions, but the next line overwrites it on
            // each one. Any value stored by other code therefore lasts only until the next
            // recomposition.
            val imageDownLoaded = remember { Ref.BooleanRef() }
            // For example, if the stored selection equals this fragment's trackerType, the element
            // is true; if another tracker is selected, it is false.
            imageDownLoaded.element = selected == trackerType
            val signOutClicked = remember { mutableStateOf(false) }
            val imageUrl = remember { mutableStateOf("") }
            val selectedTracker = remember { mutableStateOf<TrackerType?>(null) }

            // The screen closes once its tracker stops being the selected one.
            LaunchedEffect(trackerChanged) {
                if (trackerChanged) dismissAllowingStateLoss()
            }

            val trackerFragment = this@TrackerInformationFragment
            val trackerName = trackerFragment.trackerType.displayName
            val trackConnectTitle = trackerFragment.getString(R.string.connect_title, trackerName)
            Box(Modifier.fillMaxSize()) {
                Column(Modifier.fillMaxSize()) {
                    AppToolbar(
                        trackConnectTitle,
                        remember(trackerFragment) { TrackerFragmentAction(trackerFragment, 0) },
                    )
                    TrackerInformation(
                        imageDownLoaded.element,
                        signOutClicked.value,
                        infoText,
                        trackerFragment.getString(R.string.sync_wearable_message),
                        imageUrl.value,
                        trackerFragment.trackerType,
                        {},
                        TrackerConnectAction(0, trackerFragment, imageDownLoaded, context, selectedTracker),
                        remember(trackerFragment) { TrackerFragmentAction(trackerFragment, 1) },
                    )
                }
                LoadingIndicator(
                    isLoading.value && imageDownLoaded.element,
                )
            }
        }
        // The insets listener is attached to the Compose view before it is returned to the
        // fragment.
        setInsetsListener(view)
        return view

    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, including when the activity returns from the permission
        // screen or the Custom Tab, so the info text is refreshed after those flows.
        viewModel.loadStepsInfo()
    }

    override fun onStart() {
        super.onStart()
        // The dialog window exists only once the dialog is created, so the layout is set here in
        // onStart. MATCH_PARENT on both axes makes the dialog full-screen, and the transparent
        // background leaves the drawing to the Compose content.
        dialog?.window?.apply {
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
            setBackgroundDrawable(Color.TRANSPARENT.toDrawable())
        }
    }

    /**
     * The continuation runs only when the positive button is pressed; cancelling does nothing
     * here.
     */
    fun showConfirmDialog(tracker: TrackerType, continuation: () -> Unit) {
        requireActivity().showAlertDialog(
            title = getString(R.string.confirm_title),
            message = getString(R.string.confirm_message),
            positiveText = getString(R.string.f_confirm),
            negativeText = getString(R.string.f_cancel),
            onPositive = continuation,
        )
    }

    private fun startSamsungConnection() {
        // The coroutine is tied to the fragment's lifecycleScope, and any Exception thrown while
        // connecting is passed to the error handler.
        lifecycleScope.launch {
            try {
                connectSamsungHealth()
            } catch (e: Exception) {
                handleSamsungConnectionError(e)
            }
        }
    }

    suspend fun connectSamsungHealth() {
        val healthDataStore = SamsungHealthRepository.healthDataStore
        val requestedPermissions = linkedSetOf(Permission.of(DataTypes.STEPS, AccessType.READ))

        val granted = healthDataStore.requestPermissions(requestedPermissions, requireActivity())

        // Success needs every requested permission to be granted. With the single steps
        // permission, an empty result takes the else branch and logs "granted:0/1".
        if (granted.containsAll(requestedPermissions)) {
            viewModel.setSelectedTracker()

            logToCrashlytics(LoggingTag.WEARABLE, "Samsung Health connected")

            viewModel.loadStepsInfo()
        } else {
            logInfo(LoggingTag.WEARABLE, "Samsung Health permission denied granted:${granted.size}/${requestedPermissions.size}")
            viewModel.removeSelectedTracker()
        }
    }

    fun handleSamsungConnectionError(throwable: Throwable) {
        // Only platform exceptions that offer a resolution try to resolve one, against the
        // activity. An exception from resolve itself is recorded and does not stop the remaining
        // steps.
        if (throwable is ResolvablePlatformException) {
            if (throwable.hasResolution) {
                try {
                    throwable.resolve(requireActivity())
                } catch (e: Exception) {
                    recordException(LoggingTag.APP, e, "resolve", false, null)
                }
            }

            // The error is written synchronously under a fixed key, as the date, the error code
            // and the message. Each failure replaces the previous entry, so only the latest one is
            // kept.
            sharedPreferences.edit().apply {
                putString(
                    "samsung_health_connect_exception",
                    "${Date()} ${throwable.errorCode}  ${throwable.errorMessage}",
                ).commit()
            }
        }

        logError(LoggingTag.WEARABLE, throwable, "Samsung Health connection failed")

        // Every failure path, resolvable or not, clears the selected tracker and shows a toast.
        with(throwable) {
            viewModel.removeSelectedTracker()
            // Throwable has no getString, so inside with this call resolves to the fragment's
            // string lookup. It is the fallback used when the exception has no message.
            val message = this.message ?: getString(R.string.something_went_wrong_message)

            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
        }
    }

    fun statGarminAuthFlow() {
        lifecycleScope.launch {
            logInfo(LoggingTag.WEARABLE, "statGarminAuthFlow")

            // The path is the auth base URL followed by "garmin/auth/" and the user id. The Uri
            // builder then adds the deep-link redirect as an encoded "redirectUrl" query
            // parameter.
            val uri = "${AppConstants.GARMIN_AUTH_BASE_URL}garmin/auth/${AppUtils.getUserId(requireContext())}"
                .toUri()
                .buildUpon()
                .appendQueryParameter(
                    "redirectUrl",
                    AppModule.context.getString(R.string.challenge_deep_link),
                )
                .build()

            // launchUrl returns at once. Nothing in this method waits for the outcome of the
            // Garmin login.
            CustomTabsIntent.Builder()
                .build()
                .launchUrl(requireActivity(), uri)
        }
    }

    companion object
}
