package com.daltedex.stepup.activities

import com.daltedex.stepup.stepmodel.UpdateInformation

sealed class OldBuildAlertType(val typeName: String) {
    data object Alert: OldBuildAlertType("Alert")
    data object PushNotification: OldBuildAlertType("PushNotification")
    /**
     * The only subtype carrying data; as a plain class it compares by identity.
     */
    class BuildUpdatePrompt(val updateInformation: UpdateInformation): OldBuildAlertType("BuildUpdatePrompt")
}
