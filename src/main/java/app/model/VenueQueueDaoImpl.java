package app.model;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabaseKt;

import b7.SupportSQLiteStatement;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import app.flow.Converters;

import rn.Unit;

import v6.EntityDeletionOrUpdateAdapter;
import v6.EntityInsertionAdapter;
import v6.RoomDatabase;

import vn.Continuation;

/**
 * DAO for the VenueQueue table. Unlike the other two, it also routes collectSyllables through the
 * database and stores a location as two columns.
 */
public final class VenueQueueDaoImpl extends SyllableCollector {
    private final RoomDatabase database;
    private final Converters converters = new Converters();
    private final EntityInsertionAdapter insertionAdapter;
    private final EntityDeletionOrUpdateAdapter deleteAdapter;
    private final EntityDeletionOrUpdateAdapter updateAdapter;

    public VenueQueueDaoImpl(RoomDatabase __db) {
        this.database = __db;
        this.insertionAdapter = new EntityInsertionAdapter(__db) {
            @Override
            protected String e() {
                // There are eleven columns, with latitude and longitude last after cacheDate.
                // Every bind below must keep this order.
                return "INSERT OR IGNORE INTO `VenueQueue` (`id`,`name`,`description`,`size`,`duration`,`isAcceptingRequests`,`resourceId`,`venueId`,`cacheDate`,`latitude`,`longitude`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void i(SupportSQLiteStatement statement, Object entity) {
                bindInsert(statement, (VenueQueueInfo) entity);
            }

            protected void bindInsert(SupportSQLiteStatement statement, VenueQueueInfo value) {
                statement.l0(1, value.getId());
                statement.C(2, value.getName());
                // Description is the one optional text field here, and a null value takes its own
                // branch.
                if (value.getDescription() == null) {
                    statement.Q0(3);
                } else {
                    statement.C(3, value.getDescription());
                }
                statement.l0(4, value.getSize());
                statement.l0(5, value.getDuration());
                // The boolean is stored as 1 or 0.
                statement.l0(6, value.isAcceptingRequests() ? 1L : 0L);
                statement.C(7, value.getResourceId());
                statement.l0(8, value.getVenueId());
                Long _tmpTimestamp = VenueQueueDaoImpl.this.converters.dateToLong(value.getTimestamp());
                if (_tmpTimestamp == null) {
                    statement.Q0(9);
                } else {
                    statement.l0(9, _tmpTimestamp.longValue());
                }
                // location must be non-null. A null value throws NullPointerException before
                // either coordinate is bound.
                GeoLocation location = value.getLocation();
                statement.S(10, location.getLatitude());
                statement.S(11, location.getLongitude());
            }
        };
        this.deleteAdapter = new EntityDeletionOrUpdateAdapter(__db) {
            @Override
            protected String e() {
                return "DELETE FROM `VenueQueue` WHERE `id` = ?";
            }

            @Override
            protected void i(SupportSQLiteStatement statement, Object entity) {
                bindDelete(statement, (VenueQueueInfo) entity);
            }

            protected void bindDelete(SupportSQLiteStatement statement, VenueQueueInfo value) {
                statement.l0(1, value.getId());
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter(__db) {
            @Override
            protected String e() {
                // There are twelve placeholders. Positions 1-11 set the columns and position 12
                // selects the row by id.
                return "UPDATE OR REPLACE `VenueQueue` SET `id` = ?,`name` = ?,`description` = ?,`size` = ?,`duration` = ?,`isAcceptingRequests` = ?,`resourceId` = ?,`venueId` = ?,`cacheDate` = ?,`latitude` = ?,`longitude` = ? WHERE `id` = ?";
            }

            @Override
            protected void i(SupportSQLiteStatement statement, Object entity) {
                bindUpdate(statement, (VenueQueueInfo) entity);
            }

            protected void bindUpdate(SupportSQLiteStatement statement, VenueQueueInfo value) {
                statement.l0(1, value.getId());
                statement.C(2, value.getName());
                if (value.getDescription() == null) {
                    statement.Q0(3);
                } else {
                    statement.C(3, value.getDescription());
                }
                statement.l0(4, value.getSize());
                statement.l0(5, value.getDuration());
                statement.l0(6, value.isAcceptingRequests() ? 1L : 0L);
                statement.C(7, value.getResourceId());
                statement.l0(8, value.getVenueId());
                Long _tmpTimestamp = VenueQueueDaoImpl.this.converters.dateToLong(value.getTimestamp());
                if (_tmpTimestamp == null) {
                    statement.Q0(9);
                } else {
                    statement.l0(9, _tmpTimestamp.longValue());
                }
                GeoLocation location = value.getLocation();
                statement.S(10, location.getLatitude());
                statement.S(11, location.getLongitude());
                // This is the same id as position 1, so the row is matched and keeps its id. For
                // example, queue 5 updates WHERE id = 5 and writes 5 back.
                statement.l0(12, value.getId());
            }
        };
    }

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

    @Override
    public Object collectSyllables(final OpeningHoursDaoBase openingHoursDao, final List list, Continuation continuation) {
        // The opening-hours DAO and the list are passed through unchanged. Only the continuation
        // is swapped for the lambda's.
        return RoomDatabaseKt.d(this.database, transactionContinuation -> superCollectSyllables(openingHoursDao, list, (Continuation) transactionContinuation), continuation);
    }

    @Override
    public Object deleteItems(final List list, Continuation continuation) {
        return CoroutinesRoom.b(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                ISpan parentSpan = Sentry.o();
                // Without an active parent span, span stays null, and every later span call checks
                // for that.
                ISpan span = parentSpan != null ? parentSpan.y("db.sql.room", "com.jallevio.sdk.store.models.room.VenueQueueDao") : null;
                VenueQueueDaoImpl.this.database.e();
                try {
                    VenueQueueDaoImpl.this.updateAdapter.j(list);
                    VenueQueueDaoImpl.this.database.D();
                    if (span != null) {
                        span.b(SpanStatus.OK);
                    }
                    return Unit.a;
                } catch (Exception e) {
                    if (span != null) {
                        span.b(SpanStatus.INTERNAL_ERROR);
                        span.h(e);
                    }
                    // Rethrown after the span records status and cause, so callers see the
                    // original failure.
                    throw e;
                } finally {
                    VenueQueueDaoImpl.this.database.j();
                    if (span != null) {
                        span.n();
                    }
                }
            }
        }, continuation);
    }

