/*
 * Commands sent from the recap view model; Share carries its destination.
 */
package com.daltedex.stepup.recap.viewmodel

sealed class RecapUiCommand {
    data class Share(
        val destination: RecapShareDestinationType
    ) : RecapUiCommand()
}
