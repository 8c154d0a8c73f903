package app.ui

/** The kind of item a recent search entry stands for. */
enum class ResultType { ARTIST, PLAYLIST, SONG }
