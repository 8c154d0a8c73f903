package app.model;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabaseKt;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.collection.LongSparseArray;

import androidx.paging.PagingSource;

import kotlin.Unit;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.flow.Converters;

import kotlin.coroutines.Continuation;

/**
 * DAO for songs and their paging index rows. Every database call opens a Sentry child span
 * "db.sql.room" when a parent span is active. The span ends as OK on success, or as INTERNAL_ERROR
 * with the throwable attached.
 */
public final class SongDaoImpl extends PlaylistRepository {
  /**
   * One converter instance serves every read in this DAO, for both Date and list columns.
   */
  private final Converters converters = new Converters();

  private final RoomDatabase database;

  private final EntityInsertionAdapter songInserter;

  private final EntityInsertionAdapter artistSongJoinInserter;

  private final EntityInsertionAdapter copyrightSongJoinInserter;

  private final EntityInsertionAdapter genreSongJoinInserter;

  private final EntityInsertionAdapter songResponseIndexJoinInserter;

  private final EntityDeletionOrUpdateAdapter songUpdate;

  private final EntityDeletionOrUpdateAdapter artistUpdate;

  private final EntityDeletionOrUpdateAdapter songDeletion;

  private final EntityDeletionOrUpdateAdapter responseIndexDeletion;

  private final SharedSQLiteStatement deleteRelatedSongJoinStatement;

  private final SharedSQLiteStatement deleteResponseIndexStatement;

  @Override
  public void logChange(String listId, int pageSize, long now, String query) {
    ISpan _sentrySpan;
    // The child span exists only if Sentry has an active span. Otherwise it stays null and every
    // span call below is skipped.
    ISpan _span = Sentry.getSpan();
    if (_span != null) {
      _sentrySpan = _span.startChild("db.sql.room", "com.jallevio.sdk.store.models.room.SongDao");
    } else {
      _sentrySpan = null;
    }
    database.d();
    SupportSQLiteStatement _stmt = deleteResponseIndexStatement.b();
    _stmt.C(1, listId);
    _stmt.l0(2, pageSize);
    _stmt.l0(3, now);
    _stmt.C(4, query);
    // Order matters: e() runs before the try, D() runs only after L() succeeds, and j() runs in
    // finally on both paths. Keep this order when adding steps.
    database.e();
    try {
      _stmt.L();
      database.D();
      if (_sentrySpan != null) {
        _sentrySpan.setStatus(SpanStatus.OK);
      }
    } catch (java.lang.Exception _ex) {
      if (_sentrySpan != null) {
        _sentrySpan.setStatus(SpanStatus.INTERNAL_ERROR);
        _sentrySpan.setThrowable(_ex);
      }
      throw _ex;
    } finally {
      database.j();
      if (_sentrySpan != null) {
        _sentrySpan.finish();
      }
    }
    deleteResponseIndexStatement.h(_stmt);
  }

