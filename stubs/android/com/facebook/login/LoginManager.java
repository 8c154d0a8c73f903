// Stand-in for Facebook Login's LoginManager: no Facebook app or login page here. A login signs in
// the stand-in's one Facebook account and ends, on the main thread, in onSuccess of the callback
// registered for the given CallbackManager (the last registered one when none is given), with an
// access token that expires in 60 days. Facebook's tokens are opaque; this stand-in's carry the
// account as an unsigned JWT-shaped payload (sub, email, name), the only part the back-end
// stand-in reads.
package com.facebook.login;

import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import androidx.fragment.app.Fragment;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.Date;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;

public class LoginManager {
  private static final LoginManager instance = new LoginManager();
  private static final String ACCOUNT = "{\"sub\":\"100000000000001\",\"email\":\"fb.singer@mail.example\",\"name\":\"Facebook Singer\"}";
  private final Map<CallbackManager, FacebookCallback<LoginResult>> callbacks = new WeakHashMap<>();
  private FacebookCallback<LoginResult> lastCallback;

  private LoginManager() {}

  public static LoginManager getInstance() { return instance; }

  public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
    callbacks.put(callbackManager, callback);
    lastCallback = callback;
  }

  /**
   * The fragment and permissions are ignored, and every login grants the same account.
   */
  public void logInWithReadPermissions(Fragment fragment, Collection<String> permissions) {
    succeed(lastCallback);
  }

  public void logIn(Fragment fragment, CallbackManager callbackManager, Collection<String> permissions) {
    succeed(callbacks.get(callbackManager));
  }

  private static void succeed(FacebookCallback<LoginResult> callback) {
    // With no callback registered, the login does nothing at all.
    if (callback == null) return;
    Date expires = new Date(System.currentTimeMillis() + 60L * 24 * 3_600_000);
    String token = encode("{\"alg\":\"none\"}") + "." + encode(ACCOUNT) + "." + encode(UUID.randomUUID().toString());
    LoginResult result = new LoginResult(new AccessToken(token, expires));
    new Handler(Looper.getMainLooper()).post(() -> callback.onSuccess(result));
  }

  private static String encode(String text) {
    return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
  }
}
