// Stand-in for AppAuth's TokenRequest: an authorization code to exchange for tokens.
package net.openid.appauth;

import android.net.Uri;

public class TokenRequest {
  public final AuthorizationServiceConfiguration configuration;
  public final String clientId;
  public final Uri redirectUri;
  public final String authorizationCode;

  /**
   * Unlike AppAuth's builder-made request, this stub has no grant type, scope or code verifier.
   */
  TokenRequest(AuthorizationServiceConfiguration configuration, String clientId, Uri redirectUri, String authorizationCode) {
    this.configuration = configuration;
    this.clientId = clientId;
    this.redirectUri = redirectUri;
    this.authorizationCode = authorizationCode;
  }
}
