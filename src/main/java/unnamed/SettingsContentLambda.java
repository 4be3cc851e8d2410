/*
 * Builds the settings screen as three nested composable lambdas chosen by id: id 0 applies
 * AppTheme around id 1, id 1 applies ThemedContent around id 2, and id 2 draws FollowUsSection.
 * Every level shares the same SettingsFragment. When the composer allows skipping, each level
 * calls skipToGroupEnd instead of emitting its children.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.daltedex.stepup.activities.SettingsComposeKt;
import com.daltedex.stepup.activities.ui.theme.ThemeKt;
import com.daltedex.stepup.fragments.settings.SettingsFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SettingsContentLambda implements Function2 {
    public final int id;
    public final SettingsFragment fragment;

    public SettingsContentLambda(SettingsFragment settingsFragment, int id) {
        this.id = id;
        this.fragment = settingsFragment;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object first, Object second) {
        int id = this.id;
        Unit unit = Unit.INSTANCE;
        boolean z = false;
        SettingsFragment settingsFragment = this.fragment;
        Composer composer = (Composer) first;
        // The second argument is the changed-flags word, and its low two bits decide whether the
        // group may be skipped.
        int intValue = ((Integer) second).intValue();
        switch (id) {
            case 0:
                // The low two bits of the flags pick the branch; a value of exactly 2 takes the
                // composer.skipToGroupEnd() path instead of emitting content.
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    // The inner lambda is wrapped with ComposableLambdaKt.c under a fixed key, and
                    // it is this id 1 lambda that AppTheme receives as content.
                    ThemeKt.AppTheme(false, ComposableLambdaKt.c(1553459226, new SettingsContentLambda(settingsFragment, 1), composer), composer, 48);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            case 1:
                // Uses the same skip test as case 0, with the arguments to composer.r in the
                // opposite order.
                if (composer.r(intValue & 1, (intValue & 3) != 2 ? true : z)) {
                    ThemeKt.ThemedContent(ComposableLambdaKt.c(243734958, new SettingsContentLambda(settingsFragment, 2), composer), composer, 6);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            default:
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    // changedInstance compares the fragment with the one from the previous
                    // composition, so a different fragment instance forces a new callback.
                    boolean changed = composer.changedInstance(settingsFragment);
                    Object callback = composer.rememberedValue();
                    // A new callback is built and stored only when the fragment changed or the
                    // slot holds the Composer.Companion.getEmpty() marker; otherwise the stored one is
                    // reused across recompositions.
                    if (changed || callback == Composer.Companion.getEmpty()) {
                        callback = new SettingsFragmentCallbacks(settingsFragment, 6);
                        composer.updateRememberedValue(callback);
                    }
                    // FollowUsSection receives the remembered callback, so its identity stays
                    // stable while the fragment is unchanged.
                    SettingsComposeKt.FollowUsSection((Function1) callback, composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
        }
    }
}
