package com.daltedex.stepup.chat.klipy.image

import coil.ImageLoader
import coil.decode.DataSource
import coil.decode.ImageSource
import coil.fetch.FetchResult
import coil.fetch.Fetcher
import coil.fetch.SourceResult
import coil.request.Options
import okhttp3.OkHttpClient
import okhttp3.Request
import okio.Buffer
import java.io.IOException

/** A KLIPY GIF to load by url; its bytes are kept in [KlipyGifMemoryCache] once fetched. */
data class KlipyGifData(val url: String)

/** Loads [KlipyGifData] from the memory cache or the network. Register [Factory] in the image loader. */
class KlipyGifFetcher(private val data: KlipyGifData, private val options: Options) : Fetcher {

    override suspend fun fetch(): FetchResult {
        val cached = KlipyGifMemoryCache.get(data.url)
        val bytes = cached ?: download().also { KlipyGifMemoryCache.put(data.url, it) }
        return SourceResult(
            ImageSource(Buffer().write(bytes), options.context),
            "image/gif",
            if (cached != null) DataSource.MEMORY else DataSource.NETWORK,
        )
    }

    private fun download(): ByteArray {
        client.newCall(Request.Builder().url(data.url).build()).execute().use { response ->
            if (!response.isSuccessful) throw IOException("HTTP ${response.code} for ${data.url}")
            return response.body!!.bytes()
        }
    }

    class Factory : Fetcher.Factory<KlipyGifData> {
        override fun create(data: KlipyGifData, options: Options, imageLoader: ImageLoader): Fetcher =
            KlipyGifFetcher(data, options)
    }

    private companion object {
        val client = OkHttpClient()
    }
}
