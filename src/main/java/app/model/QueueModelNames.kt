package app.model

// The queue player's names for the song and the queue entry.
typealias SongEntity = Song2
typealias SongEntry = QueueEntry
