package com.jallevio.sdk.store;

import androidx.room.InvalidationTracker;

import b7.g_2;
import b7.h_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.model.AbstractDao;
import app.model.ArtistDao;
import dao.ArtistDaoImpl;
import dao.CatalogDao;
import app.model.CatalogDaoImpl;
import dao.ConnectedVenueDao;
import app.model.ConnectedVenueDaoImpl;
import dao.CopyrightDao;
import app.model.CopyrightDaoImpl;
import app.model.EmptyListDao;
import dao.GenreDao;
import app.model.GenreDaoImpl;
import dao.ImageBankDao;
import app.model.ImageBankDaoImpl;
import dao.ImageDao;
import app.model.ImageDaoImpl;
import app.model.ImageListSource;
import dao.ImageListSourceImpl;
import dao.LanguageDao;
import app.model.LanguageDaoImpl;
import dao.LyricsDao;
import dao.LyricsDaoImpl;
import dao.MeDao;
import app.model.MeDaoImpl;
import dao.OpeningHoursDao;
import app.model.OpeningHoursDaoImpl;
import app.model.PlaylistRoomDao;
import dao.PlaylistRoomDaoImpl;
import dao.QueueEntryDao;
import app.model.QueueEntryDaoImpl;
import dao.RequestedSongDao;
import app.model.RequestedSongDaoImpl;
import dao.ResponseIndexDao;
import app.model.ResponseIndexDaoImpl;
import dao.SongDao;
import app.model.SongDaoImpl;
import dao.SubscriptionItemDao;
import app.model.SubscriptionItemDaoImpl;
import dao.VariantDao;
import app.model.VariantDaoImpl;
import app.model.VenueDao;
import dao.VenueDaoImpl;
import dao.VenueQueueDao;
import app.model.VenueQueueDaoImpl;
import dao.VenueQueueRequestDao;
import app.model.VenueQueueRequestDaoImpl;

import z6.f_2;

