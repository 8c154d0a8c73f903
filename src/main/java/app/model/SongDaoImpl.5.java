package app.model;

import android.database.Cursor;

import app.flow.Converters;

import androidx.room.CoroutinesRoom;

import kotlinx.coroutines.flow.Flow;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.collection.LongSparseArray;

import androidx.room.RoomSQLiteQuery;

/**
 * Room-style DAO for songs. It reads playlist entries, song history and response indexes,
 * converting date columns through Converters. The created, updated and cacheDate columns must all
 * convert to non-null Dates, or reading fails.
 */
public final class SongDaoImpl extends SongDao {
    private final Converters converters = new Converters();
    private final androidx.room.RoomDatabase db;
    private final androidx.room.EntityInsertionAdapter firstInsertionAdapter;
    private final androidx.room.EntityInsertionAdapter secondInsertionAdapter;
    private final androidx.room.EntityInsertionAdapter thirdInsertionAdapter;
    private final androidx.room.EntityInsertionAdapter fourthInsertionAdapter;
    private final androidx.room.EntityInsertionAdapter fifthInsertionAdapter;
    private final androidx.room.EntityDeletionOrUpdateAdapter firstChangeAdapter;
    private final androidx.room.EntityDeletionOrUpdateAdapter secondChangeAdapter;
    private final androidx.room.EntityDeletionOrUpdateAdapter thirdChangeAdapter;
    private final androidx.room.EntityDeletionOrUpdateAdapter fourthChangeAdapter;
    private final androidx.room.EntityDeletionOrUpdateAdapter fifthChangeAdapter;
    private final androidx.room.EntityDeletionOrUpdateAdapter sixthChangeAdapter;
    private final androidx.room.SharedSQLiteStatement sharedStatement;

