/*
 * Chooses the app's display locale and builds a Context bound to it. createLocalizedContext copies
 * the current configuration, forces font scale to 1 and applies getAppLocale, which prefers the
 * AppCompat per-app locale, then a supported system language, then English.
 */
@file:JvmName("AppUtilsKotlinKt")

package com.daltedex.stepup.utlities

import android.content.Context
import android.content.res.Configuration

import androidx.appcompat.app.AppCompatDelegate

import java.util.Locale

fun getAppLocale(): Locale {
    // Get the app-selected locale from AppCompatDelegate
    val appLocales = AppCompatDelegate.getApplicationLocales()
    val appSelectedLocale = if (appLocales.isEmpty) {
        null
    } else {
        appLocales.get(0)
    }

    // Use app-selected locale if available, otherwise use system default
    val systemDefaultLocale = Locale.getDefault()
    val supportedLanguages = listOf("en", "de", "es", "fr", "it", "nl", "pt", "ru", "sv", "tr")
    // For example, with no app locale, system ja_JP gives Locale.ENGLISH and es_MX stays es_MX; an
    // app-selected locale is used even when it is not in the list.
    val localeToUse = appSelectedLocale ?: if (supportedLanguages.contains(systemDefaultLocale.language)) {
        systemDefaultLocale
    } else {
        Locale.ENGLISH
    }

    // Variants such as de_AT or de_CH also become de_DE.
    return if (localeToUse.language.startsWith("de")) {
        Locale("de", "DE") // German
    } else {
        localeToUse
    }
}

fun createLocalizedContext(context: Context): Context {
    val config = Configuration(context.resources.configuration)
    config.fontScale = 1.0f // Fix font size across devices
    val locale = getAppLocale()
    config.setLocale(locale)
    return context.createConfigurationContext(config)
}
