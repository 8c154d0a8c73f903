/*
 * Room data access for Image2 rows in the Image table, built on PendingItemSync. The constructor
 * prepares insert, delete and update statement adapters that bind entity fields to SQL parameters.
 * insertOrIgnore and updateItems each run a batch through one adapter inside a transaction, traced
 * as a Sentry child span when a parent span is current. syncItems opens a Room transaction and
 * hands the list to the base class's syncItems. All methods share the one RoomDatabase and the one
 * Converters instance.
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

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ImageDaoImpl extends ImageDaoBase {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertAdapterOfImage2;

  private final EntityDeletionOrUpdateAdapter __deleteAdapterOfImage2;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfImage2;

  // Turns the entity timestamp into the Long stored in cacheDate.
  private final Converters __converter = new Converters();

  public ImageDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfImage2 = new EntityInsertionAdapter<Image2>(__db) {
      @Override
      protected String createQuery() {
        // Columns are listed in the same order as bind fills parameters 1 to 15. nullif turns an
        // id of 0 into NULL so that 0 is not stored. OR IGNORE skips rows that hit a constraint
        // conflict instead of failing the batch.
        return "INSERT OR IGNORE INTO `Image` (`url`,`width`,`height`,`format`,`artistId`,`artistImageId`,`entryId`,`meId`,`playlistId`,`requestedSongId`,`songId`,`userId`,`venueId`,`id`,`cacheDate`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0),?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, Image2 entity) {
        // Nullable fields are bound as NULL when absent. Width, height and id are bound directly
        // as longs with no null check.
        if (entity.getUrl() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getUrl());
        }
        statement.bindLong(2, entity.getWidth());
        statement.bindLong(3, entity.getHeight());
        // Format is bound with bindString and has no null check, so it must not be null.
        statement.bindString(4, entity.getFormat());
        if (entity.getArtistId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, entity.getArtistId());
        }
        if (entity.getArtistImageId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.getArtistImageId());
        }
        if (entity.getEntryId() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, entity.getEntryId());
        }
        if (entity.getMeId() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, entity.getMeId());
        }
        if (entity.getPlaylistId() == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, entity.getPlaylistId());
        }
        if (entity.getRequestedSongId() == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, entity.getRequestedSongId());
        }
        if (entity.getSongId() == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, entity.getSongId());
        }
        if (entity.getUserId() == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, entity.getUserId());
        }
        if (entity.getVenueId() == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, entity.getVenueId());
        }
        statement.bindLong(14, entity.getId());
        // A null timestamp, or one the converter maps to null, leaves cacheDate NULL.
        final Long _tmp = __converter.dateToLong(entity.getTimestamp());
        if (_tmp == null) {
          statement.bindNull(15);
        } else {
          statement.bindLong(15, _tmp);
        }
      }
    };
    // Matches rows by primary key only.
    this.__deleteAdapterOfImage2 = new EntityDeletionOrUpdateAdapter<Image2>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `Image` WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, Image2 entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    this.__updateAdapterOfImage2 = new EntityDeletionOrUpdateAdapter<Image2>(__db) {
      @Override
      protected String createQuery() {
        // With OR REPLACE, if the new values clash with a unique constraint, the clashing rows are
        // deleted and the update goes ahead.
        return "UPDATE OR REPLACE `Image` SET `url` = ?,`width` = ?,`height` = ?,`format` = ?,`artistId` = ?,`artistImageId` = ?,`entryId` = ?,`meId` = ?,`playlistId` = ?,`requestedSongId` = ?,`songId` = ?,`userId` = ?,`venueId` = ?,`id` = ?,`cacheDate` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, Image2 entity) {
        if (entity.getUrl() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getUrl());
        }
        statement.bindLong(2, entity.getWidth());
        statement.bindLong(3, entity.getHeight());
        statement.bindString(4, entity.getFormat());
        if (entity.getArtistId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, entity.getArtistId());
        }
        if (entity.getArtistImageId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.getArtistImageId());
        }
        if (entity.getEntryId() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, entity.getEntryId());
        }
        if (entity.getMeId() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, entity.getMeId());
        }
        if (entity.getPlaylistId() == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, entity.getPlaylistId());
        }
        if (entity.getRequestedSongId() == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, entity.getRequestedSongId());
        }
        if (entity.getSongId() == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, entity.getSongId());
        }
        if (entity.getUserId() == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, entity.getUserId());
        }
        if (entity.getVenueId() == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, entity.getVenueId());
        }
        statement.bindLong(14, entity.getId());
        final Long _tmp = __converter.dateToLong(entity.getTimestamp());
        if (_tmp == null) {
          statement.bindNull(15);
        } else {
          statement.bindLong(15, _tmp);
        }
        // Parameter 16 is the WHERE key, so id is bound twice: once as the new value and once to
        // find the row. Both values come from the same entity, so ids are never changed here.
        statement.bindLong(16, entity.getId());
      }
    };
  }

  // Returns an empty list: no converter instances have to be supplied from outside.
  public static List getRequiredConverters() {
    return Collections.emptyList();
  }

  // Lets the lambda in syncItems reach the base class's syncItems, which this class's override
  // would otherwise shadow.
  private Object insertListDelegate(List items, Continuation $completion) {
    return super.syncItems(items, $completion);
  }

  @Override
  public Object insertOrIgnore(final List items, Continuation $completion) {
    // The true flag marks the work as transactional, so Room runs it on its transaction executor.
    // The call suspends through $completion and resumes with the list of ids.
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        ISpan _sentry_tracer = Sentry.getSpan();
        ISpan _sentry_span = null;
        if (_sentry_tracer != null) {
          // The span is a child of whatever span is current. With no current span, the work runs
          // untraced.
          _sentry_span = _sentry_tracer.startChild("db.sql.room", "com.jallevio.sdk.store.models.room.ImageManagerDao");
        }
        __db.beginTransaction();
        try {
          // Returns one row id per item, in list order. With INSERT OR IGNORE, an ignored row
          // yields -1.
          final List<Long> _result = __insertAdapterOfImage2.insertAndReturnIdsList(items);
          // Marked successful before endTransaction runs in finally, so the batch commits. An
          // exception skips this line, and endTransaction then rolls the batch back.
          __db.setTransactionSuccessful();
          if (_sentry_span != null) {
            _sentry_span.setStatus(SpanStatus.OK);
          }
          return _result;
        } catch (Exception _ex) {
          if (_sentry_span != null) {
            _sentry_span.setStatus(SpanStatus.INTERNAL_ERROR);
            _sentry_span.setThrowable(_ex);
          }
          // Rethrown after the span records it, so callers still see the failure.
          throw _ex;
        } finally {
          __db.endTransaction();
          // finish runs after endTransaction, so the span covers the commit or the rollback.
          if (_sentry_span != null) {
            _sentry_span.finish();
          }
        }
      }
    }, $completion);
  }

  @Override
  public Object updateItems(final List items, Continuation $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        ISpan _sentry_tracer = Sentry.getSpan();
        ISpan _sentry_span = null;
        if (_sentry_tracer != null) {
          _sentry_span = _sentry_tracer.startChild("db.sql.room", "com.jallevio.sdk.store.models.room.ImageManagerDao");
        }
        __db.beginTransaction();
        try {
          // Runs the update once per item. Items with no matching id change nothing.
          __updateAdapterOfImage2.handleMultiple(items);
          __db.setTransactionSuccessful();
          if (_sentry_span != null) {
            _sentry_span.setStatus(SpanStatus.OK);
          }
          return Unit.INSTANCE;
        } catch (Exception _ex) {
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
  public Object syncItems(final List items, Continuation $completion) {
    // Wraps the base class's syncItems in a Room transaction, so everything it does commits or
    // rolls back together.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> insertListDelegate(items, __cont), $completion);
  }
}
