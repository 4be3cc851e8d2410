/*
 * Turns a Play Billing response code into the name of its constant so log lines read as words. A
 * code outside the listed ones comes back with its number, so 42 gives "UNKNOWN(42)".
 */
package com.daltedex.stepup.billing

import com.android.billingclient.api.BillingClient.BillingResponseCode

/** The name of a billing response code, for the logs. */
fun describeResponseCode(responseCode: Int): String = when (responseCode) {
    // The branches are tried from top to bottom, and the first constant equal to the code supplies
    // the name.
    BillingResponseCode.SERVICE_TIMEOUT -> "SERVICE_TIMEOUT"
    BillingResponseCode.FEATURE_NOT_SUPPORTED -> "FEATURE_NOT_SUPPORTED"
    BillingResponseCode.SERVICE_DISCONNECTED -> "SERVICE_DISCONNECTED"
    BillingResponseCode.OK -> "OK"
    BillingResponseCode.USER_CANCELED -> "USER_CANCELED"
    BillingResponseCode.SERVICE_UNAVAILABLE -> "SERVICE_UNAVAILABLE"
    BillingResponseCode.BILLING_UNAVAILABLE -> "BILLING_UNAVAILABLE"
    BillingResponseCode.ITEM_UNAVAILABLE -> "ITEM_UNAVAILABLE"
    BillingResponseCode.DEVELOPER_ERROR -> "DEVELOPER_ERROR"
    BillingResponseCode.ERROR -> "ERROR"
    BillingResponseCode.ITEM_ALREADY_OWNED -> "ITEM_ALREADY_OWNED"
    BillingResponseCode.ITEM_NOT_OWNED -> "ITEM_NOT_OWNED"
    BillingResponseCode.NETWORK_ERROR -> "NETWORK_ERROR"
    else -> "UNKNOWN($responseCode)"
}
