/*
 * Handles a menu item click by passing the PendingIntent of the stored RemoteAction to
 * TextClassificationHelperApi28.a. It then returns true, marking the click as consumed; the
 * clicked item itself is not used.
 */
package unnamed;

import android.app.RemoteAction;
import android.view.MenuItem;

import androidx.compose.foundation.text.contextmenu.internal.TextClassificationHelperApi28;

public final class RemoteActionClickListener implements MenuItem.OnMenuItemClickListener {
    public final RemoteAction action;

    public RemoteActionClickListener(RemoteAction action) {
        this.action = action;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        TextClassificationHelperApi28.a(this.action.getActionIntent());
        return true;
    }
}
