/*
 * Guava Function steps tied to one if3 owner, with kind choosing the check. Kind 0 accepts the
 * metadata only when owner.c.b approves it and it is non-null. Otherwise it reports
 * EVENT_ID_DG_ENGINE_INIT_SKIP_INVALID_METADATA and throws kf3(1). Other kinds reject a null uu2
 * with kf3(3). They then make its file read-only on API 34 and above, and pass a
 * BackgroundTaskRunnable for it to owner.d.a under EVENT_ID_DG_ENGINE_INIT_VM_LOAD. Both return
 * Boolean.TRUE when nothing is thrown.
 */
package unnamed;

import ads_mobile_sdk.if3;
import ads_mobile_sdk.iv2;
import ads_mobile_sdk.kf3;
import ads_mobile_sdk.lq0;
import ads_mobile_sdk.uu2;

import android.os.Build;

import com.google.common.base.Function;

import java.io.File;

public final class FileValidationFunction implements Function {

    public final if3 owner;
    public final int kind;

    public FileValidationFunction(if3 owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object apply(Object input) {
        switch (kind) {
            case 0: {
                iv2 metadata = (iv2) input;
                if3 owner = this.owner;
                if (!owner.c.b(metadata) || metadata == null) {
                    owner.d.b(lq0.EVENT_ID_DG_ENGINE_INIT_SKIP_INVALID_METADATA);
                    throw new kf3(1);
                }
                return Boolean.TRUE;
            }
            default: {
                uu2 loaded = (uu2) input;
                if3 owner = this.owner;
                if (loaded == null) {
                    throw new kf3(3);
                }
                File file = loaded.b;
                // Below API 34 the file's permissions are left as they were.
                if (Build.VERSION.SDK_INT >= 34) {
                    file.setReadOnly();
                }
                owner.d.a(lq0.EVENT_ID_DG_ENGINE_INIT_VM_LOAD, new BackgroundTaskRunnable(owner, 12, loaded));
                return Boolean.TRUE;
            }
        }
    }
}
