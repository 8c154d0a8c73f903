package app.common;

public enum AnalyticsProvider {
    SEGMENT, MIXPANEL, INTERCOM;
    /**
     * ENTRIES wraps the result of values() and is built once when the enum loads.
     */
    private static final xn.a_2 ENTRIES =xn.b_2.a(values());
}
