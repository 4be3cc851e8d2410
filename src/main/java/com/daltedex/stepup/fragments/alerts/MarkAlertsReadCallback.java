/*
 * Handles the result of the mark-alerts-seen request. Failures only log, and only when the feature
 * flag is on, leaving the badge counts as they were. Success replaces the activity-scoped message
 * count with a new value that zeroes the alert count and carries the inbox count over, so every
 * observer of that flow sees the alert badge clear.
 */
package com.daltedex.stepup.fragments.alerts;

import com.daltedex.stepup.AppModule;
import com.daltedex.stepup.StepUpApplication;
import com.daltedex.stepup.activities.MessageCountVo;
import com.daltedex.stepup.activities.logs.LoggingTag;
import com.daltedex.stepup.core.LoggingExtensionsKt;
import com.daltedex.stepup.network.ApiCallback;

import kotlinx.coroutines.flow.MutableStateFlow;

import retrofit2.Call;
import retrofit2.Response;

import unnamed.ComposeHelpersKt;

class MarkAlertsReadCallback extends ApiCallback<Void> {

    public final AlertsFragment fragment;

    public MarkAlertsReadCallback(AlertsFragment alertsFragment) {
        this.fragment = alertsFragment;
    }

    @Override
    public final void onFailure(final Call<Void> call, final Throwable t) {
        final StepUpApplication application = AppModule.application;
        if (AppModule.isFeatureEnabled()) {
            LoggingExtensionsKt.logInfo(LoggingTag.APP, "D:unreadBadgeCount:onFailure:call");
        }
    }

    @Override
    public final void onFailure(final Response<Void> response) {
        final StepUpApplication application = AppModule.application;
        if (AppModule.isFeatureEnabled()) {
            ComposeHelpersKt.logWithTag("D:", "unreadBadgeCount:onFailure" + response.code(), LoggingTag.APP);
        }
    }

    @Override
    public final void success(final Response<Void> response) {
        final StepUpApplication application = AppModule.application;
        if (AppModule.isFeatureEnabled()) {
            ComposeHelpersKt.logWithTag("D:", "unreadBadgeCount:success" + response.code(), LoggingTag.APP);
        }
        // This is the activity view model's flow, so the update reaches observers outside this
        // fragment.
        final MutableStateFlow<MessageCountVo> messageCount = this.fragment.mainViewModel.getMessageCount();
        if (AppModule.isFeatureEnabled()) {
            LoggingExtensionsKt.logInfo(LoggingTag.APP, "D:unreadBadgeCount:clearAlertCount:0");
        }
        final int unreadMessageCount = messageCount.getValue().getInboxCount();
        // A new value is built with 0 as the first argument and the current inbox count as the
        // second. For example, an inbox count of 5 is kept while the alert count drops to 0.
        messageCount.setValue(new MessageCountVo(0, unreadMessageCount));
    }
}
