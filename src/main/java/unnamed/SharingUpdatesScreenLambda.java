/*
 * Captures every argument of one SharingUpdatesScreen call and replays that call with whatever
 * Composer it is given. The constructor stores twenty-four values, and invoke forwards them in the
 * same order. Both must therefore change together with the callee's signature. Only the two
 * changed-flag words are adjusted on the way.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.daltedex.stepup.recap.sharing.SharingCanvasCapture;
import com.daltedex.stepup.recap.sharing.SharingUiState;
import com.daltedex.stepup.recap.sharing.SharingUpdatesScreenComposeKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SharingUpdatesScreenLambda implements Function2 {
    public final SharingUiState uiState;
    /**
     * Despite the name, this goes to the callee as its second ordinary argument, not through
     * updateChangedFlags.
     */
    public final int changed;
    public final SharingCanvasCapture canvasCapture;
    public final Function0 onDismiss;
    public final Function0 onShare;
    public final Function1 onSelect;
    public final Function0 onBack;
    public final Function0 onClose;
    public final Function0 onRetry;
    public final Function0 onEdit;
    public final Function0 onDone;
    public final Function1 onPageChange;
    public final Function0 onReset;
    public final Function1 onToggle;
    public final Function0 onClick;
    public final Function1 onUpdate;
    public final Function2 content;
    public final Function1 onNavigate;
    public final Function1 onItem;
    public final Function0 onStart;
    public final Function0 onFinish;
    /**
     * First changed-flag word; invoke sets its bit 0, Compose's force bit, before normalising it.
     */
    public final int changedA;
    /**
     * Second changed-flag word, normalised without the force bit.
     */
    public final int changedB;
    /**
     * Passed through untouched as the final argument.
     */
    public final int flags;

    public SharingUpdatesScreenLambda(SharingUiState uiState, int changed, SharingCanvasCapture canvasCapture, Function0 onDismiss, Function0 onShare, Function1 onSelect, Function0 onBack, Function0 onClose, Function0 onRetry, Function0 onEdit, Function0 onDone, Function1 onPageChange, Function0 onReset, Function1 onToggle, Function0 onClick, Function1 onUpdate, Function2 content, Function1 onNavigate, Function1 onItem, Function0 onStart, Function0 onFinish, int changedA, int changedB, int flags) {
        this.uiState = uiState;
        this.changed = changed;
        this.canvasCapture = canvasCapture;
        this.onDismiss = onDismiss;
        this.onShare = onShare;
        this.onSelect = onSelect;
        this.onBack = onBack;
        this.onClose = onClose;
        this.onRetry = onRetry;
        this.onEdit = onEdit;
        this.onDone = onDone;
        this.onPageChange = onPageChange;
        this.onReset = onReset;
        this.onToggle = onToggle;
        this.onClick = onClick;
        this.onUpdate = onUpdate;
        this.content = content;
        this.onNavigate = onNavigate;
        this.onItem = onItem;
        this.onStart = onStart;
        this.onFinish = onFinish;
        this.changedA = changedA;
        this.changedB = changedB;
        this.flags = flags;
    }

    /**
     * The incoming int is unboxed and dropped, since the flags come from the stored words. A
     * non-Number second argument still makes the cast throw.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // Argument order must match SharingUpdatesScreen exactly. Swapping two of the many
        // Function0 callbacks would still compile but would wire the screen's actions to the wrong
        // handlers.
        SharingUpdatesScreenComposeKt.SharingUpdatesScreen(
                uiState,
                this.changed,
                canvasCapture,
                onDismiss,
                onShare,
                onSelect,
                onBack,
                onClose,
                onRetry,
                onEdit,
                onDone,
                onPageChange,
                onReset,
                onToggle,
                onClick,
                onUpdate,
                content,
                onNavigate,
                onItem,
                onStart,
                onFinish,
                composer,
                RecomposeScopeImplKt.updateChangedFlags(changedA | 1),
                RecomposeScopeImplKt.updateChangedFlags(changedB),
                flags);
        return Unit.INSTANCE;
    }
}
