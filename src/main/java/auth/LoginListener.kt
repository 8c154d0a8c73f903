/*
 * Credentials are passed as plain Strings, and login returns nothing.
 */
package auth

/** What the login screen asks of its view model. */
interface LoginListener {
    fun login(username: String, password: String)
}
