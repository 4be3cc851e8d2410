/*
 * Adds accessibility actions for a sheet to a semantics receiver when enabled is true, and adds
 * nothing when it is false. When enabled, the dismiss action with dismissLabel, which runs
 * onDismiss through ActionLambda code 12, is always added under key u. At most one more action
 * follows. It is the expand action under s when c() returns PartiallyExpanded, or else the
 * collapse action under t, but only when sheetState.c.e().d reports true for PartiallyExpanded.
 * Both extra actions capture the sheet state and the coroutine scope.
 */
package unnamed;

import androidx.compose.material3.SheetState;
import androidx.compose.material3.SheetValue;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsPropertiesKt;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.reflect.KProperty;

import kotlinx.coroutines.CoroutineScope;

public final class SheetAccessibilityActions implements Function1 {
    public final boolean enabled;
    public final SheetState sheetState;
    public final String dismissLabel;
    public final String expandLabel;
    public final String collapseLabel;
    public final Function0 onDismiss;
    public final CoroutineScope scope;

    public SheetAccessibilityActions(boolean z, SheetState sheetState, String str, String str2, String str3, Function0 function0, CoroutineScope coroutineScope) {
        this.enabled = z;
        this.sheetState = sheetState;
        this.dismissLabel = str;
        this.expandLabel = str2;
        this.collapseLabel = str3;
        this.onDismiss = function0;
        this.scope = coroutineScope;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object receiver) {
        SemanticsPropertyReceiver semantics = (SemanticsPropertyReceiver) receiver;
        if (this.enabled) {
            ActionLambda dismissAction = new ActionLambda(12, this.onDismiss);
            KProperty[] properties = SemanticsPropertiesKt.a;
            semantics.a(SemanticsActions.u, new AccessibilityAction(this.dismissLabel, dismissAction));
            SheetState sheetState = this.sheetState;
            SheetValue c = sheetState.c();
            SheetValue sheetValue = SheetValue.PartiallyExpanded;
            CoroutineScope coroutineScope = this.scope;
            // The checks are exclusive, so the expand and collapse actions are never both
            // registered.
            if (c == sheetValue) {
                semantics.a(SemanticsActions.s, new AccessibilityAction(this.expandLabel, new androidx.compose.material3.g(sheetState, coroutineScope, sheetState, 2)));
            } else if (sheetState.c.e().d(sheetValue)) {
                semantics.a(SemanticsActions.t, new AccessibilityAction(this.collapseLabel, new androidx.compose.material3.j(sheetState, coroutineScope)));
            }
        }
        return Unit.INSTANCE;
    }
}
