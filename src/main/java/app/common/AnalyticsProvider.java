/*
 * Enumerates the three analytics services that tracking calls can be tagged for.
 */
package app.common;

public enum AnalyticsProvider {
    SEGMENT, MIXPANEL, INTERCOM;
    private static final kotlin.enums.EnumEntries<AnalyticsProvider> ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
}
