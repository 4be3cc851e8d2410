/*
 * Declares an empty class with no members.
 */
package com.daltedex.stepup.base

class AlphaConstants {
}
