/*
 * Stores and reads a play queue kept in the QueueEntry table, where each row's indexInResponse
 * gives its place; the ordered reads skip rows whose index is negative. Edits run either through
 * pooled Room statements or through superclass logic wrapped in a transaction. Most public methods
 * do their work inside a Sentry child span when a parent span is active. Nested results are built
 * in two passes: ids are gathered from a cursor into LongSparseArray maps, private loaders fill
 * those maps with batched IN queries, and the rewound cursor is read again to assemble the
 * objects.
 */
package app.model;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabaseKt;

import app.flow.Converters;

import androidx.collection.LongSparseArray;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

import androidx.paging.PagingSource;

import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import androidx.room.paging.LimitOffsetPagingSource;

import androidx.room.util.RelationUtil;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Extends PlaylistBase. getArtists, getIds, moveItem, removeItem, removeAt, clear, appendItems and
 * syncItems reach that class through super, and the other operations query the database directly.
 * Every statement, adapter and converter an instance uses is created along with it and bound to
 * the single RoomDatabase passed to the constructor.
 */
public final class QueueEntryDaoImpl extends PlaylistBase {
    /**
     * Every query, statement and transaction in this class goes through this database. It is
     * assigned once in the constructor, before the adapters and statements that wrap it are built.
     */
    private final RoomDatabase __db;
    /**
     * Deletes a QueueEntry row by id, binding only the entity's id. It is created in the
     * constructor and shares the database with the other adapters.
     */
    private final EntityDeletionOrUpdateAdapter __deletionAdapterOfQueueEntry;
    /**
     * Writes entries with INSERT OR IGNORE, so an entry whose key conflicts with an existing row
     * leaves that row unchanged. insertOrIgnore reaches it through insertAndReturnIdsList.
     */
    private final EntityInsertionAdapter __insertionAdapterOfQueueEntry;
    /**
     * Rewrites all five columns of the row that matches each entity's id, with OR REPLACE conflict
     * handling. updateItems uses it.
     */
    private final EntityDeletionOrUpdateAdapter __updateAdapterOfQueueEntry;
    /**
     * Deletes every QueueEntry row with no condition, including rows whose index is negative.
     * deleteAll executes it.
     */
    private final SharedSQLiteStatement deleteAllStatement;
    /**
     * Deletes every row whose indexInResponse is below one bound value. deleteAt executes it.
     */
    private final SharedSQLiteStatement deleteBeforeIndexStatement;
    /**
     * Deletes the single row matching an id string. removeById executes it.
     */
    private final SharedSQLiteStatement deleteByIdStatement;
    /**
     * Subtracts a bound amount from every index at or above a bound threshold. notifyRange
     * executes it.
     */
    private final SharedSQLiteStatement shiftIndexesDownByStatement;
    /**
     * Decrements indexes that lie in a half-open range whose bounds are bound per call.
     * shiftBackward executes it.
     */
    private final SharedSQLiteStatement shiftIndexesDownStatement;
    /**
     * Increments indexes that lie in a half-open range whose bounds are bound per call.
     * shiftForward executes it.
     */
    private final SharedSQLiteStatement shiftIndexesUpStatement;
    /**
     * Sets the index of one row, chosen by id. updatePosition executes it.
     */
    private final SharedSQLiteStatement updateIndexStatement;
    private final Converters __converters = new Converters();

    /**
     * Runs the superclass getArtists inside a database transaction and a Sentry span, so that
     * whatever reads the superclass performs see one consistent state. The list is returned only
     * after the transaction has been marked successful.
     */
    @Override
    public List getArtists(int playlistId) {
        ISpan iSpanStartChild;
        // Sentry.getSpan gives the span of the current scope, or null when none is active. A child
        // span is created only in the first case, so every later use of iSpanStartChild in the
        // method is null-guarded.
        ISpan span = Sentry.getSpan();
        if (span != null) {
            iSpanStartChild = span.startChild("db.sql.room", "com.jallevio.sdk.store.models.room.QueueEntryDao");
        } else {
            iSpanStartChild = null;
        }
        // Must be matched by the endTransaction in the finally block. If setTransactionSuccessful
        // is not reached because an exception was thrown, ending the transaction rolls back its
        // work.
        this.__db.beginTransaction();
        try {
            try {
                List artists = super.getArtists(playlistId);
                this.__db.setTransactionSuccessful();
                if (iSpanStartChild != null) {
                    iSpanStartChild.setStatus(SpanStatus.OK);
                }
                return artists;
            } catch (Exception e) {
                if (iSpanStartChild != null) {
                    iSpanStartChild.setStatus(SpanStatus.INTERNAL_ERROR);
                    iSpanStartChild.setThrowable(e);
                }
                throw e;
            }
        } finally {
            // The transaction is ended before the span is finished, so the span's duration
            // includes the commit or the rollback.
            this.__db.endTransaction();
            if (iSpanStartChild != null) {
                iSpanStartChild.finish();
            }
        }
    }

    /**
     * Wraps the superclass getIds in a transaction and a span in the same way as getArtists, and
     * returns that list unchanged.
     */
    @Override
    public List getIds(int playlistId) {
        ISpan iSpanStartChild;
        ISpan span = Sentry.getSpan();
        if (span != null) {
            iSpanStartChild = span.startChild("db.sql.room", "com.jallevio.sdk.store.models.room.QueueEntryDao");
        } else {
            iSpanStartChild = null;
        }
        this.__db.beginTransaction();
        try {
            try {
                List ids = super.getIds(playlistId);
                this.__db.setTransactionSuccessful();
                if (iSpanStartChild != null) {
                    iSpanStartChild.setStatus(SpanStatus.OK);
                }
                return ids;
            } catch (Exception e) {
                if (iSpanStartChild != null) {
                    iSpanStartChild.setStatus(SpanStatus.INTERNAL_ERROR);
                    iSpanStartChild.setThrowable(e);
                }
                throw e;
            }
        } finally {
            this.__db.endTransaction();
            if (iSpanStartChild != null) {
                iSpanStartChild.finish();
            }
        }
    }

    /**
     * Runs the superclass moveItem inside one transaction, so every write it makes commits
     * together or is rolled back together if any step throws.
     */
    @Override
    public void moveItem(String id, int position) {
        ISpan iSpanStartChild;
        ISpan span = Sentry.getSpan();
        if (span != null) {
            iSpanStartChild = span.startChild("db.sql.room", "com.jallevio.sdk.store.models.room.QueueEntryDao");
        } else {
            iSpanStartChild = null;
        }
        this.__db.beginTransaction();
        try {
            try {
                super.moveItem(id, position);
                this.__db.setTransactionSuccessful();
                if (iSpanStartChild != null) {
                    iSpanStartChild.setStatus(SpanStatus.OK);
                }
            } catch (Exception e) {
                if (iSpanStartChild != null) {
                    iSpanStartChild.setStatus(SpanStatus.INTERNAL_ERROR);
                    iSpanStartChild.setThrowable(e);
                }
                throw e;
            }
        } finally {
            this.__db.endTransaction();
            if (iSpanStartChild != null) {
                iSpanStartChild.finish();
            }
        }
    }

    /**
     * Runs the superclass removeItem in a single transaction with a span. A failure part way
     * through leaves the table as it was before the call.
     */
    @Override
    public void removeItem(String id) {
        ISpan iSpanStartChild;
        ISpan span = Sentry.getSpan();
        if (span != null) {
            iSpanStartChild = span.startChild("db.sql.room", "com.jallevio.sdk.store.models.room.QueueEntryDao");
        } else {
            iSpanStartChild = null;
        }
        this.__db.beginTransaction();
        try {
            try {
                super.removeItem(id);
                this.__db.setTransactionSuccessful();
                if (iSpanStartChild != null) {
                    iSpanStartChild.setStatus(SpanStatus.OK);
                }
            } catch (Exception e) {
                if (iSpanStartChild != null) {
                    iSpanStartChild.setStatus(SpanStatus.INTERNAL_ERROR);
                    iSpanStartChild.setThrowable(e);
                }
                throw e;
            }
        } finally {
            this.__db.endTransaction();
            if (iSpanStartChild != null) {
                iSpanStartChild.finish();
            }
        }
    }

    /**
     * Runs the superclass removeAt in a single transaction with a span, marking the span OK only
     * after the transaction is marked successful.
     */
    @Override
    public void removeAt(int index) {
        ISpan iSpanStartChild;
        ISpan span = Sentry.getSpan();
        if (span != null) {
            iSpanStartChild = span.startChild("db.sql.room", "com.jallevio.sdk.store.models.room.QueueEntryDao");
        } else {
            iSpanStartChild = null;
        }
        this.__db.beginTransaction();
        try {
            try {
                super.removeAt(index);
                this.__db.setTransactionSuccessful();
                if (iSpanStartChild != null) {
                    iSpanStartChild.setStatus(SpanStatus.OK);
                }
            } catch (Exception e) {
                if (iSpanStartChild != null) {
                    iSpanStartChild.setStatus(SpanStatus.INTERNAL_ERROR);
                    iSpanStartChild.setThrowable(e);
                }
                throw e;
            }
        } finally {
            this.__db.endTransaction();
            if (iSpanStartChild != null) {
                iSpanStartChild.finish();
            }
        }
    }

    /**
     * Decrements every index greater than index and no greater than offset. For example,
     * shiftBackward(2, 5) turns indexes 3, 4 and 5 into 2, 3 and 4, while the rows at 2 and at 6
     * keep their values.
     */
    @Override
    public void shiftBackward(int index, int offset) {
        ISpan iSpanStartChild;
        ISpan span = Sentry.getSpan();
        if (span != null) {
            iSpanStartChild = span.startChild("db.sql.room", "com.jallevio.sdk.store.models.room.QueueEntryDao");
        } else {
            iSpanStartChild = null;
        }
        // This is Room's guard on a blocking DAO call. It runs before the shared statement is
        // acquired, so a failed check leaves nothing to release.
        this.__db.assertNotSuspendingTransaction();
        SharedSQLiteStatement entityDeleteAdapter = this.shiftIndexesDownStatement;
        // acquire hands out the reusable compiled statement. Parameter 1 is the exclusive lower
        // bound and parameter 2 the inclusive upper bound, matching the two placeholders in the
        // UPDATE.
        SupportSQLiteStatement sqliteStatementAcquire = entityDeleteAdapter.acquire();
        sqliteStatementAcquire.bindLong(1, index);
        sqliteStatementAcquire.bindLong(2, offset);
        this.__db.beginTransaction();
        try {
            try {
                sqliteStatementAcquire.execute();
                this.__db.setTransactionSuccessful();
                if (iSpanStartChild != null) {
                    iSpanStartChild.setStatus(SpanStatus.OK);
                }
            } catch (Exception e) {
                if (iSpanStartChild != null) {
                    iSpanStartChild.setStatus(SpanStatus.INTERNAL_ERROR);
                    iSpanStartChild.setThrowable(e);
                }
                throw e;
            }
        } finally {
            this.__db.endTransaction();
            if (iSpanStartChild != null) {
                iSpanStartChild.finish();
            }
        }
        // Returns the statement so later calls can reuse it. This runs only after endTransaction,
        // once execute has finished.
        entityDeleteAdapter.release(sqliteStatementAcquire);
    }

    /**
     * Sets indexInResponse of the row whose id matches, without moving any other row. If no row
     * has that id, nothing changes and no error is raised.
     */
    @Override
    public void updatePosition(String id, int position) {
        ISpan iSpanStartChild;
        ISpan span = Sentry.getSpan();
        if (span != null) {
            iSpanStartChild = span.startChild("db.sql.room", "com.jallevio.sdk.store.models.room.QueueEntryDao");
        } else {
            iSpanStartChild = null;
        }
        this.__db.assertNotSuspendingTransaction();
        SharedSQLiteStatement entityDeleteAdapter = this.updateIndexStatement;
        SupportSQLiteStatement sqliteStatementAcquire = entityDeleteAdapter.acquire();
        // The position goes into slot 1 because the SET placeholder comes before the WHERE
        // placeholder in the UPDATE text.
        sqliteStatementAcquire.bindLong(1, position);
        sqliteStatementAcquire.bindString(2, id);
        this.__db.beginTransaction();
        try {
            try {
                sqliteStatementAcquire.execute();
                this.__db.setTransactionSuccessful();
                if (iSpanStartChild != null) {
                    iSpanStartChild.setStatus(SpanStatus.OK);
                }
            } catch (Exception e) {
                if (iSpanStartChild != null) {
                    iSpanStartChild.setStatus(SpanStatus.INTERNAL_ERROR);
                    iSpanStartChild.setThrowable(e);
                }
                throw e;
            }
        } finally {
            this.__db.endTransaction();
            if (iSpanStartChild != null) {
                iSpanStartChild.finish();
            }
        }
        entityDeleteAdapter.release(sqliteStatementAcquire);
    }

