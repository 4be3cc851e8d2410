/*
 * Packs two unrelated composable calls into one Function2, picked by the kind field that each
 * constructor sets. Kind 0 holds a blocked-profile state, a navigate-up callback and a Modifier,
 * and calls BlockedProfileScreen. Kind 1 holds a key, an int, a LazyLayoutPinnedItemList and a
 * ComposableLambdaImpl, and calls LazyLayoutPinnableItemKt.a. The three Object fields change
 * meaning with kind, so each branch casts them back to the types its constructor stored.
 */
package unnamed;

import androidx.compose.foundation.lazy.layout.LazyLayoutPinnableItemKt;
import androidx.compose.foundation.lazy.layout.LazyLayoutPinnedItemList;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;

import com.daltedex.stepup.friends.ui.BlockedProfileComposeKt;
import com.daltedex.stepup.friends.ui.BlockedProfileUiState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class BlockedProfileComposable implements Function2 {
    /**
     * 0 for the screen constructor and 1 for the lazy-layout one; any value other than 0 takes the
     * default branch.
     */
    public final int kind;
    public final Object state;
    public final Object secondary;
    public final Object tertiary;
    public final int changed;
    public final int flags;

    public BlockedProfileComposable(BlockedProfileUiState state, Function0 navigateUp, Modifier modifier, int changed, int flags) {
        this.kind = 0;
        this.state = state;
        this.secondary = navigateUp;
        this.tertiary = modifier;
        this.changed = changed;
        this.flags = flags;
    }

    /**
     * Here the int contentType goes into changed and the last int goes into flags, the reverse of
     * the screen constructor: the branch below gives flags to updateChangedFlags and passes
     * changed as a plain argument.
     */
    public BlockedProfileComposable(Object key, int contentType, LazyLayoutPinnedItemList itemContentFactory, ComposableLambdaImpl subcomposeLayoutState, int i) {
        this.kind = 1;
        this.state = key;
        this.changed = contentType;
        this.secondary = itemContentFactory;
        this.tertiary = subcomposeLayoutState;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        Object tertiary = this.tertiary;
        Object secondary = this.secondary;
        switch (kind) {
            case 0: {
                BlockedProfileUiState state = (BlockedProfileUiState) this.state;
                Function0 navigateUp = (Function0) secondary;
                Modifier modifier = (Modifier) tertiary;
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                // Sets bit 0 of the stored changed mask before updateChangedFlags, so changed = 4
                // becomes 5; flags goes through unchanged.
                BlockedProfileComposeKt.BlockedProfileScreen(state, navigateUp, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.flags);
                return unit;
            }
            default: {
                LazyLayoutPinnedItemList itemContentFactory = (LazyLayoutPinnedItemList) secondary;
                ComposableLambdaImpl subcomposeLayoutState = (ComposableLambdaImpl) tertiary;
                Composer composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                LazyLayoutPinnableItemKt.a(this.state, this.changed, itemContentFactory, subcomposeLayoutState, composer2, updatedFlags);
                return unit;
            }
        }
    }
}
