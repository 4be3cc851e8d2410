/*
 * Lets the runtime repeat either a BannedHeader call or a RecapTitleHeader call, chosen by which
 * constructor built the object. The three-argument constructor gives kind 0, where value is the
 * changed word. The four-argument one gives kind 1, where value becomes a trailing argument and
 * the flag word is fixed at 1.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.daltedex.stepup.activities.chat.group.BannedPeopleComposeKt;
import com.daltedex.stepup.recap.ui.RecapTitleHeaderKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restartable lambda for a title header composable taking a string and a modifier.
 */
public final class TitleHeaderLambda implements Function2 {
    public final int kind;
    public final String title;
    public final Modifier modifier;
    public final int value;

    public TitleHeaderLambda(final String title, final Modifier modifier, final int value) {
        this.kind = 0;
        this.title = title;
        this.modifier = modifier;
        this.value = value;
    }

    /**
     * Differs from the constructor above only by arity, and that alone decides the kind.
     */
    public TitleHeaderLambda(final String title, final Modifier modifier, final int changed, final int value) {
        this.kind = 1;
        this.title = title;
        this.modifier = modifier;
        this.value = value;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        switch (this.kind) {
            case 0: {
                ((Integer)o2).intValue();
                BannedPeopleComposeKt.BannedHeader(this.title, this.modifier, (Composer)o, RecomposeScopeImplKt.updateChangedFlags(this.value | 0x1));
                return Unit.INSTANCE;
            }
            default: {
                ((Integer)o2).intValue();
                // For value 0 the call receives updateChangedFlags(1) and then 0 as its last
                // argument.
                RecapTitleHeaderKt.RecapTitleHeader(this.title, this.modifier, (Composer)o, RecomposeScopeImplKt.updateChangedFlags(1), this.value);
                return Unit.INSTANCE;
            }
        }
    }
}
