// Stand-in for Play Billing's BillingResult: a response code.
package com.android.billingclient.api;

/**
 * Unlike Play Billing, build returns one shared instance that later setters change.
 */
public final class BillingResult {
  private int responseCode;

  public int getResponseCode() { return responseCode; }

  public static Builder newBuilder() { return new Builder(); }

  public static final class Builder {
    private final BillingResult result = new BillingResult();

    public Builder setResponseCode(int responseCode) {
      result.responseCode = responseCode;
      return this;
    }

    public BillingResult build() { return result; }
  }
}
