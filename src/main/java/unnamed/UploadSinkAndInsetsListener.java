/*
 * Its run method finishes one read cycle of a chunked upload. It flips the sink's buffer and
 * checks the bytes just read against the expected total. It then reports an error, completes the
 * upload, or clears the buffer and queues the next read. The flag given at construction marks
 * whether this chunk is the last.
 */
package unnamed;

import com.google.android.ump.ConsentInformation;

import java.io.IOException;
import java.util.Locale;

import org.chromium.net.impl.JavaUploadDataSinkBase;
import org.chromium.net.impl.JavaUrlRequestUtils;

/**
 * Holds the upload data sink for run. Consent success does nothing.
 */
public final class UploadSinkAndInsetsListener implements JavaUrlRequestUtils.CheckedRunnable, ConsentInformation.OnConsentInfoUpdateSuccessListener {
   /**
    * Whether the chunk just read is the final one. An empty chunk is accepted only when this is
    * true.
    */
   public final boolean flag;
   /**
    * run casts this to JavaUploadDataSinkBase, so any other object makes run throw.
    */
   public final Object target;

   public UploadSinkAndInsetsListener(Object target, boolean flag) {
      this.target = target;
      this.flag = flag;
   }

   @Override
   public void onConsentInfoUpdateSuccess() {
   }

   // Consumes the chunk just read, then either finishes the upload or asks for the next chunk
   @Override
   public void run() throws IOException {
      JavaUploadDataSinkBase sink = (JavaUploadDataSinkBase) this.target;
      // flip readies the freshly filled buffer for reading from its start, so remaining() equals
      // the bytes just written.
      sink.e.flip();
      long expectedLength = sink.f;
      // This is checked before adding. With f 100, g 90 and 20 bytes read, 100 minus 90 is 10,
      // which is below 20, so the error reports 110. An f of -1 skips the check.
      if (expectedLength != -1L && expectedLength - sink.g < sink.e.remaining()) {
         String message = String.format(Locale.getDefault(), "Read upload data length %d exceeds expected length %d",
               Long.valueOf(sink.g + sink.e.remaining()), Long.valueOf(sink.f));
         sink.h(new IllegalArgumentException(message));
         return;
      }
      int remaining = sink.e.remaining();
      boolean lastChunk = this.flag;
      // Zero bytes is accepted only for the final chunk. The length check above runs first.
      if (remaining == 0 && !lastChunk) {
         sink.h(new IllegalStateException("Bytes read can't be zero except for last chunk!"));
         return;
      }
      long total = sink.g + sink.g(sink.e);
      sink.g = total;
      long expected = sink.f;
      // With f at -1, this fires only on the last chunk, since the total is never below -1. With a
      // known f, it fires once the total reaches f: 100 of 100 completes, while 105 reports an
      // error.
      if (total >= expected && (expected != -1L || lastChunk)) {
         if (expected == -1L) {
            sink.c();
            return;
         }
         if (expected == total) {
            sink.c();
            return;
         }
         String message = String.format(Locale.getDefault(), "Read upload data length %d exceeds expected length %d",
               Long.valueOf(sink.g), Long.valueOf(sink.f));
         sink.h(new IllegalArgumentException(message));
         return;
      }
      // Otherwise the buffer is emptied for reuse, a is reset to 0, and another read is queued
      // under the label readFromProvider.
      sink.e.clear();
      sink.a.set(0);
      sink.b(new UploadSinkRunnable(sink, 1), "readFromProvider");
   }
}
