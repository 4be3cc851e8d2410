/*
 * Passes this attachment and its message's id to the full-screen attachment view, with a dismiss
 * callback that sets the caller's open-dialog state back to null.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.daltedex.stepup.activities.ui.chat.ChatAttachmentFullScreenCompose
import com.daltedex.stepup.fragments.chatuimodel.ChatMessageVo
import com.daltedex.stepup.network.beans.ChatAttachment

/** The full-screen dialog's content for this attachment of [message]; dismissing clears the open id. */
@Composable
fun ChatAttachment.AttachmentFullScreenContent(message: ChatMessageVo, isDialogOpen: MutableState<String?>) {
    val attachment = this
    // Keyed on the state object, the same dismiss lambda survives recompositions; a different
    // state object gets a new one.
    val onDismiss = remember(isDialogOpen) { { isDialogOpen.value = null } }
    ChatAttachmentFullScreenCompose(
        attachment,
        message.id,
        onDismiss,
    )
}
