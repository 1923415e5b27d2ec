// Stand-in for Play Billing's purchase (see BillingClient).
package com.android.billingclient.api;

public final class Purchase {
    private final String packageName;
    private final String sku;
    private final String orderId;
    private final String purchaseToken;
    private final AccountIdentifiers accountIdentifiers;

    Purchase(String packageName, String sku, String orderId, String purchaseToken, AccountIdentifiers accountIdentifiers) {
        this.packageName = packageName;
        this.sku = sku;
        this.orderId = orderId;
        this.purchaseToken = purchaseToken;
        this.accountIdentifiers = accountIdentifiers;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getSku() {
        return sku;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    /**
     * Never null here, even with no account id set. The real Purchase gives null then.
     */
    public AccountIdentifiers getAccountIdentifiers() {
        return accountIdentifiers;
    }
}
