/*
 * Runs one of seven unrelated background jobs, chosen by taskKind, on whatever thread executes
 * this Runnable. Four untyped slots carry each job's inputs and are cast to concrete types only
 * inside run, so a mismatch shows up as ClassCastException when the task runs. Kind 0 schedules a
 * transport event, kind 1 uploads a profile bitmap, kind 2 calls each scheduler with a work id and
 * then Schedulers.b, and kind 3 predicts an app event for a click. Kinds 4, 5 and the rest forward
 * their slots to static functions. Only kinds 0, 1 and 3 catch exceptions, and kind 1 catches only
 * around its save and upload steps.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.widget.Toast
import androidx.work.Configuration
import androidx.work.impl.Scheduler
import androidx.work.impl.Schedulers
import androidx.work.impl.WorkDatabase
import androidx.work.impl.model.WorkGenerationalId
import com.facebook.FacebookSdk
import com.facebook.appevents.ml.ModelManager
import com.facebook.appevents.suggestedevents.FeatureExtractor
import com.facebook.appevents.suggestedevents.PredictionHistoryManager
import com.facebook.appevents.suggestedevents.ViewOnClickListener
import com.facebook.internal.Validate
import com.google.android.datatransport.TransportScheduleCallback
import com.google.android.datatransport.runtime.EventInternal
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler
import com.zendalor.android.ImageKit
import com.zendalor.android.entity.UploadPolicy
import com.daltedex.stepup.activities.EditProfileActivity
import com.daltedex.stepup.activities.`EditProfileActivity$initiateUploadImage$1`
import com.daltedex.stepup.activities.logs.LoggingTag
import com.daltedex.stepup.core.logInfo
import com.daltedex.stepup.core.recordException
import org.json.JSONObject
import java.io.File
import java.util.Locale
import java.util.logging.Logger

/**
 * target is the object the job works on and the three payload slots hold its arguments; which
 * types they must hold depends entirely on taskKind.
 */
