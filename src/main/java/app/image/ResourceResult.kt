/*
 * Holds a raw resource stream with its MIME type and origin. Equality and the hash combine all
 * three fields in the same order, and a null MIME type hashes as 0.
 */
package app.image

import app.decode.DataSource
import app.decode.ImageSource

class ResourceResult(
    val source: ImageSource,
    val mimeType: String?,
    val dataSource: DataSource
) : FetchResult() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return (other is ResourceResult &&
                source == other.source &&
                mimeType == other.mimeType &&
                dataSource == other.dataSource)
    }

    override fun hashCode(): Int {
        var result = source.hashCode()
        result = 31 * result + (mimeType?.hashCode() ?: 0)
        result = 31 * result + dataSource.hashCode()
        return result
    }
}
