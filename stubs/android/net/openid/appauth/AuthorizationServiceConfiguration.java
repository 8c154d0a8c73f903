// Stand-in for AppAuth's AuthorizationServiceConfiguration: the authorization and token endpoints.
package net.openid.appauth;

import android.net.Uri;

public class AuthorizationServiceConfiguration {
  public final Uri authorizationEndpoint;
  public final Uri tokenEndpoint;

  /**
   * AppAuth rejects null endpoints here; this stub does not.
   */
  public AuthorizationServiceConfiguration(Uri authorizationEndpoint, Uri tokenEndpoint) {
    this.authorizationEndpoint = authorizationEndpoint;
    this.tokenEndpoint = tokenEndpoint;
  }
}
