/*
 * List item for an invite link row, whose item id is always the same constant.
 */
package com.daltedex.stepup.fragments.v2

import com.daltedex.stepup.recyclerview.RecyclerViewItemVo

data class InviteLinkVo (
    val isUser: Boolean
) : RecyclerViewItemVo<String> {
    override val itemId get() = "myinvitelink"
}
