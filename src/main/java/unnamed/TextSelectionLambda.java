/*
 * Applies a stored start and end offset to whatever invoke receives, with kind choosing how. Kind
 * 0 sets a TextFieldBuffer selection after clamping both offsets into bounds obtained through the
 * input session's edit scope. Any other kind builds one paragraph's selection Path, wraps it in an
 * AndroidPath, passes it a packed pair of 0 and the paragraph's f value through g, and then hands
 * it with the target to Path.o.
 */
package unnamed;

import android.graphics.Path;

import androidx.compose.foundation.text.input.TextFieldBuffer;
import androidx.compose.foundation.text.input.internal.AndroidTextInputSession_androidKt$platformSpecificTextInputSession$3$3$textInputSession$1;
import androidx.compose.foundation.text.input.internal.DefaultImeEditCommandScope;
import androidx.compose.ui.graphics.AndroidPath;
import androidx.compose.ui.text.AndroidParagraph;
import androidx.compose.ui.text.ParagraphInfo;
import androidx.compose.ui.text.TextRange;
import androidx.compose.ui.text.TextRangeKt;
import androidx.compose.ui.text.android.TextLayout;
import androidx.compose.ui.text.internal.InlineClassHelperKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class TextSelectionLambda implements Function1 {
    /**
     * This is cast per kind: to an input session for kind 0, and to an AndroidPath for every other
     * kind.
     */
    public final Object target;
    public final int start, end;
    public final int kind;

    public TextSelectionLambda(Object target, int start, int end, int kind) {
        this.kind = kind;
        this.target = target;
        this.start = start;
        this.end = end;
    }

    @Override
    public final Object invoke(Object receiver) {
        Unit unit = Unit.INSTANCE;
        int start = this.start;
        int end = this.end;
        Object target = this.target;
        switch (this.kind) {
            case 0: {
                AndroidTextInputSession_androidKt$platformSpecificTextInputSession$3$3$textInputSession$1 session = (AndroidTextInputSession_androidKt$platformSpecificTextInputSession$3$3$textInputSession$1) target;
                TextFieldBuffer textFieldBuffer = (TextFieldBuffer) receiver;
                long bufferRange = TextRangeKt.a(0, textFieldBuffer.c.length());
                DefaultImeEditCommandScope defaultImeEditCommandScope = session.a;
                long textBounds = defaultImeEditCommandScope.a.i(bufferRange);
                // Clamp the requested start and end into the text bounds
                int min = TextRange.g(textBounds);
                int max = TextRange.f(textBounds);
                if (start < min) {
                    start = min;
                }
                // Start is raised to the lower bound, then capped at the upper one. With bounds
                // 0..10, start -3 becomes 0 and start 14 becomes 10.
                int clampedStart = start <= max ? start : max;
                int endMin = TextRange.g(textBounds);
                int endMax = TextRange.f(textBounds);
                if (end < endMin) {
                    end = endMin;
                }
                // End is clamped the same way, but start and end are never ordered against each
                // other, so start 8 with end 3 stays 8 and 3.
                long newSelection = TextRangeKt.a(clampedStart, end <= endMax ? end : endMax);
                textFieldBuffer.g(defaultImeEditCommandScope.a.h(newSelection));
                return unit;
            }
            default: {
                AndroidPath path = (AndroidPath) target;
                ParagraphInfo paragraphInfo = (ParagraphInfo) receiver;
                AndroidParagraph androidParagraph = paragraphInfo.a;
                int startOffset = paragraphInfo.d(start);
                int endOffset = paragraphInfo.d(end);
                CharSequence charSequence = androidParagraph.e;
                // The offsets must satisfy 0 <= start <= end <= text length. For example, offsets
                // 4 and 2 fail the middle test, and the message reads "start(4) or end(2) is out
                // of range [0..n], or start > end!" with n the length.
                if (startOffset < 0 || startOffset > endOffset || endOffset > charSequence.length()) {
                    InlineClassHelperKt.a(new StringBuilder("start(").append(startOffset).append(") or end(").append(endOffset)
                            .append(") is out of range [0..").append(charSequence.length()).append("], or start > end!").toString());
                }
                Path path2 = new Path();
                TextLayout textLayout = androidParagraph.d;
                textLayout.f.getSelectionPath(startOffset, endOffset, path2);
                int topOffset = textLayout.h;
                // The path is shifted vertically by the layout's h value only when that value is
                // nonzero and the path is non-empty.
                if (topOffset != 0 && !path2.isEmpty()) {
                    path2.offset(0.0f, topOffset);
                }
                AndroidPath androidPath = new AndroidPath(path2);
                float f = paragraphInfo.f;
                // Packs 0.0f into the high 32 bits and f's raw bits into the low 32. The mask
                // stops sign extension: -1.0f, with raw bits 0xBF800000, would otherwise widen to
                // 0xFFFFFFFFBF800000 and overwrite the high half.
                androidPath.g(((long) Float.floatToRawIntBits(0.0f)) << 32 | (((long) Float.floatToRawIntBits(f)) & 4294967295L));
                androidx.compose.ui.graphics.Path.o(path, androidPath);
                return unit;
            }
        }
    }
}
