/*
 * Stores and reads image-bank rows, their entries, moods and entry images in a Room SQLite
 * database, and exposes each operation as a suspending call or a Flow. The constructor builds one
 * reusable insert, delete or update adapter per table; the write methods pick an adapter and run
 * it inside a transaction on Room's coroutine executor. Every such transaction is wrapped in a
 * Sentry child span when a span is active. The read path in getSourceFlow loads Entry rows,
 * collects their ids, and fills their images and moods with two batched IN queries before building
 * the result. Several methods run the inherited QueueSource logic inside one Room transaction.
 */
package app.model;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabaseKt;

import app.flow.Converters;

import androidx.collection.LongSparseArray;

import kotlin.Unit;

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

import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import androidx.room.util.RelationUtil;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Room data-access implementation; all state is the database handle, prepared adapters and one
 * shared Converters instance, so a single object can serve concurrent coroutine callers through
 * Room's own statement pooling.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ImageBankDaoImpl extends QueueSource {
  // Every adapter, query and transaction in this class goes through this one database.
  private final RoomDatabase __db;

  // Insert adapters use INSERT OR IGNORE, so a row whose key already exists is skipped rather than
  // failing the whole batch.
  private final EntityInsertionAdapter __insertAdapterOfImageBankItem;

  private final EntityInsertionAdapter __insertAdapterOfBankEntry;

  private final EntityInsertionAdapter __insertAdapterOfMood;

  // Delete adapters match only on the primary key `id`; the other fields of the passed entity are
  // not read.
  private final EntityDeletionOrUpdateAdapter __deleteAdapterOfImageBankItem;

  private final EntityDeletionOrUpdateAdapter __deleteAdapterOfBankEntry;

  private final EntityDeletionOrUpdateAdapter __deleteAdapterOfMood;

  // Update adapters rewrite every column, binding the entity's id both as the new value and in the
  // WHERE clause, so a row's id never changes through them.
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfImageBankItem;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfBankEntry;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfMood;

  // Prepared statement with no parameters that removes all rows from Entry; the shared statement
  // is acquired and released per use.
  private final SharedSQLiteStatement __deleteAdapterOfBankEntry_1;

  // Converts between Date and the Long epoch form stored in `cacheDate`; used both when binding
  // writes and when reading rows back.
  private final Converters __converters = new Converters();

  // All adapters are created eagerly here and bound to the same database, so the write methods
  // only choose which one to run.
  public ImageBankDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfImageBankItem = new EntityInsertionAdapter<ImageBankItem>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Parameter order here must match the bind indices 1 to 4 below.
        return "INSERT OR IGNORE INTO `ImageBank` (`id`,`title`,`description`,`cacheDate`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @Nullable final ImageBankItem entity) {
        statement.bindLong(1, entity.getId());
        statement.bindString(2, entity.getTitle());
        statement.bindString(3, entity.getDescription());
        // A null timestamp from the converter is stored as SQL NULL; reads later reject NULL
        // `cacheDate` with an IllegalStateException.
        final Long _tmp = __converters.dateToLong(entity.getTimestamp());
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, _tmp);
        }
      }
    };
    // Entry rows link to their image bank through `imageBankId`, which getSourceFlow filters on.
    this.__insertAdapterOfBankEntry = new EntityInsertionAdapter<ImageBankItem.BankEntry>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR IGNORE INTO `Entry` (`id`,`imageBankId`,`cacheDate`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @Nullable final ImageBankItem.BankEntry entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getImageBankId());
        final Long _tmp = __converters.dateToLong(entity.getTimestamp());
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, _tmp);
        }
      }
    };
    // Mood rows carry `entryId`, the key that __fetchRelationshipMoodAsMood groups them by.
    this.__insertAdapterOfMood = new EntityInsertionAdapter<ImageBankItem.BankEntry.Mood>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR IGNORE INTO `Mood` (`id`,`name`,`entryId`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @Nullable final ImageBankItem.BankEntry.Mood entity) {
        statement.bindLong(1, entity.getId());
        statement.bindString(2, entity.getName());
        statement.bindLong(3, entity.getEntryId());
      }
    };
    // DELETE statements here report affected rows through the adapter, but the shown methods use
    // only the update adapters.
    this.__deleteAdapterOfImageBankItem = new EntityDeletionOrUpdateAdapter<ImageBankItem>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `ImageBank` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @Nullable final ImageBankItem entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    this.__deleteAdapterOfBankEntry = new EntityDeletionOrUpdateAdapter<ImageBankItem.BankEntry>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `Entry` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @Nullable final ImageBankItem.BankEntry entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    this.__deleteAdapterOfMood = new EntityDeletionOrUpdateAdapter<ImageBankItem.BankEntry.Mood>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `Mood` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @Nullable final ImageBankItem.BankEntry.Mood entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    // UPDATE OR REPLACE lets a uniqueness conflict caused by the new values remove the conflicting
    // row instead of aborting the update.
    this.__updateAdapterOfImageBankItem = new EntityDeletionOrUpdateAdapter<ImageBankItem>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Five parameters: four SET values, then the id again for the WHERE clause bound at index
        // 5.
        return "UPDATE OR REPLACE `ImageBank` SET `id` = ?,`title` = ?,`description` = ?,`cacheDate` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @Nullable final ImageBankItem entity) {
        statement.bindLong(1, entity.getId());
        statement.bindString(2, entity.getTitle());
        statement.bindString(3, entity.getDescription());
        final Long _tmp = __converters.dateToLong(entity.getTimestamp());
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, _tmp);
        }
        // Same id as index 1, so the statement targets the row it rewrites.
        statement.bindLong(5, entity.getId());
      }
    };
    this.__updateAdapterOfBankEntry = new EntityDeletionOrUpdateAdapter<ImageBankItem.BankEntry>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR REPLACE `Entry` SET `id` = ?,`imageBankId` = ?,`cacheDate` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @Nullable final ImageBankItem.BankEntry entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getImageBankId());
        final Long _tmp = __converters.dateToLong(entity.getTimestamp());
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, _tmp);
        }
        statement.bindLong(4, entity.getId());
      }
    };
    this.__updateAdapterOfMood = new EntityDeletionOrUpdateAdapter<ImageBankItem.BankEntry.Mood>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR REPLACE `Mood` SET `id` = ?,`name` = ?,`entryId` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @Nullable final ImageBankItem.BankEntry.Mood entity) {
        statement.bindLong(1, entity.getId());
        statement.bindString(2, entity.getName());
        statement.bindLong(3, entity.getEntryId());
        statement.bindLong(4, entity.getId());
      }
    };
    // Kept as a SharedSQLiteStatement so repeated clears reuse one compiled statement instead of
    // preparing it each time.
    this.__deleteAdapterOfBankEntry_1 = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE From Entry";
      }
    };
  }

  // Fills each list in the map with the Image rows whose `entryId` equals that list's key; keys
  // are Entry ids and lists must already exist, since rows for keys missing from the map are
  // dropped.
  private void __fetchRelationshipImageAsImage2(
      @NonNull final LongSparseArray<ArrayList<Image2>> _map) {
    // An empty map would produce `IN ()`, so it returns before building any SQL.
    if (_map.isEmpty()) {
      return;
    }
    // Too many keys for one query: load them in batches
    if (_map.size() > 999) {
      RelationUtil.recursiveFetchLongSparseArray(_map, true, (map) -> {
        __fetchRelationshipImageAsImage2(map);
        return Unit.INSTANCE;
      });
      return;
    }
    // Builds `... IN (?,?,...)` with one placeholder per key; for 3 keys the SQL ends in `IN
    // (?,?,?)`.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `url`,`width`,`height`,`format`,`artistId`,`artistImageId`,`entryId`,`meId`,`playlistId`,`requestedSongId`,`songId`,`userId`,`venueId`,`id`,`cacheDate` FROM `Image` WHERE `entryId` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // No parameters precede the IN list, so the argument count equals the key count.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int _item = 0; _item < _map.size(); _item++) {
      final long _tmpKey = _map.keyAt(_item);
      _stmt.bindLong(_argIndex, _tmpKey);
      _argIndex++;
    }
    // Runs on the caller's thread; getSourceFlow calls it inside its own transaction, so images
    // match the Entry rows already read.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // Looks the key column up by name; if absent, every list stays empty.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "entryId");
      if (_itemKeyIndex == -1) {
        return;
      }
      // Fixed positions are valid only because the SELECT names its columns in exactly this order;
      // reordering the column list requires renumbering these.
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
      // A single pass over the cursor; an entry with several images receives them in cursor order.
      while (_cursor.moveToNext()) {
        final Long _tmpKey_1;
        if (_cursor.isNull(_itemKeyIndex)) {
          _tmpKey_1 = null;
        } else {
          _tmpKey_1 = _cursor.getLong(_itemKeyIndex);
        }
        // Images with NULL `entryId` cannot belong to any requested entry and are skipped.
        if (_tmpKey_1 != null) {
          final ArrayList<Image2> _tmpRelation = _map.get(_tmpKey_1);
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
            // The constructor takes only the descriptive columns; `id` and `cacheDate` are applied
            // afterwards through setters.
            _item_1 = new Image2(_tmpUrl,_tmpWidth,_tmpHeight,_tmpFormat,_tmpArtistId,_tmpArtistImageId,_tmpEntryId,_tmpMeId,_tmpPlaylistId,_tmpRequestedSongId,_tmpSongId,_tmpUserId,_tmpVenueId);
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item_1.setId(_tmpId);
            final Long _tmpTimestamp;
            if (_cursor.isNull(_cursorIndexOfTimestamp)) {
              _tmpTimestamp = null;
            } else {
              _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            }
            // A NULL or unconvertible `cacheDate` aborts the whole load with
            // IllegalStateException; the finally block still closes the cursor.
            final Date _tmpTimestamp_1 = __converters.longToDate(_tmpTimestamp);
            if (_tmpTimestamp_1 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
            }
            _item_1.setTimestamp(_tmpTimestamp_1);
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Same batching and grouping as the image loader, for Mood rows keyed by `entryId`; each list
  // receives the moods of one entry.
  private void __fetchRelationshipMoodAsMood(
      @NonNull final LongSparseArray<ArrayList<ImageBankItem.BankEntry.Mood>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // Too many keys for one query: load them in batches
    if (_map.size() > 999) {
      RelationUtil.recursiveFetchLongSparseArray(_map, true, (map) -> {
        __fetchRelationshipMoodAsMood(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`name`,`entryId` FROM `Mood` WHERE `entryId` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int _item = 0; _item < _map.size(); _item++) {
      final long _tmpKey = _map.keyAt(_item);
      _stmt.bindLong(_argIndex, _tmpKey);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // If the column cannot be found the lists stay empty rather than the call failing.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "entryId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfName = 1;
      final int _cursorIndexOfEntryId = 2;
      // `entryId` is read as a plain long here, unlike the nullable handling in the image loader.
      while (_cursor.moveToNext()) {
        final long _tmpKey_1;
        _tmpKey_1 = _cursor.getLong(_itemKeyIndex);
        final ArrayList<ImageBankItem.BankEntry.Mood> _tmpRelation = _map.get(_tmpKey_1);
        if (_tmpRelation != null) {
          final ImageBankItem.BankEntry.Mood _item_1;
          final int _tmpId;
          _tmpId = _cursor.getInt(_cursorIndexOfId);
          final String _tmpName;
          _tmpName = _cursor.getString(_cursorIndexOfName);
          final int _tmpEntryId;
          _tmpEntryId = _cursor.getInt(_cursorIndexOfEntryId);
          _item_1 = new ImageBankItem.BankEntry.Mood(_tmpId,_tmpName,_tmpEntryId);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Returns an immutable empty list of classes; adding to it throws UnsupportedOperationException.
  public static List<Class<?>> emptyList() {
    return Collections.<Class<?>>emptyList();
  }

  // Inserts ImageBank rows in one transaction and returns one row id per item in input order; rows
  // skipped by OR IGNORE come back as -1 from Android's insert call.
  @Override
  public @Nullable Object insertOrIgnore(@NonNull final List items,
      @NonNull final Continuation $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      @NonNull
      public List<Long> call() throws Exception {
        // Tracing is optional: with no active Sentry span nothing is recorded and the database
        // work runs the same way.
        final ISpan _sentryTracer = Sentry.getSpan();
        final ISpan _databaseSpan;
        if (_sentryTracer != null) {
          _databaseSpan = _sentryTracer.startChild("db.sql.room", "com.jallevio.sdk.store.models.room.ImageBankDao");
        } else {
          _databaseSpan = null;
        }
        // setTransactionSuccessful must precede endTransaction in the finally block, otherwise the
        // writes roll back; an exception skips it and so discards the batch.
        __db.beginTransaction();
        try {
          // The raw List parameter is passed straight to the ImageBankItem adapter; its elements
          // must be ImageBankItem or binding fails with ClassCastException.
          final List<Long> _result = __insertAdapterOfImageBankItem.insertAndReturnIdsList(items);
          __db.setTransactionSuccessful();
          if (_databaseSpan != null) {
            _databaseSpan.setStatus(SpanStatus.OK);
          }
          return _result;
        } catch (Exception _exception) {
          if (_databaseSpan != null) {
            _databaseSpan.setStatus(SpanStatus.INTERNAL_ERROR);
            _databaseSpan.setThrowable(_exception);
          }
          throw _exception;
        } finally {
          // Ends the transaction before finishing the span, so the span's duration includes the
          // commit or rollback.
          __db.endTransaction();
          if (_databaseSpan != null) {
            _databaseSpan.finish();
          }
        }
      }
    }, $completion);
  }

  // Rewrites every given ImageBankItem by id in a single transaction; items with no matching row
  // change nothing.
  @Override
  public @Nullable Object updateItems(@NonNull final List items,
      @NonNull final Continuation $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final ISpan _sentryTracer = Sentry.getSpan();
        final ISpan _databaseSpan;
        if (_sentryTracer != null) {
          _databaseSpan = _sentryTracer.startChild("db.sql.room", "com.jallevio.sdk.store.models.room.ImageBankDao");
        } else {
          _databaseSpan = null;
        }
        __db.beginTransaction();
        try {
          // handleMultiple returns the affected-row total, which is discarded here.
          __updateAdapterOfImageBankItem.handleMultiple(items);
          __db.setTransactionSuccessful();
          if (_databaseSpan != null) {
            _databaseSpan.setStatus(SpanStatus.OK);
          }
          return Unit.INSTANCE;
        } catch (Exception _exception) {
          if (_databaseSpan != null) {
            _databaseSpan.setStatus(SpanStatus.INTERNAL_ERROR);
            _databaseSpan.setThrowable(_exception);
          }
          throw _exception;
        } finally {
          __db.endTransaction();
          if (_databaseSpan != null) {
            _databaseSpan.finish();
          }
        }
      }
    }, $completion);
  }

  // Runs the inherited syncItems inside one Room transaction, so every database call it makes
  // commits or rolls back together.
  @Override
  public @Nullable Object syncItems(@NonNull final List items,
      @NonNull final Continuation $completion) {
    // withTransaction suspends until the block completes and passes its continuation in, so nested
    // DAO calls join this transaction.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> super.syncItems(items, __cont), $completion);
  }

  // Emits the entries of one image bank, each with its images and moods, and re-emits whenever
  // Image, Mood or Entry changes.
  @Override
  public @NonNull Flow<List<ImageBankItem.EntryWithRelations>> getSourceFlow(final int imageBankId) {
    final String _sql = "SELECT * FROM Entry WHERE imageBankId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, imageBankId);
    // The table list drives invalidation: a write to any of these three tables re-runs the
    // callable and emits a fresh list.
    return CoroutinesRoom.createFlow(__db, true, new String[] {"Image","Mood","Entry"}, new Callable<List<ImageBankItem.EntryWithRelations>>() {
      @Override
      @NonNull
      public List<ImageBankItem.EntryWithRelations> call() throws Exception {
        final ISpan _sentryTracer = Sentry.getSpan();
        final ISpan _databaseSpan;
        if (_sentryTracer != null) {
          _databaseSpan = _sentryTracer.startChild("db.sql.room", "com.jallevio.sdk.store.models.room.ImageBankDao");
        } else {
          _databaseSpan = null;
        }
        // A read transaction keeps the Entry query and both relation queries on one consistent
        // snapshot.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfImageBankId = CursorUtil.getColumnIndexOrThrow(_cursor, "imageBankId");
            final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "cacheDate");
            final LongSparseArray<ArrayList<Image2>> _collectionImages = new LongSparseArray<ArrayList<Image2>>();
            final LongSparseArray<ArrayList<ImageBankItem.BankEntry.Mood>> _collectionMoods = new LongSparseArray<ArrayList<ImageBankItem.BankEntry.Mood>>();
            // First pass only gathers entry ids; each gets an empty list up front so entries with
            // no images or moods still map to a non-null list.
            while (_cursor.moveToNext()) {
              final long _tmpKey;
              _tmpKey = _cursor.getLong(_cursorIndexOfId);
              if (!_collectionImages.containsKey(_tmpKey)) {
                _collectionImages.put(_tmpKey, new ArrayList<Image2>());
              }
              final long _tmpKey_1;
              _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
              if (!_collectionMoods.containsKey(_tmpKey_1)) {
                _collectionMoods.put(_tmpKey_1, new ArrayList<ImageBankItem.BankEntry.Mood>());
              }
            }
            // Rewinds to before the first row so the second pass starts from the first Entry
            // again.
            _cursor.moveToPosition(-1);
            // Both loaders must run after the key pass and before the build pass, since the build
            // pass only reads the lists they fill.
            __fetchRelationshipImageAsImage2(_collectionImages);
            __fetchRelationshipMoodAsMood(_collectionMoods);
            // Sized from the cursor's row count, one result per Entry row.
            final List<ImageBankItem.EntryWithRelations> _result = new ArrayList<ImageBankItem.EntryWithRelations>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final ImageBankItem.BankEntry _tmpEntry;
              final int _tmpId;
              _tmpId = _cursor.getInt(_cursorIndexOfId);
              final int _tmpImageBankId;
              _tmpImageBankId = _cursor.getInt(_cursorIndexOfImageBankId);
              _tmpEntry = new ImageBankItem.BankEntry(_tmpId,_tmpImageBankId);
              final Long _tmpTimestamp;
              if (_cursor.isNull(_cursorIndexOfTimestamp)) {
                _tmpTimestamp = null;
              } else {
                _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
              }
              final Date _tmpTimestamp_1 = __converters.longToDate(_tmpTimestamp);
              if (_tmpTimestamp_1 == null) {
                throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
              }
              _tmpEntry.setTimestamp(_tmpTimestamp_1);
              final ArrayList<Image2> _tmpImagesCollection;
              final long _tmpKey_2;
              // The id is read again per row to look up the lists the loaders filled for this
              // entry.
              _tmpKey_2 = _cursor.getLong(_cursorIndexOfId);
              _tmpImagesCollection = _collectionImages.get(_tmpKey_2);
              final ArrayList<ImageBankItem.BankEntry.Mood> _tmpMoodsCollection;
              final long _tmpKey_3;
              _tmpKey_3 = _cursor.getLong(_cursorIndexOfId);
              _tmpMoodsCollection = _collectionMoods.get(_tmpKey_3);
              // The lists stored here are the same objects the loaders appended to, not copies.
              _result.add(new ImageBankItem.EntryWithRelations(_tmpEntry,_tmpImagesCollection,_tmpMoodsCollection));
            }
            __db.setTransactionSuccessful();
            if (_databaseSpan != null) {
              _databaseSpan.setStatus(SpanStatus.OK);
            }
            return _result;
          } finally {
            _cursor.close();
          }
        } catch (Exception _exception) {
          if (_databaseSpan != null) {
            _databaseSpan.setStatus(SpanStatus.INTERNAL_ERROR);
            _databaseSpan.setThrowable(_exception);
          }
          throw _exception;
        } finally {
          __db.endTransaction();
          if (_databaseSpan != null) {
            _databaseSpan.finish();
          }
        }
      }

      // Returns the pooled query to Room once this callable is garbage-collected; the flow may
      // re-run the same bound statement many times before that.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Inserts Entry rows and returns one row id per item; existing ids are ignored and yield -1.
  @Override
  public @Nullable Object insertEntries(@NonNull final List<ImageBankItem.BankEntry> items,
      @NonNull final Continuation<? super List<Long>> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      @NonNull
      public List<Long> call() throws Exception {
        final ISpan _sentryTracer = Sentry.getSpan();
        final ISpan _databaseSpan;
        if (_sentryTracer != null) {
          _databaseSpan = _sentryTracer.startChild("db.sql.room", "com.jallevio.sdk.store.models.room.ImageBankDao");
        } else {
          _databaseSpan = null;
        }
        __db.beginTransaction();
        try {
          // Runs the whole list through one prepared statement inside the surrounding transaction.
          final List<Long> _result = __insertAdapterOfBankEntry.insertAndReturnIdsList(items);
          __db.setTransactionSuccessful();
          if (_databaseSpan != null) {
            _databaseSpan.setStatus(SpanStatus.OK);
          }
          return _result;
        } catch (Exception _exception) {
          if (_databaseSpan != null) {
            _databaseSpan.setStatus(SpanStatus.INTERNAL_ERROR);
            _databaseSpan.setThrowable(_exception);
          }
          throw _exception;
        } finally {
          __db.endTransaction();
          if (_databaseSpan != null) {
            _databaseSpan.finish();
          }
        }
      }
    }, $completion);
  }

  // Inserts Mood rows in one transaction with the same ignore-on-conflict rule and per-item id
  // list as insertEntries.
  @Override
  public @Nullable Object insertMoods(
      @NonNull final List<ImageBankItem.BankEntry.Mood> items,
      @NonNull final Continuation<? super List<Long>> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      @NonNull
      public List<Long> call() throws Exception {
        final ISpan _sentryTracer = Sentry.getSpan();
        final ISpan _databaseSpan;
        if (_sentryTracer != null) {
          _databaseSpan = _sentryTracer.startChild("db.sql.room", "com.jallevio.sdk.store.models.room.ImageBankDao");
        } else {
          _databaseSpan = null;
        }
        __db.beginTransaction();
        try {
          // Each Mood's `entryId` is stored as given; no check here ties it to an existing Entry.
          final List<Long> _result = __insertAdapterOfMood.insertAndReturnIdsList(items);
          __db.setTransactionSuccessful();
          if (_databaseSpan != null) {
            _databaseSpan.setStatus(SpanStatus.OK);
          }
          return _result;
        } catch (Exception _exception) {
          if (_databaseSpan != null) {
            _databaseSpan.setStatus(SpanStatus.INTERNAL_ERROR);
            _databaseSpan.setThrowable(_exception);
          }
          throw _exception;
        } finally {
          __db.endTransaction();
          if (_databaseSpan != null) {
            _databaseSpan.finish();
          }
        }
      }
    }, $completion);
  }

  // Runs the inherited updateSessions inside one Room transaction so its writes apply as a unit.
  @Override
  public @Nullable Object updateSessions(@NonNull final List<ImageBankItem.BankEntry.Mood> items,
      @NonNull final Continuation<? super Unit> $completion) {
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> super.updateSessions(items, __cont), $completion);
  }

  // Rewrites each given Entry row by id in one transaction using the update adapter.
  @Override
  public @Nullable Object addPending(@NonNull final List<ImageBankItem.BankEntry> items,
      @NonNull final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final ISpan _sentryTracer = Sentry.getSpan();
        final ISpan _databaseSpan;
        if (_sentryTracer != null) {
          _databaseSpan = _sentryTracer.startChild("db.sql.room", "com.jallevio.sdk.store.models.room.ImageBankDao");
        } else {
          _databaseSpan = null;
        }
        __db.beginTransaction();
        try {
          // UPDATE OR REPLACE applies per row; a failure on any row throws and rolls back the
          // whole list.
          __updateAdapterOfBankEntry.handleMultiple(items);
          __db.setTransactionSuccessful();
          if (_databaseSpan != null) {
            _databaseSpan.setStatus(SpanStatus.OK);
          }
          return Unit.INSTANCE;
        } catch (Exception _exception) {
          if (_databaseSpan != null) {
            _databaseSpan.setStatus(SpanStatus.INTERNAL_ERROR);
            _databaseSpan.setThrowable(_exception);
          }
          throw _exception;
        } finally {
          __db.endTransaction();
          if (_databaseSpan != null) {
            _databaseSpan.finish();
          }
        }
      }
    }, $completion);
  }

  // Rewrites the given Mood rows by id in one transaction; this overload takes a list, the other
  // takes none.
  @Override
  public @Nullable Object edit(
      @NonNull final List<ImageBankItem.BankEntry.Mood> items,
      @NonNull final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final ISpan _sentryTracer = Sentry.getSpan();
        final ISpan _databaseSpan;
        if (_sentryTracer != null) {
          _databaseSpan = _sentryTracer.startChild("db.sql.room", "com.jallevio.sdk.store.models.room.ImageBankDao");
        } else {
          _databaseSpan = null;
        }
        __db.beginTransaction();
        try {
          // Uses the Mood update adapter, so `name` and `entryId` are both overwritten from the
          // item.
          __updateAdapterOfMood.handleMultiple(items);
          __db.setTransactionSuccessful();
          if (_databaseSpan != null) {
            _databaseSpan.setStatus(SpanStatus.OK);
          }
          return Unit.INSTANCE;
        } catch (Exception _exception) {
          if (_databaseSpan != null) {
            _databaseSpan.setStatus(SpanStatus.INTERNAL_ERROR);
            _databaseSpan.setThrowable(_exception);
          }
          throw _exception;
        } finally {
          __db.endTransaction();
          if (_databaseSpan != null) {
            _databaseSpan.finish();
          }
        }
      }
    }, $completion);
  }

  // Clears the Entry table in a single transaction.
  @Override
  public @Nullable Object edit(@NonNull final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final ISpan _sentryTracer = Sentry.getSpan();
        final ISpan _databaseSpan;
        if (_sentryTracer != null) {
          _databaseSpan = _sentryTracer.startChild("db.sql.room", "com.jallevio.sdk.store.models.room.ImageBankDao");
        } else {
          _databaseSpan = null;
        }
        // The statement is acquired before the transaction begins and returned after it ends.
        final SupportSQLiteStatement _stmt = __deleteAdapterOfBankEntry_1.acquire();
        __db.beginTransaction();
        final Unit _result;
        try {
          // executeUpdateDelete returns the number of deleted rows, which this method does not
          // report.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          if (_databaseSpan != null) {
            _databaseSpan.setStatus(SpanStatus.OK);
          }
          _result = Unit.INSTANCE;
        } catch (Exception _exception) {
          if (_databaseSpan != null) {
            _databaseSpan.setStatus(SpanStatus.INTERNAL_ERROR);
            _databaseSpan.setThrowable(_exception);
          }
          throw _exception;
        } finally {
          __db.endTransaction();
          if (_databaseSpan != null) {
            _databaseSpan.finish();
          }
        }
        // Returning the statement lets the next call reuse the compiled DELETE instead of
        // preparing a new one.
        __deleteAdapterOfBankEntry_1.release(_stmt);
        return _result;
      }
    }, $completion);
  }

  // Runs the inherited update with the given ImageDaoBase inside one Room transaction, so its work
  // on both DAOs commits together.
  @Override
  @SuppressWarnings({"unchecked", "deprecation"})
  public Object update(final ImageDaoBase imageDaoBase,
      final List<ImageBankItem.BankEntry> items, final Continuation<? super Unit> $completion) {
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> super.update(imageDaoBase, items, __cont), $completion);
  }

  // Runs the inherited addRequested inside one Room transaction; a failure in any step rolls back
  // all of it.
  @Override
  @SuppressWarnings({"unchecked", "deprecation"})
  public Object addRequested(final List<ImageBankItem.BankEntry> items,
      final Continuation<? super Unit> $completion) {
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> super.addRequested(items, __cont), $completion);
  }
}
