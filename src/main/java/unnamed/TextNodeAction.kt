/*
 * Runs one of three actions on a TextAnnotatedStringNode, selected by id. Id 0 appends a copy of
 * the node's current layout result with its color reapplied. Id 1 stores substitute text and
 * brings its layout cache up to date. Any other id sets whether the substitution is shown. Both id
 * 1 and the last branch finish by calling V and T on the layout node and invalidating draw, so the
 * same follow-up runs whichever of them changed the state.
 */
package unnamed

import androidx.compose.foundation.text.modifiers.MultiParagraphLayoutCache
import androidx.compose.foundation.text.modifiers.TextAnnotatedStringNode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.invalidateDraw
import androidx.compose.ui.node.requireLayoutNode
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutInput
import androidx.compose.ui.text.TextLayoutResult

class TextNodeAction(
    @JvmField val node: TextAnnotatedStringNode,
    @JvmField val id: Int,
) : Function1<Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(obj: Any?): Any? {
        when (id) {
            0 -> {
                val it = obj as MutableList<TextLayoutResult>
                // When node.w2().o is null, nothing is added and the call returns false. Otherwise
                // exactly one result is appended and the call returns true.
                val layoutResult = node.w2().o
                var tL: TextLayoutResult? = null
                if (layoutResult != null) {
                    val layoutInput = layoutResult.layoutInput
                    // The color comes from node.z's lambda when set, else from the style's own
                    // color. The multiParagraph and size are reused as they are, so only the
                    // input's style differs from the original.
                    val overrideColor = node.z
                    // Same layout, restyled with the node's current color.
                    val input = TextLayoutInput(
                        layoutInput.text,
                        node.p.copy(color = if (overrideColor != null) overrideColor.invoke() else node.p.color),
                        layoutInput.placeholders,
                        layoutInput.maxLines,
                        layoutInput.softWrap,
                        layoutInput.overflow,
                        layoutInput.density,
                        layoutInput.layoutDirection,
                        layoutInput.fontFamilyResolver,
                        layoutInput.constraints,
                    )
                    tL = TextLayoutResult(input, layoutResult.multiParagraph, layoutResult.size)
                    it.add(tL)
                }
                return tL != null
            }
            1 -> {
                val it2 = obj as AnnotatedString
                val substitution = node.F
                if (substitution != null) {
                    // Equal text skips the whole refresh, but the layout node and draw are still
                    // invalidated below.
                    if (it2 != substitution.b) {
                        substitution.b = it2
                        val layoutCache = substitution.d
                        if (layoutCache != null) {
                            val style = node.p
                            val fontFamilyResolver = node.fontFamilyResolver
                            val overflow = node.s
                            val softWrap = node.t
                            val maxLines = node.u
                            val minLines = node.v
                            val autoSize = node.A
                            // Refresh the existing cache with the node's current parameters.
                            layoutCache.a = it2
                            layoutCache.f(style)
                            layoutCache.b = fontFamilyResolver
                            layoutCache.c = overflow
                            layoutCache.d = softWrap
                            layoutCache.e = maxLines
                            layoutCache.f = minLines
                            // Matches the empty list the new cache gets in the else branch.
                            layoutCache.g = emptyList()
                            layoutCache.h = autoSize
                            // Shifts the bits left by two and sets bit 1; for example, 1 becomes
                            // 6.
                            layoutCache.s = (layoutCache.s shl 2) or 2L
                            layoutCache.m = null
                            layoutCache.o = null
                            layoutCache.q = -1
                            layoutCache.p = -1
                            layoutCache.r = null
                        }
                    }
                } else {
                    // First substitution: wraps node.o and the new text, builds a cache from the
                    // node's current parameters, passes it node.w2().k through d, and stores the
                    // result in node.F so later calls take the refresh path.
                    val value = TextAnnotatedStringNode.TextSubstitutionValue(node.o, it2)
                    val layoutCache = MultiParagraphLayoutCache(it2, node.p, node.fontFamilyResolver, node.s, node.t, node.u, node.v, emptyList(), node.A)
                    layoutCache.d(node.w2().k)
                    value.d = layoutCache
                    node.F = value
                }
                node.requireLayoutNode().V()
                node.requireLayoutNode().T()
                node.invalidateDraw()
                return true
            }
            else -> {
                val showSubstitution = obj as Boolean
                // Without a substitution, returns false and changes nothing. Otherwise node.B
                // receives the substitution before its c flag is set.
                val substitution = node.F ?: return false
                node.B?.invoke(substitution)
                node.F?.c = showSubstitution
                node.requireLayoutNode().V()
                node.requireLayoutNode().T()
                node.invalidateDraw()
                return true
            }
        }
    }
}
