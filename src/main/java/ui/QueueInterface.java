/*
 * Read-only streams the queue screen observes; every getter hands back LiveData, so the screen
 * only watches values and never sets them through this interface.
 */
package ui;

import androidx.lifecycle.LiveData;
import androidx.paging.PagingData;
import app.model.BrivaVio;
import app.model.Song2;
import app.model.UserProfile;
import app.ui.QueueItem;
import app.ui.SubscriptionPrompt;
import app.ui.adapter.ListItem;
import kotlin.Pair;
import kotlin.Triple;

/** What the queue screen shows: the queue, the snapped position, the picked song and variant, and the prompts. */
public interface QueueInterface {
    LiveData<Triple<SubscriptionPrompt, UserProfile, QueueItem>> getEvents();

    LiveData<BrivaVio> getNextSongData();

    LiveData<Song2> getCurrentSong();

    /**
     * Two integers in a kotlin Pair, boxed as Integer because Java generics take no primitives.
     */
    LiveData<Pair<Integer, Integer>> getProgress();

    LiveData<PagingData<ListItem>> getSongStates();
}
