/*
 * Room data access for the VenueQueue table, built on the SyllableCollector base.
 * Constructor-built adapters copy VenueQueueInfo into eleven columns, converting the values along
 * the way. Nullable text becomes NULL, the boolean becomes 0 or 1, the timestamp becomes a long,
 * and the embedded location is split into latitude and longitude. updateItems and insertOrIgnore
 * run their adapter in a Room coroutine transaction traced by an optional Sentry child span.
 * collectSyllables and syncItems wrap their inherited implementations in a suspending transaction.
 */
package app.model;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabaseKt;

import androidx.sqlite.db.SupportSQLiteStatement;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import app.flow.Converters;

import kotlin.Unit;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import kotlin.coroutines.Continuation;

public final class VenueQueueDaoImpl extends SyllableCollector {
    /**
     * Every adapter and transaction in this class runs against this database.
     */
    private final RoomDatabase database;
    /**
     * Converts the queue timestamp into the long stored in cacheDate.
     */
    private final Converters converters = new Converters();
    /**
     * Inserts VenueQueue rows and skips any row that conflicts, for example on an existing id.
     */
    private final EntityInsertionAdapter insertionAdapter;
    private final EntityDeletionOrUpdateAdapter deleteAdapter;
    /**
     * Rewrites all eleven columns of the row matching the item's id and replaces any row it
     * conflicts with.
     */
    private final EntityDeletionOrUpdateAdapter updateAdapter;

    public VenueQueueDaoImpl(RoomDatabase __db) {
        this.database = __db;
        this.insertionAdapter = new EntityInsertionAdapter(__db) {
            @Override
            protected String createQuery() {
                return "INSERT OR IGNORE INTO `VenueQueue` (`id`,`name`,`description`,`size`,`duration`,`isAcceptingRequests`,`resourceId`,`venueId`,`cacheDate`,`latitude`,`longitude`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, Object entity) {
                bindInsert(statement, (VenueQueueInfo) entity);
            }

            protected void bindInsert(SupportSQLiteStatement statement, VenueQueueInfo value) {
                statement.bindLong(1, value.getId());
                statement.bindString(2, value.getName());
                // description is the only text column that may be empty in the row. A null value
                // binds as NULL, because bindString does not accept null.
                if (value.getDescription() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getDescription());
                }
                statement.bindLong(4, value.getSize());
                statement.bindLong(5, value.getDuration());
                // SQLite has no boolean type, so true is stored as 1 and false as 0.
                statement.bindLong(6, value.isAcceptingRequests() ? 1L : 0L);
                statement.bindString(7, value.getResourceId());
                statement.bindLong(8, value.getVenueId());
                // cacheDate is parameter 9. A null converter result is bound as NULL instead of
                // being unboxed.
                Long _tmpTimestamp = VenueQueueDaoImpl.this.converters.dateToLong(value.getTimestamp());
                if (_tmpTimestamp == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindLong(9, _tmpTimestamp.longValue());
                }
                // The location is stored as two REAL columns, latitude in parameter 10 and
                // longitude in parameter 11.
                GeoLocation location = value.getLocation();
                statement.bindDouble(10, location.getLatitude());
                statement.bindDouble(11, location.getLongitude());
            }
        };
        this.deleteAdapter = new EntityDeletionOrUpdateAdapter(__db) {
            @Override
            protected String createQuery() {
                return "DELETE FROM `VenueQueue` WHERE `id` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, Object entity) {
                bindDelete(statement, (VenueQueueInfo) entity);
            }

            protected void bindDelete(SupportSQLiteStatement statement, VenueQueueInfo value) {
                statement.bindLong(1, value.getId());
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter(__db) {
            @Override
            protected String createQuery() {
                return "UPDATE OR REPLACE `VenueQueue` SET `id` = ?,`name` = ?,`description` = ?,`size` = ?,`duration` = ?,`isAcceptingRequests` = ?,`resourceId` = ?,`venueId` = ?,`cacheDate` = ?,`latitude` = ?,`longitude` = ? WHERE `id` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, Object entity) {
                bindUpdate(statement, (VenueQueueInfo) entity);
            }

            // Binds the same eleven values as the insert, then the id again as parameter 12 for
            // the WHERE clause.
            protected void bindUpdate(SupportSQLiteStatement statement, VenueQueueInfo value) {
                statement.bindLong(1, value.getId());
                statement.bindString(2, value.getName());
                if (value.getDescription() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getDescription());
                }
                statement.bindLong(4, value.getSize());
                statement.bindLong(5, value.getDuration());
                statement.bindLong(6, value.isAcceptingRequests() ? 1L : 0L);
                statement.bindString(7, value.getResourceId());
                statement.bindLong(8, value.getVenueId());
                Long _tmpTimestamp = VenueQueueDaoImpl.this.converters.dateToLong(value.getTimestamp());
                if (_tmpTimestamp == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindLong(9, _tmpTimestamp.longValue());
                }
                GeoLocation location = value.getLocation();
                statement.bindDouble(10, location.getLatitude());
                statement.bindDouble(11, location.getLongitude());
                statement.bindLong(12, value.getId());
            }
        };
    }

