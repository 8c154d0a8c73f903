package app.common;

public enum PurchaseType {
    SUBSCRIPTION,INAPP;
    /**
     * ENTRIES is built once from values() when the enum loads.
     */
    private static final xn.a_2 ENTRIES = xn.b_2.a(values());
}
