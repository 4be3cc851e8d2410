package com.daltedex.stepup.activities.healthConnect

/**
 * How the raw records dialog lists a day's records: Stepup leaves out manually entered records,
 * All keeps every record.
 */
enum class HcRawRecordsViewMode(val label: String) {
    Stepup("Stepup"),
    All("All")
}
