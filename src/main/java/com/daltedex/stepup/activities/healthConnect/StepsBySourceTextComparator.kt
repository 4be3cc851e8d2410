/*
 * Orders origin groups by their summed step counts, largest first.
 */
package com.daltedex.stepup.activities.healthConnect

import com.daltedex.stepup.stepmodel.HCRawRecord

class StepsBySourceTextComparator : Comparator<Map.Entry<String, List<HCRawRecord>>> {
    override fun compare(
        a: Map.Entry<String, List<HCRawRecord>>,
        b: Map.Entry<String, List<HCRawRecord>>
    ): Int {
        // b is compared with a to reverse the order, so totals of 900 and 400 put the 900 group
        // first.
        return b.value.sumOf { it.stepCount }
            .compareTo(a.value.sumOf { it.stepCount })
    }
}
