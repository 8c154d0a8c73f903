// Stand-in for Facebook Login's LoginManager: no Facebook app or account here, so every login ends in onError of the registered callback.
package com.facebook.login;

import androidx.fragment.app.Fragment;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import java.util.Collection;

public class LoginManager {
  private static final LoginManager instance = new LoginManager();
  private FacebookCallback<LoginResult> callback;

  private LoginManager() {}

  public static LoginManager getInstance() { return instance; }

  public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
    this.callback = callback;
  }

  public void logInWithReadPermissions(Fragment fragment, Collection<String> permissions) {
    if (callback != null) callback.onError(new FacebookException("Facebook Login is not available"));
  }

  public void logIn(Fragment fragment, CallbackManager callbackManager, Collection<String> permissions) {
    logInWithReadPermissions(fragment, permissions);
  }
}
