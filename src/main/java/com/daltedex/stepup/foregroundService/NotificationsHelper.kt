/*
 * Builds and posts the app's notifications and answers whether they may be shown. The
 * foreground-service sync notice uses one channel. FCM pushes and other messages use a fallback
 * channel, which is created just before each post if it is missing. Posting is gated in layers:
 * the system permission or app-level switch, then whether the fallback channel is muted, then the
 * user's cached in-app setting. Each posted notification carries a PendingIntent that reopens
 * MainActivity.
 */
package com.daltedex.stepup.foregroundService

import android.Manifest
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.media.RingtoneManager
import android.os.Build

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

import com.daltedex.stepup.AppModule
import com.daltedex.stepup.R
import com.daltedex.stepup.activities.MainActivity
import com.daltedex.stepup.user.UserRepository
import com.daltedex.stepup.utlities.getAppLocale

import java.text.SimpleDateFormat
import java.util.Date

import org.json.JSONObject

import unnamed.getStringRes

object NotificationsHelper {
   fun createSyncNotification(context: Context): Notification {
      // build text strings
      val currentTime = SimpleDateFormat("h:mma", getAppLocale()).format(Date()).lowercase()

      // Ongoing, silent and low priority, so the sync notice stays in the shade without alerting.
      // FOREGROUND_SERVICE_IMMEDIATE asks the system to show it at once rather than deferring it
      // after the service starts.
      val notification = NotificationCompat.Builder(context, "hc_notification_channel").apply {
         setContentTitle("${UserRepository.getTodaySteps()} steps today")
         setContentText("Last synced at $currentTime")
         setSmallIcon(R.drawable.ic_stepup_logo_kiwi_green)
         setShowWhen(true)
         setOngoing(true)
         setSound(null)
         setColor(context.getColor(R.color.brand))

         setPriority(NotificationCompat.PRIORITY_LOW)
         setForegroundServiceBehavior(NotificationCompat.FOREGROUND_SERVICE_IMMEDIATE)

         // intent to restart the app
         val contentIntent = Intent(context, MainActivity::class.java)
         // The intent carries no extras, so a tap simply opens MainActivity.
         val contentPendingIntent = PendingIntent.getActivity(context,
                                                              0,
                                                              contentIntent,
                                                              PendingIntent.FLAG_IMMUTABLE)


         setContentIntent(contentPendingIntent)
      }
         .build()
      return notification
   }

   fun createFallbackChannel(context: Context) {
      val nm = NotificationManagerCompat.from(context)
      // Returns early when the channel already exists, so calling this before every post costs
      // only a lookup.
      val channel = nm.getNotificationChannel("fcm_fallback_notification_channel")

      if (channel != null) {
         return
      }

      val channelName = getStringRes(R.string.fallback_notification_group_name)
      val channelNotif = NotificationChannel("fcm_fallback_notification_channel", channelName, NotificationManager.IMPORTANCE_DEFAULT)
      nm.createNotificationChannel(channelNotif)
   }

   fun canShowNotifications(context: Context): Boolean {
      // Both must hold: the system lets the app notify, and the fallback channel hasn't been
      // muted.
      return areNotificationsAllowed(context) && isFallbackChannelEnabled(context)
   }

   /**
    * Same check against the application context, exposed as a static method for Java callers.
    */
   @JvmStatic
   fun canShowNotificationsInApp(): Boolean {
      return canShowNotifications(AppModule.applicationContext)
   }

   /**
    * A missing channel counts as enabled. Otherwise the first post could never happen, because
    * createFallbackChannel only runs after canShowNotification has passed.
    */
   fun isFallbackChannelEnabled(context: Context): Boolean {
      val notifManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
      val fallbackChannel = notifManager.getNotificationChannel("fcm_fallback_notification_channel")
      // The channel should also have importance. If it is set to none,
      // that means the user disabled notification and this check should fail.
      return fallbackChannel == null // fallback channel wasn't created yet
              || fallbackChannel.importance != NotificationManager.IMPORTANCE_NONE // fallback channel exists with some importance
   }

   fun areNotificationsAllowed(context: Context): Boolean {
      // From API 33 the POST_NOTIFICATIONS grant decides. Below that there is no runtime
      // permission, so the app-level enabled switch is read instead.
      return if (isPostNotificationsPermissionRequired()) {
         context.checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED
      } else {
         NotificationManagerCompat.from(context).areNotificationsEnabled()
      }
   }

   @JvmStatic
   fun areNotificationsAllowedInApp(): Boolean {
      return areNotificationsAllowed(AppModule.applicationContext)
   }

