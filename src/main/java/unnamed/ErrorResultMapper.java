/*
 * Turns a failed network call, given as an exception, the raw error body and a nullable HTTP
 * status, into a failure Result. The error code and message depend on the type fixed at
 * construction, and some types log the failure first. Type 14 is different: it acts as a Compose
 * measure policy that lays one child out at its own size. Each invoke casts its three arguments to
 * the types its branch expects, so callers must pass arguments that match the chosen type.
 */
package unnamed;

import androidx.compose.material3.SliderDefaults;
import androidx.compose.material3.SliderKt;
import androidx.compose.ui.layout.Measurable;
import androidx.compose.ui.layout.MeasureScope;
import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.unit.Constraints;

import com.daltedex.stepup.activities.logs.LoggingTag;
import com.daltedex.stepup.core.ExceptionExtKt;
import com.daltedex.stepup.core.LoggingExtensionsKt;
import com.daltedex.stepup.network.beans.ErrorCode;
import com.daltedex.stepup.network.beans.ErrorResponse;
import com.daltedex.stepup.network.beans.Result;
import com.daltedex.stepup.repositories.EmailLoginRepository;
import com.daltedex.stepup.user.UserRepository;

import java.net.UnknownHostException;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function3;

public final class ErrorResultMapper implements Function3 {
    public final int type;

