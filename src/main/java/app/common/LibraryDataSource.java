package app.common;

import androidx.lifecycle.LiveData;

/**
 * Each library list is exposed as observable LiveData rather than as a snapshot.
 */
public interface LibraryDataSource {
    LiveData getFavorites();
    LiveData getHistory();
    LiveData getQueue();
    LiveData getDownloads();
    LiveData<app.sync.FetchResult<?>> getRecentSongs();
    LiveData getSearchResults();
    LiveData<kotlin.Pair<String, Integer>> getStatus();
    LiveData<SongMenuResult> getSettings();

    /** The same events by the names the search screen reads. */
    default LiveData<app.sync.FetchResult<?>> getFetchStateLive() { return getRecentSongs(); }
    default LiveData<SongMenuResult> getFragmentEventLive() { return getSettings(); }
    default LiveData<kotlin.Pair<String, Integer>> getMessageLive() { return getStatus(); }
    /** The same by the names the other onboarding version (RegisterOrLoginFragment) reads. */
    default LiveData<kotlin.Pair<String, Integer>> getMessages() { return getStatus(); }
    default LiveData<ah.RequestState> getRequestState() { return ah.RequestState.of(getRecentSongs()); }
    default LiveData<kotlin.Triple<app.ui.SubscriptionPrompt, app.model.UserProfile, app.model.Song2>> getPlaybackGateLive() { return getDownloads(); }

    /** The same events by the names the library tab reads. */
    default LiveData<kotlin.Triple<app.ui.SubscriptionPrompt, app.model.UserProfile, app.model.Song2>> accessState() { return getDownloads(); }
    default LiveData<kotlin.Pair<String, Integer>> toastMessages() { return getStatus(); }
}
