package app.ui.adapter

/** Footer rows of the search lists: "show more" of a result section, or clearing the history. */
enum class FooterType { SEARCH_SONG, SEARCH_ARTIST, SEARCH_PLAYLIST, SEARCH_USER, SEARCH_CLEAR_HISTORY }

/** The footer kinds by the name the search view model uses. */
typealias ShowMoreType = FooterType
