package com.daltedex.stepup.activities.ui.chat

import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.webkit.MimeTypeMap
import coil.Coil
import com.daltedex.stepup.network.NetworkModule
import com.daltedex.stepup.network.beans.ChatAttachment
import com.daltedex.stepup.utlities.getFileUri
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request

object ChatMediaShare {

    /** Resolves [attachment]'s bytes (Coil disk cache when available,
     * otherwise a direct download), stages them in cache-dir/chat_share/,
     * wraps them in a content URI, and fires ACTION_SEND with a chooser.
     * Throws on download failure. */
    suspend fun share(context: Context, attachment: ChatAttachment, cacheKey: String) {
        // Disk-cache reads and the blocking OkHttp execute run on the IO dispatcher. The intent
        // and startActivity stay on the caller's context.
        val file = withContext(Dispatchers.IO) {
            createShareFile(context, attachment, cacheKey)
        }
        val uri = getFileUri(context, file)
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = attachment.mime
            putExtra(Intent.EXTRA_STREAM, uri)
            // clipData propagates the read grant to receivers that don't
            // check EXTRA_STREAM directly.
            clipData = ClipData.newRawUri(null, uri)
            // Grant the receiver read access to the shared URI.
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        context.startActivity(Intent.createChooser(intent, null))
    }

    private fun createShareFile(
        context: Context,
        attachment: ChatAttachment,
        cacheKey: String,
    ): File {
        // Emptying the folder leaves only the newest staged file. It also means copyTo, which
        // refuses to overwrite, never meets an existing target.
        val dir = File(context.cacheDir, "chat_share").apply { mkdirs() }
        // Strip any prior staged file(s) so the chooser doesn't read a
        // stale file.
        dir.listFiles()?.forEach { it.delete() }
        // Unknown MIME types fall back to a .jpg extension.
        val extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(attachment.mime) ?: "jpg"
        val target = File(dir, "stepup-${attachment.id}.$extension")

        // Klipy GIFs skip the Coil disk cache; they and cache misses are
        // downloaded directly.
        val snapshot = if (!attachment.isKlipyGIF) {
            Coil.imageLoader(context).diskCache?.get(cacheKey)
        } else null
        if (snapshot != null) {
            snapshot.use {
                it.data.toFile().copyTo(target)
            }
            return target
        }

        // A missing URL raises IllegalStateException, and HTTP errors or a missing body raise
        // IOException. All of these propagate out of share.
        val url = attachment.url ?: error("No url for attachment ${attachment.id}")
        val request = Request.Builder().url(url).get().build()
        // use closes the response even when a check throws.
        NetworkModule.okHttpClient.value.newCall(request).execute().use { response ->
            if (!response.isSuccessful) throw IOException("Share download failed: HTTP ${response.code}")
            val body = response.body ?: throw IOException("Share download failed: empty body")
            FileOutputStream(target).use { sink -> body.byteStream().use { it.copyTo(sink) } }
        }
        return target
    }
}
