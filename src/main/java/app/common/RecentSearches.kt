/*
 * Keeps a history of recently opened search results in shared preferences as a set of JSON
 * strings, one per RecentSearch. addRecent turns an artist, playlist, song or earlier entry into a
 * RecentSearch stamped with the current time, merges it into the list from loadRecent and writes
 * the whole set back; clearRecent writes an empty set. Because a string set keeps no order,
 * loadRecent sorts on that timestamp to put the newest first.
 */
package app.common

import android.content.Context
import app.model.Artist2
import app.model.Image2
import app.model.ListFilters
import app.model.PlaylistEntity
import app.model.Song2
import app.ui.RecentSearch
import app.ui.ResultType
import app.ui.adapter.ListItem
import com.google.gson.Gson
import com.jallevio.client.SingaApplication
import java.util.Date
import java.util.HashSet

abstract class RecentSearches {

    companion object {

        @JvmStatic
        fun addRecent(item: Any) {
            val newItem : RecentSearch

                 if (item is Artist2) {
                     newItem = RecentSearch(
                         item.id,
                         item.name,
                         null,
                         ResultType.ARTIST,
                         ListFilters.filterBySize(item.images, Image2.ImageSize.SMALL)?.url,
                         userId = -1,
                         date = Date().time
                     )
                 }
                 else if (item is PlaylistEntity) {
                     newItem = RecentSearch(
                         searchId = item.id,
                         name = item.title,
                         subName = item.entryCount.toString(),
                         ResultType.PLAYLIST,
                         ListFilters.filterBySize(item.images, Image2.ImageSize.SMALL)?.url,
                         userId = item.userId,
                         date = Date().time
                     )
                 }
                 else if (item is Song2) {
                     // The subtitle is the artists' names joined with a comma and a space.
                     val artists = mutableListOf<String>()
                     item.artists.forEach {
                         artists.add(it.name)
                     }
                     newItem = RecentSearch(
                         item.id,
                         item.name,
                         artists.joinToString(", "),
                         ResultType.SONG,
                         ListFilters.filterBySize(item.images, Image2.ImageSize.SMALL)?.url,
                         userId = -1,
                         date = Date().time
                         )
                 }

                 else if (item is RecentSearch){
                     // Re-adding an earlier entry copies it with a fresh date, so it moves to the
                     // top; its playlistCreatorId becomes the userId.
                     newItem = RecentSearch(
                         item.searchId,
                         item.name,
                         item.subName,
                         item.type,
                         item.imgUrl,
                         userId = item.playlistCreatorId,
                         date = Date().time
                     )
                 }
                 else {
                     // Unsupported item types return here, before the stored list is read or
                     // written.
                     return
                 }

            val items = loadRecent().map { it.asItem() as RecentSearch? }.toMutableList()

            // An entry with the same searchId and type is dropped first, so re-adding an item
            // replaces it instead of duplicating it.
            items.removeAll { it != null && it.searchId == newItem.searchId && it.type == newItem.type }

            items.add(0, newItem)

            // The list holds at most 24 entries: with 24 stored, a new entry makes 25 and the
            // oldest, which is last after the date sort, is cut; a re-added entry leaves the size
            // unchanged.
            if (items.size == 25) {
                items.removeLast()
            }

         val gson = Gson()


          // commit() writes to disk before returning, on the calling thread.
          SingaApplication.instance.getSharedPreferences("recent_search", Context.MODE_PRIVATE).edit().putStringSet(
                "recent_searches",
                items.map { o -> gson.toJson(o, RecentSearch::class.java) }.toSet())
                 .commit()
        }

        @JvmStatic
        fun clearRecent() {
            SingaApplication.instance.getSharedPreferences("recent_search", Context.MODE_PRIVATE).edit().putStringSet(
                "recent_searches",
                HashSet<String>().toSet()).commit()
        }

        @JvmStatic
        fun loadRecent(): List<ListItem> {

            val gson = Gson()
            var recent = ( SingaApplication.instance.getSharedPreferences("recent_search", Context.MODE_PRIVATE).getStringSet("recent_searches",
                null) ?: HashSet<String>()).map { gson.fromJson(it, RecentSearch::class.java) }.map {
                ListItem.ContentItem(it) }.toMutableList()

            // Newest first
            if (recent.size > 1) {
                // The arguments are swapped into compare, so larger dates sort first;
                // compareValues counts a null as smallest, so entries without a date go last.
                recent.sortWith(Comparator { o, o1 ->
                    compare(
                        (o1 as ListItem.ContentItem).asItem() as RecentSearch?,
                        (o as ListItem.ContentItem).asItem() as RecentSearch?
                    )
                })
            }

            return recent.toMutableList()
        }


        @Suppress("ComparatorCombinators")
        private fun compare(o1: RecentSearch?, o2: RecentSearch?): Int {
            return compareValues(o1?.date, o2?.date)
        }

    }
}
