/*
 * Records into a shared AtomicBoolean whether the IME inset type is in the controllable mask,
 * overwriting the value on each callback.
 */
package unnamed;

import android.view.WindowInsetsController;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ImeVisibilityListener implements WindowInsetsController.OnControllableInsetsChangedListener {
    public final AtomicBoolean imeVisible;

    public ImeVisibilityListener(AtomicBoolean imeVisible) {
        this.imeVisible = imeVisible;
    }

    @Override
    public final void onControllableInsetsChanged(WindowInsetsController controller, int typeMask) {
        // 8 is WindowInsets.Type.ime()
        boolean imeControllable = (typeMask & 8) != 0;
        // The AtomicBoolean comes from the creator, so other threads can read the latest result
        // without locking.
        this.imeVisible.set(imeControllable);
    }
}
