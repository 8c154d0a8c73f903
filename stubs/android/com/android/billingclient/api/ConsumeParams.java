// Stand-in for Play Billing's ConsumeParams: the purchase token to consume.
package com.android.billingclient.api;

/**
 * Unlike Play Billing, build neither requires a token nor makes a new instance.
 */
public final class ConsumeParams {
  private String purchaseToken;

  public String getPurchaseToken() { return purchaseToken; }

  public static Builder newBuilder() { return new Builder(); }

  public static final class Builder {
    private final ConsumeParams params = new ConsumeParams();

    public Builder setPurchaseToken(String purchaseToken) {
      params.purchaseToken = purchaseToken;
      return this;
    }

    public ConsumeParams build() { return params; }
  }
}
