/*
 * Handles the billing library's reply to a purchase acknowledgement. On response code 0 it logs
 * the purchase's own product id followed directly by basePlanId, then records the entitlement with
 * flag passed unchanged. On any other code it only logs the captured product id with a description
 * of the code.
 */
package unnamed;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.daltedex.stepup.activities.logs.LoggingTag;
import com.daltedex.stepup.billing.BillingExtensionsKt;
import com.daltedex.stepup.core.LoggingExtensionsKt;
import com.daltedex.stepup.utlities.InAppPurchaseManager;
import com.daltedex.stepup.utlities.InAppPurchaseManagerKt;

/**
 * The listener of a purchase's acknowledgement: subject is the purchase, detail its product id.
 */
public final class PurchaseAckHandler implements AcknowledgePurchaseResponseListener {
    public final Object subject;
    public final Object detail;
    public final boolean flag;

    public PurchaseAckHandler(Purchase purchase, boolean z, String str) {
        this.subject = purchase;
        this.flag = z;
        this.detail = str;
    }

    public void onAcknowledgePurchaseResponse(BillingResult result) {
        Purchase purchase = (Purchase) this.subject;
        String productId = (String) this.detail;
        InAppPurchaseManager inAppPurchaseManager = InAppPurchaseManager.INSTANCE;
        int responseCode = result.getResponseCode();
        // 0 is the billing library's OK code; any other code grants nothing here.
        if (responseCode == 0) {
            // The id is read from the purchase itself rather than from the captured detail, and
            // basePlanId is appended with no separator.
            LoggingExtensionsKt.logInfo(LoggingTag.IAP, "ack:productId:" + InAppPurchaseManagerKt.getProductId(purchase) + InAppPurchaseManager.basePlanId);
            InAppPurchaseManager manager = InAppPurchaseManager.INSTANCE;
            InAppPurchaseManager.setEntitlement(purchase, this.flag);
            return;
        }
        LoggingExtensionsKt.logInfo(LoggingTag.IAP, new StringBuilder(productId).append(" Ack failed: ").append(BillingExtensionsKt.describeResponseCode(responseCode)).toString());
    }
}
