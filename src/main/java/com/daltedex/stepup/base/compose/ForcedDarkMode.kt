package com.daltedex.stepup.base.compose

import android.content.res.Configuration
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext

/**
 * Provides [content] with a [Configuration], context and resources whose `uiMode` is forced to
 * [android.content.res.Configuration.UI_MODE_NIGHT_YES], so every `colorResource(R.color.X)`
 * call inside resolves through the night qualifier.
 */
@Composable
fun ForcedDarkMode(content: @Composable () -> Unit) {
    val baseContext = LocalContext.current
    val baseConfig = LocalConfiguration.current
    val nightConfig = remember(baseConfig) {
        Configuration(baseConfig).apply {
            // Only the night bits are cleared and set to NIGHT_YES. The UI mode type bits are
            // kept.
            uiMode = (uiMode and Configuration.UI_MODE_NIGHT_MASK.inv()) or
                Configuration.UI_MODE_NIGHT_YES
        }
    }
    // Recreated only when the base context or the configuration changes.
    val nightContext = remember(baseContext, nightConfig) {
        baseContext.createConfigurationContext(nightConfig)
    }
    // Both locals are overridden together, so colorResource and any direct resource lookups
    // (which read LocalContext's resources) both resolve night values.
    CompositionLocalProvider(
        LocalContext provides nightContext,
        LocalConfiguration provides nightConfig,
    ) {
        content()
    }
}
