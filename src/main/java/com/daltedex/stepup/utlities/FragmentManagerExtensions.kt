package com.daltedex.stepup.utlities

/**
 * Fragment tags of dialogs.
 */
val dialogTags = listOf(
    "invite_dialog",
    "TrackerInformationFragment",
    "InviteUserBottomSheet",
    "SyncWearables",
    "DeleteAccountFeedbackDialogFragment",
    "subscription_dialog"
)
