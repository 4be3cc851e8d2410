/*
 * Runs a foreground service that keeps a step-count notification up to date while the step counter
 * sensor reports changes. Callers use startIfNeeded, which checks the settings flag, recreates the
 * notification channel and checks permissions before starting the service; if any check fails it
 * calls stopIfRunning instead. onStartCommand runs the same checks again, promotes the service
 * with a placeholder notification, registers the sensor listener and starts a first sync. Sensor
 * callbacks push raw counts into stepFlow. A collector started in onCreate throttles those counts
 * and, for each value it keeps, syncs steps through StepUpRepository and reposts notification 2.
 * The sensor registration and the coroutine scope stay active until onDestroy releases them.
 */
package com.daltedex.stepup.foregroundService

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Build
import android.os.IBinder
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.app.ServiceCompat
import com.daltedex.stepup.AppModule
import com.daltedex.stepup.R
import com.daltedex.stepup.activities.MainActivity
import com.daltedex.stepup.activities.logs.LoggingTag
import com.daltedex.stepup.core.launchIOWithGlobalExceptionHandler
import com.daltedex.stepup.core.logInfo
import com.daltedex.stepup.core.logToCrashlytics
import com.daltedex.stepup.core.recordException
import com.daltedex.stepup.ext.logTag
import com.daltedex.stepup.pref.AppPref
import com.daltedex.stepup.repositories.StepUpRepository
import com.daltedex.stepup.stepmodel.CalorieInformationType
import com.daltedex.stepup.stepmodel.DistanceUnit
import com.daltedex.stepup.user.UserRepository
import com.daltedex.stepup.utlities.AppUtils
import com.daltedex.stepup.utlities.getAppLocale
import com.daltedex.stepup.utlities.hasActivityRecognitionPermission
import com.daltedex.stepup.utlities.createSharedFlow
import com.daltedex.stepup.utlities.throttleLast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols

/**
 * Foreground service that listens to the step counter sensor and shows
 * a notification with the step count.
 *
 * It is started by calling [startIfNeeded] and stopped by calling [stopIfRunning].
 */
