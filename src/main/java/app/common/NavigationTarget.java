/*
 * Enumerates the screens or destinations a navigation request can target.
 */
package app.common;

public enum NavigationTarget {
  REQUEST,PLAYLIST,SETTINGS,DEFAULT,QUEUE;
  private static final kotlin.enums.EnumEntries<NavigationTarget> ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
}
