package ui

/** The search screen's mode (tags or keyword), by the name its result helper compares it. */
typealias Playlist2 = search.SearchMode
