package com.daltedex.stepup.rating

/**
 * The paywall tiers; tierNumber is the value passed as the "tier" argument and logged.
 */
enum class TierType(val tierNumber: Int, val displayName: String) {
    TIER1(1, "Tier1"),
    TIER2(2, "Tier2"),
    TIER3(3, "Tier3")
}
