package app.core2

/** An event DataRepository publishes to its subscribers through DataRepository.events. */
interface RepositoryEvent
