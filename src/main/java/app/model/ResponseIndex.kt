/*
 * Holds where an item sits within a paged list response: its position, type and date, the page
 * number and page size, the list it belongs to, and whether a further page exists. equals and
 * hashCode use only these constructor fields and never call the Timestamped superclass, so
 * inherited state has no effect on equality.
 */
package app.model

import java.util.Date

class ResponseIndex(
    val id: String,
    val position: Int,
    val type: String,
    val date: Date,
    val pageSize: Int,
    val page: Int,
    /**
     * If we have another Page
     */
    @get:JvmName("hasNextPage") val hasNextPage: Boolean,
    val listId: String
) : Timestamped() {
    /**
     * Two indexes are equal only when all eight fields match; for example, the same id on page 1
     * and page 2 gives two unequal indexes.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ResponseIndex) return false

        if (id != other.id) return false
        if (position != other.position) return false
        if (type != other.type) return false
        if (date != other.date) return false
        if (pageSize != other.pageSize) return false
        if (page != other.page) return false
        if (hasNextPage != other.hasNextPage) return false
        if (listId != other.listId) return false

        return true
    }

    /**
     * Builds a 31-based hash from the fields in the same order equals checks them; Int fields
     * enter as their raw values.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + position
        result = 31 * result + type.hashCode()
        result = 31 * result + date.hashCode()
        result = 31 * result + pageSize
        result = 31 * result + page
        // Hashes the Boolean as 1 or 0, so hasNextPage true adds 1 at this step before the next
        // multiply by 31.
        result = 31 * result + (if (hasNextPage) 1 else 0)
        result = 31 * result + listId.hashCode()
        return result
    }

    override fun toString(): String {
        return "ResponseIndex(id=$id, position=$position, type=$type, date=$date, pageSize=$pageSize, page=$page, hasNextPage=$hasNextPage, listId=$listId)"
    }
}
