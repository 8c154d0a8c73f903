/*
 * Distinguishes subscription purchases from one-time in-app purchases.
 */
package app.common;

public enum PurchaseType {
    SUBSCRIPTION,INAPP;
    private static final kotlin.enums.EnumEntries<PurchaseType> ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
}
