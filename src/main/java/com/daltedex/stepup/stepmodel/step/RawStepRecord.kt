/*
 * Holds one step record: untyped start, end and count, plus string-keyed extras.
 */
package com.daltedex.stepup.stepmodel.step

data class RawStepRecord(
  val start: Any?,
  val end: Any?,
  val stepCount: Any?,
  val other: Map<String, String>
)
