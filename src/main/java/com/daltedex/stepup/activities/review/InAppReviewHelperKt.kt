/*
 * Consumes the pending review request stored by InAppReviewHelper.triggerInAppPopupRequest and
 * hands it to the Play Core ReviewManager. Collection runs only while the activity is resumed,
 * skips null values and keeps the last of any requests that arrive within 2.5 seconds. After it
 * attaches the success and failure listeners to the review-flow task, it clears the shared flow so
 * the same request is not launched twice.
 */
@file:JvmName("InAppReviewHelperKt")

package com.daltedex.stepup.activities.review

import android.content.Context

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import com.google.android.play.core.review.ReviewManagerFactory
import com.daltedex.stepup.AppModule
import com.daltedex.stepup.activities.logs.LoggingTag
import com.daltedex.stepup.core.launchWithDispatcher
import com.daltedex.stepup.core.logError
import com.daltedex.stepup.core.logInfo
import com.daltedex.stepup.utlities.throttleLast

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull

import unnamed.InAppReviewFailureListener
import unnamed.LaunchReviewFlowListener
import unnamed.InAppReviewShownCallback
import unnamed.SwitchFunction
import unnamed.logWithTag

/**
 * While the activity is resumed, launches the in-app review popup for each request stored in [InAppReviewHelper.requestFlow]
 */
fun subscribeInAppReviewPopupRequest(activity: AppCompatActivity) {
    activity.lifecycleScope.launchWithDispatcher(
        {
            // Collection stops when the activity drops below RESUMED and restarts when it resumes;
            // because the flow keeps its value, a request stored while paused is launched after
            // the next resume.
            activity.repeatOnLifecycle(Lifecycle.State.RESUMED) {

                InAppReviewHelper.requestFlow
                    .filterNotNull() //if value null do nothing
                    .throttleLast(2500) //if several requests arrive within 2.5 seconds only the last one is used
                    .collectLatest { request ->
                        if (AppModule.isFeatureEnabled) {
                            logWithTag("D:","subscribeInAppReviewPopupRequest:${request.tier}:${request.reason}", LoggingTag.IAR)
                        }

                        if (AppModule.isFeatureEnabled) {
                            logWithTag("D:","launchInAppReview:${request.tier}:${request.reason}", LoggingTag.IAR)
                        }
                        val successCallback = InAppReviewShownCallback(request, 24)
                        val failureCallback = SwitchFunction(25)
                        try {
                            logInfo(LoggingTag.IAR, "In-app review: Using real ReviewManager (release build)")
                            // Falls back to the activity itself when no application context is
                            // returned.
                            val context: Context = activity.applicationContext ?: activity
                            val reviewManager = ReviewManagerFactory.create(context)
                            // The result of requestReviewFlow arrives through the listeners
                            // attached below, not from this call.
                            val task = reviewManager.requestReviewFlow()
                            task.addOnSuccessListener(LaunchReviewFlowListener(reviewManager, activity, failureCallback, successCallback))
                            task.addOnFailureListener(InAppReviewFailureListener(failureCallback, 0))
                        } catch (e: Exception) {
                            logInfo(LoggingTag.IAR, "In-app review: launch encountered exception: ${e.message}")
                            // Errors thrown while creating the manager or attaching the listeners
                            // go to the same failure callback that the task's listeners receive.
                            failureCallback.invoke(e)
                        }

                        //reset it back to null so that if triggered again it isn't still using the old value
                        InAppReviewHelper.requestFlow.value = null
                    }
            }
        },
        { e -> logError(LoggingTag.IAR, e, "subscribeInAppReviewPopupRequest") },
        Dispatchers.Main
    )
}
