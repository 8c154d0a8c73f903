package app.model;

import android.database.Cursor;

import kotlinx.coroutines.flow.Flow;

import io.sentry.Sentry;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.collection.LongSparseArray;

import androidx.room.RoomSQLiteQuery;

import app.flow.Converters;

public final class SongDaoImpl extends PlaylistRepository {
    /**
     * Turns the stored long and string columns into Date and List values when rows are read.
     */
    private final Converters converters = new Converters();
    private final androidx.room.RoomDatabase database;
    private final androidx.room.EntityInsertionAdapter songInsertionAdapter;
    private final androidx.room.EntityInsertionAdapter artistSongJoinInsertionAdapter;
    private final androidx.room.EntityInsertionAdapter copyrightSongJoinInsertionAdapter;
    private final androidx.room.EntityInsertionAdapter genreSongJoinInsertionAdapter;
    private final androidx.room.EntityInsertionAdapter songResponseIndexJoinInsertionAdapter;
    private final androidx.room.EntityDeletionOrUpdateAdapter songDeletionAdapter;
    private final androidx.room.EntityDeletionOrUpdateAdapter artistSongJoinDeletionAdapter;
    private final androidx.room.EntityDeletionOrUpdateAdapter copyrightSongJoinDeletionAdapter;
    private final androidx.room.EntityDeletionOrUpdateAdapter genreSongJoinDeletionAdapter;
    private final androidx.room.EntityDeletionOrUpdateAdapter songResponseIndexJoinDeletionAdapter;
    private final androidx.room.EntityDeletionOrUpdateAdapter songUpdateAdapter;
    private final androidx.room.SharedSQLiteStatement clearStatement;

