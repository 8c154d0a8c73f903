/*
 * Turns the AppDatabase declaration into a working SQLite store of 45 related tables.
 * createOpenHelper() gives the platform helper a RoomOpenHelper whose delegate builds the schema
 * on a new file, notifies registered callbacks, checks the schema after migrations, and on each
 * open stores the connection, turns on foreign keys and attaches the invalidation tracker before
 * any onOpen callback runs. Declared foreign keys all cascade, while a few reference columns, such
 * as ArtistImage.artistId, Entry.imageBankId and PlaylistEntry.playlistId, are plain integers that
 * nothing enforces. The DAO getters share one lock, this object, and give each DAO this database
 * to query through.
 */
package com.jallevio.sdk.store;

import androidx.room.InvalidationTracker;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.model.AbstractDao;
import app.model.FavoriteListRepository;
import app.model.ArtistDaoImpl;
import app.model.CatalogDaoBase;
import app.model.CatalogDaoImpl;
import app.model.PipelineBase;
import app.model.ConnectedVenueDaoImpl;
import app.model.EntityDaoBase;
import app.model.CopyrightDaoImpl;
import app.model.EmptyListDao;
import app.model.GenreSyncer;
import app.model.GenreDaoImpl;
import app.model.QueueSource;
import app.model.ImageBankDaoImpl;
import app.model.ImageDaoBase;
import app.model.ImageDaoImpl;
import app.model.ImageListSource;
import app.model.ImageListSourceImpl;
import app.model.LanguageRepository;
import app.model.LanguageDaoImpl;
import app.model.LyricsDao;
import app.model.LyricsDaoImpl;
import app.model.GenreFlowSource;
import app.model.MeDaoImpl;
import app.model.OpeningHoursDaoBase;
import app.model.OpeningHoursDaoImpl;
import app.model.PlaylistRoomDao;
import app.model.PlaylistBase;
import app.model.QueueEntryDaoImpl;
import app.model.SongSyncer;
import app.model.RequestedSongDaoImpl;
import app.model.RecordSyncer;
import app.model.ResponseIndexDaoImpl;
import app.model.PlaylistRepository;
import app.model.SongDaoImpl;
import app.model.CacheDao;
import app.model.SubscriptionItemDaoImpl;
import app.model.VariantListLoader;
import app.model.VariantDaoImpl;
import app.model.VenueDao;
import app.model.SyllableCollector;
import app.model.VenueQueueDaoImpl;
import app.model.VenueQueueRepository;
import app.model.VenueQueueRequestDaoImpl;

import androidx.room.util.TableInfo;

