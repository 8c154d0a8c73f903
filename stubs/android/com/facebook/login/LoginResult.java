// Stand-in for the Facebook SDK's LoginResult: a successful Facebook login, made by the stand-in LoginManager.
package com.facebook.login;

import com.facebook.AccessToken;

public final class LoginResult {
  private final AccessToken accessToken;

  LoginResult(AccessToken accessToken) { this.accessToken = accessToken; }

  public AccessToken getAccessToken() { return accessToken; }
}
