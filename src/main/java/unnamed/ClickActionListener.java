/*
 * Click listener that, for either value of action, reads the a field of its dy owner and invokes
 * it when it is non-null. When that field is null, the click is a no-op.
 */
package unnamed;

import ads_mobile_sdk.cy0;
import ads_mobile_sdk.dy;

import android.view.View;

public final class ClickActionListener implements View.OnClickListener {
    /**
     * Selects the switch branch; 0 and every other value run the same steps.
     */
    public final int action;
    public final dy owner;

    public ClickActionListener(dy owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onClick(View it) {
        dy owner = this.owner;
        switch (this.action) {
            case 0: {
                int i = dy.c;
                cy0 listener = owner.a;
                if (listener != null) {
                    listener.invoke();
                    return;
                }
                return;
            }
            default: {
                int i2 = dy.c;
                cy0 listener = owner.a;
                if (listener != null) {
                    listener.invoke();
                    return;
                }
                return;
            }
        }
    }
}
