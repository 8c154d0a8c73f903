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
    LiveData getSettings();
}
