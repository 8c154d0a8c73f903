package app.model;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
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

import kotlin.coroutines.Continuation;

public final class CopyrightDaoImpl extends EntityDaoBase {
    /**
     * Converts role and timestamp values into storable strings and longs; either result may be
     * null, and the binders below check for that.
     */
    private final Converters converters = new Converters();
    private final RoomDatabase database;
    private final EntityInsertionAdapter<CopyrightInfo> insertAdapter;
    private final EntityDeletionOrUpdateAdapter<CopyrightInfo> deleteAdapter;
    private final EntityDeletionOrUpdateAdapter<CopyrightInfo> updateAdapter;


    public CopyrightDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new EntityInsertionAdapter<CopyrightInfo>(database) {
            @Override
            protected String createQuery() {
                return "INSERT OR IGNORE INTO `Copyright` (`id`,`name`,`role`,`cacheDate`) VALUES (?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, CopyrightInfo copyright) {
                // Bind positions 1 to 4 follow the column order in the INSERT statement above.
                statement.bindLong(1, copyright.getId());
                statement.bindString(2, copyright.getName());
                String role = converters.sourceTypeToString(copyright.getRole());
                // A null conversion is written as SQL NULL, because bindString does not accept
                // null.
                if (role == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, role);
                }
                Long cacheDate = converters.dateToLong(copyright.getTimestamp());
                if (cacheDate == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(4, cacheDate.longValue());
                }
            }
        };
        this.deleteAdapter = new EntityDeletionOrUpdateAdapter<CopyrightInfo>(database) {
            @Override
            protected String createQuery() {
                return "DELETE FROM `Copyright` WHERE `id` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, CopyrightInfo copyright) {
                statement.bindLong(1, copyright.getId());
            }
        };
        // Rewrites every column of the row whose id matches the item. With OR REPLACE, a
        // uniqueness conflict replaces the conflicting row instead of aborting the update.
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<CopyrightInfo>(database) {
            @Override
            protected String createQuery() {
                return "UPDATE OR REPLACE `Copyright` SET `id` = ?,`name` = ?,`role` = ?,`cacheDate` = ? WHERE `id` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, CopyrightInfo copyright) {
                statement.bindLong(1, copyright.getId());
                statement.bindString(2, copyright.getName());
                String role = converters.sourceTypeToString(copyright.getRole());
                if (role == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, role);
                }
                Long cacheDate = converters.dateToLong(copyright.getTimestamp());
                if (cacheDate == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(4, cacheDate.longValue());
                }
                // Placeholder 5 is the WHERE id, bound to the same id as the SET clause, so the
                // row keeps its key.
                statement.bindLong(5, copyright.getId());
            }
        };
    }

    /**
     * Returns a shared immutable empty list; callers must not add to it.
     */
    public static List empty() {
        return Collections.emptyList();
    }

    @Override
    public Object insertOrIgnore(final List items, Continuation continuation) {
        // The true flag makes Room run the callable on its transaction executor rather than the
        // plain query executor.
        return CoroutinesRoom.execute(this.database, true, new Callable<List<Long>>() {
            @Override
            public List<Long> call() {
                // Each DAO call is traced as a child of the active Sentry span, if any
                ISpan parentSpan = Sentry.getSpan();
                ISpan transaction;
                if (parentSpan != null) {
                    transaction = parentSpan.startChild("db.sql.room", "com.jallevio.sdk.store.models.room.CopyrightDao");
                } else {
                    transaction = null;
                }
                // The transaction opens after the span starts, so the span's timing covers the
                // writes and the commit.
                database.beginTransaction();
                try {
                    List<Long> ids = insertAdapter.insertAndReturnIdsList(items);
                    // Without this mark, endTransaction in the finally block rolls back every
                    // insert in the batch.
                    database.setTransactionSuccessful();
                    if (transaction != null) {
                        transaction.setStatus(SpanStatus.OK);
                    }
                    return ids;
                } catch (Exception exception) {
                    if (transaction != null) {
                        transaction.setStatus(SpanStatus.INTERNAL_ERROR);
                        transaction.setThrowable(exception);
                    }
                    // Rethrowing fails the caller's coroutine after the span has recorded the
                    // error and the transaction has rolled back.
                    throw exception;
                } finally {
                    // endTransaction runs before finish so the span's duration includes the commit
                    // or rollback.
                    database.endTransaction();
                    if (transaction != null) {
                        transaction.finish();
                    }
                }
            }
        }, continuation);
    }

    @Override
    public Object updateItems(final List items, Continuation continuation) {
        Object result = CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                ISpan parentSpan = Sentry.getSpan();
                ISpan transaction;
                if (parentSpan != null) {
                    transaction = parentSpan.startChild("db.sql.room", "com.jallevio.sdk.store.models.room.CopyrightDao");
                } else {
                    transaction = null;
                }
                database.beginTransaction();
                try {
                    // handleMultiple binds and runs the UPDATE once per item; an item whose id has
                    // no row changes nothing and raises no error.
                    updateAdapter.handleMultiple(items);
                    database.setTransactionSuccessful();
                    if (transaction != null) {
                        transaction.setStatus(SpanStatus.OK);
                    }
                    return Unit.INSTANCE;
                } catch (Exception exception) {
                    if (transaction != null) {
                        transaction.setStatus(SpanStatus.INTERNAL_ERROR);
                        transaction.setThrowable(exception);
                    }
                    throw exception;
                } finally {
                    database.endTransaction();
                    if (transaction != null) {
                        transaction.finish();
                    }
                }
            }
        }, continuation);
        // This may be the coroutine suspension marker rather than Unit, and it is returned as is.
        return result;
    }

    private Object insertBase(List list, Continuation continuation) {
        // Calls the PendingItemSync implementation directly; calling syncItems on this object
        // would re-enter the override below and loop forever.
        return super.syncItems(list, continuation);
    }

    @Override
    public Object syncItems(List list, Continuation continuation) {
        // withTransaction suspends until a transaction is open and passes its continuation in as
        // given. The inherited sync's database work then commits together, or rolls back if it
        // throws.
        return RoomDatabaseKt.withTransaction(this.database, given -> insertBase(list, given), continuation);
    }
}
