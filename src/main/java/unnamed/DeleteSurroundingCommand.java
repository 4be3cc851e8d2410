/*
 * Applies one of three edits to a TextFieldBuffer, chosen by opType. Types 0 and 1 build one range
 * after the selection end and one before the selection start, reading both ends from the high and
 * low 32 bits of the buffer's e field. Each range goes to ImeEditCommand_androidKt.a, the
 * after-range first. Any other type treats the two ints as positions rather than lengths and hands
 * them to the buffer in ascending order. The lengths are not checked at construction, only when
 * invoke runs.
 */
package unnamed;

import androidx.compose.foundation.internal.InlineClassHelperKt;
import androidx.compose.foundation.text.input.TextFieldBuffer;
import androidx.compose.foundation.text.input.internal.ImeEditCommand_androidKt;
import androidx.compose.foundation.text.input.internal.PartialGapBuffer;
import androidx.compose.ui.text.TextRange;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.ranges.RangesKt;

public final class DeleteSurroundingCommand implements Function1 {
    public final int lengthAfterCursor;
    public final int lengthBeforeCursor;
    public final int opType;

    public DeleteSurroundingCommand(int lengthBefore, int lengthAfter, int type) {
        this.opType = type;
        this.lengthBeforeCursor = lengthBefore;
        this.lengthAfterCursor = lengthAfter;
    }

    @Override
    public final Object invoke(Object obj) {
        int type = this.opType;
        Unit unit = Unit.INSTANCE;
        int after = this.lengthAfterCursor;
        int before = this.lengthBeforeCursor;
        TextFieldBuffer textFieldBuffer = (TextFieldBuffer) obj;
        // type 0 counts the lengths in code points, type 1 in chars
        switch (type) {
            case 0:
                if (before < 0 || after < 0) {
                    InlineClassHelperKt.a("Expected lengthBeforeCursor and lengthAfterCursor to be non-negative, were " + before + " and " + after + " respectively.");
                }
                int beforeChars = 0;
                // Each pass grows beforeChars by one code point: by 2 when the two chars just
                // before the current edge form a high-then-low surrogate pair, by 1 otherwise.
                // With a pair at indices 1 and 2 and the start at 3, one code point gives
                // beforeChars 2.
                for (int n = 0; n < before; n++) {
                    int next = beforeChars + 1;
                    long selection = textFieldBuffer.e;
                    PartialGapBuffer partialGapBuffer = textFieldBuffer.c;
                    int stable = TextRange.c;
                    int start = (int) (selection >> 32);
                    // Stops at the text start. Once a step would reach index 0 or go past it,
                    // beforeChars becomes start itself, so the range never goes below zero.
                    if (start <= next) {
                        beforeChars = start;
                        break;
                    }
                    char lead = partialGapBuffer.charAt(start - next - 1);
                    char trail = partialGapBuffer.charAt(((int) (textFieldBuffer.e >> 32)) - next);
                    if (Character.isHighSurrogate(lead) && Character.isLowSurrogate(trail)) {
                        beforeChars += 2;
                    } else {
                        beforeChars = next;
                    }
                }
                int afterChars = 0;
                for (int n = 0; n < after; n++) {
                    int next = afterChars + 1;
                    long selection = textFieldBuffer.e;
                    PartialGapBuffer partialGapBuffer = textFieldBuffer.c;
                    int stable = TextRange.c;
                    int end = (int) (selection & 4294967295L);
                    // Stops at the text end. With length 5, end 3 and after 5, the first pass
                    // counts 1 and the second hits 5 >= 5, giving afterChars 2.
                    if (end + next >= partialGapBuffer.length()) {
                        afterChars = partialGapBuffer.length() - ((int) (textFieldBuffer.e & 4294967295L));
                        break;
                    }
                    char lead = partialGapBuffer.charAt(((int) (textFieldBuffer.e & 4294967295L)) + next - 1);
                    char trail = partialGapBuffer.charAt(((int) (textFieldBuffer.e & 4294967295L)) + next);
                    if (!Character.isHighSurrogate(lead) || !Character.isLowSurrogate(trail)) {
                        afterChars = next;
                    } else {
                        afterChars += 2;
                    }
                }
                long finalSelection = textFieldBuffer.e;
                int finalStable = TextRange.c;
                ImeEditCommand_androidKt.a(textFieldBuffer, (int) (finalSelection & 4294967295L), ((int) (textFieldBuffer.e & 4294967295L)) + afterChars);
                // The start is read again from e after the first call, so any change that call
                // made to the selection is taken into account.
                ImeEditCommand_androidKt.a(textFieldBuffer, ((int) (textFieldBuffer.e >> 32)) - beforeChars, (int) (textFieldBuffer.e >> 32));
                return unit;
            case 1:
                if (before < 0 || after < 0) {
                    InlineClassHelperKt.a("Expected lengthBeforeCursor and lengthAfterCursor to be non-negative, were " + before + " and " + after + " respectively.");
                }
                long cursorSelection = textFieldBuffer.e;
                PartialGapBuffer text = textFieldBuffer.c;
                int textRangeStable = TextRange.c;
                int selectionEnd = (int) (cursorSelection & 4294967295L);
                int deleteEnd = selectionEnd + after;
                // on int overflow, delete up to the end of the text
                if (((selectionEnd ^ deleteEnd) & (after ^ deleteEnd)) < 0) {
                    deleteEnd = text.length();
                }
                // Clamps to the text length, so even a huge after value ends the range at the last
                // char.
                int deleteEndClamped = Math.min(deleteEnd, text.length());
                ImeEditCommand_androidKt.a(textFieldBuffer, (int) (textFieldBuffer.e & 4294967295L), deleteEndClamped);
                int selectionStart = (int) (textFieldBuffer.e >> 32);
                int deleteStart = selectionStart - before;
                // Uses the same sign test for subtraction: an overflow falls back to 0, and
                // Math.max keeps a result such as 3 - 10 = -7 at 0.
                if (((selectionStart ^ before) & (selectionStart ^ deleteStart)) < 0) {
                    deleteStart = 0;
                }
                ImeEditCommand_androidKt.a(textFieldBuffer, Math.max(0, deleteStart), (int) (textFieldBuffer.e >> 32));
                return unit;
            default:
                TextRange textRange = textFieldBuffer.f;
                PartialGapBuffer content = textFieldBuffer.c;
                // Any non-null f is cleared with f(null) before the range is applied.
                if (textRange != null) {
                    textFieldBuffer.f(null);
                }
                // Both ints pass through RangesKt.c with 0 and the text length. Equal results
                // change nothing; otherwise the smaller value goes first.
                int rangeStart = RangesKt.c(before, 0, content.length());
                int rangeEnd = RangesKt.c(after, 0, content.length());
                if (rangeStart != rangeEnd) {
                    if (rangeStart < rangeEnd) {
                        textFieldBuffer.e(rangeStart, rangeEnd, null);
                    } else {
                        textFieldBuffer.e(rangeEnd, rangeStart, null);
                    }
                }
                return unit;
        }
    }
}
