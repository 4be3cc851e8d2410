package com.daltedex.stepup.activities.logs

/**
 * Describes a rotating log file destination for a particular logging tag.
 *
 * @property filenamePattern The name pattern for the log files (e.g., "stepup_log_%g.log").
 * @property limitBytes The maximum size in bytes of a single log file.
 * @property maxRotatedFiles The maximum number of rotated log files to retain.
 * @property loggerName The logger name to associate with the sink.
 */
data class LogFileSink(
        val filenamePattern: String,
        val limitBytes: Int = 2097152,
        val maxRotatedFiles: Int,
        val loggerName: String
)
