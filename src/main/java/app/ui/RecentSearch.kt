/*
 * Models a recent search record with value semantics: equality and hash cover every stored value,
 * while the Identifiable id text uses only the id and type.
 */
package app.ui

import app.core2.Identifiable

/**
 * An entry of the recent searches list.
 */
class RecentSearch(
    val searchId: Int,
    val name: String,
    var subName: String?,
    val type: ResultType,
    val imgUrl: String?,
    userId: Int,
    val date: Long
) :
    Identifiable {

    /**
     * The userId constructor parameter is kept under this name and is compared and hashed like the
     * other fields.
     */
    val playlistCreatorId = userId

    /** The searched item's id, by the name the search screen reads. */
    val key get() = searchId

    /**
     * Joins the id and the type's string form with a space, so one searchId under two result types
     * yields two different id texts.
     */
    override val idText get() = "$searchId $type"

    override fun toString(): String {
        return "RecentSearch(id=$searchId, name=$name, subName=$subName, " +
                "type=$type, imgUrl=$imgUrl, playlistCreatorId=$playlistCreatorId, date=$date)"
    }

    override fun equals(other: Any?): Boolean {
        return this === other || (other is RecentSearch && searchId == other.searchId && name == other.name
                && subName == other.subName && type == other.type && imgUrl == other.imgUrl
                && playlistCreatorId == other.playlistCreatorId && date == other.date)
    }

    /**
     * subName is a var, so setting it changes this hash; null optional fields add 0.
     */
    override fun hashCode(): Int {
        var result = searchId
        result = 31 * result + name.hashCode()
        result = 31 * result + (subName?.hashCode() ?: 0)
        result = 31 * result + type.hashCode()
        result = 31 * result + (imgUrl?.hashCode() ?: 0)
        result = 31 * result + playlistCreatorId
        result = 31 * result + date.hashCode()
        return result
    }
}
