/*
 * Stores and reads the signed-in user's profile rows in the Room table Me. Each UserProfile, with
 * its optional limits and subscription, is flattened into 24 columns. insertOrIgnore and
 * updateItems write whole lists inside one transaction each, run by CoroutinesRoom.execute, and
 * add a Sentry child span when a parent span is active. createFlow returns a Flow that re-runs a
 * single-row query whenever Me or Image changes; it gathers profile ids, fills each id's image
 * list through loadImages, then builds MeWithRelations objects. syncItems and loadGenres run the
 * superclass logic inside withTransaction, and one Converters instance handles every Date and
 * acquisition-channel conversion.
 */
package app.model;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabaseKt;

import androidx.sqlite.db.SupportSQLiteStatement;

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

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import kotlin.coroutines.Continuation;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import androidx.room.util.StringUtil;

/**
 * Room DAO for the Me table; the superclass supplies the abstract operations overridden here plus
 * the base syncItems and loadGenres logic reused through super calls.
 */
public final class MeDaoImpl extends GenreFlowSource {

    /**
     * Shared by all bind and read code, so a Date written as a Long by dateToLong is read back
     * through longToDate with the same mapping, and likewise qualityToString with stringToQuality.
     */
    private final Converters converters = new Converters();

    private final RoomDatabase database;

    /**
     * INSERT OR IGNORE leaves an existing row with the same key untouched instead of overwriting
     * it; updateItems is the path that changes existing rows.
     */
    private final EntityInsertionAdapter insertAdapter;

    /**
     * Matches rows by id alone, so only the id of each passed profile is bound.
     */
    private final EntityDeletionOrUpdateAdapter deleteAdapter;

    /**
     * Binds all 24 columns plus the id for the WHERE clause; OR REPLACE resolves constraint
     * conflicts raised by the update by replacing the conflicting row.
     */
    private final EntityDeletionOrUpdateAdapter updateAdapter;

    /**
     * Single-column update of username for one id; binds username first and id second.
     */
    private final SharedSQLiteStatement updateUsernameStatement;

    /**
     * Same shape as the username statement, for the name column.
     */
    private final SharedSQLiteStatement updateNameStatement;

    /**
     * Removes every Me row, whatever its id.
     */
    private final SharedSQLiteStatement deleteAllStatement;

