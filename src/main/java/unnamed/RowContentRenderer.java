/*
 * Renders the content of a row for one of two UI toolkits, chosen by kind. Kind 0 draws a Compose
 * Material icon button whose click runs the payload and whose content is a BottomTabIconLambda.
 * Any other kind draws a Glance image followed by a formatted number. payload is cast to a
 * Function0 or a Context to match the branch, and both branches skip their work when the composer
 * allows it.
 */
package unnamed;

import android.content.Context;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.material3.IconButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.unit.TextUnit;
import androidx.compose.ui.unit.TextUnitKt;
import androidx.glance.AndroidResourceImageProvider;
import androidx.glance.ColorFilter;
import androidx.glance.GlanceModifier;
import androidx.glance.ImageKt;
import androidx.glance.color.DayNightColorProvider;
import androidx.glance.layout.PaddingKt;
import androidx.glance.layout.SizeModifiersKt;
import androidx.glance.text.FontWeight;
import androidx.glance.text.TextAlign;
import androidx.glance.text.TextKt;
import androidx.glance.text.TextStyle;

import com.daltedex.stepup.base.StepsExtKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

public final class RowContentRenderer implements Function3 {
    public final int kind;
    /**
     * Either a click callback (kind 0) or a Context used to read colors (other kinds); a payload
     * of the wrong type fails with ClassCastException at invoke.
     */
    public final Object payload;
    /**
     * Kind 0 passes it to BottomTabIconLambda; other kinds format it as a count for display.
     */
    public final int textResId;

    public RowContentRenderer(Object payload, int textResId, int kind) {
        this.kind = kind;
        this.payload = payload;
        this.textResId = textResId;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object p1, Object p2, Object p3) {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        int textResId = this.textResId;
        Object payload = this.payload;
        boolean z = false;
        switch (kind) {
            case 0: {
                Function0 function0 = (Function0) payload;
                RowScope rowScope = (RowScope) p1;
                Composer composer = (Composer) p2;
                int intValue = (Integer) p3;
                rowScope.getClass();
                // z becomes true unless the changed flags report unchanged inputs, that is
                // (intValue & 17) == 16; composer.r then decides whether the body runs or the
                // group is skipped.
                if ((intValue & 17) != 16) {
                    z = true;
                }
                if (composer.r(intValue & 1, z)) {
                    int variant = 3;
                    IconButtonKt.a(function0, null, false, null, null, ComposableLambdaKt.c(-321892352, new BottomTabIconLambda(textResId, variant), composer), composer, 1572864, 62);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            default: {
                Context context = (Context) payload;
                // This branch takes the Glance RowScope, not the Compose foundation one used in
                // case 0, so the caller's scope type must match the kind.
                androidx.glance.layout.RowScope rowScope = (androidx.glance.layout.RowScope) p1;
                Composer composer = (Composer) p2;
                int intValue = (Integer) p3;
                rowScope.getClass();
                if ((intValue & 17) != 16) {
                    z = true;
                }
                if (composer.r(intValue & 1, z)) {
                    // Both DayNightColorProvider arguments use the same color resource, so the
                    // image tint and the text color stay the same in day and night modes.
                    ImageKt.a(new AndroidResourceImageProvider(2131231012), null, PaddingKt.b(SizeModifiersKt.c(GlanceModifier.Companion.a, 26.0f), 0.0f, 11), 0, ColorFilter.Companion.a(new DayNightColorProvider(ColorKt.b(context.getColor(2131099689)), ColorKt.b(context.getColor(2131099689)))), composer, 32816);
                    // The number shown is textResId itself, formatted by
                    // formatIntegerCountDefault; it is not looked up as a resource here.
                    TextKt.a(StepsExtKt.formatIntegerCountDefault(textResId), null, new TextStyle(new DayNightColorProvider(ColorKt.b(context.getColor(2131099681)), ColorKt.b(context.getColor(2131099681))), new TextUnit(TextUnitKt.d(22)), new FontWeight(500), new TextAlign(), null, 104), 0, composer, 0, 10);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
        }
    }
}
