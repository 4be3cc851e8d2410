package unnamed;

import android.content.Context;

import com.daltedex.stepup.utlities.ContextExtensionsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Function1 that takes a String message. Both modes copy it to the clipboard through the stored
 * context and return Unit.
 */
public final class ContextMessageAction implements Function1 {
    public final int mode;
    public final Context context;

    public ContextMessageAction(Context context, int mode) {
        this.mode = mode;
        this.context = context;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit result = Unit.INSTANCE;
        Context context = this.context;
        String message = (String) obj;
        switch (this.mode) {
            case 0:
                // A null message throws NullPointerException here, before anything is copied.
                message.getClass();
                ContextExtensionsKt.copyToClipboard(context, message);
                return result;
            default:
                message.getClass();
                ContextExtensionsKt.copyToClipboard(context, message);
                return result;
        }
    }
}
