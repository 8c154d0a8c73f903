/*
 * Declares one observable, and it is untyped, so readers must cast the config themselves.
 */
package inputs

import androidx.lifecycle.LiveData

/** What the splash screen reads of its view model: the app config once fetched, or null. */
interface ConfigActions {
    val configResults: LiveData<Any?>
}
