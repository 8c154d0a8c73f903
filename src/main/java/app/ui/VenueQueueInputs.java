/*
 * The message call takes its text and an int duration for showing it.
 */
package app.ui;

import app.model.VenueQueueInfo;

/** What the queue chooser takes: the queue to join, or a message to show. */
public interface VenueQueueInputs {
    void addVenueToQueue(VenueQueueInfo venueQueue);
    void showMessage(String text, int duration);
}