/**
 * Binds the schema to AppDatabase: creating, dropping and checking tables in the callback built by
 * createOpenHelper(), bulk clearing in clearAllTables(), change tracking in createInvalidationTracker(),
 * and one lazily built DAO per interface. The 45 table names appear in clearAllTables(),
 * createInvalidationTracker(), createAllTables(), dropAllTables() and onValidateSchema(), always in
 * the same order, and a schema
 * change has to be made in every one of them.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Holds what getMeDao() returns: null until that getter first runs, then one MeDaoImpl kept for
  // the life of this database object, since nothing in this class resets it. Volatile, so the
  // getter's unlocked first read cannot see a partly built object published by another thread.
  private volatile GenreFlowSource meDao;

  // Filled once by getOpeningHoursDao() with an OpeningHoursDaoImpl; after that the getter reads
  // it without taking the lock, which is why the field is volatile.
  private volatile OpeningHoursDaoBase openingHoursDao;

  // Filled once by getPlaylistRoomDao(); as with venueDao, the declared type itself is constructed
  // here rather than a separate Impl class.
  private volatile PlaylistRoomDao playlistRoomDao;

  // Declared as PlaylistBase but filled by getQueueEntryDao() with a QueueEntryDaoImpl; null until
  // the first call.
  private volatile PlaylistBase queueEntryDao;

  // SongSyncer slot that getRequestedSongDao() fills once with a RequestedSongDaoImpl and then
  // returns on every later call.
  private volatile SongSyncer requestedSongDao;

  // PlaylistRepository slot behind getSongDao(); holds a single SongDaoImpl per database object
  // once built.
  private volatile PlaylistRepository songDao;

  // CacheDao slot behind getSubscriptionItemDao(), set to a SubscriptionItemDaoImpl on first use
  // and reused afterwards.
  private volatile CacheDao subscriptionItemDao;

  // Backs getImageListSource(); an ImageListSourceImpl is built on the first call and the same
  // instance is handed out from then on.
  private volatile ImageListSource imageListSource;

  // VariantListLoader slot behind getVariantDao(); holds a VariantDaoImpl once the getter has run.
  private volatile VariantListLoader variantDao;

  // Backs getVenueDao(); the VenueDao class is instantiated directly with this database rather
  // than through an Impl class.
  private volatile VenueDao venueDao;

  // SyllableCollector slot behind getVenueQueueDao(), filled with a VenueQueueDaoImpl on the first
  // call.
  private volatile SyllableCollector venueQueueDao;

  // VenueQueueRepository slot behind getVenueQueueRequestDao(), filled with a
  // VenueQueueRequestDaoImpl on the first call.
  private volatile VenueQueueRepository venueQueueRequestDao;

  // FavoriteListRepository slot behind getArtistDao(); holds an ArtistDaoImpl once the getter has
  // run.
  private volatile FavoriteListRepository artistDao;

  // CatalogDaoBase slot behind getCatalogDao(), set to a CatalogDaoImpl on first use.
  private volatile CatalogDaoBase catalogDao;

  // PipelineBase slot behind getConnectedVenueDao(), set to a ConnectedVenueDaoImpl on first use.
  private volatile PipelineBase connectedVenueDao;

  private volatile EntityDaoBase copyrightDao;

  // GenreSyncer slot behind getGenreDao(), set to a GenreDaoImpl on first use.
  private volatile GenreSyncer genreDao;

  // ImageDaoBase slot behind getImageDao(), set to an ImageDaoImpl on first use.
  private volatile ImageDaoBase imageDao;

  // QueueSource slot behind getImageBankDao(), set to an ImageBankDaoImpl on first use.
  private volatile QueueSource imageBankDao;

  // RecordSyncer slot behind getResponseIndexDao(), set to a ResponseIndexDaoImpl on first use.
  private volatile RecordSyncer responseIndexDao;

  // LanguageRepository slot behind getLanguageDao(), set to a LanguageDaoImpl on first use.
  private volatile LanguageRepository languageDao;

  // Empties every table and then compacts the file. The DELETE statements run between
  // beginTransaction() and setTransactionSuccessful(), and endTransaction() is called in every case,
  // even when a DELETE throws.
  @Override
  public void clearAllTables() {
    // Room's check throws when this runs on the main thread unless the builder allowed main-thread
    // queries; the deletes, checkpoint and VACUUM below can all take a long time on a large file.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Started through RoomDatabase rather than directly on _db, so Room's own transaction
      // handling runs as it does for DAO transactions; if the caller already holds a transaction,
      // this call nests inside it.
      super.beginTransaction();
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      // These 45 tables are the same 45, in the same order, as in the other schema methods; a table
      // missing here keeps its rows after clearing. Because every foreign key cascades on delete,
      // some rows are already gone before their own table's DELETE runs. The explicit statement is
      // still needed for tables that nothing cascades into, such as Song, Venue or User.
      _db.execSQL("DELETE FROM `Artist`");
      // ArtistImage.artistId has no foreign key, so deleting Artist rows removes none of these
      // rows; this statement does. Its own delete cascades into Image rows whose artistImageId is
      // set.
      _db.execSQL("DELETE FROM `ArtistImage`");
      // Audio is deleted before Variant. The Variant delete further down would also remove these
      // rows through Audio's cascading variantId, but by then this table is already empty.
      _db.execSQL("DELETE FROM `Audio`");
      _db.execSQL("DELETE FROM `Catalog`");
      _db.execSQL("DELETE FROM `ConnectedVenue`");
      _db.execSQL("DELETE FROM `Copyright`");
      // Cascades into GenreRequestedSongJoin, GenreSongJoin and GenreResponseIndexJoin. Their
      // genreId is NOT NULL and constrained, so with the constraints held those three tables are
      // empty before their own statements run.
      _db.execSQL("DELETE FROM `Genre`");
      _db.execSQL("DELETE FROM `Image`");
      // The cascade from here reaches Genre rows by imageBankId, which are already gone at this
      // point. Entry is untouched because its imageBankId has no foreign key, so Entry needs the
      // next statement.
      _db.execSQL("DELETE FROM `ImageBank`");
      // Deleting entries cascades to Mood rows and to Image rows by entryId. Mood.entryId is NOT
      // NULL and constrained, so the Mood statement that follows finds nothing left whenever the
      // constraints held.
      _db.execSQL("DELETE FROM `Entry`");
      _db.execSQL("DELETE FROM `Mood`");
      _db.execSQL("DELETE FROM `Language`");
      _db.execSQL("DELETE FROM `Lyrics`");
      _db.execSQL("DELETE FROM `Me`");
      _db.execSQL("DELETE FROM `OpeningHours`");
      // Cascades into Image rows by playlistId and into PlaylistResponseIndexJoin, but not into
      // PlaylistEntry, whose playlistId carries only an index; the next statement clears those
      // entries.
      _db.execSQL("DELETE FROM `Playlist`");
      _db.execSQL("DELETE FROM `PlaylistEntry`");
      _db.execSQL("DELETE FROM `QueueEntry`");
      _db.execSQL("DELETE FROM `RequestedSong`");
      // Cascades widely: Image rows by songId, SongHistoryEntry, SongRelatedSongJoin,
      // SongResponseIndexJoin and Variant rows by songId, and through Variant their
      // VariantResponseIndexJoin links. Example: a Variant with songId 5 goes here together with
      // song 5, while one with songId NULL stays until the Variant statement below.
      _db.execSQL("DELETE FROM `Song`");
      _db.execSQL("DELETE FROM `SongHistoryEntry`");
      // Cascades into Image rows by userId, VenueQueueRequest rows by userId and
      // UserResponseIndexJoin; Playlist and PlaylistEntry, which also reference User, are already
      // empty here.
      _db.execSQL("DELETE FROM `User`");
      _db.execSQL("DELETE FROM `Variant`");
      // Cascades into VenueQueue and Image rows by venueId, and from each VenueQueue onward to
      // VenueQueueRequest rows by venueQueueId. ConnectedVenue and OpeningHours were cleared
      // earlier in the list.
      _db.execSQL("DELETE FROM `Venue`");
      _db.execSQL("DELETE FROM `VenueQueue`");
      _db.execSQL("DELETE FROM `VenueQueueRequest`");
      _db.execSQL("DELETE FROM `ArtistRequestedSongJoin`");
      _db.execSQL("DELETE FROM `ArtistSongJoin`");
      _db.execSQL("DELETE FROM `CopyrightSongJoin`");
      _db.execSQL("DELETE FROM `GenreRequestedSongJoin`");
      _db.execSQL("DELETE FROM `GenreSongJoin`");
      // Every one of the eleven ResponseIndexJoin tables has a NOT NULL indexId referencing this
      // table. With the constraints held, this cascade empties all eleven, and their own
      // statements below then delete nothing, though they still remove any row the cascade missed.
      _db.execSQL("DELETE FROM `ResponseIndex`");
      _db.execSQL("DELETE FROM `ArtistResponseIndexJoin`");
      _db.execSQL("DELETE FROM `GenreResponseIndexJoin`");
      _db.execSQL("DELETE FROM `LanguageResponseIndexJoin`");
      _db.execSQL("DELETE FROM `PlaylistResponseIndexJoin`");
      _db.execSQL("DELETE FROM `PlaylistEntryResponseIndexJoin`");
      _db.execSQL("DELETE FROM `SongRelatedSongJoin`");
      _db.execSQL("DELETE FROM `SongResponseIndexJoin`");
      _db.execSQL("DELETE FROM `SongHistoryEntryResponseIndexJoin`");
      // No foreign key leads to or from SubscriptionItem, so this statement is what clears it.
      _db.execSQL("DELETE FROM `SubscriptionItem`");
      _db.execSQL("DELETE FROM `UserResponseIndexJoin`");
      _db.execSQL("DELETE FROM `VariantResponseIndexJoin`");
      _db.execSQL("DELETE FROM `VenueResponseIndexJoin`");
      _db.execSQL("DELETE FROM `VenueQueueRequestResponseIndexJoin`");
      // Reached only when every delete succeeded; without this call endTransaction() rolls the
      // whole clear back, and every table keeps its rows.
      super.setTransactionSuccessful();
    } finally {
      // When the caller already held a transaction, this ends only the nested level, and the
      // deletes become permanent only if that outer transaction later commits.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM while a transaction is open, so it comes last: after endTransaction() and
      // the checkpoint, and only outside a transaction. VACUUM rebuilds the file, so the pages freed by
      // the deletes are given back rather than kept as free space inside it.
      if (!_db.inTransaction()) {
        // Worked case: when clearAllTables() is called inside a caller's transaction, the
        // endTransaction() above leaves the outer one open, inTransaction() returns true and no
        // VACUUM runs, so the freed pages stay in the file until a later clear outside a
        // transaction.
        _db.execSQL("VACUUM");
      }
    }
  }

  // The tracker built here is attached to a connection only when onOpen() passes that connection
  // to internalInitInvalidationTracker(), so it follows writes from the first open onward.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because the schema defines no virtual tables and no views. Every name
    // passed below is a plain table from createAllTables() and must match its SQL name exactly; a table left out
    // of this list cannot be observed through this tracker.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Passing all 45 names lets an observer subscribe to any of these tables; the tracker installs
    // its change triggers only for tables that currently have observers.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Artist","ArtistImage","Audio","Catalog","ConnectedVenue","Copyright","Genre","Image","ImageBank","Entry","Mood","Language","Lyrics","Me","OpeningHours","Playlist","PlaylistEntry","QueueEntry","RequestedSong","Song","SongHistoryEntry","User","Variant","Venue","VenueQueue","VenueQueueRequest","ArtistRequestedSongJoin","ArtistSongJoin","CopyrightSongJoin","GenreRequestedSongJoin","GenreSongJoin","ResponseIndex","ArtistResponseIndexJoin","GenreResponseIndexJoin","LanguageResponseIndexJoin","PlaylistResponseIndexJoin","PlaylistEntryResponseIndexJoin","SongRelatedSongJoin","SongResponseIndexJoin","SongHistoryEntryResponseIndexJoin","SubscriptionItem","UserResponseIndexJoin","VariantResponseIndexJoin","VenueResponseIndexJoin","VenueQueueRequestResponseIndexJoin");
  }

  // Builds the SupportSQLiteOpenHelper that Room takes every connection from. The RoomOpenHelper
  // callback chooses between creating, migrating, validating and plain opening, and config
  // supplies the context, file name and helper factory.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(androidx.room.DatabaseConfiguration config) {
    // The delegate is given schema version 48. On open, the version stored in the file is compared
    // with it, and a difference sends the open down Room's upgrade or downgrade path instead of
    // the create path.
    final androidx.room.RoomOpenHelper _openCallback = new androidx.room.RoomOpenHelper(config, new androidx.room.RoomOpenHelper.Delegate(48) {
      // Runs on a file without tables, and again after dropAllTables() when Room rebuilds instead
      // of migrating. Tables may name foreign-key targets that are created later in the list, as
      // Audio does with Variant, because SQLite resolves those references when rows are written,
      // not at CREATE time.
      @Override
      public void createAllTables(final SupportSQLiteDatabase _db) {
        // Artist declares no foreign keys of its own; Image.artistId and three join tables
        // reference it with constraints, while ArtistImage.artistId refers to it by value only.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Artist` (`id` INTEGER NOT NULL, `hash` TEXT NOT NULL, `created` INTEGER NOT NULL, `updated` INTEGER NOT NULL, `name` TEXT NOT NULL, `canonicalURL` TEXT NOT NULL, `isFeaturing` INTEGER, `songs` TEXT, `resourceId` TEXT NOT NULL, `cacheDate` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ArtistImage` (`id` INTEGER NOT NULL, `created` INTEGER NOT NULL, `updated` INTEGER NOT NULL, `artistId` INTEGER NOT NULL, `cacheDate` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Every foreign-key column in this schema, plus a few unconstrained reference columns such
        // as this one, gets a non-unique index, so cascades and lookups by owner id can find child
        // rows without scanning the whole table.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_ArtistImage_artistId` ON `ArtistImage` (`artistId`)");
        // Audio rows belong to a Variant: deleting a Variant deletes its audio, and changing a
        // Variant's id rewrites variantId here through ON UPDATE CASCADE.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Audio` (`id` INTEGER NOT NULL, `file` TEXT NOT NULL, `bitrate` INTEGER NOT NULL, `type` TEXT NOT NULL, `pitch` INTEGER NOT NULL, `mimetype` TEXT NOT NULL, `start` INTEGER NOT NULL, `end` INTEGER NOT NULL, `resourceId` TEXT NOT NULL, `variantId` INTEGER NOT NULL, `cacheDate` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`variantId`) REFERENCES `Variant`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_Audio_variantId` ON `Audio` (`variantId`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Catalog` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `prefix` TEXT NOT NULL, `cacheDate` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // The id is TEXT, and both references are nullable. SQLite skips the foreign-key check for
        // a NULL value, so a row with venueId NULL and venueQueueId 7 is removed only when
        // VenueQueue 7 is deleted.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ConnectedVenue` (`id` TEXT NOT NULL, `code` TEXT, `connectionDate` INTEGER NOT NULL, `venueId` INTEGER, `venueQueueId` INTEGER, `cacheDate` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`venueId`) REFERENCES `Venue`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`venueQueueId`) REFERENCES `VenueQueue`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_ConnectedVenue_venueId` ON `ConnectedVenue` (`venueId`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_ConnectedVenue_venueQueueId` ON `ConnectedVenue` (`venueQueueId`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Copyright` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `role` TEXT NOT NULL, `cacheDate` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // imageBankId is NOT NULL and constrained, so with enforcement on, a Genre row can only be
        // written for an existing ImageBank row and is deleted together with it.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Genre` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `isPrimary` INTEGER, `imageBankId` INTEGER NOT NULL, `cacheDate` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`imageBankId`) REFERENCES `ImageBank`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_Genre_imageBankId` ON `Genre` (`imageBankId`)");
        // The AUTOINCREMENT id makes SQLite issue ids above the largest one ever used, and
        // clearing the table does not reset that counter; if 500 was the last id, the first image
        // stored after clearAllTables() gets 501. Each of the nine nullable owner columns
        // cascades, so an image with artistId 3 and songId 9 is removed when either Artist 3 or
        // Song 9 is deleted.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Image` (`url` TEXT, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, `format` TEXT NOT NULL, `artistId` INTEGER, `artistImageId` INTEGER, `entryId` INTEGER, `meId` INTEGER, `playlistId` INTEGER, `requestedSongId` INTEGER, `songId` INTEGER, `userId` INTEGER, `venueId` INTEGER, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `cacheDate` INTEGER NOT NULL, FOREIGN KEY(`artistId`) REFERENCES `Artist`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`artistImageId`) REFERENCES `ArtistImage`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`entryId`) REFERENCES `Entry`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`meId`) REFERENCES `Me`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`playlistId`) REFERENCES `Playlist`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`requestedSongId`) REFERENCES `RequestedSong`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`songId`) REFERENCES `Song`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`userId`) REFERENCES `User`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`venueId`) REFERENCES `Venue`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_Image_artistId` ON `Image` (`artistId`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_Image_artistImageId` ON `Image` (`artistImageId`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_Image_entryId` ON `Image` (`entryId`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_Image_meId` ON `Image` (`meId`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_Image_playlistId` ON `Image` (`playlistId`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_Image_requestedSongId` ON `Image` (`requestedSongId`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_Image_songId` ON `Image` (`songId`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_Image_userId` ON `Image` (`userId`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_Image_venueId` ON `Image` (`venueId`)");
        // ImageBank has no foreign keys; Genre refers to it with a constraint, Entry only by
        // value.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ImageBank` (`id` INTEGER NOT NULL, `title` TEXT NOT NULL, `description` TEXT NOT NULL, `cacheDate` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // imageBankId is NOT NULL and indexed but carries no foreign key, so an Entry may name a
        // bank that is not stored and is not removed when that bank is deleted.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Entry` (`id` INTEGER NOT NULL, `imageBankId` INTEGER NOT NULL, `cacheDate` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_Entry_imageBankId` ON `Entry` (`imageBankId`)");
        // Mood rows hang off Entry through a cascading entryId; unlike Entry, Mood has no
        // cacheDate column.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Mood` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `entryId` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`entryId`) REFERENCES `Entry`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_Mood_entryId` ON `Mood` (`entryId`)");
        // Keyed by the TEXT column code instead of an integer id;
        // LanguageResponseIndexJoin.languageId references this code.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Language` (`code` TEXT NOT NULL, `cacheDate` INTEGER NOT NULL, PRIMARY KEY(`code`))");
        // Only variantId has a foreign key; songId is indexed for lookups but unconstrained. The
        // id is AUTOINCREMENT, as in Image and the join tables.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Lyrics` (`format` INTEGER NOT NULL, `variantId` INTEGER NOT NULL, `songId` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `cacheDate` INTEGER NOT NULL, `name` TEXT NOT NULL, `artists` TEXT NOT NULL, `genres` TEXT NOT NULL, `language` TEXT NOT NULL, `year` INTEGER NOT NULL, `duet` INTEGER NOT NULL, `start` INTEGER, `end` INTEGER, `duration` INTEGER NOT NULL, FOREIGN KEY(`variantId`) REFERENCES `Variant`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_Lyrics_variantId` ON `Lyrics` (`variantId`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_Lyrics_songId` ON `Lyrics` (`songId`)");
        // Me has no outgoing keys, and Image.meId points here. The columns prefixed limits and
        // subscription are all nullable, so a Me row can be stored without either group.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Me` (`id` INTEGER NOT NULL, `hash` TEXT NOT NULL, `created` INTEGER NOT NULL, `updated` INTEGER NOT NULL, `username` TEXT NOT NULL, `name` TEXT NOT NULL, `country` TEXT, `canonicalURL` TEXT, `email` TEXT, `description` TEXT, `isEligibleForTrial` INTEGER, `resourceId` TEXT NOT NULL, `cacheDate` INTEGER NOT NULL, `limitsisEnabled` INTEGER, `limitsfreeSongCountRenewDate` INTEGER, `limitstotalFreePerformanceCount` INTEGER, `limitsremainingFreePerformanceCount` INTEGER, `subscriptionisActive` INTEGER, `subscriptionisRenewable` INTEGER, `subscriptionactivationDate` INTEGER, `subscriptionexpirationDate` INTEGER, `subscriptionacquisitionChannel` TEXT, `subscriptiontrialSubscriptionStartDate` INTEGER, `subscriptiontrialSubscriptionEndDate` INTEGER, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `OpeningHours` (`id` INTEGER NOT NULL, `weekday` TEXT NOT NULL, `fromHour` TEXT NOT NULL, `toHour` TEXT NOT NULL, `venueId` INTEGER, `venueQueueId` INTEGER, `cacheDate` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`venueId`) REFERENCES `Venue`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`venueQueueId`) REFERENCES `VenueQueue`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_OpeningHours_venueId` ON `OpeningHours` (`venueId`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_OpeningHours_venueQueueId` ON `OpeningHours` (`venueQueueId`)");
        // userId is NOT NULL and cascades, so deleting a User removes that user's playlists and,
        // through Playlist, their images and response-index links.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Playlist` (`id` INTEGER NOT NULL, `hash` TEXT NOT NULL, `title` TEXT NOT NULL, `entryCount` INTEGER NOT NULL, `availability` TEXT NOT NULL, `description` TEXT NOT NULL, `language` TEXT, `entriesURL` TEXT NOT NULL, `isOfficial` INTEGER NOT NULL, `canonicalURL` TEXT, `resourceId` TEXT NOT NULL, `userId` INTEGER NOT NULL, `cacheDate` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`userId`) REFERENCES `User`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_Playlist_userId` ON `Playlist` (`userId`)");
        // Constrained only on songId and userId; playlistId and entryVariantId are plain integers,
        // so deleting a Playlist or a Variant leaves these rows in place.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PlaylistEntry` (`id` INTEGER NOT NULL, `created` INTEGER NOT NULL, `updated` INTEGER NOT NULL, `position` INTEGER NOT NULL, `entryVariantId` INTEGER NOT NULL, `playlistId` INTEGER NOT NULL, `resourceId` TEXT NOT NULL, `songId` INTEGER NOT NULL, `userId` INTEGER NOT NULL, `cacheDate` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`songId`) REFERENCES `Song`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`userId`) REFERENCES `User`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_PlaylistEntry_playlistId` ON `PlaylistEntry` (`playlistId`)");
        // This is the one index in the schema on a column that is not an id reference.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_PlaylistEntry_resourceId` ON `PlaylistEntry` (`resourceId`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_PlaylistEntry_songId` ON `PlaylistEntry` (`songId`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_PlaylistEntry_userId` ON `PlaylistEntry` (`userId`)");
        // TEXT primary key; songId is required and cascades, so a queue entry disappears with its
        // song.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `QueueEntry` (`id` TEXT NOT NULL, `songId` INTEGER NOT NULL, `indexInResponse` INTEGER NOT NULL, `indexInResponseDate` INTEGER NOT NULL, `cacheDate` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`songId`) REFERENCES `Song`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_QueueEntry_songId` ON `QueueEntry` (`songId`)");
        // RequestedSong declares no foreign keys; Image, VenueQueueRequest,
        // ArtistRequestedSongJoin and GenreRequestedSongJoin reference it.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `RequestedSong` (`id` INTEGER NOT NULL, `created` INTEGER NOT NULL, `updated` INTEGER NOT NULL, `name` TEXT NOT NULL, `originalName` TEXT, `language` TEXT NOT NULL, `year` INTEGER NOT NULL, `author` TEXT, `composer` TEXT, `hasVocals` INTEGER NOT NULL, `hasDuet` INTEGER NOT NULL, `hasExplicit` INTEGER NOT NULL, `hasPremium` INTEGER NOT NULL, `canonicalURL` TEXT, `isFavorite` INTEGER, `resourceId` TEXT NOT NULL, `cacheDate` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Song declares no references itself, but Image, PlaylistEntry, QueueEntry,
        // SongHistoryEntry, Variant and five join tables cascade from it, so deleting one song can
        // remove rows in ten tables.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Song` (`id` INTEGER NOT NULL, `hash` TEXT NOT NULL, `created` INTEGER NOT NULL, `updated` INTEGER NOT NULL, `name` TEXT NOT NULL, `originalName` TEXT, `language` TEXT NOT NULL, `year` INTEGER NOT NULL, `hasVocals` INTEGER NOT NULL, `hasDuet` INTEGER NOT NULL, `hasExplicit` INTEGER NOT NULL, `hasPremium` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `availableMarkets` TEXT NOT NULL, `author` TEXT, `composer` TEXT, `relatedURL` TEXT, `canonicalURL` TEXT, `copyrightArtist` TEXT, `copyrightOwner` TEXT, `originalLyrics` TEXT, `translatedLyrics` TEXT, `producers` TEXT, `publisher` TEXT, `resourceId` TEXT NOT NULL, `cacheDate` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // History rows require an existing Song and are deleted with it;
        // SongHistoryEntryResponseIndexJoin links them to ResponseIndex through its entryId
        // column.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SongHistoryEntry` (`id` INTEGER NOT NULL, `created` INTEGER NOT NULL, `updated` INTEGER NOT NULL, `songId` INTEGER NOT NULL, `cacheDate` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`songId`) REFERENCES `Song`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_SongHistoryEntry_songId` ON `SongHistoryEntry` (`songId`)");
        // User has the same thirteen columns that open Me, without the limits and subscription
        // groups. Playlist, PlaylistEntry, Image, VenueQueueRequest and UserResponseIndexJoin
        // reference it.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `User` (`id` INTEGER NOT NULL, `hash` TEXT NOT NULL, `created` INTEGER NOT NULL, `updated` INTEGER NOT NULL, `username` TEXT NOT NULL, `name` TEXT NOT NULL, `country` TEXT, `canonicalURL` TEXT, `email` TEXT, `description` TEXT, `isEligibleForTrial` INTEGER, `resourceId` TEXT NOT NULL, `cacheDate` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // songId and catalogId are both nullable, so a Variant with both NULL is removed by
        // neither cascade, only by a direct delete. rating and popularity are its REAL columns.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Variant` (`id` INTEGER NOT NULL, `created` INTEGER NOT NULL, `updated` INTEGER NOT NULL, `hash` TEXT NOT NULL, `catalogCode` TEXT NOT NULL, `lyrics` TEXT NOT NULL, `lyricsVersion` TEXT NOT NULL, `duration` INTEGER NOT NULL, `preview` TEXT NOT NULL, `hasVocals` INTEGER NOT NULL, `isDuet` INTEGER NOT NULL, `isExplicit` INTEGER NOT NULL, `isOriginal` INTEGER NOT NULL, `isPremium` INTEGER NOT NULL, `rating` REAL NOT NULL, `availableMarkets` TEXT NOT NULL, `popularity` REAL NOT NULL, `start` INTEGER NOT NULL, `end` INTEGER NOT NULL, `resourceId` TEXT NOT NULL, `songId` INTEGER, `catalogId` INTEGER, `cacheDate` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`songId`) REFERENCES `Song`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`catalogId`) REFERENCES `Catalog`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_Variant_songId` ON `Variant` (`songId`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_Variant_catalogId` ON `Variant` (`catalogId`)");
        // connectedVenueId is a nullable integer without a constraint; latitude and longitude are
        // REAL NOT NULL, so a venue cannot be stored without coordinates.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Venue` (`id` INTEGER NOT NULL, `created` INTEGER NOT NULL, `updated` INTEGER NOT NULL, `name` TEXT NOT NULL, `description` TEXT, `streetAddress` TEXT, `city` TEXT, `postalCode` TEXT, `country` TEXT, `isPrivate` INTEGER NOT NULL, `canonicalURL` TEXT, `resourceId` TEXT NOT NULL, `privateCode` TEXT, `connectedVenueId` INTEGER, `cacheDate` INTEGER NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, PRIMARY KEY(`id`))");
        // A queue requires an existing Venue and goes with it, taking along the OpeningHours,
        // ConnectedVenue and VenueQueueRequest rows that reference the queue.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `VenueQueue` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `description` TEXT, `size` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `isAcceptingRequests` INTEGER NOT NULL, `resourceId` TEXT NOT NULL, `venueId` INTEGER NOT NULL, `cacheDate` INTEGER NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`venueId`) REFERENCES `Venue`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_VenueQueue_venueId` ON `VenueQueue` (`venueId`)");
        // TEXT id with three nullable, cascading references; minutesUntilStart and singersAhead
        // may also be NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `VenueQueueRequest` (`id` TEXT NOT NULL, `state` TEXT NOT NULL, `pitch` INTEGER NOT NULL, `tempo` INTEGER NOT NULL, `singerPseudonym` TEXT NOT NULL, `minutesUntilStart` INTEGER, `singersAhead` INTEGER, `resourceId` TEXT NOT NULL, `userId` INTEGER, `requestedSongId` INTEGER, `venueQueueId` INTEGER, `cacheDate` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`userId`) REFERENCES `User`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`requestedSongId`) REFERENCES `RequestedSong`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`venueQueueId`) REFERENCES `VenueQueue`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_VenueQueueRequest_userId` ON `VenueQueueRequest` (`userId`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_VenueQueueRequest_requestedSongId` ON `VenueQueueRequest` (`requestedSongId`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_VenueQueueRequest_venueQueueId` ON `VenueQueueRequest` (`venueQueueId`)");
        // Join tables use their own AUTOINCREMENT id and put no unique constraint on the pair, so
        // the same artist and requested song can be linked twice. Both sides are required, and
        // deleting either side removes the link.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ArtistRequestedSongJoin` (`artistId` INTEGER NOT NULL, `requestedSongId` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, FOREIGN KEY(`artistId`) REFERENCES `Artist`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`requestedSongId`) REFERENCES `RequestedSong`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_ArtistRequestedSongJoin_artistId` ON `ArtistRequestedSongJoin` (`artistId`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_ArtistRequestedSongJoin_requestedSongId` ON `ArtistRequestedSongJoin` (`requestedSongId`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ArtistSongJoin` (`artistId` INTEGER NOT NULL, `songId` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, FOREIGN KEY(`artistId`) REFERENCES `Artist`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`songId`) REFERENCES `Song`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_ArtistSongJoin_artistId` ON `ArtistSongJoin` (`artistId`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_ArtistSongJoin_songId` ON `ArtistSongJoin` (`songId`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CopyrightSongJoin` (`copyrightId` INTEGER NOT NULL, `songId` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, FOREIGN KEY(`copyrightId`) REFERENCES `Copyright`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`songId`) REFERENCES `Song`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_CopyrightSongJoin_copyrightId` ON `CopyrightSongJoin` (`copyrightId`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_CopyrightSongJoin_songId` ON `CopyrightSongJoin` (`songId`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `GenreRequestedSongJoin` (`genreId` INTEGER NOT NULL, `requestedSongId` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, FOREIGN KEY(`genreId`) REFERENCES `Genre`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`requestedSongId`) REFERENCES `RequestedSong`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_GenreRequestedSongJoin_genreId` ON `GenreRequestedSongJoin` (`genreId`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_GenreRequestedSongJoin_requestedSongId` ON `GenreRequestedSongJoin` (`requestedSongId`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `GenreSongJoin` (`genreId` INTEGER NOT NULL, `songId` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, FOREIGN KEY(`genreId`) REFERENCES `Genre`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`songId`) REFERENCES `Song`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_GenreSongJoin_genreId` ON `GenreSongJoin` (`genreId`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_GenreSongJoin_songId` ON `GenreSongJoin` (`songId`)");
        // The TEXT id here is referenced by the indexId column of eleven join tables, so deleting
        // one ResponseIndex row removes every link to it across them.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ResponseIndex` (`id` TEXT NOT NULL, `position` INTEGER NOT NULL, `type` TEXT NOT NULL, `date` INTEGER NOT NULL, `pageSize` INTEGER NOT NULL, `page` INTEGER NOT NULL, `hasNextPage` INTEGER NOT NULL, `listId` TEXT NOT NULL, `cacheDate` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ArtistResponseIndexJoin` (`artistId` INTEGER NOT NULL, `indexId` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, FOREIGN KEY(`artistId`) REFERENCES `Artist`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`indexId`) REFERENCES `ResponseIndex`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_ArtistResponseIndexJoin_artistId` ON `ArtistResponseIndexJoin` (`artistId`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_ArtistResponseIndexJoin_indexId` ON `ArtistResponseIndexJoin` (`indexId`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `GenreResponseIndexJoin` (`genreId` INTEGER NOT NULL, `indexId` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, FOREIGN KEY(`genreId`) REFERENCES `Genre`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`indexId`) REFERENCES `ResponseIndex`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_GenreResponseIndexJoin_genreId` ON `GenreResponseIndexJoin` (`genreId`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_GenreResponseIndexJoin_indexId` ON `GenreResponseIndexJoin` (`indexId`)");
        // The only join whose two reference columns are both TEXT: languageId points at
        // Language.code, indexId at ResponseIndex.id.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `LanguageResponseIndexJoin` (`languageId` TEXT NOT NULL, `indexId` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, FOREIGN KEY(`languageId`) REFERENCES `Language`(`code`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`indexId`) REFERENCES `ResponseIndex`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_LanguageResponseIndexJoin_languageId` ON `LanguageResponseIndexJoin` (`languageId`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_LanguageResponseIndexJoin_indexId` ON `LanguageResponseIndexJoin` (`indexId`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PlaylistResponseIndexJoin` (`playlistId` INTEGER NOT NULL, `indexId` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, FOREIGN KEY(`playlistId`) REFERENCES `Playlist`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`indexId`) REFERENCES `ResponseIndex`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_PlaylistResponseIndexJoin_playlistId` ON `PlaylistResponseIndexJoin` (`playlistId`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_PlaylistResponseIndexJoin_indexId` ON `PlaylistResponseIndexJoin` (`indexId`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PlaylistEntryResponseIndexJoin` (`playlistEntryId` INTEGER NOT NULL, `indexId` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, FOREIGN KEY(`playlistEntryId`) REFERENCES `PlaylistEntry`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`indexId`) REFERENCES `ResponseIndex`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_PlaylistEntryResponseIndexJoin_playlistEntryId` ON `PlaylistEntryResponseIndexJoin` (`playlistEntryId`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_PlaylistEntryResponseIndexJoin_indexId` ON `PlaylistEntryResponseIndexJoin` (`indexId`)");
        // Both columns reference Song, so a pair with songId 1 and relatedSongId 2 is removed when
        // either song 1 or song 2 is deleted.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SongRelatedSongJoin` (`relatedSongId` INTEGER NOT NULL, `songId` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, FOREIGN KEY(`relatedSongId`) REFERENCES `Song`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`songId`) REFERENCES `Song`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_SongRelatedSongJoin_relatedSongId` ON `SongRelatedSongJoin` (`relatedSongId`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_SongRelatedSongJoin_songId` ON `SongRelatedSongJoin` (`songId`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SongResponseIndexJoin` (`songId` INTEGER NOT NULL, `indexId` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, FOREIGN KEY(`songId`) REFERENCES `Song`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`indexId`) REFERENCES `ResponseIndex`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_SongResponseIndexJoin_songId` ON `SongResponseIndexJoin` (`songId`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_SongResponseIndexJoin_indexId` ON `SongResponseIndexJoin` (`indexId`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SongHistoryEntryResponseIndexJoin` (`entryId` INTEGER NOT NULL, `indexId` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, FOREIGN KEY(`entryId`) REFERENCES `SongHistoryEntry`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`indexId`) REFERENCES `ResponseIndex`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_SongHistoryEntryResponseIndexJoin_entryId` ON `SongHistoryEntryResponseIndexJoin` (`entryId`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_SongHistoryEntryResponseIndexJoin_indexId` ON `SongHistoryEntryResponseIndexJoin` (`indexId`)");
        // userId is NOT NULL but has neither a foreign key nor an index, so these rows stay when a
        // User is deleted, and lookups by user scan the table.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SubscriptionItem` (`id` INTEGER NOT NULL, `userId` INTEGER NOT NULL, `sku` TEXT NOT NULL, `orderId` TEXT NOT NULL, `revenue` INTEGER NOT NULL, `currency` TEXT NOT NULL, `cacheDate` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `UserResponseIndexJoin` (`userId` INTEGER NOT NULL, `indexId` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, FOREIGN KEY(`userId`) REFERENCES `User`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`indexId`) REFERENCES `ResponseIndex`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_UserResponseIndexJoin_userId` ON `UserResponseIndexJoin` (`userId`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_UserResponseIndexJoin_indexId` ON `UserResponseIndexJoin` (`indexId`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `VariantResponseIndexJoin` (`variantId` INTEGER NOT NULL, `indexId` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, FOREIGN KEY(`variantId`) REFERENCES `Variant`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`indexId`) REFERENCES `ResponseIndex`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_VariantResponseIndexJoin_variantId` ON `VariantResponseIndexJoin` (`variantId`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_VariantResponseIndexJoin_indexId` ON `VariantResponseIndexJoin` (`indexId`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `VenueResponseIndexJoin` (`venueId` INTEGER NOT NULL, `indexId` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, FOREIGN KEY(`venueId`) REFERENCES `Venue`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`indexId`) REFERENCES `ResponseIndex`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_VenueResponseIndexJoin_venueId` ON `VenueResponseIndexJoin` (`venueId`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_VenueResponseIndexJoin_indexId` ON `VenueResponseIndexJoin` (`indexId`)");
        // requestId is TEXT to match the TEXT primary key of VenueQueueRequest.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `VenueQueueRequestResponseIndexJoin` (`requestId` TEXT NOT NULL, `indexId` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, FOREIGN KEY(`requestId`) REFERENCES `VenueQueueRequest`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`indexId`) REFERENCES `ResponseIndex`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_VenueQueueRequestResponseIndexJoin_requestId` ON `VenueQueueRequestResponseIndexJoin` (`requestId`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_VenueQueueRequestResponseIndexJoin_indexId` ON `VenueQueueRequestResponseIndexJoin` (`indexId`)");
        // This table is not among the 45 that clearAllTables() clears or dropAllTables() drops.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row with id 42 however often this runs. The identity
        // string written here is the same literal as the first of the two strings passed after the
        // callback at the end of createOpenHelper(); changing one without the other makes them disagree.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '0eb91b5d5973edf74eb09ade9b3672f7')");
      }

      // Runs when Room rebuilds the database instead of migrating it. It drops the 45 tables in
      // the order they are created, notifies the callbacks, and createAllTables() then runs to
      // rebuild the schema.
      @Override
      public void dropAllTables(final SupportSQLiteDatabase _db) {
        // Each table's indexes are dropped along with it, so no DROP INDEX statements are needed.
        _db.execSQL("DROP TABLE IF EXISTS `Artist`");
        _db.execSQL("DROP TABLE IF EXISTS `ArtistImage`");
        _db.execSQL("DROP TABLE IF EXISTS `Audio`");
        _db.execSQL("DROP TABLE IF EXISTS `Catalog`");
        _db.execSQL("DROP TABLE IF EXISTS `ConnectedVenue`");
        _db.execSQL("DROP TABLE IF EXISTS `Copyright`");
        _db.execSQL("DROP TABLE IF EXISTS `Genre`");
        _db.execSQL("DROP TABLE IF EXISTS `Image`");
        _db.execSQL("DROP TABLE IF EXISTS `ImageBank`");
        _db.execSQL("DROP TABLE IF EXISTS `Entry`");
        _db.execSQL("DROP TABLE IF EXISTS `Mood`");
        _db.execSQL("DROP TABLE IF EXISTS `Language`");
        _db.execSQL("DROP TABLE IF EXISTS `Lyrics`");
        _db.execSQL("DROP TABLE IF EXISTS `Me`");
        _db.execSQL("DROP TABLE IF EXISTS `OpeningHours`");
        _db.execSQL("DROP TABLE IF EXISTS `Playlist`");
        _db.execSQL("DROP TABLE IF EXISTS `PlaylistEntry`");
        _db.execSQL("DROP TABLE IF EXISTS `QueueEntry`");
        _db.execSQL("DROP TABLE IF EXISTS `RequestedSong`");
        _db.execSQL("DROP TABLE IF EXISTS `Song`");
        _db.execSQL("DROP TABLE IF EXISTS `SongHistoryEntry`");
        _db.execSQL("DROP TABLE IF EXISTS `User`");
        _db.execSQL("DROP TABLE IF EXISTS `Variant`");
        _db.execSQL("DROP TABLE IF EXISTS `Venue`");
        _db.execSQL("DROP TABLE IF EXISTS `VenueQueue`");
        _db.execSQL("DROP TABLE IF EXISTS `VenueQueueRequest`");
        _db.execSQL("DROP TABLE IF EXISTS `ArtistRequestedSongJoin`");
        _db.execSQL("DROP TABLE IF EXISTS `ArtistSongJoin`");
        _db.execSQL("DROP TABLE IF EXISTS `CopyrightSongJoin`");
        _db.execSQL("DROP TABLE IF EXISTS `GenreRequestedSongJoin`");
        _db.execSQL("DROP TABLE IF EXISTS `GenreSongJoin`");
        _db.execSQL("DROP TABLE IF EXISTS `ResponseIndex`");
        _db.execSQL("DROP TABLE IF EXISTS `ArtistResponseIndexJoin`");
        _db.execSQL("DROP TABLE IF EXISTS `GenreResponseIndexJoin`");
        _db.execSQL("DROP TABLE IF EXISTS `LanguageResponseIndexJoin`");
        _db.execSQL("DROP TABLE IF EXISTS `PlaylistResponseIndexJoin`");
        _db.execSQL("DROP TABLE IF EXISTS `PlaylistEntryResponseIndexJoin`");
        _db.execSQL("DROP TABLE IF EXISTS `SongRelatedSongJoin`");
        _db.execSQL("DROP TABLE IF EXISTS `SongResponseIndexJoin`");
        _db.execSQL("DROP TABLE IF EXISTS `SongHistoryEntryResponseIndexJoin`");
        _db.execSQL("DROP TABLE IF EXISTS `SubscriptionItem`");
        _db.execSQL("DROP TABLE IF EXISTS `UserResponseIndexJoin`");
        _db.execSQL("DROP TABLE IF EXISTS `VariantResponseIndexJoin`");
        _db.execSQL("DROP TABLE IF EXISTS `VenueResponseIndexJoin`");
        _db.execSQL("DROP TABLE IF EXISTS `VenueQueueRequestResponseIndexJoin`");
        // mCallbacks holds the callbacks registered with the builder and may be null, in which
        // case none is notified. onDestructiveMigration fires after the last DROP, so a callback
        // sees the tables already gone.
        final List _callbacks = AppDatabase_Impl.this.mCallbacks;
        if (_callbacks != null) {
          final Iterator _iterator = _callbacks.iterator();
          while (_iterator.hasNext()) {
            ((androidx.room.RoomDatabase.Callback) _iterator.next()).onDestructiveMigration(_db);
          }
        }
      }

      // Called by RoomOpenHelper after createAllTables() on a new file, so the registered
      // callbacks run against a complete, empty schema.
      @Override
      public void onCreate(final SupportSQLiteDatabase _db) {
        final List _callbacks = AppDatabase_Impl.this.mCallbacks;
        if (_callbacks != null) {
          final Iterator _iterator = _callbacks.iterator();
          while (_iterator.hasNext()) {
            ((androidx.room.RoomDatabase.Callback) _iterator.next()).onCreate(_db);
          }
        }
      }

      // Runs on every open, after any create or migration step has finished.
      @Override
      public void onOpen(final SupportSQLiteDatabase _db) {
        // Stored first so that Room's isOpen() and the tracker setup below can see this
        // connection.
        AppDatabase_Impl.this.mDatabase = _db;
        _db.execSQL("PRAGMA foreign_keys = ON");
        // Attaches the tracker built in createInvalidationTracker() to this connection; this runs
        // after foreign keys are on and before any callback.
        AppDatabase_Impl.this.internalInitInvalidationTracker(_db);
        // Callbacks run last, so each one gets a connection with foreign keys on and the tracker
        // attached.
        final List _callbacks = AppDatabase_Impl.this.mCallbacks;
        if (_callbacks != null) {
          final Iterator _iterator = _callbacks.iterator();
          while (_iterator.hasNext()) {
            ((androidx.room.RoomDatabase.Callback) _iterator.next()).onOpen(_db);
          }
        }
      }

      @Override
      public void onPostMigrate(final SupportSQLiteDatabase _db) {
      }

      // Runs before any migration step.
      @Override
      public void onPreMigrate(final SupportSQLiteDatabase _db) {
        // Drops the triggers Room keeps for FTS tables; the schema built in createAllTables()
        // defines no FTS tables, so a file created from it alone has none of these triggers.
        androidx.room.util.DBUtil.dropFtsSyncTriggers(_db);
      }

      // Checks each of the 45 tables in creation order by comparing the expected description
      // (columns, foreign keys, indexes) with TableInfo.read(_db, name) for that table. It returns a
      // failure at the first table that differs, so later tables are not checked and the message
      // names only one table, with both the Expected and the Found text. Every map, set and string
      // here mirrors a CREATE TABLE or CREATE INDEX statement in createAllTables(). Changing one side without
      // the other makes the two descriptions differ.
      @Override
      public androidx.room.RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase _db) {
        // Artist is expected to have ten columns and no keys or indexes; the capacity argument of
        // each map or set here only presizes it.
        final HashMap<String, TableInfo.Column> _columnsArtist = new HashMap<String, TableInfo.Column>(10);
        // Column arguments are the name, the declared type, the NOT NULL flag, the position in the
        // primary key (1 for the single key column, 0 otherwise) and the default value, none here,
        // followed by Room's trailing origin flag, which is 1 throughout.
        _columnsArtist.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsArtist.put("hash", new TableInfo.Column("hash", "TEXT", true, 0, null, 1));
        _columnsArtist.put("created", new TableInfo.Column("created", "INTEGER", true, 0, null, 1));
        _columnsArtist.put("updated", new TableInfo.Column("updated", "INTEGER", true, 0, null, 1));
        _columnsArtist.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsArtist.put("canonicalURL", new TableInfo.Column("canonicalURL", "TEXT", true, 0, null, 1));
        _columnsArtist.put("isFeaturing", new TableInfo.Column("isFeaturing", "INTEGER", false, 0, null, 1));
        _columnsArtist.put("songs", new TableInfo.Column("songs", "TEXT", false, 0, null, 1));
        _columnsArtist.put("resourceId", new TableInfo.Column("resourceId", "TEXT", true, 0, null, 1));
        _columnsArtist.put("cacheDate", new TableInfo.Column("cacheDate", "INTEGER", true, 0, null, 1));
        // Artist declares no foreign keys, so an empty set is expected; a key added to the CREATE
        // statement without a matching entry here makes this table fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysArtist = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesArtist = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoArtist = new TableInfo("Artist", _columnsArtist, _foreignKeysArtist, _indicesArtist);
        final TableInfo _existingArtist = TableInfo.read(_db, "Artist");
        // Columns are compared as a map keyed by name, so their order in CREATE TABLE does not
        // matter, but types, NOT NULL flags and primary-key positions do.
        if (!_infoArtist.equals(_existingArtist)) {
          // A false result carries this text, naming the table and its entity class and printing
          // both descriptions; Room stops the open with an error built from it.
          return new androidx.room.RoomOpenHelper.ValidationResult(false, "Artist(com.jallevio.sdk.store.models.room.Artist).\n"
                  + " Expected:\n" + _infoArtist + "\n"
                  + " Found:\n" + _existingArtist);
        }
        // One index and no foreign key, matching the unconstrained artistId in CREATE TABLE;
        // adding a key on only one side breaks the match.
        final HashMap<String, TableInfo.Column> _columnsArtistImage = new HashMap<String, TableInfo.Column>(5);
        _columnsArtistImage.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsArtistImage.put("created", new TableInfo.Column("created", "INTEGER", true, 0, null, 1));
        _columnsArtistImage.put("updated", new TableInfo.Column("updated", "INTEGER", true, 0, null, 1));
        _columnsArtistImage.put("artistId", new TableInfo.Column("artistId", "INTEGER", true, 0, null, 1));
        _columnsArtistImage.put("cacheDate", new TableInfo.Column("cacheDate", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysArtistImage = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesArtistImage = new HashSet<TableInfo.Index>(1);
        // Index arguments are the name, the unique flag (false for every index here), the indexed
        // columns and their sort orders.
        _indicesArtistImage.add(new TableInfo.Index("index_ArtistImage_artistId", false, Arrays.asList("artistId"), Arrays.asList("ASC")));
        final TableInfo _infoArtistImage = new TableInfo("ArtistImage", _columnsArtistImage, _foreignKeysArtistImage, _indicesArtistImage);
        final TableInfo _existingArtistImage = TableInfo.read(_db, "ArtistImage");
        if (!_infoArtistImage.equals(_existingArtistImage)) {
          return new androidx.room.RoomOpenHelper.ValidationResult(false, "ArtistImage(com.jallevio.sdk.store.models.room.Artist.ArtistImage).\n"
                  + " Expected:\n" + _infoArtistImage + "\n"
                  + " Found:\n" + _existingArtistImage);
        }
        // Eleven required columns and a single cascading key to Variant, backed by one index.
        final HashMap<String, TableInfo.Column> _columnsAudio = new HashMap<String, TableInfo.Column>(11);
        _columnsAudio.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsAudio.put("file", new TableInfo.Column("file", "TEXT", true, 0, null, 1));
        _columnsAudio.put("bitrate", new TableInfo.Column("bitrate", "INTEGER", true, 0, null, 1));
        _columnsAudio.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
        _columnsAudio.put("pitch", new TableInfo.Column("pitch", "INTEGER", true, 0, null, 1));
        _columnsAudio.put("mimetype", new TableInfo.Column("mimetype", "TEXT", true, 0, null, 1));
        _columnsAudio.put("start", new TableInfo.Column("start", "INTEGER", true, 0, null, 1));
        _columnsAudio.put("end", new TableInfo.Column("end", "INTEGER", true, 0, null, 1));
        _columnsAudio.put("resourceId", new TableInfo.Column("resourceId", "TEXT", true, 0, null, 1));
        _columnsAudio.put("variantId", new TableInfo.Column("variantId", "INTEGER", true, 0, null, 1));
        _columnsAudio.put("cacheDate", new TableInfo.Column("cacheDate", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAudio = new HashSet<TableInfo.ForeignKey>(1);
        // ForeignKey arguments are the parent table, the ON DELETE action, the ON UPDATE action,
        // the child columns and the parent columns; both actions are CASCADE throughout this
        // schema.
        _foreignKeysAudio.add(new TableInfo.ForeignKey("Variant", "CASCADE", "CASCADE", Arrays.asList("variantId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesAudio = new HashSet<TableInfo.Index>(1);
        _indicesAudio.add(new TableInfo.Index("index_Audio_variantId", false, Arrays.asList("variantId"), Arrays.asList("ASC")));
        final TableInfo _infoAudio = new TableInfo("Audio", _columnsAudio, _foreignKeysAudio, _indicesAudio);
        final TableInfo _existingAudio = TableInfo.read(_db, "Audio");
        if (!_infoAudio.equals(_existingAudio)) {
          return new androidx.room.RoomOpenHelper.ValidationResult(false, "Audio(com.jallevio.sdk.store.models.room.Audio).\n"
                  + " Expected:\n" + _infoAudio + "\n"
                  + " Found:\n" + _existingAudio);
        }
        // Catalog is a plain four-column parent with no keys or indexes; Variant.catalogId refers
        // to it.
        final HashMap<String, TableInfo.Column> _columnsCatalog = new HashMap<String, TableInfo.Column>(4);
        _columnsCatalog.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsCatalog.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsCatalog.put("prefix", new TableInfo.Column("prefix", "TEXT", true, 0, null, 1));
        _columnsCatalog.put("cacheDate", new TableInfo.Column("cacheDate", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCatalog = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCatalog = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCatalog = new TableInfo("Catalog", _columnsCatalog, _foreignKeysCatalog, _indicesCatalog);
        final TableInfo _existingCatalog = TableInfo.read(_db, "Catalog");
        if (!_infoCatalog.equals(_existingCatalog)) {
          return new androidx.room.RoomOpenHelper.ValidationResult(false, "Catalog(com.jallevio.sdk.store.models.room.Catalog).\n"
                  + " Expected:\n" + _infoCatalog + "\n"
                  + " Found:\n" + _existingCatalog);
        }
        // The id is expected as TEXT with primary-key position 1, so a file whose ConnectedVenue
        // id is INTEGER fails here; both keys and both indexes must also be present.
        final HashMap<String, TableInfo.Column> _columnsConnectedVenue = new HashMap<String, TableInfo.Column>(6);
        _columnsConnectedVenue.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsConnectedVenue.put("code", new TableInfo.Column("code", "TEXT", false, 0, null, 1));
        _columnsConnectedVenue.put("connectionDate", new TableInfo.Column("connectionDate", "INTEGER", true, 0, null, 1));
        _columnsConnectedVenue.put("venueId", new TableInfo.Column("venueId", "INTEGER", false, 0, null, 1));
        _columnsConnectedVenue.put("venueQueueId", new TableInfo.Column("venueQueueId", "INTEGER", false, 0, null, 1));
        _columnsConnectedVenue.put("cacheDate", new TableInfo.Column("cacheDate", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysConnectedVenue = new HashSet<TableInfo.ForeignKey>(2);
        _foreignKeysConnectedVenue.add(new TableInfo.ForeignKey("Venue", "CASCADE", "CASCADE", Arrays.asList("venueId"), Arrays.asList("id")));
        _foreignKeysConnectedVenue.add(new TableInfo.ForeignKey("VenueQueue", "CASCADE", "CASCADE", Arrays.asList("venueQueueId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesConnectedVenue = new HashSet<TableInfo.Index>(2);
        _indicesConnectedVenue.add(new TableInfo.Index("index_ConnectedVenue_venueId", false, Arrays.asList("venueId"), Arrays.asList("ASC")));
        _indicesConnectedVenue.add(new TableInfo.Index("index_ConnectedVenue_venueQueueId", false, Arrays.asList("venueQueueId"), Arrays.asList("ASC")));
        final TableInfo _infoConnectedVenue = new TableInfo("ConnectedVenue", _columnsConnectedVenue, _foreignKeysConnectedVenue, _indicesConnectedVenue);
        final TableInfo _existingConnectedVenue = TableInfo.read(_db, "ConnectedVenue");
        if (!_infoConnectedVenue.equals(_existingConnectedVenue)) {
          return new androidx.room.RoomOpenHelper.ValidationResult(false, "ConnectedVenue(com.jallevio.sdk.store.models.room.ConnectedVenue).\n"
                  + " Expected:\n" + _infoConnectedVenue + "\n"
                  + " Found:\n" + _existingConnectedVenue);
        }
        final HashMap<String, TableInfo.Column> _columnsCopyright = new HashMap<String, TableInfo.Column>(4);
        _columnsCopyright.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsCopyright.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsCopyright.put("role", new TableInfo.Column("role", "TEXT", true, 0, null, 1));
        _columnsCopyright.put("cacheDate", new TableInfo.Column("cacheDate", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCopyright = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCopyright = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCopyright = new TableInfo("Copyright", _columnsCopyright, _foreignKeysCopyright, _indicesCopyright);
        final TableInfo _existingCopyright = TableInfo.read(_db, "Copyright");
        if (!_infoCopyright.equals(_existingCopyright)) {
          return new androidx.room.RoomOpenHelper.ValidationResult(false, "Copyright(com.jallevio.sdk.store.models.room.Copyright).\n"
                  + " Expected:\n" + _infoCopyright + "\n"
                  + " Found:\n" + _existingCopyright);
        }
        // isPrimary is the only nullable column; the expected key and index both sit on
        // imageBankId.
        final HashMap<String, TableInfo.Column> _columnsGenre = new HashMap<String, TableInfo.Column>(5);
        _columnsGenre.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsGenre.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsGenre.put("isPrimary", new TableInfo.Column("isPrimary", "INTEGER", false, 0, null, 1));
        _columnsGenre.put("imageBankId", new TableInfo.Column("imageBankId", "INTEGER", true, 0, null, 1));
        _columnsGenre.put("cacheDate", new TableInfo.Column("cacheDate", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGenre = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysGenre.add(new TableInfo.ForeignKey("ImageBank", "CASCADE", "CASCADE", Arrays.asList("imageBankId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesGenre = new HashSet<TableInfo.Index>(1);
        _indicesGenre.add(new TableInfo.Index("index_Genre_imageBankId", false, Arrays.asList("imageBankId"), Arrays.asList("ASC")));
        final TableInfo _infoGenre = new TableInfo("Genre", _columnsGenre, _foreignKeysGenre, _indicesGenre);
        final TableInfo _existingGenre = TableInfo.read(_db, "Genre");
        if (!_infoGenre.equals(_existingGenre)) {
          return new androidx.room.RoomOpenHelper.ValidationResult(false, "Genre(com.jallevio.sdk.store.models.room.Genre).\n"
                  + " Expected:\n" + _infoGenre + "\n"
                  + " Found:\n" + _existingGenre);
        }
        // Image expects fifteen columns, nine keys and nine indexes, the largest constraint set in
        // the schema, and one missing key or index in the file fails the table.
        final HashMap<String, TableInfo.Column> _columnsImage = new HashMap<String, TableInfo.Column>(15);
        _columnsImage.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, 1));
        _columnsImage.put("width", new TableInfo.Column("width", "INTEGER", true, 0, null, 1));
        _columnsImage.put("height", new TableInfo.Column("height", "INTEGER", true, 0, null, 1));
        _columnsImage.put("format", new TableInfo.Column("format", "TEXT", true, 0, null, 1));
        _columnsImage.put("artistId", new TableInfo.Column("artistId", "INTEGER", false, 0, null, 1));
        _columnsImage.put("artistImageId", new TableInfo.Column("artistImageId", "INTEGER", false, 0, null, 1));
        _columnsImage.put("entryId", new TableInfo.Column("entryId", "INTEGER", false, 0, null, 1));
        _columnsImage.put("meId", new TableInfo.Column("meId", "INTEGER", false, 0, null, 1));
        _columnsImage.put("playlistId", new TableInfo.Column("playlistId", "INTEGER", false, 0, null, 1));
        _columnsImage.put("requestedSongId", new TableInfo.Column("requestedSongId", "INTEGER", false, 0, null, 1));
        _columnsImage.put("songId", new TableInfo.Column("songId", "INTEGER", false, 0, null, 1));
        _columnsImage.put("userId", new TableInfo.Column("userId", "INTEGER", false, 0, null, 1));
        _columnsImage.put("venueId", new TableInfo.Column("venueId", "INTEGER", false, 0, null, 1));
        // Listed fourteenth among the columns yet at primary-key position 1: the position counts
        // within the key, not among the columns.
        _columnsImage.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsImage.put("cacheDate", new TableInfo.Column("cacheDate", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysImage = new HashSet<TableInfo.ForeignKey>(9);
        _foreignKeysImage.add(new TableInfo.ForeignKey("Artist", "CASCADE", "CASCADE", Arrays.asList("artistId"), Arrays.asList("id")));
        _foreignKeysImage.add(new TableInfo.ForeignKey("ArtistImage", "CASCADE", "CASCADE", Arrays.asList("artistImageId"), Arrays.asList("id")));
        _foreignKeysImage.add(new TableInfo.ForeignKey("Entry", "CASCADE", "CASCADE", Arrays.asList("entryId"), Arrays.asList("id")));
        _foreignKeysImage.add(new TableInfo.ForeignKey("Me", "CASCADE", "CASCADE", Arrays.asList("meId"), Arrays.asList("id")));
        _foreignKeysImage.add(new TableInfo.ForeignKey("Playlist", "CASCADE", "CASCADE", Arrays.asList("playlistId"), Arrays.asList("id")));
        _foreignKeysImage.add(new TableInfo.ForeignKey("RequestedSong", "CASCADE", "CASCADE", Arrays.asList("requestedSongId"), Arrays.asList("id")));
        _foreignKeysImage.add(new TableInfo.ForeignKey("Song", "CASCADE", "CASCADE", Arrays.asList("songId"), Arrays.asList("id")));
        _foreignKeysImage.add(new TableInfo.ForeignKey("User", "CASCADE", "CASCADE", Arrays.asList("userId"), Arrays.asList("id")));
        _foreignKeysImage.add(new TableInfo.ForeignKey("Venue", "CASCADE", "CASCADE", Arrays.asList("venueId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesImage = new HashSet<TableInfo.Index>(9);
        _indicesImage.add(new TableInfo.Index("index_Image_artistId", false, Arrays.asList("artistId"), Arrays.asList("ASC")));
        _indicesImage.add(new TableInfo.Index("index_Image_artistImageId", false, Arrays.asList("artistImageId"), Arrays.asList("ASC")));
        _indicesImage.add(new TableInfo.Index("index_Image_entryId", false, Arrays.asList("entryId"), Arrays.asList("ASC")));
        _indicesImage.add(new TableInfo.Index("index_Image_meId", false, Arrays.asList("meId"), Arrays.asList("ASC")));
        _indicesImage.add(new TableInfo.Index("index_Image_playlistId", false, Arrays.asList("playlistId"), Arrays.asList("ASC")));
        _indicesImage.add(new TableInfo.Index("index_Image_requestedSongId", false, Arrays.asList("requestedSongId"), Arrays.asList("ASC")));
        _indicesImage.add(new TableInfo.Index("index_Image_songId", false, Arrays.asList("songId"), Arrays.asList("ASC")));
        _indicesImage.add(new TableInfo.Index("index_Image_userId", false, Arrays.asList("userId"), Arrays.asList("ASC")));
        _indicesImage.add(new TableInfo.Index("index_Image_venueId", false, Arrays.asList("venueId"), Arrays.asList("ASC")));
        final TableInfo _infoImage = new TableInfo("Image", _columnsImage, _foreignKeysImage, _indicesImage);
        final TableInfo _existingImage = TableInfo.read(_db, "Image");
        if (!_infoImage.equals(_existingImage)) {
          return new androidx.room.RoomOpenHelper.ValidationResult(false, "Image(com.jallevio.sdk.store.models.room.Image).\n"
                  + " Expected:\n" + _infoImage + "\n"
                  + " Found:\n" + _existingImage);
        }
        // Four required columns, no keys and no indexes.
        final HashMap<String, TableInfo.Column> _columnsImageBank = new HashMap<String, TableInfo.Column>(4);
        _columnsImageBank.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsImageBank.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        _columnsImageBank.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, 1));
        _columnsImageBank.put("cacheDate", new TableInfo.Column("cacheDate", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysImageBank = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesImageBank = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoImageBank = new TableInfo("ImageBank", _columnsImageBank, _foreignKeysImageBank, _indicesImageBank);
        final TableInfo _existingImageBank = TableInfo.read(_db, "ImageBank");
        if (!_infoImageBank.equals(_existingImageBank)) {
          return new androidx.room.RoomOpenHelper.ValidationResult(false, "ImageBank(com.jallevio.sdk.store.models.room.ImageBank).\n"
                  + " Expected:\n" + _infoImageBank + "\n"
                  + " Found:\n" + _existingImageBank);
        }
        // Expects an index on imageBankId but an empty foreign-key set, mirroring the
        // unconstrained column in createAllTables().
        final HashMap<String, TableInfo.Column> _columnsEntry = new HashMap<String, TableInfo.Column>(3);
        _columnsEntry.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsEntry.put("imageBankId", new TableInfo.Column("imageBankId", "INTEGER", true, 0, null, 1));
        _columnsEntry.put("cacheDate", new TableInfo.Column("cacheDate", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEntry = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEntry = new HashSet<TableInfo.Index>(1);
        _indicesEntry.add(new TableInfo.Index("index_Entry_imageBankId", false, Arrays.asList("imageBankId"), Arrays.asList("ASC")));
        final TableInfo _infoEntry = new TableInfo("Entry", _columnsEntry, _foreignKeysEntry, _indicesEntry);
        final TableInfo _existingEntry = TableInfo.read(_db, "Entry");
        if (!_infoEntry.equals(_existingEntry)) {
          return new androidx.room.RoomOpenHelper.ValidationResult(false, "Entry(com.jallevio.sdk.store.models.room.ImageBank.Entry).\n"
                  + " Expected:\n" + _infoEntry + "\n"
                  + " Found:\n" + _existingEntry);
        }
        // Three columns and no cacheDate; the key to Entry is the one expected constraint.
        final HashMap<String, TableInfo.Column> _columnsMood = new HashMap<String, TableInfo.Column>(3);
        _columnsMood.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsMood.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsMood.put("entryId", new TableInfo.Column("entryId", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMood = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysMood.add(new TableInfo.ForeignKey("Entry", "CASCADE", "CASCADE", Arrays.asList("entryId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesMood = new HashSet<TableInfo.Index>(1);
        _indicesMood.add(new TableInfo.Index("index_Mood_entryId", false, Arrays.asList("entryId"), Arrays.asList("ASC")));
        final TableInfo _infoMood = new TableInfo("Mood", _columnsMood, _foreignKeysMood, _indicesMood);
        final TableInfo _existingMood = TableInfo.read(_db, "Mood");
        if (!_infoMood.equals(_existingMood)) {
          return new androidx.room.RoomOpenHelper.ValidationResult(false, "Mood(com.jallevio.sdk.store.models.room.ImageBank.Entry.Mood).\n"
                  + " Expected:\n" + _infoMood + "\n"
                  + " Found:\n" + _existingMood);
        }
        // The primary key is the TEXT column code, so code carries position 1 and no id column is
        // expected.
        final HashMap<String, TableInfo.Column> _columnsLanguage = new HashMap<String, TableInfo.Column>(2);
        _columnsLanguage.put("code", new TableInfo.Column("code", "TEXT", true, 1, null, 1));
        _columnsLanguage.put("cacheDate", new TableInfo.Column("cacheDate", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLanguage = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLanguage = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLanguage = new TableInfo("Language", _columnsLanguage, _foreignKeysLanguage, _indicesLanguage);
        final TableInfo _existingLanguage = TableInfo.read(_db, "Language");
        if (!_infoLanguage.equals(_existingLanguage)) {
          return new androidx.room.RoomOpenHelper.ValidationResult(false, "Language(com.jallevio.sdk.store.models.room.Language).\n"
                  + " Expected:\n" + _infoLanguage + "\n"
                  + " Found:\n" + _existingLanguage);
        }
        // Two indexes but only one foreign key: songId is indexed without a constraint, variantId
        // has both.
        final HashMap<String, TableInfo.Column> _columnsLyrics = new HashMap<String, TableInfo.Column>(14);
        _columnsLyrics.put("format", new TableInfo.Column("format", "INTEGER", true, 0, null, 1));
        _columnsLyrics.put("variantId", new TableInfo.Column("variantId", "INTEGER", true, 0, null, 1));
        _columnsLyrics.put("songId", new TableInfo.Column("songId", "INTEGER", true, 0, null, 1));
        _columnsLyrics.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsLyrics.put("cacheDate", new TableInfo.Column("cacheDate", "INTEGER", true, 0, null, 1));
        _columnsLyrics.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsLyrics.put("artists", new TableInfo.Column("artists", "TEXT", true, 0, null, 1));
        _columnsLyrics.put("genres", new TableInfo.Column("genres", "TEXT", true, 0, null, 1));
        _columnsLyrics.put("language", new TableInfo.Column("language", "TEXT", true, 0, null, 1));
        _columnsLyrics.put("year", new TableInfo.Column("year", "INTEGER", true, 0, null, 1));
        _columnsLyrics.put("duet", new TableInfo.Column("duet", "INTEGER", true, 0, null, 1));
        _columnsLyrics.put("start", new TableInfo.Column("start", "INTEGER", false, 0, null, 1));
        _columnsLyrics.put("end", new TableInfo.Column("end", "INTEGER", false, 0, null, 1));
        _columnsLyrics.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLyrics = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysLyrics.add(new TableInfo.ForeignKey("Variant", "CASCADE", "CASCADE", Arrays.asList("variantId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesLyrics = new HashSet<TableInfo.Index>(2);
        _indicesLyrics.add(new TableInfo.Index("index_Lyrics_variantId", false, Arrays.asList("variantId"), Arrays.asList("ASC")));
        _indicesLyrics.add(new TableInfo.Index("index_Lyrics_songId", false, Arrays.asList("songId"), Arrays.asList("ASC")));
        final TableInfo _infoLyrics = new TableInfo("Lyrics", _columnsLyrics, _foreignKeysLyrics, _indicesLyrics);
        final TableInfo _existingLyrics = TableInfo.read(_db, "Lyrics");
        if (!_infoLyrics.equals(_existingLyrics)) {
          return new androidx.room.RoomOpenHelper.ValidationResult(false, "Lyrics(com.jallevio.sdk.store.models.room.Lyrics).\n"
                  + " Expected:\n" + _infoLyrics + "\n"
                  + " Found:\n" + _existingLyrics);
        }
        // Twenty-four columns, eleven of them in the nullable limits and subscription groups; no
        // keys or indexes are expected.
        final HashMap<String, TableInfo.Column> _columnsMe = new HashMap<String, TableInfo.Column>(24);
        _columnsMe.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsMe.put("hash", new TableInfo.Column("hash", "TEXT", true, 0, null, 1));
        _columnsMe.put("created", new TableInfo.Column("created", "INTEGER", true, 0, null, 1));
        _columnsMe.put("updated", new TableInfo.Column("updated", "INTEGER", true, 0, null, 1));
        _columnsMe.put("username", new TableInfo.Column("username", "TEXT", true, 0, null, 1));
        _columnsMe.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsMe.put("country", new TableInfo.Column("country", "TEXT", false, 0, null, 1));
        _columnsMe.put("canonicalURL", new TableInfo.Column("canonicalURL", "TEXT", false, 0, null, 1));
        _columnsMe.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, 1));
        _columnsMe.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
        _columnsMe.put("isEligibleForTrial", new TableInfo.Column("isEligibleForTrial", "INTEGER", false, 0, null, 1));
        _columnsMe.put("resourceId", new TableInfo.Column("resourceId", "TEXT", true, 0, null, 1));
        _columnsMe.put("cacheDate", new TableInfo.Column("cacheDate", "INTEGER", true, 0, null, 1));
        _columnsMe.put("limitsisEnabled", new TableInfo.Column("limitsisEnabled", "INTEGER", false, 0, null, 1));
        _columnsMe.put("limitsfreeSongCountRenewDate", new TableInfo.Column("limitsfreeSongCountRenewDate", "INTEGER", false, 0, null, 1));
        _columnsMe.put("limitstotalFreePerformanceCount", new TableInfo.Column("limitstotalFreePerformanceCount", "INTEGER", false, 0, null, 1));
        _columnsMe.put("limitsremainingFreePerformanceCount", new TableInfo.Column("limitsremainingFreePerformanceCount", "INTEGER", false, 0, null, 1));
        _columnsMe.put("subscriptionisActive", new TableInfo.Column("subscriptionisActive", "INTEGER", false, 0, null, 1));
        _columnsMe.put("subscriptionisRenewable", new TableInfo.Column("subscriptionisRenewable", "INTEGER", false, 0, null, 1));
        _columnsMe.put("subscriptionactivationDate", new TableInfo.Column("subscriptionactivationDate", "INTEGER", false, 0, null, 1));
        _columnsMe.put("subscriptionexpirationDate", new TableInfo.Column("subscriptionexpirationDate", "INTEGER", false, 0, null, 1));
        _columnsMe.put("subscriptionacquisitionChannel", new TableInfo.Column("subscriptionacquisitionChannel", "TEXT", false, 0, null, 1));
        _columnsMe.put("subscriptiontrialSubscriptionStartDate", new TableInfo.Column("subscriptiontrialSubscriptionStartDate", "INTEGER", false, 0, null, 1));
        _columnsMe.put("subscriptiontrialSubscriptionEndDate", new TableInfo.Column("subscriptiontrialSubscriptionEndDate", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMe = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMe = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMe = new TableInfo("Me", _columnsMe, _foreignKeysMe, _indicesMe);
        final TableInfo _existingMe = TableInfo.read(_db, "Me");
        if (!_infoMe.equals(_existingMe)) {
          return new androidx.room.RoomOpenHelper.ValidationResult(false, "Me(com.jallevio.sdk.store.models.room.Me).\n"
                  + " Expected:\n" + _infoMe + "\n"
                  + " Found:\n" + _existingMe);
        }
        // weekday, fromHour and toHour are expected as TEXT, and the two nullable references to
        // Venue and VenueQueue each have a key and an index.
        final HashMap<String, TableInfo.Column> _columnsOpeningHours = new HashMap<String, TableInfo.Column>(7);
        _columnsOpeningHours.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsOpeningHours.put("weekday", new TableInfo.Column("weekday", "TEXT", true, 0, null, 1));
        _columnsOpeningHours.put("fromHour", new TableInfo.Column("fromHour", "TEXT", true, 0, null, 1));
        _columnsOpeningHours.put("toHour", new TableInfo.Column("toHour", "TEXT", true, 0, null, 1));
        _columnsOpeningHours.put("venueId", new TableInfo.Column("venueId", "INTEGER", false, 0, null, 1));
        _columnsOpeningHours.put("venueQueueId", new TableInfo.Column("venueQueueId", "INTEGER", false, 0, null, 1));
        _columnsOpeningHours.put("cacheDate", new TableInfo.Column("cacheDate", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOpeningHours = new HashSet<TableInfo.ForeignKey>(2);
        _foreignKeysOpeningHours.add(new TableInfo.ForeignKey("Venue", "CASCADE", "CASCADE", Arrays.asList("venueId"), Arrays.asList("id")));
        _foreignKeysOpeningHours.add(new TableInfo.ForeignKey("VenueQueue", "CASCADE", "CASCADE", Arrays.asList("venueQueueId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesOpeningHours = new HashSet<TableInfo.Index>(2);
        _indicesOpeningHours.add(new TableInfo.Index("index_OpeningHours_venueId", false, Arrays.asList("venueId"), Arrays.asList("ASC")));
        _indicesOpeningHours.add(new TableInfo.Index("index_OpeningHours_venueQueueId", false, Arrays.asList("venueQueueId"), Arrays.asList("ASC")));
        final TableInfo _infoOpeningHours = new TableInfo("OpeningHours", _columnsOpeningHours, _foreignKeysOpeningHours, _indicesOpeningHours);
        final TableInfo _existingOpeningHours = TableInfo.read(_db, "OpeningHours");
        if (!_infoOpeningHours.equals(_existingOpeningHours)) {
          return new androidx.room.RoomOpenHelper.ValidationResult(false, "OpeningHours(com.jallevio.sdk.store.models.room.OpeningHours).\n"
                  + " Expected:\n" + _infoOpeningHours + "\n"
                  + " Found:\n" + _existingOpeningHours);
        }
        // Thirteen columns, with language and canonicalURL nullable and userId required and keyed
        // to User.
        final HashMap<String, TableInfo.Column> _columnsPlaylist = new HashMap<String, TableInfo.Column>(13);
        _columnsPlaylist.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsPlaylist.put("hash", new TableInfo.Column("hash", "TEXT", true, 0, null, 1));
        _columnsPlaylist.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        _columnsPlaylist.put("entryCount", new TableInfo.Column("entryCount", "INTEGER", true, 0, null, 1));
        _columnsPlaylist.put("availability", new TableInfo.Column("availability", "TEXT", true, 0, null, 1));
        _columnsPlaylist.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, 1));
        _columnsPlaylist.put("language", new TableInfo.Column("language", "TEXT", false, 0, null, 1));
        _columnsPlaylist.put("entriesURL", new TableInfo.Column("entriesURL", "TEXT", true, 0, null, 1));
        _columnsPlaylist.put("isOfficial", new TableInfo.Column("isOfficial", "INTEGER", true, 0, null, 1));
        _columnsPlaylist.put("canonicalURL", new TableInfo.Column("canonicalURL", "TEXT", false, 0, null, 1));
        _columnsPlaylist.put("resourceId", new TableInfo.Column("resourceId", "TEXT", true, 0, null, 1));
        _columnsPlaylist.put("userId", new TableInfo.Column("userId", "INTEGER", true, 0, null, 1));
        _columnsPlaylist.put("cacheDate", new TableInfo.Column("cacheDate", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPlaylist = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysPlaylist.add(new TableInfo.ForeignKey("User", "CASCADE", "CASCADE", Arrays.asList("userId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesPlaylist = new HashSet<TableInfo.Index>(1);
        _indicesPlaylist.add(new TableInfo.Index("index_Playlist_userId", false, Arrays.asList("userId"), Arrays.asList("ASC")));
        final TableInfo _infoPlaylist = new TableInfo("Playlist", _columnsPlaylist, _foreignKeysPlaylist, _indicesPlaylist);
        final TableInfo _existingPlaylist = TableInfo.read(_db, "Playlist");
        if (!_infoPlaylist.equals(_existingPlaylist)) {
          return new androidx.room.RoomOpenHelper.ValidationResult(false, "Playlist(com.jallevio.sdk.store.models.room.Playlist).\n"
                  + " Expected:\n" + _infoPlaylist + "\n"
                  + " Found:\n" + _existingPlaylist);
        }
        // Four indexes but only two keys: playlistId and resourceId are indexed without
        // constraints.
        final HashMap<String, TableInfo.Column> _columnsPlaylistEntry = new HashMap<String, TableInfo.Column>(10);
        _columnsPlaylistEntry.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsPlaylistEntry.put("created", new TableInfo.Column("created", "INTEGER", true, 0, null, 1));
        _columnsPlaylistEntry.put("updated", new TableInfo.Column("updated", "INTEGER", true, 0, null, 1));
        _columnsPlaylistEntry.put("position", new TableInfo.Column("position", "INTEGER", true, 0, null, 1));
        _columnsPlaylistEntry.put("entryVariantId", new TableInfo.Column("entryVariantId", "INTEGER", true, 0, null, 1));
        _columnsPlaylistEntry.put("playlistId", new TableInfo.Column("playlistId", "INTEGER", true, 0, null, 1));
        _columnsPlaylistEntry.put("resourceId", new TableInfo.Column("resourceId", "TEXT", true, 0, null, 1));
        _columnsPlaylistEntry.put("songId", new TableInfo.Column("songId", "INTEGER", true, 0, null, 1));
        _columnsPlaylistEntry.put("userId", new TableInfo.Column("userId", "INTEGER", true, 0, null, 1));
        _columnsPlaylistEntry.put("cacheDate", new TableInfo.Column("cacheDate", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPlaylistEntry = new HashSet<TableInfo.ForeignKey>(2);
        _foreignKeysPlaylistEntry.add(new TableInfo.ForeignKey("Song", "CASCADE", "CASCADE", Arrays.asList("songId"), Arrays.asList("id")));
        _foreignKeysPlaylistEntry.add(new TableInfo.ForeignKey("User", "CASCADE", "CASCADE", Arrays.asList("userId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesPlaylistEntry = new HashSet<TableInfo.Index>(4);
        _indicesPlaylistEntry.add(new TableInfo.Index("index_PlaylistEntry_playlistId", false, Arrays.asList("playlistId"), Arrays.asList("ASC")));
        _indicesPlaylistEntry.add(new TableInfo.Index("index_PlaylistEntry_resourceId", false, Arrays.asList("resourceId"), Arrays.asList("ASC")));
        _indicesPlaylistEntry.add(new TableInfo.Index("index_PlaylistEntry_songId", false, Arrays.asList("songId"), Arrays.asList("ASC")));
        _indicesPlaylistEntry.add(new TableInfo.Index("index_PlaylistEntry_userId", false, Arrays.asList("userId"), Arrays.asList("ASC")));
        final TableInfo _infoPlaylistEntry = new TableInfo("PlaylistEntry", _columnsPlaylistEntry, _foreignKeysPlaylistEntry, _indicesPlaylistEntry);
        final TableInfo _existingPlaylistEntry = TableInfo.read(_db, "PlaylistEntry");
        if (!_infoPlaylistEntry.equals(_existingPlaylistEntry)) {
          return new androidx.room.RoomOpenHelper.ValidationResult(false, "PlaylistEntry(com.jallevio.sdk.store.models.room.PlaylistEntry).\n"
                  + " Expected:\n" + _infoPlaylistEntry + "\n"
                  + " Found:\n" + _existingPlaylistEntry);
        }
        // TEXT key; indexInResponse and indexInResponseDate are required integers beside the keyed
        // songId.
        final HashMap<String, TableInfo.Column> _columnsQueueEntry = new HashMap<String, TableInfo.Column>(5);
        _columnsQueueEntry.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsQueueEntry.put("songId", new TableInfo.Column("songId", "INTEGER", true, 0, null, 1));
        _columnsQueueEntry.put("indexInResponse", new TableInfo.Column("indexInResponse", "INTEGER", true, 0, null, 1));
        _columnsQueueEntry.put("indexInResponseDate", new TableInfo.Column("indexInResponseDate", "INTEGER", true, 0, null, 1));
        _columnsQueueEntry.put("cacheDate", new TableInfo.Column("cacheDate", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysQueueEntry = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysQueueEntry.add(new TableInfo.ForeignKey("Song", "CASCADE", "CASCADE", Arrays.asList("songId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesQueueEntry = new HashSet<TableInfo.Index>(1);
        _indicesQueueEntry.add(new TableInfo.Index("index_QueueEntry_songId", false, Arrays.asList("songId"), Arrays.asList("ASC")));
        final TableInfo _infoQueueEntry = new TableInfo("QueueEntry", _columnsQueueEntry, _foreignKeysQueueEntry, _indicesQueueEntry);
        final TableInfo _existingQueueEntry = TableInfo.read(_db, "QueueEntry");
        if (!_infoQueueEntry.equals(_existingQueueEntry)) {
          return new androidx.room.RoomOpenHelper.ValidationResult(false, "QueueEntry(com.jallevio.sdk.store.models.room.QueueEntry).\n"
                  + " Expected:\n" + _infoQueueEntry + "\n"
                  + " Found:\n" + _existingQueueEntry);
        }
        // Seventeen columns, no keys or indexes; isFavorite is nullable while the four has-flags
        // are NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsRequestedSong = new HashMap<String, TableInfo.Column>(17);
        _columnsRequestedSong.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsRequestedSong.put("created", new TableInfo.Column("created", "INTEGER", true, 0, null, 1));
        _columnsRequestedSong.put("updated", new TableInfo.Column("updated", "INTEGER", true, 0, null, 1));
        _columnsRequestedSong.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsRequestedSong.put("originalName", new TableInfo.Column("originalName", "TEXT", false, 0, null, 1));
        _columnsRequestedSong.put("language", new TableInfo.Column("language", "TEXT", true, 0, null, 1));
        _columnsRequestedSong.put("year", new TableInfo.Column("year", "INTEGER", true, 0, null, 1));
        _columnsRequestedSong.put("author", new TableInfo.Column("author", "TEXT", false, 0, null, 1));
        _columnsRequestedSong.put("composer", new TableInfo.Column("composer", "TEXT", false, 0, null, 1));
        _columnsRequestedSong.put("hasVocals", new TableInfo.Column("hasVocals", "INTEGER", true, 0, null, 1));
        _columnsRequestedSong.put("hasDuet", new TableInfo.Column("hasDuet", "INTEGER", true, 0, null, 1));
        _columnsRequestedSong.put("hasExplicit", new TableInfo.Column("hasExplicit", "INTEGER", true, 0, null, 1));
        _columnsRequestedSong.put("hasPremium", new TableInfo.Column("hasPremium", "INTEGER", true, 0, null, 1));
        _columnsRequestedSong.put("canonicalURL", new TableInfo.Column("canonicalURL", "TEXT", false, 0, null, 1));
        _columnsRequestedSong.put("isFavorite", new TableInfo.Column("isFavorite", "INTEGER", false, 0, null, 1));
        _columnsRequestedSong.put("resourceId", new TableInfo.Column("resourceId", "TEXT", true, 0, null, 1));
        _columnsRequestedSong.put("cacheDate", new TableInfo.Column("cacheDate", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRequestedSong = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRequestedSong = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRequestedSong = new TableInfo("RequestedSong", _columnsRequestedSong, _foreignKeysRequestedSong, _indicesRequestedSong);
        final TableInfo _existingRequestedSong = TableInfo.read(_db, "RequestedSong");
        if (!_infoRequestedSong.equals(_existingRequestedSong)) {
          return new androidx.room.RoomOpenHelper.ValidationResult(false, "RequestedSong(com.jallevio.sdk.store.models.room.RequestedSong).\n"
                  + " Expected:\n" + _infoRequestedSong + "\n"
                  + " Found:\n" + _existingRequestedSong);
        }
        // Twenty-six columns, none of them a reference, so only a column definition can make Song
        // fail.
        final HashMap<String, TableInfo.Column> _columnsSong = new HashMap<String, TableInfo.Column>(26);
        _columnsSong.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsSong.put("hash", new TableInfo.Column("hash", "TEXT", true, 0, null, 1));
        _columnsSong.put("created", new TableInfo.Column("created", "INTEGER", true, 0, null, 1));
        _columnsSong.put("updated", new TableInfo.Column("updated", "INTEGER", true, 0, null, 1));
        _columnsSong.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsSong.put("originalName", new TableInfo.Column("originalName", "TEXT", false, 0, null, 1));
        _columnsSong.put("language", new TableInfo.Column("language", "TEXT", true, 0, null, 1));
        _columnsSong.put("year", new TableInfo.Column("year", "INTEGER", true, 0, null, 1));
        _columnsSong.put("hasVocals", new TableInfo.Column("hasVocals", "INTEGER", true, 0, null, 1));
        _columnsSong.put("hasDuet", new TableInfo.Column("hasDuet", "INTEGER", true, 0, null, 1));
        _columnsSong.put("hasExplicit", new TableInfo.Column("hasExplicit", "INTEGER", true, 0, null, 1));
        _columnsSong.put("hasPremium", new TableInfo.Column("hasPremium", "INTEGER", true, 0, null, 1));
        _columnsSong.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, 1));
        _columnsSong.put("availableMarkets", new TableInfo.Column("availableMarkets", "TEXT", true, 0, null, 1));
        _columnsSong.put("author", new TableInfo.Column("author", "TEXT", false, 0, null, 1));
        _columnsSong.put("composer", new TableInfo.Column("composer", "TEXT", false, 0, null, 1));
        _columnsSong.put("relatedURL", new TableInfo.Column("relatedURL", "TEXT", false, 0, null, 1));
        _columnsSong.put("canonicalURL", new TableInfo.Column("canonicalURL", "TEXT", false, 0, null, 1));
        _columnsSong.put("copyrightArtist", new TableInfo.Column("copyrightArtist", "TEXT", false, 0, null, 1));
        _columnsSong.put("copyrightOwner", new TableInfo.Column("copyrightOwner", "TEXT", false, 0, null, 1));
        _columnsSong.put("originalLyrics", new TableInfo.Column("originalLyrics", "TEXT", false, 0, null, 1));
        _columnsSong.put("translatedLyrics", new TableInfo.Column("translatedLyrics", "TEXT", false, 0, null, 1));
        _columnsSong.put("producers", new TableInfo.Column("producers", "TEXT", false, 0, null, 1));
        _columnsSong.put("publisher", new TableInfo.Column("publisher", "TEXT", false, 0, null, 1));
        _columnsSong.put("resourceId", new TableInfo.Column("resourceId", "TEXT", true, 0, null, 1));
        _columnsSong.put("cacheDate", new TableInfo.Column("cacheDate", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSong = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSong = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSong = new TableInfo("Song", _columnsSong, _foreignKeysSong, _indicesSong);
        final TableInfo _existingSong = TableInfo.read(_db, "Song");
        if (!_infoSong.equals(_existingSong)) {
          return new androidx.room.RoomOpenHelper.ValidationResult(false, "Song(com.jallevio.sdk.store.models.room.Song).\n"
                  + " Expected:\n" + _infoSong + "\n"
                  + " Found:\n" + _existingSong);
        }
        // Five required columns with one cascading key to Song and its index.
        final HashMap<String, TableInfo.Column> _columnsSongHistoryEntry = new HashMap<String, TableInfo.Column>(5);
        _columnsSongHistoryEntry.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsSongHistoryEntry.put("created", new TableInfo.Column("created", "INTEGER", true, 0, null, 1));
        _columnsSongHistoryEntry.put("updated", new TableInfo.Column("updated", "INTEGER", true, 0, null, 1));
        _columnsSongHistoryEntry.put("songId", new TableInfo.Column("songId", "INTEGER", true, 0, null, 1));
        _columnsSongHistoryEntry.put("cacheDate", new TableInfo.Column("cacheDate", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSongHistoryEntry = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysSongHistoryEntry.add(new TableInfo.ForeignKey("Song", "CASCADE", "CASCADE", Arrays.asList("songId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesSongHistoryEntry = new HashSet<TableInfo.Index>(1);
        _indicesSongHistoryEntry.add(new TableInfo.Index("index_SongHistoryEntry_songId", false, Arrays.asList("songId"), Arrays.asList("ASC")));
        final TableInfo _infoSongHistoryEntry = new TableInfo("SongHistoryEntry", _columnsSongHistoryEntry, _foreignKeysSongHistoryEntry, _indicesSongHistoryEntry);
        final TableInfo _existingSongHistoryEntry = TableInfo.read(_db, "SongHistoryEntry");
        if (!_infoSongHistoryEntry.equals(_existingSongHistoryEntry)) {
          return new androidx.room.RoomOpenHelper.ValidationResult(false, "SongHistoryEntry(com.jallevio.sdk.store.models.room.SongHistoryEntry).\n"
                  + " Expected:\n" + _infoSongHistoryEntry + "\n"
                  + " Found:\n" + _existingSongHistoryEntry);
        }
        // Thirteen columns matching the start of Me; no keys or indexes are expected.
        final HashMap<String, TableInfo.Column> _columnsUser = new HashMap<String, TableInfo.Column>(13);
        _columnsUser.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsUser.put("hash", new TableInfo.Column("hash", "TEXT", true, 0, null, 1));
        _columnsUser.put("created", new TableInfo.Column("created", "INTEGER", true, 0, null, 1));
        _columnsUser.put("updated", new TableInfo.Column("updated", "INTEGER", true, 0, null, 1));
        _columnsUser.put("username", new TableInfo.Column("username", "TEXT", true, 0, null, 1));
        _columnsUser.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsUser.put("country", new TableInfo.Column("country", "TEXT", false, 0, null, 1));
        _columnsUser.put("canonicalURL", new TableInfo.Column("canonicalURL", "TEXT", false, 0, null, 1));
        _columnsUser.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, 1));
        _columnsUser.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
        _columnsUser.put("isEligibleForTrial", new TableInfo.Column("isEligibleForTrial", "INTEGER", false, 0, null, 1));
        _columnsUser.put("resourceId", new TableInfo.Column("resourceId", "TEXT", true, 0, null, 1));
        _columnsUser.put("cacheDate", new TableInfo.Column("cacheDate", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUser = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUser = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUser = new TableInfo("User", _columnsUser, _foreignKeysUser, _indicesUser);
        final TableInfo _existingUser = TableInfo.read(_db, "User");
        if (!_infoUser.equals(_existingUser)) {
          return new androidx.room.RoomOpenHelper.ValidationResult(false, "User(com.jallevio.sdk.store.models.room.User).\n"
                  + " Expected:\n" + _infoUser + "\n"
                  + " Found:\n" + _existingUser);
        }
        // Twenty-three columns, including the REAL rating and popularity; songId and catalogId are
        // the nullable, keyed and indexed references.
        final HashMap<String, TableInfo.Column> _columnsVariant = new HashMap<String, TableInfo.Column>(23);
        _columnsVariant.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsVariant.put("created", new TableInfo.Column("created", "INTEGER", true, 0, null, 1));
        _columnsVariant.put("updated", new TableInfo.Column("updated", "INTEGER", true, 0, null, 1));
        _columnsVariant.put("hash", new TableInfo.Column("hash", "TEXT", true, 0, null, 1));
        _columnsVariant.put("catalogCode", new TableInfo.Column("catalogCode", "TEXT", true, 0, null, 1));
        _columnsVariant.put("lyrics", new TableInfo.Column("lyrics", "TEXT", true, 0, null, 1));
        _columnsVariant.put("lyricsVersion", new TableInfo.Column("lyricsVersion", "TEXT", true, 0, null, 1));
        _columnsVariant.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, 1));
        _columnsVariant.put("preview", new TableInfo.Column("preview", "TEXT", true, 0, null, 1));
        _columnsVariant.put("hasVocals", new TableInfo.Column("hasVocals", "INTEGER", true, 0, null, 1));
        _columnsVariant.put("isDuet", new TableInfo.Column("isDuet", "INTEGER", true, 0, null, 1));
        _columnsVariant.put("isExplicit", new TableInfo.Column("isExplicit", "INTEGER", true, 0, null, 1));
        _columnsVariant.put("isOriginal", new TableInfo.Column("isOriginal", "INTEGER", true, 0, null, 1));
        _columnsVariant.put("isPremium", new TableInfo.Column("isPremium", "INTEGER", true, 0, null, 1));
        _columnsVariant.put("rating", new TableInfo.Column("rating", "REAL", true, 0, null, 1));
        _columnsVariant.put("availableMarkets", new TableInfo.Column("availableMarkets", "TEXT", true, 0, null, 1));
        _columnsVariant.put("popularity", new TableInfo.Column("popularity", "REAL", true, 0, null, 1));
        _columnsVariant.put("start", new TableInfo.Column("start", "INTEGER", true, 0, null, 1));
        _columnsVariant.put("end", new TableInfo.Column("end", "INTEGER", true, 0, null, 1));
        _columnsVariant.put("resourceId", new TableInfo.Column("resourceId", "TEXT", true, 0, null, 1));
        _columnsVariant.put("songId", new TableInfo.Column("songId", "INTEGER", false, 0, null, 1));
        _columnsVariant.put("catalogId", new TableInfo.Column("catalogId", "INTEGER", false, 0, null, 1));
        _columnsVariant.put("cacheDate", new TableInfo.Column("cacheDate", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVariant = new HashSet<TableInfo.ForeignKey>(2);
        _foreignKeysVariant.add(new TableInfo.ForeignKey("Song", "CASCADE", "CASCADE", Arrays.asList("songId"), Arrays.asList("id")));
        _foreignKeysVariant.add(new TableInfo.ForeignKey("Catalog", "CASCADE", "CASCADE", Arrays.asList("catalogId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesVariant = new HashSet<TableInfo.Index>(2);
        _indicesVariant.add(new TableInfo.Index("index_Variant_songId", false, Arrays.asList("songId"), Arrays.asList("ASC")));
        _indicesVariant.add(new TableInfo.Index("index_Variant_catalogId", false, Arrays.asList("catalogId"), Arrays.asList("ASC")));
        final TableInfo _infoVariant = new TableInfo("Variant", _columnsVariant, _foreignKeysVariant, _indicesVariant);
        final TableInfo _existingVariant = TableInfo.read(_db, "Variant");
        if (!_infoVariant.equals(_existingVariant)) {
          return new androidx.room.RoomOpenHelper.ValidationResult(false, "Variant(com.jallevio.sdk.store.models.room.Variant).\n"
                  + " Expected:\n" + _infoVariant + "\n"
                  + " Found:\n" + _existingVariant);
        }
        // Seventeen columns; latitude and longitude must be REAL and NOT NULL, and
        // connectedVenueId is nullable with no key.
        final HashMap<String, TableInfo.Column> _columnsVenue = new HashMap<String, TableInfo.Column>(17);
        _columnsVenue.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsVenue.put("created", new TableInfo.Column("created", "INTEGER", true, 0, null, 1));
        _columnsVenue.put("updated", new TableInfo.Column("updated", "INTEGER", true, 0, null, 1));
        _columnsVenue.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsVenue.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
        _columnsVenue.put("streetAddress", new TableInfo.Column("streetAddress", "TEXT", false, 0, null, 1));
        _columnsVenue.put("city", new TableInfo.Column("city", "TEXT", false, 0, null, 1));
        _columnsVenue.put("postalCode", new TableInfo.Column("postalCode", "TEXT", false, 0, null, 1));
        _columnsVenue.put("country", new TableInfo.Column("country", "TEXT", false, 0, null, 1));
        _columnsVenue.put("isPrivate", new TableInfo.Column("isPrivate", "INTEGER", true, 0, null, 1));
        _columnsVenue.put("canonicalURL", new TableInfo.Column("canonicalURL", "TEXT", false, 0, null, 1));
        _columnsVenue.put("resourceId", new TableInfo.Column("resourceId", "TEXT", true, 0, null, 1));
        _columnsVenue.put("privateCode", new TableInfo.Column("privateCode", "TEXT", false, 0, null, 1));
        _columnsVenue.put("connectedVenueId", new TableInfo.Column("connectedVenueId", "INTEGER", false, 0, null, 1));
        _columnsVenue.put("cacheDate", new TableInfo.Column("cacheDate", "INTEGER", true, 0, null, 1));
        _columnsVenue.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0, null, 1));
        _columnsVenue.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVenue = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVenue = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoVenue = new TableInfo("Venue", _columnsVenue, _foreignKeysVenue, _indicesVenue);
        final TableInfo _existingVenue = TableInfo.read(_db, "Venue");
        if (!_infoVenue.equals(_existingVenue)) {
          return new androidx.room.RoomOpenHelper.ValidationResult(false, "Venue(com.jallevio.sdk.store.models.room.Venue).\n"
                  + " Expected:\n" + _infoVenue + "\n"
                  + " Found:\n" + _existingVenue);
        }
        // Its own REAL latitude and longitude, plus a required venueId with a key and an index.
        final HashMap<String, TableInfo.Column> _columnsVenueQueue = new HashMap<String, TableInfo.Column>(11);
        _columnsVenueQueue.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsVenueQueue.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsVenueQueue.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
        _columnsVenueQueue.put("size", new TableInfo.Column("size", "INTEGER", true, 0, null, 1));
        _columnsVenueQueue.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, 1));
        _columnsVenueQueue.put("isAcceptingRequests", new TableInfo.Column("isAcceptingRequests", "INTEGER", true, 0, null, 1));
        _columnsVenueQueue.put("resourceId", new TableInfo.Column("resourceId", "TEXT", true, 0, null, 1));
        _columnsVenueQueue.put("venueId", new TableInfo.Column("venueId", "INTEGER", true, 0, null, 1));
        _columnsVenueQueue.put("cacheDate", new TableInfo.Column("cacheDate", "INTEGER", true, 0, null, 1));
        _columnsVenueQueue.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0, null, 1));
        _columnsVenueQueue.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVenueQueue = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysVenueQueue.add(new TableInfo.ForeignKey("Venue", "CASCADE", "CASCADE", Arrays.asList("venueId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesVenueQueue = new HashSet<TableInfo.Index>(1);
        _indicesVenueQueue.add(new TableInfo.Index("index_VenueQueue_venueId", false, Arrays.asList("venueId"), Arrays.asList("ASC")));
        final TableInfo _infoVenueQueue = new TableInfo("VenueQueue", _columnsVenueQueue, _foreignKeysVenueQueue, _indicesVenueQueue);
        final TableInfo _existingVenueQueue = TableInfo.read(_db, "VenueQueue");
        if (!_infoVenueQueue.equals(_existingVenueQueue)) {
          return new androidx.room.RoomOpenHelper.ValidationResult(false, "VenueQueue(com.jallevio.sdk.store.models.room.VenueQueue).\n"
                  + " Expected:\n" + _infoVenueQueue + "\n"
                  + " Found:\n" + _existingVenueQueue);
        }
        // TEXT id, three nullable keyed references and three matching indexes.
        final HashMap<String, TableInfo.Column> _columnsVenueQueueRequest = new HashMap<String, TableInfo.Column>(12);
        _columnsVenueQueueRequest.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsVenueQueueRequest.put("state", new TableInfo.Column("state", "TEXT", true, 0, null, 1));
        _columnsVenueQueueRequest.put("pitch", new TableInfo.Column("pitch", "INTEGER", true, 0, null, 1));
        _columnsVenueQueueRequest.put("tempo", new TableInfo.Column("tempo", "INTEGER", true, 0, null, 1));
        _columnsVenueQueueRequest.put("singerPseudonym", new TableInfo.Column("singerPseudonym", "TEXT", true, 0, null, 1));
        _columnsVenueQueueRequest.put("minutesUntilStart", new TableInfo.Column("minutesUntilStart", "INTEGER", false, 0, null, 1));
        _columnsVenueQueueRequest.put("singersAhead", new TableInfo.Column("singersAhead", "INTEGER", false, 0, null, 1));
        _columnsVenueQueueRequest.put("resourceId", new TableInfo.Column("resourceId", "TEXT", true, 0, null, 1));
        _columnsVenueQueueRequest.put("userId", new TableInfo.Column("userId", "INTEGER", false, 0, null, 1));
        _columnsVenueQueueRequest.put("requestedSongId", new TableInfo.Column("requestedSongId", "INTEGER", false, 0, null, 1));
        _columnsVenueQueueRequest.put("venueQueueId", new TableInfo.Column("venueQueueId", "INTEGER", false, 0, null, 1));
        _columnsVenueQueueRequest.put("cacheDate", new TableInfo.Column("cacheDate", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVenueQueueRequest = new HashSet<TableInfo.ForeignKey>(3);
        _foreignKeysVenueQueueRequest.add(new TableInfo.ForeignKey("User", "CASCADE", "CASCADE", Arrays.asList("userId"), Arrays.asList("id")));
        _foreignKeysVenueQueueRequest.add(new TableInfo.ForeignKey("RequestedSong", "CASCADE", "CASCADE", Arrays.asList("requestedSongId"), Arrays.asList("id")));
        _foreignKeysVenueQueueRequest.add(new TableInfo.ForeignKey("VenueQueue", "CASCADE", "CASCADE", Arrays.asList("venueQueueId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesVenueQueueRequest = new HashSet<TableInfo.Index>(3);
        _indicesVenueQueueRequest.add(new TableInfo.Index("index_VenueQueueRequest_userId", false, Arrays.asList("userId"), Arrays.asList("ASC")));
        _indicesVenueQueueRequest.add(new TableInfo.Index("index_VenueQueueRequest_requestedSongId", false, Arrays.asList("requestedSongId"), Arrays.asList("ASC")));
        _indicesVenueQueueRequest.add(new TableInfo.Index("index_VenueQueueRequest_venueQueueId", false, Arrays.asList("venueQueueId"), Arrays.asList("ASC")));
        final TableInfo _infoVenueQueueRequest = new TableInfo("VenueQueueRequest", _columnsVenueQueueRequest, _foreignKeysVenueQueueRequest, _indicesVenueQueueRequest);
        final TableInfo _existingVenueQueueRequest = TableInfo.read(_db, "VenueQueueRequest");
        if (!_infoVenueQueueRequest.equals(_existingVenueQueueRequest)) {
          return new androidx.room.RoomOpenHelper.ValidationResult(false, "VenueQueueRequest(com.jallevio.sdk.store.models.room.VenueQueueRequest).\n"
                  + " Expected:\n" + _infoVenueQueueRequest + "\n"
                  + " Found:\n" + _existingVenueQueueRequest);
        }
        // The join tables share one shape: two required reference columns, an id at key position
        // 1, a key for each reference and an index for each reference.
        final HashMap<String, TableInfo.Column> _columnsArtistRequestedSongJoin = new HashMap<String, TableInfo.Column>(3);
        _columnsArtistRequestedSongJoin.put("artistId", new TableInfo.Column("artistId", "INTEGER", true, 0, null, 1));
        _columnsArtistRequestedSongJoin.put("requestedSongId", new TableInfo.Column("requestedSongId", "INTEGER", true, 0, null, 1));
        _columnsArtistRequestedSongJoin.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysArtistRequestedSongJoin = new HashSet<TableInfo.ForeignKey>(2);
        _foreignKeysArtistRequestedSongJoin.add(new TableInfo.ForeignKey("Artist", "CASCADE", "CASCADE", Arrays.asList("artistId"), Arrays.asList("id")));
        _foreignKeysArtistRequestedSongJoin.add(new TableInfo.ForeignKey("RequestedSong", "CASCADE", "CASCADE", Arrays.asList("requestedSongId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesArtistRequestedSongJoin = new HashSet<TableInfo.Index>(2);
        _indicesArtistRequestedSongJoin.add(new TableInfo.Index("index_ArtistRequestedSongJoin_artistId", false, Arrays.asList("artistId"), Arrays.asList("ASC")));
        _indicesArtistRequestedSongJoin.add(new TableInfo.Index("index_ArtistRequestedSongJoin_requestedSongId", false, Arrays.asList("requestedSongId"), Arrays.asList("ASC")));
        final TableInfo _infoArtistRequestedSongJoin = new TableInfo("ArtistRequestedSongJoin", _columnsArtistRequestedSongJoin, _foreignKeysArtistRequestedSongJoin, _indicesArtistRequestedSongJoin);
        final TableInfo _existingArtistRequestedSongJoin = TableInfo.read(_db, "ArtistRequestedSongJoin");
        if (!_infoArtistRequestedSongJoin.equals(_existingArtistRequestedSongJoin)) {
          return new androidx.room.RoomOpenHelper.ValidationResult(false, "ArtistRequestedSongJoin(com.jallevio.sdk.store.models.room.ArtistRequestedSongJoin).\n"
                  + " Expected:\n" + _infoArtistRequestedSongJoin + "\n"
                  + " Found:\n" + _existingArtistRequestedSongJoin);
        }
        // Same join shape, linking Artist and Song.
        final HashMap<String, TableInfo.Column> _columnsArtistSongJoin = new HashMap<String, TableInfo.Column>(3);
        _columnsArtistSongJoin.put("artistId", new TableInfo.Column("artistId", "INTEGER", true, 0, null, 1));
        _columnsArtistSongJoin.put("songId", new TableInfo.Column("songId", "INTEGER", true, 0, null, 1));
        _columnsArtistSongJoin.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysArtistSongJoin = new HashSet<TableInfo.ForeignKey>(2);
        _foreignKeysArtistSongJoin.add(new TableInfo.ForeignKey("Artist", "CASCADE", "CASCADE", Arrays.asList("artistId"), Arrays.asList("id")));
        _foreignKeysArtistSongJoin.add(new TableInfo.ForeignKey("Song", "CASCADE", "CASCADE", Arrays.asList("songId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesArtistSongJoin = new HashSet<TableInfo.Index>(2);
        _indicesArtistSongJoin.add(new TableInfo.Index("index_ArtistSongJoin_artistId", false, Arrays.asList("artistId"), Arrays.asList("ASC")));
        _indicesArtistSongJoin.add(new TableInfo.Index("index_ArtistSongJoin_songId", false, Arrays.asList("songId"), Arrays.asList("ASC")));
        final TableInfo _infoArtistSongJoin = new TableInfo("ArtistSongJoin", _columnsArtistSongJoin, _foreignKeysArtistSongJoin, _indicesArtistSongJoin);
        final TableInfo _existingArtistSongJoin = TableInfo.read(_db, "ArtistSongJoin");
        if (!_infoArtistSongJoin.equals(_existingArtistSongJoin)) {
          return new androidx.room.RoomOpenHelper.ValidationResult(false, "ArtistSongJoin(com.jallevio.sdk.store.models.room.ArtistSongJoin).\n"
                  + " Expected:\n" + _infoArtistSongJoin + "\n"
                  + " Found:\n" + _existingArtistSongJoin);
        }
        final HashMap<String, TableInfo.Column> _columnsCopyrightSongJoin = new HashMap<String, TableInfo.Column>(3);
        _columnsCopyrightSongJoin.put("copyrightId", new TableInfo.Column("copyrightId", "INTEGER", true, 0, null, 1));
        _columnsCopyrightSongJoin.put("songId", new TableInfo.Column("songId", "INTEGER", true, 0, null, 1));
        _columnsCopyrightSongJoin.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCopyrightSongJoin = new HashSet<TableInfo.ForeignKey>(2);
        _foreignKeysCopyrightSongJoin.add(new TableInfo.ForeignKey("Copyright", "CASCADE", "CASCADE", Arrays.asList("copyrightId"), Arrays.asList("id")));
        _foreignKeysCopyrightSongJoin.add(new TableInfo.ForeignKey("Song", "CASCADE", "CASCADE", Arrays.asList("songId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesCopyrightSongJoin = new HashSet<TableInfo.Index>(2);
        _indicesCopyrightSongJoin.add(new TableInfo.Index("index_CopyrightSongJoin_copyrightId", false, Arrays.asList("copyrightId"), Arrays.asList("ASC")));
        _indicesCopyrightSongJoin.add(new TableInfo.Index("index_CopyrightSongJoin_songId", false, Arrays.asList("songId"), Arrays.asList("ASC")));
        final TableInfo _infoCopyrightSongJoin = new TableInfo("CopyrightSongJoin", _columnsCopyrightSongJoin, _foreignKeysCopyrightSongJoin, _indicesCopyrightSongJoin);
        final TableInfo _existingCopyrightSongJoin = TableInfo.read(_db, "CopyrightSongJoin");
        if (!_infoCopyrightSongJoin.equals(_existingCopyrightSongJoin)) {
          return new androidx.room.RoomOpenHelper.ValidationResult(false, "CopyrightSongJoin(com.jallevio.sdk.store.models.room.CopyrightSongJoin).\n"
                  + " Expected:\n" + _infoCopyrightSongJoin + "\n"
                  + " Found:\n" + _existingCopyrightSongJoin);
        }
        // Same join shape, linking Genre and RequestedSong.
        final HashMap<String, TableInfo.Column> _columnsGenreRequestedSongJoin = new HashMap<String, TableInfo.Column>(3);
        _columnsGenreRequestedSongJoin.put("genreId", new TableInfo.Column("genreId", "INTEGER", true, 0, null, 1));
        _columnsGenreRequestedSongJoin.put("requestedSongId", new TableInfo.Column("requestedSongId", "INTEGER", true, 0, null, 1));
        _columnsGenreRequestedSongJoin.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGenreRequestedSongJoin = new HashSet<TableInfo.ForeignKey>(2);
        _foreignKeysGenreRequestedSongJoin.add(new TableInfo.ForeignKey("Genre", "CASCADE", "CASCADE", Arrays.asList("genreId"), Arrays.asList("id")));
        _foreignKeysGenreRequestedSongJoin.add(new TableInfo.ForeignKey("RequestedSong", "CASCADE", "CASCADE", Arrays.asList("requestedSongId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesGenreRequestedSongJoin = new HashSet<TableInfo.Index>(2);
        _indicesGenreRequestedSongJoin.add(new TableInfo.Index("index_GenreRequestedSongJoin_genreId", false, Arrays.asList("genreId"), Arrays.asList("ASC")));
        _indicesGenreRequestedSongJoin.add(new TableInfo.Index("index_GenreRequestedSongJoin_requestedSongId", false, Arrays.asList("requestedSongId"), Arrays.asList("ASC")));
        final TableInfo _infoGenreRequestedSongJoin = new TableInfo("GenreRequestedSongJoin", _columnsGenreRequestedSongJoin, _foreignKeysGenreRequestedSongJoin, _indicesGenreRequestedSongJoin);
        final TableInfo _existingGenreRequestedSongJoin = TableInfo.read(_db, "GenreRequestedSongJoin");
        if (!_infoGenreRequestedSongJoin.equals(_existingGenreRequestedSongJoin)) {
          return new androidx.room.RoomOpenHelper.ValidationResult(false, "GenreRequestedSongJoin(com.jallevio.sdk.store.models.room.GenreRequestedSongJoin).\n"
                  + " Expected:\n" + _infoGenreRequestedSongJoin + "\n"
                  + " Found:\n" + _existingGenreRequestedSongJoin);
        }
        // Same join shape, linking Genre and Song.
        final HashMap<String, TableInfo.Column> _columnsGenreSongJoin = new HashMap<String, TableInfo.Column>(3);
        _columnsGenreSongJoin.put("genreId", new TableInfo.Column("genreId", "INTEGER", true, 0, null, 1));
        _columnsGenreSongJoin.put("songId", new TableInfo.Column("songId", "INTEGER", true, 0, null, 1));
        _columnsGenreSongJoin.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGenreSongJoin = new HashSet<TableInfo.ForeignKey>(2);
        _foreignKeysGenreSongJoin.add(new TableInfo.ForeignKey("Genre", "CASCADE", "CASCADE", Arrays.asList("genreId"), Arrays.asList("id")));
        _foreignKeysGenreSongJoin.add(new TableInfo.ForeignKey("Song", "CASCADE", "CASCADE", Arrays.asList("songId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesGenreSongJoin = new HashSet<TableInfo.Index>(2);
        _indicesGenreSongJoin.add(new TableInfo.Index("index_GenreSongJoin_genreId", false, Arrays.asList("genreId"), Arrays.asList("ASC")));
        _indicesGenreSongJoin.add(new TableInfo.Index("index_GenreSongJoin_songId", false, Arrays.asList("songId"), Arrays.asList("ASC")));
        final TableInfo _infoGenreSongJoin = new TableInfo("GenreSongJoin", _columnsGenreSongJoin, _foreignKeysGenreSongJoin, _indicesGenreSongJoin);
        final TableInfo _existingGenreSongJoin = TableInfo.read(_db, "GenreSongJoin");
        if (!_infoGenreSongJoin.equals(_existingGenreSongJoin)) {
          return new androidx.room.RoomOpenHelper.ValidationResult(false, "GenreSongJoin(com.jallevio.sdk.store.models.room.GenreSongJoin).\n"
                  + " Expected:\n" + _infoGenreSongJoin + "\n"
                  + " Found:\n" + _existingGenreSongJoin);
        }
        // Nine required columns with the TEXT id as key and no references; pageSize, page and
        // hasNextPage are integers.
        final HashMap<String, TableInfo.Column> _columnsResponseIndex = new HashMap<String, TableInfo.Column>(9);
        _columnsResponseIndex.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsResponseIndex.put("position", new TableInfo.Column("position", "INTEGER", true, 0, null, 1));
        _columnsResponseIndex.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
        _columnsResponseIndex.put("date", new TableInfo.Column("date", "INTEGER", true, 0, null, 1));
        _columnsResponseIndex.put("pageSize", new TableInfo.Column("pageSize", "INTEGER", true, 0, null, 1));
        _columnsResponseIndex.put("page", new TableInfo.Column("page", "INTEGER", true, 0, null, 1));
        _columnsResponseIndex.put("hasNextPage", new TableInfo.Column("hasNextPage", "INTEGER", true, 0, null, 1));
        _columnsResponseIndex.put("listId", new TableInfo.Column("listId", "TEXT", true, 0, null, 1));
        _columnsResponseIndex.put("cacheDate", new TableInfo.Column("cacheDate", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysResponseIndex = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesResponseIndex = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoResponseIndex = new TableInfo("ResponseIndex", _columnsResponseIndex, _foreignKeysResponseIndex, _indicesResponseIndex);
        final TableInfo _existingResponseIndex = TableInfo.read(_db, "ResponseIndex");
        if (!_infoResponseIndex.equals(_existingResponseIndex)) {
          return new androidx.room.RoomOpenHelper.ValidationResult(false, "ResponseIndex(com.jallevio.sdk.store.models.room.ResponseIndex).\n"
                  + " Expected:\n" + _infoResponseIndex + "\n"
                  + " Found:\n" + _existingResponseIndex);
        }
        // indexId is expected as TEXT to match ResponseIndex.id, so an INTEGER indexId in the file
        // would fail here.
        final HashMap<String, TableInfo.Column> _columnsArtistResponseIndexJoin = new HashMap<String, TableInfo.Column>(3);
        _columnsArtistResponseIndexJoin.put("artistId", new TableInfo.Column("artistId", "INTEGER", true, 0, null, 1));
        _columnsArtistResponseIndexJoin.put("indexId", new TableInfo.Column("indexId", "TEXT", true, 0, null, 1));
        _columnsArtistResponseIndexJoin.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysArtistResponseIndexJoin = new HashSet<TableInfo.ForeignKey>(2);
        _foreignKeysArtistResponseIndexJoin.add(new TableInfo.ForeignKey("Artist", "CASCADE", "CASCADE", Arrays.asList("artistId"), Arrays.asList("id")));
        _foreignKeysArtistResponseIndexJoin.add(new TableInfo.ForeignKey("ResponseIndex", "CASCADE", "CASCADE", Arrays.asList("indexId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesArtistResponseIndexJoin = new HashSet<TableInfo.Index>(2);
        _indicesArtistResponseIndexJoin.add(new TableInfo.Index("index_ArtistResponseIndexJoin_artistId", false, Arrays.asList("artistId"), Arrays.asList("ASC")));
        _indicesArtistResponseIndexJoin.add(new TableInfo.Index("index_ArtistResponseIndexJoin_indexId", false, Arrays.asList("indexId"), Arrays.asList("ASC")));
        final TableInfo _infoArtistResponseIndexJoin = new TableInfo("ArtistResponseIndexJoin", _columnsArtistResponseIndexJoin, _foreignKeysArtistResponseIndexJoin, _indicesArtistResponseIndexJoin);
        final TableInfo _existingArtistResponseIndexJoin = TableInfo.read(_db, "ArtistResponseIndexJoin");
        if (!_infoArtistResponseIndexJoin.equals(_existingArtistResponseIndexJoin)) {
          return new androidx.room.RoomOpenHelper.ValidationResult(false, "ArtistResponseIndexJoin(com.jallevio.sdk.store.models.room.ArtistResponseIndexJoin).\n"
                  + " Expected:\n" + _infoArtistResponseIndexJoin + "\n"
                  + " Found:\n" + _existingArtistResponseIndexJoin);
        }
        // Same ResponseIndex join shape, for Genre.
        final HashMap<String, TableInfo.Column> _columnsGenreResponseIndexJoin = new HashMap<String, TableInfo.Column>(3);
        _columnsGenreResponseIndexJoin.put("genreId", new TableInfo.Column("genreId", "INTEGER", true, 0, null, 1));
        _columnsGenreResponseIndexJoin.put("indexId", new TableInfo.Column("indexId", "TEXT", true, 0, null, 1));
        _columnsGenreResponseIndexJoin.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGenreResponseIndexJoin = new HashSet<TableInfo.ForeignKey>(2);
        _foreignKeysGenreResponseIndexJoin.add(new TableInfo.ForeignKey("Genre", "CASCADE", "CASCADE", Arrays.asList("genreId"), Arrays.asList("id")));
        _foreignKeysGenreResponseIndexJoin.add(new TableInfo.ForeignKey("ResponseIndex", "CASCADE", "CASCADE", Arrays.asList("indexId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesGenreResponseIndexJoin = new HashSet<TableInfo.Index>(2);
        _indicesGenreResponseIndexJoin.add(new TableInfo.Index("index_GenreResponseIndexJoin_genreId", false, Arrays.asList("genreId"), Arrays.asList("ASC")));
        _indicesGenreResponseIndexJoin.add(new TableInfo.Index("index_GenreResponseIndexJoin_indexId", false, Arrays.asList("indexId"), Arrays.asList("ASC")));
        final TableInfo _infoGenreResponseIndexJoin = new TableInfo("GenreResponseIndexJoin", _columnsGenreResponseIndexJoin, _foreignKeysGenreResponseIndexJoin, _indicesGenreResponseIndexJoin);
        final TableInfo _existingGenreResponseIndexJoin = TableInfo.read(_db, "GenreResponseIndexJoin");
        if (!_infoGenreResponseIndexJoin.equals(_existingGenreResponseIndexJoin)) {
          return new androidx.room.RoomOpenHelper.ValidationResult(false, "GenreResponseIndexJoin(com.jallevio.sdk.store.models.room.GenreResponseIndexJoin).\n"
                  + " Expected:\n" + _infoGenreResponseIndexJoin + "\n"
                  + " Found:\n" + _existingGenreResponseIndexJoin);
        }
        // Both reference columns are expected as TEXT in this join.
        final HashMap<String, TableInfo.Column> _columnsLanguageResponseIndexJoin = new HashMap<String, TableInfo.Column>(3);
        _columnsLanguageResponseIndexJoin.put("languageId", new TableInfo.Column("languageId", "TEXT", true, 0, null, 1));
        _columnsLanguageResponseIndexJoin.put("indexId", new TableInfo.Column("indexId", "TEXT", true, 0, null, 1));
        _columnsLanguageResponseIndexJoin.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLanguageResponseIndexJoin = new HashSet<TableInfo.ForeignKey>(2);
        // The parent column is code, not id, matching Language's primary key.
        _foreignKeysLanguageResponseIndexJoin.add(new TableInfo.ForeignKey("Language", "CASCADE", "CASCADE", Arrays.asList("languageId"), Arrays.asList("code")));
        _foreignKeysLanguageResponseIndexJoin.add(new TableInfo.ForeignKey("ResponseIndex", "CASCADE", "CASCADE", Arrays.asList("indexId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesLanguageResponseIndexJoin = new HashSet<TableInfo.Index>(2);
        _indicesLanguageResponseIndexJoin.add(new TableInfo.Index("index_LanguageResponseIndexJoin_languageId", false, Arrays.asList("languageId"), Arrays.asList("ASC")));
        _indicesLanguageResponseIndexJoin.add(new TableInfo.Index("index_LanguageResponseIndexJoin_indexId", false, Arrays.asList("indexId"), Arrays.asList("ASC")));
        final TableInfo _infoLanguageResponseIndexJoin = new TableInfo("LanguageResponseIndexJoin", _columnsLanguageResponseIndexJoin, _foreignKeysLanguageResponseIndexJoin, _indicesLanguageResponseIndexJoin);
        final TableInfo _existingLanguageResponseIndexJoin = TableInfo.read(_db, "LanguageResponseIndexJoin");
        if (!_infoLanguageResponseIndexJoin.equals(_existingLanguageResponseIndexJoin)) {
          return new androidx.room.RoomOpenHelper.ValidationResult(false, "LanguageResponseIndexJoin(com.jallevio.sdk.store.models.room.LanguageResponseIndexJoin).\n"
                  + " Expected:\n" + _infoLanguageResponseIndexJoin + "\n"
                  + " Found:\n" + _existingLanguageResponseIndexJoin);
        }
        // Same ResponseIndex join shape, for Playlist.
        final HashMap<String, TableInfo.Column> _columnsPlaylistResponseIndexJoin = new HashMap<String, TableInfo.Column>(3);
        _columnsPlaylistResponseIndexJoin.put("playlistId", new TableInfo.Column("playlistId", "INTEGER", true, 0, null, 1));
        _columnsPlaylistResponseIndexJoin.put("indexId", new TableInfo.Column("indexId", "TEXT", true, 0, null, 1));
        _columnsPlaylistResponseIndexJoin.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPlaylistResponseIndexJoin = new HashSet<TableInfo.ForeignKey>(2);
        _foreignKeysPlaylistResponseIndexJoin.add(new TableInfo.ForeignKey("Playlist", "CASCADE", "CASCADE", Arrays.asList("playlistId"), Arrays.asList("id")));
        _foreignKeysPlaylistResponseIndexJoin.add(new TableInfo.ForeignKey("ResponseIndex", "CASCADE", "CASCADE", Arrays.asList("indexId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesPlaylistResponseIndexJoin = new HashSet<TableInfo.Index>(2);
        _indicesPlaylistResponseIndexJoin.add(new TableInfo.Index("index_PlaylistResponseIndexJoin_playlistId", false, Arrays.asList("playlistId"), Arrays.asList("ASC")));
        _indicesPlaylistResponseIndexJoin.add(new TableInfo.Index("index_PlaylistResponseIndexJoin_indexId", false, Arrays.asList("indexId"), Arrays.asList("ASC")));
        final TableInfo _infoPlaylistResponseIndexJoin = new TableInfo("PlaylistResponseIndexJoin", _columnsPlaylistResponseIndexJoin, _foreignKeysPlaylistResponseIndexJoin, _indicesPlaylistResponseIndexJoin);
        final TableInfo _existingPlaylistResponseIndexJoin = TableInfo.read(_db, "PlaylistResponseIndexJoin");
        if (!_infoPlaylistResponseIndexJoin.equals(_existingPlaylistResponseIndexJoin)) {
          return new androidx.room.RoomOpenHelper.ValidationResult(false, "PlaylistResponseIndexJoin(com.jallevio.sdk.store.models.room.PlaylistResponseIndexJoin).\n"
                  + " Expected:\n" + _infoPlaylistResponseIndexJoin + "\n"
                  + " Found:\n" + _existingPlaylistResponseIndexJoin);
        }
        // Same shape; the Playlist-entry side is named playlistEntryId.
        final HashMap<String, TableInfo.Column> _columnsPlaylistEntryResponseIndexJoin = new HashMap<String, TableInfo.Column>(3);
        _columnsPlaylistEntryResponseIndexJoin.put("playlistEntryId", new TableInfo.Column("playlistEntryId", "INTEGER", true, 0, null, 1));
        _columnsPlaylistEntryResponseIndexJoin.put("indexId", new TableInfo.Column("indexId", "TEXT", true, 0, null, 1));
        _columnsPlaylistEntryResponseIndexJoin.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPlaylistEntryResponseIndexJoin = new HashSet<TableInfo.ForeignKey>(2);
        _foreignKeysPlaylistEntryResponseIndexJoin.add(new TableInfo.ForeignKey("PlaylistEntry", "CASCADE", "CASCADE", Arrays.asList("playlistEntryId"), Arrays.asList("id")));
        _foreignKeysPlaylistEntryResponseIndexJoin.add(new TableInfo.ForeignKey("ResponseIndex", "CASCADE", "CASCADE", Arrays.asList("indexId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesPlaylistEntryResponseIndexJoin = new HashSet<TableInfo.Index>(2);
        _indicesPlaylistEntryResponseIndexJoin.add(new TableInfo.Index("index_PlaylistEntryResponseIndexJoin_playlistEntryId", false, Arrays.asList("playlistEntryId"), Arrays.asList("ASC")));
        _indicesPlaylistEntryResponseIndexJoin.add(new TableInfo.Index("index_PlaylistEntryResponseIndexJoin_indexId", false, Arrays.asList("indexId"), Arrays.asList("ASC")));
        final TableInfo _infoPlaylistEntryResponseIndexJoin = new TableInfo("PlaylistEntryResponseIndexJoin", _columnsPlaylistEntryResponseIndexJoin, _foreignKeysPlaylistEntryResponseIndexJoin, _indicesPlaylistEntryResponseIndexJoin);
        final TableInfo _existingPlaylistEntryResponseIndexJoin = TableInfo.read(_db, "PlaylistEntryResponseIndexJoin");
        if (!_infoPlaylistEntryResponseIndexJoin.equals(_existingPlaylistEntryResponseIndexJoin)) {
          return new androidx.room.RoomOpenHelper.ValidationResult(false, "PlaylistEntryResponseIndexJoin(com.jallevio.sdk.store.models.room.PlaylistEntryResponseIndexJoin).\n"
                  + " Expected:\n" + _infoPlaylistEntryResponseIndexJoin + "\n"
                  + " Found:\n" + _existingPlaylistEntryResponseIndexJoin);
        }
        // Both keyed columns point at Song.
        final HashMap<String, TableInfo.Column> _columnsSongRelatedSongJoin = new HashMap<String, TableInfo.Column>(3);
        _columnsSongRelatedSongJoin.put("relatedSongId", new TableInfo.Column("relatedSongId", "INTEGER", true, 0, null, 1));
        _columnsSongRelatedSongJoin.put("songId", new TableInfo.Column("songId", "INTEGER", true, 0, null, 1));
        _columnsSongRelatedSongJoin.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSongRelatedSongJoin = new HashSet<TableInfo.ForeignKey>(2);
        _foreignKeysSongRelatedSongJoin.add(new TableInfo.ForeignKey("Song", "CASCADE", "CASCADE", Arrays.asList("relatedSongId"), Arrays.asList("id")));
        // Two keys to the same parent stay separate entries in the set because their child columns
        // differ.
        _foreignKeysSongRelatedSongJoin.add(new TableInfo.ForeignKey("Song", "CASCADE", "CASCADE", Arrays.asList("songId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesSongRelatedSongJoin = new HashSet<TableInfo.Index>(2);
        _indicesSongRelatedSongJoin.add(new TableInfo.Index("index_SongRelatedSongJoin_relatedSongId", false, Arrays.asList("relatedSongId"), Arrays.asList("ASC")));
        _indicesSongRelatedSongJoin.add(new TableInfo.Index("index_SongRelatedSongJoin_songId", false, Arrays.asList("songId"), Arrays.asList("ASC")));
        final TableInfo _infoSongRelatedSongJoin = new TableInfo("SongRelatedSongJoin", _columnsSongRelatedSongJoin, _foreignKeysSongRelatedSongJoin, _indicesSongRelatedSongJoin);
        final TableInfo _existingSongRelatedSongJoin = TableInfo.read(_db, "SongRelatedSongJoin");
        if (!_infoSongRelatedSongJoin.equals(_existingSongRelatedSongJoin)) {
          return new androidx.room.RoomOpenHelper.ValidationResult(false, "SongRelatedSongJoin(com.jallevio.sdk.store.models.room.SongRelatedSongJoin).\n"
                  + " Expected:\n" + _infoSongRelatedSongJoin + "\n"
                  + " Found:\n" + _existingSongRelatedSongJoin);
        }
        // Same ResponseIndex join shape, for Song.
        final HashMap<String, TableInfo.Column> _columnsSongResponseIndexJoin = new HashMap<String, TableInfo.Column>(3);
        _columnsSongResponseIndexJoin.put("songId", new TableInfo.Column("songId", "INTEGER", true, 0, null, 1));
        _columnsSongResponseIndexJoin.put("indexId", new TableInfo.Column("indexId", "TEXT", true, 0, null, 1));
        _columnsSongResponseIndexJoin.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSongResponseIndexJoin = new HashSet<TableInfo.ForeignKey>(2);
        _foreignKeysSongResponseIndexJoin.add(new TableInfo.ForeignKey("Song", "CASCADE", "CASCADE", Arrays.asList("songId"), Arrays.asList("id")));
        _foreignKeysSongResponseIndexJoin.add(new TableInfo.ForeignKey("ResponseIndex", "CASCADE", "CASCADE", Arrays.asList("indexId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesSongResponseIndexJoin = new HashSet<TableInfo.Index>(2);
        _indicesSongResponseIndexJoin.add(new TableInfo.Index("index_SongResponseIndexJoin_songId", false, Arrays.asList("songId"), Arrays.asList("ASC")));
        _indicesSongResponseIndexJoin.add(new TableInfo.Index("index_SongResponseIndexJoin_indexId", false, Arrays.asList("indexId"), Arrays.asList("ASC")));
        final TableInfo _infoSongResponseIndexJoin = new TableInfo("SongResponseIndexJoin", _columnsSongResponseIndexJoin, _foreignKeysSongResponseIndexJoin, _indicesSongResponseIndexJoin);
        final TableInfo _existingSongResponseIndexJoin = TableInfo.read(_db, "SongResponseIndexJoin");
        if (!_infoSongResponseIndexJoin.equals(_existingSongResponseIndexJoin)) {
          return new androidx.room.RoomOpenHelper.ValidationResult(false, "SongResponseIndexJoin(com.jallevio.sdk.store.models.room.SongResponseIndexJoin).\n"
                  + " Expected:\n" + _infoSongResponseIndexJoin + "\n"
                  + " Found:\n" + _existingSongResponseIndexJoin);
        }
        // The SongHistoryEntry side is named entryId here.
        final HashMap<String, TableInfo.Column> _columnsSongHistoryEntryResponseIndexJoin = new HashMap<String, TableInfo.Column>(3);
        _columnsSongHistoryEntryResponseIndexJoin.put("entryId", new TableInfo.Column("entryId", "INTEGER", true, 0, null, 1));
        _columnsSongHistoryEntryResponseIndexJoin.put("indexId", new TableInfo.Column("indexId", "TEXT", true, 0, null, 1));
        _columnsSongHistoryEntryResponseIndexJoin.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSongHistoryEntryResponseIndexJoin = new HashSet<TableInfo.ForeignKey>(2);
        _foreignKeysSongHistoryEntryResponseIndexJoin.add(new TableInfo.ForeignKey("SongHistoryEntry", "CASCADE", "CASCADE", Arrays.asList("entryId"), Arrays.asList("id")));
        _foreignKeysSongHistoryEntryResponseIndexJoin.add(new TableInfo.ForeignKey("ResponseIndex", "CASCADE", "CASCADE", Arrays.asList("indexId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesSongHistoryEntryResponseIndexJoin = new HashSet<TableInfo.Index>(2);
        _indicesSongHistoryEntryResponseIndexJoin.add(new TableInfo.Index("index_SongHistoryEntryResponseIndexJoin_entryId", false, Arrays.asList("entryId"), Arrays.asList("ASC")));
        _indicesSongHistoryEntryResponseIndexJoin.add(new TableInfo.Index("index_SongHistoryEntryResponseIndexJoin_indexId", false, Arrays.asList("indexId"), Arrays.asList("ASC")));
        final TableInfo _infoSongHistoryEntryResponseIndexJoin = new TableInfo("SongHistoryEntryResponseIndexJoin", _columnsSongHistoryEntryResponseIndexJoin, _foreignKeysSongHistoryEntryResponseIndexJoin, _indicesSongHistoryEntryResponseIndexJoin);
        final TableInfo _existingSongHistoryEntryResponseIndexJoin = TableInfo.read(_db, "SongHistoryEntryResponseIndexJoin");
        if (!_infoSongHistoryEntryResponseIndexJoin.equals(_existingSongHistoryEntryResponseIndexJoin)) {
          return new androidx.room.RoomOpenHelper.ValidationResult(false, "SongHistoryEntryResponseIndexJoin(com.jallevio.sdk.store.models.room.SongHistoryEntryResponseIndexJoin).\n"
                  + " Expected:\n" + _infoSongHistoryEntryResponseIndexJoin + "\n"
                  + " Found:\n" + _existingSongHistoryEntryResponseIndexJoin);
        }
        // Seven required columns and, as in CREATE TABLE, no key or index on userId.
        final HashMap<String, TableInfo.Column> _columnsSubscriptionItem = new HashMap<String, TableInfo.Column>(7);
        _columnsSubscriptionItem.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsSubscriptionItem.put("userId", new TableInfo.Column("userId", "INTEGER", true, 0, null, 1));
        _columnsSubscriptionItem.put("sku", new TableInfo.Column("sku", "TEXT", true, 0, null, 1));
        _columnsSubscriptionItem.put("orderId", new TableInfo.Column("orderId", "TEXT", true, 0, null, 1));
        _columnsSubscriptionItem.put("revenue", new TableInfo.Column("revenue", "INTEGER", true, 0, null, 1));
        _columnsSubscriptionItem.put("currency", new TableInfo.Column("currency", "TEXT", true, 0, null, 1));
        _columnsSubscriptionItem.put("cacheDate", new TableInfo.Column("cacheDate", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSubscriptionItem = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSubscriptionItem = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSubscriptionItem = new TableInfo("SubscriptionItem", _columnsSubscriptionItem, _foreignKeysSubscriptionItem, _indicesSubscriptionItem);
        final TableInfo _existingSubscriptionItem = TableInfo.read(_db, "SubscriptionItem");
        if (!_infoSubscriptionItem.equals(_existingSubscriptionItem)) {
          return new androidx.room.RoomOpenHelper.ValidationResult(false, "SubscriptionItem(com.jallevio.sdk.store.models.room.SubscriptionItem).\n"
                  + " Expected:\n" + _infoSubscriptionItem + "\n"
                  + " Found:\n" + _existingSubscriptionItem);
        }
        // Same ResponseIndex join shape, for User.
        final HashMap<String, TableInfo.Column> _columnsUserResponseIndexJoin = new HashMap<String, TableInfo.Column>(3);
        _columnsUserResponseIndexJoin.put("userId", new TableInfo.Column("userId", "INTEGER", true, 0, null, 1));
        _columnsUserResponseIndexJoin.put("indexId", new TableInfo.Column("indexId", "TEXT", true, 0, null, 1));
        _columnsUserResponseIndexJoin.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserResponseIndexJoin = new HashSet<TableInfo.ForeignKey>(2);
        _foreignKeysUserResponseIndexJoin.add(new TableInfo.ForeignKey("User", "CASCADE", "CASCADE", Arrays.asList("userId"), Arrays.asList("id")));
        _foreignKeysUserResponseIndexJoin.add(new TableInfo.ForeignKey("ResponseIndex", "CASCADE", "CASCADE", Arrays.asList("indexId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesUserResponseIndexJoin = new HashSet<TableInfo.Index>(2);
        _indicesUserResponseIndexJoin.add(new TableInfo.Index("index_UserResponseIndexJoin_userId", false, Arrays.asList("userId"), Arrays.asList("ASC")));
        _indicesUserResponseIndexJoin.add(new TableInfo.Index("index_UserResponseIndexJoin_indexId", false, Arrays.asList("indexId"), Arrays.asList("ASC")));
        final TableInfo _infoUserResponseIndexJoin = new TableInfo("UserResponseIndexJoin", _columnsUserResponseIndexJoin, _foreignKeysUserResponseIndexJoin, _indicesUserResponseIndexJoin);
        final TableInfo _existingUserResponseIndexJoin = TableInfo.read(_db, "UserResponseIndexJoin");
        if (!_infoUserResponseIndexJoin.equals(_existingUserResponseIndexJoin)) {
          return new androidx.room.RoomOpenHelper.ValidationResult(false, "UserResponseIndexJoin(com.jallevio.sdk.store.models.room.UserResponseIndexJoin).\n"
                  + " Expected:\n" + _infoUserResponseIndexJoin + "\n"
                  + " Found:\n" + _existingUserResponseIndexJoin);
        }
        // Same ResponseIndex join shape, for Variant.
        final HashMap<String, TableInfo.Column> _columnsVariantResponseIndexJoin = new HashMap<String, TableInfo.Column>(3);
        _columnsVariantResponseIndexJoin.put("variantId", new TableInfo.Column("variantId", "INTEGER", true, 0, null, 1));
        _columnsVariantResponseIndexJoin.put("indexId", new TableInfo.Column("indexId", "TEXT", true, 0, null, 1));
        _columnsVariantResponseIndexJoin.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVariantResponseIndexJoin = new HashSet<TableInfo.ForeignKey>(2);
        _foreignKeysVariantResponseIndexJoin.add(new TableInfo.ForeignKey("Variant", "CASCADE", "CASCADE", Arrays.asList("variantId"), Arrays.asList("id")));
        _foreignKeysVariantResponseIndexJoin.add(new TableInfo.ForeignKey("ResponseIndex", "CASCADE", "CASCADE", Arrays.asList("indexId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesVariantResponseIndexJoin = new HashSet<TableInfo.Index>(2);
        _indicesVariantResponseIndexJoin.add(new TableInfo.Index("index_VariantResponseIndexJoin_variantId", false, Arrays.asList("variantId"), Arrays.asList("ASC")));
        _indicesVariantResponseIndexJoin.add(new TableInfo.Index("index_VariantResponseIndexJoin_indexId", false, Arrays.asList("indexId"), Arrays.asList("ASC")));
        final TableInfo _infoVariantResponseIndexJoin = new TableInfo("VariantResponseIndexJoin", _columnsVariantResponseIndexJoin, _foreignKeysVariantResponseIndexJoin, _indicesVariantResponseIndexJoin);
        final TableInfo _existingVariantResponseIndexJoin = TableInfo.read(_db, "VariantResponseIndexJoin");
        if (!_infoVariantResponseIndexJoin.equals(_existingVariantResponseIndexJoin)) {
          return new androidx.room.RoomOpenHelper.ValidationResult(false, "VariantResponseIndexJoin(com.jallevio.sdk.store.models.room.VariantResponseIndexJoin).\n"
                  + " Expected:\n" + _infoVariantResponseIndexJoin + "\n"
                  + " Found:\n" + _existingVariantResponseIndexJoin);
        }
        // Same ResponseIndex join shape, for Venue.
        final HashMap<String, TableInfo.Column> _columnsVenueResponseIndexJoin = new HashMap<String, TableInfo.Column>(3);
        _columnsVenueResponseIndexJoin.put("venueId", new TableInfo.Column("venueId", "INTEGER", true, 0, null, 1));
        _columnsVenueResponseIndexJoin.put("indexId", new TableInfo.Column("indexId", "TEXT", true, 0, null, 1));
        _columnsVenueResponseIndexJoin.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVenueResponseIndexJoin = new HashSet<TableInfo.ForeignKey>(2);
        _foreignKeysVenueResponseIndexJoin.add(new TableInfo.ForeignKey("Venue", "CASCADE", "CASCADE", Arrays.asList("venueId"), Arrays.asList("id")));
        _foreignKeysVenueResponseIndexJoin.add(new TableInfo.ForeignKey("ResponseIndex", "CASCADE", "CASCADE", Arrays.asList("indexId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesVenueResponseIndexJoin = new HashSet<TableInfo.Index>(2);
        _indicesVenueResponseIndexJoin.add(new TableInfo.Index("index_VenueResponseIndexJoin_venueId", false, Arrays.asList("venueId"), Arrays.asList("ASC")));
        _indicesVenueResponseIndexJoin.add(new TableInfo.Index("index_VenueResponseIndexJoin_indexId", false, Arrays.asList("indexId"), Arrays.asList("ASC")));
        final TableInfo _infoVenueResponseIndexJoin = new TableInfo("VenueResponseIndexJoin", _columnsVenueResponseIndexJoin, _foreignKeysVenueResponseIndexJoin, _indicesVenueResponseIndexJoin);
        final TableInfo _existingVenueResponseIndexJoin = TableInfo.read(_db, "VenueResponseIndexJoin");
        if (!_infoVenueResponseIndexJoin.equals(_existingVenueResponseIndexJoin)) {
          return new androidx.room.RoomOpenHelper.ValidationResult(false, "VenueResponseIndexJoin(com.jallevio.sdk.store.models.room.VenueResponseIndexJoin).\n"
                  + " Expected:\n" + _infoVenueResponseIndexJoin + "\n"
                  + " Found:\n" + _existingVenueResponseIndexJoin);
        }
        // requestId is expected as TEXT, matching VenueQueueRequest's TEXT id.
        final HashMap<String, TableInfo.Column> _columnsVenueQueueRequestResponseIndexJoin = new HashMap<String, TableInfo.Column>(3);
        _columnsVenueQueueRequestResponseIndexJoin.put("requestId", new TableInfo.Column("requestId", "TEXT", true, 0, null, 1));
        _columnsVenueQueueRequestResponseIndexJoin.put("indexId", new TableInfo.Column("indexId", "TEXT", true, 0, null, 1));
        _columnsVenueQueueRequestResponseIndexJoin.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVenueQueueRequestResponseIndexJoin = new HashSet<TableInfo.ForeignKey>(2);
        _foreignKeysVenueQueueRequestResponseIndexJoin.add(new TableInfo.ForeignKey("VenueQueueRequest", "CASCADE", "CASCADE", Arrays.asList("requestId"), Arrays.asList("id")));
        _foreignKeysVenueQueueRequestResponseIndexJoin.add(new TableInfo.ForeignKey("ResponseIndex", "CASCADE", "CASCADE", Arrays.asList("indexId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesVenueQueueRequestResponseIndexJoin = new HashSet<TableInfo.Index>(2);
        _indicesVenueQueueRequestResponseIndexJoin.add(new TableInfo.Index("index_VenueQueueRequestResponseIndexJoin_requestId", false, Arrays.asList("requestId"), Arrays.asList("ASC")));
        _indicesVenueQueueRequestResponseIndexJoin.add(new TableInfo.Index("index_VenueQueueRequestResponseIndexJoin_indexId", false, Arrays.asList("indexId"), Arrays.asList("ASC")));
        final TableInfo _infoVenueQueueRequestResponseIndexJoin = new TableInfo("VenueQueueRequestResponseIndexJoin", _columnsVenueQueueRequestResponseIndexJoin, _foreignKeysVenueQueueRequestResponseIndexJoin, _indicesVenueQueueRequestResponseIndexJoin);
        final TableInfo _existingVenueQueueRequestResponseIndexJoin = TableInfo.read(_db, "VenueQueueRequestResponseIndexJoin");
        if (!_infoVenueQueueRequestResponseIndexJoin.equals(_existingVenueQueueRequestResponseIndexJoin)) {
          return new androidx.room.RoomOpenHelper.ValidationResult(false, "VenueQueueRequestResponseIndexJoin(com.jallevio.sdk.store.models.room.VenueQueueRequestResponseIndexJoin).\n"
                  + " Expected:\n" + _infoVenueQueueRequestResponseIndexJoin + "\n"
                  + " Found:\n" + _existingVenueQueueRequestResponseIndexJoin);
        }
        // Reached only when all 45 tables matched their expected descriptions.
        return new androidx.room.RoomOpenHelper.ValidationResult(true, null);
      }
    }, "0eb91b5d5973edf74eb09ade9b3672f7", "963da64efbc50f2e214228fc46e712ba");
    // A null config.name gives an in-memory database in the platform helper; otherwise it names
    // the file that is opened.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    // The factory supplied through the builder creates the helper; the callback wired in above
    // decides what happens on create, migrate and open.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Returns a fresh empty list and ignores the spec map, so this class supplies no automatic
  // migrations.
  @Override
  public List getAutoMigrations(Map autoMigrationSpecs) {
    return new ArrayList<Object>();
  }

  @Override
  public Set getRequiredAutoMigrationSpecs() {
    // An empty set, so the builder does not have to be given any auto-migration spec.
    final HashSet<Object> _autoMigrationSpecsSet = new HashSet<Object>();
    return _autoMigrationSpecsSet;
  }

  // Room reads this map to check that the converters each listed DAO needs have been supplied
  // through the builder.
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Keyed by DAO interface. Every interface with a getter below has an entry, and AbstractDao
    // and LyricsDao are listed too, although this class has no getter for them. Each value is
    // whatever the named static method returns when getRequiredTypeConverters() runs.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(FavoriteListRepository.class, ArtistDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(AbstractDao.class, EmptyListDao.emptyList());
    _typeConvertersMap.put(CatalogDaoBase.class, CatalogDaoImpl.emptyList());
    // The raw List cast lets the result of getEmptyList() go into the map whatever its declared
    // element type; unchecked warnings are suppressed for the whole class.
    _typeConvertersMap.put(PipelineBase.class, (List) ConnectedVenueDaoImpl.getEmptyList());
    _typeConvertersMap.put(EntityDaoBase.class, CopyrightDaoImpl.empty());
    // Same raw cast for the result of noGenres().
    _typeConvertersMap.put(GenreSyncer.class, (List) GenreDaoImpl.noGenres());
    _typeConvertersMap.put(ImageDaoBase.class, ImageDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(QueueSource.class, ImageBankDaoImpl.emptyList());
    _typeConvertersMap.put(RecordSyncer.class, ResponseIndexDaoImpl.emptyList());
    _typeConvertersMap.put(LanguageRepository.class, LanguageDaoImpl.emptyList());
    _typeConvertersMap.put(LyricsDao.class, LyricsDaoImpl.emptyList());
    _typeConvertersMap.put(GenreFlowSource.class, MeDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(OpeningHoursDaoBase.class, OpeningHoursDaoImpl.getRequiredConverters());
    // PlaylistRoomDao and VenueDao provide their lists through static methods on those types
    // themselves; the other entries call an Impl class.
    _typeConvertersMap.put(PlaylistRoomDao.class, PlaylistRoomDao.emptyList());
    _typeConvertersMap.put(PlaylistBase.class, QueueEntryDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(SongSyncer.class, RequestedSongDaoImpl.getEmptyList());
    _typeConvertersMap.put(PlaylistRepository.class, SongDaoImpl.emptyList());
    _typeConvertersMap.put(CacheDao.class, SubscriptionItemDaoImpl.emptyList());
    _typeConvertersMap.put(ImageListSource.class, ImageListSourceImpl.getRequiredConverters());
    _typeConvertersMap.put(VariantListLoader.class, VariantDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(VenueDao.class, VenueDao.emptyList());
    _typeConvertersMap.put(SyllableCollector.class, VenueQueueDaoImpl.emptyList());
    _typeConvertersMap.put(VenueQueueRepository.class, VenueQueueRequestDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // Lazy creation with double checking: after the first call the unlocked read returns the cached
  // DAO without locking; on a miss the getter locks this database and checks again, so two threads
  // racing on the first call still build one ArtistDaoImpl and both receive it.
  @Override
  public FavoriteListRepository getArtistDao() {
    if (artistDao != null) {
      return artistDao;
    } else {
      // The second null check under the lock stops a second construction when another thread
      // finished building between the first read and taking the lock.
      synchronized(this) {
        if(artistDao == null) {
          artistDao = new ArtistDaoImpl(this);
        }
        return artistDao;
      }
    }
  }

  // Same double-checked pattern as getArtistDao(); the CatalogDaoImpl receives this database and
  // is kept in catalogDao.
  @Override
  public CatalogDaoBase getCatalogDao() {
    if (catalogDao != null) {
      return catalogDao;
    } else {
      synchronized(this) {
        if(catalogDao == null) {
          catalogDao = new CatalogDaoImpl(this);
        }
        return catalogDao;
      }
    }
  }

  // Builds one ConnectedVenueDaoImpl under the shared lock and returns it on every later call.
  @Override
  public PipelineBase getConnectedVenueDao() {
    if (connectedVenueDao != null) {
      return connectedVenueDao;
    } else {
      synchronized(this) {
        if(connectedVenueDao == null) {
          connectedVenueDao = new ConnectedVenueDaoImpl(this);
        }
        return connectedVenueDao;
      }
    }
  }

  @Override
  public EntityDaoBase getCopyrightDao() {
    if (copyrightDao != null) {
      return copyrightDao;
    } else {
      synchronized(this) {
        if(copyrightDao == null) {
          copyrightDao = new CopyrightDaoImpl(this);
        }
        return copyrightDao;
      }
    }
  }

  // Builds one GenreDaoImpl on first use and caches it in genreDao.
  @Override
  public GenreSyncer getGenreDao() {
    if (genreDao != null) {
      return genreDao;
    } else {
      synchronized(this) {
        if(genreDao == null) {
          genreDao = new GenreDaoImpl(this);
        }
        return genreDao;
      }
    }
  }

  // Builds one ImageBankDaoImpl on first use and caches it in imageBankDao.
  @Override
  public QueueSource getImageBankDao() {
    if (imageBankDao != null) {
      return imageBankDao;
    } else {
      synchronized(this) {
        if(imageBankDao == null) {
          imageBankDao = new ImageBankDaoImpl(this);
        }
        return imageBankDao;
      }
    }
  }

  // Builds one ImageDaoImpl on first use and caches it in imageDao.
  @Override
  public ImageDaoBase getImageDao() {
    if (imageDao != null) {
      return imageDao;
    } else {
      synchronized(this) {
        if(imageDao == null) {
          imageDao = new ImageDaoImpl(this);
        }
        return imageDao;
      }
    }
  }

  // Builds one LanguageDaoImpl on first use and caches it in languageDao.
  @Override
  public LanguageRepository getLanguageDao() {
    if (languageDao != null) {
      return languageDao;
    } else {
      synchronized(this) {
        if(languageDao == null) {
          languageDao = new LanguageDaoImpl(this);
        }
        return languageDao;
      }
    }
  }

  // Builds one MeDaoImpl on first use and caches it in meDao.
  @Override
  public GenreFlowSource getMeDao() {
    if (meDao != null) {
      return meDao;
    } else {
      synchronized(this) {
        if(meDao == null) {
          meDao = new MeDaoImpl(this);
        }
        return meDao;
      }
    }
  }

  // Builds one OpeningHoursDaoImpl on first use and caches it in openingHoursDao.
  @Override
  public OpeningHoursDaoBase getOpeningHoursDao() {
    if (openingHoursDao != null) {
      return openingHoursDao;
    } else {
      synchronized(this) {
        if(openingHoursDao == null) {
          openingHoursDao = new OpeningHoursDaoImpl(this);
        }
        return openingHoursDao;
      }
    }
  }

  // Here the declared type itself, PlaylistRoomDao, is constructed with this database rather than
  // an Impl class.
  @Override
  public PlaylistRoomDao getPlaylistRoomDao() {
    if (playlistRoomDao != null) {
      return playlistRoomDao;
    } else {
      synchronized(this) {
        if(playlistRoomDao == null) {
          playlistRoomDao = new PlaylistRoomDao(this);
        }
        return playlistRoomDao;
      }
    }
  }

  // Builds one QueueEntryDaoImpl on first use, stored in the field named queueEntryDao.
  @Override
  public PlaylistBase getQueueEntryDao() {
    if (queueEntryDao != null) {
      return queueEntryDao;
    } else {
      synchronized(this) {
        if(queueEntryDao == null) {
          queueEntryDao = new QueueEntryDaoImpl(this);
        }
        return queueEntryDao;
      }
    }
  }

  // Builds one RequestedSongDaoImpl on first use, stored in requestedSongDao.
  @Override
  public SongSyncer getRequestedSongDao() {
    if (requestedSongDao != null) {
      return requestedSongDao;
    } else {
      synchronized(this) {
        if(requestedSongDao == null) {
          requestedSongDao = new RequestedSongDaoImpl(this);
        }
        return requestedSongDao;
      }
    }
  }

  // Builds one ResponseIndexDaoImpl on first use, stored in responseIndexDao.
  @Override
  public RecordSyncer getResponseIndexDao() {
    if (responseIndexDao != null) {
      return responseIndexDao;
    } else {
      synchronized(this) {
        if(responseIndexDao == null) {
          responseIndexDao = new ResponseIndexDaoImpl(this);
        }
        return responseIndexDao;
      }
    }
  }

  // Builds one SongDaoImpl on first use, stored in songDao.
  @Override
  public PlaylistRepository getSongDao() {
    if (songDao != null) {
      return songDao;
    } else {
      synchronized(this) {
        if(songDao == null) {
          songDao = new SongDaoImpl(this);
        }
        return songDao;
      }
    }
  }

  // Builds one SubscriptionItemDaoImpl on first use, stored in subscriptionItemDao.
  @Override
  public CacheDao getSubscriptionItemDao() {
    if (subscriptionItemDao != null) {
      return subscriptionItemDao;
    } else {
      synchronized(this) {
        if(subscriptionItemDao == null) {
          subscriptionItemDao = new SubscriptionItemDaoImpl(this);
        }
        return subscriptionItemDao;
      }
    }
  }

  // Builds one ImageListSourceImpl on first use, stored in imageListSource.
  @Override
  public ImageListSource getImageListSource() {
    if (imageListSource != null) {
      return imageListSource;
    } else {
      synchronized(this) {
        if(imageListSource == null) {
          imageListSource = new ImageListSourceImpl(this);
        }
        return imageListSource;
      }
    }
  }

  // Builds one VariantDaoImpl on first use, stored in variantDao.
  @Override
  public VariantListLoader getVariantDao() {
    if (variantDao != null) {
      return variantDao;
    } else {
      synchronized(this) {
        if(variantDao == null) {
          variantDao = new VariantDaoImpl(this);
        }
        return variantDao;
      }
    }
  }

  // As with getPlaylistRoomDao(), the VenueDao class is instantiated directly with this database.
  @Override
  public VenueDao getVenueDao() {
    if (venueDao != null) {
      return venueDao;
    } else {
      synchronized(this) {
        if(venueDao == null) {
          venueDao = new VenueDao(this);
        }
        return venueDao;
      }
    }
  }

  // Builds one VenueQueueDaoImpl on first use, stored in venueQueueDao.
  @Override
  public SyllableCollector getVenueQueueDao() {
    if (venueQueueDao != null) {
      return venueQueueDao;
    } else {
      synchronized(this) {
        if(venueQueueDao == null) {
          venueQueueDao = new VenueQueueDaoImpl(this);
        }
        return venueQueueDao;
      }
    }
  }

  // Builds one VenueQueueRequestDaoImpl on first use, stored in venueQueueRequestDao; like the
  // other getters, it locks on this database object.
  @Override
  public VenueQueueRepository getVenueQueueRequestDao() {
    if (venueQueueRequestDao != null) {
      return venueQueueRequestDao;
    } else {
      synchronized(this) {
        if(venueQueueRequestDao == null) {
          venueQueueRequestDao = new VenueQueueRequestDaoImpl(this);
        }
        return venueQueueRequestDao;
      }
    }
  }
}
