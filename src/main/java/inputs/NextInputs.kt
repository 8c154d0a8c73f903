/*
 * Only validateEmail accepts null; the check and submit calls need text.
 */
package inputs

/** What the e-mail step of registration takes from its screen. */
interface NextInputs {
    fun validateEmail(email: String?)
    fun checkEmail(email: String)
    fun submitEmail(email: String)
}
