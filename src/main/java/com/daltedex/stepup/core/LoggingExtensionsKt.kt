/*
 * Logging helpers that write to Timber, tagged with the LoggingTag name, and to Firebase
 * Crashlytics. recordException does the main work, and logError and recordExceptionWithDefaults
 * only pass their arguments on to it. Debug messages are written only while AppModule reports
 * debug logging as enabled.
 */
@file:JvmName("LoggingExtensionsKt")

package com.daltedex.stepup.core

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.daltedex.stepup.AppModule
import com.daltedex.stepup.activities.logs.LoggingTag
import com.daltedex.stepup.user.UserRepository
import timber.log.Timber

fun recordException(
    tag: LoggingTag,
    throwable: Throwable,
    message: String? = null,
    setCrashlyticsUserId: Boolean = true,
    customKeys: Map<String, Any?>? = null
) {
    // Timber.tag applies only to the next log call, so this tag goes on the Timber.e line below.
    Timber.tag(tag.name)
    Timber.e(throwable, message)

    val crashlytics = FirebaseCrashlytics.getInstance()

    // When setCrashlyticsUserId is false, nothing reaches Crashlytics: the user ID, keys, message
    // and exception are all skipped, and only the Timber error line is written.
    if(setCrashlyticsUserId) {
        crashlytics.setUserId(UserRepository.getLoginIdentifier())

        customKeys?.forEach { entry ->
            val (key, value) = entry
            Timber.tag(tag.name).i("setCustomKey:key:$key:value:$value")

            // A value of any other type, including null, matches no branch and is skipped after it
            // has been logged.
            when(value) {
                is String -> crashlytics.setCustomKey(key, value)
                is Int -> crashlytics.setCustomKey(key, value)
                is Boolean -> crashlytics.setCustomKey(key, value)
                is Double -> crashlytics.setCustomKey(key, value)
                is Float -> crashlytics.setCustomKey(key, value)
                is Long -> crashlytics.setCustomKey(key, value)
            }
        }

        // The message is written to Crashlytics before the exception is recorded, so it appears
        // ahead of that report.
        message?.let {
            Timber.tag(tag.name).i(message)
            crashlytics.log(it)
        }

        crashlytics.recordException(throwable)
    }
}

@JvmOverloads
fun logError(
    tag: LoggingTag,
    throwable: Throwable,
    message: String? = null,
    setCrashlyticsUserId: Boolean = true,
    customKeys: Map<String, Any?>? = null
) =
    recordException(tag, throwable, message, setCrashlyticsUserId, customKeys)

fun recordExceptionWithDefaults(
    tag: LoggingTag,
    throwable: Exception,
    message: String? = null,
    customKeys: Map<String, Any?>
) =
    recordException(tag, throwable, message, true, customKeys)

/**
 * The lambda runs only when debug logging is enabled, so the message is not built otherwise. The
 * "D:" prefix is added here.
 */
fun logDebug(tag: LoggingTag, message: () -> String) {
    if (AppModule.isDebugLoggingEnabled()) {
        logInfo(tag, "D:${message()}")
    }
}

/**
 * For messages built by the caller, already carrying their "D:" prefix.
 */
fun logDebug(tag: LoggingTag, message: String) {
    if (AppModule.isDebugLoggingEnabled()) {
        logInfo(tag, message)
    }
}

fun logInfo(tag: LoggingTag, message: String) {
    Timber.tag(tag.name).i(message)
}

/**
 * Unlike recordException, this writes a Crashlytics log line without setting a user ID or
 * recording an exception.
 */
fun logToCrashlytics(tag: LoggingTag, message: String) {
    FirebaseCrashlytics.getInstance().log(message)
    Timber.tag(tag.name).i(message)
}

fun setCrashlyticsIntKey(key: String, value: Int, tag: LoggingTag) {
    // Only the debug line depends on the flag; the Crashlytics key is set either way.
    logDebug(tag) { "setCustomKey:key:$key:value:$value" }
    FirebaseCrashlytics.getInstance().setCustomKey(key, value)
}

fun setCrashlyticsStringKey(key: String, value: String, tag: LoggingTag) {
    logDebug(tag) { "setCustomKey:key:$key:value:$value" }
    FirebaseCrashlytics.getInstance().setCustomKey(key, value)
}

fun setAppCrashlyticsStringKey(key: String, value: String) =
    setCrashlyticsStringKey(key, value, LoggingTag.APP)
