/*
 * Room data access for the Language table and its links to ResponseIndex entries. Insert, update
 * and sync work one batch at a time in a single transaction, and each batch is marked on its
 * Sentry span as OK or INTERNAL_ERROR. observeLanguage builds a Flow that re-runs a join query
 * whenever Language, LanguageResponseIndexJoin or ResponseIndex changes, returning languages whose
 * index entries are newer than a cutoff date. recordLanguageAccess is a blocking call that deletes
 * the index entries at or before that cutoff. Given the same arguments, the two methods therefore
 * split the index rows between them.
 */
package app.model;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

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

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public final class LanguageDaoImpl extends LanguageRepository {
    /**
     * Converts between Date and the epoch long stored in cacheDate, in both directions; a null on
     * either side stays null.
     */
    private final Converters converters = new Converters();
    private final RoomDatabase database;
    private final EntityInsertionAdapter<Language2> insertAdapter;
    private final EntityDeletionOrUpdateAdapter<Language2> deleteAdapter;
    private final EntityDeletionOrUpdateAdapter<Language2> updateAdapter;
    private final SharedSQLiteStatement deleteAllQuery;
    /**
     * A compiled statement reused through acquire and release; SharedSQLiteStatement gives a
     * second concurrent caller a fresh statement instead of the shared one.
     */
    private final SharedSQLiteStatement deleteOldQuery;


    public LanguageDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new EntityInsertionAdapter<Language2>(database) {
            @Override
            protected String createQuery() {
                // The code column is the key, so inserting a language code that already exists
                // keeps the stored row and its cacheDate.
                return "INSERT OR IGNORE INTO `Language` (`code`,`cacheDate`) VALUES (?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, Language2 language) {
                statement.bindString(1, language.getCode());
                Long cacheDate = converters.dateToLong(language.getTimestamp());
                // A null timestamp is stored as SQL NULL; observeLanguage later rejects such rows
                // when reading them.
                if (cacheDate == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, cacheDate.longValue());
                }
            }
        };
        this.deleteAdapter = new EntityDeletionOrUpdateAdapter<Language2>(database) {
            @Override
            protected String createQuery() {
                return "DELETE FROM `Language` WHERE `code` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, Language2 language) {
                statement.bindString(1, language.getCode());
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<Language2>(database) {
            @Override
            protected String createQuery() {
                return "UPDATE OR REPLACE `Language` SET `code` = ?,`cacheDate` = ? WHERE `code` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, Language2 language) {
                statement.bindString(1, language.getCode());
                Long cacheDate = converters.dateToLong(language.getTimestamp());
                if (cacheDate == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, cacheDate.longValue());
                }
                // The same code is bound to the SET clause and the WHERE clause, so only cacheDate
                // actually changes.
                statement.bindString(3, language.getCode());
            }
        };
        this.deleteAllQuery = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE From Language";
            }
        };
        this.deleteOldQuery = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // The placeholders are type, page size, cutoff date and list id. Rows dated at or
                // before the cutoff are removed, which is the exact complement of the date filter
                // (greater than the cutoff) in observeLanguage.
                return "DELETE From ResponseIndex WHERE type = ? AND pageSize = ?\n        AND ResponseIndex.date <= ? AND ResponseIndex.listId <= ?";
            }
        };
    }

    public static List emptyList() {
        return Collections.emptyList();
    }

    @Override
    public Object insertOrIgnore(final List items, Continuation continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<List<Long>>() {
            @Override
            public List<Long> call() {
                // Each DAO call is traced as a child of the active Sentry span, if any
                ISpan parentSpan = Sentry.getSpan();
                ISpan transaction;
                if (parentSpan != null) {
                    transaction = parentSpan.startChild("db.sql.room", "com.jallevio.sdk.store.models.room.LanguageDao");
                } else {
                    transaction = null;
                }
                // Opening the transaction after the span starts keeps the commit inside the traced
                // time.
                database.beginTransaction();
                try {
                    List<Long> ids = insertAdapter.insertAndReturnIdsList(items);
                    // Without this mark, endTransaction below rolls back the whole batch.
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
                    // Rethrowing fails the caller's coroutine once the span has recorded the
                    // error.
                    throw exception;
                } finally {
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
                    transaction = parentSpan.startChild("db.sql.room", "com.jallevio.sdk.store.models.room.LanguageDao");
                } else {
                    transaction = null;
                }
                database.beginTransaction();
                try {
                    // Runs the UPDATE once per item; a code with no matching row is silently
                    // skipped.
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
        // This may be the coroutine suspension marker rather than Unit, and it is returned
        // unchanged.
        return result;
    }

    private Object insertBase(List list, Continuation continuation) {
        // Calls the PendingItemSync implementation directly; calling syncItems on this object
        // would recurse into the override below.
        return super.syncItems(list, continuation);
    }

    @Override
    public Object syncItems(List items, Continuation continuation) {
        // The inherited sync runs inside a Room transaction whose continuation is passed in as
        // given, so all of its writes commit or roll back together.
        return RoomDatabaseKt.withTransaction(this.database, given -> insertBase(items, given), continuation);
    }

    @Override
    public Flow<List<Language2>> observeLanguage(String type, int pageSize, long dateForRefreshType, String listId) {
        // The query is acquired from Room's pool with 4 arguments and bound once; every re-run of
        // the flow reuses this bound query.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT Language.* FROM Language \n        INNER JOIN LanguageResponseIndexJoin ON Language.code = LanguageResponseIndexJoin.languageId \n        INNER JOIN ResponseIndex ON ResponseIndex.id = LanguageResponseIndexJoin.indexId\n        WHERE ResponseIndex.type = ? AND pageSize = ?\n        AND ResponseIndex.date > ? AND ResponseIndex.listId <= ?\n        ORDER BY ResponseIndex.position, ResponseIndex.date ASC", 4);
        query.bindString(1, type);
        query.bindLong(2, pageSize);
        query.bindLong(3, dateForRefreshType);
        query.bindString(4, listId);
        // Naming all three tables makes the flow re-query when any of them is written, including
        // the ResponseIndex deletions done by recordLanguageAccess.
        return CoroutinesRoom.createFlow(this.database, true, new String[]{"Language", "LanguageResponseIndexJoin", "ResponseIndex"}, new Callable<List<Language2>>() {
            @Override
            protected void finalize() {
                query.release();
            }

            @Override
            public List<Language2> call() {
                ISpan parentSpan = Sentry.getSpan();
                ISpan transaction;
                if (parentSpan != null) {
                    transaction = parentSpan.startChild("db.sql.room", "com.jallevio.sdk.store.models.room.LanguageDao");
                } else {
                    transaction = null;
                }
                // The read happens inside a transaction so the three-table join sees one
                // consistent state.
                database.beginTransaction();
                List<Language2> list;
                try {
                    // Passing false reads rows straight from the database cursor instead of
                    // copying them into memory first.
                    Cursor cursor = DBUtil.query(database, query, false, null);
                    try {
                        // getColumnIndexOrThrow fails at once if the projection lacks the column,
                        // rather than returning -1 and reading garbage.
                        int codeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "code");
                        int cacheDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cacheDate");
                        // Pre-sizing from the cursor count avoids growing the list while rows are
                        // added.
                        list = new ArrayList<>(cursor.getCount());
                        while (cursor.moveToNext()) {
                            String code = cursor.getString(codeIndex);
                            Language2 language = new Language2(code);
                            // isNull is checked first because getLong would turn NULL into 0,
                            // which converts to a real date at the epoch.
                            Long cacheDate = cursor.isNull(cacheDateIndex) ? null : Long.valueOf(cursor.getLong(cacheDateIndex));
                            Date date = converters.longToDate(cacheDate);
                            // A row with a NULL cacheDate fails the whole emission. The catch
                            // below records the error on the span and rethrows it, which ends the
                            // flow with that exception.
                            if (date == null) {
                                throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                            }
                            language.setTimestamp(date);
                            list.add(language);
                        }
                        // The transaction only reads data; marking it successful lets
                        // endTransaction commit instead of rolling back.
                        database.setTransactionSuccessful();
                        if (transaction != null) {
                            transaction.setStatus(SpanStatus.OK);
                        }
                    } finally {
                        // The cursor closes before the outer finally ends the transaction, on
                        // success and on failure alike.
                        cursor.close();
                    }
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
                return list;
            }
        });
    }

    @Override
    public void recordLanguageAccess(String type, int pageSize, long dateForRefreshType, String listId) {
        ISpan parentSpan = Sentry.getSpan();
        ISpan transaction;
        if (parentSpan != null) {
            transaction = parentSpan.startChild("db.sql.room", "com.jallevio.sdk.store.models.room.LanguageDao");
        } else {
            transaction = null;
        }
        // Room throws here if the call comes from inside a suspending withTransaction block,
        // because this blocking transaction must not nest within one.
        this.database.assertNotSuspendingTransaction();
        // The statement is acquired and bound before the transaction opens; binding touches no
        // data.
        SupportSQLiteStatement statement = this.deleteOldQuery.acquire();
        statement.bindString(1, type);
        statement.bindLong(2, pageSize);
        statement.bindLong(3, dateForRefreshType);
        statement.bindString(4, listId);
        this.database.beginTransaction();
        try {
            // The number of deleted rows is returned by executeUpdateDelete and discarded here.
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
            if (transaction != null) {
                transaction.setStatus(SpanStatus.OK);
            }
        } catch (Exception exception) {
            if (transaction != null) {
                transaction.setStatus(SpanStatus.INTERNAL_ERROR);
                transaction.setThrowable(exception);
            }
            throw exception;
        } finally {
            // Without the earlier success mark, this rolls the delete back.
            this.database.endTransaction();
            if (transaction != null) {
                transaction.finish();
            }
        }
        // Returns the statement so the next call can reuse it instead of compiling the DELETE
        // again.
        this.deleteOldQuery.release(statement);
    }
}
