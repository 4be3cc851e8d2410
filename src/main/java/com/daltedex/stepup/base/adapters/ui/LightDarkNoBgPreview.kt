/*
 * Multipreview annotation: marking a composable with LightDarkNoBgPreview renders it in two
 * previews, light and dark night mode, both without a background.
 */
package com.daltedex.stepup.base.adapters.ui

import android.content.res.Configuration.UI_MODE_NIGHT_NO
import android.content.res.Configuration.UI_MODE_NIGHT_YES
import androidx.compose.ui.tooling.preview.Preview

@Preview(
    name = LIGHT_THEME_NO_BG,
    showBackground = false,
    uiMode = UI_MODE_NIGHT_NO,
)
@Preview(
    name = DARK_THEME_NO_BG,
    showBackground = false,
    uiMode = UI_MODE_NIGHT_YES,
)
annotation class LightDarkNoBgPreview
