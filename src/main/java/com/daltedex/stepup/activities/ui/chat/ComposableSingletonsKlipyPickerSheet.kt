/*
 * Holds a stored composable lambda that renders KlipyPickerSheetPreview.
 */
package com.daltedex.stepup.activities.ui.chat

import androidx.compose.runtime.Composable

val klipyPickerSheetLambda: @Composable () -> Unit = { KlipyPickerSheetPreview() }
