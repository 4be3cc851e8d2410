/*
 * One no-argument callback class serves many chat-screen actions, chosen by kind at construction.
 * Kind 0 builds and returns a ChatFragmentViewModelFactory from the fragment's context. Every
 * other kind acts on the fragment's chat or activity view model, or on its alertState, and returns
 * Unit. The view model is fetched from the fragment again on each invoke rather than held here.
 */
package unnamed;

import androidx.compose.runtime.SnapshotMutableStateImpl;

import com.daltedex.stepup.activities.ChatFragmentViewModelFactory;
import com.daltedex.stepup.fragments.ChatFragment;
import com.daltedex.stepup.fragments.chatuimodel.ChatScreenState;
import com.daltedex.stepup.stepmodel.message.dm.DmRequestAction;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class ChatFragmentAction implements Function0 {
    /**
     * Selects the branch in invoke; kinds 0 to 10 have their own cases, and any other value takes
     * the default branch.
     */
    public final int kind;
    public final ChatFragment fragment;

    public ChatFragmentAction(ChatFragment chatFragment, int kind) {
        this.kind = kind;
        this.fragment = chatFragment;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        ChatFragment chatFragment = this.fragment;
        switch (kind) {
            case 0:
                // requireContext throws if the fragment has no context at the moment of the call.
                // This is the only branch that returns something other than Unit.
                return new ChatFragmentViewModelFactory(Objects.requireNonNull(chatFragment.requireContext()));
            case 1:
                MutableStateFlow screenState = chatFragment.getChatViewModel().uiState;
                // Replaces uiState with the result of ChatScreenState.copy on its current value;
                // the positional values and the trailing mask together decide the new state. Cases
                // 9, 10 and the default follow the same pattern with other values and masks.
                screenState.setValue(ChatScreenState.copy((ChatScreenState) screenState.getValue(), null, null, false, 0, null, null, null, null, false, null, null, false, null, null, null, false, 491519));
                return unit;
            case 2:
                chatFragment.getChatViewModel().handleDmRequest(DmRequestAction.ACCEPT);
                return unit;
            case 3:
                chatFragment.getChatViewModel().handleDmRequest(DmRequestAction.DENY);
                return unit;
            case 4:
                chatFragment.getChatViewModel().chatController.onAction();
                return unit;
            case 5:
                chatFragment.getActivityViewModel().trackScreen("Chat");
                return unit;
            case 6:
                // Cases 6 and 7 both call handleBack and behave identically.
                chatFragment.getChatViewModel().handleBack();
                return unit;
            case 7:
                chatFragment.getChatViewModel().handleBack();
                return unit;
            case 8:
                ((SnapshotMutableStateImpl) chatFragment.alertState).setValue(null);
                return unit;
            case 9:
                MutableStateFlow clearedState = chatFragment.getChatViewModel().uiState;
                clearedState.setValue(ChatScreenState.copy((ChatScreenState) clearedState.getValue(), null, null, false, 0, null, null, null, null, false, null, null, false, null, null, null, false, 524223));
                return unit;
            case 10:
                MutableStateFlow textResetState = chatFragment.getChatViewModel().uiState;
                // Unlike cases 1 and 9, passes an empty string in the eighth value slot.
                textResetState.setValue(ChatScreenState.copy((ChatScreenState) textResetState.getValue(), null, null, false, 0, null, null, null, "", false, null, null, false, null, null, null, false, 523391));
                return unit;
            default:
                MutableStateFlow flaggedState = chatFragment.getChatViewModel().uiState;
                // Passes true in the ninth value slot, where the other copy calls pass false.
                flaggedState.setValue(ChatScreenState.copy((ChatScreenState) flaggedState.getValue(), null, null, false, 0, null, null, null, null, true, null, null, false, null, null, null, false, 523775));
                return unit;
        }
    }
}
