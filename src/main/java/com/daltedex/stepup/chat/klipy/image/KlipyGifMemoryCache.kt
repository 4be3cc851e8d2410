package com.daltedex.stepup.chat.klipy.image

import android.util.LruCache

/** Bytes of recently loaded KLIPY GIFs by url, up to 16 MB. */
object KlipyGifMemoryCache {
    private val cache = object : LruCache<String, ByteArray>(16 * 1024 * 1024) {
        override fun sizeOf(key: String, value: ByteArray): Int = value.size
    }

    fun get(url: String): ByteArray? = cache.get(url)

    fun put(url: String, bytes: ByteArray) {
        cache.put(url, bytes)
    }
}
