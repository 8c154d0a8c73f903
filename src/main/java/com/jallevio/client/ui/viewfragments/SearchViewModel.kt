/*
 * Backs a search screen that has two modes. In tag mode, genre and language selections drive a
 * paged, sorted song list. Otherwise, typed text, after a pause, drives a search whose results are
 * grouped into song, artist and playlist sections. Each selection is held twice: as id or code
 * lists for membership checks, and as StateFlows of the tag objects that feed the tag lists, the
 * filter-active flag and a debounced collector that rebuilds the current sort. Both result streams
 * are joined with the favorite song ids and emptied when the mode does not match. Recent searches
 * come from RecentSearches and are mirrored into LiveData after a one-time version check.
 */
package com.jallevio.client.ui.viewfragments

import app.ui.adapter.HeaderType
import app.ui.adapter.ListItem
import app.ui.adapter.ShowMoreType
import app.ui.adapter.SongWithFavorite
import android.app.Application
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.flatMap
import androidx.paging.map
import com.jallevio.client.AppInitializer
import com.jallevio.client.R
import com.jallevio.client.SingaApplication
import app.common.MenuAction
import app.common.LibraryDataSource
import app.common.PlayerViewModel
import app.common.RecentSearches
import app.common.Settings
import app.common.SingleEventLiveData
import app.common.AppUtils
import common.doIfHasVideo
import common.sortLanguages
import app.core2.Identifiable
import app.sync.SearchCategory
import app.core2.SongSort
import app.core2.SortDirection
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.combineTransform
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.launch
import app.model.Genre2 as Genre
import app.model.Language2 as Language
import app.model.Song2 as Song
import app.ui.GenreTagEntry
import app.ui.LanguageTagEntry
import search.SearchMode
import search.SongListener
import search.TagListener
import app.sync.FetchResult as LoadStatus
import app.sync.SearchQueryRequest
import app.sync.genresRepository
import app.sync.languagesRepository
import app.sync.searchRepository
import app.sync.songListRepository

/**
 * debounce, used by both init collectors, is a preview API in kotlinx.coroutines, hence the
 * opt-in.
 */
