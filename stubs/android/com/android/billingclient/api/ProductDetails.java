// Stand-in for Play Billing's ProductDetails: the members the app reads; the stand-in client finds no products, so none is ever made.
package com.android.billingclient.api;

import java.util.List;

/**
 * Every getter here gives null, or 0 for the price in micros, unlike Play Billing, which returns
 * the product's own values.
 */
public final class ProductDetails {
  private ProductDetails() {}

  public String getProductId() { return null; }

  public List<SubscriptionOfferDetails> getSubscriptionOfferDetails() { return null; }

  public OneTimePurchaseOfferDetails getOneTimePurchaseOfferDetails() { return null; }

  public static final class SubscriptionOfferDetails {
    private SubscriptionOfferDetails() {}

    public String getOfferToken() { return null; }

    public PricingPhases getPricingPhases() { return null; }
  }

  public static final class PricingPhases {
    private PricingPhases() {}

    public List<PricingPhase> getPricingPhaseList() { return null; }
  }

  public static final class PricingPhase {
    private PricingPhase() {}

    public String getFormattedPrice() { return null; }

    public long getPriceAmountMicros() { return 0; }

    public String getPriceCurrencyCode() { return null; }
  }

  public static final class OneTimePurchaseOfferDetails {
    private OneTimePurchaseOfferDetails() {}

    public String getFormattedPrice() { return null; }
  }
}
