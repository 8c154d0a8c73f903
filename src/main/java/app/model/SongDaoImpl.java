package app.model;
import java.util.List;

import p0.e_2;

import rn.k0_2;

import app.flow.Converters;

import b7.k_2;

import v6.i_2;
import v6.j_2;
import v6.r_2;
import v6.x_2;

import vn.d_2;

/**
 * SongDao backed by SQLite. Each entity table gets one insert, one delete and one update
 * statement, and there are a few fixed bulk deletes. All of them are built once in the constructor
 * against the same database.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SongDaoImpl extends SongDao {
  private final r_2 __db;
  // This converter serves every statement in this instance: dates to numbers, and string lists to
  // one string.
  private final Converters __converters = new Converters();

  // Insertion statements ignore conflicting rows rather than replacing them.
  private final j_2<Song2> __insertionAdapterOfSong;

  private final j_2<SongHistoryEntry> __insertionAdapterOfSongHistoryEntry;

  private final j_2<ArtistSongJoin> __insertionAdapterOfArtistSongJoin;

  private final j_2<GenreSongJoin> __insertionAdapterOfGenreSongJoin;

  private final j_2<CopyrightSongJoin> __insertionAdapterOfCopyrightSongJoin;

  private final j_2<SongRelatedSongJoin> __insertionAdapterOfSongRelatedSongJoin;

  // Delete statements match on the primary key alone. Songs and history use getId, and join rows
  // use getPendingId.
  private final i_2<Song2> __deleteAdapterOfSong;

  private final i_2<SongHistoryEntry> __deleteAdapterOfSongHistoryEntry;

  private final i_2<ArtistSongJoin> __deleteAdapterOfArtistSongJoin;

  private final i_2<GenreSongJoin> __deleteAdapterOfGenreSongJoin;

  private final i_2<CopyrightSongJoin> __deleteAdapterOfCopyrightSongJoin;

  private final i_2<SongRelatedSongJoin> __deleteAdapterOfSongRelatedSongJoin;

  // Update statements rewrite every column of the row that matches the key and replace any row
  // they clash with.
  private final i_2<Song2> __updateAdapterOfSong;

  private final i_2<SongHistoryEntry> __updateAdapterOfSongHistoryEntry;

  private final i_2<ArtistSongJoin> __updateAdapterOfArtistSongJoin;

  private final i_2<GenreSongJoin> __updateAdapterOfGenreSongJoin;

  private final i_2<CopyrightSongJoin> __updateAdapterOfCopyrightSongJoin;

  private final i_2<SongRelatedSongJoin> __updateAdapterOfSongRelatedSongJoin;

  // Fixed bulk deletes whose SQL does not depend on an entity. Values for their placeholders are
  // supplied by the caller in the order the SQL lists them.
  private final x_2 __preparedStmtOfDeleteAllHistory;

  private final x_2 __preparedStmtOfDeleteAllSongs;

  private final x_2 __preparedStmtOfDeleteArtistSongJoin;

  private final x_2 __preparedStmtOfDeleteGenreSongJoin;

  private final x_2 __preparedStmtOfDeleteCopyrightSongJoin;

  private final x_2 __preparedStmtOfDeleteSongRelatedSongJoin;

  private final x_2 __preparedStmtOfDeleteResponseIndex;

  // The SQL text and bind order for every statement are fixed here. Adding a column means changing
  // the column list, the placeholders and the bind positions together.
  public SongDaoImpl(final r_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfSong = new j_2<Song2>(__db) {
      @Override
      protected String e()  {
        // OR IGNORE skips a row whose key or unique value already exists, with no error. An
        // existing song is never overwritten here, and a duplicate within one batch keeps only the
        // first. The 26 columns map to bind positions 1 to 26 in this exact order.
        return "INSERT OR IGNORE INTO `Song` (`id`,`hash`,`created`,`updated`,`name`,`originalName`,`language`,`year`,`hasVocals`,`hasDuet`,`hasExplicit`,`hasPremium`,`duration`,`availableMarkets`,`author`,`composer`,`relatedURL`,`canonicalURL`,`copyrightArtist`,`copyrightOwner`,`originalLyrics`,`translatedLyrics`,`producers`,`publisher`,`resourceId`,`cacheDate`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void i(final k_2 statement,
          final Song2 entity) {
        bind(statement, entity);
      }

      protected void bind(final k_2 statement, final Song2 entity) {
        statement.l0(1, entity.getId());
        // hash, name, language and resourceId are bound without a null check. Only the optional
        // text columns take the null branch.
        statement.C(2, entity.getHash());
        // created, updated and cacheDate pass through the converter first. Each is checked for a
        // null result before binding, so a missing date stays unset.
        final Long _tmp = __converters.dateToLong(entity.getCreated());
        if (_tmp == null) {
          statement.Q0(3);
        } else {
          statement.l0(3, _tmp);
        }
        final Long _tmp_1 = __converters.dateToLong(entity.getUpdated());
        if (_tmp_1 == null) {
          statement.Q0(4);
        } else {
          statement.l0(4, _tmp_1);
        }
        statement.C(5, entity.getName());
        // originalName and the columns from author to publisher are optional. Each one gets its
        // own null branch.
        if (entity.getOriginalName() == null) {
          statement.Q0(6);
        } else {
          statement.C(6, entity.getOriginalName());
        }
        statement.C(7, entity.getLanguage());
        statement.l0(8, entity.getYear());
        // Booleans are stored as 1 for true and 0 for false. Reading code has to map them back the
        // same way.
        final int _tmp_2 = entity.getHasVocals() ? 1 : 0;
        statement.l0(9, _tmp_2);
        final int _tmp_3 = entity.getHasDuet() ? 1 : 0;
        statement.l0(10, _tmp_3);
        final int _tmp_4 = entity.getHasExplicit() ? 1 : 0;
        statement.l0(11, _tmp_4);
        final int _tmp_5 = entity.getHasPremium() ? 1 : 0;
        statement.l0(12, _tmp_5);
        statement.l0(13, entity.getDuration());
        // The market list is flattened into one text value by the shared converter, with no null
        // check here.
        statement.C(14, __converters.stringListToString(entity.getAvailableMarkets()));
        if (entity.getAuthor() == null) {
          statement.Q0(15);
        } else {
          statement.C(15, entity.getAuthor());
        }
        if (entity.getComposer() == null) {
          statement.Q0(16);
        } else {
          statement.C(16, entity.getComposer());
        }
        if (entity.getRelatedUrl() == null) {
          statement.Q0(17);
        } else {
          statement.C(17, entity.getRelatedUrl());
        }
        if (entity.getCanonicalUrl() == null) {
          statement.Q0(18);
        } else {
          statement.C(18, entity.getCanonicalUrl());
        }
        if (entity.getCopyrightArtist() == null) {
          statement.Q0(19);
        } else {
          statement.C(19, entity.getCopyrightArtist());
        }
        if (entity.getCopyrightOwner() == null) {
          statement.Q0(20);
        } else {
          statement.C(20, entity.getCopyrightOwner());
        }
        if (entity.getOriginalLyrics() == null) {
          statement.Q0(21);
        } else {
          statement.C(21, entity.getOriginalLyrics());
        }
        if (entity.getTranslatedLyrics() == null) {
          statement.Q0(22);
        } else {
          statement.C(22, entity.getTranslatedLyrics());
        }
        if (entity.getProducers() == null) {
          statement.Q0(23);
        } else {
          statement.C(23, entity.getProducers());
        }
        if (entity.getPublisher() == null) {
          statement.Q0(24);
        } else {
          statement.C(24, entity.getPublisher());
        }
        // resourceId sits at position 25, after the optional text columns and before cacheDate.
        statement.C(25, entity.getResourceId());
        final Long _tmp_6 = __converters.dateToLong(entity.getCacheDate());
        if (_tmp_6 == null) {
          statement.Q0(26);
        } else {
          statement.l0(26, _tmp_6);
        }
      }
    };
    this.__insertionAdapterOfSongHistoryEntry = new j_2<SongHistoryEntry>(__db) {
      @Override
      protected String e()  {
        // History entries follow the same ignore-on-conflict rule as songs, so re-inserting an
        // existing id keeps the old row.
        return "INSERT OR IGNORE INTO `SongHistoryEntry` (`id`,`created`,`updated`,`songId`,`cacheDate`) VALUES (?,?,?,?,?)";
      }

      @Override
      protected void i(final k_2 statement,
          final SongHistoryEntry entity) {
        bind(statement, entity);
      }

      protected void bind(final k_2 statement, final SongHistoryEntry entity) {
        statement.l0(1, entity.getId());
        final Long _tmp = __converters.dateToLong(entity.getCreated());
        if (_tmp == null) {
          statement.Q0(2);
        } else {
          statement.l0(2, _tmp);
        }
        final Long _tmp_1 = __converters.dateToLong(entity.getUpdated());
        if (_tmp_1 == null) {
          statement.Q0(3);
        } else {
          statement.l0(3, _tmp_1);
        }
        // songId is bound without a null check.
        statement.l0(4, entity.getSongId());
        final Long _tmp_2 = __converters.dateToLong(entity.getCacheDate());
        if (_tmp_2 == null) {
          statement.Q0(5);
        } else {
          statement.l0(5, _tmp_2);
        }
      }
    };
    this.__insertionAdapterOfArtistSongJoin = new j_2<ArtistSongJoin>(__db) {
      // An id of 0 becomes NULL so that SQLite assigns a new one.
      @Override
      protected String e()  {
        return "INSERT OR IGNORE INTO `ArtistSongJoin` (`artistId`,`songId`,`id`) VALUES (?,?,nullif(?, 0))";
      }

      @Override
      protected void i(final k_2 statement,
          final ArtistSongJoin entity) {
        bind(statement, entity);
      }

      protected void bind(final k_2 statement,
                final ArtistSongJoin entity) {
        statement.l0(1, entity.getArtistId());
        statement.l0(2, entity.getSongId());
        // The pending id is the value the nullif in the SQL tests.
        statement.l0(3, entity.getPendingId());
      }
    };
    this.__insertionAdapterOfGenreSongJoin = new j_2<GenreSongJoin>(__db) {
      @Override
      protected String e()  {
        // Follows the same id rule and conflict handling as ArtistSongJoin, with genreId in the
        // first position.
        return "INSERT OR IGNORE INTO `GenreSongJoin` (`genreId`,`songId`,`id`) VALUES (?,?,nullif(?, 0))";
      }

      @Override
      protected void i(final k_2 statement,
          final GenreSongJoin entity) {
        bind(statement, entity);
      }

      protected void bind(final k_2 statement,
                final GenreSongJoin entity) {
        statement.l0(1, entity.getGenreId());
        statement.l0(2, entity.getSongId());
        statement.l0(3, entity.getPendingId());
      }
    };
    this.__insertionAdapterOfCopyrightSongJoin = new j_2<CopyrightSongJoin>(__db) {
      @Override
      protected String e()  {
        return "INSERT OR IGNORE INTO `CopyrightSongJoin` (`copyrightId`,`songId`,`id`) VALUES (?,?,nullif(?, 0))";
      }

      @Override
      protected void i(final k_2 statement,
          final CopyrightSongJoin entity) {
        bind(statement, entity);
      }

      protected void bind(final k_2 statement, final CopyrightSongJoin entity) {
        statement.l0(1, entity.getCopyrightId());
        statement.l0(2, entity.getSongId());
        statement.l0(3, entity.getPendingId());
      }
    };
    this.__insertionAdapterOfSongRelatedSongJoin = new j_2<SongRelatedSongJoin>(__db) {
      @Override
      protected String e()  {
        // For related songs, relatedSongId takes the first position and the owning songId the
        // second.
        return "INSERT OR IGNORE INTO `SongRelatedSongJoin` (`relatedSongId`,`songId`,`id`) VALUES (?,?,nullif(?, 0))";
      }

      @Override
      protected void i(final k_2 statement,
          final SongRelatedSongJoin entity) {
        bind(statement, entity);
      }

      protected void bind(final k_2 statement,
                final SongRelatedSongJoin entity) {
        statement.l0(1, entity.getRelatedSongId());
        statement.l0(2, entity.getSongId());
        statement.l0(3, entity.getPendingId());
      }
    };
    this.__deleteAdapterOfSong = new i_2<Song2>(__db) {
      @Override
      protected String e()  {
        return "DELETE FROM `Song` WHERE `id` = ?";
      }

      @Override
      protected void i(final k_2 statement,
          final Song2 entity) {
        bind(statement, entity);
      }

      protected void bind(final k_2 statement, final Song2 entity) {
        statement.l0(1, entity.getId());
      }
    };
    this.__deleteAdapterOfSongHistoryEntry = new i_2<SongHistoryEntry>(__db) {
      @Override
      protected String e()  {
        return "DELETE FROM `SongHistoryEntry` WHERE `id` = ?";
      }

      @Override
      protected void i(final k_2 statement,
          final SongHistoryEntry entity) {
        bind(statement, entity);
      }

      protected void bind(final k_2 statement, final SongHistoryEntry entity) {
        statement.l0(1, entity.getId());
      }
    };
    this.__deleteAdapterOfArtistSongJoin = new i_2<ArtistSongJoin>(__db) {
      @Override
      protected String e()  {
        return "DELETE FROM `ArtistSongJoin` WHERE `id` = ?";
      }

      @Override
      protected void i(final k_2 statement,
          final ArtistSongJoin entity) {
        bind(statement, entity);
      }

      protected void bind(final k_2 statement,
                final ArtistSongJoin entity) {
        // Join rows are deleted by pending id alone, not by their artist and song pair. To delete
        // by the pair, use the prepared statement instead.
        statement.l0(1, entity.getPendingId());
      }
    };
    this.__deleteAdapterOfGenreSongJoin = new i_2<GenreSongJoin>(__db) {
      @Override
      protected String e()  {
        return "DELETE FROM `GenreSongJoin` WHERE `id` = ?";
      }

      @Override
      protected void i(final k_2 statement,
          final GenreSongJoin entity) {
        bind(statement, entity);
      }

      protected void bind(final k_2 statement,
                final GenreSongJoin entity) {
        statement.l0(1, entity.getPendingId());
      }
    };
    this.__deleteAdapterOfCopyrightSongJoin = new i_2<CopyrightSongJoin>(__db) {
      @Override
      protected String e()  {
        return "DELETE FROM `CopyrightSongJoin` WHERE `id` = ?";
      }

      @Override
      protected void i(final k_2 statement,
          final CopyrightSongJoin entity) {
        bind(statement, entity);
      }

      protected void bind(final k_2 statement,
                final CopyrightSongJoin entity) {
        statement.l0(1, entity.getPendingId());
      }
    };
    this.__deleteAdapterOfSongRelatedSongJoin = new i_2<SongRelatedSongJoin>(__db) {
      @Override
      protected String e()  {
        return "DELETE FROM `SongRelatedSongJoin` WHERE `id` = ?";
      }

      @Override
      protected void i(final k_2 statement,
          final SongRelatedSongJoin entity) {
        bind(statement, entity);
      }

      protected void bind(final k_2 statement, final SongRelatedSongJoin entity) {
        statement.l0(1, entity.getPendingId());
      }
    };
    this.__updateAdapterOfSong = new i_2<Song2>(__db) {
      @Override
      protected String e()  {
        // With OR REPLACE, if the new values clash with a uniqueness constraint held by another
        // row, SQLite deletes that other row instead of failing. The SET list and the 27 bind
        // positions below must stay in this order.
        return "UPDATE OR REPLACE `Song` SET `id` = ?,`hash` = ?,`created` = ?,`updated` = ?,`name` = ?,`originalName` = ?,`language` = ?,`year` = ?,`hasVocals` = ?,`hasDuet` = ?,`hasExplicit` = ?,`hasPremium` = ?,`duration` = ?,`availableMarkets` = ?,`author` = ?,`composer` = ?,`relatedURL` = ?,`canonicalURL` = ?,`copyrightArtist` = ?,`copyrightOwner` = ?,`originalLyrics` = ?,`translatedLyrics` = ?,`producers` = ?,`publisher` = ?,`resourceId` = ?,`cacheDate` = ? WHERE `id` = ?";
      }

      @Override
      protected void i(final k_2 statement,
          final Song2 entity) {
        bind(statement, entity);
      }

      protected void bind(final k_2 statement, final Song2 entity) {
        statement.l0(1, entity.getId());
        statement.C(2, entity.getHash());
        final Long _tmp = __converters.dateToLong(entity.getCreated());
        if (_tmp == null) {
          statement.Q0(3);
        } else {
          statement.l0(3, _tmp);
        }
        final Long _tmp_1 = __converters.dateToLong(entity.getUpdated());
        if (_tmp_1 == null) {
          statement.Q0(4);
        } else {
          statement.l0(4, _tmp_1);
        }
        statement.C(5, entity.getName());
        if (entity.getOriginalName() == null) {
          statement.Q0(6);
        } else {
          statement.C(6, entity.getOriginalName());
        }
        statement.C(7, entity.getLanguage());
        statement.l0(8, entity.getYear());
        final int _tmp_2 = entity.getHasVocals() ? 1 : 0;
        statement.l0(9, _tmp_2);
        final int _tmp_3 = entity.getHasDuet() ? 1 : 0;
        statement.l0(10, _tmp_3);
        final int _tmp_4 = entity.getHasExplicit() ? 1 : 0;
        statement.l0(11, _tmp_4);
        final int _tmp_5 = entity.getHasPremium() ? 1 : 0;
        statement.l0(12, _tmp_5);
        statement.l0(13, entity.getDuration());
        statement.C(14, __converters.stringListToString(entity.getAvailableMarkets()));
        if (entity.getAuthor() == null) {
          statement.Q0(15);
        } else {
          statement.C(15, entity.getAuthor());
        }
        if (entity.getComposer() == null) {
          statement.Q0(16);
        } else {
          statement.C(16, entity.getComposer());
        }
        if (entity.getRelatedUrl() == null) {
          statement.Q0(17);
        } else {
          statement.C(17, entity.getRelatedUrl());
        }
        if (entity.getCanonicalUrl() == null) {
          statement.Q0(18);
        } else {
          statement.C(18, entity.getCanonicalUrl());
        }
        if (entity.getCopyrightArtist() == null) {
          statement.Q0(19);
        } else {
          statement.C(19, entity.getCopyrightArtist());
        }
        if (entity.getCopyrightOwner() == null) {
          statement.Q0(20);
        } else {
          statement.C(20, entity.getCopyrightOwner());
        }
        if (entity.getOriginalLyrics() == null) {
          statement.Q0(21);
        } else {
          statement.C(21, entity.getOriginalLyrics());
        }
        if (entity.getTranslatedLyrics() == null) {
          statement.Q0(22);
        } else {
          statement.C(22, entity.getTranslatedLyrics());
        }
        if (entity.getProducers() == null) {
          statement.Q0(23);
        } else {
          statement.C(23, entity.getProducers());
        }
        if (entity.getPublisher() == null) {
          statement.Q0(24);
        } else {
          statement.C(24, entity.getPublisher());
        }
        statement.C(25, entity.getResourceId());
        final Long _tmp_6 = __converters.dateToLong(entity.getCacheDate());
        if (_tmp_6 == null) {
          statement.Q0(26);
        } else {
          statement.l0(26, _tmp_6);
        }
        // Position 27 fills the WHERE clause with the same id as position 1. The update therefore
        // targets the row with the entity's own id and never changes its key. An entity with no
        // stored row changes nothing.
        statement.l0(27, entity.getId());
      }
    };
    this.__updateAdapterOfSongHistoryEntry = new i_2<SongHistoryEntry>(__db) {
      @Override
      protected String e()  {
        return "UPDATE OR REPLACE `SongHistoryEntry` SET `id` = ?,`created` = ?,`updated` = ?,`songId` = ?,`cacheDate` = ? WHERE `id` = ?";
      }

      @Override
      protected void i(final k_2 statement,
          final SongHistoryEntry entity) {
        bind(statement, entity);
      }

      protected void bind(final k_2 statement, final SongHistoryEntry entity) {
        statement.l0(1, entity.getId());
        final Long _tmp = __converters.dateToLong(entity.getCreated());
        if (_tmp == null) {
          statement.Q0(2);
        } else {
          statement.l0(2, _tmp);
        }
        final Long _tmp_1 = __converters.dateToLong(entity.getUpdated());
        if (_tmp_1 == null) {
          statement.Q0(3);
        } else {
          statement.l0(3, _tmp_1);
        }
        statement.l0(4, entity.getSongId());
        final Long _tmp_2 = __converters.dateToLong(entity.getCacheDate());
        if (_tmp_2 == null) {
          statement.Q0(5);
        } else {
          statement.l0(5, _tmp_2);
        }
        // Position 6 repeats the id for the WHERE clause, just as position 27 does for songs.
        statement.l0(6, entity.getId());
      }
    };
    this.__updateAdapterOfArtistSongJoin = new i_2<ArtistSongJoin>(__db) {
      @Override
      protected String e()  {
        return "UPDATE OR REPLACE `ArtistSongJoin` SET `artistId` = ?,`songId` = ?,`id` = ? WHERE `id` = ?";
      }

      @Override
      protected void i(final k_2 statement,
          final ArtistSongJoin entity) {
        bind(statement, entity);
      }

      protected void bind(final k_2 statement,
                final ArtistSongJoin entity) {
        statement.l0(1, entity.getArtistId());
        statement.l0(2, entity.getSongId());
        statement.l0(3, entity.getPendingId());
        // The pending id is bound both as the new id and as the WHERE key, so the row keeps its
        // id. With a pending id of 0 the insert stores an assigned id rather than 0, so this
        // update only reaches rows whose stored id the entity already carries.
        statement.l0(4, entity.getPendingId());
      }
    };
    this.__updateAdapterOfGenreSongJoin = new i_2<GenreSongJoin>(__db) {
      @Override
      protected String e()  {
        return "UPDATE OR REPLACE `GenreSongJoin` SET `genreId` = ?,`songId` = ?,`id` = ? WHERE `id` = ?";
      }

      @Override
      protected void i(final k_2 statement,
          final GenreSongJoin entity) {
        bind(statement, entity);
      }

      protected void bind(final k_2 statement,
                final GenreSongJoin entity) {
        statement.l0(1, entity.getGenreId());
        statement.l0(2, entity.getSongId());
        statement.l0(3, entity.getPendingId());
        statement.l0(4, entity.getPendingId());
      }
    };
    this.__updateAdapterOfCopyrightSongJoin = new i_2<CopyrightSongJoin>(__db) {
      @Override
      protected String e()  {
        return "UPDATE OR REPLACE `CopyrightSongJoin` SET `copyrightId` = ?,`songId` = ?,`id` = ? WHERE `id` = ?";
      }

      @Override
      protected void i(final k_2 statement,
          final CopyrightSongJoin entity) {
        bind(statement, entity);
      }

      protected void bind(final k_2 statement,
                final CopyrightSongJoin entity) {
        statement.l0(1, entity.getCopyrightId());
        statement.l0(2, entity.getSongId());
        statement.l0(3, entity.getPendingId());
        statement.l0(4, entity.getPendingId());
      }
    };
    this.__updateAdapterOfSongRelatedSongJoin = new i_2<SongRelatedSongJoin>(__db) {
      @Override
      protected String e()  {
        return "UPDATE OR REPLACE `SongRelatedSongJoin` SET `relatedSongId` = ?,`songId` = ?,`id` = ? WHERE `id` = ?";
      }

      @Override
      protected void i(final k_2 statement,
          final SongRelatedSongJoin entity) {
        bind(statement, entity);
      }

      protected void bind(final k_2 statement, final SongRelatedSongJoin entity) {
        statement.l0(1, entity.getRelatedSongId());
        statement.l0(2, entity.getSongId());
        statement.l0(3, entity.getPendingId());
        statement.l0(4, entity.getPendingId());
      }
    };
    this.__preparedStmtOfDeleteAllHistory = new x_2(__db) {
      @Override
      public String e() {
        // There is no WHERE clause, so this empties the whole history table.
        final String _query = "DELETE From SongHistoryEntry";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllSongs = new x_2(__db) {
      @Override
      public String e() {
        // There is no WHERE clause, so this empties the whole song table. Join and history rows
        // that point at songs are not touched by this statement.
        final String _query = "DELETE From Song";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteArtistSongJoin = new x_2(__db) {
      @Override
      public String e() {
        // Removes every row with this artist and song pair, whatever its id. The artist id is
        // bound first and the song id second.
        final String _query = "DELETE From ArtistSongJoin WHERE artistId = ? AND songId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteGenreSongJoin = new x_2(__db) {
      @Override
      public String e() {
        final String _query = "DELETE From GenreSongJoin WHERE genreId = ? AND songId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteCopyrightSongJoin = new x_2(__db) {
      @Override
      public String e() {
        final String _query = "DELETE From CopyrightSongJoin WHERE copyrightId = ? AND songId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteSongRelatedSongJoin = new x_2(__db) {
      @Override
      public String e() {
        // relatedSongId comes first and songId second, the same order as in the insert.
        final String _query = "DELETE From SongRelatedSongJoin WHERE relatedSongId = ? AND songId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteResponseIndex = new x_2(__db) {
      @Override
      public String e() {
        // Four values in order: type, pageSize, an inclusive upper bound on date, then listId. The
        // line break and spaces inside the string are just whitespace to SQLite.
        final String _query = "DELETE From ResponseIndex WHERE type = ? AND pageSize = ?\n        AND ResponseIndex.date <= ? AND ResponseIndex.listId = ?";
        return _query;
      }
    };
  }

  // Callback for the batched, recursive relationship fetch.
  private k0_2 fetchRelatedRowsStep(final e_2 map) {
    fetchRelatedRows(map);
    return k0_2.a;
  }

  // Callback for the batched, recursive relationship fetch.
  private k0_2 fetchJoinedRowsStep(final e_2 map) {
    fetchJoinedRows(map);
    return k0_2.a;
  }

  // The following run the inherited default bodies, e.g. inside a transaction.
  private Object superUpsertHistoryEntries(final List list, final d_2 continuation) {
    return super.upsertHistoryEntries(list, continuation);
  }

  private Object superUpsertSongs(final List list, final d_2 continuation) {
    return super.upsertSongs(list, continuation);
  }

  private Object superCacheSongPage(final ArtistDao artistDao, final ChartDao chartDao,
      final CopyrightDao copyrightDao, final GenreDao genreDao, final PlaylistDao playlistDao,
      final LabelDao labelDao, final VideoDao videoDao, final List list, final Integer pageSize,
      final d_2 continuation) {
    return super.cacheSongPage(artistDao, chartDao, copyrightDao, genreDao, playlistDao, labelDao,
        videoDao, list, pageSize, continuation);
  }

  private Object superUpsertArtistSongJoins(final List list, final d_2 continuation) {
    return super.upsertArtistSongJoins(list, continuation);
  }

  private Object superUpsertGenreSongJoins(final List list, final d_2 continuation) {
    return super.upsertGenreSongJoins(list, continuation);
  }

  private Object superCacheSongs(final ArtistDao artistDao, final ChartDao chartDao,
      final CopyrightDao copyrightDao, final GenreDao genreDao, final PlaylistDao playlistDao,
      final LabelDao labelDao, final VideoDao videoDao, final List list,
      final d_2 continuation) {
    return super.cacheSongs(artistDao, chartDao, copyrightDao, genreDao, playlistDao, labelDao,
        videoDao, list, continuation);
  }

  private Object superUpsertCopyrightSongJoins(final List list, final d_2 continuation) {
    return super.upsertCopyrightSongJoins(list, continuation);
  }

  private Object superUpsertSongRelatedSongJoins(final List list, final d_2 continuation) {
    return super.upsertSongRelatedSongJoins(list, continuation);
  }
}
