package app.common;

import app.model.UserProfile;

import java.util.HashMap;
import java.util.List;

/**
 * Tracks events, with properties and tags passed as a raw HashMap and List.
 */
public interface AnalyticsTracker {
    void trackTagged(String event,String cat,String label,List tags);
    void trackLabel(String event,String label);
    void trackNumber(String event,double number);
    void trackEventWithProperties(String event,String category,HashMap properties);
    void trackProperties(String event,HashMap properties,List tags);
    void identify(UserProfile user);
    void flush();
    void reset();
}
