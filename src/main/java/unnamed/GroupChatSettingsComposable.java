/*
 * Captures the arguments of one GroupChatSettingsComposeKt.SettingsItem call and repeats it with
 * whatever Composer invoke receives. invoke sets bit 0 of the changed mask and runs it through
 * updateChangedFlags, but passes the default mask on unchanged.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.daltedex.stepup.activities.chat.group.GroupChatSettingsComposeKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class GroupChatSettingsComposable implements Function2 {
   public final String text;
   public final Function0 onClick;
   public final Modifier modifier;
   /**
    * The colour is held as the long SettingsItem takes and forwarded unchanged.
    */
   public final long color;
   public final boolean isEnabled;
   public final boolean showDivider;
   public final int changedFlags;
   public final int defaultFlags;

   public GroupChatSettingsComposable(String text, Function0 onClick, Modifier modifier, long color, boolean isEnabled, boolean showDivider, int changedFlags, int defaultFlags) {
      super();
      this.text = text;
      this.onClick = onClick;
      this.modifier = modifier;
      this.color = color;
      this.isEnabled = isEnabled;
      this.showDivider = showDivider;
      this.changedFlags = changedFlags;
      this.defaultFlags = defaultFlags;
   }

   @Override
   public Object invoke(Object composer, Object changed) {
      // A changed mask of 4 becomes 5 before updateChangedFlags; defaultFlags skips this step and
      // is forwarded exactly as captured.
      int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
      GroupChatSettingsComposeKt.SettingsItem(this.text, this.onClick, this.modifier, this.color, this.isEnabled, this.showDivider, (Composer)composer, updatedFlags, this.defaultFlags);
      return Unit.INSTANCE;
   }
}
