package com.daltedex.stepup.chat.klipy.model

import com.daltedex.stepup.chat.klipy.ads.KlipyAd

/**
 * One cell in the picker grid.
 */
sealed class KlipyGridItem {
    /**
     * Media and ads share one sealed type so a single grid holds both.
     */
    data class Media(val media: KlipyMedia) : KlipyGridItem()
    data class Ad(val ad: KlipyAd) : KlipyGridItem()

    /** Placeholder cell. */
    data object Unavailable : KlipyGridItem()
}
