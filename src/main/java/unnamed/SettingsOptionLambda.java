/*
 * Lazy-list item content that draws a single ToggleMenuRow for a settings screen, keeping the
 * row's values and callbacks in Object-typed fields. Only mode 0 is ever constructed, and the
 * switch in invoke sends every mode to the same branch, which casts the fields back to their real
 * types. The row receives a remembered wrapper around onSelect instead of onSelect itself. The
 * wrapper survives recompositions until onSelect changes.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.daltedex.stepup.R;
import com.daltedex.stepup.SingleEventKt;
import com.daltedex.stepup.activities.GroupReportActivity;
import com.daltedex.stepup.activities.SettingsActivityViewModel;
import com.daltedex.stepup.activities.chat.group.GroupChatActivity;
import com.daltedex.stepup.activities.chat.group.GroupChatSettingsComposeKt;
import com.daltedex.stepup.bottomsheet.OptionVo;
import com.daltedex.stepup.database.entity.GroupWithUserCount;
import com.daltedex.stepup.fragments.group.GroupAction;
import com.daltedex.stepup.fragments.group.GroupActionDialog;
import com.daltedex.stepup.fragments.settings.SettingsFragment;
import com.daltedex.stepup.user.UserRepository;
import com.daltedex.stepup.utlities.UserData;

import java.util.List;
import java.util.Objects;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class SettingsOptionLambda implements Function3 {
    // 0: toggle menu row item
    public final int mode;
    /**
     * host, payload, handler and callback are cast in invoke to Boolean, Function1, Function0 and
     * Function0. Any other stored type fails there with ClassCastException.
     */
    public final Object host;
    public final boolean flag;
    public final Object payload;
    public final Object handler;
    public final Object callback;

    /**
     * Mode 0: flag is the row's first value and host holds the Boolean. onSelect is wrapped
     * before it reaches ToggleMenuRow.
     */
    public SettingsOptionLambda(boolean isChatEnabled, Boolean enabled, Function1 onSelect, Function0 onClick, Function0 onDisabledClick) {
        this.mode = 0;
        this.flag = isChatEnabled;
        this.host = enabled;
        this.payload = onSelect;
        this.handler = onClick;
        this.callback = onDisabledClick;
    }

    @Override
    public final Object invoke(Object scope, Object composerArgument, Object changedArgument) {
        // The switch has only a default branch, so the mode value does not change what is drawn.
        switch (this.mode) {
            default:
                Boolean enabled = (Boolean) this.host;
                Function1 onSelect = (Function1) this.payload;
                Function0 onClick = (Function0) this.handler;
                Function0 onDisabledClick = (Function0) this.callback;
                LazyItemScope lazyItemScope = (LazyItemScope) scope;
                Composer composer = (Composer) composerArgument;
                int changed = ((Integer) changedArgument).intValue();
                // Null check only; the item scope is not otherwise used.
                lazyItemScope.getClass();
                // When changed & 17 equals 16 (bit 4 set, bit 0 clear), the first argument is false
                // and the row is skipped. For example, 16 gives false and 17 gives true.
                if (composer.shouldExecute((changed & 17) != 16, changed & 1)) {
                    boolean onSelectChanged = composer.changed(onSelect);
                    Object rememberedOnSelect = composer.rememberedValue();
                    // A new SwitchingCallback2 is made and remembered only when onSelect changed or
                    // nothing is remembered yet (Composer.Companion.getEmpty()). Otherwise the
                    // remembered one is reused.
                    if (onSelectChanged || rememberedOnSelect == Composer.Companion.getEmpty()) {
                        rememberedOnSelect = new SwitchingCallback2(3, onSelect);
                        composer.updateRememberedValue(rememberedOnSelect);
                    }
                    // The row gets the remembered wrapper, and 0 as its changed flags, so this
                    // call gives it no change information.
                    GroupChatSettingsComposeKt.ToggleMenuRow(this.flag, enabled, (Function1) rememberedOnSelect, onClick, onDisabledClick, composer, 0);
                } else {
                    // Skipping still closes the current group, so the composer's groups stay
                    // balanced.
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
