/*
 * Independent top-level helpers that share no state: arithmetic one-liners, StringBuilder
 * append-then-return helpers, Pair builders for Glance layout selectors, small wrappers over
 * Compose, Health Connect and protobuf calls, and wrappers that call a library routine and then
 * hand back a fresh KotlinNothingValueException. None of them calls another helper here.
 * updateComposerNode is called by the row-building code in TrackerTypeListItem and
 * VerificationCodeContent. Each function's result depends only on its arguments and receiver.
 */
package unnamed

import android.health.connect.datatypes.AggregationType
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.graphics.drawscope.`CanvasDrawScope$drawContext$1`
import androidx.compose.ui.internal.InlineClassHelperKt
import androidx.compose.ui.res.ColorResources_androidKt
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.util.ListUtilsKt
import androidx.fragment.app.Fragment
import androidx.glance.appwidget.BoxChildSelector
import androidx.glance.appwidget.ContainerInfo
import androidx.glance.appwidget.ContainerSelector
import androidx.glance.appwidget.LayoutInfo
import androidx.glance.appwidget.LayoutSize
import androidx.glance.appwidget.RowColumnChildSelector
import androidx.glance.appwidget.SizeSelector
import androidx.health.connect.client.aggregate.AggregateMetric
import androidx.health.connect.client.records.metadata.Metadata
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.encoders.FieldDescriptor
import com.google.firebase.encoders.proto.AtProtobuf
import com.google.firebase.encoders.proto.Protobuf
import com.google.protobuf.CodedOutputStream
import com.daltedex.stepup.AppModule
import com.daltedex.stepup.activities.logs.LoggingTag
import com.daltedex.stepup.core.logInfo
import java.time.Instant
import java.util.Collections
import kotlin.ResultKt
import kotlin.jvm.internal.ReflectionFactory
import kotlin.jvm.internal.SpreadBuilder

/**
 * Shifts the receiver by offset, scales it, then adds base; for example 5f.scaledOffset(1f, 2f,
 * 10f) gives (5 - 1) * 2 + 10 = 18.
 */
fun Float.scaledOffset(offset: Float, scale: Float, base: Float): Float {
    return (this - offset) * scale + base
}

/**
 * Calls ListUtilsKt.b with the message, then returns a new KotlinNothingValueException rather than
 * throwing it; that exception carries no message of its own.
 */
fun throwWithMessage(message: String): KotlinNothingValueException {
    ListUtilsKt.b(message)
    return KotlinNothingValueException()
}

/**
 * Adds size and the two fixed byte counts to CodedOutputStream.W of the receiver; the sum uses Int
 * arithmetic, so it wraps on overflow.
 */
fun Int.computeProtoSize(size: Int, fixedPayloadBytes: Int, fixedMessageBytes: Int): Int {
    return CodedOutputStream.W(this) + size + fixedPayloadBytes + fixedMessageBytes
}

/**
 * Multiplies the list's element count by factor and adds offset; a 3-element list with factor 4
 * and offset 2 gives 14, and an empty list gives just offset.
 */
fun sizeTimes(factor: Int, offset: Int, list: List<*>): Int {
    return list.size * factor + offset
}

/**
 * Adds offset to the Instant's hashCode and then multiplies; Int overflow wraps silently, so large
 * inputs can give negative results.
 */
fun Instant.hashInstant(offset: Int, multiplier: Int): Int {
    return (hashCode() + offset) * multiplier
}

/**
 * Calls O(key) on the receiver, reads the Long from ColorResources_androidKt.a using
 * colorComposer, then calls X(flag) before returning that Long; the O and X calls always bracket
 * the read.
 */
fun ComposerImpl.colorWithFlag(key: Int, resId: Int, colorComposer: ComposerImpl, flag: Boolean): Long {
    O(key)
    val color = ColorResources_androidKt.a(resId, colorComposer)
    X(flag)
    return color
}

/**
 * Builds the protobuf annotation, stores it under the Protobuf class key in the builder's
 * properties, then creates a FieldDescriptor from the builder's name and properties.
 */
