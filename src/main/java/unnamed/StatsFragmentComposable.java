/*
 * Renders one of two stats-screen composables for a StatsFragment, chosen by index. 0 draws the
 * cheer/taunt bar, and any other value draws the blocked-profile view from the view model's UI
 * state flow. Each branch runs its body only when the composer's r check passes and calls G
 * otherwise. A callback bound to the fragment is kept in the composition and rebuilt only when B
 * returns true for the fragment or nothing is stored yet.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.SnapshotStateKt;

import com.daltedex.stepup.activities.ComparisonAndChatActivityUiState;
import com.daltedex.stepup.activities.ComparisonAndChatActivityViewModel;
import com.daltedex.stepup.fragments.StatsCheerTauntBarKt;
import com.daltedex.stepup.fragments.StatsFragment;
import com.daltedex.stepup.friends.ui.BlockedProfileComposeKt;
import com.daltedex.stepup.friends.ui.BlockedProfileUiState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class StatsFragmentComposable implements Function2 {
    public final int index;
    /**
     * Source of the remembered callbacks in both branches and, for any index other than 0, of the
     * view model whose UI state is read.
     */
    public final StatsFragment fragment;

    public StatsFragmentComposable(StatsFragment statsFragment, int i) {
        this.index = i;
        this.fragment = statsFragment;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int intValue;
        switch (this.index) {
            case 0:
                Composer composer = (Composer) obj;
                intValue = ((Integer) obj2).intValue();
                // The body runs only when r returns true for these flag bits; otherwise G is
                // called and nothing is drawn or stored.
                if (composer.r(intValue & 1, (intValue & 3) != 2)) {
                    boolean changed = composer.B(this.fragment);
                    StatsFragment statsFragment = this.fragment;
                    Object remembered = composer.z();
                    Object empty = Composer.Companion.a;
                    // A new DispatchLambda is made and handed to s only if B returned true or z
                    // gave back the Composer.Companion.a marker. Otherwise the object from z is
                    // reused as the callback.
                    if (changed || remembered == empty) {
                        remembered = new DispatchLambda(statsFragment, 2);
                        composer.s(remembered);
                    }
                    // Passes 0 as flags and null for the third parameter, with the stored callback
                    // as the Function1.
                    StatsCheerTauntBarKt.StatsCheerTauntBar(0, composer, null, (Function1) remembered);
                } else {
                    composer.G();
                }
                return Unit.a;
            default:
                Composer composer2 = (Composer) obj;
                intValue = ((Integer) obj2).intValue();
                if (composer2.r(intValue & 1, (intValue & 3) != 2)) {
                    // Reads the current UI state from the view model's flow through
                    // SnapshotStateKt.b and passes on only its blockedProfileUiState.
                    BlockedProfileUiState blockedProfileUiState = ((ComparisonAndChatActivityUiState) SnapshotStateKt.b(((ComparisonAndChatActivityViewModel) this.fragment.viewModel.getValue()).uiStateFlow, composer2).getValue()).blockedProfileUiState;
                    boolean changed2 = composer2.B(this.fragment);
                    StatsFragment statsFragment2 = this.fragment;
                    Object remembered2 = composer2.z();
                    Object empty2 = Composer.Companion.a;
                    if (changed2 || remembered2 == empty2) {
                        // Case 24 of SwitchedFunction0, bound to the fragment, becomes the stored
                        // callback here.
                        remembered2 = new SwitchedFunction0(statsFragment2, 24);
                        composer2.s(remembered2);
                    }
                    BlockedProfileComposeKt.BlockedStatsCompose(blockedProfileUiState, (Function0) remembered2, composer2, 0);
                } else {
                    composer2.G();
                }
                return Unit.a;
        }
    }
}
