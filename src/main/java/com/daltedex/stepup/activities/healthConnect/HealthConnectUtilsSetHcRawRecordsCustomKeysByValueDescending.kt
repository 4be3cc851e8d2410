package com.daltedex.stepup.activities.healthConnect

class HealthConnectUtilsSetHcRawRecordsCustomKeysByValueDescending : Comparator<Map.Entry<String?, Int?>> {
    override fun compare(
        first: Map.Entry<String?, Int?>?,
        second: Map.Entry<String?, Int?>?
    ): Int  = compareValues(second?.value, first?.value)
}
