// Stand-in for Play Billing's Purchase: a purchase receipt (JSON) and its signature; only tests make one.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Purchase {
  public @interface PurchaseState {
    int PURCHASED = 1;
    int PENDING = 2;
  }

  private final String originalJson;
  private final String signature;
  private final JSONObject json;

  public Purchase(String jsonPurchaseInfo, String signature) throws JSONException {
    this.originalJson = jsonPurchaseInfo;
    this.signature = signature;
    this.json = new JSONObject(jsonPurchaseInfo);
  }

  public String getOriginalJson() { return originalJson; }

  public String getSignature() { return signature; }

  public String getOrderId() { return json.has("orderId") ? json.optString("orderId") : null; }

  public String getPurchaseToken() { return json.optString("purchaseToken"); }

  public boolean isAcknowledged() { return json.optBoolean("acknowledged", true); }

  /** The receipt's purchaseState 0 is a completed purchase; any other is pending. */
  public int getPurchaseState() {
    return json.optInt("purchaseState", 0) == 0 ? PurchaseState.PURCHASED : PurchaseState.PENDING;
  }

  /** The receipt's "productIds", or its single "productId". */
  public List<String> getProducts() {
    List<String> products = new ArrayList<>();
    JSONArray ids = json.optJSONArray("productIds");
    if (ids != null) {
      for (int i = 0; i < ids.length(); i++) products.add(ids.optString(i));
    } else if (json.has("productId")) {
      products.add(json.optString("productId"));
    }
    return products;
  }
}
