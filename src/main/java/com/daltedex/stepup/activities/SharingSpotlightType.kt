package com.daltedex.stepup.activities

/**
 * Which sharing spotlight the main screen shows over its content, if any.
 */
enum class SharingSpotlightType {
    NONE,
    AUTO_DISMISS,
    TIP_UNTIL_TAPPED,
}
