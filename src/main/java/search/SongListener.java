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
    boolean isSorting();
}
