/*
 * Enumerates the scopes a search or listing can cover.
 */
package app.common;

public enum SearchScope {
    SONG, PLAYLIST, LIST, SEARCH;
    private static final kotlin.enums.EnumEntries<SearchScope> ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
}
