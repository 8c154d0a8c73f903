package app.model;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabaseKt;

import flow.Flow;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import collection.LongMap;

import app.flow.Converters;

import lang.Unit;

import room.EntityAdapter;
import room.EntityAdapterSingle;
import room.EntityDeleteAdapter;
import room.RoomDatabase;
import room.RoomQuery;

import coroutines.Continuation;

import sqlite.SqlStatement;

import util.ChunkedLoader;
import util.CursorUtil;
import util.DBUtil;
import util.SqlBuilder;

/**
 * Room-style DAO for Genre rows. Every DAO method reports to a Sentry span only when a parent span
 * is active, so the span calls are skipped when tracing is off.
 */
@SuppressWarnings("unchecked")
public final class GenreDaoImpl extends GenreSyncer {
  private final RoomDatabase __db;

  private final EntityAdapter<Genre2> __insertAdapterOfGenre2;

  private final EntityAdapterSingle<Genre2> __updateAdapterOfGenre2;

  private final EntityAdapterSingle<Genre2> __deleteAdapterOfGenre2;

  private final Converters __dateConverter = new Converters();

  private final EntityDeleteAdapter __preparedStmtOfClearUsersQuery;

  private final EntityDeleteAdapter __preparedStmtOfClearResponseIndexQuery;

