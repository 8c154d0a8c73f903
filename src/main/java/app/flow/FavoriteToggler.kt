/*
 * Returns a cold Flow that adds an id to, or removes it from, one of three in-memory id lists,
 * picked by FavoriteType, and then runs remoteCall. The Flow emits Loading first and then changes
 * the list optimistically. If remoteCall returns, it emits Success. If remoteCall throws, the list
 * change is undone and the exception is rethrown, so the catch stage turns it into a Failure.
 * Everything upstream of flowOn runs on dispatcher, and any other FavoriteType value leaves all
 * lists untouched.
 */
package app.flow

import app.core2.DataRepository
import app.core2.FavoriteType
import app.core2.RequestError
import app.sync.FetchResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import retrofit2.HttpException

fun DataRepository.setFavorite(
    id: Int,
    favoriteType: FavoriteType,
    isFavorite: Boolean,
    remoteCall: suspend (Unit, Boolean) -> Unit
): Flow<FetchResult<Unit>> = flow<FetchResult<Unit>> {
    emit(FetchResult.Loading())

    // 1. OPTIMISTIC UPDATE (STATE CHANGE)
    // Cache is updated immediately before attempting remote access.
    when (favoriteType) {
        // The list is only changed when its current state differs from the request. For example,
        // with isFavorite true, id 5 and the list [3, 5], neither branch runs, so no id is ever
        // added twice.
        FavoriteType.SONGS -> if (!isFavorite && ratingsFlow.value.contains(id)) {
            ratingsFlow.value.toMutableList().also { it.remove(id) }.let { ratingsFlow.emit(it) }
        } else if (isFavorite && !ratingsFlow.value.contains(id)) {
            ratingsFlow.value.toMutableList().also { it.add(id) }.let { ratingsFlow.emit(it) }
        }

        FavoriteType.ARTISTS -> if (!isFavorite && languagesFlow.value.contains(id)) {
            languagesFlow.value.toMutableList().also { it.remove(id) }.let { languagesFlow.emit(it) }
        } else if (isFavorite && !languagesFlow.value.contains(id)) {
            languagesFlow.value.toMutableList().also { it.add(id) }.let { languagesFlow.emit(it) }
        }

        FavoriteType.PLAYLISTS -> if (!isFavorite && categoriesFlow.value.contains(id)) {
            // The emit happens inside also, which hands back the same edited copy, so the result
            // matches the other branches.
            categoriesFlow.value.toMutableList().also { it.remove(id); categoriesFlow.emit(it) }
        } else if (isFavorite && !categoriesFlow.value.contains(id)) {
            categoriesFlow.value.toMutableList().also { it.add(id) }.let { categoriesFlow.emit(it) }
        }
        else -> {}
    }

    // Prepare for potential rollback (inverse operation)
    val rollbackUpdate: () -> Unit = {
        when (favoriteType) {
            // Each rollback checks the current contents before undoing. For example, with
            // isFavorite true and 5 present, 5 is removed. If the list no longer reflects the
            // optimistic change, nothing is touched.
            FavoriteType.SONGS -> { if (isFavorite && ratingsFlow.value.contains(id)) ratingsFlow.value.toMutableList().also { it.remove(id); ratingsFlow.value = it } else if (!isFavorite && !ratingsFlow.value.contains(id)) ratingsFlow.value.toMutableList().also { it.add(id); ratingsFlow.value = it } }
            FavoriteType.ARTISTS -> { if (isFavorite && languagesFlow.value.contains(id)) languagesFlow.value.toMutableList().also { it.remove(id); languagesFlow.value = it } else if (!isFavorite && !languagesFlow.value.contains(id)) languagesFlow.value.toMutableList().also { it.add(id); languagesFlow.value = it } }
            FavoriteType.PLAYLISTS -> { if (isFavorite && categoriesFlow.value.contains(id)) categoriesFlow.value.toMutableList().also { it.remove(id); categoriesFlow.value = it } else if (!isFavorite && !categoriesFlow.value.contains(id)) categoriesFlow.value.toMutableList().also { it.add(id); categoriesFlow.value = it } }
            else -> {}
        }
    }

    // 2. SERVER ACTION
    try {
        remoteCall(Unit, false) // Execute the remote call
        emit(FetchResult.Success()) // Success (State remains as optimistically updated)
    } catch (e: Exception) {
        // 3. ROLLBACK (on error)
        rollbackUpdate()

        // Rollback runs before the rethrow, so the lists are restored before catch emits Failure.
        throw e
    }
}.catch { e ->
    if (e is HttpException) {
        emit(FetchResult.Failure(e.toRequestError()))
    } else if (e is Exception) {
        // A Throwable that is not an Exception, such as an Error, matches neither branch, so the
        // flow ends without emitting a Failure.
        emit(FetchResult.Failure(RequestError.Unknown(e)))
    }
}.flowOn(dispatcher)