    /**
     * Paged source of playlist entries, each with its song and user. Entries come from one
     * playlist and from indexes matching type, page size, list id and a date strictly after the
     * given one.
     */
    @Override
    public androidx.paging.PagingSource pagePlaylistEntries(int playlistId, String type, int pageSize, long date, String listId) {
        // The date filter is strict. An index whose date column equals the date argument is
        // excluded along with its entries.
        RoomSQLiteQuery query = RoomSQLiteQuery.f("SELECT * FROM PlaylistEntry \n        INNER JOIN PlaylistEntryResponseIndexJoin ON PlaylistEntry.id = PlaylistEntryResponseIndexJoin.playlistEntryId\n        INNER JOIN ResponseIndex ON ResponseIndex.id = PlaylistEntryResponseIndexJoin.indexId\n        WHERE playlistId = ? AND ResponseIndex.type = ? AND pageSize = ?\n        AND ResponseIndex.date > ? AND ResponseIndex.listId = ?\n        ORDER BY position ASC",
                5);
        query.l0(1, playlistId);
        query.C(2, type);
        query.l0(3, pageSize);
        query.l0(4, date);
        query.C(5, listId);
        return new androidx.room.paging.LimitOffsetPagingSource(query, db, "Image", "ArtistSongJoin", "Artist", "CopyrightSongJoin", "Copyright", "ImageBank",
                "GenreSongJoin", "Genre", "Catalog", "Variant", "Song", "User", "PlaylistEntry",
                "PlaylistEntryResponseIndexJoin", "ResponseIndex") {
            @Override
            protected List convertRows(Cursor cursor) {
                int idIndex = androidx.room.util.CursorUtil.e(cursor, "id");
                int createdIndex = androidx.room.util.CursorUtil.e(cursor, "created");
                int updatedIndex = androidx.room.util.CursorUtil.e(cursor, "updated");
                int positionIndex = androidx.room.util.CursorUtil.e(cursor, "position");
                int entryVariantIdIndex = androidx.room.util.CursorUtil.e(cursor, "entryVariantId");
                int playlistIdIndex = androidx.room.util.CursorUtil.e(cursor, "playlistId");
                int resourceIdIndex = androidx.room.util.CursorUtil.e(cursor, "resourceId");
                int songIdIndex = androidx.room.util.CursorUtil.e(cursor, "songId");
                int userIdIndex = androidx.room.util.CursorUtil.e(cursor, "userId");
                int cacheDateIndex = androidx.room.util.CursorUtil.e(cursor, "cacheDate");
                LongSparseArray songs = new LongSparseArray();
                LongSparseArray users = new LongSparseArray();
                // First pass collects the related keys so songs and users are loaded in bulk.
                while (cursor.moveToNext()) {
                    songs.m(cursor.getLong(songIdIndex), null);
                    users.m(cursor.getLong(userIdIndex), null);
                }
                // Moves the cursor back before the first row so the second loop starts again at
                // row one. Without this the cursor is already past the end, and the result list
                // comes back empty.
                cursor.moveToPosition(-1);
                SongDaoImpl.fetchSongRelations(SongDaoImpl.this, songs);
                SongDaoImpl.fetchUserRelations(SongDaoImpl.this, users);
                List list = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    int id = cursor.getInt(idIndex);
                    Long createdValue = cursor.isNull(createdIndex) ? null : Long.valueOf(cursor.getLong(createdIndex));
                    Date created = SongDaoImpl.convertersOf(SongDaoImpl.this).longToDate(createdValue);
                    // A NULL created column, or any value toDate turns into null, fails the whole
                    // page with IllegalStateException. The row is not skipped.
                    if (created == null) {
                        throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                    }
                    Long updatedValue;
                    if (cursor.isNull(updatedIndex)) {
                        updatedValue = null;
                    } else {
                        updatedValue = cursor.getLong(updatedIndex);
                    }
                    Date updated = SongDaoImpl.convertersOf(SongDaoImpl.this).longToDate(updatedValue);
                    // The same rule holds for updated: one unconvertible row aborts the whole
                    // list.
                    if (updated == null) {
                        throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                    }
                    int position = cursor.getInt(positionIndex);
                    int entryVariantId = cursor.getInt(entryVariantIdIndex);
                    int entryPlaylistId = cursor.getInt(playlistIdIndex);
                    String resourceId = cursor.getString(resourceIdIndex);
                    int songId = cursor.getInt(songIdIndex);
                    int userId = cursor.getInt(userIdIndex);
                    PlaylistEntry entry = new PlaylistEntry(id, created, updated, position, entryVariantId, entryPlaylistId, resourceId, songId, userId);
                    Long cacheDateValue;
                    if (cursor.isNull(cacheDateIndex)) {
                        cacheDateValue = null;
                    } else {
                        cacheDateValue = cursor.getLong(cacheDateIndex);
                    }
                    Date cacheDate = SongDaoImpl.convertersOf(SongDaoImpl.this).longToDate(cacheDateValue);
                    // cacheDate is required too. It is set after construction, so it is not part
                    // of the PlaylistEntry constructor arguments.
                    if (cacheDate == null) {
                        throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                    }
                    entry.setTimestamp(cacheDate);
                    // The song is looked up with the same long key collected in the first pass.
                    // Both passes must read the key the same way, or the lookup misses.
                    SongDetails song = (SongDetails) songs.h(cursor.getLong(songIdIndex));
                    User user = (User) users.h(cursor.getLong(userIdIndex));
                    list.add(new PlaylistEntryWithSong(entry, song, user));
                }
                return list;
            }
        };
    }

    /**
     * Returns the oldest response index linked to the song that matches type, page size and list
     * id, or null if none does.
     */
    @Override
    public ResponseIndex findResponseIndex(String type, int pageSize, int songId, String listId) {
        // Tracing is optional. A span is started only under an active parent span, and every later
        // use checks span for null.
        ISpan parentSpan = Sentry.getSpan();
        ResponseIndex responseIndex = null;
        ISpan span;
        if (parentSpan != null) {
            span = parentSpan.startChild("db.sql.room", "com.jallevio.sdk.store.models.room.SongDao");
        } else {
            span = null;
        }
        // Ascending date with LIMIT 1 picks the oldest matching index, not the newest. When
        // several indexes match, all later ones are ignored.
        RoomSQLiteQuery query = RoomSQLiteQuery.f("SELECT ResponseIndex.* FROM ResponseIndex \n        INNER JOIN SongResponseIndexJoin ON ResponseIndex.id = SongResponseIndexJoin.indexId\n        INNER JOIN Song ON Song.id = SongResponseIndexJoin.songId \n        WHERE Song.id = ? AND ResponseIndex.type = ? AND pageSize = ? \n        AND ResponseIndex.listId = ?\n        ORDER BY ResponseIndex.date ASC LIMIT 1",
                4);
        query.l0(1, songId);
        query.C(2, type);
        query.l0(3, pageSize);
        query.C(4, listId);
        db.d();
        Cursor cursor = androidx.room.util.DBUtil.b(db, query, false, null);
        try {
            try {
                int idIndex = androidx.room.util.CursorUtil.e(cursor, "id");
                int positionIndex = androidx.room.util.CursorUtil.e(cursor, "position");
                int typeIndex = androidx.room.util.CursorUtil.e(cursor, "type");
                int dateIndex = androidx.room.util.CursorUtil.e(cursor, "date");
                int pageSizeIndex = androidx.room.util.CursorUtil.e(cursor, "pageSize");
                int pageIndex = androidx.room.util.CursorUtil.e(cursor, "page");
                int hasNextPageIndex = androidx.room.util.CursorUtil.e(cursor, "hasNextPage");
                int listIdIndex = androidx.room.util.CursorUtil.e(cursor, "listId");
                int cacheDateIndex = androidx.room.util.CursorUtil.e(cursor, "cacheDate");
                // With no matching row the method returns null instead of throwing.
                if (cursor.moveToFirst()) {
                    String id = cursor.getString(idIndex);
                    int position = cursor.getInt(positionIndex);
                    String indexType = cursor.getString(typeIndex);
                    Long dateValue = cursor.isNull(dateIndex) ? null : Long.valueOf(cursor.getLong(dateIndex));
                    Date date = converters.longToDate(dateValue);
                    if (date == null) {
                        throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                    }
                    int indexPageSize = cursor.getInt(pageSizeIndex);
                    int page = cursor.getInt(pageIndex);
                    // hasNextPage is stored as an integer. Any nonzero value reads as true, and 0
                    // as false.
                    boolean hasNextPage = cursor.getInt(hasNextPageIndex) != 0;
                    String indexListId = cursor.getString(listIdIndex);
                    responseIndex = new ResponseIndex(id, position, indexType, date, indexPageSize, page, hasNextPage, indexListId);
                    Long cacheDateValue = cursor.isNull(cacheDateIndex) ? null : Long.valueOf(cursor.getLong(cacheDateIndex));
                    Date cacheDate = converters.longToDate(cacheDateValue);
                    if (cacheDate == null) {
                        throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                    }
                    responseIndex.setTimestamp(cacheDate);
                }
            } catch (Exception e) {
                // Only Exceptions are recorded on the span here. The outer handler then closes the
                // cursor and rethrows.
                if (span != null) {
                    span.setStatus(SpanStatus.INTERNAL_ERROR);
                    span.setThrowable(e);
                }
                throw e;
            }
        } catch (Throwable e) {
            // Runs for any Throwable, including Errors the inner catch never sees. Exceptions
            // reach here with INTERNAL_ERROR and the throwable already on the span. Errors finish
            // the span without an error status.
            cursor.close();
            if (span != null) {
                span.finish();
            }
            query.t();
            throw e;
        }
        // Only the success path reaches here. The cursor is closed exactly once on either path,
        // and only here is the span finished as OK.
        cursor.close();
        if (span != null) {
            span.finish(SpanStatus.OK);
        }
        query.t();
        return responseIndex;
    }

    /**
     * Paged source of song history entries, each with its song, restricted to indexes matching
     * type, page size and list id and dated strictly after the given date.
     */
    @Override
    public androidx.paging.PagingSource pageSongHistory(String type, int pageSize, long date, String listId) {
        // Rows are ordered by the index's position, then by the index's date, not by any column of
        // the history entry itself.
        RoomSQLiteQuery query = RoomSQLiteQuery.f("SELECT SongHistoryEntry.* FROM SongHistoryEntry \n        INNER JOIN SongHistoryEntryResponseIndexJoin ON SongHistoryEntry.id = SongHistoryEntryResponseIndexJoin.entryId\n        INNER JOIN ResponseIndex ON ResponseIndex.id = SongHistoryEntryResponseIndexJoin.indexId\n        WHERE ResponseIndex.type = ? AND pageSize = ?\n        AND ResponseIndex.date > ? AND ResponseIndex.listId = ?\n        ORDER BY ResponseIndex.position, ResponseIndex.date ASC",
                4);
        query.C(1, type);
        query.l0(2, pageSize);
        query.l0(3, date);
        query.C(4, listId);
        return new androidx.room.paging.LimitOffsetPagingSource(query, db, "Image", "ArtistSongJoin", "Artist", "CopyrightSongJoin", "Copyright", "ImageBank",
                "GenreSongJoin", "Genre", "Catalog", "Variant", "Song", "SongHistoryEntry",
                "SongHistoryEntryResponseIndexJoin", "ResponseIndex") {
            @Override
            protected List convertRows(Cursor cursor) {
                int idIndex = androidx.room.util.CursorUtil.e(cursor, "id");
                int createdIndex = androidx.room.util.CursorUtil.e(cursor, "created");
                int updatedIndex = androidx.room.util.CursorUtil.e(cursor, "updated");
                int songIdIndex = androidx.room.util.CursorUtil.e(cursor, "songId");
                int cacheDateIndex = androidx.room.util.CursorUtil.e(cursor, "cacheDate");
                LongSparseArray songs = new LongSparseArray();
                // First pass collects the song keys so the songs are loaded in bulk.
                while (cursor.moveToNext()) {
                    songs.m(cursor.getLong(songIdIndex), null);
                }
                cursor.moveToPosition(-1);
                SongDaoImpl.fetchSongRelations(SongDaoImpl.this, songs);
                List list = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    int id = cursor.getInt(idIndex);
                    Long createdValue = cursor.isNull(createdIndex) ? null : Long.valueOf(cursor.getLong(createdIndex));
                    Date created = SongDaoImpl.convertersOf(SongDaoImpl.this).longToDate(createdValue);
                    if (created == null) {
                        throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                    }
                    Long updatedValue = cursor.isNull(updatedIndex) ? null : Long.valueOf(cursor.getLong(updatedIndex));
                    Date updated = SongDaoImpl.convertersOf(SongDaoImpl.this).longToDate(updatedValue);
                    if (updated == null) {
                        throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                    }
                    int songId = cursor.getInt(songIdIndex);
                    SongHistoryEntry entry = new SongHistoryEntry(id, created, updated, songId);
                    Long cacheDateValue = cursor.isNull(cacheDateIndex) ? null : Long.valueOf(cursor.getLong(cacheDateIndex));
                    Date cacheDate = SongDaoImpl.convertersOf(SongDaoImpl.this).longToDate(cacheDateValue);
                    if (cacheDate == null) {
                        throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                    }
                    entry.setTimestamp(cacheDate);
                    SongDetails song = (SongDetails) songs.h(cursor.getLong(songIdIndex));
                    list.add(new SongHistoryEntryWithSong(entry, song));
                }
                return list;
            }
        };
    }

    /**
     * Flow of the first page of song history with songs attached. It is re-queried whenever a
     * listed table changes.
     */
    @Override
    public Flow observeSongHistoryFirstPage(String type, int pageSize, long date, String listId) {
        // page = 1 keeps only indexes marked as the first page. The same strict date filter
        // applies as in the paged query.
        RoomSQLiteQuery query = RoomSQLiteQuery.f("SELECT SongHistoryEntry.* FROM SongHistoryEntry \n        INNER JOIN SongHistoryEntryResponseIndexJoin ON SongHistoryEntry.id = SongHistoryEntryResponseIndexJoin.entryId\n        INNER JOIN ResponseIndex ON ResponseIndex.id = SongHistoryEntryResponseIndexJoin.indexId\n        WHERE ResponseIndex.type = ? AND pageSize = ?\n        AND ResponseIndex.date > ? AND ResponseIndex.page = 1 AND ResponseIndex.listId = ?\n        ORDER BY ResponseIndex.position, ResponseIndex.date ASC LIMIT ?",
                5);
        query.C(1, type);
        // The page size is used twice, as the pageSize filter and as the LIMIT. With pageSize 20,
        // only indexes of page size 20 match, and at most 20 rows are emitted.
        long limit = pageSize;
        query.l0(2, limit);
        query.l0(3, date);
        query.C(4, listId);
        query.l0(5, limit);
        // Room re-runs call() whenever any listed table changes. The list names the song-related
        // tables (Image, Artist, Genre and the rest) as well as the history tables, so editing a
        // song's artist refreshes the flow too.
        return CoroutinesRoom.createFlow(db, true,
                new String[]{"Image", "ArtistSongJoin", "Artist", "CopyrightSongJoin", "Copyright", "ImageBank",
                "GenreSongJoin", "Genre", "Catalog", "Variant", "Song", "SongHistoryEntry",
                "SongHistoryEntryResponseIndexJoin", "ResponseIndex"}, new Callable() {
            @Override
            public List call() {
                // A new span is opened on every re-run of the flow, and only when a parent span is
                // active at that moment.
                ISpan parentSpan = Sentry.getSpan();
                ISpan span;
                if (parentSpan != null) {
                    span = parentSpan.startChild("db.sql.room", "com.jallevio.sdk.store.models.room.SongDao");
                } else {
                    span = null;
                }
                SongDaoImpl.databaseOf(SongDaoImpl.this).e();
                List list;
                try {
                    Cursor cursor = androidx.room.util.DBUtil.b(SongDaoImpl.databaseOf(SongDaoImpl.this), query, true, null);
                    try {
                        int idIndex = androidx.room.util.CursorUtil.e(cursor, "id");
                        int createdIndex = androidx.room.util.CursorUtil.e(cursor, "created");
                        int updatedIndex = androidx.room.util.CursorUtil.e(cursor, "updated");
                        int songIdIndex = androidx.room.util.CursorUtil.e(cursor, "songId");
                        int cacheDateIndex = androidx.room.util.CursorUtil.e(cursor, "cacheDate");
                        LongSparseArray songs = new LongSparseArray();
                        while (cursor.moveToNext()) {
                            songs.m(cursor.getLong(songIdIndex), null);
                        }
                        cursor.moveToPosition(-1);
                        SongDaoImpl.fetchSongRelations(SongDaoImpl.this, songs);
                        list = new ArrayList<>(cursor.getCount());
                        while (cursor.moveToNext()) {
                            int id = cursor.getInt(idIndex);
                            Long createdValue = cursor.isNull(createdIndex) ? null : Long.valueOf(cursor.getLong(createdIndex));
                            Date created = SongDaoImpl.convertersOf(SongDaoImpl.this).longToDate(createdValue);
                            if (created == null) {
                                throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                            }
                            Long updatedValue = cursor.isNull(updatedIndex) ? null : Long.valueOf(cursor.getLong(updatedIndex));
                            Date updated = SongDaoImpl.convertersOf(SongDaoImpl.this).longToDate(updatedValue);
                            if (updated == null) {
                                throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                            }
                            int songId = cursor.getInt(songIdIndex);
                            SongHistoryEntry entry = new SongHistoryEntry(id, created, updated, songId);
                            Long cacheDateValue = cursor.isNull(cacheDateIndex) ? null : Long.valueOf(cursor.getLong(cacheDateIndex));
                            Date cacheDate = SongDaoImpl.convertersOf(SongDaoImpl.this).longToDate(cacheDateValue);
                            if (cacheDate == null) {
                                throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                            }
                            entry.setTimestamp(cacheDate);
                            SongDetails song = (SongDetails) songs.h(cursor.getLong(songIdIndex));
                            list.add(new SongHistoryEntryWithSong(entry, song));
                        }
                        SongDaoImpl.databaseOf(SongDaoImpl.this).D();
                        // OK is set only after every row has converted. A failure on any row
                        // reaches the catch below instead, and the span ends as INTERNAL_ERROR.
                        if (span != null) {
                            span.setStatus(SpanStatus.OK);
                        }
                    } finally {
                        cursor.close();
                    }
                } catch (Exception e) {
                    if (span != null) {
                        span.setStatus(SpanStatus.INTERNAL_ERROR);
                        span.setThrowable(e);
                    }
                    throw e;
                } finally {
                    SongDaoImpl.databaseOf(SongDaoImpl.this).j();
                    if (span != null) {
                        span.finish();
                    }
                }
                return list;
            }

            // The same query object serves every re-run of call(), so t() is left to finalize.
            // That runs only once the callable is unreachable, never at the end of a single call.
            @Override
            protected void finalize() {
                query.t();
            }
        });
    }

    /**
     * Flow of the first page of one playlist's entries with their songs and users. It is
     * re-queried whenever a listed table changes.
     */
    @Override
    public Flow observePlaylistEntriesFirstPage(int playlistId, String type, int pageSize, long date, String listId) {
        RoomSQLiteQuery query = RoomSQLiteQuery.f("SELECT * FROM PlaylistEntry \n        INNER JOIN PlaylistEntryResponseIndexJoin ON PlaylistEntry.id = PlaylistEntryResponseIndexJoin.playlistEntryId\n        INNER JOIN ResponseIndex ON ResponseIndex.id = PlaylistEntryResponseIndexJoin.indexId\n        WHERE playlistId = ? AND ResponseIndex.type = ? AND pageSize = ?\n        AND ResponseIndex.date > ? AND ResponseIndex.page = 1 AND ResponseIndex.listId = ?\n        ORDER BY position ASC LIMIT ?",
                6);
        query.l0(1, playlistId);
        query.C(2, type);
        // The page size is used twice, as the pageSize filter and as the LIMIT. With pageSize 20,
        // only indexes of page size 20 match, and at most 20 entries are emitted.
        long limit = pageSize;
        query.l0(3, limit);
        query.l0(4, date);
        query.C(5, listId);
        query.l0(6, limit);
        // Room re-runs call() whenever any listed table changes, User included. A change to a user
        // attached to an entry therefore refreshes the flow.
        return CoroutinesRoom.createFlow(db, true,
                new String[]{"Image", "ArtistSongJoin", "Artist", "CopyrightSongJoin", "Copyright", "ImageBank",
                "GenreSongJoin", "Genre", "Catalog", "Variant", "Song", "User", "PlaylistEntry",
                "PlaylistEntryResponseIndexJoin", "ResponseIndex"}, new Callable() {
            @Override
            public List call() {
                ISpan parentSpan = Sentry.getSpan();
                ISpan span;
                if (parentSpan != null) {
                    span = parentSpan.startChild("db.sql.room", "com.jallevio.sdk.store.models.room.SongDao");
                } else {
                    span = null;
                }
                SongDaoImpl.databaseOf(SongDaoImpl.this).e();
                List list;
                try {
                    Cursor cursor = androidx.room.util.DBUtil.b(SongDaoImpl.databaseOf(SongDaoImpl.this), query, true, null);
                    try {
                        int idIndex = androidx.room.util.CursorUtil.e(cursor, "id");
                        int createdIndex = androidx.room.util.CursorUtil.e(cursor, "created");
                        int updatedIndex = androidx.room.util.CursorUtil.e(cursor, "updated");
                        int positionIndex = androidx.room.util.CursorUtil.e(cursor, "position");
                        int entryVariantIdIndex = androidx.room.util.CursorUtil.e(cursor, "entryVariantId");
                        int playlistIdIndex = androidx.room.util.CursorUtil.e(cursor, "playlistId");
                        int resourceIdIndex = androidx.room.util.CursorUtil.e(cursor, "resourceId");
                        int songIdIndex = androidx.room.util.CursorUtil.e(cursor, "songId");
                        int userIdIndex = androidx.room.util.CursorUtil.e(cursor, "userId");
                        int cacheDateIndex = androidx.room.util.CursorUtil.e(cursor, "cacheDate");
                        LongSparseArray songs = new LongSparseArray();
                        LongSparseArray users = new LongSparseArray();
                        while (cursor.moveToNext()) {
                            songs.m(cursor.getLong(songIdIndex), null);
                            users.m(cursor.getLong(userIdIndex), null);
                        }
                        cursor.moveToPosition(-1);
                        SongDaoImpl.fetchSongRelations(SongDaoImpl.this, songs);
                        SongDaoImpl.fetchUserRelations(SongDaoImpl.this, users);
                        list = new ArrayList<>(cursor.getCount());
                        while (cursor.moveToNext()) {
                            int id = cursor.getInt(idIndex);
                            Long createdValue = cursor.isNull(createdIndex) ? null : Long.valueOf(cursor.getLong(createdIndex));
                            Date created = SongDaoImpl.convertersOf(SongDaoImpl.this).longToDate(createdValue);
                            if (created == null) {
                                throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                            }
                            Long updatedValue;
                            if (cursor.isNull(updatedIndex)) {
                                updatedValue = null;
                            } else {
                                updatedValue = cursor.getLong(updatedIndex);
                            }
                            Date updated = SongDaoImpl.convertersOf(SongDaoImpl.this).longToDate(updatedValue);
                            if (updated == null) {
                                throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                            }
                            int position = cursor.getInt(positionIndex);
                            int entryVariantId = cursor.getInt(entryVariantIdIndex);
                            int entryPlaylistId = cursor.getInt(playlistIdIndex);
                            String resourceId = cursor.getString(resourceIdIndex);
                            int songId = cursor.getInt(songIdIndex);
                            int userId = cursor.getInt(userIdIndex);
                            PlaylistEntry entry = new PlaylistEntry(id, created, updated, position, entryVariantId, entryPlaylistId, resourceId, songId, userId);
                            Long cacheDateValue;
                            if (cursor.isNull(cacheDateIndex)) {
                                cacheDateValue = null;
                            } else {
                                cacheDateValue = cursor.getLong(cacheDateIndex);
                            }
                            Date cacheDate = SongDaoImpl.convertersOf(SongDaoImpl.this).longToDate(cacheDateValue);
                            if (cacheDate == null) {
                                throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                            }
                            entry.setTimestamp(cacheDate);
                            SongDetails song = (SongDetails) songs.h(cursor.getLong(songIdIndex));
                            User user = (User) users.h(cursor.getLong(userIdIndex));
                            list.add(new PlaylistEntryWithSong(entry, song, user));
                        }
                        SongDaoImpl.databaseOf(SongDaoImpl.this).D();
                        // OK is set only after every row has converted. A failure on any row
                        // reaches the catch below instead, and the span ends as INTERNAL_ERROR.
                        if (span != null) {
                            span.setStatus(SpanStatus.OK);
                        }
                    } finally {
                        cursor.close();
                    }
                } catch (Exception e) {
                    if (span != null) {
                        span.setStatus(SpanStatus.INTERNAL_ERROR);
                        span.setThrowable(e);
                    }
                    throw e;
                } finally {
                    SongDaoImpl.databaseOf(SongDaoImpl.this).j();
                    if (span != null) {
                        span.finish();
                    }
                }
                return list;
            }

            @Override
            protected void finalize() {
                query.t();
            }
        });
    }
}
