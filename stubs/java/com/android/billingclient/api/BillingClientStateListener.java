// Stand-in for the Play Billing library (no registry serves it): no store is reachable, so every
// query answers unpaid. Only test code may mark products as owned (BillingClient.ownedForTests).
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
