/*
 * Stand-in for Google Play Billing 3.x (not served by a reachable registry). Products exist only
 * once addProduct has handed them over (the Play Console's part). A purchase flow answers
 * USER_CANCELED (unpaid) unless a test's own call to setPaid(true) has set it paid; paid, it
 * reports OK with a purchase of the flow's product. consumeAsync is OK once for a token it issued.
 * Listeners are called on the caller's thread.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public final class BillingClient {
    public static final class BillingResponseCode {
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int ITEM_NOT_OWNED = 8;
    }

    public static final class SkuType {
        public static final String INAPP = "inapp";
    }

    private static final Map<String, SkuDetails> PRODUCTS = new ConcurrentHashMap<>();
    private static final Set<String> UNCONSUMED_TOKENS = ConcurrentHashMap.newKeySet();
    private static final AtomicInteger ORDER_COUNT = new AtomicInteger();
    private static volatile boolean paid;

    /** The Play Console's part: makes a product known to Play. */
    public static void addProduct(String sku, String title, long priceAmountMicros, String priceCurrencyCode) {
        PRODUCTS.put(sku, new SkuDetails(sku, title, priceAmountMicros, priceCurrencyCode));
    }

    /** For tests only: whether the person pays in the purchase flow. */
    public static void setPaid(boolean isPaid) {
        paid = isPaid;
    }

    private final Context context;
    private final PurchasesUpdatedListener listener;
    private boolean ready;

    private BillingClient(Context context, PurchasesUpdatedListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public boolean isReady() {
        return ready;
    }

    public void startConnection(BillingClientStateListener stateListener) {
        // Always succeeds, and at once. onBillingServiceDisconnected is never called here, while
        // the real client may fail to connect or may disconnect later.
        ready = true;
        stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK));
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener responseListener) {
        List<SkuDetails> found = new ArrayList<>();
        for (String sku : params.getSkusList()) {
            SkuDetails details = PRODUCTS.get(sku);
            if (details != null) {
                found.add(details);
            }
        }
        responseListener.onSkuDetailsResponse(new BillingResult(BillingResponseCode.OK), found);
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!paid) {
            listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.USER_CANCELED), null);
        } else {
            String token = UUID.randomUUID().toString();
            UNCONSUMED_TOKENS.add(token);
            Purchase purchase = new Purchase(context.getPackageName(), params.skuDetails.getSku(),
                    "GPA." + ORDER_COUNT.incrementAndGet(), token,
                    new AccountIdentifiers(params.obfuscatedAccountId));
            List<Purchase> purchases = new ArrayList<>();
            purchases.add(purchase);
            listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.OK), purchases);
        }
        return new BillingResult(BillingResponseCode.OK);
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener responseListener) {
        boolean owned = UNCONSUMED_TOKENS.remove(params.getPurchaseToken());
        responseListener.onConsumeResponse(new BillingResult(owned ? BillingResponseCode.OK : BillingResponseCode.ITEM_NOT_OWNED),
                params.getPurchaseToken());
    }

    public static final class Builder {
        private final Context context;
        private PurchasesUpdatedListener listener;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Does nothing here. In Play Billing 3.x, build() throws unless this was called.
         */
        public Builder enablePendingPurchases() {
            return this;
        }

        /**
         * No checks here. The real build() throws without a listener or pending-purchase support.
         */
        public BillingClient build() {
            return new BillingClient(context, listener);
        }
    }
}
