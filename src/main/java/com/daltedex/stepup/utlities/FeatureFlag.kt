/*
 * Declares an empty class, marked @Keep so code shrinking retains it.
 */
package com.daltedex.stepup.utlities

import androidx.annotation.Keep

@Keep
class FeatureFlag