fun AtProtobuf.buildFieldDescriptor(builder: FieldDescriptor.Builder): FieldDescriptor {
    val protoType = build()

    // Creates and attaches the properties map when the builder has none yet, so the put below has
    // a map to write into.
    var properties = builder.properties
    if (properties == null) {
        properties = HashMap()
        builder.properties = properties
    }
    properties.put(Protobuf::class.java, protoType)

    // The descriptor gets an unmodifiable copy of the properties, so later changes to the
    // builder's map do not reach it.
    val fieldDescriptor = FieldDescriptor(
        builder.name,
        if (builder.properties == null) Collections.emptyMap()
        else Collections.unmodifiableMap(HashMap(builder.properties))
    )
    return fieldDescriptor
}

/**
 * Appends C() to the builder and returns the whole builder text, including anything it held
 * before.
 */
fun RecyclerView.appendViewText(builder: StringBuilder): String {
    builder.append(C())
    return builder.toString()
}

fun concatFragment(prefix: String, fragment: Fragment, suffix: String): String {
    return StringBuilder(prefix).append(fragment).append(suffix).toString()
}

/**
 * Like the other append helpers, the returned string contains the builder's earlier contents as
 * well, not just value and suffix.
 */
fun StringBuilder.appendFloat(value: Float, suffix: Char): String {
    append(value)
    append(suffix)
    return toString()
}

fun StringBuilder.appendMetadata(metadata: Metadata, suffix: Char): String {
    append(metadata)
    append(suffix)
    return toString()
}

/**
 * Appends the result of b(clazz) from the factory and returns the full builder text.
 */
fun ReflectionFactory.appendClassName(clazz: Class<*>, sb: StringBuilder): String {
    sb.append(b(clazz))
    return sb.toString()
}

/**
 * Calls ResultKt.b with the value, then returns a new KotlinNothingValueException without throwing
 * it.
 */
fun resultFailureException(value: Any?): KotlinNothingValueException {
    ResultKt.b(value)
    return KotlinNothingValueException()
}

fun throwInlineError(message: String): KotlinNothingValueException {
    InlineClassHelperKt.c(message)
    return KotlinNothingValueException()
}

/**
 * Wraps the receiver Int in a LayoutInfo and pairs it with the selector; the two pair builders
 * below work the same way for ContainerInfo and row-column selectors.
 */
fun Int.pairBoxLayout(selector: BoxChildSelector): Pair<BoxChildSelector, LayoutInfo> {
    val layoutInfo = LayoutInfo(this)
    return Pair(selector, layoutInfo)
}

fun Int.pairContainer(frequencySeconds: ContainerSelector): Pair<ContainerSelector, ContainerInfo> {
    val containerInfo = ContainerInfo(this)
    return Pair(frequencySeconds, containerInfo)
}

fun Int.pairRowColumnLayout(recurrenceRule: RowColumnChildSelector): Pair<RowColumnChildSelector, LayoutInfo> {
    val layoutInfo = LayoutInfo(this)
    return Pair(recurrenceRule, layoutInfo)
}

/**
 * firstChild passes through untouched, including null, beside a new SizeSelector built from the
 * two sizes.
 */
fun pairSizeSelector(timeZone: LayoutSize, occurrences: LayoutSize, firstChild: Int?): Pair<SizeSelector, Int?> {
    val sizeSelector = SizeSelector(timeZone, occurrences)
    return Pair(sizeSelector, firstChild)
}

/**
 * Returns nothing; it appends Dp.b of the receiver and then the unit string to sb.
 */
fun Float.appendDp(unit: String, sb: StringBuilder) {
    sb.append(Dp.b(this))
    sb.append(unit)
}

/**
 * Calls s(value) and then a(key, action) on the composer, in that order; the Impl variant below
 * has the same body for ComposerImpl receivers.
 */
fun <T> updateComposerNode(value: Int, composer: Composer, key: Int, action: Function2<T, Int, Unit>) {
    composer.s(value)
    composer.a(key, action)
}

fun <T> updateComposerNodeImpl(value: Int, composer: ComposerImpl, key: Int, action: Function2<T, Int, Unit>) {
    composer.s(value)
    composer.a(key, action)
}

/**
 * Calls h() on the result of drawContext.a() before calling h(size) on the context itself.
 */
fun drawSolidColor(drawContext: `CanvasDrawScope$drawContext$1`, size: Long) {
    drawContext.a().h()
    drawContext.h(size)
}

/**
 * Pairs the metric with its aggregation type and passes that single Pair to builder.a.
 */
fun addMetricType(metric: AggregateMetric<*>, type: AggregationType<*>, builder: SpreadBuilder) {
    builder.a(Pair(metric, type))
}