  @Override
  public Object insertSongHistory(int entryId, int songId, Continuation continuation) {
    // The true argument is Room's inTransaction flag, so the Callable runs inside a transaction.
    // Its return value completes the continuation.
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        ISpan _sentrySpan;
        ISpan _span = Sentry.getSpan();
        if (_span != null) {
          _sentrySpan = _span.startChild("db.sql.room", "com.jallevio.sdk.store.models.room.SongDao");
        } else {
          _sentrySpan = null;
        }
        // Binds entryId to slot 1 and songId to slot 2 of the shared statement.
        final SupportSQLiteStatement _stmt = accessDeleteRelatedSongJoinStatement(SongDaoImpl.this).b();
        _stmt.l0(1, entryId);
        _stmt.l0(2, songId);
        accessDatabase(SongDaoImpl.this).e();
        Unit _result;
        try {
          _stmt.L();
          accessDatabase(SongDaoImpl.this).D();
          if (_sentrySpan != null) {
            _sentrySpan.setStatus(SpanStatus.OK);
          }
          _result = Unit.INSTANCE;
        } catch (java.lang.Exception _ex) {
          if (_sentrySpan != null) {
            _sentrySpan.setStatus(SpanStatus.INTERNAL_ERROR);
            _sentrySpan.setThrowable(_ex);
          }
          throw _ex;
        } finally {
          accessDatabase(SongDaoImpl.this).j();
          if (_sentrySpan != null) {
            _sentrySpan.finish();
          }
        }
        accessDeleteRelatedSongJoinStatement(SongDaoImpl.this).h(_stmt);
        return _result;
      }
    }, continuation);
  }

  @Override
  public Object insertOrUpdate(FavoriteListRepository insertChecksum, CatalogDaoBase insertCatalog,
      EntityDaoBase insertEntity, GenreSyncer insertGenre, ImageDaoBase insertImage,
      QueueSource insertQueueSource, VariantListLoader insertVariant, List song,
      Integer albumId, Continuation continuation) {
    // withTransaction runs the whole helper in one Room transaction, so everything it writes
    // across the seven DAOs commits or rolls back together. The block receives its own
    // continuation, cast to Continuation.
    return RoomDatabaseKt.withTransaction(database, (given0) -> insertOrUpdateInTransaction(this, insertChecksum, insertCatalog, insertEntity, insertGenre, insertImage, insertQueueSource, insertVariant, song, albumId, (Continuation) given0), continuation);
  }

  @Override
  public Object removeUnmatchedSongs(List song, Continuation continuation) {
    // Runs the removal helper in one transaction. A failure part way leaves no partial removal
    // behind.
    return RoomDatabaseKt.withTransaction(database, (given0) -> removeUnmatchedSongsInTransaction(this, song, (Continuation) given0), continuation);
  }

  @Override
  public Object removeUnmatchedEntries(List responseIndex, Continuation continuation) {
    // Same all-or-nothing wrapping for the index-row removal.
    return RoomDatabaseKt.withTransaction(database, (given0) -> removeUnmatchedEntriesInTransaction(this, responseIndex, (Continuation) given0), continuation);
  }

  @Override
  public Object insertAll(FavoriteListRepository insertChecksum, CatalogDaoBase insertCatalog,
      EntityDaoBase insertEntity, GenreSyncer insertGenre, ImageDaoBase insertImage,
      QueueSource insertQueueSource, VariantListLoader insertVariant, List song,
      Continuation continuation) {
    // Like insertOrUpdate but without albumId. The whole batch shares one transaction.
    return RoomDatabaseKt.withTransaction(database, (given0) -> insertAllInTransaction(this, insertChecksum, insertCatalog, insertEntity, insertGenre, insertImage, insertQueueSource, insertVariant, song, (Continuation) given0), continuation);
  }

  @Override
  public Object removeUnmatchedArtists(List artistIds, Continuation continuation) {
    // The artist removal runs all-or-nothing in one transaction.
    return RoomDatabaseKt.withTransaction(database, (given0) -> removeUnmatchedArtistsInTransaction(this, artistIds, (Continuation) given0), continuation);
  }

  @Override
  public Object fetchSizes(List songs, Continuation continuation) {
    // Also runs in a transaction. The list returned by the songInserter call is handed back
    // unchanged.
    return CoroutinesRoom.execute(database, true, new Callable<List>() {
      @Override
      public List call() {
        ISpan _sentrySpan;
        ISpan _span = Sentry.getSpan();
        if (_span != null) {
          _sentrySpan = _span.startChild("db.sql.room", "com.jallevio.sdk.store.models.room.SongDao");
        } else {
          _sentrySpan = null;
        }
        accessDatabase(SongDaoImpl.this).e();
        List _result;
        try {
          // If this call throws, the span is marked INTERNAL_ERROR and the exception is rethrown,
          // so no partial result is returned.
          _result = accessSongInserter(SongDaoImpl.this).j(songs);
          accessDatabase(SongDaoImpl.this).D();
          if (_sentrySpan != null) {
            _sentrySpan.setStatus(SpanStatus.OK);
          }
        } catch (java.lang.Exception _ex) {
          if (_sentrySpan != null) {
            _sentrySpan.setStatus(SpanStatus.INTERNAL_ERROR);
            _sentrySpan.setThrowable(_ex);
          }
          throw _ex;
        } finally {
          accessDatabase(SongDaoImpl.this).j();
          if (_sentrySpan != null) {
            _sentrySpan.finish();
          }
        }
        return _result;
      }
    }, continuation);
  }

  @Override
  public Object removeUnmatchedPlaylists(List playlist, Continuation continuation) {
    // The playlist removal runs all-or-nothing in one transaction.
    return RoomDatabaseKt.withTransaction(database, (given0) -> removeUnmatchedPlaylistsInTransaction(this, playlist, (Continuation) given0), continuation);
  }

  @Override
  public Object deleteItems(List song, Continuation continuation) {
    // Runs in a transaction. The return happens inside the try, so finally still runs j() and
    // finishes the span.
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        ISpan _sentrySpan;
        ISpan _span = Sentry.getSpan();
        if (_span != null) {
          _sentrySpan = _span.startChild("db.sql.room", "com.jallevio.sdk.store.models.room.SongDao");
        } else {
          _sentrySpan = null;
        }
        accessDatabase(SongDaoImpl.this).e();
        try {
          accessSongUpdate(SongDaoImpl.this).j(song);
          accessDatabase(SongDaoImpl.this).D();
          if (_sentrySpan != null) {
            _sentrySpan.setStatus(SpanStatus.OK);
          }
          return Unit.INSTANCE;
        } catch (java.lang.Exception _ex) {
          if (_sentrySpan != null) {
            _sentrySpan.setStatus(SpanStatus.INTERNAL_ERROR);
            _sentrySpan.setThrowable(_ex);
          }
          throw _ex;
        } finally {
          accessDatabase(SongDaoImpl.this).j();
          if (_sentrySpan != null) {
            _sentrySpan.finish();
          }
        }
      }
    }, continuation);
  }

  @Override
  public Object syncItems(List responseIndex, Continuation continuation) {
    // The sync helper runs as one transaction, so readers never see a half-applied sync.
    return RoomDatabaseKt.withTransaction(database, (given0) -> syncItemsInTransaction(this, responseIndex, (Continuation) given0), continuation);
  }

  @Override
  public ResponseIndex fetchSongPage(String listId, int pageSize, int query, String nextUrl) {
    ISpan _sentrySpan;
    ISpan _span = Sentry.getSpan();
    if (_span != null) {
      _sentrySpan = _span.startChild("db.sql.room", "com.jallevio.sdk.store.models.room.SongDao");
    } else {
      _sentrySpan = null;
    }
    // Binding is by position, not by parameter name: query fills PlaylistEntry.id, listId fills
    // ResponseIndex.type, pageSize fills pageSize and nextUrl fills ResponseIndex.listId. ORDER BY
    // date ASC LIMIT 1 keeps only the oldest matching index row. With no match, the method returns
    // null.
    final String _sql = "SELECT ResponseIndex.* FROM ResponseIndex \n        INNER JOIN PlaylistEntryResponseIndexJoin ON ResponseIndex.id = PlaylistEntryResponseIndexJoin.indexId\n        INNER JOIN PlaylistEntry ON PlaylistEntry.id = PlaylistEntryResponseIndexJoin.playlistEntryId \n        WHERE PlaylistEntry.id = ? AND ResponseIndex.type = ? AND pageSize = ?\n        AND ResponseIndex.listId = ?\n        ORDER BY ResponseIndex.date ASC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.f(_sql, 4);
    _statement.l0(1, query);
    _statement.C(2, listId);
    _statement.l0(3, pageSize);
    _statement.C(4, nextUrl);
    database.d();
    final Cursor _cursor = androidx.room.util.DBUtil.b(database, _statement, false, null);
    ResponseIndex _result = null;
    try {
      try {
        final int _cursorIndexOfId = androidx.room.util.CursorUtil.e(_cursor, "id");
        final int _cursorIndexOfPosition = androidx.room.util.CursorUtil.e(_cursor, "position");
        final int _cursorIndexOfType = androidx.room.util.CursorUtil.e(_cursor, "type");
        final int _cursorIndexOfDate = androidx.room.util.CursorUtil.e(_cursor, "date");
        final int _cursorIndexOfPageSize = androidx.room.util.CursorUtil.e(_cursor, "pageSize");
        final int _cursorIndexOfPage = androidx.room.util.CursorUtil.e(_cursor, "page");
        final int _cursorIndexOfHasNextPage = androidx.room.util.CursorUtil.e(_cursor, "hasNextPage");
        final int _cursorIndexOfListId = androidx.room.util.CursorUtil.e(_cursor, "listId");
        final int _cursorIndexOfCacheDate = androidx.room.util.CursorUtil.e(_cursor, "cacheDate");
        if (_cursor.moveToFirst()) {
          final String _tmpId;
          _tmpId = _cursor.getString(_cursorIndexOfId);
          final int _tmpPosition;
          _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
          final String _tmpType;
          _tmpType = _cursor.getString(_cursorIndexOfType);
          final Long _tmpDate;
          if (_cursor.isNull(_cursorIndexOfDate)) {
            _tmpDate = null;
          } else {
            _tmpDate = _cursor.getLong(_cursorIndexOfDate);
          }
          final Date _tmpDate_1 = converters.longToDate(_tmpDate);
          // A date that converts to null throws IllegalStateException before any ResponseIndex is
          // built.
          if (_tmpDate_1 == null) {
            throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
          }
          final int _tmpPageSize;
          _tmpPageSize = _cursor.getInt(_cursorIndexOfPageSize);
          final int _tmpPage;
          _tmpPage = _cursor.getInt(_cursorIndexOfPage);
          final boolean _tmpHasNextPage;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfHasNextPage);
          // 0 means no next page; any other stored value, such as 1, means there is one.
          _tmpHasNextPage = _tmp != 0;
          final String _tmpListId;
          _tmpListId = _cursor.getString(_cursorIndexOfListId);
          _result = new ResponseIndex(_tmpId,_tmpPosition,_tmpType,_tmpDate_1,_tmpPageSize,_tmpPage,_tmpHasNextPage,_tmpListId);
          // cacheDate is set through setTimestamp after construction. If it converts to null, the
          // half-built result is discarded by the throw.
          final Long _tmpCacheDate;
          if (_cursor.isNull(_cursorIndexOfCacheDate)) {
            _tmpCacheDate = null;
          } else {
            _tmpCacheDate = _cursor.getLong(_cursorIndexOfCacheDate);
          }
          final Date _tmpCacheDate_1 = converters.longToDate(_tmpCacheDate);
          if (_tmpCacheDate_1 == null) {
            throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
          }
          _result.setTimestamp(_tmpCacheDate_1);
        }
      } catch (java.lang.Exception _ex) {
        // The inner catch only tags the span with the error. Cursor, span and statement are
        // handled once, in the outer catch. That catch also covers Errors, which skip this block
        // and finish the span with no status set.
        if (_sentrySpan != null) {
          _sentrySpan.setStatus(SpanStatus.INTERNAL_ERROR);
          _sentrySpan.setThrowable(_ex);
        }
        throw _ex;
      }
    } catch (Throwable _t) {
      // Failure path: cursor, span and statement are handled in the same order as on success, and
      // then the original throwable is rethrown.
      _cursor.close();
      if (_sentrySpan != null) {
        _sentrySpan.finish();
      }
      _statement.t();
      throw _t;
    }
    _cursor.close();
    // finish(OK) happens only on this path, after the cursor is closed. An empty result also
    // counts as OK.
    if (_sentrySpan != null) {
      _sentrySpan.finish(SpanStatus.OK);
    }
    _statement.t();
    return _result;
  }

  @Override
  public PagingSource queryByKey(String startsAfter, int limit, long offset, String query) {
    // Parameters bind by position: startsAfter fills ResponseIndex.type, limit fills pageSize,
    // offset is the exclusive lower bound on ResponseIndex.date, and query fills
    // ResponseIndex.listId. Rows are ordered by position, then date. A song joined to several
    // matching index rows appears once per row.
    final String _sql = "SELECT Song.* FROM Song \n        INNER JOIN SongResponseIndexJoin ON Song.id = SongResponseIndexJoin.songId\n        INNER JOIN ResponseIndex ON ResponseIndex.id = SongResponseIndexJoin.indexId\n        WHERE ResponseIndex.type = ? AND pageSize = ?\n        AND ResponseIndex.date > ? AND ResponseIndex.listId = ?\n        ORDER BY ResponseIndex.position, ResponseIndex.date ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.f(_sql, 4);
    _statement.C(1, startsAfter);
    _statement.l0(2, limit);
    _statement.l0(3, offset);
    _statement.C(4, query);
    return new androidx.room.paging.LimitOffsetPagingSource(_statement, database, "Image", "ArtistSongJoin", "Artist", "CopyrightSongJoin", "Copyright", "ImageBank", "GenreSongJoin", "Genre", "Catalog", "Variant", "Song", "SongResponseIndexJoin", "ResponseIndex") {
      @Override
      protected List convertRows(final Cursor _cursor) {
        final int _cursorIndexOfId = androidx.room.util.CursorUtil.e(_cursor, "id");
        final int _cursorIndexOfHash = androidx.room.util.CursorUtil.e(_cursor, "hash");
        final int _cursorIndexOfCreated = androidx.room.util.CursorUtil.e(_cursor, "created");
        final int _cursorIndexOfUpdated = androidx.room.util.CursorUtil.e(_cursor, "updated");
        final int _cursorIndexOfName = androidx.room.util.CursorUtil.e(_cursor, "name");
        final int _cursorIndexOfOriginalName = androidx.room.util.CursorUtil.e(_cursor, "originalName");
        final int _cursorIndexOfLanguage = androidx.room.util.CursorUtil.e(_cursor, "language");
        final int _cursorIndexOfYear = androidx.room.util.CursorUtil.e(_cursor, "year");
        final int _cursorIndexOfHasVocals = androidx.room.util.CursorUtil.e(_cursor, "hasVocals");
        final int _cursorIndexOfHasDuet = androidx.room.util.CursorUtil.e(_cursor, "hasDuet");
        final int _cursorIndexOfHasExplicit = androidx.room.util.CursorUtil.e(_cursor, "hasExplicit");
        final int _cursorIndexOfHasPremium = androidx.room.util.CursorUtil.e(_cursor, "hasPremium");
        final int _cursorIndexOfDuration = androidx.room.util.CursorUtil.e(_cursor, "duration");
        final int _cursorIndexOfAvailableMarkets = androidx.room.util.CursorUtil.e(_cursor, "availableMarkets");
        final int _cursorIndexOfAuthor = androidx.room.util.CursorUtil.e(_cursor, "author");
        final int _cursorIndexOfComposer = androidx.room.util.CursorUtil.e(_cursor, "composer");
        final int _cursorIndexOfRelatedURL = androidx.room.util.CursorUtil.e(_cursor, "relatedURL");
        final int _cursorIndexOfCanonicalURL = androidx.room.util.CursorUtil.e(_cursor, "canonicalURL");
        final int _cursorIndexOfCopyrightArtist = androidx.room.util.CursorUtil.e(_cursor, "copyrightArtist");
        final int _cursorIndexOfCopyrightOwner = androidx.room.util.CursorUtil.e(_cursor, "copyrightOwner");
        final int _cursorIndexOfOriginalLyrics = androidx.room.util.CursorUtil.e(_cursor, "originalLyrics");
        final int _cursorIndexOfTranslatedLyrics = androidx.room.util.CursorUtil.e(_cursor, "translatedLyrics");
        final int _cursorIndexOfProducers = androidx.room.util.CursorUtil.e(_cursor, "producers");
        final int _cursorIndexOfPublisher = androidx.room.util.CursorUtil.e(_cursor, "publisher");
        final int _cursorIndexOfResourceId = androidx.room.util.CursorUtil.e(_cursor, "resourceId");
        final int _cursorIndexOfCacheDate = androidx.room.util.CursorUtil.e(_cursor, "cacheDate");
        // All five maps are keyed by the long song id and must end up with the same key set, so
        // that every lookup in the second pass finds a list.
        final LongSparseArray _collectionArtistSongJoins = new LongSparseArray();
        final LongSparseArray _collectionCopyrightSongJoins1 = new LongSparseArray();
        final LongSparseArray _collectionGenreSongJoins2 = new LongSparseArray();
        final LongSparseArray _collectionImageBankSongJoins3 = new LongSparseArray();
        final LongSparseArray _collectionVariants4 = new LongSparseArray();
        // One empty bucket per song id for every relation.
        while (_cursor.moveToNext()) {
          final long _key;
          _key = _cursor.getLong(_cursorIndexOfId);
          // An id already present is skipped. A song that occurs on several rows therefore keeps a
          // single list, and all of its rows later share it.
          if (!_collectionArtistSongJoins.d(_key)) {
            _collectionArtistSongJoins.m(_key, new ArrayList());
          }
          final long _key_1;
          _key_1 = _cursor.getLong(_cursorIndexOfId);
          if (!_collectionCopyrightSongJoins1.d(_key_1)) {
            _collectionCopyrightSongJoins1.m(_key_1, new ArrayList());
          }
          final long _key_2;
          _key_2 = _cursor.getLong(_cursorIndexOfId);
          if (!_collectionGenreSongJoins2.d(_key_2)) {
            _collectionGenreSongJoins2.m(_key_2, new ArrayList());
          }
          final long _key_3;
          _key_3 = _cursor.getLong(_cursorIndexOfId);
          if (!_collectionImageBankSongJoins3.d(_key_3)) {
            _collectionImageBankSongJoins3.m(_key_3, new ArrayList());
          }
          final long _key_4;
          _key_4 = _cursor.getLong(_cursorIndexOfId);
          if (!_collectionVariants4.d(_key_4)) {
            _collectionVariants4.m(_key_4, new ArrayList());
          }
        }
        // Rewinds to before the first row. Without this, the second moveToNext loop would start
        // past the end and the result would be empty.
        _cursor.moveToPosition(-1);
        // Load the related rows for all collected song ids at once.
        fillArtists(SongDaoImpl.this, _collectionArtistSongJoins);
        // These fills must run after the first pass has collected every id and before the second
        // pass reads the lists back.
        fillCopyrights(SongDaoImpl.this, _collectionCopyrightSongJoins1);
        fillGenres(SongDaoImpl.this, _collectionGenreSongJoins2);
        fillImages(SongDaoImpl.this, _collectionImageBankSongJoins3);
        fillVariants(SongDaoImpl.this, _collectionVariants4);
        // Presized to the row count. Items are added in cursor order, so the ORDER BY in the SQL
        // decides the order of the returned list.
        final List _result = new ArrayList(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final SongWithRelations _item;
          final Song _tmpSong;
          final int _tmpId;
          _tmpId = _cursor.getInt(_cursorIndexOfId);
          final String _tmpHash;
          _tmpHash = _cursor.getString(_cursorIndexOfHash);
          final Long _tmpCreated;
          if (_cursor.isNull(_cursorIndexOfCreated)) {
            _tmpCreated = null;
          } else {
            _tmpCreated = _cursor.getLong(_cursorIndexOfCreated);
          }
          // created, updated and cacheDate must convert to a Date. A null from the converter
          // throws IllegalStateException and aborts the whole list instead of skipping that song.
          final Date _tmpCreated_1 = accessConverters(SongDaoImpl.this).longToDate(_tmpCreated);
          if (_tmpCreated_1 == null) {
            throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
          }
          final Long _tmpUpdated;
          if (_cursor.isNull(_cursorIndexOfUpdated)) {
            _tmpUpdated = null;
          } else {
            _tmpUpdated = _cursor.getLong(_cursorIndexOfUpdated);
          }
          final Date _tmpUpdated_1 = accessConverters(SongDaoImpl.this).longToDate(_tmpUpdated);
          if (_tmpUpdated_1 == null) {
            throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
          }
          final String _tmpName;
          _tmpName = _cursor.getString(_cursorIndexOfName);
          final String _tmpOriginalName;
          if (_cursor.isNull(_cursorIndexOfOriginalName)) {
            _tmpOriginalName = null;
          } else {
            _tmpOriginalName = _cursor.getString(_cursorIndexOfOriginalName);
          }
          final String _tmpLanguage;
          _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
          final int _tmpYear;
          _tmpYear = _cursor.getInt(_cursorIndexOfYear);
          final boolean _tmpHasVocals;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfHasVocals);
          // Flags are stored as integers: 0 reads as false and any other value, such as 1 or 2,
          // reads as true.
          _tmpHasVocals = _tmp != 0;
          final boolean _tmpHasDuet;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfHasDuet);
          _tmpHasDuet = _tmp_1 != 0;
          final boolean _tmpHasExplicit;
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfHasExplicit);
          _tmpHasExplicit = _tmp_2 != 0;
          final boolean _tmpHasPremium;
          final int _tmp_3;
          _tmp_3 = _cursor.getInt(_cursorIndexOfHasPremium);
          _tmpHasPremium = _tmp_3 != 0;
          final int _tmpDuration;
          _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
          final List _tmpAvailableMarkets;
          final String _tmp_4;
          _tmp_4 = _cursor.getString(_cursorIndexOfAvailableMarkets);
          // availableMarkets is stored as a single string and turned into a list by the shared
          // converter.
          _tmpAvailableMarkets = accessConverters(SongDaoImpl.this).stringToStringList(_tmp_4);
          final String _tmpAuthor;
          if (_cursor.isNull(_cursorIndexOfAuthor)) {
            _tmpAuthor = null;
          } else {
            _tmpAuthor = _cursor.getString(_cursorIndexOfAuthor);
          }
          final String _tmpComposer;
          if (_cursor.isNull(_cursorIndexOfComposer)) {
            _tmpComposer = null;
          } else {
            _tmpComposer = _cursor.getString(_cursorIndexOfComposer);
          }
          final String _tmpRelatedURL;
          if (_cursor.isNull(_cursorIndexOfRelatedURL)) {
            _tmpRelatedURL = null;
          } else {
            _tmpRelatedURL = _cursor.getString(_cursorIndexOfRelatedURL);
          }
          final String _tmpCanonicalURL;
          if (_cursor.isNull(_cursorIndexOfCanonicalURL)) {
            _tmpCanonicalURL = null;
          } else {
            _tmpCanonicalURL = _cursor.getString(_cursorIndexOfCanonicalURL);
          }
          final String _tmpCopyrightArtist;
          if (_cursor.isNull(_cursorIndexOfCopyrightArtist)) {
            _tmpCopyrightArtist = null;
          } else {
            _tmpCopyrightArtist = _cursor.getString(_cursorIndexOfCopyrightArtist);
          }
          final String _tmpCopyrightOwner;
          if (_cursor.isNull(_cursorIndexOfCopyrightOwner)) {
            _tmpCopyrightOwner = null;
          } else {
            _tmpCopyrightOwner = _cursor.getString(_cursorIndexOfCopyrightOwner);
          }
          final String _tmpOriginalLyrics;
          if (_cursor.isNull(_cursorIndexOfOriginalLyrics)) {
            _tmpOriginalLyrics = null;
          } else {
            _tmpOriginalLyrics = _cursor.getString(_cursorIndexOfOriginalLyrics);
          }
          final String _tmpTranslatedLyrics;
          if (_cursor.isNull(_cursorIndexOfTranslatedLyrics)) {
            _tmpTranslatedLyrics = null;
          } else {
            _tmpTranslatedLyrics = _cursor.getString(_cursorIndexOfTranslatedLyrics);
          }
          final String _tmpProducers;
          if (_cursor.isNull(_cursorIndexOfProducers)) {
            _tmpProducers = null;
          } else {
            _tmpProducers = _cursor.getString(_cursorIndexOfProducers);
          }
          final String _tmpPublisher;
          if (_cursor.isNull(_cursorIndexOfPublisher)) {
            _tmpPublisher = null;
          } else {
            _tmpPublisher = _cursor.getString(_cursorIndexOfPublisher);
          }
          final String _tmpResourceId;
          _tmpResourceId = _cursor.getString(_cursorIndexOfResourceId);
          _tmpSong = new Song(_tmpId,_tmpHash,_tmpCreated_1,_tmpUpdated_1,_tmpName,_tmpOriginalName,_tmpLanguage,_tmpYear,_tmpHasVocals,_tmpHasDuet,_tmpHasExplicit,_tmpHasPremium,_tmpDuration,_tmpAvailableMarkets,_tmpAuthor,_tmpComposer,_tmpRelatedURL,_tmpCanonicalURL,_tmpCopyrightArtist,_tmpCopyrightOwner,_tmpOriginalLyrics,_tmpTranslatedLyrics,_tmpProducers,_tmpPublisher,_tmpResourceId);
          final Long _tmpCacheDate;
          if (_cursor.isNull(_cursorIndexOfCacheDate)) {
            _tmpCacheDate = null;
          } else {
            _tmpCacheDate = _cursor.getLong(_cursorIndexOfCacheDate);
          }
          final Date _tmpCacheDate_1 = accessConverters(SongDaoImpl.this).longToDate(_tmpCacheDate);
          if (_tmpCacheDate_1 == null) {
            throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
          }
          // cacheDate is not a constructor argument, so it is applied after the Song is built.
          _tmpSong.setTimestamp(_tmpCacheDate_1);
          final ArrayList _tmpArtistSongJoinsCollection;
          final long _tmpKey;
          _tmpKey = _cursor.getLong(_cursorIndexOfId);
          _tmpArtistSongJoinsCollection = (ArrayList) _collectionArtistSongJoins.h(_tmpKey);
          final ArrayList _tmpCopyrightSongJoinsCollection;
          final long _tmpKey_1;
          _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
          _tmpCopyrightSongJoinsCollection = (ArrayList) _collectionCopyrightSongJoins1.h(_tmpKey_1);
          final ArrayList _tmpGenreSongJoinsCollection;
          final long _tmpKey_2;
          _tmpKey_2 = _cursor.getLong(_cursorIndexOfId);
          _tmpGenreSongJoinsCollection = (ArrayList) _collectionGenreSongJoins2.h(_tmpKey_2);
          final ArrayList _tmpImageBankSongJoinsCollection;
          final long _tmpKey_3;
          _tmpKey_3 = _cursor.getLong(_cursorIndexOfId);
          _tmpImageBankSongJoinsCollection = (ArrayList) _collectionImageBankSongJoins3.h(_tmpKey_3);
          final ArrayList _tmpVariantsCollection;
          final long _tmpKey_4;
          _tmpKey_4 = _cursor.getLong(_cursorIndexOfId);
          _tmpVariantsCollection = (ArrayList) _collectionVariants4.h(_tmpKey_4);
          // The lists come straight from the maps. Rows of the same song hold the same list
          // instances.
          _item = new SongWithRelations(_tmpSong,_tmpArtistSongJoinsCollection,_tmpCopyrightSongJoinsCollection,_tmpGenreSongJoinsCollection,_tmpImageBankSongJoinsCollection,_tmpVariantsCollection);
          _result.add(_item);
        }
        return _result;
      }
    };
  }

  @Override
  public ResponseIndex fetchHistoryPage(String listId, int pageSize, int query, String nextUrl) {
    ISpan _sentrySpan;
    ISpan _span = Sentry.getSpan();
    if (_span != null) {
      _sentrySpan = _span.startChild("db.sql.room", "com.jallevio.sdk.store.models.room.SongDao");
    } else {
      _sentrySpan = null;
    }
    // Same positional binding as fetchSongPage, but joined through SongHistoryEntry: query fills
    // SongHistoryEntry.id, listId fills type, pageSize fills pageSize and nextUrl fills
    // ResponseIndex.listId. Only the oldest matching row is returned, or null when none matches.
    final String _sql = "SELECT ResponseIndex.* FROM ResponseIndex \n        INNER JOIN SongHistoryEntryResponseIndexJoin ON ResponseIndex.id = SongHistoryEntryResponseIndexJoin.indexId\n        INNER JOIN SongHistoryEntry ON SongHistoryEntry.id = SongHistoryEntryResponseIndexJoin.entryId \n        WHERE SongHistoryEntry.id = ? AND ResponseIndex.type = ? AND pageSize = ?\n        AND ResponseIndex.listId = ?\n        ORDER BY ResponseIndex.date ASC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.f(_sql, 4);
    // query fills SongHistoryEntry.id, not a search term.
    _statement.l0(1, query);
    _statement.C(2, listId);
    _statement.l0(3, pageSize);
    _statement.C(4, nextUrl);
    database.d();
    final Cursor _cursor = androidx.room.util.DBUtil.b(database, _statement, false, null);
    ResponseIndex _result = null;
    try {
      try {
        final int _cursorIndexOfId = androidx.room.util.CursorUtil.e(_cursor, "id");
        final int _cursorIndexOfPosition = androidx.room.util.CursorUtil.e(_cursor, "position");
        final int _cursorIndexOfType = androidx.room.util.CursorUtil.e(_cursor, "type");
        final int _cursorIndexOfDate = androidx.room.util.CursorUtil.e(_cursor, "date");
        final int _cursorIndexOfPageSize = androidx.room.util.CursorUtil.e(_cursor, "pageSize");
        final int _cursorIndexOfPage = androidx.room.util.CursorUtil.e(_cursor, "page");
        final int _cursorIndexOfHasNextPage = androidx.room.util.CursorUtil.e(_cursor, "hasNextPage");
        final int _cursorIndexOfListId = androidx.room.util.CursorUtil.e(_cursor, "listId");
        final int _cursorIndexOfCacheDate = androidx.room.util.CursorUtil.e(_cursor, "cacheDate");
        if (_cursor.moveToFirst()) {
          final String _tmpId;
          _tmpId = _cursor.getString(_cursorIndexOfId);
          final int _tmpPosition;
          _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
          final String _tmpType;
          _tmpType = _cursor.getString(_cursorIndexOfType);
          final Long _tmpDate;
          if (_cursor.isNull(_cursorIndexOfDate)) {
            _tmpDate = null;
          } else {
            _tmpDate = _cursor.getLong(_cursorIndexOfDate);
          }
          final Date _tmpDate_1 = converters.longToDate(_tmpDate);
          if (_tmpDate_1 == null) {
            throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
          }
          final int _tmpPageSize;
          _tmpPageSize = _cursor.getInt(_cursorIndexOfPageSize);
          final int _tmpPage;
          _tmpPage = _cursor.getInt(_cursorIndexOfPage);
          final boolean _tmpHasNextPage;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfHasNextPage);
          _tmpHasNextPage = _tmp != 0;
          final String _tmpListId;
          _tmpListId = _cursor.getString(_cursorIndexOfListId);
          _result = new ResponseIndex(_tmpId,_tmpPosition,_tmpType,_tmpDate_1,_tmpPageSize,_tmpPage,_tmpHasNextPage,_tmpListId);
          final Long _tmpCacheDate;
          if (_cursor.isNull(_cursorIndexOfCacheDate)) {
            _tmpCacheDate = null;
          } else {
            _tmpCacheDate = _cursor.getLong(_cursorIndexOfCacheDate);
          }
          final Date _tmpCacheDate_1 = converters.longToDate(_tmpCacheDate);
          if (_tmpCacheDate_1 == null) {
            throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
          }
          _result.setTimestamp(_tmpCacheDate_1);
        }
      } catch (java.lang.Exception _ex) {
        // The inner catch only tags the span. Closing and rethrowing happen once, in the outer
        // catch.
        if (_sentrySpan != null) {
          _sentrySpan.setStatus(SpanStatus.INTERNAL_ERROR);
          _sentrySpan.setThrowable(_ex);
        }
        throw _ex;
      }
    } catch (Throwable _t) {
      // Failure path: mirrors the success path below, then rethrows the original throwable.
      _cursor.close();
      if (_sentrySpan != null) {
        _sentrySpan.finish();
      }
      _statement.t();
      throw _t;
    }
    _cursor.close();
    // finish(OK) only after the cursor is closed. A null result still counts as OK.
    if (_sentrySpan != null) {
      _sentrySpan.finish(SpanStatus.OK);
    }
    _statement.t();
    return _result;
  }
}
