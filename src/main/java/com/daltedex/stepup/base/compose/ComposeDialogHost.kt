/*
 * Shows a Compose alert over an activity by adding a ComposeView to the activity's content
 * container, and returns a lambda that removes it. hostComposeDialog builds the alert content and
 * hands it to hostInActivity. hostInActivity checks that the activity is alive, wires view-tree
 * owners when needed, sets the content and then attaches the view. The same dismiss lambda goes
 * into the content and back to the caller, so either side can remove the alert.
 */
package com.daltedex.stepup.base.compose

import android.app.Activity
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.setViewTreeOnBackPressedDispatcherOwner
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.lifecycle.setViewTreeViewModelStoreOwner
import androidx.savedstate.setViewTreeSavedStateRegistryOwner
import com.daltedex.stepup.R
import com.daltedex.stepup.base.adapters.ui.ComposeAlertDialog
import com.daltedex.stepup.base.adapters.ui.ComposeAlertDialogVo

/**
 * Mounts a Compose widget by attaching a [ComposeView] to the activity's `R.id.content`
 * container. The returned lambda dismisses it.
 */
fun hostComposeDialog(
    activity: Activity,
    vo: ComposeAlertDialogVo,
): () -> Unit = hostInActivity(activity) { dismiss ->
    ComposeAlertDialogContent(
        vo = vo,
        onDismiss = dismiss,
        bodyColor = colorResource(R.color.light_text_body),
    )
}

/** The alert over the activity's content, with the given body text colour. */
@Composable
private fun ComposeAlertDialogContent(vo: ComposeAlertDialogVo, onDismiss: () -> Unit, bodyColor: Color) {
    // Providing the body colour as LocalContentColor lets alert text that sets no colour of its
    // own inherit it.
    CompositionLocalProvider(LocalContentColor provides bodyColor) {
        ComposeAlertDialog(vo, null, LocalContext.current as? Activity, onDismiss)
    }
}

fun hostInActivity(
    activity: Activity,
    content: @Composable (dismiss: () -> Unit) -> Unit,
): () -> Unit {
    // A finishing or destroyed activity gets a no-op lambda instead of a view, so callers can
    // always invoke the result.
    if (activity.isFinishing || activity.isDestroyed) return {}
    val container = activity.findViewById<ViewGroup>(android.R.id.content) ?: return {}
    val composeView = ComposeView(activity)
    // A ComposeView needs a lifecycle owner in its view tree to compose. When the container has
    // none, the activity supplies all four owners, and an activity that is not a ComponentActivity
    // gets a no-op lambda.
    if (container.findViewTreeLifecycleOwner() == null) {
        val owner = activity as? ComponentActivity ?: return {}
        composeView.setViewTreeLifecycleOwner(owner)
        composeView.setViewTreeViewModelStoreOwner(owner)
        composeView.setViewTreeSavedStateRegistryOwner(owner)
        composeView.setViewTreeOnBackPressedDispatcherOwner(owner)
    }
    // Dismiss disposes the composition and removes the view from the container.
    val dispose: () -> Unit = {
        composeView.disposeComposition()
        container.removeView(composeView)
    }
    composeView.setContent { content(dispose) }
    container.addView(
        composeView,
        ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
        ),
    )
    return dispose
}
