// Stand-in for the Intercom SDK's client: takes users, attributes and events and sends nothing (no Intercom workspace here).
package io.intercom.android.sdk;

import android.app.Application;
import io.intercom.android.sdk.identity.Registration;
import java.util.Map;

public class Intercom {
  private static final Intercom client = new Intercom();

  private Intercom() {}

  public static void initialize(Application application, String apiKey, String appId) {}

  public static Intercom client() { return client; }

  public void registerIdentifiedUser(Registration registration) {}

  public void registerUnidentifiedUser() {}

  public void updateUser(UserAttributes userAttributes) {}

  public void logEvent(String eventName) {}

  public void logEvent(String eventName, Map<String, ?> metaData) {}

  public void logout() {}

  public void handlePushMessage() {}
}
