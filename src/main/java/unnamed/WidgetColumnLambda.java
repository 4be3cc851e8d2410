/*
 * Builds the outer column for a Glance widget. When the composer allows execution it decorates the
 * stored modifier with padding, a day-night background color and a corner radius, then calls
 * ColumnKt.a with content from ComposeContentLambda6 bound to the widget state and context.
 * Otherwise it skips to the group end.
 */
package unnamed;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.graphics.ColorKt;
import androidx.glance.BackgroundModifier;
import androidx.glance.GlanceModifier;
import androidx.glance.appwidget.CornerRadiusModifier;
import androidx.glance.color.DayNightColorProvider;
import androidx.glance.layout.ColumnKt;
import androidx.glance.layout.PaddingDimension;
import androidx.glance.layout.PaddingKt;
import androidx.glance.layout.PaddingModifier;
import androidx.glance.unit.Dimension;

import com.daltedex.stepup.widget.StepStatsWidgetUiState;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class WidgetColumnLambda implements Function2 {
    public final StepStatsWidgetUiState widgetState;
    public final GlanceModifier modifier;
    public final Context context;
    /**
     * Applied as Dimension.Dp in a CornerRadiusModifier, after padding and background.
     */
    public final float cornerRadius;

    public WidgetColumnLambda(GlanceModifier glanceModifier, Context context, float cornerRadius, StepStatsWidgetUiState stepStatsWidgetUiState) {
        this.modifier = glanceModifier;
        this.context = context;
        this.cornerRadius = cornerRadius;
        this.widgetState = stepStatsWidgetUiState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = (Integer) obj2;
        // Runs when the low two bits of changed differ from 2: changed 6 skips and 7 runs; a skip
        // calls skipToGroupEnd.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            PaddingDimension padding = PaddingKt.d(10.0f);
            // The same PaddingKt.d(10.0f) value goes on all four sides.
            GlanceModifier padded = this.modifier.d(new PaddingModifier(padding, padding, padding, padding, 9));
            Context context = this.context;
            long backgroundColor = context.getColor(2131099677);
            // Day and night colors come from the same resource, so the background is the same in
            // either mode; both are read with context.getColor on each run.
            DayNightColorProvider dayNightColorProvider = new DayNightColorProvider(ColorKt.b(backgroundColor), ColorKt.b(context.getColor(2131099677)));
            // Modifiers chain as padding, then background, then corner radius; the column content
            // is ComposeContentLambda6 with selector 12, the widget state and the context.
            ColumnKt.a(padded.d(new BackgroundModifier.Color(dayNightColorProvider)).d(new CornerRadiusModifier(new Dimension.Dp(this.cornerRadius))), 1, ComposableLambdaKt.c(1246662810, new ComposeContentLambda6(this.widgetState, 12, context), composer), composer, 3072, 0);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
