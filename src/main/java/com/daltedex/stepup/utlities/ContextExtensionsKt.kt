/*
 * Extension helpers on Context and its subclasses for clipboard use, reading package and installer
 * data, permission and Health Connect checks, a one-time move of Fitbit tokens out of encrypted
 * storage, and starting other apps, links, a full-screen image screen and alert dialogs. Most of
 * them turn failures into fallback values, silent returns or debug-only logs instead of throwing.
 * JvmName keeps the Java-facing class name ContextExtensionsKt.
 */
@file:JvmName("ContextExtensionsKt")

package com.daltedex.stepup.utlities

import android.Manifest
import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.InstallSourceInfo
import android.content.pm.PackageManager
import android.os.Build
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import androidx.core.net.toUri
import androidx.fragment.app.FragmentActivity
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import com.daltedex.stepup.ActivityRecycleLifeHandler
import com.daltedex.stepup.AppModule
import com.daltedex.stepup.R
import com.daltedex.stepup.activities.FullScreenImageActivity
import com.daltedex.stepup.activities.healthConnect.HealthConnectUtils
import com.daltedex.stepup.activities.logs.LoggingTag
import com.daltedex.stepup.core.logInfo
import com.daltedex.stepup.core.recordException
import java.io.File

fun Context.copyToClipboard(text: String) {
    try {
        val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("Message", text)
        clipboard.setPrimaryClip(clip)
    } catch (e: Exception) {
        // The failure is recorded under the CHAT tag, and the copied text is part of the recorded
        // message.
        recordException(LoggingTag.CHAT, e, "copyMessage:${e.message} : $text", true, null)
    }
}

/**
 * Never throws. Any failure, such as an unknown package, returns a sentinel AppPackageInfo
 * instead.
 */
fun Context.getAppPackageInfo(packageName: String): AppPackageInfo {
    return try {
        // Android 13 and later need the PackageInfoFlags overload; flags of 0 ask for no extra
        // data.
        val packageInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            packageManager.getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(0))
        } else {
            @Suppress("DEPRECATION")
            packageManager.getPackageInfo(packageName, 0)
        }

        val versionName = packageInfo.versionName ?: "Unknown"

        // longVersionCode holds versionCodeMajor in its upper 32 bits, so it can exceed Int range.
        val versionCode = packageInfo.longVersionCode

        val firstInstall = packageInfo.firstInstallTime

        val lastUpdate = packageInfo.lastUpdateTime

        // Installer data is only read on API 30 and later. On older versions all three names are
        // "", and a null name from the platform also becomes "".
        val (installingPackage, initiatingPackage, originatingPackage) = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val installSourceInfo: InstallSourceInfo = packageManager.getInstallSourceInfo(packageName)
            Triple(
                installSourceInfo.installingPackageName ?: "",
                installSourceInfo.initiatingPackageName ?: "",
                installSourceInfo.originatingPackageName ?: ""
            )
        } else {
            Triple("", "", "")
        }

        AppPackageInfo(
            versionCode = versionCode,
            versionName = versionName,
            firstInstallTime = firstInstall,
            lastUpdateTime = lastUpdate,
            installingPackageName = installingPackage,
            initiatingPackageName = initiatingPackage,
            originatingPackageName = originatingPackage
        )

    } catch (e: Exception) {
        // These are failure sentinels. For example, on API 29 a successful call gives installer
        // names of "", while "None" with -1 times only ever means the lookup threw.
        AppPackageInfo(
            versionCode = -1,
            versionName = "Unknown",
            firstInstallTime = -1,
            lastUpdateTime = -1,
            installingPackageName = "None",
            initiatingPackageName = "None",
            originatingPackageName = "None",
        )
    }
}

fun Context.hasActivityRecognitionPermission(): Boolean {
    return ContextCompat.checkSelfPermission(
        this,
        Manifest.permission.ACTIVITY_RECOGNITION
    ) == PackageManager.PERMISSION_GRANTED
}

/**
 * A null context counts as finishing. A non-Activity context, such as the application context, is
 * never treated as finishing.
 */
fun Context?.isContextFinishing(): Boolean {
    return when (this) {
        null -> true
        is Activity -> this.isFinishing || this.isDestroyed

        else -> false
    }
}

