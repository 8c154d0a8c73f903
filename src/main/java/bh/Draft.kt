package bh

/** The signed-in user's profile, as the horizontal premium ad reads its trial and subscription. */
typealias Draft = app.model.UserProfile
