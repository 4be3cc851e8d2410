/*
 * Bundles many unrelated library and app callback interfaces into one class: each instance holds a
 * target object and an integer tag, and every overridden method casts target to the type it
 * expects and forwards work to it. Methods shared by several callers (onActivityResult, handle,
 * execute, construct, onConfigureTab) branch on tag to choose the target type; the other methods
 * never read tag. A tag paired with the wrong target fails with a ClassCastException at the cast,
 * not at construction. The longest path, onComplete, turns a downloaded weights file into tensors,
 * builds a Model and hands it to each waiting task handler.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.os.IInterface
import android.os.RemoteException
import android.view.View
import android.widget.Toast

import androidx.activity.result.ActivityResultCallback
import androidx.appcompat.app.AlertDialog
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.ObserverHandle
import androidx.compose.runtime.snapshots.SnapshotKt
import androidx.constraintlayout.compose.State
import androidx.constraintlayout.core.state.CorePixelDp
import androidx.core.view.accessibility.AccessibilityViewCommand
import androidx.fragment.app.Fragment
import androidx.health.platform.client.impl.ipc.RemoteFutureOperation
import androidx.health.platform.client.impl.ipc.RemoteOperation

import com.facebook.appevents.internal.FileDownloadTask
import com.facebook.appevents.ml.MTensor
import com.facebook.appevents.ml.Model
import com.facebook.appevents.ml.ModelManager
import com.facebook.internal.ImageRequest
import com.facebook.internal.ImageResponse
import com.facebook.login.widget.ProfilePictureView
import com.github.chrisbanes.photoview.OnPhotoTapListener
import com.google.android.datatransport.Transformer
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.material.bottomsheet.BottomSheetDragHandleView
import com.google.android.material.button.MaterialButton
import com.google.android.material.internal.StaticLayoutBuilderConfigurer
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.common.util.concurrent.SettableFuture
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy
import com.google.firebase.crashlytics.internal.CrashlyticsRemoteConfigListener
import com.google.firebase.crashlytics.internal.RemoteConfigDeferredProxy
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import com.google.firebase.sessions.EventGDTLogger
import com.google.firebase.sessions.SessionEvent
import com.google.gson.internal.ObjectConstructor
import com.google.gson.internal.UnsafeAllocator
import com.google.gson.internal.reflect.ReflectionHelper
import com.daltedex.stepup.AppModule
import com.daltedex.stepup.activities.ComparisonAndChatActivity
import com.daltedex.stepup.activities.EditProfileActivity
import com.daltedex.stepup.activities.FirstRunActivity
import com.daltedex.stepup.activities.FullScreenImageActivity
import com.daltedex.stepup.activities.chat.group.GroupChatActivity
import com.daltedex.stepup.activities.logs.LoggingTag
import com.daltedex.stepup.activities.notificationsettings.NotificationSettingsActivity
import com.daltedex.stepup.core.logError
import com.daltedex.stepup.core.logEvent
import com.daltedex.stepup.foregroundService.StepListenerHelper
import com.daltedex.stepup.foregroundService.StepsListenerService
import com.daltedex.stepup.fragments.leaderboard.LeaderboardFragment
import com.daltedex.stepup.permissions.AppPermissionManager
import com.daltedex.stepup.repositories.GoogleFitnessService
import com.daltedex.stepup.utlities.AppUtils
import com.daltedex.stepup.utlities.showAlertDialog

import java.io.DataInputStream
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Arrays

import org.chromium.net.impl.JavaUrlRequestUtils
import org.chromium.net.impl.VersionSafeCallbacks
import org.json.JSONObject

/**
 * Shared callback implementation; [tag] selects which behaviour applies to [target].
 */
