package com.daltedex.stepup.activities

import androidx.annotation.StringRes
import com.daltedex.stepup.R

/**
 * The friend actions offered in the comparison and chat screen's options; deleteSemantics marks
 * the ones drawn as destructive.
 */
enum class FriendOption(@StringRes val stringId: Int, val deleteSemantics: Boolean) {
    UNBLOCK(R.string.action_unblock, false),
    HIDE(R.string.action_hide, false),
    UNFRIEND(R.string.action_unfriend, true),
    BLOCK(R.string.action_block, true),
}
