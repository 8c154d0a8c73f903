/*
 * Room-backed storage for Genre rows and the ResponseIndex entries that list them. Three adapters
 * write Genre rows: insert-or-ignore, update and delete by id. genreFlow re-runs a joined query
 * whenever its tables change, then loads each genre's ImageBank row in a second batched query.
 * logGenreFetch removes ResponseIndex entries at or before a date. The inherited sync logic from
 * GenreSyncer runs inside one Room transaction. Every database call opens a Sentry child span only
 * when a parent span is active, and marks it OK or INTERNAL_ERROR.
 */
package app.model;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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

import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import kotlin.coroutines.Continuation;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.util.RelationUtil;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

/**
 * Overrides GenreSyncer's storage methods with Room statements. syncItems and syncGenres keep the
 * superclass logic but wrap it in a transaction.
 */
@SuppressWarnings("unchecked")
public final class GenreDaoImpl extends GenreSyncer {
  private final RoomDatabase __db;

  /**
   * INSERT OR IGNORE leaves an existing row with the same id untouched, and reports -1 for that
   * item instead of a row id.
   */
  private final EntityInsertionAdapter<Genre2> __insertAdapterOfGenre2;

  private final EntityDeletionOrUpdateAdapter<Genre2> __updateAdapterOfGenre2;

  /**
   * Matches rows by id alone, so only getId() of the passed entity matters.
   */
  private final EntityDeletionOrUpdateAdapter<Genre2> __deleteAdapterOfGenre2;

  /**
   * Converts between Date and the Long held in the cacheDate column, for both writes and reads.
   */
  private final Converters __dateConverter = new Converters();