  public GenreDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // Parameters 1 to 5 are filled in the same order as the column list in the INSERT below.
    this.__insertAdapterOfGenre2 = new EntityAdapter<Genre2>(__db) {
      @Override
      @NonNull
      protected String e() {
        // OR IGNORE keeps an existing row untouched when the id is already present, so a repeat
        // insert never overwrites cached data.
        return "INSERT OR IGNORE INTO `Genre` (`id`,`name`,`isPrimary`,`imageBankId`,`cacheDate`) VALUES (?,?,?,?,?)";
      }

      @Override
      protected void i(final SqlStatement statement, final Object value) {
        final Genre2 entity = (Genre2) value;
        statement.l0(1, entity.getId());
        statement.C(2, entity.getName());
        // isPrimary maps true to 1 and false to 0. A null isPrimary takes the separate Q0 branch
        // instead of an integer.
        final Integer _tmp = entity.getIsPrimary() == null ? null : (entity.getIsPrimary() ? 1 : 0);
        if (_tmp == null) {
          statement.Q0(3);
        } else {
          statement.l0(3, _tmp);
        }
        statement.l0(4, entity.getImageBankId());
        // The cacheDate column holds the converter's Long form of the timestamp. A null result
        // takes the Q0 branch.
        final Long _tmp_1 = __dateConverter.dateToLong(entity.getTimestamp());
        if (_tmp_1 == null) {
          statement.Q0(5);
        } else {
          statement.l0(5, _tmp_1);
        }
      }
    };
    // Matches on id only, so the other fields of the passed entity do not affect which row goes.
    this.__deleteAdapterOfGenre2 = new EntityAdapterSingle<Genre2>(__db) {
      @Override
      @NonNull
      protected String e() {
        return "DELETE FROM `Genre` WHERE `id` = ?";
      }

      @Override
      protected void i(final SqlStatement statement, final Object value) {
        final Genre2 entity = (Genre2) value;
        statement.l0(1, entity.getId());
      }
    };
    // Binds the same five columns as the insert, plus the id again for the WHERE clause.
    this.__updateAdapterOfGenre2 = new EntityAdapterSingle<Genre2>(__db) {
      @Override
      @NonNull
      protected String e() {
        // OR REPLACE lets SQLite remove a conflicting row instead of failing the update.
        return "UPDATE OR REPLACE `Genre` SET `id` = ?,`name` = ?,`isPrimary` = ?,`imageBankId` = ?,`cacheDate` = ? WHERE `id` = ?";
      }

      @Override
      protected void i(final SqlStatement statement, final Object value) {
        final Genre2 entity = (Genre2) value;
        statement.l0(1, entity.getId());
        statement.C(2, entity.getName());
        final Integer _tmp = entity.getIsPrimary() == null ? null : (entity.getIsPrimary() ? 1 : 0);
        if (_tmp == null) {
          statement.Q0(3);
        } else {
          statement.l0(3, _tmp);
        }
        statement.l0(4, entity.getImageBankId());
        final Long _tmp_1 = __dateConverter.dateToLong(entity.getTimestamp());
        if (_tmp_1 == null) {
          statement.Q0(5);
        } else {
          statement.l0(5, _tmp_1);
        }
        // Parameter 6 repeats parameter 1, so the row is always located by its current id.
        statement.l0(6, entity.getId());
      }
    };
    this.__preparedStmtOfClearUsersQuery = new EntityDeleteAdapter(__db) {
      @Override
      @NonNull
      public String e() {
        final String _query = "DELETE From User";
        return _query;
      }
    };
    // Parameters are type, pageSize, date and listId, in that order. This deletes index rows with
    // date at or before the given date, the complement of the date filter in genreFlow.
    this.__preparedStmtOfClearResponseIndexQuery = new EntityDeleteAdapter(__db) {
      @Override
      @NonNull
      public String e() {
        final String _query = "DELETE From ResponseIndex WHERE type = ? AND pageSize = ?\n        AND ResponseIndex.date <= ? AND ResponseIndex.listId = ?";
        return _query;
      }
    };
  }

  @Override
  @Nullable
  public Object fetchSizes(final List<Genre2> items, final Continuation<? super List<Long>> $completion) {
    // The true argument runs the batch inside one transaction, so the list either commits in full
    // or not at all.
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      @NonNull
      public List<Long> call() throws Exception {
        final ISpan _parentSpan = Sentry.o();
        final ISpan _span;
        if (_parentSpan != null) {
          _span = _parentSpan.y("db.sql.room", "com.jallevio.sdk.store.models.room.GenreDao");
        } else {
          _span = null;
        }
        __db.e();
        try {
          final List<Long> _result = __insertAdapterOfGenre2.j(items);
          __db.D();
          if (_span != null) {
            _span.b(SpanStatus.OK);
          }
          // The span is marked OK only after every statement in the block has succeeded. Any
          // exception marks it INTERNAL_ERROR and is rethrown unchanged.
          return _result;
        } catch (Exception _exception) {
          if (_span != null) {
            _span.b(SpanStatus.INTERNAL_ERROR);
            _span.setThrowable(_exception);
          }
          throw _exception;
        } finally {
          __db.j();
          if (_span != null) {
            _span.n();
          }
        }
      }
    }, $completion);
  }

  @Override
  @Nullable
  public Object deleteItems(final List<Genre2> items, final Continuation<? super Unit> $completion) {
    // Items are written through the update adapter, one transaction for the whole list.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final ISpan _parentSpan = Sentry.o();
        final ISpan _span;
        if (_parentSpan != null) {
          _span = _parentSpan.y("db.sql.room", "com.jallevio.sdk.store.models.room.GenreDao");
        } else {
          _span = null;
        }
        __db.e();
        try {
          __updateAdapterOfGenre2.j(items);
          __db.D();
          if (_span != null) {
            _span.b(SpanStatus.OK);
          }
          return Unit.INSTANCE;
        } catch (Exception _exception) {
          if (_span != null) {
            _span.b(SpanStatus.INTERNAL_ERROR);
            _span.setThrowable(_exception);
          }
          throw _exception;
        } finally {
          __db.j();
          if (_span != null) {
            _span.n();
          }
        }
      }
    }, $completion);
  }

  @Override
  public Object saveAll(final List list, final Continuation $completion) {
    // Runs the superclass saveAll inside one Room transaction, so its separate writes commit or
    // roll back together.
    return RoomDatabaseKt.withTransaction(__db, (continuation) -> GenreDaoImpl.super.saveAll(list, (Continuation) continuation), $completion);
  }

  @Override
  @NonNull
  public Flow<List<GenreWithRelations>> genreFlow(@NonNull final String type, final int pageSize,
      final long date, @NonNull final String listId) {
    // Only index entries newer than date are returned, ordered by position, then date. The four
    // parameters line up with the clear query in logGenreFetch.
    final String _sql = "SELECT Genre.* FROM Genre \n        INNER JOIN GenreResponseIndexJoin ON Genre.id = GenreResponseIndexJoin.genreId \n        INNER JOIN ResponseIndex ON ResponseIndex.id = GenreResponseIndexJoin.indexId\n        WHERE ResponseIndex.type = ? AND pageSize = ?\n        AND ResponseIndex.date > ? AND ResponseIndex.listId = ?\n        ORDER BY ResponseIndex.position, ResponseIndex.date ASC";
    final RoomQuery _statement = RoomQuery.f(_sql, 4);
    int _argIndex = 1;
    _statement.C(_argIndex, type);
    _argIndex = 2;
    _statement.l0(_argIndex, pageSize);
    _argIndex = 3;
    _statement.l0(_argIndex, date);
    _argIndex = 4;
    _statement.C(_argIndex, listId);
    // ImageBank is listed because image banks are read in the same call. A change to any of these
    // four tables re-runs the query and emits a new list.
    return CoroutinesRoom.createFlow(__db, true, new String[] {"ImageBank","Genre","GenreResponseIndexJoin","ResponseIndex"}, new Callable<List<GenreWithRelations>>() {
      @Override
      @NonNull
      public List<GenreWithRelations> call() throws Exception {
        final ISpan _parentSpan = Sentry.o();
        final ISpan _span;
        if (_parentSpan != null) {
          _span = _parentSpan.y("db.sql.room", "com.jallevio.sdk.store.models.room.GenreDao");
        } else {
          _span = null;
        }
        __db.e();
        try {
          final Cursor _cursor = DBUtil.b(__db, _statement, true, null);
          try {
            final int _cursorIndexOfId = CursorUtil.e(_cursor, "id");
            final int _cursorIndexOfName = CursorUtil.e(_cursor, "name");
            final int _cursorIndexOfIsPrimary = CursorUtil.e(_cursor, "isPrimary");
            final int _cursorIndexOfImageBankId = CursorUtil.e(_cursor, "imageBankId");
            final int _cursorIndexOfTimestamp = CursorUtil.e(_cursor, "cacheDate");
            final LongMap<ImageBankItem> _map = new LongMap<ImageBankItem>();
            // The first pass only gathers imageBankIds, so all image banks can be loaded with one
            // IN query instead of one per row.
            while (_cursor.moveToNext()) {
              final long _tmpKey = _cursor.getLong(_cursorIndexOfImageBankId);
              _map.m(_tmpKey, null);
            }
            // Rewinds to before the first row. Without this, the second loop would see no rows.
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
              // A stored NULL stays null, and any nonzero value reads as true. For example, 0
              // reads as false and 2 reads as true.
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
              final Date _tmp_2 = __dateConverter.longToDate(_tmp_1);
              // A row whose cacheDate converts to null fails the whole read instead of being
              // skipped.
              if (_tmp_2 == null) {
                throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
              } else {
                _tmpDate = _tmp_2;
              }
              _tmpGenre.setTimestamp(_tmpDate);
              final ImageBankItem _tmpImageBank;
              final long _tmpKey_1;
              _tmpKey_1 = _cursor.getLong(_cursorIndexOfImageBankId);
              _tmpImageBank = _map.h(_tmpKey_1);
              _item = new GenreWithRelations(_tmpGenre,_tmpImageBank);
              _result.add(_item);
            }
            __db.D();
            if (_span != null) {
              _span.b(SpanStatus.OK);
            }
            return _result;
          } finally {
            _cursor.close();
          }
        } catch (Exception _exception) {
          if (_span != null) {
            _span.b(SpanStatus.INTERNAL_ERROR);
            _span.setThrowable(_exception);
          }
          throw _exception;
        } finally {
          __db.j();
          if (_span != null) {
            _span.n();
          }
        }
      }

      // The query object outlives each call() because the flow may run it many times. Its cleanup
      // is therefore tied to finalization of this Callable.
      @Override
      protected void finalize() {
        _statement.t();
      }
    });
  }

  @Override
  public void logGenreFetch(@NonNull final String type, final int pageSize, final long date,
      @NonNull final String listId) {
    final ISpan _parentSpan = Sentry.o();
    final ISpan _span;
    if (_parentSpan != null) {
      _span = _parentSpan.y("db.sql.room", "com.jallevio.sdk.store.models.room.GenreDao");
    } else {
      _span = null;
    }
    __db.d();
    // Arguments are bound before the try block, so binding failures are not reported on the span.
    final SqlStatement _stmt = __preparedStmtOfClearResponseIndexQuery.b();
    int _argIndex = 1;
    _stmt.C(_argIndex, type);
    _argIndex = 2;
    _stmt.l0(_argIndex, pageSize);
    _argIndex = 3;
    _stmt.l0(_argIndex, date);
    _argIndex = 4;
    _stmt.C(_argIndex, listId);
    __db.e();
    try {
      _stmt.L();
      __db.D();
      if (_span != null) {
        _span.b(SpanStatus.OK);
      }
    } catch (Exception _exception) {
      if (_span != null) {
        _span.b(SpanStatus.INTERNAL_ERROR);
        _span.setThrowable(_exception);
      }
      throw _exception;
    } finally {
      __db.j();
      if (_span != null) {
        _span.n();
      }
    }
    __preparedStmtOfClearResponseIndexQuery.h(_stmt);
  }

  @Override
  public Object saveAllForIndex(final IndexRecord index, final List list, final Continuation $completion) {
    // Same transactional wrapping as saveAll, covering the index and its items together.
    return RoomDatabaseKt.withTransaction(__db, (continuation) -> GenreDaoImpl.super.saveAllForIndex(index, list, (Continuation) continuation), $completion);
  }

  private void loadImageBanks(@NonNull final LongMap<ImageBankItem> _map) {
    // An empty key set issues no query.
    if (_map.k()) {
      return;
    }
    // Large key sets are loaded in chunks
    if (_map.r() > 999) {
      ChunkedLoader.a(_map, false, (map) -> {
        loadImageBanks((LongMap<ImageBankItem>) map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = SqlBuilder.b();
    final
    String _sql = "SELECT `id`,`title`,`description`,`cacheDate` FROM `ImageBank` WHERE `id` IN (";
    _stringBuilder.append(_sql);
    final int _inputSize = _map.r();
    SqlBuilder.a(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql_1 = _stringBuilder.toString();
    final RoomQuery _stmt = RoomQuery.f(_sql_1, 0 + _inputSize);
    // RoomQuery was sized to _inputSize arguments. The loop binds positions 1 to _inputSize in key
    // order, so 3 keys fill positions 1, 2 and 3.
    int _argIndex = 1;
    for (int i = 0; i < _map.r(); i++) {
      final long _item = _map.l(i);
      _stmt.l0(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.b(__db, _stmt, false, null);
    try  {
      final int _itemKeyIndex = CursorUtil.d(_cursor, "id");
      // On -1 nothing is read, and the map keeps the values it held before the call.
      if (_itemKeyIndex == -1) {
        return;
      }
      // Fixed positions follow the explicit column order of the SELECT above.
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfTitle = 1;
      final int _cursorIndexOfDescription = 2;
      final int _cursorIndexOfTimestamp = 3;
      while (_cursor.moveToNext()) {
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_itemKeyIndex);
        if (_map.d(_tmpKey)) {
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
          final Date _tmp_1 = __dateConverter.longToDate(_tmp);
          // As in genreFlow, a null cacheDate aborts the load instead of leaving that key unset.
          if (_tmp_1 == null) {
            throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
          } else {
            _tmpDate = _tmp_1;
          }
          _item_1.setTimestamp(_tmpDate);
          _map.m(_tmpKey, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Collections.emptyList is immutable, so callers must not add to the returned list.
   */
  public static List<Genre2> noGenres() {
    return Collections.emptyList();
  }
}
