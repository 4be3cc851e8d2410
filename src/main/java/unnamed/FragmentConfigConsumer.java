/*
 * Implements a Consumer that forwards platform change events to a target chosen by mode. Modes 0
 * to 3 relay configuration, memory-trim, multi-window and picture-in-picture changes to a
 * FragmentManager. Any other mode pushes window layout updates into a coroutine channel. Each
 * FragmentManager branch acts only when O() on the manager returns true, and passes false as its
 * boolean argument.
 */
package unnamed;

import android.content.res.Configuration;

import androidx.core.app.MultiWindowModeChangedInfo;
import androidx.core.app.PictureInPictureModeChangedInfo;
import androidx.core.util.Consumer;
import androidx.fragment.app.FragmentManager;
import androidx.window.layout.WindowLayoutInfo;

import kotlinx.coroutines.channels.BufferedChannel;
import kotlinx.coroutines.channels.SendChannel;

public final class FragmentConfigConsumer implements Consumer {
    public final int mode;
    public final Object target;

    public FragmentConfigConsumer(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override // androidx.core.util.Consumer
    public final void accept(Object value) {
        switch (this.mode) {
            case 0:
                FragmentManager configManager = (FragmentManager) this.target;
                Configuration configuration = (Configuration) value;
                // When O() is false the configuration is dropped, not queued.
                if (configManager.O()) {
                    configManager.j(false, configuration);
                }
                return;
            case 1:
                FragmentManager memoryManager = (FragmentManager) this.target;
                Integer level = (Integer) value;
                // 80 is ComponentCallbacks2.TRIM_MEMORY_COMPLETE
                if (memoryManager.O() && level.intValue() == 80) {
                    // Only level 80 gets through, e.g. a level of 60 returns without calling n.
                    memoryManager.n(false);
                    return;
                }
                return;
            case 2:
                FragmentManager multiWindowManager = (FragmentManager) this.target;
                MultiWindowModeChangedInfo multiWindowInfo = (MultiWindowModeChangedInfo) value;
                if (multiWindowManager.O()) {
                    // Forwards the info's a field along with false.
                    multiWindowManager.o(multiWindowInfo.a, false);
                }
                return;
            case 3:
                FragmentManager pictureInPictureManager = (FragmentManager) this.target;
                PictureInPictureModeChangedInfo pictureInPictureInfo = (PictureInPictureModeChangedInfo) value;
                if (pictureInPictureManager.O()) {
                    // Forwards the info's a field along with false, like the multi-window branch.
                    pictureInPictureManager.t(pictureInPictureInfo.a, false);
                }
                return;
            default:
                SendChannel channel = (BufferedChannel) this.target;
                WindowLayoutInfo layoutInfo = (WindowLayoutInfo) value;
                // A null layout info throws NullPointerException here, before anything reaches the
                // channel.
                layoutInfo.getClass();
                channel.y(layoutInfo);
                return;
        }
    }
}
