package app.common

/** A view model's signal that its screen is done and should go back; it carries nothing. */
class NavigateBackEvent
