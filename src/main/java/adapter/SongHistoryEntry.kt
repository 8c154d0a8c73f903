package adapter

/** A played song of the discovery feed's history row. */
typealias SongHistoryEntry = app.ui.adapter.SongHistoryEntryWithFavorite
