/*
 * Wraps a Compose activity-result launcher as a plain (Uri) -> Unit function, so callers need only
 * supply a Uri.
 */
package com.daltedex.stepup.chat.attachment.picker

import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher

class PickVisualMediaLaunchFunction(private val launcher: ManagedActivityResultLauncher<Uri?, Any?>) : (Uri) -> Unit {

    override operator fun invoke(pickVisualMediaLocation: Uri) {
        // Null options mean the launch uses no custom activity options.
        launcher.launch(
            pickVisualMediaLocation,
            null,
        )
    }
}
