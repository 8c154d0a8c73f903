package app.model;

import android.database.Cursor;

import androidx.collection.LongSparseArray;

import kotlin.Unit;

import app.flow.Converters;

import kotlin.coroutines.Continuation;

import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import kotlinx.coroutines.flow.Flow;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

/*
 * Room access to songs: reads a song together with its related rows and writes batches of rows,
 * each inside a transaction traced by a Sentry span.
 */
public final class SongDaoImpl extends PlaylistRepository {
    private final Converters converters = new Converters();
    private final RoomDatabase database;
    private final EntityInsertionAdapter songInserter;
    private final EntityInsertionAdapter artistSongJoinInserter;
    private final EntityInsertionAdapter copyrightSongJoinInserter;
    private final EntityInsertionAdapter genreSongJoinInserter;
    private final EntityInsertionAdapter relatedSongJoinInserter;
    private final EntityDeletionOrUpdateAdapter artistSongJoinUpdater;
    private final EntityDeletionOrUpdateAdapter copyrightSongJoinUpdater;
    private final EntityDeletionOrUpdateAdapter genreSongJoinUpdater;
    private final EntityDeletionOrUpdateAdapter songHistoryUpdater;
    private final EntityDeletionOrUpdateAdapter relatedSongJoinUpdater;
    private final SharedSQLiteStatement deleteAllMappingsUserSongListenHistory;
    private final SharedSQLiteStatement deleteMappingLikeSongLikeUser;
    private final SharedSQLiteStatement deleteMappingPlaylistSong;
    private final SharedSQLiteStatement deleteMappingRelatedSong;
    private final SharedSQLiteStatement deleteMappingGenreSong;

