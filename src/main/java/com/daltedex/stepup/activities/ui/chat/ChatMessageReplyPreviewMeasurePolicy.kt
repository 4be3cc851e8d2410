/*
 * Measures up to three children (a reply preview, custom content and a time label) and places them
 * in a column inside a shared inset. The content is measured first, at the available width minus
 * both side insets. Its width, together with the intrinsic widths of the reply and the label, sets
 * one common bubble width. The reply and the label are then measured at exactly that width minus
 * their own insets. The Boolean flags must match the children actually supplied, because they
 * decide which list index is read as which child.
 */
package com.daltedex.stepup.activities.ui.chat

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp

// Stacks the reply preview, the custom content and the text bubble vertically
internal class ChatMessageReplyPreviewMeasurePolicy(
  val density: Density,
  val hasReply: Boolean,
  val hasContent: Boolean,
  val showTime: Boolean,
  val contentOnly: Boolean,
  val contentSpacing: Float,
  val replyPadding: Float,
) : MeasurePolicy {

  /**
   * The measurables must arrive in the order reply, content, label, with one entry for each true
   * flag among hasReply, hasContent and showTime; with fewer entries the index reads fail.
   */
  override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints): MeasureResult {
    val availableWidth: Int = constraints.maxWidth
    val density: Density = this@ChatMessageReplyPreviewMeasurePolicy.density
    val jbContentSpacingPx: Int = with(density) { contentSpacing.dp.roundToPx() }
    // This one inset is applied on both sides of the reply and the content, and also above the
    // reply.
    val jbDpToPx: Int = with(density) { replyPadding.dp.roundToPx() }
    val jbMinLabelGapPx: Int = with(density) { 8.dp.roundToPx() }
    val minLabelGapPx: Int = with(density) { 6.dp.roundToPx() }
    var index: Int = 0
    val replyMeasurable: Measurable?
    if (hasReply) {
      index = 1
      replyMeasurable = measurables[0]
    } else {
      replyMeasurable = null
    }
    var mainMeasurable: Measurable? = null
    if (hasContent) {
      mainMeasurable = measurables[index]
      index += 1
    }
    var labelMeasurable: Measurable? = null
    if (showTime) {
      labelMeasurable = measurables[index]
    }
    val mainPlaceable: Placeable? = if (mainMeasurable != null) {
      val mainConstrW: Int = (availableWidth - jbDpToPx * 2).coerceAtLeast(0)
      mainMeasurable.measure(Constraints(maxWidth = mainConstrW, maxHeight = constraints.maxHeight))
    } else {
      null
    }
    // With content only, the bubble takes the content's width; otherwise it takes the widest child
    // plus its insets, clamped to the constraints. Example at density 2: a 4dp inset gives 8px, so
    // a reply with intrinsic width 100 needs 116, content of 150 needs 166, and a label of 80 with
    // 8dp spacing (16px) needs 112, which gives a width of 166.
    val label: Int = (if (contentOnly && mainPlaceable != null) mainPlaceable.width else maxOf(
      if (replyMeasurable != null) jbDpToPx * 2 + replyMeasurable.maxIntrinsicWidth(constraints.maxHeight) else 0,
      if (mainPlaceable != null) jbDpToPx * 2 + mainPlaceable.width else 0,
      if (labelMeasurable != null) jbContentSpacingPx * 2 + labelMeasurable.maxIntrinsicWidth(constraints.maxHeight) else 0
    )).coerceIn(constraints.minWidth, constraints.maxWidth)
    val replyPlaceable: Placeable? = if (replyMeasurable != null) {
      val replyWidth: Int = (label - jbDpToPx * 2).coerceAtLeast(0)
      // Setting the minimum width equal to the maximum makes the reply fill the bubble's inner
      // width, whatever its intrinsic width.
      replyMeasurable.measure(Constraints(replyWidth, replyWidth, 0, constraints.maxHeight))
    } else {
      null
    }
    val overlayPlaceable: Placeable? = if (labelMeasurable != null) {
      val labelWidth: Int = (label - jbContentSpacingPx * 2).coerceAtLeast(0)
      labelMeasurable.measure(Constraints(labelWidth, labelWidth, 0, constraints.maxHeight))
    } else {
      null
    }
    // This is the reply's bottom edge, counting the inset above it.
    val offset: Int = if (replyPlaceable != null) {
      jbDpToPx + replyPlaceable.height
    } else {
      0
    }
    val mainTop: Int = offset + jbDpToPx
    val mainBottom: Int = if (mainPlaceable != null) {
      mainTop + mainPlaceable.height
    } else {
      offset
    }
    // The gap above the label is 6dp after content, 8dp after a reply alone, and the content
    // spacing when the label is the only child.
    val labelTop: Int = mainBottom + if (mainPlaceable != null) {
      minLabelGapPx
    } else if (replyPlaceable != null) {
      jbMinLabelGapPx
    } else {
      jbContentSpacingPx
    }
    // A label closes the bubble with the content spacing below it; otherwise the side inset is
    // reused as the bottom padding.
    val totalHeight: Int = if (overlayPlaceable != null) overlayPlaceable.height + labelTop + jbContentSpacingPx else mainBottom + jbDpToPx
    return layout(label, totalHeight, emptyMap()) {
      replyPlaceable?.placeRelative(jbDpToPx, jbDpToPx)
      mainPlaceable?.placeRelative(jbDpToPx, mainTop)
      overlayPlaceable?.placeRelative(jbContentSpacingPx, labelTop)
    }
  }
}
