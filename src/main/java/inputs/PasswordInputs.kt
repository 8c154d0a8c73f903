/*
 * Only validatePassword accepts null; submitPassword receives the screen's own validity verdict.
 */
package inputs

/** What the password step of registration takes from its screen. */
interface PasswordInputs {
    fun submitPassword(valid: Boolean, password: String)
    fun validatePassword(password: String?)
    fun signUp(password: String)
}
