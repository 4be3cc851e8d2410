/*
 * Declares an empty class with no members or constants.
 */
package com.daltedex.stepup.database.pref

class PreferenceConstants
