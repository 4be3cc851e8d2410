package unnamed;

import android.content.Context;
import android.content.Intent;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FcmBroadcastProcessor;
import com.daltedex.stepup.activities.logs.LoggingTag;
import com.daltedex.stepup.billing.BillingExtensionsKt;
import com.daltedex.stepup.core.LoggingExtensionsKt;
import com.daltedex.stepup.utlities.InAppPurchaseManager;
import com.daltedex.stepup.utlities.InAppPurchaseManagerKt;

/**
 * This class serves two unrelated callbacks. What subject and detail hold depends on which
 * constructor ran, and each callback casts them to its own types. If a callback runs on an
 * instance built by the other constructor, it throws ClassCastException.
 */
public final class PurchaseAckHandler implements Continuation, AcknowledgePurchaseResponseListener {
    public final Object subject;
    public final Object detail;
    public final boolean flag;

    public PurchaseAckHandler(Purchase purchase, boolean z, String str) {
        this.subject = purchase;
        this.flag = z;
        this.detail = str;
    }

    public PurchaseAckHandler(Context context, Intent intent, boolean z) {
        this.subject = context;
        this.detail = intent;
        this.flag = z;
    }

    public void onAcknowledgePurchaseResponse(BillingResult result) {
        Purchase purchase = (Purchase) this.subject;
        String productId = (String) this.detail;
        InAppPurchaseManager inAppPurchaseManager = InAppPurchaseManager.INSTANCE;
        int responseCode = result.a;
        // Response code 0 is the billing library's success code. Only then is the entitlement set,
        // with flag passed through unchanged.
        if (responseCode == 0) {
            LoggingExtensionsKt.logInfo(LoggingTag.IAP, "ack:productId:" + InAppPurchaseManagerKt.getProductId(purchase) + InAppPurchaseManager.basePlanId);
            InAppPurchaseManager manager = InAppPurchaseManager.INSTANCE;
            InAppPurchaseManager.setEntitlement(purchase, this.flag);
            return;
        }
        // On failure the entitlement is left alone and only a log line is written. The id in that
        // line is the constructor string, not one read from purchase.
        LoggingExtensionsKt.logInfo(LoggingTag.IAP, new StringBuilder(productId).append(" Ack failed: ").append(BillingExtensionsKt.describeResponseCode(responseCode)).toString());
    }

    @Override
    public Object then(Task task) {
        Context context = (Context) this.subject;
        Intent intent = (Intent) this.detail;
        // Any result other than 402 returns the same task unchanged. Only 402 leads to the further
        // call with the same context, intent and flag.
        if (((Integer) task.n()).intValue() != 402) {
            return task;
        }
        return FcmBroadcastProcessor.a(context, intent, this.flag).j(new DirectExecutor(0), new Validator(4));
    }
}