    /**
     * Increments every index that is at least offset and below index. Here index acts as the
     * exclusive upper bound and offset as the inclusive lower bound. For example, shiftForward(5,
     * 2) turns 2, 3 and 4 into 3, 4 and 5, leaving 5 untouched.
     */
    @Override
    public void shiftForward(int index, int offset) {
        ISpan iSpanStartChild;
        ISpan span = Sentry.getSpan();
        if (span != null) {
            iSpanStartChild = span.startChild("db.sql.room", "com.jallevio.sdk.store.models.room.QueueEntryDao");
        } else {
            iSpanStartChild = null;
        }
        this.__db.assertNotSuspendingTransaction();
        SharedSQLiteStatement entityDeleteAdapter = this.shiftIndexesUpStatement;
        SupportSQLiteStatement sqliteStatementAcquire = entityDeleteAdapter.acquire();
        // Binding index to slot 1 makes it the "indexInResponse < ?" bound, and binding offset to
        // slot 2 makes it the ">= ?" bound.
        sqliteStatementAcquire.bindLong(1, index);
        sqliteStatementAcquire.bindLong(2, offset);
        this.__db.beginTransaction();
        try {
            try {
                sqliteStatementAcquire.execute();
                this.__db.setTransactionSuccessful();
                if (iSpanStartChild != null) {
                    iSpanStartChild.setStatus(SpanStatus.OK);
                }
            } catch (Exception e) {
                if (iSpanStartChild != null) {
                    iSpanStartChild.setStatus(SpanStatus.INTERNAL_ERROR);
                    iSpanStartChild.setThrowable(e);
                }
                throw e;
            }
        } finally {
            this.__db.endTransaction();
            if (iSpanStartChild != null) {
                iSpanStartChild.finish();
            }
        }
        entityDeleteAdapter.release(sqliteStatementAcquire);
    }

    /**
     * Deletes the matching row directly in SQL. The other rows keep their indexes, so the removed
     * position is left as a gap in the sequence.
     */
    @Override
    public void removeById(String id) {
        ISpan iSpanStartChild;
        ISpan span = Sentry.getSpan();
        if (span != null) {
            iSpanStartChild = span.startChild("db.sql.room", "com.jallevio.sdk.store.models.room.QueueEntryDao");
        } else {
            iSpanStartChild = null;
        }
        this.__db.assertNotSuspendingTransaction();
        SharedSQLiteStatement entityDeleteAdapter = this.deleteByIdStatement;
        SupportSQLiteStatement sqliteStatementAcquire = entityDeleteAdapter.acquire();
        sqliteStatementAcquire.bindString(1, id);
        this.__db.beginTransaction();
        try {
            try {
                sqliteStatementAcquire.execute();
                this.__db.setTransactionSuccessful();
                if (iSpanStartChild != null) {
                    iSpanStartChild.setStatus(SpanStatus.OK);
                }
            } catch (Exception e) {
                if (iSpanStartChild != null) {
                    iSpanStartChild.setStatus(SpanStatus.INTERNAL_ERROR);
                    iSpanStartChild.setThrowable(e);
                }
                throw e;
            }
        } finally {
            this.__db.endTransaction();
            if (iSpanStartChild != null) {
                iSpanStartChild.finish();
            }
        }
        entityDeleteAdapter.release(sqliteStatementAcquire);
    }

    /**
     * Removes every QueueEntry row in one statement inside a transaction and a span. The shared
     * statement takes no parameters, so nothing is bound.
     */
    @Override
    public void deleteAll() {
        ISpan iSpanStartChild;
        ISpan span = Sentry.getSpan();
        if (span != null) {
            iSpanStartChild = span.startChild("db.sql.room", "com.jallevio.sdk.store.models.room.QueueEntryDao");
        } else {
            iSpanStartChild = null;
        }
        this.__db.assertNotSuspendingTransaction();
        SharedSQLiteStatement entityDeleteAdapter = this.deleteAllStatement;
        SupportSQLiteStatement sqliteStatementAcquire = entityDeleteAdapter.acquire();
        this.__db.beginTransaction();
        try {
            try {
                sqliteStatementAcquire.execute();
                this.__db.setTransactionSuccessful();
                if (iSpanStartChild != null) {
                    iSpanStartChild.setStatus(SpanStatus.OK);
                }
            } catch (Exception e) {
                if (iSpanStartChild != null) {
                    iSpanStartChild.setStatus(SpanStatus.INTERNAL_ERROR);
                    iSpanStartChild.setThrowable(e);
                }
                throw e;
            }
        } finally {
            this.__db.endTransaction();
            if (iSpanStartChild != null) {
                iSpanStartChild.finish();
            }
        }
        entityDeleteAdapter.release(sqliteStatementAcquire);
    }

    /**
     * Wraps the superclass clear in a transaction and span, unlike deleteAll, which issues its own
     * DELETE.
     */
    @Override
    public void clear() {
        ISpan iSpanStartChild;
        ISpan span = Sentry.getSpan();
        if (span != null) {
            iSpanStartChild = span.startChild("db.sql.room", "com.jallevio.sdk.store.models.room.QueueEntryDao");
        } else {
            iSpanStartChild = null;
        }
        this.__db.beginTransaction();
        try {
            try {
                super.clear();
                this.__db.setTransactionSuccessful();
                if (iSpanStartChild != null) {
                    iSpanStartChild.setStatus(SpanStatus.OK);
                }
            } catch (Exception e) {
                if (iSpanStartChild != null) {
                    iSpanStartChild.setStatus(SpanStatus.INTERNAL_ERROR);
                    iSpanStartChild.setThrowable(e);
                }
                throw e;
            }
        } finally {
            this.__db.endTransaction();
            if (iSpanStartChild != null) {
                iSpanStartChild.finish();
            }
        }
    }

    /**
     * Returns the largest non-negative indexInResponse, or null when no row has an index of 0 or
     * above. Rows with negative indexes never count.
     */
    @Override
    public Integer getLastIndex() {
        ISpan iSpanStartChild;
        ISpan span = Sentry.getSpan();
        if (span != null) {
            iSpanStartChild = span.startChild("db.sql.room", "com.jallevio.sdk.store.models.room.QueueEntryDao");
        } else {
            iSpanStartChild = null;
        }
        // The query comes from Room's pool with zero arguments. It is released on both the success
        // path and the failure path below.
        RoomSQLiteQuery roomQueryAcquire = RoomSQLiteQuery.acquire("SELECT indexInResponse FROM QueueEntry WHERE indexInResponse >= 0 ORDER BY indexInResponse DESC LIMIT 1", 0);
        this.__db.assertNotSuspendingTransaction();
        Integer num = null;
        Cursor cursorQuery = DBUtil.query(this.__db, roomQueryAcquire, false, null);
        try {
            try {
                // When the cursor is empty, num stays null, which is how the method signals an
                // empty queue.
                if (cursorQuery.moveToFirst() && !cursorQuery.isNull(0)) {
                    num = Integer.valueOf(cursorQuery.getInt(0));
                }
            } catch (Exception e) {
                if (iSpanStartChild != null) {
                    iSpanStartChild.setStatus(SpanStatus.INTERNAL_ERROR);
                    iSpanStartChild.setThrowable(e);
                }
                throw e;
            }
        } catch (Throwable t) {
            cursorQuery.close();
            if (iSpanStartChild != null) {
                iSpanStartChild.finish();
            }
            roomQueryAcquire.release();
            throw t;
        }
        // Success path: the same cleanup in the same order, except that finish(SpanStatus.OK) both
        // sets the status and closes the span.
        cursorQuery.close();
        if (iSpanStartChild != null) {
            iSpanStartChild.finish(SpanStatus.OK);
        }
        roomQueryAcquire.release();
        return num;
    }

    /**
     * Looks up the indexInResponse of the entry with the given id. When no row matches, the preset
     * value 0 is returned.
     */
    @Override
    public int indexOf(String itemId) {
        ISpan iSpanStartChild;
        ISpan span = Sentry.getSpan();
        if (span != null) {
            iSpanStartChild = span.startChild("db.sql.room", "com.jallevio.sdk.store.models.room.QueueEntryDao");
        } else {
            iSpanStartChild = null;
        }
        RoomSQLiteQuery roomQueryAcquire = RoomSQLiteQuery.acquire("SELECT indexInResponse FROM QueueEntry WHERE id = ?", 1);
        roomQueryAcquire.bindString(1, itemId);
        this.__db.assertNotSuspendingTransaction();
        RoomDatabase roomDatabase = this.__db;
        int index = 0;
        Cursor cursorQuery = DBUtil.query(roomDatabase, roomQueryAcquire, false, null);
        try {
            try {
                // Only the first returned row is read. Any later rows with the same id would be
                // ignored.
                if (cursorQuery.moveToFirst()) {
                    index = cursorQuery.getInt(0);
                }
            } catch (Exception e) {
                if (iSpanStartChild != null) {
                    iSpanStartChild.setStatus(SpanStatus.INTERNAL_ERROR);
                    iSpanStartChild.setThrowable(e);
                }
                throw e;
            }
        } catch (Throwable t) {
            cursorQuery.close();
            if (iSpanStartChild != null) {
                iSpanStartChild.finish();
            }
            roomQueryAcquire.release();
            throw t;
        }
        cursorQuery.close();
        if (iSpanStartChild != null) {
            iSpanStartChild.finish(SpanStatus.OK);
        }
        roomQueryAcquire.release();
        return index;
    }

    /**
     * Subtracts to from every index that is at least from. For example, notifyRange(3, 2) turns 3
     * into 1 and 7 into 5, while indexes below 3 stay put.
     */
    @Override
    public void notifyRange(int from, int to) {
        ISpan iSpanStartChild;
        ISpan span = Sentry.getSpan();
        if (span != null) {
            iSpanStartChild = span.startChild("db.sql.room", "com.jallevio.sdk.store.models.room.QueueEntryDao");
        } else {
            iSpanStartChild = null;
        }
        this.__db.assertNotSuspendingTransaction();
        SharedSQLiteStatement entityDeleteAdapter = this.shiftIndexesDownByStatement;
        SupportSQLiteStatement sqliteStatementAcquire = entityDeleteAdapter.acquire();
        // Slot 1 is the amount in "indexInResponse - ?" and slot 2 the threshold in ">= ?". That
        // is why to is bound before from.
        sqliteStatementAcquire.bindLong(1, to);
        sqliteStatementAcquire.bindLong(2, from);
        this.__db.beginTransaction();
        try {
            try {
                sqliteStatementAcquire.execute();
                this.__db.setTransactionSuccessful();
                if (iSpanStartChild != null) {
                    iSpanStartChild.setStatus(SpanStatus.OK);
                }
            } catch (Exception e) {
                if (iSpanStartChild != null) {
                    iSpanStartChild.setStatus(SpanStatus.INTERNAL_ERROR);
                    iSpanStartChild.setThrowable(e);
                }
                throw e;
            }
        } finally {
            this.__db.endTransaction();
            if (iSpanStartChild != null) {
                iSpanStartChild.finish();
            }
        }
        entityDeleteAdapter.release(sqliteStatementAcquire);
    }

