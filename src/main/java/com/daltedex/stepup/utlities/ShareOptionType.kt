package com.daltedex.stepup.utlities

import com.daltedex.stepup.R

/**
 * The rows of the invite sheet, in the order it lists them; each row shows its string.
 */
enum class ShareOptionType(val stringRes: Int) {
    INVITE_FRIEND(R.string.invite_friends),
    CREATE_GROUP(R.string.action_create_group),
    INVITE_TO_GROUP(R.string.invite_screen_group_btn_text),
    ACCEPT_INVITE(R.string.accept_invite),
    CANCEL(R.string.cancel),
}
