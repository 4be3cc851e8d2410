/*
 * Turns the package manager's asynchronous checksum callback into a future. When the checksums
 * arrive, the completer is resolved with an encoded checksum value or, in every other case, with
 * an empty string.
 */
package unnamed;

import android.content.pm.ApkChecksum;
import android.content.pm.PackageManager;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.google.common.io.BaseEncoding;

import java.util.List;

public final class ChecksumsCallback implements PackageManager.OnChecksumsReadyListener {
    public final CallbackToFutureAdapter.Completer completer;

    public ChecksumsCallback(CallbackToFutureAdapter.Completer completer) {
        this.completer = completer;
    }

    @Override
    public final void onChecksumsReady(List list) {
        CallbackToFutureAdapter.Completer completer = this.completer;
        // A null list resolves the future with an empty string straight away.
        if (list == null) {
            completer.a("");
            return;
        }
        try {
            int size = list.size();
            for (int i = 0; i < size; i++) {
                ApkChecksum checksum = (ApkChecksum) list.get(i);
                // Only the first checksum whose type equals 8 is used. Its raw bytes are encoded
                // with the encoding obtained from BaseEncoding, and that string completes the
                // future.
                if (checksum.getType() == 8) {
                    BaseEncoding encoding = BaseEncoding.c.e();
                    byte[] value = checksum.getValue();
                    encoding.getClass();
                    completer.a(encoding.c(value, value.length));
                    return;
                }
            }
        } catch (Throwable unused) {
        }
        // Reached when no type-8 checksum is found or an exception was caught, so a failure gives
        // an empty string rather than an exceptional future.
        completer.a("");
    }
}
