package com.daltedex.stepup.recap.viewmodel

/**
 * Where a recap page screenshot goes: Instagram stories, the gallery, or the system share sheet.
 */
enum class RecapShareDestinationType {
    INSTAGRAM,
    SAVE_TO_GALLERY,
    MORE
}
