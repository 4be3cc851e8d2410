/*
 * Replays one of three composables with arguments captured at construction, so a composable call
 * can be repeated later from a Function2 that receives the Composer. Each constructor fixes mode
 * and fills the shared Object fields with its own types, and invoke casts those fields back
 * according to mode. Mode 0 calls ButtonKt.b, mode 1 calls the search-field composable, and any
 * other mode calls RecoveryVerifyEmailStep. The second invoke argument is never read.
 */
package unnamed;

import androidx.compose.foundation.BorderStroke;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.material3.ButtonColors;
import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.graphics.Shape;

import com.daltedex.stepup.activities.emailauth.RecoveryVerifyEmailStepKt;
import com.daltedex.stepup.activities.ui.chat.KlipyPickerSheetKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposableContentLambda2 implements Function2 {
    /**
     * Set only by the constructors, to 0, 1 or 2, and it decides how content, label, secondary,
     * tertiary and extra are cast in invoke.
     */
    public final int mode;
    public final Modifier modifier;
    /**
     * content, label, secondary, tertiary and extra are reused slots whose types change with mode.
     * For example, content is a Shape in mode 0, the text String in mode 1 and the email String in
     * mode 2, so any new constructor must keep the casts in invoke in step.
     */
    public final Object content;
    public final Object label;
    public final boolean enabled;
    public final Object secondary;
    public final Function0 onClick;
    public final Object tertiary;
    public final Object extra;
    public final int changed;

    /**
     * In this mode the changed field holds defaultFlags, which invoke forwards unchanged as the
     * last argument to RecoveryVerifyEmailStep.
     */
    public ComposableContentLambda2(Modifier modifier, String email, String subtitle, boolean isRecoveryEmailSent, Function1 onCodeChanged, Function0 onVerifyClick, Function0 onResendClick, String code, int changedFlags, int defaultFlags) {
        this.mode = 2;
        this.modifier = modifier;
        this.content = email;
        this.label = subtitle;
        this.enabled = isRecoveryEmailSent;
        this.secondary = onCodeChanged;
        this.onClick = onVerifyClick;
        this.tertiary = onResendClick;
        this.extra = code;
        this.changed = defaultFlags;
    }

    /**
     * The search-field arguments are kept so that invoke can pass them back in the same order.
     * onClick goes in its own typed field, and the remaining callbacks and the FocusRequester go
     * in the Object slots.
     */
    public ComposableContentLambda2(String text, Function1 onValueChange, Function1 onSearch, Function0 onClick, Modifier modifier, boolean isPickerOpen, Function0 onClear, FocusRequester focusRequester, int changed) {
        this.mode = 1;
        this.content = text;
        this.label = onValueChange;
        this.secondary = onSearch;
        this.onClick = onClick;
        this.modifier = modifier;
        this.enabled = isPickerOpen;
        this.tertiary = onClear;
        this.extra = focusRequester;
        this.changed = changed;
    }

    /**
     * For the button, the padding goes into tertiary and the composable content into extra,
     * matching the cast order in case 0.
     */
    public ComposableContentLambda2(Function0 onClick, Modifier modifier, boolean enabled, Shape shape, ButtonColors colors, BorderStroke border, PaddingValues contentPadding, ComposableLambdaImpl buttonContent, int changed) {
        this.mode = 0;
        this.onClick = onClick;
        this.modifier = modifier;
        this.enabled = enabled;
        this.content = shape;
        this.label = colors;
        this.secondary = border;
        this.tertiary = contentPadding;
        this.extra = buttonContent;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        int n = this.mode;
        int n2 = this.changed;
        Unit unit = Unit.INSTANCE;
        Object object3 = this.extra;
        Object object4 = this.tertiary;
        Object object5 = this.secondary;
        Object object6 = this.label;
        Object object7 = this.content;
        switch (n) {
            case 0: {
                Shape shape = (Shape) object7;
                ButtonColors buttonColors = (ButtonColors) object6;
                BorderStroke borderStroke = (BorderStroke) object5;
                PaddingValues paddingValues = (PaddingValues) object4;
                ComposableLambdaImpl composableLambda = (ComposableLambdaImpl) object3;
                Composer composer = (Composer) object;
                // Setting the lowest bit of the changed mask before updateChangedFlags marks the
                // call as forced, so the button body runs again instead of being skipped on
                // replay.
                n2 = RecomposeScopeImplKt.updateChangedFlags(n2 | 1);
                ButtonKt.b(this.onClick, this.modifier, this.enabled, shape, buttonColors, borderStroke, paddingValues, composableLambda, composer, n2);
                return unit;
            }
            case 1: {
                String string = (String) object7;
                Function1 function1 = (Function1) object6;
                Function1 function2 = (Function1) object5;
                Function0 function0 = (Function0) object4;
                FocusRequester focusRequester = (FocusRequester) object3;
                Composer composer = (Composer) object;
                n2 = RecomposeScopeImplKt.updateChangedFlags(n2 | 1);
                KlipyPickerSheetKt.KlipySearchField(string, function1, function2, this.onClick, this.modifier, this.enabled, function0, focusRequester, composer, n2);
                return unit;
            }
            default: {
                String email = (String) object7;
                String subtitle = (String) object6;
                Function1 function1 = (Function1) object5;
                Function0 function0 = (Function0) object4;
                String code = (String) object3;
                Composer composer = (Composer) object;
                // Here the changed mask is built from the constant 1 alone, and this.changed is
                // passed separately as the final defaults mask.
                int flags = RecomposeScopeImplKt.updateChangedFlags(1);
                RecoveryVerifyEmailStepKt.RecoveryVerifyEmailStep(this.modifier, email, subtitle, this.enabled, function1, this.onClick, function0, code, composer, flags, this.changed);
                return unit;
            }
        }
    }
}
