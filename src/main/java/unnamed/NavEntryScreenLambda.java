/*
 * Renders one of seven navigation-entry screens for a NavBackStackEntry when invoked with a
 * Composer, with the screen value choosing which. Every branch passes the same entry and the same
 * changed mask with its lowest bit set, then returns Unit. The second invoke argument is ignored.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.navigation.NavBackStackEntry;

import com.daltedex.stepup.activities.blockedpeople.BlockedPeopleScreenNavEntryKt;
import com.daltedex.stepup.activities.emailauth.EmailLoginScreenNavEntryKt;
import com.daltedex.stepup.activities.hiddenfriends.HiddenFriendsScreenNavEntryKt;
import com.daltedex.stepup.activities.hiddenfriendsmigration.HiddenFriendsMigrationScreenNavEntryKt;
import com.daltedex.stepup.activities.messagingsettings.MessagingSettingsScreenNavEntryKt;
import com.daltedex.stepup.activities.recoveryemail.RecoveryEmailScreenNavEntryKt;
import com.daltedex.stepup.activities.resetstephistory.ResetStepHistoryScreenNavEntryKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class NavEntryScreenLambda implements Function2 {
    public final int screen;
    public final NavBackStackEntry entry;
    public final int changedFlags;

    /**
     * The constructor takes entry, then changedFlags, then screen, which differs from the field
     * order, so callers must pass the screen index last.
     */
    public NavEntryScreenLambda(NavBackStackEntry entry, int changedFlags, int screen) {
        this.screen = screen;
        this.entry = entry;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        int changed = this.changedFlags;
        NavBackStackEntry navBackStackEntry = this.entry;
        Composer composer = (Composer) object;
        // Screens 0 to 5 each have their own case, and any other value, including negative or
        // out-of-range ones, renders ResetStepHistoryScreenNavEntry. A new screen needs its own
        // case before default, or its index falls through to the reset screen.
        switch (this.screen) {
            case 0: {
                // ORing 1 into the captured mask marks the replayed call as forced before
                // updateChangedFlags normalises it, so the entry composable runs again instead of
                // skipping.
                BlockedPeopleScreenNavEntryKt.BlockedPeopleScreenNavEntry(navBackStackEntry, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            }
            case 1: {
                EmailLoginScreenNavEntryKt.EmailLoginScreenNavEntry(navBackStackEntry, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            }
            case 2: {
                HiddenFriendsMigrationScreenNavEntryKt.HiddenFriendsMigrationScreenNavEntry(navBackStackEntry, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            }
            case 3: {
                HiddenFriendsScreenNavEntryKt.HiddenFriendsScreenNavEntry(navBackStackEntry, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            }
            case 4: {
                MessagingSettingsScreenNavEntryKt.MessagingSettingsScreenNavEntry(navBackStackEntry, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            }
            case 5: {
                RecoveryEmailScreenNavEntryKt.RecoveryEmailScreenNavEntry(navBackStackEntry, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            }
            default: {
                ResetStepHistoryScreenNavEntryKt.ResetStepHistoryScreenNavEntry(navBackStackEntry, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            }
        }
    }
}
