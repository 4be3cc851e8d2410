package com.daltedex.stepup.activities.ui.chat

import androidx.compose.runtime.internal.composableLambdaInstance
import unnamed.ComposePreviewLambda

/**
 * Built once at file load and shared by every use.
 */
val klipyPickerSheetLambda =
    composableLambdaInstance(
        -1408910766,
        false,
        ComposePreviewLambda(0, 27)
    )
