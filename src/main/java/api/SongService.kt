/*
 * Wraps SongApi, created once from the client's authenticated Retrofit, and forwards calls for
 * song lists, favorites, history and single songs. The list methods take a MutableMap<String, Any>
 * and pass it where SongApi expects Map<String, Any?>, which Kotlin accepts because a read-only
 * Map is covariant in its values; each entry becomes a query parameter.
 */
package api

import com.jallevio.sdk.networking.SocialAuthClient
import com.jallevio.sdk.networking.models.Response
import com.jallevio.sdk.networking.models.Song
import com.jallevio.sdk.networking.models.SongHistoryEntry
import com.jallevio.sdk.networking.models.PlaylistEntry
import okhttp3.ResponseBody

/**
 * singa is public here, and the languageService() and songModel() extensions read it from outside
 * the class.
 */
class SongService(val singa: SocialAuthClient) {

    private val songApi = singa.authRetrofit.create(SongApi::class.java)

    suspend fun getSongs(parameters: MutableMap<String, Any>): Response<Song> {
        return songApi.listSongs(parameters)
    }

    suspend fun getFavoriteSongs(parameters: MutableMap<String, Any>): Response<Song> {
        return songApi.listFavoriteSongs(parameters)
    }

    suspend fun getPlaylistEntries(
        playlist: Int,
        parameters: MutableMap<String, Any>
    ): Response<PlaylistEntry> {
        return songApi.listPlaylistEntries(playlist, parameters)
    }

    suspend fun getSongHistory(parameters: MutableMap<String, Any>): Response<SongHistoryEntry> {
        return songApi.listSongHistory(parameters)
    }

    suspend fun getArtistSongs(
        artist: Int,
        parameters: MutableMap<String, Any>
    ): Response<Song> {
        return songApi.listArtistSongs(artist, parameters)
    }

    suspend fun clearSongHistory(): retrofit2.Response<ResponseBody> {
        return songApi.clearSongHistory()
    }

    /**
     * favorite true sends PUT to add the song, false sends DELETE to remove it; both return the
     * raw response.
     */
    suspend fun setFavorite(id: Int, favorite: Boolean): retrofit2.Response<ResponseBody> {
        if (favorite) {
            return songApi.addFavoriteSong(id)
        }
        return songApi.removeFavoriteSong(id)
    }

    suspend fun getSong(id: Int): Song {
        return songApi.getSong(id)
    }

}
