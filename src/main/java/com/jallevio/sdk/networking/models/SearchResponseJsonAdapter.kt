/*
 * Converts a SearchResponse to and from a JSON object whose six keys match the property names.
 * Every property is nullable, so fromJson never reports a missing or null key; an absent key
 * simply leaves its property null. Each result group goes to whatever adapter Moshi supplies for
 * SearchEntity of that element type, so element parsing happens there.
 */
package com.jallevio.sdk.networking.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class SearchResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SearchResponse>() {
  /**
   * selectName returns the position in this list, so the indices 0 to 5 in fromJson must stay in
   * step with this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("next", "previous", "artists",
      "songs", "playlists", "users")

  /**
   * One string adapter serves both next and previous.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "next")

  private val nullableSearchEntityOfArtistAdapter: JsonAdapter<SearchEntity<Artist>?> =
      moshi.adapter(Types.newParameterizedType(SearchEntity::class.java, Artist::class.java),
      emptySet(), "artists")

  private val nullableSearchEntityOfSongAdapter: JsonAdapter<SearchEntity<Song>?> =
      moshi.adapter(Types.newParameterizedType(SearchEntity::class.java, Song::class.java),
      emptySet(), "songs")

  private val nullableSearchEntityOfPlaylistAdapter: JsonAdapter<SearchEntity<Playlist>?> =
      moshi.adapter(Types.newParameterizedType(SearchEntity::class.java, Playlist::class.java),
      emptySet(), "playlists")

  private val nullableSearchEntityOfUserAdapter: JsonAdapter<SearchEntity<User>?> =
      moshi.adapter(Types.newParameterizedType(SearchEntity::class.java, User::class.java),
      emptySet(), "users")

  /**
   * If a key appears twice, the later value wins, since each branch overwrites its local.
   */
  public override fun fromJson(reader: JsonReader): SearchResponse {
    var next: String? = null
    var previous: String? = null
    var artists: SearchEntity<Artist>? = null
    var songs: SearchEntity<Song>? = null
    var playlists: SearchEntity<Playlist>? = null
    var users: SearchEntity<User>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> next = nullableStringAdapter.fromJson(reader)
        1 -> previous = nullableStringAdapter.fromJson(reader)
        2 -> artists = nullableSearchEntityOfArtistAdapter.fromJson(reader)
        3 -> songs = nullableSearchEntityOfSongAdapter.fromJson(reader)
        4 -> playlists = nullableSearchEntityOfPlaylistAdapter.fromJson(reader)
        5 -> users = nullableSearchEntityOfUserAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipName and then skipValue discard both halves of the unknown pair, so the loop
          // resumes at the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SearchResponse(
      next = next,
      previous = previous,
      artists = artists,
      songs = songs,
      playlists = playlists,
      users = users
    )
  }

  /**
   * All six names are written even when a value is null; whether a null pair actually appears in
   * the output is left to the writer's null setting.
   */
  public override fun toJson(writer: JsonWriter, `value`: SearchResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("next")
    nullableStringAdapter.toJson(writer, value.next)
    writer.name("previous")
    nullableStringAdapter.toJson(writer, value.previous)
    writer.name("artists")
    nullableSearchEntityOfArtistAdapter.toJson(writer, value.artists)
    writer.name("songs")
    nullableSearchEntityOfSongAdapter.toJson(writer, value.songs)
    writer.name("playlists")
    nullableSearchEntityOfPlaylistAdapter.toJson(writer, value.playlists)
    writer.name("users")
    nullableSearchEntityOfUserAdapter.toJson(writer, value.users)
    writer.endObject()
  }

  /**
   * Capacity 36 is 21 prefix characters, 14 for SearchResponse and one parenthesis.
   */
  public override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("SearchResponse")
      append(')')
    }
}
