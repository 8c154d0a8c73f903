/*
 * Maps the search screen's handler names onto handler types and adds small helpers for its section
 * adapters. performAction must run in a coroutine, because submitData suspends while it collects
 * the page stream until a newer submission replaces it. resetState removes the message row before
 * new rows come. SearchFragmentFooterObserver ties the retry footer to the loading flag.
 */
package com.jallevio.client.ui.viewfragments

import androidx.lifecycle.Observer
import androidx.paging.PagingData
import app.common.RetryLoadStateAdapter
import app.ui.adapter.ListItem

// The search screen's click handlers by the names SearchFragment binds them with.

/** A found song: kept in the recent searches, then played or opened (with the venue session of its bind). */
typealias SearchFragmentSongClick = TrackClickHandler

/** A song row's menu button: the song menu. */
typealias SearchFragmentSongAction = TrackActionHandler

/** A found singlist: kept in the recent searches and opened. */
typealias SearchFragmentPlaylistClick = ArtistClickHandler

/** A found artist: kept in the recent searches and opened. */
typealias SearchFragmentArtistClick = PlaylistClickHandler

/** Genre and language chips tapped, with their new selection state. */
typealias SearchFragmentGenreClick = FilterJHandler
typealias SearchFragmentGenreClick2 = FilterKHandler
typealias SearchFragmentLanguageClick = FilterLHandler
typealias SearchFragmentLanguageClick2 = FilterMHandler

/** "See all" of a result section: the full list for the typed query. */
typealias SearchFragmentFooterClick = AlbumClickDHandler
typealias SearchFragmentFooterClick2 = AlbumClickEHandler
typealias SearchFragmentFooterClick3 = AlbumClickFHandler
typealias SearchFragmentFooterClick4 = AlbumClickNHandler

/** The message rows have no button. */
typealias SearchSectionNoopHandler = NoOpAction
typealias RecentSearchNoopHandler = EmptyAction

/** The history footer: clears the recent searches. */
typealias RecentSearchClearHandler = SearchResetHandler

/** Clearing the results of the history list: the recent searches. */
fun SearchViewModel.clearResults() = clearRecentSearches()

/** Hands a page of rows to the section. */
suspend fun SearchFragment.SearchSectionAdapter.performAction(rows: PagingData<ListItem>) = submitData(rows)

/** No rows. */
fun PagingData.Companion.default(): PagingData<ListItem> = empty()

/** Takes the message row away before new rows come. */
fun SearchFragment.SearchSectionAdapter.resetState() = clearEmptyState()

/** Retrying the results is offered only while they are not loading. */
class SearchFragmentFooterObserver(private val adapter: SearchFragment.SearchSectionAdapter, private val footer: RetryLoadStateAdapter) : Observer<Boolean> {
    // Inverts the loading flag, so a value of true while a page loads turns retry off and false
    // turns it back on. The adapter passed in is held but not read here.
    override fun onChanged(value: Boolean) = footer.setRetryEnabled(!value)
}
