/*
 * Implements Variant data access for a Room database. BrivaVio rows are written through insert,
 * update and delete adapters. Variants are read through VariantResponseIndexJoin and
 * ResponseIndex, either as a PagingSource or as an observed Flow, and ResponseIndex entries are
 * pruned or looked up. Each variant read resolves the related CatalogItem in two passes over the
 * cursor: it first gathers catalog ids, runs one batched Catalog query, then builds
 * VariantWithRelations objects. Date and list columns pass through one shared Converters instance,
 * and booleans are stored as 0/1. Most database work is wrapped in a Sentry child span when a
 * parent span is active, and syncItems and syncVariants run inherited VariantListLoader logic
 * inside withTransaction.
 */
package app.model;

import android.database.Cursor;

import androidx.annotation.NonNull;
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

import app.flow.Converters;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * The overrides take raw List parameters, which is what the unchecked suppression covers.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class VariantDaoImpl extends VariantListLoader {
  // One Converters instance shared by every adapter and row reader for Date to Long and string
  // list to String conversions; the anonymous adapters reach it through VariantDaoImpl.this.
  private final Converters converter = new Converters();

  // The database every adapter, statement and query here is bound to; it also opens and ends the
  // transactions.
  private final RoomDatabase __db;

  // Writes whole BrivaVio rows; under INSERT OR IGNORE, a row whose key already exists is left as
  // it was instead of failing the batch.
  private final EntityInsertionAdapter<BrivaVio> __insertAdapterOfBrivaVio;

  // Removes rows by id only; no other field of the passed entity is read.
  private final EntityDeletionOrUpdateAdapter<BrivaVio> __deleteAdapterOfBrivaVio;

  // Rewrites every column of the row found by id.
  private final EntityDeletionOrUpdateAdapter<BrivaVio> __updateAdapterOfBrivaVio;

  // Statement with no parameters that empties the Variant table.
  private final SharedSQLiteStatement __deleteAllStatement;

  // Deletes ResponseIndex entries dated up to a cutoff for one type, page size and list;
  // recordFetch is its caller.
  private final SharedSQLiteStatement __deleteIndexStatement;

  // Builds the adapters and shared statements once, so later calls reuse the same SQL text against
  // __db.
  public VariantDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfBrivaVio = new EntityInsertionAdapter<BrivaVio>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The column order here fixes the bind positions 1 to 23 used in bindInsert; adding or
        // moving a column means shifting every later index there.
        return "INSERT OR IGNORE INTO `Variant` (`id`,`created`,`updated`,`hash`,`catalogCode`,`lyrics`,`lyricsVersion`,`duration`,`preview`,`hasVocals`,`isDuet`,`isExplicit`,`isOriginal`,`isPremium`,`rating`,`availableMarkets`,`popularity`,`start`,`end`,`resourceId`,`songId`,`catalogId`,`cacheDate`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final BrivaVio entity) {
        bindInsert(statement, entity);
      }

      protected void bindInsert(@NonNull final SupportSQLiteStatement statement,
          @NonNull final BrivaVio entity) {
        // Position 1 is the primary key. Dates pass through dateToLong, and a null result is bound
        // as SQL NULL rather than a number.
        statement.bindLong(1, entity.getVariantId());
        final Long _tmp = VariantDaoImpl.this.converter.dateToLong(entity.getCreatedAt());
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, _tmp);
        }
        final Long _tmp_1 = VariantDaoImpl.this.converter.dateToLong(entity.getUpdatedAt());
        if (_tmp_1 == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, _tmp_1);
        }
        statement.bindString(4, entity.getHash());
        statement.bindString(5, entity.getCatalogCode());
        statement.bindString(6, entity.getLyrics());
        statement.bindString(7, entity.getLyricsVersion());
        statement.bindLong(8, entity.getDuration());
        statement.bindString(9, entity.getPreview());
        // Booleans are stored as 1 or 0, and the readers treat any non-zero value as true.
        final int _tmp_2 = entity.getHasVocals() ? 1 : 0;
        statement.bindLong(10, _tmp_2);
        final int _tmp_3 = entity.isDuet() ? 1 : 0;
        statement.bindLong(11, _tmp_3);
        final int _tmp_4 = entity.isExplicit() ? 1 : 0;
        statement.bindLong(12, _tmp_4);
        final int _tmp_5 = entity.isOriginal() ? 1 : 0;
        statement.bindLong(13, _tmp_5);
        final int _tmp_6 = entity.isPremium() ? 1 : 0;
        statement.bindLong(14, _tmp_6);
        statement.bindDouble(15, entity.getRating());
        // The market list is packed into one string by the converter and unpacked by
        // stringToStringList when read back.
        statement.bindString(16, VariantDaoImpl.this.converter.stringListToString(entity.getAvailableMarkets()));
        statement.bindDouble(17, entity.getPopularity());
        statement.bindLong(18, entity.getStart());
        statement.bindLong(19, entity.getEnd());
        statement.bindString(20, entity.getResourceId());
        // songId and catalogId are nullable wrappers, so a missing value becomes SQL NULL rather
        // than 0. A NULL catalogId later means the variant has no CatalogItem.
        if (entity.getSongId() == null) {
          statement.bindNull(21);
        } else {
          statement.bindLong(21, entity.getSongId());
        }
        if (entity.getCatalogId() == null) {
          statement.bindNull(22);
        } else {
          statement.bindLong(22, entity.getCatalogId());
        }
        // cacheDate is taken from the entity's timestamp, which the readers also set separately,
        // after construction.
        final Long _tmp_7 = VariantDaoImpl.this.converter.dateToLong(entity.getTimestamp());
        if (_tmp_7 == null) {
          statement.bindNull(23);
        } else {
          statement.bindLong(23, _tmp_7);
        }
      }
    };
    this.__deleteAdapterOfBrivaVio = new EntityDeletionOrUpdateAdapter<BrivaVio>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `Variant` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final BrivaVio entity) {
        bindDelete(statement, entity);
      }

      protected void bindDelete(@NonNull final SupportSQLiteStatement statement,
          @NonNull final BrivaVio entity) {
        // Only the id is bound, matching the single placeholder of the DELETE.
        statement.bindLong(1, entity.getVariantId());
      }
    };
    this.__updateAdapterOfBrivaVio = new EntityDeletionOrUpdateAdapter<BrivaVio>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Positions 1 to 23 set the columns in the same order as the insert, and position 24 is
        // the WHERE id. With OR REPLACE, a unique-constraint clash on the new values deletes the
        // clashing row instead of aborting.
        return "UPDATE OR REPLACE `Variant` SET `id` = ?,`created` = ?,`updated` = ?,`hash` = ?,`catalogCode` = ?,`lyrics` = ?,`lyricsVersion` = ?,`duration` = ?,`preview` = ?,`hasVocals` = ?,`isDuet` = ?,`isExplicit` = ?,`isOriginal` = ?,`isPremium` = ?,`rating` = ?,`availableMarkets` = ?,`popularity` = ?,`start` = ?,`end` = ?,`resourceId` = ?,`songId` = ?,`catalogId` = ?,`cacheDate` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final BrivaVio entity) {
        bindUpdate(statement, entity);
      }

      protected void bindUpdate(@NonNull final SupportSQLiteStatement statement,
          @NonNull final BrivaVio entity) {
        // Binds the same values at 1 to 23 as bindInsert; a column change must be made in both
        // methods.
        statement.bindLong(1, entity.getVariantId());
        final Long _tmp = VariantDaoImpl.this.converter.dateToLong(entity.getCreatedAt());
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, _tmp);
        }
        final Long _tmp_1 = VariantDaoImpl.this.converter.dateToLong(entity.getUpdatedAt());
        if (_tmp_1 == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, _tmp_1);
        }
        statement.bindString(4, entity.getHash());
        statement.bindString(5, entity.getCatalogCode());
        statement.bindString(6, entity.getLyrics());
        statement.bindString(7, entity.getLyricsVersion());
        statement.bindLong(8, entity.getDuration());
        statement.bindString(9, entity.getPreview());
        final int _tmp_2 = entity.getHasVocals() ? 1 : 0;
        statement.bindLong(10, _tmp_2);
        final int _tmp_3 = entity.isDuet() ? 1 : 0;
        statement.bindLong(11, _tmp_3);
        final int _tmp_4 = entity.isExplicit() ? 1 : 0;
        statement.bindLong(12, _tmp_4);
        final int _tmp_5 = entity.isOriginal() ? 1 : 0;
        statement.bindLong(13, _tmp_5);
        final int _tmp_6 = entity.isPremium() ? 1 : 0;
        statement.bindLong(14, _tmp_6);
        statement.bindDouble(15, entity.getRating());
        statement.bindString(16, VariantDaoImpl.this.converter.stringListToString(entity.getAvailableMarkets()));
        statement.bindDouble(17, entity.getPopularity());
        statement.bindLong(18, entity.getStart());
        statement.bindLong(19, entity.getEnd());
        statement.bindString(20, entity.getResourceId());
        if (entity.getSongId() == null) {
          statement.bindNull(21);
        } else {
          statement.bindLong(21, entity.getSongId());
        }
        if (entity.getCatalogId() == null) {
          statement.bindNull(22);
        } else {
          statement.bindLong(22, entity.getCatalogId());
        }
        final Long _tmp_7 = VariantDaoImpl.this.converter.dateToLong(entity.getTimestamp());
        if (_tmp_7 == null) {
          statement.bindNull(23);
        } else {
          statement.bindLong(23, _tmp_7);
        }
        // The id is bound a second time for the WHERE clause. With id 42, the statement sets id =
        // 42 on the row where id = 42, so the key itself never moves.
        statement.bindLong(24, entity.getVariantId());
      }
    };
    this.__deleteAllStatement = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE From Variant";
        return _query;
      }
    };
    this.__deleteIndexStatement = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Removes entries whose date is at or before the bound date, the complement of the date >
        // filter in the two variant queries. For the same type, page size and list, a cutoff
        // therefore deletes exactly the entries those queries would hide.
        final String _query = "DELETE From ResponseIndex WHERE type = ? AND pageSize = ?\n"
                + "        AND ResponseIndex.date <= ? AND ResponseIndex.listId = ?";
        return _query;
      }
    };
  }

  // Runs through Room's coroutine path with inTransaction true. It returns the row ids from
  // insertAndReturnIdsList, one per entity in list order, and an entity skipped by INSERT OR
  // IGNORE yields -1 at its position.
  @Override
  public Object insertOrIgnore(final List entities,
      final Continuation continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      @NonNull
      public List<Long> call() throws Exception {
        // A child span is started only when a Sentry span is active; otherwise every span call
        // below is skipped by the null checks.
        final ISpan _sentry_tx = Sentry.getSpan();
        final ISpan _sentry_span = _sentry_tx != null ? _sentry_tx.startChild("db.sql.room", "com.jallevio.sdk.store.models.room.VariantDao") : null;
        __db.beginTransaction();
        try {
          final List<Long> _result = __insertAdapterOfBrivaVio.insertAndReturnIdsList(entities);
          // Marking success before endTransaction in the finally block is what commits. An
          // exception skips this line, so endTransaction rolls the whole batch back.
          __db.setTransactionSuccessful();
          if (_sentry_span != null) {
            _sentry_span.setStatus(SpanStatus.OK);
          }
          return _result;
        } catch (Exception _ex) {
          if (_sentry_span != null) {
            _sentry_span.setStatus(SpanStatus.INTERNAL_ERROR);
            _sentry_span.setThrowable(_ex);
          }
          // The exception is recorded on the span and rethrown unchanged, so the caller's
          // coroutine sees the original failure.
          throw _ex;
        } finally {
          __db.endTransaction();
          if (_sentry_span != null) {
            _sentry_span.finish();
          }
        }
      }
    }, continuation);
  }

  // Applies the update statement to each entity inside one transaction. The affected-row count
  // from handleMultiple is dropped, and Unit is returned.
  @Override
  public Object updateItems(final List entities,
      final Continuation continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final ISpan _sentry_tx = Sentry.getSpan();
        final ISpan _sentry_span = _sentry_tx != null ? _sentry_tx.startChild("db.sql.room", "com.jallevio.sdk.store.models.room.VariantDao") : null;
        __db.beginTransaction();
        try {
          // An entity whose id matches no row updates nothing and raises no error.
          __updateAdapterOfBrivaVio.handleMultiple(entities);
          __db.setTransactionSuccessful();
          if (_sentry_span != null) {
            _sentry_span.setStatus(SpanStatus.OK);
          }
          return Unit.INSTANCE;
        } catch (Exception _ex) {
          if (_sentry_span != null) {
            _sentry_span.setStatus(SpanStatus.INTERNAL_ERROR);
            _sentry_span.setThrowable(_ex);
          }
          throw _ex;
        } finally {
          __db.endTransaction();
          if (_sentry_span != null) {
            _sentry_span.finish();
          }
        }
      }
    }, continuation);
  }

  // The lambda receives the transaction's own continuation, not the caller's, so the inherited
  // code resumes inside the transaction scope. Its result becomes the result of this call.
  @Override
  public Object syncItems(final List entities, final Continuation continuation) {
    // withTransaction makes all steps of the inherited delete commit or roll back together. The
    // lambda goes through a helper that calls super, because calling updateItems here would
    // re-enter this override.
    return RoomDatabaseKt.withTransaction(__db, __cont -> runBaseDelete(entities, __cont), continuation);
  }

  // Returns a PagingSource that reads the joined query page by page with limit and offset; each
  // page's rows go through convertRows. The four table names let Room invalidate the source when
  // any of those tables changes, so changed data leads to a reload.
  @Override
  public PagingSource<Integer, VariantWithRelations> buildVariantsFlow(final int songId, @NonNull final String type,
      final int pageSize, final long date, @NonNull final String listId) {
    // Selects the variants of one song that are linked to ResponseIndex entries with the given
    // type, page size and list and a date after the cutoff, ordered by list position and then
    // date. A variant linked to several matching entries appears once per entry.
    final String _sql = "SELECT Variant.* FROM Variant \n"
            + "        INNER JOIN VariantResponseIndexJoin ON Variant.id = VariantResponseIndexJoin.variantId \n"
            + "        INNER JOIN ResponseIndex ON ResponseIndex.id = VariantResponseIndexJoin.indexId\n"
            + "        WHERE songId = ? AND ResponseIndex.type = ? AND pageSize = ?\n"
            + "        AND ResponseIndex.date > ? AND ResponseIndex.listId = ?\n"
            + "        ORDER BY ResponseIndex.position, ResponseIndex.date ASC";
    // Five placeholders, bound in the order they appear in the SQL text.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, songId);
    _argIndex = 2;
    _statement.bindString(_argIndex, type);
    _argIndex = 3;
    _statement.bindLong(_argIndex, pageSize);
    _argIndex = 4;
    _statement.bindLong(_argIndex, date);
    _argIndex = 5;
    _statement.bindString(_argIndex, listId);
    return new LimitOffsetPagingSource<VariantWithRelations>(_statement, __db, "Catalog", "Variant", "VariantResponseIndexJoin", "ResponseIndex") {
      @Override
      @NonNull
      protected List<VariantWithRelations> convertRows(@NonNull final Cursor rows) {
        // The rows are walked twice with a rewind in between, so the cursor used here must allow
        // moving back to before the first row.
        final Cursor cursor = RewindableRows.of(rows);
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
        final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(cursor, "created");
        final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(cursor, "updated");
        final int _cursorIndexOfHash = CursorUtil.getColumnIndexOrThrow(cursor, "hash");
        final int _cursorIndexOfCatalogCode = CursorUtil.getColumnIndexOrThrow(cursor, "catalogCode");
        final int _cursorIndexOfLyrics = CursorUtil.getColumnIndexOrThrow(cursor, "lyrics");
        final int _cursorIndexOfLyricsVersion = CursorUtil.getColumnIndexOrThrow(cursor, "lyricsVersion");
        final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
        final int _cursorIndexOfPreview = CursorUtil.getColumnIndexOrThrow(cursor, "preview");
        final int _cursorIndexOfHasVocals = CursorUtil.getColumnIndexOrThrow(cursor, "hasVocals");
        final int _cursorIndexOfIsDuet = CursorUtil.getColumnIndexOrThrow(cursor, "isDuet");
        final int _cursorIndexOfIsExplicit = CursorUtil.getColumnIndexOrThrow(cursor, "isExplicit");
        final int _cursorIndexOfIsOriginal = CursorUtil.getColumnIndexOrThrow(cursor, "isOriginal");
        final int _cursorIndexOfIsPremium = CursorUtil.getColumnIndexOrThrow(cursor, "isPremium");
        final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(cursor, "rating");
        final int _cursorIndexOfAvailableMarkets = CursorUtil.getColumnIndexOrThrow(cursor, "availableMarkets");
        final int _cursorIndexOfPopularity = CursorUtil.getColumnIndexOrThrow(cursor, "popularity");
        final int _cursorIndexOfStart = CursorUtil.getColumnIndexOrThrow(cursor, "start");
        final int _cursorIndexOfEnd = CursorUtil.getColumnIndexOrThrow(cursor, "end");
        final int _cursorIndexOfResourceId = CursorUtil.getColumnIndexOrThrow(cursor, "resourceId");
        final int _cursorIndexOfSongId = CursorUtil.getColumnIndexOrThrow(cursor, "songId");
        final int _cursorIndexOfCatalogId = CursorUtil.getColumnIndexOrThrow(cursor, "catalogId");
        final int _cursorIndexOfCacheDate = CursorUtil.getColumnIndexOrThrow(cursor, "cacheDate");
        // Keys are the distinct catalog ids seen on this page; values start as null and are filled
        // by the batched lookup. For rows with catalogId 7, 7, null and 9, the map holds keys 7
        // and 9, and one IN query with two placeholders is run.
        final LongSparseArray<CatalogItem> _collectionCatalog = new LongSparseArray<CatalogItem>();
        while (cursor.moveToNext()) {
          final Long _tmpKey;
          if (cursor.isNull(_cursorIndexOfCatalogId)) {
            _tmpKey = null;
          } else {
            _tmpKey = cursor.getLong(_cursorIndexOfCatalogId);
          }
          if (_tmpKey != null) {
            _collectionCatalog.put(_tmpKey, null);
          }
        }
        // Rewinds to before the first row so the second loop's moveToNext starts again at row 0.
        cursor.moveToPosition(-1);
        __fetchRelationshipCatalogAsCatalogItem(_collectionCatalog);
        final List<VariantWithRelations> _result = new ArrayList<VariantWithRelations>(cursor.getCount());
        while (cursor.moveToNext()) {
          final BrivaVio _item;
          final int _tmpVariantId;
          _tmpVariantId = cursor.getInt(_cursorIndexOfId);
          final Date _tmpCreatedAt;
          final Long _tmp;
          if (cursor.isNull(_cursorIndexOfCreatedAt)) {
            _tmp = null;
          } else {
            _tmp = cursor.getLong(_cursorIndexOfCreatedAt);
          }
          // created, updated and cacheDate must convert to a Date. A column that the converter
          // maps to null aborts the whole page with IllegalStateException.
          final Date _tmp_1 = VariantDaoImpl.this.converter.longToDate(_tmp);
          if (_tmp_1 == null) {
            throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
          } else {
            _tmpCreatedAt = _tmp_1;
          }
          final Date _tmpUpdatedAt;
          final Long _tmp_2;
          if (cursor.isNull(_cursorIndexOfUpdatedAt)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = cursor.getLong(_cursorIndexOfUpdatedAt);
          }
          final Date _tmp_3 = VariantDaoImpl.this.converter.longToDate(_tmp_2);
          if (_tmp_3 == null) {
            throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
          } else {
            _tmpUpdatedAt = _tmp_3;
          }
          final String _tmpHash;
          _tmpHash = cursor.getString(_cursorIndexOfHash);
          final String _tmpCatalogCode;
          _tmpCatalogCode = cursor.getString(_cursorIndexOfCatalogCode);
          final String _tmpLyrics;
          _tmpLyrics = cursor.getString(_cursorIndexOfLyrics);
          final String _tmpLyricsVersion;
          _tmpLyricsVersion = cursor.getString(_cursorIndexOfLyricsVersion);
          final int _tmpDuration;
          _tmpDuration = cursor.getInt(_cursorIndexOfDuration);
          final String _tmpPreview;
          _tmpPreview = cursor.getString(_cursorIndexOfPreview);
          final boolean _tmpHasVocals;
          final int _tmp_4;
          _tmp_4 = cursor.getInt(_cursorIndexOfHasVocals);
          _tmpHasVocals = _tmp_4 != 0;
          final boolean _tmpIsDuet;
          final int _tmp_5;
          _tmp_5 = cursor.getInt(_cursorIndexOfIsDuet);
          _tmpIsDuet = _tmp_5 != 0;
          final boolean _tmpIsExplicit;
          final int _tmp_6;
          _tmp_6 = cursor.getInt(_cursorIndexOfIsExplicit);
          _tmpIsExplicit = _tmp_6 != 0;
          final boolean _tmpIsOriginal;
          final int _tmp_7;
          _tmp_7 = cursor.getInt(_cursorIndexOfIsOriginal);
          _tmpIsOriginal = _tmp_7 != 0;
          final boolean _tmpIsPremium;
          final int _tmp_8;
          _tmp_8 = cursor.getInt(_cursorIndexOfIsPremium);
          _tmpIsPremium = _tmp_8 != 0;
          final double _tmpRating;
          _tmpRating = cursor.getDouble(_cursorIndexOfRating);
          final List<String> _tmpAvailableMarkets;
          final String _tmp_9;
          _tmp_9 = cursor.getString(_cursorIndexOfAvailableMarkets);
          _tmpAvailableMarkets = VariantDaoImpl.this.converter.stringToStringList(_tmp_9);
          final double _tmpPopularity;
          _tmpPopularity = cursor.getDouble(_cursorIndexOfPopularity);
          final int _tmpStart;
          _tmpStart = cursor.getInt(_cursorIndexOfStart);
          final int _tmpEnd;
          _tmpEnd = cursor.getInt(_cursorIndexOfEnd);
          final String _tmpResourceId;
          _tmpResourceId = cursor.getString(_cursorIndexOfResourceId);
          final Integer _tmpSongId;
          if (cursor.isNull(_cursorIndexOfSongId)) {
            _tmpSongId = null;
          } else {
            _tmpSongId = cursor.getInt(_cursorIndexOfSongId);
          }
          final Integer _tmpCatalogId;
          if (cursor.isNull(_cursorIndexOfCatalogId)) {
            _tmpCatalogId = null;
          } else {
            _tmpCatalogId = cursor.getInt(_cursorIndexOfCatalogId);
          }
          // The constructor takes 22 values. cacheDate is not one of them and is attached
          // afterwards through setTimestamp.
          _item = new BrivaVio(_tmpVariantId,_tmpCreatedAt,_tmpUpdatedAt,_tmpHash,_tmpCatalogCode,_tmpLyrics,_tmpLyricsVersion,_tmpDuration,_tmpPreview,_tmpHasVocals,_tmpIsDuet,_tmpIsExplicit,_tmpIsOriginal,_tmpIsPremium,_tmpRating,_tmpAvailableMarkets,_tmpPopularity,_tmpStart,_tmpEnd,_tmpResourceId,_tmpSongId,_tmpCatalogId);
          final Date _tmpCacheDate;
          final Long _tmp_10;
          if (cursor.isNull(_cursorIndexOfCacheDate)) {
            _tmp_10 = null;
          } else {
            _tmp_10 = cursor.getLong(_cursorIndexOfCacheDate);
          }
          final Date _tmp_11 = VariantDaoImpl.this.converter.longToDate(_tmp_10);
          if (_tmp_11 == null) {
            throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
          } else {
            _tmpCacheDate = _tmp_11;
          }
          _item.setTimestamp(_tmpCacheDate);
          final CatalogItem _tmpCatalogItem;
          final Long _tmpKey_1;
          if (cursor.isNull(_cursorIndexOfCatalogId)) {
            _tmpKey_1 = null;
          } else {
            _tmpKey_1 = cursor.getLong(_cursorIndexOfCatalogId);
          }
          // A NULL catalogId, or an id with no Catalog row, leaves the related CatalogItem null.
          if (_tmpKey_1 != null) {
            _tmpCatalogItem = _collectionCatalog.get(_tmpKey_1);
          } else {
            _tmpCatalogItem = null;
          }
          _result.add(new VariantWithRelations(_item, _tmpCatalogItem));
        }
        // The cursor is closed after the last row, and the list was sized up front to the row
        // count.
        cursor.close();
        return _result;
      }
    };
  }

  // Returns a Flow that reruns the query whenever Catalog, Variant, VariantResponseIndexJoin or
  // ResponseIndex changes, emitting the first page of matching variants each time.
  @Override
  public Flow<List<VariantWithRelations>> buildVariantsObservable(final int songId,
      @NonNull final String type, final int pageSize, final long date, @NonNull final String listId) {
    // Same join and ordering as buildVariantsFlow, but restricted to index entries with page = 1
    // and capped by LIMIT.
    final String _sql = "SELECT Variant.* FROM Variant \n"
            + "        INNER JOIN VariantResponseIndexJoin ON Variant.id = VariantResponseIndexJoin.variantId \n"
            + "        INNER JOIN ResponseIndex ON ResponseIndex.id = VariantResponseIndexJoin.indexId\n"
            + "        WHERE songId = ? AND ResponseIndex.type = ? AND pageSize = ?\n"
            + "        AND ResponseIndex.date > ? AND ResponseIndex.page = 1 AND ResponseIndex.listId = ?\n"
            + "        ORDER BY ResponseIndex.position, ResponseIndex.date ASC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 6);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, songId);
    _argIndex = 2;
    _statement.bindString(_argIndex, type);
    _argIndex = 3;
    _statement.bindLong(_argIndex, pageSize);
    _argIndex = 4;
    _statement.bindLong(_argIndex, date);
    _argIndex = 5;
    _statement.bindString(_argIndex, listId);
    _argIndex = 6;
    // pageSize is bound twice: at position 3 as the filter and at position 6 as the LIMIT. With
    // pageSize 20, the flow emits at most 20 variants, drawn from entries whose pageSize is 20.
    _statement.bindLong(_argIndex, pageSize);
    // The same bound statement serves every emission, so it is released only when the callable is
    // finalized, not after each call.
    return CoroutinesRoom.createFlow(__db, true, new String[] {"Catalog","Variant","VariantResponseIndexJoin","ResponseIndex"}, new Callable<List<VariantWithRelations>>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      @NonNull
      public List<VariantWithRelations> call() throws Exception {
        final ISpan _sentry_tx = Sentry.getSpan();
        final ISpan _sentry_span = _sentry_tx != null ? _sentry_tx.startChild("db.sql.room", "com.jallevio.sdk.store.models.room.VariantDao") : null;
        // Reading the variants and then their catalogs inside one transaction keeps both queries
        // on the same database state.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
            final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated");
            final int _cursorIndexOfHash = CursorUtil.getColumnIndexOrThrow(_cursor, "hash");
            final int _cursorIndexOfCatalogCode = CursorUtil.getColumnIndexOrThrow(_cursor, "catalogCode");
            final int _cursorIndexOfLyrics = CursorUtil.getColumnIndexOrThrow(_cursor, "lyrics");
            final int _cursorIndexOfLyricsVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "lyricsVersion");
            final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
            final int _cursorIndexOfPreview = CursorUtil.getColumnIndexOrThrow(_cursor, "preview");
            final int _cursorIndexOfHasVocals = CursorUtil.getColumnIndexOrThrow(_cursor, "hasVocals");
            final int _cursorIndexOfIsDuet = CursorUtil.getColumnIndexOrThrow(_cursor, "isDuet");
            final int _cursorIndexOfIsExplicit = CursorUtil.getColumnIndexOrThrow(_cursor, "isExplicit");
            final int _cursorIndexOfIsOriginal = CursorUtil.getColumnIndexOrThrow(_cursor, "isOriginal");
            final int _cursorIndexOfIsPremium = CursorUtil.getColumnIndexOrThrow(_cursor, "isPremium");
            final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
            final int _cursorIndexOfAvailableMarkets = CursorUtil.getColumnIndexOrThrow(_cursor, "availableMarkets");
            final int _cursorIndexOfPopularity = CursorUtil.getColumnIndexOrThrow(_cursor, "popularity");
            final int _cursorIndexOfStart = CursorUtil.getColumnIndexOrThrow(_cursor, "start");
            final int _cursorIndexOfEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "end");
            final int _cursorIndexOfResourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceId");
            final int _cursorIndexOfSongId = CursorUtil.getColumnIndexOrThrow(_cursor, "songId");
            final int _cursorIndexOfCatalogId = CursorUtil.getColumnIndexOrThrow(_cursor, "catalogId");
            final int _cursorIndexOfCacheDate = CursorUtil.getColumnIndexOrThrow(_cursor, "cacheDate");
            final LongSparseArray<CatalogItem> _collectionCatalog = new LongSparseArray<CatalogItem>();
            while (_cursor.moveToNext()) {
              final Long _tmpKey;
              if (_cursor.isNull(_cursorIndexOfCatalogId)) {
                _tmpKey = null;
              } else {
                _tmpKey = _cursor.getLong(_cursorIndexOfCatalogId);
              }
              if (_tmpKey != null) {
                _collectionCatalog.put(_tmpKey, null);
              }
            }
            _cursor.moveToPosition(-1);
            // Same two-pass catalog resolution as convertRows: collect ids, rewind, fetch once,
            // then build.
            __fetchRelationshipCatalogAsCatalogItem(_collectionCatalog);
            final List<VariantWithRelations> _result = new ArrayList<VariantWithRelations>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final VariantWithRelations _item;
              final BrivaVio _item_1;
              final int _tmpVariantId;
              _tmpVariantId = _cursor.getInt(_cursorIndexOfId);
              final Date _tmpCreatedAt;
              final Long _tmp;
              if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getLong(_cursorIndexOfCreatedAt);
              }
              final Date _tmp_1 = VariantDaoImpl.this.converter.longToDate(_tmp);
              if (_tmp_1 == null) {
                throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
              } else {
                _tmpCreatedAt = _tmp_1;
              }
              final Date _tmpUpdatedAt;
              final Long _tmp_2;
              if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getLong(_cursorIndexOfUpdatedAt);
              }
              final Date _tmp_3 = VariantDaoImpl.this.converter.longToDate(_tmp_2);
              if (_tmp_3 == null) {
                throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
              } else {
                _tmpUpdatedAt = _tmp_3;
              }
              final String _tmpHash;
              _tmpHash = _cursor.getString(_cursorIndexOfHash);
              final String _tmpCatalogCode;
              _tmpCatalogCode = _cursor.getString(_cursorIndexOfCatalogCode);
              final String _tmpLyrics;
              _tmpLyrics = _cursor.getString(_cursorIndexOfLyrics);
              final String _tmpLyricsVersion;
              _tmpLyricsVersion = _cursor.getString(_cursorIndexOfLyricsVersion);
              final int _tmpDuration;
              _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
              final String _tmpPreview;
              _tmpPreview = _cursor.getString(_cursorIndexOfPreview);
              final boolean _tmpHasVocals;
              final int _tmp_4;
              _tmp_4 = _cursor.getInt(_cursorIndexOfHasVocals);
              _tmpHasVocals = _tmp_4 != 0;
              final boolean _tmpIsDuet;
              final int _tmp_5;
              _tmp_5 = _cursor.getInt(_cursorIndexOfIsDuet);
              _tmpIsDuet = _tmp_5 != 0;
              final boolean _tmpIsExplicit;
              final int _tmp_6;
              _tmp_6 = _cursor.getInt(_cursorIndexOfIsExplicit);
              _tmpIsExplicit = _tmp_6 != 0;
              final boolean _tmpIsOriginal;
              final int _tmp_7;
              _tmp_7 = _cursor.getInt(_cursorIndexOfIsOriginal);
              _tmpIsOriginal = _tmp_7 != 0;
              final boolean _tmpIsPremium;
              final int _tmp_8;
              _tmp_8 = _cursor.getInt(_cursorIndexOfIsPremium);
              _tmpIsPremium = _tmp_8 != 0;
              final double _tmpRating;
              _tmpRating = _cursor.getDouble(_cursorIndexOfRating);
              final List<String> _tmpAvailableMarkets;
              final String _tmp_9;
              _tmp_9 = _cursor.getString(_cursorIndexOfAvailableMarkets);
              _tmpAvailableMarkets = VariantDaoImpl.this.converter.stringToStringList(_tmp_9);
              final double _tmpPopularity;
              _tmpPopularity = _cursor.getDouble(_cursorIndexOfPopularity);
              final int _tmpStart;
              _tmpStart = _cursor.getInt(_cursorIndexOfStart);
              final int _tmpEnd;
              _tmpEnd = _cursor.getInt(_cursorIndexOfEnd);
              final String _tmpResourceId;
              _tmpResourceId = _cursor.getString(_cursorIndexOfResourceId);
              final Integer _tmpSongId;
              if (_cursor.isNull(_cursorIndexOfSongId)) {
                _tmpSongId = null;
              } else {
                _tmpSongId = _cursor.getInt(_cursorIndexOfSongId);
              }
              final Integer _tmpCatalogId;
              if (_cursor.isNull(_cursorIndexOfCatalogId)) {
                _tmpCatalogId = null;
              } else {
                _tmpCatalogId = _cursor.getInt(_cursorIndexOfCatalogId);
              }
              _item_1 = new BrivaVio(_tmpVariantId,_tmpCreatedAt,_tmpUpdatedAt,_tmpHash,_tmpCatalogCode,_tmpLyrics,_tmpLyricsVersion,_tmpDuration,_tmpPreview,_tmpHasVocals,_tmpIsDuet,_tmpIsExplicit,_tmpIsOriginal,_tmpIsPremium,_tmpRating,_tmpAvailableMarkets,_tmpPopularity,_tmpStart,_tmpEnd,_tmpResourceId,_tmpSongId,_tmpCatalogId);
              final Date _tmpCacheDate;
              final Long _tmp_10;
              if (_cursor.isNull(_cursorIndexOfCacheDate)) {
                _tmp_10 = null;
              } else {
                _tmp_10 = _cursor.getLong(_cursorIndexOfCacheDate);
              }
              final Date _tmp_11 = VariantDaoImpl.this.converter.longToDate(_tmp_10);
              if (_tmp_11 == null) {
                throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
              } else {
                _tmpCacheDate = _tmp_11;
              }
              _item_1.setTimestamp(_tmpCacheDate);
              final CatalogItem _tmpCatalogItem;
              final Long _tmpKey_1;
              if (_cursor.isNull(_cursorIndexOfCatalogId)) {
                _tmpKey_1 = null;
              } else {
                _tmpKey_1 = _cursor.getLong(_cursorIndexOfCatalogId);
              }
              if (_tmpKey_1 != null) {
                _tmpCatalogItem = _collectionCatalog.get(_tmpKey_1);
              } else {
                _tmpCatalogItem = null;
              }
              _item = new VariantWithRelations(_item_1, _tmpCatalogItem);
              _result.add(_item);
            }
            // Nothing was written, but marking success lets the finally's endTransaction end the
            // read transaction normally before the list is returned.
            __db.setTransactionSuccessful();
            if (_sentry_span != null) {
              _sentry_span.setStatus(SpanStatus.OK);
            }
            return _result;
          } finally {
            _cursor.close();
          }
        } catch (Exception _ex) {
          if (_sentry_span != null) {
            _sentry_span.setStatus(SpanStatus.INTERNAL_ERROR);
            _sentry_span.setThrowable(_ex);
          }
          throw _ex;
        } finally {
          __db.endTransaction();
          if (_sentry_span != null) {
            _sentry_span.finish();
          }
        }
      }
    });
  }

  // Blocking call that removes matching ResponseIndex entries dated at or before date, in its own
  // transaction. assertNotSuspendingTransaction is Room's guard against running this blocking call
  // from a coroutine context that belongs to a suspending transaction.
  @Override
  public void recordFetch(@NonNull final String type, final int pageSize, final long date,
      @NonNull final String listId) {
    final ISpan _sentry_tx = Sentry.getSpan();
    final ISpan _sentry_span = _sentry_tx != null ? _sentry_tx.startChild("db.sql.room", "com.jallevio.sdk.store.models.room.VariantDao") : null;
    __db.assertNotSuspendingTransaction();
    // The shared compiled statement is acquired and bound here, then handed back with release
    // after the transaction so later calls can reuse it.
    final SupportSQLiteStatement _stmt = __deleteIndexStatement.acquire();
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
      // The number of deleted rows is not used; matching nothing is not an error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      if (_sentry_span != null) {
        _sentry_span.setStatus(SpanStatus.OK);
      }
    } catch (Exception _ex) {
      if (_sentry_span != null) {
        _sentry_span.setStatus(SpanStatus.INTERNAL_ERROR);
        _sentry_span.setThrowable(_ex);
      }
      throw _ex;
    } finally {
      __db.endTransaction();
      if (_sentry_span != null) {
        _sentry_span.finish();
      }
    }
    __deleteIndexStatement.release(_stmt);
  }

  // Runs the inherited syncVariants, with the given catalog DAO and variant list, inside one
  // withTransaction block, so all of its database work commits or rolls back together.
  @Override
  public Object syncVariants(final CatalogDaoBase catalogDao, final List variants,
      final Continuation continuation) {
    return RoomDatabaseKt.withTransaction(__db, __cont -> runBaseInsert(catalogDao, variants, __cont), continuation);
  }

  // Blocking lookup of the oldest ResponseIndex entry that links to the given variant and matches
  // type, page size and list; it returns null when none does.
  @Override
  public ResponseIndex queryVariantsCache(@NonNull final String type, final int pageSize,
      final int variantId, @NonNull final String listId) {
    final ISpan _sentry_tx = Sentry.getSpan();
    ResponseIndex _result = null;
    final ISpan _sentry_span = _sentry_tx != null ? _sentry_tx.startChild("db.sql.room", "com.jallevio.sdk.store.models.room.VariantDao") : null;
    // ORDER BY date ASC with LIMIT 1 picks the earliest-dated entry. If the variant has entries
    // dated t1 < t2, the one at t1 is returned.
    final String _sql = "SELECT ResponseIndex.* FROM ResponseIndex \n"
            + "        INNER JOIN VariantResponseIndexJoin ON ResponseIndex.id = VariantResponseIndexJoin.indexId\n"
            + "        INNER JOIN Variant ON Variant.id = VariantResponseIndexJoin.variantId \n"
            + "        WHERE Variant.id = ? AND ResponseIndex.type = ? AND pageSize = ? AND ResponseIndex.listId = ?\n"
            + "        ORDER BY ResponseIndex.date ASC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, variantId);
    _argIndex = 2;
    _statement.bindString(_argIndex, type);
    _argIndex = 3;
    _statement.bindLong(_argIndex, pageSize);
    _argIndex = 4;
    _statement.bindString(_argIndex, listId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The inner catch records an Exception on the span. The outer catch handles any Throwable by
      // closing the cursor, finishing the span and releasing the statement before rethrowing, so
      // that cleanup runs on both the failure and success paths.
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
        final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
        final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
        final int _cursorIndexOfPageSize = CursorUtil.getColumnIndexOrThrow(_cursor, "pageSize");
        final int _cursorIndexOfPage = CursorUtil.getColumnIndexOrThrow(_cursor, "page");
        final int _cursorIndexOfHasNextPage = CursorUtil.getColumnIndexOrThrow(_cursor, "hasNextPage");
        final int _cursorIndexOfListId = CursorUtil.getColumnIndexOrThrow(_cursor, "listId");
        final int _cursorIndexOfCacheDate = CursorUtil.getColumnIndexOrThrow(_cursor, "cacheDate");
        // Only the first row is read, and an empty cursor leaves _result null.
        if (_cursor.moveToFirst()) {
          final String _tmpId;
          _tmpId = _cursor.getString(_cursorIndexOfId);
          final int _tmpPosition;
          _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
          final String _tmpType;
          _tmpType = _cursor.getString(_cursorIndexOfType);
          final Long _tmp;
          if (_cursor.isNull(_cursorIndexOfDate)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getLong(_cursorIndexOfDate);
          }
          // A date that converts to null throws, so an entry is never returned without both its
          // date and its cacheDate.
          final Date _tmpDate = this.converter.longToDate(_tmp);
          if (_tmpDate == null) {
            throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
          }
          final int _tmpPageSize;
          _tmpPageSize = _cursor.getInt(_cursorIndexOfPageSize);
          final int _tmpPage;
          _tmpPage = _cursor.getInt(_cursorIndexOfPage);
          final boolean _tmpHasNextPage;
          _tmpHasNextPage = _cursor.getInt(_cursorIndexOfHasNextPage) != 0;
          final String _tmpListId;
          _tmpListId = _cursor.getString(_cursorIndexOfListId);
          // The eight-value constructor leaves out cacheDate, which is set just below through
          // setTimestamp.
          _result = new ResponseIndex(_tmpId,_tmpPosition,_tmpType,_tmpDate,_tmpPageSize,_tmpPage,_tmpHasNextPage,_tmpListId);
          final Long _tmp_1;
          if (_cursor.isNull(_cursorIndexOfCacheDate)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getLong(_cursorIndexOfCacheDate);
          }
          final Date _tmpCacheDate = this.converter.longToDate(_tmp_1);
          if (_tmpCacheDate == null) {
            throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
          }
          _result.setTimestamp(_tmpCacheDate);
        }
      } catch (Exception _ex) {
        if (_sentry_span != null) {
          _sentry_span.setStatus(SpanStatus.INTERNAL_ERROR);
          _sentry_span.setThrowable(_ex);
        }
        throw _ex;
      }
    } catch (Throwable _error) {
      _cursor.close();
      if (_sentry_span != null) {
        _sentry_span.finish();
      }
      _statement.release();
      throw _error;
    }
    _cursor.close();
    if (_sentry_span != null) {
      // On success, the span is closed with status OK in a single call.
      _sentry_span.finish(SpanStatus.OK);
    }
    _statement.release();
    return _result;
  }

  // Returns no converter classes, since the Converters instance used here is created by this
  // class's own field.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Fills the map's values with the catalogs whose ids are its keys.
  private void __fetchRelationshipCatalogAsCatalogItem(
      @NonNull final LongSparseArray<CatalogItem> _map) {
    // An empty key set needs no query; this is the case when no row on the page has a catalogId.
    if (_map.isEmpty()) {
      return;
    }
    // Above Room's bind-parameter limit, RelationUtil splits the keys into chunks. Each chunk is
    // loaded through loadCatalogsUnit back into this method, and the results are merged into _map,
    // so a map with 1500 keys is read in several smaller IN queries.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      RelationUtil.recursiveFetchLongSparseArray(_map, false, map -> loadCatalogsUnit(map));
      return;
    }
    // Builds the IN list with one placeholder per key, matching the bind loop below.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`name`,`prefix`,`cacheDate` FROM `Catalog` WHERE `id` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // There are no parameters besides the ids, so the argument count equals the key count.
    final int _argCount = _inputSize + 0;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id");
      // If the result has no id column, nothing can be matched, and every value in the map stays
      // null.
      if (_itemKeyIndex == -1) {
        return;
      }
      // These fixed indexes rely on the column order written in the SELECT above.
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfName = 1;
      final int _cursorIndexOfPrefix = 2;
      final int _cursorIndexOfCacheDate = 3;
      while (_cursor.moveToNext()) {
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_itemKeyIndex);
        // Ignores ids that were not requested. Requested ids with no Catalog row keep their null
        // value.
        if (_map.containsKey(_tmpKey)) {
          final CatalogItem _item_1;
          final int _tmpId;
          _tmpId = _cursor.getInt(_cursorIndexOfId);
          final String _tmpName;
          _tmpName = _cursor.getString(_cursorIndexOfName);
          final String _tmpPrefix;
          _tmpPrefix = _cursor.getString(_cursorIndexOfPrefix);
          _item_1 = new CatalogItem(_tmpId,_tmpName,_tmpPrefix);
          final Date _tmpCacheDate;
          final Long _tmp;
          if (_cursor.isNull(_cursorIndexOfCacheDate)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getLong(_cursorIndexOfCacheDate);
          }
          final Date _tmp_1 = this.converter.longToDate(_tmp);
          if (_tmp_1 == null) {
            // A catalog whose cacheDate converts to null throws, which fails the whole variant
            // read that triggered the lookup.
            throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
          } else {
            _tmpCacheDate = _tmp_1;
          }
          _item_1.setTimestamp(_tmpCacheDate);
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Wraps the fetch for RelationUtil's chunk callback, which expects a function returning Unit.
  private Unit loadCatalogsUnit(LongSparseArray<CatalogItem> map) {
    __fetchRelationshipCatalogAsCatalogItem(map);
    return Unit.INSTANCE;
  }

  private Object runBaseDelete(List entities, Continuation continuation) {
    // Calls the inherited version explicitly. A plain updateItems call would dispatch to the
    // override and recurse.
    return super.syncItems(entities, continuation);
  }

  // Calls VariantListLoader.syncVariants directly. This class's syncVariants wraps this helper in
  // withTransaction, and a call without super would dispatch back to that override.
  private Object runBaseInsert(CatalogDaoBase catalogDao, List variants,
      Continuation continuation) {
    return super.syncVariants(catalogDao, variants, continuation);
  }

}
