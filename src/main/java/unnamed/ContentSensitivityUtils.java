/*
 * Marks a view's content as sensitive (1), or returns it to the platform's automatic mode (0),
 * through View.setContentSensitivity.
 */
package unnamed;

import android.view.View;

public abstract class ContentSensitivityUtils {
    public static void enableContentSensitivity(View view) {
        view.setContentSensitivity(1);
    }

    public static void disableContentSensitivity(View view) {
        view.setContentSensitivity(0);
    }
}
