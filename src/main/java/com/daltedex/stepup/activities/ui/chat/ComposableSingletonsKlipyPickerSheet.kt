package com.daltedex.stepup.activities.ui.chat

import androidx.compose.runtime.internal.ComposableLambdaImpl
import unnamed.ComposePreviewLambda

/**
 * Built once at file load and shared by every use.
 */
val klipyPickerSheetLambda =
    ComposableLambdaImpl(
        ComposePreviewLambda(0, 27),
        false,
        -1408910766
    )
