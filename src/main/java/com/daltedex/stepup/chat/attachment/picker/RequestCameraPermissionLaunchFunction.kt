/*
 * Exposes a Compose activity-result launcher as a (Uri) -> Unit function value that callers invoke
 * with a Uri.
 */
package com.daltedex.stepup.chat.attachment.picker

import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher

class RequestCameraPermissionLaunchFunction(private val launcher: ManagedActivityResultLauncher<Uri?, Any?>) : (Uri) -> Unit {

    override operator fun invoke(cameraLocation: Uri) {
        // The Uri becomes the launch input; activity options stay null.
        launcher.launch(
            cameraLocation,
            null,
        )
    }
}
