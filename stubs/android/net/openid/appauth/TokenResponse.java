// Stand-in for AppAuth's TokenResponse: the tokens of a sign-in, made by the stand-in
// AuthorizationService from the authorization code.
package net.openid.appauth;

public class TokenResponse {
  public final String idToken;
  /**
   * Unlike AppAuth, this stub has no access or refresh token.
   */
  public final Long accessTokenExpirationTime;

  TokenResponse(String idToken, Long accessTokenExpirationTime) {
    this.idToken = idToken;
    this.accessTokenExpirationTime = accessTokenExpirationTime;
  }
}
