package app.model

/** The DAO of the Lyrics table. Lyrics are fetched with each variant and not kept, so it has no queries. */
abstract class LyricsDao
