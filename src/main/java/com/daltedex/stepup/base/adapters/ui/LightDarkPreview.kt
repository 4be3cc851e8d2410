/*
 * Multipreview annotation that renders the annotated composable twice, in light and dark night
 * mode, each drawn over a preview background.
 */
package com.daltedex.stepup.base.adapters.ui

import android.content.res.Configuration.UI_MODE_NIGHT_NO
import android.content.res.Configuration.UI_MODE_NIGHT_YES
import androidx.compose.ui.tooling.preview.Preview

@Preview(
    name = LIGHT_THEME,
    showBackground = true,
    uiMode = UI_MODE_NIGHT_NO,
)
@Preview(
    name = DARK_THEME,
    showBackground = true,
    uiMode = UI_MODE_NIGHT_YES,
)
annotation class LightDarkPreview
