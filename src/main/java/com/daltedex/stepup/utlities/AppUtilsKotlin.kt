/*
 * Builds login parameters for requests, logs install diagnostics, and writes bitmaps out as PNGs
 * for sharing or for the gallery. For sharing, shareToInstagram can clear near-transparent pixels,
 * then saves the image with saveSharePng and launches a story intent. If no app handles that
 * intent, it falls back to shareGeneric, which saves again and opens the system chooser; a
 * broadcast receiver reports the user's choice. Both share paths write the same fixed file name,
 * so each share replaces the previous image. saveToGallery is separate: it inserts into MediaStore
 * and reports through suspend callbacks.
 */
package com.daltedex.stepup.utlities

import android.app.PendingIntent
import android.content.ClipData
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Environment
import android.provider.MediaStore
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.facebook.AccessToken
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.daltedex.stepup.AppModule
import com.daltedex.stepup.R
import com.daltedex.stepup.activities.invitation.ShareScreenshotBroadcastReceiver
import com.daltedex.stepup.activities.logs.LoggingTag
import com.daltedex.stepup.core.logInfo
import com.daltedex.stepup.core.recordException
import com.daltedex.stepup.pref.AppPref

import java.io.File
import java.io.FileOutputStream

object AppUtilsKotlin {

    @JvmStatic
    fun userAuthParams(): HashMap<String, String?> {
        // Stays empty when the login type matches no branch, or when the credentials for that
        // branch are missing, expired or sentinel values.
        val keyValueParam = HashMap<String, String?>()
        when (UserData.userLoginType) {
            "fb" -> {
                val accessToken = AccessToken.getCurrentAccessToken()
                // Only a current, unexpired token is sent; an expired one yields the empty map,
                // and no refresh is attempted here.
                if (accessToken != null && !accessToken.isExpired) {
                    keyValueParam["userid"] = accessToken.userId
                    keyValueParam["usertoken"] = accessToken.token
                    keyValueParam["usertype"] = "fb"
                }
            }
            "google" -> {
                // Uses the account cached from the last sign-in; a null id or ID token becomes "",
                // so all three keys are present even when their values are blank.
                val gsa = GoogleSignIn.getLastSignedInAccount(AppModule.applicationContext)
                if (gsa != null) {
                    keyValueParam["userid"] = gsa.id ?: ""
                    keyValueParam["usertoken"] = gsa.idToken ?: ""
                    keyValueParam["usertype"] = "google"
                }
            }
            "email" -> {
                val userId = UserData.userId
                val prefs       = AppModule.stepCounterSharedPreferences
                // "nullOrEmpty" is the default when the key is absent and the elvis covers a
                // stored null; that sentinel and blank strings are rejected below for both the
                // token and the user id.
                val userToken = prefs.getString("userToken", "nullOrEmpty") ?: ""
                if (userId.isNotBlank() && userId != "nullOrEmpty" && userToken.isNotBlank() && userToken != "nullOrEmpty") {
                    keyValueParam["userid"] = userId
                    keyValueParam["usertoken"] = userToken
                    keyValueParam["usertype"] = "email"
                }
            }
        }

        return keyValueParam
    }

    fun logInstallInfo(context: Context, isHcBgAvailable:Boolean, isHcBgPermissionGranted:Boolean) {

            val prefs       = AppModule.stepCounterSharedPreferences
            val packageName = context.packageName
            val appInstallerPackageManager = context.getAppPackageInfo(packageName)
            val gmsPackageManager = context.getAppPackageInfo("com.google.android.gms")

            val gmsVersion = gmsPackageManager.versionLabel

            // Falls back to 0 when the services package is not installed, so the log still shows a
            // number beside the label.
            val gmsversioncheckint = try {
                context.packageManager.getPackageInfo("com.google.android.gms", 0).versionCode
            } catch (e: PackageManager.NameNotFoundException) {
                0
            }

            val isRecApiSubAtleastOnce = prefs.getBoolean("hasRecordingApiBeenSubscribedOnce", false)
            val isRecApiSubFailed = prefs.getBoolean("RecordingApiSubscriptionFailed", false)
            val recApiSubFailedReason = prefs.getString("RecordingApiSubscriptionFailedReason", "Unknown")
            // For example, a failure with stored reason "Timeout" gives "true Reason: Timeout", no
            // failure gives just "false", and a missing reason shows "Unknown".
            val isRecApiSubFailedString = isRecApiSubFailed.toString() + if (isRecApiSubFailed) " Reason: $recApiSubFailedReason" else ""

            val logString =
                "FeedbackInfo - InstallingPackageName: " + appInstallerPackageManager.installingPackageName +
                        ", initiatingPackageName: " + appInstallerPackageManager.initiatingPackageName +
                        ", OriginatingPackageName: " + appInstallerPackageManager.originatingPackageName +
                        ", InitialInstallVersionCode: " + AppPref.initialInstallBuild +
                        ", LastUpdatedFromVersionCode: " + AppPref.updateFromVersionCode +
                        ", GooglePlayServicesVersion: $gmsVersion $gmsversioncheckint" +
                        ", isRecApiSubAtleastOnce: $isRecApiSubAtleastOnce" +
                        ", HasRecordingApiSubscriptionFailed: $isRecApiSubFailedString" +
                        ", HcBgAvailable: $isHcBgAvailable" +
                        ", HcBgPermission: $isHcBgPermissionGranted"


            // Emits one line under the APP tag; nothing is written back to preferences.
            logInfo(LoggingTag.APP, logString)

    }






