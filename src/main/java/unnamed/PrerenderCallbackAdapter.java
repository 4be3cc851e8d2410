/*
 * Adapts a platform ValueCallback to a PrerenderOperationCallback, with the mode deciding how each
 * received value is handled. Modes 1 and 3 and above wrap the value in a PrerenderException as its
 * cause and report it through onError. Modes 0 and 2 forward nothing.
 */
package unnamed;

import android.webkit.ValueCallback;

import androidx.webkit.PrerenderException;
import androidx.webkit.PrerenderOperationCallback;

public final class PrerenderCallbackAdapter implements ValueCallback {
    public final PrerenderOperationCallback callback;
    public final int mode;

    public PrerenderCallbackAdapter(PrerenderOperationCallback prerenderOperationCallback, int mode) {
        this.mode = mode;
        this.callback = prerenderOperationCallback;
    }

    @Override
    public final void onReceiveValue(Object value) {
        switch (this.mode) {
            case 0:
                // The only effect here is getClass on callback, which throws NullPointerException
                // when callback is null.
                this.callback.getClass();
                break;
            case 1:
                // The value must be a Throwable or null, otherwise the cast throws
                // ClassCastException before onError is reached.
                this.callback.onError(new PrerenderException("Prerender operation failed", (Throwable) value));
                break;
            case 2:
                this.callback.getClass();
                break;
            default:
                this.callback.onError(new PrerenderException("Prerender operation failed", (Throwable) value));
                break;
        }
    }
}
