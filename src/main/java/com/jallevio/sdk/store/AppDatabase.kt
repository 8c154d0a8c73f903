/*
 * Defines the app's Room database: one abstract accessor per DAO type, alias getters that return
 * those same DAO objects, a wipe of all session rows, and the single schema migration. The
 * migration from version 47 to 48 keeps no data. It drops every table it lists and then runs a
 * fixed list of CREATE TABLE and CREATE INDEX statements. Those statements must match the
 * version-48 schema exactly, because Room checks the result after the migration. The migration
 * object is built once in the companion. getMigration4748() and migrations() both hand out that
 * same instance.
 */
package com.jallevio.sdk.store

import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.model.CacheDao
import app.model.CatalogDaoBase
import app.model.EntityDaoBase
import app.model.FavoriteListRepository
import app.model.GenreFlowSource
import app.model.GenreSyncer
import app.model.ImageDaoBase
import app.model.ImageListSource
import app.model.LanguageRepository
import app.model.OpeningHoursDaoBase
import app.model.PipelineBase
import app.model.PlaylistBase
import app.model.PlaylistRepository
import app.model.PlaylistRoomDao
import app.model.QueueSource
import app.model.RecordSyncer
import app.model.SongSyncer
import app.model.SyllableCollector
import app.model.VariantListLoader
import app.model.VenueDao
import app.model.VenueQueueRepository

/**
 * Abstract, so a concrete subclass must supply every DAO accessor below; this class itself only
 * adds the alias getters, the wipe helper and the migration. Property names and their types often
 * differ. For example, imageBankDao has type QueueSource and meDao has type GenreFlowSource, so
 * look at the type, not the name, when searching for a DAO's methods.
 */
abstract class AppDatabase : RoomDatabase() {
    abstract val artistDao: FavoriteListRepository

    /**
     * Also reachable as pendingItemSync, which has the same LanguageRepository type.
     */
    abstract val languageDao: LanguageRepository

    abstract val playlistRoomDao: PlaylistRoomDao

    abstract val catalogDao: CatalogDaoBase

    abstract val connectedVenueDao: PipelineBase

    abstract val copyrightDao: EntityDaoBase

    abstract val genreDao: GenreSyncer

    abstract val imageDao: ImageDaoBase

    /**
     * Target of two aliases, genreRepository and queueSource. Both return this same QueueSource
     * object, so changing the type here changes the type of both aliases.
     */
    abstract val imageBankDao: QueueSource

    /**
     * Also exposed as recordSyncer; both names give the same RecordSyncer.
     */
    abstract val responseIndexDao: RecordSyncer

    abstract val subscriptionItemDao: CacheDao

    abstract val imageListSource: ImageListSource

    abstract val variantDao: VariantListLoader

    /**
     * Backs both the genreFlowSource property and the userDao() function, so those two return the
     * same GenreFlowSource object.
     */
    abstract val meDao: GenreFlowSource

    abstract val openingHoursDao: OpeningHoursDaoBase

    abstract val venueDao: VenueDao

    abstract val venueQueueDao: SyllableCollector

    abstract val queueEntryDao: PlaylistBase

    abstract val requestedSongDao: SongSyncer

    abstract val songDao: PlaylistRepository

    /**
     * Also exposed as sessionDao, which is typed VenueQueueRepository like this property.
     */
    abstract val venueQueueRequestDao: VenueQueueRepository

    // The same DAOs under the names their callers use.
    val recordSyncer get() = responseIndexDao
    /**
     * Each alias is a getter with no backing field. It reads the abstract property on every
     * access, so it returns whatever the subclass returns and keeps no copy of its own. Its type
     * is inferred from the target, for example VenueQueueRepository here.
     */
    val sessionDao get() = venueQueueRequestDao
    val favoriteListRepository get() = artistDao
    val genreSyncer get() = genreDao
    /**
     * genreRepository and queueSource both return imageBankDao. Despite its name, genreRepository
     * is therefore a QueueSource, not a genre-specific type.
     */
    val genreRepository get() = imageBankDao
    val queueSource get() = imageBankDao
    val songSyncer get() = requestedSongDao
    val syllableCollector get() = venueQueueDao
    val genreFlowSource get() = meDao
    val playlistRepository get() = songDao
    val entityDao get() = copyrightDao
    val variantListLoader get() = variantDao
    /**
     * pendingItemSync is the LanguageRepository from languageDao, under another name.
     */
    val pendingItemSync get() = languageDao
    /**
     * These two are functions rather than properties, but they behave like the getters above.
     * userDao() returns the same object as genreFlowSource, and cacheDao() returns
     * subscriptionItemDao as a CacheDao.
     */
    fun userDao() = meDao
    fun cacheDao() = subscriptionItemDao

    /** Drops the last session's rows before a new sign-in. */
    fun clearSession() = clearAllTables()

