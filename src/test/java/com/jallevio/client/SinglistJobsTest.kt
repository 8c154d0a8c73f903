package com.jallevio.client

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.paging.AsyncPagingDataDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import api.PlaylistApi
import app.common.NavigateBackEvent
import app.common.PlaylistMenu
import app.flow.hasFinished
import app.model.PlaylistEntity
import app.sync.AuthRepository
import app.sync.FetchResult
import app.ui.adapter.ListItem
import backend.BackendServer
import com.jallevio.client.ui.viewfragments.AddToPlaylistViewModel
import com.jallevio.client.ui.viewfragments.CreatePlaylistViewModel
import com.jallevio.client.ui.viewfragments.MySinglistsViewModel
import com.jallevio.client.ui.viewfragments.PlaylistDetailViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

/** The singlist jobs through their view models, against the back-end stand-in signed in as demo. */
@RunWith(RobolectricTestRunner::class)
class SinglistJobsTest {
    companion object {
        private lateinit var backend: BackendServer

        @BeforeClass @JvmStatic fun startBackend() {
            backend = BackendServer.start(0)
            System.setProperty(AppInitializer.BACKEND_URL_SETTING, backend.baseUrl())
        }

        @AfterClass @JvmStatic fun stopBackend() = backend.stop()
    }

    private val app get() = RuntimeEnvironment.getApplication()
    private val api get() = AppInitializer.instance.store.remoteStore.networkClient.authRetrofit.create(PlaylistApi::class.java)

    @Before fun signIn() = runBlocking { AuthRepository(AppInitializer.instance.store).signIn("demo", "sing-along-123").hasFinished(); Unit }

    /** Runs the main looper until [done] holds (or 20 s pass). */
    private fun until(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS)
            Thread.sleep(20)
        }
        assertTrue(done())
    }

    private fun <T> LiveData<T>.awaitValue(): T { observeForever {}; until { value != null }; return value!! }

    private fun mine(title: String) = runBlocking { api.listMyPlaylists(mapOf()).results.firstOrNull { it.title == title } }

    private fun created(title: String): PlaylistEntity = runBlocking { PlaylistEntity.fromModel(api.createPlaylist(mapOf("title" to title))) }

    @Test fun createdSinglistIsOnTheBackend() {
        val vm = CreatePlaylistViewModel(app, null)
        vm.createDelegate.createPlaylist("Road Trip")
        assertTrue(vm.songDelegate.navigation.awaitValue() is NavigateBackEvent)
        assertEquals("Road Trip", mine("Road Trip")?.title)
    }

    @Test fun addsASongToTheSinglist() {
        val playlist = created("Duets")
        val vm = AddToPlaylistViewModel(app, arrayListOf(5001))
        vm.addSongToPlaylist(playlist)
        assertTrue(vm.success.awaitValue() is NavigateBackEvent)
        assertEquals(listOf(5001), runBlocking { api.getPlaylistItems(playlist.id).results.map { it.variant.id } })
    }

    @Test fun renamesTheSinglist() {
        val playlist = created("Old name")
        val vm = PlaylistDetailViewModel(app, playlist.id)
        vm.renameDelegate.renamePlaylist("New name")
        assertEquals("New name", vm.detailDelegate.playlistUpdatesLive.awaitValue().title)
        assertEquals("New name", runBlocking { api.getPlaylist(playlist.id).title })
    }

    @Test fun deletesTheSinglist() {
        val playlist = created("Short lived")
        val state = runBlocking { PlaylistMenu.deletePlaylist(playlist).first { it.first !is FetchResult.Loading } }
        assertTrue(state.toString(), state.first is FetchResult.Success)
        assertEquals(null, mine("Short lived"))
    }

    @Test fun mySinglistsListsTheOwnedSinglist() {
        created("Karaoke Classics")
        val vm = MySinglistsViewModel(app)
        val differ = AsyncPagingDataDiffer(object : DiffUtil.ItemCallback<ListItem>() {
            override fun areItemsTheSame(a: ListItem, b: ListItem) = a == b
            override fun areContentsTheSame(a: ListItem, b: ListItem) = a == b
        }, object : ListUpdateCallback {
            override fun onInserted(position: Int, count: Int) = Unit
            override fun onRemoved(position: Int, count: Int) = Unit
            override fun onMoved(fromPosition: Int, toPosition: Int) = Unit
            override fun onChanged(position: Int, count: Int, payload: Any?) = Unit
        }, Dispatchers.Main, Dispatchers.Main)
        vm.inputs.ownedPagedListCached.observeForever { MainScope().launch { differ.submitData(it) } }
        until { differ.snapshot().items.any { (it as? ListItem.ContentItem)?.item.let { p -> p is PlaylistEntity && p.title == "Karaoke Classics" } } }
    }
}
