/*
 * Fills a lazy row with chips. Given the LazyListScope, it registers one item per entry of items.
 * Each item gets a content-type lambda and an item-content lambda, and both capture the list. The
 * stored index, colors, shape, text style, border and click callback are not used here. They are
 * passed unchanged to the item-content lambda, which draws every item.
 */
package unnamed;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.text.TextStyle;

import com.daltedex.stepup.activities.ui.chat.KlipyPickerSheetKt;
import com.daltedex.stepup.activities.ui.chat.KlipyPickerSheetKt$KlipyChipControl$lambda$2$1$0$$inlined$itemsIndexed$default$2;
import com.daltedex.stepup.activities.ui.chat.KlipyPickerSheetKt$KlipyChipControl$lambda$2$1$0$$inlined$itemsIndexed$default$3;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class KlipyChipListBuilder implements Function1 {
    public final List items;
    public final int index;
    /**
     * Colors and the border width are held as raw long and float values, the forms in which
     * Compose stores Color and Dp.
     */
    public final long selectedColor;
    public final RoundedCornerShape shape;
    public final Function1 onClick;
    public final TextStyle textStyle;
    public final long contentColor;
    public final float borderWidth;
    public final long borderColor;

    public KlipyChipListBuilder(List list, int i, long j, RoundedCornerShape roundedCornerShape, Function1 function1, TextStyle textStyle, long j2, float f, long j3) {
        this.items = list;
        this.index = i;
        this.selectedColor = j;
        this.shape = roundedCornerShape;
        this.onClick = function1;
        this.textStyle = textStyle;
        this.contentColor = j2;
        this.borderWidth = f;
        this.borderColor = j3;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        LazyListScope LazyRow = (LazyListScope) obj;
        List categories = KlipyPickerSheetKt.categories;
        List list = this.items;
        // The count is taken once per invoke, so the row gets one item for each entry the list
        // holds at that moment. Keys are null, so items are keyed by position.
        int size = list.size();
        KlipyPickerSheetKt$KlipyChipControl$lambda$2$1$0$$inlined$itemsIndexed$default$2 contentType = new KlipyPickerSheetKt$KlipyChipControl$lambda$2$1$0$$inlined$itemsIndexed$default$2(list);
        KlipyPickerSheetKt$KlipyChipControl$lambda$2$1$0$$inlined$itemsIndexed$default$3 itemContent = new KlipyPickerSheetKt$KlipyChipControl$lambda$2$1$0$$inlined$itemsIndexed$default$3(list, this.index, list,
                this.selectedColor, this.shape, this.onClick, this.textStyle, this.contentColor, this.borderWidth, this.borderColor);
        // The item content is wrapped in a ComposableLambdaImpl with a fixed key and tracking
        // turned on, so Compose can recompose each chip's content in place.
        LazyRow.items(size, null, contentType, new ComposableLambdaImpl(itemContent, true, 2039820996));
        return Unit.INSTANCE;
    }
}