class TaskRunnable(
    val target: Any?,
    val payload1: Any?,
    val payload2: Any?,
    val payload3: Any?,
    val taskKind: Int,
) : Runnable {

    override fun run() {
        when (taskKind) {
            0 -> {
                val transportContext = payload1 as TransportContext
                val transportScheduleCallback = payload2 as TransportScheduleCallback
                val eventInternal = payload3 as EventInternal
                val scheduler = target as DefaultScheduler
                // The logger is read before the try, so both the missing-backend path and the
                // exception path report through it as well as through the callback.
                val log: Logger = DefaultScheduler.f
                try {
                    val transportBackend = scheduler.c.a(transportContext.b())
                    // A missing backend is not thrown: the callback receives an
                    // IllegalArgumentException naming the backend, and run returns normally.
                    if (transportBackend == null) {
                        val message = "Transport backend '${transportContext.b()}' is not registered"
                        log.warning(message)
                        transportScheduleCallback.b(IllegalArgumentException(message))
                    } else {
                        // The event first goes through the backend's a call, and that result, not
                        // the original event, is what the MultiCallbackListener of kind 2 carries
                        // into the event store.
                        val decoratedEvent = transportBackend.a(eventInternal)
                        val eventStore = scheduler.e

                        eventStore.b(
                            MultiCallbackListener(
                                scheduler,
                                transportContext,
                                decoratedEvent,
                                2
                            )
                        )
                        // The callback receives null only after eventStore.b returns without
                        // throwing; any exception from it goes to the catch and reaches the
                        // callback instead.
                        transportScheduleCallback.b(null)
                    }
                } catch (e: Exception) {
                    log.warning("Error scheduling event " + e.message)
                    transportScheduleCallback.b(e)
                }
            }
            1 -> {
                val editProfileActivity = target as EditProfileActivity
                val context = payload1 as Context
                val bitmap = payload2 as Bitmap
                val imagekitToken = payload3 as String

                // When handleNoInternet returns true, progress is hidden and the task ends before
                // anything is saved or uploaded.
                if (editProfileActivity.handleNoInternet("initiateUploadImage")) {
                    editProfileActivity.hideProgress()
                    return
                }

                logInfo(LoggingTag.PROFILE, "imageKitPrepare:started")
                try {
                    // A null result from saveBitmapToFile ends the task with a debug event whose
                    // Source is imagekit_lf_not_found1, and no toast is shown.
                    val saved = EditProfileActivity.saveBitmapToFile(context, bitmap)
                    if (saved == null) {
                        logInfo(LoggingTag.PROFILE, "imageKitPrepare:failed:imagekit_lf_not_found1")
                        val bundle = Bundle()
                        bundle.putString("Source", "imagekit_lf_not_found1")
                        editProfileActivity.analytics?.logEvent("DebugEvent", bundle)
                        return
                    }

                    // The upload reads pp.jpg from filesDir, not the value saveBitmapToFile
                    // returned, so that method must write to this exact path for the upload to
                    // start.
                    val tempFile = File(context.filesDir, "pp.jpg").takeIf { it.exists() }
                    if (tempFile != null) {
                        logInfo(LoggingTag.PROFILE, "imageKitPrepare:complete")
                        logInfo(LoggingTag.PROFILE, "imageKitUpload:started")
                        editProfileActivity.showProgress()

                        val uploadPolicy = UploadPolicy.Builder()
                            .requireNetworkType(UploadPolicy.NetworkType.ANY)
                            .maxRetries(3)
                            .backoffCriteria(2000L, UploadPolicy.BackoffPolicy.LINEAR)
                            .build()

                        // The upload callback receives the activity and the original bitmap;
                        // fileName, overwrite and folderPath are read from the activity at the
                        // moment of this call.
                        ImageKit.getInstance().uploader().upload(
                            tempFile,
                            imagekitToken,
                            editProfileActivity.fileName,
                            editProfileActivity.overwrite,
                            arrayOf(""),
                            editProfileActivity.folderPath,
                            policy = uploadPolicy,
                            callback = `EditProfileActivity$initiateUploadImage$1`(editProfileActivity, bitmap)
                        )
                    } else {
                        logInfo(LoggingTag.PROFILE, "imageKitPrepare:failed:imagekit_lf_not_found2")
                        val bundle = Bundle()
                        bundle.putString("Source", "imagekit_lf_not_found2")
                        editProfileActivity.analytics?.logEvent("DebugEvent", bundle)
                    }
                } catch (e: Exception) {
                    // Any exception from saving or starting the upload shows a short toast, logs
                    // the message (or "exception" when the message is null) as Source, hides
                    // progress and records the exception.
                    val source = e.message ?: "exception"
                    Toast.makeText(
                        context,
                        context.getString(com.daltedex.stepup.R.string.failed_creating_temp_file),
                        Toast.LENGTH_SHORT
                    ).show()

                    val bundle = Bundle()
                    bundle.putString("Source", source)
                    editProfileActivity.analytics?.logEvent("IMAGEKIT_UPLOAD_FAILED", bundle)
                    editProfileActivity.hideProgress()

                    recordException(
                        LoggingTag.PROFILE,
                        e,
                        "imageKitUpload",
                        true,
                        null
                    )
                }
            }
            2 -> {
                // Every scheduler in the list receives the id's a value before Schedulers.b runs
                // once with the same list, configuration and database.
                val list = target as List<Scheduler>
                val workGenerationalId = payload1 as WorkGenerationalId
                val configuration = payload2 as Configuration
                val workDatabase = payload3 as WorkDatabase
                for (scheduler in list) {
                    scheduler.a(workGenerationalId.a)
                }
                Schedulers.b(configuration, workDatabase, list)
            }
            3 -> {
                val jsonObject = target as JSONObject
                val buttonText = payload1 as String
                val viewOnClickListener = payload2 as ViewOnClickListener
                val pathId = payload3 as String
                // appName stays empty when the label lookup throws, because the inner catch
                // swallows the error and feature extraction still runs with an empty name; a
                // failure in FacebookSdk.a() skips the whole job.
                var appName = ""
                try {
                    val appContext = FacebookSdk.a()
                    try {
                        Validate.e()
                        // A set FacebookSdk.d wins; otherwise the app label resource is used, and
                        // a labelRes of 0 falls back to nonLocalizedLabel.
                        appName = FacebookSdk.d ?: appContext.applicationInfo.let { applicationInfo ->
                            if (applicationInfo.labelRes == 0) {
                                applicationInfo.nonLocalizedLabel.toString()
                            } else {
                                appContext.getString(applicationInfo.labelRes)
                            }
                        }
                    } catch (e: Exception) {
                    }
                    val lowerAppName = appName.lowercase(Locale.getDefault())
                    val denseFeatures = FeatureExtractor.a(lowerAppName, jsonObject)
                    // The text feature has the form "app | d, button" lowercased with the default
                    // locale; for example, app "Shop" and button "Buy Now" give "shop | <d>, buy
                    // now".
                    val textFeature = StringBuilder(lowerAppName).append(" | ").append(viewOnClickListener.d)
                        .append(", ").append(buttonText).toString().lowercase(Locale.getDefault())
                    // No prediction runs when FeatureExtractor.a returns null, and only the first
                    // element of the prediction result is used.
                    if (denseFeatures != null) {
                        val predictWithThreshold = ModelManager.c(
                            ModelManager.Task.MTML_APP_EVENT_PREDICTION,
                            arrayOf(denseFeatures),
                            arrayOf(textFeature)
                        )
                        if (predictWithThreshold != null) {
                            val predictedEvent = predictWithThreshold[0]
                            PredictionHistoryManager.a(pathId, predictedEvent)
                            // Every prediction, including "other", is recorded under pathId, but
                            // only predictions other than "other" are passed on with the button
                            // text and features.
                            if (predictedEvent != "other") {
                                ViewOnClickListener.Companion.b(predictedEvent, buttonText, denseFeatures)
                            }
                        }
                    }
                } catch (e: Exception) {
                }
            }
            4 -> {
                // Forwards the four slots, cast to the types shown, to the static function a on c,
                // with no checks or error handling here.
                com.vungle.ads.internal.load.c.a(
                    target as File,
                    payload1 as com.vungle.ads.internal.load.c,
                    payload2 as com.vungle.ads.internal.downloader.l,
                    payload3 as com.vungle.ads.internal.load.i,
                )
            }
            5 -> {
                // This is the same function name as in kind 4 but with a different argument order
                // and types, so exchanging kinds 4 and 5 at a call site fails with
                // ClassCastException.
                com.vungle.ads.internal.load.c.a(
                    target as com.vungle.ads.internal.downloader.l,
                    payload1 as com.vungle.ads.internal.load.i,
                    payload2 as com.vungle.ads.internal.load.c,
                    payload3 as com.vungle.ads.internal.downloader.c,
                )
            }
            else -> {
                // Every unmatched taskKind reaches this branch, not just 6, and payload3 must be a
                // Lazy for the cast to succeed.
                com.vungle.ads.internal.t2.a(
                    target as com.vungle.ads.internal.t2,
                    payload1 as Context,
                    payload2 as String,
                    payload3 as Lazy<Nothing>,
                )
            }
        }
    }
}
