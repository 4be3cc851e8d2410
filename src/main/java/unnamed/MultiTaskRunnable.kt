/*
 * Runs one of many unrelated small jobs, picked by the integer type, after casting the untyped
 * target and payload slots to the types that job expects. A caller builds an instance with a code
 * and posts it to an executor, thread or UI queue, and each call to run takes exactly one branch.
 * The two secondary constructors fix the code at 9 or 11 and keep only some of their arguments.
 * Some branches start further work: code 18 posts a code 19 instance to the UI thread, and code 20
 * hands a StringTaskRunnable to the SDK executor. The casts are unchecked, so a code paired with
 * the wrong argument types fails with ClassCastException only when run is called.
 */
package unnamed

import android.app.job.JobParameters
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.Typeface
import android.os.Bundle
import android.util.Log
import android.util.Patterns
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Toast

import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedDispatcher
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.DefaultSpecialEffectsController
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentTransitionImpl
import androidx.fragment.app.SpecialEffectsController
import androidx.health.platform.client.impl.ipc.internal.DefaultExecutionTracker
import androidx.room.TransactionExecutor
import androidx.work.ListenableWorker
import androidx.work.impl.ExecutionListener
import androidx.work.impl.Processor
import androidx.work.impl.StartStopToken
import androidx.work.impl.background.greedy.TimeLimiter
import androidx.work.impl.constraints.ConstraintListener
import androidx.work.impl.constraints.trackers.ConstraintTracker
import androidx.work.impl.model.WorkGenerationalId
import androidx.work.impl.utils.futures.SettableFuture
import androidx.work.impl.workers.ConstraintTrackingWorker
import androidx.work.impl.workers.ConstraintTrackingWorkerKt

import com.facebook.AccessToken
import com.facebook.FacebookSdk
import com.facebook.GraphRequest
import com.facebook.LoggingBehavior
import com.facebook.appevents.AppEvent
import com.facebook.appevents.AppEventsLogger
import com.facebook.appevents.UserDataStore
import com.facebook.appevents.aam.MetadataMatcher
import com.facebook.appevents.aam.MetadataRule
import com.facebook.appevents.aam.MetadataViewObserver
import com.facebook.appevents.cloudbridge.AppEventsConversionsAPITransformerWebRequests
import com.facebook.appevents.codeless.CodelessManager
import com.facebook.appevents.codeless.ViewIndexer
import com.facebook.appevents.codeless.internal.ViewHierarchy
import com.facebook.appevents.iap.InAppPurchaseBillingClientWrapper
import com.facebook.appevents.internal.ActivityLifecycleTracker
import com.facebook.appevents.ondeviceprocessing.RemoteServiceWrapper
import com.facebook.appevents.suggestedevents.ViewOnClickListener
import com.facebook.internal.FetchedAppSettings
import com.facebook.internal.FetchedAppSettingsManager
import com.facebook.internal.Logger
import com.facebook.internal.Utility
import com.facebook.login.widget.LoginButton
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.common.util.concurrent.ListenableFuture
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.ImageDownload
import com.zendalor.android.entity.UploadError
import com.zendalor.android.entity.UploadResponse
import com.daltedex.stepup.R
import com.daltedex.stepup.SyncWearablesBottomSheet
import com.daltedex.stepup.activities.ComparisonAndChatActivity
import com.daltedex.stepup.activities.EditProfileActivity
import com.daltedex.stepup.activities.logs.LoggingTag
import com.daltedex.stepup.core.logInfo
import com.daltedex.stepup.fragments.ChatFragment
import com.daltedex.stepup.fragments.settings.SettingsFragment
import com.daltedex.stepup.fragments.v2.ComparisonAndChatPagerAdapter
import com.daltedex.stepup.stepmodel.FriendInteraction
import com.daltedex.stepup.utlities.isContextFinishing
import com.vungle.ads.internal.persistence.FilePreferences

import java.io.File
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet
import java.util.Locale
import java.util.Timer
import java.util.TimerTask
import java.util.UUID
import java.util.regex.Pattern

