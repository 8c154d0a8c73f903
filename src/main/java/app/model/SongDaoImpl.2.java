package app.model;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Date;

import app.flow.Converters;

import androidx.collection.LongSparseArray;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

// Private loaders that fill song-related relations (artists, catalogs, copyrights, genres, images
// and image banks) for a batch of keys; batches above 999 keys are loaded in chunks.
public final class SongDaoImpl extends PlaylistRepository {
    /**
     * This is the database every loader queries through androidx.room.util.DBUtil.b. Each cursor opened on it is
     * closed in that loader's finally block, on normal return, on early return and when a
     * conversion throws.
     */
    private final @NonNull RoomDatabase __db;

    private final @NonNull Converters converters = new Converters();

    /**
     * This fills each ArrayList<Artist2WithRelations> in _map, keyed by song id, with the artists
     * joined to that song through ArtistSongJoin, each paired with its images. If k() holds,
     * nothing is queried.
     */
    private void loadArtists(@NonNull final LongSparseArray _map) {
        if (_map.k()) {
            return;
        }
        // A map with r() above 999 is handed to androidx.room.util.RelationUtil.a together with the chunk counterpart of
        // this method, instead of one statement. The statement below binds one argument per key,
        // so it only runs with at most 999 arguments.
        if (_map.r() > 999) {
            androidx.room.util.RelationUtil.a(_map, true , _tmpMap -> loadArtistsInChunk(this, (LongSparseArray) _tmpMap));
            return;
        }
        final StringBuilder _sb = androidx.room.util.StringUtil.b();
        // The positional reads below depend on this column order. The ten Artist columns sit at 0
        // to 9 and the junction songId at 10. A change here must move every getter index with it.
        _sb.append("SELECT `Artist`.`id` AS `id`,`Artist`.`hash` AS `hash`,`Artist`.`created` AS `created`,`Artist`.`updated` AS `updated`,`Artist`.`name` AS `name`,`Artist`.`canonicalURL` AS `canonicalURL`,`Artist`.`isFeaturing` AS `isFeaturing`,`Artist`.`songs` AS `songs`,`Artist`.`resourceId` AS `resourceId`,`Artist`.`cacheDate` AS `cacheDate`,_junction.`songId` FROM `ArtistSongJoin` AS _junction INNER JOIN `Artist` ON (_junction.`artistId` = `Artist`.`id`) WHERE _junction.`songId` IN (");
        final int _inputSize = _map.r();
        androidx.room.util.StringUtil.a(_sb, _inputSize);
        _sb.append(")");
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.f(_sb.toString(), 0 + _inputSize);
        // Bind positions run from 1 to _inputSize in key order. With three keys, l(0), l(1) and
        // l(2) go to positions 1, 2 and 3, matching the argument count passed to RoomSQLiteQuery.f.
        int _argIndex = 1;
        for (int i = 0; i < _map.r(); i++) {
            _stmt.l0(_argIndex, _map.l(i));
            _argIndex++;
        }
        // This loader and loadGenres, the two that walk the cursor twice, pass true here. The
        // other loaders pass false.
        final Cursor _cursor = androidx.room.util.DBUtil.b(__db, _stmt, true, null);
        try {
            // The first pass creates one empty image list per distinct artist id, read from column
            // 0. The d() check keeps a single entry when the same artist is joined to several
            // songs in the batch, so every row of that artist is later paired with the list stored
            // under its id.
            final LongSparseArray _collectionImages = new LongSparseArray();
            while (_cursor.moveToNext()) {
                final long _key = _cursor.getLong(0);
                if (!_collectionImages.d(_key)) {
                    _collectionImages.m(_key, new ArrayList<Image2>());
                }
            }
            // This rewinds to before the first row so the second pass sees every row again.
            // Without it, the next moveToNext would return false at once and no artist would be
            // added.
            _cursor.moveToPosition(-1);
            // Images are loaded before any artist is built, so each list is complete when it is
            // attached. Every artist id got a list in the first pass, so an artist without images
            // ends up with an empty list, never null.
            loadArtistImages(_collectionImages);
            while (_cursor.moveToNext()) {
                // Rows whose song id has no list in _map are skipped.
                final ArrayList<Artist2WithRelations> _tmpCollection = (ArrayList<Artist2WithRelations>) _map.h(_cursor.getLong(10));
                if (_tmpCollection != null) {
                    @Nullable Artist2 _tmpArtist;
                    final int _tmpId;
                    _tmpId = _cursor.getInt(0);
                    final @NonNull String _tmpHash;
                    _tmpHash = _cursor.getString(1);
                    final @Nullable Long _tmp;
                    if (_cursor.isNull(2)) {
                        _tmp = null;
                    } else {
                        _tmp = _cursor.getLong(2);
                    }
                    final @NonNull Date _tmpCreated;
                    // If the converter yields null, the whole load fails with
                    // IllegalStateException, and the finally block still closes the cursor. The
                    // same holds for updated and cacheDate below.
                    final Date _tmp_1 = converters.longToDate(_tmp);
                    if (_tmp_1 == null) {
                        throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                    } else {
                        _tmpCreated = _tmp_1;
                    }
                    final @Nullable Long _tmp_2;
                    if (_cursor.isNull(3)) {
                        _tmp_2 = null;
                    } else {
                        _tmp_2 = _cursor.getLong(3);
                    }
                    final @NonNull Date _tmpUpdated;
                    final Date _tmp_3 = converters.longToDate(_tmp_2);
                    if (_tmp_3 == null) {
                        throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                    } else {
                        _tmpUpdated = _tmp_3;
                    }
                    final @NonNull String _tmpName;
                    _tmpName = _cursor.getString(4);
                    final @NonNull String _tmpCanonicalURL;
                    _tmpCanonicalURL = _cursor.getString(5);
                    final @Nullable Boolean _tmpIsFeaturing;
                    final Integer _tmp_4;
                    if (_cursor.isNull(6)) {
                        _tmp_4 = null;
                    } else {
                        _tmp_4 = _cursor.getInt(6);
                    }
                    // NULL stays null, 0 becomes false, and any other value becomes true, so 1 and
                    // 2 both give true.
                    _tmpIsFeaturing = _tmp_4 == null ? null : _tmp_4 != 0;
                    final @Nullable String _tmpSongs;
                    if (_cursor.isNull(7)) {
                        _tmpSongs = null;
                    } else {
                        _tmpSongs = _cursor.getString(7);
                    }
                    final @Nullable String _tmpResourceId;
                    _tmpResourceId = _cursor.getString(8);
                    _tmpArtist = new Artist2(_tmpId,_tmpHash,_tmpCreated,_tmpUpdated,_tmpName,_tmpCanonicalURL,_tmpIsFeaturing,_tmpSongs,_tmpResourceId);
                    final @Nullable Long _tmp_5;
                    if (_cursor.isNull(9)) {
                        _tmp_5 = null;
                    } else {
                        _tmp_5 = _cursor.getLong(9);
                    }
                    final @NonNull Date _tmpTimestamp;
                    final Date _tmp_6 = converters.longToDate(_tmp_5);
                    if (_tmp_6 == null) {
                        throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                    } else {
                        _tmpTimestamp = _tmp_6;
                    }
                    // The timestamp is not a constructor argument. It comes from cacheDate in
                    // column 9 and is set after construction.
                    _tmpArtist.setTimestamp(_tmpTimestamp);
                    final ArrayList<Image2> _tmpRelationCollection;
                    // This is looked up by the artist id in column 0, the same key the first pass
                    // used to create the list.
                    _tmpRelationCollection = (ArrayList<Image2>) _collectionImages.h(_cursor.getLong(0));
                    final Artist2WithRelations _item = new Artist2WithRelations(_tmpArtist,_tmpRelationCollection);
                    _tmpCollection.add(_item);
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * This replaces each value in _map, keyed by catalog id, with the CatalogItem of that id. Keys
     * with no Catalog row keep their previous value. If k() holds, nothing is queried.
     */
    private void loadCatalogs(@NonNull final LongSparseArray _map) {
        if (_map.k()) {
            return;
        }
        if (_map.r() > 999) {
            // The flag is false here and in loadImageBanks, the two loaders that store results in
            // _map itself. The loaders that append to lists pass true.
            androidx.room.util.RelationUtil.a(_map, false , _tmpMap -> loadCatalogsInChunk(this, (LongSparseArray) _tmpMap));
            return;
        }
        final StringBuilder _stringBuilder = androidx.room.util.StringUtil.b();
        _stringBuilder.append("SELECT `id`,`name`,`prefix`,`cacheDate` FROM `Catalog` WHERE `id` IN (");
        final int _inputSize = _map.r();
        androidx.room.util.StringUtil.a(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.f(_stringBuilder.toString(), 0 + _inputSize);
        int _argIndex = 1;
        for (int i = 0; i < _map.r(); i++) {
            _stmt.l0(_argIndex, _map.l(i));
            _argIndex++;
        }

        final Cursor _cursor = androidx.room.util.DBUtil.b(__db, _stmt, false, null);
        try {
            // The key column is found by name, and the other columns are read at positions 0 to 3,
            // following the SELECT order. When the lookup returns -1, nothing is filled, and the
            // finally block still closes the cursor.
            final int _itemKeyIndex = androidx.room.util.CursorUtil.d(_cursor, "id");
            if (_itemKeyIndex == -1) {
                return;
            }
            final int _cursorIndexOfId = 0;
            final int _cursorIndexOfName = 1;
            final int _cursorIndexOfPrefix = 2;
            final int _cursorIndexOfCacheDate = 3;
            while (_cursor.moveToNext()) {
                final long _key = _cursor.getLong(_itemKeyIndex);
                // Only keys already present in _map are overwritten.
                if (_map.d(_key)) {
                    final CatalogItem _item;
                    final int _tmpId;
                    _tmpId = _cursor.getInt(_cursorIndexOfId);
                    final @NonNull String _tmpName;
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                    final @NonNull String _tmpPrefix;
                    _tmpPrefix = _cursor.getString(_cursorIndexOfPrefix);
                    _item = new CatalogItem(_tmpId,_tmpName,_tmpPrefix);
                    final @Nullable Long _tmp;
                    if (_cursor.isNull(_cursorIndexOfCacheDate)) {
                        _tmp = null;
                    } else {
                        _tmp = _cursor.getLong(_cursorIndexOfCacheDate);
                    }
                    final @NonNull Date _tmpTimestamp;
                    final Date _tmp_1 = converters.longToDate(_tmp);
                    if (_tmp_1 == null) {
                        throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                    } else {
                        _tmpTimestamp = _tmp_1;
                    }
                    _item.setTimestamp(_tmpTimestamp);
                    _map.m(_key, _item);
                }
            }
        } finally {
            _cursor.close();
        }
    }

    private void loadCopyrights(@NonNull final LongSparseArray _map) {
        if (_map.k()) {
            return;
        }
        if (_map.r() > 999) {
            androidx.room.util.RelationUtil.a(_map, true , _tmpMap -> loadCopyrightsInChunk(this, (LongSparseArray) _tmpMap));
            return;
        }
        final StringBuilder _stringBuilder = androidx.room.util.StringUtil.b();
        _stringBuilder.append("SELECT `Copyright`.`id` AS `id`,`Copyright`.`name` AS `name`,`Copyright`.`role` AS `role`,`Copyright`.`cacheDate` AS `cacheDate`,_junction.`songId` FROM `CopyrightSongJoin` AS _junction INNER JOIN `Copyright` ON (_junction.`copyrightId` = `Copyright`.`id`) WHERE _junction.`songId` IN (");
        final int _inputSize = _map.r();
        androidx.room.util.StringUtil.a(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.f(_stringBuilder.toString(), 0 + _inputSize);
        int _argIndex = 1;
        for (int i = 0; i < _map.r(); i++) {
            _stmt.l0(_argIndex, _map.l(i));
            _argIndex++;
        }
        final Cursor _cursor = androidx.room.util.DBUtil.b(__db, _stmt, false, null);
        try {
            while (_cursor.moveToNext()) {
                // Rows whose song id has no list in _map are skipped.
                final ArrayList<CopyrightInfo> _tmpCollection = (ArrayList<CopyrightInfo>) _map.h(_cursor.getLong(4));
                if (_tmpCollection != null) {
                    @Nullable CopyrightInfo _tmpCopyright;
                    final int _tmpId;
                    _tmpId = _cursor.getInt(0);
                    final @NonNull String _tmpName;
                    _tmpName = _cursor.getString(1);
                    final @Nullable String _tmp;
                    if (_cursor.isNull(2)) {
                        _tmp = null;
                    } else {
                        _tmp = _cursor.getString(2);
                    }
                    final @NonNull CopyrightInfo.CopyrightRole _tmpRole;
                    // The role column may be NULL in the table, but the converted role must not be
                    // null. A null conversion result aborts the load with IllegalStateException.
                    final CopyrightInfo.CopyrightRole _tmp_1 = converters.stringToSourceType(_tmp);
                    if (_tmp_1 == null) {
                        throw new IllegalStateException("Expected NON-NULL 'com.jallevio.sdk.store.models.room.Copyright.Role', but it was NULL.");
                    } else {
                        _tmpRole = _tmp_1;
                    }
                    _tmpCopyright = new CopyrightInfo(_tmpId,_tmpName,_tmpRole);
                    final @Nullable Long _tmp_2;
                    if (_cursor.isNull(3)) {
                        _tmp_2 = null;
                    } else {
                        _tmp_2 = _cursor.getLong(3);
                    }
                    final @NonNull Date _tmpTimestamp;
                    final Date _tmp_3 = converters.longToDate(_tmp_2);
                    if (_tmp_3 == null) {
                        throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                    } else {
                        _tmpTimestamp = _tmp_3;
                    }
                    // The timestamp comes from cacheDate in column 3 and is set after
                    // construction. A null converted date aborts the load.
                    _tmpCopyright.setTimestamp(_tmpTimestamp);
                    _tmpCollection.add(_tmpCopyright);
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * This appends a GenreWithRelations for each genre joined through GenreSongJoin to the list in
     * _map under the song id, paired with the ImageBankItem named by the genre's imageBankId. If
     * k() holds, nothing is queried.
     */
    private void loadGenres(@NonNull final LongSparseArray _map) {
        if (_map.k()) {
            return;
        }
        if (_map.r() > 999) {
            androidx.room.util.RelationUtil.a(_map, true , _tmpMap -> loadGenresInChunk(this, (LongSparseArray) _tmpMap));
            return;
        }
        final StringBuilder _sb = androidx.room.util.StringUtil.b();
        // The Genre columns sit at 0 to 4, with imageBankId at 3, and the junction songId at 5.
        _sb.append("SELECT `Genre`.`id` AS `id`,`Genre`.`name` AS `name`,`Genre`.`isPrimary` AS `isPrimary`,`Genre`.`imageBankId` AS `imageBankId`,`Genre`.`cacheDate` AS `cacheDate`,_junction.`songId` FROM `GenreSongJoin` AS _junction INNER JOIN `Genre` ON (_junction.`genreId` = `Genre`.`id`) WHERE _junction.`songId` IN (");
        final int _inputSize = _map.r();
        androidx.room.util.StringUtil.a(_sb, _inputSize);
        _sb.append(")");
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.f(_sb.toString(), 0 + _inputSize);
        int _argIndex = 1;
        for (int i = 0; i < _map.r(); i++) {
            _stmt.l0(_argIndex, _map.l(i));
            _argIndex++;
        }
        final Cursor _cursor = androidx.room.util.DBUtil.b(__db, _stmt, true, null);
        try {
            // The first pass registers every imageBankId from column 3 with a null value, so that
            // loadImageBanks can replace it. A repeated id only writes null again, so no d() check
            // is needed here.
            final LongSparseArray _collectionImageBank = new LongSparseArray();
            while (_cursor.moveToNext()) {
                // The key is read with getLong here and again in the lookup below, while the
                // Genre2 field is read with getInt. All three must keep reading column 3.
                final long _key = _cursor.getLong(3);
                _collectionImageBank.m(_key, null);
            }
            // This rewind lets the second pass start from the first row; loadImageBanks must run
            // before it so the lookups below see the loaded items.
            _cursor.moveToPosition(-1);
            loadImageBanks(_collectionImageBank);
            while (_cursor.moveToNext()) {
                // Rows whose song id has no list in _map are skipped.
                final ArrayList<GenreWithRelations> _tmpCollection = (ArrayList<GenreWithRelations>) _map.h(_cursor.getLong(5));
                if (_tmpCollection != null) {
                    @Nullable Genre2 _tmpGenre;
                    final int _tmpId;
                    _tmpId = _cursor.getInt(0);
                    final @NonNull String _tmpName;
                    _tmpName = _cursor.getString(1);
                    final @Nullable Boolean _tmpIsPrimary;
                    final Integer _tmp;
                    if (_cursor.isNull(2)) {
                        _tmp = null;
                    } else {
                        _tmp = _cursor.getInt(2);
                    }
                    // This follows the same rule as isFeaturing: NULL stays null, 0 is false, and
                    // any other value is true.
                    _tmpIsPrimary = _tmp == null ? null : _tmp != 0;
                    final int _tmpImageBankId;
                    _tmpImageBankId = _cursor.getInt(3);
                    _tmpGenre = new Genre2(_tmpId,_tmpName,_tmpIsPrimary,_tmpImageBankId);
                    final @Nullable Long _tmp_1;
                    if (_cursor.isNull(4)) {
                        _tmp_1 = null;
                    } else {
                        _tmp_1 = _cursor.getLong(4);
                    }
                    final @NonNull Date _tmpTimestamp;
                    final Date _tmp_2 = converters.longToDate(_tmp_1);
                    if (_tmp_2 == null) {
                        throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                    } else {
                        _tmpTimestamp = _tmp_2;
                    }
                    // The timestamp comes from cacheDate in column 4. A null converted date aborts
                    // the load.
                    _tmpGenre.setTimestamp(_tmpTimestamp);
                    final ImageBankItem _tmpRelation;
                    // This is null when no ImageBank row has this id: the first pass stored null
                    // under it, and loadImageBanks only writes the keys it finds. So a genre's
                    // relation may be null, unlike an artist's image list.
                    _tmpRelation = (ImageBankItem) _collectionImageBank.h(_cursor.getLong(3));
                    final GenreWithRelations _item = new GenreWithRelations(_tmpGenre,_tmpRelation);
                    _tmpCollection.add(_item);
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * This appends each Image row whose artistId is a key of _map to the list stored under that
     * key. Lists whose artist has no images stay as they were. If k() holds, nothing is queried.
     */
    private void loadArtistImages(@NonNull final LongSparseArray _map) {
        if (_map.k()) {
            return;
        }
        if (_map.r() > 999) {
            androidx.room.util.RelationUtil.a(_map, true , _tmpMap -> loadArtistImagesInChunk(this, (LongSparseArray) _tmpMap));
            return;
        }
        final StringBuilder _stringBuilder = androidx.room.util.StringUtil.b();
        // The column list and order match the other Image queries. Only the WHERE column differs,
        // and it must name the same column as the key lookup below.
        _stringBuilder.append("SELECT `url`,`width`,`height`,`format`,`artistId`,`artistImageId`,`entryId`,`meId`,`playlistId`,`requestedSongId`,`songId`,`userId`,`venueId`,`id`,`cacheDate` FROM `Image` WHERE `artistId` IN (");
        final int _inputSize = _map.r();
        androidx.room.util.StringUtil.a(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.f(_stringBuilder.toString(), 0 + _inputSize);
        int _argIndex = 1;
        for (int i = 0; i < _map.r(); i++) {
            _stmt.l0(_argIndex, _map.l(i));
            _argIndex++;
        }
        final Cursor _cursor = androidx.room.util.DBUtil.b(__db, _stmt, false, null);
        try {
            // When the lookup returns -1, nothing is added, and the finally block still closes the
            // cursor.
            final int _itemKeyIndex = androidx.room.util.CursorUtil.d(_cursor, "artistId");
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
            final int _cursorIndexOfCacheDate = 14;
            while (_cursor.moveToNext()) {
                final Long _key;
                // A NULL artistId cannot match a key, so such rows, and rows whose key has no
                // list, are skipped.
                if (_cursor.isNull(_itemKeyIndex)) {
                    _key = null;
                } else {
                    _key = _cursor.getLong(_itemKeyIndex);
                }
                if (_key != null) {
                    final ArrayList<Image2> _tmpCollection = (ArrayList<Image2>) _map.h(_key);
                    if (_tmpCollection != null) {
                        final Image2 _item;
                        final @Nullable String _tmpUrl;
                        if (_cursor.isNull(_cursorIndexOfUrl)) {
                            _tmpUrl = null;
                        } else {
                            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                        }
                        final int _tmpWidth;
                        _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
                        final int _tmpHeight;
                        _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
                        final @NonNull String _tmpFormat;
                        _tmpFormat = _cursor.getString(_cursorIndexOfFormat);
                        final @Nullable Integer _tmpArtistId;
                        if (_cursor.isNull(_cursorIndexOfArtistId)) {
                            _tmpArtistId = null;
                        } else {
                            _tmpArtistId = _cursor.getInt(_cursorIndexOfArtistId);
                        }
                        final @Nullable Integer _tmpArtistImageId;
                        if (_cursor.isNull(_cursorIndexOfArtistImageId)) {
                            _tmpArtistImageId = null;
                        } else {
                            _tmpArtistImageId = _cursor.getInt(_cursorIndexOfArtistImageId);
                        }
                        final @Nullable Integer _tmpEntryId;
                        if (_cursor.isNull(_cursorIndexOfEntryId)) {
                            _tmpEntryId = null;
                        } else {
                            _tmpEntryId = _cursor.getInt(_cursorIndexOfEntryId);
                        }
                        final @Nullable Integer _tmpMeId;
                        if (_cursor.isNull(_cursorIndexOfMeId)) {
                            _tmpMeId = null;
                        } else {
                            _tmpMeId = _cursor.getInt(_cursorIndexOfMeId);
                        }
                        final @Nullable Integer _tmpPlaylistId;
                        if (_cursor.isNull(_cursorIndexOfPlaylistId)) {
                            _tmpPlaylistId = null;
                        } else {
                            _tmpPlaylistId = _cursor.getInt(_cursorIndexOfPlaylistId);
                        }
                        final @Nullable Integer _tmpRequestedSongId;
                        if (_cursor.isNull(_cursorIndexOfRequestedSongId)) {
                            _tmpRequestedSongId = null;
                        } else {
                            _tmpRequestedSongId = _cursor.getInt(_cursorIndexOfRequestedSongId);
                        }
                        final @Nullable Integer _tmpSongId;
                        if (_cursor.isNull(_cursorIndexOfSongId)) {
                            _tmpSongId = null;
                        } else {
                            _tmpSongId = _cursor.getInt(_cursorIndexOfSongId);
                        }
                        final @Nullable Integer _tmpUserId;
                        if (_cursor.isNull(_cursorIndexOfUserId)) {
                            _tmpUserId = null;
                        } else {
                            _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
                        }
                        final @Nullable Integer _tmpVenueId;
                        if (_cursor.isNull(_cursorIndexOfVenueId)) {
                            _tmpVenueId = null;
                        } else {
                            _tmpVenueId = _cursor.getInt(_cursorIndexOfVenueId);
                        }
                        // The constructor takes neither id nor cacheDate. Both are set afterwards
                        // from columns 13 and 14.
                        _item = new Image2(_tmpUrl,_tmpWidth,_tmpHeight,_tmpFormat,_tmpArtistId,_tmpArtistImageId,_tmpEntryId,_tmpMeId,_tmpPlaylistId,_tmpRequestedSongId,_tmpSongId,_tmpUserId,_tmpVenueId);
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        _item.setId(_tmpId);
                        final @Nullable Long _tmp;
                        if (_cursor.isNull(_cursorIndexOfCacheDate)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getLong(_cursorIndexOfCacheDate);
                        }
                        final @NonNull Date _tmpTimestamp;
                        final Date _tmp_1 = converters.longToDate(_tmp);
                        // A null converted cacheDate aborts the whole load with
                        // IllegalStateException, including images already added to earlier lists.
                        if (_tmp_1 == null) {
                            throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                        } else {
                            _tmpTimestamp = _tmp_1;
                        }
                        _item.setTimestamp(_tmpTimestamp);
                        _tmpCollection.add(_item);
                    }
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * This works the same way as loadArtistImages, but matches on the Image songId column and
     * appends to the list stored under each song id.
     */
    private void loadSongImages(@NonNull final LongSparseArray _map) {
        if (_map.k()) {
            return;
        }
        if (_map.r() > 999) {
            androidx.room.util.RelationUtil.a(_map, true , _tmpMap -> loadSongImagesInChunk(this, (LongSparseArray) _tmpMap));
            return;
        }
        final StringBuilder _stringBuilder = androidx.room.util.StringUtil.b();
        _stringBuilder.append("SELECT `url`,`width`,`height`,`format`,`artistId`,`artistImageId`,`entryId`,`meId`,`playlistId`,`requestedSongId`,`songId`,`userId`,`venueId`,`id`,`cacheDate` FROM `Image` WHERE `songId` IN (");
        final int _inputSize = _map.r();
        androidx.room.util.StringUtil.a(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.f(_stringBuilder.toString(), 0 + _inputSize);
        int _argIndex = 1;
        for (int i = 0; i < _map.r(); i++) {
            _stmt.l0(_argIndex, _map.l(i));
            _argIndex++;
        }
        final Cursor _cursor = androidx.room.util.DBUtil.b(__db, _stmt, false, null);
        try {
            // The name looked up here must match the WHERE column of the query above. When the
            // lookup returns -1, nothing is added.
            final int _itemKeyIndex = androidx.room.util.CursorUtil.d(_cursor, "songId");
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
            final int _cursorIndexOfCacheDate = 14;
            while (_cursor.moveToNext()) {
                final Long _key;
                // Rows with a NULL songId, or whose key has no list in _map, are skipped.
                if (_cursor.isNull(_itemKeyIndex)) {
                    _key = null;
                } else {
                    _key = _cursor.getLong(_itemKeyIndex);
                }
                if (_key != null) {
                    final ArrayList<Image2> _tmpCollection = (ArrayList<Image2>) _map.h(_key);
                    if (_tmpCollection != null) {
                        final Image2 _item;
                        final @Nullable String _tmpUrl;
                        if (_cursor.isNull(_cursorIndexOfUrl)) {
                            _tmpUrl = null;
                        } else {
                            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                        }
                        final int _tmpWidth;
                        _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
                        final int _tmpHeight;
                        _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
                        final @NonNull String _tmpFormat;
                        _tmpFormat = _cursor.getString(_cursorIndexOfFormat);
                        final @Nullable Integer _tmpArtistId;
                        if (_cursor.isNull(_cursorIndexOfArtistId)) {
                            _tmpArtistId = null;
                        } else {
                            _tmpArtistId = _cursor.getInt(_cursorIndexOfArtistId);
                        }
                        final @Nullable Integer _tmpArtistImageId;
                        if (_cursor.isNull(_cursorIndexOfArtistImageId)) {
                            _tmpArtistImageId = null;
                        } else {
                            _tmpArtistImageId = _cursor.getInt(_cursorIndexOfArtistImageId);
                        }
                        final @Nullable Integer _tmpEntryId;
                        if (_cursor.isNull(_cursorIndexOfEntryId)) {
                            _tmpEntryId = null;
                        } else {
                            _tmpEntryId = _cursor.getInt(_cursorIndexOfEntryId);
                        }
                        final @Nullable Integer _tmpMeId;
                        if (_cursor.isNull(_cursorIndexOfMeId)) {
                            _tmpMeId = null;
                        } else {
                            _tmpMeId = _cursor.getInt(_cursorIndexOfMeId);
                        }
                        final @Nullable Integer _tmpPlaylistId;
                        if (_cursor.isNull(_cursorIndexOfPlaylistId)) {
                            _tmpPlaylistId = null;
                        } else {
                            _tmpPlaylistId = _cursor.getInt(_cursorIndexOfPlaylistId);
                        }
                        final @Nullable Integer _tmpRequestedSongId;
                        if (_cursor.isNull(_cursorIndexOfRequestedSongId)) {
                            _tmpRequestedSongId = null;
                        } else {
                            _tmpRequestedSongId = _cursor.getInt(_cursorIndexOfRequestedSongId);
                        }
                        final @Nullable Integer _tmpSongId;
                        if (_cursor.isNull(_cursorIndexOfSongId)) {
                            _tmpSongId = null;
                        } else {
                            _tmpSongId = _cursor.getInt(_cursorIndexOfSongId);
                        }
                        final @Nullable Integer _tmpUserId;
                        if (_cursor.isNull(_cursorIndexOfUserId)) {
                            _tmpUserId = null;
                        } else {
                            _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
                        }
                        final @Nullable Integer _tmpVenueId;
                        if (_cursor.isNull(_cursorIndexOfVenueId)) {
                            _tmpVenueId = null;
                        } else {
                            _tmpVenueId = _cursor.getInt(_cursorIndexOfVenueId);
                        }
                        // The id and cacheDate come from columns 13 and 14 and are set after
                        // construction.
                        _item = new Image2(_tmpUrl,_tmpWidth,_tmpHeight,_tmpFormat,_tmpArtistId,_tmpArtistImageId,_tmpEntryId,_tmpMeId,_tmpPlaylistId,_tmpRequestedSongId,_tmpSongId,_tmpUserId,_tmpVenueId);
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        _item.setId(_tmpId);
                        final @Nullable Long _tmp;
                        if (_cursor.isNull(_cursorIndexOfCacheDate)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getLong(_cursorIndexOfCacheDate);
                        }
                        final @NonNull Date _tmpTimestamp;
                        final Date _tmp_1 = converters.longToDate(_tmp);
                        if (_tmp_1 == null) {
                            throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                        } else {
                            _tmpTimestamp = _tmp_1;
                        }
                        _item.setTimestamp(_tmpTimestamp);
                        _tmpCollection.add(_item);
                    }
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * This works the same way as loadArtistImages, but matches on the Image userId column and
     * appends to the list stored under each user id.
     */
    private void loadUserImages(@NonNull final LongSparseArray _map) {
        if (_map.k()) {
            return;
        }
        if (_map.r() > 999) {
            androidx.room.util.RelationUtil.a(_map, true , _tmpMap -> loadUserImagesInChunk(this, (LongSparseArray) _tmpMap));
            return;
        }
        final StringBuilder _stringBuilder = androidx.room.util.StringUtil.b();
        _stringBuilder.append("SELECT `url`,`width`,`height`,`format`,`artistId`,`artistImageId`,`entryId`,`meId`,`playlistId`,`requestedSongId`,`songId`,`userId`,`venueId`,`id`,`cacheDate` FROM `Image` WHERE `userId` IN (");
        final int _inputSize = _map.r();
        androidx.room.util.StringUtil.a(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.f(_stringBuilder.toString(), 0 + _inputSize);
        int _argIndex = 1;
        for (int i = 0; i < _map.r(); i++) {
            _stmt.l0(_argIndex, _map.l(i));
            _argIndex++;
        }
        final Cursor _cursor = androidx.room.util.DBUtil.b(__db, _stmt, false, null);
        try {
            // The name looked up here must match the WHERE column of the query above. When the
            // lookup returns -1, nothing is added.
            final int _itemKeyIndex = androidx.room.util.CursorUtil.d(_cursor, "userId");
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
            final int _cursorIndexOfCacheDate = 14;
            while (_cursor.moveToNext()) {
                final Long _key;
                // Rows with a NULL userId, or whose key has no list in _map, are skipped.
                if (_cursor.isNull(_itemKeyIndex)) {
                    _key = null;
                } else {
                    _key = _cursor.getLong(_itemKeyIndex);
                }
                if (_key != null) {
                    final ArrayList<Image2> _tmpCollection = (ArrayList<Image2>) _map.h(_key);
                    if (_tmpCollection != null) {
                        final Image2 _item;
                        final @Nullable String _tmpUrl;
                        if (_cursor.isNull(_cursorIndexOfUrl)) {
                            _tmpUrl = null;
                        } else {
                            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                        }
                        final int _tmpWidth;
                        _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
                        final int _tmpHeight;
                        _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
                        final @NonNull String _tmpFormat;
                        _tmpFormat = _cursor.getString(_cursorIndexOfFormat);
                        final @Nullable Integer _tmpArtistId;
                        if (_cursor.isNull(_cursorIndexOfArtistId)) {
                            _tmpArtistId = null;
                        } else {
                            _tmpArtistId = _cursor.getInt(_cursorIndexOfArtistId);
                        }
                        final @Nullable Integer _tmpArtistImageId;
                        if (_cursor.isNull(_cursorIndexOfArtistImageId)) {
                            _tmpArtistImageId = null;
                        } else {
                            _tmpArtistImageId = _cursor.getInt(_cursorIndexOfArtistImageId);
                        }
                        final @Nullable Integer _tmpEntryId;
                        if (_cursor.isNull(_cursorIndexOfEntryId)) {
                            _tmpEntryId = null;
                        } else {
                            _tmpEntryId = _cursor.getInt(_cursorIndexOfEntryId);
                        }
                        final @Nullable Integer _tmpMeId;
                        if (_cursor.isNull(_cursorIndexOfMeId)) {
                            _tmpMeId = null;
                        } else {
                            _tmpMeId = _cursor.getInt(_cursorIndexOfMeId);
                        }
                        final @Nullable Integer _tmpPlaylistId;
                        if (_cursor.isNull(_cursorIndexOfPlaylistId)) {
                            _tmpPlaylistId = null;
                        } else {
                            _tmpPlaylistId = _cursor.getInt(_cursorIndexOfPlaylistId);
                        }
                        final @Nullable Integer _tmpRequestedSongId;
                        if (_cursor.isNull(_cursorIndexOfRequestedSongId)) {
                            _tmpRequestedSongId = null;
                        } else {
                            _tmpRequestedSongId = _cursor.getInt(_cursorIndexOfRequestedSongId);
                        }
                        final @Nullable Integer _tmpSongId;
                        if (_cursor.isNull(_cursorIndexOfSongId)) {
                            _tmpSongId = null;
                        } else {
                            _tmpSongId = _cursor.getInt(_cursorIndexOfSongId);
                        }
                        final @Nullable Integer _tmpUserId;
                        if (_cursor.isNull(_cursorIndexOfUserId)) {
                            _tmpUserId = null;
                        } else {
                            _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
                        }
                        final @Nullable Integer _tmpVenueId;
                        if (_cursor.isNull(_cursorIndexOfVenueId)) {
                            _tmpVenueId = null;
                        } else {
                            _tmpVenueId = _cursor.getInt(_cursorIndexOfVenueId);
                        }
                        // The id and cacheDate come from columns 13 and 14 and are set after
                        // construction.
                        _item = new Image2(_tmpUrl,_tmpWidth,_tmpHeight,_tmpFormat,_tmpArtistId,_tmpArtistImageId,_tmpEntryId,_tmpMeId,_tmpPlaylistId,_tmpRequestedSongId,_tmpSongId,_tmpUserId,_tmpVenueId);
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        _item.setId(_tmpId);
                        final @Nullable Long _tmp;
                        if (_cursor.isNull(_cursorIndexOfCacheDate)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getLong(_cursorIndexOfCacheDate);
                        }
                        final @NonNull Date _tmpTimestamp;
                        final Date _tmp_1 = converters.longToDate(_tmp);
                        if (_tmp_1 == null) {
                            throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                        } else {
                            _tmpTimestamp = _tmp_1;
                        }
                        _item.setTimestamp(_tmpTimestamp);
                        _tmpCollection.add(_item);
                    }
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * This replaces each value in _map, keyed by image bank id, with the ImageBankItem of that id.
     * Keys with no ImageBank row keep their previous value, which is null when called from
     * loadGenres. If k() holds, nothing is queried.
     */
    private void loadImageBanks(@NonNull final LongSparseArray _map) {
        if (_map.k()) {
            return;
        }
        if (_map.r() > 999) {
            androidx.room.util.RelationUtil.a(_map, false , _tmpMap -> loadImageBanksInChunk(this, (LongSparseArray) _tmpMap));
            return;
        }
        final StringBuilder _stringBuilder = androidx.room.util.StringUtil.b();
        _stringBuilder.append("SELECT `id`,`title`,`description`,`cacheDate` FROM `ImageBank` WHERE `id` IN (");
        final int _inputSize = _map.r();
        androidx.room.util.StringUtil.a(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.f(_stringBuilder.toString(), 0 + _inputSize);
        int _argIndex = 1;
        for (int i = 0; i < _map.r(); i++) {
            _stmt.l0(_argIndex, _map.l(i));
            _argIndex++;
        }

        final Cursor _cursor = androidx.room.util.DBUtil.b(__db, _stmt, false, null);
        try {
            // The key column is found by name, and the rest are read at positions 0 to 3. When the
            // lookup returns -1, nothing is replaced, and the finally block still closes the
            // cursor.
            final int _itemKeyIndex = androidx.room.util.CursorUtil.d(_cursor, "id");
            if (_itemKeyIndex == -1) {
                return;
            }
            final int _cursorIndexOfId = 0;
            final int _cursorIndexOfTitle = 1;
            final int _cursorIndexOfDescription = 2;
            final int _cursorIndexOfCacheDate = 3;
            while (_cursor.moveToNext()) {
                final long _key = _cursor.getLong(_itemKeyIndex);
                // Only keys already present in _map are overwritten.
                if (_map.d(_key)) {
                    final ImageBankItem _item;
                    final int _tmpId;
                    _tmpId = _cursor.getInt(_cursorIndexOfId);
                    final @NonNull String _tmpTitle;
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                    final @NonNull String _tmpDescription;
                    _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                    _item = new ImageBankItem(_tmpId,_tmpTitle,_tmpDescription);
                    final @Nullable Long _tmp;
                    if (_cursor.isNull(_cursorIndexOfCacheDate)) {
                        _tmp = null;
                    } else {
                        _tmp = _cursor.getLong(_cursorIndexOfCacheDate);
                    }
                    final @NonNull Date _tmpTimestamp;
                    final Date _tmp_1 = converters.longToDate(_tmp);
                    if (_tmp_1 == null) {
                        throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                    } else {
                        _tmpTimestamp = _tmp_1;
                    }
                    _item.setTimestamp(_tmpTimestamp);
                    _map.m(_key, _item);
                }
            }
        } finally {
            _cursor.close();
        }
    }

}
