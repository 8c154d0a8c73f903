/*
 * Stores and changes song rows, and the rows that link songs to artists and to genres, in SQLite
 * through Room, and traces each database call with Sentry. The constructor builds one adapter or
 * shared statement per SQL command. Each holds its SQL text and a bind routine that writes entity
 * fields into numbered placeholders. Each suspending method picks one of them, runs it in a
 * transaction through CoroutinesRoom.execute, and marks a Sentry child span as succeeded or
 * failed. The methods that call into SongSyncer wrap that logic in one Room transaction, so all
 * its queries commit or roll back together.
 */
package app.model;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabaseKt;

import androidx.sqlite.db.SupportSQLiteStatement;

import io.sentry.Sentry;
import io.sentry.SpanStatus;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import app.flow.Converters;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

/**
 * Implements the database operations that SongSyncer declares with concrete Room statements, and
 * inherits the superclass's multi-step sync logic, re-entering it inside transactions opened here.
 */
@SuppressWarnings({"unchecked", "deprecation", "removal"})
public final class RequestedSongDaoImpl extends SongSyncer {
  // The single Room database that every adapter, shared statement and transaction in this class is
  // created against.
  private final androidx.room.RoomDatabase __db;

  // Insert adapter for song rows; it is used only by insertOrIgnore.
  private final androidx.room.EntityInsertionAdapter __insertAdapterOfRequestedSong;

  private final androidx.room.EntityInsertionAdapter __insertAdapterOfArtistRequestedSongJoin;

  private final androidx.room.EntityInsertionAdapter __insertAdapterOfGenreRequestedSongJoin;

  // Deletes a song row by primary key.
  private final androidx.room.EntityDeletionOrUpdateAdapter __deleteAdapterOfRequestedSong;

  private final androidx.room.EntityDeletionOrUpdateAdapter __deleteAdapterOfArtistRequestedSongJoin;

  private final androidx.room.EntityDeletionOrUpdateAdapter __deleteAdapterOfGenreRequestedSongJoin;

  // Update adapter that rewrites every song column of the row whose id matches.
  private final androidx.room.EntityDeletionOrUpdateAdapter __updateAdapterOfRequestedSong;

  private final androidx.room.EntityDeletionOrUpdateAdapter __updateAdapterOfArtistRequestedSongJoin;

  private final androidx.room.EntityDeletionOrUpdateAdapter __updateAdapterOfGenreRequestedSongJoin;

  // Shared statements with fixed SQL that is not tied to an entity; acquire hands out the compiled
  // statement so repeated calls can reuse it, and release hands it back.
  private final androidx.room.SharedSQLiteStatement __deleteAdapterOfRequestedSong_1;

  private final androidx.room.SharedSQLiteStatement __deleteAdapterOfArtistRequestedSongJoin_1;

  private final androidx.room.SharedSQLiteStatement __deleteAdapterOfGenreRequestedSongJoin_1;

  // One converter instance shared by the song insert and update binders to turn date fields into
  // Long column values.
  private final Converters __converters = new Converters();

