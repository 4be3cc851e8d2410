/*
 * Turns one captured Function0 into different three-argument lambdas according to mode. Modes 0 to
 * 5 read the second argument as a Composer and the third as an int mask, and ignore the first.
 * They then pass the function either as the first argument of IconButtonKt.a with an icon-content
 * singleton, or as the click argument of GroupChatSettingsComposeKt.SettingsItem with a string
 * resource as text. The default mode reads the arguments as a MeasureScope, a Measurable and
 * Constraints, calls the function for a Dp, and uses it to build the constraints the child is
 * measured with.
 */
package unnamed;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.material3.IconButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.layout.Measurable;
import androidx.compose.ui.layout.MeasureScope;
import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.unit.Constraints;
import androidx.compose.ui.unit.ConstraintsKt;
import androidx.compose.ui.unit.Dp;

import com.daltedex.stepup.activities.chat.group.GroupChatSettingsComposeKt;
import com.daltedex.stepup.activities.emailauth.ComposableSingletons$EmailLoginScreenComposeKt;
import com.daltedex.stepup.activities.emailauth.ComposableSingletons$RecoveryEmailScreenComposeKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

// Several composable lambdas sharing one captured Function0, chosen by mode
public final class SettingsItemComposable implements Function3 {
   // 0 and 5 = icon buttons, 1 to 4 = settings items, otherwise = a measure block
   // whose height comes from the captured function
   public final int mode;
   /**
    * Forwarded as a callback in modes 0 to 5, but called directly in the default mode, where it
    * has to return a Dp.
    */
   public final Function0 onClick;

   /**
    * Here the mode is the first constructor argument.
    */
   public SettingsItemComposable(int mode, Function0 onClick) {
      super();
      this.mode = mode;
      this.onClick = onClick;
   }

   @Override
   public Object invoke(Object first, Object second, Object third) {
      switch (this.mode) {
         case 0 -> {
            Composer composer = (Composer)second;
            int flags = (Integer)third;
            // (flags & 0x11) != 16 is false only when bit 4 is set and bit 0 is clear, e.g. 16 or
            // 18, while 17 or 0 give true.
            if (composer.r(flags & 1, (flags & 0x11) != 16)) {
               // Passes null, false, null and null for the four arguments after the function, with
               // the email login singleton as the icon content.
               IconButtonKt.a(this.onClick, null, false, null, null, ComposableSingletons$EmailLoginScreenComposeKt.iconButtonContent, composer, 1572864, 62);
            } else {
               composer.G();
            }

            return Unit.a;
         }
         case 1 -> {
            Composer composer = (Composer)second;
            int flags = (Integer)third;
            if (composer.r(flags & 1, (flags & 0x11) != 16)) {
               String text = StringResources_androidKt.a(2131886117, composer);
               // Padding gets 15 as its second float, zeros elsewhere and mask 13; mode 3 builds
               // the identical modifier.
               Modifier modifier = PaddingKt.j(Modifier.Companion.a, 0.0F, 15.0F, 0.0F, 0.0F, 13);
               // Same call shape as mode 3, with 0L colour and both booleans false; only the
               // string resource differs.
               GroupChatSettingsComposeKt.SettingsItem(text, this.onClick, modifier, 0L, false, false, composer, 384, 56);
            } else {
               composer.G();
            }

            return Unit.a;
         }
         case 2 -> {
            Composer composer = (Composer)second;
            int flags = (Integer)third;
            if (composer.r(flags & 1, (flags & 0x11) != 16)) {
               // No modifier is built here, so SettingsItem gets null, together with different
               // masks from modes 1 and 3.
               GroupChatSettingsComposeKt.SettingsItem(StringResources_androidKt.a(2131886188, composer), this.onClick, null, 0L, false, false, composer, 0, 60);
            } else {
               composer.G();
            }

            return Unit.a;
         }
         case 3 -> {
            Composer composer = (Composer)second;
            int flags = (Integer)third;
            if (composer.r(flags & 1, (flags & 0x11) != 16)) {
               String text = StringResources_androidKt.a(2131886748, composer);
               Modifier modifier = PaddingKt.j(Modifier.Companion.a, 0.0F, 15.0F, 0.0F, 0.0F, 13);
               GroupChatSettingsComposeKt.SettingsItem(text, this.onClick, modifier, 0L, false, false, composer, 384, 56);
            } else {
               composer.G();
            }

            return Unit.a;
         }
         case 4 -> {
            Composer composer = (Composer)second;
            int flags = (Integer)third;
            if (composer.r(flags & 1, (flags & 0x11) != 16)) {
               String text = StringResources_androidKt.a(2131886380, composer);
               // Mode 4 is the only mode that passes a colour other than 0L, and its masks differ
               // from the other SettingsItem calls.
               long color = Color.e;
               GroupChatSettingsComposeKt.SettingsItem(text, this.onClick, null, color, false, false, composer, 224256, 4);
            } else {
               composer.G();
            }

            return Unit.a;
         }
         case 5 -> {
            Composer composer = (Composer)second;
            int flags = (Integer)third;
            if (composer.r(flags & 1, (flags & 0x11) != 16)) {
               // Same as mode 0, except that the icon content comes from the recovery email
               // singleton.
               IconButtonKt.a(this.onClick, null, false, null, null, ComposableSingletons$RecoveryEmailScreenComposeKt.iconButtonContent, composer, 1572864, 62);
            } else {
               composer.G();
            }

            return Unit.a;
         }
         default -> {
            MeasureScope scope = (MeasureScope)first;
            Measurable measurable = (Measurable)second;
            Constraints constraints = (Constraints)third;
            // The function runs on every measure pass and its result is cast to Dp, so returning
            // any other type throws ClassCastException.
            float height = ((Dp)this.onClick.invoke()).a;
            long packedConstraints = constraints.a;
            // An unspecified (NaN) height adds no minimum
            int minHeight = ConstraintsKt.f(!Dp.a(height, Float.NaN) ? scope.z0(height) : 0, packedConstraints);
            // The computed value is passed only as the fourth int of Constraints.b; the zeros and
            // 11 fill the other positions.
            Placeable placeable = measurable.C(Constraints.b(constraints.a, 0, 0, minHeight, 0, 11));
            // The reported size is taken from the placeable's a and b fields, and a
            // PlacementLambda built from the placeable and 13 is passed as the last argument.
            return MeasureScope.I1(scope, placeable.a, placeable.b, new PlacementLambda(placeable, 13));
         }
      }
   }
}
