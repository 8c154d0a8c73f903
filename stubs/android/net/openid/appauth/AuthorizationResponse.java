// Stand-in for AppAuth's AuthorizationResponse: the result of a sign-in on the stand-in sign-in
// page (AuthorizationManagementActivity), handed back in the result intent: the request and the
// authorization code issued for the signed-in account.
package net.openid.appauth;

import android.content.Intent;
import org.json.JSONException;
import org.json.JSONObject;

public class AuthorizationResponse {
  public static final String EXTRA_RESPONSE = "net.openid.appauth.AuthorizationResponse";

  public final AuthorizationRequest request;
  public final String state;
  public final String authorizationCode;

  /**
   * AppAuth takes the state from the returned redirect, not from the request; this stub copies the
   * request's state.
   */
  AuthorizationResponse(AuthorizationRequest request, String authorizationCode) {
    this.request = request;
    this.state = request.state;
    this.authorizationCode = authorizationCode;
  }

  public Intent toIntent() {
    try {
      String json = new JSONObject().put("request", request.jsonSerializeString()).put("code", authorizationCode).toString();
      return new Intent().putExtra(EXTRA_RESPONSE, json);
    } catch (JSONException e) {
      throw new IllegalStateException(e);
    }
  }

  /** The response in a sign-in result intent, or null if it carries none. */
  public static AuthorizationResponse fromIntent(Intent dataIntent) {
    String json = dataIntent.getStringExtra(EXTRA_RESPONSE);
    if (json == null) return null;
    try {
      JSONObject o = new JSONObject(json);
      return new AuthorizationResponse(AuthorizationRequest.jsonDeserialize(o.getString("request")), o.getString("code"));
    } catch (JSONException e) {
      throw new IllegalArgumentException("not an authorization response", e);
    }
  }

  /**
   * AppAuth throws IllegalStateException when there is no authorization code and also sets the
   * grant type and code verifier; this stub does neither.
   */
  public TokenRequest createTokenExchangeRequest() {
    return new TokenRequest(request.configuration, request.clientId, request.redirectUri, authorizationCode);
  }
}
