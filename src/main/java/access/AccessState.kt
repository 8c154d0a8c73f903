package access

/** What a play request leads to (play, premium offer, out of songs), by the name the library tab reads it. */
typealias AccessState = app.ui.SubscriptionPrompt
