/*
 * Handles three activity results for the sharing screen, chosen by kind: a gallery Uri, a camera
 * capture outcome, or a camera permission answer. The permission path creates a temp JPEG, stores
 * it as the view model's pendingFile and launches activity.cameraLauncher. The capture path later
 * takes that same pendingFile and clears it. The permission result must therefore arrive before
 * the capture result for a photo to be used.
 */
package unnamed;

import android.net.Uri;
import android.os.Environment;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AlertController;
import androidx.appcompat.app.AlertDialog;

import com.daltedex.stepup.activities.logs.LoggingTag;
import com.daltedex.stepup.core.LoggingExtensionsKt;
import com.daltedex.stepup.recap.sharing.SharingUpdatesActivity;
import com.daltedex.stepup.utlities.FileExtKt;

import java.io.File;

public final class SharingResultCallback implements ActivityResultCallback {
    /**
     * 0 is the gallery picker, 1 the camera capture, and any other value the permission request.
     */
    public final int kind;
    public final SharingUpdatesActivity activity;

    public SharingResultCallback(SharingUpdatesActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(Object result) {
        int kind = this.kind;
        SharingUpdatesActivity activity = this.activity;
        switch (kind) {
            case 0: {
                Uri uri = (Uri) result;
                int stableFlags = SharingUpdatesActivity.stableFlags;
                // A null Uri is ignored and nothing is passed on.
                if (uri != null) {
                    activity.handlePickedImage(uri, "PhotoGallery");
                }
                return;
            }
            case 1: {
                boolean captured = (Boolean) result;
                int stableFlags = SharingUpdatesActivity.stableFlags;
                File pendingFile = activity.getSharingViewModel().pendingFile;
                // The field is cleared before use so a repeated capture result cannot pick up the
                // same file.
                activity.getSharingViewModel().pendingFile = null;
                if (captured && pendingFile != null) {
                    activity.handlePickedImage(FileExtKt.getFileUri(activity, pendingFile), "Camera");
                }
                // The temp file is deleted whether or not capture succeeded, right after
                // handlePickedImage gets its Uri, so that call must finish reading the file before
                // it returns.
                if (pendingFile != null) {
                    pendingFile.delete();
                }
                return;
            }
            default: {
                boolean granted = (Boolean) result;
                int stableFlags = SharingUpdatesActivity.stableFlags;
                if (granted) {
                    try {
                        File externalFilesDir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                        // Falls back to the cache directory when getExternalFilesDir returns null.
                        File directory = externalFilesDir == null ? activity.getCacheDir() : externalFilesDir;
                        // createTempFile adds its own unique part after this timestamp prefix.
                        File photoFile = File.createTempFile("sharing_camera_" + System.currentTimeMillis() + "_",
                                ".jpg", directory);
                        // The file is stored before launch so that the capture callback can find
                        // it.
                        activity.getSharingViewModel().pendingFile = photoFile;
                        ActivityResultLauncher cameraLauncher = activity.cameraLauncher;
                        photoFile.getClass();
                        cameraLauncher.launch(FileExtKt.getFileUri(activity, photoFile), null);
                    } catch (Exception e) {
                        // On any failure, including createTempFile or launch throwing, a file
                        // already stored is deleted and the field cleared, leaving nothing behind
                        // for the capture path.
                        File pendingFile = activity.getSharingViewModel().pendingFile;
                        if (pendingFile != null) {
                            pendingFile.delete();
                        }
                        activity.getSharingViewModel().pendingFile = null;
                        LoggingExtensionsKt.logException(LoggingTag.SU, e, "launchCameraCapture failed", true, null);
                    }
                } else if (!activity.shouldShowRequestPermissionRationale("android.permission.CAMERA")) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    String title = activity.getString(2131886232);
                    AlertController.AlertParams params = builder.a;
                    params.d = title;
                    params.f = activity.getString(2131886230);
                    builder.g(activity.getString(2131887060), new DialogClickHandler(activity, 7));
                    builder.d(activity.getString(2131886387), null);
                    builder.j();
                }
                return;
            }
        }
    }
}
