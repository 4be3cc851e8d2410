/*
 * Gives each list row an itemId, which the diff callback uses for identity.
 */
package com.daltedex.stepup.recyclerview

interface RecyclerViewItemVo<ID> {

    val itemId: ID
}
