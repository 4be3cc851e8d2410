/*
 * Pairs a possibly null Bitmap with a read-only isDiskCached flag.
 */
package com.daltedex.stepup.stepmodel

import android.graphics.Bitmap

class ImageResponse(val bitmap: Bitmap?, val isDiskCached: Boolean) {

}
