/*
 * Exposes six paged discovery feeds as LiveData, plus three request streams that the screen
 * observes: song menu requests, playlist menu requests and plain item clicks. Implementations push
 * into those streams from the on-methods. A click handler calls a method, and the screen reacts to
 * the matching LiveData.
 */
package actions;

import androidx.lifecycle.LiveData;
import androidx.paging.PagingData;

import app.core2.Identifiable;
import app.model.PlaylistEntity;
import app.model.Song2;
import app.ui.adapter.ListEntry;
import app.ui.adapter.ListItem;

/**
 * The discovery feeds, and what a tap or a long press on one of their items asks for.
 */
public interface PlaylistActions {
    LiveData<PagingData<ListItem>> getHeroItems();
    LiveData<PagingData<ListItem>> getEditorPicks();
    LiveData<PagingData<ListItem>> getRecentlyAdded();
    LiveData<PagingData<ListItem>> getSongHistory();
    LiveData<PagingData<ListItem>> getTopSongs();
    LiveData<PagingData<ListItem>> getTrendingSongs();
    LiveData<Song2> getSongMenuRequests();
    LiveData<PlaylistEntity> getPlaylistMenuRequests();
    LiveData<Object> getItemClicks();
    void onSongClicked(Identifiable item, Object venueSession);
    void onSongMenuClicked(Song2 song);
    void onPlaylistMenuClicked(PlaylistEntity playlist);
    /**
     * Takes any item type, so observers of getItemClicks must check what they receive.
     */
    void onItemClicked(Object item);

    /** The same actions by the names the discovery screen's click handlers call. */
    default void openPlaylist(PlaylistEntity playlist) { onItemClicked(playlist); }
    default void onPlaylistClick(PlaylistEntity playlist) { onItemClicked(playlist); }
    default void onEntryClick(ListEntry entry) { onItemClicked(entry); }
    default void openSong(Song2 song) { onItemClicked(song); }
    /**
     * Unlike the other aliases, selectSong opens the song menu rather than sending an item click.
     */
    default void selectSong(Song2 song) { onSongMenuClicked(song); }
}
