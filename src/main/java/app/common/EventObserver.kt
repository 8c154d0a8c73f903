/*
 * Unwraps OneShot values delivered by a LiveData, so a repeated delivery of the same event calls
 * onEvent only once.
 */
package app.common

import androidx.lifecycle.Observer

/** Observes one-shot events: [onEvent] gets each event's value once, when it is not taken yet. */
class EventObserver<T>(private val onEvent: (T) -> Unit) : Observer<OneShot<T>> {
    override fun onChanged(value: OneShot<T>) {
        value.take()?.let(onEvent)
    }
}