class StepsListenerService : Service(), SensorEventListener {
    companion object {
        /**
         * Step count shown in the placeholder notification given to startForeground and in the
         * first showStepNotification call, before any sync has returned.
         */
        const val initialStepValue = 0

        /**
         * Recreates the notification channel and checks the required permissions.
         *
         * @param context The context used to check for permissions and to create the notification channel.
         * @return A Triple containing the following Booleans:
         * - First: Whether ACTIVITY_RECOGNITION permission is granted.
         * - Second: Whether notifications are allowed.
         * - Third: Whether the notification channel is not disabled.
         */
        internal fun checkPermissionsAndChannel(context: Context): Triple<Boolean, Boolean, Boolean> {
            val tag = LoggingTag.STEPS_LISTENER
            if (AppModule.isFeatureEnabled()) {
                logInfo(tag, "D:createNotificationChannel")
            }
            // Delete previously existing channels.
            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // Removing the channel with the id that has no suffix leaves steps_listener_channel_1
            // as the only channel this code posts to.
            notificationManager.deleteNotificationChannel("steps_listener_channel")

            // Ensures that a notification channel is available for the foreground service.
            val channelName = context.getString(R.string.steps_listener_channel_name)
            // Create the steps listener channel.
            val channel = NotificationChannel(
                "steps_listener_channel_1",
                channelName,
                NotificationManager.IMPORTANCE_DEFAULT
            )
            // Sound, vibration and the badge are turned off because the notification is reposted
            // whenever the step count changes.
            channel.setSound(null, null)
            channel.enableVibration(false)
            channel.setShowBadge(false)
            channel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
            // If the channel already exists, createNotificationChannel keeps the importance the
            // user set. The importance check below therefore reflects the user's choice and not
            // the value passed here.
            notificationManager.createNotificationChannel(channel)
            val hasActivityRecognitionPermission = context.hasActivityRecognitionPermission()
            val hasNotificationsPermission = NotificationsHelper.areNotificationsAllowed(context)
            val stepsChannel =
                (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
                    .getNotificationChannel("steps_listener_channel_1")
            // hasChannel is false only when the channel exists with IMPORTANCE_NONE, meaning the
            // user blocked it. A null channel counts as available. For example, IMPORTANCE_DEFAULT
            // gives true and IMPORTANCE_NONE gives false.
            val hasChannel =
                !(stepsChannel != null && stepsChannel.importance == NotificationManager.IMPORTANCE_NONE)
            return Triple(
                hasActivityRecognitionPermission,
                hasNotificationsPermission,
                hasChannel
            )
        }

        /**
         * Starts the [StepsListenerService] when the feature is enabled and all permissions are granted,
         * otherwise stops it.
         *
         * @param caller Tag used for logging to identify the call site.
         */
        fun startIfNeeded(caller: String) {
            // Any exception, such as the platform refusing to start a foreground service from the
            // background, is recorded here and not passed on to the caller.
            try {
                val tag = LoggingTag.STEPS_LISTENER
                logToCrashlytics(tag, "startIfNeeded:$caller")
                val context = AppModule.appContext
                val isStepListenerEnabled = AppPref.isStepListenerEnabled
                // The settings flag is checked first, so a disabled feature returns before the
                // channel is touched or the permissions are checked.
                if (!isStepListenerEnabled) {
                    if (AppModule.isFeatureEnabled()) {
                        logInfo(tag, "D:Feature disabled in settings")
                    }
                    // Stop if running when disabled in settings
                    stopIfRunning()
                    return
                }
                val (
                    hasActivityRecognitionPermission,
                    hasNotificationsPermission,
                    hasChannel
                ) = checkPermissionsAndChannel(context)

                // All three checks must pass. onStartCommand repeats them because the system can
                // also restart the service without going through this method.
                if (hasActivityRecognitionPermission && hasNotificationsPermission && hasChannel) {
                    val intent = android.content.Intent(context, StepsListenerService::class.java)
                    // onStartCommand reads this extra and stores it in callerForLogging, which is
                    // then passed to every syncStepsLive call.
                    intent.putExtra("caller_for_logging", caller)
                    // A service started with startForegroundService must call startForeground soon
                    // after it starts. onStartCommand does this right after its permission checks.
                    context.startForegroundService(intent)
                } else {
                    // The message includes each flag, so a report shows which of the three checks
                    // failed.
                    StepListenerPermissionException().let { exception ->
                        recordException(
                            tag,
                            exception,
                            "Missing permissions:startIfNeeded" +
                                    ":activityRecognition=$hasActivityRecognitionPermission" +
                                    ":notificationPermission=$hasNotificationsPermission" +
                                    ":channelEnabled=$hasChannel" +
                                    ":notificationGrantedAtVersionCode=${AppPref.notificationPermissionGrantedAtVersionCode}",
                            true
                        )
                    }
                    // If required permissions are missing, ensure the service does not start.
                    stopIfRunning()
                }
            } catch (e: Exception) {
                recordException(LoggingTag.APP, e, "startIfNeeded:$caller", true)
            }
        }

        /**
         * Stops the [StepsListenerService] if it is currently running.
         */
        fun stopIfRunning() {
            try {
                logToCrashlytics(LoggingTag.STEPS_LISTENER, "stopIfRunning")
                // Calling stopService on a service that is not running has no effect, so this is
                // called without checking whether the service is running.
                AppModule.appContext.stopService(
                    android.content.Intent(
                        AppModule.appContext, StepsListenerService::class.java
                    )
                )
            } catch (e: Exception) {
                recordException(LoggingTag.APP, e, "stopIfRunning", true)
            }
        }

    }

    /**
     * Lazily obtained [SensorManager].
     */
    private val sensorManagerLazy: Lazy<SensorManager> = lazy {
        // Deferred because a Service cannot reach system services until its base context is
        // attached, and that happens after field initializers run.
        getSystemService(Context.SENSOR_SERVICE) as SensorManager
    }

    /**
     * Lazily obtained step counter sensor, null when the device has none.
     */
    private val stepSensorLazy: Lazy<Sensor?> = lazy {
        // Null on devices without a step counter. onStartCommand records this case and stops the
        // service.
        sensorManagerLazy.value.getDefaultSensor(
            Sensor.TYPE_STEP_COUNTER
        )
    }
    /**
     * SupervisorJob keeps one failing sync coroutine from cancelling the stepFlow collector or the
     * other syncs. onDestroy cancels the whole scope.
     */
    private val coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * Emits the raw step counter values (steps since boot) reported by the sensor.
     */
    private val stepFlow = createSharedFlow<Int>()

    /**
     * The caller for logging purposes. Used to track the origin of service starts.
     */
    private var callerForLogging: String = ""

    /**
     * Builds the step count notification; tapping it opens [MainActivity].
     */
    private fun buildNotification(
        steps: Int,
        integer: String,
        fraction: String,
        calorieEstimate: Int,
        calorieInformationType: CalorieInformationType
    ): Notification {
        // Tapping the notification opens MainActivity with no extras.
        val intent = Intent(this, MainActivity::class.java)

        val stepsString = AppUtils.formatIntString(steps)
        // trim removes the lone space when both parts are empty, as in the placeholder built by
        // onStartCommand, so the unit view shows an empty string. Otherwise the text is the
        // formatted distance, one space, then the unit text.
        val stepsUnitString = "$integer $fraction".trim()
        // This flag chooses between the two expanded layouts. The compact view is the same in both
        // cases.
        val showCaloriesDetails =
            calorieInformationType != CalorieInformationType.CALORIE_INFORMATION_TYPE_OFF

        // The channel id must match the one created in checkPermissionsAndChannel. On Android 8
        // and later, a notification posted to a channel that does not exist is not shown.
        return NotificationCompat.Builder(this, "steps_listener_channel_1").apply {
            setSmallIcon(R.drawable.step_up_footprint_icon_with_label)
            setCategory(NotificationCompat.CATEGORY_PROGRESS)
            setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            priority = NotificationCompat.PRIORITY_DEFAULT
            setOngoing(true)
            setShowWhen(false)
            // Alerting only once and the silent setting keep the frequent reposts from making a
            // sound or popping up again.
            setOnlyAlertOnce(true)
            setSilent(true)
            setSound(null)
            color = getColor(R.color.color_theme_primary)
            // Asks the platform to show the notification at once, without the delay it may
            // otherwise apply to foreground service notifications.
            setForegroundServiceBehavior(NotificationCompat.FOREGROUND_SERVICE_IMMEDIATE)
            // The decorated style wraps the custom views below in the standard system header and
            // icon.
            setStyle(NotificationCompat.DecoratedCustomViewStyle())

            // Set compact layout view - minimal info
            val compactView = RemoteViews(
                packageName,
                R.layout.steps_listener_notification
            ).apply {
                // The compact view shows the step count and the distance text.
                setTextViewText(R.id.steps_text, stepsString)
                setTextViewText(R.id.steps_unit, stepsUnitString)
            }
            setCustomContentView(compactView)

            // Set expanded layout view
            val expandedView = if (showCaloriesDetails) {
                // With calories information
                RemoteViews(
                    packageName,
                    R.layout.steps_listener_notification_expanded_with_calories
                ).apply {
                    setTextViewText(R.id.steps_text, stepsString)
                    setTextViewText(R.id.calorie_text, integer)
                    setTextViewText(R.id.calorie_unit, fraction)
                    setTextViewText(
                        R.id.calorie_estimate_text,
                        AppUtils.formatIntString(calorieEstimate)
                    )
                    setTextViewText(
                        R.id.calorie_estimate_unit,
                        AppModule.appContext.getString(R.string.calories)
                    )
                }
            } else {
                // Without calories information
                RemoteViews(
                    packageName,
                    R.layout.steps_listener_notification_expanded
                ).apply {
                    setTextViewText(R.id.steps_text, stepsString)
                    setTextViewText(R.id.steps_unit, stepsUnitString)
                }
            }
            setCustomBigContentView(expandedView)
            // Request code 0 with FLAG_UPDATE_CURRENT updates the same PendingIntent on every
            // rebuild instead of creating new ones. Android 12 and later require a mutability flag
            // such as FLAG_IMMUTABLE.
            setContentIntent(
                PendingIntent.getActivity(
                    this@StepsListenerService,
                    0,
                    intent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
            )

            // Notify StepsListenerNotificationDismissedReceiver when the notification is dismissed.
            val deleteIntent = PendingIntent.getBroadcast(
                this@StepsListenerService,
                0,
                Intent(
                    this@StepsListenerService,
                    StepsListenerNotificationDismissedReceiver::class.java
                ),
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
            // Runs when the user dismisses the notification. Android 14 and later let users swipe
            // away foreground service notifications even when they are ongoing.
            setDeleteIntent(deleteIntent)
        }.build()
    }

    /**
     * Posts the step count notification with the distance and, if enabled, the calorie details.
     */
    private fun showStepNotification(steps: Int) {
        // Preferences are read on every call, so a change in settings appears at the next update.
        // Posting under id 2, the same id passed to startForeground, replaces the foreground
        // notification instead of adding a second one.
        val sharedPreferencesWrapper = AppModule.sharedPreferencesWrapper
        val calorieLabelPref = sharedPreferencesWrapper.getString("calorieType")
        val calorieInformationType = CalorieInformationType.getInformationType(
            calorieLabelPref
        )
        // The estimate is taken from UserRepository.getTodaySteps(), not from the steps argument.
        // It is 0 when the calorie type is OFF.
        val calorieEstimate = if (CalorieInformationType.getInformationType(
                calorieLabelPref
            ) != CalorieInformationType.CALORIE_INFORMATION_TYPE_OFF
        ) {
            AppUtils.getCalories(
                UserRepository.getTodaySteps(),
                AppModule.sharedPreferencesWrapper,
                true
            )
        } else {
            0
        }
        val distanceUnit = DistanceUnit.getDistanceUnit(
            AppModule.sharedPreferencesWrapper.getString(
                "distanceUnit"
            )
        )
        // The distance comes from the steps argument, which here is the synced count and not the
        // raw sensor value.
        val distance = AppUtils.getDistance(steps.toDouble(), distanceUnit)
        // "0.#" gives at most one decimal and no trailing zero, with the app locale's separator.
        // For example, 2.46 gives "2.5" and 3.0 gives "3".
        val formattedDistance = getAppLocale().let { locale ->
            val decimalFormatSymbols = DecimalFormatSymbols(locale)
            val decimalFormat = DecimalFormat(
                "0.#",
                decimalFormatSymbols
            )
            // DecimalFormat rounds with HALF_EVEN by default, so 2.25 gives "2.2".
            decimalFormat.format(distance)
        }
        (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).notify(
            2, buildNotification(
                steps,
                formattedDistance,
                distanceUnit.toString(),
                calorieEstimate,
                calorieInformationType
            )
        )
    }

    /**
     * Accuracy changes only produce a log line and do not affect the step count.
     */
    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
        val tag = LoggingTag.STEPS_LISTENER
        if (AppModule.isFeatureEnabled()) {
            logInfo(tag, "D:onAccuracyChanged: $accuracy")
        }
    }

    /**
     * Returning null makes this a start-only service, so clients that bind receive no binder.
     */
    override fun onBind(p0: android.content.Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()

        val tag = LoggingTag.STEPS_LISTENER

        // Refresh the notification on step counter changes, at most once every 2 seconds.
        coroutineScope.launchIOWithGlobalExceptionHandler({
            // The raw stepsSinceBoot value is only logged. The count shown in the notification
            // always comes from syncStepsLive.
            stepFlow
                .throttleLast(2000L)
                .collect { stepsSinceBoot ->
                    if (AppModule.isFeatureEnabled()) {
                        logInfo(tag, "D:onSensorChanged:stepsSinceBoot:$stepsSinceBoot")
                    }
                    // Each sync runs in its own child coroutine, so a slow repository call does
                    // not hold up collection of later values. Because of this, several syncs can
                    // run at the same time.
                    coroutineScope.launchIOWithGlobalExceptionHandler({
                        // A null sync result shows as 0 steps.
                        val steps = StepUpRepository.syncStepsLive(callerForLogging)?.step ?: 0
                        showStepNotification(steps = steps)
                    }, tag, "fetchAndDisplaySteps")
                }
        }, tag, "stepChangeSinceBootFlow")
    }

    override fun onDestroy() {
        try {
            logInfo(LoggingTag.STEPS_LISTENER, "onDestroy:${logTag()}")
            // Unregistering stops sensor callbacks into stepFlow. Cancelling the scope ends the
            // collector and any sync still running.
            sensorManagerLazy.value.unregisterListener(this)
            coroutineScope.cancel()
        } catch (e: Exception) {
            recordException(LoggingTag.STEPS_LISTENER, e, "onDestroy", true)
        }
        // Called outside the try block, so the platform's own teardown runs even if the cleanup
        // above threw.
        super.onDestroy()
    }

    override fun onSensorChanged(event: SensorEvent?) {
        // A null event is ignored.
        if (event != null) {
            try {
                val sensor = event.sensor
                if (sensor?.type == Sensor.TYPE_STEP_COUNTER) {
                    // Counter values arrive as floats and toInt truncates them, so 12345.0 gives
                    // 12345. An empty values array gives 0.
                    val stepsSinceBoot = event.values.firstOrNull()?.toInt() ?: 0
                    // tryEmit does not suspend, so it can be called from this plain callback. Its
                    // Boolean result is ignored.
                    stepFlow.tryEmit(stepsSinceBoot)
                }
            } catch (e: Exception) {
                recordException(LoggingTag.STEPS_LISTENER, e, "onSensorChanged", true)
            }
        }
    }

    /**
     * Promotes the service to the foreground and registers the step counter listener
     * when all permissions are granted; otherwise stops the service.
     * Called every time the service is started, also when it is already running.
     */
    override fun onStartCommand(intent: android.content.Intent?, flags: Int, startId: Int): Int {
        val tag = LoggingTag.STEPS_LISTENER
        try {
            // The intent is null when the system restarts the sticky service, which leaves
            // callerForLogging empty.
            val caller = intent?.getStringExtra("caller_for_logging") ?: ""
            callerForLogging = caller
            logInfo(
                tag,
                "onStartCommand:$startId:${caller}:${logTag()}"
            )
            val (
                hasActivityRecognitionPermission,
                hasNotificationsPermission,
                hasChannel
            ) = checkPermissionsAndChannel(this@StepsListenerService)
            if (hasActivityRecognitionPermission && hasNotificationsPermission && hasChannel) {
                try {
                    // The placeholder shows the initial 0 steps with no distance or calories. The
                    // health service type is passed only on Android 14 and later, where a type is
                    // required; older versions pass 0.
                    ServiceCompat.startForeground(
                        this@StepsListenerService,
                        2,
                        buildNotification(
                            initialStepValue,
                            "",
                            "",
                            0,
                            CalorieInformationType.CALORIE_INFORMATION_TYPE_OFF
                        ),
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) ServiceInfo.FOREGROUND_SERVICE_TYPE_HEALTH else 0
                    )
                    // Immediately update / bring up the existing notification
                    showStepNotification(initialStepValue)
                } catch (e: Exception) {
                    // Promotion can fail, for example when the platform refuses to allow the
                    // foreground service. The service then records the failure and stops without
                    // asking to be restarted.
                    recordException(
                        LoggingTag.STEPS_LISTENER,
                        e,
                        "promoteToForeground",
                        true
                    )
                    // Stop service but returns `START_NOT_STICKY`
                    stopSelf()
                    return START_NOT_STICKY
                }
                // Stop the service if the step sensor is unavailable.
                if (stepSensorLazy.value == null) {
                    // Promotion has already happened at this point, so stopping here also removes
                    // the foreground notification.
                    recordException(
                        tag,
                        StepSensorNotAvailableException("Error/Exception - TYPE_STEP_COUNTER not available"),
                        "onStartCommand",
                        true
                    )
                    // Stop service but returns `START_NOT_STICKY`
                    stopSelf()
                    return START_NOT_STICKY
                }
                // Register sensor listeners only when required permissions are granted
                stepSensorLazy.value?.also { stepCounterSensor ->
                    sensorManagerLazy.value.unregisterListener(this)
                    // Unregistering first keeps repeated start commands from registering this
                    // listener more than once.
                    sensorManagerLazy.value.registerListener(
                        this,
                        stepCounterSensor,
                        SensorManager.SENSOR_DELAY_NORMAL
                    )
                    if (AppModule.isFeatureEnabled()) {
                        logInfo(
                            tag,
                            "D:Registered TYPE_STEP_COUNTER listener",
                        )
                    }
                }
                // Launch a coroutine to fetch and display steps
                coroutineScope.launchIOWithGlobalExceptionHandler({
                    // The first sync runs right away, without waiting for a sensor change that may
                    // not arrive until the user walks.
                    val steps = StepUpRepository.syncStepsLive(callerForLogging)?.step ?: 0
                    showStepNotification(steps = steps)
                }, tag, "fetchAndDisplaySteps")
                // START_STICKY asks the system to recreate the service after it is killed. The
                // restart comes with a null intent.
                return START_STICKY
            } else {
                StepListenerPermissionException().let { exception ->
                    recordException(
                        tag,
                        exception,
                        "Missing permissions:onStartCommand:activityRecognition=$hasActivityRecognitionPermission" +
                                ":notificationPermission=$hasNotificationsPermission" +
                                ":channelEnabled=$hasChannel" +
                                ":notificationGrantedAtVersionCode=${AppPref.notificationPermissionGrantedAtVersionCode}",
                        true
                    )
                }
                // Stop service but returns `START_NOT_STICKY`
                stopSelf()
                // START_NOT_STICKY means the system does not restart the service until something
                // starts it again.
                return START_NOT_STICKY
            }
        } catch (e: Exception) {
            recordException(LoggingTag.STEPS_LISTENER, e, "onStartCommand", true)
            // Stop service but returns `START_NOT_STICKY`
            stopSelf()
            // Any unexpected failure in this method ends the same way as a missing permission.
            return START_NOT_STICKY
        }
    }
}