  // Only stores the database and builds the adapters. Each anonymous class gives its SQL through
  // createQuery and a bind that fills the placeholders in the same order as that SQL lists its
  // columns.
  public RequestedSongDaoImpl(@NonNull final androidx.room.RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfRequestedSong = new androidx.room.EntityInsertionAdapter(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // INSERT OR IGNORE makes SQLite skip, without error, a row that breaks a uniqueness or
        // other constraint. The 17 placeholders match the 17 listed columns one to one, so the
        // bind indices below must keep this order.
        return "INSERT OR IGNORE INTO `RequestedSong` (`id`,`created`,`updated`,`name`,`originalName`,`language`,`year`,`author`,`composer`,`hasVocals`,`hasDuet`,`hasExplicit`,`hasPremium`,`canonicalURL`,`isFavorite`,`resourceId`,`cacheDate`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Object entity) {
        // Narrows the untyped entity; a list element of another type fails here with
        // ClassCastException before anything is bound.
        bind(statement, (RequestedSong2) entity);
      }

      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final RequestedSong2 entity) {
        statement.bindLong(1, entity.getId());
        // Whatever the converter returns is bound as is: a null result becomes SQL NULL, and
        // otherwise its Long value is stored.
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
        // Name, language and resourceId are bound with no null branch, unlike the optional text
        // columns next to them.
        statement.bindString(4, entity.getName());
        if (entity.getOriginalName() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getOriginalName());
        }
        statement.bindString(6, entity.getLanguage());
        statement.bindLong(7, entity.getYear());
        if (entity.getAuthor() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getAuthor());
        }
        if (entity.getComposer() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getComposer());
        }
        // Booleans are stored as integers, so hasVocals true binds 1 and false binds 0 to
        // placeholder 10.
        final int _tmp_2 = entity.getHasVocals() ? 1 : 0;
        statement.bindLong(10, _tmp_2);
        final int _tmp_3 = entity.getHasDuet() ? 1 : 0;
        statement.bindLong(11, _tmp_3);
        final int _tmp_4 = entity.getHasExplicit() ? 1 : 0;
        statement.bindLong(12, _tmp_4);
        final int _tmp_5 = entity.getHasPremium() ? 1 : 0;
        statement.bindLong(13, _tmp_5);
        if (entity.getCanonicalURL() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getCanonicalURL());
        }
        // isFavorite is a nullable Boolean and keeps three states in the column: null binds NULL,
        // true binds 1, false binds 0.
        final Integer _tmp_6;
        if (entity.isFavorite() == null) {
          _tmp_6 = null;
        } else {
          _tmp_6 = (entity.isFavorite()) ? 1 : 0;
        }
        if (_tmp_6 == null) {
          statement.bindNull(15);
        } else {
          statement.bindLong(15, _tmp_6);
        }
        statement.bindString(16, entity.getResourceId());
        // The entity's timestamp getter feeds the column named cacheDate.
        final Long _tmp_7 = __converters.dateToLong(entity.getTimestamp());
        if (_tmp_7 == null) {
          statement.bindNull(17);
        } else {
          statement.bindLong(17, _tmp_7);
        }
      }
    };
    this.__insertAdapterOfArtistRequestedSongJoin = new androidx.room.EntityInsertionAdapter(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // nullif(?, 0) turns a bound 0 into NULL before it reaches id, so a position of 0 stores
        // NULL and a position of 5 stores 5. As with the song insert, conflicting rows are skipped
        // silently.
        return "INSERT OR IGNORE INTO `ArtistRequestedSongJoin` (`artistId`,`requestedSongId`,`id`) VALUES (?,?,nullif(?, 0))";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Object entity) {
        bind(statement, (ArtistRequestedSongJoin) entity);
      }

      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ArtistRequestedSongJoin entity) {
        statement.bindLong(1, entity.getArtistId());
        statement.bindLong(2, entity.getRequestedSongId());
        // The id slot is filled from getPosition, and the nullif in the SQL applies to that value.
        statement.bindLong(3, entity.getPosition());
      }
    };
    this.__insertAdapterOfGenreRequestedSongJoin = new androidx.room.EntityInsertionAdapter(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Has the same shape as the artist link insert, including the mapping of 0 to NULL for id.
        return "INSERT OR IGNORE INTO `GenreRequestedSongJoin` (`genreId`,`requestedSongId`,`id`) VALUES (?,?,nullif(?, 0))";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Object entity) {
        bind(statement, (GenreRequestedSongJoin) entity);
      }

      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final GenreRequestedSongJoin entity) {
        statement.bindLong(1, entity.getGenreId());
        statement.bindLong(2, entity.getRequestedSongId());
        // This adapter fills the id slot from getId, so a link whose id is 0 is inserted with a
        // NULL id.
        statement.bindLong(3, entity.getId());
      }
    };
    this.__deleteAdapterOfRequestedSong = new androidx.room.EntityDeletionOrUpdateAdapter(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Matches only on the primary key, so the entity's other fields do not affect which row is
        // removed.
        return "DELETE FROM `RequestedSong` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Object entity) {
        bind(statement, (RequestedSong2) entity);
      }

      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final RequestedSong2 entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    this.__deleteAdapterOfArtistRequestedSongJoin = new androidx.room.EntityDeletionOrUpdateAdapter(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `ArtistRequestedSongJoin` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Object entity) {
        bind(statement, (ArtistRequestedSongJoin) entity);
      }

      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ArtistRequestedSongJoin entity) {
        // The entity's position value is the id that the WHERE clause matches.
        statement.bindLong(1, entity.getPosition());
      }
    };
    this.__deleteAdapterOfGenreRequestedSongJoin = new androidx.room.EntityDeletionOrUpdateAdapter(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `GenreRequestedSongJoin` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Object entity) {
        bind(statement, (GenreRequestedSongJoin) entity);
      }

      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final GenreRequestedSongJoin entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    this.__updateAdapterOfRequestedSong = new androidx.room.EntityDeletionOrUpdateAdapter(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The first 17 placeholders set the columns in the same order as the insert, and the 18th
        // picks the row. OR REPLACE means that if the new values clash with a unique constraint on
        // another row, SQLite deletes that other row before updating this one.
        return "UPDATE OR REPLACE `RequestedSong` SET `id` = ?,`created` = ?,`updated` = ?,`name` = ?,`originalName` = ?,`language` = ?,`year` = ?,`author` = ?,`composer` = ?,`hasVocals` = ?,`hasDuet` = ?,`hasExplicit` = ?,`hasPremium` = ?,`canonicalURL` = ?,`isFavorite` = ?,`resourceId` = ?,`cacheDate` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Object entity) {
        bind(statement, (RequestedSong2) entity);
      }

      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final RequestedSong2 entity) {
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
        statement.bindString(4, entity.getName());
        if (entity.getOriginalName() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getOriginalName());
        }
        statement.bindString(6, entity.getLanguage());
        statement.bindLong(7, entity.getYear());
        if (entity.getAuthor() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getAuthor());
        }
        if (entity.getComposer() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getComposer());
        }
        final int _tmp_2 = entity.getHasVocals() ? 1 : 0;
        statement.bindLong(10, _tmp_2);
        final int _tmp_3 = entity.getHasDuet() ? 1 : 0;
        statement.bindLong(11, _tmp_3);
        final int _tmp_4 = entity.getHasExplicit() ? 1 : 0;
        statement.bindLong(12, _tmp_4);
        final int _tmp_5 = entity.getHasPremium() ? 1 : 0;
        statement.bindLong(13, _tmp_5);
        if (entity.getCanonicalURL() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getCanonicalURL());
        }
        final Integer _tmp_6;
        if (entity.isFavorite() == null) {
          _tmp_6 = null;
        } else {
          _tmp_6 = (entity.isFavorite()) ? 1 : 0;
        }
        if (_tmp_6 == null) {
          statement.bindNull(15);
        } else {
          statement.bindLong(15, _tmp_6);
        }
        statement.bindString(16, entity.getResourceId());
        final Long _tmp_7 = __converters.dateToLong(entity.getTimestamp());
        if (_tmp_7 == null) {
          statement.bindNull(17);
        } else {
          statement.bindLong(17, _tmp_7);
        }
        // Binds the same id as placeholder 1, so the row keeps its key and is updated in place; a
        // song whose id matches no row changes nothing.
        statement.bindLong(18, entity.getId());
      }
    };
    this.__updateAdapterOfArtistRequestedSongJoin = new androidx.room.EntityDeletionOrUpdateAdapter(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Like the song update, the first three placeholders set values and the fourth selects the
        // row by id.
        return "UPDATE OR REPLACE `ArtistRequestedSongJoin` SET `artistId` = ?,`requestedSongId` = ?,`id` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Object entity) {
        bind(statement, (ArtistRequestedSongJoin) entity);
      }

      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ArtistRequestedSongJoin entity) {
        statement.bindLong(1, entity.getArtistId());
        statement.bindLong(2, entity.getRequestedSongId());
        // Position fills both the new id and the id matched in WHERE, so this update never changes
        // a row's key.
        statement.bindLong(3, entity.getPosition());
        statement.bindLong(4, entity.getPosition());
      }
    };
    this.__updateAdapterOfGenreRequestedSongJoin = new androidx.room.EntityDeletionOrUpdateAdapter(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR REPLACE `GenreRequestedSongJoin` SET `genreId` = ?,`requestedSongId` = ?,`id` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Object entity) {
        bind(statement, (GenreRequestedSongJoin) entity);
      }

      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final GenreRequestedSongJoin entity) {
        statement.bindLong(1, entity.getGenreId());
        statement.bindLong(2, entity.getRequestedSongId());
        // getId fills both the new id and the WHERE key, so each link is rewritten under its own
        // id.
        statement.bindLong(3, entity.getId());
        statement.bindLong(4, entity.getId());
      }
    };
    this.__deleteAdapterOfRequestedSong_1 = new androidx.room.SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Has no WHERE clause and so removes every row in the song table.
        final String _query = "DELETE From RequestedSong";
        return _query;
      }
    };
    this.__deleteAdapterOfArtistRequestedSongJoin_1 = new androidx.room.SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Deletes only the links where both artistId and requestedSongId match the two bound
        // values.
        final String _query = "DELETE From ArtistRequestedSongJoin WHERE artistId = ? AND requestedSongId = ?";
        return _query;
      }
    };
    this.__deleteAdapterOfGenreRequestedSongJoin_1 = new androidx.room.SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The genre counterpart: genreId and requestedSongId must both match.
        final String _query = "DELETE From GenreRequestedSongJoin WHERE genreId = ? AND requestedSongId = ?";
        return _query;
      }
    };
  }

  // Suspends until Room's executor has inserted the list, then resumes p1 with one row id per
  // input song, in input order. A song skipped by INSERT OR IGNORE gets -1 instead of a row id.
  @Override
  public Object insertOrIgnore(final List songs,
      final Continuation p1) {
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      @NonNull
      public List<Long> call() throws Exception {
        // Looks up the span that Sentry has active; the child span tags the time spent on this
        // database call.
        final io.sentry.ISpan _sentry_tx = Sentry.getSpan();
        // The span exists only when Sentry.o() returns non-null. Every later span call checks for
        // null, so the database work runs the same way either way.
        final io.sentry.ISpan _sentry_span = _sentry_tx != null ? _sentry_tx.startChild("db.sql.room", "com.jallevio.sdk.store.models.room.RequestedSongDao") : null;
        // Because the whole list is inserted inside one transaction, an exception on the third of
        // five songs rolls back the first two as well.
        __db.beginTransaction();
        try {
          final List<Long> _result = __insertAdapterOfRequestedSong.insertAndReturnIdsList(songs);
          // Must run before endTransaction in the finally block, or that call rolls back instead
          // of committing.
          __db.setTransactionSuccessful();
          if (_sentry_span != null) {
            _sentry_span.setStatus(SpanStatus.OK);
          }
          return _result;
        } catch (Exception _e) {
          if (_sentry_span != null) {
            _sentry_span.setStatus(SpanStatus.INTERNAL_ERROR);
            _sentry_span.setThrowable(_e);
          }
          throw _e;
        } finally {
          // Runs on success and on failure. The span is finished after it, so the traced time
          // includes the commit or rollback.
          __db.endTransaction();
          if (_sentry_span != null) {
            _sentry_span.finish();
          }
        }
      }
    }, p1);
  }

  // Runs the song UPDATE OR REPLACE once per element in one transaction and resumes with Unit.
  // Songs with no matching id are passed over without error.
  @Override
  public Object updateItems(final List songs,
      final Continuation p1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final io.sentry.ISpan _sentry_tx = Sentry.getSpan();
        final io.sentry.ISpan _sentry_span = _sentry_tx != null ? _sentry_tx.startChild("db.sql.room", "com.jallevio.sdk.store.models.room.RequestedSongDao") : null;
        __db.beginTransaction();
        try {
          __updateAdapterOfRequestedSong.handleMultiple(songs);
          __db.setTransactionSuccessful();
          if (_sentry_span != null) {
            _sentry_span.setStatus(SpanStatus.OK);
          }
          return Unit.INSTANCE;
        } catch (Exception _e) {
          if (_sentry_span != null) {
            _sentry_span.setStatus(SpanStatus.INTERNAL_ERROR);
            _sentry_span.setThrowable(_e);
          }
          throw _e;
        } finally {
          __db.endTransaction();
          if (_sentry_span != null) {
            _sentry_span.finish();
          }
        }
      }
    }, p1);
  }

  // Delegates to the inherited SongSyncer logic, wrapped by RoomDatabaseKt.d with this database and the
  // continuation.
  @Override
  public Object syncItems(final List objects,
      final Continuation p1) {
    // The lambda's continuation comes from Room, so the superclass's DAO calls run inside the
    // transaction this opens, and an exception anywhere in them undoes all of its writes.
    return RoomDatabaseKt.withTransaction(__db, (__cont) ->
    super.syncItems(objects, (Continuation) __cont), p1);
  }

  // Inserts the given artist-song link rows with INSERT OR IGNORE in one transaction and returns
  // their row ids in input order, with -1 for each ignored link.
  @Override
  public Object fetchRemoteIds(final List artistJoins,
      final Continuation p1) {
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      @NonNull
      public List<Long> call() throws Exception {
        final io.sentry.ISpan _sentry_tx = Sentry.getSpan();
        final io.sentry.ISpan _sentry_span = _sentry_tx != null ? _sentry_tx.startChild("db.sql.room", "com.jallevio.sdk.store.models.room.RequestedSongDao") : null;
        __db.beginTransaction();
        try {
          final List<Long> _result = __insertAdapterOfArtistRequestedSongJoin.insertAndReturnIdsList(artistJoins);
          __db.setTransactionSuccessful();
          if (_sentry_span != null) {
            _sentry_span.setStatus(SpanStatus.OK);
          }
          return _result;
        } catch (Exception _e) {
          if (_sentry_span != null) {
            _sentry_span.setStatus(SpanStatus.INTERNAL_ERROR);
            _sentry_span.setThrowable(_e);
          }
          throw _e;
        } finally {
          __db.endTransaction();
          if (_sentry_span != null) {
            _sentry_span.finish();
          }
        }
      }
    }, p1);
  }

  // Does the same for genre-song link rows, using the genre insert adapter with its own id
  // mapping.
  @Override
  public Object fetchRemoteArtists(final List genreJoins,
      final Continuation p1) {
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      @NonNull
      public List<Long> call() throws Exception {
        final io.sentry.ISpan _sentry_tx = Sentry.getSpan();
        final io.sentry.ISpan _sentry_span = _sentry_tx != null ? _sentry_tx.startChild("db.sql.room", "com.jallevio.sdk.store.models.room.RequestedSongDao") : null;
        __db.beginTransaction();
        try {
          final List<Long> _result = __insertAdapterOfGenreRequestedSongJoin.insertAndReturnIdsList(genreJoins);
          __db.setTransactionSuccessful();
          if (_sentry_span != null) {
            _sentry_span.setStatus(SpanStatus.OK);
          }
          return _result;
        } catch (Exception _e) {
          if (_sentry_span != null) {
            _sentry_span.setStatus(SpanStatus.INTERNAL_ERROR);
            _sentry_span.setThrowable(_e);
          }
          throw _e;
        } finally {
          __db.endTransaction();
          if (_sentry_span != null) {
            _sentry_span.finish();
          }
        }
      }
    }, p1);
  }

  // Applies the artist-link UPDATE OR REPLACE to each element in one transaction. Every row
  // matched by position gets the element's artistId and requestedSongId.
  @Override
  public Object deleteSongs(final List artistJoins,
      final Continuation p1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final io.sentry.ISpan _sentry_tx = Sentry.getSpan();
        final io.sentry.ISpan _sentry_span = _sentry_tx != null ? _sentry_tx.startChild("db.sql.room", "com.jallevio.sdk.store.models.room.RequestedSongDao") : null;
        __db.beginTransaction();
        try {
          __updateAdapterOfArtistRequestedSongJoin.handleMultiple(artistJoins);
          __db.setTransactionSuccessful();
          if (_sentry_span != null) {
            _sentry_span.setStatus(SpanStatus.OK);
          }
          return Unit.INSTANCE;
        } catch (Exception _e) {
          if (_sentry_span != null) {
            _sentry_span.setStatus(SpanStatus.INTERNAL_ERROR);
            _sentry_span.setThrowable(_e);
          }
          throw _e;
        } finally {
          __db.endTransaction();
          if (_sentry_span != null) {
            _sentry_span.finish();
          }
        }
      }
    }, p1);
  }

  // Applies the genre-link UPDATE OR REPLACE to each element, matching rows by the element's id.
  @Override
  public Object deleteArtists(final List genreJoins,
      final Continuation p1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final io.sentry.ISpan _sentry_tx = Sentry.getSpan();
        final io.sentry.ISpan _sentry_span = _sentry_tx != null ? _sentry_tx.startChild("db.sql.room", "com.jallevio.sdk.store.models.room.RequestedSongDao") : null;
        __db.beginTransaction();
        try {
          __updateAdapterOfGenreRequestedSongJoin.handleMultiple(genreJoins);
          __db.setTransactionSuccessful();
          if (_sentry_span != null) {
            _sentry_span.setStatus(SpanStatus.OK);
          }
          return Unit.INSTANCE;
        } catch (Exception _e) {
          if (_sentry_span != null) {
            _sentry_span.setStatus(SpanStatus.INTERNAL_ERROR);
            _sentry_span.setThrowable(_e);
          }
          throw _e;
        } finally {
          __db.endTransaction();
          if (_sentry_span != null) {
            _sentry_span.finish();
          }
        }
      }
    }, p1);
  }

  // Empties the song table in one statement inside a transaction and resumes with Unit. The artist
  // and genre link tables are not touched by this method.
  @Override
  public Object clearCache(final Continuation p1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final io.sentry.ISpan _sentry_tx = Sentry.getSpan();
        final io.sentry.ISpan _sentry_span = _sentry_tx != null ? _sentry_tx.startChild("db.sql.room", "com.jallevio.sdk.store.models.room.RequestedSongDao") : null;
        // The statement is acquired before the transaction opens and is released only after the
        // try block, once the delete has committed.
        final SupportSQLiteStatement _stmt = __deleteAdapterOfRequestedSong_1.acquire();
        __db.beginTransaction();
        final Unit _result;
        try {
          // The number of deleted rows that this call returns is discarded, so an empty table
          // completes the same way as a full one.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          if (_sentry_span != null) {
            _sentry_span.setStatus(SpanStatus.OK);
          }
          _result = Unit.INSTANCE;
        } catch (Exception _e) {
          if (_sentry_span != null) {
            _sentry_span.setStatus(SpanStatus.INTERNAL_ERROR);
            _sentry_span.setThrowable(_e);
          }
          throw _e;
        } finally {
          __db.endTransaction();
          if (_sentry_span != null) {
            _sentry_span.finish();
          }
        }
        __deleteAdapterOfRequestedSong_1.release(_stmt);
        return _result;
      }
    }, p1);
  }

  // Removes the artist link rows that pair artistId with songId. The int arguments are widened to
  // long when bound, and finding no matching row is not an error.
  @Override
  public Object upsertSong(final int artistId, final int songId, final Continuation p2) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final io.sentry.ISpan _sentry_tx = Sentry.getSpan();
        final io.sentry.ISpan _sentry_span = _sentry_tx != null ? _sentry_tx.startChild("db.sql.room", "com.jallevio.sdk.store.models.room.RequestedSongDao") : null;
        final SupportSQLiteStatement _stmt = __deleteAdapterOfArtistRequestedSongJoin_1.acquire();
        // Both placeholders are bound before the transaction begins, in the order the WHERE clause
        // lists them: artist first, then song.
        _stmt.bindLong(1, artistId);
        _stmt.bindLong(2, songId);
        __db.beginTransaction();
        final Unit _result;
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          if (_sentry_span != null) {
            _sentry_span.setStatus(SpanStatus.OK);
          }
          _result = Unit.INSTANCE;
        } catch (Exception _e) {
          if (_sentry_span != null) {
            _sentry_span.setStatus(SpanStatus.INTERNAL_ERROR);
            _sentry_span.setThrowable(_e);
          }
          throw _e;
        } finally {
          __db.endTransaction();
          if (_sentry_span != null) {
            _sentry_span.finish();
          }
        }
        __deleteAdapterOfArtistRequestedSongJoin_1.release(_stmt);
        return _result;
      }
    }, p2);
  }

  // Removes the genre link rows that pair genreId with songId, using the same acquire, bind,
  // execute and release order as upsertSong.
  @Override
  public Object upsertArtist(final int genreId, final int songId, final Continuation p2) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final io.sentry.ISpan _sentry_tx = Sentry.getSpan();
        final io.sentry.ISpan _sentry_span = _sentry_tx != null ? _sentry_tx.startChild("db.sql.room", "com.jallevio.sdk.store.models.room.RequestedSongDao") : null;
        final SupportSQLiteStatement _stmt = __deleteAdapterOfGenreRequestedSongJoin_1.acquire();
        _stmt.bindLong(1, genreId);
        _stmt.bindLong(2, songId);
        __db.beginTransaction();
        final Unit _result;
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          if (_sentry_span != null) {
            _sentry_span.setStatus(SpanStatus.OK);
          }
          _result = Unit.INSTANCE;
        } catch (Exception _e) {
          if (_sentry_span != null) {
            _sentry_span.setStatus(SpanStatus.INTERNAL_ERROR);
            _sentry_span.setThrowable(_e);
          }
          throw _e;
        } finally {
          __db.endTransaction();
          if (_sentry_span != null) {
            _sentry_span.finish();
          }
        }
        __deleteAdapterOfGenreRequestedSongJoin_1.release(_stmt);
        return _result;
      }
    }, p2);
  }

  // Hands the four collaborators and the song list to the superclass's sync logic. That logic runs
  // inside one transaction on this database, so all of its writes here land or fail together.
  @Override
  public Object syncSongs(final FavoriteListRepository favoritesRepo,
      final GenreSyncer genreDao, final ImageDaoBase imageDao, final QueueSource queueDao,
      final List songs, final Continuation p5) {
    return RoomDatabaseKt.withTransaction(__db, (__cont) ->
    super.syncSongs(favoritesRepo, genreDao, imageDao, queueDao, songs, (Continuation) __cont), p5);
  }

  @Override
  public Object removeMissingArtists(final List list,
      final Continuation p1) {
    // Runs the superclass's version inside a Room transaction, so a failure partway through leaves
    // the tables as they were before the call.
    return RoomDatabaseKt.withTransaction(__db, (__cont) ->
    super.removeMissingArtists(list, (Continuation) __cont), p1);
  }

  @Override
  public Object removeMissingCopyrights(final List list,
      final Continuation p1) {
    // Also wrapped in one transaction, so the superclass logic sees a consistent database state
    // and commits only if it finishes without throwing.
    return RoomDatabaseKt.withTransaction(__db, (__cont) ->
    super.removeMissingCopyrights(list, (Continuation) __cont), p1);
  }

  // Returns the shared immutable empty list, so a caller that tries to add to it gets
  // UnsupportedOperationException.
  public static List<Class<?>> getEmptyList() {
    return Collections.emptyList();
  }
}
