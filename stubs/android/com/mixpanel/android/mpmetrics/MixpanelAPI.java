// Stand-in for Mixpanel's MixpanelAPI: one instance per token that keeps the distinct id and sends no event (no Mixpanel project here).
package com.mixpanel.android.mpmetrics;

import android.content.Context;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class MixpanelAPI {
  private static final Map<String, MixpanelAPI> instances = new HashMap<>();
  /**
   * A fresh random id each process, while the library keeps the distinct id across launches.
   */
  private String distinctId = UUID.randomUUID().toString();
  private final People people = new People() {
    public void increment(String name, double increment) {}

    public void setMap(Map<String, Object> properties) {}

    public void identify(String distinctId) {}
  };

  private MixpanelAPI() {}

  public static synchronized MixpanelAPI getInstance(Context context, String token, boolean trackAutomaticEvents) {
    // Context and the flag are unused here.
    return instances.computeIfAbsent(token, t -> new MixpanelAPI());
  }

  public void track(String eventName) {}

  public void trackMap(String eventName, Map<String, Object> properties) {}

  public void identify(String distinctId) { this.distinctId = distinctId; }

  public void alias(String alias, String original) {}

  public String getDistinctId() { return distinctId; }

  public void registerSuperPropertiesMap(Map<String, Object> superProperties) {}

  public void reset() { distinctId = UUID.randomUUID().toString(); }

  public void flush() {}

  public People getPeople() { return people; }

  public interface People {
    void increment(String name, double increment);

    void setMap(Map<String, Object> properties);

    void identify(String distinctId);
  }
}
