package com.daltedex.stepup.recap.sharing

/**
 * The screen an Instagram share starts from; each keeps its own tag alert count.
 */
enum class InstagramShareScreenType {
    PHOTO,
    RECAP
}
