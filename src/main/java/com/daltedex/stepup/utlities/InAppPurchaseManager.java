/*
 * Wraps the Play Billing client in a process-wide singleton that connects when it is built,
 * restores past one-time purchases, caches details and prices for the 1, 3 and 5 coffee products,
 * launches purchase flows and grants or revokes premium. Once setup reports OK, the constructor
 * queries owned INAPP purchases and asks queryProductPrice for each coffee count; that method
 * fills productDetailsById and shared preferences. Purchase results arrive in onPurchasesUpdated
 * because the instance registers itself as the client's listener, and handlePurchases then
 * acknowledges the purchase, marks entitlement and logs analytics. The query and launch methods
 * return silently until the client reports ready, and failed setups or disconnects go through
 * retryBillingServiceConnection, which is bounded by tries and maxTries.
 */
package com.daltedex.stepup.utlities;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.google.common.collect.ImmutableList;
import com.daltedex.stepup.analytics.FirebaseAnalyticsHelper;
import com.daltedex.stepup.AppModule;
import com.daltedex.stepup.R;

import java.util.Map;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.PurchaseAckHandler;

public class InAppPurchaseManager implements PurchasesUpdatedListener {
    /**
     * Monitor used only by getInstance, so that concurrent first calls build a single instance.
     */
    private static final Object lock = new Object();
    public static InAppPurchaseManager INSTANCE;
    /**
     * Static, so each constructed instance replaces the client that the others use, and the static
     * setEntitlement path shares it.
     */
    public static BillingClient billingClient;

    /**
     * Holds the handler for the most recent acknowledgement request; each unacknowledged purchase
     * in handlePurchases overwrites it.
     */
    public static AcknowledgePurchaseResponseListener acknowledgePurchase;
    /** The base plan of the subscription whose purchase flow was started last, null for a product. */
    public static String basePlanId;
    /**
     * Analytics origin of the last flow started, logged with CoffeeIAPPurchased; it stays empty
     * until initiatePurchase or launchPurchaseFlow sets it.
     */
    public String source;
    public static final String SKU_PREMIUM_1_COFFEE = "usd5";
    public static final String SKU_PREMIUM_3_COFFEE = "usd15";
    public static final String SKU_PREMIUM_5_COFFEE = "usd25";

    private FirebaseAnalyticsHelper analyticsHelper;

    public Context appContext;
    /** Product details of the coffee products, by product id, as the store last answered. */
    private final Map<String, ProductDetails> productDetailsById = new ConcurrentHashMap<>();

    /**
     * Counts setup attempts made by the retry path. It starts at 1 and is raised in each retry
     * setup callback or on an exception, so with maxTries 3 new attempts stop once it reaches 4.
     */
    int tries = 1;
    int maxTries = 3;

    /**
     * Set true only by a successful setup in retryBillingServiceConnection; the constructor's own
     * successful setup leaves it false.
     */
    boolean isConnectionEstablished = false;


