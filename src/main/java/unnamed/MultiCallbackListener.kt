/*
 * Gathers unrelated callbacks into one class that holds three untyped slots and a type code:
 * profile-photo upload results, Play Billing product details, a transition cancel, a datatransport
 * critical section and Firebase Remote Config task steps. Each constructor fills first, second and
 * third, and each callback casts those slots back to the types it expects. An instance must
 * therefore receive only the callback it was built for, or a cast throws ClassCastException.
 * onServerResult and then branch on type, and the other callbacks ignore it.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.widget.Toast
import androidx.core.os.CancellationSignal
import androidx.fragment.app.FragmentActivity
import androidx.transition.Transition
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.QueryProductDetailsResult
import com.google.android.datatransport.runtime.EventInternal
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.gms.internal.play_billing.zzca
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.installations.InstallationTokenResult
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigClientException
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.ConfigRealtimeHttpClient
import com.google.firebase.remoteconfig.internal.rollouts.RolloutsStateSubscriptionsHandler
import com.google.firebase.remoteconfig.interop.rollouts.RolloutsStateSubscriber
import com.daltedex.stepup.AppModule
import com.daltedex.stepup.activities.EditProfileActivity
import com.daltedex.stepup.activities.logs.LoggingTag
import com.daltedex.stepup.asynctask.HttpAsyncListener
import com.daltedex.stepup.billing.toBillingErrorName
import com.daltedex.stepup.core.logInfo
import com.daltedex.stepup.stepmodel.FileUploadResponse
import com.daltedex.stepup.stepmodel.ServerResult
import com.daltedex.stepup.utlities.InAppPurchaseManager
import java.io.IOException
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL

// Shared callback; which of the captured values are used depends on [type] and the callback invoked.
class MultiCallbackListener : HttpAsyncListener, Continuation<Any?, Any?>, SynchronizationGuard.CriticalSection<Any?>, CancellationSignal.OnCancelListener, ProductDetailsResponseListener, OnSuccessListener<Any?> {
    /**
     * Read only by onServerResult, where 3 means saving the photo URL, and by then, where 1 means
     * opening the realtime connection; any other value takes the else branch.
     */
    val type: Int
    /**
     * What a slot holds depends on the callback: a Context in onServerResult, a FragmentActivity
     * in onProductDetailsResponse, an optional Runnable in onCancel, and so on.
     */
    val first: Any?
    val second: Any?
    val third: Any?

    constructor(activity: EditProfileActivity, context: Context, text: String) {
        // Fixes type 3 and stores context, URL and activity in the slots that the type 3 branch of
        // onServerResult casts back.
        this.type = 3
        this.first = context
        this.second = text
        this.third = activity
    }

    /**
     * Puts the activity in first, where onProductDetailsResponse casts it to FragmentActivity;
     * second and third then carry the product id and the base plan.
     */
    constructor(second: Any?, third: Any?, activity: FragmentActivity, type: Int) {
        this.type = type
        this.second = second
        this.third = third
        this.first = activity
    }

    /**
     * Stores the slots in the order given, so callers must match the casts of the callback they
     * will receive.
     */
    constructor(first: Any?, second: Any?, third: Any?, type: Int) {
        this.type = type
        this.first = first
        this.second = second
        this.third = third
    }

    override fun onServerResult(result: ServerResult?) {
        when(type) {
            3 -> {
                val activity = third as EditProfileActivity
                val context = first as Context
                val url = second as String

                // Progress is hidden before the outcome is checked, so every type 3 path,
                // including a null result, ends the progress display.
                activity.hideProgress()
                if(result != null) {
                    val code = result.httpStatus
                    // Only status 200 counts as success; any other code is logged and sent to
                    // analytics as a source string built from that code.
                    if (code == 200) {
                        logInfo(LoggingTag.PROFILE, "urlSave:complete")
                        Toast.makeText(context, context.getString(2131887092), Toast.LENGTH_SHORT).show()

                        // On success the URL is stored under userProfilePicUrl; apply writes the
                        // change asynchronously.
                        val sp = AppModule.stepCounterSharedPreferences
                        val spe = sp.edit()
                        spe.putString("userProfilePicUrl", url)
                        spe.apply()

                        val bundle = Bundle()
                        bundle.putString("Source", "photoUpdateSucceeded")
                        activity.analytics?.logEvent("DebugEvent", bundle)
                        activity.analytics?.logSimpleEvent("PROFILE_IMAGE_URL_UPLOAD_SUCCEED")
                    } else {
                        val source = MiscUtils.concatIntAndString(code, "statusCode_")
                        logInfo(LoggingTag.PROFILE, "urlSave:failed:$source")

                        val bundle = Bundle()
                        bundle.putString("Source", source)
                        activity.analytics?.logEvent("PROFILE_IMAGE_URL_UPLOAD_FAILED", bundle)
                        Toast.makeText(
                            context,
                            context.getString(2131887091),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                } else {
                    logInfo(LoggingTag.PROFILE, "urlSave:failed:null_response")

                    val bundle = Bundle()
                    bundle.putString("Source", "null_response")
                    activity.analytics?.logEvent("PROFILE_IMAGE_URL_UPLOAD_FAILED", bundle)
                    Toast.makeText(context, context.getString(2131887091), Toast.LENGTH_SHORT).show()
                }
            }
            else -> {
                // Any type other than 3 reads the result as the upload token response: second is
                // the activity and third an optional bitmap.
                val activity = second as EditProfileActivity
                val task = third as Bitmap?
                val context = first as Context
                if(result != null) {
                    val code = result.httpStatus
                    if (code == 200) {
                        // A 200 response with a null body counts as failure and only hides
                        // progress.
                        val tokenResponse = result.result as FileUploadResponse?
                        if (tokenResponse != null) {
                            val tag = LoggingTag.PROFILE
                            logInfo(tag, "jwtRequest:complete")

                            val token = tokenResponse.token
                            if (task != null) {
                                // With both a token and an image, the next upload step is posted
                                // to the UI thread and progress is left showing; every other
                                // outcome hides it.
                                activity.runOnUiThread(TaskRunnable(activity, context, task, token, 1))
                            } else {
                                logInfo(tag, "imageKitPrepare:failed:nullImage")
                                activity.hideProgress()
                            }
                            // The success event is logged even when the bitmap was null.
                            val analytics = activity.analytics
                            if (analytics != null) {
                                analytics.logSimpleEvent("PROFILE_IMAGE_TOKEN_API_SUCCEED")
                            }
                        } else {
                            logInfo(LoggingTag.PROFILE, "jwtRequest:failed:nullTokenBody")
                            activity.hideProgress()
                        }
                    } else {
                        val res = MiscUtils.concatIntAndString(code, "statusCode_")
                        logInfo(LoggingTag.PROFILE, "jwtRequest:failed:$res")
                        val innerBundle = Bundle()
                        innerBundle.putString("Source", res)
                        activity.analytics?.logEvent("PROFILE_IMAGE_TOKEN_API_FAILED", innerBundle)
                        activity.hideProgress()
                    }
                } else {
                    logInfo(LoggingTag.PROFILE, "jwtRequest:failed:null_response")

                    val bundle = Bundle()
                    bundle.putString("Source", "null_response")
                    activity.analytics?.logEvent("PROFILE_IMAGE_TOKEN_API_FAILED", bundle)
                    activity.hideProgress()
                }
            }
        }
    }

    override fun onProductDetailsResponse(billingResult: BillingResult, queryProductDetailsResult: QueryProductDetailsResult) {
        val id = second as String?
        val basePlan = third as String?
        val activity = first as FragmentActivity
        val productDetails = queryProductDetailsResult.productDetailsList

        // Response code 0 is the billing library's OK code. Any other code, or an empty product
        // list, only logs and never launches a flow.
        val errorFlag = billingResult.responseCode != 0
        val isEmpty = productDetails.isEmpty()

        if(errorFlag || isEmpty) {
            val tag = LoggingTag.IAP
            val code = billingResult.responseCode.toBillingErrorName()
            val unfetched = queryProductDetailsResult.unfetchedProductList.size

            // Logs the product id, a readable error name and how many products could not be
            // fetched.
            logInfo(tag, MiscUtils.buildFiveStrings("pd:id:", id, ",code:", code, ",unfetched:").append(unfetched).toString())
            if(errorFlag) {
                logInfo(tag, "Billing Error ".plus(billingResult.responseCode.toBillingErrorName()))
            }
        } else {
            val product = productDetails.firstOrNull()

            if(product == null) {
                logInfo(LoggingTag.IAP, "Product detail is null for product_id $id base_plan $basePlan")
                return
            }
            // The product is stored in builder.a, then the offer token taken from product.a() is
            // set as the default.
            val builder = BillingFlowParams.ProductDetailsParams.Builder()
            builder.a = product

            if(product.a() != null) {
                val offerToken = product.a().d

                if(offerToken != null) {
                    builder.b = offerToken
                }
            }
            // With a base plan, the token is replaced by the one from the first entry of product.h
            // whose a equals basePlan; with no match, the method logs and returns without
            // launching.
            if (basePlan != null) {
                var offerDetails: ProductDetails.SubscriptionOfferDetails? = null
                val matchElements = product.h
                if (matchElements != null) {
                    for (next in matchElements) {
                        if (next.a == basePlan) {
                            offerDetails = next
                            break
                        }
                    }
                }
                if (offerDetails == null) {
                    logInfo(LoggingTag.IAP, "Offer is null for product_id $id base_plan $basePlan")
                    return
                }
                val offerToken = offerDetails.b
                if (TextUtils.isEmpty(offerToken)) {
                    ErrorHelper.throwIllegalArgument("offerToken can not be empty")
                    return
                }
                builder.b = offerToken
            }
            val flowBuilder = BillingFlowParams.Builder()
            val updateParamsBuilder = BillingFlowParams.SubscriptionUpdateParams.Builder()
            // This flag is set before validation, and the check further down reads it back through
            // flowBuilder.b.
            updateParamsBuilder.a = true
            flowBuilder.b = updateParamsBuilder

            if (builder.a == null) {
                com.facebook.f.f("ProductDetails is required for constructing ProductDetailsParams.")
                return
            }
            flowBuilder.a = ArrayList(listOf(BillingFlowParams.ProductDetailsParams(builder)))

            if(flowBuilder.a.isEmpty()) {
                ErrorHelper.throwIllegalArgument("Details of the products must be provided.")
                return
            }
            val components = flowBuilder.a

            if(components != null) {
                for (next in components) {
                    if(next == null) {
                        ErrorHelper.throwIllegalArgument("ProductDetailsParams cannot be null.")
                        return
                    }
                }
            }
            val flowParams = BillingFlowParams()
            val firstParams = flowBuilder.a[0] as BillingFlowParams.ProductDetailsParams
            flowParams.a = firstParams.a.b.optString("packageName").isEmpty().not()

            // No old purchase token/id and no original external transaction id are supplied here.
            val updateBuilder = flowBuilder.b
            // TextUtils.isEmpty(null) is true, so hasOldPurchase stays false and
            // noExternalTransactionId is true. With the update flag set earlier, neither check
            // below stops the flow.
            var hasOldPurchase = false
            if (!TextUtils.isEmpty(null) || !TextUtils.isEmpty(null)) {
                hasOldPurchase = true
            }
            val noExternalTransactionId = TextUtils.isEmpty(null)
            if (hasOldPurchase && !noExternalTransactionId) {
                ErrorHelper.throwIllegalArgument("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.")
                return
            }
            if (!updateBuilder.a && !hasOldPurchase && noExternalTransactionId) {
                ErrorHelper.throwIllegalArgument("Old SKU purchase information(token/id) or original external transaction id must be provided.")
                return
            }
            flowParams.b = BillingFlowParams.SubscriptionUpdateParams()
            flowParams.d = ArrayList()
            val productParams = flowBuilder.a
            flowParams.c = if (productParams != null) zzca.z(productParams) else zzca.A()

            // Launches on the shared billing client with the activity held in the first slot.
            InAppPurchaseManager.billingClient.launchBillingFlow(activity, flowParams)
        }
    }

    /**
     * A supplied cancel runnable takes precedence. Only when first is null are the transition
     * cancelled and the completion runnable run, and both must then be non-null or !! throws
     * NullPointerException.
     */
    override fun onCancel() {
        val cancelRunnable = first as Runnable?
        val transition = second as Transition?
        val completeRunnable = third as Runnable?
        if(cancelRunnable == null) {
            transition!!.cancel()
            completeRunnable!!.run()
        } else {
            cancelRunnable.run()
        }
    }

    /**
     * Runs as a datatransport critical section, passing the context and event to scheduler.d and
     * then the context to scheduler.a, in that order. It always returns null.
     */
    override fun execute(): Any? {
        val scheduler = first as DefaultScheduler
        val transportContext = second as TransportContext
        val event = third as EventInternal
        scheduler.d.B1(transportContext, event)
        scheduler.a.a(transportContext, 1)
        return null
    }

    /**
     * The result argument is ignored; the container is read from the captured task instead.
     */
    override fun onSuccess(result: Any?) {
        val handler = first as RolloutsStateSubscriptionsHandler
        val task = second as Task<ConfigContainer>
        val listener = third as RolloutsStateSubscriber

        // If the task read throws FirebaseRemoteConfigException, it is swallowed and the
        // subscriber is not notified; a null container is skipped too.
        try {
            val container = task.n()

            if (container != null) {
                val state = handler.b.a(container)
                // The state built by handler.b is handed to handler.c wrapped in a
                // RolloutsStateNotifier for the subscriber.
                handler.c.execute(RolloutsStateNotifier(listener, state, 0))
            }
        } catch (e: FirebaseRemoteConfigException) { }
    }

    override fun then(task: Task<Any?>): Any? {
        when(type) {
            1 -> {
                val client = first as ConfigRealtimeHttpClient
                val tokenTask = second as Task<InstallationTokenResult>
                val idTask = third as Task<String>

                // The token task is checked before the id task, so when both fail the error names
                // the auth token and carries the token task's exception.
                if (!tokenTask.r()) {
                    val exception = FirebaseRemoteConfigClientException(
                        "Firebase Installations failed to get installation auth token for config update listener connection.",
                        tokenTask.m()
                    )
                    return Tasks.forException<HttpURLConnection>(exception)
                }
                if (!idTask.r()) {
                    val exception = FirebaseRemoteConfigClientException(
                        "Firebase Installations failed to get installation ID for config update listener connection.",
                        idTask.m()
                    )
                    return Tasks.forException<HttpURLConnection>(exception)
                } else {
                    val connection: HttpURLConnection
                    try {
                        val url = try {
                            URL(client.c())
                        } catch (exception: MalformedURLException) {
                            Log.e("FirebaseRemoteConfig", "URL is malformed")
                            null
                        }
                        // The connection is opened, then passed to client.i with the installation
                        // id and token. An IOException from these steps becomes a failed task that
                        // keeps its cause.
                        connection = url!!.openConnection() as HttpURLConnection
                        val token = (tokenTask.n() as InstallationTokenResult).token
                        val installationId = idTask.n() as String
                        client.i(connection, installationId, token)
                    } catch (exception: IOException) {
                        val failure = FirebaseRemoteConfigClientException("Failed to open HTTP stream connection", exception)
                        return Tasks.forException<HttpURLConnection>(failure)
                    }
                    // On success the task resolves to the prepared connection.
                    return Tasks.forResult(connection)
                }
            }
            else -> {
                    val config = first as FirebaseRemoteConfig
                    val fetchedTask = second as Task<ConfigContainer>
                    val activeTask = third as Task<ConfigContainer>
                    // Returns false when the fetched task fails its check or yields null. It also
                    // returns false when the active container's c equals the fetched one's c.
                    if (fetchedTask.r() && fetchedTask.n() != null) {
                        val container = fetchedTask.n() as ConfigContainer
                        if (activeTask.r()) {
                            val containerTwo = activeTask.n() as ConfigContainer?
                            if(containerTwo != null && container.c.equals(containerTwo.c)) {
                                return Tasks.forResult(false)
                            }
                        }
                        // Otherwise chains config.e.d on the fetched container and continues on
                        // config.c with a RemoteConfigActivator for this config.
                        return config.e.d(container).j(config.c, RemoteConfigActivator(config))
                    } else {
                        return Tasks.forResult(false)
                    }
            }
        }
    }

}
