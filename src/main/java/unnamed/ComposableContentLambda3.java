/*
 * A Compose content lambda taking a scope, a Composer and a changed-flags int, with its body
 * picked by variant. Variant 0 lays out dialog buttons in a flow row, variant 1 draws an email
 * entry form, and every other value draws a date-range item in a lazy list. Each branch first asks
 * the Composer whether the body must run for the given changed bits, and otherwise skips to the
 * group end so the earlier output is kept. The three object slots and flag carry each variant's
 * inputs, which are cast on every call.
 */
package unnamed;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.FlowRowScope;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.material.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.res.ColorResources_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.style.TextAlign;
import androidx.compose.ui.unit.TextUnitKt;

import com.daltedex.stepup.R;
import com.daltedex.stepup.activities.chat.group.GroupChatSettingsComposeKt;
import com.daltedex.stepup.activities.emailauth.PrimaryActionButtonKt;
import com.daltedex.stepup.base.adapters.ui.AppTextFieldKt;
import com.daltedex.stepup.base.adapters.ui.DialogContentButtonVo;
import com.daltedex.stepup.base.adapters.ui.DialogContentComposeKt;

import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class ComposableContentLambda3 implements Function3 {
    public final int variant;
    public final Object first;
    public final Object second;
    public final boolean flag;
    public final Object third;

    /**
     * Always builds variant 1: str is the text field value, function1 goes to the text field,
     * function0 and z go to the continue button.
     */
    public ComposableContentLambda3(String str, Function0 function0, Function1 function1, boolean z) {
        this.variant = 1;
        this.first = str;
        this.second = function1;
        this.flag = z;
        this.third = function0;
    }

    /**
     * Lets the caller choose the variant; each slot must hold the type that invoke casts it to for
     * that variant, or invoke throws ClassCastException.
     */
    public ComposableContentLambda3(boolean flag, Object first, Object second, Object third, int variant) {
        this.variant = variant;
        this.flag = flag;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object invoke(Object scope, Object composerArg, Object changedArg) {
        int kind = variant;
        Modifier.Companion companion = Modifier.Companion;
        boolean enabled = flag;
        Unit unit = Unit.INSTANCE;
        Object firstValue = first;
        Object thirdValue = third;
        Object secondValue = second;
        boolean shouldRun = false;
        switch (kind) {
            case 0:
                DialogContentButtonVo dialogContentButtonVo = (DialogContentButtonVo) firstValue;
                List<DialogContentButtonVo> list = (List) secondValue;
                List buttons = (List) thirdValue;
                FlowRowScope flowRowScope = (FlowRowScope) scope;
                Composer composer = (Composer) composerArg;
                int intValue = ((Integer) changedArg).intValue();
                int initToken = DialogContentComposeKt.classInitToken;
                // When bits 4 and 2 are both clear, the scope is compared and one of them is set.
                // For example, an incoming 16 with an unchanged scope becomes 18, and 18 & 19
                // equals 18, so the first argument below is false.
                if ((intValue & 6) == 0) {
                    intValue |= composer.changed(flowRowScope) ? 4 : 2;
                }
                if (composer.shouldExecute((intValue & 19) != 18, intValue & 1)) {
                    if (enabled) {
                        // When flag is set, the buttons come from CollectionsKt.Z over list and P
                        // of the single button, in place of the list in the third slot.
                        buttons = CollectionsKt.Z(list, CollectionsKt.P(dialogContentButtonVo));
                    }
                    Iterator it = buttons.iterator();
                    while (it.hasNext()) {
                        // Every button gets a modifier that the flow row scope builds from the
                        // same arguments, companion, 1.0f and true.
                        DialogContentComposeKt.DialogContentButton((DialogContentButtonVo) it.next(), flowRowScope.a(companion, 1.0f, true), composer, 0);
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            case 1:
                String str = (String) firstValue;
                Function0 function0 = (Function0) thirdValue;
                Function1 function1 = (Function1) secondValue;
                ColumnScope columnScope = (ColumnScope) scope;
                Composer composer2 = (Composer) composerArg;
                int intValue2 = ((Integer) changedArg).intValue();
                // Mask 17 tests only bits 16 and 1, because this variant never compares its scope,
                // unlike variant 0.
                if (composer2.shouldExecute((intValue2 & 17) != 16, intValue2 & 1)) {
                    TextKt.b(StringResources_androidKt.a(R.string.enterEmailLabel, composer2), SizeKt.f(companion, 1.0f), ColorResources_androidKt.a(R.color.black, composer2), TextUnitKt.d(18), null, FontWeight.h, null, 0L, new TextAlign(3), 0L, 0, false, 0, 0, null, composer2, 199728, 0, 130512);
                    TextKt.b(StringResources_androidKt.a(R.string.enterEmailMessage, composer2), SizeKt.f(companion, 1.0f), ColorResources_androidKt.a(R.color.black, composer2), TextUnitKt.d(18), null, null, null, 0L, new TextAlign(3), 0L, 0, false, 0, 0, null, composer2, 3120, 0, 130544);
                    // str is a final field of this lambda, so showing a new value in the field
                    // takes a new instance.
                    AppTextFieldKt.AppTextField(str, function1, "name@example.com", 6, 0, TextUnitKt.d(18), null, null, false, 0, 0, SizeKt.f(companion, 1.0f), composer2, 200064, 384, 4048);
                    // flag and function0 both go to the continue button.
                    PrimaryActionButtonKt.PrimaryActionButton(StringResources_androidKt.a(R.string.continueButton, composer2), enabled, function0, composer2, 0);
                } else {
                    composer2.skipToGroupEnd();
                }
                return unit;
            default:
                String startDate = (String) firstValue;
                String endDate = (String) secondValue;
                Function0 onSelectDateRangeClick = (Function0) thirdValue;
                LazyItemScope item = (LazyItemScope) scope;
                Composer composer3 = (Composer) composerArg;
                int intValue3 = ((Integer) changedArg).intValue();
                // This is the same mask test as variant 1, but it is stored in shouldRun and
                // passed to composer.r with the arguments in reverse order.
                if ((intValue3 & 17) != 16) {
                    shouldRun = true;
                }
                if (composer3.r(intValue3 & 1, shouldRun)) {
                    // flag is passed as the item's last argument, together with the start string,
                    // the end string and the click callback.
                    GroupChatSettingsComposeKt.DateRangeItem(0, composer3, startDate, endDate, onSelectDateRangeClick, enabled);
                } else {
                    composer3.skipToGroupEnd();
                }
                return unit;
        }
    }
}