    /**
     * Only builds the adapters and statements; their SQL comes from each createQuery override, and
     * their bind methods run later for each list element.
     */
    public MeDaoImpl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertAdapter = new EntityInsertionAdapter(roomDatabase) {
            @Override
            protected String createQuery() {
                // Column order here fixes the meaning of each placeholder index used in bind. For
                // example, the 14th column limitsisEnabled takes index 14, and the last column
                // subscriptiontrialSubscriptionEndDate takes index 24.
                return "INSERT OR IGNORE INTO `Me` (`id`,`hash`,`created`,`updated`,`username`,`name`,`country`,`canonicalURL`,`email`,`description`,`isEligibleForTrial`,`resourceId`,`cacheDate`,`limitsisEnabled`,`limitsfreeSongCountRenewDate`,`limitstotalFreePerformanceCount`,`limitsremainingFreePerformanceCount`,`subscriptionisActive`,`subscriptionisRenewable`,`subscriptionactivationDate`,`subscriptionexpirationDate`,`subscriptionacquisitionChannel`,`subscriptiontrialSubscriptionStartDate`,`subscriptiontrialSubscriptionEndDate`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, Object item) {
                // Room calls this untyped overload; the cast means any list element that is not a
                // UserProfile fails with ClassCastException before anything is bound.
                bind(statement, (UserProfile) item);
            }

            // Required strings hash, username, name and resourceId are bound directly. Nullable
            // fields are bound as NULL when absent, so every index from 1 to 24 gets a value on
            // each call and no stale value survives from a previous row.
            protected void bind(SupportSQLiteStatement statement, UserProfile userProfile) {
                statement.bindLong(1, userProfile.getId());
                statement.bindString(2, userProfile.getHash());
                // Dates go through converters.dateToLong; when it yields null the column is stored
                // as NULL instead of a number.
                Long dateToLong = MeDaoImpl.this.converters.dateToLong(userProfile.getCreated());
                if (dateToLong == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, dateToLong.longValue());
                }
                Long dateToLong2 = MeDaoImpl.this.converters.dateToLong(userProfile.getUpdated());
                if (dateToLong2 == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(4, dateToLong2.longValue());
                }
                statement.bindString(5, userProfile.getUsername());
                statement.bindString(6, userProfile.getName());
                if (userProfile.getCountry() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, userProfile.getCountry());
                }
                if (userProfile.getCanonicalUrl() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, userProfile.getCanonicalUrl());
                }
                if (userProfile.getEmail() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, userProfile.getEmail());
                }
                if (userProfile.getDescription() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, userProfile.getDescription());
                }
                // Keeps the three states of the Boolean. TRUE gives 1, FALSE gives 0, and null
                // leaves num null so column 11 is stored as NULL.
                Integer num = null;
                if (userProfile.getEligibleForTrial() == null) {
                    num = null;
                } else {
                    int i = 1;
                    if (!userProfile.getEligibleForTrial().booleanValue()) {
                        i = 0;
                    }
                    num = Integer.valueOf(i);
                }
                if (num == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindLong(11, (long) num.intValue());
                }
                statement.bindString(12, userProfile.getResourceId());
                Long dateToLong3 = MeDaoImpl.this.converters.dateToLong(userProfile.getTimestamp());
                if (dateToLong3 == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindLong(13, dateToLong3.longValue());
                }
                // Limits occupy columns 14 to 17. A null limits object writes NULL into all four,
                // and createFlow reads it back as null only when all four are NULL.
                UserProfile.ProfileLimits limits = userProfile.getLimits();
                if (limits != null) {
                    // The boolean is stored as 1 or 0; the two counts are widened from int to
                    // long.
                    statement.bindLong(14, (long) (limits.isEnabled() ? 1 : 0));
                    Long dateToLong4 = MeDaoImpl.this.converters.dateToLong(limits.getFreeSongCountRenewDate());
                    if (dateToLong4 == null) {
                        statement.bindNull(15);
                    } else {
                        statement.bindLong(15, dateToLong4.longValue());
                    }
                    statement.bindLong(16, (long) limits.getTotalFreePerformanceCount());
                    statement.bindLong(17, (long) limits.getRemainingFreePerformanceCount());
                } else {
                    statement.bindNull(14);
                    statement.bindNull(15);
                    statement.bindNull(16);
                    statement.bindNull(17);
                }
                // Subscription occupies columns 18 to 24 and follows the same all-NULL rule as
                // limits when the subscription is absent.
                UserProfile.ProfileSubscription subscription = userProfile.getSubscription();
                if (subscription != null) {
                    statement.bindLong(18, (long) (subscription.isActive() ? 1 : 0));
                    statement.bindLong(19, (long) (subscription.isRenewable() ? 1 : 0));
                    Long dateToLong5 = MeDaoImpl.this.converters.dateToLong(subscription.getActivationDate());
                    if (dateToLong5 == null) {
                        statement.bindNull(20);
                    } else {
                        statement.bindLong(20, dateToLong5.longValue());
                    }
                    Long dateToLong6 = MeDaoImpl.this.converters.dateToLong(subscription.getExpirationDate());
                    if (dateToLong6 == null) {
                        statement.bindNull(21);
                    } else {
                        statement.bindLong(21, dateToLong6.longValue());
                    }
                    // The acquisition channel is stored as text through qualityToString;
                    // createFlow turns it back with stringToQuality.
                    String qualityToString = MeDaoImpl.this.converters.qualityToString(subscription.getAcquisitionChannel());
                    if (qualityToString == null) {
                        statement.bindNull(22);
                    } else {
                        statement.bindString(22, qualityToString);
                    }
                    Long dateToLong7 = MeDaoImpl.this.converters.dateToLong(subscription.getTrialSubscriptionStartDate());
                    if (dateToLong7 == null) {
                        statement.bindNull(23);
                    } else {
                        statement.bindLong(23, dateToLong7.longValue());
                    }
                    Long dateToLong8 = MeDaoImpl.this.converters.dateToLong(subscription.getTrialSubscriptionEndDate());
                    if (dateToLong8 == null) {
                        statement.bindNull(24);
                    } else {
                        statement.bindLong(24, dateToLong8.longValue());
                    }
                } else {
                    statement.bindNull(18);
                    statement.bindNull(19);
                    statement.bindNull(20);
                    statement.bindNull(21);
                    statement.bindNull(22);
                    statement.bindNull(23);
                    statement.bindNull(24);
                }
            }
        };
        this.deleteAdapter = new EntityDeletionOrUpdateAdapter(roomDatabase) {
            @Override
            protected String createQuery() {
                // Deletes at most one row, since it matches a single id.
                return "DELETE FROM `Me` WHERE `id` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, Object item) {
                bind(statement, (UserProfile) item);
            }

            protected void bind(SupportSQLiteStatement statement, UserProfile userProfile) {
                statement.bindLong(1, userProfile.getId());
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter(roomDatabase) {
            @Override
            protected String createQuery() {
                // The SET list repeats the insert's 24 columns in the same order, and a 25th
                // placeholder selects the row. For example, a profile with id 7 binds 7 at both
                // index 1 and index 25.
                return "UPDATE OR REPLACE `Me` SET `id` = ?,`hash` = ?,`created` = ?,`updated` = ?,`username` = ?,`name` = ?,`country` = ?,`canonicalURL` = ?,`email` = ?,`description` = ?,`isEligibleForTrial` = ?,`resourceId` = ?,`cacheDate` = ?,`limitsisEnabled` = ?,`limitsfreeSongCountRenewDate` = ?,`limitstotalFreePerformanceCount` = ?,`limitsremainingFreePerformanceCount` = ?,`subscriptionisActive` = ?,`subscriptionisRenewable` = ?,`subscriptionactivationDate` = ?,`subscriptionexpirationDate` = ?,`subscriptionacquisitionChannel` = ?,`subscriptiontrialSubscriptionStartDate` = ?,`subscriptiontrialSubscriptionEndDate` = ? WHERE `id` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, Object item) {
                bind(statement, (UserProfile) item);
            }

            // Must stay index-for-index identical to the insertion bind for 1 to 24; a column
            // added to one and not the other would shift every later value.
            protected void bind(SupportSQLiteStatement statement, UserProfile userProfile) {
                statement.bindLong(1, userProfile.getId());
                statement.bindString(2, userProfile.getHash());
                Long dateToLong = MeDaoImpl.this.converters.dateToLong(userProfile.getCreated());
                if (dateToLong == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, dateToLong.longValue());
                }
                Long dateToLong2 = MeDaoImpl.this.converters.dateToLong(userProfile.getUpdated());
                if (dateToLong2 == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(4, dateToLong2.longValue());
                }
                statement.bindString(5, userProfile.getUsername());
                statement.bindString(6, userProfile.getName());
                if (userProfile.getCountry() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, userProfile.getCountry());
                }
                if (userProfile.getCanonicalUrl() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, userProfile.getCanonicalUrl());
                }
                if (userProfile.getEmail() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, userProfile.getEmail());
                }
                if (userProfile.getDescription() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, userProfile.getDescription());
                }
                Integer num = null;
                if (userProfile.getEligibleForTrial() == null) {
                    num = null;
                } else {
                    int i = 1;
                    if (!userProfile.getEligibleForTrial().booleanValue()) {
                        i = 0;
                    }
                    num = Integer.valueOf(i);
                }
                if (num == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindLong(11, (long) num.intValue());
                }
                statement.bindString(12, userProfile.getResourceId());
                Long dateToLong3 = MeDaoImpl.this.converters.dateToLong(userProfile.getTimestamp());
                if (dateToLong3 == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindLong(13, dateToLong3.longValue());
                }
                UserProfile.ProfileLimits limits = userProfile.getLimits();
                if (limits != null) {
                    statement.bindLong(14, (long) (limits.isEnabled() ? 1 : 0));
                    Long dateToLong4 = MeDaoImpl.this.converters.dateToLong(limits.getFreeSongCountRenewDate());
                    if (dateToLong4 == null) {
                        statement.bindNull(15);
                    } else {
                        statement.bindLong(15, dateToLong4.longValue());
                    }
                    statement.bindLong(16, (long) limits.getTotalFreePerformanceCount());
                    statement.bindLong(17, (long) limits.getRemainingFreePerformanceCount());
                } else {
                    statement.bindNull(14);
                    statement.bindNull(15);
                    statement.bindNull(16);
                    statement.bindNull(17);
                }
                UserProfile.ProfileSubscription subscription = userProfile.getSubscription();
                if (subscription != null) {
                    statement.bindLong(18, (long) (subscription.isActive() ? 1 : 0));
                    statement.bindLong(19, (long) (subscription.isRenewable() ? 1 : 0));
                    Long dateToLong5 = MeDaoImpl.this.converters.dateToLong(subscription.getActivationDate());
                    if (dateToLong5 == null) {
                        statement.bindNull(20);
                    } else {
                        statement.bindLong(20, dateToLong5.longValue());
                    }
                    Long dateToLong6 = MeDaoImpl.this.converters.dateToLong(subscription.getExpirationDate());
                    if (dateToLong6 == null) {
                        statement.bindNull(21);
                    } else {
                        statement.bindLong(21, dateToLong6.longValue());
                    }
                    String qualityToString = MeDaoImpl.this.converters.qualityToString(subscription.getAcquisitionChannel());
                    if (qualityToString == null) {
                        statement.bindNull(22);
                    } else {
                        statement.bindString(22, qualityToString);
                    }
                    Long dateToLong7 = MeDaoImpl.this.converters.dateToLong(subscription.getTrialSubscriptionStartDate());
                    if (dateToLong7 == null) {
                        statement.bindNull(23);
                    } else {
                        statement.bindLong(23, dateToLong7.longValue());
                    }
                    Long dateToLong8 = MeDaoImpl.this.converters.dateToLong(subscription.getTrialSubscriptionEndDate());
                    if (dateToLong8 == null) {
                        statement.bindNull(24);
                    } else {
                        statement.bindLong(24, dateToLong8.longValue());
                    }
                } else {
                    statement.bindNull(18);
                    statement.bindNull(19);
                    statement.bindNull(20);
                    statement.bindNull(21);
                    statement.bindNull(22);
                    statement.bindNull(23);
                    statement.bindNull(24);
                }
                // Binding the same id used for column 1 leaves the row's key unchanged while every
                // other column is rewritten.
                statement.bindLong(25, userProfile.getId());
            }
        };
        this.updateUsernameStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "UPDATE Me SET username = ? WHERE id = ?";
            }
        };
        this.updateNameStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "UPDATE Me SET name = ? WHERE id = ?";
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "DELETE From Me";
            }
        };
    }

    /**
     * Fills the list already stored for each key with the Image rows whose meId equals that key.
     * Callers must put an empty ArrayList under each key beforehand. An empty map runs no query,
     * and rows whose meId is NULL or not a key are skipped.
     */
    private void loadImages(LongSparseArray<List<Image2>> longMap) {
        if (!longMap.isEmpty()) {
            // Past 999 keys, RelationUtil splits the map into smaller maps and calls
            // loadImagesUnit on each, so every nested call takes the normal path below; the return
            // keeps the oversized IN query from being built.
            if (longMap.size() > 999) {
                // Too many keys for one query: load the images in chunks
                RelationUtil.recursiveFetchLongSparseArray(longMap, true, chunk -> loadImagesUnit((LongSparseArray) chunk));
                return;
            }
            StringBuilder builder = StringUtil.newStringBuilder();
            // The fixed column order gives the positional reads below their meaning: 0 url, 1
            // width, 2 height, 3 format, 4 to 12 the nullable owner ids, 13 id and 14 cacheDate.
            builder.append("SELECT `url`,`width`,`height`,`format`,`artistId`,`artistImageId`,`entryId`,`meId`,`playlistId`,`requestedSongId`,`songId`,`userId`,`venueId`,`id`,`cacheDate` FROM `Image` WHERE `meId` IN (");
            int inputSize = longMap.size();
            // One placeholder per key. For example, three keys produce "IN (?,?,?)" and a query
            // with three arguments.
            StringUtil.appendPlaceholders(builder, inputSize);
            builder.append(")");
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire(builder.toString(), inputSize + 0);
            int argIndex = 1;
            // SQL arguments are 1-based, so key i of the map is bound at index i + 1.
            for (int i = 0; i < longMap.size(); i++) {
                query.bindLong(argIndex, longMap.keyAt(i));
                argIndex++;
            }
            Cursor cursor = DBUtil.query(this.database, query, false, null);
            try {
                // The meId column is looked up by name; if it were absent the index would be -1
                // and no image would be attached.
                int itemKeyIndex = CursorUtil.getColumnIndex(cursor, "meId");
                if (itemKeyIndex != -1) {
                    while (cursor.moveToNext()) {
                        Long key = cursor.isNull(itemKeyIndex) ? null : Long.valueOf(cursor.getLong(itemKeyIndex));
                        if (key != null) {
                            // The lookup returns the list the caller put under that key, so adding
                            // to it fills the caller's map in place.
                            ArrayList arrayList = (ArrayList) longMap.get(key.longValue());
                            if (arrayList != null) {
                                // Each nullable integer column becomes a null Integer when the SQL
                                // value is NULL; width and height are read as plain ints.
                                Image2 image = new Image2(cursor.isNull(0) ? null : cursor.getString(0), cursor.getInt(1), cursor.getInt(2), cursor.getString(3), cursor.isNull(4) ? null : Integer.valueOf(cursor.getInt(4)), cursor.isNull(5) ? null : Integer.valueOf(cursor.getInt(5)), cursor.isNull(6) ? null : Integer.valueOf(cursor.getInt(6)), cursor.isNull(7) ? null : Integer.valueOf(cursor.getInt(7)), cursor.isNull(8) ? null : Integer.valueOf(cursor.getInt(8)), cursor.isNull(9) ? null : Integer.valueOf(cursor.getInt(9)), cursor.isNull(10) ? null : Integer.valueOf(cursor.getInt(10)), cursor.isNull(11) ? null : Integer.valueOf(cursor.getInt(11)), cursor.isNull(12) ? null : Integer.valueOf(cursor.getInt(12)));
                                image.setId(cursor.getInt(13));
                                // cacheDate is required on an image. If longToDate gives null, the
                                // IllegalStateException aborts the whole load, including images
                                // already collected.
                                Long cacheDate = cursor.isNull(14) ? null : Long.valueOf(cursor.getLong(14));
                                Date date = this.converters.longToDate(cacheDate);
                                if (date == null) {
                                    throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                                }
                                image.setTimestamp(date);
                                arrayList.add(image);
                            }
                        }
                    }
                }
            } finally {
                // Closing in finally frees the cursor even when the cacheDate check throws.
                cursor.close();
            }
        }
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * Adapts loadImages to the Unit-returning function type that RelationUtil's chunk callback
     * expects.
     */
    private Unit loadImagesUnit(LongSparseArray longMap) {
        loadImages(longMap);
        return Unit.INSTANCE;
    }

    /**
     * Calls the superclass syncItems directly. Calling syncItems here would dispatch to the
     * override below and wrap it in withTransaction again without end.
     */
    private Object upsertAllBase(List list, Continuation continuation) {
        return super.syncItems(list, continuation);
    }

    /**
     * Same reason as upsertAllBase: reaches the superclass loadGenres without re-entering the
     * override that wraps it in a transaction.
     */
    private Object upsertWithStrategyBase(ImageDaoBase imageDao, List list, Continuation continuation) {
        return super.loadGenres(imageDao, list, continuation);
    }

    @Override
    public Object insertOrIgnore(final List list, Continuation continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<List<? extends Long>>() {
            @Override
            public List<Long> call() throws Exception {
                // Tracing is optional. With no active parent span, span stays null and every later
                // span call is skipped by its null check.
                ISpan parentSpan = Sentry.getSpan();
                ISpan span = null;
                if (parentSpan != null) {
                    span = parentSpan.startChild("db.sql.room", "com.jallevio.sdk.store.models.room.MeDao");
                }
                // The explicit transaction makes the list atomic: if any row fails, endTransaction
                // rolls back every insert already done in this call.
                MeDaoImpl.this.database.beginTransaction();
                try {
                    List<Long> ids = MeDaoImpl.this.insertAdapter.insertAndReturnIdsList(list);
                    // Marking success before endTransaction is what makes endTransaction commit;
                    // the exception path skips it and so rolls back.
                    MeDaoImpl.this.database.setTransactionSuccessful();
                    if (span != null) {
                        span.setStatus(SpanStatus.OK);
                    }
                    return ids;
                } catch (Exception e) {
                    if (span != null) {
                        span.setStatus(SpanStatus.INTERNAL_ERROR);
                        span.setThrowable(e);
                    }
                    // Rethrown after the span records it, so the suspending caller still sees the
                    // failure.
                    throw e;
                } finally {
                    // Runs on success and failure alike, committing or rolling back before the
                    // span is closed.
                    MeDaoImpl.this.database.endTransaction();
                    if (span != null) {
                        span.finish();
                    }
                }
            }
        }, continuation);
    }

    @Override
    public Object updateItems(final List list, Continuation continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                ISpan parentSpan = Sentry.getSpan();
                ISpan span = null;
                if (parentSpan != null) {
                    span = parentSpan.startChild("db.sql.room", "com.jallevio.sdk.store.models.room.MeDao");
                }
                MeDaoImpl.this.database.beginTransaction();
                try {
                    MeDaoImpl.this.updateAdapter.handleMultiple(list);
                    MeDaoImpl.this.database.setTransactionSuccessful();
                    if (span != null) {
                        span.setStatus(SpanStatus.OK);
                    }
                    return Unit.INSTANCE;
                } catch (Exception e) {
                    if (span != null) {
                        span.setStatus(SpanStatus.INTERNAL_ERROR);
                        span.setThrowable(e);
                    }
                    throw e;
                } finally {
                    MeDaoImpl.this.database.endTransaction();
                    if (span != null) {
                        span.finish();
                    }
                }
            }
        }, continuation);
    }

    @Override
    public Object syncItems(final List list, Continuation continuation) {
        return RoomDatabaseKt.withTransaction(this.database, transactionContinuation -> upsertAllBase(list, (Continuation) transactionContinuation), continuation);
    }

    @Override
    public Flow<List<MeWithRelations>> createFlow(int id) {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM Me WHERE id = ? LIMIT 1", 1);
        query.bindLong(1, (long) id);
        return CoroutinesRoom.createFlow(this.database, true, new String[]{"Image", "Me"}, new Callable<List<MeWithRelations>>() {

            @Override
            protected void finalize() {
                query.release();
            }

            @Override
            public List<MeWithRelations> call() throws Exception {
                ISpan parentSpan = Sentry.getSpan();
                ISpan span = null;
                if (parentSpan != null) {
                    span = parentSpan.startChild("db.sql.room", "com.jallevio.sdk.store.models.room.MeDao");
                }
                // Reading Me and Image within one transaction keeps the profile and its images
                // from the same database state.
                MeDaoImpl.this.database.beginTransaction();
                try {
                    Cursor cursor = DBUtil.query(MeDaoImpl.this.database, query, true, null);
                    try {
                        // Columns are found by name because the query uses SELECT *. A missing
                        // column throws here instead of reading the wrong data.
                        int indexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                        int indexOfHash = CursorUtil.getColumnIndexOrThrow(cursor, "hash");
                        int indexOfCreated = CursorUtil.getColumnIndexOrThrow(cursor, "created");
                        int indexOfUpdated = CursorUtil.getColumnIndexOrThrow(cursor, "updated");
                        int indexOfUsername = CursorUtil.getColumnIndexOrThrow(cursor, "username");
                        int indexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                        int indexOfCountry = CursorUtil.getColumnIndexOrThrow(cursor, "country");
                        int indexOfCanonicalUrl = CursorUtil.getColumnIndexOrThrow(cursor, "canonicalURL");
                        int indexOfEmail = CursorUtil.getColumnIndexOrThrow(cursor, "email");
                        int indexOfDescription = CursorUtil.getColumnIndexOrThrow(cursor, "description");
                        int indexOfEligibleForTrial = CursorUtil.getColumnIndexOrThrow(cursor, "isEligibleForTrial");
                        int indexOfResourceId = CursorUtil.getColumnIndexOrThrow(cursor, "resourceId");
                        int indexOfCacheDate = CursorUtil.getColumnIndexOrThrow(cursor, "cacheDate");
                        int indexOfLimitsEnabled = CursorUtil.getColumnIndexOrThrow(cursor, "limitsisEnabled");
                        int indexOfLimitsRenewDate = CursorUtil.getColumnIndexOrThrow(cursor, "limitsfreeSongCountRenewDate");
                        int indexOfLimitsTotalCount = CursorUtil.getColumnIndexOrThrow(cursor, "limitstotalFreePerformanceCount");
                        int indexOfLimitsRemainingCount = CursorUtil.getColumnIndexOrThrow(cursor, "limitsremainingFreePerformanceCount");
                        int indexOfSubscriptionActive = CursorUtil.getColumnIndexOrThrow(cursor, "subscriptionisActive");
                        int indexOfSubscriptionRenewable = CursorUtil.getColumnIndexOrThrow(cursor, "subscriptionisRenewable");
                        int indexOfSubscriptionActivationDate = CursorUtil.getColumnIndexOrThrow(cursor, "subscriptionactivationDate");
                        int indexOfSubscriptionExpirationDate = CursorUtil.getColumnIndexOrThrow(cursor, "subscriptionexpirationDate");
                        int indexOfSubscriptionChannel = CursorUtil.getColumnIndexOrThrow(cursor, "subscriptionacquisitionChannel");
                        int indexOfSubscriptionTrialStart = CursorUtil.getColumnIndexOrThrow(cursor, "subscriptiontrialSubscriptionStartDate");
                        int indexOfSubscriptionTrialEnd = CursorUtil.getColumnIndexOrThrow(cursor, "subscriptiontrialSubscriptionEndDate");
                        // First pass: collect each distinct profile id with an empty list, giving
                        // loadImages its keys for the IN query.
                        LongSparseArray longMap = new LongSparseArray();
                        while (cursor.moveToNext()) {
                            long key = cursor.getLong(indexOfId);
                            if (!longMap.containsKey(key)) {
                                longMap.put(key, new ArrayList());
                            }
                        }
                        // Rewinds to before the first row, so the second loop reads the same rows
                        // again from the start.
                        cursor.moveToPosition(-1);
                        // Images must be loaded before the second pass, which attaches the filled
                        // lists to the profiles.
                        loadImages(longMap);
                        ArrayList arrayList = new ArrayList(cursor.getCount());
                        while (cursor.moveToNext()) {
                            int profileId = cursor.getInt(indexOfId);
                            String hash = cursor.getString(indexOfHash);
                            Long created = cursor.isNull(indexOfCreated) ? null : Long.valueOf(cursor.getLong(indexOfCreated));
                            Date createdDate = MeDaoImpl.this.converters.longToDate(created);
                            // created and updated are required. A NULL, or a value longToDate
                            // turns into null, reaches one of the IllegalStateException branches
                            // further down.
                            if (createdDate != null) {
                                Long updated = cursor.isNull(indexOfUpdated) ? null : Long.valueOf(cursor.getLong(indexOfUpdated));
                                Date updatedDate = MeDaoImpl.this.converters.longToDate(updated);
                                if (updatedDate != null) {
                                    String username = cursor.getString(indexOfUsername);
                                    String name = cursor.getString(indexOfName);
                                    String country = cursor.isNull(indexOfCountry) ? null : cursor.getString(indexOfCountry);
                                    String canonicalUrl = cursor.isNull(indexOfCanonicalUrl) ? null : cursor.getString(indexOfCanonicalUrl);
                                    String email = cursor.isNull(indexOfEmail) ? null : cursor.getString(indexOfEmail);
                                    String description = cursor.isNull(indexOfDescription) ? null : cursor.getString(indexOfDescription);
                                    Integer eligibleValue = cursor.isNull(indexOfEligibleForTrial) ? null : Integer.valueOf(cursor.getInt(indexOfEligibleForTrial));
                                    // Reverses the write-side mapping: 0 gives FALSE, any other
                                    // number (for example 1) gives TRUE, and NULL stays null.
                                    Boolean eligibleForTrial = eligibleValue == null ? null : Boolean.valueOf(eligibleValue.intValue() != 0);
                                    String resourceId = cursor.getString(indexOfResourceId);
                                    // Limits are null only when all four columns are NULL, as bind
                                    // writes for absent limits. For example, a row with enabled 1,
                                    // renew date NULL, total 5 and remaining 2 yields enabled
                                    // limits with a null renew date.
                                    UserProfile.ProfileLimits profileLimits = (cursor.isNull(indexOfLimitsEnabled) && cursor.isNull(indexOfLimitsRenewDate) && cursor.isNull(indexOfLimitsTotalCount) && cursor.isNull(indexOfLimitsRemainingCount)) ? null : new UserProfile.ProfileLimits(cursor.getInt(indexOfLimitsEnabled) != 0, MeDaoImpl.this.converters.longToDate(cursor.isNull(indexOfLimitsRenewDate) ? null : Long.valueOf(cursor.getLong(indexOfLimitsRenewDate))), cursor.getInt(indexOfLimitsTotalCount), cursor.getInt(indexOfLimitsRemainingCount));
                                    UserProfile.ProfileSubscription profileSubscription;
                                    // Subscription is null only when all seven columns are NULL.
                                    // Otherwise activation date, expiration date and channel are
                                    // required and throw when missing, while the two trial dates
                                    // may stay null.
                                    if (cursor.isNull(indexOfSubscriptionActive) && cursor.isNull(indexOfSubscriptionRenewable) && cursor.isNull(indexOfSubscriptionActivationDate) && cursor.isNull(indexOfSubscriptionExpirationDate) && cursor.isNull(indexOfSubscriptionChannel) && cursor.isNull(indexOfSubscriptionTrialStart) && cursor.isNull(indexOfSubscriptionTrialEnd)) {
                                        profileSubscription = null;
                                    } else {
                                        boolean active = cursor.getInt(indexOfSubscriptionActive) != 0;
                                        boolean renewable = cursor.getInt(indexOfSubscriptionRenewable) != 0;
                                        Date activationDate = MeDaoImpl.this.converters.longToDate(cursor.isNull(indexOfSubscriptionActivationDate) ? null : Long.valueOf(cursor.getLong(indexOfSubscriptionActivationDate)));
                                        if (activationDate == null) {
                                            throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                                        }
                                        Date expirationDate = MeDaoImpl.this.converters.longToDate(cursor.isNull(indexOfSubscriptionExpirationDate) ? null : Long.valueOf(cursor.getLong(indexOfSubscriptionExpirationDate)));
                                        if (expirationDate == null) {
                                            throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                                        }
                                        // stringToQuality reverses the qualityToString call used
                                        // when the row was written.
                                        UserProfile.ProfileSubscription.AcquisitionChannel acquisitionChannel = MeDaoImpl.this.converters.stringToQuality(cursor.isNull(indexOfSubscriptionChannel) ? null : cursor.getString(indexOfSubscriptionChannel));
                                        if (acquisitionChannel == null) {
                                            throw new IllegalStateException("Expected NON-NULL 'com.jallevio.sdk.store.models.room.Me.Subscription.AcquisitionChannel', but it was NULL.");
                                        }
                                        Date trialStartDate = MeDaoImpl.this.converters.longToDate(cursor.isNull(indexOfSubscriptionTrialStart) ? null : Long.valueOf(cursor.getLong(indexOfSubscriptionTrialStart)));
                                        Date trialEndDate = MeDaoImpl.this.converters.longToDate(cursor.isNull(indexOfSubscriptionTrialEnd) ? null : Long.valueOf(cursor.getLong(indexOfSubscriptionTrialEnd)));
                                        profileSubscription = new UserProfile.ProfileSubscription(active, renewable, activationDate, expirationDate, acquisitionChannel, trialStartDate, trialEndDate);
                                    }
                                    // The constructor takes limits and subscription before
                                    // resourceId, unlike the column order; cacheDate is not passed
                                    // here and is set just below.
                                    UserProfile userProfile = new UserProfile(profileId, hash, createdDate, updatedDate, username, name, country, canonicalUrl, email, description, eligibleForTrial, profileLimits, profileSubscription, resourceId);
                                    Long cacheDate = cursor.isNull(indexOfCacheDate) ? null : Long.valueOf(cursor.getLong(indexOfCacheDate));
                                    Date cacheDateValue = MeDaoImpl.this.converters.longToDate(cacheDate);
                                    // cacheDate goes through setTimestamp, the counterpart of the
                                    // getTimestamp value that bind writes into column 13.
                                    if (cacheDateValue != null) {
                                        userProfile.setTimestamp(cacheDateValue);
                                        // Images are looked up by the row's id. The first pass put
                                        // a list under every id the cursor holds, so a profile
                                        // with no images gets an empty list.
                                        arrayList.add(new MeWithRelations(userProfile, (ArrayList) longMap.get(cursor.getLong(indexOfId))));
                                    } else {
                                        throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                                    }
                                } else {
                                    throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                                }
                            } else {
                                throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                            }
                        }
                        // Nothing is written here; marking success only ends the read transaction
                        // normally before the list is returned.
                        MeDaoImpl.this.database.setTransactionSuccessful();
                        if (span != null) {
                            span.setStatus(SpanStatus.OK);
                        }
                        return arrayList;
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
                    MeDaoImpl.this.database.endTransaction();
                    if (span != null) {
                        span.finish();
                    }
                }
            }
        });
    }

    @Override
    public Object loadGenres(final ImageDaoBase imageDao, final List list, Continuation continuation) {
        return RoomDatabaseKt.withTransaction(this.database, transactionContinuation -> upsertWithStrategyBase(imageDao, list, (Continuation) transactionContinuation), continuation);
    }
}
