package app.core2

/** The order a song sort runs in; DESCENDING puts "-" before the sort key. */
enum class SortDirection { ASCENDING, DESCENDING }
