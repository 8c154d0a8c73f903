/*
 * Room data access for VenueOpeningHours rows in the OpeningHours table, built on PendingItemSync.
 * The constructor builds insert, delete and update adapters that bind entity fields to SQL
 * parameters, with getHoursId supplying the id column. insertOrIgnore and updateItems run a batch
 * inside a transaction, traced as a Sentry child span when one is current. syncItems runs the base
 * class's syncItems inside a Room transaction.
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
public final class OpeningHoursDaoImpl extends OpeningHoursDaoBase {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertAdapterOfVenueOpeningHours;

  private final EntityDeletionOrUpdateAdapter __deleteAdapterOfVenueOpeningHours;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfVenueOpeningHours;

  private final Converters __converter = new Converters();

  public OpeningHoursDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfVenueOpeningHours = new EntityInsertionAdapter<VenueOpeningHours>(__db) {
      @Override
      protected String createQuery() {
        // Parameters follow the column list. The id goes in as given from getHoursId, so 0 is
        // stored as 0. OR IGNORE skips rows that hit a constraint conflict.
        return "INSERT OR IGNORE INTO `OpeningHours` (`id`,`weekday`,`fromHour`,`toHour`,`venueId`,`venueQueueId`,`cacheDate`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, VenueOpeningHours entity) {
        statement.bindLong(1, entity.getHoursId());
        // weekday is stored as the String that mediaKindToString returns, and a null result is
        // stored as NULL.
        final String _tmp = __converter.mediaKindToString(entity.getWeekday());
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, _tmp);
        }
        // fromHour and toHour have no null check, so both must be non-null.
        statement.bindString(3, entity.getFromHour());
        statement.bindString(4, entity.getToHour());
        if (entity.getVenueId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, entity.getVenueId());
        }
        if (entity.getVenueQueueId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.getVenueQueueId());
        }
        // cacheDate holds the converted timestamp, or NULL when the converter returns null.
        final Long _tmp_1 = __converter.dateToLong(entity.getTimestamp());
        if (_tmp_1 == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, _tmp_1);
        }
      }
    };
    this.__deleteAdapterOfVenueOpeningHours = new EntityDeletionOrUpdateAdapter<VenueOpeningHours>(__db) {
      @Override
      protected String createQuery() {
        // Deletes by id alone, bound from getHoursId.
        return "DELETE FROM `OpeningHours` WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, VenueOpeningHours entity) {
        statement.bindLong(1, entity.getHoursId());
      }
    };
    this.__updateAdapterOfVenueOpeningHours = new EntityDeletionOrUpdateAdapter<VenueOpeningHours>(__db) {
      @Override
      protected String createQuery() {
        // OR REPLACE deletes rows that would clash with a unique constraint, then applies the
        // update.
        return "UPDATE OR REPLACE `OpeningHours` SET `id` = ?,`weekday` = ?,`fromHour` = ?,`toHour` = ?,`venueId` = ?,`venueQueueId` = ?,`cacheDate` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, VenueOpeningHours entity) {
        statement.bindLong(1, entity.getHoursId());
        final String _tmp = __converter.mediaKindToString(entity.getWeekday());
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, _tmp);
        }
        statement.bindString(3, entity.getFromHour());
        statement.bindString(4, entity.getToHour());
        if (entity.getVenueId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, entity.getVenueId());
        }
        if (entity.getVenueQueueId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.getVenueQueueId());
        }
        final Long _tmp_1 = __converter.dateToLong(entity.getTimestamp());
        if (_tmp_1 == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, _tmp_1);
        }
        // The WHERE key is the same getHoursId value bound at position 1, so a row's id never
        // changes through this update.
        statement.bindLong(8, entity.getHoursId());
      }
    };
  }

  // Returns an empty list: no converter instances are supplied from outside.
  public static List getRequiredConverters() {
    return Collections.emptyList();
  }

  // Reaches the base class's syncItems from the lambda below, past this class's own override.
  private Object insertListDelegate(List items, Continuation $completion) {
    return super.syncItems(items, $completion);
  }

  @Override
  public Object insertOrIgnore(final List items, Continuation $completion) {
    // Runs on Room's transaction executor and suspends through $completion. The inner begin and
    // end transaction calls scope the batch.
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        ISpan _sentry_tracer = Sentry.getSpan();
        ISpan _sentry_span = null;
        if (_sentry_tracer != null) {
          // Traced only when a Sentry span is already current.
          _sentry_span = _sentry_tracer.startChild("db.sql.room", "com.jallevio.sdk.store.models.room.OpeningHoursDao");
        }
        __db.beginTransaction();
        try {
          // Row ids in input order, with -1 where OR IGNORE skipped an item.
          final List<Long> _result = __insertAdapterOfVenueOpeningHours.insertAndReturnIdsList(items);
          // Must come before endTransaction in finally for the batch to commit. On an exception
          // this line is skipped and the batch rolls back.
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
          // The span records the status and the throwable, then the exception propagates
          // unchanged.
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
  public Object updateItems(final List items, Continuation $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        ISpan _sentry_tracer = Sentry.getSpan();
        ISpan _sentry_span = null;
        if (_sentry_tracer != null) {
          _sentry_span = _sentry_tracer.startChild("db.sql.room", "com.jallevio.sdk.store.models.room.OpeningHoursDao");
        }
        __db.beginTransaction();
        try {
          // One UPDATE per item, matched by getHoursId. Items whose id has no row are skipped
          // silently.
          __updateAdapterOfVenueOpeningHours.handleMultiple(items);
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
          // The span is finished after the transaction ends, so it covers the commit or the
          // rollback.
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
    // The base class's syncItems runs inside one Room transaction, so everything it does commits
    // or rolls back together.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> insertListDelegate(items, __cont), $completion);
  }
}
