/*
 * Draws the trailing content of one row. When showProgress is set, it draws a small spinner and a
 * gap, then a text label whose string and opacity depend on count. Both inputs are fixed at
 * construction, so changing them needs a new instance.
 */
package unnamed;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.material3.ProgressIndicatorKt;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.AlphaKt;
import androidx.compose.ui.res.ColorResources_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.TextUnitKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/** Row content: an optional progress spinner followed by a label that shows the count when it is positive. */
public final class LoadingCountLabel implements Function3 {
   public final boolean showProgress;
   public final int count;

   /**
    * Arguments arrive as count then showProgress, the reverse of the field order.
    */
   public LoadingCountLabel(int count, boolean showProgress) {
      this.showProgress = showProgress;
      this.count = count;
   }

   @Override
   public final Object invoke(Object scope, Object composer, Object changed) {
      Composer $composer = (Composer) composer;
      int _dirty = (Integer) changed;
      // Only bits 0 and 4 of changed are tested. With changed 16, 16 & 0x11 = 16, so
      // mayHaveChanged is false; 17 or 0 give a value other than 16, so it is true.
      boolean mayHaveChanged = (_dirty & 0x11) != 16;
      boolean shouldCompose = $composer.r(_dirty & 1, mayHaveChanged);
      if (shouldCompose) {
         Modifier.Companion companion = Modifier.Companion;
         boolean hasProgress = this.showProgress;
         if (hasProgress) {
            // Each branch opens a replace group with its own key, so the spinner branch and the
            // empty branch keep separate slots when showProgress differs between compositions.
            $composer.startReplaceGroup(-654505990);
            float progressSize = 18.0f;
            ProgressIndicatorKt.a(SizeKt.h(SizeKt.u(companion, progressSize), progressSize), 0L, 2.0f, 0L, 0, 0.0f, $composer, 390, 58);
            SpacerKt.a($composer, SizeKt.u(companion, 8.0f));
            $composer.endReplaceGroup();
         } else {
            $composer.startReplaceGroup(-654197509);
            $composer.endReplaceGroup();
         }
         String label;
         int stepCount = this.count;
         // A positive count picks the formatted string with count as its argument and draws it at
         // half opacity. Zero or a negative count picks the plain string at full opacity. For
         // count 3, alpha is 0.5.
         if (stepCount > 0) {
            $composer.startReplaceGroup(-654104354);
            label = (StringResources_androidKt.b(2131887278, new Object[]{stepCount}, $composer));
            $composer.endReplaceGroup();
         } else {
            $composer.startReplaceGroup(-653975456);
            label = (StringResources_androidKt.a(2131887277, $composer));
            $composer.endReplaceGroup();
         }
         long fontSize = TextUnitKt.d(18);
         FontWeight fontWeight = FontWeight.g;
         long color = ColorResources_androidKt.a(2131099681, $composer);
         float alpha3 = stepCount > 0 ? 0.5f : 1.0f;
         TextKt.b(label, AlphaKt.a(companion, alpha3), color, null, fontSize, null, fontWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, $composer, 1597440, 0, 262056);
      } else {
         // Runs when $composer.r returns false, keeping what this group emitted before instead of
         // drawing again.
         $composer.skipToGroupEnd();
      }

      return Unit.INSTANCE;
   }
}
