// Stand-in for Play Billing's BillingClient: no Play Store here, so it connects with no products, finds no purchases and starts no purchase flow.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BillingClient {
  public @interface BillingResponseCode {
    int OK = 0;
    int USER_CANCELED = 1;
    int BILLING_UNAVAILABLE = 3;
    int ITEM_NOT_OWNED = 8;
  }

  private static final List<Purchase> purchasesForTest = new ArrayList<>();
  private final Handler main = new Handler(Looper.getMainLooper());

  private BillingClient() {}

  /** Test hook, called by tests only: the purchases queryPurchasesAsync reports as owned. */
  public static void setPurchasesForTest(List<Purchase> purchases) {
    purchasesForTest.clear();
    purchasesForTest.addAll(purchases);
  }

  public static Builder newBuilder(Context context) {
    return new Builder();
  }

  public static final class Builder {
    public Builder enablePendingPurchases() { return this; }
    // no purchase is ever reported, so the listener is never called
    public Builder setListener(PurchasesUpdatedListener listener) { return this; }
    public BillingClient build() { return new BillingClient(); }
  }

  public void startConnection(BillingClientStateListener listener) {
    main.post(() -> listener.onBillingSetupFinished(result(BillingResponseCode.OK)));
  }

  public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
    main.post(() -> listener.onProductDetailsResponse(result(BillingResponseCode.OK), Collections.emptyList()));
  }

  /**
   * The product type is ignored: every test purchase is reported, whatever type the params name.
   */
  public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener listener) {
    List<Purchase> owned = new ArrayList<>(purchasesForTest);
    main.post(() -> listener.onQueryPurchasesResponse(result(BillingResponseCode.OK), owned));
  }

  public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
    return result(BillingResponseCode.BILLING_UNAVAILABLE);
  }

  public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
    // OK for a token in the test list, ITEM_NOT_OWNED otherwise; nothing is recorded, so later
    // queries report the purchase unchanged.
    BillingResult r = result(owned(params.getPurchaseToken()));
    main.post(() -> listener.onAcknowledgePurchaseResponse(r));
  }

  public void consumeAsync(ConsumeParams params, ConsumeResponseListener listener) {
    // Consuming leaves the test list as it is, so the purchase is still owned afterwards.
    BillingResult r = result(owned(params.getPurchaseToken()));
    main.post(() -> listener.onConsumeResponse(r, params.getPurchaseToken()));
  }

  private static int owned(String purchaseToken) {
    for (Purchase p : purchasesForTest) {
      if (p.getPurchaseToken().equals(purchaseToken)) return BillingResponseCode.OK;
    }
    return BillingResponseCode.ITEM_NOT_OWNED;
  }

  private static BillingResult result(int responseCode) {
    return BillingResult.newBuilder().setResponseCode(responseCode).build();
  }
}
