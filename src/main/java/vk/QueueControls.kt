package vk

import androidx.lifecycle.LiveData
import app.model.QueueEntry
import com.jallevio.client.QueueEvent

/** What the queue screen observes: the current entry, the next step, actions and messages. */
interface QueueControls {
    val queueLiveData: LiveData<QueueEntry?>
    val eventLiveData: LiveData<QueueEvent>
    val actionLiveData: LiveData<QueueAction>
    val toastMessages: LiveData<Pair<String, Int>>
}
