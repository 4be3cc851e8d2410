/*
 * Stores invite short links in shared preferences. cacheShortLink saves a JSON object for each
 * group, holding the short link and the hashCode of the dynamic link it was made from.
 * getCachedShortLink returns that link only while the given dynamic link has the same hash, and
 * returns an empty string otherwise.
 */
package com.daltedex.stepup.link

import com.daltedex.stepup.AppModule
import org.json.JSONObject

object ShortLinkHelper {

    private const val KEY_PREFIX = "GroupInviteShortLink_:"

    fun getCachedShortLink(groupId: String, dynamicLink: String): String {
        val raw = AppModule.sharedPreferencesWrapper.getString(KEY_PREFIX + groupId)
        if (raw.isNullOrBlank()) return ""
        return try {
            val json = JSONObject(raw)
            // A changed dynamic link gives a different hash in most cases, so the stale link is
            // dropped. Missing keys or malformed JSON also fall back to an empty string.
            if (json.getInt("hash") == dynamicLink.hashCode()) json.getString("link") else ""
        } catch (e: Exception) {
            ""
        }
    }

    fun saveInviteShortLink(link: String?, userName: String) {
        AppModule.sharedPreferencesWrapper.putString("InviteShortLink", link)
        AppModule.sharedPreferencesWrapper.putString("InviteShortLinkUserName", userName)
    }
    fun cacheShortLink(groupId: String, shortLink: String?, dynamicLink: String) {
        val hash = dynamicLink.hashCode()
        val json = JSONObject().apply {
            put("link", shortLink)
            put("hash", hash)
        }
        AppModule.sharedPreferencesWrapper.putString(KEY_PREFIX + groupId, json.toString())
    }
}
