/*
 * Picks the largest font size between minFontSize and maxFontSize whose layout fits the
 * constraints, trying maxFontSize first. Without keepWordsWhole, it hands the search to Compose's
 * step-based auto size in 0.25sp steps. With it, it runs its own binary search over the same
 * steps, and fitsLayout also rejects any layout where a line breaks inside a word. equals and
 * hashCode compare the three constructor values.
 */
package com.daltedex.stepup.recap.ui

import androidx.compose.foundation.text.TextAutoSize
import androidx.compose.foundation.text.modifiers.TextAutoSizeLayoutScope
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

internal class ShrinkToFitAutoSize(
  private val minFontSize: TextUnit,
  private val maxFontSize: TextUnit,
  private val keepWordsWhole: Boolean
) : TextAutoSize {
  /**
   * Only used when keepWordsWhole is false.
   */
  private val autoSize = TextAutoSize.StepBased(minFontSize, maxFontSize, 0.25.sp)

  override fun TextAutoSizeLayoutScope.getFontSize(
    constraints: Constraints,
    text: AnnotatedString
  ): TextUnit {
    if (fitsLayout(performLayout(constraints, text, maxFontSize))) return maxFontSize
    if (!keepWordsWhole) return with(autoSize) { getFontSize(constraints, text) }
    val min = minFontSize.value
    val max = maxFontSize.value
    val step = 0.25f
    // Returned as-is if no step fits, even when minFontSize itself overflows.
    var best = minFontSize
    var lo = 0
    // Step indices exclude maxFontSize, which was already tried; for 12sp to 14sp, (2 / 0.25) - 1
    // = 7, so candidates run from 12.0 to 13.75. A range under 0.25sp gives -1, which skips the
    // loop.
    var hi = ((max - min) / step).toInt() - 1
    // Binary search for the largest step-sized font that still fits.
    while (lo <= hi) {
      val mid = (lo + hi) / 2
      val candidate = min + mid * step
      val sp = candidate.sp
      // The search assumes that if a size fits, every smaller size fits too.
      if (fitsLayout(performLayout(constraints, text, sp))) {
        best = sp
        lo = mid + 1
      } else hi = mid - 1
    }

    return best
  }

  private fun fitsLayout(result: TextLayoutResult): Boolean {
    if (result.didOverflowHeight || result.didOverflowWidth) return false
    if (!keepWordsWhole) return true
    val text = result.layoutInput.text.text
    // A line must not end in the middle of a word, unless it breaks after a hyphen.
    for (i in result.lineCount - 1 downTo 0) {
      val end = result.getLineEnd(i, false)
      // Passing false includes trailing whitespace in the line end, and the range skips a last
      // line that ends at the text's end. For "foo bar" broken after "fo", end = 2, and 'o' on
      // both sides rejects the layout.
      if (end in 1..<text.length && !text[end - 1].isWhitespace() && text[end - 1] != '-' && !text[end].isWhitespace())
        return false
    }

    return true
  }

  override fun equals(other: Any?): Boolean {
    if(this === other) return true
    if (other !is ShrinkToFitAutoSize) return false

    return minFontSize == other.minFontSize &&
      maxFontSize == other.maxFontSize &&
      keepWordsWhole == other.keepWordsWhole
  }

  override fun hashCode(): Int {
    var result = minFontSize.hashCode()
    result = 31 * result + maxFontSize.hashCode()
    result = 31 * result + keepWordsWhole.hashCode()
    return result
  }

  override fun toString(): String {
    return "ShrinkToFitAutoSize(" +
      "minFontSize=$minFontSize, " +
      "maxFontSize=$maxFontSize, " +
      "keepWordsWhole=$keepWordsWhole)"
  }
}
