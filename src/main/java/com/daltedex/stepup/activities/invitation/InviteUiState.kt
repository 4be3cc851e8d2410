/*
 * Texts and link rendered by the invite dialog; a blank linkToShare hides the QR code.
 */
package com.daltedex.stepup.activities.invitation

data class InviteUiState(
    val title: String,
    val subtitle: String,
    val buttonText: String,
    val linkToShare: String
)
