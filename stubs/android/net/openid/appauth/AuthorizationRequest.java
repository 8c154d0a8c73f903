// Stand-in for AppAuth's AuthorizationRequest: a sign-in request, built as the app builds it.
package net.openid.appauth;

import android.net.Uri;

public class AuthorizationRequest {
  private AuthorizationRequest() {}

  public static final class Builder {
    public Builder(AuthorizationServiceConfiguration configuration, String clientId, String responseType, Uri redirectUri) {}

    public Builder setScope(String scope) { return this; }

    public Builder setLoginHint(String loginHint) { return this; }

    public AuthorizationRequest build() { return new AuthorizationRequest(); }
  }
}
