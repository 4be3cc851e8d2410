/*
 * Posts a notification saying the user was signed out, with the title chosen by isGoogleSignOut,
 * and tapping it reopens MainActivity carrying "google" or "fb" in the "extra_logout_provider"
 * extra. It first makes sure the "other" channel exists and builds the title and text from string
 * resources. It then wraps the launch intent in an immutable PendingIntent. The notification is
 * posted only when POST_NOTIFICATIONS is granted; otherwise nothing is shown and no error is
 * raised.
 */
package com.daltedex.stepup.utlities

import android.Manifest
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat

import com.daltedex.stepup.AppModule
import com.daltedex.stepup.R
import com.daltedex.stepup.activities.MainActivity

import unnamed.getStringRes

object LogoutNotification {

	private const val NOTIFICATION_ID = 1001

	/**
	 * Show logout notification function
	 *
	 * @param isGoogleSignOut [Boolean]
	 */
	fun showLogoutNotification(isGoogleSignOut: Boolean){
		val app = AppModule.application

		val ctx = AppModule.applicationContext


		val notificationManager =
			ctx.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
		// The channel must exist before anything is posted to it, so it is created once, silent
		// and without vibration, and later calls reuse it.
		if (notificationManager.getNotificationChannel("other") == null) {
			val notificationChannel =
				NotificationChannel("other", getStringRes(R.string.category_other), NotificationManager.IMPORTANCE_DEFAULT)
			notificationChannel.enableVibration(false)
			notificationChannel.setSound(null, null)
			notificationManager.createNotificationChannel(notificationChannel)
		}
		val title = AppModule.applicationContext.getString(if (isGoogleSignOut) R.string.title_logout_google else R.string.title_logout_facebook)
		val text = AppModule.applicationContext.getString(R.string.message_return_to_app)
		val provider = if (isGoogleSignOut) "google" else "fb"


		val intent = Intent(ctx, MainActivity::class.java).apply {
			addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
			putExtra("extra_logout_provider", provider)
		}

		// The provider's hashCode is the request code, so "google" and "fb" get separate
		// PendingIntents, and FLAG_UPDATE_CURRENT refreshes the extras of an existing one for the
		// same provider.
		val pendingIntent = PendingIntent.getActivity(
			ctx,
			provider.hashCode(),                                  // unique per provider
			intent,
			PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
		)

		// Without the runtime permission, posting is skipped silently.
		if (ContextCompat.checkSelfPermission(
				ctx,
				Manifest.permission.POST_NOTIFICATIONS
			) == PackageManager.PERMISSION_GRANTED
		) {
			val notificationCompat = NotificationManagerCompat.from(ctx)
			val builder = NotificationCompat.Builder(ctx, "other")

			builder.setSmallIcon(R.drawable.ic_stepup_icon)
			builder.setContentTitle(title)
			builder.setContentText(text)
			builder.setAutoCancel(true)
			builder.setContentIntent(pendingIntent)
			// The fixed ID means a newer logout notification replaces one still showing, whichever
			// provider it was for.
			notificationCompat.notify(NOTIFICATION_ID, builder.build())
		}
	}
}
