/*
 * Collects a value into a shared Ref.ObjectRef, in one of two modes. Mode 0 looks at ClipData
 * items and keeps the first URI it finds, taken from the item or from its intent, and returns true
 * when it stores one. Every other mode stores the JsonElement it is given and returns Unit.
 */
package unnamed

import android.content.ClipData
import android.net.Uri
import android.os.Build
import androidx.core.content.IntentCompat
import kotlin.jvm.internal.Ref
import kotlinx.serialization.json.JsonElement

class ClipDataUriCollector(
    @JvmField val target: Ref.ObjectRef<Any?>,
    @JvmField val mode: Int,
) : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? {
        when (mode) {
            0 -> {
                item as ClipData.Item
                // Once a URI has been stored, later items return false without being inspected, so
                // the first match wins.
                if (target.element != null) return false
                // Prefer the item's own URI, otherwise fall back to the one carried by its intent
                val u = item.uri
                    ?: item.intent?.let { intent ->
                        if (Build.VERSION.SDK_INT >= 33) ApiHelpers.intentUri(intent) as Uri? else IntentCompat.a(intent) as Uri?
                    }
                if (u != null) { target.element = u; return true }
                return false
            }
            else -> {
                // Each call overwrites the ref, so the last element passed in is the one kept.
                item as JsonElement; target.element = item; return Unit
            }
        }
    }
}
