/*
 * getQueueItems emits the Venue2 itself, not a list, and getQueueLiveData emits NavigateBackEvent
 * values.
 */
package app.ui;

import androidx.lifecycle.LiveData;
import app.common.NavigateBackEvent;
import app.model.Venue2;

/** What the queue chooser shows: the venue with its queues, and an event once a queue is joined. */
public interface VenueQueueOutputs {
    LiveData<Venue2> getQueueItems();
    LiveData<NavigateBackEvent> getQueueLiveData();
}
