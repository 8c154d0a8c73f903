package app.model;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.collection.LongSparseArray;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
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

/**
 * Loads songs and users with their related rows in batched IN queries. Runs shared write
 * statements inside a transaction, and traces them when a Sentry span is active.
 */
public final class SongDaoImpl extends AbstractSongDao_Impl {
  private final RoomDatabase __db;

  /**
   * These converters handle the Date columns and the stored market lists for every loader in this
   * class.
   */
  private final Converters __converters = new Converters();

  private final androidx.room.EntityInsertionAdapter __entityAdapter;

  private final androidx.room.EntityInsertionAdapter __entityAdapter_1;

  private final androidx.room.EntityInsertionAdapter __entityAdapter_2;

  private final androidx.room.EntityDeletionOrUpdateAdapter __otherEntityAdapter;

  private final androidx.room.EntityDeletionOrUpdateAdapter __otherEntityAdapter_1;

  private final androidx.room.EntityDeletionOrUpdateAdapter __otherEntityAdapter_2;

  /**
   * Shared statements are reused across calls: acquire before binding, release after the
   * transaction ends.
   */
  private final SharedSQLiteStatement __statement;

  private final SharedSQLiteStatement __pairStatement;

  // Fills each requested song id with its row and all of its related lists.
  private void loadSongs(@NonNull final LongSparseArray<SongWithRelations> _map) {
    // No ids means nothing to load, and it also keeps an empty "IN ()" list from being built.
    if (_map.isEmpty()) {
      return;
    }
    // Too many keys for one query: load them in chunks.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Each chunk holds at most MAX_BIND_PARAMETER_CNT keys and runs this method again. With a
      // limit of 999, 2,500 ids run as chunks of 999, 999 and 502. Passing false fits this loader,
      // which puts new values into the map it is given rather than filling existing ones.
      RelationUtil.recursiveFetchLongSparseArray(_map, false, _tmpMap -> {
        loadSongs(_tmpMap);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`hash`,`created`,`updated`,`name`,`originalName`,`language`,`year`,`hasVocals`,`hasDuet`,`hasExplicit`,`hasPremium`,`duration`,`availableMarkets`,`author`,`composer`,`relatedURL`,`canonicalURL`,`copyrightArtist`,`copyrightOwner`,`originalLyrics`,`translatedLyrics`,`producers`,`publisher`,`resourceId`,`cacheDate` FROM `Song` WHERE `id` IN (");
    final int _inputSize = _map.size();
    // Adds one placeholder per key, separated by commas; three keys give "IN (?,?,?)".
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // One bound argument per key and no others, so the count must match the placeholders exactly.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    // SQLite parameters are numbered from 1, so the key at index i binds at position i + 1.
    int _argIndex = 1;
    for (int _i = 0; _i < _map.size(); _i++) {
      final long _item = _map.keyAt(_i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id");
      // With no id column in the result, this returns and leaves _map untouched. The finally block
      // still closes the cursor.
      if (_itemKeyIndex == -1) {
        return;
      }
      // These positions follow the column order of the SELECT above. Adding, removing or moving a
      // column there means renumbering all of them.
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfHash = 1;
      final int _cursorIndexOfCreated = 2;
      final int _cursorIndexOfUpdated = 3;
      final int _cursorIndexOfName = 4;
      final int _cursorIndexOfOriginalName = 5;
      final int _cursorIndexOfLanguage = 6;
      final int _cursorIndexOfYear = 7;
      final int _cursorIndexOfHasVocals = 8;
      final int _cursorIndexOfHasDuet = 9;
      final int _cursorIndexOfHasExplicit = 10;
      final int _cursorIndexOfHasPremium = 11;
      final int _cursorIndexOfDuration = 12;
      final int _cursorIndexOfAvailableMarkets = 13;
      final int _cursorIndexOfAuthor = 14;
      final int _cursorIndexOfComposer = 15;
      final int _cursorIndexOfRelatedURL = 16;
      final int _cursorIndexOfCanonicalURL = 17;
      final int _cursorIndexOfCopyrightArtist = 18;
      final int _cursorIndexOfOwner = 19;
      final int _cursorIndexOfOriginalLyrics = 20;
      final int _cursorIndexOfTranslatedLyrics = 21;
      final int _cursorIndexOfProducers = 22;
      final int _cursorIndexOfPublisher = 23;
      final int _cursorIndexOfResourceId = 24;
      final int _cursorIndexOfCacheDate = 25;
      // There is one map per relation, each keyed by song id; the matching loader below fills the
      // list values.
      final LongSparseArray<ArrayList> _collectionArtists = new LongSparseArray<ArrayList>();
      final LongSparseArray<ArrayList> _collectionCopyrights = new LongSparseArray<ArrayList>();
      final LongSparseArray<ArrayList> _collectionGenres = new LongSparseArray<ArrayList>();
      final LongSparseArray<ArrayList> _collectionImages = new LongSparseArray<ArrayList>();
      final LongSparseArray<ArrayList<VariantWithRelations>> _collectionVariants = new LongSparseArray<ArrayList<VariantWithRelations>>();
      // First pass: collect the song ids and give each one an empty list per relation. A song with
      // no related rows then ends up with an empty list, not null. A repeated id keeps the list it
      // was first given.
      while (_cursor.moveToNext()) {
        final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
        if (!_collectionArtists.containsKey(_tmpKey)) {
          _collectionArtists.put(_tmpKey, new ArrayList<>());
        }
        final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
        if (!_collectionCopyrights.containsKey(_tmpKey_1)) {
          _collectionCopyrights.put(_tmpKey_1, new ArrayList<>());
        }
        final long _tmpKey_2 = _cursor.getLong(_cursorIndexOfId);
        if (!_collectionGenres.containsKey(_tmpKey_2)) {
          _collectionGenres.put(_tmpKey_2, new ArrayList<>());
        }
        final long _tmpKey_3 = _cursor.getLong(_cursorIndexOfId);
        if (!_collectionImages.containsKey(_tmpKey_3)) {
          _collectionImages.put(_tmpKey_3, new ArrayList<>());
        }
        final long _tmpKey_4 = _cursor.getLong(_cursorIndexOfId);
        if (!_collectionVariants.containsKey(_tmpKey_4)) {
          _collectionVariants.put(_tmpKey_4, new ArrayList<VariantWithRelations>());
        }
      }
      // Rewind so the second pass starts again at the first row. The child loaders called in
      // between run their own queries and fill these lists in place.
      _cursor.moveToPosition(-1);
      loadArtists(_collectionArtists);
      loadCopyrights(_collectionCopyrights);
      loadGenres(_collectionGenres);
      loadSongImages(_collectionImages);
      loadVariants(_collectionVariants);
      while (_cursor.moveToNext()) {
        // _itemKeyIndex and the fixed position 0 name the same id column here.
        final long _tmpKey_5 = _cursor.getLong(_itemKeyIndex);
        // Rows whose id was not requested are skipped, so _map never gains new keys.
        if (!_map.containsKey(_tmpKey_5)) {
          continue;
        }
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpHash;
        _tmpHash = _cursor.getString(_cursorIndexOfHash);
        final Date _tmpCreated;
        final Long _tmp;
        // A NULL column, or a converter that returns null, throws IllegalStateException and aborts
        // the whole load. The cursor is still closed by the finally block.
        if (_cursor.isNull(_cursorIndexOfCreated)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfCreated);
        }
        final Date _tmp_1 = __converters.longToDate(_tmp);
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
        final Date _tmp_3 = __converters.longToDate(_tmp_2);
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
        // Flags are stored as integers, and any non-zero value reads as true, so 2 or -1 also mean
        // true.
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
        // The market list is stored in a single column and turned into a list by the converter.
        _tmpAvailableMarkets = __converters.stringToStringList(_tmp_8);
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
        final String _tmpRelated;
        if (_cursor.isNull(_cursorIndexOfRelatedURL)) {
          _tmpRelated = null;
        } else {
          _tmpRelated = _cursor.getString(_cursorIndexOfRelatedURL);
        }
        final String _tmpCanonical;
        if (_cursor.isNull(_cursorIndexOfCanonicalURL)) {
          _tmpCanonical = null;
        } else {
          _tmpCanonical = _cursor.getString(_cursorIndexOfCanonicalURL);
        }
        final String _tmpCopyrightArtist;
        if (_cursor.isNull(_cursorIndexOfCopyrightArtist)) {
          _tmpCopyrightArtist = null;
        } else {
          _tmpCopyrightArtist = _cursor.getString(_cursorIndexOfCopyrightArtist);
        }
        final String _tmpOwner;
        if (_cursor.isNull(_cursorIndexOfOwner)) {
          _tmpOwner = null;
        } else {
          _tmpOwner = _cursor.getString(_cursorIndexOfOwner);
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
        final Song _tmpSong;
        // cacheDate is not a constructor argument. It is read after the Song is built and set
        // through setTimestamp, and like created it must not be NULL.
        _tmpSong = new Song(_tmpId,_tmpHash,_tmpCreated,_tmpUpdated,_tmpName,_tmpOriginalName,_tmpLanguage,_tmpYear,_tmpHasVocals,_tmpHasDuet,_tmpHasExplicit,_tmpHasPremium,_tmpDuration,_tmpAvailableMarkets,_tmpAuthor,_tmpComposer,_tmpRelated,_tmpCanonical,_tmpCopyrightArtist,_tmpOwner,_tmpOriginalLyrics,_tmpTranslatedLyrics,_tmpProducers,_tmpPublisher,_tmpResourceId);
        final Date _tmpCacheDate;
        final Long _tmp_9;
        if (_cursor.isNull(_cursorIndexOfCacheDate)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _cursor.getLong(_cursorIndexOfCacheDate);
        }
        final Date _tmp_10 = __converters.longToDate(_tmp_9);
        if (_tmp_10 == null) {
          throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
        } else {
          _tmpCacheDate = _tmp_10;
        }
        _tmpSong.setTimestamp(_tmpCacheDate);
        final ArrayList _tmpArtistsCollection_1;
        // The lists are looked up by the row id again. They are the same objects the child loaders
        // filled, so they now hold the related rows.
        final long _tmpKey_6 = _cursor.getLong(_cursorIndexOfId);
        _tmpArtistsCollection_1 = _collectionArtists.get(_tmpKey_6);
        final ArrayList _tmpCopyrightsCollection_1;
        final long _tmpKey_7 = _cursor.getLong(_cursorIndexOfId);
        _tmpCopyrightsCollection_1 = _collectionCopyrights.get(_tmpKey_7);
        final ArrayList _tmpGenresCollection_1;
        final long _tmpKey_8 = _cursor.getLong(_cursorIndexOfId);
        _tmpGenresCollection_1 = _collectionGenres.get(_tmpKey_8);
        final ArrayList _tmpImagesCollection_1;
        final long _tmpKey_9 = _cursor.getLong(_cursorIndexOfId);
        _tmpImagesCollection_1 = _collectionImages.get(_tmpKey_9);
        final ArrayList<VariantWithRelations> _tmpVariantsCollection_1;
        final long _tmpKey_10 = _cursor.getLong(_cursorIndexOfId);
        _tmpVariantsCollection_1 = _collectionVariants.get(_tmpKey_10);
        // Replaces the value held for this key with the loaded song. A requested id with no
        // matching row keeps whatever value it had before.
        _map.put(_tmpKey_5, new SongWithRelations(_tmpSong,_tmpArtistsCollection_1,_tmpCopyrightsCollection_1,_tmpGenresCollection_1,_tmpImagesCollection_1,_tmpVariantsCollection_1));
      }
    } finally {
      _cursor.close();
    }
  }

  // Fills each requested user id with its row and its related list.
  private void loadUsers(@NonNull final LongSparseArray<UserWithRelations> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // Too many keys for one query: load them in chunks.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      RelationUtil.recursiveFetchLongSparseArray(_map, false, _tmpMap -> {
        loadUsers(_tmpMap);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`hash`,`created`,`updated`,`username`,`name`,`country`,`canonicalURL`,`email`,`description`,`isEligibleForTrial`,`resourceId`,`cacheDate` FROM `User` WHERE `id` IN (");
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
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfHash = 1;
      final int _cursorIndexOfCreated = 2;
      final int _cursorIndexOfUpdated = 3;
      final int _cursorIndexOfUsername = 4;
      final int _cursorIndexOfName = 5;
      final int _cursorIndexOfCountry = 6;
      final int _cursorIndexOfCanonicalURL = 7;
      final int _cursorIndexOfEmail = 8;
      final int _cursorIndexOfDescription = 9;
      final int _cursorIndexOfIsEligibleForTrial = 10;
      final int _cursorIndexOfResourceId = 11;
      final int _cursorIndexOfCacheDate = 12;
      final LongSparseArray<ArrayList> _collectionUserRelations = new LongSparseArray<ArrayList>();
      while (_cursor.moveToNext()) {
        final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
        if (!_collectionUserRelations.containsKey(_tmpKey)) {
          _collectionUserRelations.put(_tmpKey, new ArrayList<>());
        }
      }
      _cursor.moveToPosition(-1);
      loadUserRelations(_collectionUserRelations);
      while (_cursor.moveToNext()) {
        final long _tmpKey_1 = _cursor.getLong(_itemKeyIndex);
        if (!_map.containsKey(_tmpKey_1)) {
          continue;
        }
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
        final Date _tmp_1 = __converters.longToDate(_tmp);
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
        final Date _tmp_3 = __converters.longToDate(_tmp_2);
        if (_tmp_3 == null) {
          throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
        } else {
          _tmpUpdated = _tmp_3;
        }
        final String _tmpUsername;
        _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpCountry;
        if (_cursor.isNull(_cursorIndexOfCountry)) {
          _tmpCountry = null;
        } else {
          _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
        }
        final String _tmpCanonical;
        if (_cursor.isNull(_cursorIndexOfCanonicalURL)) {
          _tmpCanonical = null;
        } else {
          _tmpCanonical = _cursor.getString(_cursorIndexOfCanonicalURL);
        }
        final String _tmpEmail;
        if (_cursor.isNull(_cursorIndexOfEmail)) {
          _tmpEmail = null;
        } else {
          _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        }
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final Integer _tmp_4;
        if (_cursor.isNull(_cursorIndexOfIsEligibleForTrial)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getInt(_cursorIndexOfIsEligibleForTrial);
        }
        // This flag has three states: NULL stays null, 0 is false, and any other value is true.
        final Boolean _tmpIsEligibleForTrial = _tmp_4 == null ? null : Boolean.valueOf(_tmp_4.intValue() != 0);
        final String _tmpResourceId;
        _tmpResourceId = _cursor.getString(_cursorIndexOfResourceId);
        final User _tmpUser;
        _tmpUser = new User(_tmpId,_tmpHash,_tmpCreated,_tmpUpdated,_tmpUsername,_tmpName,_tmpCountry,_tmpCanonical,_tmpEmail,_tmpDescription,_tmpIsEligibleForTrial,_tmpResourceId);
        final Date _tmpCacheDate;
        final Long _tmp_5;
        if (_cursor.isNull(_cursorIndexOfCacheDate)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getLong(_cursorIndexOfCacheDate);
        }
        final Date _tmp_6 = __converters.longToDate(_tmp_5);
        if (_tmp_6 == null) {
          throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
        } else {
          _tmpCacheDate = _tmp_6;
        }
        _tmpUser.setTimestamp(_tmpCacheDate);
        final ArrayList _tmpRelationCollection;
        final long _tmpKey_2 = _cursor.getLong(_cursorIndexOfId);
        _tmpRelationCollection = _collectionUserRelations.get(_tmpKey_2);
        _map.put(_tmpKey_1, new UserWithRelations(_tmpUser,_tmpRelationCollection));
      }
    } finally {
      _cursor.close();
    }
  }

  // Adds the variants of each requested song id, each with its catalog entry.
  private void loadVariants(@NonNull final LongSparseArray<ArrayList<VariantWithRelations>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // Too many keys for one query: load them in chunks.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Passes true, unlike the song and user loaders, because this loader only appends to the
      // lists already held in _map. A chunk holds those same list objects, so additions reach the
      // caller's map directly. The other loaders pass false because they replace each value with a
      // new object.
      RelationUtil.recursiveFetchLongSparseArray(_map, true, _tmpMap -> {
        loadVariants(_tmpMap);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`created`,`updated`,`hash`,`catalogCode`,`lyrics`,`lyricsVersion`,`duration`,`preview`,`hasVocals`,`isDuet`,`isExplicit`,`isOriginal`,`isPremium`,`rating`,`availableMarkets`,`popularity`,`start`,`end`,`resourceId`,`songId`,`catalogId`,`cacheDate` FROM `Variant` WHERE `songId` IN (");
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
      // Variants are grouped by songId, so the keys of _map are song ids, not variant ids.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "songId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfCreated = 1;
      final int _cursorIndexOfUpdated = 2;
      final int _cursorIndexOfHash = 3;
      final int _cursorIndexOfCatalogCode = 4;
      final int _cursorIndexOfLyrics = 5;
      final int _cursorIndexOfLyricsVersion = 6;
      final int _cursorIndexOfDuration = 7;
      final int _cursorIndexOfPreview = 8;
      final int _cursorIndexOfHasVocals = 9;
      final int _cursorIndexOfIsDuet = 10;
      final int _cursorIndexOfIsExplicit = 11;
      final int _cursorIndexOfIsOriginal = 12;
      final int _cursorIndexOfIsPremium = 13;
      final int _cursorIndexOfRating = 14;
      final int _cursorIndexOfAvailableMarkets = 15;
      final int _cursorIndexOfPopularity = 16;
      final int _cursorIndexOfStart = 17;
      final int _cursorIndexOfEnd = 18;
      final int _cursorIndexOfResourceId = 19;
      final int _cursorIndexOfSongId = 20;
      final int _cursorIndexOfCatalogId = 21;
      final int _cursorIndexOfCacheDate = 22;
      final LongSparseArray<CatalogItem> _collectionCatalog = new LongSparseArray<CatalogItem>();
      // Collect each distinct non-null catalogId with a null placeholder, which loadCatalogs then
      // replaces with the loaded entry. Repeated ids collapse into one key, so each catalog is
      // queried once.
      while (_cursor.moveToNext()) {
        final Long _key;
        if (_cursor.isNull(_cursorIndexOfCatalogId)) {
          _key = null;
        } else {
          _key = _cursor.getLong(_cursorIndexOfCatalogId);
        }
        if (_key != null) {
          _collectionCatalog.put(_key, null);
        }
      }
      _cursor.moveToPosition(-1);
      loadCatalogs(_collectionCatalog);
      while (_cursor.moveToNext()) {
        final Long _tmpKey_1;
        // A variant with a NULL songId belongs to no song and is skipped.
        if (_cursor.isNull(_itemKeyIndex)) {
          _tmpKey_1 = null;
        } else {
          _tmpKey_1 = _cursor.getLong(_itemKeyIndex);
        }
        if (_tmpKey_1 == null) {
          continue;
        }
        ArrayList<VariantWithRelations> _tmpVariantsCollection = _map.get(_tmpKey_1);
        // A row is added only when its songId has a list in _map. That holds for every id bound
        // into the query.
        if (_tmpVariantsCollection != null) {
          final int _tmpId;
          _tmpId = _cursor.getInt(_cursorIndexOfId);
          final Date _tmpCreated;
          final Long _tmp_1;
          if (_cursor.isNull(_cursorIndexOfCreated)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getLong(_cursorIndexOfCreated);
          }
          final Date _tmp_2 = __converters.longToDate(_tmp_1);
          if (_tmp_2 == null) {
            throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
          } else {
            _tmpCreated = _tmp_2;
          }
          final Date _tmpUpdated;
          final Long _tmp_3;
          if (_cursor.isNull(_cursorIndexOfUpdated)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _cursor.getLong(_cursorIndexOfUpdated);
          }
          final Date _tmp_4 = __converters.longToDate(_tmp_3);
          if (_tmp_4 == null) {
            throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
          } else {
            _tmpUpdated = _tmp_4;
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
          final int _tmp_5;
          _tmp_5 = _cursor.getInt(_cursorIndexOfHasVocals);
          _tmpHasVocals = _tmp_5 != 0;
          final boolean _tmpIsDuet;
          final int _tmp_6;
          _tmp_6 = _cursor.getInt(_cursorIndexOfIsDuet);
          _tmpIsDuet = _tmp_6 != 0;
          final boolean _tmpIsExplicit;
          final int _tmp_7;
          _tmp_7 = _cursor.getInt(_cursorIndexOfIsExplicit);
          _tmpIsExplicit = _tmp_7 != 0;
          final boolean _tmpIsOriginal;
          final int _tmp_8;
          _tmp_8 = _cursor.getInt(_cursorIndexOfIsOriginal);
          _tmpIsOriginal = _tmp_8 != 0;
          final boolean _tmpIsPremium;
          final int _tmp_9;
          _tmp_9 = _cursor.getInt(_cursorIndexOfIsPremium);
          _tmpIsPremium = _tmp_9 != 0;
          final double _tmpRating;
          _tmpRating = _cursor.getDouble(_cursorIndexOfRating);
          final List _tmpAvailableMarkets;
          final String _tmp_10;
          _tmp_10 = _cursor.getString(_cursorIndexOfAvailableMarkets);
          _tmpAvailableMarkets = __converters.stringToStringList(_tmp_10);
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
            // songId and catalogId are read as int for the entity, but as long for the map
            // lookups.
            _tmpSongId = _cursor.getInt(_cursorIndexOfSongId);
          }
          final Integer _tmpCatalogId;
          if (_cursor.isNull(_cursorIndexOfCatalogId)) {
            _tmpCatalogId = null;
          } else {
            _tmpCatalogId = _cursor.getInt(_cursorIndexOfCatalogId);
          }
          final BrivaVio _item = new BrivaVio(_tmpId,_tmpCreated,_tmpUpdated,_tmpHash,_tmpCatalogCode,_tmpLyrics,_tmpLyricsVersion,_tmpDuration,_tmpPreview,_tmpHasVocals,_tmpIsDuet,_tmpIsExplicit,_tmpIsOriginal,_tmpIsPremium,_tmpRating,_tmpAvailableMarkets,_tmpPopularity,_tmpStart,_tmpEnd,_tmpResourceId,_tmpSongId,_tmpCatalogId);
          final Date _tmpCacheDate;
          final Long _tmp_11;
          if (_cursor.isNull(_cursorIndexOfCacheDate)) {
            _tmp_11 = null;
          } else {
            _tmp_11 = _cursor.getLong(_cursorIndexOfCacheDate);
          }
          final Date _tmp_12 = __converters.longToDate(_tmp_11);
          if (_tmp_12 == null) {
            throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
          } else {
            _tmpCacheDate = _tmp_12;
          }
          _item.setTimestamp(_tmpCacheDate);
          final Long _key_1;
          if (_cursor.isNull(_cursorIndexOfCatalogId)) {
            _key_1 = null;
          } else {
            _key_1 = _cursor.getLong(_cursorIndexOfCatalogId);
          }
          // A variant with a NULL catalogId, or whose catalog entry stayed empty, gets a null
          // CatalogItem.
          CatalogItem _tmpCatalog = null;
          if (_key_1 != null) {
            _tmpCatalog = _collectionCatalog.get(_key_1.longValue());
          }
          _tmpVariantsCollection.add(new VariantWithRelations(_item,_tmpCatalog));
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Returns the shared immutable empty list, so adding to it throws UnsupportedOperationException.
   */
  public static List emptyList() {
    return Collections.emptyList();
  }

  /**
   * The Continuation parameter and Object result are how Java calls a Kotlin suspend function, so
   * the result may be a suspension marker instead of Unit. CoroutinesRoom.execute with true runs
   * the body inside a transaction.
   */
  @Override
  public Object runFirstPairStatement(final int first, final int second, final Continuation $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        // Tracing is optional: a child span opens only when a Sentry span is already active, and
        // every span call below checks for null.
        final ISpan _parentSpan = Sentry.getSpan();
        final ISpan _span;
        if (_parentSpan != null) {
          _span = _parentSpan.startChild("db.sql.room", "com.jallevio.sdk.store.models.room.SongDao");
        } else {
          _span = null;
        }
        final SupportSQLiteStatement _stmt = SongDaoImpl.firstPairStatementOf(SongDaoImpl.this).acquire();
        // Both ints are bound as longs, at positions 1 and 2 in that order.
        _stmt.bindLong(1, first);
        _stmt.bindLong(2, second);
        // Marking the transaction successful before endTransaction commits it. An exception skips
        // that step, so endTransaction rolls the work back.
        __db.beginTransaction();
        Unit _result;
        try {
          _stmt.L();
          __db.setTransactionSuccessful();
          if (_span != null) {
            _span.setStatus(SpanStatus.OK);
          }
          _result = Unit.INSTANCE;
        } catch (Exception _e) {
          if (_span != null) {
            _span.setStatus(SpanStatus.INTERNAL_ERROR);
            _span.setThrowable(_e);
          }
          // The exception is rethrown after the span records it, so the caller still sees the
          // failure.
          throw _e;
        } finally {
          // endTransaction runs on every path. The span is finished after it, so its time includes
          // the commit or rollback.
          __db.endTransaction();
          if (_span != null) {
            _span.finish();
          }
        }
        // The shared statement is handed back for reuse after the transaction has ended.
        SongDaoImpl.firstPairStatementOf(SongDaoImpl.this).release(_stmt);
        return _result;
      }
    }, $completion);
  }

  @Override
  public void runPairStatement(final int first, final int second) {
    final ISpan _parentSpan = Sentry.getSpan();
    final ISpan _span;
    if (_parentSpan != null) {
      _span = _parentSpan.startChild("db.sql.room", "com.jallevio.sdk.store.models.room.SongDao");
    } else {
      _span = null;
    }
    // This is a blocking call. Room throws IllegalStateException here when this thread is in a
    // coroutine context taken from a suspending transaction without holding that transaction
    // itself.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __pairStatement.acquire();
    _stmt.bindLong(1, first);
    _stmt.bindLong(2, second);
    __db.beginTransaction();
    try {
      _stmt.L();
      __db.setTransactionSuccessful();
      if (_span != null) {
        _span.setStatus(SpanStatus.OK);
      }
    } catch (Exception _e) {
      if (_span != null) {
        _span.setStatus(SpanStatus.INTERNAL_ERROR);
        _span.setThrowable(_e);
      }
      throw _e;
    } finally {
      __db.endTransaction();
      if (_span != null) {
        _span.finish();
      }
    }
    // The statement goes back to the shared pool once the transaction has ended.
    __pairStatement.release(_stmt);
  }

  /**
   * This follows the same pattern as runFirstPairStatement, but uses the statement from
   * secondPairStatementOf.
   */
  @Override
  public Object runSecondPairStatement(final int first, final int second, final Continuation $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        final ISpan _parentSpan = Sentry.getSpan();
        final ISpan _span;
        if (_parentSpan != null) {
          _span = _parentSpan.startChild("db.sql.room", "com.jallevio.sdk.store.models.room.SongDao");
        } else {
          _span = null;
        }
        final SupportSQLiteStatement _stmt = SongDaoImpl.secondPairStatementOf(SongDaoImpl.this).acquire();
        _stmt.bindLong(1, first);
        _stmt.bindLong(2, second);
        __db.beginTransaction();
        Unit _result;
        try {
          _stmt.L();
          __db.setTransactionSuccessful();
          if (_span != null) {
            _span.setStatus(SpanStatus.OK);
          }
          _result = Unit.INSTANCE;
        } catch (Exception _e) {
          if (_span != null) {
            _span.setStatus(SpanStatus.INTERNAL_ERROR);
            _span.setThrowable(_e);
          }
          throw _e;
        } finally {
          __db.endTransaction();
          if (_span != null) {
            _span.finish();
          }
        }
        SongDaoImpl.secondPairStatementOf(SongDaoImpl.this).release(_stmt);
        return _result;
      }
    }, $completion);
  }

  /**
   * This blocking call binds no arguments. Transaction, span and release handling match
   * runPairStatement.
   */
  @Override
  public void runStatement() {
    final ISpan _parentSpan = Sentry.getSpan();
    final ISpan _span;
    if (_parentSpan != null) {
      _span = _parentSpan.startChild("db.sql.room", "com.jallevio.sdk.store.models.room.SongDao");
    } else {
      _span = null;
    }
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __statement.acquire();
    __db.beginTransaction();
    try {
      _stmt.L();
      __db.setTransactionSuccessful();
      if (_span != null) {
        _span.setStatus(SpanStatus.OK);
      }
    } catch (Exception _e) {
      if (_span != null) {
        _span.setStatus(SpanStatus.INTERNAL_ERROR);
        _span.setThrowable(_e);
      }
      throw _e;
    } finally {
      __db.endTransaction();
      if (_span != null) {
        _span.finish();
      }
    }
    __statement.release(_stmt);
  }
}
