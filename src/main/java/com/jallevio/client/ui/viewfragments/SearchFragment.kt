/*
 * Drives a search screen with four paged lists (genres, languages, selected tags in the meta list,
 * and results) plus a list of recent searches above a search field. Data flows one way:
 * SearchViewModel LiveData is observed against viewLifecycleOwner, and each new PagingData is
 * pushed into a SearchSectionAdapter with submitData inside lifecycleScope. User input flows back
 * through tagListener calls such as setQueryText, setKeyword, setSearchMode, applySort and
 * resetSelections. The KEYWORD and TAG search modes decide which groups of views are visible. The
 * lifecycle order matters: viewModel is created in onCreate, binding exists only from onCreateView
 * to onDestroyView, every observer is wired in onViewCreated, and the app-bar offset listener is
 * attached in onResume and removed in onPause.
 */
package com.jallevio.client.ui.viewfragments

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import app.common.RetryLoadStateAdapter as ArtistIdRef
import app.common.DialogItem
import app.common.SongMenuResult as FragmentEvent
import app.common.OptionsMenuFragment
import app.common.pickVariant
import com.google.android.material.appbar.AppBarLayout
import com.jallevio.client.AppInitializer
import com.jallevio.client.MainActivity
import com.jallevio.client.R
import com.jallevio.client.SingaApplication
import com.jallevio.client.ui.views.SingaLinearLayoutManager
import app.ui.GenreTagEntry
import app.ui.LanguageTagEntry
import app.ui.SubscriptionPrompt as PlaybackGate
import app.ui.RecentSearch
import app.ui.ResultType
import search.SearchMode
import app.ui.SelectionDialog
import app.core2.SongSort
import app.ui.binding.SearchFragmentBinding
import ui.divider.DividerItemDecoration
import app.ui.adapter.ListEntry
import app.venuelist.HeaderViewHolder
import app.venuelist.MessageViewHolder
import holders.PlaceholderViewHolder
import app.venuelist.TextItemViewHolder
import kotlinx.coroutines.launch
import app.ui.adapter.AllPlaylistViewHolder
import app.ui.adapter.ArtistViewHolder
import app.ui.adapter.FooterType
import app.ui.adapter.FooterViewHolder
import app.ui.adapter.GenreViewHolder
import app.ui.adapter.HeaderType
import app.ui.adapter.LanguageViewHolder
import app.ui.adapter.ListItem
import app.ui.adapter.RecentSearchViewHolder
import app.ui.adapter.SongViewHolder2
import app.ui.adapter.SongWithFavorite
import app.ui.adapter.UserViewHolder
import app.model.AppUser
import app.model.Artist2
import app.model.Genre2
import app.model.Language2
import app.model.PlaylistEntity as Playlist2
import app.model.Song2
import app.model.UserProfile
import app.sync.FetchResult

/**
 * The fragment acts as its own listener three times over: for query text (registered in
 * setupSearchView), for clicks on the remove-filters and sort buttons, and for app-bar offset
 * changes while resumed.
 */