import kotlin.text.Charsets
import kotlin.text.Regex

import org.chromium.net.RequestFinishedInfo
import org.chromium.net.impl.VersionSafeCallbacks
import org.json.JSONException

/**
 * Runs one of several small tasks, chosen by [type], on [target] and [payload].
 */
class MultiTaskRunnable(
    @JvmField val target: Any?,
    @JvmField val type: Int,
    @JvmField val payload: Any?,
) : Runnable
{
    // The FragmentTransitionImpl argument is not stored. Only the view and the rect are kept, and
    // branch 9 passes them to FragmentTransitionImpl.j.
    constructor(impl: FragmentTransitionImpl, view: View, rect: Rect) : this(view, 9, rect)

    // The bitmap is not stored. Branch 11 works only from the activity and the upload response.
    constructor(activity: EditProfileActivity, response: UploadResponse, bitmap: Bitmap) : this(activity, 11, response)

    override fun run()
    {
        // Every branch ends in return or a throw, so one call runs one job. Any code without its
        // own branch, negative ones included, falls to else, which casts both slots to String.
        when (type)
        {
            0 ->
            {
                val listener = target as VersionSafeCallbacks.RequestFinishedInfoListener
                val finishedInfo = payload as RequestFinishedInfo
                // The catch keeps a listener's Exception from leaving this task and reaching the
                // thread that runs it. It only logs the exception. Errors are not caught.
                try
                {
                    listener.onRequestFinished(finishedInfo)
                } catch (t: Exception)
                {
                    Log.e(
                        "HttpEngineWrapper",
                        "Exception thrown from observation task",
                        t
                    )
                }
                return
            }

            1 ->
            {
                val eventType = target as Int
                val filteredEvents = payload as List<*>
                val eventsToPersist =
                    AppEventsConversionsAPITransformerWebRequests.a
                // Events of a type found in a are left alone. For a type found only in b, the
                // events are put back at the front of the list from b() until e reaches 5, and
                // then that list is cleared and e is reset. For example, with e at 4 the events
                // are re-added and e becomes 5, and the next call clears the list.
                if (!eventsToPersist.contains(eventType)) {
                    val eventsToBlocked =
                        AppEventsConversionsAPITransformerWebRequests.b
                    if (eventsToBlocked.contains(eventType)) {
                        if (AppEventsConversionsAPITransformerWebRequests.e >= 5) {
                            val blockedEvents =
                                AppEventsConversionsAPITransformerWebRequests.b()
                            blockedEvents.clear()
                            AppEventsConversionsAPITransformerWebRequests.e = 0
                        } else {
                            AppEventsConversionsAPITransformerWebRequests.b()
                                .addAll(0, filteredEvents)
                            AppEventsConversionsAPITransformerWebRequests.e++
                        }
                    }
                }
                return
            }

            2 ->
            {
                val eventName = target as String
                val params = payload as Bundle
                val context = FacebookSdk.a()
                // A new AppEventsLogger is built on the SDK context for every event, and eventName
                // and params are passed through logger.a.a.
                val logger = AppEventsLogger(context)
                logger.a.a(
                    eventName, null, params, false,
                    ActivityLifecycleTracker.b()
                )
                return
            }

            3 ->
            {
                val activity = target as ComparisonAndChatActivity
                val friendInteraction = payload as FriendInteraction
                // This assumes the activity's pager adapter and its chat fragment already exist
                // when the task runs. A missing fragment fails here instead of being skipped.
                val viewPagerAdapter: ComparisonAndChatPagerAdapter =
                    activity.adapter
                val fragment: ChatFragment = viewPagerAdapter.chatFragment
                fragment.chatViewModel.onFriendInteraction(friendInteraction)
                return
            }

            4 ->
            {
                ComponentActivity.`_access$addObserverForBackInvoker`(
                    target as ComponentActivity,
                    payload as OnBackPressedDispatcher
                )
                return
            }

            5 ->
            {
                val constraintListeners = target as List<ConstraintListener<Any?>>
                val tracker = payload as ConstraintTracker<Any?>?
                for (listener in constraintListeners) {
                    // The payload is force-unwrapped inside the loop, so a null tracker throws
                    // only when the listener list is non-empty. Each listener receives the value
                    // of tracker.e as read at its own iteration.
                    listener.a(tracker!!.e)
                }
                return
            }

            6 ->
            {
                val constraintTrackingWorker = target as ConstraintTrackingWorker
                val foregroundJob = payload as ListenableFuture<ListenableWorker.Result>
                val lock: Any = constraintTrackingWorker.f
                // Reading g and acting on h both happen while the worker's lock f is held. Other
                // code that takes f therefore cannot change g between the check and the update of
                // the future.
                synchronized(lock) {
                    val stopped = constraintTrackingWorker.g
                    val future =
                        constraintTrackingWorker.h as SettableFuture<ListenableWorker.Result?>
                    if (stopped) {
                        // Stopped in the meantime: ask for a retry instead of following the foreground job.
                        val tag = ConstraintTrackingWorkerKt.a
                        future.i(ListenableWorker.Result.Retry())
                    } else {
                        future.k(foregroundJob)
                    }
                }
                return
            }

            7 ->
            {
                val executionTracker = target as DefaultExecutionTracker
                val future = payload as com.google.common.util.concurrent.SettableFuture<*>
                // The future is removed from the tracker's collection a while that same object is
                // locked. Other code that locks a is serialized with this removal.
                synchronized(executionTracker.a) {
                    executionTracker.a.remove(future)
                }
                return
            }

            8 ->
            {
                (target as DefaultSpecialEffectsController).a(payload as SpecialEffectsController.Operation)
                return
            }

            9 ->
            {
                FragmentTransitionImpl.j(target as View, payload as Rect)
                return
            }

            10 ->
            {
                throw NullPointerException()
            }

            11 ->
            {
                val activity = target as EditProfileActivity
                val response = payload as UploadResponse
                val imageUrl: String = response.url
                // On success, the same bundle, with Source set, is logged under two event names.
                // Each send is guarded by a null check on analytics. The returned url is then
                // saved as the profile photo.
                logInfo(LoggingTag.PROFILE, "imageKitUpload:complete")

                val params = Bundle()
                params.putString("Source", "imageKitSucceed")
                if (activity.analytics != null) {
                    activity.analytics!!
                        .logEvent("DebugEvent", params)
                }

                if (activity.analytics != null) {
                    activity.analytics!!
                        .logEvent("IMAGEKIT_UPLOAD_SUCCEED", params)
                }

                activity.saveProfilePhotoUrl(activity, imageUrl)
                return
            }

            12 ->
            {
                val activity = target as EditProfileActivity
                val uploadError = payload as UploadError
                activity.hideProgress()
                // A null error message becomes "unknown", so the log line and the Source parameter
                // always carry text. The progress indicator is hidden before anything else
                // happens.
                val errorMessage = uploadError.message ?: "unknown"
                logInfo(LoggingTag.PROFILE, "imageKitUpload:failed:${errorMessage}")

                val params = Bundle()
                params.putString("Source", errorMessage)
                if (activity.analytics != null) {
                    activity.analytics!!
                        .logEvent("IMAGEKIT_UPLOAD_FAILED", params)
                }

                Toast.makeText(
                    activity, activity.getString(R.string.profile_image_uploding_failed_message),
                    Toast.LENGTH_SHORT
                ).show()
                return
            }

            13 ->
            {
                FilePreferences.a(target as File, payload as HashMap<*, *>)
                return
            }

            14 ->
            {
                val messaging = target as FirebaseMessaging
                val completionSource = payload as TaskCompletionSource<String?>
                // Whatever messaging.a() returns goes to the completion source through b. Any
                // Exception it throws goes through a instead, so this branch does not throw
                // Exception itself. Branch 15 follows the same pattern with imageDownload.a().
                try {
                    completionSource.b(messaging.a())
                } catch (e: Exception) {
                    completionSource.a(e)
                }
                return
            }

            15 ->
            {
                val imageDownload = target as ImageDownload
                val completionSource = payload as TaskCompletionSource<Bitmap?>
                try {
                    completionSource.b(imageDownload.a())
                } catch (e: Exception) {
                    completionSource.a(e)
                }
                return
            }

            16 ->
            {
                val billingClientWrapper = target as InAppPurchaseBillingClientWrapper
                val billingCallback = payload as BillingCallback
                val companion = InAppPurchaseBillingClientWrapper.s
                val activeSkuDetailsList =
                    ArrayList(billingClientWrapper.r)
                billingClientWrapper.a(activeSkuDetailsList, billingCallback)
                return
            }

            17 ->
            {
                val service = target as JobInfoSchedulerService
                val job = payload as JobParameters
                val tag = JobInfoSchedulerService.a
                // Passing false to jobFinished tells the system that this job does not need to be
                // rescheduled.
                service.jobFinished(job, false)
                return
            }

            18 ->
            {
                val settingsId = target as String
                val loginButton = payload as LoginButton
                val y = LoginButton.y
                val appSettings =
                    FetchedAppSettingsManager.f(
                        settingsId,
                        false
                    )
                loginButton.activity.runOnUiThread(
                    MultiTaskRunnable(
                        loginButton,
                        19,
                        appSettings
                    )
                )
                return
            }

            19 ->
            {
                val button = target as LoginButton
                val appSettings = payload as FetchedAppSettings?
                val y = LoginButton.y
                // A null settings object changes nothing. button.b runs only when c is true and
                // the button is VISIBLE, so an INVISIBLE or GONE button is left as it is.
                if (appSettings != null) {
                    if (appSettings.c && button.visibility == View.VISIBLE) {
                        button.b(appSettings.b)
                    }
                }
                return
            }

            20 ->
            {
                val viewObserver = target as View
                val viewObservable = payload as MetadataViewObserver
                val e = MetadataViewObserver.e
                // Only EditText views are handled. Any other view ends the branch without effect.
                if (viewObserver is EditText) {
                    val valueToUpdate: MutableCollection<String> =
                        viewObservable.a
                    val text =
                        viewObserver.text.toString().trim().lowercase(Locale.getDefault())
                    if (!(text.isEmpty() || valueToUpdate.contains(text) || text.length > 100)) {
                        valueToUpdate.add(text)
                        val eventInformation = HashMap<String, String>()
                        val textsFromSelf: MutableList<String?> = ArrayList()
                        // This gathers texts that describe the field itself: the value from
                        // ViewHierarchy.g, the tag, the content description, and the resource
                        // entry name.
                        textsFromSelf.add(ViewHierarchy.g(viewObserver))
                        if (viewObserver.tag != null) {
                            textsFromSelf.add(viewObserver.tag.toString())
                        }
                        if (viewObserver.contentDescription != null) {
                            textsFromSelf.add(viewObserver.contentDescription.toString())
                        }
                        try {
                            // Views without an id report -1. getResourceName returns a name such
                            // as "app:id/email_input", and splitting on "/" gives two parts, of
                            // which "email_input" is kept. A name that cannot be resolved is
                            // skipped through the caught NotFoundException.
                            if (viewObserver.id != -1) {
                                val entryName =
                                    viewObserver.resources.getResourceName(viewObserver.id)
                                val splits =
                                    entryName.split("/".toRegex()).toTypedArray()
                                if (splits.size == 2) {
                                    textsFromSelf.add(splits[1])
                                }
                            }
                        } catch (e: Resources.NotFoundException) {
                            // No-op
                        }
                        val filteredTexts: MutableList<String?> = ArrayList()
                        for (text3 in textsFromSelf) {
                            // Only texts with 1 to 100 characters are kept, lowercased. A null
                            // counts as length 0, so the !! that follows only ever sees non-null
                            // texts.
                            if ((text3?.length ?: 0) in 1..100) {
                                filteredTexts.add(text3!!.lowercase(Locale.getDefault()))
                            }
                        }

                        // Sibling texts are collected once, on first need.
                        var textsFromSiblings: MutableList<String?>? = null
                        // The loop runs over a copy of MetadataRule.d, so changes to d during the
                        // loop do not affect it. The local valueToUpdate shadows the collection of
                        // the same name declared above.
                        for (rule in HashSet(MetadataRule.d)) {
                            val regexWithDelimiter: String = rule!!.a
                            var valueToUpdate = text
                            val inferredKeys: MutableList<String?> = rule.c
                            val regex: String = rule.b
                            if ("r2" == regexWithDelimiter) {
                                // For the "r2" rule, everything except digits and dots is removed
                                // before matching. For example, "$1,234.50" becomes "1234.50".
                                valueToUpdate = text.replace("[^\\d.]".toRegex(), "")
                            }
                            val regexPattern = Pattern.compile(regex)
                            // An empty regex accepts any value. Otherwise matches() requires the
                            // whole value to match, so a regex of \d+ rejects "12a".
                            if (regex.isNotEmpty() && !regexPattern
                                    .matcher(valueToUpdate)
                                    .matches()
                            ) {
                                continue
                            }
                            // Texts from the field itself are tried first. Only when they do not
                            // match are sibling texts needed, and the rule is then recorded from
                            // those instead.
                            if (MetadataMatcher.b(
                                    filteredTexts,
                                    ArrayList(inferredKeys)
                                )
                            ) {
                                MetadataViewObserver.a(
                                    eventInformation,
                                    regexWithDelimiter,
                                    valueToUpdate
                                )
                                continue
                            }

                            // Sibling texts are gathered once per view and reused for every later
                            // rule. A parent that is not a ViewGroup leaves an empty list, which
                            // is still stored, so later rules do not collect again.
                            if (textsFromSiblings == null) {
                                val collected: MutableList<String?> = ArrayList()
                                val parent = viewObserver.parent
                                val parentView = parent as? ViewGroup
                                parentView?.let {
                                    val siblings =
                                        ViewHierarchy.a(it)
                                    for (sibling in siblings) {
                                        // The identity check (!==) leaves the field itself out of
                                        // its own sibling texts.
                                        if (viewObserver !== sibling) {
                                            collected.addAll(
                                                MetadataMatcher.a(
                                                    sibling!!
                                                )
                                            )
                                        }
                                    }
                                }
                                textsFromSiblings = collected
                            }

                            if (MetadataMatcher.b(
                                    textsFromSiblings,
                                    ArrayList(inferredKeys)
                                )
                            ) {
                                MetadataViewObserver.a(
                                    eventInformation,
                                    regexWithDelimiter,
                                    valueToUpdate
                                )
                            }
                        }

                        val data = UserDataStore.e
                        // When UserDataStore.c reads false, UserDataStore.a.a() runs before data
                        // is read or written.
                        if (!UserDataStore.c.get()) {
                            UserDataStore.a.a()
                        }
                        for ((key, single) in eventInformation) {
                            // Each value is trimmed of characters up to and including the space
                            // character and then lowercased. An invalid email is logged and
                            // replaced by "", but it is still encoded and stored.
                            var value = single.trim { it <= ' ' }.lowercase(Locale.getDefault())
                            if ("em" == key) {
                                val isValidEmail =
                                    Patterns.EMAIL_ADDRESS.matcher(value).matches()
                                if (!isValidEmail) {
                                    Log.e(
                                        "UserDataStore",
                                        ("Setting email failure: this"
                                                + " is not a valid email address")
                                    )
                                    value = ""
                                }
                            } else if ("ph" == key) {
                                // Phone values keep digits only. For example, "(12) 345-67"
                                // becomes "1234567".
                                value = value.replace("[^0-9]".toRegex(), "")
                            } else if ("ge" == key) {
                                // Gender is cut to its first letter, so "Female" becomes "f".
                                // Anything other than f or m, such as "x", is logged and stored as
                                // "".
                                value = if (value.isNotEmpty()) value.substring(0, 1) else ""
                                val femaleLetter = "f"
                                val maleLetter = "m"
                                if (femaleLetter != value && maleLetter != value) {
                                    Log.e(
                                        "UserDataStore",
                                        ("Setting gender failure: the supported" +
                                                " value for gender is f or m")
                                    )
                                    value = ""
                                }
                            }
                            val encodedValue = Utility.G(value)
                            // Each key holds a comma-separated list of encoded values. If the new
                            // encoded value is already in the list, the return ends the whole run,
                            // so any remaining keys and the send below are skipped.
                            if (data.containsKey(key)) {
                                val currentInfo = data[key] as String?
                                val currentInfos =
                                    if (currentInfo == null) arrayOf<String>() else currentInfo.split(
                                        ",".toRegex()
                                    ).toTypedArray()
                                val existingValues = mutableSetOf(*currentInfos)
                                if (existingValues.contains(encodedValue)) {
                                    return
                                }
                                val dataBuilder = StringBuilder()
                                if (currentInfos.isEmpty()) {
                                    dataBuilder.append(encodedValue)
                                } else if (currentInfos.size >= 5) {
                                    for (i in 1..4) {
                                        dataBuilder.append(currentInfos[i])
                                        dataBuilder.append(",")
                                    }
                                    dataBuilder.append(encodedValue)
                                    existingValues.remove(currentInfos[0])
                                } else {
                                    dataBuilder.append(currentInfo)
                                    dataBuilder.append(",")
                                    dataBuilder.append(encodedValue)
                                }
                                data[key] = dataBuilder.toString()
                            } else {
                                data[key] = encodedValue
                            }
                        }

                        // After every key has been processed, the whole data map is turned into a
                        // string by Utility.A and passed, in a StringTaskRunnable with code 1, to
                        // the executor from FacebookSdk.e().
                        val busMsg = Utility.A(data)
                        FacebookSdk.e().execute(
                            StringTaskRunnable(
                                busMsg,
                                1
                            )
                        )
                    }
                }
                return
            }

            21 ->
            {
                val eventString = target as String
                val event = payload as AppEvent
                // The single event is wrapped in a one-element list and sent as CUSTOM_APP_EVENTS
                // under eventString.
                val events = listOf(event)
                RemoteServiceWrapper.b(
                    RemoteServiceWrapper.EventType.CUSTOM_APP_EVENTS,
                    eventString,
                    events
                )
                return
            }

            22 ->
            {
                val proc = target as Processor
                val id = payload as WorkGenerationalId
                val tag: String = Processor.l
                // Every listener in j is called with the id and false while proc.k is held.
                // Listeners therefore run inside that lock, and other code that takes k waits
                // until all of them return.
                synchronized(proc.k) {
                    for (listener in proc.j as ArrayList<ExecutionListener>) {
                        listener.c(id, false)
                    }
                }
                return
            }

            23 ->
            {
                (target as ResourcesCompat.FontCallback).c(payload as Typeface)
                return
            }

            25 ->
            {
                val token = payload as StartStopToken
                val proc = target as TimeLimiter
                proc.b.d(token, 3)
                return
            }

            26 ->
            {
                val wrapped = payload as TransactionExecutor
                val runnable = target as Runnable
                // wrapped.a() runs whether runnable returns or throws. If it throws, the exception
                // still propagates after wrapped.a() finishes.
                try {
                    runnable.run()
                } finally {
                    wrapped.a()
                }
                return
            }

            27 ->
            {
                val rawTree = target as String
                val taskToRun = payload as ViewIndexer
                val tag = ViewIndexer.e
                // The MD5 of the UTF-8 tree is compared with taskToRun.d. If the tree is unchanged
                // since the last successful send, no request is made. d is updated only when the
                // server replies "success":"true", so a failed send is retried with the next tree.
                // Branch 28 resets d to null.
                val indexingSignature =
                    Utility.s("MD5", rawTree.toByteArray(Charsets.UTF_8))
                val accessToken: AccessToken? = AccessToken.b()
                if (indexingSignature != null && indexingSignature == taskToRun.d) {
                    return
                }

                val requestPath =
                    (String.format(Locale.US, "%s/app_indexing", FacebookSdk.b()))

                val request =
                    GraphRequest.g(accessToken, requestPath, null, null)
                var requestParams = request.d
                // A request that has no parameter bundle gets a new one, which is assigned back to
                // request.d before the call.
                if (requestParams == null) {
                    requestParams = Bundle()
                }

                requestParams.putString("tree", rawTree)
                val context = FacebookSdk.a()
                var appVersion: String
                try {
                    val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
                    // If the package cannot be found, the version is "" so that app_version is
                    // always present.
                    appVersion = packageInfo.versionName
                } catch (e: PackageManager.NameNotFoundException) {
                    appVersion = ""
                }
                requestParams.putString("app_version", appVersion)
                requestParams.putString("platform", "android")
                requestParams.putString("request_type", "app_indexing")
                // The session id is created the first time it is needed. The same value is reused
                // for later requests for as long as CodelessManager.d stays set.
                if (CodelessManager.d == null) {
                    CodelessManager.d = UUID.randomUUID().toString()
                }
                requestParams.putString("device_session_id", CodelessManager.d)
                request.d = requestParams
                val callback = ResponseCallback(1)
                val lock = FacebookSdk.a
                synchronized(lock) {}
                synchronized(lock) {}
                request.g = callback

                val response = request.c()
                try {
                    val responseJSON = response.b
                    // A reply with no JSON body is logged with response.c in front of the message.
                    // The signature is not updated in that case, so the same tree is sent again
                    // next time.
                    if (responseJSON == null) {
                        Log.e(
                            tag,
                            "${response.c}Error sending UI component tree to Facebook: "
                        )
                    } else {
                        if ("true" == responseJSON.optString("success")) {
                            Logger.a(
                                LoggingBehavior.APP_EVENTS,
                                tag,
                                "Successfully send UI component tree to server"
                            )
                            taskToRun.d = indexingSignature
                        }
                        // CodelessManager.f is updated whenever the key is present, even when
                        // success is not "true". A non-boolean value makes getBoolean throw
                        // JSONException, which is logged below.
                        if (responseJSON.has("is_app_indexing_enabled")) {
                            CodelessManager.f.set(responseJSON.getBoolean("is_app_indexing_enabled"))
                        }
                    }
                } catch (e: JSONException) {
                    Log.e(tag, "Error decoding server response.", e)
                }

                return
            }

            28 ->
            {
                val viewIndexer = target as ViewIndexer
                val indexingTask = payload as TimerTask
                try {
                    // Any earlier timer is cancelled first, so at most one timer per indexer is
                    // active. d is cleared so the next tree is sent even if it has not changed.
                    viewIndexer.c?.cancel()
                    viewIndexer.d = null
                    val t = Timer()
                    // The task runs at once (a delay of 0) and then every 1000 ms. Scheduling a
                    // TimerTask that was already scheduled throws IllegalStateException, which the
                    // catch below logs.
                    t.scheduleAtFixedRate(indexingTask, 0, 1000)
                    viewIndexer.c = t
                } catch (e: Exception) {
                    val tag = ViewIndexer.e
                    Log.e(tag, "Error scheduling indexing job", e)
                }
                return
            }

            else ->
            {
                // Both slots are treated as strings and passed to ViewOnClickListener.b together
                // with an empty float array.
                val buttonText = target as String
                val viewInfo = payload as String
                val e = ViewOnClickListener.e
                ViewOnClickListener.b(buttonText, viewInfo, floatArrayOf())
                return
            }
        }
    }
}
