// Stand-in for AppAuth's AuthorizationService: no browser or identity provider here, so it gives no sign-in intent and every token request fails.
package net.openid.appauth;

import android.content.Context;
import android.content.Intent;

public class AuthorizationService {
  public AuthorizationService(Context context) {}

  public Intent getAuthorizationRequestIntent(AuthorizationRequest request) { return null; }

  public void performTokenRequest(TokenRequest request, TokenResponseCallback callback) {
    callback.onTokenRequestCompleted(null, new AuthorizationException(0, 0, "unavailable", "no identity provider", null, null));
  }

  public interface TokenResponseCallback {
    void onTokenRequestCompleted(TokenResponse response, AuthorizationException ex);
  }
}
