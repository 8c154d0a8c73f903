package app.model;
import java.util.List;

import androidx.collection.LongSparseArray;

import kotlin.Unit;

import app.flow.Converters;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import kotlin.coroutines.Continuation;

/**
 * SongDao backed by SQLite. Each entity table gets one insert, one delete and one update
 * statement, and there are a few fixed bulk deletes. All of them are built once in the constructor
 * against the same database.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SongDaoImpl extends SongDao {
  private final RoomDatabase __db;
  // This converter serves every statement in this instance: dates to numbers, and string lists to
  // one string.
  private final Converters __converters = new Converters();

  // Insertion statements ignore conflicting rows rather than replacing them.
  private final EntityInsertionAdapter<Song2> __insertionAdapterOfSong;

  private final EntityInsertionAdapter<PlayHistoryEntry> __insertionAdapterOfSongHistoryEntry;

  private final EntityInsertionAdapter<ArtistSongJoin> __insertionAdapterOfArtistSongJoin;

  private final EntityInsertionAdapter<GenreSongJoin> __insertionAdapterOfGenreSongJoin;

  private final EntityInsertionAdapter<CopyrightSongJoin> __insertionAdapterOfCopyrightSongJoin;

  private final EntityInsertionAdapter<SongRelatedSongJoin> __insertionAdapterOfSongRelatedSongJoin;

  // Delete statements match on the primary key alone. Songs and history use getId, and join rows
  // use getPendingId.
  private final EntityDeletionOrUpdateAdapter<Song2> __deleteAdapterOfSong;

  private final EntityDeletionOrUpdateAdapter<PlayHistoryEntry> __deleteAdapterOfSongHistoryEntry;

  private final EntityDeletionOrUpdateAdapter<ArtistSongJoin> __deleteAdapterOfArtistSongJoin;

  private final EntityDeletionOrUpdateAdapter<GenreSongJoin> __deleteAdapterOfGenreSongJoin;

  private final EntityDeletionOrUpdateAdapter<CopyrightSongJoin> __deleteAdapterOfCopyrightSongJoin;

  private final EntityDeletionOrUpdateAdapter<SongRelatedSongJoin> __deleteAdapterOfSongRelatedSongJoin;

  // Update statements rewrite every column of the row that matches the key and replace any row
  // they clash with.
  private final EntityDeletionOrUpdateAdapter<Song2> __updateAdapterOfSong;

  private final EntityDeletionOrUpdateAdapter<PlayHistoryEntry> __updateAdapterOfSongHistoryEntry;

  private final EntityDeletionOrUpdateAdapter<ArtistSongJoin> __updateAdapterOfArtistSongJoin;

  private final EntityDeletionOrUpdateAdapter<GenreSongJoin> __updateAdapterOfGenreSongJoin;

  private final EntityDeletionOrUpdateAdapter<CopyrightSongJoin> __updateAdapterOfCopyrightSongJoin;

  private final EntityDeletionOrUpdateAdapter<SongRelatedSongJoin> __updateAdapterOfSongRelatedSongJoin;

  // Fixed bulk deletes whose SQL does not depend on an entity. Values for their placeholders are
  // supplied by the caller in the order the SQL lists them.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllHistory;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllSongs;

  private final SharedSQLiteStatement __preparedStmtOfDeleteArtistSongJoin;

  private final SharedSQLiteStatement __preparedStmtOfDeleteGenreSongJoin;

  private final SharedSQLiteStatement __preparedStmtOfDeleteCopyrightSongJoin;

  private final SharedSQLiteStatement __preparedStmtOfDeleteSongRelatedSongJoin;

  private final SharedSQLiteStatement __preparedStmtOfDeleteResponseIndex;

  // The SQL text and bind order for every statement are fixed here. Adding a column means changing
  // the column list, the placeholders and the bind positions together.
  public SongDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSong = new EntityInsertionAdapter<Song2>(__db) {
      @Override
      protected String createQuery()  {
        // OR IGNORE skips a row whose key or unique value already exists, with no error. An
        // existing song is never overwritten here, and a duplicate within one batch keeps only the
        // first. The 26 columns map to bind positions 1 to 26 in this exact order.
        return "INSERT OR IGNORE INTO `Song` (`id`,`hash`,`created`,`updated`,`name`,`originalName`,`language`,`year`,`hasVocals`,`hasDuet`,`hasExplicit`,`hasPremium`,`duration`,`availableMarkets`,`author`,`composer`,`relatedURL`,`canonicalURL`,`copyrightArtist`,`copyrightOwner`,`originalLyrics`,`translatedLyrics`,`producers`,`publisher`,`resourceId`,`cacheDate`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final Song2 entity) {
        statement.bindLong(1, entity.getId());
        // hash, name, language and resourceId are bound without a null check. Only the optional
        // text columns take the null branch.
        statement.bindString(2, entity.getHash());
        // created, updated and cacheDate pass through the converter first. Each is checked for a
        // null result before binding, so a missing date stays unset.
        final Long _tmp = __converters.dateToLong(entity.getCreated());
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, _tmp);
        }
        final Long _tmp_1 = __converters.dateToLong(entity.getUpdated());
        if (_tmp_1 == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, _tmp_1);
        }
        statement.bindString(5, entity.getName());
        // originalName and the columns from author to publisher are optional. Each one gets its
        // own null branch.
        if (entity.getOriginalName() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getOriginalName());
        }
        statement.bindString(7, entity.getLanguage());
        statement.bindLong(8, entity.getYear());
        // Booleans are stored as 1 for true and 0 for false. Reading code has to map them back the
        // same way.
        final int _tmp_2 = entity.getHasVocals() ? 1 : 0;
        statement.bindLong(9, _tmp_2);
        final int _tmp_3 = entity.getHasDuet() ? 1 : 0;
        statement.bindLong(10, _tmp_3);
        final int _tmp_4 = entity.getHasExplicit() ? 1 : 0;
        statement.bindLong(11, _tmp_4);
        final int _tmp_5 = entity.getHasPremium() ? 1 : 0;
        statement.bindLong(12, _tmp_5);
        statement.bindLong(13, entity.getDuration());
        // The market list is flattened into one text value by the shared converter, with no null
        // check here.
        statement.bindString(14, __converters.stringListToString(entity.getAvailableMarkets()));
        if (entity.getAuthor() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getAuthor());
        }
        if (entity.getComposer() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getComposer());
        }
        if (entity.getRelatedUrl() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.getRelatedUrl());
        }
        if (entity.getCanonicalUrl() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, entity.getCanonicalUrl());
        }
        if (entity.getCopyrightArtist() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, entity.getCopyrightArtist());
        }
        if (entity.getCopyrightOwner() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, entity.getCopyrightOwner());
        }
        if (entity.getOriginalLyrics() == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, entity.getOriginalLyrics());
        }
        if (entity.getTranslatedLyrics() == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, entity.getTranslatedLyrics());
        }
        if (entity.getProducers() == null) {
          statement.bindNull(23);
        } else {
          statement.bindString(23, entity.getProducers());
        }
        if (entity.getPublisher() == null) {
          statement.bindNull(24);
        } else {
          statement.bindString(24, entity.getPublisher());
        }
        // resourceId sits at position 25, after the optional text columns and before cacheDate.
        statement.bindString(25, entity.getResourceId());
        final Long _tmp_6 = __converters.dateToLong(entity.getTimestamp());
        if (_tmp_6 == null) {
          statement.bindNull(26);
        } else {
          statement.bindLong(26, _tmp_6);
        }
      }
    };
    this.__insertionAdapterOfSongHistoryEntry = new EntityInsertionAdapter<PlayHistoryEntry>(__db) {
      @Override
      protected String createQuery()  {
        // History entries follow the same ignore-on-conflict rule as songs, so re-inserting an
        // existing id keeps the old row.
        return "INSERT OR IGNORE INTO `SongHistoryEntry` (`id`,`created`,`updated`,`songId`,`cacheDate`) VALUES (?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final PlayHistoryEntry entity) {
        statement.bindLong(1, entity.getId());
        final Long _tmp = __converters.dateToLong(entity.getCreated());
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, _tmp);
        }
        final Long _tmp_1 = __converters.dateToLong(entity.getUpdated());
        if (_tmp_1 == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, _tmp_1);
        }
        // songId is bound without a null check.
        statement.bindLong(4, entity.getSongId());
        final Long _tmp_2 = __converters.dateToLong(entity.getTimestamp());
        if (_tmp_2 == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, _tmp_2);
        }
      }
    };
    this.__insertionAdapterOfArtistSongJoin = new EntityInsertionAdapter<ArtistSongJoin>(__db) {
      // An id of 0 becomes NULL so that SQLite assigns a new one.
      @Override
      protected String createQuery()  {
        return "INSERT OR IGNORE INTO `ArtistSongJoin` (`artistId`,`songId`,`id`) VALUES (?,?,nullif(?, 0))";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement,
                final ArtistSongJoin entity) {
        statement.bindLong(1, entity.getArtistId());
        statement.bindLong(2, entity.getSongId());
        // The pending id is the value the nullif in the SQL tests.
        statement.bindLong(3, entity.getPendingId());
      }
    };
    this.__insertionAdapterOfGenreSongJoin = new EntityInsertionAdapter<GenreSongJoin>(__db) {
      @Override
      protected String createQuery()  {
        // Follows the same id rule and conflict handling as ArtistSongJoin, with genreId in the
        // first position.
        return "INSERT OR IGNORE INTO `GenreSongJoin` (`genreId`,`songId`,`id`) VALUES (?,?,nullif(?, 0))";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement,
                final GenreSongJoin entity) {
        statement.bindLong(1, entity.getGenreId());
        statement.bindLong(2, entity.getSongId());
        statement.bindLong(3, entity.getPendingId());
      }
    };
    this.__insertionAdapterOfCopyrightSongJoin = new EntityInsertionAdapter<CopyrightSongJoin>(__db) {
      @Override
      protected String createQuery()  {
        return "INSERT OR IGNORE INTO `CopyrightSongJoin` (`copyrightId`,`songId`,`id`) VALUES (?,?,nullif(?, 0))";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final CopyrightSongJoin entity) {
        statement.bindLong(1, entity.getCopyrightId());
        statement.bindLong(2, entity.getSongId());
        statement.bindLong(3, entity.getPendingId());
      }
    };
    this.__insertionAdapterOfSongRelatedSongJoin = new EntityInsertionAdapter<SongRelatedSongJoin>(__db) {
      @Override
      protected String createQuery()  {
        // For related songs, relatedSongId takes the first position and the owning songId the
        // second.
        return "INSERT OR IGNORE INTO `SongRelatedSongJoin` (`relatedSongId`,`songId`,`id`) VALUES (?,?,nullif(?, 0))";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement,
                final SongRelatedSongJoin entity) {
        statement.bindLong(1, entity.getRelatedSongId());
        statement.bindLong(2, entity.getSongId());
        statement.bindLong(3, entity.getPendingId());
      }
    };
    this.__deleteAdapterOfSong = new EntityDeletionOrUpdateAdapter<Song2>(__db) {
      @Override
      protected String createQuery()  {
        return "DELETE FROM `Song` WHERE `id` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final Song2 entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    this.__deleteAdapterOfSongHistoryEntry = new EntityDeletionOrUpdateAdapter<PlayHistoryEntry>(__db) {
      @Override
      protected String createQuery()  {
        return "DELETE FROM `SongHistoryEntry` WHERE `id` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final PlayHistoryEntry entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    this.__deleteAdapterOfArtistSongJoin = new EntityDeletionOrUpdateAdapter<ArtistSongJoin>(__db) {
      @Override
      protected String createQuery()  {
        return "DELETE FROM `ArtistSongJoin` WHERE `id` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement,
                final ArtistSongJoin entity) {
        // Join rows are deleted by pending id alone, not by their artist and song pair. To delete
        // by the pair, use the prepared statement instead.
        statement.bindLong(1, entity.getPendingId());
      }
    };
    this.__deleteAdapterOfGenreSongJoin = new EntityDeletionOrUpdateAdapter<GenreSongJoin>(__db) {
      @Override
      protected String createQuery()  {
        return "DELETE FROM `GenreSongJoin` WHERE `id` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement,
                final GenreSongJoin entity) {
        statement.bindLong(1, entity.getPendingId());
      }
    };
    this.__deleteAdapterOfCopyrightSongJoin = new EntityDeletionOrUpdateAdapter<CopyrightSongJoin>(__db) {
      @Override
      protected String createQuery()  {
        return "DELETE FROM `CopyrightSongJoin` WHERE `id` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement,
                final CopyrightSongJoin entity) {
        statement.bindLong(1, entity.getPendingId());
      }
    };
    this.__deleteAdapterOfSongRelatedSongJoin = new EntityDeletionOrUpdateAdapter<SongRelatedSongJoin>(__db) {
      @Override
      protected String createQuery()  {
        return "DELETE FROM `SongRelatedSongJoin` WHERE `id` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final SongRelatedSongJoin entity) {
        statement.bindLong(1, entity.getPendingId());
      }
    };
    this.__updateAdapterOfSong = new EntityDeletionOrUpdateAdapter<Song2>(__db) {
      @Override
      protected String createQuery()  {
        // With OR REPLACE, if the new values clash with a uniqueness constraint held by another
        // row, SQLite deletes that other row instead of failing. The SET list and the 27 bind
        // positions below must stay in this order.
        return "UPDATE OR REPLACE `Song` SET `id` = ?,`hash` = ?,`created` = ?,`updated` = ?,`name` = ?,`originalName` = ?,`language` = ?,`year` = ?,`hasVocals` = ?,`hasDuet` = ?,`hasExplicit` = ?,`hasPremium` = ?,`duration` = ?,`availableMarkets` = ?,`author` = ?,`composer` = ?,`relatedURL` = ?,`canonicalURL` = ?,`copyrightArtist` = ?,`copyrightOwner` = ?,`originalLyrics` = ?,`translatedLyrics` = ?,`producers` = ?,`publisher` = ?,`resourceId` = ?,`cacheDate` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final Song2 entity) {
        statement.bindLong(1, entity.getId());
        statement.bindString(2, entity.getHash());
        final Long _tmp = __converters.dateToLong(entity.getCreated());
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, _tmp);
        }
        final Long _tmp_1 = __converters.dateToLong(entity.getUpdated());
        if (_tmp_1 == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, _tmp_1);
        }
        statement.bindString(5, entity.getName());
        if (entity.getOriginalName() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getOriginalName());
        }
        statement.bindString(7, entity.getLanguage());
        statement.bindLong(8, entity.getYear());
        final int _tmp_2 = entity.getHasVocals() ? 1 : 0;
        statement.bindLong(9, _tmp_2);
        final int _tmp_3 = entity.getHasDuet() ? 1 : 0;
        statement.bindLong(10, _tmp_3);
        final int _tmp_4 = entity.getHasExplicit() ? 1 : 0;
        statement.bindLong(11, _tmp_4);
        final int _tmp_5 = entity.getHasPremium() ? 1 : 0;
        statement.bindLong(12, _tmp_5);
        statement.bindLong(13, entity.getDuration());
        statement.bindString(14, __converters.stringListToString(entity.getAvailableMarkets()));
        if (entity.getAuthor() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getAuthor());
        }
        if (entity.getComposer() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getComposer());
        }
        if (entity.getRelatedUrl() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.getRelatedUrl());
        }
        if (entity.getCanonicalUrl() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, entity.getCanonicalUrl());
        }
        if (entity.getCopyrightArtist() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, entity.getCopyrightArtist());
        }
        if (entity.getCopyrightOwner() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, entity.getCopyrightOwner());
        }
        if (entity.getOriginalLyrics() == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, entity.getOriginalLyrics());
        }
        if (entity.getTranslatedLyrics() == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, entity.getTranslatedLyrics());
        }
        if (entity.getProducers() == null) {
          statement.bindNull(23);
        } else {
          statement.bindString(23, entity.getProducers());
        }
        if (entity.getPublisher() == null) {
          statement.bindNull(24);
        } else {
          statement.bindString(24, entity.getPublisher());
        }
        statement.bindString(25, entity.getResourceId());
        final Long _tmp_6 = __converters.dateToLong(entity.getTimestamp());
        if (_tmp_6 == null) {
          statement.bindNull(26);
        } else {
          statement.bindLong(26, _tmp_6);
        }
        // Position 27 fills the WHERE clause with the same id as position 1. The update therefore
        // targets the row with the entity's own id and never changes its key. An entity with no
        // stored row changes nothing.
        statement.bindLong(27, entity.getId());
      }
    };
    this.__updateAdapterOfSongHistoryEntry = new EntityDeletionOrUpdateAdapter<PlayHistoryEntry>(__db) {
      @Override
      protected String createQuery()  {
        return "UPDATE OR REPLACE `SongHistoryEntry` SET `id` = ?,`created` = ?,`updated` = ?,`songId` = ?,`cacheDate` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final PlayHistoryEntry entity) {
        statement.bindLong(1, entity.getId());
        final Long _tmp = __converters.dateToLong(entity.getCreated());
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, _tmp);
        }
        final Long _tmp_1 = __converters.dateToLong(entity.getUpdated());
        if (_tmp_1 == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, _tmp_1);
        }
        statement.bindLong(4, entity.getSongId());
        final Long _tmp_2 = __converters.dateToLong(entity.getTimestamp());
        if (_tmp_2 == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, _tmp_2);
        }
        // Position 6 repeats the id for the WHERE clause, just as position 27 does for songs.
        statement.bindLong(6, entity.getId());
      }
    };
    this.__updateAdapterOfArtistSongJoin = new EntityDeletionOrUpdateAdapter<ArtistSongJoin>(__db) {
      @Override
      protected String createQuery()  {
        return "UPDATE OR REPLACE `ArtistSongJoin` SET `artistId` = ?,`songId` = ?,`id` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement,
                final ArtistSongJoin entity) {
        statement.bindLong(1, entity.getArtistId());
        statement.bindLong(2, entity.getSongId());
        statement.bindLong(3, entity.getPendingId());
        // The pending id is bound both as the new id and as the WHERE key, so the row keeps its
        // id. With a pending id of 0 the insert stores an assigned id rather than 0, so this
        // update only reaches rows whose stored id the entity already carries.
        statement.bindLong(4, entity.getPendingId());
      }
    };
    this.__updateAdapterOfGenreSongJoin = new EntityDeletionOrUpdateAdapter<GenreSongJoin>(__db) {
      @Override
      protected String createQuery()  {
        return "UPDATE OR REPLACE `GenreSongJoin` SET `genreId` = ?,`songId` = ?,`id` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement,
                final GenreSongJoin entity) {
        statement.bindLong(1, entity.getGenreId());
        statement.bindLong(2, entity.getSongId());
        statement.bindLong(3, entity.getPendingId());
        statement.bindLong(4, entity.getPendingId());
      }
    };
    this.__updateAdapterOfCopyrightSongJoin = new EntityDeletionOrUpdateAdapter<CopyrightSongJoin>(__db) {
      @Override
      protected String createQuery()  {
        return "UPDATE OR REPLACE `CopyrightSongJoin` SET `copyrightId` = ?,`songId` = ?,`id` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement,
                final CopyrightSongJoin entity) {
        statement.bindLong(1, entity.getCopyrightId());
        statement.bindLong(2, entity.getSongId());
        statement.bindLong(3, entity.getPendingId());
        statement.bindLong(4, entity.getPendingId());
      }
    };
    this.__updateAdapterOfSongRelatedSongJoin = new EntityDeletionOrUpdateAdapter<SongRelatedSongJoin>(__db) {
      @Override
      protected String createQuery()  {
        return "UPDATE OR REPLACE `SongRelatedSongJoin` SET `relatedSongId` = ?,`songId` = ?,`id` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final SongRelatedSongJoin entity) {
        statement.bindLong(1, entity.getRelatedSongId());
        statement.bindLong(2, entity.getSongId());
        statement.bindLong(3, entity.getPendingId());
        statement.bindLong(4, entity.getPendingId());
      }
    };
    this.__preparedStmtOfDeleteAllHistory = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so this empties the whole history table.
        final String _query = "DELETE From SongHistoryEntry";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllSongs = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so this empties the whole song table. Join and history rows
        // that point at songs are not touched by this statement.
        final String _query = "DELETE From Song";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteArtistSongJoin = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row with this artist and song pair, whatever its id. The artist id is
        // bound first and the song id second.
        final String _query = "DELETE From ArtistSongJoin WHERE artistId = ? AND songId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteGenreSongJoin = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE From GenreSongJoin WHERE genreId = ? AND songId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteCopyrightSongJoin = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE From CopyrightSongJoin WHERE copyrightId = ? AND songId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteSongRelatedSongJoin = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // relatedSongId comes first and songId second, the same order as in the insert.
        final String _query = "DELETE From SongRelatedSongJoin WHERE relatedSongId = ? AND songId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteResponseIndex = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Four values in order: type, pageSize, an inclusive upper bound on date, then listId. The
        // line break and spaces inside the string are just whitespace to SQLite.
        final String _query = "DELETE From ResponseIndex WHERE type = ? AND pageSize = ?\n        AND ResponseIndex.date <= ? AND ResponseIndex.listId = ?";
        return _query;
      }
    };
  }

  // Callback for the batched, recursive relationship fetch.
  private Unit fetchRelatedRowsStep(final LongSparseArray map) {
    fetchRelatedRows(map);
    return Unit.INSTANCE;
  }

  // Callback for the batched, recursive relationship fetch.
  private Unit fetchJoinedRowsStep(final LongSparseArray map) {
    fetchJoinedRows(map);
    return Unit.INSTANCE;
  }

  // The following run the inherited default bodies, e.g. inside a transaction.
  private Object superUpsertHistoryEntries(final List list, final Continuation continuation) {
    return super.upsertHistoryEntries(list, continuation);
  }

  private Object superUpsertSongs(final List list, final Continuation continuation) {
    return super.upsertSongs(list, continuation);
  }

  private Object superCacheSongPage(final ArtistDao artistDao, final ChartDao chartDao,
      final CopyrightDao copyrightDao, final GenreDao genreDao, final PlaylistDao playlistDao,
      final LabelDao labelDao, final VideoDao videoDao, final List list, final Integer pageSize,
      final Continuation continuation) {
    return super.cacheSongPage(artistDao, chartDao, copyrightDao, genreDao, playlistDao, labelDao,
        videoDao, list, pageSize, continuation);
  }

  private Object superUpsertArtistSongJoins(final List list, final Continuation continuation) {
    return super.upsertArtistSongJoins(list, continuation);
  }

  private Object superUpsertGenreSongJoins(final List list, final Continuation continuation) {
    return super.upsertGenreSongJoins(list, continuation);
  }

  private Object superCacheSongs(final ArtistDao artistDao, final ChartDao chartDao,
      final CopyrightDao copyrightDao, final GenreDao genreDao, final PlaylistDao playlistDao,
      final LabelDao labelDao, final VideoDao videoDao, final List list,
      final Continuation continuation) {
    return super.cacheSongs(artistDao, chartDao, copyrightDao, genreDao, playlistDao, labelDao,
        videoDao, list, continuation);
  }

  private Object superUpsertCopyrightSongJoins(final List list, final Continuation continuation) {
    return super.upsertCopyrightSongJoins(list, continuation);
  }

  private Object superUpsertSongRelatedSongJoins(final List list, final Continuation continuation) {
    return super.upsertSongRelatedSongJoins(list, continuation);
  }
}
