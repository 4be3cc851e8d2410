/*
 * Small stateless helpers for Compose and Android code: releasing resources, building hash codes
 * step by step, joining strings and builders, and thin wrappers around composer, color, reflection
 * and key calls. Each function works only on its arguments. The StringBuilder variants change the
 * builder they are given before returning its text. The hash helpers can be chained, with each
 * result fed in as the next call's hash argument.
 */
package unnamed

import ads_mobile_sdk.f01
import ads_mobile_sdk.hs3
import ads_mobile_sdk.uj2

import android.content.res.TypedArray
import android.os.Bundle

import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.DynamicProvidableCompositionLocal
import androidx.compose.runtime.ProvidedValue
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.Key_androidKt
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.res.StringResources_androidKt
import androidx.compose.ui.text.TextStyle

import com.google.crypto.tink.proto.KeyTemplate

import java.util.ArrayList
import java.util.Arrays
import java.util.concurrent.ExecutorService
import java.util.concurrent.ForkJoinPool
import java.util.concurrent.TimeUnit

import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.MutablePropertyReference1Impl
import kotlin.jvm.internal.ReflectionFactory
import kotlin.math.max
import kotlin.reflect.KMutableProperty1

// Closes, shuts down or recycles the resource depending on its type.
fun closeQuietly(autoCloseable: AutoCloseable) {
    if (autoCloseable is AutoCloseable) {
        autoCloseable.close()
    } else if (autoCloseable is ExecutorService) {
        // An executor is shut down only when it is not the common ForkJoinPool, which belongs to
        // the whole process.
        val executorService: ExecutorService = autoCloseable
        if (executorService != ForkJoinPool.commonPool()) {
            var flag = executorService.isTerminated()
            if (!flag) {
                executorService.shutdown()
                var flag1 = false
                // Waits in one-day slices until termination is reported. The first interrupt
                // escalates to shutdownNow, and later interrupts only keep the loop waiting.
                while (!flag) {
                    try {
                        flag = executorService.awaitTermination(1, TimeUnit.DAYS)
                    } catch (e: InterruptedException) {
                        if (!flag1) {
                            executorService.shutdownNow()
                            flag1 = true
                        }
                    }
                }
                // The interrupt swallowed by the catch is restored on the way out, so callers
                // still see that the thread was interrupted.
                if (flag1) {
                    Thread.currentThread().interrupt()
                }
            }
        }
    } else if (autoCloseable is TypedArray) {
        (autoCloseable as TypedArray).recycle()
    } else {
        ResourceCloseHelper.unsupportedType()
    }
}

fun logError(part1: String, middle: String, part3: String, throwable: Throwable?) {
    // The three pieces are joined with no separator and passed on together with the throwable,
    // which may be null.
    f01.b(part1 + middle + part3, throwable)
}

fun addFormatted(args: Array<Any?>, count: Int, format: String, list: MutableList<String>) {
    // Only the first count arguments reach the format. A count above args.size pads with nulls,
    // which format as "null", and a negative count throws NegativeArraySizeException.
    list.add(java.lang.String.format(format, *Arrays.copyOf(args, count)))
}

fun scaleClamped(width: Int, targetHeight: Int, originalHeight: Int, sourceWidth: Int, size: Int): Int {
    // Uses integer math: 100 * 50 / 200 + 10 = 35, and max with a size of 40 gives 40. The
    // division truncates, an originalHeight of 0 throws ArithmeticException, and the product can
    // overflow Int before the division.
    return max(width * targetHeight / originalHeight + sourceWidth, size)
}

fun combineTextStyleHash(hash: Int, multiplier: Int, style: TextStyle): Int {
    // Adds the element hash, then multiplies, so the order of chained calls matters: hash 1, style
    // hash 5 and multiplier 31 give 186.
    return (hash + style.hashCode()) * multiplier
}

fun combineListHash(hash: Int, multiplier: Int, list: List<*>): Int {
    return (hash + list.hashCode()) * multiplier
}

fun combineLongHash(hash: Int, value: Long, multiplier: Int): Int {
    // Long.hashCode XORs the high and low 32 bits before the add-and-multiply step.
    return (hash + java.lang.Long.hashCode(value)) * multiplier
}

fun combineBooleanHash(hash: Int, flag: Boolean, multiplier: Int): Int {
    // Boolean.hashCode is 1231 for true and 1237 for false, so true with hash 0 and multiplier 31
    // gives 38161.
    return (hash + java.lang.Boolean.hashCode(flag)) * multiplier
}

