/*
 * Reads and writes artists, their ArtistImage rows and the Image rows attached to either, all
 * through one RoomDatabase. Writes go through prepared adapters or shared statements inside
 * traced, which opens a transaction and, when a span is active, a child span. Reads either page
 * through LimitOffsetPagingSource or become flows that re-run whenever a watched table changes.
 * Every read of artists or artist images collects the rows first, then fills in their images with
 * one batched IN query. The sync methods wrap the superclass's bodies in a suspending Room
 * transaction.
 */
package app.model;

import android.database.Cursor;

import androidx.collection.LongSparseArray;
import androidx.paging.PagingSource;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.paging.LimitOffsetPagingSource;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import androidx.room.util.StringUtil;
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

/**
 * DAO for the Artist and ArtistImage tables, their images and the Artist ResponseIndex join.
 * Writes run in transactions traced as child Sentry spans when a parent span is active.
 */
public final class ArtistDaoImpl extends FavoriteListRepository {
    /**
     * All statements, cursors and transactions in this class run against this database.
     */
    private final RoomDatabase database;
    /**
     * Converts Date values into the long columns and back, for every date and cacheDate.
     */
    private final Converters converters = new Converters();
    private final EntityInsertionAdapter artistInsertion;
    private final EntityDeletionOrUpdateAdapter artistUpdate;
    private final EntityInsertionAdapter artistImageInsertion;
    private final EntityDeletionOrUpdateAdapter artistImageUpdate;
    /**
     * Shared statements are acquired for each use and must be released afterwards so Room can
     * reuse them.
     */
    private final SharedSQLiteStatement deleteArtistImages;
    /**
     * Its four arguments are bound on each call in insertFavoriteRecord.
     */
    private final SharedSQLiteStatement deleteResponseIndex;