    /**
     * The outer null check skips the lock once the instance exists, and the inner check stops a
     * second thread that waited on the lock from building another. The context is used only by the
     * call that creates the instance; later calls ignore it.
     */
    public static InAppPurchaseManager getInstance(Context context) {
        if (INSTANCE == null) {
            synchronized (lock) {
                if(INSTANCE == null) {
                    INSTANCE = new InAppPurchaseManager(context);
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Starts no connection and leaves appContext, analyticsHelper and source null.
     */
    public InAppPurchaseManager() {}

    public InAppPurchaseManager(Context context) {
        appContext = context;
        source = "";

        analyticsHelper = FirebaseAnalyticsHelper.getAppEventsLogger(appContext);

        // Registering this as the listener routes every purchase result from the billing flow into
        // onPurchasesUpdated.
        billingClient = BillingClient.newBuilder(appContext)
                .setListener(this)
                .enablePendingPurchases()
                .build();

        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // Restoring purchases and loading prices need a ready client, so both run only on
                // OK; any other setup result goes to the retry path.
                if (billingResult.getResponseCode() ==  BillingClient.BillingResponseCode.OK)
                {
                    // The BillingClient is ready. You can query purchases here.
                    PurchasesResponseListener listener = new PurchasesResponseListener() {
                        public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases) {
                            // A non-null empty list means the store reports no owned one-time
                            // purchases, so premium is revoked. A null list leaves the premium
                            // state as it is.
                            if (purchases != null && purchases.size() > 0) {
                                // User has purchases, handle them
                                handlePurchases(appContext, purchases);
                            } else if (purchases != null) {
                                AppUtils.revokePremium(appContext);
                            }
                        }
                    };
                    // Only the INAPP type is queried, so subscriptions bought through
                    // launchPurchaseFlow are not restored here.
                    billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder()
                            .setProductType(BillingClient.ProductType.INAPP)
                            .build(), listener);

                    // Each answer adds one entry to productDetailsById; isPayWallReadyToShow stays
                    // false until all three have arrived.
                    queryProductPrice(appContext, 1);
                    queryProductPrice(appContext, 3);
                    queryProductPrice(appContext, 5);
                }
                else{
                    retryBillingServiceConnection();
                }

            }
            @Override
            public void onBillingServiceDisconnected() {
                retryBillingServiceConnection();
            }
        });
    }

    /**
     * OK with a purchase list goes to handlePurchases, a user cancel shows the cancel message, and
     * every other result is logged and shown as a generic error.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
            handlePurchases(appContext, purchases);
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            // Handle an error caused by a user canceling the purchase flow.
            Toast.makeText(appContext, appContext.getString(R.string.in_app_purchase_cancelled_message), Toast.LENGTH_SHORT).show();
        } else {
            // handleBillingError only writes to the log, so the toast below is the only thing the
            // user sees.
            handleBillingError(billingResult.getResponseCode());
            // Handle any other error codes.
            String errorMsg = "Purchase Error";
            Toast.makeText(appContext, errorMsg, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Ends the connection only when it is ready. Afterwards isReady is false, so the guarded
     * methods return without doing anything.
     */
    public void onDestroy() {
        // Close the BillingClient connection when we don't need it anymore
        if (billingClient != null && billingClient.isReady()) {
            billingClient.endConnection();
        }
    }

    /**
     * Maps the coffee count to a product id, logs the tap and remembers the source, then asks for
     * the product's details and launches the flow with the first entry returned. A non-OK answer
     * ends silently, with no flow and no error log.
     */
    public void initiatePurchase(@NonNull final Activity activity, final int nCoffees, String source) {
        if (!billingClient.isReady()) {
            return;
        }

        String productId = AppUtils.getInAppProductIDForNCoffees(nCoffees);

        analyticsHelper.logIAPEvent("CoffeeIAPTapped", nCoffees, source);

        this.source = source;

        QueryProductDetailsParams queryProductDetailsParams =
                QueryProductDetailsParams.newBuilder()
                        .setProductList(
                                ImmutableList.of(
                                        QueryProductDetailsParams.Product.newBuilder()
                                                .setProductId(productId)
                                                .setProductType(BillingClient.ProductType.INAPP)
                                                .build()))
                        .build();

        billingClient.queryProductDetailsAsync(
                queryProductDetailsParams,
                new ProductDetailsResponseListener() {
                    public void onProductDetailsResponse(BillingResult billingResult, @NonNull List<ProductDetails> productDetailsList) {
                        // check billingResult
                        // process returned productDetailsList
                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK){
                            ImmutableList productDetailsParamsList =
                                    ImmutableList.of(
                                            BillingFlowParams.ProductDetailsParams.newBuilder()
                                                    .setProductDetails(productDetailsList.get(0))
                                                    .build()
                                    );

                            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                    .setProductDetailsParamsList(productDetailsParamsList)
                                    .setIsOfferPersonalized(true)
                                    .build();

                            // Launch the billing flow
                            billingClient.launchBillingFlow(activity, billingFlowParams);
                        }
                    }
                }
        );

    }

    /**
     * Starts the store's purchase screen for productId: a one-time product when basePlanId is
     * null, otherwise the subscription offer of that base plan.
     */
    public void launchPurchaseFlow(@NonNull final Activity activity, String productId, String basePlanId, String source) {
        // Same guard as the other entry points: nothing is queried or logged while the client is
        // not ready.
        if (!billingClient.isReady()) {
            return;
        }
        this.source = source;
        // Stored before the query, so the static field reflects the last flow requested even if
        // the query later fails.
        InAppPurchaseManager.basePlanId = basePlanId;
        // For example, a null base plan queries the id as an INAPP product, while ("p", "monthly")
        // queries it as a SUBS product.
        String productType = basePlanId == null ? BillingClient.ProductType.INAPP : BillingClient.ProductType.SUBS;
        QueryProductDetailsParams queryProductDetailsParams =
                QueryProductDetailsParams.newBuilder()
                        .setProductList(
                                ImmutableList.of(
                                        QueryProductDetailsParams.Product.newBuilder()
                                                .setProductId(productId)
                                                .setProductType(productType)
                                                .build()))
                        .build();

        billingClient.queryProductDetailsAsync(
                queryProductDetailsParams,
                new ProductDetailsResponseListener() {
                    // The basePlanId read in this callback is the captured method parameter, which
                    // shadows the static field.
                    public void onProductDetailsResponse(BillingResult billingResult, @NonNull List<ProductDetails> productDetailsList) {
                        // An error code or an empty list is logged and ends the flow; no billing
                        // screen opens.
                        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK || productDetailsList.isEmpty()) {
                            handleBillingError(billingResult.getResponseCode());
                            return;
                        }
                        ProductDetails productDetails = productDetailsList.get(0);
                        BillingFlowParams.ProductDetailsParams.Builder params =
                                BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(productDetails);
                        // Uses the offer token of the first offer whose base plan matches. If no
                        // offer matches, or the product has no subscription offers, no token is
                        // set.
                        if (basePlanId != null && productDetails.getSubscriptionOfferDetails() != null) {
                            for (ProductDetails.SubscriptionOfferDetails offer : productDetails.getSubscriptionOfferDetails()) {
                                if (basePlanId.equals(offer.getBasePlanId())) {
                                    params.setOfferToken(offer.getOfferToken());
                                    break;
                                }
                            }
                        }
                        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                .setProductDetailsParamsList(ImmutableList.of(params.build()))
                                .build();
                        billingClient.launchBillingFlow(activity, billingFlowParams);
                    }
                }
        );
    }

    /**
     * Called with the startup purchase query and with purchase updates. Only purchases in the
     * PURCHASED state are processed; pending ones are skipped. Unacknowledged purchases are
     * acknowledged, announced, granted premium and logged, and then every product of each
     * processed purchase is marked as bought.
     */
    public void handlePurchases(Context context, List<Purchase> purchases) {
        for (Purchase purchase : purchases) {
            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                if (!purchase.isAcknowledged()) {
                    AcknowledgePurchaseParams acknowledgePurchaseParams =
                            AcknowledgePurchaseParams.newBuilder()
                                    .setPurchaseToken(purchase.getPurchaseToken())
                                    .build();
                    // Acknowledgement is asynchronous, and the success toast and premium grant
                    // below do not wait for its result.
                    acknowledgePurchase = new PurchaseAckHandler(purchase, true, InAppPurchaseManagerKt.getProductId(purchase));
                    billingClient.acknowledgePurchase(acknowledgePurchaseParams, acknowledgePurchase);
                    Toast.makeText(appContext, appContext.getString(R.string.in_app_purchase_success_message), Toast.LENGTH_SHORT).show();
                    AppUtils.markUserPremium(context);
                    List<String> skuList = purchase.getProducts();

                    // Only the first product of the purchase is logged
                    String inAppProductId = skuList.size() > 0 ? skuList.get(0) : "";
                    // A purchase with no products passes the empty id here.
                    int nCoffees = AppUtils.getNCoffeesFromInAppProductID(inAppProductId);
                    analyticsHelper.logIAPEvent("CoffeeIAPPurchased", nCoffees, source);
                }
                // Grant entitlement to the user on item purchase
                for (String skuId : purchase.getProducts()) {
                    AppUtils.markProductPurchasedByProdId(context, skuId);
                }

                // Mainly affects already acknowledged purchases, such as those found by the
                // startup query, whose branch above is skipped; they regain the premium flag and
                // show the restored message.
                if (!AppUtils.isUserPremium(context)) {
                    AppUtils.markUserPremium(context);
                    // A restored purchase also lets the user know they are premium now
                    Toast.makeText(appContext, appContext.getString(R.string.in_app_purchase_restored_message), Toast.LENGTH_SHORT).show();
                }

            }
        }
    }

    /** Grants premium and the purchase's products once the store has the purchase acknowledged, or takes premium back. */
    public static void setEntitlement(Purchase purchase, boolean entitled) {
        // Static, so it takes the context from AppModule instead of an instance. Revoking clears
        // premium only and leaves the per-product marks as they are.
        Context context = AppModule.getApplicationContext();
        if (!entitled) {
            AppUtils.revokePremium(context);
            return;
        }
        for (String skuId : purchase.getProducts()) {
            AppUtils.markProductPurchasedByProdId(context, skuId);
        }
        AppUtils.markUserPremium(context);
    }

    /**
     * Fetches one coffee product's details, caches them by product id and stores the store's
     * formatted price under the preference key for that coffee count. A non-OK answer changes
     * nothing.
     */
    public void queryProductPrice(@NonNull final Context context, int nCoffees) {
        if (!billingClient.isReady()) {
            return;
        }

        String productId = AppUtils.getInAppProductIDForNCoffees(nCoffees);
        String priceKey = AppUtils.getSharedPrefPriceKeyForIAP(nCoffees);

        QueryProductDetailsParams queryProductDetailsParams =
                QueryProductDetailsParams.newBuilder()
                        .setProductList(
                                ImmutableList.of(
                                        QueryProductDetailsParams.Product.newBuilder()
                                                .setProductId(productId)
                                                .setProductType(BillingClient.ProductType.INAPP)
                                                .build()))
                        .build();

        billingClient.queryProductDetailsAsync(
                queryProductDetailsParams,
                new ProductDetailsResponseListener() {
                    public void onProductDetailsResponse(BillingResult billingResult, @NonNull List<ProductDetails> productDetailsList) {
                        // check billingResult
                        // process returned productDetailsList
                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                            ProductDetails productDetails = productDetailsList.get(0);
                            // Keyed by product id, so repeated queries overwrite entries and the
                            // map never grows beyond the distinct ids queried.
                            productDetailsById.put(productId, productDetails);
                            ProductDetails.OneTimePurchaseOfferDetails oneTimePurchaseOfferDetails =
                                    productDetails.getOneTimePurchaseOfferDetails();
                            // A product without one-time offer details throws here, after its
                            // details are already cached but before a price is stored.
                            Objects.requireNonNull(oneTimePurchaseOfferDetails);
                            String price = oneTimePurchaseOfferDetails.getFormattedPrice();

                            SharedPreferencesWrapper.getInstance(context).putString(priceKey, price);
                        }
                    }
                }
        );
    }

    public boolean isPayWallReadyToShow() {
        // Three cached entries means all three coffee queries have answered OK since the instance
        // was built.
        return billingClient != null && billingClient.isReady() && productDetailsById.size() == 3;
    }

    /**
     * Re-queries all three coffee products; it does nothing while the client is not ready.
     */
    public void refreshProductDetails() {
        queryProductPrice(appContext, 1);
        queryProductPrice(appContext, 3);
        queryProductPrice(appContext, 5);
    }

    /**
     * Maps a billing response code to a message and only logs it, with no UI; unlisted codes,
     * including OK, get the unknown-error text.
     */
    public void handleBillingError(int billingResponseCode) {
        String msg = null;
        switch (billingResponseCode) {
            case BillingClient.BillingResponseCode.SERVICE_TIMEOUT:
                msg = "Billing service timed out. Please try again later.";
                break;
            case BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED:
                msg = "This feature is not supported on your device.";
                break;
            case BillingClient.BillingResponseCode.SERVICE_DISCONNECTED:
                msg = "Billing service has been disconnected. Please try again later.";
                break;
            case BillingClient.BillingResponseCode.USER_CANCELED:
                msg = "The purchase has been canceled.";
                break;
            case BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE:
            case BillingClient.BillingResponseCode.BILLING_UNAVAILABLE:
                msg = "Billing service is currently unavailable. Please try again later.";
                break;
            case BillingClient.BillingResponseCode.ITEM_UNAVAILABLE:
                msg = "This item is not available for purchase.";
                break;
            case BillingClient.BillingResponseCode.DEVELOPER_ERROR:
                msg = "An error occurred while processing the request. Please try again later.";
                break;
            case BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED:
                msg = "You already own this item.";
                break;
            case BillingClient.BillingResponseCode.ITEM_NOT_OWNED:
                msg = "You do not own this item.";
                break;
            default:
                msg = "An unknown error occurred.";
                break;
        }
        // Log the error message
        Log.e("BillingError", msg);
    }

    /**
     * Each call while tries is at most maxTries starts a new connection attempt on a separate
     * thread. Trace: attempts raise tries from 1 to 2 and then to 3, and the attempt that reaches
     * 3 logs its failure code. A failed setup here does not retry again; only a later disconnect
     * calls back in.
     */
    public void retryBillingServiceConnection() {
        if(tries <= maxTries) {

            new Thread(new Runnable() {
                @Override
                public void run() {

                    try {
                        billingClient.startConnection(new BillingClientStateListener() {
                            @Override
                            public void onBillingServiceDisconnected() {
                                retryBillingServiceConnection();
                            }

                            @Override
                            public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
                                tries++;
                                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                                    // the BillingClient is ready to make requests
                                    isConnectionEstablished = true;
                                } else if (tries == maxTries) {
                                    // the billing client failed to connect
                                    handleBillingError(billingResult.getResponseCode());
                                }
                            }
                        });
                    } catch (Exception e) {
                        tries++;
                        Log.e("BillingError", "An exception occurred during billing service connection: ", e);
                    }
                }
            }).start();
        } else if(!isConnectionEstablished){
            handleBillingError(BillingClient.BillingResponseCode.SERVICE_DISCONNECTED);
        }
    }
}
