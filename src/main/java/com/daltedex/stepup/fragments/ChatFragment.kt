/*
 * Hosts the chat screen as a Compose view and links the fragment's chat view model with the view
 * model it shares with the hosting activity. onViewCreated reads the fragment arguments and passes
 * them to chatViewModel.setup, and only then starts the observers. While the view is at least
 * STARTED, four coroutines run: one turns chat screen events into UI actions, two copy mute and
 * block state from chat to activity, and one resets the chat when the activity reports an unblock.
 * onPause records the chat screen as the last one opened.
 */
package com.daltedex.stepup.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.fragment.compose.content
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.material.snackbar.Snackbar
import com.daltedex.stepup.AppModule
import com.daltedex.stepup.activities.ComparisonAndChatActivityUICommand
import com.daltedex.stepup.activities.ComparisonAndChatActivityViewModel
import com.daltedex.stepup.activities.logs.LoggingTag
import com.daltedex.stepup.base.adapters.ui.ComposeAlertDialogVo
import com.daltedex.stepup.core.launchIOWithGlobalExceptionHandler
import com.daltedex.stepup.core.launchMain
import com.daltedex.stepup.core.launchMainWithGlobalExceptionHandler
import com.daltedex.stepup.core.logError
import com.daltedex.stepup.fragments.chatuimodel.ChatScreenEvent
import com.daltedex.stepup.fragments.v2.GroupsState
import com.daltedex.stepup.navigation.MainTab
import com.daltedex.stepup.navigation.MainTabNavigator
import com.daltedex.stepup.stepmodel.message.dm.DMBlockState
import com.daltedex.stepup.stepmodel.message.dm.DmChatGate
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update

class ChatFragment : Fragment() {
    /**
     * Scoped to this fragment and built by ChatViewModel.Factory, which is given the fragment
     * itself.
     */
    val chatViewModel by viewModels<ChatViewModel> { ChatViewModel.Factory(this) }

    // Shared with the hosting activity
    val activityViewModel by activityViewModels<ComparisonAndChatActivityViewModel>()

