/*
 * Plain holder of a date-time string and a count of coffees.
 */
package com.daltedex.stepup.stepmodel

class GetIAPInformation(val dateTime : String, val coffees : Int)
