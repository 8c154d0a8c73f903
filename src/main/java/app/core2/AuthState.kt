package app.core2

import app.model.UserProfile

/**
 * Represents the current state of authentication in the application.
 */
sealed class AuthState {
    /**
     * Represents an authenticated user.
     *
     * The user's profile information is stored in the object.
     */
    data class Authenticated(val user: UserProfile) : AuthState()

    /**
     * Represents a signed-out state.
     */
    object SignedOut : AuthState()

    /**
     * Represents an expired session.
     */
    object Expired : AuthState()

    /**
     * Represents a loading state while authentication is being determined.
     */
    object Loading : AuthState()
}
