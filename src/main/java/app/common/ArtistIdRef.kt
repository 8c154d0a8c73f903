package app.common

/** The search results' load-state footer, by the name their empty-state handler takes it. */
typealias ArtistIdRef = RetryLoadStateAdapter
