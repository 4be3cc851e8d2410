/*
 * Sealed hierarchy of settings events, whose single subtype carries no data.
 */
package com.daltedex.stepup.activities.settings

sealed class SettingsEvent {
    class ShowInviteDialogFragment : SettingsEvent()
}
