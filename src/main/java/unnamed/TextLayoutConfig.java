/*
 * Calls setUseBoundsForWidth(false) on a StaticLayout.Builder supplied by the caller.
 */
package unnamed;

import android.text.StaticLayout;

public abstract class TextLayoutConfig {
    public static void disableBoundsForWidth(StaticLayout.Builder builder) {
        builder.setUseBoundsForWidth(false);
    }
}
