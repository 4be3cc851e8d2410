/*
 * Logs failures of in-app review tasks under LoggingTag.IAR, then forwards the exception to a
 * FailureCallback. Mode 0 logs a request-error message, and any other mode logs a flow-failed
 * message. Both branches log first and then pass the same exception to onResult.
 */
package unnamed;

import com.google.android.gms.tasks.OnFailureListener;
import com.daltedex.stepup.activities.logs.LoggingTag;
import com.daltedex.stepup.core.LoggingExtensionsKt;

// Failure listener for in-app review tasks
// Mode 0: review request failure
// Otherwise: review flow failure
public final class InAppReviewFailureListener implements OnFailureListener {
   public final int mode;
   public final FailureCallback onResult;

   /**
    * The mode comes second in the constructor although it is assigned first.
    */
   public InAppReviewFailureListener(FailureCallback onResult, int mode) {
      super();
      this.mode = mode;
      this.onResult = onResult;
   }

   @Override
   public void onFailure(Exception exception) {
      switch (this.mode) {
         case 0 -> {
            LoggingTag tag = LoggingTag.IAR;
            StringBuilder builder = new StringBuilder("In-app review: request encountered error: ");
            // getMessage may return null, in which case StringBuilder.append writes the text null
            // into the log line.
            String message = exception.getMessage();
            String logMessage = builder.append(message).toString();
            LoggingExtensionsKt.logInfo(tag, logMessage);
            // Runs only after logging, so an exception from logInfo would keep the callback from
            // being called.
            this.onResult.invoke(exception);
         }
         default -> {
            LoggingTag tag = LoggingTag.IAR;
            StringBuilder builder = new StringBuilder("In-app review: flow failed: ");
            String message = exception.getMessage();
            String logMessage = builder.append(message).toString();
            LoggingExtensionsKt.logInfo(tag, logMessage);
            this.onResult.invoke(exception);
         }
      }
   }
}
