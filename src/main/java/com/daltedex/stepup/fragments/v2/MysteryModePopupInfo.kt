/*
 * Plain holder of a group id with a popup title and message.
 */
package com.daltedex.stepup.fragments.v2

data class MysteryModePopupInfo(
    val groupId: String,
    val title: String,
    val message: String,
)
