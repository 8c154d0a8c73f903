/*
 * Small holders the search screen keeps, built over the data repository's song, search, genre and
 * language sources. SortedSongs and KeywordSearch each keep one paged source and let the screen
 * change its input. A new sort builds a fresh paged list under the same cache key, while a new
 * keyword query refreshes the existing source. TagList folds a flow of single items into a growing
 * list. The top-level functions build one holder from a store.
 */
package app.sync

import androidx.paging.PagingData
import app.core2.DataRepository
import app.core2.SongSort
import app.model.Genre2
import app.model.Language2
import app.model.Song2
import com.jallevio.sdk.networking.Extensions.SearchEntityType
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.runningFold

/** The search screen's query, by the name it uses. */
typealias SearchQueryRequest = SearchQueryParameters

/** The search screen's result categories. */
typealias SearchCategory = SearchEntityType

/** Songs by a sort the search screen can change: each new sort pages the list again. */
@OptIn(ExperimentalCoroutinesApi::class)
class SortedSongs(store: DataRepository, sort: SongSort, pageSize: Int, cacheKey: String) {
    /**
     * A StateFlow drops a value equal to the current one, so sorting again by the current sort
     * does not page the list again.
     */
    private val sorts = MutableStateFlow(sort)
    /**
     * pages is not shared: items and loadState each run this map, so each one builds its own paged
     * list.
     */
    private val pages = sorts.map { store.songListRepository().loadSongList(it, pageSize, listId = cacheKey).built() }
    /**
     * flatMapLatest stops collecting the previous sort's pages as soon as a new sort arrives.
     */
    val items: Flow<PagingData<Song2>> = pages.flatMapLatest { it.resource }
    val loadState: Flow<Boolean> = pages.flatMapLatest { it.isEmpty }.map { false }
    fun sort(sort: SongSort) { sorts.value = sort }
    /**
     * Forwards unchanged to sort.
     */
    fun resort(sort: SongSort) = sort(sort)
}

class SearchSongs(private val store: DataRepository) {
    fun pagedSongs(sort: SongSort, pageSize: Int, cacheKey: String) = SortedSongs(store, sort, pageSize, cacheKey)
    /**
     * Wraps the single-song resource's flow in SongLookup.
     */
    fun songById(id: Int) = store.songListRepository().loadSingleSong(id, true).let { SongLookup(it.resource.map { l -> l }) }
    class SongLookup(val flow: Flow<Song2?>?)
}

/** A keyword search whose query the search screen changes. */
class KeywordSearch(store: DataRepository, request: SearchQueryRequest, pageSize: Int, incrementPage: Boolean) {
    /**
     * The source is built once, so search refreshes it in place and results and loadState stay the
     * same flows.
     */
    private val source = store.searchStore().search(request, pageSize, incrementPage)
    val results = source.resource
    val loadState = source.networkState
    fun search(request: SearchQueryRequest) = source.refresh(request)
}

class SearchSources(private val store: DataRepository) {
    fun open(request: SearchQueryRequest, pageSize: Int, incrementPage: Boolean) = KeywordSearch(store, request, pageSize, incrementPage)
}

/** A cached list gathered from the items it hands on one at a time. */
class TagList<T>(resource: ListResource<T>) {
    /**
     * The fold starts by emitting an empty list. Each item removes an equal earlier copy and is
     * then appended, so [a, b] followed by a becomes [b, a], and no item appears twice.
     */
    val items: Flow<List<T>> = resource.resource.runningFold(emptyList<T>()) { list, item -> (list - item) + item }
}

class GenreSource(private val store: DataRepository) {
    /**
     * Collects the genres repository's items into a TagList.
     */
    fun load(pageSize: Int, forceRefresh: Boolean, listId: String) = TagList<Genre2>(store.genresRepository().getGenres(pageSize, forceRefresh, listId))
}

class LanguageSource(private val store: DataRepository) {
    /**
     * Collects the language repository's items into a TagList.
     */
    fun load(pageSize: Int, forceRefresh: Boolean, listId: String) = TagList<Language2>(store.createLanguageRepository().fetchLanguages(pageSize, forceRefresh, listId))
}

fun songListRepository(store: DataRepository) = SearchSongs(store)
fun searchRepository(store: DataRepository) = SearchSources(store)
fun genresRepository(store: DataRepository) = GenreSource(store)
fun languagesRepository(store: DataRepository) = LanguageSource(store)
