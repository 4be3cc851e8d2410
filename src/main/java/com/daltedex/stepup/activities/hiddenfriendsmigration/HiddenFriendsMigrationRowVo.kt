package com.daltedex.stepup.activities.hiddenfriendsmigration

import com.daltedex.stepup.stepmodel.friends.HiddenPerson
import com.daltedex.stepup.stepmodel.friends.HideMigrationChoice

/**
 * View object for one row in the hidden-friends migration screen.
 * Holds the person plus the choice currently selected for them in the picker.
 */
data class HiddenFriendsMigrationRowVo(
    val person: HiddenPerson,
    val choice: HideMigrationChoice,
)
