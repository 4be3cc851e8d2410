package unnamed

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import com.daltedex.stepup.activities.SharingSpotlightType
import com.daltedex.stepup.chat.klipy.ads.KlipyAd
import com.daltedex.stepup.chat.klipy.model.KlipyFileSet
import com.daltedex.stepup.chat.klipy.model.KlipyGridItem
import com.daltedex.stepup.chat.klipy.model.KlipyMedia
import com.daltedex.stepup.chat.klipy.model.KlipyPage
import com.daltedex.stepup.chat.klipy.network.KlipyFeedResponse
import com.daltedex.stepup.chat.klipy.network.toKlipyFormats
import com.daltedex.stepup.stepmodel.friends.HideFriendsMigrationState

class MappingLambda(val caseIndex: Int, val isPremium: Boolean) :
    Function1<Any?, Any?> {

    /**
     * Case 0: copies the migration state with its first flag set, clearing the nullable field,
     *         and keeps the new-feature popup pending if it was or if the flag is set.
     * Case 1: maps a Klipy feed response to a page; ad items are kept only when the flag is set.
     * Otherwise: builds the content transform, animating the exit only when the scope's
     *         state is NONE and the flag is set.
     */
    override fun invoke(p1: Any?): Any? = when (caseIndex) {
        0 -> (p1 as HideFriendsMigrationState).copy(
            done = true,
            userChoices = null,
            newFeaturePopupPending = p1.newFeaturePopupPending || isPremium,
        )
        1 -> {
            val response = p1 as KlipyFeedResponse
            val page = response.data
            val data = page?.data
            when {
                // No page at all gives an empty page with no next page. A page whose list is null
                // falls to the else branch and yields null instead.
                page == null -> KlipyPage(items = emptyList(), hasNext = false)
                data != null -> {
                    val items = ArrayList<KlipyGridItem>()
                    for (dto in data) {
                        // Matching is case-insensitive, so "AD" and "Ad" also count. A null entry
                        // has no type and is never an ad.
                        val isAd = dto?.type?.lowercase() == "ad"
                        val item: KlipyGridItem? = when {
                            isAd && isPremium -> {
                                // isAd can only be true when dto is non-null, so this assertion
                                // does not throw here.
                                val ad = KlipyAd.create(dto!!.content, dto.width, dto.height)
                                // An ad that cannot be created is dropped, not replaced with a
                                // placeholder.
                                if (ad != null) KlipyGridItem.Ad(ad) else null
                            }
                            // Without the flag, ads are dropped entirely, so later items move up
                            // one position.
                            isAd -> null
                            // A null entry keeps its place as an Unavailable item.
                            dto == null -> KlipyGridItem.Unavailable
                            else -> {
                                val id = dto.id
                                val slug = dto.slug
                                // A missing slug makes the entry Unavailable, even when an id is
                                // present.
                                val media = if (slug == null) {
                                    null
                                } else {
                                    val title = dto.title
                                    val type = dto.type
                                    val files = dto.file
                                    val fileSet = if (files != null) {
                                        KlipyFileSet(
                                            files.hd?.toKlipyFormats(),
                                            files.md?.toKlipyFormats(),
                                            files.sm?.toKlipyFormats(),
                                            files.xs?.toKlipyFormats(),
                                        )
                                    } else {
                                        null
                                    }
                                    KlipyMedia(id, slug, title, type, fileSet, dto.blurPreview)
                                }
                                if (media != null) KlipyGridItem.Media(media) else KlipyGridItem.Unavailable
                            }
                        }
                        if (item != null) items.add(item)
                    }
                    // A null hasNext is treated as false.
                    KlipyPage(items = items, hasNext = page.hasNext == true)
                }
                else -> null
            }
        }
        else -> {
            val scope = p1 as AnimatedContentTransitionScope<*>
            // The exit animates only in the NONE state with the flag set. Every other combination
            // uses the plain ExitTransition.None.
            val exit = if (scope.targetState == SharingSpotlightType.NONE && isPremium) {
                fadeOut(tween(300))
            } else {
                ExitTransition.None
            }
            scope.run { (EnterTransition.None togetherWith exit) using null }
        }
    }
}
