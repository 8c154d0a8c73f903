/*
 * Stores and reads venue rows in a Room-managed SQLite database and assembles each venue with its
 * opening hours, images and queues, where every queue also carries its own opening hours. Writes
 * go through prepared statement adapters inside explicit transactions, and the two sync methods
 * run the inherited SongRepository logic inside Room's suspending transaction. Venue reads select
 * rows, collect their ids, rewind the cursor, batch-load each relation with IN lists, then build
 * the results in a second pass. One Converters instance turns Date values into longs and back for
 * every timestamp column. Most calls also open a Sentry child span when a parent span is active.
 */
package app.model;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabaseKt;

import androidx.sqlite.db.SupportSQLiteStatement;

import kotlinx.coroutines.flow.Flow;

import io.sentry.Sentry;
import io.sentry.SpanStatus;
import io.sentry.ISpan;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.collection.LongSparseArray;

import androidx.paging.PagingSource;

import app.flow.Converters;

import kotlin.Unit;

import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import kotlin.coroutines.Continuation;

import androidx.room.paging.LimitOffsetPagingSource;

import androidx.room.util.RelationUtil;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

/**
 * Overrides SongRepository's query and write methods for the Venue table. The adapters and shared
 * statements built in the constructor are kept for the life of this object and reused on every
 * call, so per-call methods only bind parameters and run them.
 */
public final class VenueDao extends SongRepository {

    /**
     * Turns Date values into nullable longs for binding and back when reading; a null Date binds
     * SQL NULL, and a null returned by longToDate makes the readers throw for required columns.
     */
    private final Converters converters;

    /**
     * Every adapter, shared statement, query, transaction and table observer in this class is
     * bound to this database.
     */
    private final RoomDatabase database;

    /**
     * Builds the INSERT OR IGNORE statement for Venue2 entities; a row whose id already exists is
     * skipped rather than replaced, so a stored venue keeps its old column values.
     */
    private final EntityInsertionAdapter insertionAdapter;

    /**
     * Deletes by primary key only; every other Venue2 field is ignored.
     */
    private final EntityDeletionOrUpdateAdapter deletionAdapter;

    /**
     * UPDATE OR REPLACE keyed on id. An item with no matching row changes nothing, and under
     * SQLite's OR REPLACE rule a uniqueness conflict caused by the new values removes the
     * conflicting row before the update goes through.
     */
    private final EntityDeletionOrUpdateAdapter updateAdapter;

    /**
     * Parameterless shared statement whose SQL has no WHERE clause, so running it removes every
     * Venue row.
     */
    private final SharedSQLiteStatement deleteAllStatement;

    /**
     * Shared statement with four parameters that recordQuery binds; it removes ResponseIndex rows,
     * not venues.
     */
    private final SharedSQLiteStatement deleteOldStatement;

