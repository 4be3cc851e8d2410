/*
 * Serves as the content function for several navigation destinations and, separately, as a factory
 * for text selection behaviour objects, with the stored kind choosing the role. For kinds 0 to 6
 * the arguments are an animation scope, a back stack entry, a Composer and a boxed flag word, and
 * the result is Unit. Any other kind reads four unrelated objects and returns a new
 * PlatformSelectionBehaviorsImpl. Each destination case repeats the same casts, null checks and
 * flag shift, and the cases differ only in the screen function they call.
 */
package unnamed;

import android.content.Context;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.foundation.text.selection.PlatformSelectionBehaviorsImpl;
import androidx.compose.foundation.text.selection.PlatformSelectionBehaviors_androidKt;
import androidx.compose.foundation.text.selection.SelectedTextType;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.StaticProvidableCompositionLocal;
import androidx.compose.ui.text.intl.LocaleList;
import androidx.navigation.NavBackStackEntry;

import com.daltedex.stepup.activities.blockedpeople.BlockedPeopleScreenNavEntryKt;
import com.daltedex.stepup.activities.emailauth.EmailLoginScreenNavEntryKt;
import com.daltedex.stepup.activities.hiddenfriends.HiddenFriendsScreenNavEntryKt;
import com.daltedex.stepup.activities.hiddenfriendsmigration.HiddenFriendsMigrationScreenNavEntryKt;
import com.daltedex.stepup.activities.messagingsettings.MessagingSettingsScreenNavEntryKt;
import com.daltedex.stepup.activities.recoveryemail.RecoveryEmailScreenNavEntryKt;
import com.daltedex.stepup.activities.resetstephistory.ResetStepHistoryScreenNavEntryKt;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function4;

/**
 * Four-argument lambda: kinds 0-6 render a navigation destination, any other kind creates
 * platform selection behaviors.
 */
public final class NavEntryLambda implements Function4 {
    /**
     * Fixed at construction. Values 0 to 6 pick a screen, and any other value, negatives included,
     * selects the factory path.
     */
    public final int kind;
    public NavEntryLambda(final int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(final Object o, final Object o2, final Object o3, final Object o4) {
        // Shared return value for the seven screen cases, which break out of the switch; the
        // factory case returns its own object instead.
        Unit result = Unit.INSTANCE;
        switch (this.kind) {
            case 0: {
                final AnimatedContentScope scope = (AnimatedContentScope)o;
                final NavBackStackEntry entry = (NavBackStackEntry)o2;
                final Composer composer = (Composer)o3;
                // Unboxing fails with NullPointerException for a null fourth argument and with
                // ClassCastException for a non-Integer one.
                final int changed = (int)o4;
                // Each getClass() call throws NullPointerException for a null scope or entry
                // before the screen is drawn.
                scope.getClass();
                entry.getClass();
                // Shifting right by 3 moves bits 4 to 6 of the incoming word, the slot of the
                // entry as second argument, down to bits 1 to 3, the first-parameter slot of the
                // callee; the 0xE mask keeps only those. For changed 0x38 the result is 0x38 >> 3
                // = 0x7, masked to 0x6, so bit 0 is never passed on.
                EmailLoginScreenNavEntryKt.EmailLoginScreenNavEntry(entry, composer, changed >> 3 & 0xE);
                break;
            }
            case 1: {
                final AnimatedContentScope scope = (AnimatedContentScope)o;
                final NavBackStackEntry entry = (NavBackStackEntry)o2;
                final Composer composer = (Composer)o3;
                final int changed = (int)o4;
                scope.getClass();
                entry.getClass();
                // Kinds 1 to 6 repeat the kind 0 steps; only the screen function that is called
                // differs.
                RecoveryEmailScreenNavEntryKt.RecoveryEmailScreenNavEntry(entry, composer, changed >> 3 & 0xE);
                break;
            }
            case 2: {
                final AnimatedContentScope scope = (AnimatedContentScope)o;
                final NavBackStackEntry entry = (NavBackStackEntry)o2;
                final Composer composer = (Composer)o3;
                final int changed = (int)o4;
                scope.getClass();
                entry.getClass();
                MessagingSettingsScreenNavEntryKt.MessagingSettingsScreenNavEntry(entry, composer, changed >> 3 & 0xE);
                break;
            }
            case 3: {
                final AnimatedContentScope scope = (AnimatedContentScope)o;
                final NavBackStackEntry entry = (NavBackStackEntry)o2;
                final Composer composer = (Composer)o3;
                final int changed = (int)o4;
                scope.getClass();
                entry.getClass();
                ResetStepHistoryScreenNavEntryKt.ResetStepHistoryScreenNavEntry(entry, composer, changed >> 3 & 0xE);
                break;
            }
            case 4: {
                final AnimatedContentScope scope = (AnimatedContentScope)o;
                final NavBackStackEntry entry = (NavBackStackEntry)o2;
                final Composer composer = (Composer)o3;
                final int changed = (int)o4;
                scope.getClass();
                entry.getClass();
                HiddenFriendsMigrationScreenNavEntryKt.HiddenFriendsMigrationScreenNavEntry(entry, composer, changed >> 3 & 0xE);
                break;
            }
            case 5: {
                final AnimatedContentScope scope = (AnimatedContentScope)o;
                final NavBackStackEntry entry = (NavBackStackEntry)o2;
                final Composer composer = (Composer)o3;
                final int changed = (int)o4;
                scope.getClass();
                entry.getClass();
                BlockedPeopleScreenNavEntryKt.BlockedPeopleScreenNavEntry(entry, composer, changed >> 3 & 0xE);
                break;
            }
            case 6: {
                final AnimatedContentScope scope = (AnimatedContentScope)o;
                final NavBackStackEntry entry = (NavBackStackEntry)o2;
                final Composer composer = (Composer)o3;
                final int changed = (int)o4;
                scope.getClass();
                entry.getClass();
                HiddenFriendsScreenNavEntryKt.HiddenFriendsScreenNavEntry(entry, composer, changed >> 3 & 0xE);
                break;
            }
            default: {
                // The argument order here is coroutine context, Android context, selected text
                // type and locale list, unlike the screen cases, and a wrong type at any position
                // fails its cast.
                final CoroutineContext coroutineContext = (CoroutineContext)o;
                final Context context = (Context)o2;
                final SelectedTextType selectedTextType = (SelectedTextType)o3;
                final LocaleList localeList = (LocaleList)o4;
                final StaticProvidableCompositionLocal staticProvidableCompositionLocal = PlatformSelectionBehaviors_androidKt.a;
                // Builds a fresh object on every call, so callers never get a shared instance from
                // this lambda.
                return new PlatformSelectionBehaviorsImpl(coroutineContext, context, selectedTextType, localeList);
            }
        }
        return result;
    }
}
