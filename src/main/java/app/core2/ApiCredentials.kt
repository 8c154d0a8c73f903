/*
 * Holds a client id and secret and copies them, field for field, into the networking layer's
 * ClientCredentials.
 */
package app.core2

import com.jallevio.sdk.networking.ClientCredentials

/** The OAuth client id and secret the app authenticates its token requests with. */
data class ApiCredentials(val id: String, val secret: String) {
    companion object {
        fun toClientCredentials(credentials: ApiCredentials) = ClientCredentials(credentials.id, credentials.secret)
    }
}
