package app.model;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabaseKt;

import kotlinx.coroutines.flow.Flow;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.collection.LongSparseArray;

import app.flow.Converters;

import androidx.room.EntityInsertionAdapter;
import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import kotlin.coroutines.Continuation;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

/**
 * This Room-backed DAO reads songs with their relations and inserts join rows. Every operation
 * runs inside a database transaction and is traced as a Sentry child span when a parent span
 * exists.
 */
public final class SongDaoImpl extends PlaylistRepository {
  /**
   * This converts stored epoch longs to Date and stored strings to lists of strings.
   */
  private final Converters converters = new Converters();

  private final RoomDatabase database;

  private final EntityInsertionAdapter insertAdapterOfArtistSongJoin;

  private final EntityInsertionAdapter insertAdapterOfCopyrightSongJoin;

  private final EntityInsertionAdapter insertAdapterOfSongHistoryResponseIndexJoin;

  private final EntityInsertionAdapter insertAdapterOfGenreSongJoin;

  private final EntityInsertionAdapter insertAdapterOfRelatedSongJoin;

  private final SharedSQLiteStatement deleteAdapterOfSong;

  private final SharedSQLiteStatement deleteAdapterOfImage;

  private final SharedSQLiteStatement deleteAdapterOfArtist;

  private final SharedSQLiteStatement deleteAdapterOfCopyright;

  private final SharedSQLiteStatement deleteAdapterOfGenre;

  private final SharedSQLiteStatement deleteAdapterOfVariant;

  private final SharedSQLiteStatement deleteAdapterOfCatalog;

  private final SharedSQLiteStatement deleteAdapterOfImageBank;

  private final SharedSQLiteStatement deleteAdapterOfResponseIndex;

  private final SharedSQLiteStatement sharedStatement;

