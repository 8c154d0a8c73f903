package app.model;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabaseKt;

import b7.SupportSQLiteStatement;

import cr.Flow;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import app.flow.Converters;

import rn.Unit;

import v6.EntityDeletionOrUpdateAdapter;
import v6.EntityInsertionAdapter;
import v6.RoomDatabase;
import v6.RoomSQLiteQuery;
import v6.SharedSQLiteStatement;

import vn.Continuation;

import z6.CursorUtil;
import z6.DBUtil;

/**
 * DAO for the SubscriptionItem table. Every read and write below records a Sentry span only when a
 * parent span is active, and rethrows any failure unchanged after marking the span.
 */
public final class SubscriptionItemDaoImpl extends CacheDao {
    private final RoomDatabase database;
    private final Converters converters = new Converters();
    private final EntityInsertionAdapter insertionAdapter;
    private final EntityDeletionOrUpdateAdapter deleteAdapter;
    private final EntityDeletionOrUpdateAdapter updateAdapter;
    private final SharedSQLiteStatement deleteByUserIdStatement;

    public SubscriptionItemDaoImpl(RoomDatabase __db) {
        this.database = __db;
        this.insertionAdapter = new EntityInsertionAdapter(__db) {
            @Override
            protected String e() {
                // OR IGNORE means SQLite skips, without an error, a row whose id or other unique
                // key already exists, so the stored row keeps its old values.
                return "INSERT OR IGNORE INTO `SubscriptionItem` (`id`,`userId`,`sku`,`orderId`,`revenue`,`currency`,`cacheDate`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            protected void i(SupportSQLiteStatement statement, Object entity) {
                bindInsert(statement, (SubscriptionItem) entity);
            }

            // Bind positions are 1-based and must follow the column order of the INSERT above.
            // Swapping two lines stores values in the wrong columns without any error.
            protected void bindInsert(SupportSQLiteStatement statement, SubscriptionItem value) {
                statement.l0(1, value.getItemId());
                statement.l0(2, value.getUserId());
                statement.C(3, value.getSku());
                statement.C(4, value.getOrderId());
                statement.l0(5, value.getRevenue());
                statement.C(6, value.getCurrency());
                // cacheDate is stored as a number. When the converter yields null, column 7 takes
                // the separate null branch.
                Long _tmpTimestamp = SubscriptionItemDaoImpl.this.converters.dateToLong(value.getTimestamp());
                if (_tmpTimestamp == null) {
                    statement.Q0(7);
                } else {
                    statement.l0(7, _tmpTimestamp.longValue());
                }
            }
        };
        this.deleteAdapter = new EntityDeletionOrUpdateAdapter(__db) {
            @Override
            protected String e() {
                return "DELETE FROM `SubscriptionItem` WHERE `id` = ?";
            }

            @Override
            protected void i(SupportSQLiteStatement statement, Object entity) {
                bindDelete(statement, (SubscriptionItem) entity);
            }

            protected void bindDelete(SupportSQLiteStatement statement, SubscriptionItem value) {
                statement.l0(1, value.getItemId());
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter(__db) {
            @Override
            protected String e() {
                // OR REPLACE lets the update go through even when it collides with another unique
                // key. SQLite deletes the conflicting row first.
                return "UPDATE OR REPLACE `SubscriptionItem` SET `id` = ?,`userId` = ?,`sku` = ?,`orderId` = ?,`revenue` = ?,`currency` = ?,`cacheDate` = ? WHERE `id` = ?";
            }

            @Override
            protected void i(SupportSQLiteStatement statement, Object entity) {
                bindUpdate(statement, (SubscriptionItem) entity);
            }

            // There are eight placeholders. Positions 1-7 set the columns and position 8 selects
            // the row.
            protected void bindUpdate(SupportSQLiteStatement statement, SubscriptionItem value) {
                statement.l0(1, value.getItemId());
                statement.l0(2, value.getUserId());
                statement.C(3, value.getSku());
                statement.C(4, value.getOrderId());
                statement.l0(5, value.getRevenue());
                statement.C(6, value.getCurrency());
                Long _tmpTimestamp = SubscriptionItemDaoImpl.this.converters.dateToLong(value.getTimestamp());
                if (_tmpTimestamp == null) {
                    statement.Q0(7);
                } else {
                    statement.l0(7, _tmpTimestamp.longValue());
                }
                // This is the same id as position 1, so the row is matched by its current id and
                // the id never changes. For example, item 42 updates WHERE id = 42 and writes 42
                // back.
                statement.l0(8, value.getItemId());
            }
        };
        this.deleteByUserIdStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String e() {
                // Removes every item of one user. A user with no rows is not an error; zero rows
                // are affected.
                return "DELETE From SubscriptionItem WHERE userId = ?";
            }
        };
    }

    /**
     * Returns the shared immutable empty list. Adding to it throws UnsupportedOperationException.
     */
    public static List emptyList() {
        return Collections.emptyList();
    }

    @Override
    public void onRefresh(int id) {
        // span stays null when no parent span is active, which is why every span call below is
        // guarded.
        ISpan parentSpan = Sentry.o();
        ISpan span = parentSpan != null ? parentSpan.y("db.sql.room", "com.jallevio.sdk.store.models.room.SubscriptionItemDao") : null;
        this.database.d();
        SupportSQLiteStatement _stmt = this.deleteByUserIdStatement.b();
        // The int argument is bound as the userId, not as an item id.
        _stmt.l0(1, id);
        this.database.e();
        try {
            _stmt.L();
            this.database.D();
            if (span != null) {
                span.b(SpanStatus.OK);
            }
        } catch (Exception e) {
            if (span != null) {
                span.b(SpanStatus.INTERNAL_ERROR);
                span.h(e);
            }
            // Rethrows the same exception, so callers see the original failure after it is
            // recorded on the span.
            throw e;
        } finally {
            this.database.j();
            if (span != null) {
                span.n();
            }
        }
        this.deleteByUserIdStatement.h(_stmt);
    }

    @Override
    public void refresh(int id) {
        ISpan parentSpan = Sentry.o();
        ISpan span = parentSpan != null ? parentSpan.y("db.sql.room", "com.jallevio.sdk.store.models.room.SubscriptionItemDao") : null;
        this.database.e();
        try {
            // The inherited refresh runs inside this try block, so a failure there is recorded on
            // the span and rethrown.
            super.refresh(id);
            this.database.D();
            if (span != null) {
                span.b(SpanStatus.OK);
            }
        } catch (Exception e) {
            if (span != null) {
                span.b(SpanStatus.INTERNAL_ERROR);
                span.h(e);
            }
            throw e;
        } finally {
            this.database.j();
            if (span != null) {
                span.n();
            }
        }
    }

    // Gives the transaction lambda in insertAll access to the inherited implementation.
    private Object superInsertAll(List list, Continuation continuation) {
        return super.insertAll(list, continuation);
    }

    // Gives the transaction lambda in syncItems access to the inherited implementation.
    private Object superSyncItems(List list, Continuation continuation) {
        return super.syncItems(list, continuation);
    }

    @Override
    public Object deleteItems(final List list, Continuation continuation) {
        return CoroutinesRoom.b(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                ISpan parentSpan = Sentry.o();
                ISpan span = parentSpan != null ? parentSpan.y("db.sql.room", "com.jallevio.sdk.store.models.room.SubscriptionItemDao") : null;
                SubscriptionItemDaoImpl.this.database.e();
                try {
                    SubscriptionItemDaoImpl.this.updateAdapter.j(list);
                    SubscriptionItemDaoImpl.this.database.D();
                    if (span != null) {
                        span.b(SpanStatus.OK);
                    }
                    return Unit.a;
                } catch (Exception e) {
                    if (span != null) {
                        span.b(SpanStatus.INTERNAL_ERROR);
                        span.h(e);
                    }
                    throw e;
                } finally {
                    SubscriptionItemDaoImpl.this.database.j();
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
                ISpan span = parentSpan != null ? parentSpan.y("db.sql.room", "com.jallevio.sdk.store.models.room.SubscriptionItemDao") : null;
                SubscriptionItemDaoImpl.this.database.e();
                try {
                    // The result comes straight from the insertion adapter. Because the statement
                    // is INSERT OR IGNORE, rows that already exist are skipped rather than
                    // overwritten.
                    List<Long> _result = SubscriptionItemDaoImpl.this.insertionAdapter.j(list);
                    SubscriptionItemDaoImpl.this.database.D();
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
                    SubscriptionItemDaoImpl.this.database.j();
                    if (span != null) {
                        span.n();
                    }
                }
            }
        }, continuation);
    }

