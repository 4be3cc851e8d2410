/*
 * Routes a dialog button or list click to one of several actions, chosen by the kind fixed at
 * construction, and casts the single captured value to the type that kind needs. Kinds 0 and 1 run
 * a callback, 2 opens a market link, 3 handles the profile photo options, and 4, 6 and 7 open the
 * app details settings screen. Kind 5 calls into LoginManager, 8 stores the clicked index, and
 * every other kind hands the value, dialog and index to w.a. A value of the wrong type fails with
 * a ClassCastException at click time, not at construction.
 */
package unnamed

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.text.TextUtils
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.facebook.login.LoginManager
import com.daltedex.stepup.activities.EditProfileActivity
import com.daltedex.stepup.activities.FirstRunActivity
import com.daltedex.stepup.activities.logs.LoggingTag
import com.daltedex.stepup.core.joinNonBlankTrimmed
import com.daltedex.stepup.core.logInfo
import com.daltedex.stepup.core.recordException
import com.daltedex.stepup.image.AvatarGenerator
import com.daltedex.stepup.recap.sharing.SharingUpdatesActivity
import com.daltedex.stepup.utlities.AppUtils
import com.vungle.ads.internal.presenter.w
import java.util.concurrent.atomic.AtomicInteger

// Shared dialog click listener; kind selects the action run for the captured value.
class DialogClickHandler(
        val value: Any?,
        val kind: Int,
    ) : DialogInterface.OnClickListener {
        override fun onClick(
            dialog: DialogInterface?,
            what: Int,
        ) {
            // kind never changes, so an instance always runs the same branch; the index is read
            // only by kinds 3 and 8 and the fallback.
            when (this.kind) {
                // A null value is allowed here, and the click then does nothing.
                0 -> {
                    (this.value as Runnable?)?.run()
                }
                // Unlike kind 0 the cast is non-null, so a null value throws instead of being
                // skipped.
                1 -> {
                    (this.value as DialogAction).invoke()
                }
                2 -> {
                    val activity = this.value as Activity
                    // %1s only sets a minimum width of one, so any non-empty package name passes
                    // through unchanged.
                    AppUtils.openLink(
                        activity,
                        String.format("market://details?id=%1s", activity.packageName),
                    )
                }
                3 -> {
                    val activity = this.value as EditProfileActivity
                    // When shouldAbort returns true the whole branch is skipped, including the log
                    // line.
                    if (!activity.shouldAbort("handlePhotoOption")) {
                        // The name is used only for logging; positions other than 0, 1 and 2 log
                        // unknown and then match no case below, so nothing else happens.
                        val actionName =
                            when (what) {
                                0 -> {
                                    "camera"
                                }
                                1 -> {
                                    "gallery"
                                }
                                2 -> {
                                    "delete"
                                }
                                else -> {
                                    "unknown"
                                }
                            }
                        LoggingTag.PROFILE.logInfo("photoOption:complete:$actionName")
                        when (what) {
                            0 -> {
                                // Without the permission the camera is not opened in this click;
                                // the request goes out with code 32 and this handler does nothing
                                // further.
                                if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) !=
                                    PackageManager.PERMISSION_GRANTED
                                ) {
                                    ActivityCompat.requestPermissions(
                                        activity,
                                        arrayOf(Manifest.permission.CAMERA),
                                        32,
                                    )
                                } else {
                                    activity.openCamera()
                                }
                            }
                            1 -> {
                                try {
                                    // From API 30 the launcher is used with no resolve check;
                                    // below 30 an ACTION_PICK intent for external image content is
                                    // used instead.
                                    if (Build.VERSION.SDK_INT >= 30) {
                                        activity.photoPickerLauncher.a("image/*", null)
                                        LoggingTag.PROFILE.logInfo("imagePick:launch")
                                    } else {
                                        val pickIntent =
                                            Intent(
                                                "android.intent.action.PICK",
                                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                            )
                                        // Checks that some app can handle the intent, since
                                        // starting one with no handler would throw; if none
                                        // exists, the failure is logged and a toast is shown.
                                        if (pickIntent.resolveActivity(activity.packageManager) != null) {
                                            activity.startActivityForResult(pickIntent, 2)
                                            LoggingTag.PROFILE.logInfo("imagePick:launch")
                                        } else {
                                            LoggingTag.PROFILE.logInfo("imagePick:failed:noPickerApp")
                                            Toast
                                                .makeText(
                                                    activity,
                                                    "No app available to pick images",
                                                    Toast.LENGTH_SHORT,
                                                ).show()
                                        }
                                    }
                                } catch (e: Exception) {
                                    // An exception from either path ends here, so it is shown as a
                                    // toast and recorded under PROFILE instead of escaping the
                                    // click.
                                    Toast
                                        .makeText(
                                            activity,
                                            "Unable to open image picker",
                                            Toast.LENGTH_SHORT,
                                        ).show()
                                    recordException(LoggingTag.PROFILE, e, "openImagePicker", true, null)
                                }
                            }
                            2 -> {
                                LoggingTag.PROFILE.logInfo("deletePhoto:started")
                                // Builds a replacement avatar from the first and last name inputs
                                // joined by joinNonBlankTrimmed, and shows it before the save
                                // starts.
                                val avt =
                                    AvatarGenerator.createAvatar(
                                        activity,
                                        joinNonBlankTrimmed(
                                            activity.binding.firstNameInput.text
                                                .toString(),
                                            activity.binding.lastNameInput.text
                                                .toString(),
                                        ),
                                    )
                                activity.binding.profileImage.setImageBitmap(avt)
                                // profileBitmap gets the same bitmap, so the activity state
                                // matches the image view.
                                activity.profileBitmap = avt
                                activity.showProgress()
                                // Called after showProgress, with an empty string as the URL.
                                activity.saveProfilePhotoUrl(activity, "")
                            }
                        }
                    }
                }
                4 -> {
                    val activity = this.value as FirstRunActivity
                    val pkg = activity.packageName
                    // The settings intent starts only for a non-empty package name; kinds 6 and 7
                    // skip this check.
                    if (!TextUtils.isEmpty(pkg)) {
                        val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                        val uri =
                            Uri.fromParts("package", pkg, null as String?)
                        intent.data = uri
                        activity.startActivity(intent)
                    }
                }
                5 -> {
                    val loginManager = this.value as LoginManager
                    // Only g() is called; the dialog and the index are ignored.
                    loginManager.g()
                }
                6 -> {
                    // Here the value only needs to be a Context, and its package name is used
                    // without an emptiness check.
                    val context = this.value as Context
                    val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                    val uri =
                        Uri.fromParts(
                            "package",
                            context.packageName,
                            null as String?,
                        )
                    intent.data = uri
                    context.startActivity(intent)
                }
                7 -> {
                    val activity = this.value as SharingUpdatesActivity
                    val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                    val uri =
                        Uri.parse("package:" + activity.packageName)
                    intent.data = uri
                    activity.startActivity(intent)
                }
                8 -> {
                    val ref = this.value as AtomicInteger
                    // Stores the raw index: a list position from 0 upward, or a negative
                    // DialogInterface button constant such as BUTTON_POSITIVE (-1) when a button
                    // was pressed.
                    ref.set(what)
                }
                else -> {
                    // Any kind outside 0 to 8 lands here, and the value must then be a w.
                    w.a(this.value as w, dialog, what)
                }
            }
        }
    }
