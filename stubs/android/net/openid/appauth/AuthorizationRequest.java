// Stand-in for AppAuth's AuthorizationRequest: a sign-in request, built as the app builds it; it
// travels to the stand-in sign-in page (AuthorizationManagementActivity) as JSON.
package net.openid.appauth;

import android.net.Uri;
import java.util.UUID;
import org.json.JSONException;
import org.json.JSONObject;

public class AuthorizationRequest {
  public final AuthorizationServiceConfiguration configuration;
  public final String clientId;
  public final String responseType;
  public final Uri redirectUri;
  public final String scope;
  public final String loginHint;
  public final String state;

  private AuthorizationRequest(AuthorizationServiceConfiguration configuration, String clientId, String responseType,
      Uri redirectUri, String scope, String loginHint, String state) {
    this.configuration = configuration;
    this.clientId = clientId;
    this.responseType = responseType;
    this.redirectUri = redirectUri;
    this.scope = scope;
    this.loginHint = loginHint;
    this.state = state;
  }

  public String jsonSerializeString() {
    try {
      // A flat layout, unlike AppAuth's JSON, which nests the configuration object.
      return new JSONObject().put("authorizationEndpoint", configuration.authorizationEndpoint.toString())
          .put("tokenEndpoint", configuration.tokenEndpoint.toString()).put("clientId", clientId)
          .put("responseType", responseType).put("redirectUri", redirectUri.toString()).putOpt("scope", scope)
          .putOpt("loginHint", loginHint).put("state", state).toString();
    } catch (JSONException e) {
      throw new IllegalStateException(e);
    }
  }

  public static AuthorizationRequest jsonDeserialize(String json) throws JSONException {
    JSONObject o = new JSONObject(json);
    AuthorizationServiceConfiguration configuration = new AuthorizationServiceConfiguration(
        Uri.parse(o.getString("authorizationEndpoint")), Uri.parse(o.getString("tokenEndpoint")));
    return new AuthorizationRequest(configuration, o.getString("clientId"), o.getString("responseType"),
        Uri.parse(o.getString("redirectUri")), o.optString("scope", null), o.optString("loginHint", null), o.getString("state"));
  }

  public static final class Builder {
    private final AuthorizationServiceConfiguration configuration;
    private final String clientId;
    private final String responseType;
    private final Uri redirectUri;
    private String scope;
    private String loginHint;

    /**
     * No null checks here, while AppAuth's builder rejects a missing configuration, client id,
     * response type or redirect URI.
     */
    public Builder(AuthorizationServiceConfiguration configuration, String clientId, String responseType, Uri redirectUri) {
      this.configuration = configuration;
      this.clientId = clientId;
      this.responseType = responseType;
      this.redirectUri = redirectUri;
    }

    public Builder setScope(String scope) {
      this.scope = scope;
      return this;
    }

    public Builder setLoginHint(String loginHint) {
      this.loginHint = loginHint;
      return this;
    }

    public AuthorizationRequest build() {
      // The state is a random UUID here, while AppAuth's builder makes a random base64 state plus
      // a PKCE code verifier and nonce.
      return new AuthorizationRequest(configuration, clientId, responseType, redirectUri, scope, loginHint, UUID.randomUUID().toString());
    }
  }
}