    /**
     * Returns the written stepup-share.png, or null when the copy, the compression or any I/O step
     * fails; because the name is fixed, a returned File only holds this image until the next call.
     */
    fun saveSharePng(activity: AppCompatActivity, bitmap: Bitmap): File? {
        return try {
            // Prefer the external files dir, then the external cache dir, then the internal cache dir
            val cacheDir = activity.getExternalFilesDir(null)
                ?: activity.externalCacheDir
                ?: activity.cacheDir

            // The mkdirs result is ignored; if the directory still doesn't exist, opening the
            // stream below throws and the catch returns null.
            if (!cacheDir.exists()) cacheDir.mkdirs()

            // If the input bitmap is hardware-backed, create a software copy first; hardware bitmaps can't be compressed
            val safeBitmap = if (bitmap.config == null || bitmap.config == Bitmap.Config.HARDWARE) {
                // A null config is treated like HARDWARE, and the copy is immutable because
                // compress only reads it.
                bitmap.copy(Bitmap.Config.ARGB_8888, false)
            } else bitmap

            // If copy failed (e.g., still HARDWARE), skip saving
            if (safeBitmap == null) return null

            // Use a deterministic file name; overwrite if exists
            val file = File(cacheDir, "stepup-share.png")
            if (file.exists()) {
                // The delete result is ignored; FileOutputStream truncates any file still there
                // anyway.
                file.delete()
            }
            // use closes the stream even if compress throws, and compress's Boolean becomes the
            // block's result.
            val compressed = FileOutputStream(file).use { out ->
                safeBitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
            }
            if (!compressed) return null

            // Recycle the temporary software copy if it's different from the input bitmap
            if (safeBitmap !== bitmap) {
                // Only the copy made above is recycled; the caller's bitmap stays usable, which
                // the fallback share in shareToInstagram relies on.
                safeBitmap.recycle()
            }
            if (AppModule.isDebugBuild()) {
                logInfo(LoggingTag.APP, "D:" + "saveSharePngForFileProvider: path=${file.absolutePath} bytes=${file.length()}")
            }
            file
        } catch (e: Exception) {
            // Any exception is recorded under the RECAP tag and becomes a null result, so callers
            // only need a null check.
            recordException(LoggingTag.RECAP, e, "saveSharePngForFileProvider", true, null)
            null
        }
    }

