// Stand-in for AppAuth's AuthorizationResponse: the result of a sign-in in the browser; none arrives here.
package net.openid.appauth;

import android.content.Intent;

public class AuthorizationResponse {
  private AuthorizationResponse() {}

  public static AuthorizationResponse fromIntent(Intent dataIntent) { return null; }

  public TokenRequest createTokenExchangeRequest() { return new TokenRequest(); }
}
