package com.daltedex.stepup.activities.ui.chat

/**
 * The index is ignored; every call throws the same exception.
 */
class KlipyChipKeyLambda : Function1<Int, Any> {
    // No key provider is set, so asking for a key always fails.
    override operator fun invoke(index: Int): Any {
        throw NullPointerException()
    }
}
