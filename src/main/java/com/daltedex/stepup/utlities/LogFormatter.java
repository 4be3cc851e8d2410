/*
 * Formats java.util.logging records as one line holding the timestamp, level, logger name and
 * message. When the record carries a throwable, its full stack trace is appended after that line.
 */
package com.daltedex.stepup.utlities;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Locale;
import java.util.logging.Formatter;
import java.util.logging.LogRecord;

public class LogFormatter extends Formatter {
    /**
     * One immutable formatter is shared by every format call, and the zone is the device default
     * captured when the class loads. A record at epoch millis 0 in a UTC zone reads "Jan 1, 1970
     * 12:00:00 AM".
     */
    public static final DateTimeFormatter timestampFormatter =
            DateTimeFormatter.ofPattern("MMM d, yyyy h:mm:ss a", Locale.US)
                    .withZone(ZoneId.systemDefault());

    @Override
    public final String format(LogRecord record) {
        long millis = record.getMillis();
        Instant instant = Instant.ofEpochMilli(millis);
        String timestamp = timestampFormatter.format(instant) + " ";
        // Example output is "Jan 1, 1970 12:00:00 AM INFO/app: started" followed by a newline, and
        // formatMessage fills in the record's parameters.
        StringBuilder formattedMessage = new StringBuilder(timestamp)
                .append(record.getLevel().getName())
                .append("/")
                .append(record.getLoggerName())
                .append(": ")
                .append(formatMessage(record))
                .append("\n");
        if (record.getThrown() != null) {
            formattedMessage.append("Throwable occurred: ");
            Throwable throwable = record.getThrown();
            PrintWriter pw = null;
            try {
                StringWriter sw = new StringWriter();
                pw = new PrintWriter(sw);
                // The trace is printed into a StringWriter so it can be appended as text, and the
                // finally block closes the writer even if printing throws.
                throwable.printStackTrace(pw);
                formattedMessage.append(sw.toString());
            } finally {
                if (pw != null) {
                    pw.close();
                }
            }
        }
        return formattedMessage.toString();
    }
}
