/*
 * Replays one of three composable calls, chosen by variant, with a new Composer: ScaffoldKt.b,
 * TextFieldDefaults.b or UserPicture. Each constructor sets variant and stores its values in the
 * generic first-to-sixth slots in its own order. invoke casts the slots back in that same order
 * before calling. The stored changed is forwarded differently per variant, sometimes as an
 * ordinary argument and sometimes inside the flag word.
 */
package unnamed;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.material.TextFieldColors;
import androidx.compose.material.TextFieldDefaults;
import androidx.compose.material3.ScaffoldKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.unit.TextUnit;

import com.daltedex.stepup.base.compose.UserPictureComposableKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SwitchingComposeLambda implements Function2 {
    /**
     * 0, 1 or 2, fixed by which constructor ran; invoke sends anything other than 0 and 1 to the
     * UserPicture branch.
     */
    public final int variant;
    /**
     * An ordinary Int argument for variants 0 and 2, but the source of the flag word for variant
     * 1.
     */
    public final int changed;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final Object sixth;

    /**
     * Variant 0; the trailing marker is not stored.
     */
    public SwitchingComposeLambda(int changed, ComposableLambdaImpl first, ComposableLambdaImpl second, Function2 third, Function2 fourth, WindowInsets fifth, Function2 sixth, int marker) {
        this.variant = 0;
        this.changed = changed;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
    }

    /**
     * Variant 1 fills the slots out of argument order: colors go to sixth, padding to fifth and
     * the composable lambda to first.
     */
    public SwitchingComposeLambda(TextFieldDefaults second, Function2 third, Shape fourth, TextFieldColors sixth, PaddingValues fifth, ComposableLambdaImpl first, int changed) {
        this.variant = 1;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.sixth = sixth;
        this.fifth = fifth;
        this.first = first;
        this.changed = changed;
    }

    /**
     * Variant 2 puts the Modifier in fifth and the TextUnit in sixth; marker is dropped.
     */
    public SwitchingComposeLambda(String first, String second, String third, String fourth, TextUnit sixth, int changed, Modifier fifth, int marker) {
        this.variant = 2;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.sixth = sixth;
        this.changed = changed;
        this.fifth = fifth;
    }

    /**
     * All six slots are read once up front, and each branch then applies its own casts. Reordering
     * slots in a constructor must be mirrored in its branch here.
     */
    @Override
    public final Object invoke(Object firstArg, Object secondArg) {
        Object firstValue = this.first;
        Object secondValue = this.second;
        Object thirdValue = this.third;
        Object fourthValue = this.fourth;
        Object fifthValue = this.fifth;
        Object sixthValue = this.sixth;
        switch (this.variant) {
            case 0: {
                ComposableLambdaImpl materialLambda = (ComposableLambdaImpl) firstValue;
                ComposableLambdaImpl contentLambda = (ComposableLambdaImpl) secondValue;
                Function2 snackbarLambda = (Function2) thirdValue;
                Function2 fabLambda = (Function2) fourthValue;
                WindowInsets contentWindowInsets = (WindowInsets) fifthValue;
                Function2 topBarLambda = (Function2) sixthValue;
                Composer composer = (Composer) firstArg;
                ((Number) secondArg).intValue();
                // Here changed travels as the first ordinary argument, and the flag word is always
                // the fixed RecomposeScopeImplKt.updateChangedFlags(1).
                ScaffoldKt.b(this.changed, materialLambda, contentLambda, snackbarLambda, fabLambda, contentWindowInsets, topBarLambda, composer, RecomposeScopeImplKt.updateChangedFlags(1));
            } return Unit.INSTANCE;
            case 1: {
                TextFieldDefaults textFieldDefaults = (TextFieldDefaults) secondValue;
                Function2 function2 = (Function2) thirdValue;
                Shape shape = (Shape) fourthValue;
                // sixth and fifth are read crosswise here to match the variant 1 constructor.
                TextFieldColors textFieldColors = (TextFieldColors) sixthValue;
                PaddingValues paddingValues = (PaddingValues) fifthValue;
                ComposableLambdaImpl padAndDecorateBox = (ComposableLambdaImpl) firstValue;
                Composer composer = (Composer) firstArg;
                ((Number) secondArg).intValue();
                // Only this variant passes changed through updateChangedFlags, with bit 0 set as
                // Compose's force bit.
                textFieldDefaults.b(function2, shape, textFieldColors, paddingValues, padAndDecorateBox, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
            } return Unit.INSTANCE;
            default: {
                String photoURL = (String) firstValue;
                String firstName = (String) secondValue;
                String lastName = (String) thirdValue;
                String email = (String) fourthValue;
                TextUnit fontSize = (TextUnit) sixthValue;
                Modifier modifier = (Modifier) fifthValue;
                Composer composer = (Composer) firstArg;
                ((Number) secondArg).intValue();
                // changed travels as the sixth argument, and the flag word is built from the fixed
                // 24577 rather than from the stored value.
                UserPictureComposableKt.UserPicture(photoURL, firstName, lastName, email, fontSize, this.changed, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(24577));
            } return Unit.INSTANCE;
        }
    }
}
