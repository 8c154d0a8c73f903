package search

/** TAG: songs filtered by genre and language chips; KEYWORD: typed search. */
enum class SearchMode { TAG, KEYWORD }
