package app.core2

/** The events of DataRepository.events the screens tell apart. */
sealed interface AppEvent : RepositoryEvent {
    /** An action published to the screens. */
    class Action : AppEvent
}
