/*
 * Holds the arguments of one composable call and replays that call when invoked with a Composer
 * and an Integer. switchId picks the callee: 0 calls AttachmentPreviewFrameComposeKt.b, 1 calls
 * BottomTabsBarComposeKt.b, 2 calls GenericBarListKt.a, and any other value calls
 * ReplyQuoteMediaKt.b. Both constructors only store fields. invoke casts target and secondary to
 * the types the chosen case expects, so a switchId paired with arguments of other types fails with
 * ClassCastException. Every branch returns Unit.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import coil.request.ImageRequest;

import com.daltedex.stepup.activities.history.AggregationMode;
import com.daltedex.stepup.activities.history.GenericBarListKt;
import com.daltedex.stepup.activities.ui.chat.AttachmentPreviewFrameComposeKt;
import com.daltedex.stepup.activities.ui.chat.ReplyQuoteMediaKt;
import com.daltedex.stepup.navigation.BottomTabsBarComposeKt;
import com.daltedex.stepup.navigation.MainTab;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Recomposition callback that re-invokes one of several composables, selected by {@code switchId}.
 */
public final class ComposeContentLambda3 implements Function2 {
    /**
     * Values 0, 1 and 2 each select a case; every other value, negative ones included, falls
     * through to the ImageRequest branch after the switch.
     */
    public final int switchId;

    public final Object target;
    /**
     * Outside case 1 these are changed flags that get bit 0 set before updateChangedFlags; in case
     * 1 the field carries the selected index and is passed as a plain argument.
     */
    public final int changedBits;
    /**
     * Passed unchanged as the last argument in cases 0 and 2 and in the default branch; in case 1
     * it is the tab count.
     */
    public final int changedBits2;
    public final boolean enabled;
    public final Object secondary;

    public ComposeContentLambda3(Object target, Object secondary, boolean enabled, int changedBits, int changedBits2, int switchId) {
        this.switchId = switchId;
        this.target = target;
        this.secondary = secondary;
        this.enabled = enabled;
        this.changedBits = changedBits;
        this.changedBits2 = changedBits2;
    }

    // The trailing int is accepted but not used; this constructor always selects the tab bar.
    public ComposeContentLambda3(MainTab mainTab, int selectedIndex, int tabCount, boolean enabled, Function1 onTabSelected, int ignored) {
        this.switchId = 1;
        this.target = mainTab;
        this.changedBits = selectedIndex;
        this.changedBits2 = tabCount;
        this.enabled = enabled;
        this.secondary = onTabSelected;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        int id = this.switchId;
        int changed = this.changedBits;
        Unit unit = Unit.INSTANCE;
        Object secondaryValue = this.secondary;
        Object targetValue = this.target;
        switch (id) {
            case 0: {
                Function0 function0 = (Function0)targetValue;
                Modifier modifier = (Modifier)secondaryValue;
                Composer composer = (Composer)composerObject;
                ((Integer)changedObject).getClass();
                // changed | 1 sets bit 0 before updateChangedFlags, so for example changed 6 is
                // passed as 7 and changed 7 stays 7.
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                AttachmentPreviewFrameComposeKt.b(function0, modifier, this.enabled, composer, updatedFlags, this.changedBits2);
                return unit;
            }
            case 1: {
                MainTab mainTab = (MainTab)targetValue;
                Function1 function1 = (Function1)secondaryValue;
                Composer composer = (Composer)composerObject;
                ((Integer)changedObject).getClass();
                // The constant 1 is used because changedBits holds the selected index in this
                // case, not flags, so OR-ing it in would mix an index into the flags.
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
                BottomTabsBarComposeKt.b(mainTab, this.changedBits, this.changedBits2, this.enabled, function1, composer, updatedFlags);
                return unit;
            }
            case 2: {
                List list = (List)targetValue;
                AggregationMode aggregationMode = (AggregationMode)secondaryValue;
                Composer composer = (Composer)composerObject;
                ((Integer)changedObject).getClass();
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                GenericBarListKt.a(list, aggregationMode, this.enabled, composer, updatedFlags, this.changedBits2);
                return unit;
            }
        }
        // Reached for any switchId other than 0, 1 or 2, with the same flag handling as cases 0
        // and 2.
        ImageRequest imageRequest = (ImageRequest)targetValue;
        Modifier modifier = (Modifier)secondaryValue;
        Composer composer = (Composer)composerObject;
        ((Integer)changedObject).getClass();
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        ReplyQuoteMediaKt.b(imageRequest, modifier, this.enabled, composer, updatedFlags, this.changedBits2);
        return unit;
    }
}
