/*
 * Four fixed day ranges; the constant names are lowercase, so their name strings are lowercase
 * too.
 */
package com.daltedex.stepup.stepmodel

enum class DayType {
    today, yesterday, last7days, month
}
