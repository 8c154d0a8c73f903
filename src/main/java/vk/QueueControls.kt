/*
 * Read-only streams; queueLiveData can carry null, and toastMessages pairs a text with an integer
 * that comes with it.
 */
package vk

import androidx.lifecycle.LiveData
import app.model.QueueEntry
import com.jallevio.client.QueueEvent

/** The queue player's streams its screen observes. */
interface QueueControls {
    val queueLiveData: LiveData<QueueEntry?>
    val eventLiveData: LiveData<QueueEvent>
    val actionLiveData: LiveData<QueueAction>
    val toastMessages: LiveData<Pair<String, Int>>
}
