package com.daltedex.stepup.repositories

import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * Minute precision with ISO offset, printed as Z for UTC; Locale.US.
 */
val formatter: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mmXXX", Locale.US)
