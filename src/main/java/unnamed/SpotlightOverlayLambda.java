/*
 * Bundles two Compose callbacks of four parameters, chosen by kind. Kind 0 draws the sharing
 * spotlight bubble inside an animated-content scope. Any other kind updates a stored scale and
 * offset from pan and zoom values. first and second hold each kind's captured state: the bubble
 * position and dismiss callback, or the MutableFloatState scale and the MutableState offset.
 */
package unnamed;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.TextStyle;

import com.daltedex.stepup.R;
import com.daltedex.stepup.activities.SharingSpotlightType;
import com.daltedex.stepup.activities.SpotlightOverlayKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import kotlin.ranges.RangesKt;

public final class SpotlightOverlayLambda implements Function4 {
    public final int kind;
    public final Object first;
    public final Object second;

    /**
     * kind sits between the two captured values in the argument list.
     */
    public SpotlightOverlayLambda(Object first, int kind, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object p0, Object p1, Object p2, Object p3) {
        Offset position;
        SharingSpotlightType spotlightType;
        Function1 dismiss;

        switch (this.kind) {
            // Handles every kind other than 0, even though it is written first.
            default: {
                MutableFloatState scaleHolder = (MutableFloatState) this.first;
                MutableState offsetHolder = (MutableState) this.second;
                Offset centroid = (Offset) p0;
                Offset pan = (Offset) p1;
                float zoom = ((Number) p2).floatValue();
                ((Number) p3).floatValue();
                // The stored scale is multiplied by this event's zoom, so zoom acts relative to
                // the current scale; for example, 1.5 and a zoom of 2 give 3.0 before RangesKt.b
                // is applied with 1 and 3.
                float newScale = scaleHolder.a() * zoom;
                float clampedScale = RangesKt.b(newScale, 1.0f, 3.0f);
                scaleHolder.p(clampedScale);
                long next;
                // Only a result above 1 moves the offset, through Offset.h with the pan; a result
                // of exactly 1 resets the packed offset to 0L.
                if (clampedScale > 1.0f) {
                    long current = ((Offset) offsetHolder.getValue()).a;
                    next = Offset.h(current, pan.a);
                } else {
                    next = 0L;
                }
                offsetHolder.setValue(new Offset(next));
                return Unit.INSTANCE;
            }
            case 0: {
                position = (Offset) this.first;
                dismiss = (Function1) this.second;
                AnimatedContentScope scope = (AnimatedContentScope) p0;
                spotlightType = (SharingSpotlightType) p1;
                Composer composer = (Composer) p2;
                int changed = ((Number) p3).intValue();
                // Static read that keeps SpotlightOverlayKt initialized
                TextStyle spotlightStyle = SpotlightOverlayKt.spotlightTextStyle;
                // When the caller has not set the 0x30 bits for the spotlight type, they are
                // derived here: 32 if composer.changed reports a new ordinal, 16 otherwise.
                if ((changed & 0x30) == 0) {
                    int extra;
                    if (composer.changed(spotlightType.ordinal())) {
                        extra = 32;
                    } else {
                        extra = 16;
                    }
                    changed |= extra;
                }
                // Skipping is possible only when changed & 0x91 equals 144, that is, with bits
                // 0x80 and 0x10 set and bit 0 clear. For example, 0x90 with an unchanged type may
                // skip, while a type derived as changed gets 0x20 instead of 0x10 and always runs.
                if (!composer.shouldExecute((changed & 0x91) != 144, changed & 1)) {
                    composer.skipToGroupEnd();
                    return Unit.INSTANCE;
                }

                // For NONE no bubble is drawn, but the same empty replace group as the
                // null-position exit below is still emitted.
                if (spotlightType == SharingSpotlightType.NONE) {
                    composer.startReplaceGroup(2061502169);
                    composer.endReplaceGroup();
                    return Unit.INSTANCE;
                }

                // Position is checked only after the type, so NONE with a null position takes the
                // first exit.
                if (position == null) {
                    composer.startReplaceGroup(2061502169);
                    composer.endReplaceGroup();
                    return Unit.INSTANCE;
                }

                composer.startReplaceGroup(2061167741);
                long value = position.a;
                String text;
                // Only TIP_UNTIL_TAPPED resolves the tip string; other visible types pass null
                // text after an empty group of their own.
                if (spotlightType == SharingSpotlightType.TIP_UNTIL_TAPPED) {
                    composer.startReplaceGroup(-903334948);
                    text = StringResources_androidKt.a(R.string.sharing_spotlight_tip, composer);
                    composer.endReplaceGroup();
                } else {
                    composer.startReplaceGroup(2061442772);
                    composer.endReplaceGroup();
                    text = null;
                }

                // The final 0 is a changed word with no bits set, leaving every parameter's state
                // uncertain for the callee.
                SpotlightOverlayKt.SpotlightBubbleLayer(
                        value,
                        text,
                        dismiss,
                        composer,
                        0);
                // Closes the group opened before the text branch.
                composer.endReplaceGroup();
                return Unit.INSTANCE;
            }
        }
    }
}