    public ArtistDaoImpl(RoomDatabase __db) {
        this.database = __db;
        // OR IGNORE: an artist whose id is already stored keeps its existing row unchanged.
        this.artistInsertion = new EntityInsertionAdapter(__db) {
            @Override
            protected String createQuery() {
                return "INSERT OR IGNORE INTO `Artist` (`id`,`hash`,`created`,`updated`,`name`,`canonicalURL`,`isFeaturing`,`songs`,`resourceId`,`cacheDate`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, Object entity) {
                // Both Artist statements share bindArtist, so INSERT and UPDATE bind the same
                // values at positions 1 to 10.
                bindArtist(statement, (Artist2) entity);
            }
        };
        // OR REPLACE: if the new values clash with another row's unique key, that row is deleted
        // so the update can go through.
        this.artistUpdate = new EntityDeletionOrUpdateAdapter(__db) {
            @Override
            protected String createQuery() {
                return "UPDATE OR REPLACE `Artist` SET `id` = ?,`hash` = ?,`created` = ?,`updated` = ?,`name` = ?,`canonicalURL` = ?,`isFeaturing` = ?,`songs` = ?,`resourceId` = ?,`cacheDate` = ? WHERE `id` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, Object entity) {
                bindArtist(statement, (Artist2) entity);
                // Position 11 is the WHERE id, bound to the same id, so the update targets the row
                // it rewrites.
                statement.bindLong(11, ((Artist2) entity).getId());
            }
        };
        // ArtistImage inserts follow the same ignore rule, keyed by id.
        this.artistImageInsertion = new EntityInsertionAdapter(__db) {
            @Override
            protected String createQuery() {
                return "INSERT OR IGNORE INTO `ArtistImage` (`id`,`created`,`updated`,`artistId`,`cacheDate`) VALUES (?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, Object entity) {
                bindArtistImage(statement, (Artist2.ArtistImage) entity);
            }
        };
        this.artistImageUpdate = new EntityDeletionOrUpdateAdapter(__db) {
            @Override
            protected String createQuery() {
                return "UPDATE OR REPLACE `ArtistImage` SET `id` = ?,`created` = ?,`updated` = ?,`artistId` = ?,`cacheDate` = ? WHERE `id` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, Object entity) {
                bindArtistImage(statement, (Artist2.ArtistImage) entity);
                // Position 6 is the WHERE id of the ArtistImage update.
                statement.bindLong(6, ((Artist2.ArtistImage) entity).getId());
            }
        };
        this.deleteArtistImages = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // There is no WHERE clause, so every ArtistImage row is deleted.
                return "DELETE From ArtistImage";
            }
        };
        this.deleteResponseIndex = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Deletes one list's index rows dated at or before the cutoff. This is the
                // complement of the artist reads below, which keep only dates after it.
                return "DELETE From ResponseIndex WHERE type = ? AND pageSize = ?\n        AND ResponseIndex.date <= ? AND ResponseIndex.listId = ?";
            }
        };
    }

    // Positions 1-10 follow the column list of the Artist INSERT and UPDATE.
    private void bindArtist(SupportSQLiteStatement statement, Artist2 value) {
        statement.bindLong(1, value.getId());
        statement.bindString(2, value.getHash());
        statement.bindLong(3, converters.dateToLong(value.getCreated()));
        statement.bindLong(4, converters.dateToLong(value.getUpdated()));
        statement.bindString(5, value.getName());
        statement.bindString(6, value.getCanonicalURL());
        // Only these two columns receive NULL when the value is absent. A present Boolean is
        // stored as 1 or 0.
        if (value.isFeaturing() == null) {
            statement.bindNull(7);
        } else {
            statement.bindLong(7, value.isFeaturing() ? 1 : 0);
        }
        if (value.getSongs() == null) {
            statement.bindNull(8);
        } else {
            statement.bindString(8, value.getSongs());
        }
        statement.bindString(9, value.getResourceId());
        // cacheDate is taken from the entity's timestamp, not from a field of that name.
        statement.bindLong(10, converters.dateToLong(value.getTimestamp()));
    }

    private void bindArtistImage(SupportSQLiteStatement statement, Artist2.ArtistImage value) {
        // Positions 1 to 5 follow the ArtistImage INSERT and UPDATE column lists; the update binds
        // position 6 separately.
        statement.bindLong(1, value.getId());
        statement.bindLong(2, converters.dateToLong(value.getCreated()));
        statement.bindLong(3, converters.dateToLong(value.getUpdated()));
        statement.bindLong(4, value.getArtistId());
        statement.bindLong(5, converters.dateToLong(value.getTimestamp()));
    }

    public static List<Class<?>> getRequiredConverters() {
        // No type converters need to be supplied from outside for this DAO.
        return Collections.emptyList();
    }

    // Runs body in one transaction inside a child span of the active Sentry span, if any.
    private <T> T traced(Callable<T> body) throws Exception {
        ISpan parentSpan = Sentry.getSpan();
        // Without an active span only the transaction is used and nothing is traced.
        ISpan span = parentSpan != null ? parentSpan.startChild("db.sql.room", "com.jallevio.sdk.store.models.room.ArtistDao") : null;
        database.beginTransaction();
        try {
            // The body runs after beginTransaction, so all its statements commit together or not
            // at all.
            T result = body.call();
            // The transaction is marked successful only when the body returns. An exception skips
            // this line, and endTransaction then rolls back.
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
            // The original exception is rethrown after it has been recorded on the span.
            throw e;
        } finally {
            // The transaction ends before the span finishes, so the span's time includes the
            // commit or rollback.
            database.endTransaction();
            if (span != null) {
                span.finish();
            }
        }
    }

    @Override
    public Object insertOrIgnore(final List list, Continuation continuation) {
        // Returns the row ids of the inserted artists, in list order.
        return CoroutinesRoom.execute(database, true, () -> traced(() -> artistInsertion.insertAndReturnIdsList(list)), continuation);
    }

    @Override
    public Object updateItems(final List list, Continuation continuation) {
        // handleMultiple returns a count of changed rows, which is discarded; callers get Unit.
        return CoroutinesRoom.execute(database, true, () -> traced(() -> { artistUpdate.handleMultiple(list); return Unit.INSTANCE; }), continuation);
    }

    @Override
    public Object fetchRemoteIds(final List list, Continuation continuation) {
        // Inserts ArtistImage rows, leaving ids already stored untouched, and returns their row
        // ids.
        return CoroutinesRoom.execute(database, true, () -> traced(() -> artistImageInsertion.insertAndReturnIdsList(list)), continuation);
    }

    @Override
    public Object saveArtists(final List list, Continuation continuation) {
        // Updates ArtistImage rows by their id.
        return CoroutinesRoom.execute(database, true, () -> traced(() -> { artistImageUpdate.handleMultiple(list); return Unit.INSTANCE; }), continuation);
    }

    @Override
    public Object refreshFavorites(Continuation continuation) {
        return CoroutinesRoom.execute(database, true, () -> {
            // The statement is acquired before the traced transaction starts and is released in
            // finally, even if the delete throws.
            SupportSQLiteStatement statement = deleteArtistImages.acquire();
            try {
                // Deletes every ArtistImage row in one transaction.
                return traced(() -> { statement.executeUpdateDelete(); return Unit.INSTANCE; });
            } finally {
                deleteArtistImages.release(statement);
            }
        }, continuation);
    }

    @Override
    public void insertFavoriteRecord(String type, int pageSize, long date, String listId) {
        // Runs on the calling thread and must not be called from inside a suspending Room
        // transaction.
        database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = deleteResponseIndex.acquire();
        // Bound in order: type, page size, cutoff date, list id.
        statement.bindString(1, type);
        statement.bindLong(2, pageSize);
        statement.bindLong(3, date);
        statement.bindString(4, listId);
        try {
            traced(() -> statement.executeUpdateDelete());
        } catch (Exception e) {
            // traced declares Exception, so checked exceptions are wrapped in a RuntimeException
            // to fit this method's signature, which throws none.
            throw e instanceof RuntimeException ? (RuntimeException) e : new RuntimeException(e);
        } finally {
            deleteResponseIndex.release(statement);
        }
    }

    // The favourite artists of one list, in index order, newer than date.
    private RoomSQLiteQuery favoritesQuery(String type, int pageSize, long date, String listId, boolean firstPage) {
        // The date filter drops index rows at or before date. Position orders the list, and date
        // breaks ties.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT Artist.* FROM Artist \n        INNER JOIN ArtistResponseIndexJoin ON Artist.id = ArtistResponseIndexJoin.artistId \n        INNER JOIN ResponseIndex ON ResponseIndex.id = ArtistResponseIndexJoin.indexId\n        WHERE ResponseIndex.type = ? AND pageSize = ?\n        AND ResponseIndex.date > ? AND ResponseIndex.listId = ?"
                + (firstPage ? " AND ResponseIndex.page = 1" : "") + "\n        ORDER BY ResponseIndex.position, ResponseIndex.date ASC", 4);
        // Bound in order: type, page size, cutoff date, list id.
        query.bindString(1, type);
        query.bindLong(2, pageSize);
        query.bindLong(3, date);
        query.bindString(4, listId);
        return query;
    }

    @Override
    public PagingSource insertArtistFavorite(String type, int pageSize, long date, String listId) {
        // Image is among the watched tables because readArtists loads images, so image changes
        // also invalidate the pages.
        return new LimitOffsetPagingSource<ArtistWithRelations>(favoritesQuery(type, pageSize, date, listId, false), database, "Image", "Artist", "ArtistResponseIndexJoin", "ResponseIndex") {
            @Override
            protected List<ArtistWithRelations> convertRows(Cursor cursor) {
                return readArtists(cursor);
            }
        };
    }

    @Override
    public Flow observeArtistFavorite(String type, int pageSize, long date, String listId) {
        // Unlike the paging source, this flow sees only index rows of page 1.
        return observe(favoritesQuery(type, pageSize, date, listId, true), new String[]{"Image", "Artist", "ArtistResponseIndexJoin", "ResponseIndex"}, this::readArtists);
    }

    @Override
    public Flow queryArtists(int id) {
        // Emits a list containing the matching artist, or an empty list when no artist has that
        // id.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM Artist WHERE id = ?", 1);
        query.bindLong(1, id);
        return observe(query, new String[]{"Image", "Artist"}, this::readArtists);
    }

    @Override
    public Flow queryItems(int artistId) {
        // Emits every ArtistImage of the artist with its images, and re-runs when Image or
        // ArtistImage changes.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM ArtistImage WHERE artistId = ?", 1);
        query.bindLong(1, artistId);
        return observe(query, new String[]{"Image", "ArtistImage"}, this::readArtistImages);
    }

    @Override
    public ResponseIndex loadArtistPage(String type, int pageSize, int artistId, String listId) {
        // Picks the oldest index row that links this artist into the list; LIMIT 1 keeps only that
        // row.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT ResponseIndex.* FROM ResponseIndex \n        INNER JOIN ArtistResponseIndexJoin ON ResponseIndex.id = ArtistResponseIndexJoin.indexId\n        WHERE ArtistResponseIndexJoin.artistId = ? AND ResponseIndex.type = ? AND pageSize = ? AND ResponseIndex.listId = ?\n        ORDER BY ResponseIndex.date ASC LIMIT 1", 4);
        query.bindLong(1, artistId);
        query.bindString(2, type);
        query.bindLong(3, pageSize);
        query.bindString(4, listId);
        // Reads synchronously on the calling thread.
        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            // If no linking row exists, the result is null.
            if (!cursor.moveToFirst()) {
                return null;
            }
            // Columns are read by name, so the column order of ResponseIndex does not matter here.
            ResponseIndex index = new ResponseIndex(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "id")),
                    cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "position")),
                    cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "type")),
                    converters.longToDate(cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "date"))),
                    cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "pageSize")),
                    cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "page")),
                    cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "hasNextPage")) != 0,
                    cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "listId")));
            // cacheDate is not a constructor argument, so it is set after the index is built.
            index.setTimestamp(converters.longToDate(cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "cacheDate"))));
            return index;
        } finally {
            // On every path, including the null return, the cursor closes and the query goes back
            // to Room's pool.
            cursor.close();
            query.release();
        }
    }

    /**
     * Lets observe take readArtists or readArtistImages as the step that turns a cursor into a
     * list.
     */
    private interface RowReader<T> {
        List<T> read(Cursor cursor);
    }

    // Re-runs query, in a transaction, whenever one of tables changes.
    private <T> Flow<List<T>> observe(RoomSQLiteQuery query, String[] tables, RowReader<T> reader) {
        // The second argument asks Room to run each re-query in a transaction. The table names
        // decide when the query runs again.
        return CoroutinesRoom.createFlow(database, true, tables, new Callable<List<T>>() {
            @Override
            public List<T> call() throws Exception {
                return traced(() -> {
                    Cursor cursor = DBUtil.query(database, query, false, null);
                    try {
                        // The cursor closes even if reading fails.
                        return reader.read(cursor);
                    } finally {
                        cursor.close();
                    }
                });
            }

            @Override
            protected void finalize() {
                // The query is released only when this callable is garbage-collected, because
                // every emission runs the query again.
                query.release();
            }
        });
    }

    private List<ArtistWithRelations> readArtists(Cursor cursor) {
        // Maps each artist id to the image list that loadImages fills.
        LongSparseArray<ArrayList<Image2>> images = new LongSparseArray<>();
        List<Artist2> artists = new ArrayList<>();
        while (cursor.moveToNext()) {
            // Columns are looked up by name for each row. A NULL isFeaturing becomes null;
            // otherwise any nonzero value is true.
            Artist2 artist = new Artist2(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "id")),
                    cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "hash")),
                    converters.longToDate(cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "created"))),
                    converters.longToDate(cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "updated"))),
                    cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "name")),
                    cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "canonicalURL")),
                    cursor.isNull(CursorUtil.getColumnIndexOrThrow(cursor, "isFeaturing")) ? null : cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "isFeaturing")) != 0,
                    cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "songs")),
                    cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "resourceId")));
            artist.setTimestamp(converters.longToDate(cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "cacheDate"))));
            // Every artist first gets an empty list, so an artist without images gets an empty
            // list rather than null. Two rows with the same id end up sharing the list put last.
            images.put(artist.getId(), new ArrayList<>());
            artists.add(artist);
        }
        // One batched query serves all artists instead of one query per row.
        loadImages(images, "artistId");
        List<ArtistWithRelations> result = new ArrayList<>(artists.size());
        for (Artist2 artist : artists) {
            // The result keeps the cursor's order.
            result.add(new ArtistWithRelations(artist, images.get(artist.getId())));
        }
        return result;
    }

    private List<Artist2.ArtistImageWithRelations> readArtistImages(Cursor cursor) {
        // Keyed by ArtistImage id and filled from the Image rows' artistImageId column.
        LongSparseArray<ArrayList<Image2>> images = new LongSparseArray<>();
        List<Artist2.ArtistImage> artistImages = new ArrayList<>();
        while (cursor.moveToNext()) {
            Artist2.ArtistImage artistImage = new Artist2.ArtistImage(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "id")),
                    converters.longToDate(cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "created"))),
                    converters.longToDate(cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "updated"))),
                    cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "artistId")));
            artistImage.setTimestamp(converters.longToDate(cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "cacheDate"))));
            images.put(artistImage.getId(), new ArrayList<>());
            artistImages.add(artistImage);
        }
        // Same batching as for artists, using a different key column.
        loadImages(images, "artistImageId");
        List<Artist2.ArtistImageWithRelations> result = new ArrayList<>(artistImages.size());
        for (Artist2.ArtistImage artistImage : artistImages) {
            result.add(new Artist2.ArtistImageWithRelations(artistImage, images.get(artistImage.getId())));
        }
        return result;
    }

    // Fills each key's list with the Image rows whose keyColumn holds that key.
    private void loadImages(LongSparseArray<ArrayList<Image2>> map, String keyColumn) {
        // An empty map has nothing to look up.
        if (map.isEmpty()) {
            return;
        }
        // SQLite limits the number of bind parameters. More keys than MAX_BIND_PARAMETER_CNT are
        // therefore split into chunks, and each chunk is loaded by a recursive call.
        if (map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
            // The true flag makes the chunks hold the map's own lists, so filling a chunk also
            // fills map.
            RelationUtil.recursiveFetchLongSparseArray(map, true, chunk -> {
                loadImages(chunk, keyColumn);
                return Unit.INSTANCE;
            });
            return;
        }
        StringBuilder sql = StringUtil.newStringBuilder();
        // Columns are listed explicitly so the reads below can use fixed indexes: 0 to 3 are url
        // to format, 4 to 12 the owner ids, 13 is id and 14 is cacheDate.
        sql.append("SELECT `url`,`width`,`height`,`format`,`artistId`,`artistImageId`,`entryId`,`meId`,`playlistId`,`requestedSongId`,`songId`,`userId`,`venueId`,`id`,`cacheDate` FROM `Image` WHERE `").append(keyColumn).append("` IN (");
        StringUtil.appendPlaceholders(sql, map.size());
        sql.append(")");
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql.toString(), map.size());
        // Binding positions start at 1 while keyAt starts at 0, hence i + 1.
        for (int i = 0; i < map.size(); i++) {
            query.bindLong(i + 1, map.keyAt(i));
        }
        Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            // Looked up by name because keyColumn differs between calls.
            int keyIndex = CursorUtil.getColumnIndex(cursor, keyColumn);
            while (cursor.moveToNext()) {
                // A row with a null key, or a key with no list in map, is skipped. For example,
                // with keys 5 and 9, a row whose artistId is 9 is added to the list for 9.
                ArrayList<Image2> images = cursor.isNull(keyIndex) ? null : map.get(cursor.getLong(keyIndex));
                if (images == null) {
                    continue;
                }
                // Only url and the nine owner ids may be null; width, height and format are read
                // as stored.
                Image2 image = new Image2(cursor.isNull(0) ? null : cursor.getString(0), cursor.getInt(1), cursor.getInt(2), cursor.getString(3),
                        nullableInt(cursor, 4), nullableInt(cursor, 5), nullableInt(cursor, 6), nullableInt(cursor, 7), nullableInt(cursor, 8),
                        nullableInt(cursor, 9), nullableInt(cursor, 10), nullableInt(cursor, 11), nullableInt(cursor, 12));
                // id and cacheDate are set after construction.
                image.setId(cursor.getInt(13));
                image.setTimestamp(converters.longToDate(cursor.getLong(14)));
                images.add(image);
            }
        } finally {
            cursor.close();
            query.release();
        }
    }

    private static Integer nullableInt(Cursor cursor, int index) {
        // Keeps a SQL NULL as a null Integer.
        return cursor.isNull(index) ? null : cursor.getInt(index);
    }

    private Object superSyncItems(List list, Continuation continuation) {
        // Each helper calls the superclass body directly. Calling the method by its plain name
        // from the transaction lambda would re-enter the override.
        return super.syncItems(list, continuation);
    }

    private Object superSyncArtists(List list, Continuation continuation) {
        return super.syncArtists(list, continuation);
    }

    private Object superSyncTracks(ImageDaoBase imageDao, List list, Continuation continuation) {
        return super.syncTracks(imageDao, list, continuation);
    }

    private Object superSyncNotes(ImageDaoBase imageDao, List list, Continuation continuation) {
        return super.syncNotes(imageDao, list, continuation);
    }

    // The inherited bodies below run inside one suspending Room transaction each.
    @Override
    public Object syncItems(final List list, Continuation continuation) {
        // The continuation Room hands to the block is passed on, so the superclass body suspends
        // within the transaction.
        return RoomDatabaseKt.withTransaction(database, c -> superSyncItems(list, (Continuation) c), continuation);
    }

    @Override
    public Object syncArtists(final List list, Continuation continuation) {
        return RoomDatabaseKt.withTransaction(database, c -> superSyncArtists(list, (Continuation) c), continuation);
    }

    @Override
    public Object syncTracks(final ImageDaoBase imageDao, final List list, Continuation continuation) {
        // imageDao is passed through unchanged to the superclass body.
        return RoomDatabaseKt.withTransaction(database, c -> superSyncTracks(imageDao, list, (Continuation) c), continuation);
    }

    @Override
    public Object syncNotes(final ImageDaoBase imageDao, final List list, Continuation continuation) {
        return RoomDatabaseKt.withTransaction(database, c -> superSyncNotes(imageDao, list, (Continuation) c), continuation);
    }
}
