/*
 * Declares the search screen's input calls. The default methods at the end only forward to
 * abstract ones, under the names the screen uses.
 */
package search;

import app.common.MenuAction;
import app.core2.Identifiable;

/** What the search screen asks of its view model: tags, sort, search text and mode, history. */
public interface TagListener {
    void toggleTagSelection(Identifiable tag, boolean isSelected);
    boolean isTagSelected(Identifiable tag);
    void clearFilters();
    void applySort(MenuAction menuAction);
    void onSearchTextChanged(String text);
    void onSearchSubmitted(String text);
    void changeSearchMode(SearchMode searchMode);
    void addToHistory(Object item);
    void refreshRecentSearches();
    void playSongAt(int position);
    void onSongClicked(Object item);
    void onIdentifierClicked(Object identifier);
    void onResume();

    /** The same actions by the names the search screen calls. */
    default void resetSelections() { clearFilters(); }
    default void loadHistory() { refreshRecentSearches(); }
    default void setSearchMode(SearchMode searchMode) { changeSearchMode(searchMode); }
    default void setQueryText(String text) { onSearchTextChanged(text); }
    /**
     * setKeyword submits the text, while setQueryText only reports a change; each default forwards
     * one-to-one, so overriding the abstract method changes both names.
     */
    default void setKeyword(String text) { onSearchSubmitted(text); }
}
