/*
 * Runs the given click callback with the chip index captured at construction.
 */
package com.daltedex.stepup.activities.ui.chat

internal class KlipyChipClickAction(private val index: Int, private val onClick: (Int) -> Unit) :
    Function0<Unit> {
    override operator fun invoke(): Unit = onClick(index)
}
