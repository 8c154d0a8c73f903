// Stand-in for Play Billing's BillingFlowParams: what a purchase flow would sell.
package com.android.billingclient.api;

import java.util.List;

public final class BillingFlowParams {
  public static Builder newBuilder() { return new Builder(); }

  public static final class Builder {
    /**
     * Ignored: the stub client never launches a flow.
     */
    public Builder setProductDetailsParamsList(List<ProductDetailsParams> productDetailsParamsList) { return this; }

    public BillingFlowParams build() { return new BillingFlowParams(); }
  }

  public static final class ProductDetailsParams {
    public static Builder newBuilder() { return new Builder(); }

    public static final class Builder {
      public Builder setProductDetails(ProductDetails productDetails) { return this; }

      public Builder setOfferToken(String offerToken) { return this; }

      public ProductDetailsParams build() { return new ProductDetailsParams(); }
    }
  }
}
