// Stand-in for the Intercom SDK's UserAttributes: built as the app builds it, sent nowhere.
package io.intercom.android.sdk;

import java.util.Map;

public final class UserAttributes {
  private UserAttributes() {}

  public static final class Builder {
    public Builder withEmail(String email) { return this; }

    public Builder withName(String name) { return this; }

    public Builder withCustomAttribute(String key, Object value) { return this; }

    public Builder withCustomAttributes(Map<String, ?> attributes) { return this; }

    /**
     * Builds an empty object, while the SDK's keeps each value set.
     */
    public UserAttributes build() { return new UserAttributes(); }
  }
}
