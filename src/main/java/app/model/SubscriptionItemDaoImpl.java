/*
 * Room data access for the SubscriptionItem table, built on the CacheDao base. The constructor
 * prepares adapters that bind SubscriptionItem fields to positional parameters, plus a shared
 * statement that deletes rows by userId. Writes run in transactions wrapped in optional Sentry
 * child spans. The blocking methods onRefresh and refresh use begin/end calls directly.
 * updateItems and insertOrIgnore go through CoroutinesRoom.execute. insertAll and syncItems run
 * their inherited implementations inside a suspending transaction. createFlow re-reads the whole
 * table each time Room reports a change to it.
 */
package app.model;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabaseKt;

import androidx.sqlite.db.SupportSQLiteStatement;

import kotlinx.coroutines.flow.Flow;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import app.flow.Converters;

import kotlin.Unit;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import kotlin.coroutines.Continuation;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

public final class SubscriptionItemDaoImpl extends CacheDao {
    /**
     * Every adapter, statement and transaction here runs against this database.
     */
    private final RoomDatabase database;
    /**
     * Maps Date to and from the long stored in cacheDate; a null long is written as SQL NULL.
     */
    private final Converters converters = new Converters();
    /**
     * Inserts SubscriptionItem rows and skips any row whose insert conflicts, for example on an
     * existing id.
     */
    private final EntityInsertionAdapter insertionAdapter;
    private final EntityDeletionOrUpdateAdapter deleteAdapter;
    /**
     * Rewrites every column of the row matching the item's id and replaces any row it conflicts
     * with.
     */
    private final EntityDeletionOrUpdateAdapter updateAdapter;
    /**
     * Compiled delete shared across calls; onRefresh takes it with acquire and returns it with
     * release.
     */
    private final SharedSQLiteStatement deleteByUserIdStatement;

    public SubscriptionItemDaoImpl(RoomDatabase __db) {
        this.database = __db;
        this.insertionAdapter = new EntityInsertionAdapter(__db) {
            @Override
            protected String createQuery() {
                return "INSERT OR IGNORE INTO `SubscriptionItem` (`id`,`userId`,`sku`,`orderId`,`revenue`,`currency`,`cacheDate`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, Object entity) {
                bindInsert(statement, (SubscriptionItem) entity);
            }

            // Binds the seven placeholders in column order; the id comes from getItemId and
            // revenue is bound as a long.
            protected void bindInsert(SupportSQLiteStatement statement, SubscriptionItem value) {
                statement.bindLong(1, value.getItemId());
                statement.bindLong(2, value.getUserId());
                statement.bindString(3, value.getSku());
                statement.bindString(4, value.getOrderId());
                statement.bindLong(5, value.getRevenue());
                statement.bindString(6, value.getCurrency());
                // cacheDate is nullable at this point. A null conversion result is bound as NULL
                // because unboxing it would throw.
                Long _tmpTimestamp = SubscriptionItemDaoImpl.this.converters.dateToLong(value.getTimestamp());
                if (_tmpTimestamp == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(7, _tmpTimestamp.longValue());
                }
            }
        };
        this.deleteAdapter = new EntityDeletionOrUpdateAdapter(__db) {
            @Override
            protected String createQuery() {
                return "DELETE FROM `SubscriptionItem` WHERE `id` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, Object entity) {
                bindDelete(statement, (SubscriptionItem) entity);
            }

            protected void bindDelete(SupportSQLiteStatement statement, SubscriptionItem value) {
                statement.bindLong(1, value.getItemId());
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter(__db) {
            @Override
            protected String createQuery() {
                return "UPDATE OR REPLACE `SubscriptionItem` SET `id` = ?,`userId` = ?,`sku` = ?,`orderId` = ?,`revenue` = ?,`currency` = ?,`cacheDate` = ? WHERE `id` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, Object entity) {
                bindUpdate(statement, (SubscriptionItem) entity);
            }

            // Binds the seven new column values, then binds the item id again as parameter 8 for
            // the WHERE clause, so the row keeps its id.
            protected void bindUpdate(SupportSQLiteStatement statement, SubscriptionItem value) {
                statement.bindLong(1, value.getItemId());
                statement.bindLong(2, value.getUserId());
                statement.bindString(3, value.getSku());
                statement.bindString(4, value.getOrderId());
                statement.bindLong(5, value.getRevenue());
                statement.bindString(6, value.getCurrency());
                Long _tmpTimestamp = SubscriptionItemDaoImpl.this.converters.dateToLong(value.getTimestamp());
                if (_tmpTimestamp == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(7, _tmpTimestamp.longValue());
                }
                statement.bindLong(8, value.getItemId());
            }
        };
        this.deleteByUserIdStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Matches on userId, not on the id primary key, so it can remove many rows in one
                // execution.
                return "DELETE From SubscriptionItem WHERE userId = ?";
            }
        };
    }

