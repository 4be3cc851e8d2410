/*
 * Bundles an action's title, destructive flag and click handler as one value.
 */
package com.daltedex.stepup.activities.ui.chat

internal data class MessageContextAction(
    val title: String,
    val isDestructive: Boolean,
    val onClick: () -> Unit,
)
