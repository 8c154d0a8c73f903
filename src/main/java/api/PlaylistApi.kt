/*
 * Retrofit interface for song playlists: listing the user's own, favorite, public and scheduled
 * playlists, reading one playlist and its entries, creating, updating and deleting playlists,
 * marking favorites, and editing entries. Bodies are untyped maps, so callers decide the field
 * names; methods returning retrofit2.Response<ResponseBody> hand back the raw response, while the
 * others let Retrofit convert the body into models.
 */
package api

import com.jallevio.sdk.networking.models.Playlist
import com.jallevio.sdk.networking.models.PlaylistEntry
import com.jallevio.sdk.networking.models.Response
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

internal interface PlaylistApi {

    @GET("me/playlists/songs/")
    suspend fun listMyPlaylists(@QueryMap parameters: Map<String, @JvmSuppressWildcards Any?>): Response<Playlist>

    @GET("me/favorites/playlists/songs/")
    suspend fun listFavoritePlaylists(@QueryMap parameters: Map<String, @JvmSuppressWildcards Any?>): Response<Playlist>

    @GET("playlists/songs/")
    suspend fun listPlaylists(@QueryMap parameters: Map<String, @JvmSuppressWildcards Any?>): Response<Playlist>

    /**
     * PUT on this path adds the playlist to favorites; DELETE on the same path removes it.
     */
    @PUT("me/favorites/playlists/songs/{id}/")
    suspend fun addFavoritePlaylist(@Path("id") id: Int): retrofit2.Response<ResponseBody>

    @DELETE("me/favorites/playlists/songs/{id}/")
    suspend fun removeFavoritePlaylist(@Path("id") id: Int): retrofit2.Response<ResponseBody>

    @GET("playlists/songs/{id}/")
    suspend fun getPlaylist(@Path("id") id: Int): Playlist

    @GET("playlists/songs/{id}/entries/")
    suspend fun getPlaylistItems(@Path("id") id: Int): Response<PlaylistEntry>

    @DELETE("playlists/songs/{id}/")
    suspend fun deletePlaylist(@Path("id") id: Int): retrofit2.Response<ResponseBody>

    @POST("playlists/songs/")
    suspend fun createPlaylist(@Body body: Map<String, @JvmSuppressWildcards Any?>): Playlist

    @PATCH("playlists/songs/{id}/")
    suspend fun updatePlaylist(@Path("id") id: Int, @Body body: Map<String, @JvmSuppressWildcards Any?>): Playlist

    /**
     * Same PATCH and path as updatePlaylist, but it returns the raw response instead of a parsed
     * Playlist, and the body comes before the id.
     */
    @PATCH("playlists/songs/{id}/")
    suspend fun updatePlaylistNoContent(
        @Body body: Map<String, @JvmSuppressWildcards Any?>,
        @Path("id") id: Int
    ): retrofit2.Response<ResponseBody>

    /**
     * The timestamp goes out as its own query parameter next to the map; the caller chooses its
     * string format.
     */
    @GET("playlists/songs/scheduled/")
    suspend fun listScheduledPlaylists(
        @Query("timestamp") time: String,
        @QueryMap parameters: Map<String, @JvmSuppressWildcards Any?>
    ): Response<Playlist>

    @POST("playlists/songs/{id}/entries/")
    suspend fun addPlaylistEntry(
        @Body body: Map<String, @JvmSuppressWildcards Any?>,
        @Path("id") id: Int,
    ): Response<PlaylistEntry>

    /**
     * Same entries path as addPlaylistEntry but sent with PUT; both return the Response of
     * entries.
     */
    @PUT("playlists/songs/{id}/entries/")
    suspend fun updatePlaylistEntry(
        @Body body: Map<String, @JvmSuppressWildcards Any?>,
        @Path("id") id: Int,
    ): Response<PlaylistEntry>

    @HTTP(
        method = "DELETE",
        path = "playlists/songs/{id}/entries/",
        hasBody = true
    )
    suspend fun deletePlaylistEntry(
        @Body body: Map<String, @JvmSuppressWildcards Any?>,
        @Path("id") id: Int,
    ): retrofit2.Response<ResponseBody>

}
