package com.daltedex.stepup.activities.chat.group;

import androidx.lifecycle.ViewModelKt;

import com.daltedex.stepup.AppModule;
import com.daltedex.stepup.StepUpApplication;
import com.daltedex.stepup.activities.logs.LoggingTag;
import com.daltedex.stepup.core.CoroutineExtensionsKt;
import com.daltedex.stepup.core.LoggingExtensionsKt;
import com.daltedex.stepup.fragments.chatuimodel.ChatMessageVo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobSupport;
import kotlinx.coroutines.flow.MutableStateFlow;

import unnamed.GroupChatErrorHandler2;

/**
 * Single-purpose holder for the in-place edit commit — fires the VM's
 * edit pipeline with the captured message id and the new text.
 */
public final class SubmitEditedMessageAction implements Function1<String, Unit> {

    public final GroupChatActivity activity;
    public final ChatMessageVo message;

    public SubmitEditedMessageAction(GroupChatActivity activity, ChatMessageVo message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public Unit invoke(String newText) {
        String editedMessageText = newText;
        // getClass() throws NullPointerException for a null text, before the view model is touched
        // or the loading flag is claimed.
        editedMessageText.getClass();
        GroupChatActivityViewModel viewModel = this.activity.getViewModel();
        ChatMessageVo dm = message;
        String messageId = dm.id;

        // An edit is only started when no send is in flight.
        MutableStateFlow<Boolean> mutableLoading = viewModel.mutableLoading;
        Boolean plainType5 = Boolean.valueOf(false);
        boolean plainType2 = true;
        Boolean plainType4 = Boolean.valueOf(plainType2);
        // compareAndSet from false to true claims the loading flag in one atomic step. If the flag
        // is already true, the edit is dropped and only logged. Two quick submits therefore start
        // at most one edit.
        if (!mutableLoading.compareAndSet(plainType5, plainType4)) {
            LoggingTag loggingTag4 = LoggingTag.CHAT;
            StepUpApplication stepUpApplication = AppModule.getApplicationContext();
            if (AppModule.isFeatureEnabled()) {
                LoggingExtensionsKt.logInfo(loggingTag4, "D:Edit blocked: send in flight");
            }
        } else {
            final String messageId2 = messageId;
            final String body = editedMessageText;

            // The cast to JobSupport below assumes launchIO returns a JobSupport-based Job. Any
            // other Job type would throw ClassCastException after the coroutine has already been
            // launched.
            Job editJob = CoroutineExtensionsKt
                    .launchIO(ViewModelKt.getViewModelScope(viewModel),
                            GroupChatActivityViewModelSubmitEditedMessageKt.submitEditedMessageBlock(
                                    viewModel,
                                    body,
                                    messageId2),
                            GroupChatActivityViewModelSubmitEditedMessageKt.submitEditedMessageFailureBlock(
                                    viewModel,
                                    messageId2));
            // The handler is attached after the launch. It runs once the job ends, whether it
            // completed, failed or was cancelled, and it runs at once if the job has already
            // finished.
            GroupChatErrorHandler2 completionHandler = new GroupChatErrorHandler2(viewModel, 0);
            ((JobSupport) editJob).invokeOnCompletion(completionHandler);
        }

        return Unit.INSTANCE;
    }
}