class TaggedCallback(@JvmField val target: Any?, @JvmField val tag: Int) :
    ActivityResultCallback<Any?>,
    AccessibilityViewCommand,
    RemoteFutureOperation<IInterface, Any?>,
    TabLayoutMediator.TabConfigurationStrategy,
    SuccessContinuation<ConfigContainer, ConfigFetchHandler.FetchResponse>,
    ObjectConstructor<Any?>,
    Deferred.DeferredHandler<Any?>,
    Transformer<SessionEvent, Any?>,
    OnPhotoTapListener,
    OnSuccessListener<Any?>,
    OnFailureListener,
    AppUtils.GoalDialogPositiveButtonClick,
    JavaUrlRequestUtils.CheckedRunnable,
    MaterialShapeDrawable.OnCornerSizeChangeListener,
    FileDownloadTask.Callback,
    CorePixelDp,
    ImageRequest.Callback,
    Continuation<Any?, Any?>,
    ObserverHandle,
    StaticLayoutBuilderConfigurer,
    SynchronizationGuard.CriticalSection<Any?> {

    /**
     * Only the callback is stored as target, with tag 13; onFailure later casts target back to
     * this function and invokes it.
     */
    constructor(service: GoogleFitnessService, onServiceMissingPermission: Function0<*>) :
        this(onServiceMissingPermission, 13)

    /**
     * Weights file layout: 4-byte little-endian header length, a JSON header mapping each
     * tensor name to its shape, then the float32 data of every tensor in sorted name order.
     */
    override fun onComplete(file: File) {
        // Target must be the list of task handlers waiting for this model; each gets the built
        // Model once parsing succeeds.
        @Suppress("UNCHECKED_CAST")
        val handlers = target as ArrayList<ModelManager.TaskHandler>
        // Stays null on any read or parse failure, and the exception is swallowed, so a bad file
        // simply means no handler is called.
        var weights: HashMap<String, MTensor>? = null
        try {
            val stream: InputStream = FileInputStream(file)
            // available() on a freshly opened FileInputStream is taken as the whole file length,
            // and the buffer is sized from it.
            val available = stream.available()
            val dataStream = DataInputStream(stream)
            val bytes = ByteArray(available)
            dataStream.readFully(bytes)
            dataStream.close()
            // At least the 4-byte length prefix must be present before anything is decoded.
            if (available >= 4) {
                val header = ByteBuffer.wrap(bytes, 0, 4)
                header.order(ByteOrder.LITTLE_ENDIAN)
                val jsonLength = header.int
                // Tensor data starts right after the prefix and the JSON header, e.g. jsonLength
                // 20 puts the first tensor at byte 24.
                var offset = jsonLength + 4
                if (available >= offset) {
                    val json = JSONObject(String(bytes, 4, jsonLength, Charsets.UTF_8))
                    val names = json.names()
                    val length = names.length()
                    val keys = arrayOfNulls<String>(length)
                    for (index in 0 until length) {
                        keys[index] = names.getString(index)
                    }
                    // Tensors are stored in sorted name order, so keys are sorted first; otherwise
                    // each offset would point at another tensor's floats.
                    Arrays.sort(keys)
                    val parsed = HashMap<String, MTensor>()
                    var complete = true
                    for (key in keys) {
                        if (key == null) {
                            continue
                        }
                        val dims = json.getJSONArray(key)
                        val shape = IntArray(dims.length())
                        // Element count is the product of the dimensions, so shape [2, 3] gives
                        // count 6 and size 24 bytes; starting at offset 24, end is 48.
                        var count = 1
                        for (dim in shape.indices) {
                            shape[dim] = dims.getInt(dim)
                            count *= shape[dim]
                        }
                        val size = count * 4
                        val end = offset + size
                        // Every tensor must fit inside the bytes read; one overrun discards the
                        // whole map rather than returning a partial set.
                        if (end > available) {
                            // Truncated file: the whole model is rejected
                            complete = false
                            break
                        }
                        val buffer = ByteBuffer.wrap(bytes, offset, size)
                        buffer.order(ByteOrder.LITTLE_ENDIAN)
                        val tensor = MTensor(shape)
                        // Copies count little-endian floats from this slice into the tensor's c
                        // array.
                        buffer.asFloatBuffer().get(tensor.c, 0, count)
                        parsed[key] = tensor
                        // Advances past this tensor so the next sorted key reads the following
                        // block.
                        offset = end
                    }
                    if (complete) {
                        weights = parsed
                    }
                }
            }
        } catch (e: Exception) {
        }
        // Keys found in Model.m are replaced by their value there; keys absent from it keep their
        // own name.
        var renamed: HashMap<String, MTensor>? = null
        if (weights != null) {
            val result = HashMap<String, MTensor>()
            val mapping = Model.m
            var valid = true
            for (entry in weights.entries) {
                var key = entry.key
                if (mapping.containsKey(entry.key)) {
                    val mapped = mapping[entry.key]
                    // A key present in Model.m with a null value rejects the whole renamed map,
                    // leaving model null.
                    if (mapped == null) {
                        valid = false
                        break
                    }
                    key = mapped
                }
                result[key] = entry.value
            }
            if (valid) {
                renamed = result
            }
        }
        val model: Model? = if (renamed != null) {
            try {
                // Construction errors are caught and treated like a missing file: no handler is
                // notified.
                Model(renamed)
            } catch (e: Exception) {
                null
            }
        } else {
            null
        }
        if (model != null) {
            for (handler in handlers) {
                // The key is the handler's a and d fields joined by underscores plus "_rule", e.g.
                // "x_y_rule"; the model travels with each handler in a RuleDownloadCallback tagged
                // 9.
                val builder = StringBuilder(handler.a).append('_')
                builder.append(handler.d)
                builder.append("_rule")
                ModelManager.TaskHandler.Companion.b(handler.c, builder.toString(), RuleDownloadCallback(handler, 9, model))
            }
        }
    }

    override fun apply(input: SessionEvent): Any? {
        // Delegates the event transform to the EventGDTLogger held as target.
        return EventGDTLogger.a(target as EventGDTLogger, input)
    }

    @Throws(RemoteException::class)
    override fun b(service: IInterface, future: SettableFuture<Any?>) {
        @Suppress("UNCHECKED_CAST")
        future.m((target as RemoteOperation<IInterface, Any?>).j(service))
    }

    override fun onActivityResult(result: Any?) {
        // Tags 0, 8 and 10 are matched explicitly; every other tag is treated as the
        // notification-permission result for NotificationSettingsActivity.
        when (tag) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                ((target as MutableState<*>).value as Function1<Any?, *>).invoke(result)
            }
            8 -> {
                val activity = target as EditProfileActivity
                val uri = result as Uri?
                if (uri != null) {
                    logEvent(LoggingTag.PROFILE, "imagePick:picked")
                    try {
                        activity.handleSelectedImage(uri)
                    } catch (e: IOException) {
                        // On a read failure the placeholder image is restored and the selection
                        // cleared, so a half-loaded image is never kept.
                        activity.binding.profileImage.setImageResource(2131230904)
                        activity.selectedImage = null
                        logError(LoggingTag.PROFILE, e, "handleSelectedImage", true, null)
                    }
                } else {
                    logEvent(LoggingTag.PROFILE, "imagePick:cancelled")
                    Toast.makeText(activity, "No image selected", Toast.LENGTH_SHORT).show()
                }
            }
            10 -> {
                val activity = target as FirstRunActivity
                // Result is the Boolean grant flag; a decline shows a dialog whose positive button
                // runs DialogClickHandler with tag 4.
                if (result as Boolean) {
                    activity.analyticsHelper.logEvent("ActivityPermissionGranted")
                    activity.analyticsHelper.logUserProperty("MotionPermissionGranted")
                    activity.proceedAfterPermission()
                } else {
                    val builder = AlertDialog.Builder(activity, 2131951917)
                    builder.i(2131886143)
                    builder.b(2131886142)
                    builder.a.m = true
                    builder.f(2131886144, DialogClickHandler(activity, 4))
                    builder.j()
                    activity.analyticsHelper.logEvent("ActivityPermissionDeclined")
                }
            }
            else -> {
                val activity = target as NotificationSettingsActivity
                val granted = result as Boolean
                val model = activity.viewModel
                AppPermissionManager.onNotificationPermissionResult("Settings", granted)
                val flow = model.pendingPermissionFlow
                // The pending flow is cleared before branching, so it is consumed once and a later
                // result cannot replay it.
                model.pendingPermissionFlow = null
                if (!granted) {
                    model.refreshState()
                } else if (flow == null) {
                    model.refreshState()
                } else {
                    // Ordinal 0 enables settings and preferences and requests a "push_on" service
                    // update only when findBlockingIssue finds nothing; ordinal 1 resumes the
                    // interrupted flow.
                    when (flow.ordinal) {
                        0 -> {
                            if (model.findBlockingIssue(null) == null) {
                                model.updateSettings(true)
                                model.updatePreferences(true)
                                StepsListenerService.requestUpdate("push_on")
                            }
                        }
                        1 -> model.resumePermissionFlow()
                        else -> throw NoWhenBranchMatchedException()
                    }
                    // Every path through this branch refreshes the state, granted or not.
                    model.refreshState()
                }
                // After a grant the step listener is started; a denial shows a dialog whose
                // positive action depends on whether the system still permits a rationale.
                if (granted) {
                    StepListenerHelper.startStepListener(
                        activity, "Settings", "settings_permission", NotificationSettingsAction(activity, 5)
                    )
                } else if (activity.shouldShowRequestPermissionRationale("android.permission.POST_NOTIFICATIONS")) {
                    val title = activity.getString(2131887021)
                    val message = activity.getString(2131887060)
                    // Rationale still allowed: the positive button runs NotificationSettingsAction
                    // tag 1.
                    activity.showAlertDialog(
                        title = title,
                        message = message,
                        positiveButtonText = activity.getString(2131886387),
                        onPositiveClick = NotificationSettingsAction(activity, 1)
                    )
                } else {
                    val title = activity.getString(2131887021)
                    val message = activity.getString(2131887060)
                    // Same texts as the rationale dialog, but the positive button runs
                    // NotificationSettingsAction tag 2.
                    activity.showAlertDialog(
                        title = title,
                        message = message,
                        positiveButtonText = activity.getString(2131886387),
                        onPositiveClick = NotificationSettingsAction(activity, 2)
                    )
                }
            }
        }
    }

    override fun handle(provider: Provider<Any?>) {
        // Tag 7 hands the provider to the native-component proxy; any other tag sends it to the
        // remote-config proxy with the listener as target.
        when (tag) {
            7 -> CrashlyticsNativeComponentDeferredProxy.b(target as CrashlyticsNativeComponentDeferredProxy, provider)
            else -> RemoteConfigDeferredProxy.a(target as CrashlyticsRemoteConfigListener, provider)
        }
    }

    override fun dispose() {
        @Suppress("UNCHECKED_CAST")
        val observer = target as (Any) -> Unit
        // Removing the observer reassigns the shared set (read, subtract, write), so it is done
        // under the SnapshotKt.c lock to avoid losing concurrent updates.
        synchronized(SnapshotKt.c) {
            SnapshotKt.i = SnapshotKt.i - observer
        }
        SnapshotKt.b(SnapshotKt.a)
    }

    override fun execute(): Any? {
        // Tag 28 runs work on the Uploader and returns null; any other tag returns the value from
        // the metrics store.
        when (tag) {
            28 -> {
                (target as Uploader).i.a()
                return null
            }
            else -> return (target as ClientHealthMetricsStore).c()
        }
    }

    /**
     * Cycles the bottom sheet when the drag handle's accessibility action fires; returns false
     * when there is no behavior so the action counts as not handled.
     */
    override fun f(view: View): Boolean {
        val dragHandle = target as BottomSheetDragHandleView
        val behavior = dragHandle.a
        if (behavior != null) {
            val fitToContents = behavior.b
            val state = behavior.N
            // State 4 goes to 3 if fitToContents, else 6; state 3 goes to 4 if fitToContents, else
            // 6; any other state goes to 3 or 4 according to dragHandle.b.
            val newState = if (state == 4) {
                if (fitToContents) 3 else 6
            } else if (state == 3) {
                if (fitToContents) 4 else 6
            } else {
                if (dragHandle.b) 3 else 4
            }
            behavior.f(newState)
            return true
        }
        return false
    }

    override fun construct(): Any? {
        // Tag 5 allocates an instance without running a constructor; every other tag invokes the
        // stored no-argument constructor.
        when (tag) {
            5 -> {
                val type = target as Class<*>
                try {
                    return UnsafeAllocator.a.a(type)
                } catch (e: Exception) {
                    // Allocation failure is rethrown as a RuntimeException naming the type.
                    throw RuntimeException(
                        "Unable to create instance of " + type + ". Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.",
                        e
                    )
                }
            }
            else -> {
                val constructor = target as Constructor<*>
                // Starts null and is returned unchanged if a catch branch completes without
                // throwing.
                var instance: Any? = null
                try {
                    instance = constructor.newInstance()
                } catch (e: InstantiationException) {
                    // Instantiation failure is rethrown with the constructor's description from
                    // ReflectionHelper.b.
                    throw RuntimeException(
                        "Failed to invoke constructor '" + ReflectionHelper.b(constructor) + "' with no args", e
                    )
                } catch (e: InvocationTargetException) {
                    com.facebook.f.n(
                        "Failed to invoke constructor '" + ReflectionHelper.b(constructor) + "' with no args", e.cause
                    )
                } catch (e: IllegalAccessException) {
                    com.facebook.f.n(
                        "Unexpected IllegalAccessException occurred (Gson 2.13.2). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.",
                        e
                    )
                }
                return instance
            }
        }
    }

    override fun onPositiveButtonClick(goal: Int, confirmed: Boolean) {
        // Writes a copy of the current UI state with only the goal replaced.
        val activity = target as GroupChatActivity
        val uiState = activity.viewModel.uiState
        uiState.value = uiState.value.copy(goal = goal)
    }

    override fun i() {
        // Closes the full-screen image activity held as target.
        val activity: Activity = target as FullScreenImageActivity
        activity.finish()
    }

    override fun onCompleted(response: ImageResponse?) {
        // Passes the image response on to the ProfilePictureView held as target.
        ProfilePictureView.d(target as ProfilePictureView, response)
    }

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        // Tags other than 3 and 16 leave the tab untouched.
        when (tag) {
            3 -> {
                val context: Context = target as ComparisonAndChatActivity
                tab.a(
                    if (position != 0) {
                        if (position != 1) null else context.getString(2131887414)
                    } else {
                        context.getString(2131887413)
                    }
                )
            }
            16 -> {
                val fragment: Fragment = target as LeaderboardFragment
                tab.a(
                    when (position) {
                        0 -> fragment.getString(2131887074)
                        1 -> fragment.getString(2131887075)
                        2 -> fragment.getString(2131887072)
                        3 -> fragment.getString(2131887073)
                        else -> fragment.getString(2131887074)
                    }
                )
            }
        }
    }

    override fun onCornerSizeChange(cornerSize: Float) {
        val button = target as MaterialButton
        // The button's corner value is 11% of the shape corner size, truncated, e.g. 40f becomes
        // 4.
        val size = (cornerSize * 0.11f).toInt()
        // Recomputing and redrawing only happens when the value actually changes.
        if (button.x != size) {
            button.x = size
            button.j()
            button.invalidate()
        }
    }

    override fun toPixels(dp: Float): Float {
        // Pixels equal density times dp, e.g. density 2.0 with 8 dp gives 16.
        return (target as State).k.density * dp
    }

    override fun onFailure(e: Exception) {
        val onServiceMissingPermission = target as Function0<*>
        // Any failure is recorded with its message, or "Unknown" when the message is null.
        val editor = AppModule.sharedPreferencesWrapper.edit()
        editor.putBoolean("RecordingApiSubscriptionFailed", true)
        val message = e.message
        editor.putString("RecordingApiSubscriptionFailedReason", message ?: "Unknown")
        editor.apply()
        val apiException = if (e is ApiException) e else null
        // Only an ApiException whose a.f is 17 and whose message contains
        // SERVICE_MISSING_PERMISSION sets the extra flag and invokes the callback.
        if (apiException != null && apiException.a.f == 17) {
            val apiMessage = apiException.message
            if (apiMessage != null && apiMessage.contains("SERVICE_MISSING_PERMISSION", false)) {
                // A second editor is applied separately, so the failure flag is written even when
                // this branch is skipped.
                val missingPermissionEditor = AppModule.sharedPreferencesWrapper.edit()
                missingPermissionEditor.putBoolean("RecordingApiServiceMissingPermission", true)
                missingPermissionEditor.apply()
                onServiceMissingPermission.invoke()
            }
        }
    }

    override fun onSuccess(result: Any?) {
        (target as TaggedFunction).invoke(result)
    }

    @Throws(IOException::class)
    override fun run() {
        (target as VersionSafeCallbacks.UploadDataProviderWrapper).close()
    }

    override fun then(container: ConfigContainer?): Task<ConfigFetchHandler.FetchResponse> {
        // Returns the stored FetchResponse through Tasks.e, whatever container is passed.
        return Tasks.e(target as ConfigFetchHandler.FetchResponse)
    }

    override fun then(task: Task<Any?>): Any? {
        // Delegates the completed task to the SessionReportingCoordinator held as target.
        return SessionReportingCoordinator.b(target as SessionReportingCoordinator, task)
    }
}
