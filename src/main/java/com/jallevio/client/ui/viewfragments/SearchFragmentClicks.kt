package com.jallevio.client.ui.viewfragments

import androidx.lifecycle.Observer
import app.common.RetryLoadStateAdapter
import app.model.Artist2
import app.model.Genre2
import app.model.Language2
import app.model.PlaylistEntity
import app.model.Song2
import app.ui.adapter.FooterType
import app.ui.adapter.ListEntry

/** A found song: kept in the recent searches and opened (serviceAvailable: the venue connection when the row was bound). */
class SearchFragmentSongClick(private val fragment: SearchFragment, private val serviceAvailable: Any?) : (Song2) -> Unit {
    override fun invoke(song: Song2) {
        fragment.viewModel.tagListener.addToHistory(song)
        fragment.viewModel.tagListener.onSongClicked(song)
    }
}

/** A song row's menu button: the song menu. */
class SearchFragmentSongAction(private val fragment: SearchFragment) : (Song2) -> Unit {
    override fun invoke(song: Song2) = fragment.viewModel.tagListener.onIdentifierClicked(song)
}

/** A found singlist: kept in the recent searches and opened. */
class SearchFragmentPlaylistClick(private val fragment: SearchFragment) : (PlaylistEntity) -> Unit {
    override fun invoke(playlist: PlaylistEntity) {
        fragment.viewModel.tagListener.addToHistory(playlist)
        fragment.viewModel.tagListener.onSongClicked(playlist)
    }
}

/** A found artist: kept in the recent searches and opened. */
class SearchFragmentArtistClick(private val fragment: SearchFragment) : (Artist2) -> Unit {
    override fun invoke(artist: Artist2) {
        fragment.viewModel.tagListener.addToHistory(artist)
        fragment.viewModel.tagListener.onSongClicked(artist)
    }
}

/** A genre chip tapped, with its new selection state. */
class SearchFragmentGenreClick(private val fragment: SearchFragment) : (Pair<Genre2, Boolean>) -> Unit {
    override fun invoke(tag: Pair<Genre2, Boolean>) = fragment.viewModel.tagListener.toggleTagSelection(tag.first, tag.second)
}
typealias SearchFragmentGenreClick2 = SearchFragmentGenreClick

/** A language chip tapped, with its new selection state. */
class SearchFragmentLanguageClick(private val fragment: SearchFragment) : (Pair<Language2, Boolean>) -> Unit {
    override fun invoke(tag: Pair<Language2, Boolean>) = fragment.viewModel.tagListener.toggleTagSelection(tag.first, tag.second)
}
typealias SearchFragmentLanguageClick2 = SearchFragmentLanguageClick

/** "See all" of a result section: the full list for the typed query. */
class SearchFragmentFooterClick(private val fragment: SearchFragment) : (FooterType) -> Unit {
    override fun invoke(footer: FooterType) = fragment.viewModel.tagListener.onSongClicked(footer)
}
typealias SearchFragmentFooterClick2 = SearchFragmentFooterClick
typealias SearchFragmentFooterClick3 = SearchFragmentFooterClick
typealias SearchFragmentFooterClick4 = SearchFragmentFooterClick

/** The message rows have no button. */
object SearchSectionNoopHandler : () -> Unit {
    override fun invoke() = Unit
}
typealias RecentSearchNoopHandler = SearchSectionNoopHandler

/** The history footer: clears the recent searches. */
class RecentSearchClearHandler(private val fragment: SearchFragment) : (ListEntry) -> Unit {
    override fun invoke(entry: ListEntry) = fragment.viewModel.clearRecentSearches()
}

/** Retrying the results is offered only while they are not loading. */
class SearchFragmentFooterObserver(private val adapter: SearchFragment.SearchSectionAdapter, private val footer: RetryLoadStateAdapter) : Observer<Boolean> {
    override fun onChanged(value: Boolean) = footer.setRetryEnabled(!value)
}
