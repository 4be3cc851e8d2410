/*
 * Adapts differently typed inputs to one untyped callback, with caseId, fixed at construction,
 * choosing the branch. Each branch casts p1 to the type it expects, so a mismatched argument
 * throws ClassCastException before callback runs. Most branches forward a value and return Unit.
 * Cases 2, 10, 16 and the default instead return what they build or what callback returns. Any
 * caseId outside 0 to 16 falls to the default, which expects a Long.
 */
package unnamed

import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.platform.InspectorInfo
import androidx.core.content.edit
import coil.compose.AsyncImagePainter
import com.daltedex.stepup.activities.logs.LoggingTag
import com.daltedex.stepup.chat.attachment.prepare.PickedImage
import com.daltedex.stepup.core.logToCrashlytics
import com.daltedex.stepup.fragments.subscription.SubscriptionTypes
import com.daltedex.stepup.network.beans.ErrorCode
import com.daltedex.stepup.repositories.PhoneRecordingApiRepository
import com.daltedex.stepup.utlities.DeviceUtils
import kotlinx.coroutines.TimeoutCancellationException

class SwitchingCallback2(
    val caseId: Int,
    val callback: (Any?) -> Any?,
): (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? =
        when (caseId) {
            0 -> {
                // A null image skips callback but still yields Unit.
                val img = p1 as PickedImage?
                if (img != null) {
                    callback(img)
                }
                Unit
            }

            1 -> {
                // Shorter strings pass whole, so a 40-character summary reaches callback
                // unchanged.
                val summary = p1 as String
                // The callback receives the first 150 characters, not the raw summary.
                callback(summary.take(150))
                Unit
            }
            2 -> {
                // Keeps the mapped exception only if it still carries the original message
                val throwable = p1 as Throwable
                // Any exception from callback or from the cast yields null. With throwable =
                // IllegalStateException("x"), a result whose message is "x" or
                // "java.lang.IllegalStateException: x" is returned, and any other message gives
                // null.
                runCatching { callback(throwable) as Throwable }.fold(
                    onSuccess = { unwrapped ->
                        if (throwable.message == unwrapped.message ||
                            unwrapped.message == throwable.toString()
                        ) unwrapped else null
                    },
                    onFailure = { null },
                ) as Any?
            }
            3, 4, 6 -> {
                callback(p1 as Boolean)
                Unit
            }
            5 -> {
                val inputTextValue = p1 as String
                callback(inputTextValue)
                Unit
            }
            7 -> {
                // Cases 7 to 9 ignore the state's contents: Loading sends true, while Success and
                // Error both send false.
                p1 as AsyncImagePainter.State.Loading
                callback(true)
                Unit
            }
            8 -> {
                p1 as AsyncImagePainter.State.Success
                callback(false)
                Unit
            }
            9 -> {
                p1 as AsyncImagePainter.State.Error
                callback(false)
                Unit
            }
            // A null from callback becomes a failure carrying ErrorCode.Failed, and any other
            // value is wrapped as a success, so the caller gets a Result either way.
            10 -> {
                // Klipy / GIF search
                callback(p1)?.let { results ->
                    com.daltedex.stepup.network.beans.Result.success(results)
                } ?: com.daltedex.stepup.network.beans.Result.failure<Any>(
                    ErrorCode.Failed(
                        "Klipy: unexpected response",
                    ),
                )
            }
            11 -> {
                val focus = (p1 as FocusState).isFocused
                callback(focus)
                Unit
            }
            12 -> {
                p1 as InspectorInfo
                throw NullPointerException()
            }
            13, 14, 15 -> {
                callback(p1 as SubscriptionTypes)
                Unit
            }
            16 -> {
                val error = p1 as Exception
                // Only a TimeoutCancellationException on a device for which DeviceUtils.isDevice()
                // is true updates the preferences; every other error goes straight to callback.
                if (error is TimeoutCancellationException && DeviceUtils.isDevice()) {
                    // The count defaults to 0 when absent. A stored 2 is written back as 3,
                    // together with the current time, and 3 is logged.
                    val huaweiHonorPhoneStepsTimeoutFailureCount =
                        PhoneRecordingApiRepository.stepCounterSharedPreferences.getInt(
                            "HuaweiHonorPhoneStepTimeoutFailureCount",
                            0,
                        )
                    PhoneRecordingApiRepository.stepCounterSharedPreferences.edit {
                        // increment count by 1 and save it back to the shared preferences
                        putInt(
                            "HuaweiHonorPhoneStepTimeoutFailureCount",
                            huaweiHonorPhoneStepsTimeoutFailureCount + 1,
                        )
                        putLong(
                            "HuaweiHonorLastTimeoutTimestamp",
                            System.currentTimeMillis(),
                        )
                        apply()
                    }

                    logToCrashlytics(
                        LoggingTag.STEPS_TRACKING,
                        "fetchStepDataFromFitnessApi:" +
                                "Timeout for Huawei/Honor device. Failure count: " +
                                "${huaweiHonorPhoneStepsTimeoutFailureCount + 1}"
                    )
                }
                // callback receives the error in every case, after any preference update, and its
                // result is returned.
                callback(error)
            }
            else -> {
                callback(p1 as Long)
            }
        }
}