    /**
     * Reads every ResponseIndex page for the artist that is newer than lastDate; rows become
     * SongWithRelations in n() below. No page filter or LIMIT applies here, unlike
     * observeByArtist.
     */
    @Override
    public androidx.paging.PagingSource queryByArtist(
            final int artistId,
            final String type,
            final int pageSize,
            final long lastDate,
            final String listId
    ) {
        // Five placeholders, bound below in this order: artistId, type, pageSize, lastDate,
        // listId. Rows are ordered by position, then by date. A song linked to several matching
        // ResponseIndex rows comes back once per row. The date filter is strict, so passing the
        // date of the last seen row skips that row.
        final RoomSQLiteQuery _statement  = RoomSQLiteQuery.f("SELECT Song.* FROM Song\n        INNER JOIN ArtistSongJoin ON Song.id = ArtistSongJoin.songId\n        INNER JOIN SongResponseIndexJoin ON Song.id = SongResponseIndexJoin.songId\n        INNER JOIN ResponseIndex ON ResponseIndex.id = SongResponseIndexJoin.indexId\n        WHERE ArtistSongJoin.artistId = ? AND ResponseIndex.type = ? AND pageSize = ? \n        AND ResponseIndex.date > ? AND ResponseIndex.listId = ?\n        ORDER BY ResponseIndex.position, ResponseIndex.date ASC", 5);
        // Bind positions start at 1 and must match the placeholder order in the SQL above.
        // Swapping two binds of the same type would compile but filter on the wrong column.
        int _argIndex = 1;
        _statement.l0(_argIndex, artistId);
        _argIndex = 2;
        _statement.C(_argIndex, type);
        _argIndex = 3;
        _statement.l0(_argIndex, pageSize);
        _argIndex = 4;
        _statement.l0(_argIndex, lastDate);
        _argIndex = 5;
        _statement.C(_argIndex, listId);
        // The table names cover every table the song rows and their five relations are read from.
        // A new relation or join has to add its table here too.
        return new androidx.room.paging.LimitOffsetPagingSource<SongWithRelations>(_statement, database, "Image", "ArtistSongJoin", "Artist", "CopyrightSongJoin", "Copyright", "ImageBank", "GenreSongJoin", "Genre", "Catalog", "Variant", "Song", "SongResponseIndexJoin", "ResponseIndex") {
            @Override
            @SuppressWarnings({"unchecked", "rawtypes"})
            protected List<SongWithRelations> convertRows(final Cursor cursor) {
                final int _cursorIndexOfId = androidx.room.util.CursorUtil.e(cursor, "id");
                final int _cursorIndexOfHash = androidx.room.util.CursorUtil.e(cursor, "hash");
                final int _cursorIndexOfCreated = androidx.room.util.CursorUtil.e(cursor, "created");
                final int _cursorIndexOfUpdated = androidx.room.util.CursorUtil.e(cursor, "updated");
                final int _cursorIndexOfName = androidx.room.util.CursorUtil.e(cursor, "name");
                final int _cursorIndexOfOriginalName = androidx.room.util.CursorUtil.e(cursor, "originalName");
                final int _cursorIndexOfLanguage = androidx.room.util.CursorUtil.e(cursor, "language");
                final int _cursorIndexOfYear = androidx.room.util.CursorUtil.e(cursor, "year");
                final int _cursorIndexOfHasVocals = androidx.room.util.CursorUtil.e(cursor, "hasVocals");
                final int _cursorIndexOfHasDuet = androidx.room.util.CursorUtil.e(cursor, "hasDuet");
                final int _cursorIndexOfHasExplicit = androidx.room.util.CursorUtil.e(cursor, "hasExplicit");
                final int _cursorIndexOfHasPremium = androidx.room.util.CursorUtil.e(cursor, "hasPremium");
                final int _cursorIndexOfDuration = androidx.room.util.CursorUtil.e(cursor, "duration");
                final int _cursorIndexOfAvailableMarkets = androidx.room.util.CursorUtil.e(cursor, "availableMarkets");
                final int _cursorIndexOfAuthor = androidx.room.util.CursorUtil.e(cursor, "author");
                final int _cursorIndexOfComposer = androidx.room.util.CursorUtil.e(cursor, "composer");
                final int _cursorIndexOfRelatedURL = androidx.room.util.CursorUtil.e(cursor, "relatedURL");
                final int _cursorIndexOfCanonicalURL = androidx.room.util.CursorUtil.e(cursor, "canonicalURL");
                final int _cursorIndexOfCopyrightArtist = androidx.room.util.CursorUtil.e(cursor, "copyrightArtist");
                final int _cursorIndexOfCopyrightOwner = androidx.room.util.CursorUtil.e(cursor, "copyrightOwner");
                final int _cursorIndexOfOriginalLyrics = androidx.room.util.CursorUtil.e(cursor, "originalLyrics");
                final int _cursorIndexOfTranslatedLyrics = androidx.room.util.CursorUtil.e(cursor, "translatedLyrics");
                final int _cursorIndexOfProducers = androidx.room.util.CursorUtil.e(cursor, "producers");
                final int _cursorIndexOfPublisher = androidx.room.util.CursorUtil.e(cursor, "publisher");
                final int _cursorIndexOfResourceId = androidx.room.util.CursorUtil.e(cursor, "resourceId");
                final int _cursorIndexOfCacheDate = androidx.room.util.CursorUtil.e(cursor, "cacheDate");
                final LongSparseArray _collectionImages = new LongSparseArray();
                final LongSparseArray _collectionVariants = new LongSparseArray();
                final LongSparseArray _collectionGenres = new LongSparseArray();
                final LongSparseArray _collectionArtists = new LongSparseArray();
                final LongSparseArray _collectionCopyrights = new LongSparseArray();
                // First pass: for each song id, each of the five relation collections gets an
                // empty list. The list is created only when the id is not yet present, so a
                // repeated id keeps its first list.
                while (cursor.moveToNext()) {
                    final long _tmpKey;
                    _tmpKey = cursor.getLong(_cursorIndexOfId);
                    if (!_collectionImages.d(_tmpKey)) {
                        _collectionImages.m(_tmpKey, new ArrayList<>());
                    }
                    final long _tmpKey_1;
                    _tmpKey_1 = cursor.getLong(_cursorIndexOfId);
                    if (!_collectionVariants.d(_tmpKey_1)) {
                        _collectionVariants.m(_tmpKey_1, new ArrayList<>());
                    }
                    final long _tmpKey_2;
                    _tmpKey_2 = cursor.getLong(_cursorIndexOfId);
                    if (!_collectionGenres.d(_tmpKey_2)) {
                        _collectionGenres.m(_tmpKey_2, new ArrayList<>());
                    }
                    final long _tmpKey_3;
                    _tmpKey_3 = cursor.getLong(_cursorIndexOfId);
                    if (!_collectionArtists.d(_tmpKey_3)) {
                        _collectionArtists.m(_tmpKey_3, new ArrayList<>());
                    }
                    final long _tmpKey_4;
                    _tmpKey_4 = cursor.getLong(_cursorIndexOfId);
                    if (!_collectionCopyrights.d(_tmpKey_4)) {
                        _collectionCopyrights.m(_tmpKey_4, new ArrayList<>());
                    }
                }
                // The first pass leaves the cursor after the last row. Rewinding to -1 makes the
                // next moveToNext land on the first row again; without it the second loop would
                // see no rows and return an empty list.
                cursor.moveToPosition(-1);
                // The fetches run only after all ids are gathered, so each one receives the full
                // set of ids for this result at once. They must come before the second pass, which
                // reads the lists back by id.
                SongDaoImpl.fetchImages(SongDaoImpl.this, _collectionImages);
                SongDaoImpl.fetchVariants(SongDaoImpl.this, _collectionVariants);
                SongDaoImpl.fetchGenres(SongDaoImpl.this, _collectionGenres);
                SongDaoImpl.fetchArtists(SongDaoImpl.this, _collectionArtists);
                SongDaoImpl.fetchCopyrights(SongDaoImpl.this, _collectionCopyrights);
                // Capacity is the row count because exactly one SongWithRelations is added per
                // cursor row, duplicates included.
                final List<SongWithRelations> _result = new ArrayList<SongWithRelations>(cursor.getCount());
                while (cursor.moveToNext()) {
                    final SongWithRelations _item;
                    final Song _tmpSong;
                    final int _tmpId;
                    _tmpId = cursor.getInt(_cursorIndexOfId);
                    // hash, name, language, availableMarkets and resourceId are read without a
                    // NULL check, unlike the optional text columns further down.
                    final String _tmpHash;
                    _tmpHash = cursor.getString(_cursorIndexOfHash);
                    final Date _tmpCreated;
                    final Long _tmp;
                    if (cursor.isNull(_cursorIndexOfCreated)) {
                        _tmp = null;
                    } else {
                        _tmp = cursor.getLong(_cursorIndexOfCreated);
                    }
                    // A NULL created cell reaches the converter as null. Whenever the converter
                    // yields null, the whole read fails with IllegalStateException instead of
                    // building a Song without a date. The same rule holds for updated and
                    // cacheDate below.
                    final Date _tmp_1 = converterOf(SongDaoImpl.this).longToDate(_tmp);
                    if (_tmp_1 == null) {
                        throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                    } else {
                        _tmpCreated = _tmp_1;
                    }
                    final Date _tmpUpdated;
                    final Long _tmp_2;
                    if (cursor.isNull(_cursorIndexOfUpdated)) {
                        _tmp_2 = null;
                    } else {
                        _tmp_2 = cursor.getLong(_cursorIndexOfUpdated);
                    }
                    final Date _tmp_3 = converterOf(SongDaoImpl.this).longToDate(_tmp_2);
                    if (_tmp_3 == null) {
                        throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                    } else {
                        _tmpUpdated = _tmp_3;
                    }
                    final String _tmpName;
                    _tmpName = cursor.getString(_cursorIndexOfName);
                    final String _tmpOriginalName;
                    if (cursor.isNull(_cursorIndexOfOriginalName)) {
                        _tmpOriginalName = null;
                    } else {
                        _tmpOriginalName = cursor.getString(_cursorIndexOfOriginalName);
                    }
                    final String _tmpLanguage;
                    _tmpLanguage = cursor.getString(_cursorIndexOfLanguage);
                    final int _tmpYear;
                    _tmpYear = cursor.getInt(_cursorIndexOfYear);
                    final boolean _tmpHasVocals;
                    final int _tmp_4;
                    _tmp_4 = cursor.getInt(_cursorIndexOfHasVocals);
                    // Stored as an integer; any non-zero value reads as true, so 1 and 2 both give
                    // true and only 0 gives false. The same holds for the three flags below.
                    _tmpHasVocals = _tmp_4 != 0;
                    final boolean _tmpHasDuet;
                    final int _tmp_5;
                    _tmp_5 = cursor.getInt(_cursorIndexOfHasDuet);
                    _tmpHasDuet = _tmp_5 != 0;
                    final boolean _tmpHasExplicit;
                    final int _tmp_6;
                    _tmp_6 = cursor.getInt(_cursorIndexOfHasExplicit);
                    _tmpHasExplicit = _tmp_6 != 0;
                    final boolean _tmpHasPremium;
                    final int _tmp_7;
                    _tmp_7 = cursor.getInt(_cursorIndexOfHasPremium);
                    _tmpHasPremium = _tmp_7 != 0;
                    final int _tmpDuration;
                    _tmpDuration = cursor.getInt(_cursorIndexOfDuration);
                    final String _tmp_8;
                    _tmp_8 = cursor.getString(_cursorIndexOfAvailableMarkets);
                    // availableMarkets is stored as one string and turned into a list by the
                    // converter.
                    final List<String> _tmpAvailableMarkets = converterOf(SongDaoImpl.this).stringToStringList(_tmp_8);
                    final String _tmpAuthor;
                    if (cursor.isNull(_cursorIndexOfAuthor)) {
                        _tmpAuthor = null;
                    } else {
                        _tmpAuthor = cursor.getString(_cursorIndexOfAuthor);
                    }
                    final String _tmpComposer;
                    if (cursor.isNull(_cursorIndexOfComposer)) {
                        _tmpComposer = null;
                    } else {
                        _tmpComposer = cursor.getString(_cursorIndexOfComposer);
                    }
                    final String _tmpRelatedURL;
                    if (cursor.isNull(_cursorIndexOfRelatedURL)) {
                        _tmpRelatedURL = null;
                    } else {
                        _tmpRelatedURL = cursor.getString(_cursorIndexOfRelatedURL);
                    }
                    final String _tmpCanonicalURL;
                    if (cursor.isNull(_cursorIndexOfCanonicalURL)) {
                        _tmpCanonicalURL = null;
                    } else {
                        _tmpCanonicalURL = cursor.getString(_cursorIndexOfCanonicalURL);
                    }
                    final String _tmpCopyrightArtist;
                    if (cursor.isNull(_cursorIndexOfCopyrightArtist)) {
                        _tmpCopyrightArtist = null;
                    } else {
                        _tmpCopyrightArtist = cursor.getString(_cursorIndexOfCopyrightArtist);
                    }
                    final String _tmpCopyrightOwner;
                    if (cursor.isNull(_cursorIndexOfCopyrightOwner)) {
                        _tmpCopyrightOwner = null;
                    } else {
                        _tmpCopyrightOwner = cursor.getString(_cursorIndexOfCopyrightOwner);
                    }
                    final String _tmpOriginalLyrics;
                    if (cursor.isNull(_cursorIndexOfOriginalLyrics)) {
                        _tmpOriginalLyrics = null;
                    } else {
                        _tmpOriginalLyrics = cursor.getString(_cursorIndexOfOriginalLyrics);
                    }
                    final String _tmpTranslatedLyrics;
                    if (cursor.isNull(_cursorIndexOfTranslatedLyrics)) {
                        _tmpTranslatedLyrics = null;
                    } else {
                        _tmpTranslatedLyrics = cursor.getString(_cursorIndexOfTranslatedLyrics);
                    }
                    final String _tmpProducers;
                    if (cursor.isNull(_cursorIndexOfProducers)) {
                        _tmpProducers = null;
                    } else {
                        _tmpProducers = cursor.getString(_cursorIndexOfProducers);
                    }
                    final String _tmpPublisher;
                    if (cursor.isNull(_cursorIndexOfPublisher)) {
                        _tmpPublisher = null;
                    } else {
                        _tmpPublisher = cursor.getString(_cursorIndexOfPublisher);
                    }
                    final String _tmpResourceId;
                    _tmpResourceId = cursor.getString(_cursorIndexOfResourceId);
                    // Argument order must follow the Song constructor exactly. Many neighbours are
                    // Strings, so a swap would still compile.
                    _tmpSong = new Song(_tmpId, _tmpHash, _tmpCreated, _tmpUpdated, _tmpName, _tmpOriginalName, _tmpLanguage, _tmpYear, _tmpHasVocals, _tmpHasDuet, _tmpHasExplicit, _tmpHasPremium, _tmpDuration, _tmpAvailableMarkets, _tmpAuthor, _tmpComposer, _tmpRelatedURL, _tmpCanonicalURL, _tmpCopyrightArtist, _tmpCopyrightOwner, _tmpOriginalLyrics, _tmpTranslatedLyrics, _tmpProducers, _tmpPublisher, _tmpResourceId);
                    final Date _tmp_9;
                    final Long _tmp_10;
                    if (cursor.isNull(_cursorIndexOfCacheDate)) {
                        _tmp_10 = null;
                    } else {
                        _tmp_10 = cursor.getLong(_cursorIndexOfCacheDate);
                    }
                    final Date _tmp_11 = converterOf(SongDaoImpl.this).longToDate(_tmp_10);
                    if (_tmp_11 == null) {
                        throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                    } else {
                        _tmp_9 = _tmp_11;
                    }
                    // cacheDate is not a constructor argument; it is set after construction
                    // through setTimestamp.
                    _tmpSong.setTimestamp(_tmp_9);
                    ArrayList _tmpImagesCollection;
                    final long _tmpKey_5;
                    // Relation lists are looked up with the long id, the same key used in the
                    // first pass. Song itself gets the int value read earlier.
                    _tmpKey_5 = cursor.getLong(_cursorIndexOfId);
                    _tmpImagesCollection = (ArrayList) _collectionImages.h(_tmpKey_5);
                    ArrayList _tmpVariantsCollection;
                    final long _tmpKey_6;
                    _tmpKey_6 = cursor.getLong(_cursorIndexOfId);
                    _tmpVariantsCollection = (ArrayList) _collectionVariants.h(_tmpKey_6);
                    ArrayList _tmpGenresCollection;
                    final long _tmpKey_7;
                    _tmpKey_7 = cursor.getLong(_cursorIndexOfId);
                    _tmpGenresCollection = (ArrayList) _collectionGenres.h(_tmpKey_7);
                    ArrayList _tmpArtistsCollection;
                    final long _tmpKey_8;
                    _tmpKey_8 = cursor.getLong(_cursorIndexOfId);
                    _tmpArtistsCollection = (ArrayList) _collectionArtists.h(_tmpKey_8);
                    ArrayList _tmpCopyrightsCollection;
                    final long _tmpKey_9;
                    _tmpKey_9 = cursor.getLong(_cursorIndexOfId);
                    _tmpCopyrightsCollection = (ArrayList) _collectionCopyrights.h(_tmpKey_9);
                    _item = new SongWithRelations(_tmpSong, _tmpImagesCollection, _tmpVariantsCollection, _tmpGenresCollection, _tmpArtistsCollection, _tmpCopyrightsCollection);
                    _result.add(_item);
                }
                return _result;
            }
        };
    }