  @Override
  public Flow observeByKey(final String key, final int pageSize, final long date,
      final String listId) {
    // Only first-page index rows newer than the given date (strictly greater) match. Rows come
    // back ordered by position, with date breaking ties. pageSize is used twice: once to filter
    // the index rows and once as the LIMIT.
    final String _sql = "SELECT Song.* FROM Song \n        INNER JOIN SongResponseIndexJoin ON Song.id = SongResponseIndexJoin.songId\n        INNER JOIN ResponseIndex ON ResponseIndex.id = SongResponseIndexJoin.indexId\n        WHERE ResponseIndex.type = ? AND pageSize = ?\n        AND ResponseIndex.date > ? AND ResponseIndex.page = 1\n        AND ResponseIndex.listId = ?\n        ORDER BY ResponseIndex.position, ResponseIndex.date ASC LIMIT ?";
    // The count of 5 must equal the number of placeholders in the query above. Binding an index
    // beyond it fails.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    int _argIndex = 1;
    _statement.bindString(_argIndex, key);
    _argIndex = 2;
    _statement.bindLong(_argIndex, pageSize);
    _argIndex = 3;
    _statement.bindLong(_argIndex, date);
    _argIndex = 4;
    _statement.bindString(_argIndex, listId);
    _argIndex = 5;
    // The fifth placeholder is the LIMIT. A pageSize of 0 therefore returns no rows even when
    // index rows match.
    _statement.bindLong(_argIndex, pageSize);
    // The flow re-runs the query whenever any listed table changes. Every table read by the
    // fetchRelationship calls must appear here, or changes to that relation will not refresh
    // observers.
    return CoroutinesRoom.createFlow(database, true, new String[] {"Image", "ArtistSongJoin", "Artist",
        "CopyrightSongJoin", "Copyright", "ImageBank", "GenreSongJoin", "Genre", "Catalog",
        "Variant", "Song", "SongResponseIndexJoin", "ResponseIndex"}, new Callable<List<SongWithRelations>>() {
      @Override
      public List<SongWithRelations> call() {
        // A child span is created only when a parent span is active. Otherwise every span call
        // below is skipped by the null checks.
        final ISpan _parent = Sentry.getSpan();
        final ISpan _span;
        if (_parent != null) {
          _span = _parent.startChild("db.sql.room", "com.jallevio.sdk.store.models.room.SongDao");
        } else {
          _span = null;
        }
        // The main query and the five relation lookups run in one transaction, so they all read
        // the same database state.
        database.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(database, _statement, true, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfHash = CursorUtil.getColumnIndexOrThrow(_cursor, "hash");
            final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
            final int _cursorIndexOfUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "updated");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfOriginalName = CursorUtil.getColumnIndexOrThrow(_cursor, "originalName");
            final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
            final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
            final int _cursorIndexOfHasVocals = CursorUtil.getColumnIndexOrThrow(_cursor, "hasVocals");
            final int _cursorIndexOfHasDuet = CursorUtil.getColumnIndexOrThrow(_cursor, "hasDuet");
            final int _cursorIndexOfHasExplicit = CursorUtil.getColumnIndexOrThrow(_cursor, "hasExplicit");
            final int _cursorIndexOfHasPremium = CursorUtil.getColumnIndexOrThrow(_cursor, "hasPremium");
            final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
            final int _cursorIndexOfAvailableMarkets = CursorUtil.getColumnIndexOrThrow(_cursor, "availableMarkets");
            final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
            final int _cursorIndexOfComposer = CursorUtil.getColumnIndexOrThrow(_cursor, "composer");
            final int _cursorIndexOfRelatedURL = CursorUtil.getColumnIndexOrThrow(_cursor, "relatedURL");
            final int _cursorIndexOfCanonicalURL = CursorUtil.getColumnIndexOrThrow(_cursor, "canonicalURL");
            final int _cursorIndexOfCopyrightArtist = CursorUtil.getColumnIndexOrThrow(_cursor, "copyrightArtist");
            final int _cursorIndexOfCopyrightOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "copyrightOwner");
            final int _cursorIndexOfOriginalLyrics = CursorUtil.getColumnIndexOrThrow(_cursor, "originalLyrics");
            final int _cursorIndexOfTranslatedLyrics = CursorUtil.getColumnIndexOrThrow(_cursor, "translatedLyrics");
            final int _cursorIndexOfProducers = CursorUtil.getColumnIndexOrThrow(_cursor, "producers");
            final int _cursorIndexOfPublisher = CursorUtil.getColumnIndexOrThrow(_cursor, "publisher");
            final int _cursorIndexOfResourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceId");
            final int _cursorIndexOfCacheDate = CursorUtil.getColumnIndexOrThrow(_cursor, "cacheDate");
            final LongSparseArray<ArrayList> _collectionImages = new LongSparseArray<ArrayList>();
            final LongSparseArray<ArrayList> _collectionVariants = new LongSparseArray<ArrayList>();
            final LongSparseArray<ArrayList> _collectionArtists = new LongSparseArray<ArrayList>();
            final LongSparseArray<ArrayList> _collectionCopyrights = new LongSparseArray<ArrayList>();
            final LongSparseArray<ArrayList> _collectionGenres = new LongSparseArray<ArrayList>();
            // First pass: one empty list per song id for each relation
            while (_cursor.moveToNext()) {
              final long _tmpKey;
              _tmpKey = _cursor.getLong(_cursorIndexOfId);
              if (!_collectionImages.containsKey(_tmpKey)) {
                _collectionImages.put(_tmpKey, new ArrayList<>());
              }
              final long _tmpKey_1;
              _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
              if (!_collectionVariants.containsKey(_tmpKey_1)) {
                _collectionVariants.put(_tmpKey_1, new ArrayList<>());
              }
              final long _tmpKey_2;
              _tmpKey_2 = _cursor.getLong(_cursorIndexOfId);
              if (!_collectionArtists.containsKey(_tmpKey_2)) {
                _collectionArtists.put(_tmpKey_2, new ArrayList<>());
              }
              final long _tmpKey_3;
              _tmpKey_3 = _cursor.getLong(_cursorIndexOfId);
              if (!_collectionCopyrights.containsKey(_tmpKey_3)) {
                _collectionCopyrights.put(_tmpKey_3, new ArrayList<>());
              }
              final long _tmpKey_4;
              _tmpKey_4 = _cursor.getLong(_cursorIndexOfId);
              if (!_collectionGenres.containsKey(_tmpKey_4)) {
                _collectionGenres.put(_tmpKey_4, new ArrayList<>());
              }
            }
            // This rewinds to before the first row so the second loop starts again at row 0.
            // Without it, the second loop sees no rows and returns an empty list.
            _cursor.moveToPosition(-1);
            // These calls fill the prepared lists in place by song id. They must run before the
            // second pass reads the lists.
            fetchRelationshipImage(_collectionImages);
            fetchRelationshipVariant(_collectionVariants);
            fetchRelationshipArtist(_collectionArtists);
            fetchRelationshipCopyright(_collectionCopyrights);
            fetchRelationshipGenre(_collectionGenres);
            final List<SongWithRelations> _result = new ArrayList<SongWithRelations>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final Song _item;
              final int _tmpId;
              _tmpId = _cursor.getInt(_cursorIndexOfId);
              final String _tmpHash;
              _tmpHash = _cursor.getString(_cursorIndexOfHash);
              final Date _tmpCreated;
              final Long _tmp;
              if (_cursor.isNull(_cursorIndexOfCreated)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getLong(_cursorIndexOfCreated);
              }
              // created is required. A NULL column, or a converter that returns null, throws here,
              // and that aborts the whole result rather than skipping the row.
              final Date _tmp_1 = converters.longToDate(_tmp);
              if (_tmp_1 == null) {
                throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
              } else {
                _tmpCreated = _tmp_1;
              }
              final Date _tmpUpdated;
              final Long _tmp_2;
              if (_cursor.isNull(_cursorIndexOfUpdated)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getLong(_cursorIndexOfUpdated);
              }
              final Date _tmp_3 = converters.longToDate(_tmp_2);
              if (_tmp_3 == null) {
                throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
              } else {
                _tmpUpdated = _tmp_3;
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
              final int _tmp_4;
              _tmp_4 = _cursor.getInt(_cursorIndexOfHasVocals);
              // Boolean flags are stored as integers; any nonzero value reads as true.
              _tmpHasVocals = _tmp_4 != 0;
              final boolean _tmpHasDuet;
              final int _tmp_5;
              _tmp_5 = _cursor.getInt(_cursorIndexOfHasDuet);
              _tmpHasDuet = _tmp_5 != 0;
              final boolean _tmpHasExplicit;
              final int _tmp_6;
              _tmp_6 = _cursor.getInt(_cursorIndexOfHasExplicit);
              _tmpHasExplicit = _tmp_6 != 0;
              final boolean _tmpHasPremium;
              final int _tmp_7;
              _tmp_7 = _cursor.getInt(_cursorIndexOfHasPremium);
              _tmpHasPremium = _tmp_7 != 0;
              final int _tmpDuration;
              _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
              final List _tmpAvailableMarkets;
              final String _tmp_8;
              _tmp_8 = _cursor.getString(_cursorIndexOfAvailableMarkets);
              // availableMarkets is read with no null check, and the raw column string goes
              // straight to the converter.
              _tmpAvailableMarkets = converters.stringToStringList(_tmp_8);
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
              _item = new Song(_tmpId, _tmpHash, _tmpCreated, _tmpUpdated, _tmpName, _tmpOriginalName, _tmpLanguage, _tmpYear, _tmpHasVocals, _tmpHasDuet, _tmpHasExplicit, _tmpHasPremium, _tmpDuration, _tmpAvailableMarkets, _tmpAuthor, _tmpComposer, _tmpRelatedURL, _tmpCanonicalURL, _tmpCopyrightArtist, _tmpCopyrightOwner, _tmpOriginalLyrics, _tmpTranslatedLyrics, _tmpProducers, _tmpPublisher, _tmpResourceId);
              // cacheDate is not a constructor argument, so it is set on the built Song
              // afterwards. It is also required to be non-null.
              final Date _tmpTimestamp;
              final Long _tmp_9;
              if (_cursor.isNull(_cursorIndexOfCacheDate)) {
                _tmp_9 = null;
              } else {
                _tmp_9 = _cursor.getLong(_cursorIndexOfCacheDate);
              }
              final Date _tmp_10 = converters.longToDate(_tmp_9);
              if (_tmp_10 == null) {
                throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
              } else {
                _tmpTimestamp = _tmp_10;
              }
              _item.setTimestamp(_tmpTimestamp);
              final ArrayList _tmpImagesCollection;
              final long _tmpKey_5;
              _tmpKey_5 = _cursor.getLong(_cursorIndexOfId);
              // This lookup cannot miss, because the first pass created a list for every id in the
              // cursor.
              _tmpImagesCollection = _collectionImages.get(_tmpKey_5);
              final ArrayList _tmpVariantsCollection;
              final long _tmpKey_6;
              _tmpKey_6 = _cursor.getLong(_cursorIndexOfId);
              _tmpVariantsCollection = _collectionVariants.get(_tmpKey_6);
              final ArrayList _tmpArtistsCollection;
              final long _tmpKey_7;
              _tmpKey_7 = _cursor.getLong(_cursorIndexOfId);
              _tmpArtistsCollection = _collectionArtists.get(_tmpKey_7);
              final ArrayList _tmpCopyrightsCollection;
              final long _tmpKey_8;
              _tmpKey_8 = _cursor.getLong(_cursorIndexOfId);
              _tmpCopyrightsCollection = _collectionCopyrights.get(_tmpKey_8);
              final ArrayList _tmpGenresCollection;
              final long _tmpKey_9;
              _tmpKey_9 = _cursor.getLong(_cursorIndexOfId);
              _tmpGenresCollection = _collectionGenres.get(_tmpKey_9);
              // Songs that share an id receive the same list instances.
              final SongWithRelations _item_1 = new SongWithRelations(_item,_tmpImagesCollection,_tmpVariantsCollection,_tmpArtistsCollection,_tmpCopyrightsCollection,_tmpGenresCollection);
              _result.add(_item_1);
            }
            // The transaction is marked successful only after every row has been mapped. Any
            // exception before this point means endTransaction rolls it back.
            database.setTransactionSuccessful();
            if (_span != null) {
              _span.setStatus(SpanStatus.OK);
            }
            return _result;
          } finally {
            // The cursor is closed on every path, before the outer finally ends the transaction.
            _cursor.close();
          }
        } catch (Exception _e) {
          if (_span != null) {
            _span.setStatus(SpanStatus.INTERNAL_ERROR);
            _span.setThrowable(_e);
          }
          throw _e;
        } finally {
          // endTransaction runs even on failure; it commits only if setTransactionSuccessful was
          // reached. The span is finished after the transaction ends.
          database.endTransaction();
          if (_span != null) {
            _span.finish();
          }
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Object resolveSongIds(final List items, final Continuation continuation) {
    // The insert runs off the caller's thread; the id list is delivered through the continuation.
    return CoroutinesRoom.execute(database, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() {
        final ISpan _parent = Sentry.getSpan();
        final ISpan _span;
        if (_parent != null) {
          _span = _parent.startChild("db.sql.room", "com.jallevio.sdk.store.models.room.SongDao");
        } else {
          _span = null;
        }
        database.beginTransaction();
        try {
          // The items are inserted as one batch inside this transaction, so a failure on any item
          // rolls back the whole batch.
          final List<Long> _result = insertAdapterOfArtistSongJoin.insertAndReturnIdsList(items);
          database.setTransactionSuccessful();
          if (_span != null) {
            _span.setStatus(SpanStatus.OK);
          }
          return _result;
        } catch (Exception _e) {
          if (_span != null) {
            _span.setStatus(SpanStatus.INTERNAL_ERROR);
            _span.setThrowable(_e);
          }
          throw _e;
        } finally {
          database.endTransaction();
          if (_span != null) {
            _span.finish();
          }
        }
      }
    }, continuation);
  }

  @Override
  public Object resolveEntryIds(final List items, final Continuation continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() {
        final ISpan _parent = Sentry.getSpan();
        final ISpan _span;
        if (_parent != null) {
          _span = _parent.startChild("db.sql.room", "com.jallevio.sdk.store.models.room.SongDao");
        } else {
          _span = null;
        }
        database.beginTransaction();
        try {
          final List<Long> _result = insertAdapterOfCopyrightSongJoin.insertAndReturnIdsList(items);
          database.setTransactionSuccessful();
          if (_span != null) {
            _span.setStatus(SpanStatus.OK);
          }
          return _result;
        } catch (Exception _e) {
          if (_span != null) {
            _span.setStatus(SpanStatus.INTERNAL_ERROR);
            _span.setThrowable(_e);
          }
          throw _e;
        } finally {
          database.endTransaction();
          if (_span != null) {
            _span.finish();
          }
        }
      }
    }, continuation);
  }

  @Override
  public Object resolveTrackIds(final List items, final Continuation continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() {
        final ISpan _parent = Sentry.getSpan();
        final ISpan _span;
        if (_parent != null) {
          _span = _parent.startChild("db.sql.room", "com.jallevio.sdk.store.models.room.SongDao");
        } else {
          _span = null;
        }
        database.beginTransaction();
        try {
          final List<Long> _result = insertAdapterOfGenreSongJoin.insertAndReturnIdsList(items);
          database.setTransactionSuccessful();
          if (_span != null) {
            _span.setStatus(SpanStatus.OK);
          }
          return _result;
        } catch (Exception _e) {
          if (_span != null) {
            _span.setStatus(SpanStatus.INTERNAL_ERROR);
            _span.setThrowable(_e);
          }
          throw _e;
        } finally {
          database.endTransaction();
          if (_span != null) {
            _span.finish();
          }
        }
      }
    }, continuation);
  }

  @Override
  public Object resolveArtistIds(final List items, final Continuation continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() {
        final ISpan _parent = Sentry.getSpan();
        final ISpan _span;
        if (_parent != null) {
          _span = _parent.startChild("db.sql.room", "com.jallevio.sdk.store.models.room.SongDao");
        } else {
          _span = null;
        }
        database.beginTransaction();
        try {
          final List<Long> _result = insertAdapterOfSongHistoryResponseIndexJoin.insertAndReturnIdsList(items);
          database.setTransactionSuccessful();
          if (_span != null) {
            _span.setStatus(SpanStatus.OK);
          }
          return _result;
        } catch (Exception _e) {
          if (_span != null) {
            _span.setStatus(SpanStatus.INTERNAL_ERROR);
            _span.setThrowable(_e);
          }
          throw _e;
        } finally {
          database.endTransaction();
          if (_span != null) {
            _span.finish();
          }
        }
      }
    }, continuation);
  }

  @Override
  public Object applyInTransaction(final List list, final Continuation continuation) {
    return RoomDatabaseKt.withTransaction(database,
        given -> applyInTransactionBlock(this, list, (Continuation) given), continuation);
  }

  @Override
  public Object resolvePlaylistIds(final List items, final Continuation continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() {
        final ISpan _parent = Sentry.getSpan();
        final ISpan _span;
        if (_parent != null) {
          _span = _parent.startChild("db.sql.room", "com.jallevio.sdk.store.models.room.SongDao");
        } else {
          _span = null;
        }
        database.beginTransaction();
        try {
          final List<Long> _result = insertAdapterOfRelatedSongJoin.insertAndReturnIdsList(items);
          database.setTransactionSuccessful();
          if (_span != null) {
            _span.setStatus(SpanStatus.OK);
          }
          return _result;
        } catch (Exception _e) {
          if (_span != null) {
            _span.setStatus(SpanStatus.INTERNAL_ERROR);
            _span.setThrowable(_e);
          }
          throw _e;
        } finally {
          database.endTransaction();
          if (_span != null) {
            _span.finish();
          }
        }
      }
    }, continuation);
  }
}
