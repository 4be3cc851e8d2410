/*
 * Adapts a Kotlin no-argument function to the platform OnBackInvokedCallback, so each back
 * invocation runs the captured function once. Mode 0 skips the call when the function is null; any
 * other mode calls it directly, so a null function there throws NullPointerException.
 */
package unnamed;

import android.window.OnBackInvokedCallback;

import kotlin.jvm.functions.Function0;

public final class BackInvokedCallbackAdapter implements OnBackInvokedCallback {
    public final Function0 callback;
    // 0 tolerates a missing callback, anything else invokes it directly
    public final int mode;

    public BackInvokedCallbackAdapter(int mode, Function0 callback) {
        this.mode = mode;
        this.callback = callback;
    }

    public final void onBackInvoked() {
        switch (this.mode) {
            case 0:
                Function0 function0 = this.callback;
                if (function0 != null) {
                    function0.invoke();
                    break;
                }
                break;
            default:
                this.callback.invoke();
                break;
        }
    }
}
