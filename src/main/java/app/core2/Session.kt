/*
 * Mirrors the networking layer's Tokens as the app's own type, copying all six fields in both
 * directions.
 */
package app.core2

import com.jallevio.sdk.networking.Tokens
import java.util.Date

/** The signed-in user's OAuth tokens, as SessionStore keeps them across launches. */
data class Session(
    val accessToken: String,
    val tokenType: String,
    val expiresIn: Int,
    val expirationDate: Date?,
    val refreshToken: String,
    val scope: String,
) {
    companion object {
        fun fromTokens(tokens: Tokens) =
            Session(tokens.accessToken, tokens.tokenType, tokens.expiresIn, tokens.expirationDate, tokens.refreshToken, tokens.scope)

        /**
         * A null session maps to null tokens instead of failing.
         */
        fun toTokens(session: Session?) =
            session?.let { Tokens(it.accessToken, it.tokenType, it.expiresIn, it.expirationDate, it.refreshToken, it.scope) }
    }
}
