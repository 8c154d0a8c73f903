/*
 * Stores and queries playlists, their ordered entries and the ResponseIndex rows that link cached
 * list responses to playlists, all in a Room database. Writes go through prebuilt insert, update
 * and delete adapters or reusable shared statements. Each write runs in its own transaction and is
 * wrapped in a Sentry child span when a span is active. Blocking methods run on the caller's
 * thread, while the coroutine methods hand their work to CoroutinesRoom or
 * RoomDatabaseKt.withTransaction. Reads join Playlist to ResponseIndex through
 * PlaylistResponseIndexJoin, then load related images and users with batched IN queries before
 * building PlaylistWithRelations objects. Several overrides only run the inherited PlaylistSync
 * logic inside a transaction.
 */
package app.model;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabaseKt;

import androidx.collection.LongSparseArray;

import app.flow.Converters;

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

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.room.paging.LimitOffsetPagingSource;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import androidx.room.util.StringUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Concrete DAO on one RoomDatabase that overrides members of PlaylistSync. Every field is final
 * and set once in the constructor. The SQL text of each adapter and statement is fixed, and only
 * the bound arguments change from call to call.
 */
public final class PlaylistRoomDao extends PlaylistSync {

    /**
     * Returns the immutable empty list from Collections as a raw List, so adding to the result
     * throws UnsupportedOperationException. It uses no instance state.
     */
    public static List emptyList() {
        return Collections.emptyList();
    }

    /**
     * Converts between entity values and column values: Date to and from Long through dateToLong
     * and longToDate, and playlist availability to and from String through sortModeToString and
     * stringToSortMode. On write, a null result is stored as SQL NULL. On read, a null result is
     * rejected for every non-null field.
     */
    private final Converters __converters = new Converters();

    /**
     * Every adapter, shared statement and query in this class is bound to this database, and its
     * begin and end transaction calls bracket each write and each observed read.
     */
    private final RoomDatabase __db;

    /**
     * Inserts whole Playlist rows with INSERT OR IGNORE. A row whose primary key or another unique
     * constraint already exists is left as it is, not overwritten, and the call does not fail.
     */
    private final EntityInsertionAdapter<PlaylistEntity> __insertAdapterOfPlaylistEntity;

    /**
     * Same insert-or-ignore behaviour for PlaylistEntry rows; fetchRemote writes through this
     * adapter.
     */
    private final EntityInsertionAdapter<PlaylistEntryItem> __insertAdapterOfPlaylistEntry;

    /**
     * Deletes a Playlist row matched only by the entity's id; the entity's other fields play no
     * part.
     */
    private final EntityDeletionOrUpdateAdapter<PlaylistEntity> __deleteAdapterOfPlaylistEntity;

    /**
     * Deletes a PlaylistEntry row matched only by the entity's id.
     */
    private final EntityDeletionOrUpdateAdapter<PlaylistEntryItem> __deleteAdapterOfPlaylistEntry;

    /**
     * Rewrites every column of a Playlist row found by id. UPDATE OR REPLACE means that if the new
     * values clash with a unique constraint held by another row, SQLite deletes that other row
     * instead of failing the update.
     */
    private final EntityDeletionOrUpdateAdapter<PlaylistEntity> __updateAdapterOfPlaylistEntity;

    /**
     * Rewrites every column of a PlaylistEntry row found by id, with the same OR REPLACE conflict
     * rule; persistChanges writes through this adapter.
     */
    private final EntityDeletionOrUpdateAdapter<PlaylistEntryItem> __updateAdapterOfPlaylistEntry;

    /**
     * Sets only the title of one playlist, with the title bound first and the id second.
     */
    private final SharedSQLiteStatement updatePlaylistTitle;

    private final SharedSQLiteStatement updatePlaylistAvailability;

    /**
     * Moves a band of entries in one playlist one step later. moveRange shows which argument
     * becomes which bound.
     */
    private final SharedSQLiteStatement shiftEntriesUp;

    /**
     * Sets one entry's position. The statement matches both the entry id and the playlistId, so an
     * id that belongs to another playlist updates nothing.
     */
    private final SharedSQLiteStatement setEntryPosition;

    /**
     * Moves a band of entries in one playlist one step earlier; shiftRange runs it.
     */
    private final SharedSQLiteStatement shiftEntriesDown;

    /**
     * Moves every entry at or after a position one step earlier. The SQL has no playlistId
     * condition, so it changes rows of all playlists.
     */
    private final SharedSQLiteStatement shiftEntriesFrom;

    /**
     * Removes a single Playlist row by id; removeAt runs it.
     */
    private final SharedSQLiteStatement deletePlaylistById;

    private final SharedSQLiteStatement deleteEntryById;

    /**
     * Removes all entries of one playlist while keeping the playlist row; clearAt runs it.
     */
    private final SharedSQLiteStatement deleteEntriesByPlaylist;

    private final SharedSQLiteStatement deleteAllPlaylists;

    private final SharedSQLiteStatement deleteAllEntries;

    /**
     * Removes ResponseIndex rows of one type, page size and list id that are not newer than a
     * given date; recordPlaylistEvent runs it.
     */
    private final SharedSQLiteStatement deleteResponseIndexes;

