/*
 * Carries a single mutable coffees count as an Int, with no range check.
 */
package com.daltedex.stepup.stepmodel

class PostIAPInformation(
    var coffees: Int
)
