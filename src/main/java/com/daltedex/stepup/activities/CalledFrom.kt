package com.daltedex.stepup.activities

/**
 * Where an ad check comes from: the app launch prompts or any other trigger.
 */
enum class CalledFrom {
    LAUNCH,
    OTHER,
}
