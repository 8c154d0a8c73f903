// Stand-in for Play Billing's AcknowledgePurchaseParams: the purchase token to acknowledge.
package com.android.billingclient.api;

/**
 * Unlike Play Billing, build never requires a token and reuses one instance.
 */
public final class AcknowledgePurchaseParams {
  private String purchaseToken;

  public String getPurchaseToken() { return purchaseToken; }

  public static Builder newBuilder() { return new Builder(); }

  public static final class Builder {
    private final AcknowledgePurchaseParams params = new AcknowledgePurchaseParams();

    public Builder setPurchaseToken(String purchaseToken) {
      params.purchaseToken = purchaseToken;
      return this;
    }

    public AcknowledgePurchaseParams build() { return params; }
  }
}
