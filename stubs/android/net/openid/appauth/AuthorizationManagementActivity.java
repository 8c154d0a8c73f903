// Stand-in for AppAuth's AuthorizationManagementActivity: in place of the browser's sign-in page,
// it signs in the account the request hints at and ends at once with an authorization response
// whose code names that account (its subject and e-mail), or is cancelled when no account is hinted.
package net.openid.appauth;

import android.app.Activity;
import android.os.Bundle;
import android.util.Base64;
import java.nio.charset.StandardCharsets;
import java.util.UUID;
import org.json.JSONException;
import org.json.JSONObject;

public class AuthorizationManagementActivity extends Activity {
  static final String KEY_AUTH_REQUEST = "authRequest";

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    try {
      AuthorizationRequest request = AuthorizationRequest.jsonDeserialize(getIntent().getStringExtra(KEY_AUTH_REQUEST));
      String email = request.loginHint;
      if (email != null) {
        String subject = Long.toString(UUID.nameUUIDFromBytes(email.getBytes(StandardCharsets.UTF_8)).getMostSignificantBits() & Long.MAX_VALUE);
        String account = new JSONObject().put("sub", subject).put("email", email).toString();
        String code = Base64.encodeToString(account.getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
        setResult(RESULT_OK, new AuthorizationResponse(request, code).toIntent());
      }
    } catch (JSONException e) {
      throw new IllegalArgumentException("no authorization request", e);
    }
    finish();
  }
}