    /**
     * Builds every adapter and shared statement up front against the same database. No SQL is
     * compiled here, because each statement is prepared from createQuery the first time it is
     * acquired.
     */
    public PlaylistRoomDao(RoomDatabase db) {
        this.__db = db;
        this.__insertAdapterOfPlaylistEntity = new EntityInsertionAdapter<PlaylistEntity>(db) {
            @Override
            protected String createQuery() {
                // The column list and placeholder order must match the bind calls below one to
                // one: thirteen placeholders, with cacheDate last.
                return "INSERT OR IGNORE INTO `Playlist` (`id`,`hash`,`title`,`entryCount`,`availability`,`description`,`language`,`entriesURL`,`isOfficial`,`canonicalURL`,`resourceId`,`userId`,`cacheDate`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, PlaylistEntity
                    entity) {
                // Bind positions start at 1. id, hash, title, description, entriesURL and
                // resourceId are bound without a null check. Availability, language, canonicalURL
                // and cacheDate are bound as SQL NULL when absent.
                statement.bindLong(1, entity.getId());
                statement.bindString(2, entity.getHash());
                statement.bindString(3, entity.getTitle());
                statement.bindLong(4, (long)entity.getEntryCount());
                // Availability is stored as the String returned by sortModeToString. A null
                // conversion is written as SQL NULL, which the readers in this class later reject
                // with IllegalStateException.
                String _tmp = PlaylistRoomDao.this.__converters.sortModeToString(entity.getAvailability());
                if (_tmp == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, _tmp);
                }
                statement.bindString(6, entity.getDescription());
                if (entity.getLanguage() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getLanguage());
                }
                statement.bindString(8, entity.getEntriesUrl());
                // SQLite has no boolean type, so isOfficial is stored as 1 or 0. The readers turn
                // any non-zero value back into true.
                statement.bindLong(9, entity.isOfficial() ? 1L : 0L);
                if (entity.getCanonicalUrl() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, entity.getCanonicalUrl());
                }
                statement.bindString(11, entity.getResourceId());
                statement.bindLong(12, (long)entity.getUserId());
                // The entity timestamp goes into the cacheDate column as a Long. Every reader here
                // requires cacheDate to be non-null, so a playlist saved without a timestamp
                // cannot be read back through this class.
                Long _tmp_1 = PlaylistRoomDao.this.__converters.dateToLong(entity.getTimestamp());
                if (_tmp_1 == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindLong(13, _tmp_1.longValue());
                }
            }
        };
        this.__insertAdapterOfPlaylistEntry = new EntityInsertionAdapter<PlaylistEntryItem>(db) {
            @Override
            protected String createQuery() {
                // Ten placeholders in column order. created, updated and cacheDate pass through
                // dateToLong; every other column is bound directly.
                return "INSERT OR IGNORE INTO `PlaylistEntry` (`id`,`created`,`updated`,`position`,`entryVariantId`,`playlistId`,`resourceId`,`songId`,`userId`,`cacheDate`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, PlaylistEntryItem
                    entity) {
                statement.bindLong(1, entity.getId());
                // created may be null, and it is then stored as SQL NULL. updated below follows
                // the same rule.
                Long _tmp = PlaylistRoomDao.this.__converters.dateToLong(entity.getCreated());
                if (_tmp == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, _tmp.longValue());
                }
                Long _tmp_1 = PlaylistRoomDao.this.__converters.dateToLong(entity.getUpdated());
                if (_tmp_1 == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, _tmp_1.longValue());
                }
                // position is widened from int to long, so position 3 is bound as 3L;
                // entryVariantId, playlistId and songId are bound as longs directly.
                statement.bindLong(4, (long)entity.getPosition());
                statement.bindLong(5, entity.getEntryVariantId());
                statement.bindLong(6, entity.getPlaylistId());
                statement.bindString(7, entity.getResourceId());
                statement.bindLong(8, entity.getSongId());
                statement.bindLong(9, (long)entity.getUserId());
                Long _tmp_2 = PlaylistRoomDao.this.__converters.dateToLong(entity.getTimestamp());
                if (_tmp_2 == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindLong(10, _tmp_2.longValue());
                }
            }
        };
        this.__deleteAdapterOfPlaylistEntity = new EntityDeletionOrUpdateAdapter<PlaylistEntity>(db) {
            @Override
            protected String createQuery() {
                return "DELETE FROM `Playlist` WHERE `id` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, PlaylistEntity
                    entity) {
                statement.bindLong(1, entity.getId());
            }
        };
        this.__deleteAdapterOfPlaylistEntry = new EntityDeletionOrUpdateAdapter<PlaylistEntryItem>(db) {
            @Override
            protected String createQuery() {
                return "DELETE FROM `PlaylistEntry` WHERE `id` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, PlaylistEntryItem
                    entity) {
                statement.bindLong(1, entity.getId());
            }
        };
        this.__updateAdapterOfPlaylistEntity = new EntityDeletionOrUpdateAdapter<PlaylistEntity>(db) {
            @Override
            protected String createQuery() {
                // Fourteen placeholders: thirteen SET values followed by the id for the WHERE
                // clause. The same id is bound to both, so the row keeps its key.
                return "UPDATE OR REPLACE `Playlist` SET `id` = ?,`hash` = ?,`title` = ?,`entryCount` = ?,`availability` = ?,`description` = ?,`language` = ?,`entriesURL` = ?,`isOfficial` = ?,`canonicalURL` = ?,`resourceId` = ?,`userId` = ?,`cacheDate` = ? WHERE `id` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, PlaylistEntity
                    entity) {
                statement.bindLong(1, entity.getId());
                statement.bindString(2, entity.getHash());
                statement.bindString(3, entity.getTitle());
                statement.bindLong(4, (long)entity.getEntryCount());
                String _tmp = PlaylistRoomDao.this.__converters.sortModeToString(entity.getAvailability());
                if (_tmp == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, _tmp);
                }
                statement.bindString(6, entity.getDescription());
                if (entity.getLanguage() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getLanguage());
                }
                statement.bindString(8, entity.getEntriesUrl());
                statement.bindLong(9, entity.isOfficial() ? 1L : 0L);
                if (entity.getCanonicalUrl() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, entity.getCanonicalUrl());
                }
                statement.bindString(11, entity.getResourceId());
                statement.bindLong(12, (long)entity.getUserId());
                Long _tmp_1 = PlaylistRoomDao.this.__converters.dateToLong(entity.getTimestamp());
                if (_tmp_1 == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindLong(13, _tmp_1.longValue());
                }
                // Parameter 14 selects the row to rewrite; it repeats the entity id already bound
                // to parameter 1.
                statement.bindLong(14, entity.getId());
            }
        };
        this.__updateAdapterOfPlaylistEntry = new EntityDeletionOrUpdateAdapter<PlaylistEntryItem>(db) {
            @Override
            protected String createQuery() {
                // Eleven placeholders: ten SET values, then the id for the WHERE clause.
                return "UPDATE OR REPLACE `PlaylistEntry` SET `id` = ?,`created` = ?,`updated` = ?,`position` = ?,`entryVariantId` = ?,`playlistId` = ?,`resourceId` = ?,`songId` = ?,`userId` = ?,`cacheDate` = ? WHERE `id` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, PlaylistEntryItem
                    entity) {
                statement.bindLong(1, entity.getId());
                Long _tmp = PlaylistRoomDao.this.__converters.dateToLong(entity.getCreated());
                if (_tmp == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, _tmp.longValue());
                }
                Long _tmp_1 = PlaylistRoomDao.this.__converters.dateToLong(entity.getUpdated());
                if (_tmp_1 == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, _tmp_1.longValue());
                }
                statement.bindLong(4, (long)entity.getPosition());
                statement.bindLong(5, entity.getEntryVariantId());
                statement.bindLong(6, entity.getPlaylistId());
                statement.bindString(7, entity.getResourceId());
                statement.bindLong(8, entity.getSongId());
                statement.bindLong(9, (long)entity.getUserId());
                Long _tmp_2 = PlaylistRoomDao.this.__converters.dateToLong(entity.getTimestamp());
                if (_tmp_2 == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindLong(10, _tmp_2.longValue());
                }
                // Matches the row by the same id that is written into parameter 1, so entry ids
                // never change on this path.
                statement.bindLong(11, entity.getId());
            }
        };
        this.updatePlaylistTitle = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                String query = "UPDATE Playlist SET title = ? WHERE id = ? ";
                return query;
            }
        };
        this.updatePlaylistAvailability = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                String query = "UPDATE Playlist SET availability = ? WHERE id = ?";
                return query;
            }
        };
        this.shiftEntriesUp = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                // Adds 1 to each position p with p below the first argument and at or above the
                // second. For arguments (5, 2), entries at 2, 3 and 4 move to 3, 4 and 5, which
                // frees position 2.
                String query = "UPDATE PlaylistEntry SET position = position + 1 WHERE position < ? AND position >= ? AND playlistId = ?";
                return query;
            }
        };
        this.setEntryPosition = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                String query = "UPDATE PlaylistEntry SET position = ? WHERE id = ? AND playlistId = ?";
                return query;
            }
        };
        this.shiftEntriesDown = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                // Subtracts 1 from each position p with p above the first argument and at or below
                // the second. For arguments (2, 5), entries at 3, 4 and 5 move to 2, 3 and 4,
                // which frees position 5.
                String query = "UPDATE PlaylistEntry SET position = position - 1 WHERE position > ? AND position <= ? AND playlistId = ?";
                return query;
            }
        };
        this.shiftEntriesFrom = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                // For argument 2, entries at positions 2, 3 and 4 become 1, 2 and 3, in every
                // playlist at once.
                String query = "UPDATE PlaylistEntry SET position = position - 1 WHERE position >= ?";
                return query;
            }
        };
        this.deletePlaylistById = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                String query = "DELETE From Playlist WHERE id = ?";
                return query;
            }
        };
        this.deleteEntryById = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                String query = "DELETE From PlaylistEntry WHERE id = ?";
                return query;
            }
        };
        this.deleteEntriesByPlaylist = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                String query = "DELETE From PlaylistEntry WHERE playlistId = ?";
                return query;
            }
        };
        this.deleteAllPlaylists = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                String query = "DELETE From Playlist";
                return query;
            }
        };
        this.deleteAllEntries = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                String query = "DELETE From PlaylistEntry";
                return query;
            }
        };
        this.deleteResponseIndexes = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                // The newline and indentation inside the string are ordinary whitespace to SQLite.
                // The date is compared with <=, so an index dated exactly at the cut-off is
                // deleted too.
                String query = "DELETE From ResponseIndex WHERE type = ? AND pageSize = ?\n        AND ResponseIndex.date <= ? AND ResponseIndex.listId = ?";
                return query;
            }
        };
    }

    /**
     * Deletes every ResponseIndex row that matches type, pageSize and listId and whose date is at
     * or before the given date. The shared statement runs in its own transaction on the calling
     * thread. The statement names only ResponseIndex, so join rows that point at the deleted
     * indexes are left as they are.
     */
    @Override
    public void recordPlaylistEvent(final String type, final int pageSize, final long date, final String listId) {
        // Sentry.getSpan returns the span active on the current scope, or null when nothing is
        // being traced. With null, no child span is created and every span call below is skipped
        // by its null check.
        final ISpan _sentrySpan = Sentry.getSpan();
        ISpan _sentry_span_wrap_1 = null;
        if (_sentrySpan != null) {
            // The child span uses the operation name db.sql.room and a fixed description naming
            // the DAO, so every database call in this class reports under the same label.
            _sentry_span_wrap_1 = _sentrySpan.startChild("db.sql.room", "com.jallevio.sdk.store.models.room.PlaylistDao");
        }
        // Throws if this blocking method is called while a coroutine transaction opened with
        // withTransaction is active. This keeps blocking and suspending transactions from being
        // mixed.
        this.__db.assertNotSuspendingTransaction();
        // acquire returns the shared compiled statement when it is free and a new one otherwise.
        // It must be paired with release, which comes after the transaction has ended.
        final SupportSQLiteStatement _stmt = this.deleteResponseIndexes.acquire();
        // Arguments are bound in placeholder order: type, pageSize, date, listId.
        _stmt.bindString(1, type);
        _stmt.bindLong(2, (long)pageSize);
        _stmt.bindLong(3, date);
        _stmt.bindString(4, listId);
        // A single DELETE still gets a transaction. When a caller already holds one, this becomes
        // nested and commits only with the outer transaction.
        this.__db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            // Marking success before endTransaction is what makes endTransaction commit. If
            // executeUpdateDelete throws, this line is skipped and the delete is rolled back.
            this.__db.setTransactionSuccessful();
            if (_sentry_span_wrap_1 != null) {
                _sentry_span_wrap_1.setStatus(
                        SpanStatus.OK);
            }
        } catch (final Exception _e) {
            if (_sentry_span_wrap_1 != null) {
                _sentry_span_wrap_1.setStatus(
                        SpanStatus.INTERNAL_ERROR);
                _sentry_span_wrap_1.setThrowable(
                        _e);
            }
            // The exception is recorded on the span and then rethrown unchanged, so the caller
            // still receives the original failure.
            throw _e;
        } finally {
            // endTransaction runs on every path, committing or rolling back. The span is finished
            // after it, so its duration includes the commit.
            this.__db.endTransaction();
            if (_sentry_span_wrap_1 != null) {
                _sentry_span_wrap_1.finish();
            }
        }
        // Hands the statement back to the shared slot so the next call can reuse the compiled SQL.
        this.deleteResponseIndexes.release(_stmt);
    }

    /**
     * Runs the PlaylistSync version of syncEntries inside a suspending Room transaction.
     * withTransaction commits when the block returns and rolls back if it throws, so all writes
     * made by the inherited logic are stored together or not at all. The lambda goes through
     * superSyncEntries because calling syncEntries would re-enter this override.
     */
    @Override
    public Object syncEntries(final ImageDaoBase imageDao, final ImageListSource
                                      listDao, final List playlists, final Continuation arg4) {
        return RoomDatabaseKt.withTransaction(this.__db,
                continuation -> superSyncEntries(imageDao, listDao, playlists, (Continuation) continuation), arg4);
    }

    /**
     * Runs the inherited refreshVariants inside withTransaction and passes all ten collaborators
     * and the variant list through unchanged. Any exception from the inherited work rolls back
     * every database write it made through this database.
     */
    @Override
    public Object refreshVariants(final FavoriteListRepository favoriteListRepository, final CatalogDaoBase
                                          catalogDao, final EntityDaoBase entityDao, final GenreSyncer genreSyncer, final
                                          ImageDaoBase imageDao, final QueueSource queueSource, final PlaylistRepository playlistQueueRepository,
                                  final ImageListSource remoteStateStore,
                                  final VariantListLoader variantListLoader, final List variants,
                                  final Continuation arg10) {
        return RoomDatabaseKt.withTransaction(this.__db,
                continuation -> superRefreshVariants(favoriteListRepository, catalogDao, entityDao, genreSyncer, imageDao, queueSource, playlistQueueRepository, remoteStateStore, variantListLoader, variants, (Continuation) continuation),
                arg10);
    }

    /**
     * Reads rather than writes. Returns the earliest ResponseIndex, by date, that is linked to the
     * given playlist through PlaylistResponseIndexJoin and matches type, pageSize and listId, or
     * null when nothing matches. Runs synchronously on the calling thread.
     */
    @Override
    public ResponseIndex createIndex(final String type, final int pageSize, final int playlistId, final String listId) {
        final ISpan _sentrySpan = Sentry.getSpan();
        ISpan _sentry_span_wrap_1 = null;
        if (_sentrySpan != null) {
            _sentry_span_wrap_1 = _sentrySpan.startChild("db.sql.room", "com.jallevio.sdk.store.models.room.PlaylistDao");
        }
        // The query joins ResponseIndex to PlaylistResponseIndexJoin to Playlist. ORDER BY date
        // ASC with LIMIT 1 keeps only the oldest matching index.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(
                "SELECT ResponseIndex.* FROM ResponseIndex \n        INNER JOIN PlaylistResponseIndexJoin ON ResponseIndex.id = PlaylistResponseIndexJoin.indexId\n        INNER JOIN Playlist ON Playlist.id = PlaylistResponseIndexJoin.playlistId \n        WHERE Playlist.id = ? AND ResponseIndex.type = ? AND pageSize = ? \n        AND ResponseIndex.listId = ?\n        ORDER BY ResponseIndex.date ASC LIMIT 1", 4);
        // Binding follows placeholder order, which puts playlistId first even though it is the
        // method's third argument.
        _statement.bindLong(1, (long)playlistId);
        _statement.bindString(2, type);
        _statement.bindLong(3, (long)pageSize);
        _statement.bindString(4, listId);
        this.__db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        ResponseIndex _result = null;
        try {
            try {
                // Each column index is looked up by name once, before the row is read.
                // getColumnIndexOrThrow fails at once if the result lacks any expected column.
                int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
                int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
                int _cursorIndexOfPageSize = CursorUtil.getColumnIndexOrThrow(_cursor, "pageSize");
                int _cursorIndexOfPage = CursorUtil.getColumnIndexOrThrow(_cursor, "page");
                int _cursorIndexOfHasNextPage = CursorUtil.getColumnIndexOrThrow(_cursor, "hasNextPage");
                int _cursorIndexOfListId = CursorUtil.getColumnIndexOrThrow(_cursor, "listId");
                int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "cacheDate");
                // Only the first row is read, and with LIMIT 1 there is at most one. An empty
                // cursor leaves the result null.
                if (_cursor.moveToFirst()) {
                    final String _tmpId;
                    _tmpId = _cursor.getString(_cursorIndexOfId);
                    final int _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
                    final String _tmpType;
                    _tmpType = _cursor.getString(_cursorIndexOfType);
                    final Long _tmp;
                    if (_cursor.isNull(_cursorIndexOfDate)) {
                        _tmp = null;
                    } else {
                        _tmp = _cursor.getLong(_cursorIndexOfDate);
                    }
                    final Date _tmpDate;
                    // date is required. A NULL column or a null conversion throws
                    // IllegalStateException, which the catch below records on the span before
                    // passing it on.
                    _tmpDate = this.__converters.longToDate(_tmp);
                    if (_tmpDate == null) {
                        throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                    }
                    final int _tmpPageSize;
                    _tmpPageSize = _cursor.getInt(_cursorIndexOfPageSize);
                    final int _tmpPage;
                    _tmpPage = _cursor.getInt(_cursorIndexOfPage);
                    final boolean _tmpHasNextPage;
                    final int _tmp_1;
                    _tmp_1 = _cursor.getInt(_cursorIndexOfHasNextPage);
                    // hasNextPage is stored as an integer: 0 means false and any other value means
                    // true.
                    _tmpHasNextPage = _tmp_1 != 0;
                    final String _tmpListId;
                    _tmpListId = _cursor.getString(_cursorIndexOfListId);
                    // cacheDate is not a constructor argument, so it is read and set on the built
                    // object afterwards, and it must also be non-null.
                    _result = new ResponseIndex(_tmpId, _tmpPosition, _tmpType, _tmpDate, _tmpPageSize, _tmpPage, _tmpHasNextPage, _tmpListId);
                    final Long _tmp_2;
                    if (_cursor.isNull(_cursorIndexOfTimestamp)) {
                        _tmp_2 = null;
                    } else {
                        _tmp_2 = _cursor.getLong(_cursorIndexOfTimestamp);
                    }
                    final Date _tmpTimestamp;
                    _tmpTimestamp = this.__converters.longToDate(_tmp_2);
                    if (_tmpTimestamp == null) {
                        throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                    }
                    _result.setTimestamp(_tmpTimestamp);
                }
            } catch (final Exception _e) {
                if (_sentry_span_wrap_1 != null) {
                    _sentry_span_wrap_1.setStatus(SpanStatus.INTERNAL_ERROR);
                    _sentry_span_wrap_1.setThrowable(_e);
                }
                throw _e;
            }
        } catch (final Throwable _t) {
            _cursor.close();
            if (_sentry_span_wrap_1 != null) {
                _sentry_span_wrap_1.finish();
            }
            _statement.release();
            throw _t;
        }
        // On success the cursor is closed, the span is finished with status OK, and the pooled
        // query is released before the result is returned.
        _cursor.close();
        if (_sentry_span_wrap_1 != null) {
            _sentry_span_wrap_1.finish(SpanStatus.OK);
        }
        _statement.release();
        return _result;
    }

    /**
     * Inserts a list of PlaylistEntity rows through CoroutinesRoom.execute and returns one row id
     * per input, in input order. Rows that clash with an existing key are skipped by INSERT OR
     * IGNORE and reported as -1, which tells new playlists apart from ones already stored.
     */
    @Override
    public Object insertOrIgnore(final List playlists, final Continuation arg3) {
        // The true flag makes Room run the callable on its transaction executor. The explicit
        // begin and end calls below form the transaction itself.
        return CoroutinesRoom.execute(this.__db, true, new Callable<List<Long>>() {
            @Override
            public List<Long> call() throws Exception {
                final ISpan _sentrySpan = Sentry.getSpan();
                ISpan _sentry_span_wrap_1 = null;
                if (_sentrySpan != null) {
                    _sentry_span_wrap_1 = _sentrySpan.startChild("db.sql.room", "com.jallevio.sdk.store.models.room.PlaylistDao");
                }
                PlaylistRoomDao.this.__db.beginTransaction();
                try {
                    // Every insert shares this one transaction. Either all rows that were not
                    // ignored are stored, or, if any insert throws, none are.
                    final List<Long> _result = PlaylistRoomDao.this.__insertAdapterOfPlaylistEntity.insertAndReturnIdsList(playlists);
                    PlaylistRoomDao.this.__db.setTransactionSuccessful();
                    if (_sentry_span_wrap_1 != null) {
                        _sentry_span_wrap_1.setStatus(SpanStatus.OK);
                    }
                    return _result;
                } catch (final Exception _e) {
                    if (_sentry_span_wrap_1 != null) {
                        _sentry_span_wrap_1.setStatus(SpanStatus.INTERNAL_ERROR);
                        _sentry_span_wrap_1.setThrowable(_e);
                    }
                    throw _e;
                } finally {
                    PlaylistRoomDao.this.__db.endTransaction();
                    if (_sentry_span_wrap_1 != null) {
                        _sentry_span_wrap_1.finish();
                    }
                }
            }
        }, arg3);
    }

    /**
     * Rewrites existing Playlist rows, matched by id, in one transaction. An input whose id has no
     * row changes nothing and raises no error. The method returns Unit because the affected-row
     * count is not used.
     */
    @Override
    public Object updateItems(final List playlists, final Continuation arg3) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final ISpan _sentrySpan = Sentry.getSpan();
                ISpan _sentry_span_wrap_1 = null;
                if (_sentrySpan != null) {
                    _sentry_span_wrap_1 = _sentrySpan.startChild("db.sql.room", "com.jallevio.sdk.store.models.room.PlaylistDao");
                }
                PlaylistRoomDao.this.__db.beginTransaction();
                try {
                    // handleMultiple runs the update once for each entity and adds up the affected
                    // rows; that total is dropped here.
                    PlaylistRoomDao.this.__updateAdapterOfPlaylistEntity.handleMultiple(playlists);
                    PlaylistRoomDao.this.__db.setTransactionSuccessful();
                    if (_sentry_span_wrap_1 != null) {
                        _sentry_span_wrap_1.setStatus(SpanStatus.OK);
                    }
                    return Unit.INSTANCE;
                } catch (final Exception _e) {
                    if (_sentry_span_wrap_1 != null) {
                        _sentry_span_wrap_1.setStatus(SpanStatus.INTERNAL_ERROR);
                        _sentry_span_wrap_1.setThrowable(_e);
                    }
                    throw _e;
                } finally {
                    PlaylistRoomDao.this.__db.endTransaction();
                    if (_sentry_span_wrap_1 != null) {
                        _sentry_span_wrap_1.finish();
                    }
                }
            }
        }, arg3);
    }

    /**
     * Runs PlaylistSync.syncItems through superClearStale inside withTransaction, so the inherited
     * work driven by activeHashes commits or rolls back as a whole.
     */
    @Override
    public Object syncItems(final List activeHashes, final Continuation arg4) {
        return RoomDatabaseKt.withTransaction(this.__db,
                continuation -> superClearStale(activeHashes, (Continuation) continuation), arg4);
    }

    /**
     * Reads rather than inserts. Returns a LimitOffsetPagingSource over playlists linked to
     * ResponseIndex rows of the given type, pageSize and listId that are dated strictly after
     * date. Results are ordered by ResponseIndex position, then date. The paging source supplies
     * LIMIT and OFFSET for each page and invalidates itself when any of the five listed tables
     * change.
     */
    @Override
    public PagingSource insertPlaylistRow(final String type, final int pageSize, final long date, final String listId) {
        // There is no LIMIT here, unlike observePlaylist, because the paging source adds LIMIT and
        // OFFSET around this query. The date bound is exclusive, so an index stamped exactly at
        // date is left out.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(
                "SELECT Playlist.* FROM Playlist\n        INNER JOIN PlaylistResponseIndexJoin ON Playlist.id = PlaylistResponseIndexJoin.playlistId\n        INNER JOIN ResponseIndex ON ResponseIndex.id = PlaylistResponseIndexJoin.indexId\n        WHERE ResponseIndex.type = ? AND pageSize = ?\n        AND ResponseIndex.date > ?  AND ResponseIndex.listId = ?\n        ORDER BY ResponseIndex.position, ResponseIndex.date ASC", 4);
        _statement.bindString(1, type);
        _statement.bindLong(2, (long)pageSize);
        _statement.bindLong(3, date);
        _statement.bindString(4, listId);
        // These are the tables the source watches. A write to Image or User also invalidates it,
        // because images and users are loaded into every page.
        return new LimitOffsetPagingSource<PlaylistWithRelations>(_statement, this.__db, "Image", "User", "Playlist", "PlaylistResponseIndexJoin", "ResponseIndex") {
            @Override
            protected List<PlaylistWithRelations> convertRows(final Cursor rows) {
              // The page cursor is read twice below: once to collect keys and once to build items,
              // with a rewind to -1 in between.
              final Cursor _cursor = RewindableRows.of(rows);
                final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                final int _cursorIndexOfHash = CursorUtil.getColumnIndexOrThrow(_cursor, "hash");
                final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                final int _cursorIndexOfEntryCount = CursorUtil.getColumnIndexOrThrow(_cursor, "entryCount");
                final int _cursorIndexOfAvailability = CursorUtil.getColumnIndexOrThrow(_cursor, "availability");
                final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
                final int _cursorIndexOfEntriesUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "entriesURL");
                final int _cursorIndexOfIsOfficial = CursorUtil.getColumnIndexOrThrow(_cursor, "isOfficial");
                final int _cursorIndexOfCanonicalUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "canonicalURL");
                final int _cursorIndexOfResourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceId");
                final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
                final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "cacheDate");
                // Three maps keyed by playlist id, one for each image list of
                // PlaylistWithRelations. All three are filled by fillPlaylistImages with the same
                // query on Image.playlistId, so for a given playlist they end up holding the same
                // images.
                final LongSparseArray<ArrayList<Image2>> _collectionPlaylistImages = new LongSparseArray<ArrayList<Image2>>();
                final LongSparseArray<ArrayList<Image2>> _collectionBackgroundImages = new LongSparseArray<ArrayList<Image2>>();
                final LongSparseArray<ArrayList<Image2>> _collectionCoverImages = new LongSparseArray<ArrayList<Image2>>();
                // Keyed by Playlist.userId. Each value starts as a null placeholder and is
                // replaced by fillUsers with the loaded user.
                final LongSparseArray<UserWithRelations> _collectionUser = new LongSparseArray<UserWithRelations>();
                // First pass, keys only. The containsKey checks keep one list per playlist even
                // when the join returns the same playlist twice, so such duplicate rows share
                // their image lists.
                while (_cursor.moveToNext()) {
                    final long _tmpKey;
                    _tmpKey = _cursor.getLong(_cursorIndexOfId);
                    if (!_collectionPlaylistImages.containsKey(_tmpKey)) {
                        _collectionPlaylistImages.put(_tmpKey, new ArrayList<Image2>());
                    }
                    final long _tmpKey_1;
                    _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
                    if (!_collectionBackgroundImages.containsKey(_tmpKey_1)) {
                        _collectionBackgroundImages.put(_tmpKey_1, new ArrayList<Image2>());
                    }
                    final long _tmpKey_2;
                    _tmpKey_2 = _cursor.getLong(_cursorIndexOfId);
                    if (!_collectionCoverImages.containsKey(_tmpKey_2)) {
                        _collectionCoverImages.put(_tmpKey_2, new ArrayList<Image2>());
                    }
                    final long _tmpKey_3;
                    _tmpKey_3 = _cursor.getLong(_cursorIndexOfUserId);
                    // Putting null again for a key already present changes nothing, so a user who
                    // owns several playlists on the page is looked up once.
                    _collectionUser.put(_tmpKey_3, null);
                }
                // Rewinds to before the first row so that the second moveToNext loop starts again
                // at row 0.
                _cursor.moveToPosition(-1);
                // Relations are loaded before any item is built, because each
                // PlaylistWithRelations takes its finished image lists and user in its
                // constructor.
                PlaylistRoomDao.this.fillPlaylistImages(_collectionPlaylistImages);
                PlaylistRoomDao.this.fillPlaylistImages(_collectionBackgroundImages);
                PlaylistRoomDao.this.fillPlaylistImages(_collectionCoverImages);
                PlaylistRoomDao.this.fillUsers(_collectionUser);
                // Sized to the page's row count. One item is added for each row, duplicates
                // included.
                final List<PlaylistWithRelations> _result = new ArrayList<PlaylistWithRelations>(_cursor.getCount());
                while (_cursor.moveToNext()) {
                    final int _tmpId;
                    _tmpId = _cursor.getInt(_cursorIndexOfId);
                    final String _tmpHash;
                    _tmpHash = _cursor.getString(_cursorIndexOfHash);
                    final String _tmpTitle;
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                    final int _tmpEntryCount;
                    _tmpEntryCount = _cursor.getInt(_cursorIndexOfEntryCount);
                    final PlaylistEntity.Availability _tmpAvailability;
                    final String _tmp;
                    if (_cursor.isNull(_cursorIndexOfAvailability)) {
                        _tmp = null;
                    } else {
                        _tmp = _cursor.getString(_cursorIndexOfAvailability);
                    }
                    // Availability must convert to a non-null value. If the conversion yields
                    // null, building the whole page fails with IllegalStateException.
                    _tmpAvailability = PlaylistRoomDao.this.__converters.stringToSortMode(_tmp);
                    if (_tmpAvailability == null) {
                        throw new IllegalStateException("Expected NON-NULL 'com.jallevio.sdk.store.models.room.Playlist.Availability', but it was NULL.");
                    }
                    final String _tmpDescription;
                    _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                    final String _tmpLanguage;
                    if (_cursor.isNull(_cursorIndexOfLanguage)) {
                        _tmpLanguage = null;
                    } else {
                        _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
                    }
                    final String _tmpEntriesUrl;
                    _tmpEntriesUrl = _cursor.getString(_cursorIndexOfEntriesUrl);
                    final boolean _tmpIsOfficial;
                    final int _tmp_1;
                    _tmp_1 = _cursor.getInt(_cursorIndexOfIsOfficial);
                    _tmpIsOfficial = _tmp_1 != 0;
                    final String _tmpCanonicalUrl;
                    if (_cursor.isNull(_cursorIndexOfCanonicalUrl)) {
                        _tmpCanonicalUrl = null;
                    } else {
                        _tmpCanonicalUrl = _cursor.getString(_cursorIndexOfCanonicalUrl);
                    }
                    final String _tmpResourceId;
                    _tmpResourceId = _cursor.getString(_cursorIndexOfResourceId);
                    final int _tmpUserId;
                    _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
                    final PlaylistEntity _tmpPlaylist;
                    // The entity is built without its timestamp, which is read from cacheDate and
                    // set afterwards.
                    _tmpPlaylist = new PlaylistEntity(_tmpId, _tmpHash, _tmpTitle, _tmpEntryCount, _tmpAvailability, _tmpDescription, _tmpLanguage, _tmpEntriesUrl, _tmpIsOfficial, _tmpCanonicalUrl, _tmpResourceId, _tmpUserId);
                    final Long _tmp_2;
                    if (_cursor.isNull(_cursorIndexOfTimestamp)) {
                        _tmp_2 = null;
                    } else {
                        _tmp_2 = _cursor.getLong(_cursorIndexOfTimestamp);
                    }
                    final Date _tmpTimestamp;
                    _tmpTimestamp = PlaylistRoomDao.this.__converters.longToDate(_tmp_2);
                    if (_tmpTimestamp == null) {
                        throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                    }
                    _tmpPlaylist.setTimestamp(_tmpTimestamp);
                    final ArrayList<Image2> _tmpPlaylistImages;
                    final long _tmpKey_4;
                    _tmpKey_4 = _cursor.getLong(_cursorIndexOfId);
                    // This lookup always finds a list, because the first pass put one under every
                    // playlist id on the page. A playlist with no images gets an empty list.
                    _tmpPlaylistImages = _collectionPlaylistImages.get(_tmpKey_4);
                    final ArrayList<Image2> _tmpBackgroundImages;
                    final long _tmpKey_5;
                    _tmpKey_5 = _cursor.getLong(_cursorIndexOfId);
                    _tmpBackgroundImages = _collectionBackgroundImages.get(_tmpKey_5);
                    final ArrayList<Image2> _tmpCoverImages;
                    final long _tmpKey_6;
                    _tmpKey_6 = _cursor.getLong(_cursorIndexOfId);
                    _tmpCoverImages = _collectionCoverImages.get(_tmpKey_6);
                    final UserWithRelations _tmpUser;
                    final long _tmpKey_7;
                    _tmpKey_7 = _cursor.getLong(_cursorIndexOfUserId);
                    // The user stays null when no User row has that id, because fillUsers replaces
                    // only the placeholders of users it finds.
                    _tmpUser = _collectionUser.get(_tmpKey_7);
                    final PlaylistWithRelations _item;
                    _item = new PlaylistWithRelations(_tmpPlaylist, _tmpPlaylistImages, _tmpBackgroundImages, _tmpCoverImages, _tmpUser);
                    _result.add(_item);
                }
                _cursor.close();
                return _result;
            }
        };
    }

    /**
     * Returns a Flow of up to pageSize playlists taken from first-page ResponseIndex rows (page =
     * 1) of the given type, pageSize and listId dated after date, ordered by index position and
     * then date. The whole query and its relation loads run again whenever Image, User, Playlist,
     * PlaylistResponseIndexJoin or ResponseIndex change.
     */
    @Override
    public Flow<List<PlaylistWithRelations>> observePlaylist(final String type, final int pageSize, final long date, final String listId) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(
                "SELECT Playlist.* FROM Playlist\n        INNER JOIN PlaylistResponseIndexJoin ON Playlist.id = PlaylistResponseIndexJoin.playlistId\n        INNER JOIN ResponseIndex ON ResponseIndex.id = PlaylistResponseIndexJoin.indexId\n        WHERE ResponseIndex.type = ? AND pageSize = ?\n        AND ResponseIndex.date > ? AND ResponseIndex.page = 1 AND ResponseIndex.listId = ?\n        ORDER BY ResponseIndex.position, ResponseIndex.date ASC LIMIT ?", 5);
        _statement.bindString(1, type);
        _statement.bindLong(2, (long)pageSize);
        _statement.bindLong(3, date);
        _statement.bindString(4, listId);
        // pageSize is bound twice: as parameter 2 to filter the indexes and as parameter 5 for the
        // LIMIT. With pageSize 20, only indexes stored with page size 20 match, and at most 20
        // rows come back.
        _statement.bindLong(5, (long)pageSize);
        // true makes Room run each emission's callable on its transaction dispatcher. The table
        // array decides which writes trigger a new emission.
        return CoroutinesRoom.createFlow(this.__db, true, new String[]{"Image", "User", "Playlist", "PlaylistResponseIndexJoin", "ResponseIndex"}, new Callable<List<PlaylistWithRelations>>() {
            @Override
            public List<PlaylistWithRelations> call() throws Exception {
                final ISpan _sentrySpan = Sentry.getSpan();
                ISpan _sentry_span_wrap_1 = null;
                if (_sentrySpan != null) {
                    _sentry_span_wrap_1 = _sentrySpan.startChild("db.sql.room", "com.jallevio.sdk.store.models.room.PlaylistDao");
                }
                // Reading inside a transaction keeps the main query and the follow-up image and
                // user queries on one consistent snapshot, so a write in between cannot pair old
                // playlists with new relations.
                PlaylistRoomDao.this.__db.beginTransaction();
                try {
                    // The cursor is closed by the inner finally on every path, before the outer
                    // finally ends the transaction.
                    final Cursor _cursor = DBUtil.query(PlaylistRoomDao.this.__db, _statement, true, null);
                    try {
                        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                        final int _cursorIndexOfHash = CursorUtil.getColumnIndexOrThrow(_cursor, "hash");
                        final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                        final int _cursorIndexOfEntryCount = CursorUtil.getColumnIndexOrThrow(_cursor, "entryCount");
                        final int _cursorIndexOfAvailability = CursorUtil.getColumnIndexOrThrow(_cursor, "availability");
                        final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                        final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
                        final int _cursorIndexOfEntriesUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "entriesURL");
                        final int _cursorIndexOfIsOfficial = CursorUtil.getColumnIndexOrThrow(_cursor, "isOfficial");
                        final int _cursorIndexOfCanonicalUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "canonicalURL");
                        final int _cursorIndexOfResourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceId");
                        final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
                        final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "cacheDate");
                        final LongSparseArray<ArrayList<Image2>> _collectionPlaylistImages = new LongSparseArray<ArrayList<Image2>>();
                        final LongSparseArray<ArrayList<Image2>> _collectionBackgroundImages = new LongSparseArray<ArrayList<Image2>>();
                        final LongSparseArray<ArrayList<Image2>> _collectionCoverImages = new LongSparseArray<ArrayList<Image2>>();
                        final LongSparseArray<UserWithRelations> _collectionUser = new LongSparseArray<UserWithRelations>();
                        while (_cursor.moveToNext()) {
                            final long _tmpKey;
                            _tmpKey = _cursor.getLong(_cursorIndexOfId);
                            if (!_collectionPlaylistImages.containsKey(_tmpKey)) {
                                _collectionPlaylistImages.put(_tmpKey, new ArrayList<Image2>());
                            }
                            final long _tmpKey_1;
                            _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
                            if (!_collectionBackgroundImages.containsKey(_tmpKey_1)) {
                                _collectionBackgroundImages.put(_tmpKey_1, new ArrayList<Image2>());
                            }
                            final long _tmpKey_2;
                            _tmpKey_2 = _cursor.getLong(_cursorIndexOfId);
                            if (!_collectionCoverImages.containsKey(_tmpKey_2)) {
                                _collectionCoverImages.put(_tmpKey_2, new ArrayList<Image2>());
                            }
                            final long _tmpKey_3;
                            _tmpKey_3 = _cursor.getLong(_cursorIndexOfUserId);
                            _collectionUser.put(_tmpKey_3, null);
                        }
                        _cursor.moveToPosition(-1);
                        PlaylistRoomDao.this.fillPlaylistImages(_collectionPlaylistImages);
                        PlaylistRoomDao.this.fillPlaylistImages(_collectionBackgroundImages);
                        PlaylistRoomDao.this.fillPlaylistImages(_collectionCoverImages);
                        PlaylistRoomDao.this.fillUsers(_collectionUser);
                        final List<PlaylistWithRelations> _result = new ArrayList<PlaylistWithRelations>(_cursor.getCount());
                        while (_cursor.moveToNext()) {
                            final int _tmpId;
                            _tmpId = _cursor.getInt(_cursorIndexOfId);
                            final String _tmpHash;
                            _tmpHash = _cursor.getString(_cursorIndexOfHash);
                            final String _tmpTitle;
                            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                            final int _tmpEntryCount;
                            _tmpEntryCount = _cursor.getInt(_cursorIndexOfEntryCount);
                            final PlaylistEntity.Availability _tmpAvailability;
                            final String _tmp;
                            if (_cursor.isNull(_cursorIndexOfAvailability)) {
                                _tmp = null;
                            } else {
                                _tmp = _cursor.getString(_cursorIndexOfAvailability);
                            }
                            _tmpAvailability = PlaylistRoomDao.this.__converters.stringToSortMode(_tmp);
                            if (_tmpAvailability == null) {
                                throw new IllegalStateException("Expected NON-NULL 'com.jallevio.sdk.store.models.room.Playlist.Availability', but it was NULL.");
                            }
                            final String _tmpDescription;
                            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                            final String _tmpLanguage;
                            if (_cursor.isNull(_cursorIndexOfLanguage)) {
                                _tmpLanguage = null;
                            } else {
                                _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
                            }
                            final String _tmpEntriesUrl;
                            _tmpEntriesUrl = _cursor.getString(_cursorIndexOfEntriesUrl);
                            final boolean _tmpIsOfficial;
                            final int _tmp_1;
                            _tmp_1 = _cursor.getInt(_cursorIndexOfIsOfficial);
                            _tmpIsOfficial = _tmp_1 != 0;
                            final String _tmpCanonicalUrl;
                            if (_cursor.isNull(_cursorIndexOfCanonicalUrl)) {
                                _tmpCanonicalUrl = null;
                            } else {
                                _tmpCanonicalUrl = _cursor.getString(_cursorIndexOfCanonicalUrl);
                            }
                            final String _tmpResourceId;
                            _tmpResourceId = _cursor.getString(_cursorIndexOfResourceId);
                            final int _tmpUserId;
                            _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
                            final PlaylistEntity _tmpPlaylist;
                            _tmpPlaylist = new PlaylistEntity(_tmpId, _tmpHash, _tmpTitle, _tmpEntryCount, _tmpAvailability, _tmpDescription, _tmpLanguage, _tmpEntriesUrl, _tmpIsOfficial, _tmpCanonicalUrl, _tmpResourceId, _tmpUserId);
                            final Long _tmp_2;
                            if (_cursor.isNull(_cursorIndexOfTimestamp)) {
                                _tmp_2 = null;
                            } else {
                                _tmp_2 = _cursor.getLong(_cursorIndexOfTimestamp);
                            }
                            final Date _tmpTimestamp;
                            _tmpTimestamp = PlaylistRoomDao.this.__converters.longToDate(_tmp_2);
                            if (_tmpTimestamp == null) {
                                throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                            }
                            _tmpPlaylist.setTimestamp(_tmpTimestamp);
                            final ArrayList<Image2> _tmpPlaylistImages;
                            final long _tmpKey_4;
                            _tmpKey_4 = _cursor.getLong(_cursorIndexOfId);
                            _tmpPlaylistImages = _collectionPlaylistImages.get(_tmpKey_4);
                            final ArrayList<Image2> _tmpBackgroundImages;
                            final long _tmpKey_5;
                            _tmpKey_5 = _cursor.getLong(_cursorIndexOfId);
                            _tmpBackgroundImages = _collectionBackgroundImages.get(_tmpKey_5);
                            final ArrayList<Image2> _tmpCoverImages;
                            final long _tmpKey_6;
                            _tmpKey_6 = _cursor.getLong(_cursorIndexOfId);
                            _tmpCoverImages = _collectionCoverImages.get(_tmpKey_6);
                            final UserWithRelations _tmpUser;
                            final long _tmpKey_7;
                            _tmpKey_7 = _cursor.getLong(_cursorIndexOfUserId);
                            _tmpUser = _collectionUser.get(_tmpKey_7);
                            final PlaylistWithRelations _item;
                            _item = new PlaylistWithRelations(_tmpPlaylist, _tmpPlaylistImages, _tmpBackgroundImages, _tmpCoverImages, _tmpUser);
                            _result.add(_item);
                        }
                        // Marking this read-only transaction successful lets endTransaction commit
                        // instead of rolling back. Nothing was written, so the stored data is the
                        // same either way.
                        PlaylistRoomDao.this.__db.setTransactionSuccessful();
                        if (_sentry_span_wrap_1 != null) {
                            _sentry_span_wrap_1.setStatus(SpanStatus.OK);
                        }
                        return _result;
                    } finally {
                        _cursor.close();
                    }
                } catch (final Exception _e) {
                    if (_sentry_span_wrap_1 != null) {
                        _sentry_span_wrap_1.setStatus(SpanStatus.INTERNAL_ERROR);
                        _sentry_span_wrap_1.setThrowable(_e);
                    }
                    throw _e;
                } finally {
                    PlaylistRoomDao.this.__db.endTransaction();
                    if (_sentry_span_wrap_1 != null) {
                        _sentry_span_wrap_1.finish();
                    }
                }
            }

            // The bound query serves every emission of the flow, so it is released only when the
            // garbage collector finalizes the callable, not after each run.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Uses the same filter and LIMIT as observePlaylist, but orders by RANDOM(). Each emission,
     * even over unchanged data, may pick different playlists or list them in a different order.
     */
    @Override
    public Flow<List<PlaylistWithRelations>> observePlaylistChanges(final String type, final int pageSize, final long date, final String listId) {
        // RANDOM() is evaluated for each row on every run. When more rows match than pageSize,
        // which of them pass the LIMIT changes from one emission to the next.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(
                "SELECT Playlist.* FROM Playlist\n        INNER JOIN PlaylistResponseIndexJoin ON Playlist.id = PlaylistResponseIndexJoin.playlistId\n        INNER JOIN ResponseIndex ON ResponseIndex.id = PlaylistResponseIndexJoin.indexId\n        WHERE ResponseIndex.type = ? AND pageSize = ?\n        AND ResponseIndex.date > ? AND ResponseIndex.page = 1 AND ResponseIndex.listId = ?\n        ORDER BY RANDOM() ASC LIMIT ?", 5);
        _statement.bindString(1, type);
        _statement.bindLong(2, (long)pageSize);
        _statement.bindLong(3, date);
        _statement.bindString(4, listId);
        _statement.bindLong(5, (long)pageSize);
        // Same watched tables as observePlaylist, so any write to one of them produces a freshly
        // shuffled list.
        return CoroutinesRoom.createFlow(this.__db, true, new String[]{"Image", "User", "Playlist", "PlaylistResponseIndexJoin", "ResponseIndex"}, new Callable<List<PlaylistWithRelations>>() {
            @Override
            public List<PlaylistWithRelations> call() throws Exception {
                final ISpan _sentrySpan = Sentry.getSpan();
                ISpan _sentry_span_wrap_1 = null;
                if (_sentrySpan != null) {
                    _sentry_span_wrap_1 = _sentrySpan.startChild("db.sql.room", "com.jallevio.sdk.store.models.room.PlaylistDao");
                }
                PlaylistRoomDao.this.__db.beginTransaction();
                try {
                    final Cursor _cursor = DBUtil.query(PlaylistRoomDao.this.__db, _statement, true, null);
                    try {
                        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                        final int _cursorIndexOfHash = CursorUtil.getColumnIndexOrThrow(_cursor, "hash");
                        final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                        final int _cursorIndexOfEntryCount = CursorUtil.getColumnIndexOrThrow(_cursor, "entryCount");
                        final int _cursorIndexOfAvailability = CursorUtil.getColumnIndexOrThrow(_cursor, "availability");
                        final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                        final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
                        final int _cursorIndexOfEntriesUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "entriesURL");
                        final int _cursorIndexOfIsOfficial = CursorUtil.getColumnIndexOrThrow(_cursor, "isOfficial");
                        final int _cursorIndexOfCanonicalUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "canonicalURL");
                        final int _cursorIndexOfResourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceId");
                        final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
                        final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "cacheDate");
                        final LongSparseArray<ArrayList<Image2>> _collectionPlaylistImages = new LongSparseArray<ArrayList<Image2>>();
                        final LongSparseArray<ArrayList<Image2>> _collectionBackgroundImages = new LongSparseArray<ArrayList<Image2>>();
                        final LongSparseArray<ArrayList<Image2>> _collectionCoverImages = new LongSparseArray<ArrayList<Image2>>();
                        final LongSparseArray<UserWithRelations> _collectionUser = new LongSparseArray<UserWithRelations>();
                        while (_cursor.moveToNext()) {
                            final long _tmpKey;
                            _tmpKey = _cursor.getLong(_cursorIndexOfId);
                            if (!_collectionPlaylistImages.containsKey(_tmpKey)) {
                                _collectionPlaylistImages.put(_tmpKey, new ArrayList<Image2>());
                            }
                            final long _tmpKey_1;
                            _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
                            if (!_collectionBackgroundImages.containsKey(_tmpKey_1)) {
                                _collectionBackgroundImages.put(_tmpKey_1, new ArrayList<Image2>());
                            }
                            final long _tmpKey_2;
                            _tmpKey_2 = _cursor.getLong(_cursorIndexOfId);
                            if (!_collectionCoverImages.containsKey(_tmpKey_2)) {
                                _collectionCoverImages.put(_tmpKey_2, new ArrayList<Image2>());
                            }
                            final long _tmpKey_3;
                            _tmpKey_3 = _cursor.getLong(_cursorIndexOfUserId);
                            _collectionUser.put(_tmpKey_3, null);
                        }
                        _cursor.moveToPosition(-1);
                        PlaylistRoomDao.this.fillPlaylistImages(_collectionPlaylistImages);
                        PlaylistRoomDao.this.fillPlaylistImages(_collectionBackgroundImages);
                        PlaylistRoomDao.this.fillPlaylistImages(_collectionCoverImages);
                        PlaylistRoomDao.this.fillUsers(_collectionUser);
                        final List<PlaylistWithRelations> _result = new ArrayList<PlaylistWithRelations>(_cursor.getCount());
                        while (_cursor.moveToNext()) {
                            final int _tmpId;
                            _tmpId = _cursor.getInt(_cursorIndexOfId);
                            final String _tmpHash;
                            _tmpHash = _cursor.getString(_cursorIndexOfHash);
                            final String _tmpTitle;
                            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                            final int _tmpEntryCount;
                            _tmpEntryCount = _cursor.getInt(_cursorIndexOfEntryCount);
                            final PlaylistEntity.Availability _tmpAvailability;
                            final String _tmp;
                            if (_cursor.isNull(_cursorIndexOfAvailability)) {
                                _tmp = null;
                            } else {
                                _tmp = _cursor.getString(_cursorIndexOfAvailability);
                            }
                            _tmpAvailability = PlaylistRoomDao.this.__converters.stringToSortMode(_tmp);
                            if (_tmpAvailability == null) {
                                throw new IllegalStateException("Expected NON-NULL 'com.jallevio.sdk.store.models.room.Playlist.Availability', but it was NULL.");
                            }
                            final String _tmpDescription;
                            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                            final String _tmpLanguage;
                            if (_cursor.isNull(_cursorIndexOfLanguage)) {
                                _tmpLanguage = null;
                            } else {
                                _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
                            }
                            final String _tmpEntriesUrl;
                            _tmpEntriesUrl = _cursor.getString(_cursorIndexOfEntriesUrl);
                            final boolean _tmpIsOfficial;
                            final int _tmp_1;
                            _tmp_1 = _cursor.getInt(_cursorIndexOfIsOfficial);
                            _tmpIsOfficial = _tmp_1 != 0;
                            final String _tmpCanonicalUrl;
                            if (_cursor.isNull(_cursorIndexOfCanonicalUrl)) {
                                _tmpCanonicalUrl = null;
                            } else {
                                _tmpCanonicalUrl = _cursor.getString(_cursorIndexOfCanonicalUrl);
                            }
                            final String _tmpResourceId;
                            _tmpResourceId = _cursor.getString(_cursorIndexOfResourceId);
                            final int _tmpUserId;
                            _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
                            final PlaylistEntity _tmpPlaylist;
                            _tmpPlaylist = new PlaylistEntity(_tmpId, _tmpHash, _tmpTitle, _tmpEntryCount, _tmpAvailability, _tmpDescription, _tmpLanguage, _tmpEntriesUrl, _tmpIsOfficial, _tmpCanonicalUrl, _tmpResourceId, _tmpUserId);
                            final Long _tmp_2;
                            if (_cursor.isNull(_cursorIndexOfTimestamp)) {
                                _tmp_2 = null;
                            } else {
                                _tmp_2 = _cursor.getLong(_cursorIndexOfTimestamp);
                            }
                            final Date _tmpTimestamp;
                            _tmpTimestamp = PlaylistRoomDao.this.__converters.longToDate(_tmp_2);
                            if (_tmpTimestamp == null) {
                                throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                            }
                            _tmpPlaylist.setTimestamp(_tmpTimestamp);
                            final ArrayList<Image2> _tmpPlaylistImages;
                            final long _tmpKey_4;
                            _tmpKey_4 = _cursor.getLong(_cursorIndexOfId);
                            _tmpPlaylistImages = _collectionPlaylistImages.get(_tmpKey_4);
                            final ArrayList<Image2> _tmpBackgroundImages;
                            final long _tmpKey_5;
                            _tmpKey_5 = _cursor.getLong(_cursorIndexOfId);
                            _tmpBackgroundImages = _collectionBackgroundImages.get(_tmpKey_5);
                            final ArrayList<Image2> _tmpCoverImages;
                            final long _tmpKey_6;
                            _tmpKey_6 = _cursor.getLong(_cursorIndexOfId);
                            _tmpCoverImages = _collectionCoverImages.get(_tmpKey_6);
                            final UserWithRelations _tmpUser;
                            final long _tmpKey_7;
                            _tmpKey_7 = _cursor.getLong(_cursorIndexOfUserId);
                            _tmpUser = _collectionUser.get(_tmpKey_7);
                            final PlaylistWithRelations _item;
                            _item = new PlaylistWithRelations(_tmpPlaylist, _tmpPlaylistImages, _tmpBackgroundImages, _tmpCoverImages, _tmpUser);
                            _result.add(_item);
                        }
                        PlaylistRoomDao.this.__db.setTransactionSuccessful();
                        if (_sentry_span_wrap_1 != null) {
                            _sentry_span_wrap_1.setStatus(SpanStatus.OK);
                        }
                        return _result;
                    } finally {
                        _cursor.close();
                    }
                } catch (final Exception _e) {
                    if (_sentry_span_wrap_1 != null) {
                        _sentry_span_wrap_1.setStatus(SpanStatus.INTERNAL_ERROR);
                        _sentry_span_wrap_1.setThrowable(_e);
                    }
                    throw _e;
                } finally {
                    PlaylistRoomDao.this.__db.endTransaction();
                    if (_sentry_span_wrap_1 != null) {
                        _sentry_span_wrap_1.finish();
                    }
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Returns the position stored for the PlaylistEntry with the given id, reading the first
     * result column. When no entry has that id, the result keeps its starting value of 0.
     */
    @Override
    public int findPosition(final int id) {
        final ISpan _sentrySpan = Sentry.getSpan();
        ISpan _sentry_span_wrap_1 = null;
        if (_sentrySpan != null) {
            _sentry_span_wrap_1 = _sentrySpan.startChild("db.sql.room", "com.jallevio.sdk.store.models.room.PlaylistDao");
        }
        final String _sql = "SELECT position FROM PlaylistEntry WHERE id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        _statement.bindLong(1, (long)id);
        this.__db.assertNotSuspendingTransaction();
        int _result = 0;
        final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            try {
                // If the id matched several rows, only the first row returned would be used.
                if (_cursor.moveToFirst()) {
                    _result = _cursor.getInt(0);
                }
            } catch (final Exception _e) {
                if (_sentry_span_wrap_1 != null) {
                    _sentry_span_wrap_1.setStatus(SpanStatus.INTERNAL_ERROR);
                    _sentry_span_wrap_1.setThrowable(_e);
                }
                throw _e;
            }
        } catch (final Throwable _t) {
            _cursor.close();
            if (_sentry_span_wrap_1 != null) {
                _sentry_span_wrap_1.finish();
            }
            _statement.release();
            throw _t;
        }
        _cursor.close();
        if (_sentry_span_wrap_1 != null) {
            _sentry_span_wrap_1.finish(SpanStatus.OK);
        }
        _statement.release();
        return _result;
    }

    /**
     * Deletes the Playlist row with this id in its own transaction. The statement names only the
     * Playlist table; clearAt removes a playlist's entries as a separate step.
     */
    @Override
    public void removeAt(final int playlistId) {
        final ISpan _sentrySpan = Sentry.getSpan();
        ISpan _sentry_span_wrap_1 = null;
        if (_sentrySpan != null) {
            _sentry_span_wrap_1 = _sentrySpan.startChild("db.sql.room", "com.jallevio.sdk.store.models.room.PlaylistDao");
        }
        this.__db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.deletePlaylistById.acquire();
        _stmt.bindLong(1, (long)playlistId);
        this.__db.beginTransaction();
        try {
            // executeUpdateDelete returns the number of deleted rows, which is not used. An
            // unknown id deletes nothing and raises no error.
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
            if (_sentry_span_wrap_1 != null) {
                _sentry_span_wrap_1.setStatus(SpanStatus.OK);
            }
        } catch (final Exception _e) {
            if (_sentry_span_wrap_1 != null) {
                _sentry_span_wrap_1.setStatus(SpanStatus.INTERNAL_ERROR);
                _sentry_span_wrap_1.setThrowable(_e);
            }
            throw _e;
        } finally {
            this.__db.endTransaction();
            if (_sentry_span_wrap_1 != null) {
                _sentry_span_wrap_1.finish();
            }
        }
        this.deletePlaylistById.release(_stmt);
    }

    /**
     * Deletes every PlaylistEntry whose playlistId matches and leaves the Playlist row in place.
     * For example, clearAt(7) empties playlist 7 but keeps it.
     */
    @Override
    public void clearAt(final int playlistId) {
        final ISpan _sentrySpan = Sentry.getSpan();
        ISpan _sentry_span_wrap_1 = null;
        if (_sentrySpan != null) {
            _sentry_span_wrap_1 = _sentrySpan.startChild("db.sql.room", "com.jallevio.sdk.store.models.room.PlaylistDao");
        }
        this.__db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.deleteEntriesByPlaylist.acquire();
        _stmt.bindLong(1, (long)playlistId);
        this.__db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
            if (_sentry_span_wrap_1 != null) {
                _sentry_span_wrap_1.setStatus(SpanStatus.OK);
            }
        } catch (final Exception _e) {
            if (_sentry_span_wrap_1 != null) {
                _sentry_span_wrap_1.setStatus(SpanStatus.INTERNAL_ERROR);
                _sentry_span_wrap_1.setThrowable(_e);
            }
            throw _e;
        } finally {
            this.__db.endTransaction();
            if (_sentry_span_wrap_1 != null) {
                _sentry_span_wrap_1.finish();
            }
        }
        this.deleteEntriesByPlaylist.release(_stmt);
    }

    /**
     * Deletes one PlaylistEntry by its own id, not by playlist. The remaining entries keep their
     * positions, so a gap stays at the removed position unless they are shifted as well, for
     * example with shiftRange.
     */
    @Override
    public void detachAt(final int id) {
        final ISpan _sentrySpan = Sentry.getSpan();
        ISpan _sentry_span_wrap_1 = null;
        if (_sentrySpan != null) {
            _sentry_span_wrap_1 = _sentrySpan.startChild("db.sql.room", "com.jallevio.sdk.store.models.room.PlaylistDao");
        }
        this.__db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.deleteEntryById.acquire();
        _stmt.bindLong(1, (long)id);
        this.__db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
            if (_sentry_span_wrap_1 != null) {
                _sentry_span_wrap_1.setStatus(SpanStatus.OK);
            }
        } catch (final Exception _e) {
            if (_sentry_span_wrap_1 != null) {
                _sentry_span_wrap_1.setStatus(SpanStatus.INTERNAL_ERROR);
                _sentry_span_wrap_1.setThrowable(_e);
            }
            throw _e;
        } finally {
            this.__db.endTransaction();
            if (_sentry_span_wrap_1 != null) {
                _sentry_span_wrap_1.finish();
            }
        }
        this.deleteEntryById.release(_stmt);
    }

    /**
     * Inserts PlaylistEntry rows with INSERT OR IGNORE in one transaction and returns their row
     * ids in input order. A row skipped because its key already exists is reported as -1. Nothing
     * here reaches a network; the list is only written locally.
     */
    @Override
    public Object fetchRemote(final List objects, final Continuation arg3) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<List<Long>>() {
            @Override
            public List<Long> call() throws Exception {
                final ISpan _sentrySpan = Sentry.getSpan();
                ISpan _sentry_span_wrap_1 = null;
                if (_sentrySpan != null) {
                    _sentry_span_wrap_1 = _sentrySpan.startChild("db.sql.room", "com.jallevio.sdk.store.models.room.PlaylistDao");
                }
                PlaylistRoomDao.this.__db.beginTransaction();
                try {
                    // Every row shares this one transaction, so an exception on any row also rolls
                    // back the rows inserted before it.
                    final List<Long> _result = PlaylistRoomDao.this.__insertAdapterOfPlaylistEntry.insertAndReturnIdsList(objects);
                    PlaylistRoomDao.this.__db.setTransactionSuccessful();
                    if (_sentry_span_wrap_1 != null) {
                        _sentry_span_wrap_1.setStatus(SpanStatus.OK);
                    }
                    return _result;
                } catch (final Exception _e) {
                    if (_sentry_span_wrap_1 != null) {
                        _sentry_span_wrap_1.setStatus(SpanStatus.INTERNAL_ERROR);
                        _sentry_span_wrap_1.setThrowable(_e);
                    }
                    throw _e;
                } finally {
                    PlaylistRoomDao.this.__db.endTransaction();
                    if (_sentry_span_wrap_1 != null) {
                        _sentry_span_wrap_1.finish();
                    }
                }
            }
        }, arg3);
    }

    /**
     * Runs the PlaylistSync version of pruneMissing through superPruneMissing inside
     * withTransaction, so whatever it removes for missingRemoteIds is removed as one unit or not
     * at all.
     */
    @Override
    public Object pruneMissing(final List missingRemoteIds, final Continuation arg4) {
        return RoomDatabaseKt.withTransaction(this.__db,
                continuation -> superPruneMissing(missingRemoteIds, (Continuation) continuation), arg4);
    }

    /**
     * Moves entries of one playlist one step earlier, for positions above lowPosition and at or
     * below highPosition. For arguments (2, 5), entries at 3, 4 and 5 become 2, 3 and 4, which
     * frees position 5 for an entry moved there with updateRange.
     */
    @Override
    public void shiftRange(final int lowPosition, final int highPosition, final int playlistId) {
        final ISpan _sentrySpan = Sentry.getSpan();
        ISpan _sentry_span_wrap_1 = null;
        if (_sentrySpan != null) {
            _sentry_span_wrap_1 = _sentrySpan.startChild("db.sql.room", "com.jallevio.sdk.store.models.room.PlaylistDao");
        }
        this.__db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.shiftEntriesDown.acquire();
        _stmt.bindLong(1, (long)lowPosition);
        _stmt.bindLong(2, (long)highPosition);
        _stmt.bindLong(3, (long)playlistId);
        this.__db.beginTransaction();
        try {
            // When lowPosition is greater than or equal to highPosition the range is empty, and no
            // row changes.
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
            if (_sentry_span_wrap_1 != null) {
                _sentry_span_wrap_1.setStatus(SpanStatus.OK);
            }
        } catch (final Exception _e) {
            if (_sentry_span_wrap_1 != null) {
                _sentry_span_wrap_1.setStatus(SpanStatus.INTERNAL_ERROR);
                _sentry_span_wrap_1.setThrowable(_e);
            }
            throw _e;
        } finally {
            this.__db.endTransaction();
            if (_sentry_span_wrap_1 != null) {
                _sentry_span_wrap_1.finish();
            }
        }
        this.shiftEntriesDown.release(_stmt);
    }

    /**
     * Writes one entry's position. Because of the playlistId condition, an id that belongs to
     * another playlist changes nothing. Arguments are bound as position, id, playlistId to match
     * the SQL, which is not the method's parameter order.
     */
    @Override
    public void updateRange(final int id, final int playlistId, final int position) {
        final ISpan _sentrySpan = Sentry.getSpan();
        ISpan _sentry_span_wrap_1 = null;
        if (_sentrySpan != null) {
            _sentry_span_wrap_1 = _sentrySpan.startChild("db.sql.room", "com.jallevio.sdk.store.models.room.PlaylistDao");
        }
        this.__db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.setEntryPosition.acquire();
        _stmt.bindLong(1, (long)position);
        _stmt.bindLong(2, (long)id);
        _stmt.bindLong(3, (long)playlistId);
        this.__db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
            if (_sentry_span_wrap_1 != null) {
                _sentry_span_wrap_1.setStatus(SpanStatus.OK);
            }
        } catch (final Exception _e) {
            if (_sentry_span_wrap_1 != null) {
                _sentry_span_wrap_1.setStatus(SpanStatus.INTERNAL_ERROR);
                _sentry_span_wrap_1.setThrowable(_e);
            }
            throw _e;
        } finally {
            this.__db.endTransaction();
            if (_sentry_span_wrap_1 != null) {
                _sentry_span_wrap_1.finish();
            }
        }
        this.setEntryPosition.release(_stmt);
    }

    /**
     * Moves entries of one playlist one step later. The first argument is bound as the exclusive
     * upper bound and the second as the inclusive lower bound, so moveRange(5, 2, p) shifts
     * positions 2, 3 and 4 to 3, 4 and 5. Arguments with lowPosition less than or equal to
     * highPosition match no rows.
     */
    @Override
    public void moveRange(final int lowPosition, final int highPosition, final int playlistId) {
        final ISpan _sentrySpan = Sentry.getSpan();
        ISpan _sentry_span_wrap_1 = null;
        if (_sentrySpan != null) {
            _sentry_span_wrap_1 = _sentrySpan.startChild("db.sql.room", "com.jallevio.sdk.store.models.room.PlaylistDao");
        }
        this.__db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.shiftEntriesUp.acquire();
        _stmt.bindLong(1, (long)lowPosition);
        _stmt.bindLong(2, (long)highPosition);
        _stmt.bindLong(3, (long)playlistId);
        this.__db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
            if (_sentry_span_wrap_1 != null) {
                _sentry_span_wrap_1.setStatus(SpanStatus.OK);
            }
        } catch (final Exception _e) {
            if (_sentry_span_wrap_1 != null) {
                _sentry_span_wrap_1.setStatus(SpanStatus.INTERNAL_ERROR);
                _sentry_span_wrap_1.setThrowable(_e);
            }
            throw _e;
        } finally {
            this.__db.endTransaction();
            if (_sentry_span_wrap_1 != null) {
                _sentry_span_wrap_1.finish();
            }
        }
        this.shiftEntriesUp.release(_stmt);
    }

    /**
     * Returns a Flow of a one-element or empty list holding the playlist with this id, together
     * with its images and user. It queries again whenever Image, User or Playlist change. The join
     * tables are not watched because this query does not read them.
     */
    @Override
    public Flow<List<PlaylistWithRelations>> observeAt(final int id) {
        final String _sql = "SELECT * FROM Playlist WHERE id = ? LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        _statement.bindLong(1, (long)id);
        return CoroutinesRoom.createFlow(this.__db, true, new String[]{"Image", "User", "Playlist"}, new Callable<List<PlaylistWithRelations>>() {
            @Override
            public List<PlaylistWithRelations> call() throws Exception {
                final ISpan _sentrySpan = Sentry.getSpan();
                ISpan _sentry_span_wrap_1 = null;
                if (_sentrySpan != null) {
                    _sentry_span_wrap_1 = _sentrySpan.startChild("db.sql.room", "com.jallevio.sdk.store.models.room.PlaylistDao");
                }
                PlaylistRoomDao.this.__db.beginTransaction();
                try {
                    // With LIMIT 1 in the SQL the loops run at most once, but the same two-pass
                    // relation loading is used as for the queries that return many rows.
                    final Cursor _cursor = DBUtil.query(PlaylistRoomDao.this.__db, _statement, true, null);
                    try {
                        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                        final int _cursorIndexOfHash = CursorUtil.getColumnIndexOrThrow(_cursor, "hash");
                        final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                        final int _cursorIndexOfEntryCount = CursorUtil.getColumnIndexOrThrow(_cursor, "entryCount");
                        final int _cursorIndexOfAvailability = CursorUtil.getColumnIndexOrThrow(_cursor, "availability");
                        final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                        final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
                        final int _cursorIndexOfEntriesUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "entriesURL");
                        final int _cursorIndexOfIsOfficial = CursorUtil.getColumnIndexOrThrow(_cursor, "isOfficial");
                        final int _cursorIndexOfCanonicalUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "canonicalURL");
                        final int _cursorIndexOfResourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceId");
                        final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
                        final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "cacheDate");
                        final LongSparseArray<ArrayList<Image2>> _collectionPlaylistImages = new LongSparseArray<ArrayList<Image2>>();
                        final LongSparseArray<ArrayList<Image2>> _collectionBackgroundImages = new LongSparseArray<ArrayList<Image2>>();
                        final LongSparseArray<ArrayList<Image2>> _collectionCoverImages = new LongSparseArray<ArrayList<Image2>>();
                        final LongSparseArray<UserWithRelations> _collectionUser = new LongSparseArray<UserWithRelations>();
                        while (_cursor.moveToNext()) {
                            final long _tmpKey;
                            _tmpKey = _cursor.getLong(_cursorIndexOfId);
                            if (!_collectionPlaylistImages.containsKey(_tmpKey)) {
                                _collectionPlaylistImages.put(_tmpKey, new ArrayList<Image2>());
                            }
                            final long _tmpKey_1;
                            _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
                            if (!_collectionBackgroundImages.containsKey(_tmpKey_1)) {
                                _collectionBackgroundImages.put(_tmpKey_1, new ArrayList<Image2>());
                            }
                            final long _tmpKey_2;
                            _tmpKey_2 = _cursor.getLong(_cursorIndexOfId);
                            if (!_collectionCoverImages.containsKey(_tmpKey_2)) {
                                _collectionCoverImages.put(_tmpKey_2, new ArrayList<Image2>());
                            }
                            final long _tmpKey_3;
                            _tmpKey_3 = _cursor.getLong(_cursorIndexOfUserId);
                            _collectionUser.put(_tmpKey_3, null);
                        }
                        _cursor.moveToPosition(-1);
                        PlaylistRoomDao.this.fillPlaylistImages(_collectionPlaylistImages);
                        PlaylistRoomDao.this.fillPlaylistImages(_collectionBackgroundImages);
                        PlaylistRoomDao.this.fillPlaylistImages(_collectionCoverImages);
                        PlaylistRoomDao.this.fillUsers(_collectionUser);
                        final List<PlaylistWithRelations> _result = new ArrayList<PlaylistWithRelations>(_cursor.getCount());
                        while (_cursor.moveToNext()) {
                            final int _tmpId;
                            _tmpId = _cursor.getInt(_cursorIndexOfId);
                            final String _tmpHash;
                            _tmpHash = _cursor.getString(_cursorIndexOfHash);
                            final String _tmpTitle;
                            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                            final int _tmpEntryCount;
                            _tmpEntryCount = _cursor.getInt(_cursorIndexOfEntryCount);
                            final PlaylistEntity.Availability _tmpAvailability;
                            final String _tmp;
                            if (_cursor.isNull(_cursorIndexOfAvailability)) {
                                _tmp = null;
                            } else {
                                _tmp = _cursor.getString(_cursorIndexOfAvailability);
                            }
                            _tmpAvailability = PlaylistRoomDao.this.__converters.stringToSortMode(_tmp);
                            if (_tmpAvailability == null) {
                                throw new IllegalStateException("Expected NON-NULL 'com.jallevio.sdk.store.models.room.Playlist.Availability', but it was NULL.");
                            }
                            final String _tmpDescription;
                            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                            final String _tmpLanguage;
                            if (_cursor.isNull(_cursorIndexOfLanguage)) {
                                _tmpLanguage = null;
                            } else {
                                _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
                            }
                            final String _tmpEntriesUrl;
                            _tmpEntriesUrl = _cursor.getString(_cursorIndexOfEntriesUrl);
                            final boolean _tmpIsOfficial;
                            final int _tmp_1;
                            _tmp_1 = _cursor.getInt(_cursorIndexOfIsOfficial);
                            _tmpIsOfficial = _tmp_1 != 0;
                            final String _tmpCanonicalUrl;
                            if (_cursor.isNull(_cursorIndexOfCanonicalUrl)) {
                                _tmpCanonicalUrl = null;
                            } else {
                                _tmpCanonicalUrl = _cursor.getString(_cursorIndexOfCanonicalUrl);
                            }
                            final String _tmpResourceId;
                            _tmpResourceId = _cursor.getString(_cursorIndexOfResourceId);
                            final int _tmpUserId;
                            _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
                            final PlaylistEntity _tmpPlaylist;
                            _tmpPlaylist = new PlaylistEntity(_tmpId, _tmpHash, _tmpTitle, _tmpEntryCount, _tmpAvailability, _tmpDescription, _tmpLanguage, _tmpEntriesUrl, _tmpIsOfficial, _tmpCanonicalUrl, _tmpResourceId, _tmpUserId);
                            final Long _tmp_2;
                            if (_cursor.isNull(_cursorIndexOfTimestamp)) {
                                _tmp_2 = null;
                            } else {
                                _tmp_2 = _cursor.getLong(_cursorIndexOfTimestamp);
                            }
                            final Date _tmpTimestamp;
                            _tmpTimestamp = PlaylistRoomDao.this.__converters.longToDate(_tmp_2);
                            if (_tmpTimestamp == null) {
                                throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                            }
                            _tmpPlaylist.setTimestamp(_tmpTimestamp);
                            final ArrayList<Image2> _tmpPlaylistImages;
                            final long _tmpKey_4;
                            _tmpKey_4 = _cursor.getLong(_cursorIndexOfId);
                            _tmpPlaylistImages = _collectionPlaylistImages.get(_tmpKey_4);
                            final ArrayList<Image2> _tmpBackgroundImages;
                            final long _tmpKey_5;
                            _tmpKey_5 = _cursor.getLong(_cursorIndexOfId);
                            _tmpBackgroundImages = _collectionBackgroundImages.get(_tmpKey_5);
                            final ArrayList<Image2> _tmpCoverImages;
                            final long _tmpKey_6;
                            _tmpKey_6 = _cursor.getLong(_cursorIndexOfId);
                            _tmpCoverImages = _collectionCoverImages.get(_tmpKey_6);
                            final UserWithRelations _tmpUser;
                            final long _tmpKey_7;
                            _tmpKey_7 = _cursor.getLong(_cursorIndexOfUserId);
                            _tmpUser = _collectionUser.get(_tmpKey_7);
                            final PlaylistWithRelations _item;
                            _item = new PlaylistWithRelations(_tmpPlaylist, _tmpPlaylistImages, _tmpBackgroundImages, _tmpCoverImages, _tmpUser);
                            _result.add(_item);
                        }
                        PlaylistRoomDao.this.__db.setTransactionSuccessful();
                        if (_sentry_span_wrap_1 != null) {
                            _sentry_span_wrap_1.setStatus(SpanStatus.OK);
                        }
                        return _result;
                    } finally {
                        _cursor.close();
                    }
                } catch (final Exception _e) {
                    if (_sentry_span_wrap_1 != null) {
                        _sentry_span_wrap_1.setStatus(SpanStatus.INTERNAL_ERROR);
                        _sentry_span_wrap_1.setThrowable(_e);
                    }
                    throw _e;
                } finally {
                    PlaylistRoomDao.this.__db.endTransaction();
                    if (_sentry_span_wrap_1 != null) {
                        _sentry_span_wrap_1.finish();
                    }
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Decrements the position of every entry at or after position, in all playlists, since the SQL
     * has no playlistId filter. For position 2 with entries at 0 through 4, the entries at 2, 3
     * and 4 become 1, 2 and 3.
     */
    @Override
    public void insertAt(final int position) {
        final ISpan _sentrySpan = Sentry.getSpan();
        ISpan _sentry_span_wrap_1 = null;
        if (_sentrySpan != null) {
            _sentry_span_wrap_1 = _sentrySpan.startChild("db.sql.room", "com.jallevio.sdk.store.models.room.PlaylistDao");
        }
        this.__db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.shiftEntriesFrom.acquire();
        _stmt.bindLong(1, (long)position);
        this.__db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
            if (_sentry_span_wrap_1 != null) {
                _sentry_span_wrap_1.setStatus(SpanStatus.OK);
            }
        } catch (final Exception _e) {
            if (_sentry_span_wrap_1 != null) {
                _sentry_span_wrap_1.setStatus(SpanStatus.INTERNAL_ERROR);
                _sentry_span_wrap_1.setThrowable(_e);
            }
            throw _e;
        } finally {
            this.__db.endTransaction();
            if (_sentry_span_wrap_1 != null) {
                _sentry_span_wrap_1.finish();
            }
        }
        this.shiftEntriesFrom.release(_stmt);
    }

    /**
     * Rewrites existing PlaylistEntry rows by id in one transaction, using UPDATE OR REPLACE. An
     * input whose id has no row is skipped without error.
     */
    @Override
    public Object persistChanges(final List entries, final
    Continuation arg3) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final ISpan _sentrySpan = Sentry.getSpan();
                ISpan _sentry_span_wrap_1 = null;
                if (_sentrySpan != null) {
                    _sentry_span_wrap_1 = _sentrySpan.startChild("db.sql.room", "com.jallevio.sdk.store.models.room.PlaylistDao");
                }
                PlaylistRoomDao.this.__db.beginTransaction();
                try {
                    // Each entity is matched on its id, which is bound both as the new id and in
                    // the WHERE clause, so this path never changes an entry id.
                    PlaylistRoomDao.this.__updateAdapterOfPlaylistEntry.handleMultiple(entries);
                    PlaylistRoomDao.this.__db.setTransactionSuccessful();
                    if (_sentry_span_wrap_1 != null) {
                        _sentry_span_wrap_1.setStatus(SpanStatus.OK);
                    }
                    return Unit.INSTANCE;
                } catch (final Exception _e) {
                    if (_sentry_span_wrap_1 != null) {
                        _sentry_span_wrap_1.setStatus(SpanStatus.INTERNAL_ERROR);
                        _sentry_span_wrap_1.setThrowable(_e);
                    }
                    throw _e;
                } finally {
                    PlaylistRoomDao.this.__db.endTransaction();
                    if (_sentry_span_wrap_1 != null) {
                        _sentry_span_wrap_1.finish();
                    }
                }
            }
        }, arg3);
    }

    /**
     * Lets the lambda in syncEntries reach the PlaylistSync implementation. Calling syncEntries
     * directly from the lambda would run this class's override again and open another transaction.
     */
    private Object superSyncEntries(final ImageDaoBase imageDao, final ImageListSource arg2, final
    List arg3, final Continuation arg4) {
        return super.syncEntries(imageDao, arg2, arg3, arg4);
    }

    /**
     * Passes all eleven arguments, the continuation included, unchanged to
     * PlaylistSync.refreshVariants.
     */
    private Object superRefreshVariants(final FavoriteListRepository
                                                favoriteListRepository, final CatalogDaoBase catalogDao, final EntityDaoBase entityDao, final GenreSyncer
                                                genreSyncer, final ImageDaoBase imageDao, final QueueSource queueSource, final PlaylistRepository
                                                playlistQueueRepository, final ImageListSource arg8, final VariantListLoader
                                                variantListLoader, final List arg10, final Continuation arg11) {
        return super.refreshVariants(favoriteListRepository, catalogDao, entityDao, genreSyncer, imageDao, queueSource, playlistQueueRepository, arg8, variantListLoader, arg10, arg11);
    }

    /**
     * Reaches PlaylistSync.syncItems, the inherited version of the syncItems override, with the
     * hash list and continuation unchanged.
     */
    private Object superClearStale(final List arg2, final Continuation arg3) {
        return super.syncItems(arg2, arg3);
    }

    /**
     * Reaches PlaylistSync.pruneMissing, so the withTransaction lambda in the override does not
     * call itself.
     */
    private Object superPruneMissing(final List arg2, final Continuation arg3) {
        return super.pruneMissing(arg2, arg3);
    }

    /**
     * Wraps fillPlaylistImages as a function that returns Unit, so RelationUtil can call it for
     * each chunk when a large key set is split.
     */
    private Unit fillPlaylistImagesUnit(final LongSparseArray<ArrayList<Image2>> _map) {
        this.fillPlaylistImages(_map);
        return Unit.INSTANCE;
    }

    // Fills each list in the map with the images whose playlistId is the list's key.
    private void fillPlaylistImages(final LongSparseArray<ArrayList<Image2>> _map) {
        // With no keys there is nothing to look up, and this early return avoids an empty IN ()
        // list.
        if (_map.isEmpty()) {
            return;
        }
        // 999 is the long-standing SQLite default limit on bound parameters in one statement.
        // RelationUtil splits a larger map into chunks below that limit and loads each chunk by
        // calling back into this method through fillPlaylistImagesUnit; true marks the map values
        // as lists.
        if (_map.size() > 999) {
            RelationUtil.recursiveFetchLongSparseArray(_map, true, _tmpMap -> fillPlaylistImagesUnit(_tmpMap));
            return;
        }
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // Columns are named explicitly so the reads below can use fixed indexes: 0 url through 12
        // venueId, then 13 id and 14 cacheDate.
        _stringBuilder.append("SELECT `url`,`width`,`height`,`format`,`artistId`,`artistImageId`,`entryId`,`meId`,`playlistId`,`requestedSongId`,`songId`,`userId`,`venueId`,`id`,`cacheDate` FROM `Image` WHERE `playlistId` IN (");
        final int _inputSize = _map.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // One argument per key. For a map with keys 4, 9 and 12, the SQL ends in IN (?,?,?) and 4,
        // 9 and 12 are bound at positions 1, 2 and 3.
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // LongSparseArray keeps its keys sorted, so keyAt walks them in ascending order while the
        // argument index counts up from 1.
        for (int _i = 0; _i < _map.size(); _i++) {
            final long _item = _map.keyAt(_i);
            _stmt.bindLong(_argIndex, _item);
            _argIndex++;
        }
        final Cursor _cursor = DBUtil.query(this.__db, _stmt, false, null);
        try {
            // getColumnIndex returns -1 rather than throwing when the column is missing. The
            // method then returns early and every list stays empty.
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "playlistId");
            if (_itemKeyIndex == -1) {
                return;
            }
            while (_cursor.moveToNext()) {
                final Long _tmpKey;
                if (_cursor.isNull(_itemKeyIndex)) {
                    _tmpKey = null;
                } else {
                    _tmpKey = _cursor.getLong(_itemKeyIndex);
                }
                // An image with a NULL playlistId cannot belong to any key, so it is skipped.
                if (_tmpKey == null) {
                    continue;
                }
                // Adding to this list changes the map's own value, and that is how results reach
                // the caller, since the method returns nothing.
                final ArrayList<Image2> _tmpRelation = _map.get(_tmpKey.longValue());
                if (_tmpRelation == null) {
                    continue;
                }
                final Image2 _item_1;
                final String _tmpUrl;
                // url may be NULL and becomes null, while format at index 3 is read with getString
                // without a null check.
                if (_cursor.isNull(0)) {
                    _tmpUrl = null;
                } else {
                    _tmpUrl = _cursor.getString(0);
                }
                final int _tmpWidth;
                _tmpWidth = _cursor.getInt(1);
                final int _tmpHeight;
                _tmpHeight = _cursor.getInt(2);
                final String _tmpFormat;
                _tmpFormat = _cursor.getString(3);
                final Integer _tmpArtistId;
                // Columns 4 to 12 are all nullable ids read into boxed Integers, each null when
                // its column is NULL.
                if (_cursor.isNull(4)) {
                    _tmpArtistId = null;
                } else {
                    _tmpArtistId = _cursor.getInt(4);
                }
                final Integer _tmpArtistImageId;
                if (_cursor.isNull(5)) {
                    _tmpArtistImageId = null;
                } else {
                    _tmpArtistImageId = _cursor.getInt(5);
                }
                final Integer _tmpEntryId;
                if (_cursor.isNull(6)) {
                    _tmpEntryId = null;
                } else {
                    _tmpEntryId = _cursor.getInt(6);
                }
                final Integer _tmpMeId;
                if (_cursor.isNull(7)) {
                    _tmpMeId = null;
                } else {
                    _tmpMeId = _cursor.getInt(7);
                }
                final Integer _tmpPlaylistId;
                if (_cursor.isNull(8)) {
                    _tmpPlaylistId = null;
                } else {
                    _tmpPlaylistId = _cursor.getInt(8);
                }
                final Integer _tmpRequestedSongId;
                if (_cursor.isNull(9)) {
                    _tmpRequestedSongId = null;
                } else {
                    _tmpRequestedSongId = _cursor.getInt(9);
                }
                final Integer _tmpSongId;
                if (_cursor.isNull(10)) {
                    _tmpSongId = null;
                } else {
                    _tmpSongId = _cursor.getInt(10);
                }
                final Integer _tmpUserId;
                if (_cursor.isNull(11)) {
                    _tmpUserId = null;
                } else {
                    _tmpUserId = _cursor.getInt(11);
                }
                final Integer _tmpVenueId;
                if (_cursor.isNull(12)) {
                    _tmpVenueId = null;
                } else {
                    _tmpVenueId = _cursor.getInt(12);
                }
                _item_1 = new Image2(_tmpUrl, _tmpWidth, _tmpHeight, _tmpFormat, _tmpArtistId, _tmpArtistImageId, _tmpEntryId, _tmpMeId, _tmpPlaylistId, _tmpRequestedSongId, _tmpSongId, _tmpUserId, _tmpVenueId);
                // id and cacheDate are not constructor arguments, so they are set on the image
                // after it is built.
                _item_1.setId(_cursor.getInt(13));
                final Long _tmp;
                if (_cursor.isNull(14)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getLong(14);
                }
                final Date _tmpTimestamp;
                _tmpTimestamp = this.__converters.longToDate(_tmp);
                // A NULL cacheDate on any matching image aborts the whole load with
                // IllegalStateException; the finally block still closes the cursor.
                if (_tmpTimestamp == null) {
                    throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                }
                _item_1.setTimestamp(_tmpTimestamp);
                _tmpRelation.add(_item_1);
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Wraps fillUserImages as a function that returns Unit, for RelationUtil's chunked loading.
     */
    private Unit fillUserImagesUnit(final LongSparseArray<ArrayList<Image2>> _map) {
        this.fillUserImages(_map);
        return Unit.INSTANCE;
    }

    // Fills each list in the map with the images whose userId is the list's key.
    private void fillUserImages(final LongSparseArray<ArrayList<Image2>> _map) {
        if (_map.isEmpty()) {
            return;
        }
        // Same chunking rule as fillPlaylistImages: a map of more than 999 user ids is split, and
        // each chunk is loaded through fillUserImagesUnit.
        if (_map.size() > 999) {
            RelationUtil.recursiveFetchLongSparseArray(_map, true, _tmpMap -> fillUserImagesUnit(_tmpMap));
            return;
        }
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // Same column list as the playlist image query, so indexes 0 to 14 mean the same here;
        // only the key column in the WHERE clause differs.
        _stringBuilder.append("SELECT `url`,`width`,`height`,`format`,`artistId`,`artistImageId`,`entryId`,`meId`,`playlistId`,`requestedSongId`,`songId`,`userId`,`venueId`,`id`,`cacheDate` FROM `Image` WHERE `userId` IN (");
        final int _inputSize = _map.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (int _i = 0; _i < _map.size(); _i++) {
            final long _item = _map.keyAt(_i);
            _stmt.bindLong(_argIndex, _item);
            _argIndex++;
        }
        final Cursor _cursor = DBUtil.query(this.__db, _stmt, false, null);
        try {
            // Rows are grouped by Image.userId. An image with a NULL userId is skipped in the loop
            // below.
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "userId");
            if (_itemKeyIndex == -1) {
                return;
            }
            while (_cursor.moveToNext()) {
                final Long _tmpKey;
                if (_cursor.isNull(_itemKeyIndex)) {
                    _tmpKey = null;
                } else {
                    _tmpKey = _cursor.getLong(_itemKeyIndex);
                }
                if (_tmpKey == null) {
                    continue;
                }
                final ArrayList<Image2> _tmpRelation = _map.get(_tmpKey.longValue());
                if (_tmpRelation == null) {
                    continue;
                }
                final Image2 _item_1;
                final String _tmpUrl;
                if (_cursor.isNull(0)) {
                    _tmpUrl = null;
                } else {
                    _tmpUrl = _cursor.getString(0);
                }
                final int _tmpWidth;
                _tmpWidth = _cursor.getInt(1);
                final int _tmpHeight;
                _tmpHeight = _cursor.getInt(2);
                final String _tmpFormat;
                _tmpFormat = _cursor.getString(3);
                final Integer _tmpArtistId;
                if (_cursor.isNull(4)) {
                    _tmpArtistId = null;
                } else {
                    _tmpArtistId = _cursor.getInt(4);
                }
                final Integer _tmpArtistImageId;
                if (_cursor.isNull(5)) {
                    _tmpArtistImageId = null;
                } else {
                    _tmpArtistImageId = _cursor.getInt(5);
                }
                final Integer _tmpEntryId;
                if (_cursor.isNull(6)) {
                    _tmpEntryId = null;
                } else {
                    _tmpEntryId = _cursor.getInt(6);
                }
                final Integer _tmpMeId;
                if (_cursor.isNull(7)) {
                    _tmpMeId = null;
                } else {
                    _tmpMeId = _cursor.getInt(7);
                }
                final Integer _tmpPlaylistId;
                if (_cursor.isNull(8)) {
                    _tmpPlaylistId = null;
                } else {
                    _tmpPlaylistId = _cursor.getInt(8);
                }
                final Integer _tmpRequestedSongId;
                if (_cursor.isNull(9)) {
                    _tmpRequestedSongId = null;
                } else {
                    _tmpRequestedSongId = _cursor.getInt(9);
                }
                final Integer _tmpSongId;
                if (_cursor.isNull(10)) {
                    _tmpSongId = null;
                } else {
                    _tmpSongId = _cursor.getInt(10);
                }
                final Integer _tmpUserId;
                if (_cursor.isNull(11)) {
                    _tmpUserId = null;
                } else {
                    _tmpUserId = _cursor.getInt(11);
                }
                final Integer _tmpVenueId;
                if (_cursor.isNull(12)) {
                    _tmpVenueId = null;
                } else {
                    _tmpVenueId = _cursor.getInt(12);
                }
                _item_1 = new Image2(_tmpUrl, _tmpWidth, _tmpHeight, _tmpFormat, _tmpArtistId, _tmpArtistImageId, _tmpEntryId, _tmpMeId, _tmpPlaylistId, _tmpRequestedSongId, _tmpSongId, _tmpUserId, _tmpVenueId);
                _item_1.setId(_cursor.getInt(13));
                final Long _tmp;
                if (_cursor.isNull(14)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getLong(14);
                }
                final Date _tmpTimestamp;
                _tmpTimestamp = this.__converters.longToDate(_tmp);
                if (_tmpTimestamp == null) {
                    throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                }
                _item_1.setTimestamp(_tmpTimestamp);
                _tmpRelation.add(_item_1);
            }
        } finally {
            _cursor.close();
        }
    }

    // Puts each user whose id is a key of the map, together with the user's images, into the map.
    private void fillUsers(final LongSparseArray<UserWithRelations> _map) {
        // An empty map means no users were requested, so no query is run.
        if (_map.isEmpty()) {
            return;
        }
        if (_map.size() > 999) {
            // Above 999 ids RelationUtil splits the map into chunks and loads each through
            // fillUsersUnit; false marks the values as single objects rather than lists.
            RelationUtil.recursiveFetchLongSparseArray(_map, false, _tmpMap -> fillUsersUnit(_tmpMap));
            return;
        }
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // Thirteen columns read by fixed index: 0 id, 1 hash, 2 created, 3 updated, then username
        // through resourceId at 4 to 11, and cacheDate at 12.
        _stringBuilder.append("SELECT `id`,`hash`,`created`,`updated`,`username`,`name`,`country`,`canonicalURL`,`email`,`description`,`isEligibleForTrial`,`resourceId`,`cacheDate` FROM `User` WHERE `id` IN (");
        final int _inputSize = _map.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (int _i = 0; _i < _map.size(); _i++) {
            final long _item = _map.keyAt(_i);
            _stmt.bindLong(_argIndex, _item);
            _argIndex++;
        }
        final Cursor _cursor = DBUtil.query(this.__db, _stmt, true, null);
        try {
            // The key column is found by name while the fields are read by position, and here both
            // refer to the id column.
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id");
            if (_itemKeyIndex == -1) {
                return;
            }
            // Nested relation: each user's images are keyed by user id and loaded in one more
            // batched query before any user object is built.
            final LongSparseArray<ArrayList<Image2>> _collectionImages = new LongSparseArray<ArrayList<Image2>>();
            while (_cursor.moveToNext()) {
                final long _tmpKey;
                // Reads id from column 0, so the image lists are keyed by the same value that
                // later selects the map entry.
                _tmpKey = _cursor.getLong(0);
                if (!_collectionImages.containsKey(_tmpKey)) {
                    _collectionImages.put(_tmpKey, new ArrayList<Image2>());
                }
            }
            // Rewinds so the second pass can rebuild each user from row 0 once the images have
            // been loaded.
            _cursor.moveToPosition(-1);
            this.fillUserImages(_collectionImages);
            while (_cursor.moveToNext()) {
                final long _tmpKey_1;
                _tmpKey_1 = _cursor.getLong(_itemKeyIndex);
                // The IN filter returns only requested ids, so this check guards against other
                // rows rather than filtering any out.
                if (!_map.containsKey(_tmpKey_1)) {
                    continue;
                }
                final UserWithRelations _item_1;
                final AppUser _tmpAppUser;
                final int _tmpId;
                _tmpId = _cursor.getInt(0);
                final String _tmpHash;
                _tmpHash = _cursor.getString(1);
                final Date _tmpCreated;
                final Long _tmp;
                if (_cursor.isNull(2)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getLong(2);
                }
                // created and updated are both required. A NULL in either throws
                // IllegalStateException, and the finally block closes the cursor.
                _tmpCreated = this.__converters.longToDate(_tmp);
                if (_tmpCreated == null) {
                    throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                }
                final Date _tmpUpdated;
                final Long _tmp_1;
                if (_cursor.isNull(3)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getLong(3);
                }
                _tmpUpdated = this.__converters.longToDate(_tmp_1);
                if (_tmpUpdated == null) {
                    throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                }
                final String _tmpUsername;
                _tmpUsername = _cursor.getString(4);
                final String _tmpName;
                _tmpName = _cursor.getString(5);
                final String _tmpCountry;
                if (_cursor.isNull(6)) {
                    _tmpCountry = null;
                } else {
                    _tmpCountry = _cursor.getString(6);
                }
                final String _tmpCanonicalUrl;
                if (_cursor.isNull(7)) {
                    _tmpCanonicalUrl = null;
                } else {
                    _tmpCanonicalUrl = _cursor.getString(7);
                }
                final String _tmpEmail;
                if (_cursor.isNull(8)) {
                    _tmpEmail = null;
                } else {
                    _tmpEmail = _cursor.getString(8);
                }
                final String _tmpDescription;
                if (_cursor.isNull(9)) {
                    _tmpDescription = null;
                } else {
                    _tmpDescription = _cursor.getString(9);
                }
                final Boolean _tmpIsEligibleForTrial;
                final Integer _tmp_2;
                if (_cursor.isNull(10)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getInt(10);
                }
                // isEligibleForTrial keeps three states: NULL stays null, 0 becomes false and any
                // other integer becomes true.
                if (_tmp_2 == null) {
                    _tmpIsEligibleForTrial = null;
                } else {
                    _tmpIsEligibleForTrial = _tmp_2 != 0;
                }
                final String _tmpResourceId;
                _tmpResourceId = _cursor.getString(11);
                _tmpAppUser = new AppUser(_tmpId, _tmpHash, _tmpCreated, _tmpUpdated, _tmpUsername, _tmpName, _tmpCountry, _tmpCanonicalUrl, _tmpEmail, _tmpDescription, _tmpIsEligibleForTrial, _tmpResourceId);
                final Long _tmp_3;
                if (_cursor.isNull(12)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getLong(12);
                }
                final Date _tmpTimestamp;
                _tmpTimestamp = this.__converters.longToDate(_tmp_3);
                if (_tmpTimestamp == null) {
                    throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                }
                _tmpAppUser.setTimestamp(_tmpTimestamp);
                final ArrayList<Image2> _tmpUserImages;
                // This lookup always finds a list, because the first pass created one for every
                // user row. A user with no images gets an empty list.
                _tmpUserImages = _collectionImages.get(_cursor.getLong(0));
                _item_1 = new UserWithRelations(_tmpAppUser, _tmpUserImages);
                // Replaces the null placeholder put in by the caller. After this method, a key
                // still mapped to null means no User row had that id.
                _map.put(_tmpKey_1, _item_1);
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Wraps fillUsers as a function that returns Unit, so RelationUtil can call it for each chunk
     * of a split map.
     */
    private Unit fillUsersUnit(final LongSparseArray<UserWithRelations> _map) {
        this.fillUsers(_map);
        return Unit.INSTANCE;
    }
}
