/*
 * Turns stored genre rows into a flow of built Genre2 lists, and writes genre lists along with
 * their imagebank values. observeGenres reads one start time and passes it, with a fixed tag, the
 * page and the list id, first to logGenreFetch and then to genreFlow. GenreFlow then builds each
 * element of every upstream list before emitting it downstream.
 */
package app.model

import app.core2.DataRepository
import app.flow.PendingItemSync
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

abstract class GenreSyncer : PendingItemSync() {
	
	fun observeGenres(pageNumber: Int, listId: String): Flow<List<Genre2>> {
		val starTime = DataRepository.now()
		logGenreFetch("GENRE_DEFAULT", pageNumber, starTime, listId)
		
		val perPage = genreFlow("GENRE_DEFAULT", pageNumber, starTime, listId)
		
		return GenreFlow(perPage)
	}
	
	
	open suspend fun syncGenres(queueSource: QueueSource, genres: List<Genre2>) {
		// Imagebank values go through queueSource before the genres themselves are synced through
		// the inherited syncItems.
		queueSource.syncItems(
			genres.map { it.imagebank }
		)
		this@GenreSyncer.syncItems(genres)
	}
	
	abstract fun genreFlow(
		tag: String,
		pageNumber: Int,
		startTime: Long,
		defaultSearch: String
	): Flow<List<GenreWithRelations>>
	
	abstract fun logGenreFetch(
		tag: String,
		pageNumber: Int,
		startTime: Long,
		defaultSearch: String
	)
	
	class GenreFlow(
		private val upstream: Flow<List<GenreWithRelations>>
	) : Flow<List<Genre2>> {
		override suspend fun collect(collector: FlowCollector<List<Genre2>>) {
			upstream.collect(
				GenreCollector(collector)
			)
		}
		
		class GenreCollector(
			private val downstream: FlowCollector<List<Genre2>>
		) : FlowCollector<List<GenreWithRelations>> {
			override suspend fun emit(value: List<GenreWithRelations>) {
				downstream.emit(
					value.map(GenreWithRelations::build)
				)
			}
		}
		
	}
}
