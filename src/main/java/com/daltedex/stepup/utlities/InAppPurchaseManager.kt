/*
 * Returns the first product id from c. It reads the productIds array when that key exists and
 * otherwise the single productId key, and it returns null when neither gives a value.
 */
package com.daltedex.stepup.utlities

import com.android.billingclient.api.Purchase

fun Purchase.getProductId(): String? {
    val ids = mutableListOf<String>()
    if (c.has("productIds")) {
        val arr = c.optJSONArray("productIds")
        if (arr != null) {
            for (i in 0 until arr.length()) {
                ids.add(arr.optString(i))
            }
        }
    } else if (c.has("productId")) {
        ids.add(c.optString("productId"))
    }
    return ids.firstOrNull()
}
