/*
 * Declares three streams: results pairs the checked address with a flag, and errors carries
 * message text.
 */
package inputs

import androidx.lifecycle.LiveData

/** What the e-mail step of registration shows: the checked e-mail with "already taken", errors, validity. */
interface EmailInputs {
    val results: LiveData<Pair<String, Boolean>>
    val errors: LiveData<String>
    val validity: LiveData<Boolean>
}
