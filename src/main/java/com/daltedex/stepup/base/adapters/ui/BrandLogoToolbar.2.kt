package com.daltedex.stepup.base.adapters.ui

import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.daltedex.stepup.R
import unnamed.MainActivityAction
import unnamed.SpotlightLambda

@Composable
fun BrandLogoToolbar(
    action: MainActivityAction,
    spotlight: SpotlightLambda
) {
    // The spotlight callback gets this button's layout coordinates after each layout pass, so it
    // follows the logo's current position.
    IconButton(
        modifier = Modifier.onGloballyPositioned(spotlight),
        onClick = action
    ) {
        // Color.Unspecified turns tinting off, so the logo keeps its own drawable colours.
        Icon(
            painter = painterResource(R.drawable.ic_logo_stepup_outlined),
            tint = Color.Unspecified,
            contentDescription = stringResource(R.string.content_description_logo)
        )
    }
}
