/*
 * Declares the search screen's observable outputs twice: as abstract methods that implementers
 * provide, and as default getters under the names the screen reads, each forwarding to one of
 * them. Some aliases share a source, so getSearchModeData and getSearchModeLive observe the same
 * stream. Three defaults cast through the raw LiveData type to drop wildcards or to change the
 * element type, and those casts are unchecked.
 */
package search;

import androidx.lifecycle.LiveData;
import androidx.paging.PagingData;
import app.core2.Identifiable;
import app.core2.SongSort;
import app.model.Song2;
import app.ui.adapter.ListItem;
import java.util.List;
import kotlin.Pair;
import kotlin.Unit;

/** What the search screen shows from its view model. */
public interface SongListener {
    LiveData<SongSort> sortOrder();
    LiveData<Boolean> isFilterActive();
    LiveData<String> searchText();
    LiveData<SearchMode> searchMode();
    LiveData<List<Identifiable>> selectedTags();
    /**
     * The wildcard types let implementers return more specific paging data; the default getters
     * below cast it back.
     */
    LiveData<? extends PagingData<? extends ListItem>> genreItems();
    LiveData<? extends PagingData<? extends ListItem>> languageItems();
    LiveData<PagingData<ListItem>> selectedTagItems();
    LiveData<PagingData<ListItem>> songResults();
    LiveData<PagingData<ListItem>> searchResults();
    LiveData<Boolean> isLoading();
    LiveData<Unit> filterChanges();
    LiveData<List<Object>> recentSearches();
    LiveData<Song2> songSelections();
    LiveData<Pair<Object, String>> songClicks();
    /**
     * A plain value read once, not an observable stream.
     */
    boolean isSorting();

    /** The same data by the names the search screen reads. */
    default LiveData<Boolean> getSuggestionLive() { return isFilterActive(); }
    default LiveData<String> getQueryLive() { return searchText(); }
    default LiveData<SongSort> getSortedQueryLiveData() { return sortOrder(); }
    default LiveData<SearchMode> getSearchModeData() { return searchMode(); }
    default LiveData<SearchMode> getSearchModeLive() { return searchMode(); }
    default LiveData<List<Identifiable>> getSelectedTagsLive() { return selectedTags(); }
    default LiveData<Pair<Object, String>> getNavigationLive() { return songClicks(); }
    default LiveData<Song2> getSongClickLive() { return songSelections(); }
    default LiveData<PagingData<ListItem>> getSearchResultsLive() { return searchResults(); }
    default LiveData<PagingData<ListItem>> getTagResultsLive() { return songResults(); }
    default LiveData<Boolean> getResultsStateLive() { return isLoading(); }
    /**
     * Unchecked: observers receive whatever PagingData the implementation emits, typed as
     * PagingData<ListItem>.
     */
    @SuppressWarnings("unchecked") default LiveData<PagingData<ListItem>> getGenresLive() { return (LiveData) genreItems(); }
    @SuppressWarnings("unchecked") default LiveData<PagingData<ListItem>> getLanguagesLive() { return (LiveData) languageItems(); }
    default LiveData<PagingData<ListItem>> getMetaLive() { return selectedTagItems(); }
    default LiveData<Unit> getClearResultsLive() { return filterChanges(); }
    /**
     * Reinterprets the recent-search list as a list of ListItems; because of erasure, no element
     * is checked when the cast runs.
     */
    @SuppressWarnings("unchecked") default LiveData<List<ListItem>> getResultListLive() { return (LiveData) recentSearches(); }
}
