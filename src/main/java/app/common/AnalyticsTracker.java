package app.common;

import app.model.UserProfile;

import java.util.HashMap;
import java.util.List;

/**
 * Tracks events, with properties passed as a HashMap and the providers meant as a List.
 */
public interface AnalyticsTracker {
    void trackTagged(String event,String cat,String label,List<AnalyticsProvider> tags);
    void trackLabel(String event,String label);
    void trackNumber(String event,double number);
    void trackEventWithProperties(String event,String category,HashMap<String, Object> properties);
    void trackProperties(String event,HashMap<String, Object> properties,List<AnalyticsProvider> tags);
    void identify(UserProfile user);
    void flush();
    void reset();
}
