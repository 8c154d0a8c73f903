package app.model

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.Junction
import androidx.room.Relation
import app.core2.Buildable

@Entity(
	tableName = "song",
)
data class SongWithRelations(
	
	@Embedded
	val song: Song2,
	
	@Relation(
		parentColumn = "id",
		entity = Artist2::class,
		entityColumn = "id",
		associateBy = Junction(
			value = ArtistRequestedSongJoin::class,
			parentColumn = "requestedSongId",
			entityColumn = "artistId",
		)
	)
	private val artists: List<ArtistWithRelations>,
	
	
	@Relation(
		parentColumn = "id",
		entity = CopyrightInfo::class,
		entityColumn = "id",
		associateBy = Junction(
			value = GenreRequestedSongJoin::class,
			parentColumn = "requestedSongId",
			entityColumn = "genreId",
		)
	)
	private val copyrights: List<CopyrightInfo>,
	
	
	@Relation(
		parentColumn = "id",
		entity = Genre2::class,
		entityColumn = "id",
		associateBy = Junction(
			value = GenreRequestedSongJoin::class,
			parentColumn = "requestedSongId",
			entityColumn = "genreId",
		)
	)
	private val genres: List<GenreWithRelations>,
	
	@Relation(
		parentColumn = "id",
		entity = Image2::class,
		entityColumn = "songId"
	)
	val image: List<Image2>,
	
	
	@Relation(
		parentColumn = "id",
		entity = BrivaVio::class,
		entityColumn = "songId"
	)
	private val variants: List<VariantWithRelations>
) : Buildable<Song2> {
	override fun build(): Song2 {
		// build returns the embedded Song2 instance itself after setting its fields, so repeated
		// calls overwrite the same object rather than producing a new one.
		return song.also { song ->
			song.artists = artists.map { it.build() }
			song.genres = genres.map { it.build() }
			song.variants = variants.map { it.build() }
			song.image = image
			song.copyrights = if (copyrights.isNotEmpty()) copyrights else null
		}
	}
	
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is SongWithRelations) return false
		
		if (song != other.song) return false
		if (artists != other.artists) return false
		if (copyrights != other.copyrights) return false
		if (genres != other.genres) return false
		if (image != other.image) return false
		return variants == other.variants
	}
	
	override fun hashCode(): Int {
		// Fields are combined in the same order as in equals, using multiplier 31, so equal
		// holders give equal hashes.
		var result = song.hashCode()
		result = 31 * result + artists.hashCode()
		result = 31 * result + copyrights.hashCode()
		result = 31 * result + genres.hashCode()
		result = 31 * result + image.hashCode()
		result = 31 * result + variants.hashCode()
		return result
	}
	
	override fun toString(): String {
		return "SongWithRelations(" +
		       "song=$song, " +
		       "artists=$artists, " +
		       "copyrights=$copyrights, " +
		       "genres=$genres, " +
		       "image=$image, " +
		       "variants=$variants" +
		       ")"
	}
	
}
