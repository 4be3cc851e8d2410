/*
 * Holds several unrelated orderings in one Comparator, with the constructor's caseIndex choosing
 * which comparison every compare call uses. Each case casts both arguments to its expected type,
 * and a mismatch throws ClassCastException. Some cases compare fields directly, some parse or
 * derive numbers first, and some pass both arguments to a Crashlytics helper. No state is kept
 * between calls.
 */
package unnamed

import androidx.compose.foundation.lazy.layout.LazyLayoutMeasuredItem
import androidx.compose.foundation.lazy.layout.PriorityTask
import androidx.compose.ui.node.LayoutNode
import com.facebook.internal.instrument.InstrumentData
import com.facebook.internal.instrument.errorreport.ErrorReportData
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport
import com.google.firebase.crashlytics.internal.persistence.CrashlyticsReportPersistence
import java.io.File
import java.util.Comparator

class SortComparator(val caseIndex: Int) : Comparator<Any?> {
    override fun compare(o1: Any?, o2: Any?): Int {
        return when (caseIndex) {
            // Descending; a null on the left sorts first, a null on the right sorts last
            0 -> {
                val a = o1 as InstrumentData
                val b = o2 as InstrumentData
                val nullable = a.g
                var result: Int
                // A non-Long on the left returns -1 whatever the right holds, and a Long against a
                // non-Long returns 1. Two Longs compare in reverse, so 5 against 9 gives 1 and 9
                // sorts first.
                if (nullable is Long) {
                    val longVal = nullable
                    val other = b.g
                    if (other is Long) {
                        result = other.compareTo(longVal)
                    } else {
                        result = 1
                    }
                } else {
                    result = -1
                }
                result
            }

            1 -> {
                val a = o1 as PriorityTask
                val b = o2 as PriorityTask
                // The arguments are swapped, so tasks sort by field a from high to low. Since
                // compareValues ranks null lowest, null values end up last.
                compareValues(b.a, a.a)
            }

            2 -> {
                val a = o1 as InstrumentData
                val b = o2 as InstrumentData
                // Same rule as case 0 on field g: a non-Long on the left gives -1, a Long against
                // a non-Long gives 1, and two Longs sort high to low.
                val nullable = a.g
                var result: Int
                if (nullable is Long) {
                    val longVal = nullable
                    val other = b.g
                    if (other is Long) {
                        result = other.compareTo(longVal)
                    } else {
                        result = 1
                    }
                } else {
                    result = -1
                }
                result
            }

            3 -> CrashlyticsReportPersistence.d(o1 as File, o2 as File)
            4 -> CrashlyticsReportPersistence.c(o1 as File, o2 as File)
            5 -> {
                val a = o1 as ErrorReportData
                val b = o2 as ErrorReportData
                // Same rule as case 0, applied to field c of the error reports.
                val nullable = a.c
                var result: Int
                if (nullable is Long) {
                    val longVal = nullable
                    val other = b.c
                    if (other is Long) {
                        result = other.compareTo(longVal)
                    } else {
                        result = 1
                    }
                } else {
                    result = -1
                }
                result
            }

            6 -> {
                val a = o1 as String
                val b = o2 as String
                // Only the text before the first colon is compared as an integer, so "12:30"
                // against "9:05" gives 3 and sorts after it. A string with no colon is parsed
                // whole, and non-numeric text throws NumberFormatException.
                val leftVal = a.split(":").toTypedArray()[0]
                val rightVal = b.split(":").toTypedArray()[0]
                Integer.parseInt(leftVal) - Integer.parseInt(rightVal)
            }

            7 -> {
                val first = o1 as Pair<*, *>
                val second = o2 as Pair<*, *>
                (first.second as Number).toInt() - (first.first as Number).toInt() - ((second.second as Number).toInt() - (second.first as Number).toInt())
            }

            8 -> {
                val a = o1 as LayoutNode
                val b = o2 as LayoutNode
                val leftF = a.H.p.F
                val rightF = b.H.p.F
                // Nodes are ordered by the float F reached through H and p. Only when those floats
                // are equal does M() break the tie.
                if (leftF == rightF) compareValues(
                    a.M(),
                    b.M()
                ) else leftF.compareTo(rightF)
            }

            9 -> {
                val a = o1 as LazyLayoutMeasuredItem
                val b = o2 as LazyLayoutMeasuredItem
                // Orders items by index from low to high.
                compareValues(a.index, b.index)
            }

            else -> SessionReportingCoordinator.a(
                o1 as CrashlyticsReport.CustomAttribute,
                o2 as CrashlyticsReport.CustomAttribute
            )
        }
    }

}
