/*
 * Groups static pass-throughs to Android platform methods that were added in API level 34. A call
 * therefore fails at run time on an older device, and none of the methods adds logic of its own.
 */
package unnamed;

import android.health.connect.HealthConnectException;
import android.view.View;
import android.view.inputmethod.CursorAnchorInfo;
import android.view.inputmethod.InputMethodManager;

public abstract class InputCompatHelper {

    /**
     * The four floats go in order as the left, top, right and bottom of one visible line.
     */
    public static void addLineBounds(final CursorAnchorInfo.Builder cursorAnchorInfo$Builder, final float n, final float n2, final float n3, final float n4) {
        cursorAnchorInfo$Builder.addVisibleLineBounds(n, n2, n3, n4);
    }

    public static void acceptStylusHandwritingDelegation(final InputMethodManager inputMethodManager, final View view) {
        inputMethodManager.acceptStylusHandwritingDelegation(view);
    }

    public static int getErrorCode(final HealthConnectException ex) {
        return ex.getErrorCode();
    }

    /**
     * Returns the platform exception message, which may be null.
     */
    public static String getMessage(final HealthConnectException ex) {
        return ex.getMessage();
    }
}