  /**
   * Deletes every row of the User table, not just Genre-related data.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearUsersQuery;

  /**
   * Used by logGenreFetch. Its four placeholders are bound as type, pageSize, date and listId, in
   * that order.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearResponseIndexQuery;

  public GenreDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfGenre2 = new EntityInsertionAdapter<Genre2>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Placeholder order must match the bind order below: id, name, isPrimary, imageBankId,
        // cacheDate.
        return "INSERT OR IGNORE INTO `Genre` (`id`,`name`,`isPrimary`,`imageBankId`,`cacheDate`) VALUES (?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final Genre2 value) {
        final Genre2 entity = (Genre2) value;
        statement.bindLong(1, entity.getId());
        statement.bindString(2, entity.getName());
        // isPrimary is three-state: null is stored as NULL, true as 1 and false as 0, and
        // genreFlow reverses this mapping.
        final Integer _tmp = entity.getIsPrimary() == null ? null : (entity.getIsPrimary() ? 1 : 0);
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, _tmp);
        }
        statement.bindLong(4, entity.getImageBankId());
        // A null timestamp becomes NULL in cacheDate, but genreFlow throws when it reads such a
        // row back.
        final Long _tmp_1 = __dateConverter.dateToLong(entity.getTimestamp());
        if (_tmp_1 == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, _tmp_1);
        }
      }
    };
    this.__deleteAdapterOfGenre2 = new EntityDeletionOrUpdateAdapter<Genre2>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `Genre` WHERE `id` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final Genre2 value) {
        final Genre2 entity = (Genre2) value;
        statement.bindLong(1, entity.getId());
      }
    };
    this.__updateAdapterOfGenre2 = new EntityDeletionOrUpdateAdapter<Genre2>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The id is written back unchanged, because positions 1 and 6 both receive getId(). OR
        // REPLACE resolves any constraint conflict by replacing the conflicting row.
        return "UPDATE OR REPLACE `Genre` SET `id` = ?,`name` = ?,`isPrimary` = ?,`imageBankId` = ?,`cacheDate` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final Genre2 value) {
        final Genre2 entity = (Genre2) value;
        statement.bindLong(1, entity.getId());
        statement.bindString(2, entity.getName());
        final Integer _tmp = entity.getIsPrimary() == null ? null : (entity.getIsPrimary() ? 1 : 0);
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, _tmp);
        }
        statement.bindLong(4, entity.getImageBankId());
        final Long _tmp_1 = __dateConverter.dateToLong(entity.getTimestamp());
        if (_tmp_1 == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, _tmp_1);
        }
        // Position 6 is the WHERE key, so an item whose id has no row changes nothing and raises
        // no error.
        statement.bindLong(6, entity.getId());
      }
    };
    this.__preparedStmtOfClearUsersQuery = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE From User";
        return _query;
      }
    };
    this.__preparedStmtOfClearResponseIndexQuery = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Deletes index entries for one type, pageSize and listId whose date is at or before the
        // bound. This is the complement of genreFlow's date > filter.
        final String _query = "DELETE From ResponseIndex WHERE type = ? AND pageSize = ?\n        AND ResponseIndex.date <= ? AND ResponseIndex.listId = ?";
        return _query;
      }
    };
  }

  @Override
  @Nullable
  public Object insertOrIgnore(final List items, final Continuation $completion) {
    // The true flag runs the callable in Room's transaction context. The explicit begin/end inside
    // nests within it.
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      @NonNull
      public List<Long> call() throws Exception {
        // Tracing is optional: with no active parent span, _span stays null and every span call
        // below is skipped.
        final ISpan _parentSpan = Sentry.getSpan();
        final ISpan _span;
        if (_parentSpan != null) {
          _span = _parentSpan.startChild("db.sql.room", "com.jallevio.sdk.store.models.room.GenreDao");
        } else {
          _span = null;
        }
        __db.beginTransaction();
        try {
          // Returns one id per input item, in input order. Items skipped by OR IGNORE yield -1.
          final List<Long> _result = __insertAdapterOfGenre2.insertAndReturnIdsList(items);
          // Marks success before leaving the try. Without it, endTransaction in the finally block
          // would roll the inserts back.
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
          // Commits only if marked successful; otherwise it rolls back. The span is finished on
          // both paths.
          __db.endTransaction();
          if (_span != null) {
            _span.finish();
          }
        }
      }
    }, $completion);
  }

  @Override
  @Nullable
  public Object updateItems(final List items, final Continuation $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final ISpan _parentSpan = Sentry.getSpan();
        final ISpan _span;
        if (_parentSpan != null) {
          _span = _parentSpan.startChild("db.sql.room", "com.jallevio.sdk.store.models.room.GenreDao");
        } else {
          _span = null;
        }
        __db.beginTransaction();
        try {
          // Runs the UPDATE once per item within this single transaction, so a failure on any item
          // rolls back the earlier ones.
          __updateAdapterOfGenre2.handleMultiple(items);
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

  @Override
  public Object syncItems(final List list, final Continuation $completion) {
    // Several DAO calls made by the inherited syncItems become one atomic transaction.
    // GenreDaoImpl.super targets GenreSyncer's version, so this override does not call itself.
    return RoomDatabaseKt.withTransaction(__db, (continuation) -> GenreDaoImpl.super.syncItems(list, (Continuation) continuation), $completion);
  }

  @Override
  @NonNull
  public Flow<List<GenreWithRelations>> genreFlow(@NonNull final String type, final int pageSize,
      final long date, @NonNull final String listId) {
    // Lists genres linked through GenreResponseIndexJoin to matching index entries newer than
    // date, ordered by list position. A genre joined to two matching entries appears twice.
    final String _sql = "SELECT Genre.* FROM Genre \n        INNER JOIN GenreResponseIndexJoin ON Genre.id = GenreResponseIndexJoin.genreId \n        INNER JOIN ResponseIndex ON ResponseIndex.id = GenreResponseIndexJoin.indexId\n        WHERE ResponseIndex.type = ? AND pageSize = ?\n        AND ResponseIndex.date > ? AND ResponseIndex.listId = ?\n        ORDER BY ResponseIndex.position, ResponseIndex.date ASC";
    // Arguments are bound once here, and every re-run of the flow reuses this statement.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    _statement.bindString(_argIndex, type);
    _argIndex = 2;
    _statement.bindLong(_argIndex, pageSize);
    _argIndex = 3;
    _statement.bindLong(_argIndex, date);
    _argIndex = 4;
    _statement.bindString(_argIndex, listId);
    // Any change to one of these four tables re-executes the callable and emits a fresh list.
    // ImageBank is included because each result carries its image bank.
    return CoroutinesRoom.createFlow(__db, true, new String[] {"ImageBank","Genre","GenreResponseIndexJoin","ResponseIndex"}, new Callable<List<GenreWithRelations>>() {
      @Override
      @NonNull
      public List<GenreWithRelations> call() throws Exception {
        final ISpan _parentSpan = Sentry.getSpan();
        final ISpan _span;
        if (_parentSpan != null) {
          _span = _parentSpan.startChild("db.sql.room", "com.jallevio.sdk.store.models.room.GenreDao");
        } else {
          _span = null;
        }
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfIsPrimary = CursorUtil.getColumnIndexOrThrow(_cursor, "isPrimary");
            final int _cursorIndexOfImageBankId = CursorUtil.getColumnIndexOrThrow(_cursor, "imageBankId");
            final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "cacheDate");
            // First pass: collects distinct imageBankId keys. Duplicates collapse in the sparse
            // array, and values stay null until loadImageBanks fills them.
            final LongSparseArray<ImageBankItem> _map = new LongSparseArray<ImageBankItem>();
            while (_cursor.moveToNext()) {
              final long _tmpKey = _cursor.getLong(_cursorIndexOfImageBankId);
              _map.put(_tmpKey, null);
            }
            // Rewinds before the first row so the second pass reads every row again.
            _cursor.moveToPosition(-1);
            GenreDaoImpl.this.loadImageBanks(_map);
            final List<GenreWithRelations> _result = new ArrayList<GenreWithRelations>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final GenreWithRelations _item;
              final Genre2 _tmpGenre;
              final int _tmpId;
              _tmpId = _cursor.getInt(_cursorIndexOfId);
              final String _tmpName;
              _tmpName = _cursor.getString(_cursorIndexOfName);
              final Boolean _tmpIsPrimary;
              final Integer _tmp;
              if (_cursor.isNull(_cursorIndexOfIsPrimary)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getInt(_cursorIndexOfIsPrimary);
              }
              _tmpIsPrimary = _tmp == null ? null : _tmp != 0;
              final int _tmpImageBankId;
              _tmpImageBankId = _cursor.getInt(_cursorIndexOfImageBankId);
              _tmpGenre = new Genre2(_tmpId,_tmpName,_tmpIsPrimary,_tmpImageBankId);
              final Long _tmp_1;
              if (_cursor.isNull(_cursorIndexOfTimestamp)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getLong(_cursorIndexOfTimestamp);
              }
              final Date _tmpDate;
              // A Genre row must yield a date. A null result aborts the whole emission with
              // IllegalStateException rather than emitting a partial list.
              final Date _tmp_2 = __dateConverter.longToDate(_tmp_1);
              if (_tmp_2 == null) {
                throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
              } else {
                _tmpDate = _tmp_2;
              }
              _tmpGenre.setTimestamp(_tmpDate);
              final ImageBankItem _tmpImageBank;
              final long _tmpKey_1;
              _tmpKey_1 = _cursor.getLong(_cursorIndexOfImageBankId);
              // Null when no ImageBank row matched the key, so GenreWithRelations can carry a null
              // image bank.
              _tmpImageBank = _map.get(_tmpKey_1);
              _item = new GenreWithRelations(_tmpGenre,_tmpImageBank);
              _result.add(_item);
            }
            // Both queries run in one transaction, so genres and their image banks come from the
            // same database state.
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
          throw _exception;
        } finally {
          __db.endTransaction();
          if (_span != null) {
            _span.finish();
          }
        }
      }

      // Returns the acquired query to Room's pool only when the callable is collected, because the
      // flow may run it many times.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Despite the name, this deletes ResponseIndex rows rather than logging. With date 1000 it
   * removes matching entries dated at or before 1000, which genreFlow with the same date would not
   * show anyway.
   */
  @Override
  public void logGenreFetch(@NonNull final String type, final int pageSize, final long date,
      @NonNull final String listId) {
    final ISpan _parentSpan = Sentry.getSpan();
    final ISpan _span;
    if (_parentSpan != null) {
      _span = _parentSpan.startChild("db.sql.room", "com.jallevio.sdk.store.models.room.GenreDao");
    } else {
      _span = null;
    }
    // This call blocks, so Room rejects it when the thread is inside a suspending withTransaction.
    __db.assertNotSuspendingTransaction();
    // The shared compiled statement is acquired here and handed back by release at the end of the
    // method.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearResponseIndexQuery.acquire();
    int _argIndex = 1;
    _stmt.bindString(_argIndex, type);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, pageSize);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, date);
    _argIndex = 4;
    _stmt.bindString(_argIndex, listId);
    __db.beginTransaction();
    try {
      // The number of deleted rows is discarded.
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
    __preparedStmtOfClearResponseIndexQuery.release(_stmt);
  }

  @Override
  public Object syncGenres(final QueueSource index, final List list, final Continuation $completion) {
    // Same pattern as syncItems: the superclass syncGenres runs inside one suspending transaction.
    return RoomDatabaseKt.withTransaction(__db, (continuation) -> GenreDaoImpl.super.syncGenres(index, list, (Continuation) continuation), $completion);
  }

  /**
   * Fills the null values of _map in place, keyed by ImageBank id. It opens no transaction of its
   * own and runs inside genreFlow's.
   */
  private void loadImageBanks(@NonNull final LongSparseArray<ImageBankItem> _map) {
    // With no keys, no query is built, which avoids an empty IN () list.
    if (_map.isEmpty()) {
      return;
    }
    // Large key sets are loaded in chunks
    if (_map.size() > 999) {
      // Each chunk holds at most 999 keys, SQLite's default limit on bound parameters. The helper
      // re-enters this method per chunk and copies the results back, so 2500 keys run as 999, 999
      // and 502.
      RelationUtil.recursiveFetchLongSparseArray(_map, false, (map) -> {
        loadImageBanks((LongSparseArray<ImageBankItem>) map);
        return Unit.INSTANCE;
      });
      return;
    }
    // Builds "... WHERE `id` IN (?,?,?)" with one placeholder per key.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    final
    String _sql = "SELECT `id`,`title`,`description`,`cacheDate` FROM `ImageBank` WHERE `id` IN (";
    _stringBuilder.append(_sql);
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql_1 = _stringBuilder.toString();
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql_1, 0 + _inputSize);
    // RoomSQLiteQuery was sized to _inputSize arguments. The loop binds positions 1 to _inputSize in key
    // order, so 3 keys fill positions 1, 2 and 3.
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try  {
      // If the id column is missing, the method returns early and every map value stays null.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id");
      if (_itemKeyIndex == -1) {
        return;
      }
      // These fixed indexes follow the SELECT column order: id, title, description, cacheDate.
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfTitle = 1;
      final int _cursorIndexOfDescription = 2;
      final int _cursorIndexOfTimestamp = 3;
      while (_cursor.moveToNext()) {
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_itemKeyIndex);
        // Keeps only rows whose id was requested. Each match replaces the null placeholder for
        // that key.
        if (_map.containsKey(_tmpKey)) {
          final ImageBankItem _item_1;
          final int _tmpId;
          _tmpId = _cursor.getInt(_cursorIndexOfId);
          final String _tmpTitle;
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
          final String _tmpDescription;
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
          _item_1 = new ImageBankItem(_tmpId,_tmpTitle,_tmpDescription);
          final Long _tmp;
          if (_cursor.isNull(_cursorIndexOfTimestamp)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getLong(_cursorIndexOfTimestamp);
          }
          final Date _tmpDate;
          // As with Genre, a null cacheDate result throws and fails the whole genreFlow emission.
          final Date _tmp_1 = __dateConverter.longToDate(_tmp);
          if (_tmp_1 == null) {
            throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
          } else {
            _tmpDate = _tmp_1;
          }
          _item_1.setTimestamp(_tmpDate);
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Returns a shared immutable empty list, so any attempt to add to it throws
   * UnsupportedOperationException.
   */
  public static List<Genre2> noGenres() {
    return Collections.emptyList();
  }
}