val Context.isRecordingPermissionGranted: Boolean
    get() {
        // Below SDK 36 this always reports granted.
        if (Build.VERSION.SDK_INT < 36) return true
        // The stored flag defaults to true, so if the key was never written this reports not
        // granted.
        val missing = AppModule.stepCounterSharedPreferences
            .getBoolean(
                "RecordingApiServiceMissingPermission",
                true
            )
        return !missing
    }

/**
 * Copies the Fitbit tokens from the old encrypted prefs file into stepCounterSharedPreferences,
 * stored through encodeBase64Xor, and then clears the old store. All exceptions are swallowed and
 * only logged in debug builds.
 */
@Suppress("DEPRECATION")
fun Context.migrateFitbitTokens() {
    try {
        val prefs = AppModule.stepCounterSharedPreferences
        // The done flag is only set after a full migration, so any early return below lets a later
        // call try again.
        if (prefs.getBoolean("fitbit_token_migration_done", false)) return

        val oldEncryptedXml = File(filesDir.parentFile, "shared_prefs/fitbit_encrypted_tokens.xml")
        // With no old file there is nothing to migrate, and the done flag stays unset.
        if (!oldEncryptedXml.exists()) return

        if (AppModule.isDebugBuild()) {
            val migratedToken = prefs.getString("fitbit_access_token", null)
            // Only whether the token exists is logged, as "***" or null, never its value.
            logInfo(LoggingTag.APP, "D:" + "MigratedAccessToken ${if (migratedToken != null) "***" else null}")
        }

        val encryptedPrefs = try {
            val masterKey = MasterKey.Builder(applicationContext)
                .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
                .build()
            EncryptedSharedPreferences.create(
                applicationContext,
                "fitbit_encrypted_tokens",
                masterKey,
                EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
            )
        } catch (e: Exception) {
            if (AppModule.isDebugBuild()) {
                logInfo(LoggingTag.APP, "D:There was an error instantiating EncryptedSharedPreferences")
            }
            // If the encrypted store cannot be opened, encryptedPrefs is null and the block below
            // is skipped without setting the done flag.
            null
        }

        if (encryptedPrefs?.getString("fitbit_access_token", null) != null) {
            val access = encryptedPrefs.getString("fitbit_access_token", null) ?: return
            // An access token without a refresh token ends the migration here, leaving the old
            // data and the flag as they were.
            val refresh = encryptedPrefs.getString("fitbit_refresh_token", null) ?: return
            val issuedAt = encryptedPrefs.getLong("fitbit_access_token_issued_at", 0L)
            val expiresIn = encryptedPrefs.getLong("fitbit_expires_in", 0L)

            // The new copy is written before the old entries are removed. If the process stops
            // between these steps, the next run finds the tokens still in the old store and writes
            // the same values again.
            prefs.edit()
                .putString("fitbit_access_token", encodeBase64Xor(access))
                .putString("fitbit_refresh_token", encodeBase64Xor(refresh))
                .putLong("fitbit_access_token_issued_at", issuedAt)
                .putLong("fitbit_expires_in", expiresIn)
                .apply()

            if (AppModule.isDebugBuild()) {
                logInfo(LoggingTag.APP, "D:Fitbit tokens migrated to normal SharedPreferences")
            }

            encryptedPrefs.edit {
                remove("fitbit_access_token")
                remove("fitbit_refresh_token")
                remove("fitbit_access_token_issued_at")
                remove("fitbit_expires_in")
            }

            prefs.edit().putBoolean("fitbit_token_migration_done", true).apply()

            // The file is deleted last, after the flag is set.
            oldEncryptedXml.delete()
        }
    } catch (e: Exception) {
        if (AppModule.isDebugBuild()) {
            logInfo(LoggingTag.APP, "D:There was an exception while migrating fitbit token")
        }
    }
}

/**
 * A null package name does nothing. The app opens if it is installed; otherwise its store page is
 * shown.
 */
