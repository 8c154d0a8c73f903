package app.common;

public enum SubscriptionState {
    PREMIUM, ANNUAL_PREMIUM, TRIAL, EMPTY;
    /**
     * ENTRIES is built once from values() when the enum loads.
     */
    private static final xn.a_2 ENTRIES = xn.b_2.a(values());
}
