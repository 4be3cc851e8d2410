// Stand-in for the Play Billing library (no registry serves it): no store is reachable, so every
// query answers unpaid.
package com.android.billingclient.api;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult billingResult, java.util.List<Purchase> purchases);
}
