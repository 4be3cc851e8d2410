/*
 * Runs one of three pieces of background work, chosen by kind, using four untyped slots and a key
 * that each branch casts to the types it needs. Kind 0 measures the key text with a style, layout
 * direction, density and font resolver. Kind 1 fetches JSON from a URL, stores the key's value
 * into a shared reference, then signals a condition under its lock so a waiting thread can
 * continue. Any other kind hands the slots straight to x.a. Callers must fill the slots in the
 * order the chosen branch casts them, or the casts in run fail.
 */
package unnamed

import android.net.Uri
import android.os.Trace
import android.webkit.WebView
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.platform.AndroidParagraphIntrinsics
import androidx.compose.ui.text.resolveDefaults
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import java.io.Serializable
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.locks.Condition
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlin.jvm.internal.Ref
import org.json.JSONObject

/**
 * Background work for several callers; [kind] selects the task:
 * 0 = text measurement, 1 = JSON value lookup, 2 = Vungle web view callback.
 */
class BackgroundTaskRunnable2 private constructor(
    val kind: Int,
    val first: Any?,
    val key: String,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
) : Runnable {

    /**
     * Fixes kind at 2 and puts view, key, client, web view and URI into the slots that the else
     * branch of run casts them back from.
     */
    constructor(
        view: com.vungle.ads.internal.ui.view.n,
        key: String,
        client: com.vungle.ads.internal.ui.x,
        webView: WebView,
        uri: Uri
    ) : this(2, view, key, client, webView, uri)

    /**
     * Reorders arguments into the primary layout with kind supplied last by the caller; second is
     * typed Serializable here but lands in the untyped second slot.
     */
    constructor(
        first: Any?,
        second: Serializable?,
        key: String,
        third: Any?,
        fourth: Any?,
        kind: Int
    ) : this(kind, first, key, second, third, fourth)

    override fun run() {
        if (kind == 0) {
            val textStyle = first as TextStyle
            val layoutDirection = second as LayoutDirection
            val density = third as Density
            val fontFamilyResolver = fourth as FontFamily.Resolver
            // The section is closed in the finally block, so begin and end stay paired even when
            // measurement throws.
            Trace.beginSection("BackgroundTextMeasurement")
            try {
                // resolveDefaults fills unset style attributes for the layout direction. Reading
                // minIntrinsicWidth forces the paragraph to be measured on this thread, and the
                // number itself is discarded.
                Snapshot.withMutableSnapshot {
                    val mergedStyle = resolveDefaults(textStyle, layoutDirection)
                    AndroidParagraphIntrinsics(
                        key,
                        mergedStyle,
                        emptyList(),
                        emptyList(),
                        fontFamilyResolver,
                        density
                    ).minIntrinsicWidth
                }
            } finally {
                Trace.endSection()
            }
        } else if (kind == 1) {
            val downloadUrl = first as URL
            @Suppress("UNCHECKED_CAST")
            val result = second as Ref.ObjectRef<String?>
            val lock = third as ReentrantLock
            val findCondition = fourth as Condition
            // The cast expects an http or https URL.
            val conn = downloadUrl.openConnection()
            val connection = conn as HttpURLConnection
            try {
                val inputStream = connection.inputStream
                val responseString = inputStream.bufferedReader().readText()
                connection.inputStream.close()
                val jsonObject = JSONObject(responseString)
                // optString returns an empty string when the key is absent, so a successful parse
                // always writes a non-null value. On any exception the reference keeps whatever
                // value it already held.
                result.element = jsonObject.optString(key)
            } catch (e: Exception) {
                e.message
            } finally {
                // Disconnect and signal sit in finally so the waiting thread is woken on success
                // and failure alike. Signal must be called while holding the lock that owns the
                // condition, hence withLock.
                connection.disconnect()
                lock.withLock {
                    findCondition.signal()
                }
            }
        } else {
            // Forwards the five stored values unchanged, in the order the kind 2 constructor
            // received them.
            com.vungle.ads.internal.ui.x.a(
                first as com.vungle.ads.internal.ui.view.n,
                key,
                second as com.vungle.ads.internal.ui.x,
                third as WebView,
                fourth as Uri
            )
        }
    }
}