    public ErrorResultMapper(int type) {
        this.type = type;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        String empty = "";
        switch (this.type) {
            // Types 0, 1 and 2 behave identically, forwarding all three values to
            // EmailLoginRepository.toFailureResult.
            case 0: {
                Exception exception = (Exception) obj;
                String errorBody = (String) obj2;
                Integer httpCode = (Integer) obj3;
                return EmailLoginRepository.toFailureResult(exception, errorBody, httpCode);
            }
            case 1: {
                Exception exception = (Exception) obj;
                String errorBody = (String) obj2;
                Integer httpCode = (Integer) obj3;
                return EmailLoginRepository.toFailureResult(exception, errorBody, httpCode);
            }
            case 2: {
                Exception exception = (Exception) obj;
                String errorBody = (String) obj2;
                Integer httpCode = (Integer) obj3;
                return EmailLoginRepository.toFailureResult(exception, errorBody, httpCode);
            }
            case 3: {
                Exception exception = (Exception) obj;
                String errorBody = (String) obj2;
                Integer httpCode = (Integer) obj3;
                Result resultFailure;
                // A 409 status is reported as HideMigrationInProgress. Any other status, including
                // a null one, becomes a Failed code carrying the status and text such as
                // migrateHiddenUsers:500:busy, and a null status prints as the word null.
                if (httpCode != null && httpCode.intValue() == 409) {
                    resultFailure = Result.Companion.failure(ErrorCode.HideMigrationInProgress.INSTANCE, exception);
                } else {
                    Result.Companion companion = Result.Companion;
                    String message = "migrateHiddenUsers:" + httpCode + ":" + errorBody;
                    resultFailure = companion.failure(new ErrorCode.Failed(message, httpCode), exception);
                }
                return resultFailure;
            }
            case 4: {
                Exception exception = (Exception) obj;
                String errorBody = (String) obj2;
                Integer httpCode = (Integer) obj3;
                Result.Companion companion = Result.Companion;
                // For status 404 and body "missing" the text is 404:missing; the status is passed
                // to Failed only inside the text, with null where other cases pass httpCode.
                String message = httpCode + ":" + errorBody;
                return companion.failure(new ErrorCode.Failed(message, null, 2, null), exception);
            }
            case 5: {
                Exception failureFactory = (Exception) obj;
                String errorBody = (String) obj2;
                Integer httpCode = (Integer) obj3;
                // The same text is logged under the chat tag and stored in the Failed code
                // together with the status, so the log and the result read alike; types 6 and 7
                // follow the same pattern with their own prefixes.
                String message = "Group:sendTextMessage httpCode:" + httpCode + " errorBody:" + errorBody;
                LoggingExtensionsKt.logError(LoggingTag.CHAT, failureFactory, message);
                Result.Companion companion = Result.Companion;
                return companion.failure(new ErrorCode.Failed(message, httpCode), failureFactory);
            }
            case 6: {
                Exception failureFactory = (Exception) obj;
                String errorBody = (String) obj2;
                Integer httpCode = (Integer) obj3;
                String message = "Group:sendWithAttachment httpCode:" + httpCode + " errorBody:" + errorBody;
                LoggingExtensionsKt.logError(LoggingTag.CHAT, failureFactory, message);
                Result.Companion companion = Result.Companion;
                return companion.failure(new ErrorCode.Failed(message, httpCode), failureFactory);
            }
            case 7: {
                Exception failureFactory = (Exception) obj;
                String errorStringValue = (String) obj2;
                Integer httpCodeValue = (Integer) obj3;
                String message = "Group:sendWithKlipyGif httpCode:" + httpCodeValue + " errorBody:" + errorStringValue;
                LoggingExtensionsKt.logError(LoggingTag.CHAT, failureFactory, message);
                Result.Companion companion = Result.Companion;
                return companion.failure(new ErrorCode.Failed(message, httpCodeValue), failureFactory);
            }
            case 8: {
                Exception exception = (Exception) obj;
                String errorBody = (String) obj2;
                Integer httpCode = (Integer) obj3;
                Result.Companion companion = Result.Companion;
                // Both possible nulls are replaced with empty text, so neither adds the word null.
                // With status 500, no body and exception message timeout, the text is
                // fetchMonthlyRecapStats failed (http=500):  timeout, with two spaces.
                String errorMessage = errorBody == null ? "" : errorBody;
                String exceptionMessage = exception.getMessage();
                if (exceptionMessage == null) {
                    exceptionMessage = empty;
                }
                String message = "fetchMonthlyRecapStats failed (http=" + httpCode + "): " + errorMessage + " " + exceptionMessage;
                return companion.failure(new ErrorCode.Failed(message, httpCode), exception);
            }
            case 9: {
                Exception exception = (Exception) obj;
                String errorBody = (String) obj2;
                Integer httpCode = (Integer) obj3;
                Result.Companion companion = Result.Companion;
                String message = MiscUtils.concat("Failed to fetch inbox messages: ", exception.getMessage());
                ErrorCode.Failed failed = new ErrorCode.Failed(message, null, 2, null);
                // Unlike the other branches, the failure here is built from an ErrorResponse that
                // wraps the code and the exception.
                return companion.failure(new ErrorResponse(failed, exception));
            }
            case 10: {
                Exception exception = (Exception) obj;
                String errorBody = (String) obj2;
                Integer httpCode = (Integer) obj3;
                ErrorCode code;
                // An UnknownHostException, thrown when a host name cannot be resolved, is reported
                // as NoInternet. Every other exception becomes Failed with the status and its
                // message, or empty text when it has none.
                if (exception instanceof UnknownHostException) {
                    code = ErrorCode.NoInternet.INSTANCE;
                } else {
                    String message = exception.getMessage();
                    code = new ErrorCode.Failed(message == null ? empty : message, httpCode);
                }
                return Result.Companion.failure(code, exception);
            }
            case 11: {
                Exception exception = (Exception) obj;
                String errorBody = (String) obj2;
                Integer httpCode = (Integer) obj3;
                Result.Companion companion = Result.Companion;
                String message = exception.getMessage();
                // A missing exception message becomes empty text, so Failed always gets non-null
                // text here.
                if (message == null) {
                    message = "";
                }
                return companion.failure(new ErrorCode.Failed(message, httpCode), exception);
            }
            case 12: {
                Exception exception = (Exception) obj;
                String responseErrorBody = (String) obj2;
                Integer httpCodeNullable = (Integer) obj3;
                Result.Companion companion = Result.Companion;
                // The text is built from the prefix, the exception message, the body and finally
                // the status. Only the error code is passed to failure, so the exception itself is
                // not attached to this result.
                String message = MiscUtils.builderOf("ChatPreview failed ", exception.getMessage(), ":", responseErrorBody, ":").append(httpCodeNullable).toString();
                return companion.failure(new ErrorCode.Failed(message, null, 2, null));
            }
            case 13: {
                Exception exception = (Exception) obj;
                String errorBody = (String) obj2;
                Integer httpCode = (Integer) obj3;
                // The log line includes the body, but the returned text carries only the status,
                // e.g. updateStreakMode failed: 503.
                LoggingExtensionsKt.logError(LoggingTag.APP, exception, "updateStreakMode failed: " + httpCode + ": " + errorBody);
                Result.Companion companion = Result.Companion;
                String message = "updateStreakMode failed: " + httpCode;
                return companion.failure(new ErrorCode.Failed(message, null, 2, null), exception);
            }
            case 14: {
                MeasureScope MeasuredPolicy = (MeasureScope) obj;
                Measurable measurable = (Measurable) obj2;
                long j = ((Constraints) obj3).a;
                SliderDefaults sliderDefaults = SliderDefaults.INSTANCE;
                Placeable placeable = measurable.C(j);
                int height = placeable.b;
                // Integer division rounds down, so a child 48 pixels tall reports 24 and one 47
                // pixels tall reports 23 under the SliderKt.f key passed to layout.
                int halfHeight = height / 2;
                int width = placeable.a;
                // The layout takes exactly the child's measured width and height; the last
                // argument is the placement block, here a PlacementLambda built around the
                // measured placeable.
                return MeasuredPolicy.layout(width, height, MapsKt.mapOf(new Pair(SliderKt.f, Integer.valueOf(halfHeight))), new PlacementLambda(placeable, 10));
            }
            default: {
                Exception exception = (Exception) obj;
                String errorBody = (String) obj2;
                Integer httpCode = (Integer) obj3;
                UserRepository userRepository = UserRepository.shared;
                // Logging happens only when isReportable accepts the exception. The failure Result
                // is returned either way, with text such as Goal update failed with HTTP code: 500
                // and no body.
                if (ExceptionExtKt.isReportable(exception)) {
                    LoggingTag tag = LoggingTag.APP;
                    LoggingExtensionsKt.logMessage(tag, "Goal update failed with code: " + httpCode + ", error: " + errorBody);
                    LoggingExtensionsKt.logException(tag, exception, "Failed to update goal", true, null);
                }
                Result.Companion companion = Result.Companion;
                String message = "Goal update failed with HTTP code: " + httpCode;
                return companion.failure(new ErrorCode.Failed(message, null, 2, null), exception);
            }
        }
    }
}
