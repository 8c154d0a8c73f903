/*
 * Writes a batch of requested songs and everything attached to them, then keeps each song's artist
 * and genre join rows in step. syncSongs stores the songs and hands their flattened artists,
 * genres and images to the given collaborators. For each song it then upserts one join row per
 * artist and per genre before passing those joins to the remove methods.
 */
package app.model

import app.flow.PendingItemSync

abstract class SongSyncer : PendingItemSync() {
	
	open suspend fun syncSongs(
		favoriteListRepository: FavoriteListRepository,
		genreSyncer: GenreSyncer,
		imageDaoBase: ImageDaoBase,
		queueSource: QueueSource,
		songs: List<RequestedSong2>
	) {
		this@SongSyncer.syncItems(songs)
		favoriteListRepository.syncTracks(
			imageDaoBase,
			songs.flatMap(RequestedSong2::artists)
		)
		genreSyncer.syncGenres(
			queueSource,
			songs.flatMap(RequestedSong2::genres)
		)
		imageDaoBase.syncItems(
			songs.flatMap(RequestedSong2::image)
		)
		songs.forEach { song ->
			song.artists
				.map { ArtistRequestedSongJoin.of(it, song) }
				.also { arTrackList ->
					arTrackList.forEach { upsertSong(it.artistId, it.requestedSongId) }
					removeMissingArtists(arTrackList)
				}
			song.genres
				.map { GenreRequestedSongJoin.join(it, song) }
				.also { crTrackList ->
					crTrackList.forEach { upsertArtist(it.genreId, it.requestedSongId) }
					removeMissingCopyrights(crTrackList)
				}
		}
	}
	
	// Joins whose returned id is -1 are handed on for deletion.
	open suspend fun removeMissingArtists(addedJoins: List<ArtistRequestedSongJoin>) {
		// Results are matched back to addedJoins by position: for three joins, results [5, -1, 7]
		// select only the second. A result list longer than addedJoins would make the index lookup
		// throw.
		fetchRemoteIds(addedJoins)
			.map { it == -1L }
			.mapIndexedNotNull { index: Int, it: Boolean ->
					if (it) {
						addedJoins[index]
					} else null
				}
			.run {
				// An empty selection becomes null, so deleteSongs is not called when nothing is
				// missing.
				if (this@run.isNotEmpty()) this@run else null
			}
			?.let { joins: List<ArtistRequestedSongJoin> ->
				deleteSongs(joins)
			}
	}
	
	open suspend fun removeMissingCopyrights(addedJoins: List<GenreRequestedSongJoin>) {
		// This uses the same positional matching as removeMissingArtists, but takes
		// fetchRemoteArtists results and passes the selected genre joins to deleteArtists.
		fetchRemoteArtists(addedJoins)
			.map { it == -1L }
			.mapIndexedNotNull { index: Int, it: Boolean ->
					if (it) {
						addedJoins[index]
					} else null
				}
			.run {
				if (this@run.isNotEmpty()) this@run else null
			}
			?.let { joins: List<GenreRequestedSongJoin> ->
				deleteArtists(joins)
			}
	}
	
	
	abstract suspend fun clearCache()
	
	abstract suspend fun fetchRemoteArtists(requestedSongGenreJoins: List<GenreRequestedSongJoin>): List<Long>
	
	abstract suspend fun fetchRemoteIds(requestedSongArtistJoins: List<ArtistRequestedSongJoin>): List<Long>
	
	
	abstract suspend fun upsertSong(artistId: Int, songId: Int)
	
	abstract suspend fun upsertArtist(genreId: Int, songId: Int)
	
	abstract suspend fun deleteArtists(crTrackList: List<GenreRequestedSongJoin>)
	
	abstract suspend fun deleteSongs(arTrackList: List<ArtistRequestedSongJoin>)
}
