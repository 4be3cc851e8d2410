/*
 * Records where the first match starts and where the latest match ends, and returns an empty
 * string for each match.
 */
package unnamed

import kotlin.jvm.internal.Ref
import kotlin.text.MatchResult

class MatchRangeTracker(
    val firstStart: Ref.IntRef,
    val nextStart: Ref.IntRef,
    val kind: Int,
) : (MatchResult) -> CharSequence {
override fun invoke(p1: MatchResult): CharSequence {
    return when (kind) {
        0 -> {
            // -1 means unset, so only the first match writes firstStart; a match over 3..5 sets
            // nextStart to 6.
            if (firstStart.element == -1) {
                firstStart.element = p1.range.first
            }
            nextStart.element = p1.range.last + 1
            ""
        }
        else -> {
            if (firstStart.element == -1) {
                firstStart.element = p1.range.first
            }
            nextStart.element = p1.range.last + 1
            ""
        }
    }
}
}
