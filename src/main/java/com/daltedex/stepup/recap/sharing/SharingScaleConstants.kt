/*
 * Declares an empty private class.
 */
package com.daltedex.stepup.recap.sharing

private class SharingScaleConstants