class SearchFragment : OptionsMenuFragment(), SearchView.OnQueryTextListener, View.OnClickListener,
    AppBarLayout.OnOffsetChangedListener {

    /**
     * Assigned in onCreate, so the adapters and observers created later in onViewCreated can rely
     * on it; reading it before onCreate runs throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: SearchViewModel

    /**
     * Non-null only between onCreateView and onDestroyView; every access uses a safe call, so a
     * callback that arrives after the view is gone does nothing.
     */
    var binding: SearchFragmentBinding? = null

    /**
     * One paging adapter class serves all four tag and result lists, and the section argument
     * selects its behaviour. Only the RESULTS section can replace its content with a single
     * empty-state message row. The class is inner so it can read viewModel and pass the fragment
     * to its click handlers.
     */
    inner class SearchSectionAdapter(
        private val context: Context,
        private val section: SearchSection,
    ) : PagingDataAdapter<ListItem, RecyclerView.ViewHolder>(
        ItemDiffCallback()
    ) {

        /**
         * Stays true until the first updateEmptyState call, which onViewCreated makes as soon as
         * the adapter is attached.
         */
        private var firstBind: Boolean
        /**
         * When this is true in the RESULTS section, the adapter reports one row and binds it as a
         * message instead of paged items.
         */
        private var emptyState: Boolean

        init {
            emptyState = false
            firstBind = true
        }

        /**
         * Reads the latest suggestionLive value as a nullable Boolean, so it returns null before
         * the LiveData has any value. The empty observer in onViewCreated keeps that value
         * current.
         */
        private fun isNoResults(): Boolean? {
            return viewModel.songListener.suggestionLive.value as Boolean?
        }

        /**
         * Used while a refresh is loading. It redraws the whole list only when the empty row was
         * actually shown, so repeated calls cost nothing.
         */
        fun clearEmptyState() {
            val before = emptyState
            emptyState = false
            if (before) {
                notifyDataSetChanged()
            }
        }

        /**
         * After the first call, the empty row is shown only when there are no paged items and
         * allowEmpty is null or true. Example: 0 items and no argument gives true, and the list is
         * redrawn if the flag was false before. 0 items with allowEmpty = false gives false.
         */
        fun updateEmptyState(allowEmpty: Boolean? = null): Boolean {
            // The first call only consumes the initial state
            if (firstBind) {
                firstBind = false
                return emptyState
            }
            val before = emptyState
            // Clearing the flag before reading itemCount is required. While the flag is set,
            // getItemCount returns 1, so without this reset the shown empty row would count as
            // content and the flag could never turn back on.
            emptyState = false
            if ((itemCount == 0) && ((allowEmpty == null) || allowEmpty)) {
                emptyState = true
            }
            // The list is redrawn only on a real change, so calls on every NotLoading or Error
            // state do not cause needless redraws.
            if (before != emptyState) {
                notifyDataSetChanged()
            }
            return emptyState
        }

        /**
         * Example: RESULTS with emptyState set reports 1 even though the paged snapshot holds 0
         * items. The GENRE, LANGUAGE and META sections always report the paged count.
         */
        override fun getItemCount(): Int {
            if ((section == SearchSection.RESULTS) && emptyState) {
                return 1
            }
            return super.getItemCount()
        }

        /**
         * Layout resource ids double as view type ids, and onCreateViewHolder maps each one back
         * to a holder. Example: a ContentItem wrapping Artist2 gives listitem_artist_vertical,
         * which gives ArtistViewHolder.
         */
        override fun getItemViewType(position: Int): Int {
            if (position >= itemCount) {
                return R.layout.listitem_no_view
            }
            if (emptyState) {
                return R.layout.listitem_empty_view_holder
            }
            // getItem returns null for a not-yet-loaded placeholder. Null matches neither branch,
            // so it falls through to listitem_no_view.
            return when (val item = getItem(position)) {
                is ListItem.ContentItem -> {
                    // Tag entries and plain Genre2/Language2 values share one layout per kind.
                    // They differ only in how their selected state and click handler are chosen at
                    // bind time.
                    when (item.item) {
                        is SongWithFavorite -> R.layout.listitem_song_vertical
                        is Artist2 -> R.layout.listitem_artist_vertical
                        is Playlist2 -> R.layout.listitem_playlist_vertical
                        is AppUser -> R.layout.listitem_user_vertical
                        is GenreTagEntry, is Genre2 -> R.layout.listitem_genre_horizontal
                        is LanguageTagEntry, is Language2 -> R.layout.listitem_language_horizontal
                        else -> R.layout.listitem_no_view
                    }
                }
                is ListItem.HeaderItem -> R.layout.listitem_header
                is ListItem.FooterItem -> R.layout.listitem_search_footer_vertical
                else -> R.layout.listitem_no_view
            }
        }

        /**
         * In the empty state data stays null, so only the MessageViewHolder branch does any work.
         * Every other branch safe-casts its item and skips binding on a type mismatch.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (position >= itemCount) {
                return
            }
            val data: ListItem? = if (!emptyState) {
                getItem(position)
            } else {
                null
            }

            // Computed for every row but used only by plain Genre2 and Language2 items. Tag
            // entries carry their own isActive flag instead. A null item gives false.
            val isTagSelected = data?.asItem()?.let { item ->
                viewModel.tagListener.isTagSelected(item)
            }
                ?: false

            // The connection state is read once per bind and handed to the song click handler
            // along with the row.
            val serviceAvailable =
                AppInitializer.instance.venueConnectionManager.connectionState.value

            when (holder) {
                is SongViewHolder2 -> {
                    (data?.asItem() as? SongWithFavorite)?.apply {
                        // Inside apply, item and favorite come from the SongWithFavorite receiver.
                        holder.bind(
                            context, item, favorite, false,
                            SearchFragmentSongClick(this@SearchFragment, serviceAvailable),
                            SearchFragmentSongAction(this@SearchFragment)
                        )
                    }
                }
                is AllPlaylistViewHolder -> {
                    (data?.asItem() as? Playlist2)?.apply {
                        // The "SearchView" string passed here is the same screen name that
                        // onCreate sends to the tracker.
                        holder.bind(
                            context,
                            this,
                            false,
                            "SearchView",
                            SearchFragmentPlaylistClick(this@SearchFragment)
                        )
                    }
                }
                is ArtistViewHolder -> {
                    (data?.asItem() as? Artist2)?.apply {
                        holder.bind(context, this, SearchFragmentArtistClick(this@SearchFragment))
                    }
                }
                is UserViewHolder -> {
                    (data?.asItem() as? AppUser)?.apply {
                        holder.bind(context, this)
                    }
                }

                is GenreViewHolder -> {
                    // A GenreTagEntry wraps the genre and brings its own active flag and click
                    // handler. A bare Genre2 uses the tagListener selection and a separate click
                    // class.
                    when (val item = data?.asItem()) {
                        is GenreTagEntry -> {
                            holder.bind(
                                context, item.item, item.isActive,
                                SearchFragmentGenreClick(this@SearchFragment)
                            )
                        }
                        is Genre2 -> {
                            holder.bind(
                                context, item, isTagSelected,
                                SearchFragmentGenreClick2(this@SearchFragment)
                            )
                        }
                        else -> {}
                    }
                }

                is LanguageViewHolder -> {
                    // Mirrors the genre branch: LanguageTagEntry supplies isActive, while
                    // Language2 asks tagListener whether it is selected.
                    when (val item = data?.asItem()) {
                        is LanguageTagEntry -> {
                            holder.bind(
                                context,
                                item.item,
                                item.isActive,
                                SearchFragmentLanguageClick(this@SearchFragment)
                            )
                        }
                        is Language2 -> {
                            holder.bind(
                                context,
                                item,
                                isTagSelected,
                                SearchFragmentLanguageClick2(this@SearchFragment)
                            )
                        }
                        else -> {}
                    }
                }

                is HeaderViewHolder -> {
                    // Each supported header type gets its localized section title. Any other
                    // value, or null, leaves the holder unbound.
                    when (data?.asHeader()) {
                        HeaderType.SEARCH_ARTIST -> holder.bind(
                            context,
                            SingaApplication.instance.resources.getString(R.string.title_fragment_artists),
                            HeaderType.SEARCH_ARTIST
                        )
                        HeaderType.SEARCH_PLAYLIST -> holder.bind(
                            context,
                            SingaApplication.instance.resources.getString(R.string.title_fragment_singlists),
                            HeaderType.SEARCH_PLAYLIST
                        )
                        HeaderType.SEARCH_SONG -> holder.bind(
                            context,
                            SingaApplication.instance.resources.getString(R.string.title_fragment_songs),
                            HeaderType.SEARCH_SONG
                        )
                        HeaderType.SEARCH_USER -> holder.bind(
                            context,
                            SingaApplication.instance.resources.getString(R.string.title_fragment_users),
                            HeaderType.SEARCH_USER
                        )
                        else -> {}
                    }
                }
                is FooterViewHolder -> {
                    // All four footers share the same see-all label and the query as it stands at
                    // bind time. They differ only in type and click class, so a later change to
                    // the query shows up only after a rebind.
                    val footerCta =
                        SingaApplication.instance.resources.getString(R.string.action_search_see_all)
                    data?.asFooter()?.let {
                        when (it) {
                            FooterType.SEARCH_ARTIST -> {
                                holder.bind(
                                    context,
                                    FooterType.SEARCH_ARTIST,
                                    footerCta,
                                    viewModel.songListener.queryLive.value,
                                    SearchFragmentFooterClick(this@SearchFragment)
                                )
                            }
                            FooterType.SEARCH_PLAYLIST -> {
                                holder.bind(
                                    context,
                                    FooterType.SEARCH_PLAYLIST,
                                    footerCta,
                                    viewModel.songListener.queryLive.value,
                                    SearchFragmentFooterClick2(this@SearchFragment)
                                )
                            }
                            FooterType.SEARCH_SONG -> {
                                holder.bind(
                                    context,
                                    FooterType.SEARCH_SONG,
                                    footerCta,
                                    viewModel.songListener.queryLive.value,
                                    SearchFragmentFooterClick3(this@SearchFragment)
                                )
                            }
                            FooterType.SEARCH_USER -> {
                                holder.bind(
                                    context,
                                    FooterType.SEARCH_USER,
                                    footerCta,
                                    viewModel.songListener.queryLive.value,
                                    SearchFragmentFooterClick4(this@SearchFragment)
                                )
                            }
                            else -> {}
                        }
                    }
                }
                is MessageViewHolder -> {
                    // The no-results wording appears only when suggestionLive holds true.
                    // Otherwise the message row is bound with an empty text and no title.
                    val message = if (isNoResults() == true) {
                        SingaApplication.instance.resources.getString(R.string.prompt_search_empty_ingress)
                    } else {
                        ""
                    }
                    holder.bind(
                        context, true, null, message,
                        null, SearchSectionNoopHandler
                    )
                }
            }
        }

        /**
         * This is the inverse of getItemViewType. listitem_no_view and any unknown type get a
         * PlaceholderViewHolder, which no onBindViewHolder branch binds.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return when (viewType) {
                R.layout.listitem_artist_vertical -> ArtistViewHolder.create(parent)
                R.layout.listitem_empty_view_holder -> MessageViewHolder.create(parent)
                R.layout.listitem_genre_horizontal -> GenreViewHolder.create(parent)
                R.layout.listitem_header -> HeaderViewHolder.create(parent)
                R.layout.listitem_language_horizontal -> LanguageViewHolder.create(parent)
                R.layout.listitem_playlist_vertical -> AllPlaylistViewHolder.create(parent)
                R.layout.listitem_search_footer_vertical -> FooterViewHolder.create(parent)
                R.layout.listitem_song_vertical -> SongViewHolder2.create(parent)
                R.layout.listitem_user_vertical -> UserViewHolder.create(parent)
                else -> PlaceholderViewHolder.create(parent)
            }
        }
    }

    /**
     * A plain, non-paged adapter over an in-memory list of recent searches, ending in a
     * clear-history row when the caller supplies a footer item. In empty mode, every row is a
     * titled message instead.
     */
    inner class RecentSearchAdapter(private val context: Context) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /**
         * Changed only through setEmptyMode. getItemViewType, onBindViewHolder and
         * onCreateViewHolder all consult it first.
         */
        private var emptyMode: Boolean
        /**
         * The adapter owns this list. setItems copies entries into it, so later changes to the
         * caller's list do not reach the adapter.
         */
        private val items: ArrayList<ListItem>

        init {
            emptyMode = false
            items = ArrayList()
        }

        /**
         * No notify call is made here, so the new mode shows on screen only after something
         * redraws the list, such as setItems.
         */
        fun setEmptyMode(enabled: Boolean) {
            emptyMode = enabled
        }

        /**
         * Replaces the whole content and redraws everything. Passing an empty list still leaves
         * one row, because of getItemCount.
         */
        fun setItems(itemList: ArrayList<ListItem>) {
            items.clear()
            items.addAll(itemList)
            notifyDataSetChanged()
        }

        /**
         * An empty list still reports one row so the message has a slot. Example: 0 items gives 1,
         * and 3 items gives 3.
         */
        override fun getItemCount(): Int {
            if (items.isEmpty()) {
                return 1
            }
            return items.size
        }

        /**
         * Empty mode wins over item types. Otherwise a ContentItem is a recent-search row and a
         * FooterItem becomes the clear-history row.
         */
        override fun getItemViewType(position: Int): Int {
            if (emptyMode) {
                return R.layout.listitem_empty_view_holder
            }
            return if (position >= itemCount) {
                R.layout.listitem_no_view
            } else when (items[position]) {
                is ListItem.ContentItem -> R.layout.listitem_recent_search_vertical
                is ListItem.FooterItem -> R.layout.listitem_footer_vertical
                else -> R.layout.listitem_no_view
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (position >= itemCount) {
                return
            }
            // The cast to MessageViewHolder holds because onCreateViewHolder also checks emptyMode
            // and creates message holders while the mode is on.
            if (emptyMode) {
                val message = SingaApplication.instance.resources.getString(R.string.prompt_search_recent_search_ingress)
                val callback = RecentSearchNoopHandler
                (holder as MessageViewHolder).bind(
                    context, true,
                    SingaApplication.instance.resources.getString(R.string.prompt_search_recent_search_title),
                    message, null, callback
                )
                return
            }
            val item = items[position]
            // Content rows carry a RecentSearch, and a tap is routed back to the fragment through
            // RecentSearchHandler.
            if (holder is RecentSearchViewHolder) {
                item.asItem()?.let {
                    holder.bind(context, it as RecentSearch, RecentSearchHandler(this@SearchFragment))
                }

            } else if (holder is TextItemViewHolder) {
                // The clear-history row is built here rather than from the footer item. It has a
                // fixed label, the SEARCH_CLEAR_HISTORY type and the accent text selector.
                val entry = ListEntry(
                    SingaApplication.instance.resources.getString(R.string.action_recent_search_clear),
                    FooterType.SEARCH_CLEAR_HISTORY
                )
                holder.bind(
                    context, entry, RecentSearchClearHandler(this@SearchFragment),
                    R.color.text_selector_singa_accent, false
                )
            }
        }

        /**
         * This checks emptyMode directly instead of viewType, so holders created while empty mode
         * is on are always message holders.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            if (emptyMode) {
                return MessageViewHolder.create(parent)
            }
            return when (viewType) {
                R.layout.listitem_footer_vertical -> TextItemViewHolder.create(parent)
                R.layout.listitem_recent_search_vertical -> RecentSearchViewHolder.create(parent)
                else -> PlaceholderViewHolder.create(parent)
            }
        }
    }

    /**
     * Tells each SearchSectionAdapter instance which list it serves. Only RESULTS changes counting
     * and binding, through the empty-state row.
     */
    enum class SearchSection {
        GENRE,
        LANGUAGE,
        META,
        RESULTS
    }

    /**
     * Builds the nine sort options in a fixed order and marks an entry checked when the current
     * sort is the matching SongSort subclass. SongSort.Filtered and a null sort match none, so no
     * option appears checked. The method returns at once when the fragment has no context.
     */
    private fun showSortDialog() {
        val contextCopy = context ?: return
        val items = arrayListOf<DialogItem>()
        val curSort = viewModel.songListener.sortedQueryLiveData.value
        SingaApplication.instance.apply {
            items.add(
                DialogItem(
                    resources.getString(R.string.action_sort_popularity), 0, false, false,
                    curSort is SongSort.Top
                )
            )
            items.add(
                DialogItem(
                    resources.getString(R.string.action_sort_trending), 0, false, false,
                    curSort is SongSort.Hot
                )
            )
            items.add(
                DialogItem(
                    resources.getString(R.string.action_sort_recently_added), 0,
                    false, false, curSort is SongSort.Created
                )
            )
            items.add(
                DialogItem(
                    resources.getString(R.string.action_sort_song_name_az), 0, false,
                    false, curSort is SongSort.SongNameAsc
                )
            )
            items.add(
                DialogItem(
                    resources.getString(R.string.action_sort_song_name_za), 0, false,
                    false, curSort is SongSort.SongNameDesc
                )
            )
            items.add(
                DialogItem(
                    resources.getString(R.string.action_sort_artist_name_az), 0,
                    false, false, curSort is SongSort.ArtistNameAsc
                )
            )
            items.add(
                DialogItem(
                    resources.getString(R.string.action_sort_artist_name_za), 0,
                    false, false, curSort is SongSort.ArtistNameDesc
                )
            )
            // The short-to-long label is checked by DurationAsc and long-to-short by DurationDesc;
            // the sort label mapping in onViewCreated uses the same pairing and the two must
            // change together.
            items.add(
                DialogItem(
                    resources.getString(R.string.action_sort_duration_short_to_long),
                    0, false, false, curSort is SongSort.DurationAsc
                )
            )
            items.add(
                DialogItem(
                    resources.getString(R.string.action_sort_duration_long_to_short),
                    0, false, false, curSort is SongSort.DurationDesc
                )
            )
            // The chosen item is forwarded to tagListener.applySort. The inherited menuDialog is
            // shown right after, and the Dismissed event observed in onViewCreated is what closes
            // it.
            showDialog(
                SelectionDialog(
                    contextCopy, false, getString(R.string.notice_sort_by), null,
                    true, items, null, { viewModel.tagListener.applySort(it) }, false, true
                )
            )
            menuDialog?.show()
        }
    }

    /**
     * Focus is cleared first, and the soft keyboard is then hidden through the search view's
     * window token. onSearchFocusChanged ignores losing focus, so clearing it does not change the
     * search mode.
     */
    private fun hideKeyboard() {
        try {
            val hadFocus: Boolean = binding?.searchView?.hasFocus() ?: false
            if (hadFocus) {
                binding?.searchView?.clearFocus()
            }
            val imm: InputMethodManager =
                getContext()?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(binding?.searchView?.windowToken, 0)
        } catch (ex: Exception) {
        }
    }

    /**
     * The first element of the pair is the navigation target. The second is the query text, used
     * only by footer targets. Any other target, including null, returns without navigating.
     */
    private fun navigateToResults(context: Context, event: Pair<*, *>) {
        val navigationTarget = event.first
        val navDirections = if (navigationTarget is Artist2) {
            SearchFragmentDirections.actionToArtist(
                "ARTIST",
                navigationTarget.name,
                navigationTarget.id
            )
        } else if (navigationTarget is Playlist2) {
            // A playlist counts as the user's own when its userId equals the current item's id.
            // With no current item, -1 is compared instead.
            val activeUser = AppInitializer.instance.currentItem
            val userIdVal = activeUser?.id ?: -1
            SearchFragmentDirections.actionToPlaylist(navigationTarget.id, navigationTarget.userId == userIdVal)
        } else if (navigationTarget is Song2) {
            SearchFragmentDirections.actionToSong(navigationTarget.id, "DEFAULT")
        } else if (navigationTarget is RecentSearch) {
            // This when has no else branch, so it covers every ResultType. The key field serves as
            // the artist, song or playlist id depending on the type.
            when (navigationTarget.type) {
                ResultType.ARTIST -> {
                    SearchFragmentDirections.actionToArtist("ARTIST", navigationTarget.name, navigationTarget.key)
                }
                ResultType.SONG -> {
                    SearchFragmentDirections.actionToSong(navigationTarget.key, "DEFAULT")
                }
                ResultType.PLAYLIST -> {
                    val activeUser = AppInitializer.instance.currentItem
                    val userIdVal = activeUser?.id ?: -1
                    SearchFragmentDirections.actionToPlaylist(
                        navigationTarget.key,
                        navigationTarget.playlistCreatorId == userIdVal
                    )
                }
            }
        } else if (navigationTarget == FooterType.SEARCH_ARTIST) {
            // Footer targets open a list screen titled with the quoted query and a localized
            // suffix. Example: a query of abba gives "abba" followed by the search-in-artists
            // notice.
            val query = context.resources?.getString(R.string.notice_search_in_artists)
            SearchFragmentDirections.actionToList(
                "QUERY_ARTIST",
                "\"${event.second}\" $query", -1, event.second as String?
            )
        } else if (navigationTarget == FooterType.SEARCH_PLAYLIST) {
            val query = context.resources?.getString(R.string.notice_search_in_singlists)
            SearchFragmentDirections.actionToList(
                "QUERY_PLAYLISTS",
                "\"${event.second}\" $query", -1, event.second as String?
            )
        } else if (navigationTarget == FooterType.SEARCH_SONG) {
            val query = context.resources?.getString(R.string.notice_search_in_songs)
            SearchFragmentDirections.actionToList(
                "QUERY_SONGS",
                "\"${event.second}\" $query", -1, event.second as String?
            )
        } else {
            return
        }
        findNavController().navigate(navDirections)
    }

    /**
     * Nothing happens without a user profile. SUBSCRIBER starts playback of the song.
     * SHOW_PREMIUM_AD needs a variant from pickVariant and stops if there is none. OUT_OF_SONGS
     * opens the subscription ad. Any other gate is ignored. Both prompts are skipped when the host
     * activity is not MainActivity.
     */
    private fun handleDialogEvent(event: Triple<PlaybackGate, UserProfile?, Song2>) {
        val playbackGate = event.first
        val userProfile = event.second
        val song = event.third
        if (userProfile != null) {
            when (playbackGate) {
                PlaybackGate.SUBSCRIBER -> {
                    postStartGame(event.third)
                }
                PlaybackGate.SHOW_PREMIUM_AD -> {
                    val variant = song.pickVariant() ?: return
                    val variantId = variant.variantId
                    (activity as? MainActivity)?.showFreemiumPrompt(
                        true, false,
                        song.id, variantId
                    )
                }
                PlaybackGate.OUT_OF_SONGS -> {
                    (activity as? MainActivity)?.showSubscriptionAd()
                }
                else -> {
                    return
                }
            }
        }
    }

    /**
     * Forces white backgrounds on the search view, its plate and its text field, and sets black
     * text with the hint color. It runs at setup and again whenever the selected tags become
     * empty.
     */
    private fun restyleSearchView() {
        val searchTextArea =
            binding?.searchView?.findViewById<View>(R.id.search_src_text) as SearchView.SearchAutoComplete
        val searchView = binding?.searchView?.findViewById<View>(R.id.search_plate) as LinearLayout
        binding?.searchView?.setBackgroundColor(
            ResourcesCompat.getColor(SingaApplication.instance.resources, R.color.white, null)
        )
        searchView.setBackgroundColor(ResourcesCompat.getColor(SingaApplication.instance.resources, R.color.white, null))
        searchTextArea.setBackgroundColor(
            ResourcesCompat.getColor(SingaApplication.instance.resources, R.color.white, null)
        )
        searchTextArea.setTextColor(ResourcesCompat.getColor(SingaApplication.instance.resources, R.color.black, null))
        searchTextArea.setHintTextColor(
            ResourcesCompat.getColor(SingaApplication.instance.resources, R.color.ui_search_hint, null)
        )
    }

    /**
     * Runs at the end of onViewCreated wiring. It registers the fragment as query listener and
     * keeps the field expanded rather than iconified. It loads the regular font from assets by the
     * name held in a string resource, and sets the text size in pixels from a dimension resource.
     */
    private fun setupSearchView() {
        binding?.searchView?.setOnQueryTextListener(this)
        binding?.searchView?.setIconifiedByDefault(false)
        val searchTextArea =
            binding?.searchView?.findViewById<View>(R.id.search_src_text) as SearchView.SearchAutoComplete
        searchTextArea.setTypeface(
            Typeface.createFromAsset(
                resources.assets,
                context?.resources?.getString(R.string.font_reg)
            )
        )
        searchTextArea.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            resources.getDimensionPixelSize(R.dimen.font_size_medium).toFloat()
        )
        restyleSearchView()
        binding?.searchView?.setIconifiedByDefault(false)
        searchTextArea.setOnFocusChangeListener { focusedView, hasFocus ->
            onSearchFocusChanged(searchTextArea, focusedView, hasFocus)
        }
        binding?.cancelSearchButton?.setOnClickListener { clickedView ->
            onClearSearchClicked(clickedView)
        }
    }

    /**
     * Gaining focus switches to KEYWORD mode, and the searchModeData observer reacts by resetting
     * tag selections and hiding the tag lists. With an empty field, the recent searches list is
     * shown, and its title appears only when the history is non-empty. Losing focus does nothing.
     */
    private fun onSearchFocusChanged(searchTextArea: SearchView.SearchAutoComplete, view: View, hasFocus: Boolean) {
        if (hasFocus) {
            viewModel.tagListener.setSearchMode(SearchMode.KEYWORD)
            if (searchTextArea.text.isEmpty()) {
                val list = viewModel.songListener.resultListLive.value
                if (list != null && list.isNotEmpty()) {
                    binding?.recentSearchTitle?.visibility = View.VISIBLE
                }
                binding?.recentSearchesList?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Returns to TAG mode first, then empties the field without submitting it, hides the keyboard
     * and lets the view model reset its search state.
     */
    private fun onClearSearchClicked(view: View) {
        viewModel.tagListener.setSearchMode(SearchMode.TAG)
        binding?.searchView?.setQuery("", false)
        hideKeyboard()
        viewModel.resetSearch()
    }

    /**
     * The app bar is fully collapsed when verticalOffset equals minus its height. Example: for a
     * height of 300, only an offset of -300 fades the meta list in over 200 ms, and only if at
     * least one tag is selected. Any other offset hides the list at once.
     */
    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        val height = -Math.abs(appBarLayout.height)
        if (height == verticalOffset) {
            val list = viewModel.songListener.selectedTagsLive.value
            if ((list?.size ?: 0) == 0) {
                return
            }
            binding?.metaList?.animate()?.alpha(1.0f)?.setDuration(200)
            binding?.metaList?.visibility = View.VISIBLE
        } else {
            binding?.metaList?.animate()?.alpha(0.0f)?.setDuration(0)
            binding?.metaList?.visibility = View.GONE
        }
    }

    /**
     * The same listener serves both buttons, so the clicked view's id decides whether filters are
     * reset or the sort dialog opens.
     */
    override fun onClick(view: View) {
        if (binding?.removeFiltersButton != null && (view.id == binding?.removeFiltersButton!!.id)) {
            viewModel.tagListener.resetSelections()
        } else if (binding?.sortButton != null && (view.id == binding?.sortButton!!.id)) {
            showSortDialog()
        }
    }

    /**
     * Records the screen view once per fragment creation. It then obtains a SearchViewModel scoped
     * to this fragment, so the model survives configuration changes and outlives recreated views.
     */
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        val activity = getActivity() ?: return
        AppInitializer.instance.trackerfy.trackScreen(
            "SearchView",
            null,
            null
        )
        viewModel = ViewModelProvider(
            this,
            SearchViewModel.Factory(activity.application)
        ).get(SearchViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Inflated without attaching to the container, as the fragment manager adds the root view
        // itself.
        binding = SearchFragmentBinding.inflate(
            inflater,
            container,
            false
        )
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here, together with observers bound to viewLifecycleOwner, keeps
        // later callbacks from touching destroyed views.
        binding = null
    }

    override fun onPause() {
        super.onPause()
        // Detached while paused so collapse and expand events reach the meta list only while the
        // fragment is resumed.
        binding?.appBar?.removeOnOffsetChangedListener(this)
    }

    override fun onResume() {
        super.onResume()
        binding?.appBar?.addOnOffsetChangedListener(this)
        // Listener attachment mirrors onPause; tagListener is also told about every resume.
        viewModel.tagListener.onResume()
    }

    /**
     * Wires all lists, adapters and observers each time a view is created. The adapters are
     * rebuilt per view, so they never outlive the views they bind. If the context is missing,
     * nothing is wired.
     */
    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        val context = getContext() ?: return
        binding?.removeFiltersButton?.setOnClickListener(this)
        binding?.sortButton?.setOnClickListener(this)
        // The genre, language and meta lists scroll horizontally, while results and recent
        // searches scroll vertically.
        binding?.genresList?.layoutManager = SingaLinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
        binding?.languagesList?.layoutManager = SingaLinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
        binding?.metaList?.layoutManager = SingaLinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
        binding?.resultsList?.layoutManager = SingaLinearLayoutManager(activity, false)
        // Without the divider drawable, the method returns before any adapter or observer is set
        // up.
        val drawable = ContextCompat.getDrawable(context, R.drawable.div_default) ?: return
        // A single decoration instance is shared by the three horizontal lists.
        val decoration = DividerItemDecoration(drawable, context, false, false, false, true, 16)
        binding?.genresList?.addItemDecoration(decoration)
        binding?.languagesList?.addItemDecoration(decoration)
        binding?.metaList?.addItemDecoration(decoration)

        val genreAdapter = SearchSectionAdapter(context, SearchSection.GENRE)
        val tagsAdapter = SearchSectionAdapter(context, SearchSection.LANGUAGE)
        val resultsAdapter = SearchSectionAdapter(context, SearchSection.RESULTS)
        val metaAdapter = SearchSectionAdapter(context, SearchSection.META)
        // The refresh lambda wraps the results adapter and becomes the load-state footer of the
        // results list.
        val onRefresh = SearchFragmentRefreshLambda(resultsAdapter)
        val refreshable = ArtistIdRef(onRefresh)
        binding?.genresList?.adapter = genreAdapter
        binding?.languagesList?.adapter = tagsAdapter
        // withLoadStateFooter returns a ConcatAdapter, so the results RecyclerView sees the paged
        // rows followed by the footer's load-state row.
        binding?.resultsList?.adapter = resultsAdapter.withLoadStateFooter(refreshable)
        binding?.metaList?.adapter = metaAdapter
        // This first call only consumes firstBind, so no empty message appears before any data has
        // loaded.
        resultsAdapter.updateEmptyState()

        // Drives the shared loading indicator from fetch results. States other than Success,
        // Failure and Loading leave it unchanged.
        viewModel.sharedEvents.fetchStateLive.observe(viewLifecycleOwner) { state ->
            if ((state is FetchResult.Success) || (state is FetchResult.Failure)) {
                setLoading(false)
            } else if (state is FetchResult.Loading) {
                setLoading(true)
            }
        }
        // When the refresh finishes or fails, the spinner hides. In KEYWORD mode with an empty
        // query, the list stays hidden, matching the queryLive observer. Otherwise the list is
        // shown and the empty row is recomputed. During a refresh, the list is hidden and the
        // empty row removed, so the no-results message is never shown over a load in progress.
        resultsAdapter.addLoadStateListener { loadStates ->
            val refresh = loadStates.refresh
            if (refresh is LoadState.NotLoading || refresh is LoadState.Error) {
                binding?.resultsProgress?.visibility = View.GONE
                if (viewModel.songListener.searchModeData.value == SearchMode.KEYWORD) {
                    val query = viewModel.songListener.queryLive.value
                    if ((query?.length ?: 0) < 1) {
                        return@addLoadStateListener
                    }
                }
                binding?.resultsList?.visibility = View.VISIBLE
                resultsAdapter.updateEmptyState()
            } else if (refresh is LoadState.Loading) {
                binding?.resultsProgress?.visibility = View.VISIBLE
                binding?.resultsList?.visibility = View.GONE
                resultsAdapter.clearEmptyState()
            }
        }
        // Dismissed closes the menu dialog only while instance state is not yet saved.
        // RequiresVariant opens variant selection. Completed pops this screen off the back stack.
        // RequiresConfirmation shows the action menu.
        viewModel.sharedEvents.fragmentEventLive.observe(viewLifecycleOwner) { event ->
            if (event is FragmentEvent.Dismissed) {
                if (!isStateSaved) {
                    if (menuDialog?.isShowing == true) {
                        menuDialog?.dismiss()
                    }
                }
            } else if (event is FragmentEvent.RequiresVariant) {
                navigateToVariantSelection(event.song, event.variantSelectionActionType)
            } else if (event is FragmentEvent.Completed) {
                findNavController().popBackStack()
            } else if (event is FragmentEvent.RequiresConfirmation) {
                showActionMenu(event.action, SearchFragmentNavigateLambda(this))
            }
        }
        // Clearing the keyword in KEYWORD mode hides stale results. A null query is not treated as
        // empty.
        viewModel.songListener.queryLive.observe(viewLifecycleOwner) { query ->
            if (viewModel.songListener.searchModeData.value == SearchMode.KEYWORD && query != null && query.isEmpty()) {
                binding?.resultsList?.visibility = View.GONE
            }
        }
        // An empty selection restores the search view styling, hides the meta list and expands the
        // app bar. A non-empty one shows the filter bar. Both redraw the genre and language lists,
        // because their selected marks are read from tagListener at bind time.
        viewModel.songListener.selectedTagsLive.observe(viewLifecycleOwner) { list ->
            if (list.isEmpty()) {
                restyleSearchView()
                binding?.metaList?.visibility = View.GONE
                binding?.appBar?.setExpanded(true)
            } else {
                binding?.filterBar?.visibility = View.VISIBLE
            }
            tagsAdapter.notifyDataSetChanged()
            genreAdapter.notifyDataSetChanged()
        }
        // Uses the context captured at the start of onViewCreated.
        viewModel.songListener.navigationLive.observe(viewLifecycleOwner) {
            navigateToResults(context, it)
        }
        // The value is asserted non-null, so a null click event throws.
        viewModel.songListener.songClickLive.observe(viewLifecycleOwner) {
            showSongMenu(it!!, SearchFragmentOpenResultLambda(this))
        }
        // Messages are passed to a toast helper built with the context captured in onViewCreated.
        viewModel.sharedEvents.messageLive.observe(viewLifecycleOwner, SearchFragmentToastLambda(context)::invoke)
        // submitData suspends for as long as this PagingData is collected. Each new emission is
        // launched in its own coroutine, and the adapter replaces the previous generation.
        viewModel.songListener.searchResultsLive.observe(viewLifecycleOwner) { pagingData ->
            lifecycleScope.launch {
                resultsAdapter.submitData(pagingData)
            }
        }
        viewModel.songListener.tagResultsLive.observe(viewLifecycleOwner) { pagingData ->
            // Tag results only fill the list while no keyword is entered
            if (viewModel.searchQueryLive.value.isNullOrBlank()) {
                if (viewModel.songListener.searchModeData.value == SearchMode.TAG) {
                    lifecycleScope.launch {
                        resultsAdapter.submitData(pagingData)
                    }
                }
            }
        }
        // The results state observer gets both the results adapter and its load-state footer.
        viewModel.songListener.resultsStateLive.observe(
            viewLifecycleOwner,
            SearchFragmentFooterObserver(resultsAdapter, refreshable)
        )
        // Genres are paged into their own horizontal list.
        viewModel.songListener.genresLive.observe(viewLifecycleOwner) { pagingData ->
            lifecycleScope.launch {
                genreAdapter.submitData(pagingData)
            }
        }
        // Only the refresh state toggles the genre spinner against the list. Append and prepend
        // states are ignored.
        genreAdapter.addLoadStateListener { loadStates ->
            val refresh = loadStates.refresh
            if (refresh is LoadState.NotLoading || refresh is LoadState.Error) {
                binding?.genresProgress?.visibility = View.GONE
                binding?.genresList?.visibility = View.VISIBLE
            } else if (refresh is LoadState.Loading) {
                binding?.genresProgress?.visibility = View.VISIBLE
                binding?.genresList?.visibility = View.GONE
            }
        }
        // Languages are paged into tagsAdapter, the LANGUAGE section.
        viewModel.songListener.languagesLive.observe(viewLifecycleOwner) { pagingData ->
            lifecycleScope.launch {
                tagsAdapter.submitData(pagingData)
            }
        }
        // Same spinner and list toggling as for genres, applied to the language views.
        tagsAdapter.addLoadStateListener { loadStates ->
            val refresh = loadStates.refresh
            if (refresh is LoadState.NotLoading || refresh is LoadState.Error) {
                binding?.languagesProgress?.visibility = View.GONE
                binding?.languagesList?.visibility = View.VISIBLE
            } else if (refresh is LoadState.Loading) {
                binding?.languagesProgress?.visibility = View.VISIBLE
                binding?.languagesList?.visibility = View.GONE
            }
        }
        // The meta list receives its own paged data and becomes visible only through
        // onOffsetChanged and the selected-tags observer.
        viewModel.songListener.metaLive.observe(viewLifecycleOwner) { pagingData ->
            lifecycleScope.launch {
                metaAdapter.submitData(pagingData)
            }
        }
        // Submitting an empty PagingData clears the results, and the results load-state listener
        // then treats the list as finished loading.
        viewModel.songListener.clearResultsLive.observe(viewLifecycleOwner) {
            lifecycleScope.launch {
                resultsAdapter.submitData(PagingData.empty())
            }
        }
        // Kept observed so the value read for the empty state stays current
        viewModel.songListener.suggestionLive.observe(viewLifecycleOwner) { }
        // The search view is set up only after all observers are registered.
        setupSearchView()
        // Each playback gate event is passed to handleDialogEvent, which decides on playback or
        // prompts.
        viewModel.sharedEvents.playbackGateLive.observe(viewLifecycleOwner) {
            handleDialogEvent(it)
        }
        // The sort label changes only while the song listener reports that it is sorting. Every
        // known SongSort maps to the same string used in the sort dialog. Filtered shows a literal
        // label, and any other subtype throws.
        viewModel.songListener.sortedQueryLiveData.observe(viewLifecycleOwner) { sort ->
            if (!viewModel.songListener.isSorting()) {
                return@observe
            }
            val sortText = binding?.sortText
            if (sortText != null) {
                val obj: String = when (sort) {
                    is SongSort.ArtistNameAsc -> SingaApplication.instance.resources.getString(R.string.action_sort_artist_name_az)
                    is SongSort.ArtistNameDesc -> SingaApplication.instance.resources.getString(R.string.action_sort_artist_name_za)
                    is SongSort.Created -> SingaApplication.instance.resources.getString(R.string.action_sort_recently_added)
                    is SongSort.DurationAsc -> SingaApplication.instance.resources.getString(R.string.action_sort_duration_short_to_long)
                    is SongSort.DurationDesc -> SingaApplication.instance.resources.getString(R.string.action_sort_duration_long_to_short)
                    is SongSort.Filtered -> "Filtered"
                    is SongSort.Hot -> SingaApplication.instance.resources.getString(R.string.action_sort_trending)
                    is SongSort.SongNameAsc -> SingaApplication.instance.resources.getString(R.string.action_sort_song_name_az)
                    is SongSort.SongNameDesc -> SingaApplication.instance.resources.getString(R.string.action_sort_song_name_za)
                    is SongSort.Top -> SingaApplication.instance.resources.getString(R.string.action_sort_popularity)
                    else -> throw NoWhenBranchMatchedException()
                }
                sortText.setText(obj)
            }
        }

        // The recent searches adapter gets its own vertical layout manager.
        val recentSearchAdapter = RecentSearchAdapter(context)
        binding?.recentSearchesList?.adapter = recentSearchAdapter
        binding?.recentSearchesList?.layoutManager = SingaLinearLayoutManager(activity, false)
        // The history handler receives each new recent-search list and feeds it into
        // recentSearchAdapter.
        viewModel.songListener.resultListLive.observe(
            viewLifecycleOwner,
            SearchFragmentHistoryListHandler(recentSearchAdapter, this)::invoke
        )
        // History is requested only once the observer above is registered, so the loaded list
        // reaches the adapter.
        viewModel.tagListener.loadHistory()
        // KEYWORD mode clears tag selections, hides the tag lists and filter bar, and shows the
        // cancel button. It also hides results while no query has been entered. Any other mode
        // shows the filter bar, results and tag lists, and hides the recent-search views and the
        // cancel button.
        viewModel.songListener.searchModeData.observe(viewLifecycleOwner) { mode ->
            if (mode == SearchMode.KEYWORD) {
                viewModel.tagListener.resetSelections()
                binding?.tagListsContainer?.visibility = View.GONE
                if (viewModel.searchQueryLive.value.isNullOrEmpty()) {
                    binding?.resultsList?.visibility = View.GONE
                }
                binding?.cancelSearchButton?.visibility = View.VISIBLE
                binding?.filterBar?.visibility = View.GONE
            } else {
                binding?.filterBar?.visibility = View.VISIBLE
                binding?.resultsList?.visibility = View.VISIBLE
                binding?.tagListsContainer?.visibility = View.VISIBLE
                binding?.recentSearchesList?.visibility = View.GONE
                binding?.cancelSearchButton?.visibility = View.GONE
                binding?.recentSearchTitle?.visibility = View.GONE
            }
        }
    }

    /**
     * Typing hides the recent searches. An empty or null term shows them again, with the title
     * only when the history is non-empty. Every change, empty or not, is forwarded as query text,
     * and returning true marks the event as handled.
     */
    override fun onQueryTextChange(searchTerm: String?): Boolean {
        val hasText = !searchTerm.isNullOrEmpty()
        if (hasText) {
            binding?.recentSearchTitle?.visibility = View.GONE
            binding?.recentSearchesList?.visibility = View.GONE
        } else {
            val b = viewModel.songListener.resultListLive.value
            if (b != null && b.isNotEmpty()) {
                binding?.recentSearchTitle?.visibility = View.VISIBLE
            }
            binding?.recentSearchesList?.visibility = View.VISIBLE
        }
        viewModel.tagListener.setQueryText(searchTerm)
        return true
    }

    /**
     * Only submission sets the keyword, whereas typing sets the query text. Returning true keeps
     * SearchView from running its default submit action.
     */
    override fun onQueryTextSubmit(searchTerm: String?): Boolean {
        viewModel.tagListener.setKeyword(searchTerm)
        return true
    }
}