@OptIn(FlowPreview::class)
class SearchViewModel(application: Application) : PlayerViewModel(application), TagListener,
  SongListener {

  /**
   * Set to true by applySort through setSorting and read through isSorting; this class never sets
   * it back to false itself.
   */
  private var sorting = false
  val tagListener: TagListener = this
  val songListener: SongListener = this
  /**
   * Fires on every tag toggle and on every clearFilters call.
   */
  private val filterChangedEvent = SingleEventLiveData<Unit>()
  /**
   * Starts as null; the keyword collector in init drops this first value, so only real text
   * changes trigger a search.
   */
  private val searchTextChannel = MutableStateFlow<String?>(null)
  /**
   * The clicked item paired with the search text at the moment of the click.
   */
  private val songClickedEvent = SingleEventLiveData<Pair<Any, String?>>()
  private val songSelectedEvent = SingleEventLiveData<Song>()
  private val linearRecentSearchList = MutableLiveData<List<Any>>()
  private val genresFlow = MutableStateFlow<List<Genre>>(emptyList())
  private val languagesFlow = MutableStateFlow<List<Language>>(emptyList())
  private val selectedSearchMode = MutableLiveData(SearchMode.TAG)
  private val genres = genresFlow.asStateFlow()
  /**
   * Mirrors the ids in genresFlow. toggleTagSelection and clearFilters keep the two in step, and
   * isTagSelected reads this list.
   */
  private val selectedGenreIds = ArrayList<Int>()
  private val languages = languagesFlow.asStateFlow()
  private val selectedLanguages = ArrayList<String>()
  /**
   * Genres come first, then languages, with equal items merged by the set union. For example, two
   * genres and one language give a three-item list.
   */
  private val genreAndLanguageList =
    combineTransform(genres, languages) { selectedGenres, selectedLanguageList ->
      emit(selectedGenres.union<Identifiable>(selectedLanguageList).toList())
    }

  /**
   * Starts as a Top sort, ascending, built from the selection lists, which are still empty at
   * construction.
   */
  private val sortParameter =
    MutableLiveData<SongSort>(
      SongSort.Top(
        currentLanguage(),
        SortDirection.ASCENDING,
        selectedGenreIds.map { it.toString() },
        selectedLanguages
      )
    )

  private val searchTextLiveData = searchTextChannel.asLiveData()
  private val selectedTagsLiveData = genreAndLanguageList.asLiveData()

  // true while any tag is selected or a search text is entered
  private var filterActiveLiveData =
    combine(genreAndLanguageList, searchTextChannel) { tags, text ->
      !tags.isEmpty() || (text != null && text != "")
    }.distinctUntilChanged().asLiveData()

  /**
   * The elvis fallback repeats the default, because sortParameter already holds a value here.
   * Pages hold 25 songs.
   */
  private val queryRepository = songListRepository(dataSource()).pagedSongs(
    sortOrder().value
      ?: SongSort.Top(currentLanguage(), SortDirection.ASCENDING, selectedGenreIds.map { it.toString() }, selectedLanguages),
    25,
    cacheKey = "search_songs_all"
  )

  /**
   * Each song is wrapped with its favorite flag, and a change in the favorite ids re-emits the
   * list. The mode is read only when new data arrives, so tag mode decides whether the list or an
   * empty page is shown.
   */
  private var songResultsLiveData =
    combine(queryRepository.items.cachedIn(viewModelScope), dataSource().favoriteSongIds) { pagingData, favoriteIds ->
      pagingData.map<Song, ListItem> { song ->
        ListItem.Content(SongWithFavorite(song, favoriteIds.contains(song.id)))
      }
    }.map { pagingData ->
      // song list results are only shown in tag mode
      if (searchMode().value != SearchMode.TAG) PagingData.empty<ListItem>() else pagingData
    }.asLiveData().cachedIn(viewModelScope)

  private val searchCategories = listOf(SearchCategory.ARTISTS, SearchCategory.PLAYLISTS, SearchCategory.SONGS)

  /**
   * Opens with an empty query over the three categories and a page size of 25; real queries come
   * from the init collector and onResume.
   */
  private val searchGateway = searchRepository(dataSource()).open(
    SearchQueryRequest("", searchCategories, currentLanguage()),
    25,
    false
  )

  /**
   * Each results record is flattened into sections of a header, at most two entries and a
   * show-more entry. For example, 5 songs, 1 artist and no playlists give header, 2 songs,
   * show-more, header and 1 artist, which is six items.
   */
  private val searchResultsLiveData =
    combine(searchGateway.results.cachedIn(viewModelScope), dataSource().favoriteSongIds) { pagingData, favoriteIds ->
      pagingData.flatMap { results ->
        val items = ArrayList<ListItem>()
        // each section shows at most two entries and a "show more" entry when there are more
        if (results.songs.isNotEmpty()) {
          items.add(ListItem.Header(HeaderType.SEARCH_SONG))
          items.addAll(results.songs.take(2).map { song ->
            ListItem.Content(SongWithFavorite(song, favoriteIds.contains(song.id)))
          })
          if (results.songs.size > 2) {
            items.add(ListItem.ShowMore(ShowMoreType.SEARCH_SONG))
          }
        }
        if (results.artists.isNotEmpty()) {
          items.add(ListItem.Header(HeaderType.SEARCH_ARTIST))
          items.addAll(results.artists.take(2).map { artist -> ListItem.Content(artist) })
          if (results.artists.size > 2) {
            items.add(ListItem.ShowMore(ShowMoreType.SEARCH_ARTIST))
          }
        }
        if (results.playlists.isNotEmpty()) {
          items.add(ListItem.Header(HeaderType.SEARCH_PLAYLIST))
          items.addAll(results.playlists.take(2).map { playlist -> ListItem.Content(playlist) })
          if (results.playlists.size > 2) {
            items.add(ListItem.ShowMore(ShowMoreType.SEARCH_PLAYLIST))
          }
        }
        items
      }
    }.map { pagingData ->
      // keyword results are only shown in keyword mode
      if (searchMode().value != SearchMode.KEYWORD) PagingData.empty<ListItem>() else pagingData
    }.asLiveData().cachedIn(viewModelScope)

  /**
   * The selected tags are shown as a single static page that is rebuilt on each selection change.
   */
  private val selectedTagItemsLiveData = genreAndLanguageList
    .map { tags -> PagingData.from(tags) }
    .map { pagingData -> pagingData.map<Identifiable, ListItem> { tag -> ListItem.Content(tag) } }
    .asLiveData()
    .cachedIn(viewModelScope)

  private val genresResource = genresRepository(dataSource()).load(100, false, "search_genres_all")

  /**
   * Genres are sorted case-insensitively by the name AppUtils.getGenreName gives. Each genre is
   * marked selected when its id is in genresFlow, so toggling a genre rebuilds the whole list.
   */
  private val genreItemsLiveData =
    combine(
      genresResource.items.map { genreList ->
        val sortedGenres = genreList.toMutableList()
        sortedGenres.sortWith { first, second ->
          AppUtils.getGenreName(first.name).compareTo(AppUtils.getGenreName(second.name), ignoreCase = true)
        }
        sortedGenres
      },
      genresFlow
    ) { sortedGenres, selectedGenres ->
      sortedGenres.map { genre ->
        val selectedIds = selectedGenres.map { it.id }
        ListItem.Content(GenreTagEntry(genre, selectedIds.contains(genre.id)))
      }
    }.map { items -> PagingData.from(items) }.asLiveData().cachedIn(viewModelScope)

  private val languagesResource = languagesRepository(dataSource()).load(100, false, "search_languages_all")

  /**
   * Copies the loaded languages into an ArrayList for sortLanguages, then marks a language
   * selected by matching its code against languagesFlow.
   */
  private val languageItemsLiveData =
    combine(
      languagesResource.items.map { languageList ->
        val unsortedLanguages = ArrayList<Language>()
        languageList.map { unsortedLanguages.add(it) }
        sortLanguages(unsortedLanguages)
      },
      languagesFlow
    ) { sortedLanguages, selectedLanguageList ->
      sortedLanguages.map { language ->
        val selectedCodes = selectedLanguageList.map { it.code }
        ListItem.Content(LanguageTagEntry(language, selectedCodes.contains(language.code)))
      }
    }.map { items -> PagingData.from(items) }.asLiveData().cachedIn(viewModelScope)

  /**
   * Joins the keyword search's loading flag with the song list's load state into one stream.
   */
  private val loadingLiveData = merge(
    searchGateway.loadState.map { it is LoadStatus.Loading },
    queryRepository.loadState
  ).asLiveData()

  init {
    viewModelScope.launch {
      // A search runs only after 700 ms with no new text. For example, typing "ab" and then "abc"
      // within that window searches once, for "abc". Selected tags are cleared first, then tag
      // mode stops here; a null query is sent as an empty string.
      searchTextChannel.drop(1).debounce(700L).collect { query ->
        val tags = selectedTags().value
        // a new query clears the selected tags
        if (tags != null && tags.isNotEmpty()) {
          clearFilters()
        }

        if (searchMode().value == SearchMode.TAG) {
          return@collect
        }

        if (query != null) {
          searchGateway.search(SearchQueryRequest(query, searchCategories, currentLanguage()))
        } else {
          searchGateway.search(SearchQueryRequest("", searchCategories, currentLanguage()))
        }
      }
    }

    viewModelScope.launch {
      // Both tag flows pass through one 600 ms debounce, so clearFilters emptying both at once
      // leads to a single rebuild.
      combineTransform(genres, languages) { selectedGenres, selectedLanguageList ->
        emit(Pair(selectedGenres, selectedLanguageList))
      }.debounce(600L)
        .collect { (selectedGenres, selectedLanguageList) ->
          val languageCodes = selectedLanguageList.map { it.code }
          val genreIds = selectedGenres.map { it.id.toString() }
          // Keeps the current sort kind and swaps in the new tags. Created stays descending, and
          // the name and duration kinds fall back to their own default direction.
          val current = sortParameter.value ?: return@collect
          // keep the current sort type, apply the new tag selection
          val updated = when (current) {
            is SongSort.Hot -> SongSort.Hot(currentLanguage(), SortDirection.ASCENDING, genreIds, languageCodes)
            is SongSort.Top -> SongSort.Top(currentLanguage(), SortDirection.ASCENDING, genreIds, languageCodes)
            is SongSort.Created -> SongSort.Created(currentLanguage(), SortDirection.DESCENDING, genreIds, languageCodes)
            is SongSort.Filtered -> SongSort.Filtered(currentLanguage(), SortDirection.ASCENDING, genreIds, languageCodes)
            is SongSort.ArtistNameAsc -> SongSort.ArtistNameAsc(currentLanguage(), genresId = genreIds, languages = languageCodes)
            is SongSort.ArtistNameDesc -> SongSort.ArtistNameDesc(currentLanguage(), genresId = genreIds, languages = languageCodes)
            is SongSort.SongNameAsc -> SongSort.SongNameAsc(currentLanguage(), genresId = genreIds, languages = languageCodes)
            is SongSort.SongNameDesc -> SongSort.SongNameDesc(currentLanguage(), genresId = genreIds, languages = languageCodes)
            is SongSort.DurationAsc -> SongSort.DurationAsc(currentLanguage(), genresId = genreIds, languages = languageCodes)
            is SongSort.DurationDesc -> SongSort.DurationDesc(currentLanguage(), genresId = genreIds, languages = languageCodes)
            else -> SongSort.Filtered(currentLanguage(), SortDirection.ASCENDING, genreIds, languageCodes)
          }
          // The LiveData is updated before the repository is re-sorted, so observers see the sort
          // that the next pages use.
          sortParameter.value = updated
          queryRepository.sort(updated)
        }
    }
  }

  // Clears recent searches once when the stored version is older than the current one
  private fun ensureSearchCacheVersion() {
    // Stored under its own preferences file, separate from the recent searches themselves.
    val preferences =
      SingaApplication.instance.getSharedPreferences("search_version_code", Context.MODE_PRIVATE)

    // The stored value defaults to -1, so the first run always clears. Raising this constant
    // clears recent searches once more, and commit writes the new value synchronously.
    val version = 1
    if (version > preferences.getInt("version_code", -1)) {
      RecentSearches.clearRecent()
      linearRecentSearchList.value = arrayListOf()
      preferences.edit().putInt("version_code", version).commit()
    }
  }

  /**
   * Uses the current user's country, or an empty string when there is no user.
   */
  private fun currentLanguage(): String = dataSource().currentUser.value?.country ?: ""

  override fun sortOrder(): LiveData<SongSort> = sortParameter

  override fun isFilterActive() = filterActiveLiveData

  /**
   * The version check runs first, so an outdated history is cleared before the new item is added.
   * Observers then see an empty list followed by the reloaded one.
   */
  override fun addToHistory(item: Any) {
    ensureSearchCacheVersion()
    linearRecentSearchList.value = arrayListOf()
    RecentSearches.addRecent(item)
    linearRecentSearchList.value = RecentSearches.loadRecent()
  }

  override fun genreItems() = genreItemsLiveData

  /**
   * The change event fires before any state changes. The id and code lists skip duplicates, and
   * assigning a new list to a flow makes the tag lists and the debounced sort update. Tags that
   * are neither genres nor languages are ignored.
   */
  override fun toggleTagSelection(tag: Identifiable, isSelected: Boolean) {
    filterChangedEvent.value = Unit
    when (tag) {
      is Genre ->
        if (isSelected) {
          if (!selectedGenreIds.contains(tag.id)) {
            selectedGenreIds.add(tag.id)
          }
          genresFlow.value += tag
        }
        else {
          selectedGenreIds.remove(tag.id)
          genresFlow.value -= tag
        }
      is Language ->
        if (isSelected) {
          if (!selectedLanguages.contains(tag.code)) {
            selectedLanguages.add(tag.code)
          }
          languagesFlow.value += tag
        }
        else {
          selectedLanguages.remove(tag.code)
          languagesFlow.value -= tag
        }
    }
  }

  override fun searchText() = searchTextLiveData

  override fun languageItems() = languageItemsLiveData

  override fun clearFilters() {
    // postValue applies the default sort later on the main thread, while the flows below empty at
    // once. Emptying them also starts the debounced sort rebuild in init.
    sortParameter.postValue(SongSort.Top(currentLanguage(), SortDirection.ASCENDING, emptyList(), emptyList()))
    filterChangedEvent.value = Unit
    selectedGenreIds.clear()
    selectedLanguages.clear()
    genresFlow.value = emptyList()
    languagesFlow.value = emptyList()
  }

  override fun filterChanges(): LiveData<Unit> = filterChangedEvent

  override fun recentSearches(): LiveData<List<Any>> = linearRecentSearchList

  /**
   * The value is passed to songById as the song id. A found song goes to handleEvent when the
   * camera setting is on or the song has video, and there is no venue session; otherwise it goes
   * to onSongClicked. When no song is found, a toast with the not-found message is posted.
   */
  override fun playSongAt(position: Int) {
    val songResource = songListRepository(dataSource()).songById(position)
    viewModelScope.launch {
      songResource.flow?.collect { song ->
        if (song != null) {
          if ((Settings.INSTANCE.isCameraLocation() || song.doIfHasVideo() != null) &&
            AppInitializer.instance.venueConnectionManager.venueSession.value == null
          ) {
            handleEvent(song)
          } else {
            onSongClicked(song)
          }
        } else {
          val toastEvent = toastMessageEvent()
          val messageText = SingaApplication.instance.resources.getString(
            R.string.toast_game_error_song_not_found
          )
          toastEvent.postValue(Pair(messageText, 0))
        }
      }
    }
  }

  override fun searchMode(): LiveData<SearchMode> = selectedSearchMode

  override fun songResults() = songResultsLiveData

  override fun isLoading() = loadingLiveData

  override fun selectedTagItems() = selectedTagItemsLiveData

  fun clearRecentSearches() {
    RecentSearches.clearRecent()
    linearRecentSearchList.value = arrayListOf()
  }

  override fun selectedTags() = selectedTagsLiveData

  fun setSorting(sorting: Boolean) {
    this.sorting = sorting
  }

  override fun songSelections(): LiveData<Song> = songSelectedEvent

  override fun songClicks(): LiveData<Pair<Any, String?>> = songClickedEvent

  override fun onIdentifierClicked(identifier: Any) {
    if (identifier is Song) {
      songSelectedEvent.value = identifier
    }
  }

  override fun searchResults() = searchResultsLiveData

  override fun refreshRecentSearches() {
    ensureSearchCacheVersion()
    val savedSearches = RecentSearches.loadRecent()
    linearRecentSearchList.value = savedSearches
  }

  /**
   * Re-runs a non-empty query so keyword results are reloaded after the screen resumes.
   */
  override fun onResume() {
    val query = searchTextChannel.value
    if (query != null && query.length > 0) {
      searchGateway.search(SearchQueryRequest(query, searchCategories, currentLanguage()))
    }
  }

  /**
   * Checks the id and code lists rather than the flows; null and other tag types give false.
   */
  override fun isTagSelected(tag: Identifiable?): Boolean {
    val tag1 = tag ?: return false
    return when (tag1) {
      is Genre -> selectedGenreIds.contains(tag1.id)
      is Language -> selectedLanguages.contains(tag1.code)
      else -> false
    }
  }

  /**
   * Each menu action is matched by comparing its name with the localized sort labels, so the
   * labels must match exactly. An unmatched name gives a Filtered sort. The tags come from the
   * flows, and the repository sorts in a coroutine while the sort order is posted.
   */
  override fun applySort(menuAction: MenuAction) {
    // Indicate the view is sorting
    setSorting(true)

    val languageCodes = languages.value.map { it.code }
    val genreIds = genres.value.map { it.id.toString() }

    val sort: SongSort = when (menuAction.name) {
      SingaApplication.instance.resources.getString(R.string.action_sort_popularity) ->
        SongSort.Top(currentLanguage(), SortDirection.ASCENDING, genreIds, languageCodes)
      SingaApplication.instance.resources.getString(R.string.action_sort_trending) ->
        SongSort.Hot(currentLanguage(), SortDirection.ASCENDING, genreIds, languageCodes)
      SingaApplication.instance.resources.getString(R.string.action_sort_recently_added) ->
        SongSort.Created(currentLanguage(), SortDirection.DESCENDING, genreIds, languageCodes)
      SingaApplication.instance.resources.getString(R.string.action_sort_song_name_az) ->
        SongSort.SongNameAsc(currentLanguage(), SortDirection.ASCENDING, genreIds, languageCodes)
      SingaApplication.instance.resources.getString(R.string.action_sort_song_name_za) ->
        SongSort.SongNameDesc(currentLanguage(), SortDirection.DESCENDING, genreIds, languageCodes)
      SingaApplication.instance.resources.getString(R.string.action_sort_artist_name_az) ->
        SongSort.ArtistNameAsc(currentLanguage(), SortDirection.ASCENDING, genreIds, languageCodes)
      SingaApplication.instance.resources.getString(R.string.action_sort_artist_name_za) ->
        SongSort.ArtistNameDesc(currentLanguage(), SortDirection.DESCENDING, genreIds, languageCodes)
      SingaApplication.instance.resources.getString(R.string.action_sort_duration_long_to_short) ->
        SongSort.DurationDesc(currentLanguage(), SortDirection.DESCENDING, genreIds, languageCodes)
      SingaApplication.instance.resources.getString(R.string.action_sort_duration_short_to_long) ->
        SongSort.DurationAsc(currentLanguage(), SortDirection.ASCENDING, genreIds, languageCodes)
      else ->
        SongSort.Filtered(currentLanguage(), SortDirection.ASCENDING, genreIds, languageCodes)
    }

    sortParameter.postValue(sort)
    viewModelScope.launch {
      queryRepository.sort(sort)
    }
  }

  override fun onSongClicked(item: Any) {
    // Joins the item with the text currently in the search LiveData.
    songClickedEvent.value = Pair(item, searchText().value)
  }

  override fun isSorting() = sorting

  override fun onSearchTextChanged(text: String?) {
    // MutableStateFlow ignores a value equal to the current one, so setting the same text again
    // does not start a new search.
    searchTextChannel.value = text
  }

  /**
   * Clearing filters first means that, in tag mode, the rebuilt Top sort always has empty tag
   * lists. It is set at once and handed to resort, while the Top sort posted by clearFilters
   * arrives later with the same content.
   */
  override fun changeSearchMode(searchMode: SearchMode) {
    selectedSearchMode.value = searchMode
    clearFilters()

    if (searchMode == SearchMode.TAG) {
      val selectedLanguageCodes = languages.value.map { it.code }
      val selectedIds = genres.value.map { it.id.toString() }

      val sortParameters = SongSort.Top(currentLanguage(), SortDirection.ASCENDING, selectedIds, selectedLanguageCodes)

      sortParameter.value = sortParameters
      viewModelScope.launch {
        queryRepository.resort(sortParameters)
      }
    }
  }

  override fun onSearchSubmitted(text: String?) {
    // Behaves the same as onSearchTextChanged, so a submit still waits for the 700 ms debounce.
    searchTextChannel.value = text
  }

  /**
   * Every repository call in this class goes through the repository inherited from
   * PlayerViewModel.
   */
  private fun dataSource() = repository

  val sharedEvents: LibraryDataSource get() = this

  val searchQueryLive get() = searchText()

  /** Clears the typed search. */
  fun resetSearch() = onSearchTextChanged(null)

  private fun toastMessageEvent() = errorMessages

  companion object

  /**
   * Ignores modelClass and always builds a SearchViewModel, so it only works when a
   * SearchViewModel is requested.
   */
  class Factory(private val application: Application) : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
      @Suppress("UNCHECKED_CAST")
      return SearchViewModel(application) as T
    }
  }
}
