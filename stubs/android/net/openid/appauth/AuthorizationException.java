// Stand-in for AppAuth's AuthorizationException: a failed sign-in or token request.
package net.openid.appauth;

import android.content.Intent;
import android.net.Uri;

public final class AuthorizationException extends Exception {
  public AuthorizationException(int type, int code, String error, String errorDescription, Uri errorUri, Throwable rootCause) {
    // Keeps only the description and cause, while AppAuth's also keeps the type, code and error.
    super(errorDescription, rootCause);
  }

  /** The error a sign-in result carries; the stand-in sign-in page reports none (a cancel carries no intent). */
  public static AuthorizationException fromIntent(Intent data) { return null; }
}
