/*
 * Menu click handler for a text classification. On click it wraps the classification's intent in
 * an immutable, update-current PendingIntent for an activity and passes that to
 * TextClassificationHelperApi28.a.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.view.MenuItem;
import android.view.textclassifier.TextClassification;

import androidx.compose.foundation.text.contextmenu.internal.TextClassificationHelperApi28;

public final class TextClassificationClickListener implements MenuItem.OnMenuItemClickListener {
    public final Context context;
    public final TextClassification classification;

    public TextClassificationClickListener(Context context, TextClassification textClassification) {
        this.context = context;
        this.classification = textClassification;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        TextClassification textClassification = this.classification;
        String text = textClassification.getText();
        // Deriving the request code from the text gives different texts separate PendingIntents,
        // while the same text reuses and updates one. Null text uses 0, and texts whose hashes
        // collide share a slot.
        int requestCode = text != null ? text.hashCode() : 0;
        Intent intent = textClassification.getIntent();
        // 201326592 = FLAG_IMMUTABLE | FLAG_UPDATE_CURRENT
        TextClassificationHelperApi28.a(PendingIntent.getActivity(this.context, requestCode, intent, 201326592));
        // Returning true reports the click as handled, so no further handling runs for it.
        return true;
    }
}
