// Stand-in for Play Billing's QueryProductDetailsParams: the products to look up.
package com.android.billingclient.api;

import java.util.List;

public final class QueryProductDetailsParams {
  public static Builder newBuilder() { return new Builder(); }

  public static final class Builder {
    /**
     * Ignored: the stub client finds no products for any list.
     */
    public Builder setProductList(List<Product> productList) { return this; }

    public QueryProductDetailsParams build() { return new QueryProductDetailsParams(); }
  }

  public static final class Product {
    public static Builder newBuilder() { return new Builder(); }

    public static final class Builder {
      public Builder setProductId(String productId) { return this; }

      public Builder setProductType(String productType) { return this; }

      public Product build() { return new Product(); }
    }
  }
}