   @JvmStatic
   fun isPostNotificationsPermissionRequired(): Boolean {
      // it became required on Android 13 (TIRAMISU, API 33)
      return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
   }

   suspend fun canShowNotification(context: Context): Boolean {
      // With no cached settings, the user switch defaults to true, so only an explicit false from
      // the user suppresses posts.
      val notificationSettings = UserRepository.getCachedNotificationSettings()
      val areNotificationsEnabledByUser = notificationSettings?.notificationsEnabled ?: true

      val areNotificationsAllowed = canShowNotifications(context)
      val canShowNotification = areNotificationsAllowed && areNotificationsEnabledByUser
      return canShowNotification
   }

   /**
    * Show notification received through FCM push.
    */
   suspend fun notifyFCMPush(context: Context, title: String, text: String, data: JSONObject) {
      val canShowNotification = canShowNotification(context)
      if (canShowNotification) {
         val notificationManager = NotificationManagerCompat.from(context)
         // Ensures the channel exists before posting, since the builder below targets it by id.
         createFallbackChannel(context)

         // intent to restart the app
         val contentIntent = Intent(context, MainActivity::class.java).apply {
            // CLEAR_TOP brings an existing MainActivity forward and drops the activities above it.
            // The push payload travels as a JSON string extra.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            putExtra(MainActivity.NOTIFICATION_CLICK_EXTRA, true)
            putExtra(MainActivity.NOTIFICATION_CATEGORY_EXTRA, "push")
            putExtra(MainActivity.NOTIFICATION_DATA_EXTRA, data.toString())
         }
         // Request code 123 with FLAG_UPDATE_CURRENT makes every push share one PendingIntent, and
         // each new push replaces its extras with the latest payload.
         val pendingContenxtIntent = PendingIntent.getActivity(context, 123, contentIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

         val notification = NotificationCompat.Builder(context, "fcm_fallback_notification_channel").apply {
            setSmallIcon(R.drawable.ic_stepup_logo_notification)
            setColor(context.getColor(R.color.brand))

            // A blank title or text is left unset. The expanded style is added only when there is
            // text, and it reuses the title as its heading even when the title is blank.
            if (title.isNotBlank()) {
               setContentTitle(title)
            }

            if (text.isNotBlank()) {
               setContentText(text)

               val bigStyle = NotificationCompat.BigTextStyle()
                  .setBigContentTitle(
                     title
                  )
                  .bigText(
                     text
                  )
               setStyle(bigStyle)
            }

            setAutoCancel(true)
            setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))

            setContentIntent(pendingContenxtIntent)
         }

         // The millisecond clock truncated to Int gives pushes posted at different moments
         // different ids, so they stack instead of replacing each other.
         val notificationId: Int = System.currentTimeMillis().toInt()
         notificationManager.notify(notificationId, notification.build())
      }
   }

   /**
    * The roles are swapped relative to the names: subtitle becomes the content title, while title
    * fills the content text, ticker and expanded text.
    */
   suspend fun showNotification(title: String, text: String, subtitle: String, context: Context) {
      val canShowNotification = canShowNotification(context)
      if (canShowNotification) {
         val notificationManager = NotificationManagerCompat.from(context)
         createFallbackChannel(context)

         val notification = NotificationCompat.Builder(context, "fcm_fallback_notification_channel")

         val bigStyle = NotificationCompat.BigTextStyle()

         // intent to restart the app
         val contentIntent = Intent(context, MainActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            putExtra(MainActivity.NOTIFICATION_CLICK_EXTRA, true)
            putExtra(MainActivity.NOTIFICATION_CATEGORY_EXTRA, text)


         }
         // FLAG_ONE_SHOT lets this PendingIntent fire only once. UPDATE_CURRENT overwrites the
         // extras of a matching earlier PendingIntent.
         val contentPendingIntent = PendingIntent.getActivity(context,
                                                              0,
                                                              contentIntent,
                                                              PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

         val defaultNotificationSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)




         bigStyle.setSummaryText("")
            .bigText(title)
         // setOnlyAlertOnce keeps a repost under the same id silent while the earlier one is still
         // showing.
         notification.setStyle(bigStyle)
            .setOnlyAlertOnce(true)

            .setSound(defaultNotificationSound)

            .setAutoCancel(true)
            .setTicker(title)
            .setContentTitle(subtitle)
            .setContentText(title)


            // Set the content intent
            .setContentIntent(contentPendingIntent)


            .setSmallIcon(R.drawable.ic_stepup_logo_notification)
            .setColor(context.getColor(R.color.brand))

         // The fixed id 0 means each call replaces this method's previous notification rather than
         // adding another.
         val notificationId: Int = 0
         notificationManager.notify(notificationId, notification.build())
      }
   }
}
