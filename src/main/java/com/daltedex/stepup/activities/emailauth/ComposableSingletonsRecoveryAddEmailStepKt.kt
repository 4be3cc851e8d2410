package com.daltedex.stepup.activities.emailauth

import androidx.compose.runtime.internal.composableLambdaInstance

import unnamed.SwitchableComposeLambda

/**
 * Created once and shared, so recomposition never allocates a new lambda here.
 */
val `lambda$1754369008` = composableLambdaInstance(-1754369008, false, SwitchableComposeLambda(18))