    public VenueDao(RoomDatabase database) {
        // The anonymous adapters below read this field through VenueDao.this when they bind, not
        // while they are being constructed.
        this.converters = new Converters();
        this.database = database;
        // EntityInsertionAdapter compiles the createQuery text once per use and calls bind for
        // each entity in the list it is given.
        this.insertionAdapter = new EntityInsertionAdapter(database) {
            @Override
            protected String createQuery() {
                // The 17 column names and the bind positions in bindVenue must stay in the same
                // order; adding a column means adding a placeholder and a bind call at the
                // matching index.
                return "INSERT OR IGNORE INTO `Venue` (`id`,`created`,`updated`,`name`,`description`,`streetAddress`,`city`,`postalCode`,`country`,`isPrivate`,`canonicalURL`,`resourceId`,`privateCode`,`connectedVenueId`,`cacheDate`,`latitude`,`longitude`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, Object entity) {
                // Room passes each list element here; an element that is not a Venue2 fails the
                // cast with ClassCastException.
                bindVenue(statement, (Venue2) entity);
            }

            // Binds one venue into positions 1 to 17. Nullable getters become SQL NULL, but name
            // and resourceId go through bindString without a check, and Android's bindString
            // rejects null, so both must be non-null. getLocation must also be non-null because
            // both coordinates are read from it.
            protected void bindVenue(SupportSQLiteStatement statement, Venue2 venue) {
                statement.bindLong(1, venue.getId());
                // Dates are stored as the long that dateToLong returns; a null result, for example
                // from a null created date, binds NULL instead of a number.
                Long l2 = VenueDao.this.converters.dateToLong(venue.getCreated());
                if (l2 == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, l2);
                }
                l2 = VenueDao.this.converters.dateToLong(venue.getUpdated());
                if (l2 == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, l2);
                }
                statement.bindString(4, venue.getName());
                if (venue.getDescription() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, venue.getDescription());
                }
                if (venue.getStreetAddress() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, venue.getStreetAddress());
                }
                if (venue.getCity() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, venue.getCity());
                }
                if (venue.getPostalCode() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, venue.getPostalCode());
                }
                if (venue.getCountry() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, venue.getCountry());
                }
                // Booleans are stored as integers: true binds 1 and false binds 0, which matches
                // the != 0 test the readers use.
                statement.bindLong(10, (venue.isPrivate() ? 1 : 0));
                if (venue.getCanonicalUrl() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, venue.getCanonicalUrl());
                }
                statement.bindString(12, venue.getResourceId());
                // getLabel fills the privateCode column and getRank fills connectedVenueId, as the
                // column list shows; the readers put these back through setPrivateCode and
                // setConnectedVenueId.
                if (venue.getLabel() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, venue.getLabel());
                }
                if (venue.getRank() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindLong(14, venue.getRank().intValue());
                }
                // getTimestamp fills cacheDate. A null timestamp binds NULL here, and every reader
                // throws IllegalStateException when longToDate gives null for that column.
                l2 = VenueDao.this.converters.dateToLong(venue.getTimestamp());
                if (l2 == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindLong(15, l2.longValue());
                }
                // Latitude and longitude are flattened into two REAL columns, and the readers
                // rebuild a GeoLocation from them.
                GeoLocation geoLocation = venue.getLocation();
                statement.bindDouble(16, geoLocation.getLatitude());
                statement.bindDouble(17, geoLocation.getLongitude());
            }
        };
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter(database) {
            @Override
            protected String createQuery() {
                // Only the id decides which row goes; deleting a venue that is not stored affects
                // zero rows and raises no error.
                return "DELETE FROM `Venue` WHERE `id` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, Object entity) {
                bindVenue(statement, (Venue2) entity);
            }

            protected void bindVenue(SupportSQLiteStatement statement, Venue2 venue) {
                statement.bindLong(1, venue.getId());
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter(database) {
            @Override
            protected String createQuery() {
                // Eighteen placeholders: 1 to 17 set every column, and 18 selects the row by its
                // current id.
                return "UPDATE OR REPLACE `Venue` SET `id` = ?,`created` = ?,`updated` = ?,`name` = ?,`description` = ?,`streetAddress` = ?,`city` = ?,`postalCode` = ?,`country` = ?,`isPrivate` = ?,`canonicalURL` = ?,`resourceId` = ?,`privateCode` = ?,`connectedVenueId` = ?,`cacheDate` = ?,`latitude` = ?,`longitude` = ? WHERE `id` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, Object entity) {
                bindVenue(statement, (Venue2) entity);
            }

            // Repeats the insert binding for slots 1 to 17, so the same non-null rules apply to
            // name, resourceId and location.
            protected void bindVenue(SupportSQLiteStatement statement, Venue2 venue) {
                statement.bindLong(1, venue.getId());
                Long l2 = VenueDao.this.converters.dateToLong(venue.getCreated());
                if (l2 == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, l2);
                }
                l2 = VenueDao.this.converters.dateToLong(venue.getUpdated());
                if (l2 == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, l2);
                }
                statement.bindString(4, venue.getName());
                if (venue.getDescription() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, venue.getDescription());
                }
                if (venue.getStreetAddress() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, venue.getStreetAddress());
                }
                if (venue.getCity() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, venue.getCity());
                }
                if (venue.getPostalCode() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, venue.getPostalCode());
                }
                if (venue.getCountry() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, venue.getCountry());
                }
                statement.bindLong(10, (venue.isPrivate() ? 1 : 0));
                if (venue.getCanonicalUrl() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, venue.getCanonicalUrl());
                }
                statement.bindString(12, venue.getResourceId());
                if (venue.getLabel() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, venue.getLabel());
                }
                if (venue.getRank() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindLong(14, venue.getRank().intValue());
                }
                l2 = VenueDao.this.converters.dateToLong(venue.getTimestamp());
                if (l2 == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindLong(15, l2.longValue());
                }
                GeoLocation geoLocation = venue.getLocation();
                statement.bindDouble(16, geoLocation.getLatitude());
                statement.bindDouble(17, geoLocation.getLongitude());
                // The id is bound twice, as the new value in slot 1 and as the WHERE key in slot
                // 18, so the update never moves a row to another key. For a venue with id 7 both
                // slots hold 7.
                statement.bindLong(18, venue.getId());
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE From Venue";
            }
        };
        this.deleteOldStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // listId is bound as text and compared with <=, so SQLite's string ordering
                // decides the match: a listId of "b" also matches rows whose listId is "a". Rows
                // dated at or before the cutoff are removed, while the readers keep only rows
                // dated strictly after theirs, so the same value splits the two sets.
                return "DELETE From ResponseIndex WHERE type = ? AND pageSize = ?\n        AND ResponseIndex.date <= ? AND ResponseIndex.listId <= ?";
            }
        };
    }

    /**
     * Returns the shared immutable list from Collections, so callers cannot add to it.
     */
    public static List emptyList() {
        return Collections.emptyList();
    }

    /**
     * Fills the ArrayList stored under each venue id in the map with that venue's Image rows. The
     * caller puts an empty list under every id first; the method returns nothing because it
     * changes those lists in place.
     */
    private void loadImages(LongSparseArray map) {
        // With no keys there is nothing to bind or fill, so no query runs and the lists stay as
        // they are.
        if (map.isEmpty())
            return;
        // The IN list gets one bound parameter per key, and 999 is SQLite's long-standing default
        // ceiling on host parameters in one statement. Above it, RelationUtil.a gets a callback
        // that re-enters this method with the LongSparseArray it passes, so this call builds no SQL of its
        // own. For example, 1,200 venue ids take the callback path.
        if (map.size() > 999) {
            RelationUtil.recursiveFetchLongSparseArray(map, true, chunk -> {
                loadImages((LongSparseArray) chunk);
                return Unit.INSTANCE;
            });
            return;
        }
        StringBuilder stringBuilder = StringUtil.newStringBuilder();
        stringBuilder.append("SELECT `url`,`width`,`height`,`format`,`artistId`,`artistImageId`,`entryId`,`meId`,`playlistId`,`requestedSongId`,`songId`,`userId`,`venueId`,`id`,`cacheDate` FROM `Image` WHERE `venueId` IN (");
        int i = map.size();
        // appendPlaceholders writes one question mark per key separated by commas, so 4 keys give
        // IN (?,?,?,?).
        StringUtil.appendPlaceholders(stringBuilder, i);
        stringBuilder.append(")");
        RoomSQLiteQuery roomQuery = RoomSQLiteQuery.acquire(stringBuilder.toString(), 0 + i);
        i = 1;
        int j;
        // Parameters are 1-based, so key j goes into slot j + 1. Three keys fill slots 1, 2 and 3,
        // matching the count given to RoomSQLiteQuery.f.
        for (j = 0; j < map.size(); ) {
            roomQuery.bindLong(i, map.keyAt(j));
            i++;
            j++;
        }
        // false means the cursor is not copied, which is enough because this method reads it once
        // from front to back.
        Cursor cursor = DBUtil.query(this.database, roomQuery, false, null);
        try {
            // The key column is found by name; if the result lacks it the method returns with
            // every list still empty, and the finally block still closes the cursor.
            i = CursorUtil.getColumnIndex(cursor, "venueId");
            if (i == -1)
                return;
            while (cursor.moveToNext()) {
                Long key;
                if (cursor.isNull(i)) {
                    key = null;
                } else {
                    key = Long.valueOf(cursor.getLong(i));
                }
                // An image with a NULL venueId cannot belong to any venue and is skipped.
                if (key == null)
                    continue;
                ArrayList arrayList = (ArrayList) map.get(key.longValue());
                // A row whose key has no list in the map is skipped instead of throwing.
                if (arrayList == null)
                    continue;
                // Columns are read by fixed position, which holds only while the SELECT list keeps
                // its order, from url at 0 to cacheDate at 14. width and height have no null
                // check, and Android's getInt returns 0 for a NULL value.
                String url = cursor.isNull(0) ? null : cursor.getString(0);
                int width = cursor.getInt(1);
                int height = cursor.getInt(2);
                String format = cursor.getString(3);
                Integer artistId = cursor.isNull(4) ? null : Integer.valueOf(cursor.getInt(4));
                Integer artistImageId = cursor.isNull(5) ? null : Integer.valueOf(cursor.getInt(5));
                Integer entryId = cursor.isNull(6) ? null : Integer.valueOf(cursor.getInt(6));
                Integer meId = cursor.isNull(7) ? null : Integer.valueOf(cursor.getInt(7));
                Integer playlistId = cursor.isNull(8) ? null : Integer.valueOf(cursor.getInt(8));
                Integer requestedSongId = cursor.isNull(9) ? null : Integer.valueOf(cursor.getInt(9));
                Integer songId = cursor.isNull(10) ? null : Integer.valueOf(cursor.getInt(10));
                Integer userId = cursor.isNull(11) ? null : Integer.valueOf(cursor.getInt(11));
                Integer venueId = cursor.isNull(12) ? null : Integer.valueOf(cursor.getInt(12));
                Image2 image = new Image2(url, width, height, format, artistId, artistImageId, entryId, meId,
                        playlistId, requestedSongId, songId, userId, venueId);
                // The id is not a constructor argument, so it is set afterwards from column 13.
                image.setId(cursor.getInt(13));
                Long cacheDateValue = cursor.isNull(14) ? null : Long.valueOf(cursor.getLong(14));
                Date date = this.converters.longToDate(cacheDateValue);
                // A null from longToDate for cacheDate aborts the whole load with
                // IllegalStateException; the finally block still closes the cursor.
                if (date == null)
                    throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                image.setTimestamp(date);
                arrayList.add(image);
            }
        } finally {
            cursor.close();
        }
    }

    /**
     * Same shape as loadImages, but fills each venue's list with OpeningHours rows matched on
     * venueId. Maps larger than 999 keys go to RelationUtil, which calls back into this method
     * with smaller maps.
     */
    private void loadOpeningHours(LongSparseArray map) {
        if (map.isEmpty())
            return;
        if (map.size() > 999) {
            RelationUtil.recursiveFetchLongSparseArray(map, true, chunk -> {
                loadOpeningHours((LongSparseArray) chunk);
                return Unit.INSTANCE;
            });
            return;
        }
        StringBuilder stringBuilder = StringUtil.newStringBuilder();
        stringBuilder.append("SELECT `id`,`weekday`,`fromHour`,`toHour`,`venueId`,`venueQueueId`,`cacheDate` FROM `OpeningHours` WHERE `venueId` IN (");
        int i = map.size();
        StringUtil.appendPlaceholders(stringBuilder, i);
        stringBuilder.append(")");
        RoomSQLiteQuery roomQuery = RoomSQLiteQuery.acquire(stringBuilder.toString(), 0 + i);
        i = 1;
        int j;
        for (j = 0; j < map.size(); ) {
            roomQuery.bindLong(i, map.keyAt(j));
            i++;
            j++;
        }
        Cursor cursor = DBUtil.query(this.database, roomQuery, false, null);
        try {
            // Matching is on venueId only, so opening hours that belong to a queue and have no
            // venueId never land in a venue's list.
            i = CursorUtil.getColumnIndex(cursor, "venueId");
            if (i == -1)
                return;
            while (cursor.moveToNext()) {
                Long key;
                if (cursor.isNull(i)) {
                    key = null;
                } else {
                    key = Long.valueOf(cursor.getLong(i));
                }
                if (key == null)
                    continue;
                ArrayList arrayList = (ArrayList) map.get(key.longValue());
                if (arrayList == null)
                    continue;
                int id = cursor.getInt(0);
                String weekdayValue = cursor.isNull(1) ? null : cursor.getString(1);
                // stringToMediaKind turns the stored weekday text into VenueOpeningHours.Weekday;
                // a NULL weekday column, or text for which it returns null, throws
                // IllegalStateException and ends the load.
                VenueOpeningHours.Weekday weekday = this.converters.stringToMediaKind(weekdayValue);
                if (weekday == null)
                    throw new IllegalStateException("Expected NON-NULL 'com.jallevio.sdk.store.models.room.OpeningHours.Weekday', but it was NULL.");
                // fromHour and toHour are read as text without a null check; Android's getString
                // returns null for a NULL value.
                String fromHour = cursor.getString(2);
                String toHour = cursor.getString(3);
                Integer venueId = cursor.isNull(4) ? null : Integer.valueOf(cursor.getInt(4));
                Integer venueQueueId = cursor.isNull(5) ? null : Integer.valueOf(cursor.getInt(5));
                // The object is held as Timestamped, the type through which setTimestamp is called
                // below.
                Timestamped openingHours = new VenueOpeningHours(id, weekday, fromHour, toHour, venueId, venueQueueId);
                Long cacheDateValue = cursor.isNull(6) ? null : Long.valueOf(cursor.getLong(6));
                Date date = this.converters.longToDate(cacheDateValue);
                if (date == null)
                    throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                openingHours.setTimestamp(date);
                arrayList.add(openingHours);
            }
        } finally {
            cursor.close();
        }
    }

    /**
     * Same as loadOpeningHours except that it matches on venueQueueId, so it fills one list per
     * queue rather than per venue. loadVenueQueues is its only caller in this class and supplies
     * queue ids as keys.
     */
    private void loadOpeningHoursByQueue(LongSparseArray map) {
        if (map.isEmpty())
            return;
        if (map.size() > 999) {
            RelationUtil.recursiveFetchLongSparseArray(map, true, chunk -> {
                loadOpeningHoursByQueue((LongSparseArray) chunk);
                return Unit.INSTANCE;
            });
            return;
        }
        StringBuilder stringBuilder = StringUtil.newStringBuilder();
        stringBuilder.append("SELECT `id`,`weekday`,`fromHour`,`toHour`,`venueId`,`venueQueueId`,`cacheDate` FROM `OpeningHours` WHERE `venueQueueId` IN (");
        int i = map.size();
        StringUtil.appendPlaceholders(stringBuilder, i);
        stringBuilder.append(")");
        RoomSQLiteQuery roomQuery = RoomSQLiteQuery.acquire(stringBuilder.toString(), 0 + i);
        i = 1;
        int j;
        for (j = 0; j < map.size(); ) {
            roomQuery.bindLong(i, map.keyAt(j));
            i++;
            j++;
        }
        Cursor cursor = DBUtil.query(this.database, roomQuery, false, null);
        try {
            // The key column is venueQueueId, so an opening-hours row with only venueId set is
            // skipped here and is picked up by loadOpeningHours instead.
            i = CursorUtil.getColumnIndex(cursor, "venueQueueId");
            if (i == -1)
                return;
            while (cursor.moveToNext()) {
                Long key;
                if (cursor.isNull(i)) {
                    key = null;
                } else {
                    key = Long.valueOf(cursor.getLong(i));
                }
                if (key == null)
                    continue;
                ArrayList arrayList = (ArrayList) map.get(key.longValue());
                if (arrayList == null)
                    continue;
                int id = cursor.getInt(0);
                String weekdayValue = cursor.isNull(1) ? null : cursor.getString(1);
                VenueOpeningHours.Weekday weekday = this.converters.stringToMediaKind(weekdayValue);
                if (weekday == null)
                    throw new IllegalStateException("Expected NON-NULL 'com.jallevio.sdk.store.models.room.OpeningHours.Weekday', but it was NULL.");
                String fromHour = cursor.getString(2);
                String toHour = cursor.getString(3);
                Integer venueId = cursor.isNull(4) ? null : Integer.valueOf(cursor.getInt(4));
                Integer venueQueueId = cursor.isNull(5) ? null : Integer.valueOf(cursor.getInt(5));
                Timestamped openingHours = new VenueOpeningHours(id, weekday, fromHour, toHour, venueId, venueQueueId);
                Long cacheDateValue = cursor.isNull(6) ? null : Long.valueOf(cursor.getLong(6));
                Date date = this.converters.longToDate(cacheDateValue);
                if (date == null)
                    throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                openingHours.setTimestamp(date);
                arrayList.add(openingHours);
            }
        } finally {
            cursor.close();
        }
    }

    /**
     * Fills each venue's list with VenueQueueWithRelations, loading every queue's opening hours
     * first. The cursor is walked twice: once to collect queue ids, then, after a rewind, to build
     * the results.
     */
    private void loadVenueQueues(LongSparseArray map) {
        if (map.isEmpty())
            return;
        if (map.size() > 999) {
            RelationUtil.recursiveFetchLongSparseArray(map, true, chunk -> {
                loadVenueQueues((LongSparseArray) chunk);
                return Unit.INSTANCE;
            });
            return;
        }
        StringBuilder stringBuilder = StringUtil.newStringBuilder();
        stringBuilder.append("SELECT `id`,`name`,`description`,`size`,`duration`,`isAcceptingRequests`,`resourceId`,`venueId`,`cacheDate`,`latitude`,`longitude` FROM `VenueQueue` WHERE `venueId` IN (");
        int i = map.size();
        StringUtil.appendPlaceholders(stringBuilder, i);
        stringBuilder.append(")");
        RoomSQLiteQuery roomQuery = RoomSQLiteQuery.acquire(stringBuilder.toString(), 0 + i);
        i = 1;
        int j;
        for (j = 0; j < map.size(); ) {
            roomQuery.bindLong(i, map.keyAt(j));
            i++;
            j++;
        }
        // true lets Room copy the result into memory when needed, because this method rewinds and
        // reads the cursor a second time.
        Cursor cursor = DBUtil.query(this.database, roomQuery, true, null);
        try {
            i = CursorUtil.getColumnIndex(cursor, "venueId");
            if (i == -1)
                return;
            // Keyed by queue id, not venue id; every queue found gets an empty list before
            // loadOpeningHoursByQueue fills it.
            LongSparseArray openingHoursMap = new LongSparseArray();
            while (cursor.moveToNext()) {
                // Column 0 is the queue id; containsKey skips repeats, so each queue gets exactly
                // one list.
                long queueId = cursor.getLong(0);
                if (!openingHoursMap.containsKey(queueId))
                    openingHoursMap.put(queueId, new ArrayList());
            }
            // Moves back to before the first row so the next loop sees every row again.
            cursor.moveToPosition(-1);
            // Runs as a separate query while this cursor is still open; the opening hours must be
            // loaded here because the second pass reads them straight out of openingHoursMap.
            loadOpeningHoursByQueue(openingHoursMap);
            while (cursor.moveToNext()) {
                // The venue id is read with getLong and no null check; a queue whose venue has no
                // list in the map is skipped.
                ArrayList arrayList = (ArrayList) map.get(cursor.getLong(i));
                if (arrayList == null)
                    continue;
                int id = cursor.getInt(0);
                String name = cursor.getString(1);
                String description = cursor.isNull(2) ? null : cursor.getString(2);
                int size = cursor.getInt(3);
                int duration = cursor.getInt(4);
                boolean isAcceptingRequests = cursor.getInt(5) != 0;
                String resourceId = cursor.getString(6);
                int venueId = cursor.getInt(7);
                // Columns 9 and 10 are read before 8 because the coordinates feed the constructor
                // while cacheDate is set afterwards; the indexes follow the SELECT list, where
                // cacheDate sits at 8.
                double latitude = cursor.getDouble(9);
                double longitude = cursor.getDouble(10);
                GeoLocation location = new GeoLocation(latitude, longitude);
                VenueQueueInfo venueQueue = new VenueQueueInfo(id, name, description, location, size, duration,
                        isAcceptingRequests, resourceId, venueId);
                Long cacheDateValue = cursor.isNull(8) ? null : Long.valueOf(cursor.getLong(8));
                Date date = this.converters.longToDate(cacheDateValue);
                if (date == null)
                    throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                venueQueue.setTimestamp(date);
                // Every queue id was put in the map in the first pass, so this lookup finds a
                // list; it is empty when the queue has no opening hours.
                ArrayList openingHours = (ArrayList) openingHoursMap.get(cursor.getLong(0));
                arrayList.add(new VenueQueueWithRelations(venueQueue, openingHours));
            }
        } finally {
            cursor.close();
        }
    }

    /**
     * Calls the SongRepository body directly. Calling insertWithTransaction here instead would
     * re-enter the override in this class and recurse through RoomDatabaseKt.d.
     */
    private Object callSuperInsert(List venues, Continuation continuation) {
        return super.syncItems(venues, continuation);
    }

    /**
     * Calls the SongRepository body directly. Calling syncSongList here instead would re-enter the
     * override in this class and recurse through RoomDatabaseKt.d.
     */
    private Object callSuperSync(ImageDaoBase imageDao, OpeningHoursDaoBase openingHoursDao, SyllableCollector collector, List venues, Continuation continuation) {
        return super.syncSongList(imageDao, openingHoursDao, collector, venues, continuation);
    }

    /**
     * Inserts all venues in one transaction and resumes the caller with one row id per item in
     * list order. An item skipped by OR IGNORE gets the value Android's executeInsert returns when
     * no row is inserted, which is -1.
     */
    @Override
    public Object insertOrIgnore(final List items, Continuation continuation) {
        // true runs the callable on Room's transaction executor and resumes the coroutine with its
        // result or its exception.
        return CoroutinesRoom.execute(this.database, true, new Callable<List<Long>>() {
            @Override
            public List<Long> call() {
                // The child span opens only when a Sentry span is already active; otherwise span
                // stays null and every span call below is skipped.
                ISpan parentSpan = Sentry.getSpan();
                ISpan span;
                if (parentSpan != null) {
                    span = parentSpan.startChild("db.sql.room", "com.jallevio.sdk.store.models.room.VenueDao");
                } else {
                    span = null;
                }
                // Begins a transaction so the list is inserted all or nothing; endTransaction in
                // finally commits only if setTransactionSuccessful was reached.
                VenueDao.this.database.beginTransaction();
                try {
                    List<Long> list = VenueDao.this.insertionAdapter.insertAndReturnIdsList(items);
                    VenueDao.this.database.setTransactionSuccessful();
                    if (span != null)
                        span.setStatus(SpanStatus.OK);
                    return list;
                } catch (Exception exception) {
                    if (span != null) {
                        span.setStatus(SpanStatus.INTERNAL_ERROR);
                        span.setThrowable(exception);
                    }
                    throw exception;
                } finally {
                    // endTransaction runs before span.finish, so the span's duration covers the
                    // commit or rollback.
                    VenueDao.this.database.endTransaction();
                    if (span != null)
                        span.finish();
                }
            }
        }, continuation);
    }

    /**
     * Updates every venue by id in one transaction and resumes the caller with Unit.
     * handleMultiple runs the update statement once per item; an item whose id has no row changes
     * nothing.
     */
    @Override
    public Object updateItems(final List items, Continuation continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                ISpan parentSpan = Sentry.getSpan();
                ISpan span;
                if (parentSpan != null) {
                    span = parentSpan.startChild("db.sql.room", "com.jallevio.sdk.store.models.room.VenueDao");
                } else {
                    span = null;
                }
                VenueDao.this.database.beginTransaction();
                try {
                    // One failing item throws out of handleMultiple, and the whole batch,
                    // including earlier items, is rolled back.
                    VenueDao.this.updateAdapter.handleMultiple(items);
                    VenueDao.this.database.setTransactionSuccessful();
                    if (span != null)
                        span.setStatus(SpanStatus.OK);
                    return Unit.INSTANCE;
                } catch (Exception exception) {
                    if (span != null) {
                        span.setStatus(SpanStatus.INTERNAL_ERROR);
                        span.setThrowable(exception);
                    }
                    throw exception;
                } finally {
                    VenueDao.this.database.endTransaction();
                    if (span != null)
                        span.finish();
                }
            }
        }, continuation);
    }

    /**
     * withTransaction suspends until the inherited work finishes; if it throws, Room rolls the
     * transaction back and the exception reaches the caller.
     */
    @Override
    public Object syncItems(List venues, Continuation continuation) {
        // The inherited insert runs inside RoomDatabaseKt.d with the continuation that RoomDatabaseKt.d supplies, not
        // with the caller's continuation.
        return RoomDatabaseKt.withTransaction(this.database, innerContinuation -> callSuperInsert(venues, (Continuation) innerContinuation), continuation);
    }

    /**
     * Returns a PagingSource over venues linked to ResponseIndex rows of the given type and
     * pageSize, dated after date and with exactly the given listId. Each loaded page becomes
     * VenueWithRelations through the same batched relation loading the flows use.
     */
    @Override
    public PagingSource queryPagedSongs(String type, int pageSize, long date, String listId) {
        // Venues are ordered first by whether any of their queues accepts requests: MAX gives 1 if
        // one does, 0 if none do and NULL with no queue, and SQLite sorts NULL lowest, so DESC
        // puts it last. Venues with queues (1, 0), (0) and none come out in that order, then ties
        // fall back to position and date.
        RoomSQLiteQuery roomQuery = RoomSQLiteQuery.acquire("SELECT Venue.* FROM Venue \n        INNER JOIN VenueResponseIndexJoin ON Venue.id = VenueResponseIndexJoin.venueId\n        INNER JOIN ResponseIndex ON ResponseIndex.id = VenueResponseIndexJoin.indexId\n        WHERE ResponseIndex.type = ? AND pageSize = ?\n        AND ResponseIndex.date > ? AND ResponseIndex.listId = ?\n        ORDER BY \n            (SELECT MAX(isAcceptingRequests) FROM VenueQueue\n                WHERE VenueQueue.venueId == Venue.id) DESC,\n        ResponseIndex.position, ResponseIndex.date ASC", 4);
        roomQuery.bindString(1, type);
        roomQuery.bindLong(2, pageSize);
        roomQuery.bindLong(3, date);
        roomQuery.bindString(4, listId);
        // LimitOffsetPagingSource adds LIMIT and OFFSET per page and invalidates itself when any
        // of the six listed tables changes, so edits to images, opening hours or queues also
        // refresh the loaded pages.
        return new LimitOffsetPagingSource(roomQuery, this.database, new String[] { "OpeningHours", "Image", "VenueQueue", "Venue", "VenueResponseIndexJoin", "ResponseIndex" }) {
            @Override
            protected List convertRows(Cursor rows) {
              // The rows are read twice, once for ids and once to build venues, so the cursor used
              // from here on must support moving back to before the first row.
              final Cursor cursor = RewindableRows.of(rows);
                // getColumnIndexOrThrow throws IllegalArgumentException if the result lacks an
                // expected column, before any row is read.
                int indexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                int indexOfCreated = CursorUtil.getColumnIndexOrThrow(cursor, "created");
                int indexOfUpdated = CursorUtil.getColumnIndexOrThrow(cursor, "updated");
                int indexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                int indexOfDescription = CursorUtil.getColumnIndexOrThrow(cursor, "description");
                int indexOfStreetAddress = CursorUtil.getColumnIndexOrThrow(cursor, "streetAddress");
                int indexOfCity = CursorUtil.getColumnIndexOrThrow(cursor, "city");
                int indexOfPostalCode = CursorUtil.getColumnIndexOrThrow(cursor, "postalCode");
                int indexOfCountry = CursorUtil.getColumnIndexOrThrow(cursor, "country");
                int indexOfIsPrivate = CursorUtil.getColumnIndexOrThrow(cursor, "isPrivate");
                int indexOfCanonicalUrl = CursorUtil.getColumnIndexOrThrow(cursor, "canonicalURL");
                int indexOfResourceId = CursorUtil.getColumnIndexOrThrow(cursor, "resourceId");
                int indexOfPrivateCode = CursorUtil.getColumnIndexOrThrow(cursor, "privateCode");
                int indexOfConnectedVenueId = CursorUtil.getColumnIndexOrThrow(cursor, "connectedVenueId");
                int indexOfCacheDate = CursorUtil.getColumnIndexOrThrow(cursor, "cacheDate");
                int indexOfLatitude = CursorUtil.getColumnIndexOrThrow(cursor, "latitude");
                int indexOfLongitude = CursorUtil.getColumnIndexOrThrow(cursor, "longitude");
                // All three maps get the same venue ids, each with its own empty list per venue,
                // so the relation loaders can fill them independently.
                LongSparseArray openingHoursMap = new LongSparseArray();
                LongSparseArray imagesMap = new LongSparseArray();
                LongSparseArray queuesMap = new LongSparseArray();
                while (cursor.moveToNext()) {
                    long key = cursor.getLong(indexOfId);
                    // A venue that matches several ResponseIndex rows appears more than once;
                    // containsKey keeps its first list, so every copy in the result later shares
                    // the same list objects.
                    if (!openingHoursMap.containsKey(key))
                        openingHoursMap.put(key, new ArrayList());
                    key = cursor.getLong(indexOfId);
                    if (!imagesMap.containsKey(key))
                        imagesMap.put(key, new ArrayList());
                    key = cursor.getLong(indexOfId);
                    if (!queuesMap.containsKey(key))
                        queuesMap.put(key, new ArrayList());
                }
                // Rewinds before the relation loads so the build loop starts from the first row.
                cursor.moveToPosition(-1);
                // The three loaders issue their own queries; their order among themselves does not
                // matter, but all must finish before the build loop reads the maps.
                VenueDao.this.loadOpeningHours(openingHoursMap);
                VenueDao.this.loadImages(imagesMap);
                VenueDao.this.loadVenueQueues(queuesMap);
                // Sized to the page's row count; one VenueWithRelations is added per row, repeated
                // venues included.
                List list = new ArrayList(cursor.getCount());
                while (cursor.moveToNext()) {
                    int id = cursor.getInt(indexOfId);
                    Long createdValue = cursor.isNull(indexOfCreated) ? null : Long.valueOf(cursor.getLong(indexOfCreated));
                    Date created = VenueDao.this.converters.longToDate(createdValue);
                    // created, updated and cacheDate are required; a null from longToDate for any
                    // of them aborts the page with IllegalStateException.
                    if (created == null)
                        throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                    Long updatedValue = cursor.isNull(indexOfUpdated) ? null : Long.valueOf(cursor.getLong(indexOfUpdated));
                    Date updated = VenueDao.this.converters.longToDate(updatedValue);
                    if (updated == null)
                        throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                    String name = cursor.getString(indexOfName);
                    String description = cursor.isNull(indexOfDescription) ? null : cursor.getString(indexOfDescription);
                    String streetAddress = cursor.isNull(indexOfStreetAddress) ? null : cursor.getString(indexOfStreetAddress);
                    String city = cursor.isNull(indexOfCity) ? null : cursor.getString(indexOfCity);
                    String postalCode = cursor.isNull(indexOfPostalCode) ? null : cursor.getString(indexOfPostalCode);
                    String country = cursor.isNull(indexOfCountry) ? null : cursor.getString(indexOfCountry);
                    // Any nonzero value counts as private, matching the 1 or 0 written on insert.
                    boolean isPrivate = cursor.getInt(indexOfIsPrivate) != 0;
                    String canonicalUrl = cursor.isNull(indexOfCanonicalUrl) ? null : cursor.getString(indexOfCanonicalUrl);
                    String resourceId = cursor.getString(indexOfResourceId);
                    double latitude = cursor.getDouble(indexOfLatitude);
                    double longitude = cursor.getDouble(indexOfLongitude);
                    GeoLocation location = new GeoLocation(latitude, longitude);
                    Venue2 venue = new Venue2(id, created, updated, name, description, streetAddress, city, postalCode,
                            country, isPrivate, location, canonicalUrl, resourceId);
                    // privateCode and connectedVenueId are not constructor arguments, so they are
                    // set on the built venue; NULL columns leave them null.
                    venue.setPrivateCode(cursor.isNull(indexOfPrivateCode) ? null : cursor.getString(indexOfPrivateCode));
                    venue.setConnectedVenueId(cursor.isNull(indexOfConnectedVenueId) ? null : Integer.valueOf(cursor.getInt(indexOfConnectedVenueId)));
                    Long cacheDateValue = cursor.isNull(indexOfCacheDate) ? null : Long.valueOf(cursor.getLong(indexOfCacheDate));
                    Date cacheDate = VenueDao.this.converters.longToDate(cacheDateValue);
                    if (cacheDate == null)
                        throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                    venue.setTimestamp(cacheDate);
                    // Each lookup finds a list because every id was put in all three maps in the
                    // first pass.
                    ArrayList openingHours = (ArrayList) openingHoursMap.get(cursor.getLong(indexOfId));
                    ArrayList images = (ArrayList) imagesMap.get(cursor.getLong(indexOfId));
                    ArrayList queues = (ArrayList) queuesMap.get(cursor.getLong(indexOfId));
                    list.add(new VenueWithRelations(venue, openingHours, images, queues));
                }
                cursor.close();
                return list;
            }
        };
    }

    /**
     * Emits the first page of venues each time a listed table changes: ResponseIndex rows with
     * page 1, the given type and pageSize, dated after date, and with listId at or below the given
     * one in text order.
     */
    @Override
    public Flow querySongList(String type, int pageSize, long date, String listId) {
        // pageSize is used twice, to match ResponseIndex.pageSize and as the LIMIT. With pageSize
        // 20, only index rows recorded with page size 20 count and at most 20 venues are emitted.
        RoomSQLiteQuery roomQuery = RoomSQLiteQuery.acquire("SELECT Venue.* FROM Venue \n        INNER JOIN VenueResponseIndexJoin ON Venue.id = VenueResponseIndexJoin.venueId\n        INNER JOIN ResponseIndex ON ResponseIndex.id = VenueResponseIndexJoin.indexId\n        WHERE ResponseIndex.type = ? AND pageSize = ?\n        AND ResponseIndex.date > ? AND ResponseIndex.page = 1 AND ResponseIndex.listId <= ?\n        ORDER BY  \n            (SELECT MAX(isAcceptingRequests) FROM VenueQueue\n                WHERE VenueQueue.venueId == Venue.id) DESC,\n        ResponseIndex.position, ResponseIndex.date ASC LIMIT ?", 5);
        roomQuery.bindString(1, type);
        roomQuery.bindLong(2, pageSize);
        roomQuery.bindLong(3, date);
        roomQuery.bindString(4, listId);
        roomQuery.bindLong(5, pageSize);
        // true runs the callable in Room's transaction context, and createFlow re-runs it whenever
        // any listed table is invalidated, emitting a fresh list each time.
        return CoroutinesRoom.createFlow(this.database, true, new String[] { "OpeningHours", "Image", "VenueQueue", "Venue", "VenueResponseIndexJoin", "ResponseIndex" }, new Callable<List>() {
            @Override
            public List call() {
                ISpan parentSpan = Sentry.getSpan();
                ISpan span;
                if (parentSpan != null) {
                    span = parentSpan.startChild("db.sql.room", "com.jallevio.sdk.store.models.room.VenueDao");
                } else {
                    span = null;
                }
                // The explicit transaction keeps the venue query and the three relation queries on
                // one snapshot, so no write can land between them.
                VenueDao.this.database.beginTransaction();
                try {
                    Cursor cursor = DBUtil.query(VenueDao.this.database, roomQuery, true, null);
                    try {
                        int indexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                        int indexOfCreated = CursorUtil.getColumnIndexOrThrow(cursor, "created");
                        int indexOfUpdated = CursorUtil.getColumnIndexOrThrow(cursor, "updated");
                        int indexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                        int indexOfDescription = CursorUtil.getColumnIndexOrThrow(cursor, "description");
                        int indexOfStreetAddress = CursorUtil.getColumnIndexOrThrow(cursor, "streetAddress");
                        int indexOfCity = CursorUtil.getColumnIndexOrThrow(cursor, "city");
                        int indexOfPostalCode = CursorUtil.getColumnIndexOrThrow(cursor, "postalCode");
                        int indexOfCountry = CursorUtil.getColumnIndexOrThrow(cursor, "country");
                        int indexOfIsPrivate = CursorUtil.getColumnIndexOrThrow(cursor, "isPrivate");
                        int indexOfCanonicalUrl = CursorUtil.getColumnIndexOrThrow(cursor, "canonicalURL");
                        int indexOfResourceId = CursorUtil.getColumnIndexOrThrow(cursor, "resourceId");
                        int indexOfPrivateCode = CursorUtil.getColumnIndexOrThrow(cursor, "privateCode");
                        int indexOfConnectedVenueId = CursorUtil.getColumnIndexOrThrow(cursor, "connectedVenueId");
                        int indexOfCacheDate = CursorUtil.getColumnIndexOrThrow(cursor, "cacheDate");
                        int indexOfLatitude = CursorUtil.getColumnIndexOrThrow(cursor, "latitude");
                        int indexOfLongitude = CursorUtil.getColumnIndexOrThrow(cursor, "longitude");
                        LongSparseArray openingHoursMap = new LongSparseArray();
                        LongSparseArray imagesMap = new LongSparseArray();
                        LongSparseArray queuesMap = new LongSparseArray();
                        // Collects each distinct venue id once per map; the relation loaders then
                        // fill these lists by reference before the build pass reads them.
                        while (cursor.moveToNext()) {
                            long key = cursor.getLong(indexOfId);
                            if (!openingHoursMap.containsKey(key))
                                openingHoursMap.put(key, new ArrayList());
                            key = cursor.getLong(indexOfId);
                            if (!imagesMap.containsKey(key))
                                imagesMap.put(key, new ArrayList());
                            key = cursor.getLong(indexOfId);
                            if (!queuesMap.containsKey(key))
                                queuesMap.put(key, new ArrayList());
                        }
                        cursor.moveToPosition(-1);
                        VenueDao.this.loadOpeningHours(openingHoursMap);
                        VenueDao.this.loadImages(imagesMap);
                        VenueDao.this.loadVenueQueues(queuesMap);
                        List list = new ArrayList(cursor.getCount());
                        while (cursor.moveToNext()) {
                            int id = cursor.getInt(indexOfId);
                            Long createdValue = cursor.isNull(indexOfCreated) ? null : Long.valueOf(cursor.getLong(indexOfCreated));
                            Date created = VenueDao.this.converters.longToDate(createdValue);
                            if (created == null)
                                throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                            Long updatedValue = cursor.isNull(indexOfUpdated) ? null : Long.valueOf(cursor.getLong(indexOfUpdated));
                            Date updated = VenueDao.this.converters.longToDate(updatedValue);
                            if (updated == null)
                                throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                            String name = cursor.getString(indexOfName);
                            String description = cursor.isNull(indexOfDescription) ? null : cursor.getString(indexOfDescription);
                            String streetAddress = cursor.isNull(indexOfStreetAddress) ? null : cursor.getString(indexOfStreetAddress);
                            String city = cursor.isNull(indexOfCity) ? null : cursor.getString(indexOfCity);
                            String postalCode = cursor.isNull(indexOfPostalCode) ? null : cursor.getString(indexOfPostalCode);
                            String country = cursor.isNull(indexOfCountry) ? null : cursor.getString(indexOfCountry);
                            boolean isPrivate = cursor.getInt(indexOfIsPrivate) != 0;
                            String canonicalUrl = cursor.isNull(indexOfCanonicalUrl) ? null : cursor.getString(indexOfCanonicalUrl);
                            String resourceId = cursor.getString(indexOfResourceId);
                            double latitude = cursor.getDouble(indexOfLatitude);
                            double longitude = cursor.getDouble(indexOfLongitude);
                            GeoLocation location = new GeoLocation(latitude, longitude);
                            Venue2 venue = new Venue2(id, created, updated, name, description, streetAddress, city,
                                    postalCode, country, isPrivate, location, canonicalUrl, resourceId);
                            venue.setPrivateCode(cursor.isNull(indexOfPrivateCode) ? null : cursor.getString(indexOfPrivateCode));
                            venue.setConnectedVenueId(cursor.isNull(indexOfConnectedVenueId) ? null : Integer.valueOf(cursor.getInt(indexOfConnectedVenueId)));
                            Long cacheDateValue = cursor.isNull(indexOfCacheDate) ? null : Long.valueOf(cursor.getLong(indexOfCacheDate));
                            Date cacheDate = VenueDao.this.converters.longToDate(cacheDateValue);
                            if (cacheDate == null)
                                throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                            venue.setTimestamp(cacheDate);
                            ArrayList openingHours = (ArrayList) openingHoursMap.get(cursor.getLong(indexOfId));
                            ArrayList images = (ArrayList) imagesMap.get(cursor.getLong(indexOfId));
                            ArrayList queues = (ArrayList) queuesMap.get(cursor.getLong(indexOfId));
                            list.add(new VenueWithRelations(venue, openingHours, images, queues));
                        }
                        // Marked successful only once the whole list is built; a throw on any row
                        // rolls the read transaction back.
                        VenueDao.this.database.setTransactionSuccessful();
                        if (span != null)
                            span.setStatus(SpanStatus.OK);
                        return list;
                    } finally {
                        // The inner finally closes the cursor before the outer catch and finally
                        // run, on both success and failure.
                        cursor.close();
                    }
                } catch (Exception exception) {
                    if (span != null) {
                        span.setStatus(SpanStatus.INTERNAL_ERROR);
                        span.setThrowable(exception);
                    }
                    throw exception;
                } finally {
                    VenueDao.this.database.endTransaction();
                    if (span != null)
                        span.finish();
                }
            }

            // The same roomQuery serves every emission, so it goes back to Room's pool only when
            // this callable is garbage collected, not after each run.
            @Override
            protected void finalize() {
                roomQuery.release();
            }
        });
    }

    /**
     * Like querySongList but for any page number: six parameters, with page in slot 4 and pageSize
     * bound both as a filter and as the LIMIT.
     */
    @Override
    public Flow queryFlatSongs(String type, int pageSize, long date, int page, String listId) {
        // For page 3 and pageSize 10, only index rows of page 3 with page size 10 match, and at
        // most 10 venues come back, ordered by queues accepting requests, then position and date.
        RoomSQLiteQuery roomQuery = RoomSQLiteQuery.acquire("SELECT Venue.* FROM Venue \n        INNER JOIN VenueResponseIndexJoin ON Venue.id = VenueResponseIndexJoin.venueId\n        INNER JOIN ResponseIndex ON ResponseIndex.id = VenueResponseIndexJoin.indexId\n        WHERE ResponseIndex.type = ? AND pageSize = ?\n        AND ResponseIndex.date > ? AND ResponseIndex.page = ? AND ResponseIndex.listId <= ?\n        ORDER BY  \n            (SELECT MAX(isAcceptingRequests) FROM VenueQueue\n                WHERE VenueQueue.venueId == Venue.id) DESC,\n        ResponseIndex.position, ResponseIndex.date ASC LIMIT ?", 6);
        roomQuery.bindString(1, type);
        roomQuery.bindLong(2, pageSize);
        roomQuery.bindLong(3, date);
        roomQuery.bindLong(4, page);
        roomQuery.bindString(5, listId);
        roomQuery.bindLong(6, pageSize);
        // Watches the same six tables as querySongList, so a change to any relation table re-runs
        // the query and emits a new list.
        return CoroutinesRoom.createFlow(this.database, true, new String[] { "OpeningHours", "Image", "VenueQueue", "Venue", "VenueResponseIndexJoin", "ResponseIndex" }, new Callable<List>() {
            @Override
            public List call() {
                ISpan parentSpan = Sentry.getSpan();
                ISpan span;
                if (parentSpan != null) {
                    span = parentSpan.startChild("db.sql.room", "com.jallevio.sdk.store.models.room.VenueDao");
                } else {
                    span = null;
                }
                VenueDao.this.database.beginTransaction();
                try {
                    // true lets Room copy the result into memory when needed, which the id pass
                    // followed by a rewind relies on.
                    Cursor cursor = DBUtil.query(VenueDao.this.database, roomQuery, true, null);
                    try {
                        int indexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                        int indexOfCreated = CursorUtil.getColumnIndexOrThrow(cursor, "created");
                        int indexOfUpdated = CursorUtil.getColumnIndexOrThrow(cursor, "updated");
                        int indexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                        int indexOfDescription = CursorUtil.getColumnIndexOrThrow(cursor, "description");
                        int indexOfStreetAddress = CursorUtil.getColumnIndexOrThrow(cursor, "streetAddress");
                        int indexOfCity = CursorUtil.getColumnIndexOrThrow(cursor, "city");
                        int indexOfPostalCode = CursorUtil.getColumnIndexOrThrow(cursor, "postalCode");
                        int indexOfCountry = CursorUtil.getColumnIndexOrThrow(cursor, "country");
                        int indexOfIsPrivate = CursorUtil.getColumnIndexOrThrow(cursor, "isPrivate");
                        int indexOfCanonicalUrl = CursorUtil.getColumnIndexOrThrow(cursor, "canonicalURL");
                        int indexOfResourceId = CursorUtil.getColumnIndexOrThrow(cursor, "resourceId");
                        int indexOfPrivateCode = CursorUtil.getColumnIndexOrThrow(cursor, "privateCode");
                        int indexOfConnectedVenueId = CursorUtil.getColumnIndexOrThrow(cursor, "connectedVenueId");
                        int indexOfCacheDate = CursorUtil.getColumnIndexOrThrow(cursor, "cacheDate");
                        int indexOfLatitude = CursorUtil.getColumnIndexOrThrow(cursor, "latitude");
                        int indexOfLongitude = CursorUtil.getColumnIndexOrThrow(cursor, "longitude");
                        LongSparseArray openingHoursMap = new LongSparseArray();
                        LongSparseArray imagesMap = new LongSparseArray();
                        LongSparseArray queuesMap = new LongSparseArray();
                        while (cursor.moveToNext()) {
                            long key = cursor.getLong(indexOfId);
                            if (!openingHoursMap.containsKey(key))
                                openingHoursMap.put(key, new ArrayList());
                            key = cursor.getLong(indexOfId);
                            if (!imagesMap.containsKey(key))
                                imagesMap.put(key, new ArrayList());
                            key = cursor.getLong(indexOfId);
                            if (!queuesMap.containsKey(key))
                                queuesMap.put(key, new ArrayList());
                        }
                        // Back to before the first row so the build loop reads every venue again
                        // after the relation loads.
                        cursor.moveToPosition(-1);
                        VenueDao.this.loadOpeningHours(openingHoursMap);
                        VenueDao.this.loadImages(imagesMap);
                        VenueDao.this.loadVenueQueues(queuesMap);
                        List list = new ArrayList(cursor.getCount());
                        while (cursor.moveToNext()) {
                            int id = cursor.getInt(indexOfId);
                            Long createdValue = cursor.isNull(indexOfCreated) ? null : Long.valueOf(cursor.getLong(indexOfCreated));
                            Date created = VenueDao.this.converters.longToDate(createdValue);
                            if (created == null)
                                throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                            Long updatedValue = cursor.isNull(indexOfUpdated) ? null : Long.valueOf(cursor.getLong(indexOfUpdated));
                            Date updated = VenueDao.this.converters.longToDate(updatedValue);
                            if (updated == null)
                                throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                            String name = cursor.getString(indexOfName);
                            String description = cursor.isNull(indexOfDescription) ? null : cursor.getString(indexOfDescription);
                            String streetAddress = cursor.isNull(indexOfStreetAddress) ? null : cursor.getString(indexOfStreetAddress);
                            String city = cursor.isNull(indexOfCity) ? null : cursor.getString(indexOfCity);
                            String postalCode = cursor.isNull(indexOfPostalCode) ? null : cursor.getString(indexOfPostalCode);
                            String country = cursor.isNull(indexOfCountry) ? null : cursor.getString(indexOfCountry);
                            boolean isPrivate = cursor.getInt(indexOfIsPrivate) != 0;
                            String canonicalUrl = cursor.isNull(indexOfCanonicalUrl) ? null : cursor.getString(indexOfCanonicalUrl);
                            String resourceId = cursor.getString(indexOfResourceId);
                            double latitude = cursor.getDouble(indexOfLatitude);
                            double longitude = cursor.getDouble(indexOfLongitude);
                            GeoLocation location = new GeoLocation(latitude, longitude);
                            Venue2 venue = new Venue2(id, created, updated, name, description, streetAddress, city,
                                    postalCode, country, isPrivate, location, canonicalUrl, resourceId);
                            venue.setPrivateCode(cursor.isNull(indexOfPrivateCode) ? null : cursor.getString(indexOfPrivateCode));
                            venue.setConnectedVenueId(cursor.isNull(indexOfConnectedVenueId) ? null : Integer.valueOf(cursor.getInt(indexOfConnectedVenueId)));
                            Long cacheDateValue = cursor.isNull(indexOfCacheDate) ? null : Long.valueOf(cursor.getLong(indexOfCacheDate));
                            Date cacheDate = VenueDao.this.converters.longToDate(cacheDateValue);
                            if (cacheDate == null)
                                throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                            venue.setTimestamp(cacheDate);
                            ArrayList openingHours = (ArrayList) openingHoursMap.get(cursor.getLong(indexOfId));
                            ArrayList images = (ArrayList) imagesMap.get(cursor.getLong(indexOfId));
                            ArrayList queues = (ArrayList) queuesMap.get(cursor.getLong(indexOfId));
                            list.add(new VenueWithRelations(venue, openingHours, images, queues));
                        }
                        VenueDao.this.database.setTransactionSuccessful();
                        if (span != null)
                            span.setStatus(SpanStatus.OK);
                        return list;
                    } finally {
                        cursor.close();
                    }
                } catch (Exception exception) {
                    if (span != null) {
                        span.setStatus(SpanStatus.INTERNAL_ERROR);
                        span.setThrowable(exception);
                    }
                    throw exception;
                } finally {
                    VenueDao.this.database.endTransaction();
                    if (span != null)
                        span.finish();
                }
            }

            @Override
            protected void finalize() {
                roomQuery.release();
            }
        });
    }

    /**
     * Emits all venues whose privateCode equals the given code, each with its relations; the list
     * is empty when none matches and holds several venues if codes repeat.
     */
    @Override
    public Flow queryByCode(String privateCode) {
        RoomSQLiteQuery roomQuery = RoomSQLiteQuery.acquire("SELECT * FROM Venue WHERE privateCode = ?", 1);
        roomQuery.bindString(1, privateCode);
        // Without a join to ResponseIndex, only the venue and its three relation tables are
        // observed, so changes to the index tables do not re-run this query.
        return CoroutinesRoom.createFlow(this.database, true, new String[] { "OpeningHours", "Image", "VenueQueue", "Venue" }, new Callable<List>() {
            @Override
            public List call() {
                ISpan parentSpan = Sentry.getSpan();
                ISpan span;
                if (parentSpan != null) {
                    span = parentSpan.startChild("db.sql.room", "com.jallevio.sdk.store.models.room.VenueDao");
                } else {
                    span = null;
                }
                VenueDao.this.database.beginTransaction();
                try {
                    Cursor cursor = DBUtil.query(VenueDao.this.database, roomQuery, true, null);
                    try {
                        int indexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                        int indexOfCreated = CursorUtil.getColumnIndexOrThrow(cursor, "created");
                        int indexOfUpdated = CursorUtil.getColumnIndexOrThrow(cursor, "updated");
                        int indexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                        int indexOfDescription = CursorUtil.getColumnIndexOrThrow(cursor, "description");
                        int indexOfStreetAddress = CursorUtil.getColumnIndexOrThrow(cursor, "streetAddress");
                        int indexOfCity = CursorUtil.getColumnIndexOrThrow(cursor, "city");
                        int indexOfPostalCode = CursorUtil.getColumnIndexOrThrow(cursor, "postalCode");
                        int indexOfCountry = CursorUtil.getColumnIndexOrThrow(cursor, "country");
                        int indexOfIsPrivate = CursorUtil.getColumnIndexOrThrow(cursor, "isPrivate");
                        int indexOfCanonicalUrl = CursorUtil.getColumnIndexOrThrow(cursor, "canonicalURL");
                        int indexOfResourceId = CursorUtil.getColumnIndexOrThrow(cursor, "resourceId");
                        int indexOfPrivateCode = CursorUtil.getColumnIndexOrThrow(cursor, "privateCode");
                        int indexOfConnectedVenueId = CursorUtil.getColumnIndexOrThrow(cursor, "connectedVenueId");
                        int indexOfCacheDate = CursorUtil.getColumnIndexOrThrow(cursor, "cacheDate");
                        int indexOfLatitude = CursorUtil.getColumnIndexOrThrow(cursor, "latitude");
                        int indexOfLongitude = CursorUtil.getColumnIndexOrThrow(cursor, "longitude");
                        LongSparseArray openingHoursMap = new LongSparseArray();
                        LongSparseArray imagesMap = new LongSparseArray();
                        LongSparseArray queuesMap = new LongSparseArray();
                        while (cursor.moveToNext()) {
                            long key = cursor.getLong(indexOfId);
                            if (!openingHoursMap.containsKey(key))
                                openingHoursMap.put(key, new ArrayList());
                            key = cursor.getLong(indexOfId);
                            if (!imagesMap.containsKey(key))
                                imagesMap.put(key, new ArrayList());
                            key = cursor.getLong(indexOfId);
                            if (!queuesMap.containsKey(key))
                                queuesMap.put(key, new ArrayList());
                        }
                        // Rewinds so the build loop sees every matched venue after the three
                        // relation queries have run.
                        cursor.moveToPosition(-1);
                        VenueDao.this.loadOpeningHours(openingHoursMap);
                        VenueDao.this.loadImages(imagesMap);
                        VenueDao.this.loadVenueQueues(queuesMap);
                        List list = new ArrayList(cursor.getCount());
                        while (cursor.moveToNext()) {
                            int id = cursor.getInt(indexOfId);
                            Long createdValue = cursor.isNull(indexOfCreated) ? null : Long.valueOf(cursor.getLong(indexOfCreated));
                            Date created = VenueDao.this.converters.longToDate(createdValue);
                            if (created == null)
                                throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                            Long updatedValue = cursor.isNull(indexOfUpdated) ? null : Long.valueOf(cursor.getLong(indexOfUpdated));
                            Date updated = VenueDao.this.converters.longToDate(updatedValue);
                            if (updated == null)
                                throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                            String name = cursor.getString(indexOfName);
                            String description = cursor.isNull(indexOfDescription) ? null : cursor.getString(indexOfDescription);
                            String streetAddress = cursor.isNull(indexOfStreetAddress) ? null : cursor.getString(indexOfStreetAddress);
                            String city = cursor.isNull(indexOfCity) ? null : cursor.getString(indexOfCity);
                            String postalCode = cursor.isNull(indexOfPostalCode) ? null : cursor.getString(indexOfPostalCode);
                            String country = cursor.isNull(indexOfCountry) ? null : cursor.getString(indexOfCountry);
                            boolean isPrivate = cursor.getInt(indexOfIsPrivate) != 0;
                            String canonicalUrl = cursor.isNull(indexOfCanonicalUrl) ? null : cursor.getString(indexOfCanonicalUrl);
                            String resourceId = cursor.getString(indexOfResourceId);
                            double latitude = cursor.getDouble(indexOfLatitude);
                            double longitude = cursor.getDouble(indexOfLongitude);
                            GeoLocation location = new GeoLocation(latitude, longitude);
                            Venue2 venue = new Venue2(id, created, updated, name, description, streetAddress, city,
                                    postalCode, country, isPrivate, location, canonicalUrl, resourceId);
                            venue.setPrivateCode(cursor.isNull(indexOfPrivateCode) ? null : cursor.getString(indexOfPrivateCode));
                            venue.setConnectedVenueId(cursor.isNull(indexOfConnectedVenueId) ? null : Integer.valueOf(cursor.getInt(indexOfConnectedVenueId)));
                            Long cacheDateValue = cursor.isNull(indexOfCacheDate) ? null : Long.valueOf(cursor.getLong(indexOfCacheDate));
                            Date cacheDate = VenueDao.this.converters.longToDate(cacheDateValue);
                            if (cacheDate == null)
                                throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                            venue.setTimestamp(cacheDate);
                            ArrayList openingHours = (ArrayList) openingHoursMap.get(cursor.getLong(indexOfId));
                            ArrayList images = (ArrayList) imagesMap.get(cursor.getLong(indexOfId));
                            ArrayList queues = (ArrayList) queuesMap.get(cursor.getLong(indexOfId));
                            list.add(new VenueWithRelations(venue, openingHours, images, queues));
                        }
                        VenueDao.this.database.setTransactionSuccessful();
                        if (span != null)
                            span.setStatus(SpanStatus.OK);
                        return list;
                    } finally {
                        cursor.close();
                    }
                } catch (Exception exception) {
                    if (span != null) {
                        span.setStatus(SpanStatus.INTERNAL_ERROR);
                        span.setThrowable(exception);
                    }
                    throw exception;
                } finally {
                    VenueDao.this.database.endTransaction();
                    if (span != null)
                        span.finish();
                }
            }

            @Override
            protected void finalize() {
                roomQuery.release();
            }
        });
    }

    /**
     * Emits a list with at most one venue and its relations: LIMIT 1 makes it empty when the id is
     * absent and one element long otherwise.
     */
    @Override
    public Flow queryById(int id) {
        RoomSQLiteQuery roomQuery = RoomSQLiteQuery.acquire("SELECT * FROM Venue WHERE id = ? LIMIT 1", 1);
        roomQuery.bindLong(1, id);
        // Re-runs whenever the venue, its images, opening hours or queues change, even for rows of
        // other venues.
        return CoroutinesRoom.createFlow(this.database, true, new String[] { "OpeningHours", "Image", "VenueQueue", "Venue" }, new Callable<List>() {
            @Override
            public List call() {
                ISpan parentSpan = Sentry.getSpan();
                ISpan span;
                if (parentSpan != null) {
                    span = parentSpan.startChild("db.sql.room", "com.jallevio.sdk.store.models.room.VenueDao");
                } else {
                    span = null;
                }
                VenueDao.this.database.beginTransaction();
                try {
                    Cursor cursor = DBUtil.query(VenueDao.this.database, roomQuery, true, null);
                    try {
                        int indexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                        int indexOfCreated = CursorUtil.getColumnIndexOrThrow(cursor, "created");
                        int indexOfUpdated = CursorUtil.getColumnIndexOrThrow(cursor, "updated");
                        int indexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                        int indexOfDescription = CursorUtil.getColumnIndexOrThrow(cursor, "description");
                        int indexOfStreetAddress = CursorUtil.getColumnIndexOrThrow(cursor, "streetAddress");
                        int indexOfCity = CursorUtil.getColumnIndexOrThrow(cursor, "city");
                        int indexOfPostalCode = CursorUtil.getColumnIndexOrThrow(cursor, "postalCode");
                        int indexOfCountry = CursorUtil.getColumnIndexOrThrow(cursor, "country");
                        int indexOfIsPrivate = CursorUtil.getColumnIndexOrThrow(cursor, "isPrivate");
                        int indexOfCanonicalUrl = CursorUtil.getColumnIndexOrThrow(cursor, "canonicalURL");
                        int indexOfResourceId = CursorUtil.getColumnIndexOrThrow(cursor, "resourceId");
                        int indexOfPrivateCode = CursorUtil.getColumnIndexOrThrow(cursor, "privateCode");
                        int indexOfConnectedVenueId = CursorUtil.getColumnIndexOrThrow(cursor, "connectedVenueId");
                        int indexOfCacheDate = CursorUtil.getColumnIndexOrThrow(cursor, "cacheDate");
                        int indexOfLatitude = CursorUtil.getColumnIndexOrThrow(cursor, "latitude");
                        int indexOfLongitude = CursorUtil.getColumnIndexOrThrow(cursor, "longitude");
                        LongSparseArray openingHoursMap = new LongSparseArray();
                        LongSparseArray imagesMap = new LongSparseArray();
                        LongSparseArray queuesMap = new LongSparseArray();
                        while (cursor.moveToNext()) {
                            long key = cursor.getLong(indexOfId);
                            if (!openingHoursMap.containsKey(key))
                                openingHoursMap.put(key, new ArrayList());
                            key = cursor.getLong(indexOfId);
                            if (!imagesMap.containsKey(key))
                                imagesMap.put(key, new ArrayList());
                            key = cursor.getLong(indexOfId);
                            if (!queuesMap.containsKey(key))
                                queuesMap.put(key, new ArrayList());
                        }
                        cursor.moveToPosition(-1);
                        VenueDao.this.loadOpeningHours(openingHoursMap);
                        VenueDao.this.loadImages(imagesMap);
                        VenueDao.this.loadVenueQueues(queuesMap);
                        List list = new ArrayList(cursor.getCount());
                        while (cursor.moveToNext()) {
                            // Named venueId because the method parameter already uses id; it holds
                            // the row's id column.
                            int venueId = cursor.getInt(indexOfId);
                            Long createdValue = cursor.isNull(indexOfCreated) ? null : Long.valueOf(cursor.getLong(indexOfCreated));
                            Date created = VenueDao.this.converters.longToDate(createdValue);
                            if (created == null)
                                throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                            Long updatedValue = cursor.isNull(indexOfUpdated) ? null : Long.valueOf(cursor.getLong(indexOfUpdated));
                            Date updated = VenueDao.this.converters.longToDate(updatedValue);
                            if (updated == null)
                                throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                            String name = cursor.getString(indexOfName);
                            String description = cursor.isNull(indexOfDescription) ? null : cursor.getString(indexOfDescription);
                            String streetAddress = cursor.isNull(indexOfStreetAddress) ? null : cursor.getString(indexOfStreetAddress);
                            String city = cursor.isNull(indexOfCity) ? null : cursor.getString(indexOfCity);
                            String postalCode = cursor.isNull(indexOfPostalCode) ? null : cursor.getString(indexOfPostalCode);
                            String country = cursor.isNull(indexOfCountry) ? null : cursor.getString(indexOfCountry);
                            boolean isPrivate = cursor.getInt(indexOfIsPrivate) != 0;
                            String canonicalUrl = cursor.isNull(indexOfCanonicalUrl) ? null : cursor.getString(indexOfCanonicalUrl);
                            String resourceId = cursor.getString(indexOfResourceId);
                            double latitude = cursor.getDouble(indexOfLatitude);
                            double longitude = cursor.getDouble(indexOfLongitude);
                            GeoLocation location = new GeoLocation(latitude, longitude);
                            Venue2 venue = new Venue2(venueId, created, updated, name, description, streetAddress, city,
                                    postalCode, country, isPrivate, location, canonicalUrl, resourceId);
                            venue.setPrivateCode(cursor.isNull(indexOfPrivateCode) ? null : cursor.getString(indexOfPrivateCode));
                            venue.setConnectedVenueId(cursor.isNull(indexOfConnectedVenueId) ? null : Integer.valueOf(cursor.getInt(indexOfConnectedVenueId)));
                            Long cacheDateValue = cursor.isNull(indexOfCacheDate) ? null : Long.valueOf(cursor.getLong(indexOfCacheDate));
                            Date cacheDate = VenueDao.this.converters.longToDate(cacheDateValue);
                            if (cacheDate == null)
                                throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                            venue.setTimestamp(cacheDate);
                            ArrayList openingHours = (ArrayList) openingHoursMap.get(cursor.getLong(indexOfId));
                            ArrayList images = (ArrayList) imagesMap.get(cursor.getLong(indexOfId));
                            ArrayList queues = (ArrayList) queuesMap.get(cursor.getLong(indexOfId));
                            list.add(new VenueWithRelations(venue, openingHours, images, queues));
                        }
                        VenueDao.this.database.setTransactionSuccessful();
                        if (span != null)
                            span.setStatus(SpanStatus.OK);
                        return list;
                    } finally {
                        cursor.close();
                    }
                } catch (Exception exception) {
                    if (span != null) {
                        span.setStatus(SpanStatus.INTERNAL_ERROR);
                        span.setThrowable(exception);
                    }
                    throw exception;
                } finally {
                    VenueDao.this.database.endTransaction();
                    if (span != null)
                        span.finish();
                }
            }

            @Override
            protected void finalize() {
                roomQuery.release();
            }
        });
    }

    /**
     * Deletes, synchronously on the calling thread, the ResponseIndex rows of the given type and
     * pageSize whose date is at or before date and whose listId is at or below listId.
     */
    @Override
    public void recordQuery(String type, int pageSize, long date, String listId) {
        ISpan parentSpan = Sentry.getSpan();
        ISpan span;
        if (parentSpan != null) {
            span = parentSpan.startChild("db.sql.room", "com.jallevio.sdk.store.models.room.VenueDao");
        } else {
            span = null;
        }
        // Room throws here when the call comes from a coroutine context inherited from a
        // suspending transaction but not on that transaction's thread.
        this.database.assertNotSuspendingTransaction();
        // acquire hands out the shared compiled statement, or a new one if the shared one is
        // already in use; release at the end returns it for reuse.
        SupportSQLiteStatement statement = this.deleteOldStatement.acquire();
        // Bindings follow the statement text: type, pageSize, the date cutoff, then listId.
        statement.bindString(1, type);
        statement.bindLong(2, pageSize);
        statement.bindLong(3, date);
        statement.bindString(4, listId);
        this.database.beginTransaction();
        try {
            // executeUpdateDelete returns the count of removed rows, which is discarded, so the
            // caller cannot tell whether anything matched.
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
            if (span != null)
                span.setStatus(SpanStatus.OK);
        } catch (Exception exception) {
            if (span != null) {
                span.setStatus(SpanStatus.INTERNAL_ERROR);
                span.setThrowable(exception);
            }
            throw exception;
        } finally {
            this.database.endTransaction();
            if (span != null)
                span.finish();
        }
        this.deleteOldStatement.release(statement);
    }

    /**
     * withTransaction runs the inherited sync as one suspending transaction and resumes the
     * caller's continuation with its result or exception.
     */
    @Override
    public Object syncSongList(ImageDaoBase imageDao, OpeningHoursDaoBase openingHoursDao, SyllableCollector collector, List venues, Continuation continuation) {
        // The inherited sync runs inside RoomDatabaseKt.d with the continuation that RoomDatabaseKt.d supplies. All four
        // collaborators are passed through unchanged.
        return RoomDatabaseKt.withTransaction(this.database, innerContinuation -> callSuperSync(imageDao, openingHoursDao, collector, venues, (Continuation) innerContinuation), continuation);
    }

    /**
     * Returns the earliest-dated ResponseIndex linked to the given venue with matching type and
     * pageSize and exactly the given listId, or null when none matches. Runs synchronously without
     * a transaction.
     */
    @Override
    public ResponseIndex fetchSongList(String type, int pageSize, int venueId, String listId) {
        ISpan parentSpan = Sentry.getSpan();
        ResponseIndex responseIndex = null;
        ISpan span;
        if (parentSpan != null) {
            span = parentSpan.startChild("db.sql.room", "com.jallevio.sdk.store.models.room.VenueDao");
        } else {
            span = null;
        }
        // ORDER BY date ASC with LIMIT 1 picks the oldest matching index row; for matching rows
        // dated 10 and 25, the one dated 10 is returned.
        RoomSQLiteQuery roomQuery = RoomSQLiteQuery.acquire("SELECT ResponseIndex.* FROM ResponseIndex \n        INNER JOIN VenueResponseIndexJoin ON ResponseIndex.id = VenueResponseIndexJoin.indexId\n        INNER JOIN Venue ON Venue.id = VenueResponseIndexJoin.venueId \n        WHERE Venue.id = ? AND ResponseIndex.type = ? AND pageSize = ? AND ResponseIndex.listId = ?\n        ORDER BY ResponseIndex.date ASC LIMIT 1", 4);
        roomQuery.bindLong(1, venueId);
        roomQuery.bindString(2, type);
        roomQuery.bindLong(3, pageSize);
        roomQuery.bindString(4, listId);
        this.database.assertNotSuspendingTransaction();
        // false skips any copy because the single row is read once.
        Cursor cursor = DBUtil.query(this.database, roomQuery, false, null);
        try {
            try {
                int indexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                int indexOfPosition = CursorUtil.getColumnIndexOrThrow(cursor, "position");
                int indexOfType = CursorUtil.getColumnIndexOrThrow(cursor, "type");
                int indexOfDate = CursorUtil.getColumnIndexOrThrow(cursor, "date");
                int indexOfPageSize = CursorUtil.getColumnIndexOrThrow(cursor, "pageSize");
                int indexOfPage = CursorUtil.getColumnIndexOrThrow(cursor, "page");
                int indexOfHasNextPage = CursorUtil.getColumnIndexOrThrow(cursor, "hasNextPage");
                int indexOfListId = CursorUtil.getColumnIndexOrThrow(cursor, "listId");
                int indexOfCacheDate = CursorUtil.getColumnIndexOrThrow(cursor, "cacheDate");
                // moveToFirst is false for an empty result, leaving responseIndex null as the
                // return value.
                if (cursor.moveToFirst()) {
                    // The index id is read as text, unlike the integer venue id it was matched
                    // through.
                    String id = cursor.getString(indexOfId);
                    int position = cursor.getInt(indexOfPosition);
                    String indexType = cursor.getString(indexOfType);
                    Long dateValue = cursor.isNull(indexOfDate) ? null : Long.valueOf(cursor.getLong(indexOfDate));
                    Date date = this.converters.longToDate(dateValue);
                    if (date == null)
                        throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                    int indexPageSize = cursor.getInt(indexOfPageSize);
                    int page = cursor.getInt(indexOfPage);
                    boolean hasNextPage = cursor.getInt(indexOfHasNextPage) != 0;
                    String indexListId = cursor.getString(indexOfListId);
                    responseIndex = new ResponseIndex(id, position, indexType, date, indexPageSize, page, hasNextPage, indexListId);
                    Long cacheDateValue = cursor.isNull(indexOfCacheDate) ? null : Long.valueOf(cursor.getLong(indexOfCacheDate));
                    Date cacheDate = this.converters.longToDate(cacheDateValue);
                    if (cacheDate == null)
                        throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                    responseIndex.setTimestamp(cacheDate);
                }
            } catch (Exception exception) {
                if (span != null) {
                    span.setStatus(SpanStatus.INTERNAL_ERROR);
                    span.setThrowable(exception);
                }
                throw exception;
            }
        } catch (Throwable throwable) {
            // On failure the cursor is closed, the span finished without an OK status and the
            // query released before the throwable is rethrown.
            cursor.close();
            if (span != null)
                span.finish();
            roomQuery.release();
            throw throwable;
        }
        // The success path repeats the cleanup but finishes the span with OK.
        cursor.close();
        if (span != null)
            span.finish(SpanStatus.OK);
        roomQuery.release();
        return responseIndex;
    }
}
