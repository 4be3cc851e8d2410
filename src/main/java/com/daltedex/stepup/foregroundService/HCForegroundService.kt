/*
 * Runs a foreground service that owns a background HandlerThread and repeatedly syncs steps on it.
 * onCreate starts the thread and builds the handler before onStartCommand uses it. onStartCommand
 * creates a quiet notification channel, promotes the service with notification id 1 and posts an
 * HourlyTaskRunnable, which reposts itself every intervalMinutes. The companion's saveCurrentTime
 * stores the last sync time in shared preferences, and the runnable reads that time to decide
 * whether a pass may sync.
 */
package com.daltedex.stepup.foregroundService

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.os.IBinder

import androidx.core.app.ServiceCompat

import com.daltedex.stepup.R
import com.daltedex.stepup.activities.logs.LoggingTag
import com.daltedex.stepup.core.logInfo
import com.daltedex.stepup.utlities.SharedPreferencesWrapper

class HCForegroundService : Service() {

    private lateinit var handlerThread: HandlerThread
    lateinit var handler: Handler

    /**
     * HourlyTaskRunnable uses this value both as its repost delay and as the minimum gap between
     * syncs; 60 gives 3,600,000 ms.
     */
    val intervalMinutes: Long = 60


    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()

        handlerThread = HandlerThread("HealthUpdateThread").apply {
            start()
        }
        // Runnables posted here run on the background thread, and the handler must exist before
        // onStartCommand posts to it.
        handler = Handler(handlerThread.looper)
    }

    override fun onDestroy() {
        super.onDestroy()
        logInfo(LoggingTag.STEPS_TRACKING, "HCForegroundService onDestroy")

        // quitSafely lets messages that are already due finish but drops the pending delayed
        // repost, which ends the repeating chain.
        handlerThread.quitSafely()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val notificationManager =
            getSystemService(NOTIFICATION_SERVICE) as NotificationManager

        val channelId = "hc_notification_channel"
        val channelName = getString(R.string.hc_notification)

        val importance = NotificationManager.IMPORTANCE_LOW
        val channel = NotificationChannel(channelId, channelName, importance).apply {
            setSound(null, null)
            setShowBadge(false)
        }
        // Creating a channel whose id already exists does not add a second channel, so repeating
        // this on every start command is harmless.
        notificationManager.createNotificationChannel(channel)

        val notification = NotificationsHelper.createSyncNotification(this)

        ServiceCompat.startForeground(
            this,
            1,
            notification,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // On API 34 and above the health type is passed; every other release passes 0.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    ServiceInfo.FOREGROUND_SERVICE_TYPE_HEALTH
                } else {
                    0
                }
            } else {
                defaultFlag
            }
        )

        handler.post { HourlyTaskRunnable(this).run() }

        // START_STICKY asks the system to recreate a killed service, which calls onStartCommand
        // again and posts a new runnable.
        return START_STICKY
    }

    companion object {

        private const val defaultFlag = 0

        /**
         * Writes the current time in ms under BGEventLastUpdateTime, and creates and caches the
         * shared wrapper instance if none exists.
         */
        fun saveCurrentTime(context: Context){
            val currentTimeMillis = System.currentTimeMillis()
            val instance = SharedPreferencesWrapper.instance
                ?: SharedPreferencesWrapper(context).also { SharedPreferencesWrapper.instance = it }
            instance.putLong(
                currentTimeMillis,
                "BGEventLastUpdateTime",
            )

            logInfo(LoggingTag.STEPS_TRACKING, "saveCurrentTime: $currentTimeMillis")
        }
    }
}
