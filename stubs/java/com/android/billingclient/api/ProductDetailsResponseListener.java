// Stand-in for the Play Billing library (no registry serves it): no store is reachable, so every
// query answers unpaid.
package com.android.billingclient.api;

import java.util.List;

/**
 * Callers implement either form; the result form hands its list to the list form unless it is
 * overridden.
 */
public interface ProductDetailsResponseListener {
    default void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> productDetailsList) {
    }

    default void onProductDetailsResponse(BillingResult billingResult, QueryProductDetailsResult result) {
        onProductDetailsResponse(billingResult, result.getProductDetailsList());
    }
}
