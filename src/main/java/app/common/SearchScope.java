package app.common;

public enum SearchScope {
    SONG, PLAYLIST, LIST, SEARCH;
    /**
     * ENTRIES is built once from values() when the enum loads.
     */
    private static final xn.a_2 ENTRIES = xn.b_2.a(values());
}
