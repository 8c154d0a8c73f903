/*
 * Retrofit interface for songs: listing all, favorite, artist and playlist songs with
 * caller-supplied query maps, fetching one song, toggling favorites, and reading or clearing the
 * user's song history. Calls that return retrofit2.Response<ResponseBody> give back the raw
 * response; the rest are parsed into models.
 */
package api

import com.jallevio.sdk.networking.models.PlaylistEntry
import com.jallevio.sdk.networking.models.Response
import com.jallevio.sdk.networking.models.Song
import com.jallevio.sdk.networking.models.SongHistoryEntry
import okhttp3.ResponseBody
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.QueryMap

internal interface SongApi {

    @GET("songs/")
    suspend fun listSongs(@QueryMap parameters: Map<String, @JvmSuppressWildcards Any?>): Response<Song>

    @GET("me/favorites/songs/")
    suspend fun listFavoriteSongs(@QueryMap parameters: Map<String, @JvmSuppressWildcards Any?>): Response<Song>

    /**
     * PUT on this path favorites the song and DELETE on the same path removes it;
     * SongService.setFavorite picks between them.
     */
    @PUT("me/favorites/songs/{id}/")
    suspend fun addFavoriteSong(@Path("id") id: Int): retrofit2.Response<ResponseBody>

    @DELETE("me/favorites/songs/{id}/")
    suspend fun removeFavoriteSong(@Path("id") id: Int): retrofit2.Response<ResponseBody>

    @GET("me/history/songs/")
    suspend fun listSongHistory(@QueryMap parameters: Map<String, @JvmSuppressWildcards Any?>): Response<SongHistoryEntry>

    /**
     * DELETE on the history collection path itself, with no id, clears the history.
     */
    @DELETE("me/history/songs/")
    suspend fun clearSongHistory(): retrofit2.Response<ResponseBody>

    @GET("songs/{id}/")
    suspend fun getSong(@Path("id") id: Int): Song

    @GET("artists/{artist}/songs/")
    suspend fun listArtistSongs(
        @Path("artist") artist: Int,
        @QueryMap parameters: Map<String, @JvmSuppressWildcards Any?>
    ): Response<Song>

    /**
     * Same path as PlaylistApi.getPlaylistItems, but this method also sends a query map.
     */
    @GET("playlists/songs/{playlist}/entries/")
    suspend fun listPlaylistEntries(
        @Path("playlist") playlist: Int,
        @QueryMap parameters: Map<String, @JvmSuppressWildcards Any?>
    ): Response<PlaylistEntry>

}
