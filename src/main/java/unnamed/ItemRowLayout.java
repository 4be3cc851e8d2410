/*
 * Composable body run inside a BoxWithConstraintsScope. It first works out one padding value per
 * item from the measured item text and the float from BoxWithConstraints.d(), and keeps it until
 * the list, that float or the density changes. It then keeps a KlipyChipListBuilder built from the
 * list, selection, colours, shape, click callback, padding and text style, and passes it with
 * listState to LazyDslKt.b. Composer.rememberedValue is positional, so the padding read must stay
 * before the content read.
 */
package unnamed;

import androidx.compose.foundation.layout.BoxWithConstraintsScope;
import androidx.compose.foundation.layout.FillElement;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.PaddingValuesImpl;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.lazy.LazyDslKt;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.text.TextMeasurer;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.Dp;

import com.daltedex.stepup.activities.ui.chat.KlipyPickerDefaults;
import com.daltedex.stepup.activities.ui.chat.KlipyPickerSheetKt;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class ItemRowLayout implements Function3 {
    public final long borderColor;
    public final long containerColor;
    public final long contentColor;
    public final Density density;
    public final List<String> items;
    public final LazyListState listState;
    public final Function1 onItemClick;
    public final int selectedIndex;
    public final RoundedCornerShape shape;
    public final TextStyle textStyle;
    public final TextMeasurer textMeasurer;

    public ItemRowLayout(List<String> list, Density density, LazyListState lazyListState, int selectedIndex, long containerColor, RoundedCornerShape roundedCornerShape, Function1 onItemClick, long borderColor, long contentColor, TextMeasurer textMeasurer, TextStyle textStyle) {
        this.items = list;
        this.density = density;
        this.listState = lazyListState;
        this.selectedIndex = selectedIndex;
        this.containerColor = containerColor;
        this.shape = roundedCornerShape;
        this.onItemClick = onItemClick;
        this.borderColor = borderColor;
        this.contentColor = contentColor;
        this.textMeasurer = textMeasurer;
        this.textStyle = textStyle;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        BoxWithConstraintsScope BoxWithConstraints = (BoxWithConstraintsScope) obj;
        Composer composer = (Composer) obj2;
        int changedFlags = (Integer) obj3;
        List klipyRecentsContentKey = KlipyPickerSheetKt.recentsContentKey;
        // Unless the caller already set a bit in 6, this records 4 if the scope changed and 2 if
        // not. shouldExecute then receives whether the bits in 19 differ from 18, plus the lowest
        // bit; when it returns false, only skipToGroupEnd runs.
        if ((changedFlags & 6) == 0) {
            changedFlags |= composer.changed(BoxWithConstraints) ? 4 : 2;
        }
        int index = 0;
        if (composer.shouldExecute((changedFlags & 19) != 18, changedFlags & 1)) {
            float maxWidth = BoxWithConstraints.d();
            List<String> list = this.items;
            boolean itemsChanged = composer.changed(list);
            boolean widthChanged = composer.changed(maxWidth) | itemsChanged;
            Density density = this.density;
            boolean paddingInvalid = widthChanged | composer.changed(density);
            Object rememberedPadding = composer.rememberedValue();
            TextStyle textStyle = this.textStyle;
            Object empty = Composer.Companion.getEmpty();
            // The padding is recomputed when a key changed or when the slot is still empty on
            // first composition; otherwise the stored Dp is reused.
            if (paddingInvalid || rememberedPadding == empty) {
                // spreads the width left over by the items evenly on both sides of each item
                float itemPadding;
                if (list.isEmpty()) {
                    // An empty list falls back to minItemPadding, which also avoids dividing by a
                    // zero item count.
                    itemPadding = KlipyPickerDefaults.minItemPadding;
                } else {
                    float itemsWidth = 0.0F;
                    for (String item : list) {
                        int nextIndex = index + 1;
                        if (index < 0) {
                            CollectionsKt.v0();
                            throw null;
                        }
                        // Each item's measured value is converted with density.x1 and added, plus
                        // 1.0 after every item except the last; three items add 2.0 in total.
                        itemsWidth = density.x1((int) (TextMeasurer.a(1, 996, 0L, this.textMeasurer, textStyle, item).c >> 32)) + itemsWidth
                                + (index < list.size() - 1 ? 1.0F : 0.0F);
                        index = nextIndex;
                    }
                    float availableWidth = BoxWithConstraints.d();
                    float defaultContentPadding = KlipyPickerDefaults.contentPadding;
                    // The spare width is split into two shares per item: with 360 available, 200
                    // taken by items and 4 items, the padding is (360 - 32 - 200) / 8 = 16.
                    itemPadding = (availableWidth - 32.0F - itemsWidth) / (list.size() * 2);
                    float minPadding = KlipyPickerDefaults.minItemPadding;
                    // The test is a negated greater-than, so a NaN result falls back to minPadding
                    // just as any value at or below it does.
                    if (!(itemPadding > minPadding)) {
                        itemPadding = minPadding;
                    }
                }
                rememberedPadding = new Dp(itemPadding);
                composer.updateRememberedValue(rememberedPadding);
            }
            float f = ((Dp) rememberedPadding).a;
            float f2 = KlipyPickerDefaults.contentPadding;
            PaddingValuesImpl contentPaddingValues = PaddingKt.a(16, 2);
            FillElement fillElement = SizeKt.c;
            // The padding f is one of the keys, so a new padding rebuilds the content even when
            // the list and style have not changed.
            boolean contentChanged = composer.changedInstance(list) | composer.changed(this.selectedIndex) | composer.changed(this.containerColor) | composer.changed(this.shape) | composer.changed(this.onItemClick) | composer.changed(this.borderColor) | composer.changed(f) | composer.changed(this.contentColor) | composer.changed(textStyle);
            Object rememberedContent = composer.rememberedValue();
            if (contentChanged || rememberedContent == empty) {
                int selected = this.selectedIndex;
                long container = this.containerColor;
                RoundedCornerShape roundedCornerShape = this.shape;
                Function1 onClick = this.onItemClick;
                long border = this.borderColor;
                long contentTint = this.contentColor;
                Function1 chipListContent = new KlipyChipListBuilder(list, selected, container, roundedCornerShape, onClick, textStyle, border, f, contentTint);
                composer.updateRememberedValue(chipListContent);
                rememberedContent = chipListContent;
            }
            // The remembered content is reused across recompositions and replaced only when one of
            // the keys above changed.
            LazyDslKt.b(fillElement, this.listState, contentPaddingValues, null, null, null, false, null, (Function1) rememberedContent, composer, 390, 504);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