    @Override
    public Flow createFlow() {
        // SELECT * returns every column, so the cursor indices below are looked up by name rather
        // than assumed by position.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.f("SELECT * FROM SubscriptionItem", 0);
        return CoroutinesRoom.a(this.database, true, new String[]{"SubscriptionItem"}, new Callable<List<SubscriptionItem>>() {
            // One query object is shared by every run of call(). Its last use is in finalize, when
            // this callable is collected.
            @Override
            protected void finalize() {
                _statement.t();
            }

            @Override
            public List<SubscriptionItem> call() {
                Long _tmp;
                ISpan parentSpan = Sentry.o();
                ISpan span = parentSpan != null ? parentSpan.y("db.sql.room", "com.jallevio.sdk.store.models.room.SubscriptionItemDao") : null;
                SubscriptionItemDaoImpl.this.database.e();
                try {
                    Cursor _cursor = DBUtil.b(SubscriptionItemDaoImpl.this.database, _statement, false, null);
                    try {
                        int _cursorIndexOfId = CursorUtil.e(_cursor, "id");
                        int _cursorIndexOfUserId = CursorUtil.e(_cursor, "userId");
                        int _cursorIndexOfSku = CursorUtil.e(_cursor, "sku");
                        int _cursorIndexOfOrderId = CursorUtil.e(_cursor, "orderId");
                        int _cursorIndexOfRevenue = CursorUtil.e(_cursor, "revenue");
                        int _cursorIndexOfCurrency = CursorUtil.e(_cursor, "currency");
                        int _cursorIndexOfTimestamp = CursorUtil.e(_cursor, "cacheDate");
                        // Presized to the row count. An empty table yields an empty list, not
                        // null.
                        List<SubscriptionItem> _result = new ArrayList<>(_cursor.getCount());
                        while (_cursor.moveToNext()) {
                            int _tmpId = _cursor.getInt(_cursorIndexOfId);
                            int _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
                            String _tmpSku = _cursor.getString(_cursorIndexOfSku);
                            String _tmpOrderId = _cursor.getString(_cursorIndexOfOrderId);
                            long _tmpRevenue = _cursor.getLong(_cursorIndexOfRevenue);
                            String _tmpCurrency = _cursor.getString(_cursorIndexOfCurrency);
                            // The constructor takes no timestamp, so it is read and set separately
                            // below.
                            SubscriptionItem _item = new SubscriptionItem(_tmpId, _tmpUserId, _tmpSku, _tmpOrderId, _tmpRevenue, _tmpCurrency);
                            // The value is read as a Long so that a NULL column stays distinct
                            // from 0.
                            if (_cursor.isNull(_cursorIndexOfTimestamp)) {
                                _tmp = null;
                            } else {
                                _tmp = Long.valueOf(_cursor.getLong(_cursorIndexOfTimestamp));
                            }
                            Date _tmpTimestamp = SubscriptionItemDaoImpl.this.converters.longToDate(_tmp);
                            // A single row with a null date aborts the whole read with
                            // IllegalStateException, and no partial list is returned.
                            if (_tmpTimestamp == null) {
                                throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                            }
                            _item.setTimestamp(_tmpTimestamp);
                            _result.add(_item);
                        }
                        SubscriptionItemDaoImpl.this.database.D();
                        if (span != null) {
                            span.b(SpanStatus.OK);
                        }
                        return _result;
                    } finally {
                        // The cursor is closed before the outer finally runs, on success and on
                        // failure alike.
                        _cursor.close();
                    }
                } catch (Exception e) {
                    if (span != null) {
                        span.b(SpanStatus.INTERNAL_ERROR);
                        span.h(e);
                    }
                    throw e;
                } finally {
                    SubscriptionItemDaoImpl.this.database.j();
                    if (span != null) {
                        span.n();
                    }
                }
            }
        });
    }

    @Override
    public Object insertAll(final List list, Continuation continuation) {
        // The inherited insertAll runs with the continuation handed to the lambda, not the
        // caller's, so its steps stay inside that block.
        return RoomDatabaseKt.d(this.database, transactionContinuation -> superInsertAll(list, (Continuation) transactionContinuation), continuation);
    }

    @Override
    public Object syncItems(final List list, Continuation continuation) {
        // The inherited syncItems runs with the lambda's continuation instead of the caller's, so
        // it stays inside the same block.
        return RoomDatabaseKt.d(this.database, transactionContinuation -> superSyncItems(list, (Continuation) transactionContinuation), continuation);
    }
}
