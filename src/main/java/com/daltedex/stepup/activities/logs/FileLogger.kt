/*
 * Routes tagged Timber log calls into size-limited rotating files in the app's internal storage,
 * using java.util.logging. A tag picks a sink from a fixed map, or the default sink if it is not
 * in the map. Each sink's filename pattern maps to one cached Logger with a single FileHandler,
 * and loggers for all known sinks are opened at construction.
 */
package com.daltedex.stepup.activities.logs

import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.daltedex.stepup.AppModule
import com.daltedex.stepup.utlities.LogFormatter
import timber.log.Timber
import java.io.File
import java.io.IOException
import java.util.logging.FileHandler
import java.util.logging.Level
import java.util.logging.Logger

/**
 * A Timber tree that routes log messages into rotating files on disk.
 *
 * @property loggersByName Map of logger names to [Logger] instances. keys are filename pattern
 */
class FileLogger : Timber.Tree() {
    /**
     * Keyed by filename pattern so that no file gets two handlers, and guarded by its own monitor.
     */
    private val loggersByName = mutableMapOf<String, Logger>()

    init {
        try {
            getLogDir().mkdirs()
            // A FileHandler IOException is reported to Crashlytics instead of failing
            // construction.
            distinctSinks().forEach { sink -> getLogger(sink) }
        } catch (e: IOException) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Writes a log message to the file sink registered for the tag, falling back to the default sink.
     */
    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        if (tag == null) return

        val level = when (priority) {
            // FINE is below the handler's INFO level, so debug and verbose messages are not
            // written.
            Log.DEBUG, Log.VERBOSE -> Level.FINE
            Log.ERROR -> Level.SEVERE
            else -> Level.INFO
        }

        val fullMessage = "$tag:$message"
        // For example, tag "HC_RAW" goes to stepup_hc_raw_N.log, and any other tag goes to
        // stepup_log_N.log.
        val sink = sinks[tag] ?: defaultSink
        getLogger(sink).log(level, fullMessage)
    }

    fun getLogger(sink: LogFileSink): Logger = synchronized(loggersByName) {
        loggersByName.getOrPut(sink.filenamePattern) {
            Logger.getLogger(sink.loggerName).apply {
                // Keeps records away from the root logger's handlers.
                useParentHandlers = false
                // %g becomes the generation number, and append true keeps existing files across
                // restarts.
                addHandler(
                    FileHandler(
                        File(
                            getLogDir(),
                            sink.filenamePattern
                        ).absolutePath, sink.limitBytes, sink.maxRotatedFiles, true
                    ).apply {
                        level = Level.INFO
                        formatter = LogFormatter()
                    }
                )
            }
        }
    }

    companion object {
        val defaultSink = LogFileSink(
            filenamePattern = "stepup_log_%g.log",
            maxRotatedFiles = 4,
            loggerName = "A"
        )

        private val hcSink = LogFileSink(
            filenamePattern = "stepup_hc_raw_%g.log",
            maxRotatedFiles = 7,
            loggerName = "HC"
        )

        val sinks: Map<String, LogFileSink> = mapOf(
            "HC_RAW" to hcSink,
        )

        /**
         * distinctBy stops two sinks that share a pattern from being opened twice.
         */
        fun distinctSinks(): List<LogFileSink> = (sinks.values + listOf(defaultSink))
            .distinctBy { it.filenamePattern }

        /**
         * Returns the directory where log files are stored.
         */
        fun getLogDir(): File {
            return File(
                AppModule.applicationContext.filesDir.toString() + "/log"
            )
        }
    }
}