    /**
     * Pages the non-negative entries in ascending index order through Room's
     * LimitOffsetPagingSource. The table list lets the source be invalidated when any table read
     * by the row query or its nested loaders changes. convertRows turns each loaded page into
     * QueueEntryWithRelations values.
     */
    @Override
    public PagingSource pagingSource() {
        final RoomSQLiteQuery roomQueryAcquire = RoomSQLiteQuery.acquire("SELECT * FROM QueueEntry WHERE indexInResponse >= 0 ORDER BY indexInResponse ASC", 0);
        return new LimitOffsetPagingSource(roomQueryAcquire, this.__db, "Image", "ArtistSongJoin", "Artist", "CopyrightSongJoin", "Copyright", "ImageBank", "GenreSongJoin", "Genre", "Catalog", "Variant", "Song", "QueueEntry") {
            @Override
            protected List convertRows(Cursor rows) {
              // The rows are walked twice below: once to collect song ids and once to build the
              // entries. The column indexes are looked up by name so they do not depend on column
              // order.
              final Cursor cursor = RewindableRows.of(rows);
                int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, "songId");
                int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursor, "indexInResponse");
                int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursor, "indexInResponseDate");
                int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursor, "cacheDate");
                // Keys are song ids and every value starts as null. Repeated song ids collapse to
                // a single key, so each song is loaded once per page.
                LongSparseArray longMap = new LongSparseArray();
                while (cursor.moveToNext()) {
                    longMap.put(cursor.getLong(columnIndexOrThrow2), null);
                }
                // Moves back to before the first row so that the second loop begins at row 0.
                cursor.moveToPosition(-1);
                // Fills longMap in place with SongWithRelations values. Ids with no Song row keep
                // their null value.
                QueueEntryDaoImpl.this.loadSongs(longMap);
                List arrayList = new ArrayList(cursor.getCount());
                while (cursor.moveToNext()) {
                    String string = cursor.getString(columnIndexOrThrow);
                    int i = cursor.getInt(columnIndexOrThrow2);
                    // The entry is built from its id and songId, then receives position, addedAt
                    // and timestamp through setters. Those map to indexInResponse,
                    // indexInResponseDate and cacheDate.
                    QueueEntry queueEntry = new QueueEntry(string, i);
                    queueEntry.setPosition(cursor.getInt(columnIndexOrThrow3));
                    Long lValueOf = cursor.isNull(columnIndexOrThrow4) ? null : Long.valueOf(cursor.getLong(columnIndexOrThrow4));
                    Date longToDate = QueueEntryDaoImpl.this.__converters.longToDate(lValueOf);
                    // A null indexInResponseDate makes the converter return null. That throws,
                    // failing the whole page rather than producing an entry without a date.
                    if (longToDate == null) {
                        throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                    }
                    queueEntry.setAddedAt(longToDate);
                    Long lValueOf2 = cursor.isNull(columnIndexOrThrow5) ? null : Long.valueOf(cursor.getLong(columnIndexOrThrow5));
                    Date longToDate2 = QueueEntryDaoImpl.this.__converters.longToDate(lValueOf2);
                    if (longToDate2 == null) {
                        throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                    }
                    queueEntry.setTimestamp(longToDate2);
                    // Looks up the song by the same song id used as the key in the first pass. The
                    // value is null when loadSongs found no matching row.
                    SongWithRelations songWithRelations = (SongWithRelations) longMap.get(cursor.getLong(columnIndexOrThrow2));
                    arrayList.add(new QueueEntryWithRelations(queueEntry, songWithRelations));
                }
                // The cursor is closed here after the last row has been converted.
                cursor.close();
                return arrayList;
            }
        };
    }

    /**
     * Emits the non-negative entries in ascending index order, capped by LIMIT position.
     * queryItem(3) yields up to three entries, 0 yields an empty list, and a negative value leaves
     * SQLite with no limit. The SQL is the same as in queryRange.
     */
    @Override
    public Flow queryItem(int position) {
        final RoomSQLiteQuery roomQueryAcquire = RoomSQLiteQuery.acquire("SELECT * FROM QueueEntry WHERE indexInResponse >= 0 ORDER BY indexInResponse ASC LIMIT ?", 1);
        roomQueryAcquire.bindLong(1, position);
        // Room's Flow re-runs the callable whenever any listed table changes. The twelve names are
        // exactly the tables read by this query plus loadSongs and the loaders it calls.
        return CoroutinesRoom.createFlow(this.__db, true, new String[]{"Image", "ArtistSongJoin", "Artist", "CopyrightSongJoin", "Copyright", "ImageBank", "GenreSongJoin", "Genre", "Catalog", "Variant", "Song", "QueueEntry"}, new Callable<List<QueueEntryWithRelations>>() {
            @Override
            protected void finalize() {
                roomQueryAcquire.release();
            }

            @Override
            public List<QueueEntryWithRelations> call() {
                ISpan iSpanStartChild;
                ISpan span = Sentry.getSpan();
                if (span != null) {
                    iSpanStartChild = span.startChild("db.sql.room", "com.jallevio.sdk.store.models.room.QueueEntryDao");
                } else {
                    iSpanStartChild = null;
                }
                // The main query and all nested loader queries run inside one transaction, so an
                // emitted list reflects a single database state.
                QueueEntryDaoImpl.this.__db.beginTransaction();
                try {
                    Cursor cursorQuery = DBUtil.query(QueueEntryDaoImpl.this.__db, roomQueryAcquire, true, null);
                    try {
                        int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursorQuery, "id");
                        int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "songId");
                        int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "indexInResponse");
                        int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "indexInResponseDate");
                        int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "cacheDate");
                        LongSparseArray longMap = new LongSparseArray();
                        while (cursorQuery.moveToNext()) {
                            longMap.put(cursorQuery.getLong(columnIndexOrThrow2), null);
                        }
                        // Rewinds after the id-gathering pass so that the build loop starts again
                        // at the first row.
                        cursorQuery.moveToPosition(-1);
                        QueueEntryDaoImpl.this.loadSongs(longMap);
                        List<QueueEntryWithRelations> arrayList = new ArrayList<>(cursorQuery.getCount());
                        while (cursorQuery.moveToNext()) {
                            String string = cursorQuery.getString(columnIndexOrThrow);
                            int i = cursorQuery.getInt(columnIndexOrThrow2);
                            QueueEntry queueEntry = new QueueEntry(string, i);
                            queueEntry.setPosition(cursorQuery.getInt(columnIndexOrThrow3));
                            Long lValueOf = cursorQuery.isNull(columnIndexOrThrow4) ? null : Long.valueOf(cursorQuery.getLong(columnIndexOrThrow4));
                            Date longToDate = QueueEntryDaoImpl.this.__converters.longToDate(lValueOf);
                            if (longToDate == null) {
                                throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                            }
                            queueEntry.setAddedAt(longToDate);
                            Long lValueOf2 = cursorQuery.isNull(columnIndexOrThrow5) ? null : Long.valueOf(cursorQuery.getLong(columnIndexOrThrow5));
                            Date longToDate2 = QueueEntryDaoImpl.this.__converters.longToDate(lValueOf2);
                            if (longToDate2 == null) {
                                throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                            }
                            queueEntry.setTimestamp(longToDate2);
                            SongWithRelations songWithRelations = (SongWithRelations) longMap.get(cursorQuery.getLong(columnIndexOrThrow2));
                            arrayList.add(new QueueEntryWithRelations(queueEntry, songWithRelations));
                        }
                        // Marked successful only after every row has been built. An
                        // IllegalStateException from a null date therefore ends the transaction
                        // without committing.
                        QueueEntryDaoImpl.this.__db.setTransactionSuccessful();
                        if (iSpanStartChild != null) {
                            iSpanStartChild.setStatus(SpanStatus.OK);
                        }
                        return arrayList;
                    } finally {
                        cursorQuery.close();
                    }
                } catch (Exception e) {
                    if (iSpanStartChild != null) {
                        iSpanStartChild.setStatus(SpanStatus.INTERNAL_ERROR);
                        iSpanStartChild.setThrowable(e);
                    }
                    throw e;
                } finally {
                    QueueEntryDaoImpl.this.__db.endTransaction();
                    if (iSpanStartChild != null) {
                        iSpanStartChild.finish();
                    }
                }
            }
        });
    }

    /**
     * Same query and mapping as queryItem, with limit as the row cap. With indexes 0, 1, 2 and 5
     * present, queryRange(3) emits the entries at 0, 1 and 2.
     */
    @Override
    public Flow queryRange(int limit) {
        final RoomSQLiteQuery roomQueryAcquire = RoomSQLiteQuery.acquire("SELECT * FROM QueueEntry WHERE indexInResponse >= 0 ORDER BY indexInResponse ASC LIMIT ?", 1);
        roomQueryAcquire.bindLong(1, limit);
        // Observes the same twelve tables as queryItem, so any change to a queue entry or to a
        // related song table triggers a fresh list.
        return CoroutinesRoom.createFlow(this.__db, true, new String[]{"Image", "ArtistSongJoin", "Artist", "CopyrightSongJoin", "Copyright", "ImageBank", "GenreSongJoin", "Genre", "Catalog", "Variant", "Song", "QueueEntry"}, new Callable<List<QueueEntryWithRelations>>() {
            @Override
            protected void finalize() {
                // Releases the pooled query once the callable is no longer reachable, since each
                // re-run reuses the same query object.
                roomQueryAcquire.release();
            }

            @Override
            public List<QueueEntryWithRelations> call() {
                ISpan iSpanStartChild;
                ISpan span = Sentry.getSpan();
                if (span != null) {
                    iSpanStartChild = span.startChild("db.sql.room", "com.jallevio.sdk.store.models.room.QueueEntryDao");
                } else {
                    iSpanStartChild = null;
                }
                QueueEntryDaoImpl.this.__db.beginTransaction();
                try {
                    Cursor cursorQuery = DBUtil.query(QueueEntryDaoImpl.this.__db, roomQueryAcquire, true, null);
                    try {
                        int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursorQuery, "id");
                        int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "songId");
                        int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "indexInResponse");
                        int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "indexInResponseDate");
                        int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "cacheDate");
                        LongSparseArray longMap = new LongSparseArray();
                        while (cursorQuery.moveToNext()) {
                            longMap.put(cursorQuery.getLong(columnIndexOrThrow2), null);
                        }
                        cursorQuery.moveToPosition(-1);
                        QueueEntryDaoImpl.this.loadSongs(longMap);
                        List<QueueEntryWithRelations> arrayList = new ArrayList<>(cursorQuery.getCount());
                        while (cursorQuery.moveToNext()) {
                            String string = cursorQuery.getString(columnIndexOrThrow);
                            int i = cursorQuery.getInt(columnIndexOrThrow2);
                            QueueEntry queueEntry = new QueueEntry(string, i);
                            queueEntry.setPosition(cursorQuery.getInt(columnIndexOrThrow3));
                            Long lValueOf = cursorQuery.isNull(columnIndexOrThrow4) ? null : Long.valueOf(cursorQuery.getLong(columnIndexOrThrow4));
                            Date longToDate = QueueEntryDaoImpl.this.__converters.longToDate(lValueOf);
                            if (longToDate == null) {
                                throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                            }
                            queueEntry.setAddedAt(longToDate);
                            Long lValueOf2 = cursorQuery.isNull(columnIndexOrThrow5) ? null : Long.valueOf(cursorQuery.getLong(columnIndexOrThrow5));
                            Date longToDate2 = QueueEntryDaoImpl.this.__converters.longToDate(lValueOf2);
                            if (longToDate2 == null) {
                                throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                            }
                            queueEntry.setTimestamp(longToDate2);
                            SongWithRelations songWithRelations = (SongWithRelations) longMap.get(cursorQuery.getLong(columnIndexOrThrow2));
                            arrayList.add(new QueueEntryWithRelations(queueEntry, songWithRelations));
                        }
                        QueueEntryDaoImpl.this.__db.setTransactionSuccessful();
                        if (iSpanStartChild != null) {
                            iSpanStartChild.setStatus(SpanStatus.OK);
                        }
                        return arrayList;
                    } finally {
                        cursorQuery.close();
                    }
                } catch (Exception e) {
                    if (iSpanStartChild != null) {
                        iSpanStartChild.setStatus(SpanStatus.INTERNAL_ERROR);
                        iSpanStartChild.setThrowable(e);
                    }
                    throw e;
                } finally {
                    QueueEntryDaoImpl.this.__db.endTransaction();
                    if (iSpanStartChild != null) {
                        iSpanStartChild.finish();
                    }
                }
            }
        });
    }

    @Override
    public List fetchArtists(int id, String field) {
        ISpan iSpanStartChild;
        ISpan span = Sentry.getSpan();
        if (span != null) {
            iSpanStartChild = span.startChild("db.sql.room", "com.jallevio.sdk.store.models.room.QueueEntryDao");
        } else {
            iSpanStartChild = null;
        }
        // Two placeholders: 1 is the artist id and 2 is the ResponseIndex type. They are bound
        // right below, before the query runs.
        RoomSQLiteQuery roomQueryAcquire = RoomSQLiteQuery.acquire("SELECT Song.* FROM Song\n        INNER JOIN ArtistSongJoin ON Song.id = ArtistSongJoin.songId\n        INNER JOIN SongResponseIndexJoin ON Song.id = SongResponseIndexJoin.songId\n        INNER JOIN ResponseIndex ON ResponseIndex.id = SongResponseIndexJoin.indexId\n        WHERE  ArtistSongJoin.artistId = ? AND ResponseIndex.type = ?\n        ORDER BY ResponseIndex.position, ResponseIndex.date ASC", 2);
        roomQueryAcquire.bindLong(1, id);
        roomQueryAcquire.bindString(2, field);
        // The check happens before the transaction starts, so a failed check leaves no open
        // transaction to end.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            Cursor cursorQuery = DBUtil.query(this.__db, roomQueryAcquire, true, null);
            try {
                int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursorQuery, "id");
                int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "hash");
                int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "created");
                int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "updated");
                int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "name");
                int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "originalName");
                int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "language");
                int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "year");
                int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "hasVocals");
                int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "hasDuet");
                int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "hasExplicit");
                int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "hasPremium");
                int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "duration");
                int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "availableMarkets");
                int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "author");
                int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "composer");
                int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "relatedURL");
                int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "canonicalURL");
                int columnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "copyrightArtist");
                int columnIndexOrThrow20 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "copyrightOwner");
                int columnIndexOrThrow21 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "originalLyrics");
                int columnIndexOrThrow22 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "translatedLyrics");
                int columnIndexOrThrow23 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "producers");
                int columnIndexOrThrow24 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "publisher");
                int columnIndexOrThrow25 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "resourceId");
                int columnIndexOrThrow26 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "cacheDate");
                // There is one map per relation, and every map is keyed by song id. Each key gets
                // its own empty list, which the matching loader appends to.
                LongSparseArray longMap = new LongSparseArray();
                LongSparseArray longMap2 = new LongSparseArray();
                LongSparseArray longMap3 = new LongSparseArray();
                LongSparseArray longMap4 = new LongSparseArray();
                LongSparseArray longMap5 = new LongSparseArray();
                // First pass: the containsKey checks give each song id exactly one list per map,
                // even when the join returns the same song several times.
                while (cursorQuery.moveToNext()) {
                    long j = cursorQuery.getLong(columnIndexOrThrow);
                    if (!longMap.containsKey(j)) {
                        longMap.put(j, new ArrayList());
                    }
                    long j2 = cursorQuery.getLong(columnIndexOrThrow);
                    if (!longMap2.containsKey(j2)) {
                        longMap2.put(j2, new ArrayList());
                    }
                    long j3 = cursorQuery.getLong(columnIndexOrThrow);
                    if (!longMap3.containsKey(j3)) {
                        longMap3.put(j3, new ArrayList());
                    }
                    long j4 = cursorQuery.getLong(columnIndexOrThrow);
                    if (!longMap4.containsKey(j4)) {
                        longMap4.put(j4, new ArrayList());
                    }
                    long j5 = cursorQuery.getLong(columnIndexOrThrow);
                    if (!longMap5.containsKey(j5)) {
                        longMap5.put(j5, new ArrayList());
                    }
                }
                // Rewind, then run all five loaders before the build loop so that every list is
                // filled by the time it is attached to a song.
                cursorQuery.moveToPosition(-1);
                loadArtists(longMap);
                loadCopyrights(longMap2);
                loadGenres(longMap3);
                loadSongImages(longMap4);
                loadVariants(longMap5);
                List arrayList = new ArrayList(cursorQuery.getCount());
                while (cursorQuery.moveToNext()) {
                    int i = cursorQuery.getInt(columnIndexOrThrow);
                    String string3 = cursorQuery.getString(columnIndexOrThrow2);
                    Long lValueOf = cursorQuery.isNull(columnIndexOrThrow3) ? null : Long.valueOf(cursorQuery.getLong(columnIndexOrThrow3));
                    Date longToDate4 = this.__converters.longToDate(lValueOf);
                    if (longToDate4 == null) {
                        throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                    }
                    Long lValueOf2 = cursorQuery.isNull(columnIndexOrThrow4) ? null : Long.valueOf(cursorQuery.getLong(columnIndexOrThrow4));
                    Date longToDate5 = this.__converters.longToDate(lValueOf2);
                    if (longToDate5 == null) {
                        throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                    }
                    String string4 = cursorQuery.getString(columnIndexOrThrow5);
                    String string5 = cursorQuery.isNull(columnIndexOrThrow6) ? null : cursorQuery.getString(columnIndexOrThrow6);
                    String string6 = cursorQuery.getString(columnIndexOrThrow7);
                    int i2 = cursorQuery.getInt(columnIndexOrThrow8);
                    // The four flags are stored as integers, and any nonzero value reads as true.
                    boolean z = cursorQuery.getInt(columnIndexOrThrow9) != 0;
                    boolean z2 = cursorQuery.getInt(columnIndexOrThrow10) != 0;
                    boolean z3 = cursorQuery.getInt(columnIndexOrThrow11) != 0;
                    boolean z4 = cursorQuery.getInt(columnIndexOrThrow12) != 0;
                    int i3 = cursorQuery.getInt(columnIndexOrThrow13);
                    // availableMarkets is stored as one string column and split into a list by the
                    // shared converter.
                    List stringToStringList = this.__converters.stringToStringList(cursorQuery.getString(columnIndexOrThrow14));
                    String str;
                    if (cursorQuery.isNull(columnIndexOrThrow15)) {
                        str = null;
                    } else {
                        str = cursorQuery.getString(columnIndexOrThrow15);
                    }
                    String str2;
                    if (cursorQuery.isNull(columnIndexOrThrow16)) {
                        str2 = null;
                    } else {
                        str2 = cursorQuery.getString(columnIndexOrThrow16);
                    }
                    String string7 = cursorQuery.isNull(columnIndexOrThrow17) ? null : cursorQuery.getString(columnIndexOrThrow17);
                    String string8 = cursorQuery.isNull(columnIndexOrThrow18) ? null : cursorQuery.getString(columnIndexOrThrow18);
                    String string9 = cursorQuery.isNull(columnIndexOrThrow19) ? null : cursorQuery.getString(columnIndexOrThrow19);
                    String string10 = cursorQuery.isNull(columnIndexOrThrow20) ? null : cursorQuery.getString(columnIndexOrThrow20);
                    String string11 = cursorQuery.isNull(columnIndexOrThrow21) ? null : cursorQuery.getString(columnIndexOrThrow21);
                    String string12 = cursorQuery.isNull(columnIndexOrThrow22) ? null : cursorQuery.getString(columnIndexOrThrow22);
                    String string13 = cursorQuery.isNull(columnIndexOrThrow23) ? null : cursorQuery.getString(columnIndexOrThrow23);
                    String string14 = cursorQuery.isNull(columnIndexOrThrow24) ? null : cursorQuery.getString(columnIndexOrThrow24);
                    String string15 = cursorQuery.getString(columnIndexOrThrow25);
                    // Song2 takes the columns in query order, from id through resourceId.
                    // cacheDate is applied afterwards through setTimestamp.
                    Song2 song = new Song2(i, string3, longToDate4, longToDate5, string4, string5, string6, i2, z, z2, z3, z4, i3, stringToStringList, str, str2, string7, string8, string9, string10, string11, string12, string13, string14, string15);
                    Long lValueOf3 = cursorQuery.isNull(columnIndexOrThrow26) ? null : Long.valueOf(cursorQuery.getLong(columnIndexOrThrow26));
                    Date longToDate6 = this.__converters.longToDate(lValueOf3);
                    if (longToDate6 == null) {
                        throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                    }
                    song.setTimestamp(longToDate6);
                    // The five lists are looked up by this row's song id. The first pass gave
                    // every id a list in each map, so none of them is null here, although they may
                    // be empty.
                    arrayList.add(new SongWithRelations(song, (ArrayList) longMap.get(cursorQuery.getLong(columnIndexOrThrow)), (ArrayList) longMap2.get(cursorQuery.getLong(columnIndexOrThrow)), (ArrayList) longMap3.get(cursorQuery.getLong(columnIndexOrThrow)), (ArrayList) longMap4.get(cursorQuery.getLong(columnIndexOrThrow)), (ArrayList) longMap5.get(cursorQuery.getLong(columnIndexOrThrow))));
                }
                this.__db.setTransactionSuccessful();
                if (iSpanStartChild != null) {
                    iSpanStartChild.setStatus(SpanStatus.OK);
                }
                return arrayList;
            } finally {
                // The cursor is closed and the query released before the outer finally ends the
                // transaction.
                cursorQuery.close();
                roomQueryAcquire.release();
            }
        } catch (Exception e) {
            if (iSpanStartChild != null) {
                iSpanStartChild.setStatus(SpanStatus.INTERNAL_ERROR);
                iSpanStartChild.setThrowable(e);
            }
            throw e;
        } finally {
            this.__db.endTransaction();
            if (iSpanStartChild != null) {
                iSpanStartChild.finish();
            }
        }
    }

    /**
     * Deletes every row whose index is below index, negative ones included. For example,
     * deleteAt(3) removes indexes 0, 1 and 2 and keeps 3 and above. Remaining indexes are not
     * renumbered.
     */
    @Override
    public void deleteAt(int index) {
        ISpan iSpanStartChild;
        ISpan span = Sentry.getSpan();
        if (span != null) {
            iSpanStartChild = span.startChild("db.sql.room", "com.jallevio.sdk.store.models.room.QueueEntryDao");
        } else {
            iSpanStartChild = null;
        }
        this.__db.assertNotSuspendingTransaction();
        SharedSQLiteStatement entityDeleteAdapter = this.deleteBeforeIndexStatement;
        SupportSQLiteStatement sqliteStatementAcquire = entityDeleteAdapter.acquire();
        sqliteStatementAcquire.bindLong(1, index);
        this.__db.beginTransaction();
        try {
            try {
                sqliteStatementAcquire.execute();
                this.__db.setTransactionSuccessful();
                if (iSpanStartChild != null) {
                    iSpanStartChild.setStatus(SpanStatus.OK);
                }
            } catch (Exception e) {
                if (iSpanStartChild != null) {
                    iSpanStartChild.setStatus(SpanStatus.INTERNAL_ERROR);
                    iSpanStartChild.setThrowable(e);
                }
                throw e;
            }
        } finally {
            this.__db.endTransaction();
            if (iSpanStartChild != null) {
                iSpanStartChild.finish();
            }
        }
        entityDeleteAdapter.release(sqliteStatementAcquire);
    }

    /**
     * Suspends while Room runs the insert on its transaction executor, then resumes continuation
     * with the list of row ids.
     */
    @Override
    public Object insertOrIgnore(final List items, Continuation continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<List>() {
            @Override
            public List call() {
                ISpan iSpanStartChild;
                ISpan span = Sentry.getSpan();
                if (span != null) {
                    iSpanStartChild = span.startChild("db.sql.room", "com.jallevio.sdk.store.models.room.QueueEntryDao");
                } else {
                    iSpanStartChild = null;
                }
                QueueEntryDaoImpl.this.__db.beginTransaction();
                try {
                    try {
                        // Issues INSERT OR IGNORE once per item and collects one row id per item,
                        // in the order given.
                        List listInsert = QueueEntryDaoImpl.this.__insertionAdapterOfQueueEntry.insertAndReturnIdsList(items);
                        QueueEntryDaoImpl.this.__db.setTransactionSuccessful();
                        if (iSpanStartChild != null) {
                            iSpanStartChild.setStatus(SpanStatus.OK);
                        }
                        return listInsert;
                    } catch (Exception e) {
                        if (iSpanStartChild != null) {
                            iSpanStartChild.setStatus(SpanStatus.INTERNAL_ERROR);
                            iSpanStartChild.setThrowable(e);
                        }
                        throw e;
                    }
                } finally {
                    QueueEntryDaoImpl.this.__db.endTransaction();
                    if (iSpanStartChild != null) {
                        iSpanStartChild.finish();
                    }
                }
            }
        }, continuation);
    }

    /**
     * Updates each item as a row, matched by its id, inside a transaction. The coroutine resumes
     * with Unit.
     */
    @Override
    public Object updateItems(final List items, Continuation continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                ISpan iSpanStartChild;
                ISpan span = Sentry.getSpan();
                if (span != null) {
                    iSpanStartChild = span.startChild("db.sql.room", "com.jallevio.sdk.store.models.room.QueueEntryDao");
                } else {
                    iSpanStartChild = null;
                }
                QueueEntryDaoImpl.this.__db.beginTransaction();
                try {
                    try {
                        // handleMultiple binds every entity and executes the UPDATE OR REPLACE
                        // once for each.
                        QueueEntryDaoImpl.this.__updateAdapterOfQueueEntry.handleMultiple(items);
                        QueueEntryDaoImpl.this.__db.setTransactionSuccessful();
                        if (iSpanStartChild != null) {
                            iSpanStartChild.setStatus(SpanStatus.OK);
                        }
                        return Unit.INSTANCE;
                    } catch (Exception e) {
                        if (iSpanStartChild != null) {
                            iSpanStartChild.setStatus(SpanStatus.INTERNAL_ERROR);
                            iSpanStartChild.setThrowable(e);
                        }
                        throw e;
                    }
                } finally {
                    QueueEntryDaoImpl.this.__db.endTransaction();
                    if (iSpanStartChild != null) {
                        iSpanStartChild.finish();
                    }
                }
            }
        }, continuation);
    }

    /**
     * Runs the superclass appendItems inside Room's suspending withTransaction, passing on the
     * continuation that withTransaction supplies so the work joins that transaction.
     */
    @Override
    public Object appendItems(final List items, Continuation continuation) {
        return RoomDatabaseKt.withTransaction(this.__db, cont -> addEntriesInTransaction(items, (Continuation) cont), continuation);
    }

    /**
     * Same pattern as appendItems, routing to the superclass syncItems inside one suspending
     * transaction.
     */
    @Override
    public Object syncItems(final List items, Continuation continuation) {
        return RoomDatabaseKt.withTransaction(this.__db, cont -> saveEntriesInTransaction(items, (Continuation) cont), continuation);
    }

    /**
     * Forwards to PlaylistBase so the lambda above can reach the superclass version through an
     * ordinary instance call.
     */
    private Object addEntriesInTransaction(List items, Continuation continuation) {
        return super.appendItems(items, continuation);
    }

    private Object saveEntriesInTransaction(List items, Continuation continuation) {
        return super.syncItems(items, continuation);
    }

    /**
     * Reads the PlaylistEntry rows of playlistId in ascending position, together with each entry's
     * song and user.
     */
    @Override
    public List fetchItems(int playlistId) {
        ISpan iSpanStartChild;
        ISpan span = Sentry.getSpan();
        if (span != null) {
            iSpanStartChild = span.startChild("db.sql.room", "com.jallevio.sdk.store.models.room.QueueEntryDao");
        } else {
            iSpanStartChild = null;
        }
        RoomSQLiteQuery roomQueryAcquire = RoomSQLiteQuery.acquire("SELECT * FROM PlaylistEntry WHERE playlistId = ? ORDER BY position ASC", 1);
        roomQueryAcquire.bindLong(1, playlistId);
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            Cursor cursorQuery = DBUtil.query(this.__db, roomQueryAcquire, true, null);
            try {
                int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursorQuery, "id");
                int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "created");
                int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "updated");
                int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "position");
                int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "entryVariantId");
                int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "playlistId");
                int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "resourceId");
                int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "songId");
                int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "userId");
                int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "cacheDate");
                LongSparseArray longMap = new LongSparseArray();
                LongSparseArray longMap2 = new LongSparseArray();
                // First pass: collects song ids and user ids as keys with null values for the two
                // single-valued loaders.
                while (cursorQuery.moveToNext()) {
                    longMap.put(cursorQuery.getLong(columnIndexOrThrow8), null);
                    longMap2.put(cursorQuery.getLong(columnIndexOrThrow9), null);
                }
                cursorQuery.moveToPosition(-1);
                // loadSongs and loadUsers replace those nulls with objects. Ids without a row keep
                // null, which then reaches PlaylistEntryWithRelations as is.
                loadSongs(longMap);
                loadUsers(longMap2);
                List arrayList = new ArrayList(cursorQuery.getCount());
                while (cursorQuery.moveToNext()) {
                    int i = cursorQuery.getInt(columnIndexOrThrow);
                    Long lValueOf = cursorQuery.isNull(columnIndexOrThrow2) ? null : Long.valueOf(cursorQuery.getLong(columnIndexOrThrow2));
                    Date longToDate = this.__converters.longToDate(lValueOf);
                    if (longToDate == null) {
                        throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                    }
                    Long lValueOf2 = cursorQuery.isNull(columnIndexOrThrow3) ? null : Long.valueOf(cursorQuery.getLong(columnIndexOrThrow3));
                    Date longToDate2 = this.__converters.longToDate(lValueOf2);
                    if (longToDate2 == null) {
                        throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                    }
                    int i2 = cursorQuery.getInt(columnIndexOrThrow4);
                    int i3 = cursorQuery.getInt(columnIndexOrThrow5);
                    int i4 = cursorQuery.getInt(columnIndexOrThrow6);
                    String string = cursorQuery.getString(columnIndexOrThrow7);
                    int i5 = cursorQuery.getInt(columnIndexOrThrow8);
                    int i6 = cursorQuery.getInt(columnIndexOrThrow9);
                    // The entry gets id, both dates, position, entryVariantId, playlistId,
                    // resourceId, songId and userId, in that order. cacheDate is set afterwards.
                    PlaylistEntryItem playlistEntryItem = new PlaylistEntryItem(i, longToDate, longToDate2, i2, i3, i4, string, i5, i6);
                    Long lValueOf3 = cursorQuery.isNull(columnIndexOrThrow10) ? null : Long.valueOf(cursorQuery.getLong(columnIndexOrThrow10));
                    Date longToDate3 = this.__converters.longToDate(lValueOf3);
                    if (longToDate3 == null) {
                        throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                    }
                    playlistEntryItem.setTimestamp(longToDate3);
                    SongWithRelations songWithRelations = (SongWithRelations) longMap.get(cursorQuery.getLong(columnIndexOrThrow8));
                    UserWithRelations userWithRelations = (UserWithRelations) longMap2.get(cursorQuery.getLong(columnIndexOrThrow9));
                    arrayList.add(new PlaylistEntryWithRelations(playlistEntryItem, songWithRelations, userWithRelations));
                }
                // The transaction commits only after the whole list has been built, so a missing
                // date leaves nothing committed.
                this.__db.setTransactionSuccessful();
                if (iSpanStartChild != null) {
                    iSpanStartChild.setStatus(SpanStatus.OK);
                }
                return arrayList;
            } finally {
                cursorQuery.close();
                roomQueryAcquire.release();
            }
        } catch (Exception e) {
            if (iSpanStartChild != null) {
                iSpanStartChild.setStatus(SpanStatus.INTERNAL_ERROR);
                iSpanStartChild.setThrowable(e);
            }
            throw e;
        } finally {
            this.__db.endTransaction();
            if (iSpanStartChild != null) {
                iSpanStartChild.finish();
            }
        }
    }

    /**
     * Creates the adapters and shared statements and binds each to database. No SQL runs here: the
     * statements are prepared later, when a method first acquires them.
     */
    public QueueEntryDaoImpl(RoomDatabase database) {
        this.__db = database;
        this.__insertionAdapterOfQueueEntry = new EntityInsertionAdapter(database) {
            @Override
            protected String createQuery() {
                // Five placeholders in the order id, songId, indexInResponse, indexInResponseDate,
                // cacheDate. bindQueueEntry fills them in that same order.
                return "INSERT OR IGNORE INTO `QueueEntry` (`id`,`songId`,`indexInResponse`,`indexInResponseDate`,`cacheDate`) VALUES (?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, Object entity) {
                bindQueueEntry(statement, (QueueEntry) entity);
            }

            // Both dates pass through the converter. A null result binds SQL NULL instead of a
            // number, so a missing timestamp is stored as NULL.
            protected void bindQueueEntry(SupportSQLiteStatement statement, QueueEntry queueEntry) {
                statement.bindString(1, queueEntry.getId());
                statement.bindLong(2, queueEntry.getSongId());
                statement.bindLong(3, queueEntry.getPosition());
                Long lDateToLong = QueueEntryDaoImpl.this.__converters.dateToLong(queueEntry.getAddedAt());
                if (lDateToLong == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(4, lDateToLong);
                }
                Long lDateToLong2 = QueueEntryDaoImpl.this.__converters.dateToLong(queueEntry.getTimestamp());
                if (lDateToLong2 == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, lDateToLong2);
                }
            }
        };
        this.__deletionAdapterOfQueueEntry = new EntityDeletionOrUpdateAdapter(database) {
            @Override
            protected String createQuery() {
                // Only the id is bound, so two QueueEntry objects with the same id delete the same
                // row.
                return "DELETE FROM `QueueEntry` WHERE `id` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, Object entity) {
                bindQueueEntry(statement, (QueueEntry) entity);
            }

            protected void bindQueueEntry(SupportSQLiteStatement statement, QueueEntry queueEntry) {
                statement.bindString(1, queueEntry.getId());
            }
        };
        this.__updateAdapterOfQueueEntry = new EntityDeletionOrUpdateAdapter(database) {
            @Override
            protected String createQuery() {
                // Six placeholders: the five column values, then the id again for the WHERE
                // clause. OR REPLACE makes a uniqueness conflict remove the conflicting row
                // instead of aborting.
                return "UPDATE OR REPLACE `QueueEntry` SET `id` = ?,`songId` = ?,`indexInResponse` = ?,`indexInResponseDate` = ?,`cacheDate` = ? WHERE `id` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, Object entity) {
                bindQueueEntry(statement, (QueueEntry) entity);
            }

            protected void bindQueueEntry(SupportSQLiteStatement statement, QueueEntry queueEntry) {
                statement.bindString(1, queueEntry.getId());
                statement.bindLong(2, queueEntry.getSongId());
                statement.bindLong(3, queueEntry.getPosition());
                Long lDateToLong = QueueEntryDaoImpl.this.__converters.dateToLong(queueEntry.getAddedAt());
                if (lDateToLong == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(4, lDateToLong);
                }
                Long lDateToLong2 = QueueEntryDaoImpl.this.__converters.dateToLong(queueEntry.getTimestamp());
                if (lDateToLong2 == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, lDateToLong2);
                }
                // Slot 6 repeats the id to choose the row to update, so an entity's own id decides
                // which row it overwrites.
                statement.bindString(6, queueEntry.getId());
            }
        };
        this.deleteByIdStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM QueueEntry WHERE id = ?";
            }
        };
        this.deleteBeforeIndexStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Used by deleteAt. A single bound value is the exclusive upper limit of the
                // indexes that are removed.
                return "DELETE FROM QueueEntry WHERE indexInResponse < ?";
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM QueueEntry";
            }
        };
        this.shiftIndexesUpStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Adds 1 to indexes in the range [second placeholder, first placeholder).
                // shiftForward binds index first and offset second to form that range.
                return "UPDATE QueueEntry SET indexInResponse = indexInResponse + 1 WHERE indexInResponse < ? AND indexInResponse >= ?";
            }
        };
        this.updateIndexStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Slot 1 is the new index and slot 2 the id. No other row is touched.
                return "UPDATE QueueEntry SET indexInResponse = ? WHERE id = ?";
            }
        };
        this.shiftIndexesDownStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Subtracts 1 from indexes in the range (first placeholder, second placeholder].
                // shiftBackward binds index first and offset second.
                return "UPDATE QueueEntry SET indexInResponse = indexInResponse - 1 WHERE indexInResponse > ? AND indexInResponse <= ?";
            }
        };
        this.shiftIndexesDownByStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Subtracts the first bound value from every index at or above the second.
                // notifyRange binds to, then from.
                return "UPDATE QueueEntry SET indexInResponse = indexInResponse - ? WHERE indexInResponse >= ?";
            }
        };
    }

    /**
     * Appends ArtistWithRelations objects to the list stored under each song id in _map. The
     * caller must have put an empty list under every key beforehand. Keys with no ArtistSongJoin
     * rows keep an empty list.
     */
    private void loadArtists(final LongSparseArray _map) {
        if (_map.isEmpty()) {
            return;
        }
        // SQLite's default limit on bound parameters is 999, so a larger key set goes to
        // RelationUtil instead. The callback re-enters this method, so the recursion only ends if
        // every chunk it receives holds at most 999 keys.
        if (_map.size() > 999) {
            RelationUtil.recursiveFetchLongSparseArray(_map, true, map -> loadArtistsAction((LongSparseArray) map));
            return;
        }
        // Builds "... IN (?,?,...)" with one placeholder per key. For keys 7 and 9 this gives IN
        // (?,?), with 7 bound to slot 1 and 9 to slot 2.
        StringBuilder sbNewBuilder = StringUtil.newStringBuilder();
        sbNewBuilder.append("SELECT `Artist`.`id` AS `id`,`Artist`.`hash` AS `hash`,`Artist`.`created` AS `created`,`Artist`.`updated` AS `updated`,`Artist`.`name` AS `name`,`Artist`.`canonicalURL` AS `canonicalURL`,`Artist`.`isFeaturing` AS `isFeaturing`,`Artist`.`songs` AS `songs`,`Artist`.`resourceId` AS `resourceId`,`Artist`.`cacheDate` AS `cacheDate`,_junction.`songId` FROM `ArtistSongJoin` AS _junction INNER JOIN `Artist` ON (_junction.`artistId` = `Artist`.`id`) WHERE _junction.`songId` IN (");
        int size = _map.size();
        StringUtil.appendPlaceholders(sbNewBuilder, size);
        sbNewBuilder.append(")");
        // The argument count equals the placeholder count, so every key fills exactly one slot.
        RoomSQLiteQuery roomQueryAcquire = RoomSQLiteQuery.acquire(sbNewBuilder.toString(), size + 0);
        int i = 1;
        for (int i2 = 0; i2 < _map.size(); i2++) {
            roomQueryAcquire.bindLong(i, _map.keyAt(i2));
            i++;
        }
        Cursor cursorQuery = DBUtil.query(this.__db, roomQueryAcquire, true, null);
        try {
            // Collects the distinct artist ids from column 0 with empty lists, so that
            // loadArtistImages can attach each artist's images before the artists are built.
            LongSparseArray longMap = new LongSparseArray();
            while (cursorQuery.moveToNext()) {
                long j = cursorQuery.getLong(0);
                if (!longMap.containsKey(j)) {
                    longMap.put(j, new ArrayList());
                }
            }
            cursorQuery.moveToPosition(-1);
            loadArtistImages(longMap);
            while (cursorQuery.moveToNext()) {
                // column 10 is the junction's songId
                List list = (List) _map.get(cursorQuery.getLong(10));
                // Rows whose junction song id has no list in _map are skipped.
                if (list != null) {
                    int i3 = cursorQuery.getInt(0);
                    String string = cursorQuery.getString(1);
                    Long lValueOf = cursorQuery.isNull(2) ? null : Long.valueOf(cursorQuery.getLong(2));
                    Date longToDate = this.__converters.longToDate(lValueOf);
                    if (longToDate == null) {
                        throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                    }
                    Long lValueOf2 = cursorQuery.isNull(3) ? null : Long.valueOf(cursorQuery.getLong(3));
                    Date longToDate2 = this.__converters.longToDate(lValueOf2);
                    if (longToDate2 == null) {
                        throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                    }
                    String string2 = cursorQuery.getString(4);
                    String string3 = cursorQuery.getString(5);
                    Integer numValueOf = cursorQuery.isNull(6) ? null : Integer.valueOf(cursorQuery.getInt(6));
                    // isFeaturing is tri-state: SQL NULL stays null, 0 becomes false and any other
                    // value becomes true.
                    Boolean boolValueOf = numValueOf == null ? null : Boolean.valueOf(numValueOf.intValue() != 0);
                    String string4 = cursorQuery.isNull(7) ? null : cursorQuery.getString(7);
                    String string5 = cursorQuery.getString(8);
                    Artist2 artist = new Artist2(i3, string, longToDate, longToDate2, string2, string3, boolValueOf, string4, string5);
                    Long lValueOf3 = cursorQuery.isNull(9) ? null : Long.valueOf(cursorQuery.getLong(9));
                    Date longToDate3 = this.__converters.longToDate(lValueOf3);
                    if (longToDate3 == null) {
                        throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                    }
                    artist.setTimestamp(longToDate3);
                    // The image list is looked up by artist id, so an artist linked to two songs
                    // shares one image list object in both results.
                    list.add(new ArtistWithRelations(artist, (ArrayList) longMap.get(cursorQuery.getLong(0))));
                }
            }
        } finally {
            cursorQuery.close();
        }
    }

    /**
     * Replaces the value for each catalog id in _map with its CatalogItem; ids with no row keep
     * their previous value. Here RelationUtil gets false, the flag this class passes wherever
     * each key holds a single object; list-valued loaders pass true.
     */
    private void loadCatalogs(final LongSparseArray _map) {
        if (_map.isEmpty()) {
            return;
        }
        if (_map.size() > 999) {
            RelationUtil.recursiveFetchLongSparseArray(_map, false, map -> loadCatalogsAction((LongSparseArray) map));
            return;
        }
        StringBuilder sbNewBuilder = StringUtil.newStringBuilder();
        sbNewBuilder.append("SELECT `id`,`name`,`prefix`,`cacheDate` FROM `Catalog` WHERE `id` IN (");
        int size = _map.size();
        StringUtil.appendPlaceholders(sbNewBuilder, size);
        sbNewBuilder.append(")");
        RoomSQLiteQuery roomQueryAcquire = RoomSQLiteQuery.acquire(sbNewBuilder.toString(), size + 0);
        int i = 1;
        for (int i2 = 0; i2 < _map.size(); i2++) {
            roomQueryAcquire.bindLong(i, _map.keyAt(i2));
            i++;
        }
        Cursor cursorQuery = DBUtil.query(this.__db, roomQueryAcquire, false, null);
        try {
            int columnIndex = CursorUtil.getColumnIndex(cursorQuery, "id");
            // getColumnIndex returns -1 when the result has no id column. The method then returns
            // with the map unchanged, and the cursor is still closed by the finally block.
            if (columnIndex == -1) {
                return;
            }
            while (cursorQuery.moveToNext()) {
                long j = cursorQuery.getLong(columnIndex);
                if (_map.containsKey(j)) {
                    int i3 = cursorQuery.getInt(0);
                    String string = cursorQuery.getString(1);
                    CatalogItem catalogItem = new CatalogItem(i3, string, cursorQuery.getString(2));
                    Long lValueOf = cursorQuery.isNull(3) ? null : Long.valueOf(cursorQuery.getLong(3));
                    Date longToDate = this.__converters.longToDate(lValueOf);
                    if (longToDate == null) {
                        throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                    }
                    catalogItem.setTimestamp(longToDate);
                    // Replaces the key's value with the freshly read CatalogItem, so repeated rows
                    // for an id leave the last one read.
                    _map.put(j, catalogItem);
                }
            }
        } finally {
            cursorQuery.close();
        }
    }

    private void loadCopyrights(final LongSparseArray _map) {
        if (_map.isEmpty()) {
            return;
        }
        if (_map.size() > 999) {
            RelationUtil.recursiveFetchLongSparseArray(_map, true, map -> loadCopyrightsAction((LongSparseArray) map));
            return;
        }
        StringBuilder sbNewBuilder = StringUtil.newStringBuilder();
        sbNewBuilder.append("SELECT `Copyright`.`id` AS `id`,`Copyright`.`name` AS `name`,`Copyright`.`role` AS `role`,`Copyright`.`cacheDate` AS `cacheDate`,_junction.`songId` FROM `CopyrightSongJoin` AS _junction INNER JOIN `Copyright` ON (_junction.`copyrightId` = `Copyright`.`id`) WHERE _junction.`songId` IN (");
        int size = _map.size();
        StringUtil.appendPlaceholders(sbNewBuilder, size);
        sbNewBuilder.append(")");
        RoomSQLiteQuery roomQueryAcquire = RoomSQLiteQuery.acquire(sbNewBuilder.toString(), size + 0);
        int i = 1;
        for (int i2 = 0; i2 < _map.size(); i2++) {
            roomQueryAcquire.bindLong(i, _map.keyAt(i2));
            i++;
        }
        Cursor cursorQuery = DBUtil.query(this.__db, roomQueryAcquire, false, null);
        try {
            while (cursorQuery.moveToNext()) {
                List list = (List) _map.get(cursorQuery.getLong(4));
                if (list != null) {
                    int i3 = cursorQuery.getInt(0);
                    String string = cursorQuery.getString(1);
                    String string2 = cursorQuery.isNull(2) ? null : cursorQuery.getString(2);
                    // The role text may be SQL NULL, but the converted role may not. A null result
                    // throws and aborts the whole read.
                    CopyrightInfo.CopyrightRole copyrightRoleStringToSourceType = this.__converters.stringToSourceType(string2);
                    if (copyrightRoleStringToSourceType == null) {
                        throw new IllegalStateException("Expected NON-NULL 'com.jallevio.sdk.store.models.room.Copyright.Role', but it was NULL.");
                    }
                    CopyrightInfo copyrightInfo = new CopyrightInfo(i3, string, copyrightRoleStringToSourceType);
                    Long lValueOf = cursorQuery.isNull(3) ? null : Long.valueOf(cursorQuery.getLong(3));
                    Date longToDate = this.__converters.longToDate(lValueOf);
                    if (longToDate == null) {
                        throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                    }
                    copyrightInfo.setTimestamp(longToDate);
                    list.add(copyrightInfo);
                }
            }
        } finally {
            cursorQuery.close();
        }
    }

    /**
     * Appends GenreWithRelations objects to each song id's list. Each genre also carries its image
     * bank, which is loaded first.
     */
    private void loadGenres(final LongSparseArray _map) {
        if (_map.isEmpty()) {
            return;
        }
        if (_map.size() > 999) {
            RelationUtil.recursiveFetchLongSparseArray(_map, true, map -> loadGenresAction((LongSparseArray) map));
            return;
        }
        StringBuilder sbNewBuilder = StringUtil.newStringBuilder();
        sbNewBuilder.append("SELECT `Genre`.`id` AS `id`,`Genre`.`name` AS `name`,`Genre`.`isPrimary` AS `isPrimary`,`Genre`.`imageBankId` AS `imageBankId`,`Genre`.`cacheDate` AS `cacheDate`,_junction.`songId` FROM `GenreSongJoin` AS _junction INNER JOIN `Genre` ON (_junction.`genreId` = `Genre`.`id`) WHERE _junction.`songId` IN (");
        int size = _map.size();
        StringUtil.appendPlaceholders(sbNewBuilder, size);
        sbNewBuilder.append(")");
        RoomSQLiteQuery roomQueryAcquire = RoomSQLiteQuery.acquire(sbNewBuilder.toString(), size + 0);
        int i = 1;
        for (int i2 = 0; i2 < _map.size(); i2++) {
            roomQueryAcquire.bindLong(i, _map.keyAt(i2));
            i++;
        }
        Cursor cursorQuery = DBUtil.query(this.__db, roomQueryAcquire, true, null);
        try {
            LongSparseArray longMap = new LongSparseArray();
            while (cursorQuery.moveToNext()) {
                // Column 3 is imageBankId. Every id is added with a null value for the
                // single-valued loadImageBanks to fill.
                longMap.put(cursorQuery.getLong(3), null);
            }
            cursorQuery.moveToPosition(-1);
            loadImageBanks(longMap);
            while (cursorQuery.moveToNext()) {
                List list = (List) _map.get(cursorQuery.getLong(5));
                if (list != null) {
                    int i3 = cursorQuery.getInt(0);
                    String string = cursorQuery.getString(1);
                    Integer numValueOf = cursorQuery.isNull(2) ? null : Integer.valueOf(cursorQuery.getInt(2));
                    Boolean boolValueOf = numValueOf == null ? null : Boolean.valueOf(numValueOf.intValue() != 0);
                    Genre2 genre = new Genre2(i3, string, boolValueOf, cursorQuery.getInt(3));
                    Long lValueOf = cursorQuery.isNull(4) ? null : Long.valueOf(cursorQuery.getLong(4));
                    Date longToDate = this.__converters.longToDate(lValueOf);
                    if (longToDate == null) {
                        throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                    }
                    genre.setTimestamp(longToDate);
                    // The image bank is looked up by the genre's imageBankId. It is null when
                    // ImageBank has no row with that id.
                    list.add(new GenreWithRelations(genre, (ImageBankItem) longMap.get(cursorQuery.getLong(3))));
                }
            }
        } finally {
            cursorQuery.close();
        }
    }

    /**
     * Appends each Image row whose artistId is a key in _map to that key's list. Images of other
     * kinds are excluded by the WHERE clause.
     */
    private void loadArtistImages(final LongSparseArray _map) {
        if (_map.isEmpty()) {
            return;
        }
        if (_map.size() > 999) {
            RelationUtil.recursiveFetchLongSparseArray(_map, true, map -> loadArtistImagesAction((LongSparseArray) map));
            return;
        }
        StringBuilder sbNewBuilder = StringUtil.newStringBuilder();
        sbNewBuilder.append("SELECT `url`,`width`,`height`,`format`,`artistId`,`artistImageId`,`entryId`,`meId`,`playlistId`,`requestedSongId`,`songId`,`userId`,`venueId`,`id`,`cacheDate` FROM `Image` WHERE `artistId` IN (");
        int size = _map.size();
        StringUtil.appendPlaceholders(sbNewBuilder, size);
        sbNewBuilder.append(")");
        RoomSQLiteQuery roomQueryAcquire = RoomSQLiteQuery.acquire(sbNewBuilder.toString(), size + 0);
        int i = 1;
        for (int i2 = 0; i2 < _map.size(); i2++) {
            roomQueryAcquire.bindLong(i, _map.keyAt(i2));
            i++;
        }
        Cursor cursorQuery = DBUtil.query(this.__db, roomQueryAcquire, false, null);
        try {
            int columnIndex = CursorUtil.getColumnIndex(cursorQuery, "artistId");
            // When the artistId column is absent from the result, no image can be matched, so the
            // method returns with every list unchanged.
            if (columnIndex == -1) {
                return;
            }
            while (cursorQuery.moveToNext()) {
                Long lValueOf = cursorQuery.isNull(columnIndex) ? null : Long.valueOf(cursorQuery.getLong(columnIndex));
                // Rows with a NULL artistId are skipped.
                if (lValueOf != null) {
                    List list = (List) _map.get(lValueOf.longValue());
                    if (list != null) {
                        // The thirteen constructor values follow query columns 0 to 12. Only
                        // width, height and format are read without a null check. The id in column
                        // 13 and the cacheDate in column 14 are set afterwards.
                        Image2 image = new Image2(cursorQuery.isNull(0) ? null : cursorQuery.getString(0), cursorQuery.getInt(1), cursorQuery.getInt(2), cursorQuery.getString(3), cursorQuery.isNull(4) ? null : Integer.valueOf(cursorQuery.getInt(4)), cursorQuery.isNull(5) ? null : Integer.valueOf(cursorQuery.getInt(5)), cursorQuery.isNull(6) ? null : Integer.valueOf(cursorQuery.getInt(6)), cursorQuery.isNull(7) ? null : Integer.valueOf(cursorQuery.getInt(7)), cursorQuery.isNull(8) ? null : Integer.valueOf(cursorQuery.getInt(8)), cursorQuery.isNull(9) ? null : Integer.valueOf(cursorQuery.getInt(9)), cursorQuery.isNull(10) ? null : Integer.valueOf(cursorQuery.getInt(10)), cursorQuery.isNull(11) ? null : Integer.valueOf(cursorQuery.getInt(11)), cursorQuery.isNull(12) ? null : Integer.valueOf(cursorQuery.getInt(12)));
                        image.setId(cursorQuery.getInt(13));
                        Long lValueOf2 = cursorQuery.isNull(14) ? null : Long.valueOf(cursorQuery.getLong(14));
                        Date longToDate = this.__converters.longToDate(lValueOf2);
                        if (longToDate == null) {
                            throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                        }
                        image.setTimestamp(longToDate);
                        list.add(image);
                    }
                }
            }
        } finally {
            cursorQuery.close();
        }
    }

    /**
     * Same as loadArtistImages, except that rows are matched on the Image songId column and
     * appended to each song id's list.
     */
    private void loadSongImages(final LongSparseArray _map) {
        if (_map.isEmpty()) {
            return;
        }
        if (_map.size() > 999) {
            RelationUtil.recursiveFetchLongSparseArray(_map, true, map -> loadSongImagesAction((LongSparseArray) map));
            return;
        }
        StringBuilder sbNewBuilder = StringUtil.newStringBuilder();
        sbNewBuilder.append("SELECT `url`,`width`,`height`,`format`,`artistId`,`artistImageId`,`entryId`,`meId`,`playlistId`,`requestedSongId`,`songId`,`userId`,`venueId`,`id`,`cacheDate` FROM `Image` WHERE `songId` IN (");
        int size = _map.size();
        StringUtil.appendPlaceholders(sbNewBuilder, size);
        sbNewBuilder.append(")");
        RoomSQLiteQuery roomQueryAcquire = RoomSQLiteQuery.acquire(sbNewBuilder.toString(), size + 0);
        int i = 1;
        for (int i2 = 0; i2 < _map.size(); i2++) {
            roomQueryAcquire.bindLong(i, _map.keyAt(i2));
            i++;
        }
        Cursor cursorQuery = DBUtil.query(this.__db, roomQueryAcquire, false, null);
        try {
            int columnIndex = CursorUtil.getColumnIndex(cursorQuery, "songId");
            if (columnIndex == -1) {
                return;
            }
            while (cursorQuery.moveToNext()) {
                Long lValueOf = cursorQuery.isNull(columnIndex) ? null : Long.valueOf(cursorQuery.getLong(columnIndex));
                if (lValueOf != null) {
                    List list = (List) _map.get(lValueOf.longValue());
                    if (list != null) {
                        Image2 image = new Image2(cursorQuery.isNull(0) ? null : cursorQuery.getString(0), cursorQuery.getInt(1), cursorQuery.getInt(2), cursorQuery.getString(3), cursorQuery.isNull(4) ? null : Integer.valueOf(cursorQuery.getInt(4)), cursorQuery.isNull(5) ? null : Integer.valueOf(cursorQuery.getInt(5)), cursorQuery.isNull(6) ? null : Integer.valueOf(cursorQuery.getInt(6)), cursorQuery.isNull(7) ? null : Integer.valueOf(cursorQuery.getInt(7)), cursorQuery.isNull(8) ? null : Integer.valueOf(cursorQuery.getInt(8)), cursorQuery.isNull(9) ? null : Integer.valueOf(cursorQuery.getInt(9)), cursorQuery.isNull(10) ? null : Integer.valueOf(cursorQuery.getInt(10)), cursorQuery.isNull(11) ? null : Integer.valueOf(cursorQuery.getInt(11)), cursorQuery.isNull(12) ? null : Integer.valueOf(cursorQuery.getInt(12)));
                        image.setId(cursorQuery.getInt(13));
                        Long lValueOf2 = cursorQuery.isNull(14) ? null : Long.valueOf(cursorQuery.getLong(14));
                        Date longToDate = this.__converters.longToDate(lValueOf2);
                        if (longToDate == null) {
                            throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                        }
                        image.setTimestamp(longToDate);
                        list.add(image);
                    }
                }
            }
        } finally {
            cursorQuery.close();
        }
    }

    /**
     * Same as loadArtistImages, except that rows are matched on the Image userId column. loadUsers
     * uses it for user images.
     */
    private void loadUserImages(final LongSparseArray _map) {
        if (_map.isEmpty()) {
            return;
        }
        if (_map.size() > 999) {
            RelationUtil.recursiveFetchLongSparseArray(_map, true, map -> loadUserImagesAction((LongSparseArray) map));
            return;
        }
        StringBuilder sbNewBuilder = StringUtil.newStringBuilder();
        sbNewBuilder.append("SELECT `url`,`width`,`height`,`format`,`artistId`,`artistImageId`,`entryId`,`meId`,`playlistId`,`requestedSongId`,`songId`,`userId`,`venueId`,`id`,`cacheDate` FROM `Image` WHERE `userId` IN (");
        int size = _map.size();
        StringUtil.appendPlaceholders(sbNewBuilder, size);
        sbNewBuilder.append(")");
        RoomSQLiteQuery roomQueryAcquire = RoomSQLiteQuery.acquire(sbNewBuilder.toString(), size + 0);
        int i = 1;
        for (int i2 = 0; i2 < _map.size(); i2++) {
            roomQueryAcquire.bindLong(i, _map.keyAt(i2));
            i++;
        }
        Cursor cursorQuery = DBUtil.query(this.__db, roomQueryAcquire, false, null);
        try {
            int columnIndex = CursorUtil.getColumnIndex(cursorQuery, "userId");
            if (columnIndex == -1) {
                return;
            }
            while (cursorQuery.moveToNext()) {
                Long lValueOf = cursorQuery.isNull(columnIndex) ? null : Long.valueOf(cursorQuery.getLong(columnIndex));
                if (lValueOf != null) {
                    List list = (List) _map.get(lValueOf.longValue());
                    if (list != null) {
                        Image2 image = new Image2(cursorQuery.isNull(0) ? null : cursorQuery.getString(0), cursorQuery.getInt(1), cursorQuery.getInt(2), cursorQuery.getString(3), cursorQuery.isNull(4) ? null : Integer.valueOf(cursorQuery.getInt(4)), cursorQuery.isNull(5) ? null : Integer.valueOf(cursorQuery.getInt(5)), cursorQuery.isNull(6) ? null : Integer.valueOf(cursorQuery.getInt(6)), cursorQuery.isNull(7) ? null : Integer.valueOf(cursorQuery.getInt(7)), cursorQuery.isNull(8) ? null : Integer.valueOf(cursorQuery.getInt(8)), cursorQuery.isNull(9) ? null : Integer.valueOf(cursorQuery.getInt(9)), cursorQuery.isNull(10) ? null : Integer.valueOf(cursorQuery.getInt(10)), cursorQuery.isNull(11) ? null : Integer.valueOf(cursorQuery.getInt(11)), cursorQuery.isNull(12) ? null : Integer.valueOf(cursorQuery.getInt(12)));
                        image.setId(cursorQuery.getInt(13));
                        Long lValueOf2 = cursorQuery.isNull(14) ? null : Long.valueOf(cursorQuery.getLong(14));
                        Date longToDate = this.__converters.longToDate(lValueOf2);
                        if (longToDate == null) {
                            throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                        }
                        image.setTimestamp(longToDate);
                        list.add(image);
                    }
                }
            }
        } finally {
            cursorQuery.close();
        }
    }

    /**
     * Single-valued loader: replaces each image bank id's value with its ImageBankItem. Ids with
     * no row keep the value they already had.
     */
    private void loadImageBanks(final LongSparseArray _map) {
        if (_map.isEmpty()) {
            return;
        }
        if (_map.size() > 999) {
            RelationUtil.recursiveFetchLongSparseArray(_map, false, map -> loadImageBanksAction((LongSparseArray) map));
            return;
        }
        StringBuilder sbNewBuilder = StringUtil.newStringBuilder();
        sbNewBuilder.append("SELECT `id`,`title`,`description`,`cacheDate` FROM `ImageBank` WHERE `id` IN (");
        int size = _map.size();
        StringUtil.appendPlaceholders(sbNewBuilder, size);
        sbNewBuilder.append(")");
        RoomSQLiteQuery roomQueryAcquire = RoomSQLiteQuery.acquire(sbNewBuilder.toString(), size + 0);
        int i = 1;
        for (int i2 = 0; i2 < _map.size(); i2++) {
            roomQueryAcquire.bindLong(i, _map.keyAt(i2));
            i++;
        }
        Cursor cursorQuery = DBUtil.query(this.__db, roomQueryAcquire, false, null);
        try {
            int columnIndex = CursorUtil.getColumnIndex(cursorQuery, "id");
            if (columnIndex == -1) {
                return;
            }
            while (cursorQuery.moveToNext()) {
                long j = cursorQuery.getLong(columnIndex);
                if (_map.containsKey(j)) {
                    int i3 = cursorQuery.getInt(0);
                    String string = cursorQuery.getString(1);
                    String string2 = cursorQuery.getString(2);
                    ImageBankItem imageBankItem = new ImageBankItem(i3, string, string2);
                    Long lValueOf = cursorQuery.isNull(3) ? null : Long.valueOf(cursorQuery.getLong(3));
                    Date longToDate = this.__converters.longToDate(lValueOf);
                    if (longToDate == null) {
                        throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                    }
                    imageBankItem.setTimestamp(longToDate);
                    _map.put(j, imageBankItem);
                }
            }
        } finally {
            cursorQuery.close();
        }
    }

    private void loadSongs(final LongSparseArray _map) {
        if (_map.isEmpty()) {
            return;
        }
        if (_map.size() > 999) {
            RelationUtil.recursiveFetchLongSparseArray(_map, false, map -> loadSongsAction((LongSparseArray) map));
            return;
        }
        StringBuilder sbNewBuilder = StringUtil.newStringBuilder();
        sbNewBuilder.append("SELECT `id`,`hash`,`created`,`updated`,`name`,`originalName`,`language`,`year`,`hasVocals`,`hasDuet`,`hasExplicit`,`hasPremium`,`duration`,`availableMarkets`,`author`,`composer`,`relatedURL`,`canonicalURL`,`copyrightArtist`,`copyrightOwner`,`originalLyrics`,`translatedLyrics`,`producers`,`publisher`,`resourceId`,`cacheDate` FROM `Song` WHERE `id` IN (");
        int size = _map.size();
        StringUtil.appendPlaceholders(sbNewBuilder, size);
        sbNewBuilder.append(")");
        RoomSQLiteQuery roomQueryAcquire = RoomSQLiteQuery.acquire(sbNewBuilder.toString(), size + 0);
        int i = 1;
        for (int i2 = 0; i2 < _map.size(); i2++) {
            roomQueryAcquire.bindLong(i, _map.keyAt(i2));
            i++;
        }
        Cursor cursorQuery = DBUtil.query(this.__db, roomQueryAcquire, true, null);
        try {
            int columnIndex = CursorUtil.getColumnIndex(cursorQuery, "id");
            if (columnIndex == -1) {
                return;
            }
            // Five relation maps keyed by the song id in column 0. Each is given an empty list per
            // song so that the list-valued loaders can append to it.
            LongSparseArray longMap = new LongSparseArray();
            LongSparseArray longMap2 = new LongSparseArray();
            LongSparseArray longMap3 = new LongSparseArray();
            LongSparseArray longMap4 = new LongSparseArray();
            LongSparseArray longMap5 = new LongSparseArray();
            while (cursorQuery.moveToNext()) {
                long j = cursorQuery.getLong(0);
                if (!longMap.containsKey(j)) {
                    longMap.put(j, new ArrayList());
                }
                long j2 = cursorQuery.getLong(0);
                if (!longMap2.containsKey(j2)) {
                    longMap2.put(j2, new ArrayList());
                }
                long j3 = cursorQuery.getLong(0);
                if (!longMap3.containsKey(j3)) {
                    longMap3.put(j3, new ArrayList());
                }
                long j4 = cursorQuery.getLong(0);
                if (!longMap4.containsKey(j4)) {
                    longMap4.put(j4, new ArrayList());
                }
                long j5 = cursorQuery.getLong(0);
                if (!longMap5.containsKey(j5)) {
                    longMap5.put(j5, new ArrayList());
                }
            }
            // Rewind, then fill every relation map before the second pass builds the songs that
            // reference them.
            cursorQuery.moveToPosition(-1);
            loadArtists(longMap);
            loadCopyrights(longMap2);
            loadGenres(longMap3);
            loadSongImages(longMap4);
            loadVariants(longMap5);
            while (cursorQuery.moveToNext()) {
                long j6 = cursorQuery.getLong(columnIndex);
                if (_map.containsKey(j6)) {
                    int i3 = cursorQuery.getInt(0);
                    String string = cursorQuery.getString(1);
                    Long lValueOf = cursorQuery.isNull(2) ? null : Long.valueOf(cursorQuery.getLong(2));
                    Date longToDate = this.__converters.longToDate(lValueOf);
                    if (longToDate == null) {
                        throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                    }
                    Long lValueOf2 = cursorQuery.isNull(3) ? null : Long.valueOf(cursorQuery.getLong(3));
                    Date longToDate2 = this.__converters.longToDate(lValueOf2);
                    if (longToDate2 == null) {
                        throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                    }
                    String string2 = cursorQuery.getString(4);
                    String string3 = cursorQuery.isNull(5) ? null : cursorQuery.getString(5);
                    String string4 = cursorQuery.getString(6);
                    int i4 = cursorQuery.getInt(7);
                    boolean z = cursorQuery.getInt(8) != 0;
                    boolean z2 = cursorQuery.getInt(9) != 0;
                    boolean z3 = cursorQuery.getInt(10) != 0;
                    boolean z4 = cursorQuery.getInt(11) != 0;
                    int i5 = cursorQuery.getInt(12);
                    List stringToStringList = this.__converters.stringToStringList(cursorQuery.getString(13));
                    String string5 = cursorQuery.isNull(14) ? null : cursorQuery.getString(14);
                    String string6 = cursorQuery.isNull(15) ? null : cursorQuery.getString(15);
                    String string7 = cursorQuery.isNull(16) ? null : cursorQuery.getString(16);
                    String string8 = cursorQuery.isNull(17) ? null : cursorQuery.getString(17);
                    String string9 = cursorQuery.isNull(18) ? null : cursorQuery.getString(18);
                    String string10 = cursorQuery.isNull(19) ? null : cursorQuery.getString(19);
                    String string11 = cursorQuery.isNull(20) ? null : cursorQuery.getString(20);
                    String string12 = cursorQuery.isNull(21) ? null : cursorQuery.getString(21);
                    String string13 = cursorQuery.isNull(22) ? null : cursorQuery.getString(22);
                    String string14 = cursorQuery.isNull(23) ? null : cursorQuery.getString(23);
                    String string15 = cursorQuery.getString(24);
                    Song2 song = new Song2(i3, string, longToDate, longToDate2, string2, string3, string4, i4, z, z2, z3, z4, i5, stringToStringList, string5, string6, string7, string8, string9, string10, string11, string12, string13, string14, string15);
                    Long lValueOf3 = cursorQuery.isNull(25) ? null : Long.valueOf(cursorQuery.getLong(25));
                    Date longToDate3 = this.__converters.longToDate(lValueOf3);
                    if (longToDate3 == null) {
                        throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                    }
                    song.setTimestamp(longToDate3);
                    // Stores the assembled song under its id, replacing the placeholder the caller
                    // put there.
                    _map.put(j6, new SongWithRelations(song, (ArrayList) longMap.get(cursorQuery.getLong(0)), (ArrayList) longMap2.get(cursorQuery.getLong(0)), (ArrayList) longMap3.get(cursorQuery.getLong(0)), (ArrayList) longMap4.get(cursorQuery.getLong(0)), (ArrayList) longMap5.get(cursorQuery.getLong(0))));
                }
            }
        } finally {
            cursorQuery.close();
        }
    }

    /**
     * Single-valued loader: replaces each user id's value with a UserWithRelations that includes
     * the user's images. Ids with no User row keep their previous value.
     */
    private void loadUsers(final LongSparseArray _map) {
        if (_map.isEmpty()) {
            return;
        }
        if (_map.size() > 999) {
            RelationUtil.recursiveFetchLongSparseArray(_map, false, map -> loadUsersAction((LongSparseArray) map));
            return;
        }
        StringBuilder sbNewBuilder = StringUtil.newStringBuilder();
        sbNewBuilder.append("SELECT `id`,`hash`,`created`,`updated`,`username`,`name`,`country`,`canonicalURL`,`email`,`description`,`isEligibleForTrial`,`resourceId`,`cacheDate` FROM `User` WHERE `id` IN (");
        int size = _map.size();
        StringUtil.appendPlaceholders(sbNewBuilder, size);
        sbNewBuilder.append(")");
        RoomSQLiteQuery roomQueryAcquire = RoomSQLiteQuery.acquire(sbNewBuilder.toString(), size + 0);
        int i = 1;
        for (int i2 = 0; i2 < _map.size(); i2++) {
            roomQueryAcquire.bindLong(i, _map.keyAt(i2));
            i++;
        }
        Cursor cursorQuery = DBUtil.query(this.__db, roomQueryAcquire, true, null);
        try {
            int columnIndex = CursorUtil.getColumnIndex(cursorQuery, "id");
            if (columnIndex == -1) {
                return;
            }
            LongSparseArray longMap = new LongSparseArray();
            while (cursorQuery.moveToNext()) {
                long j = cursorQuery.getLong(0);
                if (!longMap.containsKey(j)) {
                    longMap.put(j, new ArrayList());
                }
            }
            cursorQuery.moveToPosition(-1);
            // Fills each user id's list with that user's images before the users are built, so
            // every list is complete when it is attached.
            loadUserImages(longMap);
            while (cursorQuery.moveToNext()) {
                long j2 = cursorQuery.getLong(columnIndex);
                if (_map.containsKey(j2)) {
                    int i3 = cursorQuery.getInt(0);
                    String string = cursorQuery.getString(1);
                    Long lValueOf = cursorQuery.isNull(2) ? null : Long.valueOf(cursorQuery.getLong(2));
                    Date longToDate = this.__converters.longToDate(lValueOf);
                    if (longToDate == null) {
                        throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                    }
                    Long lValueOf2 = cursorQuery.isNull(3) ? null : Long.valueOf(cursorQuery.getLong(3));
                    Date longToDate2 = this.__converters.longToDate(lValueOf2);
                    if (longToDate2 == null) {
                        throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                    }
                    String string2 = cursorQuery.getString(4);
                    String string3 = cursorQuery.getString(5);
                    String string4 = cursorQuery.isNull(6) ? null : cursorQuery.getString(6);
                    String string5 = cursorQuery.isNull(7) ? null : cursorQuery.getString(7);
                    String string6 = cursorQuery.isNull(8) ? null : cursorQuery.getString(8);
                    String string7 = cursorQuery.isNull(9) ? null : cursorQuery.getString(9);
                    Integer numValueOf = cursorQuery.isNull(10) ? null : Integer.valueOf(cursorQuery.getInt(10));
                    // isEligibleForTrial is tri-state in the same way as isFeaturing: NULL stays
                    // null, and otherwise nonzero means true. resourceId in column 11 is read
                    // without a null check.
                    AppUser appUser = new AppUser(i3, string, longToDate, longToDate2, string2, string3, string4, string5, string6, string7, numValueOf == null ? null : Boolean.valueOf(numValueOf.intValue() != 0), cursorQuery.getString(11));
                    Long lValueOf3 = cursorQuery.isNull(12) ? null : Long.valueOf(cursorQuery.getLong(12));
                    Date longToDate3 = this.__converters.longToDate(lValueOf3);
                    if (longToDate3 == null) {
                        throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                    }
                    appUser.setTimestamp(longToDate3);
                    _map.put(j2, new UserWithRelations(appUser, (ArrayList) longMap.get(cursorQuery.getLong(0))));
                }
            }
        } finally {
            cursorQuery.close();
        }
    }

    /**
     * Appends VariantWithRelations objects to each song id's list. Each variant is paired with its
     * catalog when the variant has a catalogId.
     */
    private void loadVariants(final LongSparseArray _map) {
        if (_map.isEmpty()) {
            return;
        }
        if (_map.size() > 999) {
            RelationUtil.recursiveFetchLongSparseArray(_map, true, map -> loadVariantsAction((LongSparseArray) map));
            return;
        }
        StringBuilder sbNewBuilder = StringUtil.newStringBuilder();
        sbNewBuilder.append("SELECT `id`,`created`,`updated`,`hash`,`catalogCode`,`lyrics`,`lyricsVersion`,`duration`,`preview`,`hasVocals`,`isDuet`,`isExplicit`,`isOriginal`,`isPremium`,`rating`,`availableMarkets`,`popularity`,`start`,`end`,`resourceId`,`songId`,`catalogId`,`cacheDate` FROM `Variant` WHERE `songId` IN (");
        int size = _map.size();
        StringUtil.appendPlaceholders(sbNewBuilder, size);
        sbNewBuilder.append(")");
        RoomSQLiteQuery roomQueryAcquire = RoomSQLiteQuery.acquire(sbNewBuilder.toString(), size + 0);
        int i = 1;
        for (int i2 = 0; i2 < _map.size(); i2++) {
            roomQueryAcquire.bindLong(i, _map.keyAt(i2));
            i++;
        }
        Cursor cursorQuery = DBUtil.query(this.__db, roomQueryAcquire, true, null);
        try {
            int columnIndex = CursorUtil.getColumnIndex(cursorQuery, "songId");
            if (columnIndex == -1) {
                return;
            }
            LongSparseArray longMap = new LongSparseArray();
            while (cursorQuery.moveToNext()) {
                // column 21 is catalogId
                Long catalogId = cursorQuery.isNull(21) ? null : Long.valueOf(cursorQuery.getLong(21));
                if (catalogId != null) {
                    longMap.put(catalogId, null);
                }
            }
            cursorQuery.moveToPosition(-1);
            // Loads the catalogs for every distinct catalog id gathered in the first pass. Ids
            // with no Catalog row stay null.
            loadCatalogs(longMap);
            while (cursorQuery.moveToNext()) {
                Long lValueOf = cursorQuery.isNull(columnIndex) ? null : Long.valueOf(cursorQuery.getLong(columnIndex));
                if (lValueOf != null) {
                    List list = (List) _map.get(lValueOf.longValue());
                    if (list != null) {
                        int i3 = cursorQuery.getInt(0);
                        Long lValueOf2 = cursorQuery.isNull(1) ? null : Long.valueOf(cursorQuery.getLong(1));
                        Date longToDate = this.__converters.longToDate(lValueOf2);
                        if (longToDate == null) {
                            throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                        }
                        Long lValueOf3 = cursorQuery.isNull(2) ? null : Long.valueOf(cursorQuery.getLong(2));
                        Date longToDate2 = this.__converters.longToDate(lValueOf3);
                        if (longToDate2 == null) {
                            throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                        }
                        String string = cursorQuery.getString(3);
                        String string2 = cursorQuery.getString(4);
                        String string3 = cursorQuery.getString(5);
                        String string4 = cursorQuery.getString(6);
                        int i4 = cursorQuery.getInt(7);
                        String string5 = cursorQuery.getString(8);
                        boolean z = cursorQuery.getInt(9) != 0;
                        boolean z2 = cursorQuery.getInt(10) != 0;
                        boolean z3 = cursorQuery.getInt(11) != 0;
                        boolean z4 = cursorQuery.getInt(12) != 0;
                        boolean z5 = cursorQuery.getInt(13) != 0;
                        double d = cursorQuery.getDouble(14);
                        List stringToStringList = this.__converters.stringToStringList(cursorQuery.getString(15));
                        double d2 = cursorQuery.getDouble(16);
                        int i5 = cursorQuery.getInt(17);
                        int i6 = cursorQuery.getInt(18);
                        String string6 = cursorQuery.getString(19);
                        Integer numValueOf = cursorQuery.isNull(20) ? null : Integer.valueOf(cursorQuery.getInt(20));
                        Integer numValueOf2 = cursorQuery.isNull(21) ? null : Integer.valueOf(cursorQuery.getInt(21));
                        // songId and catalogId are passed as nullable Integers read from columns
                        // 20 and 21. cacheDate from column 22 is applied afterwards.
                        BrivaVio brivaVio = new BrivaVio(i3, longToDate, longToDate2, string, string2, string3, string4, i4, string5, z, z2, z3, z4, z5, d, stringToStringList, d2, i5, i6, string6, numValueOf, numValueOf2);
                        Long lValueOf4 = cursorQuery.isNull(22) ? null : Long.valueOf(cursorQuery.getLong(22));
                        Date longToDate3 = this.__converters.longToDate(lValueOf4);
                        if (longToDate3 == null) {
                            throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                        }
                        brivaVio.setTimestamp(longToDate3);
                        Long catalogId = cursorQuery.isNull(21) ? null : Long.valueOf(cursorQuery.getLong(21));
                        // catalogId is read again from column 21. A NULL id, or an id with no
                        // Catalog row, gives a variant whose catalog is null.
                        CatalogItem catalogItem = catalogId != null ? (CatalogItem) longMap.get(catalogId.longValue()) : null;
                        list.add(new VariantWithRelations(brivaVio, catalogItem));
                    }
                }
            }
        } finally {
            cursorQuery.close();
        }
    }

    /**
     * Returns an empty list, so there are no extra converter classes to supply. Converters are
     * created by this class itself.
     */
    public static List getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * Adapts loadArtists to RelationUtil's callback, which expects a Unit result; the same holds
     * for the Action methods below.
     */
    private Unit loadArtistsAction(LongSparseArray _map) {
        loadArtists(_map);
        return Unit.INSTANCE;
    }

    private Unit loadCatalogsAction(LongSparseArray _map) {
        loadCatalogs(_map);
        return Unit.INSTANCE;
    }

    private Unit loadCopyrightsAction(LongSparseArray _map) {
        loadCopyrights(_map);
        return Unit.INSTANCE;
    }

    private Unit loadGenresAction(LongSparseArray _map) {
        loadGenres(_map);
        return Unit.INSTANCE;
    }

    private Unit loadArtistImagesAction(LongSparseArray _map) {
        loadArtistImages(_map);
        return Unit.INSTANCE;
    }

    private Unit loadSongImagesAction(LongSparseArray _map) {
        loadSongImages(_map);
        return Unit.INSTANCE;
    }

    private Unit loadUserImagesAction(LongSparseArray _map) {
        loadUserImages(_map);
        return Unit.INSTANCE;
    }

    private Unit loadImageBanksAction(LongSparseArray _map) {
        loadImageBanks(_map);
        return Unit.INSTANCE;
    }

    private Unit loadSongsAction(LongSparseArray _map) {
        loadSongs(_map);
        return Unit.INSTANCE;
    }

    private Unit loadUsersAction(LongSparseArray _map) {
        loadUsers(_map);
        return Unit.INSTANCE;
    }

    private Unit loadVariantsAction(LongSparseArray _map) {
        loadVariants(_map);
        return Unit.INSTANCE;
    }
}
