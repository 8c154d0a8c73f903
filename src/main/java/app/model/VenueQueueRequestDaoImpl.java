/*
 * Stores venue queue requests in a Room SQLite database and reads them back together with their
 * users, requested songs and venue queues. Writes go through three entity adapters and three
 * shared delete statements, all built once in the constructor. Each write runs in a database
 * transaction and, when a tracing span is already active, inside a Sentry child span that records
 * success or the thrown exception. Reads in buildRequestFlow run one main query and collect the
 * foreign keys of the matching rows into LongSparseArray maps. The private load methods then fill
 * those maps, nesting further loads for artists, genres, image banks, images and opening hours,
 * before the rows are assembled. syncItems and loadQueue run the inherited logic inside a single
 * Room transaction.
 */
package app.model;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabaseKt;

import kotlinx.coroutines.flow.Flow;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.collection.LongSparseArray;

import app.flow.Converters;

import kotlin.Unit;

import androidx.room.RoomSQLiteQuery;

import androidx.room.util.RelationUtil;

public final class VenueQueueRequestDaoImpl extends VenueQueueRepository {
    /**
     * Shared statement used by refreshAll. It is acquired before each use and released afterwards,
     * so later calls can reuse the compiled SQL.
     */
    private final androidx.room.SharedSQLiteStatement deleteAllStatement;
    /**
     * Shared statement used by fetchByKey; its single argument is the request id.
     */
    private final androidx.room.SharedSQLiteStatement deleteByIdStatement;
    /**
     * Shared statement used by recordEvent; it binds three arguments in the order type, pageSize,
     * date.
     */
    private final androidx.room.SharedSQLiteStatement deleteResponseIndexStatement;
    /**
     * Deletes one VenueQueueRequest row matched on the entity's id; no other column is bound.
     */
    private final androidx.room.EntityDeletionOrUpdateAdapter deletionAdapter;
    /**
     * Every transaction, cursor and statement in this class runs against this database.
     */
    private final androidx.room.RoomDatabase database;
    /**
     * Uses INSERT OR IGNORE, so a row that would break a uniqueness constraint is skipped instead
     * of failing the batch or overwriting the existing row.
     */
    private final androidx.room.EntityInsertionAdapter insertionAdapter;
    /**
     * One converter instance shared by all binders and loaders. It maps request states and
     * weekdays to and from strings, and Dates to and from longs.
     */
    private final Converters converters = new Converters();
    /**
     * Uses UPDATE OR REPLACE keyed on id; its binder writes all twelve columns and then the id a
     * second time for the WHERE clause.
     */
    private final androidx.room.EntityDeletionOrUpdateAdapter updateAdapter;

    public VenueQueueRequestDaoImpl(androidx.room.RoomDatabase database) {
        this.database = database;
        // The twelve columns are bound in the order they are listed in createQuery, so bind
        // indexes 1 to 12 must stay in step with that list.
        this.insertionAdapter = new androidx.room.EntityInsertionAdapter(database) {
            @Override
            protected String createQuery() {
                return "INSERT OR IGNORE INTO `VenueQueueRequest` (`id`,`state`,`pitch`,`tempo`,`singerPseudonym`,`minutesUntilStart`,`singersAhead`,`resourceId`,`userId`,`requestedSongId`,`venueQueueId`,`cacheDate`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Object entity) {
                bindRequest(statement, (QueueRequest) entity);
            }

            // Nullable boxed fields are bound as SQL NULL instead of being unboxed, because
            // calling intValue() on null would throw. id, singerPseudonym and resourceId go
            // straight to bindString with no null check.
            protected void bindRequest(androidx.sqlite.db.SupportSQLiteStatement statement, QueueRequest entity) {
                statement.bindString(1, entity.getId());
                // The state is stored as the string the converter returns; a null result is
                // written as NULL.
                String _tmp = VenueQueueRequestDaoImpl.this.converters.repeatModeToString(entity.getState());
                if (_tmp == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, _tmp);
                }
                statement.bindLong(3, entity.getPitch());
                statement.bindLong(4, entity.getTempo());
                statement.bindString(5, entity.getSingerPseudonym());
                // minutesUntilStart, singersAhead and the three foreign keys are nullable
                // Integers, each bound through a NULL branch.
                if (entity.getMinutesUntilStart() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindLong(6, entity.getMinutesUntilStart().intValue());
                }
                if (entity.getSingersAhead() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(7, entity.getSingersAhead().intValue());
                }
                statement.bindString(8, entity.getResourceId());
                if (entity.getUserId() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindLong(9, entity.getUserId().intValue());
                }
                if (entity.getRequestedSongId() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindLong(10, entity.getRequestedSongId().intValue());
                }
                if (entity.getVenueQueueId() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindLong(11, entity.getVenueQueueId().intValue());
                }
                // The entity's timestamp is stored in the cacheDate column as the converter's long
                // value, or as NULL when the converter gives null.
                Long _tmpCacheDate = VenueQueueRequestDaoImpl.this.converters.dateToLong(entity.getTimestamp());
                if (_tmpCacheDate == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindLong(12, _tmpCacheDate.longValue());
                }
            }
        };
        // Binds only the id. The entity's other fields have no effect on which row is removed.
        this.deletionAdapter = new androidx.room.EntityDeletionOrUpdateAdapter(database) {
            @Override
            protected String createQuery() {
                return "DELETE FROM `VenueQueueRequest` WHERE `id` = ?";
            }

            @Override
            protected void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Object entity) {
                bindRequest(statement, (QueueRequest) entity);
            }

