/*
 * Declares an empty class with no members.
 */
package com.daltedex.stepup.utlities

class AppVersionHelper