fun collectMeasuredWidth(measurable: Measurable, constraints: Long, placeables: ArrayList<Placeable>, totalWidth: Int, index: Int): Int {
    // The Placeable returned for constraints is appended to placeables. The return value is only
    // totalWidth plus index and does not depend on the new placeable.
    placeables.add(measurable.C(constraints))
    return totalWidth + index
}

fun errorTask(throwable: Exception): uj2 {
    val taskCompletionSource = hs3.a()
    taskCompletionSource.a(throwable)
    return taskCompletionSource.e()
}

fun provideColor(colorValue: Long, compositionLocal: DynamicProvidableCompositionLocal<Color>): ProvidedValue<*> {
    // toULong keeps the raw 64 bits, so a negative Long becomes the same packed Color value
    // instead of being clamped.
    return compositionLocal.b(Color(colorValue.toULong()))
}

fun getBundleValue(key: String, value: String, bundle: Bundle): Any? {
    return bundle.get(value)
}

fun concatWithChar(suffix: Char, base: String, separator: String): String {
    // The result is base, then separator, then the character: "a", "-" and 'b' give "a-b".
    return base + separator + suffix
}

fun buildIndexedString(first: Int, second: Int, prefix: String, middle: String, suffix: String): String {
    // The numbers are placed between the strings: "[", 1, ", ", 2 and "]" give "[1, 2]".
    return prefix + first + middle + second + suffix
}

fun appendLongThenString(value: Long, suffix: String, builder: StringBuilder): String {
    // The builder is changed, and its whole contents are returned, not just the appended part.
    return builder.append(value).append(suffix).toString()
}

fun resolveStringResource(composer: ComposerImpl, groupKey: Int, stringResId: Int, resourceComposer: ComposerImpl, flag: Boolean): String {
    composer.O(groupKey)
    // The lookup runs on resourceComposer between the composer call that takes groupKey and the
    // one that takes flag.
    val resolvedString = StringResources_androidKt.a(stringResId, resourceComposer)
    composer.X(flag)
    return resolvedString
}

fun appendKeyTemplateId(template: KeyTemplate, builder: StringBuilder): String {
    return builder.append(template.F()).toString()
}

fun appendClassName(cls: Class<*>, prefix: String): String {
    // Class.toString adds "class " or "interface ", so the prefix "x " with String::class.java
    // gives "x class java.lang.String".
    return prefix + cls
}

fun appendObject(obj: Any?, prefix: String): String {
    return (prefix + obj).toString()
}

fun concatWithInts(prefix: String, value: String, start: Int, end: Int): String {
    return prefix + start + value + end
}

fun concatThree(one: String, two: String, three: String): String {
    return one + two + three
}

fun appendStringThenChar(builder: StringBuilder, base: String, suffix: Char): String {
    return builder.append(base).append(suffix).toString()
}

fun appendBooleanThenChar(builder: StringBuilder, flag: Boolean, suffix: Char): String {
    return builder.append(flag).append(suffix).toString()
}

fun newBuilderWith(initial: String): StringBuilder {
    return StringBuilder().append(initial)
}

fun builderWith(base: String, suffix: String): StringBuilder {
    return StringBuilder(base).append(suffix)
}

fun createMutableProperty(ownerClass: Class<*>, propertyName: String, signature: String, flags: Int, reflectionFactory: ReflectionFactory): KMutableProperty1<*, *> {
    // The reference is built from the owner class, name, JVM signature and flags, then handed to
    // the factory, which returns the KMutableProperty1.
    return reflectionFactory.f(MutablePropertyReference1Impl(ownerClass, propertyName, signature, flags))
}

fun validateKeyCodes(key1: Int, key2: Int, key3: Int, key4: Int, key5: Int) {
    // Each code goes through Key_androidKt.a in turn, and the results are discarded.
    Key_androidKt.a(key1)
    Key_androidKt.a(key2)
    Key_androidKt.a(key3)
    Key_androidKt.a(key4)
    Key_androidKt.a(key5)
}

fun invokeAndSetFlags(flagB: Int, lambda: Function2<ComposerImpl, Int, Any?>, composer: ComposerImpl, flagA: Boolean, flagC: Boolean) {
    // The lambda runs first with flagB as its Int argument. composer.X is then called with flagA
    // and afterwards with flagC.
    lambda.invoke(composer, flagB)
    composer.X(flagA)
    composer.X(flagC)
}

fun appendColorThenString(colorValue: Long, action: String, builder: StringBuilder) {
    // Color.h renders colorValue as text, which is appended before action. The builder is changed
    // and nothing is returned.
    builder.append(Color.h(colorValue)).append(action)
}
