package com.daltedex.stepup.activities.emailauth

import androidx.compose.runtime.internal.composableLambdaInstance

import unnamed.ComposePreviewLambda
import unnamed.SwitchableComposeLambda

/**
 * Each lambda is created once when the file initializes. The first argument is the key Compose
 * uses to identify it.
 */
val `lambda$666974377` = composableLambdaInstance(666974377, false, ComposePreviewLambda(0, 28))
val `lambda$468970069` = composableLambdaInstance(-468970069, false, ComposePreviewLambda(0, 29))
val `lambda$1690482593` = composableLambdaInstance(1690482593, false, SwitchableComposeLambda(16))
val `lambda$765289304` = composableLambdaInstance(765289304, false, SwitchableComposeLambda(17))
