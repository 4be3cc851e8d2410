/*
 * Declares a member-less class whose name pairs it with the popup menu composables.
 */
package com.daltedex.stepup.base.adapters.ui

class StepUpPopupMenuDefaults {
}
