package com.daltedex.stepup.activities.emailauth

/**
 * The steps of the e-mail login, in the order the screen and back handling dispatch on: e-mail
 * input, its pin, then adding a recovery e-mail and verifying its pin.
 */
enum class EmailLoginStep {
    EMAIL_ADD,
    EMAIL_PIN_VERIFY,
    RECOVERY_EMAIL_ADD,
    RECOVERY_EMAIL_PIN_VERIFY,
}