fun Context.openApp(packageName: String?) {
    if(packageName == null) {
        return
    }
    val packageManager = this.packageManager
    val launchIntent = packageManager.getLaunchIntentForPackage(packageName)

    if (launchIntent != null) {
        // Add flags to ensure the app starts with a fresh task
        launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(launchIntent, null)
    } else {
        // Redirect to Play Store if app is not installed
        try {
            // The market: URI needs an app that handles it. If starting it throws, for example
            // ActivityNotFoundException, the web page URL is tried next.
            startActivity(
                android.content.Intent(
                    android.content.Intent.ACTION_VIEW,
                    "market://details?id=$packageName".toUri()
                )
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
                null
            )
        } catch (e: Exception) {
            // This second attempt is not inside a try, so a failure here reaches the caller.
            startActivity(
                android.content.Intent(
                    android.content.Intent.ACTION_VIEW,
                    "https://play.google.com/store/apps/details?id=$packageName".toUri()
                )
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
                null
            )
        }
    }
}

fun Context.openFullScreenImage(url: String, title: String?, compat: ActivityOptionsCompat) {
    val intent = Intent(this, FullScreenImageActivity::class.java).apply {
        putExtra("fullscreen_image_url", url)
        putExtra("fullscreen_image_title", title)
    }
    // Transition options are only passed when the context is an Activity; other contexts start the
    // screen without them.
    if (this is Activity) {
        this.startActivity(intent, compat.toBundle())
    } else {
        this.startActivity(intent)
    }
}

fun FragmentActivity.openLink(url: String) {
    try {
        // Failures such as having no app that can open the URL are swallowed.
        this.startActivity(Intent(Intent.ACTION_VIEW, url.toUri()))
    } catch (_: Exception) {
        if (AppModule.isDebugBuild()) {
            logInfo(LoggingTag.APP, "D:Cannot open the link")
        }
    }
}

suspend fun Context.isHealthConnectAvailable(): Boolean {
    // This returns false while the app is visible or on API 34 and later. Only in the remaining
    // case is the Health Connect availability and permission check made.
    return if(ActivityRecycleLifeHandler.appVisible || Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
        false
    } else if (HealthConnectUtils.isHealthConnectAvailable(this.applicationContext))
        return HealthConnectUtils.checkPermissions()
    else
        return false
}

/**
 * onNegative is tied to dismissal, not to the negative button. It runs whenever the dialog is
 * dismissed: after either button, on cancel when cancelable, or on a dismiss from code.
 */
fun Context.showAlertDialog(
    title: String? = null,
    message: String,
    positiveText: String = "OK",
    negativeText: String? = null,
    onPositive: (() -> Unit)? = null,
    onNegative: (() -> Unit)? = null,
    isCancelable: Boolean = true
): AlertDialog {
    val builder = AlertDialog.Builder(this, R.style.AlertDialogAnimation)
    title?.let { builder.setTitle(it) }
    // An empty message is left out, so the dialog shows only the title and buttons.
    if (message.isNotEmpty()) {
        builder.setMessage(message)
    }
    builder.setPositiveButton(positiveText) { dialog, _ ->
        dialog.dismiss()
        onPositive?.invoke()
    }
    // The negative button is added only for non-empty text, and it only dismisses the dialog;
    // onNegative is reached through the dismiss listener.
    if (!negativeText.isNullOrEmpty()) {
        builder.setNegativeButton(negativeText) { dialog, _ -> dialog.dismiss() }
    }
    builder.setCancelable(isCancelable)
    builder.setOnDismissListener {
        onNegative?.invoke()
    }
    return builder.show()
}

/**
 * Example: on API 35 isHealthConnectAvailable is always false, and isRecordingPermissionGranted is
 * true below 36, so the result is true.
 */
suspend fun syncStepsInBackground(context: Context): Boolean {
    // true only when Health Connect is not in use and the recording permission is granted
    if (context.isHealthConnectAvailable()) return false
    if (!context.isRecordingPermissionGranted) return false
    return true
}

/** Tells of a failed request; the retry button runs onRetry. */
fun Context.showRetryDialog(onRetry: () -> Unit): AlertDialog = showAlertDialog(
    title = getString(R.string.oops_error_occurred_title),
    message = getString(R.string.something_went_wrong_message),
    positiveText = getString(R.string.retry_button),
    negativeText = getString(R.string.f_cancel),
    onPositive = onRetry,
)
