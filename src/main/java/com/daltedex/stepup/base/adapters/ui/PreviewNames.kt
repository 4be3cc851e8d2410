/*
 * Display names for the preview variants declared by the light and dark multipreview annotations.
 */
package com.daltedex.stepup.base.adapters.ui

const val LIGHT_THEME = "Light Theme"

const val DARK_THEME = "Dark Theme"

const val LIGHT_THEME_NO_BG = "Light Theme - no background"

const val DARK_THEME_NO_BG = "Dark Theme - no background"
