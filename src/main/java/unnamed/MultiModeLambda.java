/*
 * One function object whose behavior is chosen by mode. Mode 0 inserts a string into a Compose
 * TextFieldBuffer and moves the cursor, and mode 2 places a list of Placeables. Any other mode,
 * including 1 and 3, inserts a collection into a list. The offset field is the cursor shift in
 * mode 0, the layout height in mode 2 and the insertion index otherwise.
 */
package unnamed;

import androidx.compose.foundation.text.input.TextFieldBuffer;
import androidx.compose.foundation.text.input.internal.ImeEditCommand_androidKt;
import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.text.TextRange;
import androidx.compose.ui.text.TextRangeKt;

import com.daltedex.stepup.fragments.settings.SettingsFragment;
import com.daltedex.stepup.utlities.AppUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.ranges.RangesKt;

public final class MultiModeLambda implements Function1 {
    public final int mode;
    public final int offset;
    public final Object target;

    /**
     * Fixes the mode at 3, which takes the list-insertion branch.
     */
    public MultiModeLambda(int offset, Collection target) {
        this.mode = 3;
        this.offset = offset;
        this.target = target;
    }

    public MultiModeLambda(Object obj, int i, int i2) {
        this.mode = i2;
        this.target = obj;
        this.offset = i;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.mode;
        Unit unit = Unit.INSTANCE;
        Object obj2 = this.target;
        int i2 = this.offset;
        int i3 = 0;
        switch (i) {
            case 0:
                TextFieldBuffer buffer = (TextFieldBuffer) obj;
                String str = (String) obj2;
                TextRange textRange = buffer.f;
                // buffer.f is used when it is present, otherwise buffer.e. Each packed long holds
                // the start in its high 32 bits and the end in its low 32 bits.
                if (textRange != null) {
                    long j = textRange.a;
                    ImeEditCommand_androidKt.b(buffer, (int) (j >> 32), (int) (j & 4294967295L), str);
                } else {
                    long j2 = buffer.e;
                    int i4 = TextRange.c;
                    ImeEditCommand_androidKt.b(buffer, (int) (j2 >> 32), (int) (j2 & 4294967295L), str);
                }
                long j3 = buffer.e;
                int i5 = TextRange.c;
                int i6 = (int) (j3 >> 32);
                // With a positive offset, the cursor goes offset-1 past the start read after the
                // edit; otherwise it counts back by the inserted string's length. For example,
                // start 5 and offset 1 give 5, and offset 0 with a 3-character string gives 2.
                int i7 = i2 > 0 ? (i6 + i2) - 1 : (i6 + i2) - str.length();
                int length = buffer.c.length();
                // Clamped to 0..buffer length so the shift cannot land outside the text. Both ends
                // of the new range take this value, which leaves a bare cursor.
                int iC = RangesKt.coerceIn(i7, 0, length);
                buffer.g(TextRangeKt.a(iC, iC));
                return unit;
            case 2:
                Placeable.PlacementScope placementScope = (Placeable.PlacementScope) obj;
                ArrayList arrayList = (ArrayList) obj2;
                int size = arrayList.size();
                // Centers each placeable vertically within the given height.
                while (i3 < size) {
                    Placeable placeable = (Placeable) arrayList.get(i3);
                    // Integer division: an offset of 10 with b of 5 gives y 2, and a b larger than
                    // the offset gives a negative y.
                    Placeable.PlacementScope.l(placementScope, placeable, 0, (i2 - placeable.b) / 2);
                    i3++;
                }
                return unit;
            default:
                // Returns addAll's result boxed, true when the list changed. An index outside
                // 0..size throws IndexOutOfBoundsException from addAll.
                return Boolean.valueOf(((List) obj).addAll(i2, (Collection) obj2));
        }
    }
}
