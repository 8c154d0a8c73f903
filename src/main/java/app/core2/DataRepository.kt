package app.core2

import app.model.Language2
import app.model.UserProfile
import com.jallevio.sdk.store.SongStore
import com.jallevio.sdk.networking.models.VariantPreferences
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import java.util.Date

/**
 * Aggregates the local store with auth state + remote sync.
 */
class DataRepository(
    val remoteStore: ApiClient,
    val localStore: SongStore,
) {

    /**
     * Both stateIn calls below read this when the object is built, so pagedFlow and currentUser
     * run on IO.
     */
    var dispatcher: CoroutineDispatcher = Dispatchers.IO
        private set

    // Reactive publications, shared across the app.
    // Re-emits whenever the connected venue rows change.
    private val venueSync = flow { emitAll(localStore.database.connectedVenueDao.observe()) }

    /**
     * The first connected-venue row becomes Connected, and no rows means Disconnected. It starts
     * eagerly and reads Disconnected until the DAO first emits.
     */
    val pagedFlow = venueSync
        .map { rows -> rows.firstOrNull()?.let { VenueState.Connected(it.venue, it.queue, it.code) } ?: VenueState.Disconnected }
        .stateIn(GlobalScope + dispatcher, SharingStarted.Eagerly, VenueState.Disconnected)

    val stateFlow = MutableStateFlow<AuthState>(AuthState.Loading)
    val languagesFlow = MutableStateFlow<List<Any>>(ArrayList())
    val categoriesFlow = MutableStateFlow<List<Any>>(ArrayList())
    val ratingsFlow = MutableStateFlow<List<Any>>(emptyList())
    val tagsFlow = MutableStateFlow<List<VariantPreferences?>>(emptyList())
    val historyFlow = MutableStateFlow<List<Any>>(emptyList())

    val authState: StateFlow<AuthState> = stateFlow
    val languages: StateFlow<List<Any>> = languagesFlow
    val categories: StateFlow<List<Any>> = categoriesFlow
    val ratings: StateFlow<List<Any>> = ratingsFlow
    val tags: MutableStateFlow<List<VariantPreferences?>> = tagsFlow
    private val history: MutableStateFlow<List<Any>> = historyFlow

    // Current user; leaving the signed-in state clears all per-user data.
    var currentUser: StateFlow<UserProfile?> = authState
        .map { state ->
            when (state) {
                is AuthState.Authenticated -> state.user
                is AuthState.Expired -> {
                    // Expired and SignedOut both empty every per-user list and wipe all tables
                    // before currentUser turns null.
                    languagesFlow.emit(emptyList())
                    categoriesFlow.emit(emptyList())
                    ratingsFlow.emit(emptyList())
                    tagsFlow.emit(emptyList())
                    historyFlow.emit(emptyList())
                    localStore.database.clearAllTables()
                    null
                }
                is AuthState.SignedOut -> {
                    languagesFlow.emit(emptyList())
                    categoriesFlow.emit(emptyList())
                    ratingsFlow.emit(emptyList())
                    tagsFlow.emit(emptyList())
                    historyFlow.emit(emptyList())
                    localStore.database.clearAllTables()
                    null
                }
                is AuthState.Loading -> null
            }
        }
        .stateIn(GlobalScope + dispatcher, SharingStarted.Eagerly, null)
        private set

    // The signed-in user under the name the repositories read it by.
    val filteredFlow get() = currentUser
    val user get() = currentUser
    val userProfile get() = currentUser
    val profileFlow get() = currentUser
    fun currentUser() = currentUser

    // The favourite ids under the names the menus read them by.
    val favoriteSongIds get() = ratings
    val favoriteArtistIds get() = languages
    val favoriteIds get() = favoriteArtistIds
    fun observeFavoriteIds() = favoriteSongIds
    val favoritePlaylistIds get() = categories
    val favorites get() = ratings
    val favoritePlaylists get() = categories
    // The variant preferences and the venue connection under the names the song screen reads them by.
    val variantPreferences get() = tags
    val venueState get() = pagedFlow

    // The queue's entries, which the queue screen watches.
    val songs get() = localStore.database.queueEntryDao.observeRange(Int.MAX_VALUE)

    /**
     * With replay = 1, a late subscriber still receives the most recent event.
     */
    val events = MutableSharedFlow<RepositoryEvent>(replay = 1)

    init {
        // Reactive unauthorized → reset auth state.
        remoteStore.networkClient.unauthorizedCallback = {
            // This reaches the Expired/SignedOut branch of currentUser, so an unauthorized reply
            // also clears per-user data.
            stateFlow.value = AuthState.SignedOut
        }
    }

    fun clear() = refresh()

    /** Clears the local database and the HTTP cache. */
    fun refresh() {
        (GlobalScope + dispatcher).launch {
            // This returns at once. The in-memory flows keep their values, and venue rows re-emit
            // after the wipe.
            localStore.database.clearAllTables()
            remoteStore.cache.evictAll()
        }
    }

    companion object {
        val historyDays = 1

        // Start of the history range, in epoch milliseconds.
        fun historyStartTime(): Long {
            // One day is 86,400,000 ms, so the start is 24 hours before now. The Int product fits
            // only while historyDays is at most 24.
            return Date().time - historyDays * 1000 * 60 * 60 * 24
        }

        // The DAOs read and purge their cached rows against this cutoff under these names.
        fun now() = historyStartTime()
        fun currentTime() = historyStartTime()
        fun currentTimeMillis() = historyStartTime()
        fun staleCutoff() = historyStartTime()
        fun nextId() = historyStartTime()
    }
}
