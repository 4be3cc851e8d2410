package com.daltedex.stepup.chat.attachment.picker

import unnamed.SwitchedFunction0

/**
 * Holds the source and configuration of a media picker.
 */
internal class MediaPicker(
    val source: MediaSource,
    val config: SwitchedFunction0
)
