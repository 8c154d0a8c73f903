package media

import androidx.media3.database.DatabaseProvider
import androidx.media3.datasource.cache.Cache as ExoCache

/** The app's ExoPlayer disk cache: its database, the cache itself and its size in bytes. */
class Cache(val database: DatabaseProvider, val cache: ExoCache, val maxBytes: Long)
