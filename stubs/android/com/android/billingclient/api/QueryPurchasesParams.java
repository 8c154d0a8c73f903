// Stand-in for Play Billing's QueryPurchasesParams: the product type to list purchases of.
package com.android.billingclient.api;

public final class QueryPurchasesParams {
  public static Builder newBuilder() { return new Builder(); }

  public static final class Builder {
    /**
     * Ignored; queries report every test purchase.
     */
    public Builder setProductType(String productType) { return this; }

    public QueryPurchasesParams build() { return new QueryPurchasesParams(); }
  }
}
