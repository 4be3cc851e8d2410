/*
 * Gives each grid index a content type: "ad" for Ad items and "gif" for every other item kind,
 * Media included.
 */
package com.daltedex.stepup.activities.ui.chat

import com.daltedex.stepup.chat.klipy.model.KlipyGridItem

private class KlipyGridContentType(
    private val items: List<KlipyGridItem>
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        val item = items[index]
        return if (item is KlipyGridItem.Ad) "ad" else "gif"
    }
}
