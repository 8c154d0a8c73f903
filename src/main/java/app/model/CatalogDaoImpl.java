/*
 * Room data access for the Catalog table, built on top of the inherited sync logic. The
 * constructor builds prepared-statement adapters. Their bind methods copy CatalogItem fields into
 * positional parameters, and the shared Converters instance turns the timestamp into a nullable
 * long. updateItems and insertOrIgnore each run one adapter inside a Room coroutine transaction,
 * and when a Sentry span is active they record the work as its child. syncItems runs the inherited
 * implementation inside a suspending transaction, so its steps commit or roll back together.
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

public final class CatalogDaoImpl extends CatalogDaoBase {
    /**
     * Every adapter and transaction in this class uses this database; the constructor binds the
     * adapters to it.
     */
    private final RoomDatabase database;
    /**
     * Converts an item's timestamp into the long stored in cacheDate.
     */
    private final Converters converters = new Converters();
    /**
     * Inserts Catalog rows and skips, instead of failing, any row whose insert hits a constraint
     * conflict such as an existing id.
     */
    private final EntityInsertionAdapter insertionAdapter;
    private final EntityDeletionOrUpdateAdapter deleteAdapter;
    /**
     * Rewrites every column of the row whose id matches the item; on a constraint conflict the
     * conflicting row is replaced.
     */
    private final EntityDeletionOrUpdateAdapter updateAdapter;

    public CatalogDaoImpl(RoomDatabase __db) {
        this.database = __db;
        this.insertionAdapter = new EntityInsertionAdapter(__db) {
            @Override
            protected String createQuery() {
                return "INSERT OR IGNORE INTO `Catalog` (`id`,`name`,`prefix`,`cacheDate`) VALUES (?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, Object entity) {
                bindInsert(statement, (CatalogItem) entity);
            }

            protected void bindInsert(SupportSQLiteStatement statement, CatalogItem value) {
                statement.bindLong(1, value.getId());
                statement.bindString(2, value.getName());
                statement.bindString(3, value.getPrefix());
                // Parameter 4 is cacheDate. The converter may return null, so that case is bound
                // as SQL NULL instead of being unboxed, which would throw.
                Long _tmpTimestamp = CatalogDaoImpl.this.converters.dateToLong(value.getTimestamp());
                if (_tmpTimestamp == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(4, _tmpTimestamp.longValue());
                }
            }
        };
        this.deleteAdapter = new EntityDeletionOrUpdateAdapter(__db) {
            @Override
            protected String createQuery() {
                return "DELETE FROM `Catalog` WHERE `id` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, Object entity) {
                bindDelete(statement, (CatalogItem) entity);
            }

            protected void bindDelete(SupportSQLiteStatement statement, CatalogItem value) {
                statement.bindLong(1, value.getId());
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter(__db) {
            @Override
            protected String createQuery() {
                return "UPDATE OR REPLACE `Catalog` SET `id` = ?,`name` = ?,`prefix` = ?,`cacheDate` = ? WHERE `id` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, Object entity) {
                bindUpdate(statement, (CatalogItem) entity);
            }

            // Binds five placeholders: 1 to 4 are the new column values and 5 repeats the id for
            // the WHERE clause. An item with id 7 therefore rewrites row 7 and keeps id 7.
            protected void bindUpdate(SupportSQLiteStatement statement, CatalogItem value) {
                statement.bindLong(1, value.getId());
                statement.bindString(2, value.getName());
                statement.bindString(3, value.getPrefix());
                Long _tmpTimestamp = CatalogDaoImpl.this.converters.dateToLong(value.getTimestamp());
                if (_tmpTimestamp == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(4, _tmpTimestamp.longValue());
                }
                statement.bindLong(5, value.getId());
            }
        };
    }

    /**
     * Returns the shared immutable empty list from Collections, so callers get no new allocation.
     */
    public static List emptyList() {
        return Collections.emptyList();
    }

    // Gives the transaction lambda in syncItems access to the inherited implementation.
    private Object superSyncItems(List list, Continuation continuation) {
        return super.syncItems(list, continuation);
    }

    /**
     * Applies updateAdapter to every item inside one transaction and returns Unit; the changed-row
     * count from handleMultiple is discarded. If any update throws, setTransactionSuccessful is
     * skipped, so endTransaction rolls back the whole batch. The span is then marked
     * INTERNAL_ERROR with the exception, and the exception reaches the calling coroutine.
     */
    @Override
    public Object updateItems(final List list, Continuation continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // Tracing is optional. With no active Sentry span no child is created, and the
                // null checks skip every span call below.
                ISpan parentSpan = Sentry.getSpan();
                ISpan span = parentSpan != null ? parentSpan.startChild("db.sql.room", "com.jallevio.sdk.store.models.room.CatalogDao") : null;
                CatalogDaoImpl.this.database.beginTransaction();
                try {
                    CatalogDaoImpl.this.updateAdapter.handleMultiple(list);
                    CatalogDaoImpl.this.database.setTransactionSuccessful();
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
                    // Runs on success and on failure, so the transaction is closed and the span
                    // finished either way.
                    CatalogDaoImpl.this.database.endTransaction();
                    if (span != null) {
                        span.finish();
                    }
                }
            }
        }, continuation);
    }

    /**
     * Inserts the items in one transaction and returns the row ids in input order. Because of
     * INSERT OR IGNORE, an item skipped on conflict yields -1 instead of aborting the batch.
     * Errors are handled as in updateItems.
     */
    @Override
    public Object insertOrIgnore(final List list, Continuation continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<List<? extends Long>>() {
            @Override
            public List<? extends Long> call() {
                ISpan parentSpan = Sentry.getSpan();
                ISpan span = parentSpan != null ? parentSpan.startChild("db.sql.room", "com.jallevio.sdk.store.models.room.CatalogDao") : null;
                CatalogDaoImpl.this.database.beginTransaction();
                try {
                    List<Long> _result = CatalogDaoImpl.this.insertionAdapter.insertAndReturnIdsList(list);
                    CatalogDaoImpl.this.database.setTransactionSuccessful();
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
                    CatalogDaoImpl.this.database.endTransaction();
                    if (span != null) {
                        span.finish();
                    }
                }
            }
        }, continuation);
    }

    /**
     * Runs the inherited syncItems inside RoomDatabaseKt.withTransaction. The lambda receives a
     * continuation bound to that transaction, so the parent's database calls made through it share
     * one transaction and roll back together on failure.
     */
    @Override
    public Object syncItems(final List list, Continuation continuation) {
        return RoomDatabaseKt.withTransaction(this.database, transactionContinuation -> superSyncItems(list, (Continuation) transactionContinuation), continuation);
    }
}