    /**
     * Same joins and filters as queryByArtist, restricted to page 1 and at most pageSize rows. The
     * read itself happens in call() below, with the statement bound here once.
     */
    @Override
    public Flow observeByArtist(
            final int artistId,
            final String type,
            final int pageSize,
            final long lastDate,
            final String listId
    ) {
        // Unlike queryByArtist, this query keeps only ResponseIndex rows with page = 1 and caps
        // the row count, so the result covers just the first page. ResponseIndex.date must be
        // strictly greater than lastDate, so a row stamped exactly at lastDate is left out.
        final RoomSQLiteQuery _statement  = RoomSQLiteQuery.f("SELECT Song.* FROM Song\n        INNER JOIN ArtistSongJoin ON Song.id = ArtistSongJoin.songId\n        INNER JOIN SongResponseIndexJoin ON Song.id = SongResponseIndexJoin.songId\n        INNER JOIN ResponseIndex ON ResponseIndex.id = SongResponseIndexJoin.indexId\n        WHERE ArtistSongJoin.artistId = ? AND ResponseIndex.type = ? AND pageSize = ?\n        AND ResponseIndex.date > ? AND ResponseIndex.page = 1 AND ResponseIndex.listId = ?\n        ORDER BY ResponseIndex.position, ResponseIndex.date ASC LIMIT ?", 6);
        int _argIndex = 1;
        _statement.l0(_argIndex, artistId);
        _argIndex = 2;
        _statement.C(_argIndex, type);
        _argIndex = 3;
        _statement.l0(_argIndex, pageSize);
        _argIndex = 4;
        _statement.l0(_argIndex, lastDate);
        _argIndex = 5;
        _statement.C(_argIndex, listId);
        _argIndex = 6;
        // pageSize is bound twice: at position 3 for the pageSize filter and again at position 6
        // as the LIMIT, so at most pageSize rows come back. Bind positions must follow the order
        // of the placeholders in the SQL.
        _statement.l0(_argIndex, pageSize);
        // Same table list as in queryByArtist; any table read by the query or by the relation
        // fetches belongs in it.
        return androidx.room.CoroutinesRoom.a(database, true, new String[]{"Image",
            "ArtistSongJoin", "Artist", "CopyrightSongJoin",
            "Copyright", "ImageBank", "GenreSongJoin", "Genre",
            "Catalog", "Variant", "Song", "SongResponseIndexJoin",
            "ResponseIndex"}, new Callable<List<SongWithRelations>>() {
            @Override
            @SuppressWarnings({"unchecked", "rawtypes"})
            public List<SongWithRelations> call() throws Exception {
        // A child span is opened only when a Sentry span is already active. With none, _sentrySpan
        // stays null and every later span call is skipped.
        io.sentry.ISpan _span = Sentry.o();
        final io.sentry.ISpan _sentrySpan;
        if (_span != null) {
            _sentrySpan = _span.y("db.sql.room", "com.jallevio.sdk.store.models.room.SongDao");
        } else {
            _sentrySpan = null;
        }
                // Matched by the call in the outer finally block, which runs whether the read
                // returns or throws.
                SongDaoImpl.databaseOf(SongDaoImpl.this).e();
                try {
                    // The cursor is closed in the inner finally before the outer catch and finally
                    // run, so it is released on both success and failure.
                    final Cursor _cursor = androidx.room.util.DBUtil.b(SongDaoImpl.databaseOf(SongDaoImpl.this), _statement, true, null);
                    try {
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
                        final LongSparseArray _collectionImages = new LongSparseArray();
                        final LongSparseArray _collectionVariants = new LongSparseArray();
                        final LongSparseArray _collectionGenres = new LongSparseArray();
                        final LongSparseArray _collectionArtists = new LongSparseArray();
                        final LongSparseArray _collectionCopyrights = new LongSparseArray();
                        while (_cursor.moveToNext()) {
                            final long _tmpKey;
                            _tmpKey = _cursor.getLong(_cursorIndexOfId);
                            if (_collectionImages.d(_tmpKey) != true) {
                                _collectionImages.m(_tmpKey, new ArrayList<>());
                            }
                            final long _tmpKey_1;
                            _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
                            if (_collectionVariants.d(_tmpKey_1) != true) {
                                _collectionVariants.m(_tmpKey_1, new ArrayList<>());
                            }
                            final long _tmpKey_2;
                            _tmpKey_2 = _cursor.getLong(_cursorIndexOfId);
                            if (_collectionGenres.d(_tmpKey_2) != true) {
                                _collectionGenres.m(_tmpKey_2, new ArrayList<>());
                            }
                            final long _tmpKey_3;
                            _tmpKey_3 = _cursor.getLong(_cursorIndexOfId);
                            if (_collectionArtists.d(_tmpKey_3) != true) {
                                _collectionArtists.m(_tmpKey_3, new ArrayList<>());
                            }
                            final long _tmpKey_4;
                            _tmpKey_4 = _cursor.getLong(_cursorIndexOfId);
                            if (_collectionCopyrights.d(_tmpKey_4) != true) {
                                _collectionCopyrights.m(_tmpKey_4, new ArrayList<>());
                            }
                        }
                        // Rewinds for the second pass, for the same reason as in queryByArtist:
                        // the id-gathering loop has already consumed every row.
                        _cursor.moveToPosition(-1);
                        SongDaoImpl.fetchImages(SongDaoImpl.this, _collectionImages);
                        SongDaoImpl.fetchVariants(SongDaoImpl.this, _collectionVariants);
                        SongDaoImpl.fetchGenres(SongDaoImpl.this, _collectionGenres);
                        SongDaoImpl.fetchArtists(SongDaoImpl.this, _collectionArtists);
                        SongDaoImpl.fetchCopyrights(SongDaoImpl.this, _collectionCopyrights);
                        final List<SongWithRelations> _result = new ArrayList<SongWithRelations>(_cursor.getCount());
                        while (_cursor.moveToNext()) {
                            final SongWithRelations _item;
                            final Song _tmpSong;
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
                            final String _tmp_8;
                            _tmp_8 = _cursor.getString(_cursorIndexOfAvailableMarkets);
                            final List<String> _tmpAvailableMarkets = converterOf(SongDaoImpl.this).stringToStringList(_tmp_8);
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
                            _tmpSong = new Song(_tmpId, _tmpHash, _tmpCreated, _tmpUpdated, _tmpName, _tmpOriginalName, _tmpLanguage, _tmpYear, _tmpHasVocals, _tmpHasDuet, _tmpHasExplicit, _tmpHasPremium, _tmpDuration, _tmpAvailableMarkets, _tmpAuthor, _tmpComposer, _tmpRelatedURL, _tmpCanonicalURL, _tmpCopyrightArtist, _tmpCopyrightOwner, _tmpOriginalLyrics, _tmpTranslatedLyrics, _tmpProducers, _tmpPublisher, _tmpResourceId);
                            final Date _tmp_9;
                            final Long _tmp_10;
                            if (_cursor.isNull(_cursorIndexOfCacheDate)) {
                                _tmp_10 = null;
                            } else {
                                _tmp_10 = _cursor.getLong(_cursorIndexOfCacheDate);
                            }
                            final Date _tmp_11 = converterOf(SongDaoImpl.this).longToDate(_tmp_10);
                            if (_tmp_11 == null) {
                                throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                            } else {
                                _tmp_9 = _tmp_11;
                            }
                            _tmpSong.setTimestamp(_tmp_9);
                            ArrayList _tmpImagesCollection;
                            final long _tmpKey_5;
                            _tmpKey_5 = _cursor.getLong(_cursorIndexOfId);
                            _tmpImagesCollection = (ArrayList) _collectionImages.h(_tmpKey_5);
                            ArrayList _tmpVariantsCollection;
                            final long _tmpKey_6;
                            _tmpKey_6 = _cursor.getLong(_cursorIndexOfId);
                            _tmpVariantsCollection = (ArrayList) _collectionVariants.h(_tmpKey_6);
                            ArrayList _tmpGenresCollection;
                            final long _tmpKey_7;
                            _tmpKey_7 = _cursor.getLong(_cursorIndexOfId);
                            _tmpGenresCollection = (ArrayList) _collectionGenres.h(_tmpKey_7);
                            ArrayList _tmpArtistsCollection;
                            final long _tmpKey_8;
                            _tmpKey_8 = _cursor.getLong(_cursorIndexOfId);
                            _tmpArtistsCollection = (ArrayList) _collectionArtists.h(_tmpKey_8);
                            ArrayList _tmpCopyrightsCollection;
                            final long _tmpKey_9;
                            _tmpKey_9 = _cursor.getLong(_cursorIndexOfId);
                            _tmpCopyrightsCollection = (ArrayList) _collectionCopyrights.h(_tmpKey_9);
                            _item = new SongWithRelations(_tmpSong, _tmpImagesCollection, _tmpVariantsCollection, _tmpGenresCollection, _tmpArtistsCollection, _tmpCopyrightsCollection);
                            _result.add(_item);
                        }
                        // Reached only after every row has been converted. An exception while
                        // building any row skips this call and goes straight to the catch.
                        SongDaoImpl.databaseOf(SongDaoImpl.this).D();
                        if (_sentrySpan != null) {
                            // The span is marked OK only after the full list has been built.
                            _sentrySpan.b(io.sentry.SpanStatus.OK);
                        }
                        return _result;
                    } finally {
                        _cursor.close();
                    }
                } catch (Exception e) {
                    // Any failure, including the IllegalStateException for a null date, marks the
                    // span as INTERNAL_ERROR and attaches the exception. The exception is then
                    // rethrown unchanged to the caller.
                    if (_sentrySpan != null) {
                        _sentrySpan.b(io.sentry.SpanStatus.INTERNAL_ERROR);
                        _sentrySpan.h(e);
                    }
                    throw e;
                } finally {
                    // Runs on success and failure alike, after the cursor has been closed.
                    SongDaoImpl.databaseOf(SongDaoImpl.this).j();
// The span is finished last, so its duration covers the whole read, including the relation
// fetches.
if (_sentrySpan != null) {
    _sentrySpan.n();
}
                }
            }

            @Override
            protected void finalize() {
                // The statement is built and bound once in observeByArtist and is used by every
                // run of call(). It is therefore released only when this Callable itself is
                // finalized, not after each run.
                _statement.t();
            }
        });
    }

}
