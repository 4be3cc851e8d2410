package com.daltedex.stepup.activities.healthConnect

/**
 * Why today's cached Health Connect steps are skipped: the global remote flag, or the GloryFit
 * flag with GloryFit among today's origins.
 */
enum class HcSkipTodayCacheReason {
    GLOBAL,
    GLORYFIT
}
