/*
 * Backs the library screen. Property initializers run first and set up a paged play history of 25
 * entries per page, a flag for whether that history is empty, and the current user state. The init
 * block then either opens the splash screen when no user is signed in or starts a fetch of the
 * whole library. The view model is its own SongHandler and ItemHandler, so selections and requests
 * made through those interfaces end up in its own single-event streams.
 */
package com.jallevio.client.ui.viewfragments

import android.app.Application
import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.insertSeparators
import androidx.paging.map
import app.common.PlayerViewModel
import app.common.SingleEventLiveData
import app.model.PlayHistoryEntry
import app.model.Song2
import app.repository.LibraryRepositories
import app.sync.SongListRepository
import app.repository.SongListSources
import app.repository.UserRepositories
import app.flow.CallResultUtils
import app.sync.Identifier
import app.ui.ItemHandler
import app.ui.SongHandler
import app.ui.adapter.ListEntry
import app.ui.adapter.ListItem
import app.ui.adapter.ListKind
import app.ui.adapter.SongHistoryEntry2
import com.jallevio.client.SingaApplication
import com.jallevio.client.ui.SplashActivity
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class MyLibraryViewModel(
  application: Application,
) : PlayerViewModel(application), SongHandler, ItemHandler {
  val songHandler: SongHandler = this

  val itemHandler: ItemHandler = this

  /**
   * conflateState = true is passed to refresh; distinctUntilChanged below keeps observers from
   * seeing the same user state twice in a row.
   */
  private val playbackState =
      UserRepositories.createUserRepository(repository).refresh(conflateState = true)

  private val currentUserState =
      playbackState.resource.asLiveData().distinctUntilChanged()

  /**
   * pushItem and requestSong write into these streams with setValue, so those two calls belong on
   * the main thread.
   */
  private val itemSubject = SingleEventLiveData<Any>()

  private val eventSubject = SingleEventLiveData<Any>()

  private val requestSubject = SingleEventLiveData<Song2>()

  private val itemsLive: LiveData<Any> = itemSubject

  private val eventsLive: LiveData<Any> = eventSubject

  private val requestsLive: LiveData<Song2> = requestSubject

  /**
   * Pages of 25 without placeholders; the cacheKey string names this particular history list.
   */
  private val songsFlow =
      SongListRepository.loadSongList(
        SongListSources.allInHistory(repository),
        25,
        enablePlaceholders = false,
        cacheKey = "myLibrary_songs_allInHistory",
      )

  private val historyLive = songsFlow.isEmpty.asLiveData()

  /**
   * The paged history is cached in viewModelScope and combined with the pending actions. Each new
   * pending set re-maps the latest pages and flags every entry whose songId is pending. A footer
   * is then inserted only where an entry is followed by the end of the list. Entries A, B become
   * A, B, footer, while an empty history gets no footer.
   */
  private val recentLive =
      songsFlow.resource
          .cachedIn(viewModelScope)
          .combine(repository.pendingActions()) { kiwis, pending ->
            kiwis.map<PlayHistoryEntry, ListItem> { k ->
              ListItem.ContentItem(SongHistoryEntry2(k, pending.contains(k.songId)))
            }
          }
          .map {
            // A footer closes the history list after its last entry
            it.insertSeparators { before, after ->
              if (before != null && after == null) ListItem.FooterItem(ListKind.SONG_HISTORY) else null
            }
          }
          .asLiveData()
          .cachedIn(viewModelScope)

  val libraryState: LiveData<Any>
    get() = currentUserState

  /**
   * Runs after all the initializers above, so the history streams exist even on the redirect path.
   */
  init {
    if (repository.currentUser.value == null) {
      val intent = Intent(SingaApplication.instance, SplashActivity::class.java)
      intent.addFlags(268468224)
      SingaApplication.instance.startActivity(intent)
    } else {
      // The fetch is awaited in viewModelScope, so it is cancelled along with the view model; its
      // result is not used here.
      viewModelScope.launch {
        CallResultUtils.awaitTerminal(
            LibraryRepositories.create(repository).fetch(mutableListOf(Identifier.EVERYTHING))
        )
      }
    }
  }

  override val recentSongs2: LiveData<PagingData<ListItem>>
    get() = recentLive

  override val songRequests: LiveData<Song2>
    get() = requestsLive

  override val items: LiveData<Any>
    get() = itemsLive

  override val history2: LiveData<Boolean>
    get() = historyLive

  override fun pushItem(item: Any) {
    itemSubject.setValue(item)
  }

  override fun requestSong(song: Song2) {
    requestSubject.setValue(song)
  }

  /**
   * Builds a MyLibraryViewModel through an unchecked cast, whatever class is requested.
   */
  class Factory(
    private val application: Application,
  ) : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        MyLibraryViewModel(application) as T
  }

  // The names the library tab reads this view model by.
  fun asItemHandler() = itemHandler

  fun songSelection() = songHandler

  fun songNavigator() = navigator

  fun currentUser() = libraryState

  /** A "see all" footer opens its list. */
  fun openEntry(entry: ListEntry) = pushItem(entry)

  companion object
}
