/*
 * Writes AppUser rows into the User table through Room, using the insert and update adapters built
 * in the constructor and one shared binder for their 13 column positions. Every batch write is
 * wrapped by traced and handed to CoroutinesRoom.execute, so callers suspend until it finishes.
 * traced opens a transaction and, when a Sentry span is active, a child span whose status records
 * the outcome. The inherited syncItems and loadImages run unchanged, but each inside its own
 * suspending Room transaction.
 */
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

/**
 * DAO for the User table. Writes run in transactions traced as child Sentry spans when a parent
 * span is active.
 */
public final class ImageListSourceImpl extends ImageListSource {
    private final RoomDatabase database;
    /**
     * Turns the Date fields into the longs bound at positions 3, 4 and 13.
     */
    private final Converters converters = new Converters();
    private final EntityInsertionAdapter insertionAdapter;
    private final EntityDeletionOrUpdateAdapter updateAdapter;

    public ImageListSourceImpl(RoomDatabase __db) {
        this.database = __db;
        // INSERT OR IGNORE leaves an existing row with the same id untouched, and
        // insertAndReturnIdsList reports -1 for that entity.
        this.insertionAdapter = new EntityInsertionAdapter(__db) {
            @Override
            protected String createQuery() {
                return "INSERT OR IGNORE INTO `User` (`id`,`hash`,`created`,`updated`,`username`,`name`,`country`,`canonicalURL`,`email`,`description`,`isEligibleForTrial`,`resourceId`,`cacheDate`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, Object entity) {
                bindUser(statement, (AppUser) entity);
            }
        };
        // Positions 1-13 rewrite every column, and position 14 is the WHERE id, so a row is
        // matched by the id it already has.
        this.updateAdapter = new EntityDeletionOrUpdateAdapter(__db) {
            @Override
            protected String createQuery() {
                return "UPDATE OR REPLACE `User` SET `id` = ?,`hash` = ?,`created` = ?,`updated` = ?,`username` = ?,`name` = ?,`country` = ?,`canonicalURL` = ?,`email` = ?,`description` = ?,`isEligibleForTrial` = ?,`resourceId` = ?,`cacheDate` = ? WHERE `id` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, Object entity) {
                bindUser(statement, (AppUser) entity);
                // Binds the same id as position 1, so the id column is set to its own value.
                statement.bindLong(14, ((AppUser) entity).getId());
            }
        };
    }

    // Positions 1-13 follow the column list of the INSERT and UPDATE.
    private void bindUser(SupportSQLiteStatement statement, AppUser value) {
        statement.bindLong(1, value.getId());
        statement.bindString(2, value.getHash());
        statement.bindLong(3, converters.dateToLong(value.getCreated()));
        statement.bindLong(4, converters.dateToLong(value.getUpdated()));
        statement.bindString(5, value.getUsername());
        statement.bindString(6, value.getName());
        bindNullable(statement, 7, value.getCountry());
        bindNullable(statement, 8, value.getCanonicalURL());
        bindNullable(statement, 9, value.getEmail());
        bindNullable(statement, 10, value.getDescription());
        // A null eligibility stays NULL, and true and false are stored as 1 and 0.
        if (value.isEligibleForTrial() == null) {
            statement.bindNull(11);
        } else {
            statement.bindLong(11, value.isEligibleForTrial() ? 1 : 0);
        }
        statement.bindString(12, value.getResourceId());
        statement.bindLong(13, converters.dateToLong(value.getTimestamp()));
    }

    /**
     * Optional text columns get NULL when the value is null and the text otherwise.
     */
    private static void bindNullable(SupportSQLiteStatement statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }

    /**
     * Returns an immutable empty list, so this DAO declares no required converter classes.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    // Runs body in one transaction inside a child span of the active Sentry span, if any.
    private <T> Callable<T> traced(Callable<T> body) {
        return () -> {
            // Read when the returned callable runs, not when traced is called.
            ISpan parentSpan = Sentry.getSpan();
            ISpan span = parentSpan != null ? parentSpan.startChild("db.sql.room", "com.jallevio.sdk.store.models.room.UserDao") : null;
            database.beginTransaction();
            try {
                T result = body.call();
                // Success is marked before endTransaction runs in finally, so the writes commit;
                // on an exception this step is skipped and endTransaction rolls them back.
                database.setTransactionSuccessful();
                if (span != null) {
                    span.setStatus(SpanStatus.OK);
                }
                return result;
            } catch (Exception e) {
                if (span != null) {
                    span.setStatus(SpanStatus.INTERNAL_ERROR);
                    span.setThrowable(e);
                }
                throw e;
            } finally {
                // Runs on both paths, and the span is finished after the transaction ends, so the
                // span covers the commit or the rollback.
                database.endTransaction();
                if (span != null) {
                    span.finish();
                }
            }
        };
    }

    @Override
    public Object insertOrIgnore(final List list, Continuation continuation) {
        // The coroutine resumes with the row ids from the insert, one per entity in list order.
        return CoroutinesRoom.execute(database, true, traced(() -> insertionAdapter.insertAndReturnIdsList(list)), continuation);
    }

    @Override
    public Object updateItems(final List list, Continuation continuation) {
        return CoroutinesRoom.execute(database, true, traced(() -> { updateAdapter.handleMultiple(list); return Unit.INSTANCE; }), continuation);
    }

    /**
     * Reaches the inherited syncItems; calling syncItems from the lambda instead would re-enter
     * the override below and open transactions without end.
     */
    private Object superSyncItems(List list, Continuation continuation) {
        return super.syncItems(list, continuation);
    }

    private Object superLoadImages(ImageDaoBase imageDao, List list, Continuation continuation) {
        return super.loadImages(imageDao, list, continuation);
    }

    // The inherited bodies below run inside one suspending Room transaction each.
    @Override
    public Object syncItems(final List list, Continuation continuation) {
        // withTransaction hands the lambda its own continuation c, and the inherited body must
        // receive c so that it resumes inside the transaction.
        return RoomDatabaseKt.withTransaction(database, c -> superSyncItems(list, (Continuation) c), continuation);
    }

    @Override
    public Object loadImages(final ImageDaoBase imageDao, final List list, Continuation continuation) {
        return RoomDatabaseKt.withTransaction(database, c -> superLoadImages(imageDao, list, (Continuation) c), continuation);
    }
}
