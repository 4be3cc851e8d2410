/*
 * Hooks into ImageDecoder's header step to shrink oversized images before their pixels are
 * decoded. It logs the source dimensions, MIME type and limit. Only when both sides and maxSize
 * are positive and the longer side exceeds maxSize does it scale both sides by one factor and set
 * that as the target size; otherwise the decoder keeps its default size.
 */
package unnamed;

import android.graphics.ImageDecoder;
import android.util.Size;

import com.daltedex.stepup.activities.logs.LoggingTag;
import com.daltedex.stepup.core.LoggingExtensionsKt;

import kotlin.math.MathKt;
import kotlin.ranges.RangesKt;

public final class ImageDownscaler implements ImageDecoder.OnHeaderDecodedListener {
    public final int maxSize;
    public final LoggingTag tag;

    public ImageDownscaler(LoggingTag tag, int maxSize) {
        this.tag = tag;
        this.maxSize = maxSize;
    }

    @Override // android.graphics.ImageDecoder.OnHeaderDecodedListener
    public final void onHeaderDecoded(ImageDecoder decoder, ImageDecoder.ImageInfo info, ImageDecoder.Source source) {
        // software allocator
        decoder.setAllocator(1);
        int width = info.getSize().getWidth();
        int height = info.getSize().getHeight();
        LoggingExtensionsKt.logToCrashlytics(this.tag, "original:" + width + "X" + height + " mime:" + info.getMimeType() + " max:" + this.maxSize);
        int longestSide = Math.max(width, height);
        Size size = null;
        if (width > 0 && height > 0 && this.maxSize > 0 && longestSide > this.maxSize) {
            float f = (float) this.maxSize / longestSide;
            // Example: 4000x3000 with maxSize 1000 gives a factor of 0.25 and a target of
            // 1000x750; clamping to at least 1 keeps a 10000x1 strip from rounding to height 0.
            size = new Size(RangesKt.coerceIn(MathKt.roundToInt(width * f), 1, this.maxSize), RangesKt.coerceIn(MathKt.roundToInt(height * f), 1, this.maxSize));
            LoggingExtensionsKt.logInfo(this.tag, "resize:" + size.getWidth() + "X" + size.getHeight() + " scale:" + f);
        }
        if (size != null) {
            decoder.setTargetSize(size.getWidth(), size.getHeight());
        }
    }
}
