/*
 * Provides three semantics actions for a TextStringSimpleNode, chosen by kind, and each returns a
 * Boolean as Any?. Kind 0 only reads the node's layoutCache and style to build a fresh
 * TextLayoutResult, which it adds to a caller-owned list. Kind 1 writes node.textSubstitution,
 * either updating the existing value and its own ParagraphLayoutCache or creating both. The
 * remaining kind only flips the visibility flag on an existing substitution. Kind 1 and the
 * remaining kind end with the same calls on DelegatableNodeKt.g(node), followed by invalidateDraw.
 */
package unnamed

import androidx.compose.foundation.text.modifiers.ParagraphLayoutCache
import androidx.compose.foundation.text.modifiers.TextStringSimpleNode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.DelegatableNodeKt
import androidx.compose.ui.node.invalidateDraw
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.MultiParagraph
import androidx.compose.ui.text.MultiParagraphIntrinsics
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.TextLayoutInput
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Constraints

// Semantics actions of a text node, selected by kind:
//   * 0 - lays the text out again and appends the result to the given list.
//   * 1 - sets the substitution text and invalidates the node.
//   * other - shows or hides the substitution text and invalidates the node.
class TextStringNodeAction(
    val node: TextStringSimpleNode,
    val kind: Int
) : (Any?) -> Any? {
    /**
     * The result is true when the action took effect and false when a precondition on the node or
     * cache is not met.
     */
    override fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val list = arg as MutableList<TextLayoutResult>
                val cache = node.layoutCache
                // Merges the node's style with its override color; when overrideColor is null,
                // Color.i is used instead.
                val style = TextStyle.e(
                    node.style,
                    node.overrideColor?.invoke() ?: Color.i,
                    0L, null, null, null, 0L, null, 0, 0L,
                    16777214
                )
                // Re-run the paragraph layout using the cache's constraints.
                val layoutDir = cache.o ?: return false
                // When o or density is null, the action returns false and leaves the list
                // unchanged.
                val density = cache.density ?: return false
                val text = AnnotatedString(cache.text)
                // A null j or n also returns false, before any layout work begins.
                if (cache.j == null || cache.n == null) return false
                // The constraints are p with the bits of 0x1fffffffcL cleared, and this one value
                // feeds both the layout input and the MultiParagraph, so the result's input
                // matches its layout.
                val constraints = cache.p and 0x1fffffffcL.inv()
                val maxLines = cache.maxLines
                val softWrap = cache.softWrap
                val overflow = cache.overflow
                val resolver = cache.fontFamilyResolver
                // No placeholders are passed, in the input or in the intrinsics.
                val emptySpans = emptyList<AnnotatedString.Range<Placeholder>>()
                val inputKey = TextLayoutInput(
                    text, style, emptySpans,
                    maxLines,
                    softWrap,
                    overflow,
                    density,
                    layoutDir,
                    resolver,
                    constraints
                )

                // Intrinsics are built from the same text, style, spans, density and resolver as
                // the input key, so the measured paragraph agrees with the recorded input.
                val intrinsics = MultiParagraphIntrinsics(
                    text,
                    style,
                    emptySpans,
                    density,
                    resolver
                )
                // maxLines and overflow are read again from the cache, giving the same values that
                // went into the input key.
                val layout = MultiParagraph(
                    intrinsics,
                    constraints,
                    cache.maxLines,
                    cache.overflow
                )
                // Append the new layout result to the caller's list.
                val out: TextLayoutResult? = TextLayoutResult(inputKey, layout, cache.l)
                if (out != null) {
                    // The caller's list is changed in place, and the result is added after any
                    // entries already there.
                    list.add(out)
                    return true
                }
                return false
            }
            1 -> {
                // Only the plain string is kept, so any spans on the incoming AnnotatedString are
                // dropped.
                val newText = (arg as AnnotatedString).text
                val existing = node.textSubstitution
                if (existing != null) {
                    // Identical text skips the cache reset, but the invalidation calls below still
                    // run.
                    if (newText != existing.substitution) {
                        existing.substitution = newText
                        val cache = existing.layoutCache
                        // Without a cache on the substitution, only the substitution string
                        // changes.
                        if (cache != null) {
                            // The substitution cache takes the node's current style, resolver,
                            // overflow, wrapping and line limits, so it lays out like the node
                            // apart from the text.
                            cache.text = newText
                            cache.style = node.style
                            cache.fontFamilyResolver = node.fontFamilyResolver
                            cache.overflow = node.overflow
                            cache.softWrap = node.softWrap
                            cache.maxLines = node.maxLines
                            cache.minLines = node.minLines
                            cache.s = cache.s shl 2 or 2L
                            cache.j = null
                            cache.n = null
                            cache.o = null
                            cache.q = -1
                            cache.r = -1
                            cache.p = Constraints.Companion.c(0, 0)
                            cache.l = 0L
                            cache.k = false
                        }
                    }
                } else {
                    // The new substitution keeps the node's current text next to the replacement.
                    val sub = TextStringSimpleNode.TextSubstitutionValue(
                        node.text,
                        newText
                    )
                    val cache = ParagraphLayoutCache(
                        newText,
                        node.style,
                        node.fontFamilyResolver,
                        node.overflow,
                        node.softWrap,
                        node.maxLines,
                        node.minLines
                    )
                    // The new cache takes its density from the node's own layout cache.
                    cache.c(node.layoutCache.density)
                    sub.layoutCache = cache
                    // The cache is attached before the substitution is stored, so the node never
                    // holds a substitution without one.
                    node.textSubstitution = sub
                }
                DelegatableNodeKt.g(node).V()
                DelegatableNodeKt.g(node).T()
                node.invalidateDraw()
                return true
            }
            else -> {
                // A non-Boolean argument throws ClassCastException.
                val value = arg as Boolean
                // Only possible while a substitution is set.
                val sub = node.textSubstitution ?: return false
                // Only the flag changes; the substitution text and its cache are left as they are.
                sub.isShowingSubstitution = value
                DelegatableNodeKt.g(node).V()
                DelegatableNodeKt.g(node).T()
                node.invalidateDraw()
                return true
            }
        }
    }
}