    @Override
    public Object fetchSizes(final List list, Continuation continuation) {
        return CoroutinesRoom.b(this.database, true, new Callable<List<? extends Long>>() {
            @Override
            public List<? extends Long> call() {
                ISpan parentSpan = Sentry.o();
                ISpan span = parentSpan != null ? parentSpan.y("db.sql.room", "com.jallevio.sdk.store.models.room.VenueQueueDao") : null;
                VenueQueueDaoImpl.this.database.e();
                try {
                    // Returned as the insertion adapter gives it. Rows whose id already exists are
                    // skipped by OR IGNORE.
                    List<Long> _result = VenueQueueDaoImpl.this.insertionAdapter.j(list);
                    VenueQueueDaoImpl.this.database.D();
                    if (span != null) {
                        span.b(SpanStatus.OK);
                    }
                    return _result;
                } catch (Exception e) {
                    if (span != null) {
                        span.b(SpanStatus.INTERNAL_ERROR);
                        span.h(e);
                    }
                    throw e;
                } finally {
                    VenueQueueDaoImpl.this.database.j();
                    if (span != null) {
                        span.n();
                    }
                }
            }
        }, continuation);
    }

    @Override
    public Object syncItems(final List list, Continuation continuation) {
        // The inherited syncItems runs with the lambda's continuation, not the caller's.
        return RoomDatabaseKt.d(this.database, transactionContinuation -> superSyncItems(list, (Continuation) transactionContinuation), continuation);
    }
}