    /**
     * The constants and the migration object are created once, when the companion is first used.
     * Every caller of getMigration4748() or migrations() therefore gets the same Migration
     * instance.
     */
    companion object {
        // Four tables keep their SQL in constants: ImageBank, Genre, Mood and Entry. createTables
        // runs each constant exactly once. The text must stay compatible with the version-48
        // entities, because after migrate returns Room compares columns, types, nullability,
        // primary keys, foreign keys and indexes against its expected schema, and throws if any of
        // them differ.
        private const val MIGRATION_47_48_IMAGE_BANK_TABLE =
            "CREATE TABLE IF NOT EXISTS `ImageBank` (`id` INTEGER NOT NULL, `title` TEXT NOT NULL, `description` TEXT NOT NULL, `cacheDate` INTEGER NOT NULL, PRIMARY KEY(`id`))"

        // A Genre row points at ImageBank through imageBankId, with CASCADE on both actions.
        // Deleting an ImageBank row deletes its genres, and changing its id rewrites imageBankId
        // in those rows. isPrimary is the only column here left nullable.
        private const val MIGRATION_47_48_GENRE_TABLE =
            "CREATE TABLE IF NOT EXISTS `Genre` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `isPrimary` INTEGER, `imageBankId` INTEGER NOT NULL, `cacheDate` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`imageBankId`) REFERENCES `ImageBank`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )"

        // Unlike the other three constant tables, Mood has no cacheDate column. Each Mood row
        // depends on an Entry row through entryId and is deleted when that Entry is deleted.
        private const val MIGRATION_47_48_MOOD_TABLE =
            "CREATE TABLE IF NOT EXISTS `Mood` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `entryId` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`entryId`) REFERENCES `Entry`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )"

        // Entry stores imageBankId as a required plain column with no FOREIGN KEY clause. The
        // index created for it in createTables is its only schema-level tie to that column.
        private const val MIGRATION_47_48_ENTRY_TABLE =
            "CREATE TABLE IF NOT EXISTS `Entry` (`id` INTEGER NOT NULL, `imageBankId` INTEGER NOT NULL, `cacheDate` INTEGER NOT NULL, PRIMARY KEY(`id`))"

        // Rebuilds the whole schema: every table is dropped and then created again.
        private val MIGRATION_47_48: Migration =
            object : Migration(47, 48) {
                // The drop phase runs fully before the create phase. If creation came first,
                // CREATE TABLE IF NOT EXISTS would find the version-47 tables still present and
                // keep their old columns, and the drops that followed would then delete them. An
                // exception from any execSQL call leaves migrate early, so the upgrade does not
                // finish.
                override fun migrate(db: SupportSQLiteDatabase) {
                    dropTables(db)
                    createTables(db)
                }

                // Every row in these tables is thrown away; nothing is copied into the new tables.
                // Dropping a table also removes its indexes, which is why no DROP INDEX statements
                // are needed. The statements use plain DROP TABLE, so each listed table must exist
                // when this runs. One call per table is needed because execSQL takes a single
                // statement.
                private fun dropTables(db: SupportSQLiteDatabase) {
                    // 44 tables are dropped here, and createTables recreates exactly the same 44
                    // names. A table added to one list also has to be added to the other.
                    db.execSQL("DROP TABLE `Artist`")
                    db.execSQL("DROP TABLE `ArtistImage`")
                    db.execSQL("DROP TABLE `Audio`")
                    db.execSQL("DROP TABLE `Catalog`")
                    db.execSQL("DROP TABLE `ConnectedVenue`")
                    db.execSQL("DROP TABLE `Copyright`")
                    db.execSQL("DROP TABLE `Genre`")
                    db.execSQL("DROP TABLE `Image`")
                    db.execSQL("DROP TABLE `ImageBank`")
                    db.execSQL("DROP TABLE `Entry`")
                    db.execSQL("DROP TABLE `Mood`")
                    db.execSQL("DROP TABLE `Language`")
                    db.execSQL("DROP TABLE `Lyrics`")
                    db.execSQL("DROP TABLE `Me`")
                    db.execSQL("DROP TABLE `OpeningHours`")
                    db.execSQL("DROP TABLE `Playlist`")
                    db.execSQL("DROP TABLE `PlaylistEntry`")
                    db.execSQL("DROP TABLE `QueueEntry`")
                    db.execSQL("DROP TABLE `RequestedSong`")
                    db.execSQL("DROP TABLE `Song`")
                    db.execSQL("DROP TABLE `SongHistoryEntry`")
                    db.execSQL("DROP TABLE `User`")
                    db.execSQL("DROP TABLE `Variant`")
                    db.execSQL("DROP TABLE `Venue`")
                    db.execSQL("DROP TABLE `VenueQueue`")
                    db.execSQL("DROP TABLE `VenueQueueRequest`")
                    db.execSQL("DROP TABLE `ArtistRequestedSongJoin`")
                    db.execSQL("DROP TABLE `ArtistSongJoin`")
                    db.execSQL("DROP TABLE `CopyrightSongJoin`")
                    db.execSQL("DROP TABLE `GenreRequestedSongJoin`")
                    db.execSQL("DROP TABLE `GenreSongJoin`")
                    db.execSQL("DROP TABLE `ResponseIndex`")
                    db.execSQL("DROP TABLE `ArtistResponseIndexJoin`")
                    db.execSQL("DROP TABLE `GenreResponseIndexJoin`")
                    db.execSQL("DROP TABLE `LanguageResponseIndexJoin`")
                    db.execSQL("DROP TABLE `PlaylistResponseIndexJoin`")
                    db.execSQL("DROP TABLE `PlaylistEntryResponseIndexJoin`")
                    db.execSQL("DROP TABLE `SongRelatedSongJoin`")
                    db.execSQL("DROP TABLE `SongResponseIndexJoin`")
                    db.execSQL("DROP TABLE `SongHistoryEntryResponseIndexJoin`")
                    db.execSQL("DROP TABLE `UserResponseIndexJoin`")
                    db.execSQL("DROP TABLE `VariantResponseIndexJoin`")
                    db.execSQL("DROP TABLE `VenueResponseIndexJoin`")
                    db.execSQL("DROP TABLE `VenueQueueRequestResponseIndexJoin`")
                }

                // Creation order does not matter here. SQLite accepts a FOREIGN KEY that names a
                // table not yet created and only checks references when rows are written. That is
                // why Genre can be created before ImageBank, and Image before Entry, Me, Playlist
                // and the other tables it points to. After dropTables no table remains, so each IF
                // NOT EXISTS statement creates a fresh, empty table.
                private fun createTables(db: SupportSQLiteDatabase) {
                    // songs is a nullable TEXT column on the Artist row itself. It is separate
                    // from the ArtistSongJoin and ArtistRequestedSongJoin link tables created
                    // further down. All Artist columns except isFeaturing and songs are required.
                    db.execSQL(
                        "CREATE TABLE IF NOT EXISTS `Artist` (`id` INTEGER NOT NULL, " +
                            "`hash` TEXT NOT NULL, `created` INTEGER NOT NULL, " +
                            "`updated` INTEGER NOT NULL, `name` TEXT NOT NULL, " +
                            "`canonicalURL` TEXT NOT NULL, `isFeaturing` INTEGER, " +
                            "`songs` TEXT, `resourceId` TEXT NOT NULL, " +
                            "`cacheDate` INTEGER NOT NULL, PRIMARY KEY(`id`))",
                    )
                    // artistId here is required and indexed, but it has no FOREIGN KEY clause, so
                    // nothing in the schema ties it to Artist.
                    db.execSQL(
                        "CREATE TABLE IF NOT EXISTS `ArtistImage` (`id` INTEGER NOT NULL, " +
                            "`created` INTEGER NOT NULL, `updated` INTEGER NOT NULL, " +
                            "`artistId` INTEGER NOT NULL, `cacheDate` INTEGER NOT NULL, " +
                            "PRIMARY KEY(`id`))",
                    )
                    // Index names follow Room's index_<Table>_<column> form. Keep that exact
                    // spelling, because the post-migration schema check compares index names as
                    // well as their columns.
                    db.execSQL(
                        "CREATE INDEX IF NOT EXISTS `index_ArtistImage_artistId` " +
                            "ON `ArtistImage` (`artistId`)",
                    )
                    // `start`, `end` and `type` are quoted with backticks like every identifier
                    // here; `end` is an SQL keyword and would not parse unquoted. Deleting a
                    // Variant row deletes its Audio rows through the cascade on variantId.
                    db.execSQL(
                        "CREATE TABLE IF NOT EXISTS `Audio` (`id` INTEGER NOT NULL, " +
                            "`file` TEXT NOT NULL, `bitrate` INTEGER NOT NULL, " +
                            "`type` TEXT NOT NULL, `pitch` INTEGER NOT NULL, " +
                            "`mimetype` TEXT NOT NULL, `start` INTEGER NOT NULL, " +
                            "`end` INTEGER NOT NULL, `resourceId` TEXT NOT NULL, " +
                            "`variantId` INTEGER NOT NULL, `cacheDate` INTEGER NOT NULL, " +
                            "PRIMARY KEY(`id`), FOREIGN KEY(`variantId`) REFERENCES " +
                            "`Variant`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
                    )
                    db.execSQL(
                        "CREATE INDEX IF NOT EXISTS `index_Audio_variantId` " +
                            "ON `Audio` (`variantId`)",
                    )
                    // Catalog is a parent table: Variant.catalogId references it. Deleting a
                    // catalog therefore removes its variants, and through them their Audio, Lyrics
                    // and VariantResponseIndexJoin rows.
                    db.execSQL(
                        "CREATE TABLE IF NOT EXISTS `Catalog` (`id` INTEGER NOT NULL, " +
                            "`name` TEXT NOT NULL, `prefix` TEXT NOT NULL, " +
                            "`cacheDate` INTEGER NOT NULL, PRIMARY KEY(`id`))",
                    )
                    // ConnectedVenue has a TEXT primary key. It has two nullable foreign keys,
                    // venueId and venueQueueId. SQLite does not check a NULL foreign key, so a row
                    // may name a venue, a queue, both or neither. Deleting whichever parent it
                    // names deletes the row.
                    db.execSQL(
                        "CREATE TABLE IF NOT EXISTS `ConnectedVenue` (`id` TEXT NOT NULL, " +
                            "`code` TEXT, `connectionDate` INTEGER NOT NULL, " +
                            "`venueId` INTEGER, `venueQueueId` INTEGER, " +
                            "`cacheDate` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY" +
                            "(`venueId`) REFERENCES `Venue`(`id`) ON UPDATE CASCADE " +
                            "ON DELETE CASCADE , FOREIGN KEY(`venueQueueId`) REFERENCES " +
                            "`VenueQueue`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
                    )
                    db.execSQL(
                        "CREATE INDEX IF NOT EXISTS `index_ConnectedVenue_venueId` " +
                            "ON `ConnectedVenue` (`venueId`)",
                    )
                    db.execSQL(
                        "CREATE INDEX IF NOT EXISTS `index_ConnectedVenue_venueQueueId` " +
                            "ON `ConnectedVenue` (`venueQueueId`)",
                    )
                    db.execSQL(
                        "CREATE TABLE IF NOT EXISTS `Copyright` (`id` INTEGER NOT NULL, " +
                            "`name` TEXT NOT NULL, `role` TEXT NOT NULL, " +
                            "`cacheDate` INTEGER NOT NULL, PRIMARY KEY(`id`))",
                    )
                    // Genre's column list exists only in the shared constant. It is run here and
                    // then given its imageBankId index.
                    db.execSQL(MIGRATION_47_48_GENRE_TABLE)
                    db.execSQL(
                        "CREATE INDEX IF NOT EXISTS `index_Genre_imageBankId` " +
                            "ON `Genre` (`imageBankId`)",
                    )
                    // Image serves nine owner kinds through nine nullable foreign-key columns, all
                    // with CASCADE, and has an AUTOINCREMENT surrogate id. A NULL owner is not
                    // checked; a non-NULL owner must match its parent. Deleting any parent a row
                    // names deletes that row. For example, an image with songId 7 and venueId NULL
                    // is removed when Song 7 is deleted. Because the id is AUTOINCREMENT, the ids
                    // of deleted images are never reused.
                    db.execSQL("CREATE TABLE IF NOT EXISTS `Image` (`url` TEXT, " +
                        "`width` INTEGER NOT NULL, `height` INTEGER NOT NULL, " +
                        "`format` TEXT NOT NULL, `artistId` INTEGER, " +
                        "`artistImageId` INTEGER, `entryId` INTEGER, `meId` INTEGER, " +
                        "`playlistId` INTEGER, `requestedSongId` INTEGER, " +
                        "`songId` INTEGER, `userId` INTEGER, `venueId` INTEGER, " +
                        "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                        "`cacheDate` INTEGER NOT NULL, " +
                        "FOREIGN KEY(`artistId`) REFERENCES `Artist`(`id`) " +
                        "ON UPDATE CASCADE ON DELETE CASCADE , " +
                        "FOREIGN KEY(`artistImageId`) REFERENCES `ArtistImage`(`id`) " +
                        "ON UPDATE CASCADE ON DELETE CASCADE , " +
                        "FOREIGN KEY(`entryId`) REFERENCES `Entry`(`id`) " +
                        "ON UPDATE CASCADE ON DELETE CASCADE , " +
                        "FOREIGN KEY(`meId`) REFERENCES `Me`(`id`) ON UPDATE CASCADE " +
                        "ON DELETE CASCADE , FOREIGN KEY(`playlistId`) REFERENCES " +
                        "`Playlist`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , " +
                        "FOREIGN KEY(`requestedSongId`) REFERENCES `RequestedSong`(`id`) " +
                        "ON UPDATE CASCADE ON DELETE CASCADE , " +
                        "FOREIGN KEY(`songId`) REFERENCES `Song`(`id`) " +
                        "ON UPDATE CASCADE ON DELETE CASCADE , " +
                        "FOREIGN KEY(`userId`) REFERENCES `User`(`id`) " +
                        "ON UPDATE CASCADE ON DELETE CASCADE , " +
                        "FOREIGN KEY(`venueId`) REFERENCES `Venue`(`id`) " +
                        "ON UPDATE CASCADE ON DELETE CASCADE )")
                    // One index per owner column, nine in all, so cascading deletes and lookups by
                    // owner can use an index instead of scanning the whole Image table.
                    db.execSQL(
                        "CREATE INDEX IF NOT EXISTS `index_Image_artistId` " +
                            "ON `Image` (`artistId`)",
                    )
                    db.execSQL(
                        "CREATE INDEX IF NOT EXISTS `index_Image_artistImageId` " +
                            "ON `Image` (`artistImageId`)",
                    )
                    db.execSQL(
                        "CREATE INDEX IF NOT EXISTS `index_Image_entryId` " +
                            "ON `Image` (`entryId`)",
                    )
                    db.execSQL(
                        "CREATE INDEX IF NOT EXISTS `index_Image_meId` " +
                            "ON `Image` (`meId`)",
                    )
                    db.execSQL(
                        "CREATE INDEX IF NOT EXISTS `index_Image_playlistId` " +
                            "ON `Image` (`playlistId`)",
                    )
                    db.execSQL(
                        "CREATE INDEX IF NOT EXISTS `index_Image_requestedSongId` " +
                            "ON `Image` (`requestedSongId`)",
                    )
                    db.execSQL(
                        "CREATE INDEX IF NOT EXISTS `index_Image_songId` " +
                            "ON `Image` (`songId`)",
                    )
                    db.execSQL(
                        "CREATE INDEX IF NOT EXISTS `index_Image_userId` " +
                            "ON `Image` (`userId`)",
                    )
                    db.execSQL(
                        "CREATE INDEX IF NOT EXISTS `index_Image_venueId` " +
                            "ON `Image` (`venueId`)",
                    )
                    // ImageBank and Entry are created here, after Genre and Image already
                    // reference them, which SQLite allows as described above.
                    db.execSQL(MIGRATION_47_48_IMAGE_BANK_TABLE)
                    db.execSQL(MIGRATION_47_48_ENTRY_TABLE)
                    db.execSQL(
                        "CREATE INDEX IF NOT EXISTS `index_Entry_imageBankId` " +
                            "ON `Entry` (`imageBankId`)",
                    )
                    // Mood comes after Entry, the table it references, and gets an index on
                    // entryId so cascades from Entry deletions can find its rows.
                    db.execSQL(MIGRATION_47_48_MOOD_TABLE)
                    db.execSQL(
                        "CREATE INDEX IF NOT EXISTS `index_Mood_entryId` " +
                            "ON `Mood` (`entryId`)",
                    )
                    // Language is keyed by its TEXT code, not by an integer id.
                    // LanguageResponseIndexJoin later references Language(code), so code is the
                    // parent key there.
                    db.execSQL(
                        "CREATE TABLE IF NOT EXISTS `Language` (`code` TEXT NOT NULL, " +
                            "`cacheDate` INTEGER NOT NULL, PRIMARY KEY(`code`))",
                    )
                    // Lyrics requires both variantId and songId. Only variantId is declared as a
                    // foreign key; both columns are indexed. start and end may be NULL, while
                    // duration is required. The id is AUTOINCREMENT, so rows get their keys from
                    // SQLite rather than from the data.
                    db.execSQL(
                        "CREATE TABLE IF NOT EXISTS `Lyrics` (`format` INTEGER NOT NULL, " +
                            "`variantId` INTEGER NOT NULL, `songId` INTEGER NOT NULL, " +
                            "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                            "`cacheDate` INTEGER NOT NULL, `name` TEXT NOT NULL, " +
                            "`artists` TEXT NOT NULL, `genres` TEXT NOT NULL, " +
                            "`language` TEXT NOT NULL, `year` INTEGER NOT NULL, " +
                            "`duet` INTEGER NOT NULL, `start` INTEGER, " +
                            "`end` INTEGER, `duration` INTEGER NOT NULL, " +
                            "FOREIGN KEY(`variantId`) REFERENCES `Variant`(`id`) " +
                            "ON UPDATE CASCADE ON DELETE CASCADE )",
                    )
                    db.execSQL(
                        "CREATE INDEX IF NOT EXISTS `index_Lyrics_variantId` " +
                            "ON `Lyrics` (`variantId`)",
                    )
                    db.execSQL(
                        "CREATE INDEX IF NOT EXISTS `index_Lyrics_songId` " +
                            "ON `Lyrics` (`songId`)",
                    )
                    // Me repeats the User columns and adds limit and subscription fields whose
                    // names join a prefix straight onto a field name with no separator, such as
                    // limitsisEnabled and subscriptionexpirationDate. Keep these spellings exactly
                    // as written, because Room compares column names literally. Every one of these
                    // added columns is nullable.
                    db.execSQL(
                        "CREATE TABLE IF NOT EXISTS `Me` (`id` INTEGER NOT NULL, " +
                            "`hash` TEXT NOT NULL, `created` INTEGER NOT NULL, " +
                            "`updated` INTEGER NOT NULL, `username` TEXT NOT NULL, " +
                            "`name` TEXT NOT NULL, `country` TEXT, `canonicalURL` TEXT, " +
                            "`email` TEXT, `description` TEXT, `isEligibleForTrial` INTEGER, " +
                            "`resourceId` TEXT NOT NULL, `cacheDate` INTEGER NOT NULL, " +
                            "`limitsisEnabled` INTEGER, " +
                            "`limitsfreeSongCountRenewDate` INTEGER, " +
                            "`limitstotalFreePerformanceCount` INTEGER, " +
                            "`limitsremainingFreePerformanceCount` INTEGER, " +
                            "`subscriptionisActive` INTEGER, " +
                            "`subscriptionisRenewable` INTEGER, " +
                            "`subscriptionactivationDate` INTEGER, " +
                            "`subscriptionexpirationDate` INTEGER, " +
                            "`subscriptionacquisitionChannel` TEXT, " +
                            "`subscriptiontrialSubscriptionStartDate` INTEGER, " +
                            "`subscriptiontrialSubscriptionEndDate` INTEGER, " +
                            "PRIMARY KEY(`id`))",
                    )
                    // fromHour and toHour are TEXT, so any SQL comparison on them is a string
                    // comparison. Both owner columns are nullable, so a row can belong to a venue,
                    // a venue queue, both or neither. Each owner column gets its own index below.
                    db.execSQL(
                        "CREATE TABLE IF NOT EXISTS `OpeningHours` (`id` INTEGER NOT NULL, " +
                            "`weekday` TEXT NOT NULL, `fromHour` TEXT NOT NULL, " +
                            "`toHour` TEXT NOT NULL, `venueId` INTEGER, " +
                            "`venueQueueId` INTEGER, `cacheDate` INTEGER NOT NULL, " +
                            "PRIMARY KEY(`id`), FOREIGN KEY(`venueId`) REFERENCES " +
                            "`Venue`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , " +
                            "FOREIGN KEY(`venueQueueId`) REFERENCES `VenueQueue`" +
                            "(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
                    )
                    db.execSQL(
                        "CREATE INDEX IF NOT EXISTS `index_OpeningHours_venueId` " +
                            "ON `OpeningHours` (`venueId`)",
                    )
                    db.execSQL(
                        "CREATE INDEX IF NOT EXISTS `index_OpeningHours_venueQueueId` " +
                            "ON `OpeningHours` (`venueQueueId`)",
                    )
                    // userId is required and cascades from User. Deleting a user therefore deletes
                    // their playlists, and that in turn deletes the PlaylistResponseIndexJoin and
                    // Image rows naming those playlists.
                    db.execSQL(
                        "CREATE TABLE IF NOT EXISTS `Playlist` (`id` INTEGER NOT NULL, " +
                            "`hash` TEXT NOT NULL, `title` TEXT NOT NULL, " +
                            "`entryCount` INTEGER NOT NULL, " +
                            "`availability` TEXT NOT NULL, " +
                            "`description` TEXT NOT NULL, `language` TEXT, " +
                            "`entriesURL` TEXT NOT NULL, " +
                            "`isOfficial` INTEGER NOT NULL, " +
                            "`canonicalURL` TEXT, `resourceId` TEXT NOT NULL, " +
                            "`userId` INTEGER NOT NULL, `cacheDate` INTEGER NOT NULL, " +
                            "PRIMARY KEY(`id`), FOREIGN KEY(`userId`) REFERENCES " +
                            "`User`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
                    )
                    db.execSQL(
                        "CREATE INDEX IF NOT EXISTS `index_Playlist_userId` " +
                            "ON `Playlist` (`userId`)",
                    )
                    // Only songId and userId are declared as foreign keys. Four indexes follow,
                    // including one on resourceId, which is the only index on a non-key text
                    // column in this schema.
                    db.execSQL(
                        "CREATE TABLE IF NOT EXISTS `PlaylistEntry` (`id` INTEGER NOT NULL, " +
                            "`created` INTEGER NOT NULL, `updated` INTEGER NOT NULL, " +
                            "`position` INTEGER NOT NULL, " +
                            "`entryVariantId` INTEGER NOT NULL, `playlistId` INTEGER NOT NULL, " +
                            "`resourceId` TEXT NOT NULL, `songId` INTEGER NOT NULL, " +
                            "`userId` INTEGER NOT NULL, `cacheDate` INTEGER NOT NULL, " +
                            "PRIMARY KEY(`id`), FOREIGN KEY(`songId`) REFERENCES " +
                            "`Song`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , " +
                            "FOREIGN KEY(`userId`) REFERENCES `User`(`id`) ON UPDATE CASCADE " +
                            "ON DELETE CASCADE )",
                    )
                    db.execSQL(
                        "CREATE INDEX IF NOT EXISTS `index_PlaylistEntry_playlistId` " +
                            "ON `PlaylistEntry` (`playlistId`)",
                    )
                    db.execSQL(
                        "CREATE INDEX IF NOT EXISTS `index_PlaylistEntry_resourceId` " +
                            "ON `PlaylistEntry` (`resourceId`)",
                    )
                    db.execSQL(
                        "CREATE INDEX IF NOT EXISTS `index_PlaylistEntry_songId` " +
                            "ON `PlaylistEntry` (`songId`)",
                    )
                    db.execSQL(
                        "CREATE INDEX IF NOT EXISTS `index_PlaylistEntry_userId` " +
                            "ON `PlaylistEntry` (`userId`)",
                    )
                    // QueueEntry has a TEXT id and stores, for each song, the position it held in
                    // a response along with when that position was recorded. Deleting the song
                    // deletes the entry.
                    db.execSQL(
                        "CREATE TABLE IF NOT EXISTS `QueueEntry` (`id` TEXT NOT NULL, " +
                            "`songId` INTEGER NOT NULL, `indexInResponse` INTEGER NOT NULL, " +
                            "`indexInResponseDate` INTEGER NOT NULL, " +
                            "`cacheDate` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY" +
                            "(`songId`) REFERENCES `Song`(`id`) ON UPDATE CASCADE " +
                            "ON DELETE CASCADE )",
                    )
                    db.execSQL(
                        "CREATE INDEX IF NOT EXISTS `index_QueueEntry_songId` " +
                            "ON `QueueEntry` (`songId`)",
                    )
                    // RequestedSong has no foreign keys of its own. It is the parent of Image,
                    // VenueQueueRequest and the ArtistRequestedSongJoin and GenreRequestedSongJoin
                    // links. isFavorite is nullable.
                    db.execSQL(
                        "CREATE TABLE IF NOT EXISTS `RequestedSong` (`id` INTEGER NOT NULL, " +
                            "`created` INTEGER NOT NULL, `updated` INTEGER NOT NULL, " +
                            "`name` TEXT NOT NULL, `originalName` TEXT, " +
                            "`language` TEXT NOT NULL, `year` INTEGER NOT NULL, " +
                            "`author` TEXT, `composer` TEXT, " +
                            "`hasVocals` INTEGER NOT NULL, " +
                            "`hasDuet` INTEGER NOT NULL, " +
                            "`hasExplicit` INTEGER NOT NULL, " +
                            "`hasPremium` INTEGER NOT NULL, " +
                            "`canonicalURL` TEXT, `isFavorite` INTEGER, " +
                            "`resourceId` TEXT NOT NULL, `cacheDate` INTEGER NOT NULL, " +
                            "PRIMARY KEY(`id`))",
                    )
                    // Song has no foreign keys, but ten tables reference it: Image, PlaylistEntry,
                    // QueueEntry, SongHistoryEntry, Variant and five join tables. Deleting one
                    // song cascades into all of them, and further through Variant into Audio,
                    // Lyrics and VariantResponseIndexJoin, and through SongHistoryEntry into its
                    // join table.
                    db.execSQL(
                        "CREATE TABLE IF NOT EXISTS `Song` (`id` INTEGER NOT NULL, " +
                            "`hash` TEXT NOT NULL, `created` INTEGER NOT NULL, " +
                            "`updated` INTEGER NOT NULL, `name` TEXT NOT NULL, " +
                            "`originalName` TEXT, `language` TEXT NOT NULL, " +
                            "`year` INTEGER NOT NULL, `hasVocals` INTEGER NOT NULL, " +
                            "`hasDuet` INTEGER NOT NULL, `hasExplicit` INTEGER NOT NULL, " +
                            "`hasPremium` INTEGER NOT NULL, `duration` INTEGER NOT NULL, " +
                            "`availableMarkets` TEXT NOT NULL, `author` TEXT, " +
                            "`composer` TEXT, `relatedURL` TEXT, `canonicalURL` TEXT, " +
                            "`copyrightArtist` TEXT, `copyrightOwner` TEXT, " +
                            "`originalLyrics` TEXT, `translatedLyrics` TEXT, `producers` TEXT, " +
                            "`publisher` TEXT, `resourceId` TEXT NOT NULL, " +
                            "`cacheDate` INTEGER NOT NULL, PRIMARY KEY(`id`))",
                    )
                    // History rows depend on Song through songId and cascade away with it.
                    // SongHistoryEntryResponseIndexJoin refers to these rows.
                    db.execSQL(
                        "CREATE TABLE IF NOT EXISTS `SongHistoryEntry` (`id` INTEGER NOT NULL, " +
                            "`created` INTEGER NOT NULL, `updated` INTEGER NOT NULL, " +
                            "`songId` INTEGER NOT NULL, " +
                            "`cacheDate` INTEGER NOT NULL, " +
                            "PRIMARY KEY(`id`), FOREIGN KEY(`songId`) REFERENCES " +
                            "`Song`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
                    )
                    db.execSQL(
                        "CREATE INDEX IF NOT EXISTS `index_SongHistoryEntry_songId` " +
                            "ON `SongHistoryEntry` (`songId`)",
                    )
                    // User has the same leading columns as Me but none of Me's limit or
                    // subscription columns. It is the parent of Image, Playlist, PlaylistEntry,
                    // VenueQueueRequest and UserResponseIndexJoin.
                    db.execSQL(
                        "CREATE TABLE IF NOT EXISTS `User` (`id` INTEGER NOT NULL, " +
                            "`hash` TEXT NOT NULL, `created` INTEGER NOT NULL, " +
                            "`updated` INTEGER NOT NULL, `username` TEXT NOT NULL, " +
                            "`name` TEXT NOT NULL, `country` TEXT, `canonicalURL` TEXT, " +
                            "`email` TEXT, `description` TEXT, `isEligibleForTrial` INTEGER, " +
                            "`resourceId` TEXT NOT NULL, `cacheDate` INTEGER NOT NULL, " +
                            "PRIMARY KEY(`id`))",
                    )
                    // rating and popularity are REAL. songId and catalogId are nullable foreign
                    // keys, so a variant may exist without a song or a catalog. When it does have
                    // them, deleting either parent deletes the variant and, through it, its Audio
                    // and Lyrics rows.
                    db.execSQL(
                        "CREATE TABLE IF NOT EXISTS `Variant` (`id` INTEGER NOT NULL, " +
                            "`created` INTEGER NOT NULL, `updated` INTEGER NOT NULL, " +
                            "`hash` TEXT NOT NULL, `catalogCode` TEXT NOT NULL, " +
                            "`lyrics` TEXT NOT NULL, `lyricsVersion` TEXT NOT NULL, " +
                            "`duration` INTEGER NOT NULL, `preview` TEXT NOT NULL, " +
                            "`hasVocals` INTEGER NOT NULL, " +
                            "`isDuet` INTEGER NOT NULL, " +
                            "`isExplicit` INTEGER NOT NULL, " +
                            "`isOriginal` INTEGER NOT NULL, `isPremium` INTEGER NOT NULL, " +
                            "`rating` REAL NOT NULL, `availableMarkets` TEXT NOT NULL, " +
                            "`popularity` REAL NOT NULL, `start` INTEGER NOT NULL, " +
                            "`end` INTEGER NOT NULL, `resourceId` TEXT NOT NULL, " +
                            "`songId` INTEGER, `catalogId` INTEGER, " +
                            "`cacheDate` INTEGER NOT NULL, PRIMARY KEY(`id`), " +
                            "FOREIGN KEY(`songId`) REFERENCES `Song`(`id`) " +
                            "ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`catalogId`) " +
                            "REFERENCES `Catalog`(`id`) ON UPDATE CASCADE " +
                            "ON DELETE CASCADE )",
                    )
                    db.execSQL(
                        "CREATE INDEX IF NOT EXISTS `index_Variant_songId` " +
                            "ON `Variant` (`songId`)",
                    )
                    db.execSQL(
                        "CREATE INDEX IF NOT EXISTS `index_Variant_catalogId` " +
                            "ON `Variant` (`catalogId`)",
                    )
                    // latitude and longitude are required REAL columns. connectedVenueId is a
                    // plain nullable INTEGER with no FOREIGN KEY clause and no index.
                    db.execSQL(
                        "CREATE TABLE IF NOT EXISTS `Venue` (`id` INTEGER NOT NULL, " +
                            "`created` INTEGER NOT NULL, `updated` INTEGER NOT NULL, " +
                            "`name` TEXT NOT NULL, `description` TEXT, " +
                            "`streetAddress` TEXT, `city` TEXT, `postalCode` TEXT, " +
                            "`country` TEXT, `isPrivate` INTEGER NOT NULL, " +
                            "`canonicalURL` TEXT, `resourceId` TEXT NOT NULL, " +
                            "`privateCode` TEXT, `connectedVenueId` INTEGER, " +
                            "`cacheDate` INTEGER NOT NULL, `latitude` REAL NOT NULL, " +
                            "`longitude` REAL NOT NULL, PRIMARY KEY(`id`))",
                    )
                    // A queue requires a venue and cascades from it. Deleting a venue removes its
                    // queues, and then the OpeningHours, ConnectedVenue and VenueQueueRequest rows
                    // that reference those queues.
                    db.execSQL(
                        "CREATE TABLE IF NOT EXISTS `VenueQueue` (`id` INTEGER NOT NULL, " +
                            "`name` TEXT NOT NULL, `description` TEXT, `size` INTEGER NOT NULL, " +
                            "`duration` INTEGER NOT NULL, `isAcceptingRequests` INTEGER NOT NULL, " +
                            "`resourceId` TEXT NOT NULL, `venueId` INTEGER NOT NULL, " +
                            "`cacheDate` INTEGER NOT NULL, `latitude` REAL NOT NULL, " +
                            "`longitude` REAL NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`venueId`) " +
                            "REFERENCES `Venue`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
                    )
                    db.execSQL(
                        "CREATE INDEX IF NOT EXISTS `index_VenueQueue_venueId` " +
                            "ON `VenueQueue` (`venueId`)",
                    )
                    // VenueQueueRequest has a TEXT id and three nullable foreign keys, to User,
                    // RequestedSong and VenueQueue, each indexed below. minutesUntilStart and
                    // singersAhead may be NULL.
                    db.execSQL(
                        "CREATE TABLE IF NOT EXISTS `VenueQueueRequest` " +
                            "(`id` TEXT NOT NULL, `state` TEXT NOT NULL, " +
                            "`pitch` INTEGER NOT NULL, `tempo` INTEGER NOT NULL, " +
                            "`singerPseudonym` TEXT NOT NULL, " +
                            "`minutesUntilStart` INTEGER, `singersAhead` INTEGER, " +
                            "`resourceId` TEXT NOT NULL, `userId` INTEGER, " +
                            "`requestedSongId` INTEGER, `venueQueueId` INTEGER, " +
                            "`cacheDate` INTEGER NOT NULL, PRIMARY KEY(`id`), " +
                            "FOREIGN KEY(`userId`) REFERENCES `User`(`id`) " +
                            "ON UPDATE CASCADE ON DELETE CASCADE , " +
                            "FOREIGN KEY(`requestedSongId`) REFERENCES `RequestedSong`(`id`) " +
                            "ON UPDATE CASCADE ON DELETE CASCADE , " +
                            "FOREIGN KEY(`venueQueueId`) REFERENCES `VenueQueue`(`id`) " +
                            "ON UPDATE CASCADE ON DELETE CASCADE )",
                    )
                    db.execSQL(
                        "CREATE INDEX IF NOT EXISTS `index_VenueQueueRequest_userId` " +
                            "ON `VenueQueueRequest` (`userId`)",
                    )
                    db.execSQL(
                        "CREATE INDEX IF NOT EXISTS `index_VenueQueueRequest_requestedSongId` " +
                            "ON `VenueQueueRequest` (`requestedSongId`)",
                    )
                    db.execSQL(
                        "CREATE INDEX IF NOT EXISTS `index_VenueQueueRequest_venueQueueId` " +
                            "ON `VenueQueueRequest` (`venueQueueId`)",
                    )
                    // The join tables from here on share one shape. Each has two required
                    // reference columns, an AUTOINCREMENT surrogate id, CASCADE on both foreign
                    // keys, and an index on each reference column. There is no unique constraint
                    // on the pair, so linking artist 3 to requested song 9 twice stores two rows.
                    // Deleting either side removes the link.
                    db.execSQL(
                        "CREATE TABLE IF NOT EXISTS `ArtistRequestedSongJoin` " +
                            "(`artistId` INTEGER NOT NULL, " +
                            "`requestedSongId` INTEGER NOT NULL, " +
                            "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                            "FOREIGN KEY(`artistId`) REFERENCES `Artist`(`id`) " +
                            "ON UPDATE CASCADE ON DELETE CASCADE , " +
                            "FOREIGN KEY(`requestedSongId`) REFERENCES `RequestedSong`(`id`) " +
                            "ON UPDATE CASCADE ON DELETE CASCADE )",
                    )
                    db.execSQL(
                        "CREATE INDEX IF NOT EXISTS `index_ArtistRequestedSongJoin_artistId` " +
                            "ON `ArtistRequestedSongJoin` (`artistId`)",
                    )
                    db.execSQL(
                        "CREATE INDEX IF NOT EXISTS " +
                            "`index_ArtistRequestedSongJoin_requestedSongId` " +
                            "ON `ArtistRequestedSongJoin` (`requestedSongId`)",
                    )
                    db.execSQL(
                        "CREATE TABLE IF NOT EXISTS `ArtistSongJoin` (`artistId` INTEGER NOT NULL, " +
                            "`songId` INTEGER NOT NULL, " +
                            "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                            "FOREIGN KEY(`artistId`) REFERENCES `Artist`(`id`) " +
                            "ON UPDATE CASCADE ON DELETE CASCADE , " +
                            "FOREIGN KEY(`songId`) REFERENCES `Song`(`id`) " +
                            "ON UPDATE CASCADE ON DELETE CASCADE )",
                    )
                    db.execSQL(
                        "CREATE INDEX IF NOT EXISTS `index_ArtistSongJoin_artistId` " +
                            "ON `ArtistSongJoin` (`artistId`)",
                    )
                    db.execSQL(
                        "CREATE INDEX IF NOT EXISTS `index_ArtistSongJoin_songId` " +
                            "ON `ArtistSongJoin` (`songId`)",
                    )
                    db.execSQL(
                        "CREATE TABLE IF NOT EXISTS `CopyrightSongJoin` " +
                            "(`copyrightId` INTEGER NOT NULL, " +
                            "`songId` INTEGER NOT NULL, " +
                            "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                            "FOREIGN KEY(`copyrightId`) REFERENCES `Copyright`(`id`) " +
                            "ON UPDATE CASCADE ON DELETE CASCADE , " +
                            "FOREIGN KEY(`songId`) REFERENCES `Song`(`id`) " +
                            "ON UPDATE CASCADE ON DELETE CASCADE )",
                    )
                    db.execSQL(
                        "CREATE INDEX IF NOT EXISTS `index_CopyrightSongJoin_copyrightId` " +
                            "ON `CopyrightSongJoin` (`copyrightId`)",
                    )
                    db.execSQL(
                        "CREATE INDEX IF NOT EXISTS `index_CopyrightSongJoin_songId` " +
                            "ON `CopyrightSongJoin` (`songId`)",
                    )
                    db.execSQL(
                        "CREATE TABLE IF NOT EXISTS `GenreRequestedSongJoin` " +
                            "(`genreId` INTEGER NOT NULL, `requestedSongId` INTEGER NOT NULL, " +
                            "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                            "FOREIGN KEY(`genreId`) REFERENCES `Genre`(`id`) " +
                            "ON UPDATE CASCADE ON DELETE CASCADE , " +
                            "FOREIGN KEY(`requestedSongId`) REFERENCES `RequestedSong`(`id`) " +
                            "ON UPDATE CASCADE ON DELETE CASCADE )",
                    )
                    db.execSQL(
                        "CREATE INDEX IF NOT EXISTS `index_GenreRequestedSongJoin_genreId` " +
                            "ON `GenreRequestedSongJoin` (`genreId`)",
                    )
                    db.execSQL(
                        "CREATE INDEX IF NOT EXISTS `index_GenreRequestedSongJoin_requestedSongId` " +
                            "ON `GenreRequestedSongJoin` (`requestedSongId`)",
                    )
                    db.execSQL(
                        "CREATE TABLE IF NOT EXISTS `GenreSongJoin` " +
                            "(`genreId` INTEGER NOT NULL, " +
                            "`songId` INTEGER NOT NULL, " +
                            "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                            "FOREIGN KEY(`genreId`) REFERENCES `Genre`(`id`) " +
                            "ON UPDATE CASCADE ON DELETE CASCADE , " +
                            "FOREIGN KEY(`songId`) REFERENCES `Song`(`id`) " +
                            "ON UPDATE CASCADE ON DELETE CASCADE )",
                    )
                    db.execSQL(
                        "CREATE INDEX IF NOT EXISTS `index_GenreSongJoin_genreId` " +
                            "ON `GenreSongJoin` (`genreId`)",
                    )
                    db.execSQL(
                        "CREATE INDEX IF NOT EXISTS `index_GenreSongJoin_songId` " +
                            "ON `GenreSongJoin` (`songId`)",
                    )
                    // ResponseIndex has a TEXT id and no foreign keys. It is the parent of the
                    // eleven *ResponseIndexJoin tables below, each of which points to it through
                    // indexId. Deleting one ResponseIndex row therefore removes all of its links
                    // in those tables, but not the linked entity rows.
                    db.execSQL(
                        "CREATE TABLE IF NOT EXISTS `ResponseIndex` (`id` TEXT NOT NULL, " +
                            "`position` INTEGER NOT NULL, `type` TEXT NOT NULL, " +
                            "`date` INTEGER NOT NULL, `pageSize` INTEGER NOT NULL, " +
                            "`page` INTEGER NOT NULL, `hasNextPage` INTEGER NOT NULL, " +
                            "`listId` TEXT NOT NULL, `cacheDate` INTEGER NOT NULL, " +
                            "PRIMARY KEY(`id`))",
                    )
                    db.execSQL(
                        "CREATE TABLE IF NOT EXISTS `ArtistResponseIndexJoin` " +
                            "(`artistId` INTEGER NOT NULL, `indexId` TEXT NOT NULL, " +
                            "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                            "FOREIGN KEY(`artistId`) REFERENCES `Artist`(`id`) " +
                            "ON UPDATE CASCADE ON DELETE CASCADE , " +
                            "FOREIGN KEY(`indexId`) REFERENCES `ResponseIndex`(`id`) " +
                            "ON UPDATE CASCADE ON DELETE CASCADE )",
                    )
                    db.execSQL(
                        "CREATE INDEX IF NOT EXISTS `index_ArtistResponseIndexJoin_artistId` " +
                            "ON `ArtistResponseIndexJoin` (`artistId`)",
                    )
                    db.execSQL(
                        "CREATE INDEX IF NOT EXISTS `index_ArtistResponseIndexJoin_indexId` " +
                            "ON `ArtistResponseIndexJoin` (`indexId`)",
                    )
                    db.execSQL(
                        "CREATE TABLE IF NOT EXISTS `GenreResponseIndexJoin` " +
                            "(`genreId` INTEGER NOT NULL, `indexId` TEXT NOT NULL, " +
                            "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                            "FOREIGN KEY(`genreId`) REFERENCES `Genre`(`id`) " +
                            "ON UPDATE CASCADE ON DELETE CASCADE , " +
                            "FOREIGN KEY(`indexId`) REFERENCES `ResponseIndex`(`id`) " +
                            "ON UPDATE CASCADE ON DELETE CASCADE )",
                    )
                    db.execSQL(
                        "CREATE INDEX IF NOT EXISTS `index_GenreResponseIndexJoin_genreId` " +
                            "ON `GenreResponseIndexJoin` (`genreId`)",
                    )
                    db.execSQL(
                        "CREATE INDEX IF NOT EXISTS `index_GenreResponseIndexJoin_indexId` " +
                            "ON `GenreResponseIndexJoin` (`indexId`)",
                    )
                    // languageId is TEXT because it references Language(code) rather than an
                    // integer id.
                    db.execSQL(
                        "CREATE TABLE IF NOT EXISTS `LanguageResponseIndexJoin` " +
                            "(`languageId` TEXT NOT NULL, `indexId` TEXT NOT NULL, " +
                            "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                            "FOREIGN KEY(`languageId`) REFERENCES `Language`(`code`) " +
                            "ON UPDATE CASCADE ON DELETE CASCADE , " +
                            "FOREIGN KEY(`indexId`) REFERENCES `ResponseIndex`(`id`) " +
                            "ON UPDATE CASCADE ON DELETE CASCADE )",
                    )
                    db.execSQL(
                        "CREATE INDEX IF NOT EXISTS `index_LanguageResponseIndexJoin_languageId` " +
                            "ON `LanguageResponseIndexJoin` (`languageId`)",
                    )
                    db.execSQL(
                        "CREATE INDEX IF NOT EXISTS `index_LanguageResponseIndexJoin_indexId` " +
                            "ON `LanguageResponseIndexJoin` (`indexId`)",
                    )
                    db.execSQL(
                        "CREATE TABLE IF NOT EXISTS `PlaylistResponseIndexJoin` " +
                            "(`playlistId` INTEGER NOT NULL, `indexId` TEXT NOT NULL, " +
                            "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                            "FOREIGN KEY(`playlistId`) REFERENCES `Playlist`(`id`) " +
                            "ON UPDATE CASCADE ON DELETE CASCADE , " +
                            "FOREIGN KEY(`indexId`) REFERENCES `ResponseIndex`(`id`) " +
                            "ON UPDATE CASCADE ON DELETE CASCADE )",
                    )
                    db.execSQL(
                        "CREATE INDEX IF NOT EXISTS `index_PlaylistResponseIndexJoin_playlistId` " +
                            "ON `PlaylistResponseIndexJoin` (`playlistId`)",
                    )
                    db.execSQL(
                        "CREATE INDEX IF NOT EXISTS `index_PlaylistResponseIndexJoin_indexId` " +
                            "ON `PlaylistResponseIndexJoin` (`indexId`)",
                    )
                    db.execSQL(
                        "CREATE TABLE IF NOT EXISTS `PlaylistEntryResponseIndexJoin` " +
                            "(`playlistEntryId` INTEGER NOT NULL, `indexId` TEXT NOT NULL, " +
                            "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                            "FOREIGN KEY(`playlistEntryId`) REFERENCES `PlaylistEntry`(`id`) " +
                            "ON UPDATE CASCADE ON DELETE CASCADE , " +
                            "FOREIGN KEY(`indexId`) REFERENCES `ResponseIndex`(`id`) " +
                            "ON UPDATE CASCADE ON DELETE CASCADE )",
                    )
                    db.execSQL(
                        "CREATE INDEX IF NOT EXISTS " +
                            "`index_PlaylistEntryResponseIndexJoin_playlistEntryId` " +
                            "ON `PlaylistEntryResponseIndexJoin` (`playlistEntryId`)",
                    )
                    db.execSQL(
                        "CREATE INDEX IF NOT EXISTS " +
                            "`index_PlaylistEntryResponseIndexJoin_indexId` " +
                            "ON `PlaylistEntryResponseIndexJoin` (`indexId`)",
                    )
                    // Both columns reference Song. Deleting a song removes every link in which it
                    // appears on either side.
                    db.execSQL(
                        "CREATE TABLE IF NOT EXISTS `SongRelatedSongJoin` " +
                            "(`relatedSongId` INTEGER NOT NULL, `songId` INTEGER NOT NULL, " +
                            "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                            "FOREIGN KEY(`relatedSongId`) REFERENCES `Song`(`id`) " +
                            "ON UPDATE CASCADE ON DELETE CASCADE , " +
                            "FOREIGN KEY(`songId`) REFERENCES `Song`(`id`) " +
                            "ON UPDATE CASCADE ON DELETE CASCADE )",
                    )
                    db.execSQL(
                        "CREATE INDEX IF NOT EXISTS `index_SongRelatedSongJoin_relatedSongId` " +
                            "ON `SongRelatedSongJoin` (`relatedSongId`)",
                    )
                    db.execSQL(
                        "CREATE INDEX IF NOT EXISTS `index_SongRelatedSongJoin_songId` " +
                            "ON `SongRelatedSongJoin` (`songId`)",
                    )
                    db.execSQL(
                        "CREATE TABLE IF NOT EXISTS `SongResponseIndexJoin` " +
                            "(`songId` INTEGER NOT NULL, `indexId` TEXT NOT NULL, " +
                            "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                            "FOREIGN KEY(`songId`) REFERENCES `Song`(`id`) " +
                            "ON UPDATE CASCADE ON DELETE CASCADE , " +
                            "FOREIGN KEY(`indexId`) REFERENCES `ResponseIndex`(`id`) " +
                            "ON UPDATE CASCADE ON DELETE CASCADE )",
                    )
                    db.execSQL(
                        "CREATE INDEX IF NOT EXISTS `index_SongResponseIndexJoin_songId` " +
                            "ON `SongResponseIndexJoin` (`songId`)",
                    )
                    db.execSQL(
                        "CREATE INDEX IF NOT EXISTS `index_SongResponseIndexJoin_indexId` " +
                            "ON `SongResponseIndexJoin` (`indexId`)",
                    )
                    // entryId here references SongHistoryEntry(id), not the Entry table, despite
                    // the shared column name.
                    db.execSQL(
                        "CREATE TABLE IF NOT EXISTS `SongHistoryEntryResponseIndexJoin` " +
                            "(`entryId` INTEGER NOT NULL, `indexId` TEXT NOT NULL, " +
                            "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                            "FOREIGN KEY(`entryId`) REFERENCES `SongHistoryEntry`(`id`) " +
                            "ON UPDATE CASCADE ON DELETE CASCADE , " +
                            "FOREIGN KEY(`indexId`) REFERENCES `ResponseIndex`(`id`) " +
                            "ON UPDATE CASCADE ON DELETE CASCADE )",
                    )
                    db.execSQL(
                        "CREATE INDEX IF NOT EXISTS " +
                            "`index_SongHistoryEntryResponseIndexJoin_entryId` " +
                            "ON `SongHistoryEntryResponseIndexJoin` (`entryId`)",
                    )
                    db.execSQL(
                        "CREATE INDEX IF NOT EXISTS " +
                            "`index_SongHistoryEntryResponseIndexJoin_indexId` " +
                            "ON `SongHistoryEntryResponseIndexJoin` (`indexId`)",
                    )
                    db.execSQL(
                        "CREATE TABLE IF NOT EXISTS `UserResponseIndexJoin` " +
                            "(`userId` INTEGER NOT NULL, `indexId` TEXT NOT NULL, " +
                            "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                            "FOREIGN KEY(`userId`) REFERENCES `User`(`id`) " +
                            "ON UPDATE CASCADE ON DELETE CASCADE , " +
                            "FOREIGN KEY(`indexId`) REFERENCES `ResponseIndex`(`id`) " +
                            "ON UPDATE CASCADE ON DELETE CASCADE )",
                    )
                    db.execSQL(
                        "CREATE INDEX IF NOT EXISTS `index_UserResponseIndexJoin_userId` " +
                            "ON `UserResponseIndexJoin` (`userId`)",
                    )
                    db.execSQL(
                        "CREATE INDEX IF NOT EXISTS `index_UserResponseIndexJoin_indexId` " +
                            "ON `UserResponseIndexJoin` (`indexId`)",
                    )
                    db.execSQL(
                        "CREATE TABLE IF NOT EXISTS `VariantResponseIndexJoin` " +
                            "(`variantId` INTEGER NOT NULL, `indexId` TEXT NOT NULL, " +
                            "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                            "FOREIGN KEY(`variantId`) REFERENCES `Variant`(`id`) " +
                            "ON UPDATE CASCADE ON DELETE CASCADE , " +
                            "FOREIGN KEY(`indexId`) REFERENCES `ResponseIndex`(`id`) " +
                            "ON UPDATE CASCADE ON DELETE CASCADE )",
                    )
                    db.execSQL(
                        "CREATE INDEX IF NOT EXISTS `index_VariantResponseIndexJoin_variantId` " +
                            "ON `VariantResponseIndexJoin` (`variantId`)",
                    )
                    db.execSQL(
                        "CREATE INDEX IF NOT EXISTS `index_VariantResponseIndexJoin_indexId` " +
                            "ON `VariantResponseIndexJoin` (`indexId`)",
                    )
                    db.execSQL(
                        "CREATE TABLE IF NOT EXISTS `VenueResponseIndexJoin` " +
                            "(`venueId` INTEGER NOT NULL, `indexId` TEXT NOT NULL, " +
                            "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                            "FOREIGN KEY(`venueId`) REFERENCES `Venue`(`id`) " +
                            "ON UPDATE CASCADE ON DELETE CASCADE , " +
                            "FOREIGN KEY(`indexId`) REFERENCES `ResponseIndex`(`id`) " +
                            "ON UPDATE CASCADE ON DELETE CASCADE )",
                    )
                    db.execSQL(
                        "CREATE INDEX IF NOT EXISTS `index_VenueResponseIndexJoin_venueId` " +
                            "ON `VenueResponseIndexJoin` (`venueId`)",
                    )
                    db.execSQL(
                        "CREATE INDEX IF NOT EXISTS `index_VenueResponseIndexJoin_indexId` " +
                            "ON `VenueResponseIndexJoin` (`indexId`)",
                    )
                    // requestId is TEXT to match VenueQueueRequest's TEXT primary key.
                    db.execSQL(
                        "CREATE TABLE IF NOT EXISTS `VenueQueueRequestResponseIndexJoin` " +
                            "(`requestId` TEXT NOT NULL, `indexId` TEXT NOT NULL, " +
                            "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                            "FOREIGN KEY(`requestId`) REFERENCES `VenueQueueRequest`(`id`) " +
                            "ON UPDATE CASCADE ON DELETE CASCADE , " +
                            "FOREIGN KEY(`indexId`) REFERENCES `ResponseIndex`(`id`) " +
                            "ON UPDATE CASCADE ON DELETE CASCADE )",
                    )
                    db.execSQL(
                        "CREATE INDEX IF NOT EXISTS " +
                            "`index_VenueQueueRequestResponseIndexJoin_requestId` " +
                            "ON `VenueQueueRequestResponseIndexJoin` (`requestId`)",
                    )
                    db.execSQL(
                        "CREATE INDEX IF NOT EXISTS " +
                            "`index_VenueQueueRequestResponseIndexJoin_indexId` " +
                            "ON `VenueQueueRequestResponseIndexJoin` (`indexId`)",
                    )
                }
            }

        // Gives direct access to the single Migration object. migrations() wraps this same
        // instance in a new one-element array on each call, so the step from 47 to 48 is the only
        // upgrade path defined here.
        fun getMigration4748(): Migration = MIGRATION_47_48

        /** The migrations the database is built with. */
        fun migrations(): Array<Migration> = arrayOf(MIGRATION_47_48)
    }
}
