package singlist

/** What a play request leads to (play, premium offer, out of songs), by the name the singlist screen reads it. */
typealias PlaybackPermission = app.ui.SubscriptionPrompt
