/*
 * Stores ConnectedVenue rows in a Room database and reads back the newest one together with its
 * venue and queue. Adapters and shared statements are held in fields, and each write binds values
 * into them inside a transaction. When Sentry has an active span, a child span times the call and
 * is marked OK or INTERNAL_ERROR. The read path, flowFor, collects foreign keys from its rows and
 * then calls the private __fetchRelationship methods. These load Venue, VenueQueue, OpeningHours
 * and Image rows in batches of at most 999 keys and fill maps keyed by id. syncItems and
 * runPipeline hand their work to PipelineBase but wrap it in one database transaction.
 */
package app.model;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabaseKt;

import app.flow.Converters;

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

import kotlin.Unit;

import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import kotlin.coroutines.Continuation;

import androidx.room.util.RelationUtil;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Overrides PipelineBase's data operations for the ConnectedVenue table. The constructor builds
 * every adapter and statement once, and later calls reuse them.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ConnectedVenueDaoImpl extends PipelineBase {
  // Database that every adapter, shared statement, query and transaction below runs against.
  private final RoomDatabase __db;

  // Shared converter between Date values and the Long stored in the connectionDate and cacheDate
  // columns; the readers throw when a conversion yields null.
  private final Converters __converters = new Converters();

  // Insert adapter behind insertOrIgnore; its OR IGNORE clause skips a row that clashes with an
  // existing key instead of failing the whole batch.
  private final EntityInsertionAdapter<ConnectedVenue> __insertionAdapterOfConnectedVenue;

  // Reusable DELETE of every ConnectedVenue row, used by clear.
  private final SharedSQLiteStatement __preparedStmtOfClear;

  // Reusable DELETE of rows whose connectionDate is at or before a bound cutoff, used by
  // setSelected.
  private final SharedSQLiteStatement __preparedStmtOfDeleteOlder;

  // Delete adapter that matches a row by its id alone.
  private final EntityDeletionOrUpdateAdapter<ConnectedVenue> __deletionAdapterOfConnectedVenue;

  // Update adapter behind updateItems; it rewrites all six columns of the row whose id matches the
  // entity's id.
  private final EntityDeletionOrUpdateAdapter<ConnectedVenue> __updateAdapterOfConnectedVenue;

  // Builds every adapter and shared statement up front, so later calls only bind values. The
  // placeholder order in each SQL string must match the indices used by its bind method.
  public ConnectedVenueDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfConnectedVenue = new EntityInsertionAdapter<ConnectedVenue>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The column order here fixes bind indices 1 to 6 below, with cacheDate at 6.
        return "INSERT OR IGNORE INTO `ConnectedVenue` (`id`,`code`,`connectionDate`,`venueId`,`venueQueueId`,`cacheDate`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, final ConnectedVenue entity) {
        // id is bound unconditionally as the row key; each later column is bound as NULL when its
        // value is missing.
        statement.bindString(1, entity.getId());
        if (entity.getCode() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getCode());
        }
        // connectionDate is stored as the converter's Long, so the ORDER BY in flowFor and the <=
        // cutoff in setSelected compare these numbers.
        final Long _tmp = __converters.dateToLong(entity.getConnectionDate());
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, _tmp);
        }
        if (entity.getVenueId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, entity.getVenueId());
        }
        if (entity.getVenueQueueId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, entity.getVenueQueueId());
        }
        // The entity's timestamp goes into the cacheDate column, the sixth placeholder.
        final Long _tmp_1 = __converters.dateToLong(entity.getTimestamp());
        if (_tmp_1 == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, _tmp_1);
        }
      }
    };
    this.__deletionAdapterOfConnectedVenue = new EntityDeletionOrUpdateAdapter<ConnectedVenue>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Only the id is bound, so the other fields of the passed entity have no effect on which
        // row is deleted.
        return "DELETE FROM `ConnectedVenue` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, final ConnectedVenue entity) {
        statement.bindString(1, entity.getId());
      }
    };
    this.__updateAdapterOfConnectedVenue = new EntityDeletionOrUpdateAdapter<ConnectedVenue>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR REPLACE lets an update that would break a uniqueness constraint delete the clashing
        // row instead of aborting. id appears both in SET and in WHERE.
        return "UPDATE OR REPLACE `ConnectedVenue` SET `id` = ?,`code` = ?,`connectionDate` = ?,`venueId` = ?,`venueQueueId` = ?,`cacheDate` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, final ConnectedVenue entity) {
        // Indices 1 to 6 mirror the insert binding; the WHERE id placeholder follows at 7.
        statement.bindString(1, entity.getId());
        if (entity.getCode() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getCode());
        }
        final Long _tmp = __converters.dateToLong(entity.getConnectionDate());
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, _tmp);
        }
        if (entity.getVenueId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, entity.getVenueId());
        }
        if (entity.getVenueQueueId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, entity.getVenueQueueId());
        }
        final Long _tmp_1 = __converters.dateToLong(entity.getTimestamp());
        if (_tmp_1 == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, _tmp_1);
        }
        // Bound from the same getId as index 1, so an update never moves a row to a new id; it
        // rewrites the row that already carries this id.
        statement.bindString(7, entity.getId());
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // No WHERE clause, so this empties the table.
        final String _query = "DELETE From ConnectedVenue";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteOlder = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The test is <=, so a row whose connectionDate equals the cutoff is deleted as well.
        final String _query = "DELETE From ConnectedVenue WHERE connectionDate <= ?";
        return _query;
      }
    };
  }

  // Appends to each list in _map the OpeningHours rows whose venueId equals that list's key. A key
  // with no rows keeps the empty list the caller created. Rows with a NULL venueId, or a venueId
  // that is not a key, are skipped.
  private void __fetchRelationshipOpeningHours(
      @NonNull final LongSparseArray<ArrayList<VenueOpeningHours>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // Too many keys for one statement: load them in chunks.
    if (_map.size() > 999) {
      // The helper splits the map into sub-maps small enough for one statement and runs this
      // method on each. true marks the values as lists, which are filled in place.
      RelationUtil.recursiveFetchLongSparseArray(_map, true, _tmpMap -> {
        __fetchRelationshipOpeningHours(_tmpMap);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The order of the selected columns fixes the constant cursor indices 0 to 6 below; changing
    // one means changing both.
    _stringBuilder.append("SELECT `id`,`weekday`,`fromHour`,`toHour`,`venueId`,`venueQueueId`,`cacheDate` FROM `OpeningHours` WHERE `venueId` IN (");
    final int _inputSize = _map.size();
    // Adds one ? per key, separated by commas; for example, three keys give IN (?,?,?).
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    // Sized to exactly one argument per key; _argCount equals _inputSize because no other
    // parameters appear.
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Keys are bound in the map's index order, which for LongSparseArray is ascending key order.
    // For example, keys 7 and 2 bind 2 first and then 7.
    for (int _i = 0; _i < _map.size(); _i++) {
      final long _item = _map.keyAt(_i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    // false because this cursor is walked once forward; the fetchers that rewind their cursor pass
    // true.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // Looks the key column up by name. If the result lacks it, the method returns and leaves
      // every list as the caller created it.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "venueId");
      if (_itemKeyIndex == -1) {
        return;
      }
      // Fixed positions that follow the SELECT list above, so columns are not looked up by name.
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfWeekday = 1;
      final int _cursorIndexOfFromHour = 2;
      final int _cursorIndexOfToHour = 3;
      final int _cursorIndexOfVenueId = 4;
      final int _cursorIndexOfVenueQueueId = 5;
      final int _cursorIndexOfCacheDate = 6;
      while (_cursor.moveToNext()) {
        final Long _tmpKey;
        if (_cursor.isNull(_itemKeyIndex)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getLong(_itemKeyIndex);
        }
        // A NULL venueId can't match a key, and a row whose key is missing from the map has no
        // list, so both kinds of row are skipped.
        if (_tmpKey != null) {
          final ArrayList<VenueOpeningHours> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpWeekday;
            if (_cursor.isNull(_cursorIndexOfWeekday)) {
              _tmpWeekday = null;
            } else {
              _tmpWeekday = _cursor.getString(_cursorIndexOfWeekday);
            }
            // If the converter returns null for the stored weekday, the whole fetch aborts with
            // IllegalStateException instead of building an entry without one.
            final VenueOpeningHours.Weekday _tmpWeekday_1 = __converters.stringToMediaKind(_tmpWeekday);
            if (_tmpWeekday_1 == null) {
              throw new IllegalStateException("Expected NON-NULL 'com.jallevio.sdk.store.models.room.OpeningHours.Weekday', but it was NULL.");
            }
            final String _tmpFromHour;
            _tmpFromHour = _cursor.getString(_cursorIndexOfFromHour);
            final String _tmpToHour;
            _tmpToHour = _cursor.getString(_cursorIndexOfToHour);
            final Integer _tmpVenueId;
            if (_cursor.isNull(_cursorIndexOfVenueId)) {
              _tmpVenueId = null;
            } else {
              _tmpVenueId = _cursor.getInt(_cursorIndexOfVenueId);
            }
            final Integer _tmpVenueQueueId;
            if (_cursor.isNull(_cursorIndexOfVenueQueueId)) {
              _tmpVenueQueueId = null;
            } else {
              _tmpVenueQueueId = _cursor.getInt(_cursorIndexOfVenueQueueId);
            }
            // cacheDate is not a constructor argument; it is converted and set as the timestamp
            // after construction, and a null result aborts the fetch.
            final VenueOpeningHours _item_1 = new VenueOpeningHours(_tmpId,_tmpWeekday_1,_tmpFromHour,_tmpToHour,_tmpVenueId,_tmpVenueQueueId);
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfCacheDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfCacheDate);
            }
            final Date _tmp_2 = __converters.longToDate(_tmp_1);
            if (_tmp_2 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
            }
            _item_1.setTimestamp(_tmp_2);
            // Appends rather than replaces, so a venue with several rows ends up with all of them
            // in its one list.
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      // Closed in finally, so the cursor is freed on the early return and when an exception is
      // thrown.
      _cursor.close();
    }
  }

  // Same as __fetchRelationshipOpeningHours, but it matches on venueQueueId and so attaches
  // opening hours to queues instead of venues. Both VenueQueue fetchers call it.
  private void __fetchRelationshipOpeningHours_1(
      @NonNull final LongSparseArray<ArrayList<VenueOpeningHours>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // Too many keys for one statement: load them in chunks.
    if (_map.size() > 999) {
      RelationUtil.recursiveFetchLongSparseArray(_map, true, _tmpMap -> {
        // Each sub-map runs through this same venueQueueId variant; the lists are shared objects
        // and fill in place.
        __fetchRelationshipOpeningHours_1(_tmpMap);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Only the WHERE column differs from the venue variant; the column list, and so the fixed
    // indices, are identical.
    _stringBuilder.append("SELECT `id`,`weekday`,`fromHour`,`toHour`,`venueId`,`venueQueueId`,`cacheDate` FROM `OpeningHours` WHERE `venueQueueId` IN (");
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
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // The key column is venueQueueId, so a row's venueId plays no part in which list it joins.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "venueQueueId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfWeekday = 1;
      final int _cursorIndexOfFromHour = 2;
      final int _cursorIndexOfToHour = 3;
      final int _cursorIndexOfVenueId = 4;
      final int _cursorIndexOfVenueQueueId = 5;
      final int _cursorIndexOfCacheDate = 6;
      while (_cursor.moveToNext()) {
        final Long _tmpKey;
        if (_cursor.isNull(_itemKeyIndex)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getLong(_itemKeyIndex);
        }
        // Rows with a NULL venueQueueId never reach the map lookup.
        if (_tmpKey != null) {
          final ArrayList<VenueOpeningHours> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpWeekday;
            if (_cursor.isNull(_cursorIndexOfWeekday)) {
              _tmpWeekday = null;
            } else {
              _tmpWeekday = _cursor.getString(_cursorIndexOfWeekday);
            }
            final VenueOpeningHours.Weekday _tmpWeekday_1 = __converters.stringToMediaKind(_tmpWeekday);
            if (_tmpWeekday_1 == null) {
              throw new IllegalStateException("Expected NON-NULL 'com.jallevio.sdk.store.models.room.OpeningHours.Weekday', but it was NULL.");
            }
            final String _tmpFromHour;
            _tmpFromHour = _cursor.getString(_cursorIndexOfFromHour);
            final String _tmpToHour;
            _tmpToHour = _cursor.getString(_cursorIndexOfToHour);
            final Integer _tmpVenueId;
            if (_cursor.isNull(_cursorIndexOfVenueId)) {
              _tmpVenueId = null;
            } else {
              _tmpVenueId = _cursor.getInt(_cursorIndexOfVenueId);
            }
            final Integer _tmpVenueQueueId;
            if (_cursor.isNull(_cursorIndexOfVenueQueueId)) {
              _tmpVenueQueueId = null;
            } else {
              _tmpVenueQueueId = _cursor.getInt(_cursorIndexOfVenueQueueId);
            }
            final VenueOpeningHours _item_1 = new VenueOpeningHours(_tmpId,_tmpWeekday_1,_tmpFromHour,_tmpToHour,_tmpVenueId,_tmpVenueQueueId);
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfCacheDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfCacheDate);
            }
            final Date _tmp_2 = __converters.longToDate(_tmp_1);
            if (_tmp_2 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
            }
            _item_1.setTimestamp(_tmp_2);
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Replaces each null placeholder in _map with a VenueWithRelations built from the Venue row
  // whose id is the key, together with that venue's opening hours, images and queues. A key with
  // no Venue row stays null. The cursor is walked twice: first to gather ids for the child
  // fetches, then to build the results.
  private void __fetchRelationshipVenue(
      @NonNull final LongSparseArray<VenueWithRelations> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // Too many keys for one statement: load them in chunks.
    if (_map.size() > 999) {
      // false because each key maps to one object, unlike the list-valued fetchers, which pass
      // true.
      RelationUtil.recursiveFetchLongSparseArray(_map, false, _tmpMap -> {
        __fetchRelationshipVenue(_tmpMap);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Seventeen columns, ending with latitude and longitude; their order fixes indices 0 to 16
    // below.
    _stringBuilder.append("SELECT `id`,`created`,`updated`,`name`,`description`,`streetAddress`,`city`,`postalCode`,`country`,`isPrivate`,`canonicalURL`,`resourceId`,`privateCode`,`connectedVenueId`,`cacheDate`,`latitude`,`longitude` FROM `Venue` WHERE `id` IN (");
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
    // true, as in every fetcher here that rewinds its cursor and reads it again.
    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
    try {
      // The key is the venue's own id, so each row matches at most one map entry.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfCreated = 1;
      final int _cursorIndexOfUpdated = 2;
      final int _cursorIndexOfName = 3;
      final int _cursorIndexOfDescription = 4;
      final int _cursorIndexOfStreetAddress = 5;
      final int _cursorIndexOfCity = 6;
      final int _cursorIndexOfPostalCode = 7;
      final int _cursorIndexOfCountry = 8;
      final int _cursorIndexOfIsPrivate = 9;
      final int _cursorIndexOfCanonicalUrl = 10;
      final int _cursorIndexOfResourceId = 11;
      final int _cursorIndexOfPrivateCode = 12;
      final int _cursorIndexOfConnectedVenueId = 13;
      final int _cursorIndexOfTimestamp = 14;
      final int _cursorIndexOfLatitude = 15;
      final int _cursorIndexOfLongitude = 16;
      // Three maps keyed by venue id, one per child relation. Each venue gets an empty list first,
      // so a venue without children ends with an empty list, not null.
      final LongSparseArray<ArrayList<VenueOpeningHours>> _collectionOpeningHours = new LongSparseArray<ArrayList<VenueOpeningHours>>();
      final LongSparseArray<ArrayList<Image2>> _collectionImages = new LongSparseArray<ArrayList<Image2>>();
      final LongSparseArray<ArrayList<VenueQueueWithRelations>> _collectionVenueQueues = new LongSparseArray<ArrayList<VenueQueueWithRelations>>();
      // First pass: registers every venue id in all three maps before any child query runs.
      while (_cursor.moveToNext()) {
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_cursorIndexOfId);
        if (!_collectionOpeningHours.containsKey(_tmpKey)) {
          _collectionOpeningHours.put(_tmpKey, new ArrayList<VenueOpeningHours>());
        }
        final long _tmpKey_1;
        _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
        if (!_collectionImages.containsKey(_tmpKey_1)) {
          _collectionImages.put(_tmpKey_1, new ArrayList<Image2>());
        }
        final long _tmpKey_2;
        _tmpKey_2 = _cursor.getLong(_cursorIndexOfId);
        if (!_collectionVenueQueues.containsKey(_tmpKey_2)) {
          _collectionVenueQueues.put(_tmpKey_2, new ArrayList<VenueQueueWithRelations>());
        }
      }
      // Rewinds to before the first row, so the next moveToNext lands on row 0 again.
      _cursor.moveToPosition(-1);
      // The child fetches run between the two passes and fill their lists in place, so the second
      // pass can hand the filled lists to the built objects.
      __fetchRelationshipOpeningHours(_collectionOpeningHours);
      __fetchRelationshipImage(_collectionImages);
      __fetchRelationshipVenueQueue(_collectionVenueQueues);
      while (_cursor.moveToNext()) {
        final long _tmpKey_3;
        _tmpKey_3 = _cursor.getLong(_itemKeyIndex);
        // The IN clause already limits rows to requested ids; this check keeps any other row out
        // of _map.
        if (_map.containsKey(_tmpKey_3)) {
          final Venue2 _item_1;
          final int _tmpId;
          _tmpId = _cursor.getInt(_cursorIndexOfId);
          final Date _tmpCreated;
          final Long _tmp;
          if (_cursor.isNull(_cursorIndexOfCreated)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getLong(_cursorIndexOfCreated);
          }
          // created and updated must convert to non-null Dates; a null conversion aborts the fetch
          // with IllegalStateException.
          final Date _tmp_1 = __converters.longToDate(_tmp);
          if (_tmp_1 == null) {
            throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
          }
          _tmpCreated = _tmp_1;
          final Date _tmpUpdated;
          final Long _tmp_2;
          if (_cursor.isNull(_cursorIndexOfUpdated)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getLong(_cursorIndexOfUpdated);
          }
          final Date _tmp_3 = __converters.longToDate(_tmp_2);
          if (_tmp_3 == null) {
            throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
          }
          _tmpUpdated = _tmp_3;
          final String _tmpName;
          _tmpName = _cursor.getString(_cursorIndexOfName);
          final String _tmpDescription;
          if (_cursor.isNull(_cursorIndexOfDescription)) {
            _tmpDescription = null;
          } else {
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
          }
          final String _tmpStreetAddress;
          if (_cursor.isNull(_cursorIndexOfStreetAddress)) {
            _tmpStreetAddress = null;
          } else {
            _tmpStreetAddress = _cursor.getString(_cursorIndexOfStreetAddress);
          }
          final String _tmpCity;
          if (_cursor.isNull(_cursorIndexOfCity)) {
            _tmpCity = null;
          } else {
            _tmpCity = _cursor.getString(_cursorIndexOfCity);
          }
          final String _tmpPostalCode;
          if (_cursor.isNull(_cursorIndexOfPostalCode)) {
            _tmpPostalCode = null;
          } else {
            _tmpPostalCode = _cursor.getString(_cursorIndexOfPostalCode);
          }
          final String _tmpCountry;
          if (_cursor.isNull(_cursorIndexOfCountry)) {
            _tmpCountry = null;
          } else {
            _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
          }
          final boolean _tmpIsPrivate;
          final int _tmp_4;
          _tmp_4 = _cursor.getInt(_cursorIndexOfIsPrivate);
          // Any non-zero integer reads as true; only 0 reads as false.
          _tmpIsPrivate = _tmp_4 != 0;
          final String _tmpCanonicalUrl;
          if (_cursor.isNull(_cursorIndexOfCanonicalUrl)) {
            _tmpCanonicalUrl = null;
          } else {
            _tmpCanonicalUrl = _cursor.getString(_cursorIndexOfCanonicalUrl);
          }
          final String _tmpResourceId;
          _tmpResourceId = _cursor.getString(_cursorIndexOfResourceId);
          final double _tmpLatitude0;
          _tmpLatitude0 = _cursor.getDouble(_cursorIndexOfLatitude);
          final double _tmpLongitude0;
          _tmpLongitude0 = _cursor.getDouble(_cursorIndexOfLongitude);
          // latitude and longitude are combined into one GeoLocation, which is passed to the
          // constructor.
          final GeoLocation _tmpGeoLocation = new GeoLocation(_tmpLatitude0,_tmpLongitude0);
          _item_1 = new Venue2(_tmpId,_tmpCreated,_tmpUpdated,_tmpName,_tmpDescription,_tmpStreetAddress,_tmpCity,_tmpPostalCode,_tmpCountry,_tmpIsPrivate,_tmpGeoLocation,_tmpCanonicalUrl,_tmpResourceId);
          final String _tmpPrivateCode;
          if (_cursor.isNull(_cursorIndexOfPrivateCode)) {
            _tmpPrivateCode = null;
          } else {
            _tmpPrivateCode = _cursor.getString(_cursorIndexOfPrivateCode);
          }
          // privateCode, connectedVenueId and cacheDate are not constructor arguments; they are
          // applied afterwards through setLabel, setRank and setTimestamp.
          _item_1.setLabel(_tmpPrivateCode);
          final Integer _tmpConnectedVenueId;
          if (_cursor.isNull(_cursorIndexOfConnectedVenueId)) {
            _tmpConnectedVenueId = null;
          } else {
            _tmpConnectedVenueId = _cursor.getInt(_cursorIndexOfConnectedVenueId);
          }
          _item_1.setRank(_tmpConnectedVenueId);
          final Long _tmp_5;
          if (_cursor.isNull(_cursorIndexOfTimestamp)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _cursor.getLong(_cursorIndexOfTimestamp);
          }
          final Date _tmp_6 = __converters.longToDate(_tmp_5);
          if (_tmp_6 == null) {
            throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
          }
          _item_1.setTimestamp(_tmp_6);
          // Looked up by this row's id, which the first pass registered in every map, so these
          // lists are not null here.
          final ArrayList<VenueOpeningHours> _tmpOpeningHoursCollection = _collectionOpeningHours.get(_cursor.getLong(_cursorIndexOfId));
          final ArrayList<Image2> _tmpImagesCollection = _collectionImages.get(_cursor.getLong(_cursorIndexOfId));
          final ArrayList<VenueQueueWithRelations> _tmpQueuesCollection = _collectionVenueQueues.get(_cursor.getLong(_cursorIndexOfId));
          // put overwrites the key's null placeholder with the assembled venue.
          _map.put(_tmpKey_3, new VenueWithRelations(_item_1,_tmpOpeningHoursCollection,_tmpImagesCollection,_tmpQueuesCollection));
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Appends to each list in _map, keyed by venue id, the VenueQueue rows of that venue, each
  // wrapped with its own opening hours. Like the venue fetcher, it walks its cursor twice and
  // loads the queues' opening hours in between.
  private void __fetchRelationshipVenueQueue(
      @NonNull final LongSparseArray<ArrayList<VenueQueueWithRelations>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // Too many keys for one statement: load them in chunks.
    if (_map.size() > 999) {
      // true because the values are lists that each sub-map run fills in place.
      RelationUtil.recursiveFetchLongSparseArray(_map, true, _tmpMap -> {
        __fetchRelationshipVenueQueue(_tmpMap);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The same eleven columns as __fetchRelationshipVenueQueue_1; only the WHERE column differs,
    // venueId here.
    _stringBuilder.append("SELECT `id`,`name`,`description`,`size`,`duration`,`isAcceptingRequests`,`resourceId`,`venueId`,`cacheDate`,`latitude`,`longitude` FROM `VenueQueue` WHERE `venueId` IN (");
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
    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
    try {
      // Rows are grouped by venueId, the key the venue fetcher used when it created these lists.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "venueId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfName = 1;
      final int _cursorIndexOfDescription = 2;
      final int _cursorIndexOfSize = 3;
      // Index 4 is the duration column; its value is held in _tmpWaitTime and passed to the
      // constructor in that position.
      final int _cursorIndexOfWaitTime = 4;
      final int _cursorIndexOfIsAcceptingRequests = 5;
      final int _cursorIndexOfResourceId = 6;
      final int _cursorIndexOfVenueId = 7;
      final int _cursorIndexOfCacheDate = 8;
      final int _cursorIndexOfLatitude = 9;
      final int _cursorIndexOfLongitude = 10;
      // Opening-hours lists keyed by queue id, so __fetchRelationshipOpeningHours_1 can match them
      // on venueQueueId.
      final LongSparseArray<ArrayList<VenueOpeningHours>> _collectionOpeningHours = new LongSparseArray<ArrayList<VenueOpeningHours>>();
      while (_cursor.moveToNext()) {
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_cursorIndexOfId);
        if (!_collectionOpeningHours.containsKey(_tmpKey)) {
          _collectionOpeningHours.put(_tmpKey, new ArrayList<VenueOpeningHours>());
        }
      }
      // Rewinds for the building pass once the opening-hours fetch has run.
      _cursor.moveToPosition(-1);
      __fetchRelationshipOpeningHours_1(_collectionOpeningHours);
      while (_cursor.moveToNext()) {
        final long _tmpKey_1;
        _tmpKey_1 = _cursor.getLong(_itemKeyIndex);
        // A null list means this row's venueId was not requested, so the row is skipped.
        final ArrayList<VenueQueueWithRelations> _tmpRelation = _map.get(_tmpKey_1);
        if (_tmpRelation != null) {
          final VenueQueueInfo _item_1;
          final int _tmpId;
          _tmpId = _cursor.getInt(_cursorIndexOfId);
          final String _tmpName;
          _tmpName = _cursor.getString(_cursorIndexOfName);
          final String _tmpDescription;
          if (_cursor.isNull(_cursorIndexOfDescription)) {
            _tmpDescription = null;
          } else {
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
          }
          final int _tmpSize;
          _tmpSize = _cursor.getInt(_cursorIndexOfSize);
          final int _tmpWaitTime;
          _tmpWaitTime = _cursor.getInt(_cursorIndexOfWaitTime);
          final boolean _tmpIsAcceptingRequests;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfIsAcceptingRequests);
          _tmpIsAcceptingRequests = _tmp != 0;
          final String _tmpResourceId;
          _tmpResourceId = _cursor.getString(_cursorIndexOfResourceId);
          final int _tmpVenueId;
          _tmpVenueId = _cursor.getInt(_cursorIndexOfVenueId);
          final double _tmpLatitude0;
          _tmpLatitude0 = _cursor.getDouble(_cursorIndexOfLatitude);
          final double _tmpLongitude0;
          _tmpLongitude0 = _cursor.getDouble(_cursorIndexOfLongitude);
          final GeoLocation _tmpGeoLocation = new GeoLocation(_tmpLatitude0,_tmpLongitude0);
          // cacheDate is set after construction, and a null conversion aborts the fetch with
          // IllegalStateException.
          _item_1 = new VenueQueueInfo(_tmpId,_tmpName,_tmpDescription,_tmpGeoLocation,_tmpSize,_tmpWaitTime,_tmpIsAcceptingRequests,_tmpResourceId,_tmpVenueId);
          final Long _tmp_1;
          if (_cursor.isNull(_cursorIndexOfCacheDate)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getLong(_cursorIndexOfCacheDate);
          }
          final Date _tmp_2 = __converters.longToDate(_tmp_1);
          if (_tmp_2 == null) {
            throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
          }
          _item_1.setTimestamp(_tmp_2);
          // Looked up by queue id, which the first pass registered, so each queue gets a list,
          // possibly an empty one.
          final ArrayList<VenueOpeningHours> _tmpOpeningHoursCollection = _collectionOpeningHours.get(_cursor.getLong(_cursorIndexOfId));
          // Appends, so a venue with several queues gets all of them in its one list.
          _tmpRelation.add(new VenueQueueWithRelations(_item_1,_tmpOpeningHoursCollection));
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Replaces each null placeholder in _map, keyed by queue id, with that queue and its opening
  // hours. Keys with no VenueQueue row stay null. flowFor uses it for the queue that a
  // ConnectedVenue row points to directly.
  private void __fetchRelationshipVenueQueue_1(
      @NonNull final LongSparseArray<VenueQueueWithRelations> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // Too many keys for one statement: load them in chunks.
    if (_map.size() > 999) {
      // false because each key maps to one object, as in __fetchRelationshipVenue.
      RelationUtil.recursiveFetchLongSparseArray(_map, false, _tmpMap -> {
        __fetchRelationshipVenueQueue_1(_tmpMap);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`name`,`description`,`size`,`duration`,`isAcceptingRequests`,`resourceId`,`venueId`,`cacheDate`,`latitude`,`longitude` FROM `VenueQueue` WHERE `id` IN (");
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
    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
    try {
      // The key column is the queue's own id, so each row fills at most one entry.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfName = 1;
      final int _cursorIndexOfDescription = 2;
      final int _cursorIndexOfSize = 3;
      final int _cursorIndexOfWaitTime = 4;
      final int _cursorIndexOfIsAcceptingRequests = 5;
      final int _cursorIndexOfResourceId = 6;
      final int _cursorIndexOfVenueId = 7;
      final int _cursorIndexOfCacheDate = 8;
      final int _cursorIndexOfLatitude = 9;
      final int _cursorIndexOfLongitude = 10;
      // Opening-hours lists keyed by queue id; each queue gets an empty one first, so none ends up
      // null.
      final LongSparseArray<ArrayList<VenueOpeningHours>> _collectionOpeningHours = new LongSparseArray<ArrayList<VenueOpeningHours>>();
      while (_cursor.moveToNext()) {
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_cursorIndexOfId);
        if (!_collectionOpeningHours.containsKey(_tmpKey)) {
          _collectionOpeningHours.put(_tmpKey, new ArrayList<VenueOpeningHours>());
        }
      }
      _cursor.moveToPosition(-1);
      // Uses the venueQueueId-matching opening-hours fetch, the same one the list-valued queue
      // fetcher uses.
      __fetchRelationshipOpeningHours_1(_collectionOpeningHours);
      while (_cursor.moveToNext()) {
        final long _tmpKey_1;
        _tmpKey_1 = _cursor.getLong(_itemKeyIndex);
        // The IN clause already limits rows to requested ids; this check keeps any other row out
        // of _map.
        if (_map.containsKey(_tmpKey_1)) {
          final VenueQueueInfo _item_1;
          final int _tmpId;
          _tmpId = _cursor.getInt(_cursorIndexOfId);
          final String _tmpName;
          _tmpName = _cursor.getString(_cursorIndexOfName);
          final String _tmpDescription;
          if (_cursor.isNull(_cursorIndexOfDescription)) {
            _tmpDescription = null;
          } else {
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
          }
          final int _tmpSize;
          _tmpSize = _cursor.getInt(_cursorIndexOfSize);
          final int _tmpWaitTime;
          _tmpWaitTime = _cursor.getInt(_cursorIndexOfWaitTime);
          final boolean _tmpIsAcceptingRequests;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfIsAcceptingRequests);
          _tmpIsAcceptingRequests = _tmp != 0;
          final String _tmpResourceId;
          _tmpResourceId = _cursor.getString(_cursorIndexOfResourceId);
          final int _tmpVenueId;
          _tmpVenueId = _cursor.getInt(_cursorIndexOfVenueId);
          final double _tmpLatitude0;
          _tmpLatitude0 = _cursor.getDouble(_cursorIndexOfLatitude);
          final double _tmpLongitude0;
          _tmpLongitude0 = _cursor.getDouble(_cursorIndexOfLongitude);
          final GeoLocation _tmpGeoLocation = new GeoLocation(_tmpLatitude0,_tmpLongitude0);
          _item_1 = new VenueQueueInfo(_tmpId,_tmpName,_tmpDescription,_tmpGeoLocation,_tmpSize,_tmpWaitTime,_tmpIsAcceptingRequests,_tmpResourceId,_tmpVenueId);
          final Long _tmp_1;
          if (_cursor.isNull(_cursorIndexOfCacheDate)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getLong(_cursorIndexOfCacheDate);
          }
          final Date _tmp_2 = __converters.longToDate(_tmp_1);
          if (_tmp_2 == null) {
            throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
          }
          _item_1.setTimestamp(_tmp_2);
          final ArrayList<VenueOpeningHours> _tmpOpeningHoursCollection = _collectionOpeningHours.get(_cursor.getLong(_cursorIndexOfId));
          // Overwrites the null placeholder for this queue id.
          _map.put(_tmpKey_1, new VenueQueueWithRelations(_item_1,_tmpOpeningHoursCollection));
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Returns the shared immutable empty list from Collections; adding to it throws
  // UnsupportedOperationException.
  public static List<?> getEmptyList() {
    return Collections.emptyList();
  }

  // Appends to each list in _map the Image rows whose venueId equals that list's key. It reads the
  // cursor in a single pass without rewinding. Rows with a NULL or unrequested venueId are
  // skipped.
  private void __fetchRelationshipImage(
      @NonNull final LongSparseArray<ArrayList<Image2>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // Too many keys for one statement: load them in chunks.
    if (_map.size() > 999) {
      RelationUtil.recursiveFetchLongSparseArray(_map, true, _tmpMap -> {
        __fetchRelationshipImage(_tmpMap);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Fifteen columns: url comes first and id near the end, so the fixed indices below differ from
    // the other fetchers.
    _stringBuilder.append("SELECT `url`,`width`,`height`,`format`,`artistId`,`artistImageId`,`entryId`,`meId`,`playlistId`,`requestedSongId`,`songId`,`userId`,`venueId`,`id`,`cacheDate` FROM `Image` WHERE `venueId` IN (");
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
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // Images are grouped by venueId, the key the venue fetcher used for these lists.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "venueId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfUrl = 0;
      final int _cursorIndexOfWidth = 1;
      final int _cursorIndexOfHeight = 2;
      final int _cursorIndexOfFormat = 3;
      final int _cursorIndexOfArtistId = 4;
      final int _cursorIndexOfArtistImageId = 5;
      final int _cursorIndexOfEntryId = 6;
      final int _cursorIndexOfMeId = 7;
      final int _cursorIndexOfPlaylistId = 8;
      final int _cursorIndexOfRequestedSongId = 9;
      final int _cursorIndexOfSongId = 10;
      final int _cursorIndexOfUserId = 11;
      final int _cursorIndexOfVenueId = 12;
      final int _cursorIndexOfId = 13;
      final int _cursorIndexOfTimestamp = 14;
      while (_cursor.moveToNext()) {
        final Long _tmpKey;
        if (_cursor.isNull(_itemKeyIndex)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getLong(_itemKeyIndex);
        }
        if (_tmpKey != null) {
          final ArrayList<Image2> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final Image2 _item_1;
            final String _tmpUrl;
            if (_cursor.isNull(_cursorIndexOfUrl)) {
              _tmpUrl = null;
            } else {
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            }
            final int _tmpWidth;
            _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
            final int _tmpHeight;
            _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
            final String _tmpFormat;
            _tmpFormat = _cursor.getString(_cursorIndexOfFormat);
            final Integer _tmpArtistId;
            if (_cursor.isNull(_cursorIndexOfArtistId)) {
              _tmpArtistId = null;
            } else {
              _tmpArtistId = _cursor.getInt(_cursorIndexOfArtistId);
            }
            final Integer _tmpArtistImageId;
            if (_cursor.isNull(_cursorIndexOfArtistImageId)) {
              _tmpArtistImageId = null;
            } else {
              _tmpArtistImageId = _cursor.getInt(_cursorIndexOfArtistImageId);
            }
            final Integer _tmpEntryId;
            if (_cursor.isNull(_cursorIndexOfEntryId)) {
              _tmpEntryId = null;
            } else {
              _tmpEntryId = _cursor.getInt(_cursorIndexOfEntryId);
            }
            final Integer _tmpMeId;
            if (_cursor.isNull(_cursorIndexOfMeId)) {
              _tmpMeId = null;
            } else {
              _tmpMeId = _cursor.getInt(_cursorIndexOfMeId);
            }
            final Integer _tmpPlaylistId;
            if (_cursor.isNull(_cursorIndexOfPlaylistId)) {
              _tmpPlaylistId = null;
            } else {
              _tmpPlaylistId = _cursor.getInt(_cursorIndexOfPlaylistId);
            }
            final Integer _tmpRequestedSongId;
            if (_cursor.isNull(_cursorIndexOfRequestedSongId)) {
              _tmpRequestedSongId = null;
            } else {
              _tmpRequestedSongId = _cursor.getInt(_cursorIndexOfRequestedSongId);
            }
            final Integer _tmpSongId;
            if (_cursor.isNull(_cursorIndexOfSongId)) {
              _tmpSongId = null;
            } else {
              _tmpSongId = _cursor.getInt(_cursorIndexOfSongId);
            }
            final Integer _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
            }
            final Integer _tmpVenueId;
            if (_cursor.isNull(_cursorIndexOfVenueId)) {
              _tmpVenueId = null;
            } else {
              _tmpVenueId = _cursor.getInt(_cursorIndexOfVenueId);
            }
            // id and cacheDate are not constructor arguments; they are set afterwards, and a null
            // cacheDate conversion aborts the fetch.
            _item_1 = new Image2(_tmpUrl,_tmpWidth,_tmpHeight,_tmpFormat,_tmpArtistId,_tmpArtistImageId,_tmpEntryId,_tmpMeId,_tmpPlaylistId,_tmpRequestedSongId,_tmpSongId,_tmpUserId,_tmpVenueId);
            _item_1.setId(_cursor.getInt(_cursorIndexOfId));
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfTimestamp)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfTimestamp);
            }
            final Date _tmp_1 = __converters.longToDate(_tmp);
            if (_tmp_1 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
            }
            _item_1.setTimestamp(_tmp_1);
            // Appends, so a venue with several images gets all of them in its one list.
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Inserts the items in one transaction and returns one row id per item, in input order. OR
  // IGNORE skips any item that clashes with an existing row instead of failing the batch, and
  // Android reports an ignored insert's id as -1.
  @Override
  public Object insertOrIgnore(@NonNull final List items,
      final Continuation $completion) {
    // true runs the callable inside a transaction on Room's coroutine executor, and the result
    // resumes $completion.
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      @NonNull
      public List<Long> call() throws Exception {
        // A child span is opened only when Sentry has an active span; with none, the null checks
        // skip every span call below.
        final ISpan _currentSpan = Sentry.getSpan();
        final ISpan _span;
        if (_currentSpan != null) {
          _span = _currentSpan.startChild("db.sql.room", "com.jallevio.sdk.store.models.room.ConnectedVenueDao");
        } else {
          _span = null;
        }
        // Nothing commits unless setTransactionSuccessful is reached; an exception leaves it
        // unset, and endTransaction then rolls back the whole batch.
        __db.beginTransaction();
        try {
          final List<Long> _result = __insertionAdapterOfConnectedVenue.insertAndReturnIdsList(items);
          __db.setTransactionSuccessful();
          if (_span != null) {
            _span.setStatus(SpanStatus.OK);
          }
          return _result;
        } catch (Exception _exception) {
          if (_span != null) {
            _span.setStatus(SpanStatus.INTERNAL_ERROR);
            _span.setThrowable(_exception);
          }
          throw _exception;
        } finally {
          // Runs on every path and commits or rolls back; the span is finished after it, so its
          // timing covers the commit.
          __db.endTransaction();
          if (_span != null) {
            _span.finish();
          }
        }
      }
    }, $completion);
  }

  // Updates every item by its id in one transaction. An item with no matching row changes nothing,
  // and any failure rolls back the whole batch.
  @Override
  public Object updateItems(@NonNull final List items,
      final Continuation $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final ISpan _currentSpan = Sentry.getSpan();
        final ISpan _span;
        if (_currentSpan != null) {
          _span = _currentSpan.startChild("db.sql.room", "com.jallevio.sdk.store.models.room.ConnectedVenueDao");
        } else {
          _span = null;
        }
        __db.beginTransaction();
        try {
          // handleMultiple runs the UPDATE OR REPLACE once per item, binding that item's seven
          // values each time.
          __updateAdapterOfConnectedVenue.handleMultiple(items);
          __db.setTransactionSuccessful();
          if (_span != null) {
            _span.setStatus(SpanStatus.OK);
          }
          return Unit.INSTANCE;
        } catch (Exception _exception) {
          if (_span != null) {
            _span.setStatus(SpanStatus.INTERNAL_ERROR);
            _span.setThrowable(_exception);
          }
          throw _exception;
        } finally {
          __db.endTransaction();
          if (_span != null) {
            _span.finish();
          }
        }
      }
    }, $completion);
  }

  // Runs PipelineBase's syncItems inside one Room transaction, so the writes it makes through __db
  // commit or roll back together.
  @Override
  public Object syncItems(@NonNull final List items,
      final Continuation $completion) {
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> super.syncItems(items, __cont), $completion);
  }

  // Returns a Flow whose list holds at most one ConnectedVenueWithRelations: the row with the
  // latest connectionDate after timestamp, with its venue and queue loaded. It emits when
  // collected and again after any change to the five listed tables.
  @Override
  @NonNull
  public Flow<List<ConnectedVenueWithRelations>> flowFor(final long timestamp) {
    // The comparison is strict: with rows at 100 and 200, a timestamp of 150 yields only the 200
    // row, and a timestamp of 200 yields an empty list.
    final String _sql = "SELECT * FROM ConnectedVenue WHERE connectionDate > ? ORDER BY connectionDate DESC LIMIT 1";
    final int _argCount = 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Bound once here; every re-run of the callable reuses this same statement and value.
    _statement.bindLong(_argIndex, timestamp);
    // The table list controls re-runs, so a change in any related table re-queries as well, not
    // only a change in ConnectedVenue.
    return CoroutinesRoom.createFlow(__db, true, new String[] {"OpeningHours","Image","VenueQueue","Venue","ConnectedVenue"}, new Callable<List<ConnectedVenueWithRelations>>() {
      @Override
      @NonNull
      public List<ConnectedVenueWithRelations> call() throws Exception {
        final ISpan _currentSpan_1 = Sentry.getSpan();
        final ISpan _span;
        if (_currentSpan_1 != null) {
          _span = _currentSpan_1.startChild("db.sql.room", "com.jallevio.sdk.store.models.room.ConnectedVenueDao");
        } else {
          _span = null;
        }
        // Running the main query and every relation query in one transaction makes them all read
        // the same database state.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            // Columns are looked up by name because the query uses SELECT *; a missing column
            // throws.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
            final int _cursorIndexOfConnectionDate = CursorUtil.getColumnIndexOrThrow(_cursor, "connectionDate");
            final int _cursorIndexOfVenueId = CursorUtil.getColumnIndexOrThrow(_cursor, "venueId");
            final int _cursorIndexOfVenueQueueId = CursorUtil.getColumnIndexOrThrow(_cursor, "venueQueueId");
            final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "cacheDate");
            // Maps keyed by foreign key, holding null placeholders until the fetchers put loaded
            // objects in.
            final LongSparseArray<VenueWithRelations> _collectionVenue = new LongSparseArray<VenueWithRelations>();
            final LongSparseArray<VenueQueueWithRelations> _collectionVenueQueue = new LongSparseArray<VenueQueueWithRelations>();
            // First pass: collects each row's non-null venueId and venueQueueId as keys.
            while (_cursor.moveToNext()) {
              final Long _tmpKey;
              if (_cursor.isNull(_cursorIndexOfVenueId)) {
                _tmpKey = null;
              } else {
                _tmpKey = _cursor.getLong(_cursorIndexOfVenueId);
              }
              if (_tmpKey != null) {
                _collectionVenue.put(_tmpKey, null);
              }
              final Long _tmpKey_1;
              if (_cursor.isNull(_cursorIndexOfVenueQueueId)) {
                _tmpKey_1 = null;
              } else {
                _tmpKey_1 = _cursor.getLong(_cursorIndexOfVenueQueueId);
              }
              if (_tmpKey_1 != null) {
                _collectionVenueQueue.put(_tmpKey_1, null);
              }
            }
            // Rewinds so the building pass starts at the first row again.
            _cursor.moveToPosition(-1);
            // The venue and the queue are resolved independently, so a row may end up with one,
            // both or neither.
            __fetchRelationshipVenue(_collectionVenue);
            __fetchRelationshipVenueQueue_1(_collectionVenueQueue);
            final List<ConnectedVenueWithRelations> _result = new ArrayList<ConnectedVenueWithRelations>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final ConnectedVenue _item_1;
              final String _tmpId;
              _tmpId = _cursor.getString(_cursorIndexOfId);
              final String _tmpCode;
              if (_cursor.isNull(_cursorIndexOfCode)) {
                _tmpCode = null;
              } else {
                _tmpCode = _cursor.getString(_cursorIndexOfCode);
              }
              final Date _tmpConnectionDate;
              final Long _tmp;
              if (_cursor.isNull(_cursorIndexOfConnectionDate)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getLong(_cursorIndexOfConnectionDate);
              }
              final Date _tmp_1 = __converters.longToDate(_tmp);
              if (_tmp_1 == null) {
                // A null connectionDate conversion aborts this emission with
                // IllegalStateException.
                throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
              }
              _tmpConnectionDate = _tmp_1;
              final Integer _tmpVenueId;
              if (_cursor.isNull(_cursorIndexOfVenueId)) {
                _tmpVenueId = null;
              } else {
                _tmpVenueId = _cursor.getInt(_cursorIndexOfVenueId);
              }
              final Integer _tmpVenueQueueId;
              if (_cursor.isNull(_cursorIndexOfVenueQueueId)) {
                _tmpVenueQueueId = null;
              } else {
                _tmpVenueQueueId = _cursor.getInt(_cursorIndexOfVenueQueueId);
              }
              // cacheDate is applied after construction through setTimestamp; a null conversion
              // aborts this emission.
              _item_1 = new ConnectedVenue(_tmpId,_tmpCode,_tmpConnectionDate,_tmpVenueId,_tmpVenueQueueId);
              final Long _tmp_2;
              if (_cursor.isNull(_cursorIndexOfTimestamp)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getLong(_cursorIndexOfTimestamp);
              }
              final Date _tmp_3 = __converters.longToDate(_tmp_2);
              if (_tmp_3 == null) {
                throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
              }
              _item_1.setTimestamp(_tmp_3);
              final VenueWithRelations _tmpVenue;
              // A NULL venueId gives a null venue. A venueId with no Venue row also gives null,
              // because its placeholder was never replaced.
              if (!_cursor.isNull(_cursorIndexOfVenueId)) {
                final long _tmpKey_2;
                _tmpKey_2 = _cursor.getLong(_cursorIndexOfVenueId);
                _tmpVenue = _collectionVenue.get(_tmpKey_2);
              } else {
                _tmpVenue = null;
              }
              final VenueQueueWithRelations _tmpVenueQueue;
              // The queue follows the same rule: a NULL or unmatched venueQueueId gives null.
              if (!_cursor.isNull(_cursorIndexOfVenueQueueId)) {
                final long _tmpKey_3;
                _tmpKey_3 = _cursor.getLong(_cursorIndexOfVenueQueueId);
                _tmpVenueQueue = _collectionVenueQueue.get(_tmpKey_3);
              } else {
                _tmpVenueQueue = null;
              }
              _result.add(new ConnectedVenueWithRelations(_item_1, _tmpVenue, _tmpVenueQueue));
            }
            __db.setTransactionSuccessful();
            if (_span != null) {
              _span.setStatus(SpanStatus.OK);
            }
            return _result;
          } finally {
            _cursor.close();
          }
        } catch (Exception _exception) {
          if (_span != null) {
            _span.setStatus(SpanStatus.INTERNAL_ERROR);
            _span.setThrowable(_exception);
          }
          // Rethrown, so the failure reaches whoever collects the Flow.
          throw _exception;
        } finally {
          __db.endTransaction();
          if (_span != null) {
            _span.finish();
          }
        }
      }

      // Hands the bound statement back once the callable itself is garbage-collected, since every
      // run reuses that one statement instead of acquiring a new one.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Deletes every ConnectedVenue row in a transaction on Room's coroutine executor; the shared
  // statement is acquired before the transaction and released after it.
  @Override
  public Object clear(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final ISpan _currentSpan = Sentry.getSpan();
        final ISpan _span;
        if (_currentSpan != null) {
          _span = _currentSpan.startChild("db.sql.room", "com.jallevio.sdk.store.models.room.ConnectedVenueDao");
        } else {
          _span = null;
        }
        // acquire hands out the shared compiled statement, which is released again below so later
        // calls can reuse it.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
        __db.beginTransaction();
        final Unit _result;
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          if (_span != null) {
            _span.setStatus(SpanStatus.OK);
          }
          _result = Unit.INSTANCE;
        } catch (Exception _exception) {
          if (_span != null) {
            _span.setStatus(SpanStatus.INTERNAL_ERROR);
            _span.setThrowable(_exception);
          }
          throw _exception;
        } finally {
          __db.endTransaction();
          if (_span != null) {
            _span.finish();
          }
        }
        __preparedStmtOfClear.release(_stmt);
        return _result;
      }
    }, $completion);
  }

  // Deletes every row whose connectionDate is at or before connectionDate; for example, with rows
  // at 100, 200 and 300, passing 200 leaves only 300. It runs on the calling thread and blocks
  // until done.
  @Override
  public void setSelected(final long connectionDate) {
    final ISpan _currentSpan = Sentry.getSpan();
    final ISpan _span;
    if (_currentSpan != null) {
      _span = _currentSpan.startChild("db.sql.room", "com.jallevio.sdk.store.models.room.ConnectedVenueDao");
    } else {
      _span = null;
    }
    // Room throws here if the call is made inside a suspending transaction, where this blocking
    // transaction isn't allowed.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOlder.acquire();
    int _argIndex = 1;
    // The single ? is the cutoff; it is bound before the transaction begins.
    _stmt.bindLong(_argIndex, connectionDate);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      if (_span != null) {
        _span.setStatus(SpanStatus.OK);
      }
    } catch (Exception _exception) {
      if (_span != null) {
        _span.setStatus(SpanStatus.INTERNAL_ERROR);
        _span.setThrowable(_exception);
      }
      throw _exception;
    } finally {
      __db.endTransaction();
      if (_span != null) {
        _span.finish();
      }
    }
    // Released after the transaction, so the next call can reuse the compiled statement.
    __preparedStmtOfDeleteOlder.release(_stmt);
  }

  // Runs PipelineBase's runPipeline with the given DAOs, repository, collector and connected
  // venues inside one Room transaction. Its database writes through __db therefore commit or roll
  // back together.
  @Override
  public Object runPipeline(@NonNull final ImageDaoBase imageDao,
      @NonNull final OpeningHoursDaoBase openingHoursDao, @NonNull final SongRepository songRepo,
      @NonNull final SyllableCollector syllableStore, @NonNull final List<ConnectedVenue> connectedVenues,
      final Continuation<? super Unit> $completion) {
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> super.runPipeline(imageDao, openingHoursDao, songRepo, syllableStore, connectedVenues, __cont), $completion);
  }
}
