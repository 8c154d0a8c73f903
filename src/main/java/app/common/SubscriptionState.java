package app.common;

public enum SubscriptionState {
    PREMIUM, ANNUAL_PREMIUM, TRIAL, EMPTY;
    /**
     * ENTRIES is built once from values() when the enum loads.
     */
    private static final kotlin.enums.EnumEntries<SubscriptionState> ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
}
