// Stand-in for AppAuth's TokenRequest: an authorization code to exchange for tokens.
package net.openid.appauth;

public class TokenRequest {
  TokenRequest() {}
}
