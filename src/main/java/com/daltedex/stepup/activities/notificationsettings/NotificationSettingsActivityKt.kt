/*
 * Draws the notification settings screen from the view model's state flow as a loading view, a
 * message view or a list of switches. The success layout has a master push switch, seven category
 * switches that are greyed out while the master switch is off, and a trip tracking switch that is
 * usable only when notification permission is granted. Each switch reports its requested value
 * upward through callbacks. The view model methods bound to those callbacks decide the next state,
 * which flows back in and redraws the switches.
 */
@file:JvmName("NotificationSettingsActivityKt")

package com.daltedex.stepup.activities.notificationsettings

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.daltedex.stepup.R
import com.daltedex.stepup.base.adapters.ui.AppScaffold
import com.daltedex.stepup.base.compose.LoadingContainer
import com.daltedex.stepup.base.compose.MessagingContainer
import com.daltedex.stepup.base.compose.AppDivider

/**
 * One labelled switch row followed by a divider; the switch shows the checked value it is given
 * and passes the requested value to onToggle, so it visibly flips only after the caller's state
 * changes.
 */
@Composable
fun NotificationToggleRow(
    label: String,
    checked: Boolean,
    enabled: Boolean,
    onToggle: (Boolean) -> Unit,
) {
    Row(
        modifier =
            Modifier.fillMaxWidth()
                .background(colorResource(R.color.application_bg), RectangleShape)
                .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Weight 1 lets the label take all the width the switch leaves, keeping the switch at the
        // end and wrapping long labels instead of pushing the switch off screen.
        Text(
            text = label,
            modifier = Modifier.weight(1f),
            color = colorResource(R.color.application_text_color),
            fontSize = 16.sp,
            fontWeight = FontWeight.SemiBold,
        )
        Switch(checked = checked, onCheckedChange = onToggle, enabled = enabled)
    }
    AppDivider()
}

/**
 * Lays out the success state; each category row identifies itself to onCategoryToggle by a fixed
 * index from 0 to 6 in display order, so reordering rows or changing an index must match how the
 * handler maps those indices.
 */
@Composable
fun SuccessContent(
    success: NotificationSettingsUIState.Success,
    onMasterToggle: (Boolean) -> Unit,
    onStepListenerToggle: (Boolean) -> Unit,
    onCategoryToggle: (Int, Boolean) -> Unit,
) {
    val toggleData = success.toggleData
    Column(modifier = Modifier.fillMaxSize().background(colorResource(R.color.profile_bg), RectangleShape)) {
        // master toggle
        NotificationToggleRow(
            label = stringResource(R.string.notification_push_notifications_label),
            checked = toggleData.notificationsEnabled,
            enabled = true,
            onToggle = onMasterToggle,
        )

        Spacer(modifier = Modifier.height(16.dp))

        // notification categories section
        Text(
            text = stringResource(R.string.notification_categories),
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
            color = colorResource(R.color.application_text_color),
            fontSize = 18.sp,
        )
        Spacer(modifier = Modifier.height(8.dp))

        // Category rows stay visible but disabled while the master switch is off, still showing
        // their own checked values.
        NotificationToggleRow(
            label = stringResource(R.string.notification_direct_messages_label),
            checked = toggleData.directMessageNotificationsEnabled,
            enabled = toggleData.notificationsEnabled,
            onToggle = { onCategoryToggle(0, it) },
        )
        NotificationToggleRow(
            label = stringResource(R.string.notification_group_chats_label),
            checked = toggleData.groupMessageNotificationsEnabled,
            enabled = toggleData.notificationsEnabled,
            onToggle = { onCategoryToggle(1, it) },
        )
        NotificationToggleRow(
            label = stringResource(R.string.notification_chat_reactions_label),
            checked = toggleData.chatReactionsNotificationsEnabled,
            enabled = toggleData.notificationsEnabled,
            onToggle = { onCategoryToggle(2, it) },
        )
        NotificationToggleRow(
            label = stringResource(R.string.dailygoalreached_label),
            checked = toggleData.dailyGoalNotificationsEnabled,
            enabled = toggleData.notificationsEnabled,
            onToggle = { onCategoryToggle(3, it) },
        )
        NotificationToggleRow(
            label = stringResource(R.string.achievement_unlocked_label),
            checked = toggleData.achievementNotificationsEnabled,
            enabled = toggleData.notificationsEnabled,
            onToggle = { onCategoryToggle(4, it) },
        )
        NotificationToggleRow(
            label = stringResource(R.string.notification_passing_friend_label),
            checked = toggleData.passingFriendNotificationsEnabled,
            enabled = toggleData.notificationsEnabled,
            onToggle = { onCategoryToggle(5, it) },
        )
        NotificationToggleRow(
            label = stringResource(R.string.notification_other_category_label),
            checked = toggleData.otherNotificationsEnabled,
            enabled = toggleData.notificationsEnabled,
            onToggle = { onCategoryToggle(6, it) },
        )

        Spacer(modifier = Modifier.height(16.dp))

        // trip tracking listener toggle
        NotificationToggleRow(
            label = stringResource(R.string.notification_title_location_trip_tracking),
            checked = success.stepListenerEnabled,
            enabled = success.notificationPermissionGranted,
            onToggle = onStepListenerToggle,
        )
    }
}

/**
 * The screen under its titled scaffold; the back arrow closes the activity.
 */
@Composable
fun NotificationSettingsScreen(activity: NotificationSettingsActivity) {
    val viewModel = activity.viewModel
    // collectAsState turns the flow into Compose state, so every new value recomposes the screen.
    val state by viewModel.stateFlow.collectAsState()
    AppScaffold(stringResource(R.string.settings_menu_notifications), { activity.finish() }) {
        // Copying the delegated state into a local lets each branch smart-cast it to its subtype.
        when (val render = state) {
            is NotificationSettingsUIState.Loading -> LoadingContainer()
            is NotificationSettingsUIState.ShowMessage -> MessagingContainer(render.messagingState)
            is NotificationSettingsUIState.Success -> SuccessContent(
                render,
                viewModel::onMasterToggled,
                viewModel::onStepListenerToggled,
                viewModel::onCategoryToggled,
            )
        }
    }
}