    // Alert dialog requested by the chat screen
    val alertState: MutableState<ComposeAlertDialogVo?> = mutableStateOf(null)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // content wraps the composable in a view whose composition is disposed along with this
        // fragment's view.
        return content {
            // Pass the parent fragment to the ChatScreen composable
            ChatScreen(
                viewModel = chatViewModel,
                parentFragment = this
            )
        }
    }

    override fun onPause() {
        super.onPause()
        // Keep track of what page the user closed on
        AppModule.sharedPreferencesWrapper.preferences.edit()?.apply {
            putString("lastOpenedComparisonAndStatsScreen", "ChatScreen")
            apply()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Extract arguments passed from the calling fragment
        val args = requireNotNull(arguments) { "friendId cannot be null" }
        // A missing friendId or friendType throws here, before the coroutine and its logging error
        // handler are launched, so it is not caught by that handler.
        val friendId = requireNotNull(args.getString(FRIEND_ID, null)) { "friendId cannot be null" }
        val friendType = requireNotNull(args.getString(FRIEND_TYPE, null)) { "friendType cannot be null" }
        // Names and the target message id may be null; assumeChatEnabled defaults to false when
        // the key is absent.
        val firstName = args.getString(FIRST_NAME, null)
        val lastName = args.getString(LAST_NAME, null)
        val goToMessageId = args.getString(GO_TO_MESSAGE_ID, null)
        val assumeChatEnabled = args.getBoolean(ASSUME_CHAT_ENABLED, false)

        // Launch chat initialization and observers
        viewLifecycleOwner.lifecycleScope.launchMain({
            // Setup the chat view model
            chatViewModel.setup(friendId, friendType, firstName, lastName, goToMessageId, assumeChatEnabled)

            // Each time the view reaches STARTED the block below relaunches its four collectors,
            // and they are cancelled when it drops below STARTED.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Observe screen events
                launchMainWithGlobalExceptionHandler({
                    chatViewModel.screenEventFlow.collectLatest { event ->
                        when (event) {
                            // Show a snackbar message
                            is ChatScreenEvent.ShowSnackbar -> {
                                // Guards requireView, which throws once the fragment is detached
                                // or its view is gone.
                                if (isAdded && this@ChatFragment.view != null) {
                                    Snackbar.make(
                                        requireView(),
                                        event.message,
                                        Snackbar.LENGTH_LONG
                                    ).show()
                                }
                            }

                            // Pop the current screen
                            ChatScreenEvent.PopScreen -> {
                                // Finishes the whole hosting activity rather than popping only
                                // this fragment.
                                activity?.finish()
                            }

                            // Show the block dialog
                            ChatScreenEvent.ShowBlockDialog -> {
                                // The activity's showBlockOption chooses between the block
                                // confirmation and the older hide confirmation, both tagged
                                // "MsgRequest"; trySend does not suspend.
                                if (activityViewModel.uiState.value.showBlockOption) {
                                    activityViewModel.confirmBlock("MsgRequest")
                                } else {
                                    activityViewModel.commands.trySend(ComparisonAndChatActivityUICommand.ConfirmOldHide("MsgRequest"))
                                }
                            }

                            // Open a different group
                            is ChatScreenEvent.OpenGroup -> {
                                // The pending flag is set before the group is selected and the app
                                // switches to the HOME tab.
                                GroupsState.isNavigationPending = true
                                GroupsState.navigateToGroup("DM:onOpenGroup", event.groupId)
                                MainTabNavigator.navigateToTab(requireContext(), MainTab.HOME, null)
                            }

                            // Show an alert
                            is ChatScreenEvent.ShowAlert -> {
                                // alertState is Compose state, so assigning it recomposes whatever
                                // reads it.
                                alertState.value = event.alert
                            }
                        }
                    }
                }, tag = LoggingTag.CHAT, message = "chat:events")

                // Propagate "muted" from chat to activity
                launchIOWithGlobalExceptionHandler({
                    // distinctUntilChanged means setMuted runs for the first value and then only
                    // when the mute flag actually flips, for example false, false, true gives two
                    // calls.
                    chatViewModel.screenState
                        .map { it.isMuted }
                        .distinctUntilChanged()
                        .collectLatest { activityViewModel.setMuted(it) }
                }, tag = LoggingTag.CHAT, message = "updateMuteStateFromChat")

                // Propagate "blocked state" from chat to activity
                launchIOWithGlobalExceptionHandler({
                    // update swaps the state atomically, replacing only blockState inside
                    // blockedProfile and keeping every other field of the activity state.
                    chatViewModel.screenState
                        .map { it.blockState }
                        .distinctUntilChanged()
                        .collectLatest { state ->
                            activityViewModel.uiState.update { cur ->
                                cur.copy(blockedProfile = cur.blockedProfile.copy(blockState = state))
                            }
                        }
                }, tag = LoggingTag.CHAT, message = "setBlockState")

                // Reset the chat gate and block state when the activity reports an unblock
                launchMainWithGlobalExceptionHandler({
                    // collect, not collectLatest, handles each unblock in turn: the gate goes back
                    // to Unknown and the block state to NONE before rebindUid is called.
                    activityViewModel.unblockEventFlow.collect {
                        chatViewModel.mutableScreenState.update { state ->
                            state.copy(dmChatGate = DmChatGate.Unknown, blockState = DMBlockState.NONE)
                        }
                        chatViewModel.rebindUid()
                    }
                }, tag = LoggingTag.CHAT, message = "unblockedEvents")
            }
        }, { t -> logError(LoggingTag.CHAT, t, "onViewCreated:chatSetup") })
    }

    /**
     * Argument keys read in onViewCreated; only FRIEND_ID and FRIEND_TYPE are required.
     */
    companion object {
        // Keys for fragment arguments
        const val FRIEND_ID = "ID"
        const val FRIEND_TYPE = "TYPE"
        const val FIRST_NAME = "FIRST_NAME"
        const val LAST_NAME = "LAST_NAME"
        const val GO_TO_MESSAGE_ID = "GO_TO_MESSAGE_ID"
        const val ASSUME_CHAT_ENABLED = "ASSUME_CHAT_ENABLED"
    }
}
