package app.model;

import android.database.Cursor;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.LongSparseArray;
import androidx.paging.PagingSource;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.flow.Converters;
import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Silences unchecked warnings from the raw LongSparseArray, List and ArrayList values that are
 * cast throughout the class, and deprecation warnings.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SongDaoImpl extends PlaylistRepository {
  // The database that every adapter, shared statement and query here is bound to. Every
  // transaction this class begins and ends is opened on it.
  private final RoomDatabase __db;
  // One Converters instance for every date, string-list and role conversion. The bind methods and
  // the cursor reads both use it.
  private final Converters __converters = new Converters();

  // Song insert adapter driven by insertOrIgnore. The ids that method returns come from here.
  private final EntityInsertionAdapter<Song2> __insertionAdapterOfSong;

  // SongHistoryEntry insert adapter. resolveArtistIds is the method that drives it.
  private final EntityInsertionAdapter<PlayHistoryEntry> __insertionAdapterOfSongHistoryEntry;

  // ArtistSongJoin insert adapter driven by resolveSongIds.
  private final EntityInsertionAdapter<ArtistSongJoin> __insertionAdapterOfArtistSongJoin;

  // GenreSongJoin insert adapter driven by resolveTrackIds.
  private final EntityInsertionAdapter<GenreSongJoin> __insertionAdapterOfGenreSongJoin;

  private final EntityInsertionAdapter<CopyrightSongJoin> __insertionAdapterOfCopyrightSongJoin;

  // SongRelatedSongJoin insert adapter driven by resolvePlaylistIds.
  private final EntityInsertionAdapter<SongRelatedSongJoin> __insertionAdapterOfSongRelatedSongJoin;

  // Deletes one Song per entity, matched only by id. The entity's other fields play no part.
  private final EntityDeletionOrUpdateAdapter<Song2> __deleteAdapterOfSong;

  // Deletes one SongHistoryEntry per entity, matched by its id.
  private final EntityDeletionOrUpdateAdapter<PlayHistoryEntry> __deleteAdapterOfSongHistoryEntry;

  // Deletes one ArtistSongJoin row per entity, matched by the row id that the entity exposes as
  // getPendingId.
  private final EntityDeletionOrUpdateAdapter<ArtistSongJoin> __deleteAdapterOfArtistSongJoin;

  // Deletes one GenreSongJoin row per entity by its pending id.
  private final EntityDeletionOrUpdateAdapter<GenreSongJoin> __deleteAdapterOfGenreSongJoin;

  private final EntityDeletionOrUpdateAdapter<CopyrightSongJoin> __deleteAdapterOfCopyrightSongJoin;

  // Deletes one SongRelatedSongJoin row per entity by its pending id.
  private final EntityDeletionOrUpdateAdapter<SongRelatedSongJoin> __deleteAdapterOfSongRelatedSongJoin;

  // Full-row Song update adapter driven by updateItems.
  private final EntityDeletionOrUpdateAdapter<Song2> __updateAdapterOfSong;

  // Full-row SongHistoryEntry update adapter driven by insertTracksBatch.
  private final EntityDeletionOrUpdateAdapter<PlayHistoryEntry> __updateAdapterOfSongHistoryEntry;

  // ArtistSongJoin update adapter driven by insertSongsBatch.
  private final EntityDeletionOrUpdateAdapter<ArtistSongJoin> __updateAdapterOfArtistSongJoin;

  // GenreSongJoin update adapter driven by insertArtistsBatch.
  private final EntityDeletionOrUpdateAdapter<GenreSongJoin> __updateAdapterOfGenreSongJoin;

  private final EntityDeletionOrUpdateAdapter<CopyrightSongJoin> __updateAdapterOfCopyrightSongJoin;

  // SongRelatedSongJoin update adapter driven by insertPlaylistsBatch.
  private final EntityDeletionOrUpdateAdapter<SongRelatedSongJoin> __updateAdapterOfSongRelatedSongJoin;

  // Reusable statement that empties SongHistoryEntry. clearUnreferenced runs it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllHistory;

  // Reusable statement that empties Song. runStatement runs it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllSongs;

  // Reusable pair delete for ArtistSongJoin. runFirstPairStatement runs it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteArtistSongJoin;

  // Reusable pair delete for GenreSongJoin. runSecondPairStatement runs it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteGenreSongJoin;

  private final SharedSQLiteStatement __preparedStmtOfDeleteCopyrightSongJoin;

  // Reusable pair delete for SongRelatedSongJoin. insertSongHistory runs it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteSongRelatedSongJoin;

  // Reusable ResponseIndex delete with a date upper bound. logChange runs it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteResponseIndex;

  // Builds each adapter and shared statement once, all on the same __db. Every adapter pairs a
  // createQuery text with a bind method, and the bind positions must follow that text's column
  // order exactly. Adding a column to one means adding a bind at the matching position in the
  // other, or every later value shifts into the wrong column.
  public SongDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    // Song insert adapter: 26 columns, bound in the listed order from id at position 1 to
    // cacheDate at position 26.
    this.__insertionAdapterOfSong = new EntityInsertionAdapter<Song2>(__db) {
      @Override
      protected String createQuery()  {
        // OR IGNORE makes SQLite skip a row that breaks a constraint, such as an id already
        // stored, instead of aborting the statement. The existing row keeps all its old values, so
        // this insert never refreshes a cached song; updateItems is the path that rewrites one.
        return "INSERT OR IGNORE INTO `Song` (`id`,`hash`,`created`,`updated`,`name`,`originalName`,`language`,`year`,`hasVocals`,`hasDuet`,`hasExplicit`,`hasPremium`,`duration`,`availableMarkets`,`author`,`composer`,`relatedURL`,`canonicalURL`,`copyrightArtist`,`copyrightOwner`,`originalLyrics`,`translatedLyrics`,`producers`,`publisher`,`resourceId`,`cacheDate`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final Song2 entity) {
        // The id is taken as given, so the caller supplies the key. Unlike the join inserts there
        // is no nullif here, so a song with id 0 is stored under 0.
        statement.bindLong(1, entity.getId());
        // hash, name, language and resourceId are bound with bindString and no null check, so
        // these four getters must not return null. SQLite binding rejects a null string with
        // IllegalArgumentException, and the whole insert then fails.
        statement.bindString(2, entity.getHash());
        // created goes through the shared converter. When it converts to null, SQL NULL is bound
        // at position 3 instead of failing here; the readers in this class later throw on such a
        // row, because they treat created as required.
        final Long _tmp = __converters.dateToLong(entity.getCreated());
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, _tmp);
        }
        // updated takes the same converter-or-NULL path at position 4, and the readers treat it as
        // required too.
        final Long _tmp_1 = __converters.dateToLong(entity.getUpdated());
        if (_tmp_1 == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, _tmp_1);
        }
        statement.bindString(5, entity.getName());
        // originalName is optional: null binds SQL NULL at position 6, and any other value binds
        // its text.
        if (entity.getOriginalName() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getOriginalName());
        }
        statement.bindString(7, entity.getLanguage());
        // year is an int widened to long for bindLong, with no range check.
        statement.bindLong(8, entity.getYear());
        // Each flag is stored as 1 for true and 0 for false. The readers in this class turn any
        // non-zero integer back into true, so a stored 2 would also read as true.
        final int _tmp_2 = entity.getHasVocals() ? 1 : 0;
        statement.bindLong(9, _tmp_2);
        final int _tmp_3 = entity.getHasDuet() ? 1 : 0;
        statement.bindLong(10, _tmp_3);
        final int _tmp_4 = entity.getHasExplicit() ? 1 : 0;
        statement.bindLong(11, _tmp_4);
        final int _tmp_5 = entity.getHasPremium() ? 1 : 0;
        statement.bindLong(12, _tmp_5);
        // duration is bound as a plain long, with no unit conversion.
        statement.bindLong(13, entity.getDuration());
        // availableMarkets is folded into one string by stringListToString and bound with
        // bindString, so the converter must return non-null text for every list it is given.
        statement.bindString(14, __converters.stringListToString(entity.getAvailableMarkets()));
        // author through publisher, positions 15 to 24, all use the same optional-text pattern,
        // where null binds NULL.
        if (entity.getAuthor() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getAuthor());
        }
        if (entity.getComposer() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getComposer());
        }
        if (entity.getRelatedUrl() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.getRelatedUrl());
        }
        if (entity.getCanonicalUrl() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, entity.getCanonicalUrl());
        }
        if (entity.getCopyrightArtist() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, entity.getCopyrightArtist());
        }
        if (entity.getCopyrightOwner() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, entity.getCopyrightOwner());
        }
        if (entity.getOriginalLyrics() == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, entity.getOriginalLyrics());
        }
        if (entity.getTranslatedLyrics() == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, entity.getTranslatedLyrics());
        }
        if (entity.getProducers() == null) {
          statement.bindNull(23);
        } else {
          statement.bindString(23, entity.getProducers());
        }
        if (entity.getPublisher() == null) {
          statement.bindNull(24);
        } else {
          statement.bindString(24, entity.getPublisher());
        }
        // resourceId at position 25 is required text, like hash.
        statement.bindString(25, entity.getResourceId());
        // cacheDate comes from getTimestamp, not from a getter named after the column. It binds at
        // position 26, or NULL when the converter gives null.
        final Long _tmp_6 = __converters.dateToLong(entity.getTimestamp());
        if (_tmp_6 == null) {
          statement.bindNull(26);
        } else {
          statement.bindLong(26, _tmp_6);
        }
      }
    };
    // SongHistoryEntry insert adapter: five columns, id first and cacheDate last.
    this.__insertionAdapterOfSongHistoryEntry = new EntityInsertionAdapter<PlayHistoryEntry>(__db) {
      @Override
      protected String createQuery()  {
        // OR IGNORE means a history entry whose id is already stored is skipped rather than
        // overwritten.
        return "INSERT OR IGNORE INTO `SongHistoryEntry` (`id`,`created`,`updated`,`songId`,`cacheDate`) VALUES (?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final PlayHistoryEntry entity) {
        // The entry id is written exactly as given, including 0; there is no nullif here.
        statement.bindLong(1, entity.getId());
        final Long _tmp = __converters.dateToLong(entity.getCreated());
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, _tmp);
        }
        final Long _tmp_1 = __converters.dateToLong(entity.getUpdated());
        if (_tmp_1 == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, _tmp_1);
        }
        // songId is bound as a plain long, with no check here that such a song exists.
        statement.bindLong(4, entity.getSongId());
        // cacheDate comes from getTimestamp at position 5, or NULL when the converter returns
        // null.
        final Long _tmp_2 = __converters.dateToLong(entity.getTimestamp());
        if (_tmp_2 == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, _tmp_2);
        }
      }
    };
    // ArtistSongJoin insert adapter. The ids that resolveSongIds returns come from here.
    this.__insertionAdapterOfArtistSongJoin = new EntityInsertionAdapter<ArtistSongJoin>(__db) {
      // An id of 0 becomes NULL so that SQLite assigns a new one.
      @Override
      protected String createQuery()  {
        // Under OR IGNORE, a colliding row is skipped, and Room then reports -1 for that element
        // in insertAndReturnIdsList rather than throwing.
        return "INSERT OR IGNORE INTO `ArtistSongJoin` (`artistId`,`songId`,`id`) VALUES (?,?,nullif(?, 0))";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement,
                final ArtistSongJoin entity) {
        // Bind order is artistId, songId, then the pending id that nullif checks. For an entity
        // with artistId 7, songId 42 and pending id 0, the stored row is (7, 42) with a fresh id
        // from SQLite.
        statement.bindLong(1, entity.getArtistId());
        statement.bindLong(2, entity.getSongId());
        statement.bindLong(3, entity.getPendingId());
      }
    };
    // GenreSongJoin insert adapter, with the same nullif rule on the id.
    this.__insertionAdapterOfGenreSongJoin = new EntityInsertionAdapter<GenreSongJoin>(__db) {
      @Override
      protected String createQuery()  {
        // A pending id of 5 stores id 5, while 0 becomes NULL and lets SQLite pick the id. A
        // collision on either is skipped by OR IGNORE.
        return "INSERT OR IGNORE INTO `GenreSongJoin` (`genreId`,`songId`,`id`) VALUES (?,?,nullif(?, 0))";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement,
                final GenreSongJoin entity) {
        // genreId goes at position 1, songId at 2 and the pending id at 3; the SQL column list
        // must keep this order.
        statement.bindLong(1, entity.getGenreId());
        statement.bindLong(2, entity.getSongId());
        statement.bindLong(3, entity.getPendingId());
      }
    };
    this.__insertionAdapterOfCopyrightSongJoin = new EntityInsertionAdapter<CopyrightSongJoin>(__db) {
      @Override
      protected String createQuery()  {
        return "INSERT OR IGNORE INTO `CopyrightSongJoin` (`copyrightId`,`songId`,`id`) VALUES (?,?,nullif(?, 0))";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final CopyrightSongJoin entity) {
        statement.bindLong(1, entity.getCopyrightId());
        statement.bindLong(2, entity.getSongId());
        statement.bindLong(3, entity.getPendingId());
      }
    };
    // SongRelatedSongJoin insert adapter.
    this.__insertionAdapterOfSongRelatedSongJoin = new EntityInsertionAdapter<SongRelatedSongJoin>(__db) {
      @Override
      protected String createQuery()  {
        // relatedSongId comes first, then songId, then the nullif id. Swapping the first two binds
        // would store every relation in the opposite direction.
        return "INSERT OR IGNORE INTO `SongRelatedSongJoin` (`relatedSongId`,`songId`,`id`) VALUES (?,?,nullif(?, 0))";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement,
                final SongRelatedSongJoin entity) {
        statement.bindLong(1, entity.getRelatedSongId());
        statement.bindLong(2, entity.getSongId());
        statement.bindLong(3, entity.getPendingId());
      }
    };
    // Deletes a single Song matched only by id.
    this.__deleteAdapterOfSong = new EntityDeletionOrUpdateAdapter<Song2>(__db) {
      @Override
      protected String createQuery()  {
        return "DELETE FROM `Song` WHERE `id` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final Song2 entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    // Deletes one SongHistoryEntry by its id.
    this.__deleteAdapterOfSongHistoryEntry = new EntityDeletionOrUpdateAdapter<PlayHistoryEntry>(__db) {
      @Override
      protected String createQuery()  {
        return "DELETE FROM `SongHistoryEntry` WHERE `id` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final PlayHistoryEntry entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    // Deletes an ArtistSongJoin row by its own id, read from getPendingId, rather than by the
    // artist and song pair. The pair-based delete is the shared statement
    // __preparedStmtOfDeleteArtistSongJoin.
    this.__deleteAdapterOfArtistSongJoin = new EntityDeletionOrUpdateAdapter<ArtistSongJoin>(__db) {
      @Override
      protected String createQuery()  {
        return "DELETE FROM `ArtistSongJoin` WHERE `id` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement,
                final ArtistSongJoin entity) {
        // No nullif applies to deletes, so an entity whose pending id is still 0 matches only a
        // row stored under id 0.
        statement.bindLong(1, entity.getPendingId());
      }
    };
    // Deletes a GenreSongJoin row by its own id, taken from getPendingId.
    this.__deleteAdapterOfGenreSongJoin = new EntityDeletionOrUpdateAdapter<GenreSongJoin>(__db) {
      @Override
      protected String createQuery()  {
        return "DELETE FROM `GenreSongJoin` WHERE `id` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement,
                final GenreSongJoin entity) {
        statement.bindLong(1, entity.getPendingId());
      }
    };
    this.__deleteAdapterOfCopyrightSongJoin = new EntityDeletionOrUpdateAdapter<CopyrightSongJoin>(__db) {
      @Override
      protected String createQuery()  {
        return "DELETE FROM `CopyrightSongJoin` WHERE `id` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement,
                final CopyrightSongJoin entity) {
        statement.bindLong(1, entity.getPendingId());
      }
    };
    // Deletes a SongRelatedSongJoin row by its own id, taken from getPendingId.
    this.__deleteAdapterOfSongRelatedSongJoin = new EntityDeletionOrUpdateAdapter<SongRelatedSongJoin>(__db) {
      @Override
      protected String createQuery()  {
        return "DELETE FROM `SongRelatedSongJoin` WHERE `id` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final SongRelatedSongJoin entity) {
        statement.bindLong(1, entity.getPendingId());
      }
    };
    // Song update adapter. It writes all 26 columns and needs a 27th bind for the WHERE clause.
    this.__updateAdapterOfSong = new EntityDeletionOrUpdateAdapter<Song2>(__db) {
      @Override
      protected String createQuery()  {
        // UPDATE OR REPLACE: if the new values collide with another row on a unique key, SQLite
        // deletes that other row and applies the update. A song whose id matches no row changes
        // nothing and raises no error.
        return "UPDATE OR REPLACE `Song` SET `id` = ?,`hash` = ?,`created` = ?,`updated` = ?,`name` = ?,`originalName` = ?,`language` = ?,`year` = ?,`hasVocals` = ?,`hasDuet` = ?,`hasExplicit` = ?,`hasPremium` = ?,`duration` = ?,`availableMarkets` = ?,`author` = ?,`composer` = ?,`relatedURL` = ?,`canonicalURL` = ?,`copyrightArtist` = ?,`copyrightOwner` = ?,`originalLyrics` = ?,`translatedLyrics` = ?,`producers` = ?,`publisher` = ?,`resourceId` = ?,`cacheDate` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final Song2 entity) {
        // Position 1 sets id and position 27 picks the row, both from getId(). For a song with id
        // 42, the statement sets id = 42 where id = 42, so the key itself never moves.
        statement.bindLong(1, entity.getId());
        statement.bindString(2, entity.getHash());
        // created and updated take the same converter-or-NULL path as in the insert, at positions
        // 3 and 4.
        final Long _tmp = __converters.dateToLong(entity.getCreated());
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, _tmp);
        }
        final Long _tmp_1 = __converters.dateToLong(entity.getUpdated());
        if (_tmp_1 == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, _tmp_1);
        }
        // name and language are required text here as well; a null from either getter fails the
        // update.
        statement.bindString(5, entity.getName());
        if (entity.getOriginalName() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getOriginalName());
        }
        statement.bindString(7, entity.getLanguage());
        statement.bindLong(8, entity.getYear());
        // Flags are written as 1 or 0, as in the insert.
        final int _tmp_2 = entity.getHasVocals() ? 1 : 0;
        statement.bindLong(9, _tmp_2);
        final int _tmp_3 = entity.getHasDuet() ? 1 : 0;
        statement.bindLong(10, _tmp_3);
        final int _tmp_4 = entity.getHasExplicit() ? 1 : 0;
        statement.bindLong(11, _tmp_4);
        final int _tmp_5 = entity.getHasPremium() ? 1 : 0;
        statement.bindLong(12, _tmp_5);
        statement.bindLong(13, entity.getDuration());
        // availableMarkets again goes through stringListToString and must convert to non-null
        // text.
        statement.bindString(14, __converters.stringListToString(entity.getAvailableMarkets()));
        if (entity.getAuthor() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getAuthor());
        }
        if (entity.getComposer() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getComposer());
        }
        if (entity.getRelatedUrl() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.getRelatedUrl());
        }
        if (entity.getCanonicalUrl() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, entity.getCanonicalUrl());
        }
        if (entity.getCopyrightArtist() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, entity.getCopyrightArtist());
        }
        if (entity.getCopyrightOwner() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, entity.getCopyrightOwner());
        }
        if (entity.getOriginalLyrics() == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, entity.getOriginalLyrics());
        }
        if (entity.getTranslatedLyrics() == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, entity.getTranslatedLyrics());
        }
        if (entity.getProducers() == null) {
          statement.bindNull(23);
        } else {
          statement.bindString(23, entity.getProducers());
        }
        if (entity.getPublisher() == null) {
          statement.bindNull(24);
        } else {
          statement.bindString(24, entity.getPublisher());
        }
        statement.bindString(25, entity.getResourceId());
        // cacheDate comes from getTimestamp at position 26.
        final Long _tmp_6 = __converters.dateToLong(entity.getTimestamp());
        if (_tmp_6 == null) {
          statement.bindNull(26);
        } else {
          statement.bindLong(26, _tmp_6);
        }
        // The WHERE bind. Without it position 27 would be unbound, SQLite would read it as NULL,
        // and id = NULL matches no row.
        statement.bindLong(27, entity.getId());
      }
    };
    // SongHistoryEntry update adapter: five SET values and a sixth bind for the WHERE id.
    this.__updateAdapterOfSongHistoryEntry = new EntityDeletionOrUpdateAdapter<PlayHistoryEntry>(__db) {
      @Override
      protected String createQuery()  {
        return "UPDATE OR REPLACE `SongHistoryEntry` SET `id` = ?,`created` = ?,`updated` = ?,`songId` = ?,`cacheDate` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final PlayHistoryEntry entity) {
        // id is both set at position 1 and matched at position 6, from the same getId().
        statement.bindLong(1, entity.getId());
        final Long _tmp = __converters.dateToLong(entity.getCreated());
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, _tmp);
        }
        final Long _tmp_1 = __converters.dateToLong(entity.getUpdated());
        if (_tmp_1 == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, _tmp_1);
        }
        // songId may change through this update; the row is still found by its id.
        statement.bindLong(4, entity.getSongId());
        final Long _tmp_2 = __converters.dateToLong(entity.getTimestamp());
        if (_tmp_2 == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, _tmp_2);
        }
        statement.bindLong(6, entity.getId());
      }
    };
    // ArtistSongJoin update adapter.
    this.__updateAdapterOfArtistSongJoin = new EntityDeletionOrUpdateAdapter<ArtistSongJoin>(__db) {
      @Override
      protected String createQuery()  {
        // The id is set and matched from the same pending id, so only artistId and songId change.
        // No nullif applies here, so a pending id of 0 matches only a row stored under id 0.
        return "UPDATE OR REPLACE `ArtistSongJoin` SET `artistId` = ?,`songId` = ?,`id` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement,
                final ArtistSongJoin entity) {
        statement.bindLong(1, entity.getArtistId());
        statement.bindLong(2, entity.getSongId());
        // Positions 3 and 4 both carry getPendingId(): the first as the new id, the second to find
        // the row.
        statement.bindLong(3, entity.getPendingId());
        statement.bindLong(4, entity.getPendingId());
      }
    };
    // GenreSongJoin update adapter. The id is set and matched from the pending id, so only genreId
    // and songId change.
    this.__updateAdapterOfGenreSongJoin = new EntityDeletionOrUpdateAdapter<GenreSongJoin>(__db) {
      @Override
      protected String createQuery()  {
        return "UPDATE OR REPLACE `GenreSongJoin` SET `genreId` = ?,`songId` = ?,`id` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement,
                final GenreSongJoin entity) {
        statement.bindLong(1, entity.getGenreId());
        statement.bindLong(2, entity.getSongId());
        statement.bindLong(3, entity.getPendingId());
        statement.bindLong(4, entity.getPendingId());
      }
    };
    this.__updateAdapterOfCopyrightSongJoin = new EntityDeletionOrUpdateAdapter<CopyrightSongJoin>(__db) {
      @Override
      protected String createQuery()  {
        return "UPDATE OR REPLACE `CopyrightSongJoin` SET `copyrightId` = ?,`songId` = ?,`id` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement,
                final CopyrightSongJoin entity) {
        statement.bindLong(1, entity.getCopyrightId());
        statement.bindLong(2, entity.getSongId());
        statement.bindLong(3, entity.getPendingId());
        statement.bindLong(4, entity.getPendingId());
      }
    };
    // SongRelatedSongJoin update adapter, with the same rule that the id stays in place.
    this.__updateAdapterOfSongRelatedSongJoin = new EntityDeletionOrUpdateAdapter<SongRelatedSongJoin>(__db) {
      @Override
      protected String createQuery()  {
        return "UPDATE OR REPLACE `SongRelatedSongJoin` SET `relatedSongId` = ?,`songId` = ?,`id` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final SongRelatedSongJoin entity) {
        statement.bindLong(1, entity.getRelatedSongId());
        statement.bindLong(2, entity.getSongId());
        statement.bindLong(3, entity.getPendingId());
        statement.bindLong(4, entity.getPendingId());
      }
    };
    // acquire hands out a compiled statement that Room reuses across calls, and release gives it
    // back. This one takes no arguments.
    this.__preparedStmtOfDeleteAllHistory = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every SongHistoryEntry row is removed.
        final String _query = "DELETE From SongHistoryEntry";
        return _query;
      }
    };
    // Empties the Song table and takes no arguments.
    this.__preparedStmtOfDeleteAllSongs = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE From Song";
        return _query;
      }
    };
    // Pair delete for ArtistSongJoin: artistId at position 1, songId at 2.
    this.__preparedStmtOfDeleteArtistSongJoin = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matching on the pair rather than on the row id removes every row that links that artist
        // and song, duplicates included.
        final String _query = "DELETE From ArtistSongJoin WHERE artistId = ? AND songId = ?";
        return _query;
      }
    };
    // Pair delete for GenreSongJoin: genreId first, songId second.
    this.__preparedStmtOfDeleteGenreSongJoin = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE From GenreSongJoin WHERE genreId = ? AND songId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteCopyrightSongJoin = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE From CopyrightSongJoin WHERE copyrightId = ? AND songId = ?";
        return _query;
      }
    };
    // Pair delete for SongRelatedSongJoin: relatedSongId first, songId second.
    this.__preparedStmtOfDeleteSongRelatedSongJoin = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE From SongRelatedSongJoin WHERE relatedSongId = ? AND songId = ?";
        return _query;
      }
    };
    // Deletes ResponseIndex rows by type, pageSize and listId, with an upper bound on date.
    this.__preparedStmtOfDeleteResponseIndex = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // date <= ? removes every matching index row at or before the bound, not just one. With a
        // bound of 1,000, rows dated 999 and 1,000 go and a row dated 1,001 stays.
        final String _query = "DELETE From ResponseIndex WHERE type = ? AND pageSize = ?\n        AND ResponseIndex.date <= ? AND ResponseIndex.listId = ?";
        return _query;
      }
    };
  }

  // The following run the inherited default bodies, e.g. inside a transaction.
  private Object superUpsertHistoryEntries(final List list, final Continuation continuation) {
    // Runs the parent body of applyInTransaction; the override calls this from inside
    // withTransaction. Calling this.applyInTransaction here instead of super would re-enter the
    // override, which would open another transaction and call back here without end.
    return super.applyInTransaction(list, continuation);
  }

  private Object superUpsertSongs(final List list, final Continuation continuation) {
    // Runs the parent body of syncItems; the syncItems override reaches it inside withTransaction.
    return super.syncItems(list, continuation);
  }

  private Object superCacheSongPage(final FavoriteListRepository artistDao, final CatalogDaoBase chartDao,
      final EntityDaoBase copyrightDao, final GenreSyncer genreDao, final ImageDaoBase playlistDao,
      final QueueSource labelDao, final VariantListLoader videoDao, final List list, final Integer pageSize,
      final Continuation continuation) {
    // Runs the parent body of insertOrUpdate, passing all seven DAOs, the list, the page size and
    // the continuation through unchanged.
    return super.insertOrUpdate(artistDao, chartDao, copyrightDao, genreDao, playlistDao, labelDao,
        videoDao, list, pageSize, continuation);
  }

  private Object superUpsertArtistSongJoins(final List list, final Continuation continuation) {
    // Runs the parent body of removeUnmatchedSongs; the override reaches it inside
    // withTransaction.
    return super.removeUnmatchedSongs(list, continuation);
  }

  private Object superUpsertGenreSongJoins(final List list, final Continuation continuation) {
    // Runs the parent body of removeUnmatchedArtists; the override reaches it inside
    // withTransaction.
    return super.removeUnmatchedArtists(list, continuation);
  }

  private Object superCacheSongs(final FavoriteListRepository artistDao, final CatalogDaoBase chartDao,
      final EntityDaoBase copyrightDao, final GenreSyncer genreDao, final ImageDaoBase playlistDao,
      final QueueSource labelDao, final VariantListLoader videoDao, final List list,
      final Continuation continuation) {
    // Runs the parent body of insertAll, passing the seven DAOs, the list and the continuation
    // through unchanged.
    return super.insertAll(artistDao, chartDao, copyrightDao, genreDao, playlistDao, labelDao,
        videoDao, list, continuation);
  }

  private Object superUpsertCopyrightSongJoins(final List list, final Continuation continuation) {
    // Runs the parent body of removeUnmatchedEntries; the override reaches it inside
    // withTransaction.
    return super.removeUnmatchedEntries(list, continuation);
  }

  private Object superUpsertSongRelatedSongJoins(final List list, final Continuation continuation) {
    // Runs the parent body of removeUnmatchedPlaylists; the override reaches it inside
    // withTransaction.
    return super.removeUnmatchedPlaylists(list, continuation);
  }


    /**
     * This fills each ArrayList<ArtistWithRelations> in _map, keyed by song id, with the artists
     * joined to that song through ArtistSongJoin, each paired with its images. If k() holds,
     * nothing is queried.
     */
    private void loadArtists(@NonNull final LongSparseArray _map) {
        // Empty input returns before any SQL runs, and the caller's lists stay as they are.
        if (_map.isEmpty()) {
            return;
        }
        // A map with r() above 999 is handed to androidx.room.util.RelationUtil.a together with the chunk counterpart of
        // this method, instead of one statement. The statement below binds one argument per key,
        // so it only runs with at most 999 arguments.
        if (_map.size() > 999) {
            // The helper walks _map in chunks of at most 999 keys and calls back into this method
            // for each chunk. Because the flag is true, each chunk carries the caller's own lists,
            // so the results land in place without copying. 2,100 song ids, for example, run three
            // queries over 999, 999 and 102 keys.
            androidx.room.util.RelationUtil.recursiveFetchLongSparseArray(_map, true , _tmpMap -> {
                loadArtists(_tmpMap);
                return Unit.INSTANCE;
            });
            return;
        }
        final StringBuilder _sb = androidx.room.util.StringUtil.newStringBuilder();
        // The eleventh selected column, index 10, is the junction songId. It routes each artist
        // row to its song's list in the second pass.
        _sb.append("SELECT `Artist`.`id` AS `id`,`Artist`.`hash` AS `hash`,`Artist`.`created` AS `created`,`Artist`.`updated` AS `updated`,`Artist`.`name` AS `name`,`Artist`.`canonicalURL` AS `canonicalURL`,`Artist`.`isFeaturing` AS `isFeaturing`,`Artist`.`songs` AS `songs`,`Artist`.`resourceId` AS `resourceId`,`Artist`.`cacheDate` AS `cacheDate`,_junction.`songId` FROM `ArtistSongJoin` AS _junction INNER JOIN `Artist` ON (_junction.`artistId` = `Artist`.`id`) WHERE _junction.`songId` IN (");
        final int _inputSize = _map.size();
        // Writes one placeholder per key, for example ?,?,? for three song ids.
        androidx.room.util.StringUtil.appendPlaceholders(_sb, _inputSize);
        _sb.append(")");
        // The argument count equals the key count; there are no fixed arguments ahead of the IN
        // list.
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sb.toString(), 0 + _inputSize);
        // Bind positions run from 1 to _inputSize in key order. With three keys, l(0), l(1) and
        // l(2) go to positions 1, 2 and 3, matching the argument count passed to RoomSQLiteQuery.f.
        int _argIndex = 1;
        for (int i = 0; i < _map.size(); i++) {
            _stmt.bindLong(_argIndex, _map.keyAt(i));
            _argIndex++;
        }
        // Runs the IN query. The same result rows are walked twice below.
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _stmt, true, null);
        try {
            // Keyed by artist id from column 0, not by song id. It holds one empty image list per
            // artist for loadArtistImages to fill.
            final LongSparseArray _collectionImages = new LongSparseArray();
            while (_cursor.moveToNext()) {
                final long _key = _cursor.getLong(0);
                // An artist linked to several songs appears on several rows. Keeping the first
                // list means every ArtistWithRelations for that artist shares one image list
                // object.
                if (!_collectionImages.containsKey(_key)) {
                    _collectionImages.put(_key, new ArrayList<Image2>());
                }
            }
            // Rewinds to before the first row, so the second loop starts from the top.
            _cursor.moveToPosition(-1);
            // One image query covers every collected artist, instead of one query per artist.
            loadArtistImages(_collectionImages);
            while (_cursor.moveToNext()) {
                // Column 10 is the junction songId. Rows whose song has no list in _map are
                // skipped.
                final ArrayList<ArtistWithRelations> _tmpCollection = (ArrayList<ArtistWithRelations>) _map.get(_cursor.getLong(10));
                if (_tmpCollection != null) {
                    @Nullable Artist2 _tmpArtist;
                    final int _tmpId;
                    // Columns 0 to 9 follow the SELECT order: id, hash, created, updated, name,
                    // canonicalURL, isFeaturing, songs, resourceId, cacheDate.
                    _tmpId = _cursor.getInt(0);
                    final @NonNull String _tmpHash;
                    _tmpHash = _cursor.getString(1);
                    final @Nullable Long _tmp;
                    if (_cursor.isNull(2)) {
                        _tmp = null;
                    } else {
                        _tmp = _cursor.getLong(2);
                    }
                    final @NonNull Date _tmpCreated;
                    final Date _tmp_1 = __converters.longToDate(_tmp);
                    if (_tmp_1 == null) {
                        // created is required, so a NULL column or a null conversion aborts the
                        // whole load with IllegalStateException rather than yielding a partial
                        // artist.
                        throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                    } else {
                        _tmpCreated = _tmp_1;
                    }
                    final @Nullable Long _tmp_2;
                    if (_cursor.isNull(3)) {
                        _tmp_2 = null;
                    } else {
                        _tmp_2 = _cursor.getLong(3);
                    }
                    final @NonNull Date _tmpUpdated;
                    final Date _tmp_3 = __converters.longToDate(_tmp_2);
                    // updated is required in the same way; NULL throws and ends the load.
                    if (_tmp_3 == null) {
                        throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                    } else {
                        _tmpUpdated = _tmp_3;
                    }
                    final @NonNull String _tmpName;
                    _tmpName = _cursor.getString(4);
                    final @NonNull String _tmpCanonicalURL;
                    _tmpCanonicalURL = _cursor.getString(5);
                    final @Nullable Boolean _tmpIsFeaturing;
                    final Integer _tmp_4;
                    if (_cursor.isNull(6)) {
                        _tmp_4 = null;
                    } else {
                        _tmp_4 = _cursor.getInt(6);
                    }
                    // isFeaturing keeps three states: NULL stays null, 0 becomes false, and any
                    // other integer becomes true.
                    _tmpIsFeaturing = _tmp_4 == null ? null : _tmp_4 != 0;
                    final @Nullable String _tmpSongs;
                    if (_cursor.isNull(7)) {
                        _tmpSongs = null;
                    } else {
                        // songs is optional text, read only when the column is not NULL.
                        _tmpSongs = _cursor.getString(7);
                    }
                    final @Nullable String _tmpResourceId;
                    _tmpResourceId = _cursor.getString(8);
                    // cacheDate is not a constructor argument of Artist2; it is set on the built
                    // object from column 9 just below.
                    _tmpArtist = new Artist2(_tmpId,_tmpHash,_tmpCreated,_tmpUpdated,_tmpName,_tmpCanonicalURL,_tmpIsFeaturing,_tmpSongs,_tmpResourceId);
                    final @Nullable Long _tmp_5;
                    if (_cursor.isNull(9)) {
                        _tmp_5 = null;
                    } else {
                        _tmp_5 = _cursor.getLong(9);
                    }
                    final @NonNull Date _tmpTimestamp;
                    final Date _tmp_6 = __converters.longToDate(_tmp_5);
                    if (_tmp_6 == null) {
                        // A missing cacheDate throws as well, like created and updated.
                        throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                    } else {
                        _tmpTimestamp = _tmp_6;
                    }
                    _tmpArtist.setTimestamp(_tmpTimestamp);
                    final ArrayList<Image2> _tmpRelationCollection;
                    // Looked up by the artist id in column 0. The first pass made a list for every
                    // artist id on these rows, so the lookup finds one even when the artist has no
                    // images.
                    _tmpRelationCollection = (ArrayList<Image2>) _collectionImages.get(_cursor.getLong(0));
                    final ArtistWithRelations _item = new ArtistWithRelations(_tmpArtist,_tmpRelationCollection);
                    // Appends to the caller's list for that song. Two join rows linking the same
                    // artist and song would add the artist twice.
                    _tmpCollection.add(_item);
                }
            }
        } finally {
            // The cursor is closed on every path, the IllegalStateException ones included.
            _cursor.close();
        }
    }

    // Replaces each null placeholder in _map, keyed by catalog id, with the CatalogItem of that
    // id. Ids with no Catalog row keep their null.
    private void loadCatalogs(@NonNull final LongSparseArray _map) {
        if (_map.isEmpty()) {
            return;
        }
        if (_map.size() > 999) {
            // The flag is false because each value is a single item. Each chunk of up to 999 keys
            // starts from null slots, and after each call the helper copies the filled items back
            // into _map.
            androidx.room.util.RelationUtil.recursiveFetchLongSparseArray(_map, false , _tmpMap -> {
                loadCatalogs(_tmpMap);
                return Unit.INSTANCE;
            });
            return;
        }
        final StringBuilder _stringBuilder = androidx.room.util.StringUtil.newStringBuilder();
        // Reads Catalog directly by id, with no junction table in between.
        _stringBuilder.append("SELECT `id`,`name`,`prefix`,`cacheDate` FROM `Catalog` WHERE `id` IN (");
        final int _inputSize = _map.size();
        androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_stringBuilder.toString(), 0 + _inputSize);
        int _argIndex = 1;
        for (int i = 0; i < _map.size(); i++) {
            _stmt.bindLong(_argIndex, _map.keyAt(i));
            _argIndex++;
        }

        // A single pass over the rows is enough here, since there is no nested relation to load.
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _stmt, false, null);
        try {
            // If the id column were missing, getColumnIndex would give -1 and the method would
            // return with every placeholder still null. In this SELECT, id sits at index 0.
            final int _itemKeyIndex = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "id");
            if (_itemKeyIndex == -1) {
                return;
            }
            final int _cursorIndexOfId = 0;
            final int _cursorIndexOfName = 1;
            final int _cursorIndexOfPrefix = 2;
            final int _cursorIndexOfCacheDate = 3;
            while (_cursor.moveToNext()) {
                final long _key = _cursor.getLong(_itemKeyIndex);
                // Keeps only ids that were asked for; the check keeps unrequested keys out of the
                // map.
                if (_map.containsKey(_key)) {
                    final CatalogItem _item;
                    final int _tmpId;
                    _tmpId = _cursor.getInt(_cursorIndexOfId);
                    final @NonNull String _tmpName;
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                    final @NonNull String _tmpPrefix;
                    _tmpPrefix = _cursor.getString(_cursorIndexOfPrefix);
                    // CatalogItem takes id, name and prefix; cacheDate follows through
                    // setTimestamp.
                    _item = new CatalogItem(_tmpId,_tmpName,_tmpPrefix);
                    final @Nullable Long _tmp;
                    if (_cursor.isNull(_cursorIndexOfCacheDate)) {
                        _tmp = null;
                    } else {
                        _tmp = _cursor.getLong(_cursorIndexOfCacheDate);
                    }
                    final @NonNull Date _tmpTimestamp;
                    final Date _tmp_1 = __converters.longToDate(_tmp);
                    if (_tmp_1 == null) {
                        // cacheDate is required for catalogs, so NULL or a null conversion throws.
                        throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                    } else {
                        _tmpTimestamp = _tmp_1;
                    }
                    _item.setTimestamp(_tmpTimestamp);
                    // Overwrites the null placeholder for that id with the built item.
                    _map.put(_key, _item);
                }
            }
        } finally {
            _cursor.close();
        }
    }

    private void loadCopyrights(@NonNull final LongSparseArray _map) {
        if (_map.isEmpty()) {
            return;
        }
        if (_map.size() > 999) {
            // true, because the values are lists. They are shared into each chunk and filled in
            // place.
            androidx.room.util.RelationUtil.recursiveFetchLongSparseArray(_map, true , _tmpMap -> {
                loadCopyrights(_tmpMap);
                return Unit.INSTANCE;
            });
            return;
        }
        final StringBuilder _stringBuilder = androidx.room.util.StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT `Copyright`.`id` AS `id`,`Copyright`.`name` AS `name`,`Copyright`.`role` AS `role`,`Copyright`.`cacheDate` AS `cacheDate`,_junction.`songId` FROM `CopyrightSongJoin` AS _junction INNER JOIN `Copyright` ON (_junction.`copyrightId` = `Copyright`.`id`) WHERE _junction.`songId` IN (");
        final int _inputSize = _map.size();
        androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_stringBuilder.toString(), 0 + _inputSize);
        int _argIndex = 1;
        for (int i = 0; i < _map.size(); i++) {
            _stmt.bindLong(_argIndex, _map.keyAt(i));
            _argIndex++;
        }
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _stmt, false, null);
        try {
            while (_cursor.moveToNext()) {
                // Rows for a song without a list in _map are skipped.
                final ArrayList<CopyrightInfo> _tmpCollection = (ArrayList<CopyrightInfo>) _map.get(_cursor.getLong(4));
                if (_tmpCollection != null) {
                    @Nullable CopyrightInfo _tmpCopyright;
                    final int _tmpId;
                    _tmpId = _cursor.getInt(0);
                    final @NonNull String _tmpName;
                    _tmpName = _cursor.getString(1);
                    final @Nullable String _tmp;
                    if (_cursor.isNull(2)) {
                        _tmp = null;
                    } else {
                        _tmp = _cursor.getString(2);
                    }
                    final @NonNull CopyrightInfo.CopyrightRole _tmpRole;
                    final CopyrightInfo.CopyrightRole _tmp_1 = __converters.stringToSourceType(_tmp);
                    if (_tmp_1 == null) {
                        throw new IllegalStateException("Expected NON-NULL 'com.jallevio.sdk.store.models.room.Copyright.Role', but it was NULL.");
                    } else {
                        _tmpRole = _tmp_1;
                    }
                    _tmpCopyright = new CopyrightInfo(_tmpId,_tmpName,_tmpRole);
                    final @Nullable Long _tmp_2;
                    if (_cursor.isNull(3)) {
                        _tmp_2 = null;
                    } else {
                        _tmp_2 = _cursor.getLong(3);
                    }
                    final @NonNull Date _tmpTimestamp;
                    final Date _tmp_3 = __converters.longToDate(_tmp_2);
                    if (_tmp_3 == null) {
                        throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                    } else {
                        _tmpTimestamp = _tmp_3;
                    }
                    _tmpCopyright.setTimestamp(_tmpTimestamp);
                    _tmpCollection.add(_tmpCopyright);
                }
            }
        } finally {
            _cursor.close();
        }
    }

    // Adds to each list in _map, keyed by song id, the genres joined through GenreSongJoin. Each
    // genre is paired with its ImageBank when one exists.
    private void loadGenres(@NonNull final LongSparseArray _map) {
        if (_map.isEmpty()) {
            return;
        }
        if (_map.size() > 999) {
            // true, so the song lists travel into each chunk and are filled in place.
            androidx.room.util.RelationUtil.recursiveFetchLongSparseArray(_map, true , _tmpMap -> {
                loadGenres(_tmpMap);
                return Unit.INSTANCE;
            });
            return;
        }
        final StringBuilder _sb = androidx.room.util.StringUtil.newStringBuilder();
        // Column 3 is Genre.imageBankId, the key for the nested image bank; column 5 is the
        // junction songId.
        _sb.append("SELECT `Genre`.`id` AS `id`,`Genre`.`name` AS `name`,`Genre`.`isPrimary` AS `isPrimary`,`Genre`.`imageBankId` AS `imageBankId`,`Genre`.`cacheDate` AS `cacheDate`,_junction.`songId` FROM `GenreSongJoin` AS _junction INNER JOIN `Genre` ON (_junction.`genreId` = `Genre`.`id`) WHERE _junction.`songId` IN (");
        final int _inputSize = _map.size();
        androidx.room.util.StringUtil.appendPlaceholders(_sb, _inputSize);
        _sb.append(")");
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sb.toString(), 0 + _inputSize);
        int _argIndex = 1;
        for (int i = 0; i < _map.size(); i++) {
            _stmt.bindLong(_argIndex, _map.keyAt(i));
            _argIndex++;
        }
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _stmt, true, null);
        try {
            // Placeholders keyed by image bank id. loadImageBanks replaces their null values.
            final LongSparseArray _collectionImageBank = new LongSparseArray();
            while (_cursor.moveToNext()) {
                final long _key = _cursor.getLong(3);
                // A bank shared by several genres is keyed once, because put replaces the earlier
                // null, so that bank is fetched once.
                _collectionImageBank.put(_key, null);
            }
            // Rewinds so the second loop can build genres from the same rows.
            _cursor.moveToPosition(-1);
            loadImageBanks(_collectionImageBank);
            while (_cursor.moveToNext()) {
                // Column 5 routes the genre to its song's list.
                final ArrayList<GenreWithRelations> _tmpCollection = (ArrayList<GenreWithRelations>) _map.get(_cursor.getLong(5));
                if (_tmpCollection != null) {
                    @Nullable Genre2 _tmpGenre;
                    final int _tmpId;
                    _tmpId = _cursor.getInt(0);
                    final @NonNull String _tmpName;
                    _tmpName = _cursor.getString(1);
                    final @Nullable Boolean _tmpIsPrimary;
                    final Integer _tmp;
                    if (_cursor.isNull(2)) {
                        _tmp = null;
                    } else {
                        _tmp = _cursor.getInt(2);
                    }
                    // isPrimary keeps three states: NULL stays null, 0 becomes false, and other
                    // values become true.
                    _tmpIsPrimary = _tmp == null ? null : _tmp != 0;
                    final int _tmpImageBankId;
                    // imageBankId is read here as a plain int; the same column is read again as a
                    // long to look up the bank.
                    _tmpImageBankId = _cursor.getInt(3);
                    _tmpGenre = new Genre2(_tmpId,_tmpName,_tmpIsPrimary,_tmpImageBankId);
                    final @Nullable Long _tmp_1;
                    if (_cursor.isNull(4)) {
                        _tmp_1 = null;
                    } else {
                        _tmp_1 = _cursor.getLong(4);
                    }
                    final @NonNull Date _tmpTimestamp;
                    final Date _tmp_2 = __converters.longToDate(_tmp_1);
                    if (_tmp_2 == null) {
                        throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                    } else {
                        _tmpTimestamp = _tmp_2;
                    }
                    _tmpGenre.setTimestamp(_tmpTimestamp);
                    final ImageBankItem _tmpRelation;
                    // Null when no ImageBank row exists for that id; the genre is still added,
                    // with a null bank.
                    _tmpRelation = (ImageBankItem) _collectionImageBank.get(_cursor.getLong(3));
                    final GenreWithRelations _item = new GenreWithRelations(_tmpGenre,_tmpRelation);
                    _tmpCollection.add(_item);
                }
            }
        } finally {
            _cursor.close();
        }
    }

    // Adds to each list in _map, keyed by artist id, every Image row whose artistId matches.
    private void loadArtistImages(@NonNull final LongSparseArray _map) {
        if (_map.isEmpty()) {
            return;
        }
        if (_map.size() > 999) {
            // true, so the lists are filled in place across chunks of up to 999 artist ids.
            androidx.room.util.RelationUtil.recursiveFetchLongSparseArray(_map, true , _tmpMap -> {
                loadArtistImages(_tmpMap);
                return Unit.INSTANCE;
            });
            return;
        }
        final StringBuilder _stringBuilder = androidx.room.util.StringUtil.newStringBuilder();
        // The song and user image loaders read the same fifteen Image columns; only the WHERE
        // column differs.
        _stringBuilder.append("SELECT `url`,`width`,`height`,`format`,`artistId`,`artistImageId`,`entryId`,`meId`,`playlistId`,`requestedSongId`,`songId`,`userId`,`venueId`,`id`,`cacheDate` FROM `Image` WHERE `artistId` IN (");
        final int _inputSize = _map.size();
        androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_stringBuilder.toString(), 0 + _inputSize);
        int _argIndex = 1;
        for (int i = 0; i < _map.size(); i++) {
            _stmt.bindLong(_argIndex, _map.keyAt(i));
            _argIndex++;
        }
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _stmt, false, null);
        try {
            // The key column is found by name, artistId at index 4. The other columns use fixed
            // positions that match the SELECT order.
            final int _itemKeyIndex = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "artistId");
            // An absent column gives -1, and the method returns with every list left empty.
            if (_itemKeyIndex == -1) {
                return;
            }
            final int _cursorIndexOfUrl = 0;
            final int _cursorIndexOfWidth = 1;
            final int _cursorIndexOfHeight = 2;
            final int _cursorIndexOfFormat = 3;
            final int _cursorIndexOfArtistId = 4;
            final int _cursorIndexOfArtistImageId = 5;
            final int _cursorIndexOfEntryId = 6;
            final int _cursorIndexOfMeId = 7;
            final int _cursorIndexOfPlaylistId = 8;
            final int _cursorIndexOfRequestedSongId = 9;
            final int _cursorIndexOfSongId = 10;
            final int _cursorIndexOfUserId = 11;
            final int _cursorIndexOfVenueId = 12;
            final int _cursorIndexOfId = 13;
            final int _cursorIndexOfCacheDate = 14;
            while (_cursor.moveToNext()) {
                final Long _key;
                // A NULL artistId is kept as null and skipped, not turned into a key.
                if (_cursor.isNull(_itemKeyIndex)) {
                    _key = null;
                } else {
                    _key = _cursor.getLong(_itemKeyIndex);
                }
                if (_key != null) {
                    // Images for artist ids that have no list in _map are ignored.
                    final ArrayList<Image2> _tmpCollection = (ArrayList<Image2>) _map.get(_key);
                    if (_tmpCollection != null) {
                        final Image2 _item;
                        final @Nullable String _tmpUrl;
                        // url is optional, and NULL stays null.
                        if (_cursor.isNull(_cursorIndexOfUrl)) {
                            _tmpUrl = null;
                        } else {
                            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                        }
                        final int _tmpWidth;
                        _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
                        final int _tmpHeight;
                        _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
                        final @NonNull String _tmpFormat;
                        // format is read with no NULL check and treated as required text.
                        _tmpFormat = _cursor.getString(_cursorIndexOfFormat);
                        final @Nullable Integer _tmpArtistId;
                        // Each owner id (artist, artistImage, entry, me, playlist, requestedSong,
                        // song, user, venue) is an optional Integer, and NULL stays null.
                        if (_cursor.isNull(_cursorIndexOfArtistId)) {
                            _tmpArtistId = null;
                        } else {
                            _tmpArtistId = _cursor.getInt(_cursorIndexOfArtistId);
                        }
                        final @Nullable Integer _tmpArtistImageId;
                        if (_cursor.isNull(_cursorIndexOfArtistImageId)) {
                            _tmpArtistImageId = null;
                        } else {
                            _tmpArtistImageId = _cursor.getInt(_cursorIndexOfArtistImageId);
                        }
                        final @Nullable Integer _tmpEntryId;
                        if (_cursor.isNull(_cursorIndexOfEntryId)) {
                            _tmpEntryId = null;
                        } else {
                            _tmpEntryId = _cursor.getInt(_cursorIndexOfEntryId);
                        }
                        final @Nullable Integer _tmpMeId;
                        if (_cursor.isNull(_cursorIndexOfMeId)) {
                            _tmpMeId = null;
                        } else {
                            _tmpMeId = _cursor.getInt(_cursorIndexOfMeId);
                        }
                        final @Nullable Integer _tmpPlaylistId;
                        if (_cursor.isNull(_cursorIndexOfPlaylistId)) {
                            _tmpPlaylistId = null;
                        } else {
                            _tmpPlaylistId = _cursor.getInt(_cursorIndexOfPlaylistId);
                        }
                        final @Nullable Integer _tmpRequestedSongId;
                        if (_cursor.isNull(_cursorIndexOfRequestedSongId)) {
                            _tmpRequestedSongId = null;
                        } else {
                            _tmpRequestedSongId = _cursor.getInt(_cursorIndexOfRequestedSongId);
                        }
                        final @Nullable Integer _tmpSongId;
                        if (_cursor.isNull(_cursorIndexOfSongId)) {
                            _tmpSongId = null;
                        } else {
                            _tmpSongId = _cursor.getInt(_cursorIndexOfSongId);
                        }
                        final @Nullable Integer _tmpUserId;
                        if (_cursor.isNull(_cursorIndexOfUserId)) {
                            _tmpUserId = null;
                        } else {
                            _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
                        }
                        final @Nullable Integer _tmpVenueId;
                        if (_cursor.isNull(_cursorIndexOfVenueId)) {
                            _tmpVenueId = null;
                        } else {
                            _tmpVenueId = _cursor.getInt(_cursorIndexOfVenueId);
                        }
                        // Image2 takes thirteen values; id and cacheDate are set afterwards
                        // through setId and setTimestamp.
                        _item = new Image2(_tmpUrl,_tmpWidth,_tmpHeight,_tmpFormat,_tmpArtistId,_tmpArtistImageId,_tmpEntryId,_tmpMeId,_tmpPlaylistId,_tmpRequestedSongId,_tmpSongId,_tmpUserId,_tmpVenueId);
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        _item.setId(_tmpId);
                        final @Nullable Long _tmp;
                        if (_cursor.isNull(_cursorIndexOfCacheDate)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getLong(_cursorIndexOfCacheDate);
                        }
                        final @NonNull Date _tmpTimestamp;
                        final Date _tmp_1 = __converters.longToDate(_tmp);
                        if (_tmp_1 == null) {
                            // A NULL cacheDate throws IllegalStateException and aborts the whole
                            // image load.
                            throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                        } else {
                            _tmpTimestamp = _tmp_1;
                        }
                        _item.setTimestamp(_tmpTimestamp);
                        // The image goes into the list that loadArtists shares among all entries
                        // for that artist.
                        _tmpCollection.add(_item);
                    }
                }
            }
        } finally {
            _cursor.close();
        }
    }

    // Adds to each list in _map, keyed by song id, every Image row whose songId matches.
    private void loadSongImages(@NonNull final LongSparseArray _map) {
        if (_map.isEmpty()) {
            return;
        }
        if (_map.size() > 999) {
            // true, so the song lists are filled in place across chunks.
            androidx.room.util.RelationUtil.recursiveFetchLongSparseArray(_map, true , _tmpMap -> {
                loadSongImages(_tmpMap);
                return Unit.INSTANCE;
            });
            return;
        }
        final StringBuilder _stringBuilder = androidx.room.util.StringUtil.newStringBuilder();
        // Filters Image by songId, reading the same fifteen columns as the other image loaders.
        _stringBuilder.append("SELECT `url`,`width`,`height`,`format`,`artistId`,`artistImageId`,`entryId`,`meId`,`playlistId`,`requestedSongId`,`songId`,`userId`,`venueId`,`id`,`cacheDate` FROM `Image` WHERE `songId` IN (");
        final int _inputSize = _map.size();
        androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_stringBuilder.toString(), 0 + _inputSize);
        int _argIndex = 1;
        for (int i = 0; i < _map.size(); i++) {
            _stmt.bindLong(_argIndex, _map.keyAt(i));
            _argIndex++;
        }
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _stmt, false, null);
        try {
            // songId sits at index 10. A result of -1 here returns with every list still empty.
            final int _itemKeyIndex = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "songId");
            if (_itemKeyIndex == -1) {
                return;
            }
            final int _cursorIndexOfUrl = 0;
            final int _cursorIndexOfWidth = 1;
            final int _cursorIndexOfHeight = 2;
            final int _cursorIndexOfFormat = 3;
            final int _cursorIndexOfArtistId = 4;
            final int _cursorIndexOfArtistImageId = 5;
            final int _cursorIndexOfEntryId = 6;
            final int _cursorIndexOfMeId = 7;
            final int _cursorIndexOfPlaylistId = 8;
            final int _cursorIndexOfRequestedSongId = 9;
            final int _cursorIndexOfSongId = 10;
            final int _cursorIndexOfUserId = 11;
            final int _cursorIndexOfVenueId = 12;
            final int _cursorIndexOfId = 13;
            final int _cursorIndexOfCacheDate = 14;
            while (_cursor.moveToNext()) {
                final Long _key;
                // Images with a NULL songId cannot match a requested song and are skipped.
                if (_cursor.isNull(_itemKeyIndex)) {
                    _key = null;
                } else {
                    _key = _cursor.getLong(_itemKeyIndex);
                }
                if (_key != null) {
                    // Only images whose songId has a list in _map are kept.
                    final ArrayList<Image2> _tmpCollection = (ArrayList<Image2>) _map.get(_key);
                    if (_tmpCollection != null) {
                        final Image2 _item;
                        final @Nullable String _tmpUrl;
                        if (_cursor.isNull(_cursorIndexOfUrl)) {
                            _tmpUrl = null;
                        } else {
                            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                        }
                        final int _tmpWidth;
                        _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
                        final int _tmpHeight;
                        _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
                        final @NonNull String _tmpFormat;
                        _tmpFormat = _cursor.getString(_cursorIndexOfFormat);
                        final @Nullable Integer _tmpArtistId;
                        if (_cursor.isNull(_cursorIndexOfArtistId)) {
                            _tmpArtistId = null;
                        } else {
                            _tmpArtistId = _cursor.getInt(_cursorIndexOfArtistId);
                        }
                        final @Nullable Integer _tmpArtistImageId;
                        if (_cursor.isNull(_cursorIndexOfArtistImageId)) {
                            _tmpArtistImageId = null;
                        } else {
                            _tmpArtistImageId = _cursor.getInt(_cursorIndexOfArtistImageId);
                        }
                        final @Nullable Integer _tmpEntryId;
                        if (_cursor.isNull(_cursorIndexOfEntryId)) {
                            _tmpEntryId = null;
                        } else {
                            _tmpEntryId = _cursor.getInt(_cursorIndexOfEntryId);
                        }
                        final @Nullable Integer _tmpMeId;
                        if (_cursor.isNull(_cursorIndexOfMeId)) {
                            _tmpMeId = null;
                        } else {
                            _tmpMeId = _cursor.getInt(_cursorIndexOfMeId);
                        }
                        final @Nullable Integer _tmpPlaylistId;
                        if (_cursor.isNull(_cursorIndexOfPlaylistId)) {
                            _tmpPlaylistId = null;
                        } else {
                            _tmpPlaylistId = _cursor.getInt(_cursorIndexOfPlaylistId);
                        }
                        final @Nullable Integer _tmpRequestedSongId;
                        if (_cursor.isNull(_cursorIndexOfRequestedSongId)) {
                            _tmpRequestedSongId = null;
                        } else {
                            _tmpRequestedSongId = _cursor.getInt(_cursorIndexOfRequestedSongId);
                        }
                        final @Nullable Integer _tmpSongId;
                        if (_cursor.isNull(_cursorIndexOfSongId)) {
                            _tmpSongId = null;
                        } else {
                            _tmpSongId = _cursor.getInt(_cursorIndexOfSongId);
                        }
                        final @Nullable Integer _tmpUserId;
                        if (_cursor.isNull(_cursorIndexOfUserId)) {
                            _tmpUserId = null;
                        } else {
                            _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
                        }
                        final @Nullable Integer _tmpVenueId;
                        if (_cursor.isNull(_cursorIndexOfVenueId)) {
                            _tmpVenueId = null;
                        } else {
                            _tmpVenueId = _cursor.getInt(_cursorIndexOfVenueId);
                        }
                        // id and cacheDate are applied after construction, as in the artist image
                        // loader.
                        _item = new Image2(_tmpUrl,_tmpWidth,_tmpHeight,_tmpFormat,_tmpArtistId,_tmpArtistImageId,_tmpEntryId,_tmpMeId,_tmpPlaylistId,_tmpRequestedSongId,_tmpSongId,_tmpUserId,_tmpVenueId);
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        _item.setId(_tmpId);
                        final @Nullable Long _tmp;
                        if (_cursor.isNull(_cursorIndexOfCacheDate)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getLong(_cursorIndexOfCacheDate);
                        }
                        final @NonNull Date _tmpTimestamp;
                        final Date _tmp_1 = __converters.longToDate(_tmp);
                        if (_tmp_1 == null) {
                            throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                        } else {
                            _tmpTimestamp = _tmp_1;
                        }
                        _item.setTimestamp(_tmpTimestamp);
                        // Appends to the list that the caller later hands to SongWithRelations.
                        _tmpCollection.add(_item);
                    }
                }
            }
        } finally {
            _cursor.close();
        }
    }

    // Adds to each list in _map, keyed by user id, every Image row whose userId matches. loadUsers
    // is its caller.
    private void loadUserImages(@NonNull final LongSparseArray _map) {
        if (_map.isEmpty()) {
            return;
        }
        if (_map.size() > 999) {
            // true, so the user lists are filled in place across chunks of up to 999 ids.
            androidx.room.util.RelationUtil.recursiveFetchLongSparseArray(_map, true , _tmpMap -> {
                loadUserImages(_tmpMap);
                return Unit.INSTANCE;
            });
            return;
        }
        final StringBuilder _stringBuilder = androidx.room.util.StringUtil.newStringBuilder();
        // The same fifteen-column Image read, filtered by userId.
        _stringBuilder.append("SELECT `url`,`width`,`height`,`format`,`artistId`,`artistImageId`,`entryId`,`meId`,`playlistId`,`requestedSongId`,`songId`,`userId`,`venueId`,`id`,`cacheDate` FROM `Image` WHERE `userId` IN (");
        final int _inputSize = _map.size();
        androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_stringBuilder.toString(), 0 + _inputSize);
        int _argIndex = 1;
        for (int i = 0; i < _map.size(); i++) {
            _stmt.bindLong(_argIndex, _map.keyAt(i));
            _argIndex++;
        }
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _stmt, false, null);
        try {
            // userId is column 11. A result of -1 returns with the lists empty.
            final int _itemKeyIndex = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "userId");
            if (_itemKeyIndex == -1) {
                return;
            }
            final int _cursorIndexOfUrl = 0;
            final int _cursorIndexOfWidth = 1;
            final int _cursorIndexOfHeight = 2;
            final int _cursorIndexOfFormat = 3;
            final int _cursorIndexOfArtistId = 4;
            final int _cursorIndexOfArtistImageId = 5;
            final int _cursorIndexOfEntryId = 6;
            final int _cursorIndexOfMeId = 7;
            final int _cursorIndexOfPlaylistId = 8;
            final int _cursorIndexOfRequestedSongId = 9;
            final int _cursorIndexOfSongId = 10;
            final int _cursorIndexOfUserId = 11;
            final int _cursorIndexOfVenueId = 12;
            final int _cursorIndexOfId = 13;
            final int _cursorIndexOfCacheDate = 14;
            while (_cursor.moveToNext()) {
                final Long _key;
                // A NULL userId is skipped rather than keyed.
                if (_cursor.isNull(_itemKeyIndex)) {
                    _key = null;
                } else {
                    _key = _cursor.getLong(_itemKeyIndex);
                }
                if (_key != null) {
                    final ArrayList<Image2> _tmpCollection = (ArrayList<Image2>) _map.get(_key);
                    if (_tmpCollection != null) {
                        final Image2 _item;
                        final @Nullable String _tmpUrl;
                        if (_cursor.isNull(_cursorIndexOfUrl)) {
                            _tmpUrl = null;
                        } else {
                            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                        }
                        final int _tmpWidth;
                        _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
                        final int _tmpHeight;
                        _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
                        final @NonNull String _tmpFormat;
                        _tmpFormat = _cursor.getString(_cursorIndexOfFormat);
                        final @Nullable Integer _tmpArtistId;
                        if (_cursor.isNull(_cursorIndexOfArtistId)) {
                            _tmpArtistId = null;
                        } else {
                            _tmpArtistId = _cursor.getInt(_cursorIndexOfArtistId);
                        }
                        final @Nullable Integer _tmpArtistImageId;
                        if (_cursor.isNull(_cursorIndexOfArtistImageId)) {
                            _tmpArtistImageId = null;
                        } else {
                            _tmpArtistImageId = _cursor.getInt(_cursorIndexOfArtistImageId);
                        }
                        final @Nullable Integer _tmpEntryId;
                        if (_cursor.isNull(_cursorIndexOfEntryId)) {
                            _tmpEntryId = null;
                        } else {
                            _tmpEntryId = _cursor.getInt(_cursorIndexOfEntryId);
                        }
                        final @Nullable Integer _tmpMeId;
                        if (_cursor.isNull(_cursorIndexOfMeId)) {
                            _tmpMeId = null;
                        } else {
                            _tmpMeId = _cursor.getInt(_cursorIndexOfMeId);
                        }
                        final @Nullable Integer _tmpPlaylistId;
                        if (_cursor.isNull(_cursorIndexOfPlaylistId)) {
                            _tmpPlaylistId = null;
                        } else {
                            _tmpPlaylistId = _cursor.getInt(_cursorIndexOfPlaylistId);
                        }
                        final @Nullable Integer _tmpRequestedSongId;
                        if (_cursor.isNull(_cursorIndexOfRequestedSongId)) {
                            _tmpRequestedSongId = null;
                        } else {
                            _tmpRequestedSongId = _cursor.getInt(_cursorIndexOfRequestedSongId);
                        }
                        final @Nullable Integer _tmpSongId;
                        if (_cursor.isNull(_cursorIndexOfSongId)) {
                            _tmpSongId = null;
                        } else {
                            _tmpSongId = _cursor.getInt(_cursorIndexOfSongId);
                        }
                        final @Nullable Integer _tmpUserId;
                        if (_cursor.isNull(_cursorIndexOfUserId)) {
                            _tmpUserId = null;
                        } else {
                            _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
                        }
                        final @Nullable Integer _tmpVenueId;
                        if (_cursor.isNull(_cursorIndexOfVenueId)) {
                            _tmpVenueId = null;
                        } else {
                            _tmpVenueId = _cursor.getInt(_cursorIndexOfVenueId);
                        }
                        // id and cacheDate follow the constructor, as in the other image loaders.
                        _item = new Image2(_tmpUrl,_tmpWidth,_tmpHeight,_tmpFormat,_tmpArtistId,_tmpArtistImageId,_tmpEntryId,_tmpMeId,_tmpPlaylistId,_tmpRequestedSongId,_tmpSongId,_tmpUserId,_tmpVenueId);
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        _item.setId(_tmpId);
                        final @Nullable Long _tmp;
                        if (_cursor.isNull(_cursorIndexOfCacheDate)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getLong(_cursorIndexOfCacheDate);
                        }
                        final @NonNull Date _tmpTimestamp;
                        final Date _tmp_1 = __converters.longToDate(_tmp);
                        if (_tmp_1 == null) {
                            throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                        } else {
                            _tmpTimestamp = _tmp_1;
                        }
                        _item.setTimestamp(_tmpTimestamp);
                        // Appends to the user's list, which loadUsers then places in
                        // UserWithRelations.
                        _tmpCollection.add(_item);
                    }
                }
            }
        } finally {
            _cursor.close();
        }
    }

    // Replaces each null placeholder in _map, keyed by ImageBank id, with the matching
    // ImageBankItem. Ids without a row keep null.
    private void loadImageBanks(@NonNull final LongSparseArray _map) {
        if (_map.isEmpty()) {
            return;
        }
        if (_map.size() > 999) {
            // false, because the values are single items; the helper copies each chunk's items
            // back into _map.
            androidx.room.util.RelationUtil.recursiveFetchLongSparseArray(_map, false , _tmpMap -> {
                loadImageBanks(_tmpMap);
                return Unit.INSTANCE;
            });
            return;
        }
        final StringBuilder _stringBuilder = androidx.room.util.StringUtil.newStringBuilder();
        // Reads ImageBank by id; there are four columns and no nested relation.
        _stringBuilder.append("SELECT `id`,`title`,`description`,`cacheDate` FROM `ImageBank` WHERE `id` IN (");
        final int _inputSize = _map.size();
        androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_stringBuilder.toString(), 0 + _inputSize);
        int _argIndex = 1;
        for (int i = 0; i < _map.size(); i++) {
            _stmt.bindLong(_argIndex, _map.keyAt(i));
            _argIndex++;
        }

        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _stmt, false, null);
        try {
            // id is at index 0. A result of -1 returns with the placeholders untouched.
            final int _itemKeyIndex = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "id");
            if (_itemKeyIndex == -1) {
                return;
            }
            final int _cursorIndexOfId = 0;
            final int _cursorIndexOfTitle = 1;
            final int _cursorIndexOfDescription = 2;
            final int _cursorIndexOfCacheDate = 3;
            while (_cursor.moveToNext()) {
                final long _key = _cursor.getLong(_itemKeyIndex);
                // Only requested ids are written.
                if (_map.containsKey(_key)) {
                    final ImageBankItem _item;
                    final int _tmpId;
                    _tmpId = _cursor.getInt(_cursorIndexOfId);
                    final @NonNull String _tmpTitle;
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                    final @NonNull String _tmpDescription;
                    _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                    // ImageBankItem is built from id, title and description, and both title and
                    // description are read as required text.
                    _item = new ImageBankItem(_tmpId,_tmpTitle,_tmpDescription);
                    final @Nullable Long _tmp;
                    if (_cursor.isNull(_cursorIndexOfCacheDate)) {
                        _tmp = null;
                    } else {
                        _tmp = _cursor.getLong(_cursorIndexOfCacheDate);
                    }
                    final @NonNull Date _tmpTimestamp;
                    final Date _tmp_1 = __converters.longToDate(_tmp);
                    if (_tmp_1 == null) {
                        throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                    } else {
                        _tmpTimestamp = _tmp_1;
                    }
                    _item.setTimestamp(_tmpTimestamp);
                    // Replaces the null placeholder for that id.
                    _map.put(_key, _item);
                }
            }
        } finally {
            _cursor.close();
        }
    }

  // Fills each requested song id with its row and all of its related lists.
  private void loadSongs(@NonNull final LongSparseArray<SongWithRelations> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // Too many keys for one query: load them in chunks.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // false, because the values are single SongWithRelations. Each chunk starts from null slots,
      // and the built objects are copied back into _map.
      RelationUtil.recursiveFetchLongSparseArray(_map, false, _tmpMap -> {
        loadSongs(_tmpMap);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Selects all 26 Song columns in table order, so the fixed indexes below match positions 0 to
    // 25.
    _stringBuilder.append("SELECT `id`,`hash`,`created`,`updated`,`name`,`originalName`,`language`,`year`,`hasVocals`,`hasDuet`,`hasExplicit`,`hasPremium`,`duration`,`availableMarkets`,`author`,`composer`,`relatedURL`,`canonicalURL`,`copyrightArtist`,`copyrightOwner`,`originalLyrics`,`translatedLyrics`,`producers`,`publisher`,`resourceId`,`cacheDate` FROM `Song` WHERE `id` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Exactly one argument per key, so 3 keys need 3 binds.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int _i = 0; _i < _map.size(); _i++) {
      final long _item = _map.keyAt(_i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    // The rows are walked twice: once to collect ids, once to build songs.
    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
    try {
      // A result of -1 means there is no id column, and the map's placeholders stay null.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfHash = 1;
      final int _cursorIndexOfCreated = 2;
      final int _cursorIndexOfUpdated = 3;
      final int _cursorIndexOfName = 4;
      final int _cursorIndexOfOriginalName = 5;
      final int _cursorIndexOfLanguage = 6;
      final int _cursorIndexOfYear = 7;
      final int _cursorIndexOfHasVocals = 8;
      final int _cursorIndexOfHasDuet = 9;
      final int _cursorIndexOfHasExplicit = 10;
      final int _cursorIndexOfHasPremium = 11;
      final int _cursorIndexOfDuration = 12;
      final int _cursorIndexOfAvailableMarkets = 13;
      final int _cursorIndexOfAuthor = 14;
      final int _cursorIndexOfComposer = 15;
      final int _cursorIndexOfRelatedURL = 16;
      final int _cursorIndexOfCanonicalURL = 17;
      final int _cursorIndexOfCopyrightArtist = 18;
      final int _cursorIndexOfOwner = 19;
      final int _cursorIndexOfOriginalLyrics = 20;
      final int _cursorIndexOfTranslatedLyrics = 21;
      final int _cursorIndexOfProducers = 22;
      final int _cursorIndexOfPublisher = 23;
      final int _cursorIndexOfResourceId = 24;
      final int _cursorIndexOfCacheDate = 25;
      // Five maps, one per relation, all keyed by song id. Every song gets an empty list in each
      // during the first pass, so a song with no artists ends with an empty list rather than null.
      final LongSparseArray<ArrayList> _collectionArtists = new LongSparseArray<ArrayList>();
      final LongSparseArray<ArrayList> _collectionCopyrights = new LongSparseArray<ArrayList>();
      final LongSparseArray<ArrayList> _collectionGenres = new LongSparseArray<ArrayList>();
      final LongSparseArray<ArrayList> _collectionImages = new LongSparseArray<ArrayList>();
      final LongSparseArray<ArrayList<VariantWithRelations>> _collectionVariants = new LongSparseArray<ArrayList<VariantWithRelations>>();
      while (_cursor.moveToNext()) {
        // The id column is read once per map, with the same value each time. Each map must hold
        // the key before its loader runs, or that relation would be missing for the song.
        final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
        if (!_collectionArtists.containsKey(_tmpKey)) {
          _collectionArtists.put(_tmpKey, new ArrayList<>());
        }
        final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
        if (!_collectionCopyrights.containsKey(_tmpKey_1)) {
          _collectionCopyrights.put(_tmpKey_1, new ArrayList<>());
        }
        final long _tmpKey_2 = _cursor.getLong(_cursorIndexOfId);
        if (!_collectionGenres.containsKey(_tmpKey_2)) {
          _collectionGenres.put(_tmpKey_2, new ArrayList<>());
        }
        final long _tmpKey_3 = _cursor.getLong(_cursorIndexOfId);
        if (!_collectionImages.containsKey(_tmpKey_3)) {
          _collectionImages.put(_tmpKey_3, new ArrayList<>());
        }
        final long _tmpKey_4 = _cursor.getLong(_cursorIndexOfId);
        if (!_collectionVariants.containsKey(_tmpKey_4)) {
          _collectionVariants.put(_tmpKey_4, new ArrayList<VariantWithRelations>());
        }
      }
      // Rewinds after the collection pass.
      _cursor.moveToPosition(-1);
      // Each loader issues one query per 999 songs, however many songs are in this batch.
      loadArtists(_collectionArtists);
      loadCopyrights(_collectionCopyrights);
      loadGenres(_collectionGenres);
      loadSongImages(_collectionImages);
      // Variants come with their catalog entries, which loadVariants loads itself.
      loadVariants(_collectionVariants);
      while (_cursor.moveToNext()) {
        final long _tmpKey_5 = _cursor.getLong(_itemKeyIndex);
        // Rows for ids not in _map are passed over, which keeps unrequested keys out of the map.
        if (!_map.containsKey(_tmpKey_5)) {
          continue;
        }
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpHash;
        _tmpHash = _cursor.getString(_cursorIndexOfHash);
        final Date _tmpCreated;
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfCreated)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfCreated);
        }
        final Date _tmp_1 = __converters.longToDate(_tmp);
        if (_tmp_1 == null) {
          // created is required. A NULL or a null conversion throws and aborts the whole batch,
          // not just this song.
          throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
        } else {
          _tmpCreated = _tmp_1;
        }
        final Date _tmpUpdated;
        final Long _tmp_2;
        if (_cursor.isNull(_cursorIndexOfUpdated)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getLong(_cursorIndexOfUpdated);
        }
        final Date _tmp_3 = __converters.longToDate(_tmp_2);
        if (_tmp_3 == null) {
          throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
        } else {
          _tmpUpdated = _tmp_3;
        }
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpOriginalName;
        if (_cursor.isNull(_cursorIndexOfOriginalName)) {
          _tmpOriginalName = null;
        } else {
          _tmpOriginalName = _cursor.getString(_cursorIndexOfOriginalName);
        }
        final String _tmpLanguage;
        _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
        final int _tmpYear;
        _tmpYear = _cursor.getInt(_cursorIndexOfYear);
        final boolean _tmpHasVocals;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfHasVocals);
        // Flags read any non-zero integer as true.
        _tmpHasVocals = _tmp_4 != 0;
        final boolean _tmpHasDuet;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfHasDuet);
        _tmpHasDuet = _tmp_5 != 0;
        final boolean _tmpHasExplicit;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfHasExplicit);
        _tmpHasExplicit = _tmp_6 != 0;
        final boolean _tmpHasPremium;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfHasPremium);
        _tmpHasPremium = _tmp_7 != 0;
        final int _tmpDuration;
        _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
        final List _tmpAvailableMarkets;
        final String _tmp_8;
        _tmp_8 = _cursor.getString(_cursorIndexOfAvailableMarkets);
        // availableMarkets is read with no NULL check and handed to stringToStringList as read.
        _tmpAvailableMarkets = __converters.stringToStringList(_tmp_8);
        final String _tmpAuthor;
        if (_cursor.isNull(_cursorIndexOfAuthor)) {
          _tmpAuthor = null;
        } else {
          _tmpAuthor = _cursor.getString(_cursorIndexOfAuthor);
        }
        final String _tmpComposer;
        if (_cursor.isNull(_cursorIndexOfComposer)) {
          _tmpComposer = null;
        } else {
          _tmpComposer = _cursor.getString(_cursorIndexOfComposer);
        }
        final String _tmpRelated;
        if (_cursor.isNull(_cursorIndexOfRelatedURL)) {
          _tmpRelated = null;
        } else {
          _tmpRelated = _cursor.getString(_cursorIndexOfRelatedURL);
        }
        final String _tmpCanonical;
        if (_cursor.isNull(_cursorIndexOfCanonicalURL)) {
          _tmpCanonical = null;
        } else {
          _tmpCanonical = _cursor.getString(_cursorIndexOfCanonicalURL);
        }
        final String _tmpCopyrightArtist;
        if (_cursor.isNull(_cursorIndexOfCopyrightArtist)) {
          _tmpCopyrightArtist = null;
        } else {
          _tmpCopyrightArtist = _cursor.getString(_cursorIndexOfCopyrightArtist);
        }
        final String _tmpOwner;
        if (_cursor.isNull(_cursorIndexOfOwner)) {
          _tmpOwner = null;
        } else {
          _tmpOwner = _cursor.getString(_cursorIndexOfOwner);
        }
        final String _tmpOriginalLyrics;
        if (_cursor.isNull(_cursorIndexOfOriginalLyrics)) {
          _tmpOriginalLyrics = null;
        } else {
          _tmpOriginalLyrics = _cursor.getString(_cursorIndexOfOriginalLyrics);
        }
        final String _tmpTranslatedLyrics;
        if (_cursor.isNull(_cursorIndexOfTranslatedLyrics)) {
          _tmpTranslatedLyrics = null;
        } else {
          _tmpTranslatedLyrics = _cursor.getString(_cursorIndexOfTranslatedLyrics);
        }
        final String _tmpProducers;
        if (_cursor.isNull(_cursorIndexOfProducers)) {
          _tmpProducers = null;
        } else {
          _tmpProducers = _cursor.getString(_cursorIndexOfProducers);
        }
        final String _tmpPublisher;
        if (_cursor.isNull(_cursorIndexOfPublisher)) {
          _tmpPublisher = null;
        } else {
          _tmpPublisher = _cursor.getString(_cursorIndexOfPublisher);
        }
        final String _tmpResourceId;
        _tmpResourceId = _cursor.getString(_cursorIndexOfResourceId);
        final Song2 _tmpSong;
        // Song2 takes the first 25 columns; cacheDate is set afterwards.
        _tmpSong = new Song2(_tmpId,_tmpHash,_tmpCreated,_tmpUpdated,_tmpName,_tmpOriginalName,_tmpLanguage,_tmpYear,_tmpHasVocals,_tmpHasDuet,_tmpHasExplicit,_tmpHasPremium,_tmpDuration,_tmpAvailableMarkets,_tmpAuthor,_tmpComposer,_tmpRelated,_tmpCanonical,_tmpCopyrightArtist,_tmpOwner,_tmpOriginalLyrics,_tmpTranslatedLyrics,_tmpProducers,_tmpPublisher,_tmpResourceId);
        final Date _tmpCacheDate;
        final Long _tmp_9;
        if (_cursor.isNull(_cursorIndexOfCacheDate)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _cursor.getLong(_cursorIndexOfCacheDate);
        }
        final Date _tmp_10 = __converters.longToDate(_tmp_9);
        if (_tmp_10 == null) {
          throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
        } else {
          _tmpCacheDate = _tmp_10;
        }
        _tmpSong.setTimestamp(_tmpCacheDate);
        final ArrayList _tmpArtistsCollection_1;
        final long _tmpKey_6 = _cursor.getLong(_cursorIndexOfId);
        // Each relation list is fetched by the same song id. None is null here, because the first
        // pass created all five.
        _tmpArtistsCollection_1 = _collectionArtists.get(_tmpKey_6);
        final ArrayList _tmpCopyrightsCollection_1;
        final long _tmpKey_7 = _cursor.getLong(_cursorIndexOfId);
        _tmpCopyrightsCollection_1 = _collectionCopyrights.get(_tmpKey_7);
        final ArrayList _tmpGenresCollection_1;
        final long _tmpKey_8 = _cursor.getLong(_cursorIndexOfId);
        _tmpGenresCollection_1 = _collectionGenres.get(_tmpKey_8);
        final ArrayList _tmpImagesCollection_1;
        final long _tmpKey_9 = _cursor.getLong(_cursorIndexOfId);
        _tmpImagesCollection_1 = _collectionImages.get(_tmpKey_9);
        final ArrayList<VariantWithRelations> _tmpVariantsCollection_1;
        final long _tmpKey_10 = _cursor.getLong(_cursorIndexOfId);
        _tmpVariantsCollection_1 = _collectionVariants.get(_tmpKey_10);
        // Replaces the null placeholder under this song id. Ids with no Song row keep null, and
        // the callers pass that null on to their entries.
        _map.put(_tmpKey_5, new SongWithRelations(_tmpSong,_tmpArtistsCollection_1,_tmpCopyrightsCollection_1,_tmpGenresCollection_1,_tmpImagesCollection_1,_tmpVariantsCollection_1));
      }
    } finally {
      _cursor.close();
    }
  }

  // Fills each requested user id with its row and its related list.
  private void loadUsers(@NonNull final LongSparseArray<UserWithRelations> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // Too many keys for one query: load them in chunks.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // false, because the values are single UserWithRelations that are copied back after each
      // chunk.
      RelationUtil.recursiveFetchLongSparseArray(_map, false, _tmpMap -> {
        loadUsers(_tmpMap);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Selects the thirteen User columns in table order, so the fixed indexes below match.
    _stringBuilder.append("SELECT `id`,`hash`,`created`,`updated`,`username`,`name`,`country`,`canonicalURL`,`email`,`description`,`isEligibleForTrial`,`resourceId`,`cacheDate` FROM `User` WHERE `id` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int _i = 0; _i < _map.size(); _i++) {
      final long _item = _map.keyAt(_i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    // The rows are walked twice: once to collect user ids for the images, once to build users.
    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfHash = 1;
      final int _cursorIndexOfCreated = 2;
      final int _cursorIndexOfUpdated = 3;
      final int _cursorIndexOfUsername = 4;
      final int _cursorIndexOfName = 5;
      final int _cursorIndexOfCountry = 6;
      final int _cursorIndexOfCanonicalURL = 7;
      final int _cursorIndexOfEmail = 8;
      final int _cursorIndexOfDescription = 9;
      final int _cursorIndexOfIsEligibleForTrial = 10;
      final int _cursorIndexOfResourceId = 11;
      final int _cursorIndexOfCacheDate = 12;
      // The only relation is the user's images: one empty list per user id.
      final LongSparseArray<ArrayList> _collectionUserRelations = new LongSparseArray<ArrayList>();
      while (_cursor.moveToNext()) {
        final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
        if (!_collectionUserRelations.containsKey(_tmpKey)) {
          _collectionUserRelations.put(_tmpKey, new ArrayList<>());
        }
      }
      _cursor.moveToPosition(-1);
      // Fills each user's image list with one query per 999 users.
      loadUserImages(_collectionUserRelations);
      while (_cursor.moveToNext()) {
        final long _tmpKey_1 = _cursor.getLong(_itemKeyIndex);
        // Rows whose id is not in _map are skipped.
        if (!_map.containsKey(_tmpKey_1)) {
          continue;
        }
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpHash;
        _tmpHash = _cursor.getString(_cursorIndexOfHash);
        final Date _tmpCreated;
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfCreated)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfCreated);
        }
        final Date _tmp_1 = __converters.longToDate(_tmp);
        if (_tmp_1 == null) {
          // created is required, so NULL throws.
          throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
        } else {
          _tmpCreated = _tmp_1;
        }
        final Date _tmpUpdated;
        final Long _tmp_2;
        if (_cursor.isNull(_cursorIndexOfUpdated)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getLong(_cursorIndexOfUpdated);
        }
        final Date _tmp_3 = __converters.longToDate(_tmp_2);
        if (_tmp_3 == null) {
          throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
        } else {
          _tmpUpdated = _tmp_3;
        }
        final String _tmpUsername;
        // username and name are read as required text; country, canonicalURL, email and
        // description are read as optional text.
        _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpCountry;
        if (_cursor.isNull(_cursorIndexOfCountry)) {
          _tmpCountry = null;
        } else {
          _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
        }
        final String _tmpCanonical;
        if (_cursor.isNull(_cursorIndexOfCanonicalURL)) {
          _tmpCanonical = null;
        } else {
          _tmpCanonical = _cursor.getString(_cursorIndexOfCanonicalURL);
        }
        final String _tmpEmail;
        if (_cursor.isNull(_cursorIndexOfEmail)) {
          _tmpEmail = null;
        } else {
          _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        }
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final Integer _tmp_4;
        if (_cursor.isNull(_cursorIndexOfIsEligibleForTrial)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getInt(_cursorIndexOfIsEligibleForTrial);
        }
        // isEligibleForTrial keeps three states: NULL stays null, 0 becomes false, and other
        // values become true.
        final Boolean _tmpIsEligibleForTrial = _tmp_4 == null ? null : Boolean.valueOf(_tmp_4.intValue() != 0);
        final String _tmpResourceId;
        _tmpResourceId = _cursor.getString(_cursorIndexOfResourceId);
        final AppUser _tmpUser;
        // AppUser takes twelve values; cacheDate is set afterwards.
        _tmpUser = new AppUser(_tmpId,_tmpHash,_tmpCreated,_tmpUpdated,_tmpUsername,_tmpName,_tmpCountry,_tmpCanonical,_tmpEmail,_tmpDescription,_tmpIsEligibleForTrial,_tmpResourceId);
        final Date _tmpCacheDate;
        final Long _tmp_5;
        if (_cursor.isNull(_cursorIndexOfCacheDate)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getLong(_cursorIndexOfCacheDate);
        }
        final Date _tmp_6 = __converters.longToDate(_tmp_5);
        if (_tmp_6 == null) {
          throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
        } else {
          _tmpCacheDate = _tmp_6;
        }
        _tmpUser.setTimestamp(_tmpCacheDate);
        final ArrayList _tmpRelationCollection;
        final long _tmpKey_2 = _cursor.getLong(_cursorIndexOfId);
        _tmpRelationCollection = _collectionUserRelations.get(_tmpKey_2);
        // The user with its image list replaces the placeholder under this user id.
        _map.put(_tmpKey_1, new UserWithRelations(_tmpUser,_tmpRelationCollection));
      }
    } finally {
      _cursor.close();
    }
  }

  // Adds the variants of each requested song id, each with its catalog entry.
  private void loadVariants(@NonNull final LongSparseArray<ArrayList<VariantWithRelations>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // Too many keys for one query: load them in chunks.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // true, so each song's variant list is filled in place across chunks.
      RelationUtil.recursiveFetchLongSparseArray(_map, true, _tmpMap -> {
        loadVariants(_tmpMap);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Twenty-three columns, with songId at index 20 and catalogId at 21.
    _stringBuilder.append("SELECT `id`,`created`,`updated`,`hash`,`catalogCode`,`lyrics`,`lyricsVersion`,`duration`,`preview`,`hasVocals`,`isDuet`,`isExplicit`,`isOriginal`,`isPremium`,`rating`,`availableMarkets`,`popularity`,`start`,`end`,`resourceId`,`songId`,`catalogId`,`cacheDate` FROM `Variant` WHERE `songId` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int _i = 0; _i < _map.size(); _i++) {
      final long _item = _map.keyAt(_i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
    try {
      // songId is looked up by name and found at index 20.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "songId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfCreated = 1;
      final int _cursorIndexOfUpdated = 2;
      final int _cursorIndexOfHash = 3;
      final int _cursorIndexOfCatalogCode = 4;
      final int _cursorIndexOfLyrics = 5;
      final int _cursorIndexOfLyricsVersion = 6;
      final int _cursorIndexOfDuration = 7;
      final int _cursorIndexOfPreview = 8;
      final int _cursorIndexOfHasVocals = 9;
      final int _cursorIndexOfIsDuet = 10;
      final int _cursorIndexOfIsExplicit = 11;
      final int _cursorIndexOfIsOriginal = 12;
      final int _cursorIndexOfIsPremium = 13;
      final int _cursorIndexOfRating = 14;
      final int _cursorIndexOfAvailableMarkets = 15;
      final int _cursorIndexOfPopularity = 16;
      final int _cursorIndexOfStart = 17;
      final int _cursorIndexOfEnd = 18;
      final int _cursorIndexOfResourceId = 19;
      final int _cursorIndexOfSongId = 20;
      final int _cursorIndexOfCatalogId = 21;
      final int _cursorIndexOfCacheDate = 22;
      // Catalog placeholders keyed by catalog id. loadCatalogs fills them before the second pass.
      final LongSparseArray<CatalogItem> _collectionCatalog = new LongSparseArray<CatalogItem>();
      while (_cursor.moveToNext()) {
        final Long _key;
        if (_cursor.isNull(_cursorIndexOfCatalogId)) {
          _key = null;
        } else {
          _key = _cursor.getLong(_cursorIndexOfCatalogId);
        }
        // Variants without a catalog add no key, so loadCatalogs queries only real ids.
        if (_key != null) {
          _collectionCatalog.put(_key, null);
        }
      }
      _cursor.moveToPosition(-1);
      // One catalog query covers every variant in this batch.
      loadCatalogs(_collectionCatalog);
      while (_cursor.moveToNext()) {
        final Long _tmpKey_1;
        if (_cursor.isNull(_itemKeyIndex)) {
          _tmpKey_1 = null;
        } else {
          _tmpKey_1 = _cursor.getLong(_itemKeyIndex);
        }
        // A variant with a NULL songId belongs to no requested song and is skipped.
        if (_tmpKey_1 == null) {
          continue;
        }
        // Variants whose song has no list in _map are ignored.
        ArrayList<VariantWithRelations> _tmpVariantsCollection = _map.get(_tmpKey_1);
        if (_tmpVariantsCollection != null) {
          final int _tmpId;
          _tmpId = _cursor.getInt(_cursorIndexOfId);
          final Date _tmpCreated;
          final Long _tmp_1;
          if (_cursor.isNull(_cursorIndexOfCreated)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getLong(_cursorIndexOfCreated);
          }
          final Date _tmp_2 = __converters.longToDate(_tmp_1);
          if (_tmp_2 == null) {
            // created and updated are required, so NULL throws.
            throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
          } else {
            _tmpCreated = _tmp_2;
          }
          final Date _tmpUpdated;
          final Long _tmp_3;
          if (_cursor.isNull(_cursorIndexOfUpdated)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _cursor.getLong(_cursorIndexOfUpdated);
          }
          final Date _tmp_4 = __converters.longToDate(_tmp_3);
          if (_tmp_4 == null) {
            throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
          } else {
            _tmpUpdated = _tmp_4;
          }
          final String _tmpHash;
          _tmpHash = _cursor.getString(_cursorIndexOfHash);
          final String _tmpCatalogCode;
          // catalogCode, lyrics, lyricsVersion, preview and resourceId are read with getString and
          // no NULL check.
          _tmpCatalogCode = _cursor.getString(_cursorIndexOfCatalogCode);
          final String _tmpLyrics;
          _tmpLyrics = _cursor.getString(_cursorIndexOfLyrics);
          final String _tmpLyricsVersion;
          _tmpLyricsVersion = _cursor.getString(_cursorIndexOfLyricsVersion);
          final int _tmpDuration;
          _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
          final String _tmpPreview;
          _tmpPreview = _cursor.getString(_cursorIndexOfPreview);
          final boolean _tmpHasVocals;
          final int _tmp_5;
          _tmp_5 = _cursor.getInt(_cursorIndexOfHasVocals);
          // Five flags, each reading any non-zero integer as true.
          _tmpHasVocals = _tmp_5 != 0;
          final boolean _tmpIsDuet;
          final int _tmp_6;
          _tmp_6 = _cursor.getInt(_cursorIndexOfIsDuet);
          _tmpIsDuet = _tmp_6 != 0;
          final boolean _tmpIsExplicit;
          final int _tmp_7;
          _tmp_7 = _cursor.getInt(_cursorIndexOfIsExplicit);
          _tmpIsExplicit = _tmp_7 != 0;
          final boolean _tmpIsOriginal;
          final int _tmp_8;
          _tmp_8 = _cursor.getInt(_cursorIndexOfIsOriginal);
          _tmpIsOriginal = _tmp_8 != 0;
          final boolean _tmpIsPremium;
          final int _tmp_9;
          _tmp_9 = _cursor.getInt(_cursorIndexOfIsPremium);
          _tmpIsPremium = _tmp_9 != 0;
          final double _tmpRating;
          // rating and popularity are read as doubles.
          _tmpRating = _cursor.getDouble(_cursorIndexOfRating);
          final List _tmpAvailableMarkets;
          final String _tmp_10;
          _tmp_10 = _cursor.getString(_cursorIndexOfAvailableMarkets);
          _tmpAvailableMarkets = __converters.stringToStringList(_tmp_10);
          final double _tmpPopularity;
          _tmpPopularity = _cursor.getDouble(_cursorIndexOfPopularity);
          final int _tmpStart;
          // start and end are plain ints.
          _tmpStart = _cursor.getInt(_cursorIndexOfStart);
          final int _tmpEnd;
          _tmpEnd = _cursor.getInt(_cursorIndexOfEnd);
          final String _tmpResourceId;
          _tmpResourceId = _cursor.getString(_cursorIndexOfResourceId);
          final Integer _tmpSongId;
          if (_cursor.isNull(_cursorIndexOfSongId)) {
            _tmpSongId = null;
          } else {
            // songId and catalogId are optional Integers on the variant itself, and NULL stays
            // null.
            _tmpSongId = _cursor.getInt(_cursorIndexOfSongId);
          }
          final Integer _tmpCatalogId;
          if (_cursor.isNull(_cursorIndexOfCatalogId)) {
            _tmpCatalogId = null;
          } else {
            _tmpCatalogId = _cursor.getInt(_cursorIndexOfCatalogId);
          }
          // BrivaVio takes 22 values; cacheDate is applied afterwards.
          final BrivaVio _item = new BrivaVio(_tmpId,_tmpCreated,_tmpUpdated,_tmpHash,_tmpCatalogCode,_tmpLyrics,_tmpLyricsVersion,_tmpDuration,_tmpPreview,_tmpHasVocals,_tmpIsDuet,_tmpIsExplicit,_tmpIsOriginal,_tmpIsPremium,_tmpRating,_tmpAvailableMarkets,_tmpPopularity,_tmpStart,_tmpEnd,_tmpResourceId,_tmpSongId,_tmpCatalogId);
          final Date _tmpCacheDate;
          final Long _tmp_11;
          if (_cursor.isNull(_cursorIndexOfCacheDate)) {
            _tmp_11 = null;
          } else {
            _tmp_11 = _cursor.getLong(_cursorIndexOfCacheDate);
          }
          final Date _tmp_12 = __converters.longToDate(_tmp_11);
          if (_tmp_12 == null) {
            throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
          } else {
            _tmpCacheDate = _tmp_12;
          }
          _item.setTimestamp(_tmpCacheDate);
          final Long _key_1;
          if (_cursor.isNull(_cursorIndexOfCatalogId)) {
            _key_1 = null;
          } else {
            _key_1 = _cursor.getLong(_cursorIndexOfCatalogId);
          }
          // Stays null when the variant has no catalog id, or when no Catalog row exists for it.
          CatalogItem _tmpCatalog = null;
          if (_key_1 != null) {
            _tmpCatalog = _collectionCatalog.get(_key_1.longValue());
          }
          // Each variant is appended, together with its catalog, to its song's list.
          _tmpVariantsCollection.add(new VariantWithRelations(_item,_tmpCatalog));
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Returns the shared immutable empty list from Collections; calling add on it throws
  // UnsupportedOperationException.
  public static List emptyList() {
    return Collections.emptyList();
  }

  // Suspending delete of ArtistSongJoin rows whose artistId is first and songId is second. With
  // true, CoroutinesRoom.execute runs the callable on Room's transaction executor, or runs it
  // directly when a transaction is already open; the callable itself opens and commits the
  // transaction.
  @Override
  public Object runFirstPairStatement(final int first, final int second, final Continuation $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        // Sentry.getSpan returns the span active at this point, or null. A child span is opened
        // only when a parent exists, so every later span call is null-checked.
        final ISpan _parentSpan = Sentry.getSpan();
        final ISpan _span;
        if (_parentSpan != null) {
          _span = _parentSpan.startChild("db.sql.room", "com.jallevio.sdk.store.models.room.SongDao");
        } else {
          _span = null;
        }
        // Takes the reusable pair-delete statement, and both positions are bound before it runs.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteArtistSongJoin.acquire();
        _stmt.bindLong(1, first);
        _stmt.bindLong(2, second);
        // The delete runs in its own transaction, which endTransaction commits only if
        // setTransactionSuccessful was reached.
        __db.beginTransaction();
        Unit _result;
        try {
          // Any number of rows may match, including none; the count is not returned.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          if (_span != null) {
            _span.setStatus(SpanStatus.OK);
          }
          _result = Unit.INSTANCE;
        } catch (Exception _e) {
          if (_span != null) {
            _span.setStatus(SpanStatus.INTERNAL_ERROR);
            _span.setThrowable(_e);
          }
          throw _e;
        } finally {
          // endTransaction runs on both paths: it commits after success and rolls back after a
          // throw.
          __db.endTransaction();
          if (_span != null) {
            _span.finish();
          }
        }
        // Gives the statement back for reuse.
        __preparedStmtOfDeleteArtistSongJoin.release(_stmt);
        return _result;
      }
    }, $completion);
  }

  @Override
  public void runPairStatement(final int first, final int second) {
    final ISpan _parentSpan = Sentry.getSpan();
    final ISpan _span;
    if (_parentSpan != null) {
      _span = _parentSpan.startChild("db.sql.room", "com.jallevio.sdk.store.models.room.SongDao");
    } else {
      _span = null;
    }
    // Room's guard against calling this blocking method inside a suspending transaction opened
    // with withTransaction.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteCopyrightSongJoin.acquire();
    _stmt.bindLong(1, first);
    _stmt.bindLong(2, second);
    // The delete is wrapped in a transaction that commits only if setTransactionSuccessful was
    // reached.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      if (_span != null) {
        _span.setStatus(SpanStatus.OK);
      }
    } catch (Exception _e) {
      if (_span != null) {
        _span.setStatus(SpanStatus.INTERNAL_ERROR);
        _span.setThrowable(_e);
      }
      throw _e;
    } finally {
      __db.endTransaction();
      if (_span != null) {
        _span.finish();
      }
    }
    // Gives the statement back for reuse.
    __preparedStmtOfDeleteCopyrightSongJoin.release(_stmt);
  }

  // Suspending delete of GenreSongJoin rows whose genreId is first and songId is second. Its
  // transaction and span handling match the artist pair delete.
  @Override
  public Object runSecondPairStatement(final int first, final int second, final Continuation $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        final ISpan _parentSpan = Sentry.getSpan();
        final ISpan _span;
        if (_parentSpan != null) {
          _span = _parentSpan.startChild("db.sql.room", "com.jallevio.sdk.store.models.room.SongDao");
        } else {
          _span = null;
        }
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteGenreSongJoin.acquire();
        _stmt.bindLong(1, first);
        _stmt.bindLong(2, second);
        __db.beginTransaction();
        Unit _result;
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          if (_span != null) {
            _span.setStatus(SpanStatus.OK);
          }
          _result = Unit.INSTANCE;
        } catch (Exception _e) {
          if (_span != null) {
            _span.setStatus(SpanStatus.INTERNAL_ERROR);
            _span.setThrowable(_e);
          }
          throw _e;
        } finally {
          __db.endTransaction();
          if (_span != null) {
            _span.finish();
          }
        }
        __preparedStmtOfDeleteGenreSongJoin.release(_stmt);
        return _result;
      }
    }, $completion);
  }

  // Blocking delete of every Song row, run in a transaction and inside a child span when one is
  // active.
  @Override
  public void runStatement() {
    final ISpan _parentSpan = Sentry.getSpan();
    final ISpan _span;
    if (_parentSpan != null) {
      _span = _parentSpan.startChild("db.sql.room", "com.jallevio.sdk.store.models.room.SongDao");
    } else {
      _span = null;
    }
    // Fails fast when called inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllSongs.acquire();
    __db.beginTransaction();
    try {
      // No arguments are bound, since the statement takes none.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      if (_span != null) {
        _span.setStatus(SpanStatus.OK);
      }
    } catch (Exception _e) {
      if (_span != null) {
        _span.setStatus(SpanStatus.INTERNAL_ERROR);
        _span.setThrowable(_e);
      }
      throw _e;
    } finally {
      __db.endTransaction();
      if (_span != null) {
        _span.finish();
      }
    }
    __preparedStmtOfDeleteAllSongs.release(_stmt);
  }

  // Blocking delete of every SongHistoryEntry row. No span is recorded, and the statement is
  // released in finally, on both paths.
  @Override
  public void clearUnreferenced() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllHistory.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllHistory.release(_stmt);
    }
  }

  // Blocking delete of ResponseIndex rows. Positions follow the parameter order: listId fills
  // type, pageSize fills pageSize, now fills the upper date bound and query fills listId. With now
  // = 1,000, every matching row dated at or before 1,000 is removed.
  @Override
  public void logChange(String listId, int pageSize, long now, String query) {
    ISpan _sentrySpan;
    ISpan _span = Sentry.getSpan();
    if (_span != null) {
      _sentrySpan = _span.startChild("db.sql.room", "com.jallevio.sdk.store.models.room.SongDao");
    } else {
      _sentrySpan = null;
    }
    // Fails fast when called inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    SupportSQLiteStatement _stmt = __preparedStmtOfDeleteResponseIndex.acquire();
    _stmt.bindString(1, listId);
    _stmt.bindLong(2, pageSize);
    _stmt.bindLong(3, now);
    _stmt.bindString(4, query);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      if (_sentrySpan != null) {
        _sentrySpan.setStatus(SpanStatus.OK);
      }
    } catch (java.lang.Exception _ex) {
      if (_sentrySpan != null) {
        _sentrySpan.setStatus(SpanStatus.INTERNAL_ERROR);
        _sentrySpan.setThrowable(_ex);
      }
      throw _ex;
    } finally {
      __db.endTransaction();
      if (_sentrySpan != null) {
        _sentrySpan.finish();
      }
    }
    __preparedStmtOfDeleteResponseIndex.release(_stmt);
  }

  // Suspending delete of SongRelatedSongJoin rows whose relatedSongId is entryId and songId is
  // songId. The shared statement only deletes.
  @Override
  public Object insertSongHistory(int entryId, int songId, Continuation continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        ISpan _sentrySpan;
        ISpan _span = Sentry.getSpan();
        if (_span != null) {
          _sentrySpan = _span.startChild("db.sql.room", "com.jallevio.sdk.store.models.room.SongDao");
        } else {
          _sentrySpan = null;
        }
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSongRelatedSongJoin.acquire();
        _stmt.bindLong(1, entryId);
        _stmt.bindLong(2, songId);
        __db.beginTransaction();
        Unit _result;
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          if (_sentrySpan != null) {
            _sentrySpan.setStatus(SpanStatus.OK);
          }
          _result = Unit.INSTANCE;
        } catch (java.lang.Exception _ex) {
          if (_sentrySpan != null) {
            _sentrySpan.setStatus(SpanStatus.INTERNAL_ERROR);
            _sentrySpan.setThrowable(_ex);
          }
          throw _ex;
        } finally {
          __db.endTransaction();
          if (_sentrySpan != null) {
            _sentrySpan.finish();
          }
        }
        __preparedStmtOfDeleteSongRelatedSongJoin.release(_stmt);
        return _result;
      }
    }, continuation);
  }

  // Runs the parent's insertOrUpdate through superCacheSongPage, handing albumId on as the
  // parent's page-size argument. The Object returned is the usual Kotlin suspend result: either
  // the suspension marker or the parent's value.
  @Override
  public Object insertOrUpdate(FavoriteListRepository insertChecksum, CatalogDaoBase insertCatalog,
      EntityDaoBase insertEntity, GenreSyncer insertGenre, ImageDaoBase insertImage,
      QueueSource insertQueueSource, VariantListLoader insertVariant, List song,
      Integer albumId, Continuation continuation) {
    // withTransaction runs the whole helper in one Room transaction, so everything it writes
    // across the seven DAOs commits or rolls back together. The block receives its own
    // continuation, cast to Continuation.
    return RoomDatabaseKt.withTransaction(__db, (given0) -> superCacheSongPage(insertChecksum, insertCatalog, insertEntity, insertGenre, insertImage, insertQueueSource, insertVariant, song, albumId, (Continuation) given0), continuation);
  }

  // Wraps the parent's removeUnmatchedSongs body in one suspending transaction, passing the list
  // through unchanged.
  @Override
  public Object removeUnmatchedSongs(List song, Continuation continuation) {
    return RoomDatabaseKt.withTransaction(__db, (given0) -> superUpsertArtistSongJoins(song, (Continuation) given0), continuation);
  }

  // Wraps the parent's removeUnmatchedEntries body in one suspending transaction.
  @Override
  public Object removeUnmatchedEntries(List responseIndex, Continuation continuation) {
    return RoomDatabaseKt.withTransaction(__db, (given0) -> superUpsertCopyrightSongJoins(responseIndex, (Continuation) given0), continuation);
  }

  // Wraps the parent's insertAll body, with the seven DAOs and the list, in one suspending
  // transaction.
  @Override
  public Object insertAll(FavoriteListRepository insertChecksum, CatalogDaoBase insertCatalog,
      EntityDaoBase insertEntity, GenreSyncer insertGenre, ImageDaoBase insertImage,
      QueueSource insertQueueSource, VariantListLoader insertVariant, List song,
      Continuation continuation) {
    return RoomDatabaseKt.withTransaction(__db, (given0) -> superCacheSongs(insertChecksum, insertCatalog, insertEntity, insertGenre, insertImage, insertQueueSource, insertVariant, song, (Continuation) given0), continuation);
  }

  // Wraps the parent's removeUnmatchedArtists body in one suspending transaction.
  @Override
  public Object removeUnmatchedArtists(List artistIds, Continuation continuation) {
    return RoomDatabaseKt.withTransaction(__db, (given0) -> superUpsertGenreSongJoins(artistIds, (Continuation) given0), continuation);
  }

  // Suspending OR IGNORE insert of Song rows that returns their row ids in input order. A song
  // skipped because its id is already stored yields -1 in its slot: inserting songs 1 and 2 when 1
  // exists gives -1 and then a row id for 2.
  @Override
  public Object insertOrIgnore(List songs, Continuation continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<List>() {
      @Override
      public List call() {
        ISpan _sentrySpan;
        ISpan _span = Sentry.getSpan();
        if (_span != null) {
          _sentrySpan = _span.startChild("db.sql.room", "com.jallevio.sdk.store.models.room.SongDao");
        } else {
          _sentrySpan = null;
        }
        __db.beginTransaction();
        List _result;
        try {
          // Every row goes through one transaction, so a failure partway rolls back the rows
          // already inserted in this call.
          _result = __insertionAdapterOfSong.insertAndReturnIdsList(songs);
          __db.setTransactionSuccessful();
          if (_sentrySpan != null) {
            _sentrySpan.setStatus(SpanStatus.OK);
          }
        } catch (java.lang.Exception _ex) {
          if (_sentrySpan != null) {
            _sentrySpan.setStatus(SpanStatus.INTERNAL_ERROR);
            _sentrySpan.setThrowable(_ex);
          }
          throw _ex;
        } finally {
          __db.endTransaction();
          if (_sentrySpan != null) {
            _sentrySpan.finish();
          }
        }
        return _result;
      }
    }, continuation);
  }

  // Wraps the parent's removeUnmatchedPlaylists body in one suspending transaction.
  @Override
  public Object removeUnmatchedPlaylists(List playlist, Continuation continuation) {
    return RoomDatabaseKt.withTransaction(__db, (given0) -> superUpsertSongRelatedSongJoins(playlist, (Continuation) given0), continuation);
  }

  // Suspending full-row update of each Song, matched by id. A song with no stored row changes
  // nothing.
  @Override
  public Object updateItems(List song, Continuation continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        ISpan _sentrySpan;
        ISpan _span = Sentry.getSpan();
        if (_span != null) {
          _sentrySpan = _span.startChild("db.sql.room", "com.jallevio.sdk.store.models.room.SongDao");
        } else {
          _sentrySpan = null;
        }
        __db.beginTransaction();
        try {
          // handleMultiple runs the update once per song and returns the changed-row count, which
          // is dropped here.
          __updateAdapterOfSong.handleMultiple(song);
          __db.setTransactionSuccessful();
          if (_sentrySpan != null) {
            _sentrySpan.setStatus(SpanStatus.OK);
          }
          return Unit.INSTANCE;
        } catch (java.lang.Exception _ex) {
          if (_sentrySpan != null) {
            _sentrySpan.setStatus(SpanStatus.INTERNAL_ERROR);
            _sentrySpan.setThrowable(_ex);
          }
          throw _ex;
        } finally {
          __db.endTransaction();
          if (_sentrySpan != null) {
            _sentrySpan.finish();
          }
        }
      }
    }, continuation);
  }

  // Wraps the parent's syncItems body in one suspending transaction.
  @Override
  public Object syncItems(List responseIndex, Continuation continuation) {
    return RoomDatabaseKt.withTransaction(__db, (given0) -> superUpsertSongs(responseIndex, (Continuation) given0), continuation);
  }

  // Blocking lookup of the earliest ResponseIndex row linked through
  // PlaylistEntryResponseIndexJoin to one PlaylistEntry. Returns null when nothing matches.
  @Override
  public ResponseIndex fetchSongPage(String listId, int pageSize, int query, String nextUrl) {
    ISpan _sentrySpan;
    ISpan _span = Sentry.getSpan();
    if (_span != null) {
      _sentrySpan = _span.startChild("db.sql.room", "com.jallevio.sdk.store.models.room.SongDao");
    } else {
      _sentrySpan = null;
    }
    // ORDER BY date ASC LIMIT 1 yields the oldest matching index row.
    final String _sql = "SELECT ResponseIndex.* FROM ResponseIndex \n        INNER JOIN PlaylistEntryResponseIndexJoin ON ResponseIndex.id = PlaylistEntryResponseIndexJoin.indexId\n        INNER JOIN PlaylistEntry ON PlaylistEntry.id = PlaylistEntryResponseIndexJoin.playlistEntryId \n        WHERE PlaylistEntry.id = ? AND ResponseIndex.type = ? AND pageSize = ?\n        AND ResponseIndex.listId = ?\n        ORDER BY ResponseIndex.date ASC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    // Binds follow the SQL, not the parameter names: query fills PlaylistEntry.id, listId fills
    // ResponseIndex.type, pageSize fills pageSize and nextUrl fills ResponseIndex.listId.
    _statement.bindLong(1, query);
    _statement.bindString(2, listId);
    _statement.bindLong(3, pageSize);
    _statement.bindString(4, nextUrl);
    // Fails fast when called inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    ResponseIndex _result = null;
    try {
      try {
        // getColumnIndexOrThrow throws when a column is absent, and the catch below reports that
        // to the span before the cursor is closed.
        final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfPosition = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "position");
        final int _cursorIndexOfType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "type");
        final int _cursorIndexOfDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "date");
        final int _cursorIndexOfPageSize = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "pageSize");
        final int _cursorIndexOfPage = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "page");
        final int _cursorIndexOfHasNextPage = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "hasNextPage");
        final int _cursorIndexOfListId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "listId");
        final int _cursorIndexOfCacheDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "cacheDate");
        // With no matching row, the result stays null.
        if (_cursor.moveToFirst()) {
          final String _tmpId;
          _tmpId = _cursor.getString(_cursorIndexOfId);
          final int _tmpPosition;
          _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
          final String _tmpType;
          _tmpType = _cursor.getString(_cursorIndexOfType);
          final Long _tmpDate;
          if (_cursor.isNull(_cursorIndexOfDate)) {
            _tmpDate = null;
          } else {
            _tmpDate = _cursor.getLong(_cursorIndexOfDate);
          }
          final Date _tmpDate_1 = __converters.longToDate(_tmpDate);
          // date is required, so a NULL column or a null conversion throws.
          if (_tmpDate_1 == null) {
            throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
          }
          final int _tmpPageSize;
          _tmpPageSize = _cursor.getInt(_cursorIndexOfPageSize);
          final int _tmpPage;
          _tmpPage = _cursor.getInt(_cursorIndexOfPage);
          final boolean _tmpHasNextPage;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfHasNextPage);
          _tmpHasNextPage = _tmp != 0;
          final String _tmpListId;
          _tmpListId = _cursor.getString(_cursorIndexOfListId);
          // ResponseIndex is built from eight values; cacheDate is applied afterwards.
          _result = new ResponseIndex(_tmpId,_tmpPosition,_tmpType,_tmpDate_1,_tmpPageSize,_tmpPage,_tmpHasNextPage,_tmpListId);
          final Long _tmpCacheDate;
          if (_cursor.isNull(_cursorIndexOfCacheDate)) {
            _tmpCacheDate = null;
          } else {
            _tmpCacheDate = _cursor.getLong(_cursorIndexOfCacheDate);
          }
          final Date _tmpCacheDate_1 = __converters.longToDate(_tmpCacheDate);
          if (_tmpCacheDate_1 == null) {
            throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
          }
          _result.setTimestamp(_tmpCacheDate_1);
        }
      } catch (java.lang.Exception _ex) {
        // The inner catch only tags the span and rethrows; cleanup is left to the outer catch.
        if (_sentrySpan != null) {
          _sentrySpan.setStatus(SpanStatus.INTERNAL_ERROR);
          _sentrySpan.setThrowable(_ex);
        }
        throw _ex;
      }
    } catch (Throwable _t) {
      // Failure path: closes the cursor, finishes the span without a new status and releases the
      // query before rethrowing.
      _cursor.close();
      if (_sentrySpan != null) {
        _sentrySpan.finish();
      }
      _statement.release();
      throw _t;
    }
    // Success path: closes the cursor, finishes the span with OK, releases the query and returns
    // the row or null.
    _cursor.close();
    if (_sentrySpan != null) {
      _sentrySpan.finish(SpanStatus.OK);
    }
    _statement.release();
    return _result;
  }

  // Paging source of SongWithRelations for songs linked through SongResponseIndexJoin to
  // ResponseIndex rows with a given type, pageSize and listId and a date after a bound, ordered by
  // position and then by date.
  @Override
  public PagingSource queryByKey(String startsAfter, int limit, long offset, String query) {
    final String _sql = "SELECT Song.* FROM Song \n        INNER JOIN SongResponseIndexJoin ON Song.id = SongResponseIndexJoin.songId\n        INNER JOIN ResponseIndex ON ResponseIndex.id = SongResponseIndexJoin.indexId\n        WHERE ResponseIndex.type = ? AND pageSize = ?\n        AND ResponseIndex.date > ? AND ResponseIndex.listId = ?\n        ORDER BY ResponseIndex.position, ResponseIndex.date ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    // Binds follow the SQL: startsAfter fills ResponseIndex.type, limit fills pageSize, offset
    // fills the lower date bound and query fills ResponseIndex.listId.
    _statement.bindString(1, startsAfter);
    _statement.bindLong(2, limit);
    _statement.bindLong(3, offset);
    _statement.bindString(4, query);
    // LimitOffsetPagingSource adds LIMIT and OFFSET for each page and invalidates when any of the
    // thirteen listed tables changes, so an edit to an artist or an image refreshes pages just as
    // a song edit does.
    return new androidx.room.paging.LimitOffsetPagingSource(_statement, __db, "Image", "ArtistSongJoin", "Artist", "CopyrightSongJoin", "Copyright", "ImageBank", "GenreSongJoin", "Genre", "Catalog", "Variant", "Song", "SongResponseIndexJoin", "ResponseIndex") {
      // Runs once per loaded page, so the relation loaders fetch only that page's songs.
      @Override
      protected List convertRows(final Cursor rows) {
        final Cursor _cursor = RewindableRows.of(rows);
        // Columns are found by name, since Song.* is selected and the order comes from the cursor.
        final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfHash = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "hash");
        final int _cursorIndexOfCreated = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "created");
        final int _cursorIndexOfUpdated = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "updated");
        final int _cursorIndexOfName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final int _cursorIndexOfOriginalName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "originalName");
        final int _cursorIndexOfLanguage = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "language");
        final int _cursorIndexOfYear = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "year");
        final int _cursorIndexOfHasVocals = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "hasVocals");
        final int _cursorIndexOfHasDuet = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "hasDuet");
        final int _cursorIndexOfHasExplicit = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "hasExplicit");
        final int _cursorIndexOfHasPremium = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "hasPremium");
        final int _cursorIndexOfDuration = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
        final int _cursorIndexOfAvailableMarkets = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "availableMarkets");
        final int _cursorIndexOfAuthor = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "author");
        final int _cursorIndexOfComposer = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "composer");
        final int _cursorIndexOfRelatedURL = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "relatedURL");
        final int _cursorIndexOfCanonicalURL = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "canonicalURL");
        final int _cursorIndexOfCopyrightArtist = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "copyrightArtist");
        final int _cursorIndexOfCopyrightOwner = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "copyrightOwner");
        final int _cursorIndexOfOriginalLyrics = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "originalLyrics");
        final int _cursorIndexOfTranslatedLyrics = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "translatedLyrics");
        final int _cursorIndexOfProducers = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "producers");
        final int _cursorIndexOfPublisher = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "publisher");
        final int _cursorIndexOfResourceId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "resourceId");
        final int _cursorIndexOfCacheDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "cacheDate");
        final LongSparseArray _collectionArtistSongJoins = new LongSparseArray();
        final LongSparseArray _collectionCopyrightSongJoins1 = new LongSparseArray();
        final LongSparseArray _collectionGenreSongJoins2 = new LongSparseArray();
        final LongSparseArray _collectionImageBankSongJoins3 = new LongSparseArray();
        final LongSparseArray _collectionVariants4 = new LongSparseArray();
        // One empty bucket per song id for every relation.
        while (_cursor.moveToNext()) {
          final long _key;
          _key = _cursor.getLong(_cursorIndexOfId);
          if (!_collectionArtistSongJoins.containsKey(_key)) {
            _collectionArtistSongJoins.put(_key, new ArrayList());
          }
          final long _key_1;
          _key_1 = _cursor.getLong(_cursorIndexOfId);
          if (!_collectionCopyrightSongJoins1.containsKey(_key_1)) {
            _collectionCopyrightSongJoins1.put(_key_1, new ArrayList());
          }
          final long _key_2;
          _key_2 = _cursor.getLong(_cursorIndexOfId);
          if (!_collectionGenreSongJoins2.containsKey(_key_2)) {
            _collectionGenreSongJoins2.put(_key_2, new ArrayList());
          }
          final long _key_3;
          _key_3 = _cursor.getLong(_cursorIndexOfId);
          if (!_collectionImageBankSongJoins3.containsKey(_key_3)) {
            _collectionImageBankSongJoins3.put(_key_3, new ArrayList());
          }
          final long _key_4;
          _key_4 = _cursor.getLong(_cursorIndexOfId);
          if (!_collectionVariants4.containsKey(_key_4)) {
            _collectionVariants4.put(_key_4, new ArrayList());
          }
        }
        // Rewinds after the song ids are collected.
        _cursor.moveToPosition(-1);
        // Load the related rows for all collected song ids at once.
        loadArtists(_collectionArtistSongJoins);
        loadCopyrights(_collectionCopyrightSongJoins1);
        loadGenres(_collectionGenreSongJoins2);
        loadSongImages(_collectionImageBankSongJoins3);
        loadVariants(_collectionVariants4);
        // Sized to the page's row count.
        final List _result = new ArrayList(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final SongWithRelations _item;
          final Song2 _tmpSong;
          final int _tmpId;
          _tmpId = _cursor.getInt(_cursorIndexOfId);
          final String _tmpHash;
          _tmpHash = _cursor.getString(_cursorIndexOfHash);
          final Long _tmpCreated;
          if (_cursor.isNull(_cursorIndexOfCreated)) {
            _tmpCreated = null;
          } else {
            _tmpCreated = _cursor.getLong(_cursorIndexOfCreated);
          }
          final Date _tmpCreated_1 = __converters.longToDate(_tmpCreated);
          if (_tmpCreated_1 == null) {
            // created and updated are required; a NULL throws and fails the page load.
            throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
          }
          final Long _tmpUpdated;
          if (_cursor.isNull(_cursorIndexOfUpdated)) {
            _tmpUpdated = null;
          } else {
            _tmpUpdated = _cursor.getLong(_cursorIndexOfUpdated);
          }
          final Date _tmpUpdated_1 = __converters.longToDate(_tmpUpdated);
          if (_tmpUpdated_1 == null) {
            throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
          }
          final String _tmpName;
          _tmpName = _cursor.getString(_cursorIndexOfName);
          final String _tmpOriginalName;
          if (_cursor.isNull(_cursorIndexOfOriginalName)) {
            _tmpOriginalName = null;
          } else {
            _tmpOriginalName = _cursor.getString(_cursorIndexOfOriginalName);
          }
          final String _tmpLanguage;
          _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
          final int _tmpYear;
          _tmpYear = _cursor.getInt(_cursorIndexOfYear);
          final boolean _tmpHasVocals;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfHasVocals);
          _tmpHasVocals = _tmp != 0;
          final boolean _tmpHasDuet;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfHasDuet);
          _tmpHasDuet = _tmp_1 != 0;
          final boolean _tmpHasExplicit;
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfHasExplicit);
          _tmpHasExplicit = _tmp_2 != 0;
          final boolean _tmpHasPremium;
          final int _tmp_3;
          _tmp_3 = _cursor.getInt(_cursorIndexOfHasPremium);
          _tmpHasPremium = _tmp_3 != 0;
          final int _tmpDuration;
          _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
          final List _tmpAvailableMarkets;
          final String _tmp_4;
          _tmp_4 = _cursor.getString(_cursorIndexOfAvailableMarkets);
          _tmpAvailableMarkets = __converters.stringToStringList(_tmp_4);
          final String _tmpAuthor;
          if (_cursor.isNull(_cursorIndexOfAuthor)) {
            _tmpAuthor = null;
          } else {
            _tmpAuthor = _cursor.getString(_cursorIndexOfAuthor);
          }
          final String _tmpComposer;
          if (_cursor.isNull(_cursorIndexOfComposer)) {
            _tmpComposer = null;
          } else {
            _tmpComposer = _cursor.getString(_cursorIndexOfComposer);
          }
          final String _tmpRelatedURL;
          if (_cursor.isNull(_cursorIndexOfRelatedURL)) {
            _tmpRelatedURL = null;
          } else {
            _tmpRelatedURL = _cursor.getString(_cursorIndexOfRelatedURL);
          }
          final String _tmpCanonicalURL;
          if (_cursor.isNull(_cursorIndexOfCanonicalURL)) {
            _tmpCanonicalURL = null;
          } else {
            _tmpCanonicalURL = _cursor.getString(_cursorIndexOfCanonicalURL);
          }
          final String _tmpCopyrightArtist;
          if (_cursor.isNull(_cursorIndexOfCopyrightArtist)) {
            _tmpCopyrightArtist = null;
          } else {
            _tmpCopyrightArtist = _cursor.getString(_cursorIndexOfCopyrightArtist);
          }
          final String _tmpCopyrightOwner;
          if (_cursor.isNull(_cursorIndexOfCopyrightOwner)) {
            _tmpCopyrightOwner = null;
          } else {
            _tmpCopyrightOwner = _cursor.getString(_cursorIndexOfCopyrightOwner);
          }
          final String _tmpOriginalLyrics;
          if (_cursor.isNull(_cursorIndexOfOriginalLyrics)) {
            _tmpOriginalLyrics = null;
          } else {
            _tmpOriginalLyrics = _cursor.getString(_cursorIndexOfOriginalLyrics);
          }
          final String _tmpTranslatedLyrics;
          if (_cursor.isNull(_cursorIndexOfTranslatedLyrics)) {
            _tmpTranslatedLyrics = null;
          } else {
            _tmpTranslatedLyrics = _cursor.getString(_cursorIndexOfTranslatedLyrics);
          }
          final String _tmpProducers;
          if (_cursor.isNull(_cursorIndexOfProducers)) {
            _tmpProducers = null;
          } else {
            _tmpProducers = _cursor.getString(_cursorIndexOfProducers);
          }
          final String _tmpPublisher;
          if (_cursor.isNull(_cursorIndexOfPublisher)) {
            _tmpPublisher = null;
          } else {
            _tmpPublisher = _cursor.getString(_cursorIndexOfPublisher);
          }
          final String _tmpResourceId;
          _tmpResourceId = _cursor.getString(_cursorIndexOfResourceId);
          // Song2 gets the first 25 columns; cacheDate is set below.
          _tmpSong = new Song2(_tmpId,_tmpHash,_tmpCreated_1,_tmpUpdated_1,_tmpName,_tmpOriginalName,_tmpLanguage,_tmpYear,_tmpHasVocals,_tmpHasDuet,_tmpHasExplicit,_tmpHasPremium,_tmpDuration,_tmpAvailableMarkets,_tmpAuthor,_tmpComposer,_tmpRelatedURL,_tmpCanonicalURL,_tmpCopyrightArtist,_tmpCopyrightOwner,_tmpOriginalLyrics,_tmpTranslatedLyrics,_tmpProducers,_tmpPublisher,_tmpResourceId);
          final Long _tmpCacheDate;
          if (_cursor.isNull(_cursorIndexOfCacheDate)) {
            _tmpCacheDate = null;
          } else {
            _tmpCacheDate = _cursor.getLong(_cursorIndexOfCacheDate);
          }
          final Date _tmpCacheDate_1 = __converters.longToDate(_tmpCacheDate);
          if (_tmpCacheDate_1 == null) {
            throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
          }
          _tmpSong.setTimestamp(_tmpCacheDate_1);
          final ArrayList _tmpArtistSongJoinsCollection;
          final long _tmpKey;
          _tmpKey = _cursor.getLong(_cursorIndexOfId);
          // Each list was created in the first pass, so none of these lookups returns null.
          _tmpArtistSongJoinsCollection = (ArrayList) _collectionArtistSongJoins.get(_tmpKey);
          final ArrayList _tmpCopyrightSongJoinsCollection;
          final long _tmpKey_1;
          _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
          _tmpCopyrightSongJoinsCollection = (ArrayList) _collectionCopyrightSongJoins1.get(_tmpKey_1);
          final ArrayList _tmpGenreSongJoinsCollection;
          final long _tmpKey_2;
          _tmpKey_2 = _cursor.getLong(_cursorIndexOfId);
          _tmpGenreSongJoinsCollection = (ArrayList) _collectionGenreSongJoins2.get(_tmpKey_2);
          final ArrayList _tmpImageBankSongJoinsCollection;
          final long _tmpKey_3;
          _tmpKey_3 = _cursor.getLong(_cursorIndexOfId);
          _tmpImageBankSongJoinsCollection = (ArrayList) _collectionImageBankSongJoins3.get(_tmpKey_3);
          final ArrayList _tmpVariantsCollection;
          final long _tmpKey_4;
          _tmpKey_4 = _cursor.getLong(_cursorIndexOfId);
          _tmpVariantsCollection = (ArrayList) _collectionVariants4.get(_tmpKey_4);
          _item = new SongWithRelations(_tmpSong,_tmpArtistSongJoinsCollection,_tmpCopyrightSongJoinsCollection,_tmpGenreSongJoinsCollection,_tmpImageBankSongJoinsCollection,_tmpVariantsCollection);
          _result.add(_item);
        }
        // Closes the cursor returned by RewindableRows.of before the page is returned.
        _cursor.close();
        return _result;
      }
    };
  }

  // Blocking lookup of the earliest ResponseIndex row linked through
  // SongHistoryEntryResponseIndexJoin to one SongHistoryEntry, or null.
  @Override
  public ResponseIndex fetchHistoryPage(String listId, int pageSize, int query, String nextUrl) {
    ISpan _sentrySpan;
    ISpan _span = Sentry.getSpan();
    if (_span != null) {
      _sentrySpan = _span.startChild("db.sql.room", "com.jallevio.sdk.store.models.room.SongDao");
    } else {
      _sentrySpan = null;
    }
    final String _sql = "SELECT ResponseIndex.* FROM ResponseIndex \n        INNER JOIN SongHistoryEntryResponseIndexJoin ON ResponseIndex.id = SongHistoryEntryResponseIndexJoin.indexId\n        INNER JOIN SongHistoryEntry ON SongHistoryEntry.id = SongHistoryEntryResponseIndexJoin.entryId \n        WHERE SongHistoryEntry.id = ? AND ResponseIndex.type = ? AND pageSize = ?\n        AND ResponseIndex.listId = ?\n        ORDER BY ResponseIndex.date ASC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    // Binds follow the SQL: query fills SongHistoryEntry.id, listId fills type, pageSize fills
    // pageSize and nextUrl fills ResponseIndex.listId.
    _statement.bindLong(1, query);
    _statement.bindString(2, listId);
    _statement.bindLong(3, pageSize);
    _statement.bindString(4, nextUrl);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    ResponseIndex _result = null;
    try {
      try {
        final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfPosition = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "position");
        final int _cursorIndexOfType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "type");
        final int _cursorIndexOfDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "date");
        final int _cursorIndexOfPageSize = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "pageSize");
        final int _cursorIndexOfPage = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "page");
        final int _cursorIndexOfHasNextPage = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "hasNextPage");
        final int _cursorIndexOfListId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "listId");
        final int _cursorIndexOfCacheDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "cacheDate");
        // Only the first row is read, since the SQL ends in LIMIT 1.
        if (_cursor.moveToFirst()) {
          final String _tmpId;
          _tmpId = _cursor.getString(_cursorIndexOfId);
          final int _tmpPosition;
          _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
          final String _tmpType;
          _tmpType = _cursor.getString(_cursorIndexOfType);
          final Long _tmpDate;
          if (_cursor.isNull(_cursorIndexOfDate)) {
            _tmpDate = null;
          } else {
            _tmpDate = _cursor.getLong(_cursorIndexOfDate);
          }
          final Date _tmpDate_1 = __converters.longToDate(_tmpDate);
          if (_tmpDate_1 == null) {
            throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
          }
          final int _tmpPageSize;
          _tmpPageSize = _cursor.getInt(_cursorIndexOfPageSize);
          final int _tmpPage;
          _tmpPage = _cursor.getInt(_cursorIndexOfPage);
          final boolean _tmpHasNextPage;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfHasNextPage);
          _tmpHasNextPage = _tmp != 0;
          final String _tmpListId;
          _tmpListId = _cursor.getString(_cursorIndexOfListId);
          _result = new ResponseIndex(_tmpId,_tmpPosition,_tmpType,_tmpDate_1,_tmpPageSize,_tmpPage,_tmpHasNextPage,_tmpListId);
          final Long _tmpCacheDate;
          if (_cursor.isNull(_cursorIndexOfCacheDate)) {
            _tmpCacheDate = null;
          } else {
            _tmpCacheDate = _cursor.getLong(_cursorIndexOfCacheDate);
          }
          final Date _tmpCacheDate_1 = __converters.longToDate(_tmpCacheDate);
          if (_tmpCacheDate_1 == null) {
            throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
          }
          _result.setTimestamp(_tmpCacheDate_1);
        }
      } catch (java.lang.Exception _ex) {
        // Tags the span on failure and rethrows, so the outer catch can clean up.
        if (_sentrySpan != null) {
          _sentrySpan.setStatus(SpanStatus.INTERNAL_ERROR);
          _sentrySpan.setThrowable(_ex);
        }
        throw _ex;
      }
    } catch (Throwable _t) {
      // Failure path: closes the cursor, finishes the span and releases the query before
      // rethrowing.
      _cursor.close();
      if (_sentrySpan != null) {
        _sentrySpan.finish();
      }
      _statement.release();
      throw _t;
    }
    // Success path: closes the cursor, finishes the span with OK and releases the query.
    _cursor.close();
    if (_sentrySpan != null) {
      _sentrySpan.finish(SpanStatus.OK);
    }
    _statement.release();
    return _result;
  }

    // Paging source of PlaylistEntryWithRelations for one playlist: entries whose ResponseIndex
    // matches type, pageSize and listId with a date after the bound, ordered by position, each
    // carrying its song and user.
    @Override
    public androidx.paging.PagingSource pagePlaylistEntries(int playlistId, String type, int pageSize, long date, String listId) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM PlaylistEntry \n        INNER JOIN PlaylistEntryResponseIndexJoin ON PlaylistEntry.id = PlaylistEntryResponseIndexJoin.playlistEntryId\n        INNER JOIN ResponseIndex ON ResponseIndex.id = PlaylistEntryResponseIndexJoin.indexId\n        WHERE playlistId = ? AND ResponseIndex.type = ? AND pageSize = ?\n        AND ResponseIndex.date > ? AND ResponseIndex.listId = ?\n        ORDER BY position ASC",
                5);
        // Binds follow the parameters in order: playlistId, type, pageSize, date, listId.
        query.bindLong(1, playlistId);
        query.bindString(2, type);
        query.bindLong(3, pageSize);
        query.bindLong(4, date);
        query.bindString(5, listId);
        // Fifteen tables invalidate the source, User and PlaylistEntry among them, so a user edit
        // reloads the pages already loaded.
        return new androidx.room.paging.LimitOffsetPagingSource(query, __db, "Image", "ArtistSongJoin", "Artist", "CopyrightSongJoin", "Copyright", "ImageBank",
                "GenreSongJoin", "Genre", "Catalog", "Variant", "Song", "User", "PlaylistEntry",
                "PlaylistEntryResponseIndexJoin", "ResponseIndex") {
            // For each page: collect the song and user ids, load both in bulk, then build the
            // entries.
            @Override
            protected List convertRows(Cursor rows) {
              final Cursor cursor = RewindableRows.of(rows);
                int idIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "id");
                int createdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "created");
                int updatedIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "updated");
                int positionIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "position");
                int entryVariantIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "entryVariantId");
                int playlistIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "playlistId");
                int resourceIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "resourceId");
                int songIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "songId");
                int userIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "userId");
                int cacheDateIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "cacheDate");
                LongSparseArray songs = new LongSparseArray();
                LongSparseArray users = new LongSparseArray();
                // First pass collects the related keys so songs and users are loaded in bulk.
                while (cursor.moveToNext()) {
                    // put with a null value marks the key. An id shared by several entries is kept
                    // once and loaded once, and those entries then share the same object.
                    songs.put(cursor.getLong(songIdIndex), null);
                    users.put(cursor.getLong(userIdIndex), null);
                }
                cursor.moveToPosition(-1);
                // Songs first, then users; the two loads do not depend on each other.
                loadSongs(songs);
                loadUsers(users);
                List list = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    int id = cursor.getInt(idIndex);
                    Long createdValue = cursor.isNull(createdIndex) ? null : Long.valueOf(cursor.getLong(createdIndex));
                    Date created = __converters.longToDate(createdValue);
                    if (created == null) {
                        // created, updated and cacheDate are required, so a NULL throws.
                        throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                    }
                    Long updatedValue;
                    if (cursor.isNull(updatedIndex)) {
                        updatedValue = null;
                    } else {
                        updatedValue = cursor.getLong(updatedIndex);
                    }
                    Date updated = __converters.longToDate(updatedValue);
                    if (updated == null) {
                        throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                    }
                    int position = cursor.getInt(positionIndex);
                    int entryVariantId = cursor.getInt(entryVariantIdIndex);
                    int entryPlaylistId = cursor.getInt(playlistIdIndex);
                    String resourceId = cursor.getString(resourceIdIndex);
                    int songId = cursor.getInt(songIdIndex);
                    int userId = cursor.getInt(userIdIndex);
                    // PlaylistEntryItem takes nine values; cacheDate is set afterwards.
                    PlaylistEntryItem entry = new PlaylistEntryItem(id, created, updated, position, entryVariantId, entryPlaylistId, resourceId, songId, userId);
                    Long cacheDateValue;
                    if (cursor.isNull(cacheDateIndex)) {
                        cacheDateValue = null;
                    } else {
                        cacheDateValue = cursor.getLong(cacheDateIndex);
                    }
                    Date cacheDate = __converters.longToDate(cacheDateValue);
                    if (cacheDate == null) {
                        throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                    }
                    entry.setTimestamp(cacheDate);
                    // Either may be null when no Song or User row exists for the id; the entry is
                    // still added.
                    SongWithRelations song = (SongWithRelations) songs.get(cursor.getLong(songIdIndex));
                    UserWithRelations user = (UserWithRelations) users.get(cursor.getLong(userIdIndex));
                    list.add(new PlaylistEntryWithRelations(entry, song, user));
                }
                // Closes the cursor before the page is returned.
                cursor.close();
                return list;
            }
        };
    }

    // Blocking lookup of the earliest ResponseIndex row linked through SongResponseIndexJoin to
    // one song, with the bound type, pageSize and listId. Returns null when nothing matches.
    @Override
    public ResponseIndex findResponseIndex(String type, int pageSize, int songId, String listId) {
        ISpan parentSpan = Sentry.getSpan();
        ResponseIndex responseIndex = null;
        ISpan span;
        if (parentSpan != null) {
            span = parentSpan.startChild("db.sql.room", "com.jallevio.sdk.store.models.room.SongDao");
        } else {
            span = null;
        }
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT ResponseIndex.* FROM ResponseIndex \n        INNER JOIN SongResponseIndexJoin ON ResponseIndex.id = SongResponseIndexJoin.indexId\n        INNER JOIN Song ON Song.id = SongResponseIndexJoin.songId \n        WHERE Song.id = ? AND ResponseIndex.type = ? AND pageSize = ? \n        AND ResponseIndex.listId = ?\n        ORDER BY ResponseIndex.date ASC LIMIT 1",
                4);
        // Binds follow the parameters: songId, type, pageSize, listId.
        query.bindLong(1, songId);
        query.bindString(2, type);
        query.bindLong(3, pageSize);
        query.bindString(4, listId);
        __db.assertNotSuspendingTransaction();
        Cursor cursor = androidx.room.util.DBUtil.query(__db, query, false, null);
        try {
            try {
                int idIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "id");
                int positionIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "position");
                int typeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "type");
                int dateIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "date");
                int pageSizeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "pageSize");
                int pageIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "page");
                int hasNextPageIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "hasNextPage");
                int listIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "listId");
                int cacheDateIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "cacheDate");
                // Only the first row is read; the result stays null if there is none.
                if (cursor.moveToFirst()) {
                    String id = cursor.getString(idIndex);
                    int position = cursor.getInt(positionIndex);
                    String indexType = cursor.getString(typeIndex);
                    Long dateValue = cursor.isNull(dateIndex) ? null : Long.valueOf(cursor.getLong(dateIndex));
                    Date date = __converters.longToDate(dateValue);
                    if (date == null) {
                        throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                    }
                    int indexPageSize = cursor.getInt(pageSizeIndex);
                    int page = cursor.getInt(pageIndex);
                    boolean hasNextPage = cursor.getInt(hasNextPageIndex) != 0;
                    String indexListId = cursor.getString(listIdIndex);
                    responseIndex = new ResponseIndex(id, position, indexType, date, indexPageSize, page, hasNextPage, indexListId);
                    Long cacheDateValue = cursor.isNull(cacheDateIndex) ? null : Long.valueOf(cursor.getLong(cacheDateIndex));
                    Date cacheDate = __converters.longToDate(cacheDateValue);
                    if (cacheDate == null) {
                        throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                    }
                    responseIndex.setTimestamp(cacheDate);
                }
            } catch (Exception e) {
                if (span != null) {
                    span.setStatus(SpanStatus.INTERNAL_ERROR);
                    span.setThrowable(e);
                }
                throw e;
            }
        } catch (Throwable e) {
            // Failure path: closes the cursor, finishes the span and releases the query before
            // rethrowing.
            cursor.close();
            if (span != null) {
                span.finish();
            }
            query.release();
            throw e;
        }
        // Success path: closes the cursor, finishes the span with OK and releases the query.
        cursor.close();
        if (span != null) {
            span.finish(SpanStatus.OK);
        }
        query.release();
        return responseIndex;
    }

    // Paging source of SongHistoryEntryWithRelations for entries whose ResponseIndex matches type,
    // pageSize and listId with a date after the bound, ordered by position and then by date.
    @Override
    public androidx.paging.PagingSource pageSongHistory(String type, int pageSize, long date, String listId) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT SongHistoryEntry.* FROM SongHistoryEntry \n        INNER JOIN SongHistoryEntryResponseIndexJoin ON SongHistoryEntry.id = SongHistoryEntryResponseIndexJoin.entryId\n        INNER JOIN ResponseIndex ON ResponseIndex.id = SongHistoryEntryResponseIndexJoin.indexId\n        WHERE ResponseIndex.type = ? AND pageSize = ?\n        AND ResponseIndex.date > ? AND ResponseIndex.listId = ?\n        ORDER BY ResponseIndex.position, ResponseIndex.date ASC",
                4);
        // Binds follow the parameters: type, pageSize, date, listId.
        query.bindString(1, type);
        query.bindLong(2, pageSize);
        query.bindLong(3, date);
        query.bindString(4, listId);
        // Fourteen tables invalidate the source, including every table the song loaders read.
        return new androidx.room.paging.LimitOffsetPagingSource(query, __db, "Image", "ArtistSongJoin", "Artist", "CopyrightSongJoin", "Copyright", "ImageBank",
                "GenreSongJoin", "Genre", "Catalog", "Variant", "Song", "SongHistoryEntry",
                "SongHistoryEntryResponseIndexJoin", "ResponseIndex") {
            // For each page: collect the song ids, load the songs with their relations, then build
            // the entries.
            @Override
            protected List convertRows(Cursor rows) {
              final Cursor cursor = RewindableRows.of(rows);
                int idIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "id");
                int createdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "created");
                int updatedIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "updated");
                int songIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "songId");
                int cacheDateIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "cacheDate");
                LongSparseArray songs = new LongSparseArray();
                // First pass collects the song keys so the songs are loaded in bulk.
                while (cursor.moveToNext()) {
                    // One key per distinct song id, so entries for the same song share the loaded
                    // object.
                    songs.put(cursor.getLong(songIdIndex), null);
                }
                cursor.moveToPosition(-1);
                loadSongs(songs);
                List list = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    int id = cursor.getInt(idIndex);
                    Long createdValue = cursor.isNull(createdIndex) ? null : Long.valueOf(cursor.getLong(createdIndex));
                    Date created = __converters.longToDate(createdValue);
                    if (created == null) {
                        throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                    }
                    Long updatedValue = cursor.isNull(updatedIndex) ? null : Long.valueOf(cursor.getLong(updatedIndex));
                    Date updated = __converters.longToDate(updatedValue);
                    if (updated == null) {
                        throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                    }
                    int songId = cursor.getInt(songIdIndex);
                    // PlayHistoryEntry takes id, created, updated and songId; cacheDate follows.
                    PlayHistoryEntry entry = new PlayHistoryEntry(id, created, updated, songId);
                    Long cacheDateValue = cursor.isNull(cacheDateIndex) ? null : Long.valueOf(cursor.getLong(cacheDateIndex));
                    Date cacheDate = __converters.longToDate(cacheDateValue);
                    if (cacheDate == null) {
                        throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                    }
                    entry.setTimestamp(cacheDate);
                    // Null when no Song row exists for the entry's songId.
                    SongWithRelations song = (SongWithRelations) songs.get(cursor.getLong(songIdIndex));
                    list.add(new SongHistoryEntryWithRelations(entry, song));
                }
                cursor.close();
                return list;
            }
        };
    }

    // Flow of the first page of history entries, each with its song. Only ResponseIndex rows with
    // page = 1 and a date after the bound count, and at most pageSize entries are emitted.
    @Override
    public Flow observeSongHistoryFirstPage(String type, int pageSize, long date, String listId) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT SongHistoryEntry.* FROM SongHistoryEntry \n        INNER JOIN SongHistoryEntryResponseIndexJoin ON SongHistoryEntry.id = SongHistoryEntryResponseIndexJoin.entryId\n        INNER JOIN ResponseIndex ON ResponseIndex.id = SongHistoryEntryResponseIndexJoin.indexId\n        WHERE ResponseIndex.type = ? AND pageSize = ?\n        AND ResponseIndex.date > ? AND ResponseIndex.page = 1 AND ResponseIndex.listId = ?\n        ORDER BY ResponseIndex.position, ResponseIndex.date ASC LIMIT ?",
                5);
        query.bindString(1, type);
        // pageSize is bound twice: once as the pageSize filter and once as the LIMIT. With
        // pageSize 20, only index rows with pageSize 20 count, and at most 20 entries come back.
        long limit = pageSize;
        query.bindLong(2, limit);
        query.bindLong(3, date);
        query.bindString(4, listId);
        query.bindLong(5, limit);
        // createFlow emits the result of call() and runs it again each time Room sees a write to
        // any of the fourteen tables.
        return CoroutinesRoom.createFlow(__db, true,
                new String[]{"Image", "ArtistSongJoin", "Artist", "CopyrightSongJoin", "Copyright", "ImageBank",
                "GenreSongJoin", "Genre", "Catalog", "Variant", "Song", "SongHistoryEntry",
                "SongHistoryEntryResponseIndexJoin", "ResponseIndex"}, new Callable() {
            @Override
            public List call() {
                ISpan parentSpan = Sentry.getSpan();
                ISpan span;
                if (parentSpan != null) {
                    span = parentSpan.startChild("db.sql.room", "com.jallevio.sdk.store.models.room.SongDao");
                } else {
                    span = null;
                }
                // The entry read and the song loads run in one transaction, so they see the same
                // database state.
                __db.beginTransaction();
                List list;
                try {
                    Cursor cursor = androidx.room.util.DBUtil.query(__db, query, true, null);
                    try {
                        int idIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "id");
                        int createdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "created");
                        int updatedIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "updated");
                        int songIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "songId");
                        int cacheDateIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "cacheDate");
                        LongSparseArray songs = new LongSparseArray();
                        while (cursor.moveToNext()) {
                            // Collects one key per distinct song id before any song is loaded.
                            songs.put(cursor.getLong(songIdIndex), null);
                        }
                        cursor.moveToPosition(-1);
                        // Loads every song on this page, with its relations, in bulk.
                        loadSongs(songs);
                        list = new ArrayList<>(cursor.getCount());
                        while (cursor.moveToNext()) {
                            int id = cursor.getInt(idIndex);
                            Long createdValue = cursor.isNull(createdIndex) ? null : Long.valueOf(cursor.getLong(createdIndex));
                            Date created = __converters.longToDate(createdValue);
                            if (created == null) {
                                throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                            }
                            Long updatedValue = cursor.isNull(updatedIndex) ? null : Long.valueOf(cursor.getLong(updatedIndex));
                            Date updated = __converters.longToDate(updatedValue);
                            if (updated == null) {
                                throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                            }
                            int songId = cursor.getInt(songIdIndex);
                            PlayHistoryEntry entry = new PlayHistoryEntry(id, created, updated, songId);
                            Long cacheDateValue = cursor.isNull(cacheDateIndex) ? null : Long.valueOf(cursor.getLong(cacheDateIndex));
                            Date cacheDate = __converters.longToDate(cacheDateValue);
                            if (cacheDate == null) {
                                throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                            }
                            entry.setTimestamp(cacheDate);
                            SongWithRelations song = (SongWithRelations) songs.get(cursor.getLong(songIdIndex));
                            list.add(new SongHistoryEntryWithRelations(entry, song));
                        }
                        // Marking this read-only transaction successful lets endTransaction finish
                        // without a rollback.
                        __db.setTransactionSuccessful();
                        if (span != null) {
                            span.setStatus(SpanStatus.OK);
                        }
                    } finally {
                        // The cursor is closed even when building an entry throws.
                        cursor.close();
                    }
                } catch (Exception e) {
                    if (span != null) {
                        span.setStatus(SpanStatus.INTERNAL_ERROR);
                        span.setThrowable(e);
                    }
                    throw e;
                } finally {
                    // Ends the transaction and finishes the span on both paths.
                    __db.endTransaction();
                    if (span != null) {
                        span.finish();
                    }
                }
                return list;
            }

            // The query outlives each call(), which may run many times, so it is released only
            // when the garbage collector finalizes the Callable.
            @Override
            protected void finalize() {
                query.release();
            }
        });
    }

    // Flow of the first page of a playlist's entries, with their songs and users. Only page = 1
    // index rows count, and at most pageSize entries are emitted.
    @Override
    public Flow observePlaylistEntriesFirstPage(int playlistId, String type, int pageSize, long date, String listId) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM PlaylistEntry \n        INNER JOIN PlaylistEntryResponseIndexJoin ON PlaylistEntry.id = PlaylistEntryResponseIndexJoin.playlistEntryId\n        INNER JOIN ResponseIndex ON ResponseIndex.id = PlaylistEntryResponseIndexJoin.indexId\n        WHERE playlistId = ? AND ResponseIndex.type = ? AND pageSize = ?\n        AND ResponseIndex.date > ? AND ResponseIndex.page = 1 AND ResponseIndex.listId = ?\n        ORDER BY position ASC LIMIT ?",
                6);
        // Binds: playlistId, type, pageSize, date, listId, then pageSize again as the LIMIT. With
        // pageSize 25, at most 25 entries come back.
        query.bindLong(1, playlistId);
        query.bindString(2, type);
        long limit = pageSize;
        query.bindLong(3, limit);
        query.bindLong(4, date);
        query.bindString(5, listId);
        query.bindLong(6, limit);
        // Room re-runs call() whenever any listed table changes, UserWithRelations included. A change to a user
        // attached to an entry therefore refreshes the flow.
        return CoroutinesRoom.createFlow(__db, true,
                new String[]{"Image", "ArtistSongJoin", "Artist", "CopyrightSongJoin", "Copyright", "ImageBank",
                "GenreSongJoin", "Genre", "Catalog", "Variant", "Song", "User", "PlaylistEntry",
                "PlaylistEntryResponseIndexJoin", "ResponseIndex"}, new Callable() {
            @Override
            public List call() {
                ISpan parentSpan = Sentry.getSpan();
                ISpan span;
                if (parentSpan != null) {
                    span = parentSpan.startChild("db.sql.room", "com.jallevio.sdk.store.models.room.SongDao");
                } else {
                    span = null;
                }
                // Entries, songs and users are read in one transaction, for a consistent result.
                __db.beginTransaction();
                List list;
                try {
                    Cursor cursor = androidx.room.util.DBUtil.query(__db, query, true, null);
                    try {
                        int idIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "id");
                        int createdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "created");
                        int updatedIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "updated");
                        int positionIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "position");
                        int entryVariantIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "entryVariantId");
                        int playlistIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "playlistId");
                        int resourceIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "resourceId");
                        int songIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "songId");
                        int userIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "userId");
                        int cacheDateIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "cacheDate");
                        LongSparseArray songs = new LongSparseArray();
                        LongSparseArray users = new LongSparseArray();
                        while (cursor.moveToNext()) {
                            // Marks each song id and user id once, so shared ones load once.
                            songs.put(cursor.getLong(songIdIndex), null);
                            users.put(cursor.getLong(userIdIndex), null);
                        }
                        cursor.moveToPosition(-1);
                        // Loads songs, then users, in bulk for the whole page.
                        loadSongs(songs);
                        loadUsers(users);
                        list = new ArrayList<>(cursor.getCount());
                        while (cursor.moveToNext()) {
                            int id = cursor.getInt(idIndex);
                            Long createdValue = cursor.isNull(createdIndex) ? null : Long.valueOf(cursor.getLong(createdIndex));
                            Date created = __converters.longToDate(createdValue);
                            if (created == null) {
                                throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                            }
                            Long updatedValue;
                            if (cursor.isNull(updatedIndex)) {
                                updatedValue = null;
                            } else {
                                updatedValue = cursor.getLong(updatedIndex);
                            }
                            Date updated = __converters.longToDate(updatedValue);
                            if (updated == null) {
                                throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                            }
                            int position = cursor.getInt(positionIndex);
                            int entryVariantId = cursor.getInt(entryVariantIdIndex);
                            int entryPlaylistId = cursor.getInt(playlistIdIndex);
                            String resourceId = cursor.getString(resourceIdIndex);
                            int songId = cursor.getInt(songIdIndex);
                            int userId = cursor.getInt(userIdIndex);
                            PlaylistEntryItem entry = new PlaylistEntryItem(id, created, updated, position, entryVariantId, entryPlaylistId, resourceId, songId, userId);
                            Long cacheDateValue;
                            if (cursor.isNull(cacheDateIndex)) {
                                cacheDateValue = null;
                            } else {
                                cacheDateValue = cursor.getLong(cacheDateIndex);
                            }
                            Date cacheDate = __converters.longToDate(cacheDateValue);
                            if (cacheDate == null) {
                                throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                            }
                            entry.setTimestamp(cacheDate);
                            SongWithRelations song = (SongWithRelations) songs.get(cursor.getLong(songIdIndex));
                            UserWithRelations user = (UserWithRelations) users.get(cursor.getLong(userIdIndex));
                            list.add(new PlaylistEntryWithRelations(entry, song, user));
                        }
                        // Lets the read-only transaction end without a rollback.
                        __db.setTransactionSuccessful();
                        if (span != null) {
                            span.setStatus(SpanStatus.OK);
                        }
                    } finally {
                        cursor.close();
                    }
                } catch (Exception e) {
                    if (span != null) {
                        span.setStatus(SpanStatus.INTERNAL_ERROR);
                        span.setThrowable(e);
                    }
                    throw e;
                } finally {
                    __db.endTransaction();
                    if (span != null) {
                        span.finish();
                    }
                }
                return list;
            }

            // Releases the query once the Callable is finalized, since call() may run many times.
            @Override
            protected void finalize() {
                query.release();
            }
        });
    }

    // Paging source of SongWithRelations for one artist's songs, reached through ArtistSongJoin,
    // whose ResponseIndex matches type, pageSize and listId with a date after lastDate.
    @Override
    public androidx.paging.PagingSource queryByArtist(
            final int artistId,
            final String type,
            final int pageSize,
            final long lastDate,
            final String listId
    ) {
        final RoomSQLiteQuery _statement  = RoomSQLiteQuery.acquire("SELECT Song.* FROM Song\n        INNER JOIN ArtistSongJoin ON Song.id = ArtistSongJoin.songId\n        INNER JOIN SongResponseIndexJoin ON Song.id = SongResponseIndexJoin.songId\n        INNER JOIN ResponseIndex ON ResponseIndex.id = SongResponseIndexJoin.indexId\n        WHERE ArtistSongJoin.artistId = ? AND ResponseIndex.type = ? AND pageSize = ? \n        AND ResponseIndex.date > ? AND ResponseIndex.listId = ?\n        ORDER BY ResponseIndex.position, ResponseIndex.date ASC", 5);
        // Binds follow the parameters: artistId, type, pageSize, lastDate, listId.
        int _argIndex = 1;
        _statement.bindLong(_argIndex, artistId);
        _argIndex = 2;
        _statement.bindString(_argIndex, type);
        _argIndex = 3;
        _statement.bindLong(_argIndex, pageSize);
        _argIndex = 4;
        _statement.bindLong(_argIndex, lastDate);
        _argIndex = 5;
        _statement.bindString(_argIndex, listId);
        // Thirteen tables invalidate the source, the same set as the key-based song source.
        return new androidx.room.paging.LimitOffsetPagingSource<SongWithRelations>(_statement, __db, "Image", "ArtistSongJoin", "Artist", "CopyrightSongJoin", "Copyright", "ImageBank", "GenreSongJoin", "Genre", "Catalog", "Variant", "Song", "SongResponseIndexJoin", "ResponseIndex") {
            // For each page, the song ids are collected, the five relations loaded and the songs
            // built.
            @Override
            @SuppressWarnings({"unchecked", "rawtypes"})
            protected List<SongWithRelations> convertRows(final Cursor rows) {
              final Cursor cursor = RewindableRows.of(rows);
                final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "id");
                final int _cursorIndexOfHash = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "hash");
                final int _cursorIndexOfCreated = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "created");
                final int _cursorIndexOfUpdated = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "updated");
                final int _cursorIndexOfName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "name");
                final int _cursorIndexOfOriginalName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "originalName");
                final int _cursorIndexOfLanguage = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "language");
                final int _cursorIndexOfYear = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "year");
                final int _cursorIndexOfHasVocals = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "hasVocals");
                final int _cursorIndexOfHasDuet = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "hasDuet");
                final int _cursorIndexOfHasExplicit = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "hasExplicit");
                final int _cursorIndexOfHasPremium = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "hasPremium");
                final int _cursorIndexOfDuration = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "duration");
                final int _cursorIndexOfAvailableMarkets = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "availableMarkets");
                final int _cursorIndexOfAuthor = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "author");
                final int _cursorIndexOfComposer = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "composer");
                final int _cursorIndexOfRelatedURL = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "relatedURL");
                final int _cursorIndexOfCanonicalURL = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "canonicalURL");
                final int _cursorIndexOfCopyrightArtist = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "copyrightArtist");
                final int _cursorIndexOfCopyrightOwner = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "copyrightOwner");
                final int _cursorIndexOfOriginalLyrics = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "originalLyrics");
                final int _cursorIndexOfTranslatedLyrics = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "translatedLyrics");
                final int _cursorIndexOfProducers = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "producers");
                final int _cursorIndexOfPublisher = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "publisher");
                final int _cursorIndexOfResourceId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "resourceId");
                final int _cursorIndexOfCacheDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "cacheDate");
                final LongSparseArray _collectionImages = new LongSparseArray();
                final LongSparseArray _collectionVariants = new LongSparseArray();
                final LongSparseArray _collectionGenres = new LongSparseArray();
                final LongSparseArray _collectionArtists = new LongSparseArray();
                final LongSparseArray _collectionCopyrights = new LongSparseArray();
                // One empty list per song id in each of the five maps.
                while (cursor.moveToNext()) {
                    final long _tmpKey;
                    _tmpKey = cursor.getLong(_cursorIndexOfId);
                    if (!_collectionImages.containsKey(_tmpKey)) {
                        _collectionImages.put(_tmpKey, new ArrayList<>());
                    }
                    final long _tmpKey_1;
                    _tmpKey_1 = cursor.getLong(_cursorIndexOfId);
                    if (!_collectionVariants.containsKey(_tmpKey_1)) {
                        _collectionVariants.put(_tmpKey_1, new ArrayList<>());
                    }
                    final long _tmpKey_2;
                    _tmpKey_2 = cursor.getLong(_cursorIndexOfId);
                    if (!_collectionGenres.containsKey(_tmpKey_2)) {
                        _collectionGenres.put(_tmpKey_2, new ArrayList<>());
                    }
                    final long _tmpKey_3;
                    _tmpKey_3 = cursor.getLong(_cursorIndexOfId);
                    if (!_collectionArtists.containsKey(_tmpKey_3)) {
                        _collectionArtists.put(_tmpKey_3, new ArrayList<>());
                    }
                    final long _tmpKey_4;
                    _tmpKey_4 = cursor.getLong(_cursorIndexOfId);
                    if (!_collectionCopyrights.containsKey(_tmpKey_4)) {
                        _collectionCopyrights.put(_tmpKey_4, new ArrayList<>());
                    }
                }
                // Rewinds before the build pass.
                cursor.moveToPosition(-1);
                loadSongImages(_collectionImages);
                loadVariants(_collectionVariants);
                loadGenres(_collectionGenres);
                loadArtists(_collectionArtists);
                loadCopyrights(_collectionCopyrights);
                // Sized to the page's row count.
                final List<SongWithRelations> _result = new ArrayList<SongWithRelations>(cursor.getCount());
                while (cursor.moveToNext()) {
                    final SongWithRelations _item;
                    final Song2 _tmpSong;
                    final int _tmpId;
                    _tmpId = cursor.getInt(_cursorIndexOfId);
                    final String _tmpHash;
                    _tmpHash = cursor.getString(_cursorIndexOfHash);
                    final Date _tmpCreated;
                    final Long _tmp;
                    if (cursor.isNull(_cursorIndexOfCreated)) {
                        _tmp = null;
                    } else {
                        _tmp = cursor.getLong(_cursorIndexOfCreated);
                    }
                    final Date _tmp_1 = __converters.longToDate(_tmp);
                    // created and updated are required, so NULL throws.
                    if (_tmp_1 == null) {
                        throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                    } else {
                        _tmpCreated = _tmp_1;
                    }
                    final Date _tmpUpdated;
                    final Long _tmp_2;
                    if (cursor.isNull(_cursorIndexOfUpdated)) {
                        _tmp_2 = null;
                    } else {
                        _tmp_2 = cursor.getLong(_cursorIndexOfUpdated);
                    }
                    final Date _tmp_3 = __converters.longToDate(_tmp_2);
                    if (_tmp_3 == null) {
                        throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                    } else {
                        _tmpUpdated = _tmp_3;
                    }
                    final String _tmpName;
                    _tmpName = cursor.getString(_cursorIndexOfName);
                    final String _tmpOriginalName;
                    if (cursor.isNull(_cursorIndexOfOriginalName)) {
                        _tmpOriginalName = null;
                    } else {
                        _tmpOriginalName = cursor.getString(_cursorIndexOfOriginalName);
                    }
                    final String _tmpLanguage;
                    _tmpLanguage = cursor.getString(_cursorIndexOfLanguage);
                    final int _tmpYear;
                    _tmpYear = cursor.getInt(_cursorIndexOfYear);
                    final boolean _tmpHasVocals;
                    final int _tmp_4;
                    _tmp_4 = cursor.getInt(_cursorIndexOfHasVocals);
                    _tmpHasVocals = _tmp_4 != 0;
                    final boolean _tmpHasDuet;
                    final int _tmp_5;
                    _tmp_5 = cursor.getInt(_cursorIndexOfHasDuet);
                    _tmpHasDuet = _tmp_5 != 0;
                    final boolean _tmpHasExplicit;
                    final int _tmp_6;
                    _tmp_6 = cursor.getInt(_cursorIndexOfHasExplicit);
                    _tmpHasExplicit = _tmp_6 != 0;
                    final boolean _tmpHasPremium;
                    final int _tmp_7;
                    _tmp_7 = cursor.getInt(_cursorIndexOfHasPremium);
                    _tmpHasPremium = _tmp_7 != 0;
                    final int _tmpDuration;
                    _tmpDuration = cursor.getInt(_cursorIndexOfDuration);
                    final String _tmp_8;
                    _tmp_8 = cursor.getString(_cursorIndexOfAvailableMarkets);
                    final List<String> _tmpAvailableMarkets = __converters.stringToStringList(_tmp_8);
                    final String _tmpAuthor;
                    if (cursor.isNull(_cursorIndexOfAuthor)) {
                        _tmpAuthor = null;
                    } else {
                        _tmpAuthor = cursor.getString(_cursorIndexOfAuthor);
                    }
                    final String _tmpComposer;
                    if (cursor.isNull(_cursorIndexOfComposer)) {
                        _tmpComposer = null;
                    } else {
                        _tmpComposer = cursor.getString(_cursorIndexOfComposer);
                    }
                    final String _tmpRelatedURL;
                    if (cursor.isNull(_cursorIndexOfRelatedURL)) {
                        _tmpRelatedURL = null;
                    } else {
                        _tmpRelatedURL = cursor.getString(_cursorIndexOfRelatedURL);
                    }
                    final String _tmpCanonicalURL;
                    if (cursor.isNull(_cursorIndexOfCanonicalURL)) {
                        _tmpCanonicalURL = null;
                    } else {
                        _tmpCanonicalURL = cursor.getString(_cursorIndexOfCanonicalURL);
                    }
                    final String _tmpCopyrightArtist;
                    if (cursor.isNull(_cursorIndexOfCopyrightArtist)) {
                        _tmpCopyrightArtist = null;
                    } else {
                        _tmpCopyrightArtist = cursor.getString(_cursorIndexOfCopyrightArtist);
                    }
                    final String _tmpCopyrightOwner;
                    if (cursor.isNull(_cursorIndexOfCopyrightOwner)) {
                        _tmpCopyrightOwner = null;
                    } else {
                        _tmpCopyrightOwner = cursor.getString(_cursorIndexOfCopyrightOwner);
                    }
                    final String _tmpOriginalLyrics;
                    if (cursor.isNull(_cursorIndexOfOriginalLyrics)) {
                        _tmpOriginalLyrics = null;
                    } else {
                        _tmpOriginalLyrics = cursor.getString(_cursorIndexOfOriginalLyrics);
                    }
                    final String _tmpTranslatedLyrics;
                    if (cursor.isNull(_cursorIndexOfTranslatedLyrics)) {
                        _tmpTranslatedLyrics = null;
                    } else {
                        _tmpTranslatedLyrics = cursor.getString(_cursorIndexOfTranslatedLyrics);
                    }
                    final String _tmpProducers;
                    if (cursor.isNull(_cursorIndexOfProducers)) {
                        _tmpProducers = null;
                    } else {
                        _tmpProducers = cursor.getString(_cursorIndexOfProducers);
                    }
                    final String _tmpPublisher;
                    if (cursor.isNull(_cursorIndexOfPublisher)) {
                        _tmpPublisher = null;
                    } else {
                        _tmpPublisher = cursor.getString(_cursorIndexOfPublisher);
                    }
                    final String _tmpResourceId;
                    _tmpResourceId = cursor.getString(_cursorIndexOfResourceId);
                    // Song2 gets the first 25 columns; cacheDate is set below.
                    _tmpSong = new Song2(_tmpId, _tmpHash, _tmpCreated, _tmpUpdated, _tmpName, _tmpOriginalName, _tmpLanguage, _tmpYear, _tmpHasVocals, _tmpHasDuet, _tmpHasExplicit, _tmpHasPremium, _tmpDuration, _tmpAvailableMarkets, _tmpAuthor, _tmpComposer, _tmpRelatedURL, _tmpCanonicalURL, _tmpCopyrightArtist, _tmpCopyrightOwner, _tmpOriginalLyrics, _tmpTranslatedLyrics, _tmpProducers, _tmpPublisher, _tmpResourceId);
                    final Date _tmp_9;
                    final Long _tmp_10;
                    if (cursor.isNull(_cursorIndexOfCacheDate)) {
                        _tmp_10 = null;
                    } else {
                        _tmp_10 = cursor.getLong(_cursorIndexOfCacheDate);
                    }
                    final Date _tmp_11 = __converters.longToDate(_tmp_10);
                    if (_tmp_11 == null) {
                        throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                    } else {
                        _tmp_9 = _tmp_11;
                    }
                    _tmpSong.setTimestamp(_tmp_9);
                    ArrayList _tmpImagesCollection;
                    final long _tmpKey_5;
                    _tmpKey_5 = cursor.getLong(_cursorIndexOfId);
                    _tmpImagesCollection = (ArrayList) _collectionImages.get(_tmpKey_5);
                    ArrayList _tmpVariantsCollection;
                    final long _tmpKey_6;
                    _tmpKey_6 = cursor.getLong(_cursorIndexOfId);
                    _tmpVariantsCollection = (ArrayList) _collectionVariants.get(_tmpKey_6);
                    ArrayList _tmpGenresCollection;
                    final long _tmpKey_7;
                    _tmpKey_7 = cursor.getLong(_cursorIndexOfId);
                    _tmpGenresCollection = (ArrayList) _collectionGenres.get(_tmpKey_7);
                    ArrayList _tmpArtistsCollection;
                    final long _tmpKey_8;
                    _tmpKey_8 = cursor.getLong(_cursorIndexOfId);
                    _tmpArtistsCollection = (ArrayList) _collectionArtists.get(_tmpKey_8);
                    ArrayList _tmpCopyrightsCollection;
                    final long _tmpKey_9;
                    _tmpKey_9 = cursor.getLong(_cursorIndexOfId);
                    _tmpCopyrightsCollection = (ArrayList) _collectionCopyrights.get(_tmpKey_9);
                    _item = new SongWithRelations(_tmpSong, _tmpArtistsCollection, _tmpCopyrightsCollection, _tmpGenresCollection, _tmpImagesCollection, _tmpVariantsCollection);
                    _result.add(_item);
                }
                cursor.close();
                return _result;
            }
        };
    }

    // Flow of the first page of one artist's songs with their relations. Only page = 1 index rows
    // count, and pageSize is bound both as the filter and as the LIMIT.
    @Override
    public Flow observeByArtist(
            final int artistId,
            final String type,
            final int pageSize,
            final long lastDate,
            final String listId
    ) {
        final RoomSQLiteQuery _statement  = RoomSQLiteQuery.acquire("SELECT Song.* FROM Song\n        INNER JOIN ArtistSongJoin ON Song.id = ArtistSongJoin.songId\n        INNER JOIN SongResponseIndexJoin ON Song.id = SongResponseIndexJoin.songId\n        INNER JOIN ResponseIndex ON ResponseIndex.id = SongResponseIndexJoin.indexId\n        WHERE ArtistSongJoin.artistId = ? AND ResponseIndex.type = ? AND pageSize = ?\n        AND ResponseIndex.date > ? AND ResponseIndex.page = 1 AND ResponseIndex.listId = ?\n        ORDER BY ResponseIndex.position, ResponseIndex.date ASC LIMIT ?", 6);
        int _argIndex = 1;
        // Binds: artistId, type, pageSize, lastDate, listId, then pageSize again as the LIMIT at
        // position 6.
        _statement.bindLong(_argIndex, artistId);
        _argIndex = 2;
        _statement.bindString(_argIndex, type);
        _argIndex = 3;
        _statement.bindLong(_argIndex, pageSize);
        _argIndex = 4;
        _statement.bindLong(_argIndex, lastDate);
        _argIndex = 5;
        _statement.bindString(_argIndex, listId);
        _argIndex = 6;
        _statement.bindLong(_argIndex, pageSize);
        // Re-runs call() after writes to any of the thirteen listed tables.
        return androidx.room.CoroutinesRoom.createFlow(__db, true, new String[]{"Image",
            "ArtistSongJoin", "Artist", "CopyrightSongJoin",
            "Copyright", "ImageBank", "GenreSongJoin", "Genre",
            "Catalog", "Variant", "Song", "SongResponseIndexJoin",
            "ResponseIndex"}, new Callable<List<SongWithRelations>>() {
            @Override
            @SuppressWarnings({"unchecked", "rawtypes"})
            public List<SongWithRelations> call() throws Exception {
        // A child span is opened only when a parent span is active.
        io.sentry.ISpan _span = Sentry.getSpan();
        final io.sentry.ISpan _sentrySpan;
        if (_span != null) {
            _sentrySpan = _span.startChild("db.sql.room", "com.jallevio.sdk.store.models.room.SongDao");
        } else {
            _sentrySpan = null;
        }
                // Songs and their relations are read in one transaction.
                __db.beginTransaction();
                try {
                    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, true, null);
                    try {
                        final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                        final int _cursorIndexOfHash = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "hash");
                        final int _cursorIndexOfCreated = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "created");
                        final int _cursorIndexOfUpdated = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "updated");
                        final int _cursorIndexOfName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                        final int _cursorIndexOfOriginalName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "originalName");
                        final int _cursorIndexOfLanguage = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "language");
                        final int _cursorIndexOfYear = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "year");
                        final int _cursorIndexOfHasVocals = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "hasVocals");
                        final int _cursorIndexOfHasDuet = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "hasDuet");
                        final int _cursorIndexOfHasExplicit = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "hasExplicit");
                        final int _cursorIndexOfHasPremium = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "hasPremium");
                        final int _cursorIndexOfDuration = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
                        final int _cursorIndexOfAvailableMarkets = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "availableMarkets");
                        final int _cursorIndexOfAuthor = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "author");
                        final int _cursorIndexOfComposer = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "composer");
                        final int _cursorIndexOfRelatedURL = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "relatedURL");
                        final int _cursorIndexOfCanonicalURL = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "canonicalURL");
                        final int _cursorIndexOfCopyrightArtist = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "copyrightArtist");
                        final int _cursorIndexOfCopyrightOwner = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "copyrightOwner");
                        final int _cursorIndexOfOriginalLyrics = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "originalLyrics");
                        final int _cursorIndexOfTranslatedLyrics = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "translatedLyrics");
                        final int _cursorIndexOfProducers = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "producers");
                        final int _cursorIndexOfPublisher = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "publisher");
                        final int _cursorIndexOfResourceId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "resourceId");
                        final int _cursorIndexOfCacheDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "cacheDate");
                        final LongSparseArray _collectionImages = new LongSparseArray();
                        final LongSparseArray _collectionVariants = new LongSparseArray();
                        final LongSparseArray _collectionGenres = new LongSparseArray();
                        final LongSparseArray _collectionArtists = new LongSparseArray();
                        final LongSparseArray _collectionCopyrights = new LongSparseArray();
                        while (_cursor.moveToNext()) {
                            final long _tmpKey;
                            _tmpKey = _cursor.getLong(_cursorIndexOfId);
                            // != true here is the same test as a plain negation.
                            if (_collectionImages.containsKey(_tmpKey) != true) {
                                _collectionImages.put(_tmpKey, new ArrayList<>());
                            }
                            final long _tmpKey_1;
                            _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
                            if (_collectionVariants.containsKey(_tmpKey_1) != true) {
                                _collectionVariants.put(_tmpKey_1, new ArrayList<>());
                            }
                            final long _tmpKey_2;
                            _tmpKey_2 = _cursor.getLong(_cursorIndexOfId);
                            if (_collectionGenres.containsKey(_tmpKey_2) != true) {
                                _collectionGenres.put(_tmpKey_2, new ArrayList<>());
                            }
                            final long _tmpKey_3;
                            _tmpKey_3 = _cursor.getLong(_cursorIndexOfId);
                            if (_collectionArtists.containsKey(_tmpKey_3) != true) {
                                _collectionArtists.put(_tmpKey_3, new ArrayList<>());
                            }
                            final long _tmpKey_4;
                            _tmpKey_4 = _cursor.getLong(_cursorIndexOfId);
                            if (_collectionCopyrights.containsKey(_tmpKey_4) != true) {
                                _collectionCopyrights.put(_tmpKey_4, new ArrayList<>());
                            }
                        }
                        // Rewinds before the relations are loaded and the songs are built.
                        _cursor.moveToPosition(-1);
                        loadSongImages(_collectionImages);
                        loadVariants(_collectionVariants);
                        loadGenres(_collectionGenres);
                        loadArtists(_collectionArtists);
                        loadCopyrights(_collectionCopyrights);
                        final List<SongWithRelations> _result = new ArrayList<SongWithRelations>(_cursor.getCount());
                        while (_cursor.moveToNext()) {
                            final SongWithRelations _item;
                            final Song2 _tmpSong;
                            final int _tmpId;
                            _tmpId = _cursor.getInt(_cursorIndexOfId);
                            final String _tmpHash;
                            _tmpHash = _cursor.getString(_cursorIndexOfHash);
                            final Date _tmpCreated;
                            final Long _tmp;
                            if (_cursor.isNull(_cursorIndexOfCreated)) {
                                _tmp = null;
                            } else {
                                _tmp = _cursor.getLong(_cursorIndexOfCreated);
                            }
                            final Date _tmp_1 = __converters.longToDate(_tmp);
                            if (_tmp_1 == null) {
                                throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                            } else {
                                _tmpCreated = _tmp_1;
                            }
                            final Date _tmpUpdated;
                            final Long _tmp_2;
                            if (_cursor.isNull(_cursorIndexOfUpdated)) {
                                _tmp_2 = null;
                            } else {
                                _tmp_2 = _cursor.getLong(_cursorIndexOfUpdated);
                            }
                            final Date _tmp_3 = __converters.longToDate(_tmp_2);
                            if (_tmp_3 == null) {
                                throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                            } else {
                                _tmpUpdated = _tmp_3;
                            }
                            final String _tmpName;
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                            final String _tmpOriginalName;
                            if (_cursor.isNull(_cursorIndexOfOriginalName)) {
                                _tmpOriginalName = null;
                            } else {
                                _tmpOriginalName = _cursor.getString(_cursorIndexOfOriginalName);
                            }
                            final String _tmpLanguage;
                            _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
                            final int _tmpYear;
                            _tmpYear = _cursor.getInt(_cursorIndexOfYear);
                            final boolean _tmpHasVocals;
                            final int _tmp_4;
                            _tmp_4 = _cursor.getInt(_cursorIndexOfHasVocals);
                            _tmpHasVocals = _tmp_4 != 0;
                            final boolean _tmpHasDuet;
                            final int _tmp_5;
                            _tmp_5 = _cursor.getInt(_cursorIndexOfHasDuet);
                            _tmpHasDuet = _tmp_5 != 0;
                            final boolean _tmpHasExplicit;
                            final int _tmp_6;
                            _tmp_6 = _cursor.getInt(_cursorIndexOfHasExplicit);
                            _tmpHasExplicit = _tmp_6 != 0;
                            final boolean _tmpHasPremium;
                            final int _tmp_7;
                            _tmp_7 = _cursor.getInt(_cursorIndexOfHasPremium);
                            _tmpHasPremium = _tmp_7 != 0;
                            final int _tmpDuration;
                            _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
                            final String _tmp_8;
                            _tmp_8 = _cursor.getString(_cursorIndexOfAvailableMarkets);
                            final List<String> _tmpAvailableMarkets = __converters.stringToStringList(_tmp_8);
                            final String _tmpAuthor;
                            if (_cursor.isNull(_cursorIndexOfAuthor)) {
                                _tmpAuthor = null;
                            } else {
                                _tmpAuthor = _cursor.getString(_cursorIndexOfAuthor);
                            }
                            final String _tmpComposer;
                            if (_cursor.isNull(_cursorIndexOfComposer)) {
                                _tmpComposer = null;
                            } else {
                                _tmpComposer = _cursor.getString(_cursorIndexOfComposer);
                            }
                            final String _tmpRelatedURL;
                            if (_cursor.isNull(_cursorIndexOfRelatedURL)) {
                                _tmpRelatedURL = null;
                            } else {
                                _tmpRelatedURL = _cursor.getString(_cursorIndexOfRelatedURL);
                            }
                            final String _tmpCanonicalURL;
                            if (_cursor.isNull(_cursorIndexOfCanonicalURL)) {
                                _tmpCanonicalURL = null;
                            } else {
                                _tmpCanonicalURL = _cursor.getString(_cursorIndexOfCanonicalURL);
                            }
                            final String _tmpCopyrightArtist;
                            if (_cursor.isNull(_cursorIndexOfCopyrightArtist)) {
                                _tmpCopyrightArtist = null;
                            } else {
                                _tmpCopyrightArtist = _cursor.getString(_cursorIndexOfCopyrightArtist);
                            }
                            final String _tmpCopyrightOwner;
                            if (_cursor.isNull(_cursorIndexOfCopyrightOwner)) {
                                _tmpCopyrightOwner = null;
                            } else {
                                _tmpCopyrightOwner = _cursor.getString(_cursorIndexOfCopyrightOwner);
                            }
                            final String _tmpOriginalLyrics;
                            if (_cursor.isNull(_cursorIndexOfOriginalLyrics)) {
                                _tmpOriginalLyrics = null;
                            } else {
                                _tmpOriginalLyrics = _cursor.getString(_cursorIndexOfOriginalLyrics);
                            }
                            final String _tmpTranslatedLyrics;
                            if (_cursor.isNull(_cursorIndexOfTranslatedLyrics)) {
                                _tmpTranslatedLyrics = null;
                            } else {
                                _tmpTranslatedLyrics = _cursor.getString(_cursorIndexOfTranslatedLyrics);
                            }
                            final String _tmpProducers;
                            if (_cursor.isNull(_cursorIndexOfProducers)) {
                                _tmpProducers = null;
                            } else {
                                _tmpProducers = _cursor.getString(_cursorIndexOfProducers);
                            }
                            final String _tmpPublisher;
                            if (_cursor.isNull(_cursorIndexOfPublisher)) {
                                _tmpPublisher = null;
                            } else {
                                _tmpPublisher = _cursor.getString(_cursorIndexOfPublisher);
                            }
                            final String _tmpResourceId;
                            _tmpResourceId = _cursor.getString(_cursorIndexOfResourceId);
                            _tmpSong = new Song2(_tmpId, _tmpHash, _tmpCreated, _tmpUpdated, _tmpName, _tmpOriginalName, _tmpLanguage, _tmpYear, _tmpHasVocals, _tmpHasDuet, _tmpHasExplicit, _tmpHasPremium, _tmpDuration, _tmpAvailableMarkets, _tmpAuthor, _tmpComposer, _tmpRelatedURL, _tmpCanonicalURL, _tmpCopyrightArtist, _tmpCopyrightOwner, _tmpOriginalLyrics, _tmpTranslatedLyrics, _tmpProducers, _tmpPublisher, _tmpResourceId);
                            final Date _tmp_9;
                            final Long _tmp_10;
                            if (_cursor.isNull(_cursorIndexOfCacheDate)) {
                                _tmp_10 = null;
                            } else {
                                _tmp_10 = _cursor.getLong(_cursorIndexOfCacheDate);
                            }
                            final Date _tmp_11 = __converters.longToDate(_tmp_10);
                            if (_tmp_11 == null) {
                                throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                            } else {
                                _tmp_9 = _tmp_11;
                            }
                            _tmpSong.setTimestamp(_tmp_9);
                            ArrayList _tmpImagesCollection;
                            final long _tmpKey_5;
                            _tmpKey_5 = _cursor.getLong(_cursorIndexOfId);
                            _tmpImagesCollection = (ArrayList) _collectionImages.get(_tmpKey_5);
                            ArrayList _tmpVariantsCollection;
                            final long _tmpKey_6;
                            _tmpKey_6 = _cursor.getLong(_cursorIndexOfId);
                            _tmpVariantsCollection = (ArrayList) _collectionVariants.get(_tmpKey_6);
                            ArrayList _tmpGenresCollection;
                            final long _tmpKey_7;
                            _tmpKey_7 = _cursor.getLong(_cursorIndexOfId);
                            _tmpGenresCollection = (ArrayList) _collectionGenres.get(_tmpKey_7);
                            ArrayList _tmpArtistsCollection;
                            final long _tmpKey_8;
                            _tmpKey_8 = _cursor.getLong(_cursorIndexOfId);
                            _tmpArtistsCollection = (ArrayList) _collectionArtists.get(_tmpKey_8);
                            ArrayList _tmpCopyrightsCollection;
                            final long _tmpKey_9;
                            _tmpKey_9 = _cursor.getLong(_cursorIndexOfId);
                            _tmpCopyrightsCollection = (ArrayList) _collectionCopyrights.get(_tmpKey_9);
                            _item = new SongWithRelations(_tmpSong, _tmpArtistsCollection, _tmpCopyrightsCollection, _tmpGenresCollection, _tmpImagesCollection, _tmpVariantsCollection);
                            _result.add(_item);
                        }
                        // Lets the read-only transaction end without a rollback.
                        __db.setTransactionSuccessful();
                        if (_sentrySpan != null) {
                            _sentrySpan.setStatus(io.sentry.SpanStatus.OK);
                        }
                        // This return inside try still runs the inner finally, which closes the
                        // cursor, and the outer finally, which ends the transaction and finishes
                        // the span.
                        return _result;
                    } finally {
                        _cursor.close();
                    }
                } catch (Exception e) {
                    if (_sentrySpan != null) {
                        _sentrySpan.setStatus(io.sentry.SpanStatus.INTERNAL_ERROR);
                        _sentrySpan.setThrowable(e);
                    }
                    throw e;
                } finally {
                    __db.endTransaction();
if (_sentrySpan != null) {
    _sentrySpan.finish();
}
                }
            }

            // Releases the query once the Callable is finalized.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

  // Flow of the first page of songs for one index key. Binds follow the SQL: key fills
  // ResponseIndex.type, pageSize fills both pageSize and the LIMIT, date fills the lower date
  // bound and listId fills ResponseIndex.listId.
  @Override
  public Flow observeByKey(final String key, final int pageSize, final long date,
      final String listId) {
    final String _sql = "SELECT Song.* FROM Song \n        INNER JOIN SongResponseIndexJoin ON Song.id = SongResponseIndexJoin.songId\n        INNER JOIN ResponseIndex ON ResponseIndex.id = SongResponseIndexJoin.indexId\n        WHERE ResponseIndex.type = ? AND pageSize = ?\n        AND ResponseIndex.date > ? AND ResponseIndex.page = 1\n        AND ResponseIndex.listId = ?\n        ORDER BY ResponseIndex.position, ResponseIndex.date ASC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    int _argIndex = 1;
    _statement.bindString(_argIndex, key);
    _argIndex = 2;
    _statement.bindLong(_argIndex, pageSize);
    _argIndex = 3;
    _statement.bindLong(_argIndex, date);
    _argIndex = 4;
    _statement.bindString(_argIndex, listId);
    _argIndex = 5;
    _statement.bindLong(_argIndex, pageSize);
    // Re-runs call() after writes to any of the thirteen listed tables.
    return CoroutinesRoom.createFlow(__db, true, new String[] {"Image", "ArtistSongJoin", "Artist",
        "CopyrightSongJoin", "Copyright", "ImageBank", "GenreSongJoin", "Genre", "Catalog",
        "Variant", "Song", "SongResponseIndexJoin", "ResponseIndex"}, new Callable<List<SongWithRelations>>() {
      @Override
      public List<SongWithRelations> call() {
        final ISpan _parent = Sentry.getSpan();
        final ISpan _span;
        if (_parent != null) {
          _span = _parent.startChild("db.sql.room", "com.jallevio.sdk.store.models.room.SongDao");
        } else {
          _span = null;
        }
        // The song read and the relation loads share one transaction.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfHash = CursorUtil.getColumnIndexOrThrow(_cursor, "hash");
            final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
            final int _cursorIndexOfUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "updated");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfOriginalName = CursorUtil.getColumnIndexOrThrow(_cursor, "originalName");
            final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
            final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
            final int _cursorIndexOfHasVocals = CursorUtil.getColumnIndexOrThrow(_cursor, "hasVocals");
            final int _cursorIndexOfHasDuet = CursorUtil.getColumnIndexOrThrow(_cursor, "hasDuet");
            final int _cursorIndexOfHasExplicit = CursorUtil.getColumnIndexOrThrow(_cursor, "hasExplicit");
            final int _cursorIndexOfHasPremium = CursorUtil.getColumnIndexOrThrow(_cursor, "hasPremium");
            final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
            final int _cursorIndexOfAvailableMarkets = CursorUtil.getColumnIndexOrThrow(_cursor, "availableMarkets");
            final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
            final int _cursorIndexOfComposer = CursorUtil.getColumnIndexOrThrow(_cursor, "composer");
            final int _cursorIndexOfRelatedURL = CursorUtil.getColumnIndexOrThrow(_cursor, "relatedURL");
            final int _cursorIndexOfCanonicalURL = CursorUtil.getColumnIndexOrThrow(_cursor, "canonicalURL");
            final int _cursorIndexOfCopyrightArtist = CursorUtil.getColumnIndexOrThrow(_cursor, "copyrightArtist");
            final int _cursorIndexOfCopyrightOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "copyrightOwner");
            final int _cursorIndexOfOriginalLyrics = CursorUtil.getColumnIndexOrThrow(_cursor, "originalLyrics");
            final int _cursorIndexOfTranslatedLyrics = CursorUtil.getColumnIndexOrThrow(_cursor, "translatedLyrics");
            final int _cursorIndexOfProducers = CursorUtil.getColumnIndexOrThrow(_cursor, "producers");
            final int _cursorIndexOfPublisher = CursorUtil.getColumnIndexOrThrow(_cursor, "publisher");
            final int _cursorIndexOfResourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceId");
            final int _cursorIndexOfCacheDate = CursorUtil.getColumnIndexOrThrow(_cursor, "cacheDate");
            final LongSparseArray<ArrayList> _collectionImages = new LongSparseArray<ArrayList>();
            final LongSparseArray<ArrayList<VariantWithRelations>> _collectionVariants = new LongSparseArray<ArrayList<VariantWithRelations>>();
            final LongSparseArray<ArrayList> _collectionArtists = new LongSparseArray<ArrayList>();
            final LongSparseArray<ArrayList> _collectionCopyrights = new LongSparseArray<ArrayList>();
            final LongSparseArray<ArrayList> _collectionGenres = new LongSparseArray<ArrayList>();
            // First pass: one empty list per song id for each relation
            while (_cursor.moveToNext()) {
              final long _tmpKey;
              _tmpKey = _cursor.getLong(_cursorIndexOfId);
              if (!_collectionImages.containsKey(_tmpKey)) {
                _collectionImages.put(_tmpKey, new ArrayList<>());
              }
              final long _tmpKey_1;
              _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
              if (!_collectionVariants.containsKey(_tmpKey_1)) {
                _collectionVariants.put(_tmpKey_1, new ArrayList<>());
              }
              final long _tmpKey_2;
              _tmpKey_2 = _cursor.getLong(_cursorIndexOfId);
              if (!_collectionArtists.containsKey(_tmpKey_2)) {
                _collectionArtists.put(_tmpKey_2, new ArrayList<>());
              }
              final long _tmpKey_3;
              _tmpKey_3 = _cursor.getLong(_cursorIndexOfId);
              if (!_collectionCopyrights.containsKey(_tmpKey_3)) {
                _collectionCopyrights.put(_tmpKey_3, new ArrayList<>());
              }
              final long _tmpKey_4;
              _tmpKey_4 = _cursor.getLong(_cursorIndexOfId);
              if (!_collectionGenres.containsKey(_tmpKey_4)) {
                _collectionGenres.put(_tmpKey_4, new ArrayList<>());
              }
            }
            // Rewinds so the build pass starts from the first row.
            _cursor.moveToPosition(-1);
            loadSongImages(_collectionImages);
            loadVariants(_collectionVariants);
            loadArtists(_collectionArtists);
            loadCopyrights(_collectionCopyrights);
            loadGenres(_collectionGenres);
            final List<SongWithRelations> _result = new ArrayList<SongWithRelations>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final Song2 _item;
              final int _tmpId;
              _tmpId = _cursor.getInt(_cursorIndexOfId);
              final String _tmpHash;
              _tmpHash = _cursor.getString(_cursorIndexOfHash);
              final Date _tmpCreated;
              final Long _tmp;
              if (_cursor.isNull(_cursorIndexOfCreated)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getLong(_cursorIndexOfCreated);
              }
              final Date _tmp_1 = __converters.longToDate(_tmp);
              if (_tmp_1 == null) {
                throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
              } else {
                _tmpCreated = _tmp_1;
              }
              final Date _tmpUpdated;
              final Long _tmp_2;
              if (_cursor.isNull(_cursorIndexOfUpdated)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getLong(_cursorIndexOfUpdated);
              }
              final Date _tmp_3 = __converters.longToDate(_tmp_2);
              if (_tmp_3 == null) {
                throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
              } else {
                _tmpUpdated = _tmp_3;
              }
              final String _tmpName;
              _tmpName = _cursor.getString(_cursorIndexOfName);
              final String _tmpOriginalName;
              if (_cursor.isNull(_cursorIndexOfOriginalName)) {
                _tmpOriginalName = null;
              } else {
                _tmpOriginalName = _cursor.getString(_cursorIndexOfOriginalName);
              }
              final String _tmpLanguage;
              _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
              final int _tmpYear;
              _tmpYear = _cursor.getInt(_cursorIndexOfYear);
              final boolean _tmpHasVocals;
              final int _tmp_4;
              _tmp_4 = _cursor.getInt(_cursorIndexOfHasVocals);
              _tmpHasVocals = _tmp_4 != 0;
              final boolean _tmpHasDuet;
              final int _tmp_5;
              _tmp_5 = _cursor.getInt(_cursorIndexOfHasDuet);
              _tmpHasDuet = _tmp_5 != 0;
              final boolean _tmpHasExplicit;
              final int _tmp_6;
              _tmp_6 = _cursor.getInt(_cursorIndexOfHasExplicit);
              _tmpHasExplicit = _tmp_6 != 0;
              final boolean _tmpHasPremium;
              final int _tmp_7;
              _tmp_7 = _cursor.getInt(_cursorIndexOfHasPremium);
              _tmpHasPremium = _tmp_7 != 0;
              final int _tmpDuration;
              _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
              final List _tmpAvailableMarkets;
              final String _tmp_8;
              _tmp_8 = _cursor.getString(_cursorIndexOfAvailableMarkets);
              _tmpAvailableMarkets = __converters.stringToStringList(_tmp_8);
              final String _tmpAuthor;
              if (_cursor.isNull(_cursorIndexOfAuthor)) {
                _tmpAuthor = null;
              } else {
                _tmpAuthor = _cursor.getString(_cursorIndexOfAuthor);
              }
              final String _tmpComposer;
              if (_cursor.isNull(_cursorIndexOfComposer)) {
                _tmpComposer = null;
              } else {
                _tmpComposer = _cursor.getString(_cursorIndexOfComposer);
              }
              final String _tmpRelatedURL;
              if (_cursor.isNull(_cursorIndexOfRelatedURL)) {
                _tmpRelatedURL = null;
              } else {
                _tmpRelatedURL = _cursor.getString(_cursorIndexOfRelatedURL);
              }
              final String _tmpCanonicalURL;
              if (_cursor.isNull(_cursorIndexOfCanonicalURL)) {
                _tmpCanonicalURL = null;
              } else {
                _tmpCanonicalURL = _cursor.getString(_cursorIndexOfCanonicalURL);
              }
              final String _tmpCopyrightArtist;
              if (_cursor.isNull(_cursorIndexOfCopyrightArtist)) {
                _tmpCopyrightArtist = null;
              } else {
                _tmpCopyrightArtist = _cursor.getString(_cursorIndexOfCopyrightArtist);
              }
              final String _tmpCopyrightOwner;
              if (_cursor.isNull(_cursorIndexOfCopyrightOwner)) {
                _tmpCopyrightOwner = null;
              } else {
                _tmpCopyrightOwner = _cursor.getString(_cursorIndexOfCopyrightOwner);
              }
              final String _tmpOriginalLyrics;
              if (_cursor.isNull(_cursorIndexOfOriginalLyrics)) {
                _tmpOriginalLyrics = null;
              } else {
                _tmpOriginalLyrics = _cursor.getString(_cursorIndexOfOriginalLyrics);
              }
              final String _tmpTranslatedLyrics;
              if (_cursor.isNull(_cursorIndexOfTranslatedLyrics)) {
                _tmpTranslatedLyrics = null;
              } else {
                _tmpTranslatedLyrics = _cursor.getString(_cursorIndexOfTranslatedLyrics);
              }
              final String _tmpProducers;
              if (_cursor.isNull(_cursorIndexOfProducers)) {
                _tmpProducers = null;
              } else {
                _tmpProducers = _cursor.getString(_cursorIndexOfProducers);
              }
              final String _tmpPublisher;
              if (_cursor.isNull(_cursorIndexOfPublisher)) {
                _tmpPublisher = null;
              } else {
                _tmpPublisher = _cursor.getString(_cursorIndexOfPublisher);
              }
              final String _tmpResourceId;
              _tmpResourceId = _cursor.getString(_cursorIndexOfResourceId);
              // Song2 gets the first 25 columns; cacheDate is set below.
              _item = new Song2(_tmpId, _tmpHash, _tmpCreated, _tmpUpdated, _tmpName, _tmpOriginalName, _tmpLanguage, _tmpYear, _tmpHasVocals, _tmpHasDuet, _tmpHasExplicit, _tmpHasPremium, _tmpDuration, _tmpAvailableMarkets, _tmpAuthor, _tmpComposer, _tmpRelatedURL, _tmpCanonicalURL, _tmpCopyrightArtist, _tmpCopyrightOwner, _tmpOriginalLyrics, _tmpTranslatedLyrics, _tmpProducers, _tmpPublisher, _tmpResourceId);
              final Date _tmpTimestamp;
              final Long _tmp_9;
              if (_cursor.isNull(_cursorIndexOfCacheDate)) {
                _tmp_9 = null;
              } else {
                _tmp_9 = _cursor.getLong(_cursorIndexOfCacheDate);
              }
              final Date _tmp_10 = __converters.longToDate(_tmp_9);
              if (_tmp_10 == null) {
                throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
              } else {
                _tmpTimestamp = _tmp_10;
              }
              _item.setTimestamp(_tmpTimestamp);
              final ArrayList _tmpImagesCollection;
              final long _tmpKey_5;
              _tmpKey_5 = _cursor.getLong(_cursorIndexOfId);
              _tmpImagesCollection = _collectionImages.get(_tmpKey_5);
              final ArrayList _tmpVariantsCollection;
              final long _tmpKey_6;
              _tmpKey_6 = _cursor.getLong(_cursorIndexOfId);
              _tmpVariantsCollection = _collectionVariants.get(_tmpKey_6);
              final ArrayList _tmpArtistsCollection;
              final long _tmpKey_7;
              _tmpKey_7 = _cursor.getLong(_cursorIndexOfId);
              _tmpArtistsCollection = _collectionArtists.get(_tmpKey_7);
              final ArrayList _tmpCopyrightsCollection;
              final long _tmpKey_8;
              _tmpKey_8 = _cursor.getLong(_cursorIndexOfId);
              _tmpCopyrightsCollection = _collectionCopyrights.get(_tmpKey_8);
              final ArrayList _tmpGenresCollection;
              final long _tmpKey_9;
              _tmpKey_9 = _cursor.getLong(_cursorIndexOfId);
              _tmpGenresCollection = _collectionGenres.get(_tmpKey_9);
              // Wraps the song with its five lists, in the constructor's order.
              final SongWithRelations _item_1 = new SongWithRelations(_item,_tmpArtistsCollection,_tmpCopyrightsCollection,_tmpGenresCollection,_tmpImagesCollection,_tmpVariantsCollection);
              _result.add(_item_1);
            }
            // Lets the read-only transaction end without a rollback.
            __db.setTransactionSuccessful();
            if (_span != null) {
              _span.setStatus(SpanStatus.OK);
            }
            return _result;
          } finally {
            _cursor.close();
          }
        } catch (Exception _e) {
          if (_span != null) {
            _span.setStatus(SpanStatus.INTERNAL_ERROR);
            _span.setThrowable(_e);
          }
          throw _e;
        } finally {
          __db.endTransaction();
          if (_span != null) {
            _span.finish();
          }
        }
      }

      // Releases the query once the Callable is finalized.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Suspending OR IGNORE insert of ArtistSongJoin rows. Returns the row id for each item in order,
  // or -1 where a row was skipped.
  @Override
  public Object resolveSongIds(final List items, final Continuation continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() {
        final ISpan _parent = Sentry.getSpan();
        final ISpan _span;
        if (_parent != null) {
          _span = _parent.startChild("db.sql.room", "com.jallevio.sdk.store.models.room.SongDao");
        } else {
          _span = null;
        }
        __db.beginTransaction();
        try {
          // Items whose pending id is 0 get a new id from SQLite, and that new id is the value
          // reported here.
          final List<Long> _result = __insertionAdapterOfArtistSongJoin.insertAndReturnIdsList(items);
          __db.setTransactionSuccessful();
          if (_span != null) {
            _span.setStatus(SpanStatus.OK);
          }
          return _result;
        } catch (Exception _e) {
          if (_span != null) {
            _span.setStatus(SpanStatus.INTERNAL_ERROR);
            _span.setThrowable(_e);
          }
          throw _e;
        } finally {
          __db.endTransaction();
          if (_span != null) {
            _span.finish();
          }
        }
      }
    }, continuation);
  }

  @Override
  public Object resolveEntryIds(final List items, final Continuation continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() {
        final ISpan _parent = Sentry.getSpan();
        final ISpan _span;
        if (_parent != null) {
          _span = _parent.startChild("db.sql.room", "com.jallevio.sdk.store.models.room.SongDao");
        } else {
          _span = null;
        }
        __db.beginTransaction();
        try {
          // A pending id of 0 is replaced by an id that SQLite chooses.
          final List<Long> _result = __insertionAdapterOfCopyrightSongJoin.insertAndReturnIdsList(items);
          __db.setTransactionSuccessful();
          if (_span != null) {
            _span.setStatus(SpanStatus.OK);
          }
          return _result;
        } catch (Exception _e) {
          if (_span != null) {
            _span.setStatus(SpanStatus.INTERNAL_ERROR);
            _span.setThrowable(_e);
          }
          throw _e;
        } finally {
          __db.endTransaction();
          if (_span != null) {
            _span.finish();
          }
        }
      }
    }, continuation);
  }

  // Suspending OR IGNORE insert of GenreSongJoin rows, returning each row id in order, or -1 for a
  // skipped row.
  @Override
  public Object resolveTrackIds(final List items, final Continuation continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() {
        final ISpan _parent = Sentry.getSpan();
        final ISpan _span;
        if (_parent != null) {
          _span = _parent.startChild("db.sql.room", "com.jallevio.sdk.store.models.room.SongDao");
        } else {
          _span = null;
        }
        __db.beginTransaction();
        try {
          // A pending id of 0 is replaced by an id that SQLite chooses.
          final List<Long> _result = __insertionAdapterOfGenreSongJoin.insertAndReturnIdsList(items);
          __db.setTransactionSuccessful();
          if (_span != null) {
            _span.setStatus(SpanStatus.OK);
          }
          return _result;
        } catch (Exception _e) {
          if (_span != null) {
            _span.setStatus(SpanStatus.INTERNAL_ERROR);
            _span.setThrowable(_e);
          }
          throw _e;
        } finally {
          __db.endTransaction();
          if (_span != null) {
            _span.finish();
          }
        }
      }
    }, continuation);
  }

  // Suspending OR IGNORE insert of SongHistoryEntry rows, returning each row id in order, or -1
  // when an entry with that id already exists.
  @Override
  public Object resolveArtistIds(final List items, final Continuation continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() {
        final ISpan _parent = Sentry.getSpan();
        final ISpan _span;
        if (_parent != null) {
          _span = _parent.startChild("db.sql.room", "com.jallevio.sdk.store.models.room.SongDao");
        } else {
          _span = null;
        }
        __db.beginTransaction();
        try {
          // Entry ids are written as given, so no id is assigned here.
          final List<Long> _result = __insertionAdapterOfSongHistoryEntry.insertAndReturnIdsList(items);
          __db.setTransactionSuccessful();
          if (_span != null) {
            _span.setStatus(SpanStatus.OK);
          }
          return _result;
        } catch (Exception _e) {
          if (_span != null) {
            _span.setStatus(SpanStatus.INTERNAL_ERROR);
            _span.setThrowable(_e);
          }
          throw _e;
        } finally {
          __db.endTransaction();
          if (_span != null) {
            _span.finish();
          }
        }
      }
    }, continuation);
  }

  // Wraps the parent's applyInTransaction body in one suspending transaction.
  @Override
  public Object applyInTransaction(final List list, final Continuation continuation) {
    return RoomDatabaseKt.withTransaction(__db,
        given -> superUpsertHistoryEntries(list, (Continuation) given), continuation);
  }

  // Suspending OR IGNORE insert of SongRelatedSongJoin rows, returning each row id in order, or -1
  // for a skipped row.
  @Override
  public Object resolvePlaylistIds(final List items, final Continuation continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() {
        final ISpan _parent = Sentry.getSpan();
        final ISpan _span;
        if (_parent != null) {
          _span = _parent.startChild("db.sql.room", "com.jallevio.sdk.store.models.room.SongDao");
        } else {
          _span = null;
        }
        __db.beginTransaction();
        try {
          // A pending id of 0 is replaced by an id that SQLite chooses.
          final List<Long> _result = __insertionAdapterOfSongRelatedSongJoin.insertAndReturnIdsList(items);
          __db.setTransactionSuccessful();
          if (_span != null) {
            _span.setStatus(SpanStatus.OK);
          }
          return _result;
        } catch (Exception _e) {
          if (_span != null) {
            _span.setStatus(SpanStatus.INTERNAL_ERROR);
            _span.setThrowable(_e);
          }
          throw _e;
        } finally {
          __db.endTransaction();
          if (_span != null) {
            _span.finish();
          }
        }
      }
    }, continuation);
  }

    // Flow holding the Song with the given id and its relations, as a list of at most one element.
    // An id with no row emits an empty list.
    @Override
    public Flow observePlaylist(final int id) {
        // LIMIT 1 caps the list at one song, even though the full relation loading still runs.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Song WHERE id = ? LIMIT 1", 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        // Re-runs call() after writes to any of the eleven listed tables.
        return androidx.room.CoroutinesRoom.createFlow(__db, true, new String[] {"Image","ArtistSongJoin","Artist","CopyrightSongJoin","Copyright","ImageBank","GenreSongJoin","Genre","Catalog","Variant","Song"}, new Callable<List<SongWithRelations>>() {
            @Override
            public List<SongWithRelations> call() throws Exception {
                // A child span is opened only under an active parent; otherwise the span stays
                // null.
                final ISpan tx = Sentry.getSpan();
                ISpan _rootSpan = null;
                if (tx != null) {
                    _rootSpan = tx.startChild("db.sql.room", "com.jallevio.sdk.store.models.room.SongDao");
                }
                        // The song and its relations are read in one transaction.
                        __db.beginTransaction();
                        try {
                            final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
                            try {
                                final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                                final int _cursorIndexOfHash = CursorUtil.getColumnIndexOrThrow(_cursor, "hash");
                                final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
                                final int _cursorIndexOfUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "updated");
                                final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                                final int _cursorIndexOfOriginalName = CursorUtil.getColumnIndexOrThrow(_cursor, "originalName");
                                final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
                                final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
                                final int _cursorIndexOfHasVocals = CursorUtil.getColumnIndexOrThrow(_cursor, "hasVocals");
                                final int _cursorIndexOfHasDuet = CursorUtil.getColumnIndexOrThrow(_cursor, "hasDuet");
                                final int _cursorIndexOfHasExplicit = CursorUtil.getColumnIndexOrThrow(_cursor, "hasExplicit");
                                final int _cursorIndexOfHasPremium = CursorUtil.getColumnIndexOrThrow(_cursor, "hasPremium");
                                final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
                                final int _cursorIndexOfAvailableMarkets = CursorUtil.getColumnIndexOrThrow(_cursor, "availableMarkets");
                                final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
                                final int _cursorIndexOfComposer = CursorUtil.getColumnIndexOrThrow(_cursor, "composer");
                                final int _cursorIndexOfRelatedURL = CursorUtil.getColumnIndexOrThrow(_cursor, "relatedURL");
                                final int _cursorIndexOfCanonicalURL = CursorUtil.getColumnIndexOrThrow(_cursor, "canonicalURL");
                                final int _cursorIndexOfCopyrightArtist = CursorUtil.getColumnIndexOrThrow(_cursor, "copyrightArtist");
                                final int _cursorIndexOfCopyrightOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "copyrightOwner");
                                final int _cursorIndexOfOriginalLyrics = CursorUtil.getColumnIndexOrThrow(_cursor, "originalLyrics");
                                final int _cursorIndexOfTranslatedLyrics = CursorUtil.getColumnIndexOrThrow(_cursor, "translatedLyrics");
                                final int _cursorIndexOfProducers = CursorUtil.getColumnIndexOrThrow(_cursor, "producers");
                                final int _cursorIndexOfPublisher = CursorUtil.getColumnIndexOrThrow(_cursor, "publisher");
                                final int _cursorIndexOfResourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceId");
                                final int _cursorIndexOfCacheDate = CursorUtil.getColumnIndexOrThrow(_cursor, "cacheDate");
                                final LongSparseArray _collectionImage = new LongSparseArray();
                                final LongSparseArray _collectionArtist = new LongSparseArray();
                                final LongSparseArray _collectionCopyright = new LongSparseArray();
                                final LongSparseArray _collectionGenre = new LongSparseArray();
                                final LongSparseArray _collectionVariant = new LongSparseArray();
                                // First pass: collect the song ids so the related rows can be loaded in bulk.
                                while (_cursor.moveToNext()) {
                                    final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
                                    if (!_collectionImage.containsKey(_tmpKey)) {
                                        _collectionImage.put(_tmpKey, new ArrayList<>());
                                    }
                                    final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
                                    if (!_collectionArtist.containsKey(_tmpKey_1)) {
                                        _collectionArtist.put(_tmpKey_1, new ArrayList<>());
                                    }
                                    final long _tmpKey_2 = _cursor.getLong(_cursorIndexOfId);
                                    if (!_collectionCopyright.containsKey(_tmpKey_2)) {
                                        _collectionCopyright.put(_tmpKey_2, new ArrayList<>());
                                    }
                                    final long _tmpKey_3 = _cursor.getLong(_cursorIndexOfId);
                                    if (!_collectionGenre.containsKey(_tmpKey_3)) {
                                        _collectionGenre.put(_tmpKey_3, new ArrayList<>());
                                    }
                                    final long _tmpKey_4 = _cursor.getLong(_cursorIndexOfId);
                                    if (!_collectionVariant.containsKey(_tmpKey_4)) {
                                        _collectionVariant.put(_tmpKey_4, new ArrayList<>());
                                    }
                                }
                                // Rewinds before the relations are loaded.
                                _cursor.moveToPosition(-1);
                                // Each loader runs at most one query here, since there is at most
                                // one song id.
                                loadSongImages(_collectionImage);
                                loadArtists(_collectionArtist);
                                loadCopyrights(_collectionCopyright);
                                loadGenres(_collectionGenre);
                                loadVariants(_collectionVariant);
                                final List<SongWithRelations> _result = new ArrayList<SongWithRelations>(_cursor.getCount());
                                while (_cursor.moveToNext()) {
                                    final int _tmpId;
                                    _tmpId = _cursor.getInt(_cursorIndexOfId);
                                    final String _tmpHash;
                                    _tmpHash = _cursor.getString(_cursorIndexOfHash);
                                    final Date _tmpCreated;
                                    final Long _tmp;
                                    if (_cursor.isNull(_cursorIndexOfCreated)) {
                                        _tmp = null;
                                    } else {
                                        _tmp = _cursor.getLong(_cursorIndexOfCreated);
                                    }
                                    final Date _tmp_1 = __converters.longToDate(_tmp);
                                    if (_tmp_1 == null) {
                                        throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                                    } else {
                                        _tmpCreated = _tmp_1;
                                    }
                                    final Date _tmpUpdated;
                                    final Long _tmp_2;
                                    if (_cursor.isNull(_cursorIndexOfUpdated)) {
                                        _tmp_2 = null;
                                    } else {
                                        _tmp_2 = _cursor.getLong(_cursorIndexOfUpdated);
                                    }
                                    final Date _tmp_3 = __converters.longToDate(_tmp_2);
                                    if (_tmp_3 == null) {
                                        throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                                    } else {
                                        _tmpUpdated = _tmp_3;
                                    }
                                    final String _tmpName;
                                    _tmpName = _cursor.getString(_cursorIndexOfName);
                                    final String _tmpOriginalName;
                                    if (_cursor.isNull(_cursorIndexOfOriginalName)) {
                                        _tmpOriginalName = null;
                                    } else {
                                        _tmpOriginalName = _cursor.getString(_cursorIndexOfOriginalName);
                                    }
                                    final String _tmpLanguage;
                                    _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
                                    final int _tmpYear;
                                    _tmpYear = _cursor.getInt(_cursorIndexOfYear);
                                    final boolean _tmpHasVocals;
                                    final int _tmp_4;
                                    _tmp_4 = _cursor.getInt(_cursorIndexOfHasVocals);
                                    _tmpHasVocals = _tmp_4 != 0;
                                    final boolean _tmpHasDuet;
                                    final int _tmp_5;
                                    _tmp_5 = _cursor.getInt(_cursorIndexOfHasDuet);
                                    _tmpHasDuet = _tmp_5 != 0;
                                    final boolean _tmpHasExplicit;
                                    final int _tmp_6;
                                    _tmp_6 = _cursor.getInt(_cursorIndexOfHasExplicit);
                                    _tmpHasExplicit = _tmp_6 != 0;
                                    final boolean _tmpHasPremium;
                                    final int _tmp_7;
                                    _tmp_7 = _cursor.getInt(_cursorIndexOfHasPremium);
                                    _tmpHasPremium = _tmp_7 != 0;
                                    final int _tmpDuration;
                                    _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
                                    final String _tmpAvailableMarkets;
                                    // availableMarkets is read as text and converted in a separate
                                    // step.
                                    _tmpAvailableMarkets = _cursor.getString(_cursorIndexOfAvailableMarkets);
                                    final List _tmpAvailableMarkets_1;
                                    _tmpAvailableMarkets_1 = __converters.stringToStringList(_tmpAvailableMarkets);
                                    final String _tmpAuthor;
                                    if (_cursor.isNull(_cursorIndexOfAuthor)) {
                                        _tmpAuthor = null;
                                    } else {
                                        _tmpAuthor = _cursor.getString(_cursorIndexOfAuthor);
                                    }
                                    final String _tmpComposer;
                                    if (_cursor.isNull(_cursorIndexOfComposer)) {
                                        _tmpComposer = null;
                                    } else {
                                        _tmpComposer = _cursor.getString(_cursorIndexOfComposer);
                                    }
                                    final String _tmpRelatedURL;
                                    if (_cursor.isNull(_cursorIndexOfRelatedURL)) {
                                        _tmpRelatedURL = null;
                                    } else {
                                        _tmpRelatedURL = _cursor.getString(_cursorIndexOfRelatedURL);
                                    }
                                    final String _tmpCanonicalURL;
                                    if (_cursor.isNull(_cursorIndexOfCanonicalURL)) {
                                        _tmpCanonicalURL = null;
                                    } else {
                                        _tmpCanonicalURL = _cursor.getString(_cursorIndexOfCanonicalURL);
                                    }
                                    final String _tmpCopyrightArtist;
                                    if (_cursor.isNull(_cursorIndexOfCopyrightArtist)) {
                                        _tmpCopyrightArtist = null;
                                    } else {
                                        _tmpCopyrightArtist = _cursor.getString(_cursorIndexOfCopyrightArtist);
                                    }
                                    final String _tmpCopyrightOwner;
                                    if (_cursor.isNull(_cursorIndexOfCopyrightOwner)) {
                                        _tmpCopyrightOwner = null;
                                    } else {
                                        _tmpCopyrightOwner = _cursor.getString(_cursorIndexOfCopyrightOwner);
                                    }
                                    final String _tmpOriginalLyrics;
                                    if (_cursor.isNull(_cursorIndexOfOriginalLyrics)) {
                                        _tmpOriginalLyrics = null;
                                    } else {
                                        _tmpOriginalLyrics = _cursor.getString(_cursorIndexOfOriginalLyrics);
                                    }
                                    final String _tmpTranslatedLyrics;
                                    if (_cursor.isNull(_cursorIndexOfTranslatedLyrics)) {
                                        _tmpTranslatedLyrics = null;
                                    } else {
                                        _tmpTranslatedLyrics = _cursor.getString(_cursorIndexOfTranslatedLyrics);
                                    }
                                    final String _tmpProducers;
                                    if (_cursor.isNull(_cursorIndexOfProducers)) {
                                        _tmpProducers = null;
                                    } else {
                                        _tmpProducers = _cursor.getString(_cursorIndexOfProducers);
                                    }
                                    final String _tmpPublisher;
                                    if (_cursor.isNull(_cursorIndexOfPublisher)) {
                                        _tmpPublisher = null;
                                    } else {
                                        _tmpPublisher = _cursor.getString(_cursorIndexOfPublisher);
                                    }
                                    final String _tmpResourceId;
                                    _tmpResourceId = _cursor.getString(_cursorIndexOfResourceId);
                                    final Song2 _item = new Song2(_tmpId,_tmpHash,_tmpCreated,_tmpUpdated,_tmpName,_tmpOriginalName,_tmpLanguage,_tmpYear,_tmpHasVocals,_tmpHasDuet,_tmpHasExplicit,_tmpHasPremium,_tmpDuration,_tmpAvailableMarkets_1,_tmpAuthor,_tmpComposer,_tmpRelatedURL,_tmpCanonicalURL,_tmpCopyrightArtist,_tmpCopyrightOwner,_tmpOriginalLyrics,_tmpTranslatedLyrics,_tmpProducers,_tmpPublisher,_tmpResourceId);
                                    final Date _tmpCacheDate;
                                    final Long _tmp_8;
                                    if (_cursor.isNull(_cursorIndexOfCacheDate)) {
                                        _tmp_8 = null;
                                    } else {
                                        _tmp_8 = _cursor.getLong(_cursorIndexOfCacheDate);
                                    }
                                    final Date _tmp_9 = __converters.longToDate(_tmp_8);
                                    if (_tmp_9 == null) {
                                        throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                                    } else {
                                        _tmpCacheDate = _tmp_9;
                                    }
                                    _item.setTimestamp(_tmpCacheDate);
                                    final ArrayList _tmpImagesCollection;
                                    final long _tmpKey_5;
                                    _tmpKey_5 = _cursor.getLong(_cursorIndexOfId);
                                    _tmpImagesCollection = (ArrayList) _collectionImage.get(_tmpKey_5);
                                    final ArrayList _tmpArtistsCollection;
                                    final long _tmpKey_6;
                                    _tmpKey_6 = _cursor.getLong(_cursorIndexOfId);
                                    _tmpArtistsCollection = (ArrayList) _collectionArtist.get(_tmpKey_6);
                                    final ArrayList _tmpCopyrightsCollection;
                                    final long _tmpKey_7;
                                    _tmpKey_7 = _cursor.getLong(_cursorIndexOfId);
                                    _tmpCopyrightsCollection = (ArrayList) _collectionCopyright.get(_tmpKey_7);
                                    final ArrayList _tmpGenresCollection;
                                    final long _tmpKey_8;
                                    _tmpKey_8 = _cursor.getLong(_cursorIndexOfId);
                                    _tmpGenresCollection = (ArrayList) _collectionGenre.get(_tmpKey_8);
                                    final ArrayList _tmpVariantsCollection;
                                    final long _tmpKey_9;
                                    _tmpKey_9 = _cursor.getLong(_cursorIndexOfId);
                                    _tmpVariantsCollection = (ArrayList) _collectionVariant.get(_tmpKey_9);
                                    // Wraps the song with its five lists, in the constructor's
                                    // order.
                                    final SongWithRelations _item_1 = new SongWithRelations(_item,_tmpArtistsCollection,_tmpCopyrightsCollection,_tmpGenresCollection,_tmpImagesCollection,_tmpVariantsCollection);
                                    _result.add(_item_1);
                                }
                                // Lets the read-only transaction end without a rollback.
                                __db.setTransactionSuccessful();
                                if (_rootSpan != null) {
                                    _rootSpan.setStatus(SpanStatus.OK);
                                }
                                return _result;
                            } finally {
                                _cursor.close();
                            }
                        } catch (Exception _ex) {
                            if (_rootSpan != null) {
                                _rootSpan.setStatus(SpanStatus.INTERNAL_ERROR);
                                _rootSpan.setThrowable(_ex);
                            }
                            throw _ex;
                        } finally {
                            __db.endTransaction();
                            if (_rootSpan != null) {
                                _rootSpan.finish();
                            }
                        }
            }

            // Releases the query once the Callable is finalized.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    // Suspending update of ArtistSongJoin rows, each found and kept under its pending id, so only
    // artistId and songId change.
    @Override
    public Object insertSongsBatch(final List artistSongJoins,
            final Continuation $completion) {
        return androidx.room.CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final ISpan tx = Sentry.getSpan();
                ISpan _rootSpan = null;
                if (tx != null) {
                    _rootSpan = tx.startChild("db.sql.room", "com.jallevio.sdk.store.models.room.SongDao");
                }
                        __db.beginTransaction();
                        try {
                            // One UPDATE OR REPLACE per item inside a single transaction, so a
                            // failure rolls back every item in this call.
                            __updateAdapterOfArtistSongJoin.handleMultiple(artistSongJoins);
                            __db.setTransactionSuccessful();
                            if (_rootSpan != null) {
                                _rootSpan.setStatus(SpanStatus.OK);
                            }
                            return Unit.INSTANCE;
                        } catch (Exception _ex) {
                            if (_rootSpan != null) {
                                _rootSpan.setStatus(SpanStatus.INTERNAL_ERROR);
                                _rootSpan.setThrowable(_ex);
                            }
                            throw _ex;
                        } finally {
                            __db.endTransaction();
                            if (_rootSpan != null) {
                                _rootSpan.finish();
                            }
                        }
            }
        }, $completion);
    }

    @Override
    public Object insertEntriesBatch(
            final List copyrightSongJoins,
            final Continuation $completion) {
        return androidx.room.CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final ISpan tx = Sentry.getSpan();
                ISpan _rootSpan = null;
                if (tx != null) {
                    _rootSpan = tx.startChild("db.sql.room", "com.jallevio.sdk.store.models.room.SongDao");
                }
                        __db.beginTransaction();
                        try {
                            // One UPDATE OR REPLACE per item in a single transaction.
                            __updateAdapterOfCopyrightSongJoin.handleMultiple(copyrightSongJoins);
                            __db.setTransactionSuccessful();
                            if (_rootSpan != null) {
                                _rootSpan.setStatus(SpanStatus.OK);
                            }
                            return Unit.INSTANCE;
                        } catch (Exception _ex) {
                            if (_rootSpan != null) {
                                _rootSpan.setStatus(SpanStatus.INTERNAL_ERROR);
                                _rootSpan.setThrowable(_ex);
                            }
                            throw _ex;
                        } finally {
                            __db.endTransaction();
                            if (_rootSpan != null) {
                                _rootSpan.finish();
                            }
                        }
            }
        }, $completion);
    }

    // Suspending full-row update of SongHistoryEntry rows matched by id.
    @Override
    public Object insertTracksBatch(final List songHistoryList,
            final Continuation $completion) {
        return androidx.room.CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final ISpan tx = Sentry.getSpan();
                ISpan _rootSpan = null;
                if (tx != null) {
                    _rootSpan = tx.startChild("db.sql.room", "com.jallevio.sdk.store.models.room.SongDao");
                }
                        __db.beginTransaction();
                        try {
                            // One UPDATE OR REPLACE per entry in a single transaction.
                            __updateAdapterOfSongHistoryEntry.handleMultiple(songHistoryList);
                            __db.setTransactionSuccessful();
                            if (_rootSpan != null) {
                                _rootSpan.setStatus(SpanStatus.OK);
                            }
                            return Unit.INSTANCE;
                        } catch (Exception _ex) {
                            if (_rootSpan != null) {
                                _rootSpan.setStatus(SpanStatus.INTERNAL_ERROR);
                                _rootSpan.setThrowable(_ex);
                            }
                            throw _ex;
                        } finally {
                            __db.endTransaction();
                            if (_rootSpan != null) {
                                _rootSpan.finish();
                            }
                        }
            }
        }, $completion);
    }

    // Suspending update of GenreSongJoin rows, each found and kept under its pending id.
    @Override
    public Object insertArtistsBatch(final List genreSongJoins,
            final Continuation $completion) {
        return androidx.room.CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final ISpan tx = Sentry.getSpan();
                ISpan _rootSpan = null;
                if (tx != null) {
                    _rootSpan = tx.startChild("db.sql.room", "com.jallevio.sdk.store.models.room.SongDao");
                }
                        __db.beginTransaction();
                        try {
                            // One UPDATE OR REPLACE per item in a single transaction.
                            __updateAdapterOfGenreSongJoin.handleMultiple(genreSongJoins);
                            __db.setTransactionSuccessful();
                            if (_rootSpan != null) {
                                _rootSpan.setStatus(SpanStatus.OK);
                            }
                            return Unit.INSTANCE;
                        } catch (Exception _ex) {
                            if (_rootSpan != null) {
                                _rootSpan.setStatus(SpanStatus.INTERNAL_ERROR);
                                _rootSpan.setThrowable(_ex);
                            }
                            throw _ex;
                        } finally {
                            __db.endTransaction();
                            if (_rootSpan != null) {
                                _rootSpan.finish();
                            }
                        }
            }
        }, $completion);
    }

    // Suspending update of SongRelatedSongJoin rows, each found and kept under its pending id.
    @Override
    public Object insertPlaylistsBatch(
            final List relatedSongJoins,
            final Continuation $completion) {
        return androidx.room.CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final ISpan tx = Sentry.getSpan();
                ISpan _rootSpan = null;
                if (tx != null) {
                    _rootSpan = tx.startChild("db.sql.room", "com.jallevio.sdk.store.models.room.SongDao");
                }
                        __db.beginTransaction();
                        try {
                            // One UPDATE OR REPLACE per item in a single transaction; a failure
                            // rolls back all of them.
                            __updateAdapterOfSongRelatedSongJoin.handleMultiple(relatedSongJoins);
                            __db.setTransactionSuccessful();
                            if (_rootSpan != null) {
                                _rootSpan.setStatus(SpanStatus.OK);
                            }
                            return Unit.INSTANCE;
                        } catch (Exception _ex) {
                            if (_rootSpan != null) {
                                _rootSpan.setStatus(SpanStatus.INTERNAL_ERROR);
                                _rootSpan.setThrowable(_ex);
                            }
                            throw _ex;
                        } finally {
                            __db.endTransaction();
                            if (_rootSpan != null) {
                                _rootSpan.finish();
                            }
                        }
            }
        }, $completion);
    }
}
