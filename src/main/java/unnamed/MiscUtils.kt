/*
 * Small stateless helpers for hash combining, integer arithmetic, building a Bundle, substrings
 * and string concatenation, plus one that rethrows from a failed Result. No helper depends on
 * another, and none keeps state between calls.
 */
package unnamed

import android.os.Bundle
import java.util.ArrayList
import java.util.LinkedHashMap
import kotlin.jvm.internal.Ref

internal object MiscUtils {
    fun concatStrings(str1: String, str2: String) = str1 + str2

    /**
     * Folds this value into a running hash as (prev + hashCode) * multiplier, and overflow wraps
     * silently.
     */
    fun Float.hashFloat(prev: Int, multiplier: Int): Int {
        return (prev + this.hashCode()) * multiplier
    }

    /**
     * Uses integer division after multiplying, so 7.scaleThenDivide(3, 2, 1) gives 21 / 2 + 1 =
     * 11. A zero divisor throws ArithmeticException.
     */
    fun Int.scaleThenDivide(multiplier: Int, divisor: Int, addend: Int): Int {
        return this * multiplier / divisor + addend
    }

    /**
     * An Int's hashCode is the Int itself, so 5.hashInt(0, 31) gives 155.
     */
    fun Int.hashInt(prev: Int, multiplier: Int): Int {
        return (prev + this.hashCode()) * multiplier
    }

    /**
     * Dividing first truncates before scaling, so 7.divideThenScale(2, 3, 1) gives 3 * 3 + 1 = 10,
     * not 11 as in scaleThenDivide.
     */
    fun Int.divideThenScale(divisor: Int, multiplier: Int, addend: Int): Int {
        return this / divisor * multiplier + addend
    }

    fun String.hashString(prev: Int, multiplier: Int): Int {
        return (prev + this.hashCode()) * multiplier
    }

    fun ArrayList<*>.hashList(prev: Int, multiplier: Int): Int {
        return (prev + this.hashCode()) * multiplier
    }

    fun bundleOfString(key: String, value: String): Bundle {
        return Bundle().apply {
            putString(key, value)
        }
    }

    /**
     * Drops startIndex characters from the front and trim from the end, so
     * "abcdef".substringTrimEnd(2, 1) gives "bcd". It throws when the end index comes out below
     * startIndex.
     */
    fun String.substringTrimEnd(trim: Int, startIndex: Int): String {
        return substring(startIndex, this.length - trim)
    }

    /**
     * The string argument comes first, so 5.concatIntAndString("n=") gives "n=5".
     */
    fun Int.concatIntAndString(arg: String): String {
        return StringBuilder(arg).append(this).toString()
    }

    fun Int.concatIntAndTwoStrings(prefix: String, suffix: String): String {
        return StringBuilder(prefix).append(this).append(suffix).toString()
    }

    /**
     * Appends into the caller's builder, so sb keeps the added text after the call.
     */
    fun Int.appendIntStringAndGet(middle: String, sb: StringBuilder): String {
        return sb.append(this).append(middle).toString()
    }

    fun Long.concatLongAndString(arg: String): String {
        return StringBuilder(arg).append(this).toString()
    }

    /**
     * A null receiver is appended as the text "null".
     */
    fun Any?.concatObjectAndString(arg: String): String {
        return StringBuilder(arg).append(this).toString()
    }

    fun String.joinTwo(str1: String): String {
        return StringBuilder(this).append(str1).toString()
    }

    fun String.joinThree(str1: String, str2: String): String {
        return StringBuilder(this).append(str1).append(str2).toString()
    }

    fun String.joinFour(str1: String, str2: String, str3: String): String {
        return StringBuilder(this).append(str1).append(str2).append(str3).toString()
    }

    fun String.joinFive(str1: String, str2: String, str3: String, str4: String): String {
        return StringBuilder(this).append(str1).append(str2).append(str3).append(str4).toString()
    }

    /**
     * These builder helpers mutate the receiver before returning its full contents.
     */
    fun StringBuilder.appendTwoAndGet(arg1: String, arg2: String): String {
        return this.append(arg1).append(arg2).toString()
    }

    fun StringBuilder.appendThreeAndGet(arg1: String, arg2: String, arg3: String): String {
        return this.append(arg1).append(arg2).append(arg3).toString()
    }

    fun StringBuilder.appendBooleanAndGet(value: Boolean, ending: String): String {
        return this.append(value).append(ending).toString()
    }

    /**
     * Appends value after third, not in parameter order, so ("a", "b", 5, "c", "d") builds
     * "abc5d".
     */
    fun buildMixedNumbers(first: String, second: String, value: Int, third: String, fourth: String): StringBuilder {
        return StringBuilder(first).append(second).append(third).append(value).append(fourth)
    }

    fun buildIntPair(first: Int, second: Int, prefix: String, middle: String, suffix: String): StringBuilder {
        return StringBuilder(prefix).append(first).append(middle).append(second).append(suffix)
    }

    fun buildStringIntString(value: Int, start: String, end: String): StringBuilder {
        return StringBuilder(start).append(value).append(end)
    }

    fun buildThreeStrings(prefix: String, middle: String, suffix: String): StringBuilder {
        return StringBuilder(prefix).append(middle).append(suffix)
    }

    fun buildFiveStrings(str1: String, str2: String, str3: String, str4: String, str5: String): StringBuilder {
        return StringBuilder(str1).append(str2).append(str3).append(str4).append(str5)
    }

    /**
     * Returns nothing, and the result is only the builder's new contents.
     */
    fun StringBuilder.appendMixedBooleans(first: Boolean, middle: String, second: Boolean, end: String) {
        append(first)
        append(middle)
        append(second)
        append(end)
    }

    fun StringBuilder.appendFourStrings(str1: String, str2: String, str3: String, str4: String) {
        append(str1)
        append(str2)
        append(str3)
        append(str4)
    }

    /**
     * Reaches into Kotlin internals to wrap the receiver as a Result and throw if it is a failure.
     * Otherwise it returns a new ObjectRef whose element is unset.
     */
    @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
    fun Any?.newObjectRef(): Ref.ObjectRef<Any> {
        // Rethrows the exception if the value is a failed Result
        Result<Any?>(this).throwOnFailure()
        return Ref.ObjectRef()
    }
}
