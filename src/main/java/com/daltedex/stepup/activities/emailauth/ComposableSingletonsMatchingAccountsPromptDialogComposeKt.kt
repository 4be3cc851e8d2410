/*
 * Provides composable lambdas shared across compositions: two are aliases of the empty
 * login-screen lambda, and two render one of two resource strings as 18sp text in a shared colour.
 */
package com.daltedex.stepup.activities.emailauth

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp

/**
 * Each lambda is created once when the file initializes.
 */
val `lambda$666974377`: @Composable () -> Unit = `lambda$1700219204`
/**
 * Points at the same instance as the value above, so both render nothing.
 */
val `lambda$468970069`: @Composable () -> Unit = `lambda$1700219204`
val `lambda$1690482593`: @Composable RowScope.() -> Unit = {
    Text(stringResource(2131886357), color = colorResource(2131099681), fontSize = 18.sp)
}
/**
 * The RowScope receiver means this can only be passed where row content is expected.
 */
val `lambda$765289304`: @Composable RowScope.() -> Unit = {
    Text(stringResource(2131886387), color = colorResource(2131099681), fontSize = 18.sp)
}
