// Stand-in for the Intercom SDK's Registration: an identified user, sent nowhere.
package io.intercom.android.sdk.identity;

public final class Registration {
  private Registration() {}

  public static Registration create() { return new Registration(); }

  /**
   * Drops the id, while the SDK's keeps it.
   */
  public Registration withUserId(String userId) { return this; }
}
