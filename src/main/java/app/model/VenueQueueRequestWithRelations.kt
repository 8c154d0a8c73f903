/*
 * Room relation holder that loads a queue request with its singer, requested song and queue,
 * matched on singerId, requestedSongId and queueId against each entity's id column. build attaches
 * the built singer, song and queue to the embedded QueueRequest and returns that same instance.
 * equals, hashCode and toString cover all four fields.
 */
package app.model

import androidx.room.Embedded
import androidx.room.Relation
import app.core2.Buildable

class VenueQueueRequestWithRelations(
	
	@Embedded
	private var venueQueueRequest: QueueRequest,
	
	@Relation(
		parentColumn = "singerId",
		entityColumn = "id",
		entity = AppUser::class
	)
	private val user: UserWithRelations,
	@Relation(
		parentColumn = "requestedSongId",
		entityColumn = "id",
		entity = Song2::class
	)
	private val requestedSong: RequestedSongWithRelations,
	@Relation(
		parentColumn = "queueId",
		entityColumn = "id",
		entity = VenueQueueInfo::class
	)
	private val queue: VenueQueueWithRelations
) : Buildable<QueueRequest> {
	override fun build(): QueueRequest {
		// Because the embedded request is changed in place, each build call replaces its singer,
		// song and queue with freshly built objects.
		return venueQueueRequest.also {
			it.singer = user.build()
			it.song = requestedSong.build()
			it.queue = queue.build()
		}
	}
	
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is VenueQueueRequestWithRelations) return false
		
		if (venueQueueRequest != other.venueQueueRequest) return false
		if (user != other.user) return false
		if (requestedSong != other.requestedSong) return false
		return queue == other.queue
	}
	
	override fun hashCode(): Int {
		var result = venueQueueRequest.hashCode()
		result = 31 * result + user.hashCode()
		result = 31 * result + requestedSong.hashCode()
		result = 31 * result + queue.hashCode()
		return result
	}
	
	override fun toString(): String {
		return "VenueQueueRequestWithRelations(" +
		       "venueQueueRequest=$venueQueueRequest, " +
		       "user=$user, " +
		       "requestedSong=$requestedSong, " +
		       "queue=$queue" +
		       ")"
	}
	
}
