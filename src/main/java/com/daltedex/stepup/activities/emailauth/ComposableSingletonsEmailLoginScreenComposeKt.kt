package com.daltedex.stepup.activities.emailauth

import androidx.compose.runtime.internal.composableLambdaInstance

import unnamed.ComposePreviewLambda

/**
 * Each lambda is built once in a top-level val, and that same instance is reused on every
 * composition.
 */
val `lambda$1700219204` = composableLambdaInstance(-1700219204, false, ComposePreviewLambda(0, 13))
val `lambda$1362890337` = composableLambdaInstance(1362890337, false, ComposePreviewLambda(0, 14))
val `lambda$520437775` = composableLambdaInstance(520437775, false, ComposePreviewLambda(0, 15))
