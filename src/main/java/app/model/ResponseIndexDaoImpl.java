/*
 * Persists paged response indexes and the join rows that tie each index to artists, genres,
 * languages, songs, song history entries, playlists, playlist entries, users, variants, venues and
 * venue queue requests. The constructor prepares all SQL once: insert-or-ignore and
 * update-or-replace adapters per entity, delete-by-key adapters, and reusable filtered delete
 * statements. Each operation binds its parameters, runs inside a database transaction and, when a
 * Sentry span is active, records a child span with the outcome. Suspending operations run through
 * CoroutinesRoom.execute, blocking ones first assert they are off a suspending transaction's
 * context, and the save operations wrap the RecordSyncer versions in withTransaction.
 */
package app.model;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabaseKt;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import app.flow.Converters;

import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.Unit;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import kotlin.coroutines.Continuation;

/**
 * The raw adapter, List and Continuation types are used without type arguments throughout, so the
 * unchecked casts in the bind overloads and the super calls would otherwise raise warnings.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ResponseIndexDaoImpl extends RecordSyncer {
  // Shared by every adapter, statement and transaction in this class; each beginTransaction on it
  // is paired with an endTransaction in a finally block, so a failed statement cannot leave a
  // transaction open.
  private final RoomDatabase __db;
  // Converts the two ResponseIndex dates for the date and cacheDate columns; only the
  // ResponseIndex insert and update adapters use it, and a null it returns is written as SQL NULL.
  private final Converters converters=new Converters();

  // Writes every ResponseIndex column in one statement; an entity whose insert would break a
  // constraint, such as a repeated id, is skipped without an error.
  private final EntityInsertionAdapter __insertAdapterOfResponseIndex;

  // Each join insert adapter writes the owner's id, the indexId and an id column; which getter
  // feeds id differs by type (getCount, getPosition or getId), and the matching delete and update
  // adapters key on that same getter.
  private final EntityInsertionAdapter __insertAdapterOfArtistIndexJoin;

  private final EntityInsertionAdapter __insertAdapterOfGenreIndexJoin;

  private final EntityInsertionAdapter __insertAdapterOfLanguageResponseIndexJoin;

  private final EntityInsertionAdapter __insertAdapterOfSongIndexJoin;

  private final EntityInsertionAdapter __insertAdapterOfSongHistoryEntryIndexJoin;

  private final EntityInsertionAdapter __insertAdapterOfPlaylistIndexJoin;

  private final EntityInsertionAdapter __insertAdapterOfPlaylistEntryIndexJoin;

  private final EntityInsertionAdapter __insertAdapterOfUserResponseIndexJoin;

  private final EntityInsertionAdapter __insertAdapterOfVariantIndexJoin;

  private final EntityInsertionAdapter __insertAdapterOfVenueResponseIndexJoin;

  private final EntityInsertionAdapter __insertAdapterOfVenueQueueIndexJoin;

  // Delete adapters remove one row per entity matched only on the id column; the rest of the
  // entity's fields play no part in which row goes.
  private final EntityDeletionOrUpdateAdapter __deleteAdapterOfResponseIndex;

  private final EntityDeletionOrUpdateAdapter __deleteAdapterOfArtistIndexJoin;

  private final EntityDeletionOrUpdateAdapter __deleteAdapterOfGenreIndexJoin;

  private final EntityDeletionOrUpdateAdapter __deleteAdapterOfLanguageResponseIndexJoin;

  private final EntityDeletionOrUpdateAdapter __deleteAdapterOfSongIndexJoin;

  private final EntityDeletionOrUpdateAdapter __deleteAdapterOfSongHistoryEntryIndexJoin;

  private final EntityDeletionOrUpdateAdapter __deleteAdapterOfPlaylistIndexJoin;

  private final EntityDeletionOrUpdateAdapter __deleteAdapterOfPlaylistEntryIndexJoin;

  private final EntityDeletionOrUpdateAdapter __deleteAdapterOfUserResponseIndexJoin;

  private final EntityDeletionOrUpdateAdapter __deleteAdapterOfVariantIndexJoin;

  private final EntityDeletionOrUpdateAdapter __deleteAdapterOfVenueResponseIndexJoin;

  private final EntityDeletionOrUpdateAdapter __deleteAdapterOfVenueQueueIndexJoin;

  // Update adapters rewrite every column of the row whose id matches the entity's key, using
  // UPDATE OR REPLACE so that a uniqueness clash deletes the other conflicting row instead of
  // failing the statement.
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfResponseIndex;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfArtistIndexJoin;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfGenreIndexJoin;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfLanguageResponseIndexJoin;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfSongIndexJoin;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfSongHistoryEntryIndexJoin;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfPlaylistIndexJoin;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfPlaylistEntryIndexJoin;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfUserResponseIndexJoin;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfVariantIndexJoin;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfVenueResponseIndexJoin;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfVenueQueueIndexJoin;

  // Filtered delete on ResponseIndex by type, pageSize and listId together; renameEntry is the
  // method that runs it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByTypePageSizeAndListId;

  // Same filtered delete without the pageSize condition, run by relinkEntry, so every page size
  // stored for the type and list is removed.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByTypeAndListId;

  // The statements named for indexes, from here on, delete ResponseIndex rows that one owner is
  // linked to through its join table, narrowed by type, pageSize and listId; the join rows
  // themselves are left in place.
  private final SharedSQLiteStatement __preparedStmtOfDeleteArtistIndexes;

  private final SharedSQLiteStatement __preparedStmtOfDeleteGenreIndexes;

  private final SharedSQLiteStatement __preparedStmtOfDeleteLanguageIndexes;

  private final SharedSQLiteStatement __preparedStmtOfDeleteSongIndexes;

  private final SharedSQLiteStatement __preparedStmtOfDeleteSongHistoryEntryIndexes;

  private final SharedSQLiteStatement __preparedStmtOfDeletePlaylistIndexes;

  private final SharedSQLiteStatement __preparedStmtOfDeletePlaylistEntryIndexes;

  private final SharedSQLiteStatement __preparedStmtOfDeleteUserIndexes;

  private final SharedSQLiteStatement __preparedStmtOfDeleteVariantIndexes;

  private final SharedSQLiteStatement __preparedStmtOfDeleteVenueIndexes;

  private final SharedSQLiteStatement __preparedStmtOfDeleteVenueQueueRequestIndexes;

  // The statements named for joins, from here on, delete the join rows for one owner id and one
  // indexId and leave the ResponseIndex row they point at untouched.
  private final SharedSQLiteStatement __preparedStmtOfDeleteArtistJoin;

  private final SharedSQLiteStatement __preparedStmtOfDeleteGenreJoin;

  private final SharedSQLiteStatement __preparedStmtOfDeleteLanguageJoin;

  private final SharedSQLiteStatement __preparedStmtOfDeleteSongJoin;

  private final SharedSQLiteStatement __preparedStmtOfDeleteSongHistoryEntryJoin;

  private final SharedSQLiteStatement __preparedStmtOfDeletePlaylistJoin;

  private final SharedSQLiteStatement __preparedStmtOfDeletePlaylistEntryJoin;

  private final SharedSQLiteStatement __preparedStmtOfDeleteUserJoin;

  private final SharedSQLiteStatement __preparedStmtOfDeleteVariantJoin;

  private final SharedSQLiteStatement __preparedStmtOfDeleteVenueJoin;

  private final SharedSQLiteStatement __preparedStmtOfDeleteVenueQueueRequestJoin;

  // Only builds objects: each adapter and statement keeps its SQL text and binding code and
  // compiles the statement when it is first acquired, so creating this DAO does no database work.
  public ResponseIndexDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfResponseIndex = new EntityInsertionAdapter(__db) {
      @Override
      protected String createQuery() {
        // With OR IGNORE, an entity that collides with an existing row leaves that row unchanged,
        // and insertAndReturnIdsList reports -1 for it in place of a row id.
        return "INSERT OR IGNORE INTO `ResponseIndex` (`id`,`position`,`type`,`date`,`pageSize`,`page`,`hasNextPage`,`listId`,`cacheDate`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, Object entity) {
        // Casts the raw entity to ResponseIndex and hands it to the typed overload; passing any
        // other type throws ClassCastException before anything is bound.
        bind(statement, (ResponseIndex) entity);
      }

      // Slots 1 to 9 follow the column order of the INSERT text; moving a column in the SQL means
      // moving its bind call here to the same slot.
      protected void bind(SupportSQLiteStatement statement, ResponseIndex entity) {
        // id, type and listId are bound with no null branch, unlike the two date columns, so the
        // entity has to supply all three.
        statement.bindString(1, entity.getId());
        statement.bindLong(2, entity.getPosition());
        statement.bindString(3, entity.getType());
        final Long _tmp;
        // A null from the converter becomes SQL NULL in the date column; any other value is stored
        // as a long.
        _tmp = converters.dateToLong(entity.getDate());
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, _tmp);
        }
        statement.bindLong(5, entity.getPageSize());
        statement.bindLong(6, entity.getPage());
        final int _tmp_1;
        // The boolean is stored as an integer: true binds 1 and false binds 0.
        _tmp_1 = (entity.hasNextPage() ? 1 : 0);
        statement.bindLong(7, _tmp_1);
        statement.bindString(8, entity.getListId());
        final Long _tmp_2;
        // The cacheDate column is filled from getTimestamp(), passed through the same converter
        // and null handling as date.
        _tmp_2 = converters.dateToLong(entity.getTimestamp());
        if (_tmp_2 == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, _tmp_2);
        }
      }
    };
    this.__insertAdapterOfArtistIndexJoin = new EntityInsertionAdapter(__db) {
      @Override
      protected String createQuery() {
        // nullif turns a bound 0 into NULL: an entity whose value for this slot is 0 reaches the
        // id column as NULL, while a value of 7 is stored as 7. Every join insert adapter below
        // uses the same nullif on its id slot.
        return "INSERT OR IGNORE INTO `ArtistResponseIndexJoin` (`artistId`,`indexId`,`id`) VALUES (?,?,nullif(?, 0))";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, Object entity) {
        bind(statement, (ArtistIndexJoin) entity);
      }

      // Binds the artist, the index it points at and, in slot 3, getCount() as the value for the
      // id column.
      protected void bind(SupportSQLiteStatement statement, ArtistIndexJoin entity) {
        statement.bindLong(1, entity.getArtistId());
        statement.bindString(2, entity.getIndexId());
        statement.bindLong(3, entity.getCount());
      }
    };
    this.__insertAdapterOfGenreIndexJoin = new EntityInsertionAdapter(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR IGNORE INTO `GenreResponseIndexJoin` (`genreId`,`indexId`,`id`) VALUES (?,?,nullif(?, 0))";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, Object entity) {
        bind(statement, (GenreIndexJoin) entity);
      }

      // Genre joins feed the id column from getPosition() rather than from a getter named for id.
      protected void bind(SupportSQLiteStatement statement, GenreIndexJoin entity) {
        statement.bindLong(1, entity.getGenreId());
        statement.bindString(2, entity.getIndexId());
        statement.bindLong(3, entity.getPosition());
      }
    };
    this.__insertAdapterOfLanguageResponseIndexJoin = new EntityInsertionAdapter(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR IGNORE INTO `LanguageResponseIndexJoin` (`languageId`,`indexId`,`id`) VALUES (?,?,nullif(?, 0))";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, Object entity) {
        bind(statement, (LanguageResponseIndexJoin) entity);
      }

      // The language owner id is a String and goes through bindString; the only other owner bound
      // as a string is the venue queue request.
      protected void bind(SupportSQLiteStatement statement, LanguageResponseIndexJoin entity) {
        statement.bindString(1, entity.getLanguageId());
        statement.bindString(2, entity.getIndexId());
        statement.bindLong(3, entity.getCount());
      }
    };
    this.__insertAdapterOfSongIndexJoin = new EntityInsertionAdapter(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR IGNORE INTO `SongResponseIndexJoin` (`songId`,`indexId`,`id`) VALUES (?,?,nullif(?, 0))";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, Object entity) {
        bind(statement, (SongIndexJoin) entity);
      }

      // Song joins take the id column from getId(), as do playlist entry, user and venue queue
      // request joins.
      protected void bind(SupportSQLiteStatement statement, SongIndexJoin entity) {
        statement.bindLong(1, entity.getSongId());
        statement.bindString(2, entity.getIndexId());
        statement.bindLong(3, entity.getId());
      }
    };
    this.__insertAdapterOfSongHistoryEntryIndexJoin = new EntityInsertionAdapter(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR IGNORE INTO `SongHistoryEntryResponseIndexJoin` (`entryId`,`indexId`,`id`) VALUES (?,?,nullif(?, 0))";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, Object entity) {
        bind(statement, (SongHistoryEntryIndexJoin) entity);
      }

      // Song history entry joins take the id column from getCount(), like artist, language and
      // venue joins.
      protected void bind(SupportSQLiteStatement statement, SongHistoryEntryIndexJoin entity) {
        statement.bindLong(1, entity.getEntryId());
        statement.bindString(2, entity.getIndexId());
        statement.bindLong(3, entity.getCount());
      }
    };
    this.__insertAdapterOfPlaylistIndexJoin = new EntityInsertionAdapter(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR IGNORE INTO `PlaylistResponseIndexJoin` (`playlistId`,`indexId`,`id`) VALUES (?,?,nullif(?, 0))";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, Object entity) {
        bind(statement, (PlaylistIndexJoin) entity);
      }

      // Playlist joins take the id column from getPosition(), like genre and variant joins.
      protected void bind(SupportSQLiteStatement statement, PlaylistIndexJoin entity) {
        statement.bindLong(1, entity.getPlaylistId());
        statement.bindString(2, entity.getIndexId());
        statement.bindLong(3, entity.getPosition());
      }
    };
    this.__insertAdapterOfPlaylistEntryIndexJoin = new EntityInsertionAdapter(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR IGNORE INTO `PlaylistEntryResponseIndexJoin` (`playlistEntryId`,`indexId`,`id`) VALUES (?,?,nullif(?, 0))";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, Object entity) {
        bind(statement, (PlaylistEntryIndexJoin) entity);
      }

      // Slot 1 holds the playlist entry id and slot 3 the value of getId() for the id column.
      protected void bind(SupportSQLiteStatement statement, PlaylistEntryIndexJoin entity) {
        statement.bindLong(1, entity.getPlaylistEntryId());
        statement.bindString(2, entity.getIndexId());
        statement.bindLong(3, entity.getId());
      }
    };
    this.__insertAdapterOfUserResponseIndexJoin = new EntityInsertionAdapter(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR IGNORE INTO `UserResponseIndexJoin` (`userId`,`indexId`,`id`) VALUES (?,?,nullif(?, 0))";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, Object entity) {
        bind(statement, (UserResponseIndexJoin) entity);
      }

      // The user id goes in slot 1 as a long; the id column is fed from getId().
      protected void bind(SupportSQLiteStatement statement, UserResponseIndexJoin entity) {
        statement.bindLong(1, entity.getUserId());
        statement.bindString(2, entity.getIndexId());
        statement.bindLong(3, entity.getId());
      }
    };
    this.__insertAdapterOfVariantIndexJoin = new EntityInsertionAdapter(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR IGNORE INTO `VariantResponseIndexJoin` (`variantId`,`indexId`,`id`) VALUES (?,?,nullif(?, 0))";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, Object entity) {
        bind(statement, (VariantIndexJoin) entity);
      }

      // Variant joins bind getPosition() as the id value, so two entities sharing a position
      // collide on id if that column is unique.
      protected void bind(SupportSQLiteStatement statement, VariantIndexJoin entity) {
        statement.bindLong(1, entity.getVariantId());
        statement.bindString(2, entity.getIndexId());
        statement.bindLong(3, entity.getPosition());
      }
    };
    this.__insertAdapterOfVenueResponseIndexJoin = new EntityInsertionAdapter(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR IGNORE INTO `VenueResponseIndexJoin` (`venueId`,`indexId`,`id`) VALUES (?,?,nullif(?, 0))";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, Object entity) {
        bind(statement, (VenueResponseIndexJoin) entity);
      }

      // Venue joins bind getCount() as the id value.
      protected void bind(SupportSQLiteStatement statement, VenueResponseIndexJoin entity) {
        statement.bindLong(1, entity.getVenueId());
        statement.bindString(2, entity.getIndexId());
        statement.bindLong(3, entity.getCount());
      }
    };
    this.__insertAdapterOfVenueQueueIndexJoin = new EntityInsertionAdapter(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR IGNORE INTO `VenueQueueRequestResponseIndexJoin` (`requestId`,`indexId`,`id`) VALUES (?,?,nullif(?, 0))";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, Object entity) {
        bind(statement, (VenueQueueIndexJoin) entity);
      }

      // Both the request id and the index id are strings here; only the id slot carries a number.
      protected void bind(SupportSQLiteStatement statement, VenueQueueIndexJoin entity) {
        statement.bindString(1, entity.getRequestId());
        statement.bindString(2, entity.getIndexId());
        statement.bindLong(3, entity.getId());
      }
    };
    // Deletes a ResponseIndex by its string id alone.
    this.__deleteAdapterOfResponseIndex = new EntityDeletionOrUpdateAdapter(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `ResponseIndex` WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, Object entity) {
        bind(statement, (ResponseIndex) entity);
      }

      // Only the key is bound, so an entity with a stale date or page still removes the row that
      // carries its id.
      protected void bind(SupportSQLiteStatement statement, ResponseIndex entity) {
        statement.bindString(1, entity.getId());
      }
    };
    // Artist join rows are deleted by the getCount() value, the same value the insert adapter
    // wrote into id.
    this.__deleteAdapterOfArtistIndexJoin = new EntityDeletionOrUpdateAdapter(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `ArtistResponseIndexJoin` WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, Object entity) {
        bind(statement, (ArtistIndexJoin) entity);
      }

      protected void bind(SupportSQLiteStatement statement, ArtistIndexJoin entity) {
        statement.bindLong(1, entity.getCount());
      }
    };
    // Genre join rows are deleted by the getPosition() value, mirroring their insert.
    this.__deleteAdapterOfGenreIndexJoin = new EntityDeletionOrUpdateAdapter(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `GenreResponseIndexJoin` WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, Object entity) {
        bind(statement, (GenreIndexJoin) entity);
      }

      protected void bind(SupportSQLiteStatement statement, GenreIndexJoin entity) {
        statement.bindLong(1, entity.getPosition());
      }
    };
    // Language join rows are deleted by the getCount() value.
    this.__deleteAdapterOfLanguageResponseIndexJoin = new EntityDeletionOrUpdateAdapter(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `LanguageResponseIndexJoin` WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, Object entity) {
        bind(statement, (LanguageResponseIndexJoin) entity);
      }

      protected void bind(SupportSQLiteStatement statement, LanguageResponseIndexJoin entity) {
        statement.bindLong(1, entity.getCount());
      }
    };
    // Song join rows are deleted by getId().
    this.__deleteAdapterOfSongIndexJoin = new EntityDeletionOrUpdateAdapter(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `SongResponseIndexJoin` WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, Object entity) {
        bind(statement, (SongIndexJoin) entity);
      }

      protected void bind(SupportSQLiteStatement statement, SongIndexJoin entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    // Song history entry join rows are deleted by the getCount() value.
    this.__deleteAdapterOfSongHistoryEntryIndexJoin = new EntityDeletionOrUpdateAdapter(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `SongHistoryEntryResponseIndexJoin` WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, Object entity) {
        bind(statement, (SongHistoryEntryIndexJoin) entity);
      }

      protected void bind(SupportSQLiteStatement statement, SongHistoryEntryIndexJoin entity) {
        statement.bindLong(1, entity.getCount());
      }
    };
    // Playlist join rows are deleted by the getPosition() value.
    this.__deleteAdapterOfPlaylistIndexJoin = new EntityDeletionOrUpdateAdapter(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `PlaylistResponseIndexJoin` WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, Object entity) {
        bind(statement, (PlaylistIndexJoin) entity);
      }

      protected void bind(SupportSQLiteStatement statement, PlaylistIndexJoin entity) {
        statement.bindLong(1, entity.getPosition());
      }
    };
    // Playlist entry join rows are deleted by getId().
    this.__deleteAdapterOfPlaylistEntryIndexJoin = new EntityDeletionOrUpdateAdapter(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `PlaylistEntryResponseIndexJoin` WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, Object entity) {
        bind(statement, (PlaylistEntryIndexJoin) entity);
      }

      protected void bind(SupportSQLiteStatement statement, PlaylistEntryIndexJoin entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    // User join rows are deleted by getId().
    this.__deleteAdapterOfUserResponseIndexJoin = new EntityDeletionOrUpdateAdapter(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `UserResponseIndexJoin` WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, Object entity) {
        bind(statement, (UserResponseIndexJoin) entity);
      }

      protected void bind(SupportSQLiteStatement statement, UserResponseIndexJoin entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    // Variant join rows are deleted by the getPosition() value.
    this.__deleteAdapterOfVariantIndexJoin = new EntityDeletionOrUpdateAdapter(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `VariantResponseIndexJoin` WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, Object entity) {
        bind(statement, (VariantIndexJoin) entity);
      }

      protected void bind(SupportSQLiteStatement statement, VariantIndexJoin entity) {
        statement.bindLong(1, entity.getPosition());
      }
    };
    // Venue join rows are deleted by the getCount() value.
    this.__deleteAdapterOfVenueResponseIndexJoin = new EntityDeletionOrUpdateAdapter(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `VenueResponseIndexJoin` WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, Object entity) {
        bind(statement, (VenueResponseIndexJoin) entity);
      }

      protected void bind(SupportSQLiteStatement statement, VenueResponseIndexJoin entity) {
        statement.bindLong(1, entity.getCount());
      }
    };
    // Venue queue request join rows are deleted by getId(); the string request id is not part of
    // the match.
    this.__deleteAdapterOfVenueQueueIndexJoin = new EntityDeletionOrUpdateAdapter(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `VenueQueueRequestResponseIndexJoin` WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, Object entity) {
        bind(statement, (VenueQueueIndexJoin) entity);
      }

      protected void bind(SupportSQLiteStatement statement, VenueQueueIndexJoin entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    // Rewrites all nine ResponseIndex columns of the row found by id, with the same bind order and
    // conversions as the insert adapter plus a tenth slot for the WHERE clause.
    this.__updateAdapterOfResponseIndex = new EntityDeletionOrUpdateAdapter(__db) {
      @Override
      protected String createQuery() {
        return "UPDATE OR REPLACE `ResponseIndex` SET `id` = ?,`position` = ?,`type` = ?,`date` = ?,`pageSize` = ?,`page` = ?,`hasNextPage` = ?,`listId` = ?,`cacheDate` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, Object entity) {
        bind(statement, (ResponseIndex) entity);
      }

      protected void bind(SupportSQLiteStatement statement, ResponseIndex entity) {
        statement.bindString(1, entity.getId());
        statement.bindLong(2, entity.getPosition());
        statement.bindString(3, entity.getType());
        final Long _tmp;
        _tmp = converters.dateToLong(entity.getDate());
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, _tmp);
        }
        statement.bindLong(5, entity.getPageSize());
        statement.bindLong(6, entity.getPage());
        final int _tmp_1;
        _tmp_1 = (entity.hasNextPage() ? 1 : 0);
        statement.bindLong(7, _tmp_1);
        statement.bindString(8, entity.getListId());
        final Long _tmp_2;
        _tmp_2 = converters.dateToLong(entity.getTimestamp());
        if (_tmp_2 == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, _tmp_2);
        }
        // Slot 10 repeats the id from slot 1, so the row is found by its own id and that id never
        // changes; an entity whose id matches no row updates nothing.
        statement.bindString(10, entity.getId());
      }
    };
    this.__updateAdapterOfArtistIndexJoin = new EntityDeletionOrUpdateAdapter(__db) {
      @Override
      protected String createQuery() {
        // Join updates bind the key getter twice, as the new id and in the WHERE clause, so only
        // the owner column and indexId can actually change for the matched row.
        return "UPDATE OR REPLACE `ArtistResponseIndexJoin` SET `artistId` = ?,`indexId` = ?,`id` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, Object entity) {
        bind(statement, (ArtistIndexJoin) entity);
      }

      protected void bind(SupportSQLiteStatement statement, ArtistIndexJoin entity) {
        statement.bindLong(1, entity.getArtistId());
        statement.bindString(2, entity.getIndexId());
        statement.bindLong(3, entity.getCount());
        // With UPDATE OR REPLACE, if the new artistId and indexId pair clashes with a unique
        // constraint on another row, that other row is deleted so this update succeeds.
        statement.bindLong(4, entity.getCount());
      }
    };
    this.__updateAdapterOfGenreIndexJoin = new EntityDeletionOrUpdateAdapter(__db) {
      @Override
      protected String createQuery() {
        // Genre update keyed by getPosition() in both the SET and WHERE slots.
        return "UPDATE OR REPLACE `GenreResponseIndexJoin` SET `genreId` = ?,`indexId` = ?,`id` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, Object entity) {
        bind(statement, (GenreIndexJoin) entity);
      }

      protected void bind(SupportSQLiteStatement statement, GenreIndexJoin entity) {
        statement.bindLong(1, entity.getGenreId());
        statement.bindString(2, entity.getIndexId());
        statement.bindLong(3, entity.getPosition());
        statement.bindLong(4, entity.getPosition());
      }
    };
    this.__updateAdapterOfLanguageResponseIndexJoin = new EntityDeletionOrUpdateAdapter(__db) {
      @Override
      protected String createQuery() {
        // Language update keyed by getCount(); the language id is rebound as a string.
        return "UPDATE OR REPLACE `LanguageResponseIndexJoin` SET `languageId` = ?,`indexId` = ?,`id` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, Object entity) {
        bind(statement, (LanguageResponseIndexJoin) entity);
      }

      protected void bind(SupportSQLiteStatement statement, LanguageResponseIndexJoin entity) {
        statement.bindString(1, entity.getLanguageId());
        statement.bindString(2, entity.getIndexId());
        statement.bindLong(3, entity.getCount());
        statement.bindLong(4, entity.getCount());
      }
    };
    this.__updateAdapterOfSongIndexJoin = new EntityDeletionOrUpdateAdapter(__db) {
      @Override
      protected String createQuery() {
        // Song update keyed by getId().
        return "UPDATE OR REPLACE `SongResponseIndexJoin` SET `songId` = ?,`indexId` = ?,`id` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, Object entity) {
        bind(statement, (SongIndexJoin) entity);
      }

      protected void bind(SupportSQLiteStatement statement, SongIndexJoin entity) {
        statement.bindLong(1, entity.getSongId());
        statement.bindString(2, entity.getIndexId());
        statement.bindLong(3, entity.getId());
        statement.bindLong(4, entity.getId());
      }
    };
    this.__updateAdapterOfSongHistoryEntryIndexJoin = new EntityDeletionOrUpdateAdapter(__db) {
      @Override
      protected String createQuery() {
        // Song history entry update keyed by getCount().
        return "UPDATE OR REPLACE `SongHistoryEntryResponseIndexJoin` SET `entryId` = ?,`indexId` = ?,`id` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, Object entity) {
        bind(statement, (SongHistoryEntryIndexJoin) entity);
      }

      protected void bind(SupportSQLiteStatement statement, SongHistoryEntryIndexJoin entity) {
        statement.bindLong(1, entity.getEntryId());
        statement.bindString(2, entity.getIndexId());
        statement.bindLong(3, entity.getCount());
        statement.bindLong(4, entity.getCount());
      }
    };
    this.__updateAdapterOfPlaylistIndexJoin = new EntityDeletionOrUpdateAdapter(__db) {
      @Override
      protected String createQuery() {
        // Playlist update keyed by getPosition().
        return "UPDATE OR REPLACE `PlaylistResponseIndexJoin` SET `playlistId` = ?,`indexId` = ?,`id` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, Object entity) {
        bind(statement, (PlaylistIndexJoin) entity);
      }

      protected void bind(SupportSQLiteStatement statement, PlaylistIndexJoin entity) {
        statement.bindLong(1, entity.getPlaylistId());
        statement.bindString(2, entity.getIndexId());
        statement.bindLong(3, entity.getPosition());
        statement.bindLong(4, entity.getPosition());
      }
    };
    this.__updateAdapterOfPlaylistEntryIndexJoin = new EntityDeletionOrUpdateAdapter(__db) {
      @Override
      protected String createQuery() {
        // Playlist entry update keyed by getId().
        return "UPDATE OR REPLACE `PlaylistEntryResponseIndexJoin` SET `playlistEntryId` = ?,`indexId` = ?,`id` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, Object entity) {
        bind(statement, (PlaylistEntryIndexJoin) entity);
      }

      protected void bind(SupportSQLiteStatement statement, PlaylistEntryIndexJoin entity) {
        statement.bindLong(1, entity.getPlaylistEntryId());
        statement.bindString(2, entity.getIndexId());
        statement.bindLong(3, entity.getId());
        statement.bindLong(4, entity.getId());
      }
    };
    this.__updateAdapterOfUserResponseIndexJoin = new EntityDeletionOrUpdateAdapter(__db) {
      @Override
      protected String createQuery() {
        // User update keyed by getId().
        return "UPDATE OR REPLACE `UserResponseIndexJoin` SET `userId` = ?,`indexId` = ?,`id` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, Object entity) {
        bind(statement, (UserResponseIndexJoin) entity);
      }

      protected void bind(SupportSQLiteStatement statement, UserResponseIndexJoin entity) {
        statement.bindLong(1, entity.getUserId());
        statement.bindString(2, entity.getIndexId());
        statement.bindLong(3, entity.getId());
        statement.bindLong(4, entity.getId());
      }
    };
    this.__updateAdapterOfVariantIndexJoin = new EntityDeletionOrUpdateAdapter(__db) {
      @Override
      protected String createQuery() {
        // Variant update keyed by getPosition().
        return "UPDATE OR REPLACE `VariantResponseIndexJoin` SET `variantId` = ?,`indexId` = ?,`id` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, Object entity) {
        bind(statement, (VariantIndexJoin) entity);
      }

      protected void bind(SupportSQLiteStatement statement, VariantIndexJoin entity) {
        statement.bindLong(1, entity.getVariantId());
        statement.bindString(2, entity.getIndexId());
        statement.bindLong(3, entity.getPosition());
        statement.bindLong(4, entity.getPosition());
      }
    };
    this.__updateAdapterOfVenueResponseIndexJoin = new EntityDeletionOrUpdateAdapter(__db) {
      @Override
      protected String createQuery() {
        // Venue update keyed by getCount().
        return "UPDATE OR REPLACE `VenueResponseIndexJoin` SET `venueId` = ?,`indexId` = ?,`id` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, Object entity) {
        bind(statement, (VenueResponseIndexJoin) entity);
      }

      protected void bind(SupportSQLiteStatement statement, VenueResponseIndexJoin entity) {
        statement.bindLong(1, entity.getVenueId());
        statement.bindString(2, entity.getIndexId());
        statement.bindLong(3, entity.getCount());
        statement.bindLong(4, entity.getCount());
      }
    };
    this.__updateAdapterOfVenueQueueIndexJoin = new EntityDeletionOrUpdateAdapter(__db) {
      @Override
      protected String createQuery() {
        // Venue queue request update keyed by getId(); the request id and index id are rebound as
        // strings.
        return "UPDATE OR REPLACE `VenueQueueRequestResponseIndexJoin` SET `requestId` = ?,`indexId` = ?,`id` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, Object entity) {
        bind(statement, (VenueQueueIndexJoin) entity);
      }

      protected void bind(SupportSQLiteStatement statement, VenueQueueIndexJoin entity) {
        statement.bindString(1, entity.getRequestId());
        statement.bindString(2, entity.getIndexId());
        statement.bindLong(3, entity.getId());
        statement.bindLong(4, entity.getId());
      }
    };
    this.__preparedStmtOfDeleteByTypePageSizeAndListId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // All three conditions must hold: with type "t", pageSize 20 and listId "L", a row of type
        // "t", list "L" and page size 50 survives.
        final String _query = "DELETE From ResponseIndex WHERE type = ? AND pageSize = ? AND listId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByTypeAndListId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // pageSize is absent, so the same "t" and "L" remove rows of every page size.
        final String _query = "DELETE From ResponseIndex WHERE type = ? AND listId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteArtistIndexes = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The first placeholder is the artist id in the ON clause, so parameters bind as artist
        // id, type, pageSize, listId. The subselect gathers the ids of ResponseIndex rows that
        // meet the filters and have a join row for that artist. Example: rows r1 and r2 both type
        // "t", pageSize 20, listId "L", only r1 joined to artist 5; binding 5, "t", 20, "L"
        // deletes r1 alone.
        final String _query = "DELETE From ResponseIndex\n       WHERE id IN (\n        SELECT ResponseIndex.id FROM ResponseIndex\n        INNER JOIN ArtistResponseIndexJoin ON ? = ArtistResponseIndexJoin.artistId and ResponseIndex.id = ArtistResponseIndexJoin.indexId\n        WHERE ResponseIndex.type = ? AND ResponseIndex.pageSize = ? AND ResponseIndex.listId = ?\n        )";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteGenreIndexes = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Same shape keyed on the genre join: the genre id comes first, then type, pageSize and
        // listId.
        final String _query = "DELETE From ResponseIndex\n       WHERE id IN (\n        SELECT ResponseIndex.id FROM ResponseIndex\n        INNER JOIN GenreResponseIndexJoin ON ? = GenreResponseIndexJoin.genreId and ResponseIndex.id = GenreResponseIndexJoin.indexId\n        WHERE ResponseIndex.type = ? AND ResponseIndex.pageSize = ? AND ResponseIndex.listId = ?\n        )";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteLanguageIndexes = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Same shape keyed on the language join, whose owner column is compared with a string
        // parameter.
        final String _query = "DELETE From ResponseIndex\n       WHERE id IN (\n        SELECT ResponseIndex.id FROM ResponseIndex\n        INNER JOIN LanguageResponseIndexJoin ON ? = LanguageResponseIndexJoin.languageId and ResponseIndex.id = LanguageResponseIndexJoin.indexId\n        WHERE ResponseIndex.type = ? AND ResponseIndex.pageSize = ? AND ResponseIndex.listId = ?\n        )";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteSongIndexes = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Same shape keyed on the song join.
        final String _query = "DELETE From ResponseIndex\n       WHERE id IN (\n        SELECT ResponseIndex.id FROM ResponseIndex\n        INNER JOIN SongResponseIndexJoin ON ? = SongResponseIndexJoin.songId and ResponseIndex.id = SongResponseIndexJoin.indexId\n        WHERE ResponseIndex.type = ? AND ResponseIndex.pageSize = ? AND ResponseIndex.listId = ?\n        )";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteSongHistoryEntryIndexes = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Same shape keyed on the song history entry join through its entryId column.
        final String _query = "DELETE From ResponseIndex\n       WHERE id IN (\n        SELECT ResponseIndex.id FROM ResponseIndex\n        INNER JOIN SongHistoryEntryResponseIndexJoin ON ? = SongHistoryEntryResponseIndexJoin.entryId and ResponseIndex.id = SongHistoryEntryResponseIndexJoin.indexId\n        WHERE ResponseIndex.type = ? AND ResponseIndex.pageSize = ? AND ResponseIndex.listId = ?\n        )";
        return _query;
      }
    };
    this.__preparedStmtOfDeletePlaylistIndexes = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Same shape keyed on the playlist join.
        final String _query = "DELETE From ResponseIndex\n       WHERE id IN (\n        SELECT ResponseIndex.id FROM ResponseIndex\n        INNER JOIN PlaylistResponseIndexJoin ON ? = PlaylistResponseIndexJoin.playlistId and ResponseIndex.id = PlaylistResponseIndexJoin.indexId\n        WHERE ResponseIndex.type = ? AND ResponseIndex.pageSize = ? AND ResponseIndex.listId = ?\n        )";
        return _query;
      }
    };
    this.__preparedStmtOfDeletePlaylistEntryIndexes = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Same shape keyed on the playlist entry join.
        final String _query = "DELETE From ResponseIndex\n       WHERE id IN (\n        SELECT ResponseIndex.id FROM ResponseIndex\n        INNER JOIN PlaylistEntryResponseIndexJoin ON ? = PlaylistEntryResponseIndexJoin.playlistEntryId and ResponseIndex.id = PlaylistEntryResponseIndexJoin.indexId\n        WHERE ResponseIndex.type = ? AND ResponseIndex.pageSize = ? AND ResponseIndex.listId = ?\n        )";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteUserIndexes = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Same shape keyed on the user join.
        final String _query = "DELETE From ResponseIndex\n       WHERE id IN (\n        SELECT ResponseIndex.id FROM ResponseIndex\n        INNER JOIN UserResponseIndexJoin ON ? = UserResponseIndexJoin.userId and ResponseIndex.id = UserResponseIndexJoin.indexId\n        WHERE ResponseIndex.type = ? AND ResponseIndex.pageSize = ? AND ResponseIndex.listId = ?\n        )";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteVariantIndexes = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Same shape keyed on the variant join.
        final String _query = "DELETE From ResponseIndex\n       WHERE id IN (\n        SELECT ResponseIndex.id FROM ResponseIndex\n        INNER JOIN VariantResponseIndexJoin ON ? = VariantResponseIndexJoin.variantId and ResponseIndex.id = VariantResponseIndexJoin.indexId\n        WHERE ResponseIndex.type = ? AND ResponseIndex.pageSize = ? AND ResponseIndex.listId = ?\n        )";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteVenueIndexes = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Same shape keyed on the venue join.
        final String _query = "DELETE From ResponseIndex\n       WHERE id IN (\n        SELECT ResponseIndex.id FROM ResponseIndex\n        INNER JOIN VenueResponseIndexJoin ON ? = VenueResponseIndexJoin.venueId and ResponseIndex.id = VenueResponseIndexJoin.indexId\n        WHERE ResponseIndex.type = ? AND ResponseIndex.pageSize = ? AND ResponseIndex.listId = ?\n        )";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteVenueQueueRequestIndexes = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Same shape keyed on the venue queue request join, with the string request id as the
        // first parameter.
        final String _query = "DELETE From ResponseIndex\n       WHERE id IN (\n        SELECT ResponseIndex.id FROM ResponseIndex\n        INNER JOIN VenueQueueRequestResponseIndexJoin ON ? = VenueQueueRequestResponseIndexJoin.requestId and ResponseIndex.id = VenueQueueRequestResponseIndexJoin.indexId\n        WHERE ResponseIndex.type = ? AND ResponseIndex.pageSize = ? AND ResponseIndex.listId = ?\n        )";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteArtistJoin = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes every artist join row for this artist and index pair in one statement, including
        // any repeats of the pair.
        final String _query = "DELETE From ArtistResponseIndexJoin WHERE artistId = ? AND indexId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteGenreJoin = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Genre join removal by genre id and index id.
        final String _query = "DELETE From GenreResponseIndexJoin WHERE genreId = ? AND indexId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteLanguageJoin = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Language join removal; both parameters are strings.
        final String _query = "DELETE From LanguageResponseIndexJoin WHERE languageId = ? AND indexId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteSongJoin = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Song join removal by song id and index id.
        final String _query = "DELETE From SongResponseIndexJoin WHERE songId = ? AND indexId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteSongHistoryEntryJoin = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Song history entry join removal by entry id and index id.
        final String _query = "DELETE From SongHistoryEntryResponseIndexJoin WHERE entryId = ? AND indexId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeletePlaylistJoin = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Playlist join removal by playlist id and index id.
        final String _query = "DELETE From PlaylistResponseIndexJoin WHERE playlistId = ? AND indexId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeletePlaylistEntryJoin = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Playlist entry join removal by playlist entry id and index id.
        final String _query = "DELETE From PlaylistEntryResponseIndexJoin WHERE playlistEntryId = ? AND indexId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteUserJoin = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // User join removal by user id and index id.
        final String _query = "DELETE From UserResponseIndexJoin WHERE userId = ? AND indexId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteVariantJoin = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Variant join removal by variant id and index id.
        final String _query = "DELETE From VariantResponseIndexJoin WHERE variantId = ? AND indexId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteVenueJoin = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Venue join removal by venue id and index id.
        final String _query = "DELETE From VenueResponseIndexJoin WHERE venueId = ? AND indexId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteVenueQueueRequestJoin = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Venue queue request join removal; both parameters are strings.
        final String _query = "DELETE From VenueQueueRequestResponseIndexJoin WHERE requestId = ? AND indexId = ?";
        return _query;
      }
    };
  }

  // Returns the JDK's shared immutable empty list, so a caller that tries to add to it gets
  // UnsupportedOperationException.
  public static List emptyList() {
    return Collections.emptyList();
  }

  // Suspending delete of ResponseIndex rows matching type, pageSize and listId; no join table is
  // consulted and join rows pointing at the removed indexes stay.
  @Override
  public Object renameEntry(final String type, final int pageSize, final String listId,
      final Continuation $completion) {
    // The true flag makes CoroutinesRoom run the callable as a transaction on Room's transaction
    // executor; the continuation resumes with the callable's result or its exception.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Sentry.getSpan() returns the span active for the caller or null; a child span is opened
        // only when one exists, and every later use of it checks for null.
        final ISpan _sentry_tx = Sentry.getSpan();
        final ISpan _sentry_span;
        if (_sentry_tx != null) {
          _sentry_span = _sentry_tx.startChild("db.sql.room", "com.jallevio.sdk.store.models.room.ResponseIndexDao");
        } else {
          _sentry_span = null;
        }
        // acquire hands out the shared compiled DELETE; its slots are then bound in the order they
        // appear in the SQL.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByTypePageSizeAndListId.acquire();
        _stmt.bindString(1, type);
        _stmt.bindLong(2, pageSize);
        _stmt.bindString(3, listId);
        // Binding is done before the transaction opens; only execution and commit sit inside the
        // try.
        __db.beginTransaction();
        final Unit _result;
        try {
          // The affected-row count is discarded: matching nothing is not an error and the
          // transaction still commits.
          _stmt.executeUpdateDelete();
          // Marks the transaction for commit; endTransaction in the finally block commits it, and
          // if an exception skipped this line it rolls back.
          __db.setTransactionSuccessful();
          if (_sentry_span != null) {
              _sentry_span.setStatus(SpanStatus.OK);
          }
          _result = Unit.INSTANCE;
        } catch(Exception _ex) {
          if (_sentry_span != null) {
              _sentry_span.setStatus(SpanStatus.INTERNAL_ERROR);
              _sentry_span.setThrowable(_ex);
          }
          // The span records the failure and the original exception is rethrown unchanged, so the
          // coroutine caller sees it as is.
          throw _ex;
        } finally {
          // If a caller already holds a transaction, as withTransaction does in the save methods,
          // this one nests inside it and nothing is committed until the outer transaction ends.
          __db.endTransaction();
          if (_sentry_span != null) {
              // Finishing after endTransaction makes the span's duration include the commit or
              // rollback.
              _sentry_span.finish();
          }
        }
        // release returns the compiled statement so the next acquire reuses it instead of
        // compiling a new one.
        __preparedStmtOfDeleteByTypePageSizeAndListId.release(_stmt);
        return _result;
      }
    }, $completion);
  }

  // Suspending delete of ResponseIndex rows by type and listId only, across all page sizes.
  @Override
  public Object relinkEntry(final String type, final String listId,
      final Continuation $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final ISpan _sentry_tx = Sentry.getSpan();
        final ISpan _sentry_span;
        if (_sentry_tx != null) {
          _sentry_span = _sentry_tx.startChild("db.sql.room", "com.jallevio.sdk.store.models.room.ResponseIndexDao");
        } else {
          _sentry_span = null;
        }
        // Parameters bind as type then listId, matching their order in the WHERE clause.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByTypeAndListId.acquire();
        _stmt.bindString(1, type);
        _stmt.bindString(2, listId);
        __db.beginTransaction();
        final Unit _result;
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          if (_sentry_span != null) {
              _sentry_span.setStatus(SpanStatus.OK);
          }
          _result = Unit.INSTANCE;
        } catch(Exception _ex) {
          if (_sentry_span != null) {
              _sentry_span.setStatus(SpanStatus.INTERNAL_ERROR);
              _sentry_span.setThrowable(_ex);
          }
          throw _ex;
        } finally {
          __db.endTransaction();
          if (_sentry_span != null) {
              _sentry_span.finish();
          }
        }
        __preparedStmtOfDeleteByTypeAndListId.release(_stmt);
        return _result;
      }
    }, $completion);
  }

  // Blocking delete of the ResponseIndex rows linked to one artist through the artist join table,
  // within one type, page size and list; it returns only after the commit.
  @Override
  public void insertRow(final int artistId, final String type, final int pageSize,
      final String listId) {
    final ISpan _sentry_tx = Sentry.getSpan();
    final ISpan _sentry_span;
    if (_sentry_tx != null) {
      _sentry_span = _sentry_tx.startChild("db.sql.room", "com.jallevio.sdk.store.models.room.ResponseIndexDao");
    } else {
      _sentry_span = null;
    }
    // Room throws IllegalStateException here when the thread carries a coroutine context inherited
    // from a suspending transaction but does not itself hold that transaction.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteArtistIndexes.acquire();
    // The artist id fills the placeholder in the JOIN's ON clause, which comes first in the SQL,
    // so it binds before the type, page size and list filters.
    _stmt.bindLong(1, artistId);
    _stmt.bindString(2, type);
    _stmt.bindLong(3, pageSize);
    _stmt.bindString(4, listId);
    __db.beginTransaction();
    try {
      // Example: artist 5, type "t", pageSize 20, listId "L" removes each ResponseIndex row of
      // that type, size and list that an ArtistResponseIndexJoin row links to artist 5.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      if (_sentry_span != null) {
          _sentry_span.setStatus(SpanStatus.OK);
      }
    } catch(Exception _ex) {
      if (_sentry_span != null) {
          _sentry_span.setStatus(SpanStatus.INTERNAL_ERROR);
          _sentry_span.setThrowable(_ex);
      }
      throw _ex;
    } finally {
      // Ends the transaction on the caller's own thread; with no prior setTransactionSuccessful
      // the delete is undone.
      __db.endTransaction();
      if (_sentry_span != null) {
          _sentry_span.finish();
      }
    }
    __preparedStmtOfDeleteArtistIndexes.release(_stmt);
  }

  // Suspending removal of the artist join rows for one artist and one index, leaving the
  // ResponseIndex row in place.
  @Override
  public Object updateRow(final int artistId, final String indexId,
      final Continuation $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final ISpan _sentry_tx = Sentry.getSpan();
        final ISpan _sentry_span;
        if (_sentry_tx != null) {
          _sentry_span = _sentry_tx.startChild("db.sql.room", "com.jallevio.sdk.store.models.room.ResponseIndexDao");
        } else {
          _sentry_span = null;
        }
        // Binds artist id then index id, matching the WHERE clause; a pair with no rows deletes
        // nothing and still commits.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteArtistJoin.acquire();
        _stmt.bindLong(1, artistId);
        _stmt.bindString(2, indexId);
        __db.beginTransaction();
        final Unit _result;
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          if (_sentry_span != null) {
              _sentry_span.setStatus(SpanStatus.OK);
          }
          _result = Unit.INSTANCE;
        } catch(Exception _ex) {
          if (_sentry_span != null) {
              _sentry_span.setStatus(SpanStatus.INTERNAL_ERROR);
              _sentry_span.setThrowable(_ex);
          }
          throw _ex;
        } finally {
          __db.endTransaction();
          if (_sentry_span != null) {
              _sentry_span.finish();
          }
        }
        __preparedStmtOfDeleteArtistJoin.release(_stmt);
        return _result;
      }
    }, $completion);
  }

  // Blocking delete of the ResponseIndex rows linked to one genre within a type, page size and
  // list.
  @Override
  public void deleteRow(final int genreId, final String type, final int pageSize,
      final String listId) {
    final ISpan _sentry_tx = Sentry.getSpan();
    final ISpan _sentry_span;
    if (_sentry_tx != null) {
      _sentry_span = _sentry_tx.startChild("db.sql.room", "com.jallevio.sdk.store.models.room.ResponseIndexDao");
    } else {
      _sentry_span = null;
    }
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteGenreIndexes.acquire();
    // The genre id goes first because it sits in the JOIN's ON clause ahead of the WHERE filters.
    _stmt.bindLong(1, genreId);
    _stmt.bindString(2, type);
    _stmt.bindLong(3, pageSize);
    _stmt.bindString(4, listId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      if (_sentry_span != null) {
          _sentry_span.setStatus(SpanStatus.OK);
      }
    } catch(Exception _ex) {
      if (_sentry_span != null) {
          _sentry_span.setStatus(SpanStatus.INTERNAL_ERROR);
          _sentry_span.setThrowable(_ex);
      }
      throw _ex;
    } finally {
      __db.endTransaction();
      if (_sentry_span != null) {
          _sentry_span.finish();
      }
    }
    __preparedStmtOfDeleteGenreIndexes.release(_stmt);
  }

  // Suspending removal of the genre join rows for one genre and one index.
  @Override
  public Object commitDelete(final int genreId, final String indexId,
      final Continuation $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final ISpan _sentry_tx = Sentry.getSpan();
        final ISpan _sentry_span;
        if (_sentry_tx != null) {
          _sentry_span = _sentry_tx.startChild("db.sql.room", "com.jallevio.sdk.store.models.room.ResponseIndexDao");
        } else {
          _sentry_span = null;
        }
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteGenreJoin.acquire();
        _stmt.bindLong(1, genreId);
        _stmt.bindString(2, indexId);
        __db.beginTransaction();
        final Unit _result;
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          if (_sentry_span != null) {
              _sentry_span.setStatus(SpanStatus.OK);
          }
          _result = Unit.INSTANCE;
        } catch(Exception _ex) {
          if (_sentry_span != null) {
              _sentry_span.setStatus(SpanStatus.INTERNAL_ERROR);
              _sentry_span.setThrowable(_ex);
          }
          throw _ex;
        } finally {
          __db.endTransaction();
          if (_sentry_span != null) {
              _sentry_span.finish();
          }
        }
        __preparedStmtOfDeleteGenreJoin.release(_stmt);
        return _result;
      }
    }, $completion);
  }

  // Blocking delete of the ResponseIndex rows linked to one language within a type, page size and
  // list.
  @Override
  public void renameTable(final String languageId, final String type, final int pageSize,
      final String listId) {
    final ISpan _sentry_tx = Sentry.getSpan();
    final ISpan _sentry_span;
    if (_sentry_tx != null) {
      _sentry_span = _sentry_tx.startChild("db.sql.room", "com.jallevio.sdk.store.models.room.ResponseIndexDao");
    } else {
      _sentry_span = null;
    }
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteLanguageIndexes.acquire();
    // The language id is a String, so slot 1 is bound as text rather than as a long.
    _stmt.bindString(1, languageId);
    _stmt.bindString(2, type);
    _stmt.bindLong(3, pageSize);
    _stmt.bindString(4, listId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      if (_sentry_span != null) {
          _sentry_span.setStatus(SpanStatus.OK);
      }
    } catch(Exception _ex) {
      if (_sentry_span != null) {
          _sentry_span.setStatus(SpanStatus.INTERNAL_ERROR);
          _sentry_span.setThrowable(_ex);
      }
      throw _ex;
    } finally {
      __db.endTransaction();
      if (_sentry_span != null) {
          _sentry_span.finish();
      }
    }
    __preparedStmtOfDeleteLanguageIndexes.release(_stmt);
  }

  // Suspending removal of the language join rows for one language and one index; both keys are
  // strings.
  @Override
  public Object commitRename(final String languageId, final String indexId,
      final Continuation $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final ISpan _sentry_tx = Sentry.getSpan();
        final ISpan _sentry_span;
        if (_sentry_tx != null) {
          _sentry_span = _sentry_tx.startChild("db.sql.room", "com.jallevio.sdk.store.models.room.ResponseIndexDao");
        } else {
          _sentry_span = null;
        }
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteLanguageJoin.acquire();
        _stmt.bindString(1, languageId);
        _stmt.bindString(2, indexId);
        __db.beginTransaction();
        final Unit _result;
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          if (_sentry_span != null) {
              _sentry_span.setStatus(SpanStatus.OK);
          }
          _result = Unit.INSTANCE;
        } catch(Exception _ex) {
          if (_sentry_span != null) {
              _sentry_span.setStatus(SpanStatus.INTERNAL_ERROR);
              _sentry_span.setThrowable(_ex);
          }
          throw _ex;
        } finally {
          __db.endTransaction();
          if (_sentry_span != null) {
              _sentry_span.finish();
          }
        }
        __preparedStmtOfDeleteLanguageJoin.release(_stmt);
        return _result;
      }
    }, $completion);
  }

  // Blocking delete of the ResponseIndex rows linked to one playlist through the playlist join
  // table, within a type, page size and list.
  @Override
  public void setIndex(final int playlistId, final String type, final int pageSize,
      final String listId) {
    final ISpan _sentry_tx = Sentry.getSpan();
    final ISpan _sentry_span;
    if (_sentry_tx != null) {
      _sentry_span = _sentry_tx.startChild("db.sql.room", "com.jallevio.sdk.store.models.room.ResponseIndexDao");
    } else {
      _sentry_span = null;
    }
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePlaylistIndexes.acquire();
    _stmt.bindLong(1, playlistId);
    _stmt.bindString(2, type);
    _stmt.bindLong(3, pageSize);
    _stmt.bindString(4, listId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      if (_sentry_span != null) {
          _sentry_span.setStatus(SpanStatus.OK);
      }
    } catch(Exception _ex) {
      if (_sentry_span != null) {
          _sentry_span.setStatus(SpanStatus.INTERNAL_ERROR);
          _sentry_span.setThrowable(_ex);
      }
      throw _ex;
    } finally {
      __db.endTransaction();
      if (_sentry_span != null) {
          _sentry_span.finish();
      }
    }
    __preparedStmtOfDeletePlaylistIndexes.release(_stmt);
  }

  // Blocking delete of the ResponseIndex rows linked to one playlist entry, within a type, page
  // size and list.
  @Override
  public void setLock(final int playlistEntryId, final String type, final int pageSize,
      final String listId) {
    final ISpan _sentry_tx = Sentry.getSpan();
    final ISpan _sentry_span;
    if (_sentry_tx != null) {
      _sentry_span = _sentry_tx.startChild("db.sql.room", "com.jallevio.sdk.store.models.room.ResponseIndexDao");
    } else {
      _sentry_span = null;
    }
    __db.assertNotSuspendingTransaction();
    // Uses the playlist entry join, not the playlist join that setIndex uses, so the id here is a
    // playlist entry id.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePlaylistEntryIndexes.acquire();
    _stmt.bindLong(1, playlistEntryId);
    _stmt.bindString(2, type);
    _stmt.bindLong(3, pageSize);
    _stmt.bindString(4, listId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      if (_sentry_span != null) {
          _sentry_span.setStatus(SpanStatus.OK);
      }
    } catch(Exception _ex) {
      if (_sentry_span != null) {
          _sentry_span.setStatus(SpanStatus.INTERNAL_ERROR);
          _sentry_span.setThrowable(_ex);
      }
      throw _ex;
    } finally {
      __db.endTransaction();
      if (_sentry_span != null) {
          _sentry_span.finish();
      }
    }
    __preparedStmtOfDeletePlaylistEntryIndexes.release(_stmt);
  }

  // Suspending removal of the playlist join rows for one playlist and one index.
  @Override
  public Object commitLock(final int playlistId, final String indexId,
      final Continuation $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final ISpan _sentry_tx = Sentry.getSpan();
        final ISpan _sentry_span;
        if (_sentry_tx != null) {
          _sentry_span = _sentry_tx.startChild("db.sql.room", "com.jallevio.sdk.store.models.room.ResponseIndexDao");
        } else {
          _sentry_span = null;
        }
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePlaylistJoin.acquire();
        _stmt.bindLong(1, playlistId);
        _stmt.bindString(2, indexId);
        __db.beginTransaction();
        final Unit _result;
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          if (_sentry_span != null) {
              _sentry_span.setStatus(SpanStatus.OK);
          }
          _result = Unit.INSTANCE;
        } catch(Exception _ex) {
          if (_sentry_span != null) {
              _sentry_span.setStatus(SpanStatus.INTERNAL_ERROR);
              _sentry_span.setThrowable(_ex);
          }
          throw _ex;
        } finally {
          __db.endTransaction();
          if (_sentry_span != null) {
              _sentry_span.finish();
          }
        }
        __preparedStmtOfDeletePlaylistJoin.release(_stmt);
        return _result;
      }
    }, $completion);
  }

  // Blocking delete of the ResponseIndex rows linked to one song within a type, page size and
  // list.
  @Override
  public void insertMeta(final int songId, final String type, final int pageSize,
      final String listId) {
    final ISpan _sentry_tx = Sentry.getSpan();
    final ISpan _sentry_span;
    if (_sentry_tx != null) {
      _sentry_span = _sentry_tx.startChild("db.sql.room", "com.jallevio.sdk.store.models.room.ResponseIndexDao");
    } else {
      _sentry_span = null;
    }
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSongIndexes.acquire();
    _stmt.bindLong(1, songId);
    _stmt.bindString(2, type);
    _stmt.bindLong(3, pageSize);
    _stmt.bindString(4, listId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      if (_sentry_span != null) {
          _sentry_span.setStatus(SpanStatus.OK);
      }
    } catch(Exception _ex) {
      if (_sentry_span != null) {
          _sentry_span.setStatus(SpanStatus.INTERNAL_ERROR);
          _sentry_span.setThrowable(_ex);
      }
      throw _ex;
    } finally {
      __db.endTransaction();
      if (_sentry_span != null) {
          _sentry_span.finish();
      }
    }
    __preparedStmtOfDeleteSongIndexes.release(_stmt);
  }

  // Blocking delete of the ResponseIndex rows linked to one song history entry within a type, page
  // size and list.
  @Override
  public void setLink(final int entryId, final String type, final int pageSize,
      final String listId) {
    final ISpan _sentry_tx = Sentry.getSpan();
    final ISpan _sentry_span;
    if (_sentry_tx != null) {
      _sentry_span = _sentry_tx.startChild("db.sql.room", "com.jallevio.sdk.store.models.room.ResponseIndexDao");
    } else {
      _sentry_span = null;
    }
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSongHistoryEntryIndexes.acquire();
    // The entry id matches the entryId column of the song history entry join.
    _stmt.bindLong(1, entryId);
    _stmt.bindString(2, type);
    _stmt.bindLong(3, pageSize);
    _stmt.bindString(4, listId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      if (_sentry_span != null) {
          _sentry_span.setStatus(SpanStatus.OK);
      }
    } catch(Exception _ex) {
      if (_sentry_span != null) {
          _sentry_span.setStatus(SpanStatus.INTERNAL_ERROR);
          _sentry_span.setThrowable(_ex);
      }
      throw _ex;
    } finally {
      __db.endTransaction();
      if (_sentry_span != null) {
          _sentry_span.finish();
      }
    }
    __preparedStmtOfDeleteSongHistoryEntryIndexes.release(_stmt);
  }

  // Suspending removal of the song history entry join rows for one entry and one index.
  @Override
  public Object commitLink(final int entryId, final String indexId,
      final Continuation $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final ISpan _sentry_tx = Sentry.getSpan();
        final ISpan _sentry_span;
        if (_sentry_tx != null) {
          _sentry_span = _sentry_tx.startChild("db.sql.room", "com.jallevio.sdk.store.models.room.ResponseIndexDao");
        } else {
          _sentry_span = null;
        }
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSongHistoryEntryJoin.acquire();
        _stmt.bindLong(1, entryId);
        _stmt.bindString(2, indexId);
        __db.beginTransaction();
        final Unit _result;
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          if (_sentry_span != null) {
              _sentry_span.setStatus(SpanStatus.OK);
          }
          _result = Unit.INSTANCE;
        } catch(Exception _ex) {
          if (_sentry_span != null) {
              _sentry_span.setStatus(SpanStatus.INTERNAL_ERROR);
              _sentry_span.setThrowable(_ex);
          }
          throw _ex;
        } finally {
          __db.endTransaction();
          if (_sentry_span != null) {
              _sentry_span.finish();
          }
        }
        __preparedStmtOfDeleteSongHistoryEntryJoin.release(_stmt);
        return _result;
      }
    }, $completion);
  }

  // Suspending removal of the song join rows for one song and one index.
  @Override
  public Object commitMeta(final int songId, final String indexId,
      final Continuation $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final ISpan _sentry_tx = Sentry.getSpan();
        final ISpan _sentry_span;
        if (_sentry_tx != null) {
          _sentry_span = _sentry_tx.startChild("db.sql.room", "com.jallevio.sdk.store.models.room.ResponseIndexDao");
        } else {
          _sentry_span = null;
        }
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSongJoin.acquire();
        _stmt.bindLong(1, songId);
        _stmt.bindString(2, indexId);
        __db.beginTransaction();
        final Unit _result;
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          if (_sentry_span != null) {
              _sentry_span.setStatus(SpanStatus.OK);
          }
          _result = Unit.INSTANCE;
        } catch(Exception _ex) {
          if (_sentry_span != null) {
              _sentry_span.setStatus(SpanStatus.INTERNAL_ERROR);
              _sentry_span.setThrowable(_ex);
          }
          throw _ex;
        } finally {
          __db.endTransaction();
          if (_sentry_span != null) {
              _sentry_span.finish();
          }
        }
        __preparedStmtOfDeleteSongJoin.release(_stmt);
        return _result;
      }
    }, $completion);
  }

  // Blocking delete of the ResponseIndex rows linked to one user within a type, page size and
  // list.
  @Override
  public void removeLink(final int userId, final String type, final int pageSize,
      final String listId) {
    final ISpan _sentry_tx = Sentry.getSpan();
    final ISpan _sentry_span;
    if (_sentry_tx != null) {
      _sentry_span = _sentry_tx.startChild("db.sql.room", "com.jallevio.sdk.store.models.room.ResponseIndexDao");
    } else {
      _sentry_span = null;
    }
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteUserIndexes.acquire();
    _stmt.bindLong(1, userId);
    _stmt.bindString(2, type);
    _stmt.bindLong(3, pageSize);
    _stmt.bindString(4, listId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      if (_sentry_span != null) {
          _sentry_span.setStatus(SpanStatus.OK);
      }
    } catch(Exception _ex) {
      if (_sentry_span != null) {
          _sentry_span.setStatus(SpanStatus.INTERNAL_ERROR);
          _sentry_span.setThrowable(_ex);
      }
      throw _ex;
    } finally {
      __db.endTransaction();
      if (_sentry_span != null) {
          _sentry_span.finish();
      }
    }
    __preparedStmtOfDeleteUserIndexes.release(_stmt);
  }

  // Suspending removal of the user join rows for one user and one index.
  @Override
  public Object commitUpdate(final int userId, final String indexId,
      final Continuation $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final ISpan _sentry_tx = Sentry.getSpan();
        final ISpan _sentry_span;
        if (_sentry_tx != null) {
          _sentry_span = _sentry_tx.startChild("db.sql.room", "com.jallevio.sdk.store.models.room.ResponseIndexDao");
        } else {
          _sentry_span = null;
        }
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteUserJoin.acquire();
        _stmt.bindLong(1, userId);
        _stmt.bindString(2, indexId);
        __db.beginTransaction();
        final Unit _result;
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          if (_sentry_span != null) {
              _sentry_span.setStatus(SpanStatus.OK);
          }
          _result = Unit.INSTANCE;
        } catch(Exception _ex) {
          if (_sentry_span != null) {
              _sentry_span.setStatus(SpanStatus.INTERNAL_ERROR);
              _sentry_span.setThrowable(_ex);
          }
          throw _ex;
        } finally {
          __db.endTransaction();
          if (_sentry_span != null) {
              _sentry_span.finish();
          }
        }
        __preparedStmtOfDeleteUserJoin.release(_stmt);
        return _result;
      }
    }, $completion);
  }

  // Blocking delete of the ResponseIndex rows linked to one variant within a type, page size and
  // list.
  @Override
  public void commitRemove(final int variantId, final String type, final int pageSize,
      final String listId) {
    final ISpan _sentry_tx = Sentry.getSpan();
    final ISpan _sentry_span;
    if (_sentry_tx != null) {
      _sentry_span = _sentry_tx.startChild("db.sql.room", "com.jallevio.sdk.store.models.room.ResponseIndexDao");
    } else {
      _sentry_span = null;
    }
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteVariantIndexes.acquire();
    _stmt.bindLong(1, variantId);
    _stmt.bindString(2, type);
    _stmt.bindLong(3, pageSize);
    _stmt.bindString(4, listId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      if (_sentry_span != null) {
          _sentry_span.setStatus(SpanStatus.OK);
      }
    } catch(Exception _ex) {
      if (_sentry_span != null) {
          _sentry_span.setStatus(SpanStatus.INTERNAL_ERROR);
          _sentry_span.setThrowable(_ex);
      }
      throw _ex;
    } finally {
      __db.endTransaction();
      if (_sentry_span != null) {
          _sentry_span.finish();
      }
    }
    __preparedStmtOfDeleteVariantIndexes.release(_stmt);
  }

  // Suspending removal of the variant join rows for one variant and one index.
  @Override
  public Object deleteVariantJoin(final int variantId, final String indexId,
      final Continuation $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final ISpan _sentry_tx = Sentry.getSpan();
        final ISpan _sentry_span;
        if (_sentry_tx != null) {
          _sentry_span = _sentry_tx.startChild("db.sql.room", "com.jallevio.sdk.store.models.room.ResponseIndexDao");
        } else {
          _sentry_span = null;
        }
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteVariantJoin.acquire();
        _stmt.bindLong(1, variantId);
        _stmt.bindString(2, indexId);
        __db.beginTransaction();
        final Unit _result;
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          if (_sentry_span != null) {
              _sentry_span.setStatus(SpanStatus.OK);
          }
          _result = Unit.INSTANCE;
        } catch(Exception _ex) {
          if (_sentry_span != null) {
              _sentry_span.setStatus(SpanStatus.INTERNAL_ERROR);
              _sentry_span.setThrowable(_ex);
          }
          throw _ex;
        } finally {
          __db.endTransaction();
          if (_sentry_span != null) {
              _sentry_span.finish();
          }
        }
        __preparedStmtOfDeleteVariantJoin.release(_stmt);
        return _result;
      }
    }, $completion);
  }

  // Blocking delete of the ResponseIndex rows linked to one venue within a type, page size and
  // list.
  @Override
  public void deleteVenueIndexes(final int venueId, final String type, final int pageSize,
      final String listId) {
    final ISpan _sentry_tx = Sentry.getSpan();
    final ISpan _sentry_span;
    if (_sentry_tx != null) {
      _sentry_span = _sentry_tx.startChild("db.sql.room", "com.jallevio.sdk.store.models.room.ResponseIndexDao");
    } else {
      _sentry_span = null;
    }
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteVenueIndexes.acquire();
    _stmt.bindLong(1, venueId);
    _stmt.bindString(2, type);
    _stmt.bindLong(3, pageSize);
    _stmt.bindString(4, listId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      if (_sentry_span != null) {
          _sentry_span.setStatus(SpanStatus.OK);
      }
    } catch(Exception _ex) {
      if (_sentry_span != null) {
          _sentry_span.setStatus(SpanStatus.INTERNAL_ERROR);
          _sentry_span.setThrowable(_ex);
      }
      throw _ex;
    } finally {
      __db.endTransaction();
      if (_sentry_span != null) {
          _sentry_span.finish();
      }
    }
    __preparedStmtOfDeleteVenueIndexes.release(_stmt);
  }

  // Blocking delete of the ResponseIndex rows linked to one venue queue request within a type,
  // page size and list.
  @Override
  public void deleteVenueQueueRequestIndexes(final String requestId, final String type,
      final int pageSize, final String listId) {
    final ISpan _sentry_tx = Sentry.getSpan();
    final ISpan _sentry_span;
    if (_sentry_tx != null) {
      _sentry_span = _sentry_tx.startChild("db.sql.room", "com.jallevio.sdk.store.models.room.ResponseIndexDao");
    } else {
      _sentry_span = null;
    }
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteVenueQueueRequestIndexes.acquire();
    // The request id is a String, so the ON clause placeholder is bound as text.
    _stmt.bindString(1, requestId);
    _stmt.bindString(2, type);
    _stmt.bindLong(3, pageSize);
    _stmt.bindString(4, listId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      if (_sentry_span != null) {
          _sentry_span.setStatus(SpanStatus.OK);
      }
    } catch(Exception _ex) {
      if (_sentry_span != null) {
          _sentry_span.setStatus(SpanStatus.INTERNAL_ERROR);
          _sentry_span.setThrowable(_ex);
      }
      throw _ex;
    } finally {
      __db.endTransaction();
      if (_sentry_span != null) {
          _sentry_span.finish();
      }
    }
    __preparedStmtOfDeleteVenueQueueRequestIndexes.release(_stmt);
  }

  // Suspending removal of the venue queue request join rows for one request and one index; both
  // keys are strings.
  @Override
  public Object deleteVenueQueueRequestJoin(final String requestId, final String indexId,
      final Continuation $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final ISpan _sentry_tx = Sentry.getSpan();
        final ISpan _sentry_span;
        if (_sentry_tx != null) {
          _sentry_span = _sentry_tx.startChild("db.sql.room", "com.jallevio.sdk.store.models.room.ResponseIndexDao");
        } else {
          _sentry_span = null;
        }
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteVenueQueueRequestJoin.acquire();
        _stmt.bindString(1, requestId);
        _stmt.bindString(2, indexId);
        __db.beginTransaction();
        final Unit _result;
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          if (_sentry_span != null) {
              _sentry_span.setStatus(SpanStatus.OK);
          }
          _result = Unit.INSTANCE;
        } catch(Exception _ex) {
          if (_sentry_span != null) {
              _sentry_span.setStatus(SpanStatus.INTERNAL_ERROR);
              _sentry_span.setThrowable(_ex);
          }
          throw _ex;
        } finally {
          __db.endTransaction();
          if (_sentry_span != null) {
              _sentry_span.finish();
          }
        }
        __preparedStmtOfDeleteVenueQueueRequestJoin.release(_stmt);
        return _result;
      }
    }, $completion);
  }

  // Suspending removal of the venue join rows for one venue and one index.
  @Override
  public Object deleteVenueJoin(final int venueId, final String indexId,
      final Continuation $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final ISpan _sentry_tx = Sentry.getSpan();
        final ISpan _sentry_span;
        if (_sentry_tx != null) {
          _sentry_span = _sentry_tx.startChild("db.sql.room", "com.jallevio.sdk.store.models.room.ResponseIndexDao");
        } else {
          _sentry_span = null;
        }
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteVenueJoin.acquire();
        _stmt.bindLong(1, venueId);
        _stmt.bindString(2, indexId);
        __db.beginTransaction();
        final Unit _result;
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          if (_sentry_span != null) {
              _sentry_span.setStatus(SpanStatus.OK);
          }
          _result = Unit.INSTANCE;
        } catch(Exception _ex) {
          if (_sentry_span != null) {
              _sentry_span.setStatus(SpanStatus.INTERNAL_ERROR);
              _sentry_span.setThrowable(_ex);
          }
          throw _ex;
        } finally {
          __db.endTransaction();
          if (_sentry_span != null) {
              _sentry_span.finish();
          }
        }
        __preparedStmtOfDeleteVenueJoin.release(_stmt);
        return _result;
      }
    }, $completion);
  }

  // Runs the base implementation inside a database transaction.
  @Override
  public Object saveIndexed(final List list, final Object key, final Continuation $completion) {
    // withTransaction suspends until the transaction is held, then runs the RecordSyncer version
    // with the transaction's continuation; if it throws, everything it wrote through this database
    // rolls back together. The cast adapts the lambda's untyped argument to the Continuation the
    // base method expects.
    return RoomDatabaseKt.withTransaction(__db, continuation -> super.saveIndexed(list, key, (Continuation) continuation), $completion);
  }

  // Suspending batch insert of ResponseIndex rows; the continuation receives the list of row ids.
  @Override
  public Object insertResponseIndexes(final List entities, final Continuation $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<List>() {
      @Override
      public List call() throws Exception {
        final ISpan _sentry_tx = Sentry.getSpan();
        final ISpan _sentry_span;
        if (_sentry_tx != null) {
          _sentry_span = _sentry_tx.startChild("db.sql.room", "com.jallevio.sdk.store.models.room.ResponseIndexDao");
        } else {
          _sentry_span = null;
        }
        // The whole batch shares one transaction, so if any entity throws during binding or
        // insert, none of the batch is kept.
        __db.beginTransaction();
        try {
          // Holds one row id per entity in list order, -1 where OR IGNORE skipped a collision; an
          // empty input gives an empty list.
          final List _result = __insertAdapterOfResponseIndex.insertAndReturnIdsList(entities);
          __db.setTransactionSuccessful();
          if (_sentry_span != null) {
              _sentry_span.setStatus(SpanStatus.OK);
          }
          return _result;
        } catch(Exception _ex) {
          if (_sentry_span != null) {
              _sentry_span.setStatus(SpanStatus.INTERNAL_ERROR);
              _sentry_span.setThrowable(_ex);
          }
          throw _ex;
        } finally {
          __db.endTransaction();
          if (_sentry_span != null) {
              _sentry_span.finish();
          }
        }
      }
    }, $completion);
  }

  // Suspending batch update of ResponseIndex rows, each matched by its own id.
  @Override
  public Object updateResponseIndexes(final List entities, final Continuation $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final ISpan _sentry_tx = Sentry.getSpan();
        final ISpan _sentry_span;
        if (_sentry_tx != null) {
          _sentry_span = _sentry_tx.startChild("db.sql.room", "com.jallevio.sdk.store.models.room.ResponseIndexDao");
        } else {
          _sentry_span = null;
        }
        __db.beginTransaction();
        try {
          // handleMultiple runs the update once per entity; entities whose id matches no row
          // change nothing, and the changed-row total it returns is dropped.
          __updateAdapterOfResponseIndex.handleMultiple(entities);
          __db.setTransactionSuccessful();
          if (_sentry_span != null) {
              _sentry_span.setStatus(SpanStatus.OK);
          }
          return Unit.INSTANCE;
        } catch(Exception _ex) {
          if (_sentry_span != null) {
              _sentry_span.setStatus(SpanStatus.INTERNAL_ERROR);
              _sentry_span.setThrowable(_ex);
          }
          throw _ex;
        } finally {
          __db.endTransaction();
          if (_sentry_span != null) {
              _sentry_span.finish();
          }
        }
      }
    }, $completion);
  }

  @Override
  public Object saveLanguageJoins(final List list, final Continuation $completion) {
    // Runs RecordSyncer's language join save inside one transaction so its writes commit or roll
    // back as a unit.
    return RoomDatabaseKt.withTransaction(__db, continuation -> super.saveLanguageJoins(list, (Continuation) continuation), $completion);
  }

  @Override
  public Object savePlaylistJoins(final List list, final Continuation $completion) {
    // Same wrapping for the playlist join save.
    return RoomDatabaseKt.withTransaction(__db, continuation -> super.savePlaylistJoins(list, (Continuation) continuation), $completion);
  }

  @Override
  public Object saveResponseIndexes(final List list, final Continuation $completion) {
    // Same wrapping for the response index save; an insert or update it makes through this DAO
    // joins the outer transaction.
    return RoomDatabaseKt.withTransaction(__db, continuation -> super.saveResponseIndexes(list, (Continuation) continuation), $completion);
  }

  // Suspending batch insert of artist join rows; each gets nullif on its id slot and the result
  // lists row ids or -1 for skipped rows.
  @Override
  public Object insertArtistJoins(final List entities, final Continuation $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<List>() {
      @Override
      public List call() throws Exception {
        final ISpan _sentry_tx = Sentry.getSpan();
        final ISpan _sentry_span;
        if (_sentry_tx != null) {
          _sentry_span = _sentry_tx.startChild("db.sql.room", "com.jallevio.sdk.store.models.room.ResponseIndexDao");
        } else {
          _sentry_span = null;
        }
        __db.beginTransaction();
        try {
          // The ids returned are SQLite row ids of the inserted rows, in the order of the input
          // list.
          final List _result = __insertAdapterOfArtistIndexJoin.insertAndReturnIdsList(entities);
          __db.setTransactionSuccessful();
          if (_sentry_span != null) {
              _sentry_span.setStatus(SpanStatus.OK);
          }
          return _result;
        } catch(Exception _ex) {
          if (_sentry_span != null) {
              _sentry_span.setStatus(SpanStatus.INTERNAL_ERROR);
              _sentry_span.setThrowable(_ex);
          }
          throw _ex;
        } finally {
          __db.endTransaction();
          if (_sentry_span != null) {
              _sentry_span.finish();
          }
        }
      }
    }, $completion);
  }

  // Suspending batch insert of genre join rows, returning one row id or -1 per entity.
  @Override
  public Object insertGenreJoins(final List entities, final Continuation $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<List>() {
      @Override
      public List call() throws Exception {
        final ISpan _sentry_tx = Sentry.getSpan();
        final ISpan _sentry_span;
        if (_sentry_tx != null) {
          _sentry_span = _sentry_tx.startChild("db.sql.room", "com.jallevio.sdk.store.models.room.ResponseIndexDao");
        } else {
          _sentry_span = null;
        }
        __db.beginTransaction();
        try {
          final List _result = __insertAdapterOfGenreIndexJoin.insertAndReturnIdsList(entities);
          __db.setTransactionSuccessful();
          if (_sentry_span != null) {
              _sentry_span.setStatus(SpanStatus.OK);
          }
          return _result;
        } catch(Exception _ex) {
          if (_sentry_span != null) {
              _sentry_span.setStatus(SpanStatus.INTERNAL_ERROR);
              _sentry_span.setThrowable(_ex);
          }
          throw _ex;
        } finally {
          __db.endTransaction();
          if (_sentry_span != null) {
              _sentry_span.finish();
          }
        }
      }
    }, $completion);
  }

  @Override
  public Object saveVenueJoins(final List list, final Continuation $completion) {
    // Wraps RecordSyncer's venue join save in a single transaction.
    return RoomDatabaseKt.withTransaction(__db, continuation -> super.saveVenueJoins(list, (Continuation) continuation), $completion);
  }

  // Suspending batch insert of language join rows, returning one row id or -1 per entity.
  @Override
  public Object insertLanguageJoins(final List entities, final Continuation $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<List>() {
      @Override
      public List call() throws Exception {
        final ISpan _sentry_tx = Sentry.getSpan();
        final ISpan _sentry_span;
        if (_sentry_tx != null) {
          _sentry_span = _sentry_tx.startChild("db.sql.room", "com.jallevio.sdk.store.models.room.ResponseIndexDao");
        } else {
          _sentry_span = null;
        }
        __db.beginTransaction();
        try {
          final List _result = __insertAdapterOfLanguageResponseIndexJoin.insertAndReturnIdsList(entities);
          __db.setTransactionSuccessful();
          if (_sentry_span != null) {
              _sentry_span.setStatus(SpanStatus.OK);
          }
          return _result;
        } catch(Exception _ex) {
          if (_sentry_span != null) {
              _sentry_span.setStatus(SpanStatus.INTERNAL_ERROR);
              _sentry_span.setThrowable(_ex);
          }
          throw _ex;
        } finally {
          __db.endTransaction();
          if (_sentry_span != null) {
              _sentry_span.finish();
          }
        }
      }
    }, $completion);
  }

  // Suspending batch insert of playlist entry join rows, returning one row id or -1 per entity.
  @Override
  public Object insertPlaylistEntryJoins(final List entities, final Continuation $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<List>() {
      @Override
      public List call() throws Exception {
        final ISpan _sentry_tx = Sentry.getSpan();
        final ISpan _sentry_span;
        if (_sentry_tx != null) {
          _sentry_span = _sentry_tx.startChild("db.sql.room", "com.jallevio.sdk.store.models.room.ResponseIndexDao");
        } else {
          _sentry_span = null;
        }
        __db.beginTransaction();
        try {
          final List _result = __insertAdapterOfPlaylistEntryIndexJoin.insertAndReturnIdsList(entities);
          __db.setTransactionSuccessful();
          if (_sentry_span != null) {
              _sentry_span.setStatus(SpanStatus.OK);
          }
          return _result;
        } catch(Exception _ex) {
          if (_sentry_span != null) {
              _sentry_span.setStatus(SpanStatus.INTERNAL_ERROR);
              _sentry_span.setThrowable(_ex);
          }
          throw _ex;
        } finally {
          __db.endTransaction();
          if (_sentry_span != null) {
              _sentry_span.finish();
          }
        }
      }
    }, $completion);
  }

  // Wraps RecordSyncer's variant join save in a single transaction.
  @Override
  public Object saveVariantJoins(final List list, final Continuation $completion) {
    return RoomDatabaseKt.withTransaction(__db, continuation -> super.saveVariantJoins(list, (Continuation) continuation), $completion);
  }

  // Suspending batch insert of playlist join rows, returning one row id or -1 per entity.
  @Override
  public Object insertPlaylistJoins(final List entities, final Continuation $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<List>() {
      @Override
      public List call() throws Exception {
        final ISpan _sentry_tx = Sentry.getSpan();
        final ISpan _sentry_span;
        if (_sentry_tx != null) {
          _sentry_span = _sentry_tx.startChild("db.sql.room", "com.jallevio.sdk.store.models.room.ResponseIndexDao");
        } else {
          _sentry_span = null;
        }
        __db.beginTransaction();
        try {
          final List _result = __insertAdapterOfPlaylistIndexJoin.insertAndReturnIdsList(entities);
          __db.setTransactionSuccessful();
          if (_sentry_span != null) {
              _sentry_span.setStatus(SpanStatus.OK);
          }
          return _result;
        } catch(Exception _ex) {
          if (_sentry_span != null) {
              _sentry_span.setStatus(SpanStatus.INTERNAL_ERROR);
              _sentry_span.setThrowable(_ex);
          }
          throw _ex;
        } finally {
          __db.endTransaction();
          if (_sentry_span != null) {
              _sentry_span.finish();
          }
        }
      }
    }, $completion);
  }

  // Suspending batch insert of song history entry join rows, returning one row id or -1 per
  // entity.
  @Override
  public Object insertSongHistoryEntryJoins(final List entities, final Continuation $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<List>() {
      @Override
      public List call() throws Exception {
        final ISpan _sentry_tx = Sentry.getSpan();
        final ISpan _sentry_span;
        if (_sentry_tx != null) {
          _sentry_span = _sentry_tx.startChild("db.sql.room", "com.jallevio.sdk.store.models.room.ResponseIndexDao");
        } else {
          _sentry_span = null;
        }
        __db.beginTransaction();
        try {
          final List _result = __insertAdapterOfSongHistoryEntryIndexJoin.insertAndReturnIdsList(entities);
          __db.setTransactionSuccessful();
          if (_sentry_span != null) {
              _sentry_span.setStatus(SpanStatus.OK);
          }
          return _result;
        } catch(Exception _ex) {
          if (_sentry_span != null) {
              _sentry_span.setStatus(SpanStatus.INTERNAL_ERROR);
              _sentry_span.setThrowable(_ex);
          }
          throw _ex;
        } finally {
          __db.endTransaction();
          if (_sentry_span != null) {
              _sentry_span.finish();
          }
        }
      }
    }, $completion);
  }

  // Wraps RecordSyncer's user join save in a single transaction.
  @Override
  public Object saveUserJoins(final List list, final Continuation $completion) {
    return RoomDatabaseKt.withTransaction(__db, continuation -> super.saveUserJoins(list, (Continuation) continuation), $completion);
  }

  // Suspending batch insert of song join rows, returning one row id or -1 per entity.
  @Override
  public Object insertSongJoins(final List entities, final Continuation $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<List>() {
      @Override
      public List call() throws Exception {
        final ISpan _sentry_tx = Sentry.getSpan();
        final ISpan _sentry_span;
        if (_sentry_tx != null) {
          _sentry_span = _sentry_tx.startChild("db.sql.room", "com.jallevio.sdk.store.models.room.ResponseIndexDao");
        } else {
          _sentry_span = null;
        }
        __db.beginTransaction();
        try {
          final List _result = __insertAdapterOfSongIndexJoin.insertAndReturnIdsList(entities);
          __db.setTransactionSuccessful();
          if (_sentry_span != null) {
              _sentry_span.setStatus(SpanStatus.OK);
          }
          return _result;
        } catch(Exception _ex) {
          if (_sentry_span != null) {
              _sentry_span.setStatus(SpanStatus.INTERNAL_ERROR);
              _sentry_span.setThrowable(_ex);
          }
          throw _ex;
        } finally {
          __db.endTransaction();
          if (_sentry_span != null) {
              _sentry_span.finish();
          }
        }
      }
    }, $completion);
  }

  // Suspending batch insert of user join rows, returning one row id or -1 per entity.
  @Override
  public Object insertUserJoins(final List entities, final Continuation $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<List>() {
      @Override
      public List call() throws Exception {
        final ISpan _sentry_tx = Sentry.getSpan();
        final ISpan _sentry_span;
        if (_sentry_tx != null) {
          _sentry_span = _sentry_tx.startChild("db.sql.room", "com.jallevio.sdk.store.models.room.ResponseIndexDao");
        } else {
          _sentry_span = null;
        }
        __db.beginTransaction();
        try {
          final List _result = __insertAdapterOfUserResponseIndexJoin.insertAndReturnIdsList(entities);
          __db.setTransactionSuccessful();
          if (_sentry_span != null) {
              _sentry_span.setStatus(SpanStatus.OK);
          }
          return _result;
        } catch(Exception _ex) {
          if (_sentry_span != null) {
              _sentry_span.setStatus(SpanStatus.INTERNAL_ERROR);
              _sentry_span.setThrowable(_ex);
          }
          throw _ex;
        } finally {
          __db.endTransaction();
          if (_sentry_span != null) {
              _sentry_span.finish();
          }
        }
      }
    }, $completion);
  }

  // Wraps RecordSyncer's venue queue request join save in a single transaction.
  @Override
  public Object saveVenueQueueRequestJoins(final List list, final Continuation $completion) {
    return RoomDatabaseKt.withTransaction(__db, continuation -> super.saveVenueQueueRequestJoins(list, (Continuation) continuation), $completion);
  }

  // Suspending batch insert of variant join rows, returning one row id or -1 per entity.
  @Override
  public Object insertVariantJoins(final List entities, final Continuation $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<List>() {
      @Override
      public List call() throws Exception {
        final ISpan _sentry_tx = Sentry.getSpan();
        final ISpan _sentry_span;
        if (_sentry_tx != null) {
          _sentry_span = _sentry_tx.startChild("db.sql.room", "com.jallevio.sdk.store.models.room.ResponseIndexDao");
        } else {
          _sentry_span = null;
        }
        __db.beginTransaction();
        try {
          final List _result = __insertAdapterOfVariantIndexJoin.insertAndReturnIdsList(entities);
          __db.setTransactionSuccessful();
          if (_sentry_span != null) {
              _sentry_span.setStatus(SpanStatus.OK);
          }
          return _result;
        } catch(Exception _ex) {
          if (_sentry_span != null) {
              _sentry_span.setStatus(SpanStatus.INTERNAL_ERROR);
              _sentry_span.setThrowable(_ex);
          }
          throw _ex;
        } finally {
          __db.endTransaction();
          if (_sentry_span != null) {
              _sentry_span.finish();
          }
        }
      }
    }, $completion);
  }

  // Suspending batch insert of venue join rows, returning one row id or -1 per entity.
  @Override
  public Object insertVenueJoins(final List entities, final Continuation $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<List>() {
      @Override
      public List call() throws Exception {
        final ISpan _sentry_tx = Sentry.getSpan();
        final ISpan _sentry_span;
        if (_sentry_tx != null) {
          _sentry_span = _sentry_tx.startChild("db.sql.room", "com.jallevio.sdk.store.models.room.ResponseIndexDao");
        } else {
          _sentry_span = null;
        }
        __db.beginTransaction();
        try {
          final List _result = __insertAdapterOfVenueResponseIndexJoin.insertAndReturnIdsList(entities);
          __db.setTransactionSuccessful();
          if (_sentry_span != null) {
              _sentry_span.setStatus(SpanStatus.OK);
          }
          return _result;
        } catch(Exception _ex) {
          if (_sentry_span != null) {
              _sentry_span.setStatus(SpanStatus.INTERNAL_ERROR);
              _sentry_span.setThrowable(_ex);
          }
          throw _ex;
        } finally {
          __db.endTransaction();
          if (_sentry_span != null) {
              _sentry_span.finish();
          }
        }
      }
    }, $completion);
  }

  // Wraps RecordSyncer's song join save in a single transaction.
  @Override
  public Object saveSongJoins(final List list, final Continuation $completion) {
    return RoomDatabaseKt.withTransaction(__db, continuation -> super.saveSongJoins(list, (Continuation) continuation), $completion);
  }

  // Suspending batch insert of venue queue request join rows, returning one row id or -1 per
  // entity.
  @Override
  public Object insertVenueQueueRequestJoins(final List entities, final Continuation $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<List>() {
      @Override
      public List call() throws Exception {
        final ISpan _sentry_tx = Sentry.getSpan();
        final ISpan _sentry_span;
        if (_sentry_tx != null) {
          _sentry_span = _sentry_tx.startChild("db.sql.room", "com.jallevio.sdk.store.models.room.ResponseIndexDao");
        } else {
          _sentry_span = null;
        }
        __db.beginTransaction();
        try {
          final List _result = __insertAdapterOfVenueQueueIndexJoin.insertAndReturnIdsList(entities);
          __db.setTransactionSuccessful();
          if (_sentry_span != null) {
              _sentry_span.setStatus(SpanStatus.OK);
          }
          return _result;
        } catch(Exception _ex) {
          if (_sentry_span != null) {
              _sentry_span.setStatus(SpanStatus.INTERNAL_ERROR);
              _sentry_span.setThrowable(_ex);
          }
          throw _ex;
        } finally {
          __db.endTransaction();
          if (_sentry_span != null) {
              _sentry_span.finish();
          }
        }
      }
    }, $completion);
  }

  // Suspending batch update of artist join rows keyed by getCount(); each entity can change only
  // its artistId and indexId.
  @Override
  public Object updateArtistJoins(final List entities, final Continuation $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final ISpan _sentry_tx = Sentry.getSpan();
        final ISpan _sentry_span;
        if (_sentry_tx != null) {
          _sentry_span = _sentry_tx.startChild("db.sql.room", "com.jallevio.sdk.store.models.room.ResponseIndexDao");
        } else {
          _sentry_span = null;
        }
        __db.beginTransaction();
        try {
          // A failure on any entity rolls back the updates already applied to earlier entities in
          // the same list.
          __updateAdapterOfArtistIndexJoin.handleMultiple(entities);
          __db.setTransactionSuccessful();
          if (_sentry_span != null) {
              _sentry_span.setStatus(SpanStatus.OK);
          }
          return Unit.INSTANCE;
        } catch(Exception _ex) {
          if (_sentry_span != null) {
              _sentry_span.setStatus(SpanStatus.INTERNAL_ERROR);
              _sentry_span.setThrowable(_ex);
          }
          throw _ex;
        } finally {
          __db.endTransaction();
          if (_sentry_span != null) {
              _sentry_span.finish();
          }
        }
      }
    }, $completion);
  }

  // Wraps RecordSyncer's artist join save in a single transaction.
  @Override
  public Object saveArtistJoins(final List list, final Continuation $completion) {
    return RoomDatabaseKt.withTransaction(__db, continuation -> super.saveArtistJoins(list, (Continuation) continuation), $completion);
  }

  // Suspending batch update of genre join rows keyed by getPosition().
  @Override
  public Object updateGenreJoins(final List entities, final Continuation $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final ISpan _sentry_tx = Sentry.getSpan();
        final ISpan _sentry_span;
        if (_sentry_tx != null) {
          _sentry_span = _sentry_tx.startChild("db.sql.room", "com.jallevio.sdk.store.models.room.ResponseIndexDao");
        } else {
          _sentry_span = null;
        }
        __db.beginTransaction();
        try {
          __updateAdapterOfGenreIndexJoin.handleMultiple(entities);
          __db.setTransactionSuccessful();
          if (_sentry_span != null) {
              _sentry_span.setStatus(SpanStatus.OK);
          }
          return Unit.INSTANCE;
        } catch(Exception _ex) {
          if (_sentry_span != null) {
              _sentry_span.setStatus(SpanStatus.INTERNAL_ERROR);
              _sentry_span.setThrowable(_ex);
          }
          throw _ex;
        } finally {
          __db.endTransaction();
          if (_sentry_span != null) {
              _sentry_span.finish();
          }
        }
      }
    }, $completion);
  }

  // Suspending batch update of language join rows keyed by getCount().
  @Override
  public Object updateLanguageJoins(final List entities, final Continuation $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final ISpan _sentry_tx = Sentry.getSpan();
        final ISpan _sentry_span;
        if (_sentry_tx != null) {
          _sentry_span = _sentry_tx.startChild("db.sql.room", "com.jallevio.sdk.store.models.room.ResponseIndexDao");
        } else {
          _sentry_span = null;
        }
        __db.beginTransaction();
        try {
          __updateAdapterOfLanguageResponseIndexJoin.handleMultiple(entities);
          __db.setTransactionSuccessful();
          if (_sentry_span != null) {
              _sentry_span.setStatus(SpanStatus.OK);
          }
          return Unit.INSTANCE;
        } catch(Exception _ex) {
          if (_sentry_span != null) {
              _sentry_span.setStatus(SpanStatus.INTERNAL_ERROR);
              _sentry_span.setThrowable(_ex);
          }
          throw _ex;
        } finally {
          __db.endTransaction();
          if (_sentry_span != null) {
              _sentry_span.finish();
          }
        }
      }
    }, $completion);
  }

  // Wraps RecordSyncer's song history entry join save in a single transaction.
  @Override
  public Object saveSongHistoryEntryJoins(final List list, final Continuation $completion) {
    return RoomDatabaseKt.withTransaction(__db, continuation -> super.saveSongHistoryEntryJoins(list, (Continuation) continuation), $completion);
  }

  // Suspending batch update of playlist entry join rows keyed by getId().
  @Override
  public Object updatePlaylistEntryJoins(final List entities, final Continuation $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final ISpan _sentry_tx = Sentry.getSpan();
        final ISpan _sentry_span;
        if (_sentry_tx != null) {
          _sentry_span = _sentry_tx.startChild("db.sql.room", "com.jallevio.sdk.store.models.room.ResponseIndexDao");
        } else {
          _sentry_span = null;
        }
        __db.beginTransaction();
        try {
          __updateAdapterOfPlaylistEntryIndexJoin.handleMultiple(entities);
          __db.setTransactionSuccessful();
          if (_sentry_span != null) {
              _sentry_span.setStatus(SpanStatus.OK);
          }
          return Unit.INSTANCE;
        } catch(Exception _ex) {
          if (_sentry_span != null) {
              _sentry_span.setStatus(SpanStatus.INTERNAL_ERROR);
              _sentry_span.setThrowable(_ex);
          }
          throw _ex;
        } finally {
          __db.endTransaction();
          if (_sentry_span != null) {
              _sentry_span.finish();
          }
        }
      }
    }, $completion);
  }

  // Suspending batch update of playlist join rows keyed by getPosition().
  @Override
  public Object updatePlaylistJoins(final List entities, final Continuation $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final ISpan _sentry_tx = Sentry.getSpan();
        final ISpan _sentry_span;
        if (_sentry_tx != null) {
          _sentry_span = _sentry_tx.startChild("db.sql.room", "com.jallevio.sdk.store.models.room.ResponseIndexDao");
        } else {
          _sentry_span = null;
        }
        __db.beginTransaction();
        try {
          __updateAdapterOfPlaylistIndexJoin.handleMultiple(entities);
          __db.setTransactionSuccessful();
          if (_sentry_span != null) {
              _sentry_span.setStatus(SpanStatus.OK);
          }
          return Unit.INSTANCE;
        } catch(Exception _ex) {
          if (_sentry_span != null) {
              _sentry_span.setStatus(SpanStatus.INTERNAL_ERROR);
              _sentry_span.setThrowable(_ex);
          }
          throw _ex;
        } finally {
          __db.endTransaction();
          if (_sentry_span != null) {
              _sentry_span.finish();
          }
        }
      }
    }, $completion);
  }

  // Wraps RecordSyncer's playlist entry join save in a single transaction.
  @Override
  public Object savePlaylistEntryJoins(final List list, final Continuation $completion) {
    return RoomDatabaseKt.withTransaction(__db, continuation -> super.savePlaylistEntryJoins(list, (Continuation) continuation), $completion);
  }

  // Suspending batch update of song history entry join rows keyed by getCount().
  @Override
  public Object updateSongHistoryEntryJoins(final List entities, final Continuation $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final ISpan _sentry_tx = Sentry.getSpan();
        final ISpan _sentry_span;
        if (_sentry_tx != null) {
          _sentry_span = _sentry_tx.startChild("db.sql.room", "com.jallevio.sdk.store.models.room.ResponseIndexDao");
        } else {
          _sentry_span = null;
        }
        __db.beginTransaction();
        try {
          __updateAdapterOfSongHistoryEntryIndexJoin.handleMultiple(entities);
          __db.setTransactionSuccessful();
          if (_sentry_span != null) {
              _sentry_span.setStatus(SpanStatus.OK);
          }
          return Unit.INSTANCE;
        } catch(Exception _ex) {
          if (_sentry_span != null) {
              _sentry_span.setStatus(SpanStatus.INTERNAL_ERROR);
              _sentry_span.setThrowable(_ex);
          }
          throw _ex;
        } finally {
          __db.endTransaction();
          if (_sentry_span != null) {
              _sentry_span.finish();
          }
        }
      }
    }, $completion);
  }

  // Suspending batch update of song join rows keyed by getId().
  @Override
  public Object updateSongJoins(final List entities, final Continuation $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final ISpan _sentry_tx = Sentry.getSpan();
        final ISpan _sentry_span;
        if (_sentry_tx != null) {
          _sentry_span = _sentry_tx.startChild("db.sql.room", "com.jallevio.sdk.store.models.room.ResponseIndexDao");
        } else {
          _sentry_span = null;
        }
        __db.beginTransaction();
        try {
          __updateAdapterOfSongIndexJoin.handleMultiple(entities);
          __db.setTransactionSuccessful();
          if (_sentry_span != null) {
              _sentry_span.setStatus(SpanStatus.OK);
          }
          return Unit.INSTANCE;
        } catch(Exception _ex) {
          if (_sentry_span != null) {
              _sentry_span.setStatus(SpanStatus.INTERNAL_ERROR);
              _sentry_span.setThrowable(_ex);
          }
          throw _ex;
        } finally {
          __db.endTransaction();
          if (_sentry_span != null) {
              _sentry_span.finish();
          }
        }
      }
    }, $completion);
  }

  // Wraps RecordSyncer's genre join save in a single transaction.
  @Override
  public Object saveGenreJoins(final List list, final Continuation $completion) {
    return RoomDatabaseKt.withTransaction(__db, continuation -> super.saveGenreJoins(list, (Continuation) continuation), $completion);
  }

  // Suspending batch update of user join rows keyed by getId().
  @Override
  public Object updateUserJoins(final List entities, final Continuation $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final ISpan _sentry_tx = Sentry.getSpan();
        final ISpan _sentry_span;
        if (_sentry_tx != null) {
          _sentry_span = _sentry_tx.startChild("db.sql.room", "com.jallevio.sdk.store.models.room.ResponseIndexDao");
        } else {
          _sentry_span = null;
        }
        __db.beginTransaction();
        try {
          __updateAdapterOfUserResponseIndexJoin.handleMultiple(entities);
          __db.setTransactionSuccessful();
          if (_sentry_span != null) {
              _sentry_span.setStatus(SpanStatus.OK);
          }
          return Unit.INSTANCE;
        } catch(Exception _ex) {
          if (_sentry_span != null) {
              _sentry_span.setStatus(SpanStatus.INTERNAL_ERROR);
              _sentry_span.setThrowable(_ex);
          }
          throw _ex;
        } finally {
          __db.endTransaction();
          if (_sentry_span != null) {
              _sentry_span.finish();
          }
        }
      }
    }, $completion);
  }

  // Suspending batch update of variant join rows keyed by getPosition().
  @Override
  public Object updateVariantJoins(final List entities, final Continuation $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final ISpan _sentry_tx = Sentry.getSpan();
        final ISpan _sentry_span;
        if (_sentry_tx != null) {
          _sentry_span = _sentry_tx.startChild("db.sql.room", "com.jallevio.sdk.store.models.room.ResponseIndexDao");
        } else {
          _sentry_span = null;
        }
        __db.beginTransaction();
        try {
          __updateAdapterOfVariantIndexJoin.handleMultiple(entities);
          __db.setTransactionSuccessful();
          if (_sentry_span != null) {
              _sentry_span.setStatus(SpanStatus.OK);
          }
          return Unit.INSTANCE;
        } catch(Exception _ex) {
          if (_sentry_span != null) {
              _sentry_span.setStatus(SpanStatus.INTERNAL_ERROR);
              _sentry_span.setThrowable(_ex);
          }
          throw _ex;
        } finally {
          __db.endTransaction();
          if (_sentry_span != null) {
              _sentry_span.finish();
          }
        }
      }
    }, $completion);
  }

  // Suspending batch update of venue join rows keyed by getCount().
  @Override
  public Object updateVenueJoins(final List entities, final Continuation $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final ISpan _sentry_tx = Sentry.getSpan();
        final ISpan _sentry_span;
        if (_sentry_tx != null) {
          _sentry_span = _sentry_tx.startChild("db.sql.room", "com.jallevio.sdk.store.models.room.ResponseIndexDao");
        } else {
          _sentry_span = null;
        }
        __db.beginTransaction();
        try {
          __updateAdapterOfVenueResponseIndexJoin.handleMultiple(entities);
          __db.setTransactionSuccessful();
          if (_sentry_span != null) {
              _sentry_span.setStatus(SpanStatus.OK);
          }
          return Unit.INSTANCE;
        } catch(Exception _ex) {
          if (_sentry_span != null) {
              _sentry_span.setStatus(SpanStatus.INTERNAL_ERROR);
              _sentry_span.setThrowable(_ex);
          }
          throw _ex;
        } finally {
          __db.endTransaction();
          if (_sentry_span != null) {
              _sentry_span.finish();
          }
        }
      }
    }, $completion);
  }

  // Suspending batch update of venue queue request join rows keyed by getId(); the continuation
  // receives Unit, not a count of changed rows.
  @Override
  public Object updateVenueQueueRequestJoins(final List entities, final Continuation $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final ISpan _sentry_tx = Sentry.getSpan();
        final ISpan _sentry_span;
        if (_sentry_tx != null) {
          _sentry_span = _sentry_tx.startChild("db.sql.room", "com.jallevio.sdk.store.models.room.ResponseIndexDao");
        } else {
          _sentry_span = null;
        }
        __db.beginTransaction();
        try {
          __updateAdapterOfVenueQueueIndexJoin.handleMultiple(entities);
          __db.setTransactionSuccessful();
          if (_sentry_span != null) {
              _sentry_span.setStatus(SpanStatus.OK);
          }
          return Unit.INSTANCE;
        } catch(Exception _ex) {
          if (_sentry_span != null) {
              _sentry_span.setStatus(SpanStatus.INTERNAL_ERROR);
              _sentry_span.setThrowable(_ex);
          }
          throw _ex;
        } finally {
          __db.endTransaction();
          if (_sentry_span != null) {
              _sentry_span.finish();
          }
        }
      }
    }, $completion);
  }
}
