package app.ui.adapter

/** A history row with whether its song is a favourite. */
typealias SongHistoryEntry2 = SongHistoryEntryWithFavorite

/** The list a "see all" footer opens (the song history below the library tab's list). */
typealias ListKind = DiscoverySection
