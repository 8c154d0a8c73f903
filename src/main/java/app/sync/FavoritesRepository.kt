/*
 * Checks which items are favorites in the requested categories. It reports Loading, then Success,
 * as FetchResult values, and pushes each returned list into a shared flow on the DataRepository.
 * The flow is cold: nothing runs until it is collected, and each new collection repeats the
 * network call.
 */
package app.sync

import api.favoriteService
import app.core2.DataRepository
import app.core2.FavoriteType
import app.flow.wrap
import com.jallevio.sdk.networking.models.Favorite
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

internal class FavoritesRepository internal constructor(hybridStore: DataRepository) : RepositoryBase(hybridStore) {

    fun observeFavorites(favoriteTypes: List<FavoriteType>): Flow<FetchResult<*>> {

        val flow= flow {
            emit(FetchResult.Loading<Any>())
            // Each FavoriteType is matched to a Favorite through its toString name.
            val types = favoriteTypes.map { Favorite.valueOf(it.toString()) } as MutableList<Favorite>
            val favorites = networking.favoriteService()
                .checkFavorites(types)

            // A list is pushed only when the response holds it and the caller asked for that
            // category or EVERYTHING; a request of [SONGS] pushes songs alone.
            favorites.songs?.let {
                if (favoriteTypes.contains(FavoriteType.SONGS) || favoriteTypes.contains(FavoriteType.EVERYTHING)) hybridStore.ratingsFlow.emit(it)
            }

            favorites.playlists?.let {
                if (favoriteTypes.contains(FavoriteType.PLAYLISTS) || favoriteTypes.contains(FavoriteType.EVERYTHING)) hybridStore.categoriesFlow.emit(it)
            }

            favorites.artists?.let {
                if (favoriteTypes.contains(FavoriteType.ARTISTS) || favoriteTypes.contains(FavoriteType.EVERYTHING)) hybridStore.languagesFlow.emit(it)
            }

            emit(FetchResult.Success())
        }

        // flowOn moves the request, the pushes and wrap() onto the repository's dispatcher,
        // leaving the collector's context alone.
        return flow.wrap().flowOn(hybridStore.dispatcher)
    }

    /** [observeFavorites] by the name the library tab calls. */
    fun fetch(favoriteTypes: List<FavoriteType>) = observeFavorites(favoriteTypes)
}