    public static List emptyList() {
        return Collections.emptyList();
    }

    @Override
    public void onRefresh(int id) {
        ISpan parentSpan = Sentry.getSpan();
        ISpan span = parentSpan != null ? parentSpan.startChild("db.sql.room", "com.jallevio.sdk.store.models.room.SubscriptionItemDao") : null;
        // Room rejects this blocking call if a suspending transaction is active that this thread
        // is not part of.
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.deleteByUserIdStatement.acquire();
        // The argument fills the userId placeholder. onRefresh(42) removes every subscription item
        // of user 42 and leaves other users' rows untouched.
        _stmt.bindLong(1, id);
        this.database.beginTransaction();
        try {
            // The returned count of deleted rows is not used; zero matches is not an error.
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
            if (span != null) {
                span.setStatus(SpanStatus.OK);
            }
        } catch (Exception e) {
            if (span != null) {
                span.setStatus(SpanStatus.INTERNAL_ERROR);
                span.setThrowable(e);
            }
            throw e;
        } finally {
            this.database.endTransaction();
            if (span != null) {
                span.finish();
            }
        }
        // Hands the compiled statement back so the next onRefresh can reuse it.
        this.deleteByUserIdStatement.release(_stmt);
    }

    @Override
    public void refresh(int id) {
        ISpan parentSpan = Sentry.getSpan();
        ISpan span = parentSpan != null ? parentSpan.startChild("db.sql.room", "com.jallevio.sdk.store.models.room.SubscriptionItemDao") : null;
        this.database.beginTransaction();
        try {
            super.refresh(id);
            this.database.setTransactionSuccessful();
            if (span != null) {
                span.setStatus(SpanStatus.OK);
            }
        } catch (Exception e) {
            if (span != null) {
                span.setStatus(SpanStatus.INTERNAL_ERROR);
                span.setThrowable(e);
            }
            throw e;
        } finally {
            this.database.endTransaction();
            if (span != null) {
                span.finish();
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

    /**
     * Updates every item in one transaction and returns Unit. A throwing update rolls back the
     * whole batch, marks the span INTERNAL_ERROR and rethrows.
     */
    @Override
    public Object updateItems(final List list, Continuation continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                ISpan parentSpan = Sentry.getSpan();
                ISpan span = parentSpan != null ? parentSpan.startChild("db.sql.room", "com.jallevio.sdk.store.models.room.SubscriptionItemDao") : null;
                SubscriptionItemDaoImpl.this.database.beginTransaction();
                try {
                    SubscriptionItemDaoImpl.this.updateAdapter.handleMultiple(list);
                    SubscriptionItemDaoImpl.this.database.setTransactionSuccessful();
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
                    SubscriptionItemDaoImpl.this.database.endTransaction();
                    if (span != null) {
                        span.finish();
                    }
                }
            }
        }, continuation);
    }