    /**
     * Returns the shared immutable empty list from Collections.
     */
    public static List emptyList() {
        return Collections.emptyList();
    }

    // Gives the transaction lambda in collectSyllables access to the inherited implementation.
    private Object superCollectSyllables(OpeningHoursDaoBase openingHoursDao, List list, Continuation continuation) {
        return super.collectSyllables(openingHoursDao, list, continuation);
    }

    // Gives the transaction lambda in syncItems access to the inherited implementation.
    private Object superSyncItems(List list, Continuation continuation) {
        return super.syncItems(list, continuation);
    }

    /**
     * Runs the inherited collectSyllables with the given OpeningHoursDaoBase and list inside one
     * suspending transaction on this database, so its calls through the transaction continuation
     * commit together.
     */
    @Override
    public Object collectSyllables(final OpeningHoursDaoBase openingHoursDao, final List list, Continuation continuation) {
        return RoomDatabaseKt.withTransaction(this.database, transactionContinuation -> superCollectSyllables(openingHoursDao, list, (Continuation) transactionContinuation), continuation);
    }

    /**
     * Updates every item in one transaction and returns Unit. Any failure rolls back the whole
     * batch, is recorded on the span, and is rethrown to the caller.
     */
    @Override
    public Object updateItems(final List list, Continuation continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                ISpan parentSpan = Sentry.getSpan();
                ISpan span = parentSpan != null ? parentSpan.startChild("db.sql.room", "com.jallevio.sdk.store.models.room.VenueQueueDao") : null;
                VenueQueueDaoImpl.this.database.beginTransaction();
                try {
                    VenueQueueDaoImpl.this.updateAdapter.handleMultiple(list);
                    VenueQueueDaoImpl.this.database.setTransactionSuccessful();
                    if (span != null) {
                        span.setStatus(SpanStatus.OK);
                    }
                    return Unit.INSTANCE;
                } catch (Exception e) {
                    if (span != null) {
                        span.setStatus(SpanStatus.INTERNAL_ERROR);
                        span.setThrowable(e);
                    }
                    throw e;
                } finally {
                    VenueQueueDaoImpl.this.database.endTransaction();
                    if (span != null) {
                        span.finish();
                    }
                }
            }
        }, continuation);
    }

    /**
     * Inserts the items in one transaction and returns one row id per item in order. Because of
     * INSERT OR IGNORE, a conflicting item yields -1 instead of failing the batch.
     */
    @Override
    public Object insertOrIgnore(final List list, Continuation continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<List<? extends Long>>() {
            @Override
            public List<? extends Long> call() {
                ISpan parentSpan = Sentry.getSpan();
                ISpan span = parentSpan != null ? parentSpan.startChild("db.sql.room", "com.jallevio.sdk.store.models.room.VenueQueueDao") : null;
                VenueQueueDaoImpl.this.database.beginTransaction();
                try {
                    List<Long> _result = VenueQueueDaoImpl.this.insertionAdapter.insertAndReturnIdsList(list);
                    VenueQueueDaoImpl.this.database.setTransactionSuccessful();
                    if (span != null) {
                        span.setStatus(SpanStatus.OK);
                    }
                    return _result;
                } catch (Exception e) {
                    if (span != null) {
                        span.setStatus(SpanStatus.INTERNAL_ERROR);
                        span.setThrowable(e);
                    }
                    throw e;
                } finally {
                    VenueQueueDaoImpl.this.database.endTransaction();
                    if (span != null) {
                        span.finish();
                    }
                }
            }
        }, continuation);
    }

    /**
     * Runs the inherited syncItems inside a suspending transaction, so its database work commits
     * or rolls back as a whole.
     */
    @Override
    public Object syncItems(final List list, Continuation continuation) {
        return RoomDatabaseKt.withTransaction(this.database, transactionContinuation -> superSyncItems(list, (Continuation) transactionContinuation), continuation);
    }
}
