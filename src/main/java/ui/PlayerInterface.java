/*
 * Three void callbacks; onQueueEntryChanged receives the newly picked queue entry.
 */
package ui;

import app.model.QueueEntry;

/** The queue screen's player: the song picked in the queue and the start of singing it. */
public interface PlayerInterface {
    void updateNextSong();

    void loadSelectedSong();

    void onQueueEntryChanged(QueueEntry queueEntry);
}
