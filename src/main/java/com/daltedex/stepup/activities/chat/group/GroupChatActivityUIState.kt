package com.daltedex.stepup.activities.chat.group

import com.daltedex.stepup.base.adapters.ui.ComposeAlertDialogVo
import com.daltedex.stepup.base.compose.MessagingState
import com.daltedex.stepup.database.entity.GroupWithUserCount
import com.daltedex.stepup.stepmodel.FriendInformation
import com.daltedex.stepup.fragments.chatuimodel.ChatItemContract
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
    val currentUserId: String = "",

    // ─────────────────────────────────────────────────────────────────────────
    // MESSAGE LOADING STATE
    // ─────────────────────────────────────────────────────────────────────────

    /** True during initial message load */
    val isLoading: Boolean = false,

    /** True while older messages are loading */
    val isLoadingOlderMessage: Boolean = false,

    /** MessagingState for message operations, or null */
    val messageState: MessagingState? = null,

    // ─────────────────────────────────────────────────────────────────────────
    // MESSAGE LIST
    // ─────────────────────────────────────────────────────────────────────────

    /** The list of chat items. */
    val items: List<ChatItemContract> = emptyList(),

    /** True while refreshing */
    val isRefreshing: Boolean = false,

    // ─────────────────────────────────────────────────────────────────────────
    // UI STATE FLAGS
    // ─────────────────────────────────────────────────────────────────────────

    /** True when mute options should be shown */
    val showMuteOptions: Boolean = false,

    /** True when the message list should scroll to the bottom */
    val shouldScrollToBottom: Boolean = false,

    // ─────────────────────────────────────────────────────────────────────────
    // EDIT MESSAGE STATE
    // ─────────────────────────────────────────────────────────────────────────

    /** Message currently being edited, or null if not in edit mode */
    val editingMessage: ChatMessageVo? = null,

    /** Text typed while editing a message */
    val editMessageTypingText: String = "",

    /** True if the user wants to remove the attachment during edit */
    val editRemovesAttachment: Boolean = false,

    /** ID of the message shown in the delete dialog, or null */
    val deleteDialogMessageId: String? = null,

    // ─────────────────────────────────────────────────────────────────────────
    // SETTINGS STATE - General
    // ─────────────────────────────────────────────────────────────────────────

    /** True while general settings are loading */
    val settingsLoading: Boolean = false,

    // ─────────────────────────────────────────────────────────────────────────
    // SETTINGS STATE - Custom Date Range
    // ─────────────────────────────────────────────────────────────────────────

    /** True while the custom date range setting is loading */
    val customDateRangeLoading: Boolean = false,

    /** Local toggle state for custom date range */
    val customDateRangeLocalEnabled: Boolean = false,

    /** Local start date in epoch millis */
    val customDateRangeLocalStartDateMillis: Long? = null,

    /** Local end date in epoch millis */
    val customDateRangeLocalEndDateMillis: Long? = null,

    // ─────────────────────────────────────────────────────────────────────────
    // SETTINGS STATE - Group Goal
    // ─────────────────────────────────────────────────────────────────────────

    /** True while the group goal setting is loading */
    val groupGoalLoading: Boolean = false,

    /** Local toggle state for group goal */
    val groupGoalLocalEnabled: Boolean = false,

    /** Local steps goal value */
    val groupGoalLocalSteps: Int = 0,

    // ─────────────────────────────────────────────────────────────────────────
    // SETTINGS STATE - Banned People
    // ─────────────────────────────────────────────────────────────────────────

    /** True while banned people list is loading */
    val bannedPeopleLoading: Boolean = false,

    /** List of all people banned from the group */
    val bannedPeopleList: List<FriendInformation> = emptyList(),

    /** MessagingState for banned people operations */
    val bannedPeopleMessageState: MessagingState? = null,

    // ─────────────────────────────────────────────────────────────────────────
    // SCREEN AND GROUP DATA
    // ─────────────────────────────────────────────────────────────────────────

    /** The screen currently shown */
    val currentScreen: GroupChatScreenRoute = GroupChatScreenRoute.ChatRoute,

    /** Whether the current user is an admin of this group */
    val isUserAdmin: Boolean = false,

    /** True when only the settings screen should be shown */
    val showOnlySettingsScreen: Boolean = false,

    /** The group with its user count */
    val groupWithUserCount: GroupWithUserCount? = null,

    /** Whether the member chat setting can be edited */
    val canEditMemberChat: Boolean? = null,

    // ─────────────────────────────────────────────────────────────────────────
    // REPLY FEATURE STATE
    // ─────────────────────────────────────────────────────────────────────────

    /** True while fetching a replied-to message */
    val isFetchingReplyMessage: Boolean = false,

    // ─────────────────────────────────────────────────────────────────────────
    // REACTION DETAIL STATE
    // ─────────────────────────────────────────────────────────────────────────

    /** Reaction details to display, or null */
    val reactionDetailVo: ReactionDetailVo? = null,

    // ─────────────────────────────────────────────────────────────────────────
    // PROFILE CACHE
    // ─────────────────────────────────────────────────────────────────────────

    /** Map of userId → displayName */
    val userIdToDisplayName: Map<String, String> = emptyMap(),

    /** Map of userId → profilePictureUrl */
    val userIdToProfilePictureUrl: Map<String, String> = emptyMap(),

    val isMuted: Boolean = false,
    val isEmpty: Boolean = false,
    val alert: ComposeAlertDialogVo? = null,
    val isDeletingGroup: Boolean = false,
    val isDeletingMessage: Boolean = false,
    val isScrollingToMessage: Boolean = false,
    val isSubmittingEdit: Boolean = false,
    val hasReactedMessageId: String? = null,
)
