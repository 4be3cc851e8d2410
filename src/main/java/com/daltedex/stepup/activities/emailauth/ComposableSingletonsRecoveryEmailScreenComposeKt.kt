package com.daltedex.stepup.activities.emailauth

import androidx.compose.runtime.internal.composableLambdaInstance

import unnamed.ContentLambda2
import unnamed.SwitchableComposeLambda

/**
 * These are shared single instances. Compose identifies each lambda by its integer key, not by the
 * val name.
 */
val `lambda$697164582` = composableLambdaInstance(-697164582, false, ContentLambda2(0))
val `lambda$1224888793` = composableLambdaInstance(-1224888793, false, ContentLambda2(1))
val `lambda$1194595848` = composableLambdaInstance(-1194595848, false, SwitchableComposeLambda(19))
