// TEST-ONLY part of the Play Billing stand-in: the state of the local store behind BillingClient.
// The app never calls the public methods here; a test calls them to offer a product and to end
// the open purchase flow as bought or cancelled. Without them billing answers unpaid.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class BillingTestHooks {
    private static final Map<String, SkuDetails> offered = new HashMap<>();
    private static final List<Purchase> owned = new ArrayList<>();
    private static BillingClient flowClient;
    private static SkuDetails flowProduct;

    private BillingTestHooks() {
    }

    /** Test-only: the store offers this in-app product at this price text. */
    public static synchronized void offerProduct(String sku, String price) {
        offered.put(sku, new SkuDetails(sku, BillingClient.SkuType.INAPP, price));
    }

    /**
     * Test-only: ends the open purchase flow. OK buys the product (a new, unacknowledged
     * purchase); any other code (USER_CANCELED, ...) ends it without a purchase. Returns false when
     * no flow is open.
     */
    public static boolean finishPurchaseFlow(int responseCode) {
        BillingClient client;
        Purchase purchase = null;
        synchronized (BillingTestHooks.class) {
            client = flowClient;
            if (client == null) {
                return false;
            }
            if (responseCode == BillingClient.BillingResponseCode.OK) {
                purchase = new Purchase(flowProduct.getSku(), UUID.randomUUID().toString(), Purchase.PurchaseState.PURCHASED, false);
                owned.add(purchase);
            }
            flowClient = null;
            flowProduct = null;
        }
        List<Purchase> purchases = null;
        if (purchase != null) {
            purchases = new ArrayList<>();
            purchases.add(purchase);
        }
        client.deliver(new BillingResult(responseCode, ""), purchases);
        return true;
    }

    /** Test-only: the purchases the store holds, as they stand now. */
    public static synchronized List<Purchase> ownedPurchases() {
        return new ArrayList<>(owned);
    }

    /** Test-only: forgets every product, purchase and open flow. */
    public static synchronized void reset() {
        offered.clear();
        owned.clear();
        flowClient = null;
        flowProduct = null;
    }

    static synchronized SkuDetails offered(String sku, String type) {
        SkuDetails details = offered.get(sku);
        return details != null && details.getType().equals(type) ? details : null;
    }

    static synchronized List<Purchase> owned(String type) {
        List<Purchase> result = new ArrayList<>();
        if (BillingClient.SkuType.INAPP.equals(type)) {
            result.addAll(owned);
        }
        return result;
    }

    static synchronized void openFlow(BillingClient client, SkuDetails product) {
        flowClient = client;
        flowProduct = product;
    }

    static synchronized boolean acknowledge(String purchaseToken) {
        for (int i = 0; i < owned.size(); i++) {
            Purchase purchase = owned.get(i);
            if (purchase.getPurchaseToken().equals(purchaseToken)) {
                owned.set(i, new Purchase(purchase.sku, purchaseToken, purchase.getPurchaseState(), true));
                return true;
            }
        }
        return false;
    }
}
