package app.model

/** The signed-in user's profile under the name the start screens use. */
typealias UserEntity2 = UserProfile
