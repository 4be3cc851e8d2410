/*
 * Gives every chip index a null content type after reading items[index].
 */
package com.daltedex.stepup.activities.ui.chat

class KlipyChipContentTypeLambda(private val items: List<String>) :
    Function1<Int, Any?> {
    override operator fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
