/*
 * Has the (Int) -> Any shape of a grid key function, taking an item index.
 */
package com.daltedex.stepup.activities.ui.chat

private class KlipyGridDefaultKey : (Int) -> Any {
    override fun invoke(index: Int): Any {
        throw NullPointerException()
    }
}