            protected void bindRequest(androidx.sqlite.db.SupportSQLiteStatement statement, QueueRequest entity) {
                statement.bindString(1, entity.getId());
            }
        };
        // The SET list also rewrites id itself, which is why the binder ends with a thirteenth
        // argument for the WHERE clause. With OR REPLACE, a uniqueness conflict caused by the new
        // values removes the conflicting row instead of failing.
        this.updateAdapter = new androidx.room.EntityDeletionOrUpdateAdapter(database) {
            @Override
            protected String createQuery() {
                return "UPDATE OR REPLACE `VenueQueueRequest` SET `id` = ?,`state` = ?,`pitch` = ?,`tempo` = ?,`singerPseudonym` = ?,`minutesUntilStart` = ?,`singersAhead` = ?,`resourceId` = ?,`userId` = ?,`requestedSongId` = ?,`venueQueueId` = ?,`cacheDate` = ? WHERE `id` = ?";
            }

            @Override
            protected void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Object entity) {
                bindRequest(statement, (QueueRequest) entity);
            }

            // The first twelve bindings mirror the insert adapter's exactly; when a column is
            // added, both binders and both SQL strings must change together.
            protected void bindRequest(androidx.sqlite.db.SupportSQLiteStatement statement, QueueRequest entity) {
                statement.bindString(1, entity.getId());
                String _tmp = VenueQueueRequestDaoImpl.this.converters.repeatModeToString(entity.getState());
                if (_tmp == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, _tmp);
                }
                statement.bindLong(3, entity.getPitch());
                statement.bindLong(4, entity.getTempo());
                statement.bindString(5, entity.getSingerPseudonym());
                if (entity.getMinutesUntilStart() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindLong(6, entity.getMinutesUntilStart().intValue());
                }
                if (entity.getSingersAhead() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(7, entity.getSingersAhead().intValue());
                }
                statement.bindString(8, entity.getResourceId());
                if (entity.getUserId() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindLong(9, entity.getUserId().intValue());
                }
                if (entity.getRequestedSongId() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindLong(10, entity.getRequestedSongId().intValue());
                }
                if (entity.getVenueQueueId() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindLong(11, entity.getVenueQueueId().intValue());
                }
                Long _tmpCacheDate = VenueQueueRequestDaoImpl.this.converters.dateToLong(entity.getTimestamp());
                if (_tmpCacheDate == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindLong(12, _tmpCacheDate.longValue());
                }
                // The same id is bound at index 1 and at index 13. For example, updating request
                // "r1" sets id to "r1" where id is "r1", so the row keeps its key while every
                // other column is overwritten.
                statement.bindString(13, entity.getId());
            }
        };
        // Deletes a single request row by id; fetchByKey binds the id and runs it in its own
        // transaction.
        this.deleteByIdStatement = new androidx.room.SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE From VenueQueueRequest WHERE id = ?";
            }
        };
        // Has no WHERE clause, so it removes every VenueQueueRequest row in one statement.
        this.deleteAllStatement = new androidx.room.SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE From VenueQueueRequest";
            }
        };
        // Removes ResponseIndex rows of one type and page size whose date is at or before the
        // bound cutoff. buildRequestFlow keeps only rows with a date strictly greater than its
        // bound value, so the two split at the same boundary.
        this.deleteResponseIndexStatement = new androidx.room.SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE From ResponseIndex WHERE type = ? AND pageSize = ?\n        AND ResponseIndex.date <= ?";
            }
        };
    }

    /**
     * Fills each list in longMap, keyed by requested song id, with that song's artists, each
     * carrying its images. It reads one cursor in two passes. The first pass gathers the distinct
     * artist ids for loadArtistImages. After rewinding, the second pass builds one
     * ArtistWithRelations per junction row and appends it to the list for the song id in column
     * 10. An artist linked to two requested songs is added to both lists, but its images are
     * loaded only once.
     */
    private void loadArtistRelations(final LongSparseArray longMap) {
        // An empty map runs no query and leaves nothing changed.
        if (longMap.isEmpty()) {
            return;
        }
        // Above 999 keys, the helper splits the map into chunks of at most 999 and calls this
        // method again for each chunk, so no IN list exceeds 999 bound arguments. For example,
        // 2500 keys give queries of 999, 999 and 502. The true flag marks the values as lists that
        // the recursive calls append to in place.
        if (longMap.size() > 999) {
            // Too many keys for a single query: load them in chunks
            RelationUtil.recursiveFetchLongSparseArray(longMap, true, chunk -> {
                loadArtistRelations((LongSparseArray) chunk);
                return Unit.INSTANCE;
            });
            return;
        }
        // Ten Artist columns are selected, plus the junction's requestedSongId as column 10; the
        // second pass uses that column to find the target list.
        StringBuilder _stringBuilder = androidx.room.util.StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT `Artist`.`id` AS `id`,`Artist`.`hash` AS `hash`,`Artist`.`created` AS `created`,`Artist`.`updated` AS `updated`,`Artist`.`name` AS `name`,`Artist`.`canonicalURL` AS `canonicalURL`,`Artist`.`isFeaturing` AS `isFeaturing`,`Artist`.`songs` AS `songs`,`Artist`.`resourceId` AS `resourceId`,`Artist`.`cacheDate` AS `cacheDate`,_junction.`requestedSongId`");
        _stringBuilder.append(" FROM `ArtistRequestedSongJoin` AS _junction");
        _stringBuilder.append(" INNER JOIN `Artist` ON (_junction.`artistId` = `Artist`.`id`)");
        _stringBuilder.append(" WHERE _junction.`requestedSongId` IN (");
        int _inputSize = longMap.size();
        // appendPlaceholders writes one comma-separated "?" per key, so the argument count given
        // to acquire equals the map size. Keys are then bound from index 1 in keyAt order.
        androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_stringBuilder.toString(), 0 + _inputSize);
        int _argIndex = 1;
        for (int i = 0; i < longMap.size(); i++) {
            _stmt.bindLong(_argIndex, longMap.keyAt(i));
            _argIndex++;
        }
        Cursor _cursor = androidx.room.util.DBUtil.query(this.database, _stmt, true, null);
        try {
            LongSparseArray _collectionRelation = new LongSparseArray();
            // The first pass only collects artist ids. Each starts with an empty list, so an
            // artist without images still ends up with a non-null list, and the containsKey check
            // keeps a repeated artist from resetting its list.
            while (_cursor.moveToNext()) {
                long _tmpKey = _cursor.getLong(0);
                if (!_collectionRelation.containsKey(_tmpKey)) {
                    _collectionRelation.put(_tmpKey, new ArrayList<>());
                }
            }
            // Rewinds to before the first row, so the second loop reads the same rows again once
            // the images are loaded.
            _cursor.moveToPosition(-1);
            loadArtistImages(_collectionRelation);
            while (_cursor.moveToNext()) {
                // container is null only when the row's song id is not a key of longMap; such rows
                // are skipped.
                ArrayList container = (ArrayList) longMap.get(_cursor.getLong(10));
                if (container != null) {
                    int _tmpId = _cursor.getInt(0);
                    String _tmpHash = _cursor.getString(1);
                    Long _tmp = _cursor.isNull(2) ? null : Long.valueOf(_cursor.getLong(2));
                    Date _tmpCreated = this.converters.longToDate(_tmp);
                    // created, updated and cacheDate must convert to non-null Dates. A NULL value
                    // in any of them aborts the whole load with IllegalStateException, and the
                    // finally block still closes the cursor.
                    if (_tmpCreated == null) {
                        throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                    }
                    Long _tmp2 = _cursor.isNull(3) ? null : Long.valueOf(_cursor.getLong(3));
                    Date _tmpUpdated = this.converters.longToDate(_tmp2);
                    if (_tmpUpdated == null) {
                        throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                    }
                    String _tmpName = _cursor.getString(4);
                    String _tmpCanonicalURL = _cursor.getString(5);
                    Integer _tmp3 = _cursor.isNull(6) ? null : Integer.valueOf(_cursor.getInt(6));
                    // isFeaturing has three states: NULL stays null, 0 becomes false, and any
                    // other integer becomes true.
                    Boolean _tmpIsFeaturing = _tmp3 == null ? null : Boolean.valueOf(_tmp3.intValue() != 0);
                    String _tmpSongs = _cursor.isNull(7) ? null : _cursor.getString(7);
                    String _tmpResourceId = _cursor.getString(8);
                    Artist2 _tmpArtistWithRelations = new Artist2(_tmpId, _tmpHash, _tmpCreated, _tmpUpdated, _tmpName, _tmpCanonicalURL, _tmpIsFeaturing, _tmpSongs, _tmpResourceId);
                    Long _tmp4 = _cursor.isNull(9) ? null : Long.valueOf(_cursor.getLong(9));
                    Date _tmpCacheDate = this.converters.longToDate(_tmp4);
                    if (_tmpCacheDate == null) {
                        throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                    }
                    _tmpArtistWithRelations.setTimestamp(_tmpCacheDate);
                    // The images list is looked up by the artist id in column 0, the same key the
                    // first pass used, so every artist row finds the list created for it.
                    ArrayList _collectionrelation = (ArrayList) _collectionRelation.get(_cursor.getLong(0));
                    ArtistWithRelations _item = new ArtistWithRelations(_tmpArtistWithRelations, _collectionrelation);
                    container.add(_item);
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Fills each list in longMap, keyed by requested song id, with that song's genres, each paired
     * with its image bank. It has the same two-pass shape as loadArtistRelations, but the nested
     * map holds one ImageBankItem per imageBankId instead of a list.
     */
    private void loadGenreRelations(final LongSparseArray longMap) {
        if (longMap.isEmpty()) {
            return;
        }
        // true marks the values as lists that each chunk's call appends to directly.
        if (longMap.size() > 999) {
            RelationUtil.recursiveFetchLongSparseArray(longMap, true, chunk -> {
                loadGenreRelations((LongSparseArray) chunk);
                return Unit.INSTANCE;
            });
            return;
        }
        StringBuilder _stringBuilder = androidx.room.util.StringUtil.newStringBuilder();
        // Five Genre columns are selected, plus the junction's requestedSongId as column 5; column
        // 3, imageBankId, is the key for the nested load.
        _stringBuilder.append("SELECT `Genre`.`id` AS `id`,`Genre`.`name` AS `name`,`Genre`.`isPrimary` AS `isPrimary`,`Genre`.`imageBankId` AS `imageBankId`,`Genre`.`cacheDate` AS `cacheDate`,_junction.`requestedSongId`");
        _stringBuilder.append(" FROM `GenreRequestedSongJoin` AS _junction");
        _stringBuilder.append(" INNER JOIN `Genre` ON (_junction.`genreId` = `Genre`.`id`)");
        _stringBuilder.append(" WHERE _junction.`requestedSongId` IN (");
        int _inputSize = longMap.size();
        androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_stringBuilder.toString(), 0 + _inputSize);
        int _argIndex = 1;
        for (int i = 0; i < longMap.size(); i++) {
            _stmt.bindLong(_argIndex, longMap.keyAt(i));
            _argIndex++;
        }
        Cursor _cursor = androidx.room.util.DBUtil.query(this.database, _stmt, true, null);
        try {
            LongSparseArray _collectionRelation = new LongSparseArray();
            // Image bank ids go in with null values; put on a key that is already present just
            // stores null again, so duplicates collapse into one lookup. loadImageBanks later
            // replaces the nulls for ids that have an ImageBank row.
            while (_cursor.moveToNext()) {
                long _tmpKey = _cursor.getLong(3);
                _collectionRelation.put(_tmpKey, null);
            }
            _cursor.moveToPosition(-1);
            loadImageBanks(_collectionRelation);
            while (_cursor.moveToNext()) {
                // The target list is found by the song id at column 5, after the five Genre
                // columns.
                ArrayList container = (ArrayList) longMap.get(_cursor.getLong(5));
                if (container != null) {
                    int _tmpId = _cursor.getInt(0);
                    String _tmpName = _cursor.getString(1);
                    Integer _tmp = _cursor.isNull(2) ? null : Integer.valueOf(_cursor.getInt(2));
                    // isPrimary has three states: NULL is null, 0 is false, and any other integer
                    // is true.
                    Boolean _tmpIsPrimary = _tmp == null ? null : Boolean.valueOf(_tmp.intValue() != 0);
                    int _tmpImageBankId = _cursor.getInt(3);
                    Genre2 _tmpGenreWithRelations = new Genre2(_tmpId, _tmpName, _tmpIsPrimary, _tmpImageBankId);
                    Long _tmp2 = _cursor.isNull(4) ? null : Long.valueOf(_cursor.getLong(4));
                    Date _tmpCacheDate = this.converters.longToDate(_tmp2);
                    if (_tmpCacheDate == null) {
                        throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                    }
                    _tmpGenreWithRelations.setTimestamp(_tmpCacheDate);
                    // Null when no ImageBank row had that id, so the GenreWithRelations then
                    // carries a null image bank.
                    ImageBankItem _collectionrelation = (ImageBankItem) _collectionRelation.get(_cursor.getLong(3));
                    GenreWithRelations _item = new GenreWithRelations(_tmpGenreWithRelations, _collectionrelation);
                    container.add(_item);
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Appends every Image row whose userId is a key of longMap to that key's list. loadUsers
     * passes one pre-created empty list per user found.
     */
    private void loadUserImages(final LongSparseArray longMap) {
        if (longMap.isEmpty()) {
            return;
        }
        if (longMap.size() > 999) {
            RelationUtil.recursiveFetchLongSparseArray(longMap, true, chunk -> {
                loadUserImages((LongSparseArray) chunk);
                return Unit.INSTANCE;
            });
            return;
        }
        StringBuilder _stringBuilder = androidx.room.util.StringUtil.newStringBuilder();
        // All fifteen Image columns are selected in a fixed order (url 0 through venueId 12, then
        // id 13 and cacheDate 14), and the reads below depend on that order.
        _stringBuilder.append("SELECT `url`,`width`,`height`,`format`,`artistId`,`artistImageId`,`entryId`,`meId`,`playlistId`,`requestedSongId`,`songId`,`userId`,`venueId`,`id`,`cacheDate`");
        _stringBuilder.append(" FROM `Image` WHERE `userId` IN (");
        int _inputSize = longMap.size();
        androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_stringBuilder.toString(), 0 + _inputSize);
        int _argIndex = 1;
        for (int i = 0; i < longMap.size(); i++) {
            _stmt.bindLong(_argIndex, longMap.keyAt(i));
            _argIndex++;
        }
        // A single-table read needs no enclosing transaction here; the cursor is closed in the
        // finally block on every path.
        Cursor _cursor = androidx.room.util.DBUtil.query(this.database, _stmt, false, null);
        try {
            // The key column is found by name. If the cursor lacks it, the method returns early,
            // the finally block still closes the cursor, and the lists stay as they were.
            int _itemKeyIndex = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "userId");
            if (_itemKeyIndex == -1) {
                return;
            }
            while (_cursor.moveToNext()) {
                // Rows with a NULL userId or with a userId that is not a key of the map are
                // skipped.
                Long _tmpKey = _cursor.isNull(_itemKeyIndex) ? null : Long.valueOf(_cursor.getLong(_itemKeyIndex));
                if (_tmpKey != null) {
                    ArrayList container = (ArrayList) longMap.get(_tmpKey.longValue());
                    if (container != null) {
                        // url is read as nullable; format is read with getString and no null
                        // check.
                        String _tmpUrl = _cursor.isNull(0) ? null : _cursor.getString(0);
                        int _tmpWidth = _cursor.getInt(1);
                        int _tmpHeight = _cursor.getInt(2);
                        String _tmpFormat = _cursor.getString(3);
                        Integer _tmpArtistId = _cursor.isNull(4) ? null : Integer.valueOf(_cursor.getInt(4));
                        Integer _tmpArtistImageId = _cursor.isNull(5) ? null : Integer.valueOf(_cursor.getInt(5));
                        Integer _tmpEntryId = _cursor.isNull(6) ? null : Integer.valueOf(_cursor.getInt(6));
                        Integer _tmpMeId = _cursor.isNull(7) ? null : Integer.valueOf(_cursor.getInt(7));
                        Integer _tmpPlaylistId = _cursor.isNull(8) ? null : Integer.valueOf(_cursor.getInt(8));
                        Integer _tmpRequestedSongId = _cursor.isNull(9) ? null : Integer.valueOf(_cursor.getInt(9));
                        Integer _tmpSongId = _cursor.isNull(10) ? null : Integer.valueOf(_cursor.getInt(10));
                        Integer _tmpUserId = _cursor.isNull(11) ? null : Integer.valueOf(_cursor.getInt(11));
                        Integer _tmpVenueId = _cursor.isNull(12) ? null : Integer.valueOf(_cursor.getInt(12));
                        Image2 _item = new Image2(_tmpUrl, _tmpWidth, _tmpHeight, _tmpFormat, _tmpArtistId, _tmpArtistImageId, _tmpEntryId, _tmpMeId, _tmpPlaylistId, _tmpRequestedSongId, _tmpSongId, _tmpUserId, _tmpVenueId);
                        // id and timestamp are not constructor arguments, so they are set on the
                        // built image afterwards.
                        _item.setId(_cursor.getInt(13));
                        Long _tmp = _cursor.isNull(14) ? null : Long.valueOf(_cursor.getLong(14));
                        Date _tmpCacheDate = this.converters.longToDate(_tmp);
                        // A NULL cacheDate aborts the whole load with IllegalStateException.
                        if (_tmpCacheDate == null) {
                            throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                        }
                        _item.setTimestamp(_tmpCacheDate);
                        container.add(_item);
                    }
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Same row mapping as loadUserImages, but keyed on artistId. loadArtistRelations calls it with
     * one empty list per artist id, and each list receives that artist's Image rows.
     */
    private void loadArtistImages(final LongSparseArray longMap) {
        if (longMap.isEmpty()) {
            return;
        }
        if (longMap.size() > 999) {
            RelationUtil.recursiveFetchLongSparseArray(longMap, true, chunk -> {
                loadArtistImages((LongSparseArray) chunk);
                return Unit.INSTANCE;
            });
            return;
        }
        StringBuilder _stringBuilder = androidx.room.util.StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT `url`,`width`,`height`,`format`,`artistId`,`artistImageId`,`entryId`,`meId`,`playlistId`,`requestedSongId`,`songId`,`userId`,`venueId`,`id`,`cacheDate`");
        _stringBuilder.append(" FROM `Image` WHERE `artistId` IN (");
        int _inputSize = longMap.size();
        androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_stringBuilder.toString(), 0 + _inputSize);
        int _argIndex = 1;
        for (int i = 0; i < longMap.size(); i++) {
            _stmt.bindLong(_argIndex, longMap.keyAt(i));
            _argIndex++;
        }
        Cursor _cursor = androidx.room.util.DBUtil.query(this.database, _stmt, false, null);
        try {
            // The artistId column is located by name; if it is missing, no list is filled.
            int _itemKeyIndex = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "artistId");
            if (_itemKeyIndex == -1) {
                return;
            }
            while (_cursor.moveToNext()) {
                // The key is the row's artistId, which the IN filter guarantees to be one of the
                // requested ids whenever it is not NULL.
                Long _tmpKey = _cursor.isNull(_itemKeyIndex) ? null : Long.valueOf(_cursor.getLong(_itemKeyIndex));
                if (_tmpKey != null) {
                    ArrayList container = (ArrayList) longMap.get(_tmpKey.longValue());
                    if (container != null) {
                        String _tmpUrl = _cursor.isNull(0) ? null : _cursor.getString(0);
                        int _tmpWidth = _cursor.getInt(1);
                        int _tmpHeight = _cursor.getInt(2);
                        String _tmpFormat = _cursor.getString(3);
                        Integer _tmpArtistId = _cursor.isNull(4) ? null : Integer.valueOf(_cursor.getInt(4));
                        Integer _tmpArtistImageId = _cursor.isNull(5) ? null : Integer.valueOf(_cursor.getInt(5));
                        Integer _tmpEntryId = _cursor.isNull(6) ? null : Integer.valueOf(_cursor.getInt(6));
                        Integer _tmpMeId = _cursor.isNull(7) ? null : Integer.valueOf(_cursor.getInt(7));
                        Integer _tmpPlaylistId = _cursor.isNull(8) ? null : Integer.valueOf(_cursor.getInt(8));
                        Integer _tmpRequestedSongId = _cursor.isNull(9) ? null : Integer.valueOf(_cursor.getInt(9));
                        Integer _tmpSongId = _cursor.isNull(10) ? null : Integer.valueOf(_cursor.getInt(10));
                        Integer _tmpUserId = _cursor.isNull(11) ? null : Integer.valueOf(_cursor.getInt(11));
                        Integer _tmpVenueId = _cursor.isNull(12) ? null : Integer.valueOf(_cursor.getInt(12));
                        // Each matched row becomes its own Image2; an artist with several images
                        // gets them in cursor order.
                        Image2 _item = new Image2(_tmpUrl, _tmpWidth, _tmpHeight, _tmpFormat, _tmpArtistId, _tmpArtistImageId, _tmpEntryId, _tmpMeId, _tmpPlaylistId, _tmpRequestedSongId, _tmpSongId, _tmpUserId, _tmpVenueId);
                        _item.setId(_cursor.getInt(13));
                        Long _tmp = _cursor.isNull(14) ? null : Long.valueOf(_cursor.getLong(14));
                        Date _tmpCacheDate = this.converters.longToDate(_tmp);
                        if (_tmpCacheDate == null) {
                            throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                        }
                        _item.setTimestamp(_tmpCacheDate);
                        container.add(_item);
                    }
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Same row mapping as loadUserImages, but keyed on requestedSongId. loadRequestedSongs calls
     * it with one empty list per song, so a song's own images land in its list.
     */
    private void loadSongImages(final LongSparseArray longMap) {
        if (longMap.isEmpty()) {
            return;
        }
        if (longMap.size() > 999) {
            RelationUtil.recursiveFetchLongSparseArray(longMap, true, chunk -> {
                loadSongImages((LongSparseArray) chunk);
                return Unit.INSTANCE;
            });
            return;
        }
        StringBuilder _stringBuilder = androidx.room.util.StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT `url`,`width`,`height`,`format`,`artistId`,`artistImageId`,`entryId`,`meId`,`playlistId`,`requestedSongId`,`songId`,`userId`,`venueId`,`id`,`cacheDate`");
        _stringBuilder.append(" FROM `Image` WHERE `requestedSongId` IN (");
        int _inputSize = longMap.size();
        androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_stringBuilder.toString(), 0 + _inputSize);
        int _argIndex = 1;
        for (int i = 0; i < longMap.size(); i++) {
            _stmt.bindLong(_argIndex, longMap.keyAt(i));
            _argIndex++;
        }
        Cursor _cursor = androidx.room.util.DBUtil.query(this.database, _stmt, false, null);
        try {
            // The requestedSongId column is located by name; if it is missing, the method returns
            // with the lists untouched.
            int _itemKeyIndex = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "requestedSongId");
            if (_itemKeyIndex == -1) {
                return;
            }
            while (_cursor.moveToNext()) {
                // Rows with a NULL requestedSongId cannot be routed to a song, so they are
                // skipped.
                Long _tmpKey = _cursor.isNull(_itemKeyIndex) ? null : Long.valueOf(_cursor.getLong(_itemKeyIndex));
                if (_tmpKey != null) {
                    ArrayList container = (ArrayList) longMap.get(_tmpKey.longValue());
                    if (container != null) {
                        String _tmpUrl = _cursor.isNull(0) ? null : _cursor.getString(0);
                        int _tmpWidth = _cursor.getInt(1);
                        int _tmpHeight = _cursor.getInt(2);
                        String _tmpFormat = _cursor.getString(3);
                        Integer _tmpArtistId = _cursor.isNull(4) ? null : Integer.valueOf(_cursor.getInt(4));
                        Integer _tmpArtistImageId = _cursor.isNull(5) ? null : Integer.valueOf(_cursor.getInt(5));
                        Integer _tmpEntryId = _cursor.isNull(6) ? null : Integer.valueOf(_cursor.getInt(6));
                        Integer _tmpMeId = _cursor.isNull(7) ? null : Integer.valueOf(_cursor.getInt(7));
                        Integer _tmpPlaylistId = _cursor.isNull(8) ? null : Integer.valueOf(_cursor.getInt(8));
                        Integer _tmpRequestedSongId = _cursor.isNull(9) ? null : Integer.valueOf(_cursor.getInt(9));
                        Integer _tmpSongId = _cursor.isNull(10) ? null : Integer.valueOf(_cursor.getInt(10));
                        Integer _tmpUserId = _cursor.isNull(11) ? null : Integer.valueOf(_cursor.getInt(11));
                        Integer _tmpVenueId = _cursor.isNull(12) ? null : Integer.valueOf(_cursor.getInt(12));
                        // The image's requestedSongId is kept on the item as well as being used as
                        // the grouping key.
                        Image2 _item = new Image2(_tmpUrl, _tmpWidth, _tmpHeight, _tmpFormat, _tmpArtistId, _tmpArtistImageId, _tmpEntryId, _tmpMeId, _tmpPlaylistId, _tmpRequestedSongId, _tmpSongId, _tmpUserId, _tmpVenueId);
                        _item.setId(_cursor.getInt(13));
                        Long _tmp = _cursor.isNull(14) ? null : Long.valueOf(_cursor.getLong(14));
                        Date _tmpCacheDate = this.converters.longToDate(_tmp);
                        if (_tmpCacheDate == null) {
                            throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                        }
                        _item.setTimestamp(_tmpCacheDate);
                        container.add(_item);
                    }
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Unlike the list loaders, this one replaces values in the map. Each id found in ImageBank
     * gets a new ImageBankItem, and ids with no row keep the value they had, which is null when
     * called from loadGenreRelations.
     */
    private void loadImageBanks(final LongSparseArray longMap) {
        if (longMap.isEmpty()) {
            return;
        }
        if (longMap.size() > 999) {
            // The flag is false because each value is a single item written with put, so the
            // helper has to carry each chunk's results back into the caller's map.
            RelationUtil.recursiveFetchLongSparseArray(longMap, false, chunk -> {
                loadImageBanks((LongSparseArray) chunk);
                return Unit.INSTANCE;
            });
            return;
        }
        StringBuilder _stringBuilder = androidx.room.util.StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT `id`,`title`,`description`,`cacheDate`");
        _stringBuilder.append(" FROM `ImageBank` WHERE `id` IN (");
        int _inputSize = longMap.size();
        androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_stringBuilder.toString(), 0 + _inputSize);
        int _argIndex = 1;
        for (int i = 0; i < longMap.size(); i++) {
            _stmt.bindLong(_argIndex, longMap.keyAt(i));
            _argIndex++;
        }
        Cursor _cursor = androidx.room.util.DBUtil.query(this.database, _stmt, false, null);
        try {
            int _itemKeyIndex = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "id");
            if (_itemKeyIndex == -1) {
                return;
            }
            while (_cursor.moveToNext()) {
                long _tmpKey = _cursor.getLong(_itemKeyIndex);
                // Only ids the caller asked for are written, so the map never gains keys it did
                // not already hold.
                if (longMap.containsKey(_tmpKey)) {
                    int _tmpId = _cursor.getInt(0);
                    String _tmpTitle = _cursor.getString(1);
                    String _tmpDescription = _cursor.getString(2);
                    // cacheDate is set after construction, and a NULL value aborts the load.
                    ImageBankItem _item = new ImageBankItem(_tmpId, _tmpTitle, _tmpDescription);
                    Long _tmp = _cursor.isNull(3) ? null : Long.valueOf(_cursor.getLong(3));
                    Date _tmpCacheDate = this.converters.longToDate(_tmp);
                    if (_tmpCacheDate == null) {
                        throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                    }
                    _item.setTimestamp(_tmpCacheDate);
                    longMap.put(_tmpKey, _item);
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Appends each OpeningHours row to the list for its venueQueueId. loadVenueQueues supplies one
     * empty list per queue, so a queue with no hours keeps an empty list.
     */
    private void loadOpeningHours(final LongSparseArray longMap) {
        if (longMap.isEmpty()) {
            return;
        }
        if (longMap.size() > 999) {
            RelationUtil.recursiveFetchLongSparseArray(longMap, true, chunk -> {
                loadOpeningHours((LongSparseArray) chunk);
                return Unit.INSTANCE;
            });
            return;
        }
        StringBuilder _stringBuilder = androidx.room.util.StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT `id`,`weekday`,`fromHour`,`toHour`,`venueId`,`venueQueueId`,`cacheDate`");
        _stringBuilder.append(" FROM `OpeningHours` WHERE `venueQueueId` IN (");
        int _inputSize = longMap.size();
        androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_stringBuilder.toString(), 0 + _inputSize);
        int _argIndex = 1;
        for (int i = 0; i < longMap.size(); i++) {
            _stmt.bindLong(_argIndex, longMap.keyAt(i));
            _argIndex++;
        }
        Cursor _cursor = androidx.room.util.DBUtil.query(this.database, _stmt, false, null);
        try {
            // The venueQueueId column is located by name; without it, no list is filled.
            int _itemKeyIndex = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "venueQueueId");
            if (_itemKeyIndex == -1) {
                return;
            }
            while (_cursor.moveToNext()) {
                Long _tmpKey = _cursor.isNull(_itemKeyIndex) ? null : Long.valueOf(_cursor.getLong(_itemKeyIndex));
                if (_tmpKey != null) {
                    ArrayList container = (ArrayList) longMap.get(_tmpKey.longValue());
                    if (container != null) {
                        int _tmpId = _cursor.getInt(0);
                        String _tmp = _cursor.isNull(1) ? null : _cursor.getString(1);
                        // The weekday string goes through stringToMediaKind. A null result from
                        // the converter aborts the load with IllegalStateException.
                        VenueOpeningHours.Weekday _tmpWeekday = this.converters.stringToMediaKind(_tmp);
                        if (_tmpWeekday == null) {
                            throw new IllegalStateException("Expected NON-NULL 'com.jallevio.sdk.store.models.room.OpeningHours.Weekday', but it was NULL.");
                        }
                        // fromHour and toHour are kept as the stored strings, without parsing.
                        String _tmpFromHour = _cursor.getString(2);
                        String _tmpToHour = _cursor.getString(3);
                        // venueId and venueQueueId are nullable and passed on as boxed Integers.
                        Integer _tmp2 = _cursor.isNull(4) ? null : Integer.valueOf(_cursor.getInt(4));
                        Integer _tmp3 = _cursor.isNull(5) ? null : Integer.valueOf(_cursor.getInt(5));
                        VenueOpeningHours _item = new VenueOpeningHours(_tmpId, _tmpWeekday, _tmpFromHour, _tmpToHour, _tmp2, _tmp3);
                        Long _tmp4 = _cursor.isNull(6) ? null : Long.valueOf(_cursor.getLong(6));
                        Date _tmpCacheDate = this.converters.longToDate(_tmp4);
                        if (_tmpCacheDate == null) {
                            throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                        }
                        _item.setTimestamp(_tmpCacheDate);
                        container.add(_item);
                    }
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Replaces each value in longMap, keyed by requested song id, with a
     * RequestedSongWithRelations holding the song and its artists, genres and images. Loading goes
     * three levels deep. Before the second cursor pass, this method calls loadArtistRelations
     * (which calls loadArtistImages), loadGenreRelations (which calls loadImageBanks) and
     * loadSongImages.
     */
    private void loadRequestedSongs(final LongSparseArray longMap) {
        if (longMap.isEmpty()) {
            return;
        }
        if (longMap.size() > 999) {
            // false because each value is a single object stored with put, not a list appended in
            // place.
            RelationUtil.recursiveFetchLongSparseArray(longMap, false, chunk -> {
                loadRequestedSongs((LongSparseArray) chunk);
                return Unit.INSTANCE;
            });
            return;
        }
        StringBuilder _stringBuilder = androidx.room.util.StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT `id`,`created`,`updated`,`name`,`originalName`,`language`,`year`,`author`,`composer`,`hasVocals`,`hasDuet`,`hasExplicit`,`hasPremium`,`canonicalURL`,`isFavorite`,`resourceId`,`cacheDate`");
        _stringBuilder.append(" FROM `RequestedSong` WHERE `id` IN (");
        int _inputSize = longMap.size();
        androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_stringBuilder.toString(), 0 + _inputSize);
        int _argIndex = 1;
        for (int i = 0; i < longMap.size(); i++) {
            _stmt.bindLong(_argIndex, longMap.keyAt(i));
            _argIndex++;
        }
        Cursor _cursor = androidx.room.util.DBUtil.query(this.database, _stmt, true, null);
        try {
            int _itemKeyIndex = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "id");
            if (_itemKeyIndex == -1) {
                return;
            }
            // Three separate maps, all keyed by song id, because each nested loader fills its own
            // lists. Creating an empty list for every song up front means a song with no artists,
            // genres or images still gets three non-null lists.
            LongSparseArray _collectionRelation = new LongSparseArray();
            LongSparseArray _collectionRelation2 = new LongSparseArray();
            LongSparseArray _collectionRelation3 = new LongSparseArray();
            while (_cursor.moveToNext()) {
                // Column 0 is the song id; the first pass reads it by position, while the second
                // pass checks membership through the name-resolved index of the same column.
                long _tmpKey = _cursor.getLong(0);
                if (!_collectionRelation.containsKey(_tmpKey)) {
                    _collectionRelation.put(_tmpKey, new ArrayList<>());
                }
                long _tmpKey2 = _cursor.getLong(0);
                if (!_collectionRelation2.containsKey(_tmpKey2)) {
                    _collectionRelation2.put(_tmpKey2, new ArrayList<>());
                }
                long _tmpKey3 = _cursor.getLong(0);
                if (!_collectionRelation3.containsKey(_tmpKey3)) {
                    _collectionRelation3.put(_tmpKey3, new ArrayList<>());
                }
            }
            // Rewinds so the second pass rereads the songs once all three relation maps are
            // filled.
            _cursor.moveToPosition(-1);
            loadArtistRelations(_collectionRelation);
            loadGenreRelations(_collectionRelation2);
            loadSongImages(_collectionRelation3);
            while (_cursor.moveToNext()) {
                long _tmpKey4 = _cursor.getLong(_itemKeyIndex);
                // Requested ids with no RequestedSong row are never written, so their value stays
                // null for the caller.
                if (longMap.containsKey(_tmpKey4)) {
                    int _tmpId = _cursor.getInt(0);
                    Long _tmp = _cursor.isNull(1) ? null : Long.valueOf(_cursor.getLong(1));
                    Date _tmpCreated = this.converters.longToDate(_tmp);
                    if (_tmpCreated == null) {
                        throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                    }
                    Long _tmp2 = _cursor.isNull(2) ? null : Long.valueOf(_cursor.getLong(2));
                    Date _tmpUpdated = this.converters.longToDate(_tmp2);
                    if (_tmpUpdated == null) {
                        throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                    }
                    String _tmpName = _cursor.getString(3);
                    String _tmpOriginalName = _cursor.isNull(4) ? null : _cursor.getString(4);
                    String _tmpLanguage = _cursor.getString(5);
                    int _tmpYear = _cursor.getInt(6);
                    String _tmpAuthor = _cursor.isNull(7) ? null : _cursor.getString(7);
                    String _tmpComposer = _cursor.isNull(8) ? null : _cursor.getString(8);
                    // The four has* flags are non-null booleans, where 0 is false and any other
                    // value is true. isFavorite in column 14 is nullable and has three states.
                    boolean _tmpHasVocals = _cursor.getInt(9) != 0;
                    boolean _tmpHasDuet = _cursor.getInt(10) != 0;
                    boolean _tmpHasExplicitContent = _cursor.getInt(11) != 0;
                    boolean _tmpHasPremiumAccess = _cursor.getInt(12) != 0;
                    String _tmpCanonicalURL = _cursor.isNull(13) ? null : _cursor.getString(13);
                    Integer _tmp3 = _cursor.isNull(14) ? null : Integer.valueOf(_cursor.getInt(14));
                    Boolean _tmpIsFavorite = _tmp3 == null ? null : Boolean.valueOf(_tmp3.intValue() != 0);
                    String _tmpResourceId = _cursor.getString(15);
                    RequestedSong2 _tmpRequestedSongWithRelations = new RequestedSong2(_tmpId, _tmpCreated, _tmpUpdated, _tmpName, _tmpOriginalName, _tmpLanguage, _tmpYear, _tmpAuthor, _tmpComposer, _tmpHasVocals, _tmpHasDuet, _tmpHasExplicitContent, _tmpHasPremiumAccess, _tmpCanonicalURL, _tmpIsFavorite, _tmpResourceId);
                    Long _tmp4 = _cursor.isNull(16) ? null : Long.valueOf(_cursor.getLong(16));
                    Date _tmpCacheDate = this.converters.longToDate(_tmp4);
                    if (_tmpCacheDate == null) {
                        throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                    }
                    _tmpRequestedSongWithRelations.setTimestamp(_tmpCacheDate);
                    // All three lookups use the song id, so each song gets the lists created for
                    // it in the first pass.
                    ArrayList _collectionartists = (ArrayList) _collectionRelation.get(_cursor.getLong(0));
                    ArrayList _collectiongenres = (ArrayList) _collectionRelation2.get(_cursor.getLong(0));
                    ArrayList _collectionimages = (ArrayList) _collectionRelation3.get(_cursor.getLong(0));
                    RequestedSongWithRelations _item = new RequestedSongWithRelations(_tmpRequestedSongWithRelations, _collectionartists, _collectiongenres, _collectionimages);
                    longMap.put(_tmpKey4, _item);
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Replaces each value in longMap, keyed by user id, with a UserWithRelations holding the user
     * and its images. loadUserImages runs before the second pass, so the image lists are complete
     * when each user is built.
     */
    private void loadUsers(final LongSparseArray longMap) {
        if (longMap.isEmpty()) {
            return;
        }
        if (longMap.size() > 999) {
            // false because values are single objects that each chunk puts, and the helper carries
            // them back to the caller's map.
            RelationUtil.recursiveFetchLongSparseArray(longMap, false, chunk -> {
                loadUsers((LongSparseArray) chunk);
                return Unit.INSTANCE;
            });
            return;
        }
        StringBuilder _stringBuilder = androidx.room.util.StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT `id`,`hash`,`created`,`updated`,`username`,`name`,`country`,`canonicalURL`,`email`,`description`,`isEligibleForTrial`,`resourceId`,`cacheDate`");
        _stringBuilder.append(" FROM `User` WHERE `id` IN (");
        int _inputSize = longMap.size();
        androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_stringBuilder.toString(), 0 + _inputSize);
        int _argIndex = 1;
        for (int i = 0; i < longMap.size(); i++) {
            _stmt.bindLong(_argIndex, longMap.keyAt(i));
            _argIndex++;
        }
        Cursor _cursor = androidx.room.util.DBUtil.query(this.database, _stmt, true, null);
        try {
            int _itemKeyIndex = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "id");
            if (_itemKeyIndex == -1) {
                return;
            }
            // One empty list per user found, so a user with no images gets an empty list rather
            // than null.
            LongSparseArray _collectionRelation = new LongSparseArray();
            while (_cursor.moveToNext()) {
                long _tmpKey = _cursor.getLong(0);
                if (!_collectionRelation.containsKey(_tmpKey)) {
                    _collectionRelation.put(_tmpKey, new ArrayList<>());
                }
            }
            // Rewinds the cursor so the second loop reads the users again after their images are
            // loaded.
            _cursor.moveToPosition(-1);
            loadUserImages(_collectionRelation);
            while (_cursor.moveToNext()) {
                long _tmpKey2 = _cursor.getLong(_itemKeyIndex);
                if (longMap.containsKey(_tmpKey2)) {
                    int _tmpId = _cursor.getInt(0);
                    String _tmpHash = _cursor.getString(1);
                    Long _tmp = _cursor.isNull(2) ? null : Long.valueOf(_cursor.getLong(2));
                    Date _tmpCreated = this.converters.longToDate(_tmp);
                    if (_tmpCreated == null) {
                        throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                    }
                    Long _tmp2 = _cursor.isNull(3) ? null : Long.valueOf(_cursor.getLong(3));
                    Date _tmpUpdated = this.converters.longToDate(_tmp2);
                    if (_tmpUpdated == null) {
                        throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                    }
                    String _tmpUsername = _cursor.getString(4);
                    String _tmpName = _cursor.getString(5);
                    String _tmpCountry = _cursor.isNull(6) ? null : _cursor.getString(6);
                    String _tmpCanonicalURL = _cursor.isNull(7) ? null : _cursor.getString(7);
                    String _tmpEmail = _cursor.isNull(8) ? null : _cursor.getString(8);
                    String _tmpDescription = _cursor.isNull(9) ? null : _cursor.getString(9);
                    Integer _tmp3 = _cursor.isNull(10) ? null : Integer.valueOf(_cursor.getInt(10));
                    // isEligibleForTrial has three states: NULL is null, 0 is false, and any other
                    // integer is true.
                    Boolean _tmpIsEligibleForTrial = _tmp3 == null ? null : Boolean.valueOf(_tmp3.intValue() != 0);
                    String _tmpResourceId = _cursor.getString(11);
                    AppUser _tmpUserWithRelations = new AppUser(_tmpId, _tmpHash, _tmpCreated, _tmpUpdated, _tmpUsername, _tmpName, _tmpCountry, _tmpCanonicalURL, _tmpEmail, _tmpDescription, _tmpIsEligibleForTrial, _tmpResourceId);
                    Long _tmp4 = _cursor.isNull(12) ? null : Long.valueOf(_cursor.getLong(12));
                    Date _tmpCacheDate = this.converters.longToDate(_tmp4);
                    if (_tmpCacheDate == null) {
                        throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                    }
                    _tmpUserWithRelations.setTimestamp(_tmpCacheDate);
                    ArrayList _collectionimages = (ArrayList) _collectionRelation.get(_cursor.getLong(0));
                    UserWithRelations _item = new UserWithRelations(_tmpUserWithRelations, _collectionimages);
                    // put replaces the null placeholder the caller inserted; users that were
                    // requested but not found stay null.
                    longMap.put(_tmpKey2, _item);
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Replaces each value in longMap, keyed by venue queue id, with a VenueQueueWithRelations
     * holding the queue and its opening hours. loadOpeningHours runs between the two cursor
     * passes.
     */
    private void loadVenueQueues(final LongSparseArray longMap) {
        if (longMap.isEmpty()) {
            return;
        }
        if (longMap.size() > 999) {
            RelationUtil.recursiveFetchLongSparseArray(longMap, false, chunk -> {
                loadVenueQueues((LongSparseArray) chunk);
                return Unit.INSTANCE;
            });
            return;
        }
        StringBuilder _stringBuilder = androidx.room.util.StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT `id`,`name`,`description`,`size`,`duration`,`isAcceptingRequests`,`resourceId`,`venueId`,`cacheDate`,`latitude`,`longitude`");
        _stringBuilder.append(" FROM `VenueQueue` WHERE `id` IN (");
        int _inputSize = longMap.size();
        androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_stringBuilder.toString(), 0 + _inputSize);
        int _argIndex = 1;
        for (int i = 0; i < longMap.size(); i++) {
            _stmt.bindLong(_argIndex, longMap.keyAt(i));
            _argIndex++;
        }
        Cursor _cursor = androidx.room.util.DBUtil.query(this.database, _stmt, true, null);
        try {
            int _itemKeyIndex = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "id");
            if (_itemKeyIndex == -1) {
                return;
            }
            // One empty list per queue found, so a queue with no opening hours still gets a list.
            LongSparseArray _collectionRelation = new LongSparseArray();
            while (_cursor.moveToNext()) {
                long _tmpKey = _cursor.getLong(0);
                if (!_collectionRelation.containsKey(_tmpKey)) {
                    _collectionRelation.put(_tmpKey, new ArrayList<>());
                }
            }
            _cursor.moveToPosition(-1);
            loadOpeningHours(_collectionRelation);
            while (_cursor.moveToNext()) {
                long _tmpKey2 = _cursor.getLong(_itemKeyIndex);
                if (longMap.containsKey(_tmpKey2)) {
                    int _tmpId = _cursor.getInt(0);
                    String _tmpName = _cursor.getString(1);
                    String _tmpDescription = _cursor.isNull(2) ? null : _cursor.getString(2);
                    int _tmpSize = _cursor.getInt(3);
                    int _tmpDuration = _cursor.getInt(4);
                    boolean _tmpIsAcceptingRequests = _cursor.getInt(5) != 0;
                    String _tmpResourceId = _cursor.getString(6);
                    int _tmpVenueId = _cursor.getInt(7);
                    // latitude and longitude (columns 9 and 10) are combined into one GeoLocation
                    // for the constructor. cacheDate sits at column 8, between venueId and the
                    // coordinates.
                    double _tmpLatitude = _cursor.getDouble(9);
                    double _tmpLongitude = _cursor.getDouble(10);
                    GeoLocation _tmpLocation = new GeoLocation(_tmpLatitude, _tmpLongitude);
                    VenueQueueInfo _tmpVenueQueueWithRelations = new VenueQueueInfo(_tmpId, _tmpName, _tmpDescription, _tmpLocation, _tmpSize, _tmpDuration, _tmpIsAcceptingRequests, _tmpResourceId, _tmpVenueId);
                    Long _tmp = _cursor.isNull(8) ? null : Long.valueOf(_cursor.getLong(8));
                    Date _tmpCacheDate = this.converters.longToDate(_tmp);
                    if (_tmpCacheDate == null) {
                        throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                    }
                    _tmpVenueQueueWithRelations.setTimestamp(_tmpCacheDate);
                    // The opening hours list is looked up by the queue id in column 0, the same
                    // key the first pass used.
                    ArrayList _collectionopeningHours = (ArrayList) _collectionRelation.get(_cursor.getLong(0));
                    VenueQueueWithRelations _item = new VenueQueueWithRelations(_tmpVenueQueueWithRelations, _collectionopeningHours);
                    longMap.put(_tmpKey2, _item);
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Reports no converter classes for Room to supply; the Converters instance used here is
     * created directly in its field initializer.
     */
    public static List getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public Object insertOrIgnore(final List list, kotlin.coroutines.Continuation continuation) {
        // true routes the callable through Room's transaction path for coroutines, and the call
        // suspends until it finishes.
        return CoroutinesRoom.execute(this.database, true, new Callable<List<Long>>() {
            @Override
            public List<Long> call() {
                List<Long> _rrtrn;
                // A child span is created only when a span is already active. Otherwise
                // _sentrySpan stays null and every tracing step below is skipped.
                ISpan _sentryTracer = Sentry.getSpan();
                ISpan _sentrySpan = null;
                if (_sentryTracer != null) {
                    _sentrySpan = _sentryTracer.startChild("db.sql.room", "com.jallevio.sdk.store.models.room.VenueQueueRequestDao");
                }
                VenueQueueRequestDaoImpl.this.database.beginTransaction();
                try {
                    _rrtrn = VenueQueueRequestDaoImpl.this.insertionAdapter.insertAndReturnIdsList(list);
                    // setTransactionSuccessful must come before endTransaction in the finally
                    // block; without it, the inserts would be rolled back even though no error
                    // occurred.
                    VenueQueueRequestDaoImpl.this.database.setTransactionSuccessful();
                    if (_sentrySpan != null) {
                        _sentrySpan.setStatus(SpanStatus.OK);
                    }
                    return _rrtrn;
                } catch (Exception _exception) {
                    if (_sentrySpan != null) {
                        _sentrySpan.setStatus(SpanStatus.INTERNAL_ERROR);
                        _sentrySpan.setThrowable(_exception);
                    }
                    // The exception is rethrown after being recorded on the span, so the caller's
                    // continuation still receives the failure.
                    throw _exception;
                } finally {
                    // Runs on both paths, committing after success and rolling back otherwise. The
                    // span finishes last, so its duration includes the commit or rollback.
                    VenueQueueRequestDaoImpl.this.database.endTransaction();
                    if (_sentrySpan != null) {
                        _sentrySpan.finish();
                    }
                }
            }
        }, continuation);
    }

    @Override
    public Object updateItems(final List list, kotlin.coroutines.Continuation continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                Unit unit;
                ISpan _sentryTracer = Sentry.getSpan();
                ISpan _sentrySpan = null;
                if (_sentryTracer != null) {
                    _sentrySpan = _sentryTracer.startChild("db.sql.room", "com.jallevio.sdk.store.models.room.VenueQueueRequestDao");
                }
                VenueQueueRequestDaoImpl.this.database.beginTransaction();
                try {
                    VenueQueueRequestDaoImpl.this.updateAdapter.handleMultiple(list);
                    VenueQueueRequestDaoImpl.this.database.setTransactionSuccessful();
                    if (_sentrySpan != null) {
                        _sentrySpan.setStatus(SpanStatus.OK);
                    }
                    // Unit is assigned inside the try block, so it is only returned on the success
                    // path; a failure leaves through the rethrow.
                    unit = Unit.INSTANCE;
                } catch (Exception _exception) {
                    if (_sentrySpan != null) {
                        _sentrySpan.setStatus(SpanStatus.INTERNAL_ERROR);
                        _sentrySpan.setThrowable(_exception);
                    }
                    throw _exception;
                } finally {
                    VenueQueueRequestDaoImpl.this.database.endTransaction();
                    if (_sentrySpan != null) {
                        _sentrySpan.finish();
                    }
                }
                return unit;
            }
        }, continuation);
    }

    @Override
    public Object syncItems(final List list, kotlin.coroutines.Continuation continuation) {
        // Runs the inherited syncItems inside a single Room transaction, so the database work it
        // does within the block commits together or is rolled back together.
        return RoomDatabaseKt.withTransaction(this.database,
                cont -> super.syncItems(list, (kotlin.coroutines.Continuation) cont), continuation);
    }

    @Override
    public Flow buildRequestFlow(int venueQueueId, List list, String type, int pageSize, long date, String listId) {
        StringBuilder _stringBuilder = androidx.room.util.StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT VenueQueueRequest.* FROM VenueQueueRequest");
        _stringBuilder.append("\n");
        _stringBuilder.append("        INNER JOIN VenueQueueRequestResponseIndexJoin ON VenueQueueRequest.id = VenueQueueRequestResponseIndexJoin.requestId ");
        _stringBuilder.append("\n");
        _stringBuilder.append("        INNER JOIN ResponseIndex ON ResponseIndex.id = VenueQueueRequestResponseIndexJoin.indexId");
        _stringBuilder.append("\n");
        _stringBuilder.append("        WHERE venueQueueId = ");
        _stringBuilder.append("?");
        // One placeholder is written per state in list; with an empty list the IN clause gets no
        // placeholders, and type moves to index 2.
        _stringBuilder.append(" AND state IN (");
        int _inputSize = list.size();
        androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(") AND ResponseIndex.type = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" AND pageSize = ");
        _stringBuilder.append("?");
        _stringBuilder.append("\n");
        _stringBuilder.append("        AND ResponseIndex.date > ");
        _stringBuilder.append("?");
        _stringBuilder.append(" AND ResponseIndex.listId = ");
        _stringBuilder.append("?");
        _stringBuilder.append("\n");
        _stringBuilder.append("        ORDER BY ResponseIndex.position, ResponseIndex.date ASC");
        // The argument count is the list size plus five fixed arguments. For example, two states
        // bind venueQueueId at 1, the states at 2 and 3, type at 4, pageSize at 5, date at 6 and
        // listId at 7, which is seven in total.
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_stringBuilder.toString(), _inputSize + 5);
        _stmt.bindLong(1, venueQueueId);
        int _argIndex = 2;
        // Each state goes through repeatModeToString. A null result is bound as NULL, which in SQL
        // matches no stored state.
        for (QueueRequest.RequestState _item : (List<QueueRequest.RequestState>) list) {
            String _tmp = this.converters.repeatModeToString(_item);
            if (_tmp == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _tmp);
            }
            _argIndex++;
        }
        int _argIndex2 = _inputSize + 2;
        _stmt.bindString(_argIndex2, type);
        int _argIndex3 = _argIndex2 + 1;
        _stmt.bindLong(_argIndex3, pageSize);
        // _argIndex3 + 1 equals inputSize + 4, used for date, and _argIndex2 + 3 equals inputSize
        // + 5, used for listId, so each lands right after the one before it.
        _stmt.bindLong(_argIndex3 + 1, date);
        _stmt.bindString(_argIndex2 + 3, listId);
        // The table list names every table the callable reads, including those read by the nested
        // loaders. A change to any of them, for example a single Image row, makes the flow emit a
        // freshly built list. true runs the callable in a transaction.
        return CoroutinesRoom.createFlow(this.database, true, new String[]{"Image", "User", "ArtistRequestedSongJoin", "Artist", "ImageBank", "GenreRequestedSongJoin", "Genre", "RequestedSong", "OpeningHours", "VenueQueue", "VenueQueueRequest", "VenueQueueRequestResponseIndexJoin", "ResponseIndex"}, new Callable<List<VenueQueueRequestWithRelations>>() {
            // Hands the query back once the flow's callable is collected
            @Override
            protected void finalize() {
                _stmt.release();
            }

            @Override
            public List<VenueQueueRequestWithRelations> call() {
                ISpan _sentryTracer = Sentry.getSpan();
                ISpan _sentrySpan = null;
                if (_sentryTracer != null) {
                    _sentrySpan = _sentryTracer.startChild("db.sql.room", "com.jallevio.sdk.store.models.room.VenueQueueRequestDao");
                }
                // The main query and all relation loads share one transaction, so every nested
                // read sees the same committed state as the request rows.
                VenueQueueRequestDaoImpl.this.database.beginTransaction();
                try {
                    Cursor _cursor = androidx.room.util.DBUtil.query(VenueQueueRequestDaoImpl.this.database, _stmt, true, null);
                    try {
                        // Columns are resolved by name, and a missing column throws instead of
                        // letting later reads use the wrong index.
                        int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                        int _cursorIndexOfState = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "state");
                        int _cursorIndexOfPitch = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "pitch");
                        int _cursorIndexOfTempo = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "tempo");
                        int _cursorIndexOfSingerPseudonym = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "singerPseudonym");
                        int _cursorIndexOfMinutesUntilStart = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "minutesUntilStart");
                        int _cursorIndexOfSingersAhead = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "singersAhead");
                        int _cursorIndexOfResourceId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "resourceId");
                        int _cursorIndexOfUserId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
                        int _cursorIndexOfRequestedSongId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "requestedSongId");
                        int _cursorIndexOfVenueQueueId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "venueQueueId");
                        int _cursorIndexOfTimestamp = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "cacheDate");
                        LongSparseArray _collectionUser = new LongSparseArray();
                        LongSparseArray _collectionRequestedSong = new LongSparseArray();
                        LongSparseArray _collectionVenueQueue = new LongSparseArray();
                        // The first pass collects the distinct non-null foreign keys of the three
                        // relations. put with a null value stores each key once, however many
                        // requests share it.
                        while (_cursor.moveToNext()) {
                            Long _tmpKey = _cursor.isNull(_cursorIndexOfUserId) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfUserId));
                            if (_tmpKey != null) {
                                _collectionUser.put(_tmpKey.longValue(), null);
                            }
                            Long _tmpKey2 = _cursor.isNull(_cursorIndexOfRequestedSongId) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfRequestedSongId));
                            if (_tmpKey2 != null) {
                                _collectionRequestedSong.put(_tmpKey2.longValue(), null);
                            }
                            Long _tmpKey3 = _cursor.isNull(_cursorIndexOfVenueQueueId) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfVenueQueueId));
                            if (_tmpKey3 != null) {
                                _collectionVenueQueue.put(_tmpKey3.longValue(), null);
                            }
                        }
                        // Rewinds so the second pass can build results after the three loaders
                        // have replaced the null placeholders.
                        _cursor.moveToPosition(-1);
                        VenueQueueRequestDaoImpl.this.loadUsers(_collectionUser);
                        VenueQueueRequestDaoImpl.this.loadRequestedSongs(_collectionRequestedSong);
                        VenueQueueRequestDaoImpl.this.loadVenueQueues(_collectionVenueQueue);
                        // Sized to the cursor's row count, since exactly one result is added per
                        // row.
                        ArrayList<VenueQueueRequestWithRelations> _result = new ArrayList<>(_cursor.getCount());
                        while (_cursor.moveToNext()) {
                            String _tmpId = _cursor.getString(_cursorIndexOfId);
                            String _tmp_1 = _cursor.isNull(_cursorIndexOfState) ? null : _cursor.getString(_cursorIndexOfState);
                            QueueRequest.RequestState _tmpState = VenueQueueRequestDaoImpl.this.converters.stringToRepeatMode(_tmp_1);
                            // Every stored state must decode through stringToRepeatMode; a null
                            // result aborts this run of the flow with IllegalStateException.
                            if (_tmpState == null) {
                                throw new IllegalStateException("Expected NON-NULL 'com.jallevio.sdk.store.models.room.VenueQueueRequest.State', but it was NULL.");
                            }
                            int _tmpPitch = _cursor.getInt(_cursorIndexOfPitch);
                            int _tmpTempo = _cursor.getInt(_cursorIndexOfTempo);
                            String _tmpSingerPseudonym = _cursor.getString(_cursorIndexOfSingerPseudonym);
                            Integer _tmpMinutesUntilStart = _cursor.isNull(_cursorIndexOfMinutesUntilStart) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfMinutesUntilStart));
                            Integer _tmpSingersAhead = _cursor.isNull(_cursorIndexOfSingersAhead) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfSingersAhead));
                            String _tmpResourceId = _cursor.getString(_cursorIndexOfResourceId);
                            Integer _tmpUserId = _cursor.isNull(_cursorIndexOfUserId) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfUserId));
                            Integer _tmpRequestedSongId = _cursor.isNull(_cursorIndexOfRequestedSongId) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfRequestedSongId));
                            Integer _tmpVenueQueueId = _cursor.isNull(_cursorIndexOfVenueQueueId) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfVenueQueueId));
                            QueueRequest queueRequest = new QueueRequest(_tmpId, _tmpState, _tmpPitch, _tmpTempo, _tmpSingerPseudonym, _tmpMinutesUntilStart, _tmpSingersAhead, _tmpResourceId, _tmpUserId, _tmpRequestedSongId, _tmpVenueQueueId);
                            Long _tmp_2 = _cursor.isNull(_cursorIndexOfTimestamp) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfTimestamp));
                            Date _tmpTimestamp = VenueQueueRequestDaoImpl.this.converters.longToDate(_tmp_2);
                            if (_tmpTimestamp == null) {
                                throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                            }
                            queueRequest.setTimestamp(_tmpTimestamp);
                            // The keys are read again for each row. A related object is null when
                            // the key is NULL or when the referenced row was not found by its
                            // loader.
                            Long _tmpKey4 = _cursor.isNull(_cursorIndexOfUserId) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfUserId));
                            UserWithRelations _collectionuser = _tmpKey4 != null ? (UserWithRelations) _collectionUser.get(_tmpKey4.longValue()) : null;
                            Long _tmpKey5 = _cursor.isNull(_cursorIndexOfRequestedSongId) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfRequestedSongId));
                            RequestedSongWithRelations _collectionrequestedSong = _tmpKey5 != null ? (RequestedSongWithRelations) _collectionRequestedSong.get(_tmpKey5.longValue()) : null;
                            Long _tmpKey6 = _cursor.isNull(_cursorIndexOfVenueQueueId) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfVenueQueueId));
                            VenueQueueWithRelations _collectionvenueQueue = _tmpKey6 != null ? (VenueQueueWithRelations) _collectionVenueQueue.get(_tmpKey6.longValue()) : null;
                            VenueQueueRequestWithRelations _item_1 = new VenueQueueRequestWithRelations(queueRequest, _collectionuser, _collectionrequestedSong, _collectionvenueQueue);
                            _result.add(_item_1);
                        }
                        // A read-only transaction is still marked successful, so endTransaction
                        // ends it normally instead of rolling it back.
                        VenueQueueRequestDaoImpl.this.database.setTransactionSuccessful();
                        if (_sentrySpan != null) {
                            _sentrySpan.setStatus(SpanStatus.OK);
                        }
                        return _result;
                    } finally {
                        // The inner finally block closes the cursor before the outer one ends the
                        // transaction and finishes the span.
                        _cursor.close();
                    }
                } catch (Exception _exception) {
                    if (_sentrySpan != null) {
                        _sentrySpan.setStatus(SpanStatus.INTERNAL_ERROR);
                        _sentrySpan.setThrowable(_exception);
                    }
                    throw _exception;
                } finally {
                    VenueQueueRequestDaoImpl.this.database.endTransaction();
                    if (_sentrySpan != null) {
                        _sentrySpan.finish();
                    }
                }
            }
        });
    }

    @Override
    public Object fetchByKey(final String id, kotlin.coroutines.Continuation continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                Unit unit;
                ISpan _sentryTracer = Sentry.getSpan();
                ISpan _sentrySpan = null;
                if (_sentryTracer != null) {
                    _sentrySpan = _sentryTracer.startChild("db.sql.room", "com.jallevio.sdk.store.models.room.VenueQueueRequestDao");
                }
                // The shared statement is bound before the transaction starts and released after
                // it ends, so the next call can reuse it.
                androidx.sqlite.db.SupportSQLiteStatement _stmt = VenueQueueRequestDaoImpl.this.deleteByIdStatement.acquire();
                _stmt.bindString(1, id);
                VenueQueueRequestDaoImpl.this.database.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    VenueQueueRequestDaoImpl.this.database.setTransactionSuccessful();
                    if (_sentrySpan != null) {
                        _sentrySpan.setStatus(SpanStatus.OK);
                    }
                    unit = Unit.INSTANCE;
                } catch (Exception _exception) {
                    if (_sentrySpan != null) {
                        _sentrySpan.setStatus(SpanStatus.INTERNAL_ERROR);
                        _sentrySpan.setThrowable(_exception);
                    }
                    throw _exception;
                } finally {
                    VenueQueueRequestDaoImpl.this.database.endTransaction();
                    if (_sentrySpan != null) {
                        _sentrySpan.finish();
                    }
                }
                // Returning the statement to the shared slot happens only after endTransaction has
                // run.
                VenueQueueRequestDaoImpl.this.deleteByIdStatement.release(_stmt);
                return unit;
            }
        }, continuation);
    }

    @Override
    public Object refreshAll(kotlin.coroutines.Continuation continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                Unit unit;
                ISpan _sentryTracer = Sentry.getSpan();
                ISpan _sentrySpan = null;
                if (_sentryTracer != null) {
                    _sentrySpan = _sentryTracer.startChild("db.sql.room", "com.jallevio.sdk.store.models.room.VenueQueueRequestDao");
                }
                androidx.sqlite.db.SupportSQLiteStatement _stmt = VenueQueueRequestDaoImpl.this.deleteAllStatement.acquire();
                VenueQueueRequestDaoImpl.this.database.beginTransaction();
                try {
                    // executeUpdateDelete reports how many rows it removed, but that count is not
                    // used; the method returns Unit on success.
                    _stmt.executeUpdateDelete();
                    VenueQueueRequestDaoImpl.this.database.setTransactionSuccessful();
                    if (_sentrySpan != null) {
                        _sentrySpan.setStatus(SpanStatus.OK);
                    }
                    unit = Unit.INSTANCE;
                } catch (Exception _exception) {
                    if (_sentrySpan != null) {
                        _sentrySpan.setStatus(SpanStatus.INTERNAL_ERROR);
                        _sentrySpan.setThrowable(_exception);
                    }
                    throw _exception;
                } finally {
                    VenueQueueRequestDaoImpl.this.database.endTransaction();
                    if (_sentrySpan != null) {
                        _sentrySpan.finish();
                    }
                }
                VenueQueueRequestDaoImpl.this.deleteAllStatement.release(_stmt);
                return unit;
            }
        }, continuation);
    }

    @Override
    public void recordEvent(String listId, int totalCount, long date) {
        ISpan _sentryTracer = Sentry.getSpan();
        ISpan _sentrySpan = null;
        if (_sentryTracer != null) {
            _sentrySpan = _sentryTracer.startChild("db.sql.room", "com.jallevio.sdk.store.models.room.VenueQueueRequestDao");
        }
        // Throws if called from inside a suspending Room transaction, so this blocking method has
        // to be called outside withTransaction blocks.
        this.database.assertNotSuspendingTransaction();
        androidx.sqlite.db.SupportSQLiteStatement _stmt = this.deleteResponseIndexStatement.acquire();
        // The arguments fill the statement's placeholders in order: listId goes to type,
        // totalCount to pageSize, and date to the cutoff.
        _stmt.bindString(1, listId);
        _stmt.bindLong(2, totalCount);
        _stmt.bindLong(3, date);
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
            if (_sentrySpan != null) {
                _sentrySpan.setStatus(SpanStatus.OK);
            }
        } catch (Exception _exception) {
            if (_sentrySpan != null) {
                _sentrySpan.setStatus(SpanStatus.INTERNAL_ERROR);
                _sentrySpan.setThrowable(_exception);
            }
            throw _exception;
        } finally {
            this.database.endTransaction();
            if (_sentrySpan != null) {
                _sentrySpan.finish();
            }
        }
        // The statement is released only after the transaction has ended, matching the acquire
        // before beginTransaction.
        this.deleteResponseIndexStatement.release(_stmt);
    }

    @Override
    public Object loadQueue(final FavoriteListRepository favoriteListRepository, final GenreSyncer genreSyncer, final ImageDaoBase imageDaoBase, final QueueSource queueSource, final OpeningHoursDaoBase openingHoursDao, final SongSyncer songSyncer, final ImageListSource imageListSource, final SyllableCollector syllableCollector, final List list, kotlin.coroutines.Continuation continuation) {
        return RoomDatabaseKt.withTransaction(this.database,
                cont -> super.loadQueue(favoriteListRepository, genreSyncer, imageDaoBase, queueSource, openingHoursDao, songSyncer, imageListSource, syllableCollector, list, (kotlin.coroutines.Continuation) cont),
                continuation);
    }
}
