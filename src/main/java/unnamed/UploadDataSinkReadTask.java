/*
 * Runs one of two steps on an org.chromium.net upload data sink, chosen by which. Step 0 calls f,
 * sets a to 0, then passes step 1 to b under the label readFromProvider. Step 1 calls read on d
 * with the sink and the buffer in e, then passes a DispatchRunnable2 to c.execute. Either step may
 * throw IOException, as CheckedRunnable allows.
 */
package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;

import org.chromium.net.impl.JavaUploadDataSinkBase;
import org.chromium.net.impl.JavaUrlRequestUtils;

public final class UploadDataSinkReadTask implements JavaUrlRequestUtils.CheckedRunnable {
    public final int which;
    public final JavaUploadDataSinkBase sink;

    public UploadDataSinkReadTask(JavaUploadDataSinkBase javaUploadDataSinkBase, int which) {
        this.which = which;
        this.sink = javaUploadDataSinkBase;
    }

    @Override // org.chromium.net.impl.JavaUrlRequestUtils.CheckedRunnable
    public final void run() throws IOException {
        JavaUploadDataSinkBase javaUploadDataSinkBase = this.sink;
        switch (this.which) {
            case 0:
                javaUploadDataSinkBase.f();
                // a is reset before b is called, so it already holds 0 when step 1 is handed over.
                javaUploadDataSinkBase.a.set(0);
                javaUploadDataSinkBase.b(new UploadDataSinkReadTask(javaUploadDataSinkBase, 1), "readFromProvider");
                break;
            default:
                ByteBuffer buffer = javaUploadDataSinkBase.e;
                javaUploadDataSinkBase.d.read(javaUploadDataSinkBase, buffer);
                javaUploadDataSinkBase.c.execute(new DispatchRunnable2(javaUploadDataSinkBase, 18));
                break;
        }
    }
}
