// Stand-in for AppAuth's AuthorizationService: no browser or identity provider here. The sign-in
// intent opens the stand-in sign-in page (AuthorizationManagementActivity); a token request
// answers, on the main thread, an unsigned JWT-shaped id token whose claims are the account the
// authorization code names (sub, email) plus issuer, audience and times; the access token
// expires in an hour.
package net.openid.appauth;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import java.nio.charset.StandardCharsets;
import java.util.UUID;
import org.json.JSONException;
import org.json.JSONObject;

public class AuthorizationService {
  private final Context context;

  public AuthorizationService(Context context) { this.context = context; }

  public Intent getAuthorizationRequestIntent(AuthorizationRequest request) {
    return new Intent(context, AuthorizationManagementActivity.class)
        .putExtra(AuthorizationManagementActivity.KEY_AUTH_REQUEST, request.jsonSerializeString());
  }

  /**
   * AppAuth posts the code to the token endpoint over the network; this stub builds the tokens
   * locally from the code's Base64 JSON, though the callback still runs later on the main thread.
   */
  public void performTokenRequest(TokenRequest request, TokenResponseCallback callback) {
    TokenResponse response = null;
    AuthorizationException error = null;
    try {
      JSONObject claims = new JSONObject(new String(Base64.decode(request.authorizationCode, Base64.URL_SAFE), StandardCharsets.UTF_8));
      long now = System.currentTimeMillis();
      Long expires = now + 3_600_000L;
      claims.put("iss", request.configuration.authorizationEndpoint.getScheme() + "://" + request.configuration.authorizationEndpoint.getHost())
          .put("aud", request.clientId).put("iat", now / 1000).put("exp", expires / 1000);
      String idToken = encode("{\"alg\":\"none\",\"typ\":\"JWT\"}") + "." + encode(claims.toString()) + "." + encode(UUID.randomUUID().toString());
      response = new TokenResponse(idToken, expires);
    } catch (JSONException | IllegalArgumentException e) {
      error = new AuthorizationException(2, 2002, "invalid_grant", "unknown authorization code", null, e);
    }
    TokenResponse r = response;
    AuthorizationException ex = error;
    new Handler(Looper.getMainLooper()).post(() -> callback.onTokenRequestCompleted(r, ex));
  }

  private static String encode(String text) {
    return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
  }

  public interface TokenResponseCallback {
    void onTokenRequestCompleted(TokenResponse response, AuthorizationException ex);
  }
}
