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
 * DAO for the Catalog table. It follows the same span, record and rethrow pattern as the
 * subscription DAO.
 */
public final class CatalogDaoImpl extends CatalogDaoBase {
    private final RoomDatabase database;
    private final Converters converters = new Converters();
    private final EntityInsertionAdapter insertionAdapter;
    private final EntityDeletionOrUpdateAdapter deleteAdapter;
    private final EntityDeletionOrUpdateAdapter updateAdapter;

    public CatalogDaoImpl(RoomDatabase __db) {
        this.database = __db;
        this.insertionAdapter = new EntityInsertionAdapter(__db) {
            @Override
            protected String e() {
                // OR IGNORE keeps a catalog row whose id already exists as it is, without
                // overwriting it.
                return "INSERT OR IGNORE INTO `Catalog` (`id`,`name`,`prefix`,`cacheDate`) VALUES (?,?,?,?)";
            }

            @Override
            protected void i(SupportSQLiteStatement statement, Object entity) {
                bindInsert(statement, (CatalogItem) entity);
            }

            // Positions 1-4 must match the column order of the INSERT, with cacheDate last.
            protected void bindInsert(SupportSQLiteStatement statement, CatalogItem value) {
                statement.l0(1, value.getId());
                statement.C(2, value.getName());
                statement.C(3, value.getPrefix());
                Long _tmpTimestamp = CatalogDaoImpl.this.converters.dateToLong(value.getTimestamp());
                if (_tmpTimestamp == null) {
                    statement.Q0(4);
                } else {
                    statement.l0(4, _tmpTimestamp.longValue());
                }
            }
        };
        this.deleteAdapter = new EntityDeletionOrUpdateAdapter(__db) {
            @Override
            protected String e() {
                return "DELETE FROM `Catalog` WHERE `id` = ?";
            }

            @Override
            protected void i(SupportSQLiteStatement statement, Object entity) {
                bindDelete(statement, (CatalogItem) entity);
            }

            protected void bindDelete(SupportSQLiteStatement statement, CatalogItem value) {
                statement.l0(1, value.getId());
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter(__db) {
            @Override
            protected String e() {
                // There are five placeholders. Positions 1-4 set the columns and position 5
                // selects the row by id.
                return "UPDATE OR REPLACE `Catalog` SET `id` = ?,`name` = ?,`prefix` = ?,`cacheDate` = ? WHERE `id` = ?";
            }

            @Override
            protected void i(SupportSQLiteStatement statement, Object entity) {
                bindUpdate(statement, (CatalogItem) entity);
            }

            protected void bindUpdate(SupportSQLiteStatement statement, CatalogItem value) {
                statement.l0(1, value.getId());
                statement.C(2, value.getName());
                statement.C(3, value.getPrefix());
                Long _tmpTimestamp = CatalogDaoImpl.this.converters.dateToLong(value.getTimestamp());
                if (_tmpTimestamp == null) {
                    statement.Q0(4);
                } else {
                    statement.l0(4, _tmpTimestamp.longValue());
                }
                // This is the same id as position 1, so the row keeps its id. For example, catalog
                // 7 updates WHERE id = 7 and writes 7 back.
                statement.l0(5, value.getId());
            }
        };
    }

    public static List emptyList() {
        return Collections.emptyList();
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
                // Without an active parent span, span stays null, and every later span call checks
                // for that.
                ISpan span = parentSpan != null ? parentSpan.y("db.sql.room", "com.jallevio.sdk.store.models.room.CatalogDao") : null;
                CatalogDaoImpl.this.database.e();
                try {
                    CatalogDaoImpl.this.updateAdapter.j(list);
                    CatalogDaoImpl.this.database.D();
                    if (span != null) {
                        span.b(SpanStatus.OK);
                    }
                    return Unit.a;
                } catch (Exception e) {
                    if (span != null) {
                        span.b(SpanStatus.INTERNAL_ERROR);
                        span.h(e);
                    }
                    // Rethrown after the span records it, so callers see the original exception.
                    throw e;
                } finally {
                    CatalogDaoImpl.this.database.j();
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
                ISpan span = parentSpan != null ? parentSpan.y("db.sql.room", "com.jallevio.sdk.store.models.room.CatalogDao") : null;
                CatalogDaoImpl.this.database.e();
                try {
                    // Whatever the insertion adapter returns is passed back unchanged. Ids that
                    // already exist are skipped by OR IGNORE.
                    List<Long> _result = CatalogDaoImpl.this.insertionAdapter.j(list);
                    CatalogDaoImpl.this.database.D();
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
                    CatalogDaoImpl.this.database.j();
                    if (span != null) {
                        span.n();
                    }
                }
            }
        }, continuation);
    }

    @Override
    public Object syncItems(final List list, Continuation continuation) {
        // The inherited syncItems runs with the continuation handed to the lambda instead of the
        // caller's.
        return RoomDatabaseKt.d(this.database, transactionContinuation -> superSyncItems(list, (Continuation) transactionContinuation), continuation);
    }
}
