/*
 * Static one-call wrappers: SearchBar handwriting offsets, a new topics request builder, and
 * ActivityOptions that allow background activity starts from a pending intent.
 */
package unnamed;

import android.adservices.topics.GetTopicsRequest;
import android.app.ActivityOptions;

import com.google.android.material.search.SearchBar;

public abstract class ActivityHelpers {
    public static void setHandwritingOffsets(SearchBar v, float x, float y) {
        // x becomes the left offset and y the right one; the top and bottom offsets stay 0.
        v.setHandwritingBoundsOffsets(x, 0f, y, 0f);
    }

    public static GetTopicsRequest.Builder newTopicsRequestBuilder() {
        return new GetTopicsRequest.Builder();
    }

    public static ActivityOptions setBackgroundStartMode(ActivityOptions options) {
        return options.setPendingIntentBackgroundActivityStartMode(ActivityOptions.MODE_BACKGROUND_ACTIVITY_START_ALLOWED);
    }
}