/**
 * Binds the schema to AppDatabase: creating, dropping and checking tables in the callback built by
 * i(), bulk clearing in f(), change tracking in h(), and one lazily built DAO per interface. The
 * 45 table names appear in f(), h(), a(), b() and g(), always in the same order, and a schema
 * change has to be made in every one of them.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Each DAO field stays null until its getter first runs and is written only inside that getter's
  // synchronized block. volatile lets the unlocked first read see the complete object published by
  // the thread that built it.
  private volatile MeDao meDao;

  private volatile OpeningHoursDao openingHoursDao;

  private volatile PlaylistRoomDao playlistRoomDao;

  private volatile QueueEntryDao queueEntryDao;

  private volatile RequestedSongDao requestedSongDao;

  private volatile SongDao songDao;

  private volatile SubscriptionItemDao subscriptionItemDao;

  private volatile ImageListSource imageListSource;

  private volatile VariantDao variantDao;

  private volatile VenueDao venueDao;

  private volatile VenueQueueDao venueQueueDao;

  private volatile VenueQueueRequestDao venueQueueRequestDao;

  private volatile ArtistDao artistDao;

  private volatile CatalogDao catalogDao;

  private volatile ConnectedVenueDao connectedVenueDao;

  private volatile CopyrightDao copyrightDao;

  private volatile GenreDao genreDao;

  private volatile ImageDao imageDao;

  private volatile ImageBankDao imageBankDao;

  private volatile ResponseIndexDao responseIndexDao;

  private volatile LanguageDao languageDao;

  // Empties every table and then compacts the file. The DELETE statements run between super.e()
  // and super.D(), and super.j() is called in every case, even when a DELETE throws.
  @Override
  public void f() {
    super.c();
    final g_2 _db = super.o().getWritableDatabase();
    try {
      super.e();
      _db.B("PRAGMA defer_foreign_keys = TRUE");
      // These 45 tables are the same 45, in the same order, as in h(), a(), b() and g(); a table
      // missing here keeps its rows after clearing. Because every foreign key cascades on delete,
      // some rows are already gone before their own table's DELETE runs. The explicit statement is
      // still needed for tables that nothing cascades into, such as Song, Venue or User.
      _db.B("DELETE FROM `Artist`");
      _db.B("DELETE FROM `ArtistImage`");
      _db.B("DELETE FROM `Audio`");
      _db.B("DELETE FROM `Catalog`");
      _db.B("DELETE FROM `ConnectedVenue`");
      _db.B("DELETE FROM `Copyright`");
      _db.B("DELETE FROM `Genre`");
      // DELETE does not reset sqlite_sequence, so the AUTOINCREMENT ids of Image, Lyrics and every
      // join table keep counting up from their old maximum after clearing.
      _db.B("DELETE FROM `Image`");
      _db.B("DELETE FROM `ImageBank`");
      _db.B("DELETE FROM `Entry`");
      _db.B("DELETE FROM `Mood`");
      _db.B("DELETE FROM `Language`");
      _db.B("DELETE FROM `Lyrics`");
      _db.B("DELETE FROM `Me`");
      _db.B("DELETE FROM `OpeningHours`");
      _db.B("DELETE FROM `Playlist`");
      _db.B("DELETE FROM `PlaylistEntry`");
      _db.B("DELETE FROM `QueueEntry`");
      _db.B("DELETE FROM `RequestedSong`");
      _db.B("DELETE FROM `Song`");
      _db.B("DELETE FROM `SongHistoryEntry`");
      _db.B("DELETE FROM `User`");
      _db.B("DELETE FROM `Variant`");
      _db.B("DELETE FROM `Venue`");
      _db.B("DELETE FROM `VenueQueue`");
      _db.B("DELETE FROM `VenueQueueRequest`");
      _db.B("DELETE FROM `ArtistRequestedSongJoin`");
      _db.B("DELETE FROM `ArtistSongJoin`");
      _db.B("DELETE FROM `CopyrightSongJoin`");
      _db.B("DELETE FROM `GenreRequestedSongJoin`");
      _db.B("DELETE FROM `GenreSongJoin`");
      _db.B("DELETE FROM `ResponseIndex`");
      _db.B("DELETE FROM `ArtistResponseIndexJoin`");
      _db.B("DELETE FROM `GenreResponseIndexJoin`");
      _db.B("DELETE FROM `LanguageResponseIndexJoin`");
      _db.B("DELETE FROM `PlaylistResponseIndexJoin`");
      _db.B("DELETE FROM `PlaylistEntryResponseIndexJoin`");
      _db.B("DELETE FROM `SongRelatedSongJoin`");
      _db.B("DELETE FROM `SongResponseIndexJoin`");
      _db.B("DELETE FROM `SongHistoryEntryResponseIndexJoin`");
      _db.B("DELETE FROM `SubscriptionItem`");
      _db.B("DELETE FROM `UserResponseIndexJoin`");
      _db.B("DELETE FROM `VariantResponseIndexJoin`");
      _db.B("DELETE FROM `VenueResponseIndexJoin`");
      _db.B("DELETE FROM `VenueQueueRequestResponseIndexJoin`");
      // Reached only when all 45 DELETE statements succeeded; an exception from any of them skips
      // this call and goes straight to the finally block.
      super.D();
    } finally {
      // Everything in this finally block runs whether the deletes succeeded or threw. If the
      // checkpoint or VACUUM throws, that exception replaces one already thrown from the try
      // block, and the first one is lost.
      super.j();
      // A FULL checkpoint copies the write-ahead log back into the main database file. SQLite
      // treats it as a no-op when the database is not in WAL mode. Its result is closed at once
      // and its row is never read.
      _db.x0("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM while a transaction is open, so it comes last: after j() and the
      // checkpoint, and only when Y0() is false. VACUUM rebuilds the file, so the pages freed by
      // the deletes are given back rather than kept as free space inside it.
      if (!_db.Y0()) {
        _db.B("VACUUM");
      }
    }
  }

  @Override
  protected InvalidationTracker h() {
    // Both maps are empty because the schema defines no virtual tables and no views. Every name
    // passed below is a plain table from a() and must match its SQL name exactly; a table left out
    // of this list cannot be observed through this tracker.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Artist","ArtistImage","Audio","Catalog","ConnectedVenue","Copyright","Genre","Image","ImageBank","Entry","Mood","Language","Lyrics","Me","OpeningHours","Playlist","PlaylistEntry","QueueEntry","RequestedSong","Song","SongHistoryEntry","User","Variant","Venue","VenueQueue","VenueQueueRequest","ArtistRequestedSongJoin","ArtistSongJoin","CopyrightSongJoin","GenreRequestedSongJoin","GenreSongJoin","ResponseIndex","ArtistResponseIndexJoin","GenreResponseIndexJoin","LanguageResponseIndexJoin","PlaylistResponseIndexJoin","PlaylistEntryResponseIndexJoin","SongRelatedSongJoin","SongResponseIndexJoin","SongHistoryEntryResponseIndexJoin","SubscriptionItem","UserResponseIndexJoin","VariantResponseIndexJoin","VenueResponseIndexJoin","VenueQueueRequestResponseIndexJoin");
  }

  @Override
  protected h_2 i(v6.g_2 config) {
    final v6.t_2 _openCallback = new v6.t_2(config, new v6.t_2.b_2(48) {
      // Every table and index is created with IF NOT EXISTS, so running this against a file that
      // already holds some of them only adds what is absent. An existing table with a different
      // shape is kept unchanged. A table may reference one created later in the list, as Audio
      // references Variant, because SQLite resolves a foreign key parent when rows are written,
      // not when the table is created.
      @Override
      public void a(final g_2 _db) {
        // Artist has no foreign keys of its own. Image, ArtistRequestedSongJoin, ArtistSongJoin
        // and ArtistResponseIndexJoin reference it and lose their rows with it; ArtistImage only
        // indexes artistId and keeps its rows.
        _db.B("CREATE TABLE IF NOT EXISTS `Artist` (`id` INTEGER NOT NULL, `hash` TEXT NOT NULL, `created` INTEGER NOT NULL, `updated` INTEGER NOT NULL, `name` TEXT NOT NULL, `canonicalURL` TEXT NOT NULL, `isFeaturing` INTEGER, `songs` TEXT, `resourceId` TEXT NOT NULL, `cacheDate` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // artistId is indexed but has no foreign key, so an ArtistImage row may name a missing
        // Artist and outlives the Artist it names. Image.artistImageId does cascade from this
        // table.
        _db.B("CREATE TABLE IF NOT EXISTS `ArtistImage` (`id` INTEGER NOT NULL, `created` INTEGER NOT NULL, `updated` INTEGER NOT NULL, `artistId` INTEGER NOT NULL, `cacheDate` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.B("CREATE INDEX IF NOT EXISTS `index_ArtistImage_artistId` ON `ArtistImage` (`artistId`)");
        // variantId is NOT NULL and references Variant, so an Audio row can only be inserted after
        // its Variant exists and is deleted along with it.
        _db.B("CREATE TABLE IF NOT EXISTS `Audio` (`id` INTEGER NOT NULL, `file` TEXT NOT NULL, `bitrate` INTEGER NOT NULL, `type` TEXT NOT NULL, `pitch` INTEGER NOT NULL, `mimetype` TEXT NOT NULL, `start` INTEGER NOT NULL, `end` INTEGER NOT NULL, `resourceId` TEXT NOT NULL, `variantId` INTEGER NOT NULL, `cacheDate` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`variantId`) REFERENCES `Variant`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        _db.B("CREATE INDEX IF NOT EXISTS `index_Audio_variantId` ON `Audio` (`variantId`)");
        _db.B("CREATE TABLE IF NOT EXISTS `Catalog` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `prefix` TEXT NOT NULL, `cacheDate` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // The key is TEXT. Both parent ids are nullable, and SQLite skips the foreign key check on
        // a NULL column, so a row with neither id set stays whatever happens to Venue and
        // VenueQueue.
        _db.B("CREATE TABLE IF NOT EXISTS `ConnectedVenue` (`id` TEXT NOT NULL, `code` TEXT, `connectionDate` INTEGER NOT NULL, `venueId` INTEGER, `venueQueueId` INTEGER, `cacheDate` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`venueId`) REFERENCES `Venue`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`venueQueueId`) REFERENCES `VenueQueue`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        _db.B("CREATE INDEX IF NOT EXISTS `index_ConnectedVenue_venueId` ON `ConnectedVenue` (`venueId`)");
        _db.B("CREATE INDEX IF NOT EXISTS `index_ConnectedVenue_venueQueueId` ON `ConnectedVenue` (`venueQueueId`)");
        _db.B("CREATE TABLE IF NOT EXISTS `Copyright` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `role` TEXT NOT NULL, `cacheDate` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // imageBankId is NOT NULL with a foreign key, so the ImageBank row must be stored before
        // its Genre. Deleting an ImageBank deletes its Genres, and through them their
        // GenreSongJoin, GenreRequestedSongJoin and GenreResponseIndexJoin rows.
        _db.B("CREATE TABLE IF NOT EXISTS `Genre` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `isPrimary` INTEGER, `imageBankId` INTEGER NOT NULL, `cacheDate` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`imageBankId`) REFERENCES `ImageBank`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        _db.B("CREATE INDEX IF NOT EXISTS `index_Genre_imageBankId` ON `Genre` (`imageBankId`)");
        // All nine parent columns are nullable and each cascades, so an image row goes away when
        // any one parent it names is deleted; a column left NULL is not checked. id is
        // AUTOINCREMENT, so SQLite never hands out an id lower than the largest one already used.
        _db.B("CREATE TABLE IF NOT EXISTS `Image` (`url` TEXT, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, `format` TEXT NOT NULL, `artistId` INTEGER, `artistImageId` INTEGER, `entryId` INTEGER, `meId` INTEGER, `playlistId` INTEGER, `requestedSongId` INTEGER, `songId` INTEGER, `userId` INTEGER, `venueId` INTEGER, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `cacheDate` INTEGER NOT NULL, FOREIGN KEY(`artistId`) REFERENCES `Artist`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`artistImageId`) REFERENCES `ArtistImage`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`entryId`) REFERENCES `Entry`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`meId`) REFERENCES `Me`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`playlistId`) REFERENCES `Playlist`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`requestedSongId`) REFERENCES `RequestedSong`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`songId`) REFERENCES `Song`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`userId`) REFERENCES `User`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`venueId`) REFERENCES `Venue`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        _db.B("CREATE INDEX IF NOT EXISTS `index_Image_artistId` ON `Image` (`artistId`)");
        _db.B("CREATE INDEX IF NOT EXISTS `index_Image_artistImageId` ON `Image` (`artistImageId`)");
        _db.B("CREATE INDEX IF NOT EXISTS `index_Image_entryId` ON `Image` (`entryId`)");
        _db.B("CREATE INDEX IF NOT EXISTS `index_Image_meId` ON `Image` (`meId`)");
        _db.B("CREATE INDEX IF NOT EXISTS `index_Image_playlistId` ON `Image` (`playlistId`)");
        _db.B("CREATE INDEX IF NOT EXISTS `index_Image_requestedSongId` ON `Image` (`requestedSongId`)");
        _db.B("CREATE INDEX IF NOT EXISTS `index_Image_songId` ON `Image` (`songId`)");
        _db.B("CREATE INDEX IF NOT EXISTS `index_Image_userId` ON `Image` (`userId`)");
        _db.B("CREATE INDEX IF NOT EXISTS `index_Image_venueId` ON `Image` (`venueId`)");
        _db.B("CREATE TABLE IF NOT EXISTS `ImageBank` (`id` INTEGER NOT NULL, `title` TEXT NOT NULL, `description` TEXT NOT NULL, `cacheDate` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // imageBankId is indexed but has no foreign key, so deleting an ImageBank leaves its Entry
        // rows, and the Mood and Image rows under them, in place.
        _db.B("CREATE TABLE IF NOT EXISTS `Entry` (`id` INTEGER NOT NULL, `imageBankId` INTEGER NOT NULL, `cacheDate` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.B("CREATE INDEX IF NOT EXISTS `index_Entry_imageBankId` ON `Entry` (`imageBankId`)");
        // Apart from the join tables, Mood is the only table without a cacheDate column. Its rows
        // are deleted when their Entry is.
        _db.B("CREATE TABLE IF NOT EXISTS `Mood` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `entryId` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`entryId`) REFERENCES `Entry`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        _db.B("CREATE INDEX IF NOT EXISTS `index_Mood_entryId` ON `Mood` (`entryId`)");
        // Keyed by the TEXT code, not by a numeric id; LanguageResponseIndexJoin.languageId
        // references this code column and holds the code string.
        _db.B("CREATE TABLE IF NOT EXISTS `Language` (`code` TEXT NOT NULL, `cacheDate` INTEGER NOT NULL, PRIMARY KEY(`code`))");
        // Only variantId has a foreign key. songId is indexed but unchecked, so deleting a Song
        // removes its Lyrics only through a Variant that is deleted with it. id is AUTOINCREMENT.
        _db.B("CREATE TABLE IF NOT EXISTS `Lyrics` (`format` INTEGER NOT NULL, `variantId` INTEGER NOT NULL, `songId` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `cacheDate` INTEGER NOT NULL, `name` TEXT NOT NULL, `artists` TEXT NOT NULL, `genres` TEXT NOT NULL, `language` TEXT NOT NULL, `year` INTEGER NOT NULL, `duet` INTEGER NOT NULL, `start` INTEGER, `end` INTEGER, `duration` INTEGER NOT NULL, FOREIGN KEY(`variantId`) REFERENCES `Variant`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        _db.B("CREATE INDEX IF NOT EXISTS `index_Lyrics_variantId` ON `Lyrics` (`variantId`)");
        _db.B("CREATE INDEX IF NOT EXISTS `index_Lyrics_songId` ON `Lyrics` (`songId`)");
        // Every column with the limits or subscription prefix is nullable, so a Me row can be
        // stored without any of them. Me has no link to User; Image.meId references this table.
        _db.B("CREATE TABLE IF NOT EXISTS `Me` (`id` INTEGER NOT NULL, `hash` TEXT NOT NULL, `created` INTEGER NOT NULL, `updated` INTEGER NOT NULL, `username` TEXT NOT NULL, `name` TEXT NOT NULL, `country` TEXT, `canonicalURL` TEXT, `email` TEXT, `description` TEXT, `isEligibleForTrial` INTEGER, `resourceId` TEXT NOT NULL, `cacheDate` INTEGER NOT NULL, `limitsisEnabled` INTEGER, `limitsfreeSongCountRenewDate` INTEGER, `limitstotalFreePerformanceCount` INTEGER, `limitsremainingFreePerformanceCount` INTEGER, `subscriptionisActive` INTEGER, `subscriptionisRenewable` INTEGER, `subscriptionactivationDate` INTEGER, `subscriptionexpirationDate` INTEGER, `subscriptionacquisitionChannel` TEXT, `subscriptiontrialSubscriptionStartDate` INTEGER, `subscriptiontrialSubscriptionEndDate` INTEGER, PRIMARY KEY(`id`))");
        _db.B("CREATE TABLE IF NOT EXISTS `OpeningHours` (`id` INTEGER NOT NULL, `weekday` TEXT NOT NULL, `fromHour` TEXT NOT NULL, `toHour` TEXT NOT NULL, `venueId` INTEGER, `venueQueueId` INTEGER, `cacheDate` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`venueId`) REFERENCES `Venue`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`venueQueueId`) REFERENCES `VenueQueue`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        _db.B("CREATE INDEX IF NOT EXISTS `index_OpeningHours_venueId` ON `OpeningHours` (`venueId`)");
        _db.B("CREATE INDEX IF NOT EXISTS `index_OpeningHours_venueQueueId` ON `OpeningHours` (`venueQueueId`)");
        // userId is NOT NULL and references User. The User row must exist first, and deleting it
        // deletes the playlist, which removes the PlaylistResponseIndexJoin and Image rows
        // pointing at the playlist.
        _db.B("CREATE TABLE IF NOT EXISTS `Playlist` (`id` INTEGER NOT NULL, `hash` TEXT NOT NULL, `title` TEXT NOT NULL, `entryCount` INTEGER NOT NULL, `availability` TEXT NOT NULL, `description` TEXT NOT NULL, `language` TEXT, `entriesURL` TEXT NOT NULL, `isOfficial` INTEGER NOT NULL, `canonicalURL` TEXT, `resourceId` TEXT NOT NULL, `userId` INTEGER NOT NULL, `cacheDate` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`userId`) REFERENCES `User`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        _db.B("CREATE INDEX IF NOT EXISTS `index_Playlist_userId` ON `Playlist` (`userId`)");
        // Only songId and userId have foreign keys. playlistId and resourceId are indexed but
        // unchecked, and entryVariantId is neither, so deleting a Playlist leaves its
        // PlaylistEntry rows in place.
        _db.B("CREATE TABLE IF NOT EXISTS `PlaylistEntry` (`id` INTEGER NOT NULL, `created` INTEGER NOT NULL, `updated` INTEGER NOT NULL, `position` INTEGER NOT NULL, `entryVariantId` INTEGER NOT NULL, `playlistId` INTEGER NOT NULL, `resourceId` TEXT NOT NULL, `songId` INTEGER NOT NULL, `userId` INTEGER NOT NULL, `cacheDate` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`songId`) REFERENCES `Song`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`userId`) REFERENCES `User`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        _db.B("CREATE INDEX IF NOT EXISTS `index_PlaylistEntry_playlistId` ON `PlaylistEntry` (`playlistId`)");
        _db.B("CREATE INDEX IF NOT EXISTS `index_PlaylistEntry_resourceId` ON `PlaylistEntry` (`resourceId`)");
        _db.B("CREATE INDEX IF NOT EXISTS `index_PlaylistEntry_songId` ON `PlaylistEntry` (`songId`)");
        _db.B("CREATE INDEX IF NOT EXISTS `index_PlaylistEntry_userId` ON `PlaylistEntry` (`userId`)");
        // The key is TEXT; rows are deleted with the Song named by songId.
        _db.B("CREATE TABLE IF NOT EXISTS `QueueEntry` (`id` TEXT NOT NULL, `songId` INTEGER NOT NULL, `indexInResponse` INTEGER NOT NULL, `indexInResponseDate` INTEGER NOT NULL, `cacheDate` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`songId`) REFERENCES `Song`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        _db.B("CREATE INDEX IF NOT EXISTS `index_QueueEntry_songId` ON `QueueEntry` (`songId`)");
        // No foreign keys and no link to Song. Image, VenueQueueRequest, ArtistRequestedSongJoin
        // and GenreRequestedSongJoin reference this table.
        _db.B("CREATE TABLE IF NOT EXISTS `RequestedSong` (`id` INTEGER NOT NULL, `created` INTEGER NOT NULL, `updated` INTEGER NOT NULL, `name` TEXT NOT NULL, `originalName` TEXT, `language` TEXT NOT NULL, `year` INTEGER NOT NULL, `author` TEXT, `composer` TEXT, `hasVocals` INTEGER NOT NULL, `hasDuet` INTEGER NOT NULL, `hasExplicit` INTEGER NOT NULL, `hasPremium` INTEGER NOT NULL, `canonicalURL` TEXT, `isFavorite` INTEGER, `resourceId` TEXT NOT NULL, `cacheDate` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.B("CREATE TABLE IF NOT EXISTS `Song` (`id` INTEGER NOT NULL, `hash` TEXT NOT NULL, `created` INTEGER NOT NULL, `updated` INTEGER NOT NULL, `name` TEXT NOT NULL, `originalName` TEXT, `language` TEXT NOT NULL, `year` INTEGER NOT NULL, `hasVocals` INTEGER NOT NULL, `hasDuet` INTEGER NOT NULL, `hasExplicit` INTEGER NOT NULL, `hasPremium` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `availableMarkets` TEXT NOT NULL, `author` TEXT, `composer` TEXT, `relatedURL` TEXT, `canonicalURL` TEXT, `copyrightArtist` TEXT, `copyrightOwner` TEXT, `originalLyrics` TEXT, `translatedLyrics` TEXT, `producers` TEXT, `publisher` TEXT, `resourceId` TEXT NOT NULL, `cacheDate` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.B("CREATE TABLE IF NOT EXISTS `SongHistoryEntry` (`id` INTEGER NOT NULL, `created` INTEGER NOT NULL, `updated` INTEGER NOT NULL, `songId` INTEGER NOT NULL, `cacheDate` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`songId`) REFERENCES `Song`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        _db.B("CREATE INDEX IF NOT EXISTS `index_SongHistoryEntry_songId` ON `SongHistoryEntry` (`songId`)");
        _db.B("CREATE TABLE IF NOT EXISTS `User` (`id` INTEGER NOT NULL, `hash` TEXT NOT NULL, `created` INTEGER NOT NULL, `updated` INTEGER NOT NULL, `username` TEXT NOT NULL, `name` TEXT NOT NULL, `country` TEXT, `canonicalURL` TEXT, `email` TEXT, `description` TEXT, `isEligibleForTrial` INTEGER, `resourceId` TEXT NOT NULL, `cacheDate` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // songId and catalogId are nullable, so a Variant with both NULL survives the deletion of
        // any Song or Catalog. A Variant deleted through either parent takes its Audio, Lyrics and
        // VariantResponseIndexJoin rows with it.
        _db.B("CREATE TABLE IF NOT EXISTS `Variant` (`id` INTEGER NOT NULL, `created` INTEGER NOT NULL, `updated` INTEGER NOT NULL, `hash` TEXT NOT NULL, `catalogCode` TEXT NOT NULL, `lyrics` TEXT NOT NULL, `lyricsVersion` TEXT NOT NULL, `duration` INTEGER NOT NULL, `preview` TEXT NOT NULL, `hasVocals` INTEGER NOT NULL, `isDuet` INTEGER NOT NULL, `isExplicit` INTEGER NOT NULL, `isOriginal` INTEGER NOT NULL, `isPremium` INTEGER NOT NULL, `rating` REAL NOT NULL, `availableMarkets` TEXT NOT NULL, `popularity` REAL NOT NULL, `start` INTEGER NOT NULL, `end` INTEGER NOT NULL, `resourceId` TEXT NOT NULL, `songId` INTEGER, `catalogId` INTEGER, `cacheDate` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`songId`) REFERENCES `Song`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`catalogId`) REFERENCES `Catalog`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        _db.B("CREATE INDEX IF NOT EXISTS `index_Variant_songId` ON `Variant` (`songId`)");
        _db.B("CREATE INDEX IF NOT EXISTS `index_Variant_catalogId` ON `Variant` (`catalogId`)");
        // connectedVenueId has no foreign key. The enforced link runs the other way, from
        // ConnectedVenue.venueId, so deleting a Venue removes its ConnectedVenue rows, but
        // deleting a ConnectedVenue leaves the Venue untouched.
        _db.B("CREATE TABLE IF NOT EXISTS `Venue` (`id` INTEGER NOT NULL, `created` INTEGER NOT NULL, `updated` INTEGER NOT NULL, `name` TEXT NOT NULL, `description` TEXT, `streetAddress` TEXT, `city` TEXT, `postalCode` TEXT, `country` TEXT, `isPrivate` INTEGER NOT NULL, `canonicalURL` TEXT, `resourceId` TEXT NOT NULL, `privateCode` TEXT, `connectedVenueId` INTEGER, `cacheDate` INTEGER NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, PRIMARY KEY(`id`))");
        // venueId is NOT NULL, so every queue belongs to an existing Venue and is deleted with it,
        // together with its ConnectedVenue, OpeningHours and VenueQueueRequest rows.
        _db.B("CREATE TABLE IF NOT EXISTS `VenueQueue` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `description` TEXT, `size` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `isAcceptingRequests` INTEGER NOT NULL, `resourceId` TEXT NOT NULL, `venueId` INTEGER NOT NULL, `cacheDate` INTEGER NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`venueId`) REFERENCES `Venue`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        _db.B("CREATE INDEX IF NOT EXISTS `index_VenueQueue_venueId` ON `VenueQueue` (`venueId`)");
        // The TEXT key is referenced by the TEXT requestId of VenueQueueRequestResponseIndexJoin.
        // The three parent ids are nullable, and each cascades only when it is set.
        _db.B("CREATE TABLE IF NOT EXISTS `VenueQueueRequest` (`id` TEXT NOT NULL, `state` TEXT NOT NULL, `pitch` INTEGER NOT NULL, `tempo` INTEGER NOT NULL, `singerPseudonym` TEXT NOT NULL, `minutesUntilStart` INTEGER, `singersAhead` INTEGER, `resourceId` TEXT NOT NULL, `userId` INTEGER, `requestedSongId` INTEGER, `venueQueueId` INTEGER, `cacheDate` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`userId`) REFERENCES `User`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`requestedSongId`) REFERENCES `RequestedSong`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`venueQueueId`) REFERENCES `VenueQueue`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        _db.B("CREATE INDEX IF NOT EXISTS `index_VenueQueueRequest_userId` ON `VenueQueueRequest` (`userId`)");
        _db.B("CREATE INDEX IF NOT EXISTS `index_VenueQueueRequest_requestedSongId` ON `VenueQueueRequest` (`requestedSongId`)");
        _db.B("CREATE INDEX IF NOT EXISTS `index_VenueQueueRequest_venueQueueId` ON `VenueQueueRequest` (`venueQueueId`)");
        // Join tables have an AUTOINCREMENT surrogate id and only non-unique indexes, so nothing
        // in the schema stops the same artist and requested-song pair from being stored twice.
        // Deleting either side removes the link row.
        _db.B("CREATE TABLE IF NOT EXISTS `ArtistRequestedSongJoin` (`artistId` INTEGER NOT NULL, `requestedSongId` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, FOREIGN KEY(`artistId`) REFERENCES `Artist`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`requestedSongId`) REFERENCES `RequestedSong`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        _db.B("CREATE INDEX IF NOT EXISTS `index_ArtistRequestedSongJoin_artistId` ON `ArtistRequestedSongJoin` (`artistId`)");
        _db.B("CREATE INDEX IF NOT EXISTS `index_ArtistRequestedSongJoin_requestedSongId` ON `ArtistRequestedSongJoin` (`requestedSongId`)");
        _db.B("CREATE TABLE IF NOT EXISTS `ArtistSongJoin` (`artistId` INTEGER NOT NULL, `songId` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, FOREIGN KEY(`artistId`) REFERENCES `Artist`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`songId`) REFERENCES `Song`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        _db.B("CREATE INDEX IF NOT EXISTS `index_ArtistSongJoin_artistId` ON `ArtistSongJoin` (`artistId`)");
        _db.B("CREATE INDEX IF NOT EXISTS `index_ArtistSongJoin_songId` ON `ArtistSongJoin` (`songId`)");
        _db.B("CREATE TABLE IF NOT EXISTS `CopyrightSongJoin` (`copyrightId` INTEGER NOT NULL, `songId` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, FOREIGN KEY(`copyrightId`) REFERENCES `Copyright`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`songId`) REFERENCES `Song`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        _db.B("CREATE INDEX IF NOT EXISTS `index_CopyrightSongJoin_copyrightId` ON `CopyrightSongJoin` (`copyrightId`)");
        _db.B("CREATE INDEX IF NOT EXISTS `index_CopyrightSongJoin_songId` ON `CopyrightSongJoin` (`songId`)");
        _db.B("CREATE TABLE IF NOT EXISTS `GenreRequestedSongJoin` (`genreId` INTEGER NOT NULL, `requestedSongId` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, FOREIGN KEY(`genreId`) REFERENCES `Genre`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`requestedSongId`) REFERENCES `RequestedSong`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        _db.B("CREATE INDEX IF NOT EXISTS `index_GenreRequestedSongJoin_genreId` ON `GenreRequestedSongJoin` (`genreId`)");
        _db.B("CREATE INDEX IF NOT EXISTS `index_GenreRequestedSongJoin_requestedSongId` ON `GenreRequestedSongJoin` (`requestedSongId`)");
        _db.B("CREATE TABLE IF NOT EXISTS `GenreSongJoin` (`genreId` INTEGER NOT NULL, `songId` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, FOREIGN KEY(`genreId`) REFERENCES `Genre`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`songId`) REFERENCES `Song`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        _db.B("CREATE INDEX IF NOT EXISTS `index_GenreSongJoin_genreId` ON `GenreSongJoin` (`genreId`)");
        _db.B("CREATE INDEX IF NOT EXISTS `index_GenreSongJoin_songId` ON `GenreSongJoin` (`songId`)");
        // ResponseIndex has a TEXT key and no foreign keys. Every table whose name ends in
        // ResponseIndexJoin references it, so deleting an index row removes those link rows but
        // leaves the linked artists, songs, venues and other rows.
        _db.B("CREATE TABLE IF NOT EXISTS `ResponseIndex` (`id` TEXT NOT NULL, `position` INTEGER NOT NULL, `type` TEXT NOT NULL, `date` INTEGER NOT NULL, `pageSize` INTEGER NOT NULL, `page` INTEGER NOT NULL, `hasNextPage` INTEGER NOT NULL, `listId` TEXT NOT NULL, `cacheDate` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.B("CREATE TABLE IF NOT EXISTS `ArtistResponseIndexJoin` (`artistId` INTEGER NOT NULL, `indexId` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, FOREIGN KEY(`artistId`) REFERENCES `Artist`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`indexId`) REFERENCES `ResponseIndex`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        _db.B("CREATE INDEX IF NOT EXISTS `index_ArtistResponseIndexJoin_artistId` ON `ArtistResponseIndexJoin` (`artistId`)");
        _db.B("CREATE INDEX IF NOT EXISTS `index_ArtistResponseIndexJoin_indexId` ON `ArtistResponseIndexJoin` (`indexId`)");
        _db.B("CREATE TABLE IF NOT EXISTS `GenreResponseIndexJoin` (`genreId` INTEGER NOT NULL, `indexId` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, FOREIGN KEY(`genreId`) REFERENCES `Genre`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`indexId`) REFERENCES `ResponseIndex`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        _db.B("CREATE INDEX IF NOT EXISTS `index_GenreResponseIndexJoin_genreId` ON `GenreResponseIndexJoin` (`genreId`)");
        _db.B("CREATE INDEX IF NOT EXISTS `index_GenreResponseIndexJoin_indexId` ON `GenreResponseIndexJoin` (`indexId`)");
        _db.B("CREATE TABLE IF NOT EXISTS `LanguageResponseIndexJoin` (`languageId` TEXT NOT NULL, `indexId` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, FOREIGN KEY(`languageId`) REFERENCES `Language`(`code`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`indexId`) REFERENCES `ResponseIndex`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        _db.B("CREATE INDEX IF NOT EXISTS `index_LanguageResponseIndexJoin_languageId` ON `LanguageResponseIndexJoin` (`languageId`)");
        _db.B("CREATE INDEX IF NOT EXISTS `index_LanguageResponseIndexJoin_indexId` ON `LanguageResponseIndexJoin` (`indexId`)");
        _db.B("CREATE TABLE IF NOT EXISTS `PlaylistResponseIndexJoin` (`playlistId` INTEGER NOT NULL, `indexId` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, FOREIGN KEY(`playlistId`) REFERENCES `Playlist`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`indexId`) REFERENCES `ResponseIndex`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        _db.B("CREATE INDEX IF NOT EXISTS `index_PlaylistResponseIndexJoin_playlistId` ON `PlaylistResponseIndexJoin` (`playlistId`)");
        _db.B("CREATE INDEX IF NOT EXISTS `index_PlaylistResponseIndexJoin_indexId` ON `PlaylistResponseIndexJoin` (`indexId`)");
        _db.B("CREATE TABLE IF NOT EXISTS `PlaylistEntryResponseIndexJoin` (`playlistEntryId` INTEGER NOT NULL, `indexId` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, FOREIGN KEY(`playlistEntryId`) REFERENCES `PlaylistEntry`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`indexId`) REFERENCES `ResponseIndex`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        _db.B("CREATE INDEX IF NOT EXISTS `index_PlaylistEntryResponseIndexJoin_playlistEntryId` ON `PlaylistEntryResponseIndexJoin` (`playlistEntryId`)");
        _db.B("CREATE INDEX IF NOT EXISTS `index_PlaylistEntryResponseIndexJoin_indexId` ON `PlaylistEntryResponseIndexJoin` (`indexId`)");
        // Both columns reference Song, so deleting either the song or the related song removes the
        // link. Nothing prevents a row that links a song to itself.
        _db.B("CREATE TABLE IF NOT EXISTS `SongRelatedSongJoin` (`relatedSongId` INTEGER NOT NULL, `songId` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, FOREIGN KEY(`relatedSongId`) REFERENCES `Song`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`songId`) REFERENCES `Song`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        _db.B("CREATE INDEX IF NOT EXISTS `index_SongRelatedSongJoin_relatedSongId` ON `SongRelatedSongJoin` (`relatedSongId`)");
        _db.B("CREATE INDEX IF NOT EXISTS `index_SongRelatedSongJoin_songId` ON `SongRelatedSongJoin` (`songId`)");
        _db.B("CREATE TABLE IF NOT EXISTS `SongResponseIndexJoin` (`songId` INTEGER NOT NULL, `indexId` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, FOREIGN KEY(`songId`) REFERENCES `Song`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`indexId`) REFERENCES `ResponseIndex`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        _db.B("CREATE INDEX IF NOT EXISTS `index_SongResponseIndexJoin_songId` ON `SongResponseIndexJoin` (`songId`)");
        _db.B("CREATE INDEX IF NOT EXISTS `index_SongResponseIndexJoin_indexId` ON `SongResponseIndexJoin` (`indexId`)");
        _db.B("CREATE TABLE IF NOT EXISTS `SongHistoryEntryResponseIndexJoin` (`entryId` INTEGER NOT NULL, `indexId` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, FOREIGN KEY(`entryId`) REFERENCES `SongHistoryEntry`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`indexId`) REFERENCES `ResponseIndex`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        _db.B("CREATE INDEX IF NOT EXISTS `index_SongHistoryEntryResponseIndexJoin_entryId` ON `SongHistoryEntryResponseIndexJoin` (`entryId`)");
        _db.B("CREATE INDEX IF NOT EXISTS `index_SongHistoryEntryResponseIndexJoin_indexId` ON `SongHistoryEntryResponseIndexJoin` (`indexId`)");
        // userId has no foreign key, so subscription items stay when the User row they name is
        // deleted.
        _db.B("CREATE TABLE IF NOT EXISTS `SubscriptionItem` (`id` INTEGER NOT NULL, `userId` INTEGER NOT NULL, `sku` TEXT NOT NULL, `orderId` TEXT NOT NULL, `revenue` INTEGER NOT NULL, `currency` TEXT NOT NULL, `cacheDate` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.B("CREATE TABLE IF NOT EXISTS `UserResponseIndexJoin` (`userId` INTEGER NOT NULL, `indexId` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, FOREIGN KEY(`userId`) REFERENCES `User`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`indexId`) REFERENCES `ResponseIndex`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        _db.B("CREATE INDEX IF NOT EXISTS `index_UserResponseIndexJoin_userId` ON `UserResponseIndexJoin` (`userId`)");
        _db.B("CREATE INDEX IF NOT EXISTS `index_UserResponseIndexJoin_indexId` ON `UserResponseIndexJoin` (`indexId`)");
        _db.B("CREATE TABLE IF NOT EXISTS `VariantResponseIndexJoin` (`variantId` INTEGER NOT NULL, `indexId` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, FOREIGN KEY(`variantId`) REFERENCES `Variant`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`indexId`) REFERENCES `ResponseIndex`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        _db.B("CREATE INDEX IF NOT EXISTS `index_VariantResponseIndexJoin_variantId` ON `VariantResponseIndexJoin` (`variantId`)");
        _db.B("CREATE INDEX IF NOT EXISTS `index_VariantResponseIndexJoin_indexId` ON `VariantResponseIndexJoin` (`indexId`)");
        _db.B("CREATE TABLE IF NOT EXISTS `VenueResponseIndexJoin` (`venueId` INTEGER NOT NULL, `indexId` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, FOREIGN KEY(`venueId`) REFERENCES `Venue`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`indexId`) REFERENCES `ResponseIndex`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        _db.B("CREATE INDEX IF NOT EXISTS `index_VenueResponseIndexJoin_venueId` ON `VenueResponseIndexJoin` (`venueId`)");
        _db.B("CREATE INDEX IF NOT EXISTS `index_VenueResponseIndexJoin_indexId` ON `VenueResponseIndexJoin` (`indexId`)");
        // requestId is TEXT, like the VenueQueueRequest key it references.
        _db.B("CREATE TABLE IF NOT EXISTS `VenueQueueRequestResponseIndexJoin` (`requestId` TEXT NOT NULL, `indexId` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, FOREIGN KEY(`requestId`) REFERENCES `VenueQueueRequest`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`indexId`) REFERENCES `ResponseIndex`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        _db.B("CREATE INDEX IF NOT EXISTS `index_VenueQueueRequestResponseIndexJoin_requestId` ON `VenueQueueRequestResponseIndexJoin` (`requestId`)");
        _db.B("CREATE INDEX IF NOT EXISTS `index_VenueQueueRequestResponseIndexJoin_indexId` ON `VenueQueueRequestResponseIndexJoin` (`indexId`)");
        // This table is not among the 45 that f() clears or b() drops.
        _db.B("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row with id 42 however often this runs. The identity
        // string written here is the same literal as the first of the two strings passed after the
        // callback at the end of i(); changing one without the other makes them disagree.
        _db.B("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '0eb91b5d5973edf74eb09ade9b3672f7')");
      }

      // Drops the same 45 tables. IF EXISTS lets this run against a file where only some of them
      // were ever created, and each table's indexes go with it. room_master_table is not in this
      // list and stays.
      @Override
      public void b(final g_2 _db) {
        _db.B("DROP TABLE IF EXISTS `Artist`");
        _db.B("DROP TABLE IF EXISTS `ArtistImage`");
        _db.B("DROP TABLE IF EXISTS `Audio`");
        _db.B("DROP TABLE IF EXISTS `Catalog`");
        _db.B("DROP TABLE IF EXISTS `ConnectedVenue`");
        _db.B("DROP TABLE IF EXISTS `Copyright`");
        _db.B("DROP TABLE IF EXISTS `Genre`");
        _db.B("DROP TABLE IF EXISTS `Image`");
        _db.B("DROP TABLE IF EXISTS `ImageBank`");
        _db.B("DROP TABLE IF EXISTS `Entry`");
        _db.B("DROP TABLE IF EXISTS `Mood`");
        _db.B("DROP TABLE IF EXISTS `Language`");
        _db.B("DROP TABLE IF EXISTS `Lyrics`");
        _db.B("DROP TABLE IF EXISTS `Me`");
        _db.B("DROP TABLE IF EXISTS `OpeningHours`");
        _db.B("DROP TABLE IF EXISTS `Playlist`");
        _db.B("DROP TABLE IF EXISTS `PlaylistEntry`");
        _db.B("DROP TABLE IF EXISTS `QueueEntry`");
        _db.B("DROP TABLE IF EXISTS `RequestedSong`");
        _db.B("DROP TABLE IF EXISTS `Song`");
        _db.B("DROP TABLE IF EXISTS `SongHistoryEntry`");
        _db.B("DROP TABLE IF EXISTS `User`");
        _db.B("DROP TABLE IF EXISTS `Variant`");
        _db.B("DROP TABLE IF EXISTS `Venue`");
        _db.B("DROP TABLE IF EXISTS `VenueQueue`");
        _db.B("DROP TABLE IF EXISTS `VenueQueueRequest`");
        _db.B("DROP TABLE IF EXISTS `ArtistRequestedSongJoin`");
        _db.B("DROP TABLE IF EXISTS `ArtistSongJoin`");
        _db.B("DROP TABLE IF EXISTS `CopyrightSongJoin`");
        _db.B("DROP TABLE IF EXISTS `GenreRequestedSongJoin`");
        _db.B("DROP TABLE IF EXISTS `GenreSongJoin`");
        _db.B("DROP TABLE IF EXISTS `ResponseIndex`");
        _db.B("DROP TABLE IF EXISTS `ArtistResponseIndexJoin`");
        _db.B("DROP TABLE IF EXISTS `GenreResponseIndexJoin`");
        _db.B("DROP TABLE IF EXISTS `LanguageResponseIndexJoin`");
        _db.B("DROP TABLE IF EXISTS `PlaylistResponseIndexJoin`");
        _db.B("DROP TABLE IF EXISTS `PlaylistEntryResponseIndexJoin`");
        _db.B("DROP TABLE IF EXISTS `SongRelatedSongJoin`");
        _db.B("DROP TABLE IF EXISTS `SongResponseIndexJoin`");
        _db.B("DROP TABLE IF EXISTS `SongHistoryEntryResponseIndexJoin`");
        _db.B("DROP TABLE IF EXISTS `SubscriptionItem`");
        _db.B("DROP TABLE IF EXISTS `UserResponseIndexJoin`");
        _db.B("DROP TABLE IF EXISTS `VariantResponseIndexJoin`");
        _db.B("DROP TABLE IF EXISTS `VenueResponseIndexJoin`");
        _db.B("DROP TABLE IF EXISTS `VenueQueueRequestResponseIndexJoin`");
        final List _callbacks = AppDatabase_Impl.this.h;
        if (_callbacks != null) {
          final Iterator _iterator = _callbacks.iterator();
          // Registered callbacks are not supported and fail here
          if (_iterator.hasNext()) {
            android.support.v4.media.session.b_2.a(_iterator.next());
            throw null;
          }
        }
      }

      @Override
      public void c(final g_2 _db) {
        final List _callbacks = AppDatabase_Impl.this.h;
        if (_callbacks != null) {
          final Iterator _iterator = _callbacks.iterator();
          if (_iterator.hasNext()) {
            android.support.v4.media.session.b_2.a(_iterator.next());
            throw null;
          }
        }
      }

      @Override
      public void d(final g_2 _db) {
        AppDatabase_Impl.this.a = _db;
        _db.B("PRAGMA foreign_keys = ON");
        AppDatabase_Impl.this.y(_db);
        final List _callbacks = AppDatabase_Impl.this.h;
        if (_callbacks != null) {
          final Iterator _iterator = _callbacks.iterator();
          if (_iterator.hasNext()) {
            android.support.v4.media.session.b_2.a(_iterator.next());
            throw null;
          }
        }
      }

      @Override
      public void e(final g_2 _db) {
      }

      @Override
      public void f(final g_2 _db) {
        z6.b_2.a(_db);
      }

      // Checks each of the 45 tables in creation order by comparing the expected description
      // (columns, foreign keys, indexes) with f_2.a(_db, name) for that table. It returns a
      // failure at the first table that differs, so later tables are not checked and the message
      // names only one table, with both the Expected and the Found text. Every map, set and string
      // here mirrors a CREATE TABLE or CREATE INDEX statement in a(). Changing one side without
      // the other makes the two descriptions differ.
      @Override
      public v6.t_2.c_2 g(final g_2 _db) {
        // Each map and set is sized to the number of entries put into it, here 10 columns. HashMap
        // rounds 10 up to 16 buckets with a resize threshold of 12, so all 10 fit without
        // resizing. The number only affects allocation; a stale count does not change the
        // contents.
        final HashMap<String, f_2.a_2> _columnsArtist = new HashMap<String, f_2.a_2>(10);
        _columnsArtist.put("id", new f_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsArtist.put("hash", new f_2.a_2("hash", "TEXT", true, 0, null, 1));
        _columnsArtist.put("created", new f_2.a_2("created", "INTEGER", true, 0, null, 1));
        _columnsArtist.put("updated", new f_2.a_2("updated", "INTEGER", true, 0, null, 1));
        _columnsArtist.put("name", new f_2.a_2("name", "TEXT", true, 0, null, 1));
        _columnsArtist.put("canonicalURL", new f_2.a_2("canonicalURL", "TEXT", true, 0, null, 1));
        _columnsArtist.put("isFeaturing", new f_2.a_2("isFeaturing", "INTEGER", false, 0, null, 1));
        _columnsArtist.put("songs", new f_2.a_2("songs", "TEXT", false, 0, null, 1));
        _columnsArtist.put("resourceId", new f_2.a_2("resourceId", "TEXT", true, 0, null, 1));
        _columnsArtist.put("cacheDate", new f_2.a_2("cacheDate", "INTEGER", true, 0, null, 1));
        final HashSet<f_2.c_2> _foreignKeysArtist = new HashSet<f_2.c_2>(0);
        final HashSet<f_2.e_2> _indicesArtist = new HashSet<f_2.e_2>(0);
        final f_2 _infoArtist = new f_2("Artist", _columnsArtist, _foreignKeysArtist, _indicesArtist);
        final f_2 _existingArtist = f_2.a(_db, "Artist");
        if (!_infoArtist.equals(_existingArtist)) {
          return new v6.t_2.c_2(false, "Artist(com.jallevio.sdk.store.models.room.Artist).\n"
                  + " Expected:\n" + _infoArtist + "\n"
                  + " Found:\n" + _existingArtist);
        }
        final HashMap<String, f_2.a_2> _columnsArtistImage = new HashMap<String, f_2.a_2>(5);
        _columnsArtistImage.put("id", new f_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsArtistImage.put("created", new f_2.a_2("created", "INTEGER", true, 0, null, 1));
        _columnsArtistImage.put("updated", new f_2.a_2("updated", "INTEGER", true, 0, null, 1));
        _columnsArtistImage.put("artistId", new f_2.a_2("artistId", "INTEGER", true, 0, null, 1));
        _columnsArtistImage.put("cacheDate", new f_2.a_2("cacheDate", "INTEGER", true, 0, null, 1));
        final HashSet<f_2.c_2> _foreignKeysArtistImage = new HashSet<f_2.c_2>(0);
        final HashSet<f_2.e_2> _indicesArtistImage = new HashSet<f_2.e_2>(1);
        _indicesArtistImage.add(new f_2.e_2("index_ArtistImage_artistId", false, Arrays.asList("artistId"), Arrays.asList("ASC")));
        final f_2 _infoArtistImage = new f_2("ArtistImage", _columnsArtistImage, _foreignKeysArtistImage, _indicesArtistImage);
        final f_2 _existingArtistImage = f_2.a(_db, "ArtistImage");
        if (!_infoArtistImage.equals(_existingArtistImage)) {
          return new v6.t_2.c_2(false, "ArtistImage(com.jallevio.sdk.store.models.room.Artist.ArtistImage).\n"
                  + " Expected:\n" + _infoArtistImage + "\n"
                  + " Found:\n" + _existingArtistImage);
        }
        final HashMap<String, f_2.a_2> _columnsAudio = new HashMap<String, f_2.a_2>(11);
        _columnsAudio.put("id", new f_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsAudio.put("file", new f_2.a_2("file", "TEXT", true, 0, null, 1));
        _columnsAudio.put("bitrate", new f_2.a_2("bitrate", "INTEGER", true, 0, null, 1));
        _columnsAudio.put("type", new f_2.a_2("type", "TEXT", true, 0, null, 1));
        _columnsAudio.put("pitch", new f_2.a_2("pitch", "INTEGER", true, 0, null, 1));
        _columnsAudio.put("mimetype", new f_2.a_2("mimetype", "TEXT", true, 0, null, 1));
        _columnsAudio.put("start", new f_2.a_2("start", "INTEGER", true, 0, null, 1));
        _columnsAudio.put("end", new f_2.a_2("end", "INTEGER", true, 0, null, 1));
        _columnsAudio.put("resourceId", new f_2.a_2("resourceId", "TEXT", true, 0, null, 1));
        _columnsAudio.put("variantId", new f_2.a_2("variantId", "INTEGER", true, 0, null, 1));
        _columnsAudio.put("cacheDate", new f_2.a_2("cacheDate", "INTEGER", true, 0, null, 1));
        final HashSet<f_2.c_2> _foreignKeysAudio = new HashSet<f_2.c_2>(1);
        // The two CASCADE strings correspond to the ON UPDATE CASCADE ON DELETE CASCADE clause on
        // variantId in the Audio CREATE statement; a change to that clause has to be reflected
        // here.
        _foreignKeysAudio.add(new f_2.c_2("Variant", "CASCADE", "CASCADE", Arrays.asList("variantId"), Arrays.asList("id")));
        final HashSet<f_2.e_2> _indicesAudio = new HashSet<f_2.e_2>(1);
        _indicesAudio.add(new f_2.e_2("index_Audio_variantId", false, Arrays.asList("variantId"), Arrays.asList("ASC")));
        final f_2 _infoAudio = new f_2("Audio", _columnsAudio, _foreignKeysAudio, _indicesAudio);
        final f_2 _existingAudio = f_2.a(_db, "Audio");
        if (!_infoAudio.equals(_existingAudio)) {
          return new v6.t_2.c_2(false, "Audio(com.jallevio.sdk.store.models.room.Audio).\n"
                  + " Expected:\n" + _infoAudio + "\n"
                  + " Found:\n" + _existingAudio);
        }
        final HashMap<String, f_2.a_2> _columnsCatalog = new HashMap<String, f_2.a_2>(4);
        _columnsCatalog.put("id", new f_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsCatalog.put("name", new f_2.a_2("name", "TEXT", true, 0, null, 1));
        _columnsCatalog.put("prefix", new f_2.a_2("prefix", "TEXT", true, 0, null, 1));
        _columnsCatalog.put("cacheDate", new f_2.a_2("cacheDate", "INTEGER", true, 0, null, 1));
        final HashSet<f_2.c_2> _foreignKeysCatalog = new HashSet<f_2.c_2>(0);
        final HashSet<f_2.e_2> _indicesCatalog = new HashSet<f_2.e_2>(0);
        final f_2 _infoCatalog = new f_2("Catalog", _columnsCatalog, _foreignKeysCatalog, _indicesCatalog);
        final f_2 _existingCatalog = f_2.a(_db, "Catalog");
        if (!_infoCatalog.equals(_existingCatalog)) {
          return new v6.t_2.c_2(false, "Catalog(com.jallevio.sdk.store.models.room.Catalog).\n"
                  + " Expected:\n" + _infoCatalog + "\n"
                  + " Found:\n" + _existingCatalog);
        }
        final HashMap<String, f_2.a_2> _columnsConnectedVenue = new HashMap<String, f_2.a_2>(6);
        _columnsConnectedVenue.put("id", new f_2.a_2("id", "TEXT", true, 1, null, 1));
        _columnsConnectedVenue.put("code", new f_2.a_2("code", "TEXT", false, 0, null, 1));
        _columnsConnectedVenue.put("connectionDate", new f_2.a_2("connectionDate", "INTEGER", true, 0, null, 1));
        _columnsConnectedVenue.put("venueId", new f_2.a_2("venueId", "INTEGER", false, 0, null, 1));
        _columnsConnectedVenue.put("venueQueueId", new f_2.a_2("venueQueueId", "INTEGER", false, 0, null, 1));
        _columnsConnectedVenue.put("cacheDate", new f_2.a_2("cacheDate", "INTEGER", true, 0, null, 1));
        final HashSet<f_2.c_2> _foreignKeysConnectedVenue = new HashSet<f_2.c_2>(2);
        _foreignKeysConnectedVenue.add(new f_2.c_2("Venue", "CASCADE", "CASCADE", Arrays.asList("venueId"), Arrays.asList("id")));
        _foreignKeysConnectedVenue.add(new f_2.c_2("VenueQueue", "CASCADE", "CASCADE", Arrays.asList("venueQueueId"), Arrays.asList("id")));
        final HashSet<f_2.e_2> _indicesConnectedVenue = new HashSet<f_2.e_2>(2);
        _indicesConnectedVenue.add(new f_2.e_2("index_ConnectedVenue_venueId", false, Arrays.asList("venueId"), Arrays.asList("ASC")));
        _indicesConnectedVenue.add(new f_2.e_2("index_ConnectedVenue_venueQueueId", false, Arrays.asList("venueQueueId"), Arrays.asList("ASC")));
        final f_2 _infoConnectedVenue = new f_2("ConnectedVenue", _columnsConnectedVenue, _foreignKeysConnectedVenue, _indicesConnectedVenue);
        final f_2 _existingConnectedVenue = f_2.a(_db, "ConnectedVenue");
        if (!_infoConnectedVenue.equals(_existingConnectedVenue)) {
          return new v6.t_2.c_2(false, "ConnectedVenue(com.jallevio.sdk.store.models.room.ConnectedVenue).\n"
                  + " Expected:\n" + _infoConnectedVenue + "\n"
                  + " Found:\n" + _existingConnectedVenue);
        }
        final HashMap<String, f_2.a_2> _columnsCopyright = new HashMap<String, f_2.a_2>(4);
        _columnsCopyright.put("id", new f_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsCopyright.put("name", new f_2.a_2("name", "TEXT", true, 0, null, 1));
        _columnsCopyright.put("role", new f_2.a_2("role", "TEXT", true, 0, null, 1));
        _columnsCopyright.put("cacheDate", new f_2.a_2("cacheDate", "INTEGER", true, 0, null, 1));
        final HashSet<f_2.c_2> _foreignKeysCopyright = new HashSet<f_2.c_2>(0);
        final HashSet<f_2.e_2> _indicesCopyright = new HashSet<f_2.e_2>(0);
        final f_2 _infoCopyright = new f_2("Copyright", _columnsCopyright, _foreignKeysCopyright, _indicesCopyright);
        final f_2 _existingCopyright = f_2.a(_db, "Copyright");
        if (!_infoCopyright.equals(_existingCopyright)) {
          return new v6.t_2.c_2(false, "Copyright(com.jallevio.sdk.store.models.room.Copyright).\n"
                  + " Expected:\n" + _infoCopyright + "\n"
                  + " Found:\n" + _existingCopyright);
        }
        final HashMap<String, f_2.a_2> _columnsGenre = new HashMap<String, f_2.a_2>(5);
        _columnsGenre.put("id", new f_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsGenre.put("name", new f_2.a_2("name", "TEXT", true, 0, null, 1));
        _columnsGenre.put("isPrimary", new f_2.a_2("isPrimary", "INTEGER", false, 0, null, 1));
        _columnsGenre.put("imageBankId", new f_2.a_2("imageBankId", "INTEGER", true, 0, null, 1));
        _columnsGenre.put("cacheDate", new f_2.a_2("cacheDate", "INTEGER", true, 0, null, 1));
        final HashSet<f_2.c_2> _foreignKeysGenre = new HashSet<f_2.c_2>(1);
        _foreignKeysGenre.add(new f_2.c_2("ImageBank", "CASCADE", "CASCADE", Arrays.asList("imageBankId"), Arrays.asList("id")));
        final HashSet<f_2.e_2> _indicesGenre = new HashSet<f_2.e_2>(1);
        _indicesGenre.add(new f_2.e_2("index_Genre_imageBankId", false, Arrays.asList("imageBankId"), Arrays.asList("ASC")));
        final f_2 _infoGenre = new f_2("Genre", _columnsGenre, _foreignKeysGenre, _indicesGenre);
        final f_2 _existingGenre = f_2.a(_db, "Genre");
        if (!_infoGenre.equals(_existingGenre)) {
          return new v6.t_2.c_2(false, "Genre(com.jallevio.sdk.store.models.room.Genre).\n"
                  + " Expected:\n" + _infoGenre + "\n"
                  + " Found:\n" + _existingGenre);
        }
        final HashMap<String, f_2.a_2> _columnsImage = new HashMap<String, f_2.a_2>(15);
        _columnsImage.put("url", new f_2.a_2("url", "TEXT", false, 0, null, 1));
        _columnsImage.put("width", new f_2.a_2("width", "INTEGER", true, 0, null, 1));
        _columnsImage.put("height", new f_2.a_2("height", "INTEGER", true, 0, null, 1));
        _columnsImage.put("format", new f_2.a_2("format", "TEXT", true, 0, null, 1));
        _columnsImage.put("artistId", new f_2.a_2("artistId", "INTEGER", false, 0, null, 1));
        _columnsImage.put("artistImageId", new f_2.a_2("artistImageId", "INTEGER", false, 0, null, 1));
        _columnsImage.put("entryId", new f_2.a_2("entryId", "INTEGER", false, 0, null, 1));
        _columnsImage.put("meId", new f_2.a_2("meId", "INTEGER", false, 0, null, 1));
        _columnsImage.put("playlistId", new f_2.a_2("playlistId", "INTEGER", false, 0, null, 1));
        _columnsImage.put("requestedSongId", new f_2.a_2("requestedSongId", "INTEGER", false, 0, null, 1));
        _columnsImage.put("songId", new f_2.a_2("songId", "INTEGER", false, 0, null, 1));
        _columnsImage.put("userId", new f_2.a_2("userId", "INTEGER", false, 0, null, 1));
        _columnsImage.put("venueId", new f_2.a_2("venueId", "INTEGER", false, 0, null, 1));
        _columnsImage.put("id", new f_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsImage.put("cacheDate", new f_2.a_2("cacheDate", "INTEGER", true, 0, null, 1));
        final HashSet<f_2.c_2> _foreignKeysImage = new HashSet<f_2.c_2>(9);
        _foreignKeysImage.add(new f_2.c_2("Artist", "CASCADE", "CASCADE", Arrays.asList("artistId"), Arrays.asList("id")));
        _foreignKeysImage.add(new f_2.c_2("ArtistImage", "CASCADE", "CASCADE", Arrays.asList("artistImageId"), Arrays.asList("id")));
        _foreignKeysImage.add(new f_2.c_2("Entry", "CASCADE", "CASCADE", Arrays.asList("entryId"), Arrays.asList("id")));
        _foreignKeysImage.add(new f_2.c_2("Me", "CASCADE", "CASCADE", Arrays.asList("meId"), Arrays.asList("id")));
        _foreignKeysImage.add(new f_2.c_2("Playlist", "CASCADE", "CASCADE", Arrays.asList("playlistId"), Arrays.asList("id")));
        _foreignKeysImage.add(new f_2.c_2("RequestedSong", "CASCADE", "CASCADE", Arrays.asList("requestedSongId"), Arrays.asList("id")));
        _foreignKeysImage.add(new f_2.c_2("Song", "CASCADE", "CASCADE", Arrays.asList("songId"), Arrays.asList("id")));
        _foreignKeysImage.add(new f_2.c_2("User", "CASCADE", "CASCADE", Arrays.asList("userId"), Arrays.asList("id")));
        _foreignKeysImage.add(new f_2.c_2("Venue", "CASCADE", "CASCADE", Arrays.asList("venueId"), Arrays.asList("id")));
        final HashSet<f_2.e_2> _indicesImage = new HashSet<f_2.e_2>(9);
        _indicesImage.add(new f_2.e_2("index_Image_artistId", false, Arrays.asList("artistId"), Arrays.asList("ASC")));
        _indicesImage.add(new f_2.e_2("index_Image_artistImageId", false, Arrays.asList("artistImageId"), Arrays.asList("ASC")));
        _indicesImage.add(new f_2.e_2("index_Image_entryId", false, Arrays.asList("entryId"), Arrays.asList("ASC")));
        _indicesImage.add(new f_2.e_2("index_Image_meId", false, Arrays.asList("meId"), Arrays.asList("ASC")));
        _indicesImage.add(new f_2.e_2("index_Image_playlistId", false, Arrays.asList("playlistId"), Arrays.asList("ASC")));
        _indicesImage.add(new f_2.e_2("index_Image_requestedSongId", false, Arrays.asList("requestedSongId"), Arrays.asList("ASC")));
        _indicesImage.add(new f_2.e_2("index_Image_songId", false, Arrays.asList("songId"), Arrays.asList("ASC")));
        _indicesImage.add(new f_2.e_2("index_Image_userId", false, Arrays.asList("userId"), Arrays.asList("ASC")));
        _indicesImage.add(new f_2.e_2("index_Image_venueId", false, Arrays.asList("venueId"), Arrays.asList("ASC")));
        final f_2 _infoImage = new f_2("Image", _columnsImage, _foreignKeysImage, _indicesImage);
        final f_2 _existingImage = f_2.a(_db, "Image");
        if (!_infoImage.equals(_existingImage)) {
          return new v6.t_2.c_2(false, "Image(com.jallevio.sdk.store.models.room.Image).\n"
                  + " Expected:\n" + _infoImage + "\n"
                  + " Found:\n" + _existingImage);
        }
        final HashMap<String, f_2.a_2> _columnsImageBank = new HashMap<String, f_2.a_2>(4);
        _columnsImageBank.put("id", new f_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsImageBank.put("title", new f_2.a_2("title", "TEXT", true, 0, null, 1));
        _columnsImageBank.put("description", new f_2.a_2("description", "TEXT", true, 0, null, 1));
        _columnsImageBank.put("cacheDate", new f_2.a_2("cacheDate", "INTEGER", true, 0, null, 1));
        final HashSet<f_2.c_2> _foreignKeysImageBank = new HashSet<f_2.c_2>(0);
        final HashSet<f_2.e_2> _indicesImageBank = new HashSet<f_2.e_2>(0);
        final f_2 _infoImageBank = new f_2("ImageBank", _columnsImageBank, _foreignKeysImageBank, _indicesImageBank);
        final f_2 _existingImageBank = f_2.a(_db, "ImageBank");
        if (!_infoImageBank.equals(_existingImageBank)) {
          return new v6.t_2.c_2(false, "ImageBank(com.jallevio.sdk.store.models.room.ImageBank).\n"
                  + " Expected:\n" + _infoImageBank + "\n"
                  + " Found:\n" + _existingImageBank);
        }
        final HashMap<String, f_2.a_2> _columnsEntry = new HashMap<String, f_2.a_2>(3);
        _columnsEntry.put("id", new f_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsEntry.put("imageBankId", new f_2.a_2("imageBankId", "INTEGER", true, 0, null, 1));
        _columnsEntry.put("cacheDate", new f_2.a_2("cacheDate", "INTEGER", true, 0, null, 1));
        final HashSet<f_2.c_2> _foreignKeysEntry = new HashSet<f_2.c_2>(0);
        final HashSet<f_2.e_2> _indicesEntry = new HashSet<f_2.e_2>(1);
        _indicesEntry.add(new f_2.e_2("index_Entry_imageBankId", false, Arrays.asList("imageBankId"), Arrays.asList("ASC")));
        final f_2 _infoEntry = new f_2("Entry", _columnsEntry, _foreignKeysEntry, _indicesEntry);
        final f_2 _existingEntry = f_2.a(_db, "Entry");
        if (!_infoEntry.equals(_existingEntry)) {
          return new v6.t_2.c_2(false, "Entry(com.jallevio.sdk.store.models.room.ImageBank.Entry).\n"
                  + " Expected:\n" + _infoEntry + "\n"
                  + " Found:\n" + _existingEntry);
        }
        final HashMap<String, f_2.a_2> _columnsMood = new HashMap<String, f_2.a_2>(3);
        _columnsMood.put("id", new f_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsMood.put("name", new f_2.a_2("name", "TEXT", true, 0, null, 1));
        _columnsMood.put("entryId", new f_2.a_2("entryId", "INTEGER", true, 0, null, 1));
        final HashSet<f_2.c_2> _foreignKeysMood = new HashSet<f_2.c_2>(1);
        _foreignKeysMood.add(new f_2.c_2("Entry", "CASCADE", "CASCADE", Arrays.asList("entryId"), Arrays.asList("id")));
        final HashSet<f_2.e_2> _indicesMood = new HashSet<f_2.e_2>(1);
        _indicesMood.add(new f_2.e_2("index_Mood_entryId", false, Arrays.asList("entryId"), Arrays.asList("ASC")));
        final f_2 _infoMood = new f_2("Mood", _columnsMood, _foreignKeysMood, _indicesMood);
        final f_2 _existingMood = f_2.a(_db, "Mood");
        if (!_infoMood.equals(_existingMood)) {
          return new v6.t_2.c_2(false, "Mood(com.jallevio.sdk.store.models.room.ImageBank.Entry.Mood).\n"
                  + " Expected:\n" + _infoMood + "\n"
                  + " Found:\n" + _existingMood);
        }
        final HashMap<String, f_2.a_2> _columnsLanguage = new HashMap<String, f_2.a_2>(2);
        _columnsLanguage.put("code", new f_2.a_2("code", "TEXT", true, 1, null, 1));
        _columnsLanguage.put("cacheDate", new f_2.a_2("cacheDate", "INTEGER", true, 0, null, 1));
        final HashSet<f_2.c_2> _foreignKeysLanguage = new HashSet<f_2.c_2>(0);
        final HashSet<f_2.e_2> _indicesLanguage = new HashSet<f_2.e_2>(0);
        final f_2 _infoLanguage = new f_2("Language", _columnsLanguage, _foreignKeysLanguage, _indicesLanguage);
        final f_2 _existingLanguage = f_2.a(_db, "Language");
        if (!_infoLanguage.equals(_existingLanguage)) {
          return new v6.t_2.c_2(false, "Language(com.jallevio.sdk.store.models.room.Language).\n"
                  + " Expected:\n" + _infoLanguage + "\n"
                  + " Found:\n" + _existingLanguage);
        }
        final HashMap<String, f_2.a_2> _columnsLyrics = new HashMap<String, f_2.a_2>(14);
        _columnsLyrics.put("format", new f_2.a_2("format", "INTEGER", true, 0, null, 1));
        _columnsLyrics.put("variantId", new f_2.a_2("variantId", "INTEGER", true, 0, null, 1));
        _columnsLyrics.put("songId", new f_2.a_2("songId", "INTEGER", true, 0, null, 1));
        _columnsLyrics.put("id", new f_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsLyrics.put("cacheDate", new f_2.a_2("cacheDate", "INTEGER", true, 0, null, 1));
        _columnsLyrics.put("name", new f_2.a_2("name", "TEXT", true, 0, null, 1));
        _columnsLyrics.put("artists", new f_2.a_2("artists", "TEXT", true, 0, null, 1));
        _columnsLyrics.put("genres", new f_2.a_2("genres", "TEXT", true, 0, null, 1));
        _columnsLyrics.put("language", new f_2.a_2("language", "TEXT", true, 0, null, 1));
        _columnsLyrics.put("year", new f_2.a_2("year", "INTEGER", true, 0, null, 1));
        _columnsLyrics.put("duet", new f_2.a_2("duet", "INTEGER", true, 0, null, 1));
        _columnsLyrics.put("start", new f_2.a_2("start", "INTEGER", false, 0, null, 1));
        _columnsLyrics.put("end", new f_2.a_2("end", "INTEGER", false, 0, null, 1));
        _columnsLyrics.put("duration", new f_2.a_2("duration", "INTEGER", true, 0, null, 1));
        final HashSet<f_2.c_2> _foreignKeysLyrics = new HashSet<f_2.c_2>(1);
        _foreignKeysLyrics.add(new f_2.c_2("Variant", "CASCADE", "CASCADE", Arrays.asList("variantId"), Arrays.asList("id")));
        final HashSet<f_2.e_2> _indicesLyrics = new HashSet<f_2.e_2>(2);
        _indicesLyrics.add(new f_2.e_2("index_Lyrics_variantId", false, Arrays.asList("variantId"), Arrays.asList("ASC")));
        _indicesLyrics.add(new f_2.e_2("index_Lyrics_songId", false, Arrays.asList("songId"), Arrays.asList("ASC")));
        final f_2 _infoLyrics = new f_2("Lyrics", _columnsLyrics, _foreignKeysLyrics, _indicesLyrics);
        final f_2 _existingLyrics = f_2.a(_db, "Lyrics");
        if (!_infoLyrics.equals(_existingLyrics)) {
          return new v6.t_2.c_2(false, "Lyrics(com.jallevio.sdk.store.models.room.Lyrics).\n"
                  + " Expected:\n" + _infoLyrics + "\n"
                  + " Found:\n" + _existingLyrics);
        }
        final HashMap<String, f_2.a_2> _columnsMe = new HashMap<String, f_2.a_2>(24);
        _columnsMe.put("id", new f_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsMe.put("hash", new f_2.a_2("hash", "TEXT", true, 0, null, 1));
        _columnsMe.put("created", new f_2.a_2("created", "INTEGER", true, 0, null, 1));
        _columnsMe.put("updated", new f_2.a_2("updated", "INTEGER", true, 0, null, 1));
        _columnsMe.put("username", new f_2.a_2("username", "TEXT", true, 0, null, 1));
        _columnsMe.put("name", new f_2.a_2("name", "TEXT", true, 0, null, 1));
        _columnsMe.put("country", new f_2.a_2("country", "TEXT", false, 0, null, 1));
        _columnsMe.put("canonicalURL", new f_2.a_2("canonicalURL", "TEXT", false, 0, null, 1));
        _columnsMe.put("email", new f_2.a_2("email", "TEXT", false, 0, null, 1));
        _columnsMe.put("description", new f_2.a_2("description", "TEXT", false, 0, null, 1));
        _columnsMe.put("isEligibleForTrial", new f_2.a_2("isEligibleForTrial", "INTEGER", false, 0, null, 1));
        _columnsMe.put("resourceId", new f_2.a_2("resourceId", "TEXT", true, 0, null, 1));
        _columnsMe.put("cacheDate", new f_2.a_2("cacheDate", "INTEGER", true, 0, null, 1));
        _columnsMe.put("limitsisEnabled", new f_2.a_2("limitsisEnabled", "INTEGER", false, 0, null, 1));
        _columnsMe.put("limitsfreeSongCountRenewDate", new f_2.a_2("limitsfreeSongCountRenewDate", "INTEGER", false, 0, null, 1));
        _columnsMe.put("limitstotalFreePerformanceCount", new f_2.a_2("limitstotalFreePerformanceCount", "INTEGER", false, 0, null, 1));
        _columnsMe.put("limitsremainingFreePerformanceCount", new f_2.a_2("limitsremainingFreePerformanceCount", "INTEGER", false, 0, null, 1));
        _columnsMe.put("subscriptionisActive", new f_2.a_2("subscriptionisActive", "INTEGER", false, 0, null, 1));
        _columnsMe.put("subscriptionisRenewable", new f_2.a_2("subscriptionisRenewable", "INTEGER", false, 0, null, 1));
        _columnsMe.put("subscriptionactivationDate", new f_2.a_2("subscriptionactivationDate", "INTEGER", false, 0, null, 1));
        _columnsMe.put("subscriptionexpirationDate", new f_2.a_2("subscriptionexpirationDate", "INTEGER", false, 0, null, 1));
        _columnsMe.put("subscriptionacquisitionChannel", new f_2.a_2("subscriptionacquisitionChannel", "TEXT", false, 0, null, 1));
        _columnsMe.put("subscriptiontrialSubscriptionStartDate", new f_2.a_2("subscriptiontrialSubscriptionStartDate", "INTEGER", false, 0, null, 1));
        _columnsMe.put("subscriptiontrialSubscriptionEndDate", new f_2.a_2("subscriptiontrialSubscriptionEndDate", "INTEGER", false, 0, null, 1));
        final HashSet<f_2.c_2> _foreignKeysMe = new HashSet<f_2.c_2>(0);
        final HashSet<f_2.e_2> _indicesMe = new HashSet<f_2.e_2>(0);
        final f_2 _infoMe = new f_2("Me", _columnsMe, _foreignKeysMe, _indicesMe);
        final f_2 _existingMe = f_2.a(_db, "Me");
        if (!_infoMe.equals(_existingMe)) {
          return new v6.t_2.c_2(false, "Me(com.jallevio.sdk.store.models.room.Me).\n"
                  + " Expected:\n" + _infoMe + "\n"
                  + " Found:\n" + _existingMe);
        }
        final HashMap<String, f_2.a_2> _columnsOpeningHours = new HashMap<String, f_2.a_2>(7);
        _columnsOpeningHours.put("id", new f_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsOpeningHours.put("weekday", new f_2.a_2("weekday", "TEXT", true, 0, null, 1));
        _columnsOpeningHours.put("fromHour", new f_2.a_2("fromHour", "TEXT", true, 0, null, 1));
        _columnsOpeningHours.put("toHour", new f_2.a_2("toHour", "TEXT", true, 0, null, 1));
        _columnsOpeningHours.put("venueId", new f_2.a_2("venueId", "INTEGER", false, 0, null, 1));
        _columnsOpeningHours.put("venueQueueId", new f_2.a_2("venueQueueId", "INTEGER", false, 0, null, 1));
        _columnsOpeningHours.put("cacheDate", new f_2.a_2("cacheDate", "INTEGER", true, 0, null, 1));
        final HashSet<f_2.c_2> _foreignKeysOpeningHours = new HashSet<f_2.c_2>(2);
        _foreignKeysOpeningHours.add(new f_2.c_2("Venue", "CASCADE", "CASCADE", Arrays.asList("venueId"), Arrays.asList("id")));
        _foreignKeysOpeningHours.add(new f_2.c_2("VenueQueue", "CASCADE", "CASCADE", Arrays.asList("venueQueueId"), Arrays.asList("id")));
        final HashSet<f_2.e_2> _indicesOpeningHours = new HashSet<f_2.e_2>(2);
        _indicesOpeningHours.add(new f_2.e_2("index_OpeningHours_venueId", false, Arrays.asList("venueId"), Arrays.asList("ASC")));
        _indicesOpeningHours.add(new f_2.e_2("index_OpeningHours_venueQueueId", false, Arrays.asList("venueQueueId"), Arrays.asList("ASC")));
        final f_2 _infoOpeningHours = new f_2("OpeningHours", _columnsOpeningHours, _foreignKeysOpeningHours, _indicesOpeningHours);
        final f_2 _existingOpeningHours = f_2.a(_db, "OpeningHours");
        if (!_infoOpeningHours.equals(_existingOpeningHours)) {
          return new v6.t_2.c_2(false, "OpeningHours(com.jallevio.sdk.store.models.room.OpeningHours).\n"
                  + " Expected:\n" + _infoOpeningHours + "\n"
                  + " Found:\n" + _existingOpeningHours);
        }
        final HashMap<String, f_2.a_2> _columnsPlaylist = new HashMap<String, f_2.a_2>(13);
        _columnsPlaylist.put("id", new f_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsPlaylist.put("hash", new f_2.a_2("hash", "TEXT", true, 0, null, 1));
        _columnsPlaylist.put("title", new f_2.a_2("title", "TEXT", true, 0, null, 1));
        _columnsPlaylist.put("entryCount", new f_2.a_2("entryCount", "INTEGER", true, 0, null, 1));
        _columnsPlaylist.put("availability", new f_2.a_2("availability", "TEXT", true, 0, null, 1));
        _columnsPlaylist.put("description", new f_2.a_2("description", "TEXT", true, 0, null, 1));
        _columnsPlaylist.put("language", new f_2.a_2("language", "TEXT", false, 0, null, 1));
        _columnsPlaylist.put("entriesURL", new f_2.a_2("entriesURL", "TEXT", true, 0, null, 1));
        _columnsPlaylist.put("isOfficial", new f_2.a_2("isOfficial", "INTEGER", true, 0, null, 1));
        _columnsPlaylist.put("canonicalURL", new f_2.a_2("canonicalURL", "TEXT", false, 0, null, 1));
        _columnsPlaylist.put("resourceId", new f_2.a_2("resourceId", "TEXT", true, 0, null, 1));
        _columnsPlaylist.put("userId", new f_2.a_2("userId", "INTEGER", true, 0, null, 1));
        _columnsPlaylist.put("cacheDate", new f_2.a_2("cacheDate", "INTEGER", true, 0, null, 1));
        final HashSet<f_2.c_2> _foreignKeysPlaylist = new HashSet<f_2.c_2>(1);
        _foreignKeysPlaylist.add(new f_2.c_2("User", "CASCADE", "CASCADE", Arrays.asList("userId"), Arrays.asList("id")));
        final HashSet<f_2.e_2> _indicesPlaylist = new HashSet<f_2.e_2>(1);
        _indicesPlaylist.add(new f_2.e_2("index_Playlist_userId", false, Arrays.asList("userId"), Arrays.asList("ASC")));
        final f_2 _infoPlaylist = new f_2("Playlist", _columnsPlaylist, _foreignKeysPlaylist, _indicesPlaylist);
        final f_2 _existingPlaylist = f_2.a(_db, "Playlist");
        if (!_infoPlaylist.equals(_existingPlaylist)) {
          return new v6.t_2.c_2(false, "Playlist(com.jallevio.sdk.store.models.room.Playlist).\n"
                  + " Expected:\n" + _infoPlaylist + "\n"
                  + " Found:\n" + _existingPlaylist);
        }
        final HashMap<String, f_2.a_2> _columnsPlaylistEntry = new HashMap<String, f_2.a_2>(10);
        _columnsPlaylistEntry.put("id", new f_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsPlaylistEntry.put("created", new f_2.a_2("created", "INTEGER", true, 0, null, 1));
        _columnsPlaylistEntry.put("updated", new f_2.a_2("updated", "INTEGER", true, 0, null, 1));
        _columnsPlaylistEntry.put("position", new f_2.a_2("position", "INTEGER", true, 0, null, 1));
        _columnsPlaylistEntry.put("entryVariantId", new f_2.a_2("entryVariantId", "INTEGER", true, 0, null, 1));
        _columnsPlaylistEntry.put("playlistId", new f_2.a_2("playlistId", "INTEGER", true, 0, null, 1));
        _columnsPlaylistEntry.put("resourceId", new f_2.a_2("resourceId", "TEXT", true, 0, null, 1));
        _columnsPlaylistEntry.put("songId", new f_2.a_2("songId", "INTEGER", true, 0, null, 1));
        _columnsPlaylistEntry.put("userId", new f_2.a_2("userId", "INTEGER", true, 0, null, 1));
        _columnsPlaylistEntry.put("cacheDate", new f_2.a_2("cacheDate", "INTEGER", true, 0, null, 1));
        final HashSet<f_2.c_2> _foreignKeysPlaylistEntry = new HashSet<f_2.c_2>(2);
        _foreignKeysPlaylistEntry.add(new f_2.c_2("Song", "CASCADE", "CASCADE", Arrays.asList("songId"), Arrays.asList("id")));
        _foreignKeysPlaylistEntry.add(new f_2.c_2("User", "CASCADE", "CASCADE", Arrays.asList("userId"), Arrays.asList("id")));
        final HashSet<f_2.e_2> _indicesPlaylistEntry = new HashSet<f_2.e_2>(4);
        _indicesPlaylistEntry.add(new f_2.e_2("index_PlaylistEntry_playlistId", false, Arrays.asList("playlistId"), Arrays.asList("ASC")));
        _indicesPlaylistEntry.add(new f_2.e_2("index_PlaylistEntry_resourceId", false, Arrays.asList("resourceId"), Arrays.asList("ASC")));
        _indicesPlaylistEntry.add(new f_2.e_2("index_PlaylistEntry_songId", false, Arrays.asList("songId"), Arrays.asList("ASC")));
        _indicesPlaylistEntry.add(new f_2.e_2("index_PlaylistEntry_userId", false, Arrays.asList("userId"), Arrays.asList("ASC")));
        final f_2 _infoPlaylistEntry = new f_2("PlaylistEntry", _columnsPlaylistEntry, _foreignKeysPlaylistEntry, _indicesPlaylistEntry);
        final f_2 _existingPlaylistEntry = f_2.a(_db, "PlaylistEntry");
        if (!_infoPlaylistEntry.equals(_existingPlaylistEntry)) {
          return new v6.t_2.c_2(false, "PlaylistEntry(com.jallevio.sdk.store.models.room.PlaylistEntry).\n"
                  + " Expected:\n" + _infoPlaylistEntry + "\n"
                  + " Found:\n" + _existingPlaylistEntry);
        }
        final HashMap<String, f_2.a_2> _columnsQueueEntry = new HashMap<String, f_2.a_2>(5);
        _columnsQueueEntry.put("id", new f_2.a_2("id", "TEXT", true, 1, null, 1));
        _columnsQueueEntry.put("songId", new f_2.a_2("songId", "INTEGER", true, 0, null, 1));
        _columnsQueueEntry.put("indexInResponse", new f_2.a_2("indexInResponse", "INTEGER", true, 0, null, 1));
        _columnsQueueEntry.put("indexInResponseDate", new f_2.a_2("indexInResponseDate", "INTEGER", true, 0, null, 1));
        _columnsQueueEntry.put("cacheDate", new f_2.a_2("cacheDate", "INTEGER", true, 0, null, 1));
        final HashSet<f_2.c_2> _foreignKeysQueueEntry = new HashSet<f_2.c_2>(1);
        _foreignKeysQueueEntry.add(new f_2.c_2("Song", "CASCADE", "CASCADE", Arrays.asList("songId"), Arrays.asList("id")));
        final HashSet<f_2.e_2> _indicesQueueEntry = new HashSet<f_2.e_2>(1);
        _indicesQueueEntry.add(new f_2.e_2("index_QueueEntry_songId", false, Arrays.asList("songId"), Arrays.asList("ASC")));
        final f_2 _infoQueueEntry = new f_2("QueueEntry", _columnsQueueEntry, _foreignKeysQueueEntry, _indicesQueueEntry);
        final f_2 _existingQueueEntry = f_2.a(_db, "QueueEntry");
        if (!_infoQueueEntry.equals(_existingQueueEntry)) {
          return new v6.t_2.c_2(false, "QueueEntry(com.jallevio.sdk.store.models.room.QueueEntry).\n"
                  + " Expected:\n" + _infoQueueEntry + "\n"
                  + " Found:\n" + _existingQueueEntry);
        }
        final HashMap<String, f_2.a_2> _columnsRequestedSong = new HashMap<String, f_2.a_2>(17);
        _columnsRequestedSong.put("id", new f_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsRequestedSong.put("created", new f_2.a_2("created", "INTEGER", true, 0, null, 1));
        _columnsRequestedSong.put("updated", new f_2.a_2("updated", "INTEGER", true, 0, null, 1));
        _columnsRequestedSong.put("name", new f_2.a_2("name", "TEXT", true, 0, null, 1));
        _columnsRequestedSong.put("originalName", new f_2.a_2("originalName", "TEXT", false, 0, null, 1));
        _columnsRequestedSong.put("language", new f_2.a_2("language", "TEXT", true, 0, null, 1));
        _columnsRequestedSong.put("year", new f_2.a_2("year", "INTEGER", true, 0, null, 1));
        _columnsRequestedSong.put("author", new f_2.a_2("author", "TEXT", false, 0, null, 1));
        _columnsRequestedSong.put("composer", new f_2.a_2("composer", "TEXT", false, 0, null, 1));
        _columnsRequestedSong.put("hasVocals", new f_2.a_2("hasVocals", "INTEGER", true, 0, null, 1));
        _columnsRequestedSong.put("hasDuet", new f_2.a_2("hasDuet", "INTEGER", true, 0, null, 1));
        _columnsRequestedSong.put("hasExplicit", new f_2.a_2("hasExplicit", "INTEGER", true, 0, null, 1));
        _columnsRequestedSong.put("hasPremium", new f_2.a_2("hasPremium", "INTEGER", true, 0, null, 1));
        _columnsRequestedSong.put("canonicalURL", new f_2.a_2("canonicalURL", "TEXT", false, 0, null, 1));
        _columnsRequestedSong.put("isFavorite", new f_2.a_2("isFavorite", "INTEGER", false, 0, null, 1));
        _columnsRequestedSong.put("resourceId", new f_2.a_2("resourceId", "TEXT", true, 0, null, 1));
        _columnsRequestedSong.put("cacheDate", new f_2.a_2("cacheDate", "INTEGER", true, 0, null, 1));
        final HashSet<f_2.c_2> _foreignKeysRequestedSong = new HashSet<f_2.c_2>(0);
        final HashSet<f_2.e_2> _indicesRequestedSong = new HashSet<f_2.e_2>(0);
        final f_2 _infoRequestedSong = new f_2("RequestedSong", _columnsRequestedSong, _foreignKeysRequestedSong, _indicesRequestedSong);
        final f_2 _existingRequestedSong = f_2.a(_db, "RequestedSong");
        if (!_infoRequestedSong.equals(_existingRequestedSong)) {
          return new v6.t_2.c_2(false, "RequestedSong(com.jallevio.sdk.store.models.room.RequestedSong).\n"
                  + " Expected:\n" + _infoRequestedSong + "\n"
                  + " Found:\n" + _existingRequestedSong);
        }
        // A capacity of 26 rounds up to 32 buckets with a threshold of 24, so this map resizes
        // once while the 26 columns are added. The resulting contents are the same either way.
        final HashMap<String, f_2.a_2> _columnsSong = new HashMap<String, f_2.a_2>(26);
        _columnsSong.put("id", new f_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsSong.put("hash", new f_2.a_2("hash", "TEXT", true, 0, null, 1));
        _columnsSong.put("created", new f_2.a_2("created", "INTEGER", true, 0, null, 1));
        _columnsSong.put("updated", new f_2.a_2("updated", "INTEGER", true, 0, null, 1));
        _columnsSong.put("name", new f_2.a_2("name", "TEXT", true, 0, null, 1));
        _columnsSong.put("originalName", new f_2.a_2("originalName", "TEXT", false, 0, null, 1));
        _columnsSong.put("language", new f_2.a_2("language", "TEXT", true, 0, null, 1));
        _columnsSong.put("year", new f_2.a_2("year", "INTEGER", true, 0, null, 1));
        _columnsSong.put("hasVocals", new f_2.a_2("hasVocals", "INTEGER", true, 0, null, 1));
        _columnsSong.put("hasDuet", new f_2.a_2("hasDuet", "INTEGER", true, 0, null, 1));
        _columnsSong.put("hasExplicit", new f_2.a_2("hasExplicit", "INTEGER", true, 0, null, 1));
        _columnsSong.put("hasPremium", new f_2.a_2("hasPremium", "INTEGER", true, 0, null, 1));
        _columnsSong.put("duration", new f_2.a_2("duration", "INTEGER", true, 0, null, 1));
        _columnsSong.put("availableMarkets", new f_2.a_2("availableMarkets", "TEXT", true, 0, null, 1));
        _columnsSong.put("author", new f_2.a_2("author", "TEXT", false, 0, null, 1));
        _columnsSong.put("composer", new f_2.a_2("composer", "TEXT", false, 0, null, 1));
        _columnsSong.put("relatedURL", new f_2.a_2("relatedURL", "TEXT", false, 0, null, 1));
        _columnsSong.put("canonicalURL", new f_2.a_2("canonicalURL", "TEXT", false, 0, null, 1));
        _columnsSong.put("copyrightArtist", new f_2.a_2("copyrightArtist", "TEXT", false, 0, null, 1));
        _columnsSong.put("copyrightOwner", new f_2.a_2("copyrightOwner", "TEXT", false, 0, null, 1));
        _columnsSong.put("originalLyrics", new f_2.a_2("originalLyrics", "TEXT", false, 0, null, 1));
        _columnsSong.put("translatedLyrics", new f_2.a_2("translatedLyrics", "TEXT", false, 0, null, 1));
        _columnsSong.put("producers", new f_2.a_2("producers", "TEXT", false, 0, null, 1));
        _columnsSong.put("publisher", new f_2.a_2("publisher", "TEXT", false, 0, null, 1));
        _columnsSong.put("resourceId", new f_2.a_2("resourceId", "TEXT", true, 0, null, 1));
        _columnsSong.put("cacheDate", new f_2.a_2("cacheDate", "INTEGER", true, 0, null, 1));
        final HashSet<f_2.c_2> _foreignKeysSong = new HashSet<f_2.c_2>(0);
        final HashSet<f_2.e_2> _indicesSong = new HashSet<f_2.e_2>(0);
        final f_2 _infoSong = new f_2("Song", _columnsSong, _foreignKeysSong, _indicesSong);
        final f_2 _existingSong = f_2.a(_db, "Song");
        if (!_infoSong.equals(_existingSong)) {
          return new v6.t_2.c_2(false, "Song(com.jallevio.sdk.store.models.room.Song).\n"
                  + " Expected:\n" + _infoSong + "\n"
                  + " Found:\n" + _existingSong);
        }
        final HashMap<String, f_2.a_2> _columnsSongHistoryEntry = new HashMap<String, f_2.a_2>(5);
        _columnsSongHistoryEntry.put("id", new f_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsSongHistoryEntry.put("created", new f_2.a_2("created", "INTEGER", true, 0, null, 1));
        _columnsSongHistoryEntry.put("updated", new f_2.a_2("updated", "INTEGER", true, 0, null, 1));
        _columnsSongHistoryEntry.put("songId", new f_2.a_2("songId", "INTEGER", true, 0, null, 1));
        _columnsSongHistoryEntry.put("cacheDate", new f_2.a_2("cacheDate", "INTEGER", true, 0, null, 1));
        final HashSet<f_2.c_2> _foreignKeysSongHistoryEntry = new HashSet<f_2.c_2>(1);
        _foreignKeysSongHistoryEntry.add(new f_2.c_2("Song", "CASCADE", "CASCADE", Arrays.asList("songId"), Arrays.asList("id")));
        final HashSet<f_2.e_2> _indicesSongHistoryEntry = new HashSet<f_2.e_2>(1);
        _indicesSongHistoryEntry.add(new f_2.e_2("index_SongHistoryEntry_songId", false, Arrays.asList("songId"), Arrays.asList("ASC")));
        final f_2 _infoSongHistoryEntry = new f_2("SongHistoryEntry", _columnsSongHistoryEntry, _foreignKeysSongHistoryEntry, _indicesSongHistoryEntry);
        final f_2 _existingSongHistoryEntry = f_2.a(_db, "SongHistoryEntry");
        if (!_infoSongHistoryEntry.equals(_existingSongHistoryEntry)) {
          return new v6.t_2.c_2(false, "SongHistoryEntry(com.jallevio.sdk.store.models.room.SongHistoryEntry).\n"
                  + " Expected:\n" + _infoSongHistoryEntry + "\n"
                  + " Found:\n" + _existingSongHistoryEntry);
        }
        final HashMap<String, f_2.a_2> _columnsUser = new HashMap<String, f_2.a_2>(13);
        _columnsUser.put("id", new f_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsUser.put("hash", new f_2.a_2("hash", "TEXT", true, 0, null, 1));
        _columnsUser.put("created", new f_2.a_2("created", "INTEGER", true, 0, null, 1));
        _columnsUser.put("updated", new f_2.a_2("updated", "INTEGER", true, 0, null, 1));
        _columnsUser.put("username", new f_2.a_2("username", "TEXT", true, 0, null, 1));
        _columnsUser.put("name", new f_2.a_2("name", "TEXT", true, 0, null, 1));
        _columnsUser.put("country", new f_2.a_2("country", "TEXT", false, 0, null, 1));
        _columnsUser.put("canonicalURL", new f_2.a_2("canonicalURL", "TEXT", false, 0, null, 1));
        _columnsUser.put("email", new f_2.a_2("email", "TEXT", false, 0, null, 1));
        _columnsUser.put("description", new f_2.a_2("description", "TEXT", false, 0, null, 1));
        _columnsUser.put("isEligibleForTrial", new f_2.a_2("isEligibleForTrial", "INTEGER", false, 0, null, 1));
        _columnsUser.put("resourceId", new f_2.a_2("resourceId", "TEXT", true, 0, null, 1));
        _columnsUser.put("cacheDate", new f_2.a_2("cacheDate", "INTEGER", true, 0, null, 1));
        final HashSet<f_2.c_2> _foreignKeysUser = new HashSet<f_2.c_2>(0);
        final HashSet<f_2.e_2> _indicesUser = new HashSet<f_2.e_2>(0);
        final f_2 _infoUser = new f_2("User", _columnsUser, _foreignKeysUser, _indicesUser);
        final f_2 _existingUser = f_2.a(_db, "User");
        if (!_infoUser.equals(_existingUser)) {
          return new v6.t_2.c_2(false, "User(com.jallevio.sdk.store.models.room.User).\n"
                  + " Expected:\n" + _infoUser + "\n"
                  + " Found:\n" + _existingUser);
        }
        final HashMap<String, f_2.a_2> _columnsVariant = new HashMap<String, f_2.a_2>(23);
        _columnsVariant.put("id", new f_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsVariant.put("created", new f_2.a_2("created", "INTEGER", true, 0, null, 1));
        _columnsVariant.put("updated", new f_2.a_2("updated", "INTEGER", true, 0, null, 1));
        _columnsVariant.put("hash", new f_2.a_2("hash", "TEXT", true, 0, null, 1));
        _columnsVariant.put("catalogCode", new f_2.a_2("catalogCode", "TEXT", true, 0, null, 1));
        _columnsVariant.put("lyrics", new f_2.a_2("lyrics", "TEXT", true, 0, null, 1));
        _columnsVariant.put("lyricsVersion", new f_2.a_2("lyricsVersion", "TEXT", true, 0, null, 1));
        _columnsVariant.put("duration", new f_2.a_2("duration", "INTEGER", true, 0, null, 1));
        _columnsVariant.put("preview", new f_2.a_2("preview", "TEXT", true, 0, null, 1));
        _columnsVariant.put("hasVocals", new f_2.a_2("hasVocals", "INTEGER", true, 0, null, 1));
        _columnsVariant.put("isDuet", new f_2.a_2("isDuet", "INTEGER", true, 0, null, 1));
        _columnsVariant.put("isExplicit", new f_2.a_2("isExplicit", "INTEGER", true, 0, null, 1));
        _columnsVariant.put("isOriginal", new f_2.a_2("isOriginal", "INTEGER", true, 0, null, 1));
        _columnsVariant.put("isPremium", new f_2.a_2("isPremium", "INTEGER", true, 0, null, 1));
        _columnsVariant.put("rating", new f_2.a_2("rating", "REAL", true, 0, null, 1));
        _columnsVariant.put("availableMarkets", new f_2.a_2("availableMarkets", "TEXT", true, 0, null, 1));
        _columnsVariant.put("popularity", new f_2.a_2("popularity", "REAL", true, 0, null, 1));
        _columnsVariant.put("start", new f_2.a_2("start", "INTEGER", true, 0, null, 1));
        _columnsVariant.put("end", new f_2.a_2("end", "INTEGER", true, 0, null, 1));
        _columnsVariant.put("resourceId", new f_2.a_2("resourceId", "TEXT", true, 0, null, 1));
        _columnsVariant.put("songId", new f_2.a_2("songId", "INTEGER", false, 0, null, 1));
        _columnsVariant.put("catalogId", new f_2.a_2("catalogId", "INTEGER", false, 0, null, 1));
        _columnsVariant.put("cacheDate", new f_2.a_2("cacheDate", "INTEGER", true, 0, null, 1));
        final HashSet<f_2.c_2> _foreignKeysVariant = new HashSet<f_2.c_2>(2);
        _foreignKeysVariant.add(new f_2.c_2("Song", "CASCADE", "CASCADE", Arrays.asList("songId"), Arrays.asList("id")));
        _foreignKeysVariant.add(new f_2.c_2("Catalog", "CASCADE", "CASCADE", Arrays.asList("catalogId"), Arrays.asList("id")));
        final HashSet<f_2.e_2> _indicesVariant = new HashSet<f_2.e_2>(2);
        _indicesVariant.add(new f_2.e_2("index_Variant_songId", false, Arrays.asList("songId"), Arrays.asList("ASC")));
        _indicesVariant.add(new f_2.e_2("index_Variant_catalogId", false, Arrays.asList("catalogId"), Arrays.asList("ASC")));
        final f_2 _infoVariant = new f_2("Variant", _columnsVariant, _foreignKeysVariant, _indicesVariant);
        final f_2 _existingVariant = f_2.a(_db, "Variant");
        if (!_infoVariant.equals(_existingVariant)) {
          return new v6.t_2.c_2(false, "Variant(com.jallevio.sdk.store.models.room.Variant).\n"
                  + " Expected:\n" + _infoVariant + "\n"
                  + " Found:\n" + _existingVariant);
        }
        final HashMap<String, f_2.a_2> _columnsVenue = new HashMap<String, f_2.a_2>(17);
        _columnsVenue.put("id", new f_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsVenue.put("created", new f_2.a_2("created", "INTEGER", true, 0, null, 1));
        _columnsVenue.put("updated", new f_2.a_2("updated", "INTEGER", true, 0, null, 1));
        _columnsVenue.put("name", new f_2.a_2("name", "TEXT", true, 0, null, 1));
        _columnsVenue.put("description", new f_2.a_2("description", "TEXT", false, 0, null, 1));
        _columnsVenue.put("streetAddress", new f_2.a_2("streetAddress", "TEXT", false, 0, null, 1));
        _columnsVenue.put("city", new f_2.a_2("city", "TEXT", false, 0, null, 1));
        _columnsVenue.put("postalCode", new f_2.a_2("postalCode", "TEXT", false, 0, null, 1));
        _columnsVenue.put("country", new f_2.a_2("country", "TEXT", false, 0, null, 1));
        _columnsVenue.put("isPrivate", new f_2.a_2("isPrivate", "INTEGER", true, 0, null, 1));
        _columnsVenue.put("canonicalURL", new f_2.a_2("canonicalURL", "TEXT", false, 0, null, 1));
        _columnsVenue.put("resourceId", new f_2.a_2("resourceId", "TEXT", true, 0, null, 1));
        _columnsVenue.put("privateCode", new f_2.a_2("privateCode", "TEXT", false, 0, null, 1));
        _columnsVenue.put("connectedVenueId", new f_2.a_2("connectedVenueId", "INTEGER", false, 0, null, 1));
        _columnsVenue.put("cacheDate", new f_2.a_2("cacheDate", "INTEGER", true, 0, null, 1));
        _columnsVenue.put("latitude", new f_2.a_2("latitude", "REAL", true, 0, null, 1));
        _columnsVenue.put("longitude", new f_2.a_2("longitude", "REAL", true, 0, null, 1));
        final HashSet<f_2.c_2> _foreignKeysVenue = new HashSet<f_2.c_2>(0);
        final HashSet<f_2.e_2> _indicesVenue = new HashSet<f_2.e_2>(0);
        final f_2 _infoVenue = new f_2("Venue", _columnsVenue, _foreignKeysVenue, _indicesVenue);
        final f_2 _existingVenue = f_2.a(_db, "Venue");
        if (!_infoVenue.equals(_existingVenue)) {
          return new v6.t_2.c_2(false, "Venue(com.jallevio.sdk.store.models.room.Venue).\n"
                  + " Expected:\n" + _infoVenue + "\n"
                  + " Found:\n" + _existingVenue);
        }
        final HashMap<String, f_2.a_2> _columnsVenueQueue = new HashMap<String, f_2.a_2>(11);
        _columnsVenueQueue.put("id", new f_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsVenueQueue.put("name", new f_2.a_2("name", "TEXT", true, 0, null, 1));
        _columnsVenueQueue.put("description", new f_2.a_2("description", "TEXT", false, 0, null, 1));
        _columnsVenueQueue.put("size", new f_2.a_2("size", "INTEGER", true, 0, null, 1));
        _columnsVenueQueue.put("duration", new f_2.a_2("duration", "INTEGER", true, 0, null, 1));
        _columnsVenueQueue.put("isAcceptingRequests", new f_2.a_2("isAcceptingRequests", "INTEGER", true, 0, null, 1));
        _columnsVenueQueue.put("resourceId", new f_2.a_2("resourceId", "TEXT", true, 0, null, 1));
        _columnsVenueQueue.put("venueId", new f_2.a_2("venueId", "INTEGER", true, 0, null, 1));
        _columnsVenueQueue.put("cacheDate", new f_2.a_2("cacheDate", "INTEGER", true, 0, null, 1));
        _columnsVenueQueue.put("latitude", new f_2.a_2("latitude", "REAL", true, 0, null, 1));
        _columnsVenueQueue.put("longitude", new f_2.a_2("longitude", "REAL", true, 0, null, 1));
        final HashSet<f_2.c_2> _foreignKeysVenueQueue = new HashSet<f_2.c_2>(1);
        _foreignKeysVenueQueue.add(new f_2.c_2("Venue", "CASCADE", "CASCADE", Arrays.asList("venueId"), Arrays.asList("id")));
        final HashSet<f_2.e_2> _indicesVenueQueue = new HashSet<f_2.e_2>(1);
        _indicesVenueQueue.add(new f_2.e_2("index_VenueQueue_venueId", false, Arrays.asList("venueId"), Arrays.asList("ASC")));
        final f_2 _infoVenueQueue = new f_2("VenueQueue", _columnsVenueQueue, _foreignKeysVenueQueue, _indicesVenueQueue);
        final f_2 _existingVenueQueue = f_2.a(_db, "VenueQueue");
        if (!_infoVenueQueue.equals(_existingVenueQueue)) {
          return new v6.t_2.c_2(false, "VenueQueue(com.jallevio.sdk.store.models.room.VenueQueue).\n"
                  + " Expected:\n" + _infoVenueQueue + "\n"
                  + " Found:\n" + _existingVenueQueue);
        }
        final HashMap<String, f_2.a_2> _columnsVenueQueueRequest = new HashMap<String, f_2.a_2>(12);
        _columnsVenueQueueRequest.put("id", new f_2.a_2("id", "TEXT", true, 1, null, 1));
        _columnsVenueQueueRequest.put("state", new f_2.a_2("state", "TEXT", true, 0, null, 1));
        _columnsVenueQueueRequest.put("pitch", new f_2.a_2("pitch", "INTEGER", true, 0, null, 1));
        _columnsVenueQueueRequest.put("tempo", new f_2.a_2("tempo", "INTEGER", true, 0, null, 1));
        _columnsVenueQueueRequest.put("singerPseudonym", new f_2.a_2("singerPseudonym", "TEXT", true, 0, null, 1));
        _columnsVenueQueueRequest.put("minutesUntilStart", new f_2.a_2("minutesUntilStart", "INTEGER", false, 0, null, 1));
        _columnsVenueQueueRequest.put("singersAhead", new f_2.a_2("singersAhead", "INTEGER", false, 0, null, 1));
        _columnsVenueQueueRequest.put("resourceId", new f_2.a_2("resourceId", "TEXT", true, 0, null, 1));
        _columnsVenueQueueRequest.put("userId", new f_2.a_2("userId", "INTEGER", false, 0, null, 1));
        _columnsVenueQueueRequest.put("requestedSongId", new f_2.a_2("requestedSongId", "INTEGER", false, 0, null, 1));
        _columnsVenueQueueRequest.put("venueQueueId", new f_2.a_2("venueQueueId", "INTEGER", false, 0, null, 1));
        _columnsVenueQueueRequest.put("cacheDate", new f_2.a_2("cacheDate", "INTEGER", true, 0, null, 1));
        final HashSet<f_2.c_2> _foreignKeysVenueQueueRequest = new HashSet<f_2.c_2>(3);
        _foreignKeysVenueQueueRequest.add(new f_2.c_2("User", "CASCADE", "CASCADE", Arrays.asList("userId"), Arrays.asList("id")));
        _foreignKeysVenueQueueRequest.add(new f_2.c_2("RequestedSong", "CASCADE", "CASCADE", Arrays.asList("requestedSongId"), Arrays.asList("id")));
        _foreignKeysVenueQueueRequest.add(new f_2.c_2("VenueQueue", "CASCADE", "CASCADE", Arrays.asList("venueQueueId"), Arrays.asList("id")));
        final HashSet<f_2.e_2> _indicesVenueQueueRequest = new HashSet<f_2.e_2>(3);
        _indicesVenueQueueRequest.add(new f_2.e_2("index_VenueQueueRequest_userId", false, Arrays.asList("userId"), Arrays.asList("ASC")));
        _indicesVenueQueueRequest.add(new f_2.e_2("index_VenueQueueRequest_requestedSongId", false, Arrays.asList("requestedSongId"), Arrays.asList("ASC")));
        _indicesVenueQueueRequest.add(new f_2.e_2("index_VenueQueueRequest_venueQueueId", false, Arrays.asList("venueQueueId"), Arrays.asList("ASC")));
        final f_2 _infoVenueQueueRequest = new f_2("VenueQueueRequest", _columnsVenueQueueRequest, _foreignKeysVenueQueueRequest, _indicesVenueQueueRequest);
        final f_2 _existingVenueQueueRequest = f_2.a(_db, "VenueQueueRequest");
        if (!_infoVenueQueueRequest.equals(_existingVenueQueueRequest)) {
          return new v6.t_2.c_2(false, "VenueQueueRequest(com.jallevio.sdk.store.models.room.VenueQueueRequest).\n"
                  + " Expected:\n" + _infoVenueQueueRequest + "\n"
                  + " Found:\n" + _existingVenueQueueRequest);
        }
        final HashMap<String, f_2.a_2> _columnsArtistRequestedSongJoin = new HashMap<String, f_2.a_2>(3);
        _columnsArtistRequestedSongJoin.put("artistId", new f_2.a_2("artistId", "INTEGER", true, 0, null, 1));
        _columnsArtistRequestedSongJoin.put("requestedSongId", new f_2.a_2("requestedSongId", "INTEGER", true, 0, null, 1));
        _columnsArtistRequestedSongJoin.put("id", new f_2.a_2("id", "INTEGER", true, 1, null, 1));
        final HashSet<f_2.c_2> _foreignKeysArtistRequestedSongJoin = new HashSet<f_2.c_2>(2);
        _foreignKeysArtistRequestedSongJoin.add(new f_2.c_2("Artist", "CASCADE", "CASCADE", Arrays.asList("artistId"), Arrays.asList("id")));
        _foreignKeysArtistRequestedSongJoin.add(new f_2.c_2("RequestedSong", "CASCADE", "CASCADE", Arrays.asList("requestedSongId"), Arrays.asList("id")));
        final HashSet<f_2.e_2> _indicesArtistRequestedSongJoin = new HashSet<f_2.e_2>(2);
        _indicesArtistRequestedSongJoin.add(new f_2.e_2("index_ArtistRequestedSongJoin_artistId", false, Arrays.asList("artistId"), Arrays.asList("ASC")));
        _indicesArtistRequestedSongJoin.add(new f_2.e_2("index_ArtistRequestedSongJoin_requestedSongId", false, Arrays.asList("requestedSongId"), Arrays.asList("ASC")));
        final f_2 _infoArtistRequestedSongJoin = new f_2("ArtistRequestedSongJoin", _columnsArtistRequestedSongJoin, _foreignKeysArtistRequestedSongJoin, _indicesArtistRequestedSongJoin);
        final f_2 _existingArtistRequestedSongJoin = f_2.a(_db, "ArtistRequestedSongJoin");
        if (!_infoArtistRequestedSongJoin.equals(_existingArtistRequestedSongJoin)) {
          return new v6.t_2.c_2(false, "ArtistRequestedSongJoin(com.jallevio.sdk.store.models.room.ArtistRequestedSongJoin).\n"
                  + " Expected:\n" + _infoArtistRequestedSongJoin + "\n"
                  + " Found:\n" + _existingArtistRequestedSongJoin);
        }
        final HashMap<String, f_2.a_2> _columnsArtistSongJoin = new HashMap<String, f_2.a_2>(3);
        _columnsArtistSongJoin.put("artistId", new f_2.a_2("artistId", "INTEGER", true, 0, null, 1));
        _columnsArtistSongJoin.put("songId", new f_2.a_2("songId", "INTEGER", true, 0, null, 1));
        _columnsArtistSongJoin.put("id", new f_2.a_2("id", "INTEGER", true, 1, null, 1));
        final HashSet<f_2.c_2> _foreignKeysArtistSongJoin = new HashSet<f_2.c_2>(2);
        _foreignKeysArtistSongJoin.add(new f_2.c_2("Artist", "CASCADE", "CASCADE", Arrays.asList("artistId"), Arrays.asList("id")));
        _foreignKeysArtistSongJoin.add(new f_2.c_2("Song", "CASCADE", "CASCADE", Arrays.asList("songId"), Arrays.asList("id")));
        final HashSet<f_2.e_2> _indicesArtistSongJoin = new HashSet<f_2.e_2>(2);
        _indicesArtistSongJoin.add(new f_2.e_2("index_ArtistSongJoin_artistId", false, Arrays.asList("artistId"), Arrays.asList("ASC")));
        _indicesArtistSongJoin.add(new f_2.e_2("index_ArtistSongJoin_songId", false, Arrays.asList("songId"), Arrays.asList("ASC")));
        final f_2 _infoArtistSongJoin = new f_2("ArtistSongJoin", _columnsArtistSongJoin, _foreignKeysArtistSongJoin, _indicesArtistSongJoin);
        final f_2 _existingArtistSongJoin = f_2.a(_db, "ArtistSongJoin");
        if (!_infoArtistSongJoin.equals(_existingArtistSongJoin)) {
          return new v6.t_2.c_2(false, "ArtistSongJoin(com.jallevio.sdk.store.models.room.ArtistSongJoin).\n"
                  + " Expected:\n" + _infoArtistSongJoin + "\n"
                  + " Found:\n" + _existingArtistSongJoin);
        }
        final HashMap<String, f_2.a_2> _columnsCopyrightSongJoin = new HashMap<String, f_2.a_2>(3);
        _columnsCopyrightSongJoin.put("copyrightId", new f_2.a_2("copyrightId", "INTEGER", true, 0, null, 1));
        _columnsCopyrightSongJoin.put("songId", new f_2.a_2("songId", "INTEGER", true, 0, null, 1));
        _columnsCopyrightSongJoin.put("id", new f_2.a_2("id", "INTEGER", true, 1, null, 1));
        final HashSet<f_2.c_2> _foreignKeysCopyrightSongJoin = new HashSet<f_2.c_2>(2);
        _foreignKeysCopyrightSongJoin.add(new f_2.c_2("Copyright", "CASCADE", "CASCADE", Arrays.asList("copyrightId"), Arrays.asList("id")));
        _foreignKeysCopyrightSongJoin.add(new f_2.c_2("Song", "CASCADE", "CASCADE", Arrays.asList("songId"), Arrays.asList("id")));
        final HashSet<f_2.e_2> _indicesCopyrightSongJoin = new HashSet<f_2.e_2>(2);
        _indicesCopyrightSongJoin.add(new f_2.e_2("index_CopyrightSongJoin_copyrightId", false, Arrays.asList("copyrightId"), Arrays.asList("ASC")));
        _indicesCopyrightSongJoin.add(new f_2.e_2("index_CopyrightSongJoin_songId", false, Arrays.asList("songId"), Arrays.asList("ASC")));
        final f_2 _infoCopyrightSongJoin = new f_2("CopyrightSongJoin", _columnsCopyrightSongJoin, _foreignKeysCopyrightSongJoin, _indicesCopyrightSongJoin);
        final f_2 _existingCopyrightSongJoin = f_2.a(_db, "CopyrightSongJoin");
        if (!_infoCopyrightSongJoin.equals(_existingCopyrightSongJoin)) {
          return new v6.t_2.c_2(false, "CopyrightSongJoin(com.jallevio.sdk.store.models.room.CopyrightSongJoin).\n"
                  + " Expected:\n" + _infoCopyrightSongJoin + "\n"
                  + " Found:\n" + _existingCopyrightSongJoin);
        }
        final HashMap<String, f_2.a_2> _columnsGenreRequestedSongJoin = new HashMap<String, f_2.a_2>(3);
        _columnsGenreRequestedSongJoin.put("genreId", new f_2.a_2("genreId", "INTEGER", true, 0, null, 1));
        _columnsGenreRequestedSongJoin.put("requestedSongId", new f_2.a_2("requestedSongId", "INTEGER", true, 0, null, 1));
        _columnsGenreRequestedSongJoin.put("id", new f_2.a_2("id", "INTEGER", true, 1, null, 1));
        final HashSet<f_2.c_2> _foreignKeysGenreRequestedSongJoin = new HashSet<f_2.c_2>(2);
        _foreignKeysGenreRequestedSongJoin.add(new f_2.c_2("Genre", "CASCADE", "CASCADE", Arrays.asList("genreId"), Arrays.asList("id")));
        _foreignKeysGenreRequestedSongJoin.add(new f_2.c_2("RequestedSong", "CASCADE", "CASCADE", Arrays.asList("requestedSongId"), Arrays.asList("id")));
        final HashSet<f_2.e_2> _indicesGenreRequestedSongJoin = new HashSet<f_2.e_2>(2);
        _indicesGenreRequestedSongJoin.add(new f_2.e_2("index_GenreRequestedSongJoin_genreId", false, Arrays.asList("genreId"), Arrays.asList("ASC")));
        _indicesGenreRequestedSongJoin.add(new f_2.e_2("index_GenreRequestedSongJoin_requestedSongId", false, Arrays.asList("requestedSongId"), Arrays.asList("ASC")));
        final f_2 _infoGenreRequestedSongJoin = new f_2("GenreRequestedSongJoin", _columnsGenreRequestedSongJoin, _foreignKeysGenreRequestedSongJoin, _indicesGenreRequestedSongJoin);
        final f_2 _existingGenreRequestedSongJoin = f_2.a(_db, "GenreRequestedSongJoin");
        if (!_infoGenreRequestedSongJoin.equals(_existingGenreRequestedSongJoin)) {
          return new v6.t_2.c_2(false, "GenreRequestedSongJoin(com.jallevio.sdk.store.models.room.GenreRequestedSongJoin).\n"
                  + " Expected:\n" + _infoGenreRequestedSongJoin + "\n"
                  + " Found:\n" + _existingGenreRequestedSongJoin);
        }
        final HashMap<String, f_2.a_2> _columnsGenreSongJoin = new HashMap<String, f_2.a_2>(3);
        _columnsGenreSongJoin.put("genreId", new f_2.a_2("genreId", "INTEGER", true, 0, null, 1));
        _columnsGenreSongJoin.put("songId", new f_2.a_2("songId", "INTEGER", true, 0, null, 1));
        _columnsGenreSongJoin.put("id", new f_2.a_2("id", "INTEGER", true, 1, null, 1));
        final HashSet<f_2.c_2> _foreignKeysGenreSongJoin = new HashSet<f_2.c_2>(2);
        _foreignKeysGenreSongJoin.add(new f_2.c_2("Genre", "CASCADE", "CASCADE", Arrays.asList("genreId"), Arrays.asList("id")));
        _foreignKeysGenreSongJoin.add(new f_2.c_2("Song", "CASCADE", "CASCADE", Arrays.asList("songId"), Arrays.asList("id")));
        final HashSet<f_2.e_2> _indicesGenreSongJoin = new HashSet<f_2.e_2>(2);
        _indicesGenreSongJoin.add(new f_2.e_2("index_GenreSongJoin_genreId", false, Arrays.asList("genreId"), Arrays.asList("ASC")));
        _indicesGenreSongJoin.add(new f_2.e_2("index_GenreSongJoin_songId", false, Arrays.asList("songId"), Arrays.asList("ASC")));
        final f_2 _infoGenreSongJoin = new f_2("GenreSongJoin", _columnsGenreSongJoin, _foreignKeysGenreSongJoin, _indicesGenreSongJoin);
        final f_2 _existingGenreSongJoin = f_2.a(_db, "GenreSongJoin");
        if (!_infoGenreSongJoin.equals(_existingGenreSongJoin)) {
          return new v6.t_2.c_2(false, "GenreSongJoin(com.jallevio.sdk.store.models.room.GenreSongJoin).\n"
                  + " Expected:\n" + _infoGenreSongJoin + "\n"
                  + " Found:\n" + _existingGenreSongJoin);
        }
        final HashMap<String, f_2.a_2> _columnsResponseIndex = new HashMap<String, f_2.a_2>(9);
        _columnsResponseIndex.put("id", new f_2.a_2("id", "TEXT", true, 1, null, 1));
        _columnsResponseIndex.put("position", new f_2.a_2("position", "INTEGER", true, 0, null, 1));
        _columnsResponseIndex.put("type", new f_2.a_2("type", "TEXT", true, 0, null, 1));
        _columnsResponseIndex.put("date", new f_2.a_2("date", "INTEGER", true, 0, null, 1));
        _columnsResponseIndex.put("pageSize", new f_2.a_2("pageSize", "INTEGER", true, 0, null, 1));
        _columnsResponseIndex.put("page", new f_2.a_2("page", "INTEGER", true, 0, null, 1));
        _columnsResponseIndex.put("hasNextPage", new f_2.a_2("hasNextPage", "INTEGER", true, 0, null, 1));
        _columnsResponseIndex.put("listId", new f_2.a_2("listId", "TEXT", true, 0, null, 1));
        _columnsResponseIndex.put("cacheDate", new f_2.a_2("cacheDate", "INTEGER", true, 0, null, 1));
        final HashSet<f_2.c_2> _foreignKeysResponseIndex = new HashSet<f_2.c_2>(0);
        final HashSet<f_2.e_2> _indicesResponseIndex = new HashSet<f_2.e_2>(0);
        final f_2 _infoResponseIndex = new f_2("ResponseIndex", _columnsResponseIndex, _foreignKeysResponseIndex, _indicesResponseIndex);
        final f_2 _existingResponseIndex = f_2.a(_db, "ResponseIndex");
        if (!_infoResponseIndex.equals(_existingResponseIndex)) {
          return new v6.t_2.c_2(false, "ResponseIndex(com.jallevio.sdk.store.models.room.ResponseIndex).\n"
                  + " Expected:\n" + _infoResponseIndex + "\n"
                  + " Found:\n" + _existingResponseIndex);
        }
        final HashMap<String, f_2.a_2> _columnsArtistResponseIndexJoin = new HashMap<String, f_2.a_2>(3);
        _columnsArtistResponseIndexJoin.put("artistId", new f_2.a_2("artistId", "INTEGER", true, 0, null, 1));
        _columnsArtistResponseIndexJoin.put("indexId", new f_2.a_2("indexId", "TEXT", true, 0, null, 1));
        _columnsArtistResponseIndexJoin.put("id", new f_2.a_2("id", "INTEGER", true, 1, null, 1));
        final HashSet<f_2.c_2> _foreignKeysArtistResponseIndexJoin = new HashSet<f_2.c_2>(2);
        _foreignKeysArtistResponseIndexJoin.add(new f_2.c_2("Artist", "CASCADE", "CASCADE", Arrays.asList("artistId"), Arrays.asList("id")));
        _foreignKeysArtistResponseIndexJoin.add(new f_2.c_2("ResponseIndex", "CASCADE", "CASCADE", Arrays.asList("indexId"), Arrays.asList("id")));
        final HashSet<f_2.e_2> _indicesArtistResponseIndexJoin = new HashSet<f_2.e_2>(2);
        _indicesArtistResponseIndexJoin.add(new f_2.e_2("index_ArtistResponseIndexJoin_artistId", false, Arrays.asList("artistId"), Arrays.asList("ASC")));
        _indicesArtistResponseIndexJoin.add(new f_2.e_2("index_ArtistResponseIndexJoin_indexId", false, Arrays.asList("indexId"), Arrays.asList("ASC")));
        final f_2 _infoArtistResponseIndexJoin = new f_2("ArtistResponseIndexJoin", _columnsArtistResponseIndexJoin, _foreignKeysArtistResponseIndexJoin, _indicesArtistResponseIndexJoin);
        final f_2 _existingArtistResponseIndexJoin = f_2.a(_db, "ArtistResponseIndexJoin");
        if (!_infoArtistResponseIndexJoin.equals(_existingArtistResponseIndexJoin)) {
          return new v6.t_2.c_2(false, "ArtistResponseIndexJoin(com.jallevio.sdk.store.models.room.ArtistResponseIndexJoin).\n"
                  + " Expected:\n" + _infoArtistResponseIndexJoin + "\n"
                  + " Found:\n" + _existingArtistResponseIndexJoin);
        }
        final HashMap<String, f_2.a_2> _columnsGenreResponseIndexJoin = new HashMap<String, f_2.a_2>(3);
        _columnsGenreResponseIndexJoin.put("genreId", new f_2.a_2("genreId", "INTEGER", true, 0, null, 1));
        _columnsGenreResponseIndexJoin.put("indexId", new f_2.a_2("indexId", "TEXT", true, 0, null, 1));
        _columnsGenreResponseIndexJoin.put("id", new f_2.a_2("id", "INTEGER", true, 1, null, 1));
        final HashSet<f_2.c_2> _foreignKeysGenreResponseIndexJoin = new HashSet<f_2.c_2>(2);
        _foreignKeysGenreResponseIndexJoin.add(new f_2.c_2("Genre", "CASCADE", "CASCADE", Arrays.asList("genreId"), Arrays.asList("id")));
        _foreignKeysGenreResponseIndexJoin.add(new f_2.c_2("ResponseIndex", "CASCADE", "CASCADE", Arrays.asList("indexId"), Arrays.asList("id")));
        final HashSet<f_2.e_2> _indicesGenreResponseIndexJoin = new HashSet<f_2.e_2>(2);
        _indicesGenreResponseIndexJoin.add(new f_2.e_2("index_GenreResponseIndexJoin_genreId", false, Arrays.asList("genreId"), Arrays.asList("ASC")));
        _indicesGenreResponseIndexJoin.add(new f_2.e_2("index_GenreResponseIndexJoin_indexId", false, Arrays.asList("indexId"), Arrays.asList("ASC")));
        final f_2 _infoGenreResponseIndexJoin = new f_2("GenreResponseIndexJoin", _columnsGenreResponseIndexJoin, _foreignKeysGenreResponseIndexJoin, _indicesGenreResponseIndexJoin);
        final f_2 _existingGenreResponseIndexJoin = f_2.a(_db, "GenreResponseIndexJoin");
        if (!_infoGenreResponseIndexJoin.equals(_existingGenreResponseIndexJoin)) {
          return new v6.t_2.c_2(false, "GenreResponseIndexJoin(com.jallevio.sdk.store.models.room.GenreResponseIndexJoin).\n"
                  + " Expected:\n" + _infoGenreResponseIndexJoin + "\n"
                  + " Found:\n" + _existingGenreResponseIndexJoin);
        }
        final HashMap<String, f_2.a_2> _columnsLanguageResponseIndexJoin = new HashMap<String, f_2.a_2>(3);
        _columnsLanguageResponseIndexJoin.put("languageId", new f_2.a_2("languageId", "TEXT", true, 0, null, 1));
        _columnsLanguageResponseIndexJoin.put("indexId", new f_2.a_2("indexId", "TEXT", true, 0, null, 1));
        _columnsLanguageResponseIndexJoin.put("id", new f_2.a_2("id", "INTEGER", true, 1, null, 1));
        final HashSet<f_2.c_2> _foreignKeysLanguageResponseIndexJoin = new HashSet<f_2.c_2>(2);
        _foreignKeysLanguageResponseIndexJoin.add(new f_2.c_2("Language", "CASCADE", "CASCADE", Arrays.asList("languageId"), Arrays.asList("code")));
        _foreignKeysLanguageResponseIndexJoin.add(new f_2.c_2("ResponseIndex", "CASCADE", "CASCADE", Arrays.asList("indexId"), Arrays.asList("id")));
        final HashSet<f_2.e_2> _indicesLanguageResponseIndexJoin = new HashSet<f_2.e_2>(2);
        _indicesLanguageResponseIndexJoin.add(new f_2.e_2("index_LanguageResponseIndexJoin_languageId", false, Arrays.asList("languageId"), Arrays.asList("ASC")));
        _indicesLanguageResponseIndexJoin.add(new f_2.e_2("index_LanguageResponseIndexJoin_indexId", false, Arrays.asList("indexId"), Arrays.asList("ASC")));
        final f_2 _infoLanguageResponseIndexJoin = new f_2("LanguageResponseIndexJoin", _columnsLanguageResponseIndexJoin, _foreignKeysLanguageResponseIndexJoin, _indicesLanguageResponseIndexJoin);
        final f_2 _existingLanguageResponseIndexJoin = f_2.a(_db, "LanguageResponseIndexJoin");
        if (!_infoLanguageResponseIndexJoin.equals(_existingLanguageResponseIndexJoin)) {
          return new v6.t_2.c_2(false, "LanguageResponseIndexJoin(com.jallevio.sdk.store.models.room.LanguageResponseIndexJoin).\n"
                  + " Expected:\n" + _infoLanguageResponseIndexJoin + "\n"
                  + " Found:\n" + _existingLanguageResponseIndexJoin);
        }
        final HashMap<String, f_2.a_2> _columnsPlaylistResponseIndexJoin = new HashMap<String, f_2.a_2>(3);
        _columnsPlaylistResponseIndexJoin.put("playlistId", new f_2.a_2("playlistId", "INTEGER", true, 0, null, 1));
        _columnsPlaylistResponseIndexJoin.put("indexId", new f_2.a_2("indexId", "TEXT", true, 0, null, 1));
        _columnsPlaylistResponseIndexJoin.put("id", new f_2.a_2("id", "INTEGER", true, 1, null, 1));
        final HashSet<f_2.c_2> _foreignKeysPlaylistResponseIndexJoin = new HashSet<f_2.c_2>(2);
        _foreignKeysPlaylistResponseIndexJoin.add(new f_2.c_2("Playlist", "CASCADE", "CASCADE", Arrays.asList("playlistId"), Arrays.asList("id")));
        _foreignKeysPlaylistResponseIndexJoin.add(new f_2.c_2("ResponseIndex", "CASCADE", "CASCADE", Arrays.asList("indexId"), Arrays.asList("id")));
        final HashSet<f_2.e_2> _indicesPlaylistResponseIndexJoin = new HashSet<f_2.e_2>(2);
        _indicesPlaylistResponseIndexJoin.add(new f_2.e_2("index_PlaylistResponseIndexJoin_playlistId", false, Arrays.asList("playlistId"), Arrays.asList("ASC")));
        _indicesPlaylistResponseIndexJoin.add(new f_2.e_2("index_PlaylistResponseIndexJoin_indexId", false, Arrays.asList("indexId"), Arrays.asList("ASC")));
        final f_2 _infoPlaylistResponseIndexJoin = new f_2("PlaylistResponseIndexJoin", _columnsPlaylistResponseIndexJoin, _foreignKeysPlaylistResponseIndexJoin, _indicesPlaylistResponseIndexJoin);
        final f_2 _existingPlaylistResponseIndexJoin = f_2.a(_db, "PlaylistResponseIndexJoin");
        if (!_infoPlaylistResponseIndexJoin.equals(_existingPlaylistResponseIndexJoin)) {
          return new v6.t_2.c_2(false, "PlaylistResponseIndexJoin(com.jallevio.sdk.store.models.room.PlaylistResponseIndexJoin).\n"
                  + " Expected:\n" + _infoPlaylistResponseIndexJoin + "\n"
                  + " Found:\n" + _existingPlaylistResponseIndexJoin);
        }
        final HashMap<String, f_2.a_2> _columnsPlaylistEntryResponseIndexJoin = new HashMap<String, f_2.a_2>(3);
        _columnsPlaylistEntryResponseIndexJoin.put("playlistEntryId", new f_2.a_2("playlistEntryId", "INTEGER", true, 0, null, 1));
        _columnsPlaylistEntryResponseIndexJoin.put("indexId", new f_2.a_2("indexId", "TEXT", true, 0, null, 1));
        _columnsPlaylistEntryResponseIndexJoin.put("id", new f_2.a_2("id", "INTEGER", true, 1, null, 1));
        final HashSet<f_2.c_2> _foreignKeysPlaylistEntryResponseIndexJoin = new HashSet<f_2.c_2>(2);
        _foreignKeysPlaylistEntryResponseIndexJoin.add(new f_2.c_2("PlaylistEntry", "CASCADE", "CASCADE", Arrays.asList("playlistEntryId"), Arrays.asList("id")));
        _foreignKeysPlaylistEntryResponseIndexJoin.add(new f_2.c_2("ResponseIndex", "CASCADE", "CASCADE", Arrays.asList("indexId"), Arrays.asList("id")));
        final HashSet<f_2.e_2> _indicesPlaylistEntryResponseIndexJoin = new HashSet<f_2.e_2>(2);
        _indicesPlaylistEntryResponseIndexJoin.add(new f_2.e_2("index_PlaylistEntryResponseIndexJoin_playlistEntryId", false, Arrays.asList("playlistEntryId"), Arrays.asList("ASC")));
        _indicesPlaylistEntryResponseIndexJoin.add(new f_2.e_2("index_PlaylistEntryResponseIndexJoin_indexId", false, Arrays.asList("indexId"), Arrays.asList("ASC")));
        final f_2 _infoPlaylistEntryResponseIndexJoin = new f_2("PlaylistEntryResponseIndexJoin", _columnsPlaylistEntryResponseIndexJoin, _foreignKeysPlaylistEntryResponseIndexJoin, _indicesPlaylistEntryResponseIndexJoin);
        final f_2 _existingPlaylistEntryResponseIndexJoin = f_2.a(_db, "PlaylistEntryResponseIndexJoin");
        if (!_infoPlaylistEntryResponseIndexJoin.equals(_existingPlaylistEntryResponseIndexJoin)) {
          return new v6.t_2.c_2(false, "PlaylistEntryResponseIndexJoin(com.jallevio.sdk.store.models.room.PlaylistEntryResponseIndexJoin).\n"
                  + " Expected:\n" + _infoPlaylistEntryResponseIndexJoin + "\n"
                  + " Found:\n" + _existingPlaylistEntryResponseIndexJoin);
        }
        final HashMap<String, f_2.a_2> _columnsSongRelatedSongJoin = new HashMap<String, f_2.a_2>(3);
        _columnsSongRelatedSongJoin.put("relatedSongId", new f_2.a_2("relatedSongId", "INTEGER", true, 0, null, 1));
        _columnsSongRelatedSongJoin.put("songId", new f_2.a_2("songId", "INTEGER", true, 0, null, 1));
        _columnsSongRelatedSongJoin.put("id", new f_2.a_2("id", "INTEGER", true, 1, null, 1));
        final HashSet<f_2.c_2> _foreignKeysSongRelatedSongJoin = new HashSet<f_2.c_2>(2);
        _foreignKeysSongRelatedSongJoin.add(new f_2.c_2("Song", "CASCADE", "CASCADE", Arrays.asList("relatedSongId"), Arrays.asList("id")));
        _foreignKeysSongRelatedSongJoin.add(new f_2.c_2("Song", "CASCADE", "CASCADE", Arrays.asList("songId"), Arrays.asList("id")));
        final HashSet<f_2.e_2> _indicesSongRelatedSongJoin = new HashSet<f_2.e_2>(2);
        _indicesSongRelatedSongJoin.add(new f_2.e_2("index_SongRelatedSongJoin_relatedSongId", false, Arrays.asList("relatedSongId"), Arrays.asList("ASC")));
        _indicesSongRelatedSongJoin.add(new f_2.e_2("index_SongRelatedSongJoin_songId", false, Arrays.asList("songId"), Arrays.asList("ASC")));
        final f_2 _infoSongRelatedSongJoin = new f_2("SongRelatedSongJoin", _columnsSongRelatedSongJoin, _foreignKeysSongRelatedSongJoin, _indicesSongRelatedSongJoin);
        final f_2 _existingSongRelatedSongJoin = f_2.a(_db, "SongRelatedSongJoin");
        if (!_infoSongRelatedSongJoin.equals(_existingSongRelatedSongJoin)) {
          return new v6.t_2.c_2(false, "SongRelatedSongJoin(com.jallevio.sdk.store.models.room.SongRelatedSongJoin).\n"
                  + " Expected:\n" + _infoSongRelatedSongJoin + "\n"
                  + " Found:\n" + _existingSongRelatedSongJoin);
        }
        final HashMap<String, f_2.a_2> _columnsSongResponseIndexJoin = new HashMap<String, f_2.a_2>(3);
        _columnsSongResponseIndexJoin.put("songId", new f_2.a_2("songId", "INTEGER", true, 0, null, 1));
        _columnsSongResponseIndexJoin.put("indexId", new f_2.a_2("indexId", "TEXT", true, 0, null, 1));
        _columnsSongResponseIndexJoin.put("id", new f_2.a_2("id", "INTEGER", true, 1, null, 1));
        final HashSet<f_2.c_2> _foreignKeysSongResponseIndexJoin = new HashSet<f_2.c_2>(2);
        _foreignKeysSongResponseIndexJoin.add(new f_2.c_2("Song", "CASCADE", "CASCADE", Arrays.asList("songId"), Arrays.asList("id")));
        _foreignKeysSongResponseIndexJoin.add(new f_2.c_2("ResponseIndex", "CASCADE", "CASCADE", Arrays.asList("indexId"), Arrays.asList("id")));
        final HashSet<f_2.e_2> _indicesSongResponseIndexJoin = new HashSet<f_2.e_2>(2);
        _indicesSongResponseIndexJoin.add(new f_2.e_2("index_SongResponseIndexJoin_songId", false, Arrays.asList("songId"), Arrays.asList("ASC")));
        _indicesSongResponseIndexJoin.add(new f_2.e_2("index_SongResponseIndexJoin_indexId", false, Arrays.asList("indexId"), Arrays.asList("ASC")));
        final f_2 _infoSongResponseIndexJoin = new f_2("SongResponseIndexJoin", _columnsSongResponseIndexJoin, _foreignKeysSongResponseIndexJoin, _indicesSongResponseIndexJoin);
        final f_2 _existingSongResponseIndexJoin = f_2.a(_db, "SongResponseIndexJoin");
        if (!_infoSongResponseIndexJoin.equals(_existingSongResponseIndexJoin)) {
          return new v6.t_2.c_2(false, "SongResponseIndexJoin(com.jallevio.sdk.store.models.room.SongResponseIndexJoin).\n"
                  + " Expected:\n" + _infoSongResponseIndexJoin + "\n"
                  + " Found:\n" + _existingSongResponseIndexJoin);
        }
        final HashMap<String, f_2.a_2> _columnsSongHistoryEntryResponseIndexJoin = new HashMap<String, f_2.a_2>(3);
        _columnsSongHistoryEntryResponseIndexJoin.put("entryId", new f_2.a_2("entryId", "INTEGER", true, 0, null, 1));
        _columnsSongHistoryEntryResponseIndexJoin.put("indexId", new f_2.a_2("indexId", "TEXT", true, 0, null, 1));
        _columnsSongHistoryEntryResponseIndexJoin.put("id", new f_2.a_2("id", "INTEGER", true, 1, null, 1));
        final HashSet<f_2.c_2> _foreignKeysSongHistoryEntryResponseIndexJoin = new HashSet<f_2.c_2>(2);
        _foreignKeysSongHistoryEntryResponseIndexJoin.add(new f_2.c_2("SongHistoryEntry", "CASCADE", "CASCADE", Arrays.asList("entryId"), Arrays.asList("id")));
        _foreignKeysSongHistoryEntryResponseIndexJoin.add(new f_2.c_2("ResponseIndex", "CASCADE", "CASCADE", Arrays.asList("indexId"), Arrays.asList("id")));
        final HashSet<f_2.e_2> _indicesSongHistoryEntryResponseIndexJoin = new HashSet<f_2.e_2>(2);
        _indicesSongHistoryEntryResponseIndexJoin.add(new f_2.e_2("index_SongHistoryEntryResponseIndexJoin_entryId", false, Arrays.asList("entryId"), Arrays.asList("ASC")));
        _indicesSongHistoryEntryResponseIndexJoin.add(new f_2.e_2("index_SongHistoryEntryResponseIndexJoin_indexId", false, Arrays.asList("indexId"), Arrays.asList("ASC")));
        final f_2 _infoSongHistoryEntryResponseIndexJoin = new f_2("SongHistoryEntryResponseIndexJoin", _columnsSongHistoryEntryResponseIndexJoin, _foreignKeysSongHistoryEntryResponseIndexJoin, _indicesSongHistoryEntryResponseIndexJoin);
        final f_2 _existingSongHistoryEntryResponseIndexJoin = f_2.a(_db, "SongHistoryEntryResponseIndexJoin");
        if (!_infoSongHistoryEntryResponseIndexJoin.equals(_existingSongHistoryEntryResponseIndexJoin)) {
          return new v6.t_2.c_2(false, "SongHistoryEntryResponseIndexJoin(com.jallevio.sdk.store.models.room.SongHistoryEntryResponseIndexJoin).\n"
                  + " Expected:\n" + _infoSongHistoryEntryResponseIndexJoin + "\n"
                  + " Found:\n" + _existingSongHistoryEntryResponseIndexJoin);
        }
        final HashMap<String, f_2.a_2> _columnsSubscriptionItem = new HashMap<String, f_2.a_2>(7);
        _columnsSubscriptionItem.put("id", new f_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsSubscriptionItem.put("userId", new f_2.a_2("userId", "INTEGER", true, 0, null, 1));
        _columnsSubscriptionItem.put("sku", new f_2.a_2("sku", "TEXT", true, 0, null, 1));
        _columnsSubscriptionItem.put("orderId", new f_2.a_2("orderId", "TEXT", true, 0, null, 1));
        _columnsSubscriptionItem.put("revenue", new f_2.a_2("revenue", "INTEGER", true, 0, null, 1));
        _columnsSubscriptionItem.put("currency", new f_2.a_2("currency", "TEXT", true, 0, null, 1));
        _columnsSubscriptionItem.put("cacheDate", new f_2.a_2("cacheDate", "INTEGER", true, 0, null, 1));
        final HashSet<f_2.c_2> _foreignKeysSubscriptionItem = new HashSet<f_2.c_2>(0);
        final HashSet<f_2.e_2> _indicesSubscriptionItem = new HashSet<f_2.e_2>(0);
        final f_2 _infoSubscriptionItem = new f_2("SubscriptionItem", _columnsSubscriptionItem, _foreignKeysSubscriptionItem, _indicesSubscriptionItem);
        final f_2 _existingSubscriptionItem = f_2.a(_db, "SubscriptionItem");
        if (!_infoSubscriptionItem.equals(_existingSubscriptionItem)) {
          return new v6.t_2.c_2(false, "SubscriptionItem(com.jallevio.sdk.store.models.room.SubscriptionItem).\n"
                  + " Expected:\n" + _infoSubscriptionItem + "\n"
                  + " Found:\n" + _existingSubscriptionItem);
        }
        final HashMap<String, f_2.a_2> _columnsUserResponseIndexJoin = new HashMap<String, f_2.a_2>(3);
        _columnsUserResponseIndexJoin.put("userId", new f_2.a_2("userId", "INTEGER", true, 0, null, 1));
        _columnsUserResponseIndexJoin.put("indexId", new f_2.a_2("indexId", "TEXT", true, 0, null, 1));
        _columnsUserResponseIndexJoin.put("id", new f_2.a_2("id", "INTEGER", true, 1, null, 1));
        final HashSet<f_2.c_2> _foreignKeysUserResponseIndexJoin = new HashSet<f_2.c_2>(2);
        _foreignKeysUserResponseIndexJoin.add(new f_2.c_2("User", "CASCADE", "CASCADE", Arrays.asList("userId"), Arrays.asList("id")));
        _foreignKeysUserResponseIndexJoin.add(new f_2.c_2("ResponseIndex", "CASCADE", "CASCADE", Arrays.asList("indexId"), Arrays.asList("id")));
        final HashSet<f_2.e_2> _indicesUserResponseIndexJoin = new HashSet<f_2.e_2>(2);
        _indicesUserResponseIndexJoin.add(new f_2.e_2("index_UserResponseIndexJoin_userId", false, Arrays.asList("userId"), Arrays.asList("ASC")));
        _indicesUserResponseIndexJoin.add(new f_2.e_2("index_UserResponseIndexJoin_indexId", false, Arrays.asList("indexId"), Arrays.asList("ASC")));
        final f_2 _infoUserResponseIndexJoin = new f_2("UserResponseIndexJoin", _columnsUserResponseIndexJoin, _foreignKeysUserResponseIndexJoin, _indicesUserResponseIndexJoin);
        final f_2 _existingUserResponseIndexJoin = f_2.a(_db, "UserResponseIndexJoin");
        if (!_infoUserResponseIndexJoin.equals(_existingUserResponseIndexJoin)) {
          return new v6.t_2.c_2(false, "UserResponseIndexJoin(com.jallevio.sdk.store.models.room.UserResponseIndexJoin).\n"
                  + " Expected:\n" + _infoUserResponseIndexJoin + "\n"
                  + " Found:\n" + _existingUserResponseIndexJoin);
        }
        final HashMap<String, f_2.a_2> _columnsVariantResponseIndexJoin = new HashMap<String, f_2.a_2>(3);
        _columnsVariantResponseIndexJoin.put("variantId", new f_2.a_2("variantId", "INTEGER", true, 0, null, 1));
        _columnsVariantResponseIndexJoin.put("indexId", new f_2.a_2("indexId", "TEXT", true, 0, null, 1));
        _columnsVariantResponseIndexJoin.put("id", new f_2.a_2("id", "INTEGER", true, 1, null, 1));
        final HashSet<f_2.c_2> _foreignKeysVariantResponseIndexJoin = new HashSet<f_2.c_2>(2);
        _foreignKeysVariantResponseIndexJoin.add(new f_2.c_2("Variant", "CASCADE", "CASCADE", Arrays.asList("variantId"), Arrays.asList("id")));
        _foreignKeysVariantResponseIndexJoin.add(new f_2.c_2("ResponseIndex", "CASCADE", "CASCADE", Arrays.asList("indexId"), Arrays.asList("id")));
        final HashSet<f_2.e_2> _indicesVariantResponseIndexJoin = new HashSet<f_2.e_2>(2);
        _indicesVariantResponseIndexJoin.add(new f_2.e_2("index_VariantResponseIndexJoin_variantId", false, Arrays.asList("variantId"), Arrays.asList("ASC")));
        _indicesVariantResponseIndexJoin.add(new f_2.e_2("index_VariantResponseIndexJoin_indexId", false, Arrays.asList("indexId"), Arrays.asList("ASC")));
        final f_2 _infoVariantResponseIndexJoin = new f_2("VariantResponseIndexJoin", _columnsVariantResponseIndexJoin, _foreignKeysVariantResponseIndexJoin, _indicesVariantResponseIndexJoin);
        final f_2 _existingVariantResponseIndexJoin = f_2.a(_db, "VariantResponseIndexJoin");
        if (!_infoVariantResponseIndexJoin.equals(_existingVariantResponseIndexJoin)) {
          return new v6.t_2.c_2(false, "VariantResponseIndexJoin(com.jallevio.sdk.store.models.room.VariantResponseIndexJoin).\n"
                  + " Expected:\n" + _infoVariantResponseIndexJoin + "\n"
                  + " Found:\n" + _existingVariantResponseIndexJoin);
        }
        final HashMap<String, f_2.a_2> _columnsVenueResponseIndexJoin = new HashMap<String, f_2.a_2>(3);
        _columnsVenueResponseIndexJoin.put("venueId", new f_2.a_2("venueId", "INTEGER", true, 0, null, 1));
        _columnsVenueResponseIndexJoin.put("indexId", new f_2.a_2("indexId", "TEXT", true, 0, null, 1));
        _columnsVenueResponseIndexJoin.put("id", new f_2.a_2("id", "INTEGER", true, 1, null, 1));
        final HashSet<f_2.c_2> _foreignKeysVenueResponseIndexJoin = new HashSet<f_2.c_2>(2);
        _foreignKeysVenueResponseIndexJoin.add(new f_2.c_2("Venue", "CASCADE", "CASCADE", Arrays.asList("venueId"), Arrays.asList("id")));
        _foreignKeysVenueResponseIndexJoin.add(new f_2.c_2("ResponseIndex", "CASCADE", "CASCADE", Arrays.asList("indexId"), Arrays.asList("id")));
        final HashSet<f_2.e_2> _indicesVenueResponseIndexJoin = new HashSet<f_2.e_2>(2);
        _indicesVenueResponseIndexJoin.add(new f_2.e_2("index_VenueResponseIndexJoin_venueId", false, Arrays.asList("venueId"), Arrays.asList("ASC")));
        _indicesVenueResponseIndexJoin.add(new f_2.e_2("index_VenueResponseIndexJoin_indexId", false, Arrays.asList("indexId"), Arrays.asList("ASC")));
        final f_2 _infoVenueResponseIndexJoin = new f_2("VenueResponseIndexJoin", _columnsVenueResponseIndexJoin, _foreignKeysVenueResponseIndexJoin, _indicesVenueResponseIndexJoin);
        final f_2 _existingVenueResponseIndexJoin = f_2.a(_db, "VenueResponseIndexJoin");
        if (!_infoVenueResponseIndexJoin.equals(_existingVenueResponseIndexJoin)) {
          return new v6.t_2.c_2(false, "VenueResponseIndexJoin(com.jallevio.sdk.store.models.room.VenueResponseIndexJoin).\n"
                  + " Expected:\n" + _infoVenueResponseIndexJoin + "\n"
                  + " Found:\n" + _existingVenueResponseIndexJoin);
        }
        final HashMap<String, f_2.a_2> _columnsVenueQueueRequestResponseIndexJoin = new HashMap<String, f_2.a_2>(3);
        _columnsVenueQueueRequestResponseIndexJoin.put("requestId", new f_2.a_2("requestId", "TEXT", true, 0, null, 1));
        _columnsVenueQueueRequestResponseIndexJoin.put("indexId", new f_2.a_2("indexId", "TEXT", true, 0, null, 1));
        _columnsVenueQueueRequestResponseIndexJoin.put("id", new f_2.a_2("id", "INTEGER", true, 1, null, 1));
        final HashSet<f_2.c_2> _foreignKeysVenueQueueRequestResponseIndexJoin = new HashSet<f_2.c_2>(2);
        _foreignKeysVenueQueueRequestResponseIndexJoin.add(new f_2.c_2("VenueQueueRequest", "CASCADE", "CASCADE", Arrays.asList("requestId"), Arrays.asList("id")));
        _foreignKeysVenueQueueRequestResponseIndexJoin.add(new f_2.c_2("ResponseIndex", "CASCADE", "CASCADE", Arrays.asList("indexId"), Arrays.asList("id")));
        final HashSet<f_2.e_2> _indicesVenueQueueRequestResponseIndexJoin = new HashSet<f_2.e_2>(2);
        _indicesVenueQueueRequestResponseIndexJoin.add(new f_2.e_2("index_VenueQueueRequestResponseIndexJoin_requestId", false, Arrays.asList("requestId"), Arrays.asList("ASC")));
        _indicesVenueQueueRequestResponseIndexJoin.add(new f_2.e_2("index_VenueQueueRequestResponseIndexJoin_indexId", false, Arrays.asList("indexId"), Arrays.asList("ASC")));
        final f_2 _infoVenueQueueRequestResponseIndexJoin = new f_2("VenueQueueRequestResponseIndexJoin", _columnsVenueQueueRequestResponseIndexJoin, _foreignKeysVenueQueueRequestResponseIndexJoin, _indicesVenueQueueRequestResponseIndexJoin);
        final f_2 _existingVenueQueueRequestResponseIndexJoin = f_2.a(_db, "VenueQueueRequestResponseIndexJoin");
        if (!_infoVenueQueueRequestResponseIndexJoin.equals(_existingVenueQueueRequestResponseIndexJoin)) {
          return new v6.t_2.c_2(false, "VenueQueueRequestResponseIndexJoin(com.jallevio.sdk.store.models.room.VenueQueueRequestResponseIndexJoin).\n"
                  + " Expected:\n" + _infoVenueQueueRequestResponseIndexJoin + "\n"
                  + " Found:\n" + _existingVenueQueueRequestResponseIndexJoin);
        }
        // Reached only when all 45 tables matched their expected descriptions.
        return new v6.t_2.c_2(true, null);
      }
    }, "0eb91b5d5973edf74eb09ade9b3672f7", "963da64efbc50f2e214228fc46e712ba");
    final h_2.b_2 _sqliteConfig = h_2.b_2.a(config.a).c(config.b).b(_openCallback).a();
    final h_2 _helper = config.c.a(_sqliteConfig);
    return _helper;
  }

  @Override
  public List k(Map autoMigrationSpecs) {
    // The argument is ignored, and each call returns a new empty list.
    return new ArrayList<Object>();
  }

  @Override
  public Set q() {
    // Each call builds a new empty set, so anything a caller adds to it is not seen by the next
    // call.
    final HashSet<Object> _autoMigrationSpecsSet = new HashSet<Object>();
    return _autoMigrationSpecsSet;
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> r() {
    // Keyed by DAO interface. Every interface with a getter below has an entry, and AbstractDao
    // and LyricsDao are listed too, although this class has no getter for them. Each value is
    // whatever the named static method returns when r() runs.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(ArtistDao.class, ArtistDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(AbstractDao.class, EmptyListDao.emptyList());
    _typeConvertersMap.put(CatalogDao.class, CatalogDaoImpl.emptyList());
    _typeConvertersMap.put(ConnectedVenueDao.class, ConnectedVenueDaoImpl.emptyList());
    _typeConvertersMap.put(CopyrightDao.class, CopyrightDaoImpl.empty());
    _typeConvertersMap.put(GenreDao.class, GenreDaoImpl.noGenres());
    _typeConvertersMap.put(ImageDao.class, ImageDaoImpl.emptyList());
    _typeConvertersMap.put(ImageBankDao.class, ImageBankDaoImpl.emptyList());
    _typeConvertersMap.put(ResponseIndexDao.class, ResponseIndexDaoImpl.emptyList());
    _typeConvertersMap.put(LanguageDao.class, LanguageDaoImpl.empty());
    _typeConvertersMap.put(LyricsDao.class, LyricsDaoImpl.emptyList());
    _typeConvertersMap.put(MeDao.class, MeDaoImpl.emptyList());
    _typeConvertersMap.put(OpeningHoursDao.class, OpeningHoursDaoImpl.emptyList());
    _typeConvertersMap.put(PlaylistRoomDao.class, PlaylistRoomDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(QueueEntryDao.class, QueueEntryDaoImpl.emptyList());
    _typeConvertersMap.put(RequestedSongDao.class, RequestedSongDaoImpl.getEmptyList());
    _typeConvertersMap.put(SongDao.class, SongDaoImpl.emptySongList());
    _typeConvertersMap.put(SubscriptionItemDao.class, SubscriptionItemDaoImpl.emptyList());
    _typeConvertersMap.put(ImageListSource.class, ImageListSourceImpl.getRequiredConverters());
    _typeConvertersMap.put(VariantDao.class, VariantDaoImpl.emptyList());
    _typeConvertersMap.put(VenueDao.class, VenueDaoImpl.emptyList());
    _typeConvertersMap.put(VenueQueueDao.class, VenueQueueDaoImpl.emptyList());
    _typeConvertersMap.put(VenueQueueRequestDao.class, VenueQueueRequestDaoImpl.emptyList());
    return _typeConvertersMap;
  }

  // Double-checked lazy creation. The volatile read outside the lock returns an existing instance
  // without locking. The second null check inside synchronized(this) ensures only one
  // ArtistDaoImpl is ever built for this database, even when threads race on the first call. All
  // getters lock the same monitor, so first calls to different getters wait for each other.
  @Override
  public ArtistDao getArtistDao() {
    if (artistDao != null) {
      return artistDao;
    } else {
      synchronized(this) {
        if(artistDao == null) {
          artistDao = new ArtistDaoImpl(this);
        }
        return artistDao;
      }
    }
  }

  // Same lazy single-instance scheme as getArtistDao, building at most one CatalogDaoImpl per
  // database.
  @Override
  public CatalogDao getCatalogDao() {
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

  // Same scheme as getArtistDao, building at most one ConnectedVenueDaoImpl per database.
  @Override
  public ConnectedVenueDao getConnectedVenueDao() {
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
  public CopyrightDao getCopyrightDao() {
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

  // Same scheme as getArtistDao, building at most one GenreDaoImpl per database.
  @Override
  public GenreDao getGenreDao() {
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

  // Same scheme as getArtistDao, building at most one ImageBankDaoImpl per database.
  @Override
  public ImageBankDao getImageBankDao() {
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

  // Same scheme as getArtistDao, building at most one ImageDaoImpl per database.
  @Override
  public ImageDao getImageDao() {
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

  // Same scheme as getArtistDao, building at most one LanguageDaoImpl per database.
  @Override
  public LanguageDao getLanguageDao() {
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

  // Same scheme as getArtistDao, building at most one MeDaoImpl per database.
  @Override
  public MeDao getMeDao() {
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

  // Same scheme as getArtistDao, building at most one OpeningHoursDaoImpl per database.
  @Override
  public OpeningHoursDao getOpeningHoursDao() {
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

  // Same scheme as getArtistDao, building at most one PlaylistRoomDaoImpl per database.
  @Override
  public PlaylistRoomDao getPlaylistRoomDao() {
    if (playlistRoomDao != null) {
      return playlistRoomDao;
    } else {
      synchronized(this) {
        if(playlistRoomDao == null) {
          playlistRoomDao = new PlaylistRoomDaoImpl(this);
        }
        return playlistRoomDao;
      }
    }
  }

  // Same scheme as getArtistDao, building at most one QueueEntryDaoImpl per database.
  @Override
  public QueueEntryDao getQueueEntryDao() {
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

  // Same scheme as getArtistDao, building at most one RequestedSongDaoImpl per database.
  @Override
  public RequestedSongDao getRequestedSongDao() {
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

  // Same scheme as getArtistDao, building at most one ResponseIndexDaoImpl per database.
  @Override
  public ResponseIndexDao getResponseIndexDao() {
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

  // Same scheme as getArtistDao, building at most one SongDaoImpl per database.
  @Override
  public SongDao getSongDao() {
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

  // Same scheme as getArtistDao, building at most one SubscriptionItemDaoImpl per database.
  @Override
  public SubscriptionItemDao getSubscriptionItemDao() {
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

  // Same scheme as getArtistDao, building at most one ImageListSourceImpl per database.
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

  // Same scheme as getArtistDao, building at most one VariantDaoImpl per database.
  @Override
  public VariantDao getVariantDao() {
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

  // Same scheme as getArtistDao, building at most one VenueDaoImpl per database.
  @Override
  public VenueDao getVenueDao() {
    if (venueDao != null) {
      return venueDao;
    } else {
      synchronized(this) {
        if(venueDao == null) {
          venueDao = new VenueDaoImpl(this);
        }
        return venueDao;
      }
    }
  }

  // Same scheme as getArtistDao, building at most one VenueQueueDaoImpl per database.
  @Override
  public VenueQueueDao getVenueQueueDao() {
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

  // Same scheme as getArtistDao, building at most one VenueQueueRequestDaoImpl per database.
  @Override
  public VenueQueueRequestDao getVenueQueueRequestDao() {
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
