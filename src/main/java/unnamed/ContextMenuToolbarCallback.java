/*
 * Serves four different callbacks from one Function1 class, picking the behavior by kind, and all
 * of them act on the same AndroidTextContextMenuToolbarProvider. Kind 0 runs a given action on the
 * thread of the provider's view, and kinds 1 and 2 invalidate the provider's ActionMode or its
 * content rect. Any other kind calls provider.e.f() and returns an object built around the
 * provider for a DisposableEffect.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.ActionMode;
import android.view.View;

import androidx.compose.foundation.text.contextmenu.internal.AndroidTextContextMenuToolbarProvider;
import androidx.compose.foundation.text.contextmenu.internal.AndroidTextContextMenuToolbarProvider_androidKt$platformTextContextMenuToolbarProvider$lambda$10$lambda$9$$inlined$onDispose$1;
import androidx.compose.runtime.DisposableEffectScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ContextMenuToolbarCallback implements Function1 {

    public final int kind;
    public final AndroidTextContextMenuToolbarProvider provider;

    public ContextMenuToolbarCallback(AndroidTextContextMenuToolbarProvider provider, int t) {
        this.kind = t;
        this.provider = provider;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0: {
                // Runs the action directly on the view's thread, otherwise posts it there.
                Function0 function0 = (Function0) obj;
                View view = provider.a;
                Handler handler = view.getHandler();
                Looper looper = handler != null ? handler.getLooper() : null;
                // When the view has no handler and the calling thread has no looper, both sides
                // are null, so the action runs directly.
                if (looper == Looper.myLooper()) {
                    function0.invoke();
                } else {
                    // The handler is read again; if it is null at this point, the action is
                    // dropped without running.
                    Handler handler2 = view.getHandler();
                    if (handler2 != null) {
                        handler2.post(new ActionRunnable(3, function0));
                    }
                }
                return Unit.INSTANCE;
            }
            case 1: {
                ActionMode actionMode = provider.h;
                // With no ActionMode present there is nothing to refresh, and Unit is returned
                // either way.
                if (actionMode != null) {
                    actionMode.invalidate();
                }
                return Unit.INSTANCE;
            }
            case 2: {
                ActionMode actionMode2 = provider.h;
                if (actionMode2 != null) {
                    actionMode2.invalidateContentRect();
                }
                return Unit.INSTANCE;
            }
            default: {
                DisposableEffectScope scope = (DisposableEffectScope) obj;
                provider.e.f();
                return new AndroidTextContextMenuToolbarProvider_androidKt$platformTextContextMenuToolbarProvider$lambda$10$lambda$9$$inlined$onDispose$1(provider);
            }
        }
    }
}
