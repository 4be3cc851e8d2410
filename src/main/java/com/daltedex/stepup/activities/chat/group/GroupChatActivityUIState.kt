package com.daltedex.stepup.activities.chat.group

import com.daltedex.stepup.base.compose.MessagingState
import com.daltedex.stepup.database.entity.GroupWithUserCount
import com.daltedex.stepup.fragments.chatuimodel.ChatMessageVo
import com.daltedex.stepup.fragments.chatuimodel.ReactionDetailVo

/**
 * UI state for the entire Group Chat screen.
 */
data class GroupChatActivityUIState(
    // ─────────────────────────────────────────────────────────────────────────
    // CURRENT USER
    // ─────────────────────────────────────────────────────────────────────────

    /** Current user's ID */
    val currentUserId: String,

    // ─────────────────────────────────────────────────────────────────────────
    // MESSAGE LOADING STATE
    // ─────────────────────────────────────────────────────────────────────────

    /** True during initial message load */
    val isLoading: Boolean,

    /** True while older messages are loading */
    val isLoadingOlderMessage: Boolean,

    /** MessagingState for message operations, or null */
    val messageState: MessagingState?,

    // ─────────────────────────────────────────────────────────────────────────
    // MESSAGE LIST
    // ─────────────────────────────────────────────────────────────────────────

    /** The list of chat items. */
    val items: List<Any>,

    /** True while refreshing */
    val isRefreshing: Boolean,

    // ─────────────────────────────────────────────────────────────────────────
    // UI STATE FLAGS
    // ─────────────────────────────────────────────────────────────────────────

    /** True when mute options should be shown */
    val showMuteOptions: Boolean,

    /** True when the message list should scroll to the bottom */
    val shouldScrollToBottom: Boolean,

    // ─────────────────────────────────────────────────────────────────────────
    // EDIT MESSAGE STATE
    // ─────────────────────────────────────────────────────────────────────────

    /** Message currently being edited, or null if not in edit mode */
    val editingMessage: ChatMessageVo?,

    /** Text typed while editing a message */
    val editMessageTypingText: String,

    /** True if the user wants to remove the attachment during edit */
    val editRemovesAttachment: Boolean,

    /** ID of the message shown in the delete dialog, or null */
    val deleteDialogMessageId: String?,

    // ─────────────────────────────────────────────────────────────────────────
    // SETTINGS STATE - General
    // ─────────────────────────────────────────────────────────────────────────

    /** True while general settings are loading */
    val settingsLoading: Boolean,

    // ─────────────────────────────────────────────────────────────────────────
    // SETTINGS STATE - Custom Date Range
    // ─────────────────────────────────────────────────────────────────────────

    /** True while the custom date range setting is loading */
    val customDateRangeLoading: Boolean,

    /** Local toggle state for custom date range */
    val customDateRangeLocalEnabled: Boolean,

    /** Local start date in epoch millis */
    val customDateRangeLocalStartDateMillis: Long?,

    /** Local end date in epoch millis */
    val customDateRangeLocalEndDateMillis: Long?,

    // ─────────────────────────────────────────────────────────────────────────
    // SETTINGS STATE - Group Goal
    // ─────────────────────────────────────────────────────────────────────────

    /** True while the group goal setting is loading */
    val groupGoalLoading: Boolean,

    /** Local toggle state for group goal */
    val groupGoalLocalEnabled: Boolean,

    /** Local steps goal value */
    val groupGoalLocalSteps: Int,

    // ─────────────────────────────────────────────────────────────────────────
    // SETTINGS STATE - Banned People
    // ─────────────────────────────────────────────────────────────────────────

    /** True while banned people list is loading */
    val bannedPeopleLoading: Boolean,

    /** List of all people banned from the group */
    val bannedPeopleList: List<BannedPerson>,

    /** MessagingState for banned people operations */
    val bannedPeopleMessageState: MessagingState?,

    // ─────────────────────────────────────────────────────────────────────────
    // SCREEN AND GROUP DATA
    // ─────────────────────────────────────────────────────────────────────────

    /** The screen currently shown */
    val currentScreen: GroupChatScreenRoute,

    /** Whether the current user is an admin of this group */
    val isUserAdmin: Boolean,

    /** True when only the settings screen should be shown */
    val showOnlySettingsScreen: Boolean,

    /** The group with its user count */
    val groupWithUserCount: GroupWithUserCount?,

    /** Whether the member chat setting can be edited */
    val canEditMemberChat: Boolean?,

    // ─────────────────────────────────────────────────────────────────────────
    // REPLY FEATURE STATE
    // ─────────────────────────────────────────────────────────────────────────

    /** True while fetching a replied-to message */
    val isFetchingReplyMessage: Boolean,

    // ─────────────────────────────────────────────────────────────────────────
    // REACTION DETAIL STATE
    // ─────────────────────────────────────────────────────────────────────────

    /** Reaction details to display, or null */
    val reactionDetailVo: ReactionDetailVo?,

    // ─────────────────────────────────────────────────────────────────────────
    // PROFILE CACHE
    // ─────────────────────────────────────────────────────────────────────────

    /** Map of userId → displayName */
    val userIdToDisplayName: Map<String, String>,

    /** Map of userId → profilePictureUrl */
    val userIdToProfilePictureUrl: Map<String, String>,
)
