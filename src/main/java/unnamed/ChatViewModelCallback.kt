/*
 * Callback whose result depends on mode: mode 0 takes an ErrorCode, shows its ChatAttachmentErrors
 * message through chatVM.showAlert and returns Unit; any other mode returns an empty string when
 * the value equals chatVM.currentUserId and chatVM.friendName otherwise.
 */
package unnamed

import com.daltedex.stepup.chat.attachment.ChatAttachmentErrors
import com.daltedex.stepup.fragments.ChatViewModel
import com.daltedex.stepup.network.beans.ErrorCode

class ChatViewModelCallback(
    val chatVM: ChatViewModel,
    val mode: Int
) : Function1<Any?, Any> {

    override fun invoke(value: Any?): Any {
        val mode = this.mode
        val chatVM = this.chatVM
        return when (mode) {
            0 -> {
                val errorCode = value as ErrorCode
                chatVM.showAlert(ChatAttachmentErrors.getErrorMessage(errorCode))
                Unit
            }
            else -> if ((value as String?) == chatVM.currentUserId) "" else chatVM.friendName
        }
    }
}
