/*
 * Snapshot the screen renders; a null messagingState means no message, which turns on the
 * back-press block.
 */
package com.daltedex.stepup.activities.hiddenfriendsmigration

import com.daltedex.stepup.base.compose.MessagingState

data class HiddenFriendsMigrationUIState(
  val isLoading: Boolean,
  val messagingState: MessagingState?,
  val rows: List<HiddenFriendsMigrationRowVo>,
  val isUpdating: Boolean,
  val showRetryDialog: Boolean,
)
