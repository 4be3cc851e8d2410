package com.daltedex.stepup.recap.sharing

/**
 * UI commands for the sharing updates screen.
 */
sealed class SharingUpdatesUiCommand {
    /**
     * Carries the destination chosen for sharing.
     */
    data class Share(val destination: ShareDestination) : SharingUpdatesUiCommand()
}
