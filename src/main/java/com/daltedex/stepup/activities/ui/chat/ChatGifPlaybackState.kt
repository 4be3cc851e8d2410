/*
 * Holds a mutable set of strings; adding a string that is already present does nothing.
 */
package com.daltedex.stepup.activities.ui.chat

class ChatGifPlaybackState {
    val playedGifs = mutableSetOf<String>()
}
