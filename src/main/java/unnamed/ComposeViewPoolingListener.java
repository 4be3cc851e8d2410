/*
 * Ties a Compose view to a pooling container: when the container releases the view for good, the
 * view's composition is disposed.
 */
package unnamed;

import androidx.compose.ui.platform.AbstractComposeView;
import androidx.customview.poolingcontainer.PoolingContainerListener;

public final class ComposeViewPoolingListener implements PoolingContainerListener {
    public final AbstractComposeView view;

    public ComposeViewPoolingListener(AbstractComposeView abstractComposeView) {
        this.view = abstractComposeView;
    }

    @Override
    public final void onRelease() {
        // Frees the composition, and the view builds a fresh one if it is attached again.
        this.view.disposeComposition();
    }
}