    @Override
    public Flow observePlaylist(final int id) {
        // The id is bound once, outside the callable. Every run of call() reuses this same bound
        // statement.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Song WHERE id = ? LIMIT 1", 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        // The table names cover Song and every table behind its related rows, not only the table
        // named in the SQL.
        return androidx.room.CoroutinesRoom.a(database, true, new String[] {"Image","ArtistSongJoin","Artist","CopyrightSongJoin","Copyright","ImageBank","GenreSongJoin","Genre","Catalog","Variant","Song"}, new Callable<List<SongWithRelations>>() {
            @Override
            public List<SongWithRelations> call() throws Exception {
                // A child span is started only when a Sentry span is active. Otherwise _rootSpan
                // stays null and every span call below is skipped.
                final ISpan tx = Sentry.getSpan();
                ISpan _rootSpan = null;
                if (tx != null) {
                    // All spans from this class share this operation and description, so the Song
                    // reads and batch writes are grouped under one name.
                    _rootSpan = tx.startChild("db.sql.room", "com.jallevio.sdk.store.models.room.SongDao");
                }
                        getDatabase(SongDaoImpl.this).beginTransaction();
                        try {
                            final Cursor _cursor = DBUtil.query(getDatabase(SongDaoImpl.this), _statement, true, null);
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
                                final LongSparseArray _collectionImage = new LongSparseArray();
                                final LongSparseArray _collectionArtist = new LongSparseArray();
                                final LongSparseArray _collectionCopyright = new LongSparseArray();
                                final LongSparseArray _collectionGenre = new LongSparseArray();
                                final LongSparseArray _collectionVariant = new LongSparseArray();
                                // First pass: collect the song ids so the related rows can be loaded in bulk.
                                while (_cursor.moveToNext()) {
                                    final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
                                    // Each song id gets an empty list up front, so a song with no
                                    // related rows still maps to an empty list in the second pass.
                                    // A repeated id keeps the list already stored instead of
                                    // replacing it.
                                    if (!_collectionImage.containsKey(_tmpKey)) {
                                        _collectionImage.put(_tmpKey, new ArrayList<>());
                                    }
                                    final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
                                    if (!_collectionArtist.containsKey(_tmpKey_1)) {
                                        _collectionArtist.put(_tmpKey_1, new ArrayList<>());
                                    }
                                    final long _tmpKey_2 = _cursor.getLong(_cursorIndexOfId);
                                    if (!_collectionCopyright.containsKey(_tmpKey_2)) {
                                        _collectionCopyright.put(_tmpKey_2, new ArrayList<>());
                                    }
                                    final long _tmpKey_3 = _cursor.getLong(_cursorIndexOfId);
                                    if (!_collectionGenre.containsKey(_tmpKey_3)) {
                                        _collectionGenre.put(_tmpKey_3, new ArrayList<>());
                                    }
                                    final long _tmpKey_4 = _cursor.getLong(_cursorIndexOfId);
                                    if (!_collectionVariant.containsKey(_tmpKey_4)) {
                                        _collectionVariant.put(_tmpKey_4, new ArrayList<>());
                                    }
                                }
                                // Rewinds to before the first row so the second pass starts at row
                                // one again. Without it, the next moveToNext would return false
                                // and the result would be empty even though rows were found.
                                _cursor.moveToPosition(-1);
                                // The five loaders must run between the two passes. They need the
                                // full key set from the first pass, and the second pass reads the
                                // lists back out of these same maps.
                                loadImages(SongDaoImpl.this, _collectionImage);
                                loadArtists(SongDaoImpl.this, _collectionArtist);
                                loadCopyrights(SongDaoImpl.this, _collectionCopyright);
                                loadGenres(SongDaoImpl.this, _collectionGenre);
                                loadVariants(SongDaoImpl.this, _collectionVariant);
                                // With LIMIT 1 this list holds at most one element. An id with no
                                // matching row yields an empty list, not null.
                                final List<SongWithRelations> _result = new ArrayList<SongWithRelations>(_cursor.getCount());
                                while (_cursor.moveToNext()) {
                                    final int _tmpId;
                                    // The id is read as an int for the Song, but the related-row
                                    // maps are keyed by the long value of the same column. That is
                                    // why the lookups below use getLong, matching the first pass.
                                    _tmpId = _cursor.getInt(_cursorIndexOfId);
                                    final String _tmpHash;
                                    _tmpHash = _cursor.getString(_cursorIndexOfHash);
                                    final Date _tmpCreated;
                                    final Long _tmp;
                                    // A NULL column is passed to the converter as a null Long
                                    // rather than being read with getLong. This lets the converter
                                    // tell a missing value apart from a stored number.
                                    if (_cursor.isNull(_cursorIndexOfCreated)) {
                                        _tmp = null;
                                    } else {
                                        _tmp = _cursor.getLong(_cursorIndexOfCreated);
                                    }
                                    // A null Date from the converter aborts the whole read with
                                    // IllegalStateException, which the catch below reports on the
                                    // span before rethrowing. Created, updated and cacheDate must
                                    // all convert to a Date.
                                    final Date _tmp_1 = converterOf(SongDaoImpl.this).longToDate(_tmp);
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
                                    final Date _tmp_3 = converterOf(SongDaoImpl.this).longToDate(_tmp_2);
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
                                    // Booleans are stored as integers, and any non-zero value
                                    // reads as true. For example, 1 and 2 both give true, and only
                                    // 0 gives false.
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
                                    final String _tmpAvailableMarkets;
                                    _tmpAvailableMarkets = _cursor.getString(_cursorIndexOfAvailableMarkets);
                                    final List _tmpAvailableMarkets_1;
                                    _tmpAvailableMarkets_1 = converterOf(SongDaoImpl.this).stringToStringList(_tmpAvailableMarkets);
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
                                    // cacheDate is not a constructor argument; it is read after
                                    // the Song is built and applied with setCacheDate.
                                    final Song _item = new Song(_tmpId,_tmpHash,_tmpCreated,_tmpUpdated,_tmpName,_tmpOriginalName,_tmpLanguage,_tmpYear,_tmpHasVocals,_tmpHasDuet,_tmpHasExplicit,_tmpHasPremium,_tmpDuration,_tmpAvailableMarkets_1,_tmpAuthor,_tmpComposer,_tmpRelatedURL,_tmpCanonicalURL,_tmpCopyrightArtist,_tmpCopyrightOwner,_tmpOriginalLyrics,_tmpTranslatedLyrics,_tmpProducers,_tmpPublisher,_tmpResourceId);
                                    final Date _tmpCacheDate;
                                    final Long _tmp_8;
                                    if (_cursor.isNull(_cursorIndexOfCacheDate)) {
                                        _tmp_8 = null;
                                    } else {
                                        _tmp_8 = _cursor.getLong(_cursorIndexOfCacheDate);
                                    }
                                    final Date _tmp_9 = converterOf(SongDaoImpl.this).longToDate(_tmp_8);
                                    if (_tmp_9 == null) {
                                        throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                                    } else {
                                        _tmpCacheDate = _tmp_9;
                                    }
                                    _item.setTimestamp(_tmpCacheDate);
                                    final ArrayList _tmpImagesCollection;
                                    final long _tmpKey_5;
                                    // This uses the same key as the first pass, so the list is
                                    // always present here. Rows that share an id also share one
                                    // list.
                                    _tmpKey_5 = _cursor.getLong(_cursorIndexOfId);
                                    _tmpImagesCollection = (ArrayList) _collectionImage.get(_tmpKey_5);
                                    final ArrayList _tmpArtistsCollection;
                                    final long _tmpKey_6;
                                    _tmpKey_6 = _cursor.getLong(_cursorIndexOfId);
                                    _tmpArtistsCollection = (ArrayList) _collectionArtist.get(_tmpKey_6);
                                    final ArrayList _tmpCopyrightsCollection;
                                    final long _tmpKey_7;
                                    _tmpKey_7 = _cursor.getLong(_cursorIndexOfId);
                                    _tmpCopyrightsCollection = (ArrayList) _collectionCopyright.get(_tmpKey_7);
                                    final ArrayList _tmpGenresCollection;
                                    final long _tmpKey_8;
                                    _tmpKey_8 = _cursor.getLong(_cursorIndexOfId);
                                    _tmpGenresCollection = (ArrayList) _collectionGenre.get(_tmpKey_8);
                                    final ArrayList _tmpVariantsCollection;
                                    final long _tmpKey_9;
                                    _tmpKey_9 = _cursor.getLong(_cursorIndexOfId);
                                    _tmpVariantsCollection = (ArrayList) _collectionVariant.get(_tmpKey_9);
                                    final SongWithRelations _item_1 = new SongWithRelations(_item,_tmpImagesCollection,_tmpArtistsCollection,_tmpCopyrightsCollection,_tmpGenresCollection,_tmpVariantsCollection);
                                    _result.add(_item_1);
                                }
                                // The transaction is marked successful only after every row has
                                // been built. Any exception before this point leaves it unmarked
                                // when endTransaction runs in the outer finally.
                                getDatabase(SongDaoImpl.this).setTransactionSuccessful();
                                if (_rootSpan != null) {
                                    _rootSpan.setStatus(SpanStatus.OK);
                                }
                                return _result;
                            } finally {
                                // The cursor is closed in the inner finally, before the outer
                                // finally ends the transaction, whether or not reading succeeded.
                                _cursor.close();
                            }
                        } catch (Exception _ex) {
                            // The span records the failure and the exception is rethrown
                            // unchanged, so callers still receive it.
                            if (_rootSpan != null) {
                                _rootSpan.setStatus(SpanStatus.INTERNAL_ERROR);
                                _rootSpan.setThrowable(_ex);
                            }
                            throw _ex;
                        } finally {
                            // The transaction ends before the span finishes, so the span's
                            // duration covers the end of the transaction as well as the query.
                            getDatabase(SongDaoImpl.this).endTransaction();
                            if (_rootSpan != null) {
                                _rootSpan.finish();
                            }
                        }
            }

            @Override
            protected void finalize() {
                // The statement is released only when the callable itself is finalized, because
                // every run of call() depends on it.
                _statement.release();
            }
        });
    }

    @Override
    public Object insertSongsBatch(final List artistSongJoins,
            final Continuation $completion) {
        return androidx.room.CoroutinesRoom.b(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final ISpan tx = Sentry.getSpan();
                // This stays null when no Sentry span is active, and each span call below checks
                // for null first, so the write runs the same way with or without tracing.
                ISpan _rootSpan = null;
                if (tx != null) {
                    _rootSpan = tx.startChild("db.sql.room", "com.jallevio.sdk.store.models.room.SongDao");
                }
                        getDatabase(SongDaoImpl.this).beginTransaction();
                        try {
                            getArtistSongJoinUpdater(SongDaoImpl.this).handleMultiple(artistSongJoins);
                            // Status OK is set only after the transaction is marked successful, so
                            // an OK span means the whole batch went through.
                            getDatabase(SongDaoImpl.this).setTransactionSuccessful();
                            if (_rootSpan != null) {
                                _rootSpan.setStatus(SpanStatus.OK);
                            }
                            return Unit.INSTANCE;
                        } catch (Exception _ex) {
                            if (_rootSpan != null) {
                                _rootSpan.setStatus(SpanStatus.INTERNAL_ERROR);
                                _rootSpan.setThrowable(_ex);
                            }
                            // The exception is rethrown after it is recorded, so the failure still
                            // reaches the caller through the returned call.
                            throw _ex;
                        } finally {
                            // This runs on both paths. After a failure it ends the transaction
                            // without committing, and the span is finished afterwards so it covers
                            // the whole transaction.
                            getDatabase(SongDaoImpl.this).endTransaction();
                            if (_rootSpan != null) {
                                _rootSpan.finish();
                            }
                        }
            }
        }, $completion);
    }

    @Override
    public Object insertEntriesBatch(
            final List copyrightSongJoins,
            final Continuation $completion) {
        return androidx.room.CoroutinesRoom.b(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final ISpan tx = Sentry.getSpan();
                // As in the other batch writes, the child span is created only under an active
                // Sentry span.
                ISpan _rootSpan = null;
                if (tx != null) {
                    _rootSpan = tx.startChild("db.sql.room", "com.jallevio.sdk.store.models.room.SongDao");
                }
                        getDatabase(SongDaoImpl.this).beginTransaction();
                        try {
                            // All rows are handed over in a single handleMultiple call, so they
                            // share the one transaction begun above.
                            getCopyrightSongJoinUpdater(SongDaoImpl.this).handleMultiple(copyrightSongJoins);
                            getDatabase(SongDaoImpl.this).setTransactionSuccessful();
                            if (_rootSpan != null) {
                                _rootSpan.setStatus(SpanStatus.OK);
                            }
                            return Unit.INSTANCE;
                        } catch (Exception _ex) {
                            if (_rootSpan != null) {
                                _rootSpan.setStatus(SpanStatus.INTERNAL_ERROR);
                                _rootSpan.setThrowable(_ex);
                            }
                            throw _ex;
                        } finally {
                            getDatabase(SongDaoImpl.this).endTransaction();
                            if (_rootSpan != null) {
                                _rootSpan.finish();
                            }
                        }
            }
        }, $completion);
    }

    @Override
    public Object insertTracksBatch(final List songHistoryList,
            final Continuation $completion) {
        return androidx.room.CoroutinesRoom.b(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final ISpan tx = Sentry.getSpan();
                // As in the other batch writes, the child span is created only under an active
                // Sentry span.
                ISpan _rootSpan = null;
                if (tx != null) {
                    _rootSpan = tx.startChild("db.sql.room", "com.jallevio.sdk.store.models.room.SongDao");
                }
                        getDatabase(SongDaoImpl.this).beginTransaction();
                        try {
                            // All rows are handed over in a single handleMultiple call, so they
                            // share the one transaction begun above.
                            getSongHistoryUpdater(SongDaoImpl.this).handleMultiple(songHistoryList);
                            getDatabase(SongDaoImpl.this).setTransactionSuccessful();
                            if (_rootSpan != null) {
                                _rootSpan.setStatus(SpanStatus.OK);
                            }
                            return Unit.INSTANCE;
                        } catch (Exception _ex) {
                            if (_rootSpan != null) {
                                _rootSpan.setStatus(SpanStatus.INTERNAL_ERROR);
                                _rootSpan.setThrowable(_ex);
                            }
                            throw _ex;
                        } finally {
                            getDatabase(SongDaoImpl.this).endTransaction();
                            if (_rootSpan != null) {
                                _rootSpan.finish();
                            }
                        }
            }
        }, $completion);
    }

    @Override
    public Object insertArtistsBatch(final List genreSongJoins,
            final Continuation $completion) {
        return androidx.room.CoroutinesRoom.b(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final ISpan tx = Sentry.getSpan();
                // As in the other batch writes, the child span is created only under an active
                // Sentry span.
                ISpan _rootSpan = null;
                if (tx != null) {
                    _rootSpan = tx.startChild("db.sql.room", "com.jallevio.sdk.store.models.room.SongDao");
                }
                        getDatabase(SongDaoImpl.this).beginTransaction();
                        try {
                            // All rows are handed over in a single handleMultiple call, so they
                            // share the one transaction begun above.
                            getGenreSongJoinUpdater(SongDaoImpl.this).handleMultiple(genreSongJoins);
                            getDatabase(SongDaoImpl.this).setTransactionSuccessful();
                            if (_rootSpan != null) {
                                _rootSpan.setStatus(SpanStatus.OK);
                            }
                            return Unit.INSTANCE;
                        } catch (Exception _ex) {
                            if (_rootSpan != null) {
                                _rootSpan.setStatus(SpanStatus.INTERNAL_ERROR);
                                _rootSpan.setThrowable(_ex);
                            }
                            throw _ex;
                        } finally {
                            getDatabase(SongDaoImpl.this).endTransaction();
                            if (_rootSpan != null) {
                                _rootSpan.finish();
                            }
                        }
            }
        }, $completion);
    }

    @Override
    public Object insertPlaylistsBatch(
            final List relatedSongJoins,
            final Continuation $completion) {
        return androidx.room.CoroutinesRoom.b(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final ISpan tx = Sentry.getSpan();
                // As in the other batch writes, the child span is created only under an active
                // Sentry span.
                ISpan _rootSpan = null;
                if (tx != null) {
                    _rootSpan = tx.startChild("db.sql.room", "com.jallevio.sdk.store.models.room.SongDao");
                }
                        getDatabase(SongDaoImpl.this).beginTransaction();
                        try {
                            // All rows are handed over in a single handleMultiple call, so they
                            // share the one transaction begun above.
                            getRelatedSongJoinUpdater(SongDaoImpl.this).handleMultiple(relatedSongJoins);
                            getDatabase(SongDaoImpl.this).setTransactionSuccessful();
                            if (_rootSpan != null) {
                                _rootSpan.setStatus(SpanStatus.OK);
                            }
                            return Unit.INSTANCE;
                        } catch (Exception _ex) {
                            if (_rootSpan != null) {
                                _rootSpan.setStatus(SpanStatus.INTERNAL_ERROR);
                                _rootSpan.setThrowable(_ex);
                            }
                            throw _ex;
                        } finally {
                            getDatabase(SongDaoImpl.this).endTransaction();
                            if (_rootSpan != null) {
                                _rootSpan.finish();
                            }
                        }
            }
        }, $completion);
    }

}