    /**
     * Inserts the items in one transaction and returns one row id per item in order. A row ignored
     * on conflict yields -1 instead of failing the batch.
     */
    @Override
    public Object insertOrIgnore(final List list, Continuation continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<List<? extends Long>>() {
            @Override
            public List<? extends Long> call() {
                ISpan parentSpan = Sentry.getSpan();
                ISpan span = parentSpan != null ? parentSpan.startChild("db.sql.room", "com.jallevio.sdk.store.models.room.SubscriptionItemDao") : null;
                SubscriptionItemDaoImpl.this.database.beginTransaction();
                try {
                    List<Long> _result = SubscriptionItemDaoImpl.this.insertionAdapter.insertAndReturnIdsList(list);
                    SubscriptionItemDaoImpl.this.database.setTransactionSuccessful();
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
                    SubscriptionItemDaoImpl.this.database.endTransaction();
                    if (span != null) {
                        span.finish();
                    }
                }
            }
        }, continuation);
    }

    /**
     * Returns a Flow that emits the full SubscriptionItem list. CoroutinesRoom re-runs the
     * callable whenever Room invalidates the SubscriptionItem table.
     */
    @Override
    public Flow createFlow() {
        // The zero-argument query is acquired once and reused by every re-run. It goes back to
        // Room's pool only when the callable is finalized.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM SubscriptionItem", 0);
        return CoroutinesRoom.createFlow(this.database, true, new String[]{"SubscriptionItem"}, new Callable<List<SubscriptionItem>>() {
            @Override
            protected void finalize() {
                _statement.release();
            }

            @Override
            public List<SubscriptionItem> call() {
                Long _tmp;
                ISpan parentSpan = Sentry.getSpan();
                ISpan span = parentSpan != null ? parentSpan.startChild("db.sql.room", "com.jallevio.sdk.store.models.room.SubscriptionItemDao") : null;
                // The read runs in its own transaction, so the rows come from one consistent state
                // of the table.
                SubscriptionItemDaoImpl.this.database.beginTransaction();
                try {
                    Cursor _cursor = DBUtil.query(SubscriptionItemDaoImpl.this.database, _statement, false, null);
                    try {
                        // Column positions are resolved by name on each run. A missing column
                        // throws before any row is read.
                        int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                        int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
                        int _cursorIndexOfSku = CursorUtil.getColumnIndexOrThrow(_cursor, "sku");
                        int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "orderId");
                        int _cursorIndexOfRevenue = CursorUtil.getColumnIndexOrThrow(_cursor, "revenue");
                        int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "currency");
                        int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "cacheDate");
                        // Sized to the cursor's row count, so filling the list never needs to grow
                        // it.
                        List<SubscriptionItem> _result = new ArrayList<>(_cursor.getCount());
                        while (_cursor.moveToNext()) {
                            int _tmpId = _cursor.getInt(_cursorIndexOfId);
                            int _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
                            String _tmpSku = _cursor.getString(_cursorIndexOfSku);
                            String _tmpOrderId = _cursor.getString(_cursorIndexOfOrderId);
                            long _tmpRevenue = _cursor.getLong(_cursorIndexOfRevenue);
                            String _tmpCurrency = _cursor.getString(_cursorIndexOfCurrency);
                            // The constructor takes the six plain columns; the timestamp is
                            // converted and set separately below.
                            SubscriptionItem _item = new SubscriptionItem(_tmpId, _tmpUserId, _tmpSku, _tmpOrderId, _tmpRevenue, _tmpCurrency);
                            // A NULL cacheDate is passed to the converter as a null Long instead
                            // of as 0.
                            if (_cursor.isNull(_cursorIndexOfTimestamp)) {
                                _tmp = null;
                            } else {
                                _tmp = Long.valueOf(_cursor.getLong(_cursorIndexOfTimestamp));
                            }
                            Date _tmpTimestamp = SubscriptionItemDaoImpl.this.converters.longToDate(_tmp);
                            // If the converter yields no Date, the whole emission fails. The outer
                            // catch marks the span INTERNAL_ERROR and rethrows into the flow.
                            if (_tmpTimestamp == null) {
                                throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                            }
                            _item.setTimestamp(_tmpTimestamp);
                            _result.add(_item);
                        }
                        // Marks the read transaction successful; endTransaction in the outer
                        // finally then completes it.
                        SubscriptionItemDaoImpl.this.database.setTransactionSuccessful();
                        if (span != null) {
                            span.setStatus(SpanStatus.OK);
                        }
                        return _result;
                    } finally {
                        // The cursor is closed before the transaction ends, on success and on
                        // failure.
                        _cursor.close();
                    }
                } catch (Exception e) {
                    if (span != null) {
                        span.setStatus(SpanStatus.INTERNAL_ERROR);
                        span.setThrowable(e);
                    }
                    throw e;
                } finally {
                    SubscriptionItemDaoImpl.this.database.endTransaction();
                    if (span != null) {
                        span.finish();
                    }
                }
            }
        });
    }

    /**
     * Runs the inherited insertAll inside RoomDatabaseKt.withTransaction, so every database call
     * it makes through the transaction continuation commits or rolls back as one unit.
     */
    @Override
    public Object insertAll(final List list, Continuation continuation) {
        return RoomDatabaseKt.withTransaction(this.database, transactionContinuation -> superInsertAll(list, (Continuation) transactionContinuation), continuation);
    }

    /**
     * Runs the inherited syncItems inside a suspending transaction, so a failure partway through
     * leaves none of its writes committed.
     */
    @Override
    public Object syncItems(final List list, Continuation continuation) {
        return RoomDatabaseKt.withTransaction(this.database, transactionContinuation -> superSyncItems(list, (Continuation) transactionContinuation), continuation);
    }
}