    /**
     * Save bitmap to the device gallery (DCIM) using MediaStore.
     */
    suspend fun saveToGallery(
        activity: AppCompatActivity,
        bitmap: Bitmap,
        onSuccess: suspend () -> Unit,
        onError: suspend (String) -> Unit
    ) {
        // onError runs on a null insert, a failed write or any exception, including one thrown
        // from onSuccess itself, which then reaches the catch.
        try {
            // A name of the form recap_<millis>.png keeps repeated saves from colliding.
            val filename = "recap_${System.currentTimeMillis()}.png"
            val contentValues = ContentValues().apply {
                put(MediaStore.Images.Media.DISPLAY_NAME, filename)
                put(MediaStore.Images.Media.MIME_TYPE, "image/png")
                // Places the image under the shared DCIM directory rather than an app-private
                // folder.
                put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_DCIM)
            }
            val resolver = activity.contentResolver
            val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
            if (uri == null) {
                onError(activity.getString(R.string.recap_save_failed))
                return
            }
            // A null stream, meaning the provider could not open the URI, counts as a failed save
            // through ?: false.
            val saved = resolver.openOutputStream(uri)?.use { os ->
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, os)
            } ?: false
            if (!saved) {
                // Removes the row inserted above so no empty entry is left behind in the gallery.
                resolver.delete(uri, null, null)
                onError(activity.getString(R.string.recap_save_failed))
                return
            }
            onSuccess()
        } catch (e: Exception) {
            recordException(LoggingTag.RECAP, e, "saveToGallery", true, null)
            // Prefers the exception's own message and falls back to the localized failure text
            // when it has none.
            onError(e.message ?: activity.getString(R.string.recap_save_failed))
        }
    }

    /**
     * Returns silently when saveSharePng gives null; a failure while building or launching the
     * chooser is recorded and shown as a toast.
     */
    fun shareGeneric(activity: AppCompatActivity, bitmap: Bitmap, type: String, source: String) {
        try {
            if (AppModule.isDebugBuild()) {
                logInfo(LoggingTag.APP, "D:" + "shareGeneric:type=$type source=$source")
            }

            val file = saveSharePng(activity, bitmap) ?: return
            val uri  = getFileUri(activity, file)

            val shareIntent = Intent(Intent.ACTION_SEND).apply {
                // flags is assigned with =, replacing any flags, and the read grant is added
                // afterwards; swapping these two lines would drop the grant.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                putExtra(Intent.EXTRA_STREAM, uri)
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                setType("image/png")
            }

            // The receiver gets Type and Source back when the user picks a target, tying the
            // choice to what was shared.
            val callBackIntent = Intent(activity, ShareScreenshotBroadcastReceiver::class.java).apply {
                putExtra("Type", type)
                putExtra("Source", source)
            }
            // Request code 0 with FLAG_UPDATE_CURRENT makes every share reuse one PendingIntent,
            // whose Type and Source extras are overwritten with the latest values.
            val pending =
                PendingIntent.getBroadcast(activity, 0, callBackIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

            activity.startActivity(
                Intent.createChooser(shareIntent, activity.getString(R.string.share_gallery), pending.intentSender)
            )
        } catch (e: Exception) {
            recordException(LoggingTag.RECAP, e, "shareGeneric", true, null)
            Toast.makeText(activity, activity.getString(R.string.recap_share_failed) + e.message, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Share a PNG to Instagram Stories, as an interactive asset for photos or as a background image otherwise.
     * Falls back to generic share.
     * Returns true if the Instagram story intent was launched.
     */
    fun shareToInstagram(activity: AppCompatActivity, bitmap: Bitmap, type: String, source: String, isSharePhoto: Boolean): Boolean {
        return try {
            // This lambda is invoked immediately. For photos it yields a mutable ARGB_8888 bitmap:
            // the input itself when it already is one, so its pixels are edited in place, or
            // otherwise a copy.
            val savesharebitmap : Bitmap = {
                if (isSharePhoto) {
                    val src = bitmap
                    val mutable = if (src.config == Bitmap.Config.ARGB_8888 && src.isMutable) src else src.copy(Bitmap.Config.ARGB_8888, true)
                    // Clear nearly transparent pixels
                    mutable?.let {
                        for (y in 0 until it.height) {
                            for (x in 0 until it.width) {
                                val c = it.getPixel(x, y)
                                // ushr stops the sign bit spreading. For example, 0x05FFFFFF gives
                                // alpha 5 and is cleared, while 0x80FFFFFF gives 128 and is kept.
                                val a = (c ushr 24) and 0xFF
                                if (a < 8) it.setPixel(x, y, 0x00000000)
                            }
                        }
                    }
                    // If the copy failed, the untouched original is shared instead.
                    mutable ?: src
                } else bitmap
            }()

            // A failed save returns false straight away, without the generic fallback.
            val file = saveSharePng(activity, savesharebitmap) ?: return false
            // Only a copy is recycled, after saveSharePng has finished with it; the caller's
            // bitmap is kept for the fallback shares below.
            if (savesharebitmap !== bitmap) {
                savesharebitmap.recycle()
            }

            //fileuri
            val fileUri = getFileUri(activity, file)
            val sourceAppName = activity.getString(R.string.app_name)

            // Photos go in as an interactive asset, with ClipData carrying the URI. Other content
            // goes in as a background image with black top and bottom colors, with the URI set as
            // the intent's data.
            val storyIntent = Intent("com.instagram.share.ADD_TO_STORY").apply {
                setPackage("com.instagram.android")
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                putExtra("source_application", sourceAppName)
                if (isSharePhoto) {
                    setType("image/*")
                    putExtra("interactive_asset_uri", fileUri)
                    // FLAG_GRANT_READ_URI_PERMISSION covers the intent's data and ClipData URIs
                    // but not extras, so the ClipData lets the grant reach the asset URI.
                    clipData = ClipData.newRawUri("", fileUri)
                } else {
                    putExtra("com.instagram.sharedSticker.backgroundImage", fileUri)
                    putExtra("com.instagram.sharedSticker.backgroundTopColor", "#000000")
                    putExtra("com.instagram.sharedSticker.backgroundBottomColor", "#000000")
                    setDataAndType(fileUri, "image/png")
                }
            }
            // Grants read access to the target package directly as well, covering the URI
            // whichever extra carries it.
            activity.grantUriPermission("com.instagram.android", fileUri, Intent.FLAG_GRANT_READ_URI_PERMISSION)

            // A null result means no installed activity in that package handles the action, which
            // sends the share to the chooser with a false result.
            if (storyIntent.resolveActivity(activity.packageManager) != null) {
                if (AppModule.isDebugBuild()) {
                    logInfo(LoggingTag.APP, "D:" + "Share : Able to resolve instagram intent")
                }
                activity.startActivity(storyIntent)
                return true
            } else {
                // Shares the original bitmap, which saveSharePng writes again to the same file.
                shareGeneric(activity,bitmap,type,source)
                return false
            }
        } catch (e: Exception) {
            // Any failure, including from startActivity, is recorded and then routed to the
            // chooser; shareGeneric catches its own exceptions, so this path doesn't throw again.
            recordException(LoggingTag.RECAP, e, "shareToInstagram", true, null)
            // Fall back to generic chooser
            shareGeneric(activity,bitmap,type,source)
            false
        }
    }
}
