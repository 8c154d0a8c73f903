package app.model;

import androidx.annotation.NonNull;
import androidx.room.a_2;
import androidx.room.f_2;

import b7.k_2;

import io.sentry.g3_2;
import io.sentry.q5_2;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import app.flow.Converters;

import rn.k0_2;

import vn.d_2;

@SuppressWarnings({"unchecked", "deprecation", "removal"})
public final class RequestedSongDaoImpl extends SongSyncer {
  private final v6.r_2 __db;

  private final v6.j_2 __insertAdapterOfRequestedSong;

  private final v6.j_2 __insertAdapterOfArtistRequestedSongJoin;

  private final v6.j_2 __insertAdapterOfGenreRequestedSongJoin;

  private final v6.i_2 __deleteAdapterOfRequestedSong;

  private final v6.i_2 __deleteAdapterOfArtistRequestedSongJoin;

  private final v6.i_2 __deleteAdapterOfGenreRequestedSongJoin;

  private final v6.i_2 __updateAdapterOfRequestedSong;

  private final v6.i_2 __updateAdapterOfArtistRequestedSongJoin;

  private final v6.i_2 __updateAdapterOfGenreRequestedSongJoin;

  // These hold fixed SQL with optional placeholders. The _1 suffix keeps them apart from the
  // entity-based delete adapters above.
  private final v6.x_2 __deleteAdapterOfRequestedSong_1;

  private final v6.x_2 __deleteAdapterOfArtistRequestedSongJoin_1;

  private final v6.x_2 __deleteAdapterOfGenreRequestedSongJoin_1;

  private final Converters __converters = new Converters();

  public RequestedSongDaoImpl(@NonNull final v6.r_2 __db) {
    this.__db = __db;
    this.__insertAdapterOfRequestedSong = new v6.j_2(__db) {
      @Override
      @NonNull
      protected String e() {
        // OR IGNORE leaves an existing row with the same key untouched, so inserting a song that
        // is already stored does not refresh its fields.
        return "INSERT OR IGNORE INTO `RequestedSong` (`id`,`created`,`updated`,`name`,`originalName`,`language`,`year`,`author`,`composer`,`hasVocals`,`hasDuet`,`hasExplicit`,`hasPremium`,`canonicalURL`,`isFavorite`,`resourceId`,`cacheDate`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // The list given to the adapter is raw, so every element must be a RequestedSong2. Any other
      // type fails this cast with ClassCastException.
      @Override
      protected void i(@NonNull final k_2 statement,
          @NonNull final Object entity) {
        bind(statement, (RequestedSong2) entity);
      }

      // Placeholder numbers follow the column list in the INSERT text, from 1 for id to 17 for
      // cacheDate. The update binder repeats this mapping, so a column change has to be made in
      // both places.
      protected void bind(@NonNull final k_2 statement,
          @NonNull final RequestedSong2 entity) {
        statement.l0(1, entity.getId());
        // Dates pass through Converters.dateToLong. A null result takes the Q0 branch instead of
        // binding a number, and the same applies to columns 3 and 17.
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
        statement.C(4, entity.getName());
        if (entity.getOriginalName() == null) {
          statement.Q0(5);
        } else {
          statement.C(5, entity.getOriginalName());
        }
        statement.C(6, entity.getLanguage());
        statement.l0(7, entity.getYear());
        if (entity.getAuthor() == null) {
          statement.Q0(8);
        } else {
          statement.C(8, entity.getAuthor());
        }
        if (entity.getComposer() == null) {
          statement.Q0(9);
        } else {
          statement.C(9, entity.getComposer());
        }
        // The required flags are stored as 1 or 0. For example, hasVocals=true and hasDuet=false
        // put 1 in column 10 and 0 in column 11.
        final int _tmp_2 = entity.getHasVocals() ? 1 : 0;
        statement.l0(10, _tmp_2);
        final int _tmp_3 = entity.getHasDuet() ? 1 : 0;
        statement.l0(11, _tmp_3);
        final int _tmp_4 = entity.getHasExplicit() ? 1 : 0;
        statement.l0(12, _tmp_4);
        final int _tmp_5 = entity.getHasPremium() ? 1 : 0;
        statement.l0(13, _tmp_5);
        if (entity.getCanonicalURL() == null) {
          statement.Q0(14);
        } else {
          statement.C(14, entity.getCanonicalURL());
        }
        // isFavorite has three states. A null value is kept apart from false and goes to the Q0
        // branch, while true gives 1 and false gives 0.
        final Integer _tmp_6;
        if (entity.isFavorite() == null) {
          _tmp_6 = null;
        } else {
          _tmp_6 = (entity.isFavorite()) ? 1 : 0;
        }
        if (_tmp_6 == null) {
          statement.Q0(15);
        } else {
          statement.l0(15, _tmp_6);
        }
        statement.C(16, entity.getResourceId());
        final Long _tmp_7 = __converters.dateToLong(entity.getCacheDate());
        if (_tmp_7 == null) {
          statement.Q0(17);
        } else {
          statement.l0(17, _tmp_7);
        }
      }
    };
    this.__insertAdapterOfArtistRequestedSongJoin = new v6.j_2(__db) {
      @Override
      @NonNull
      protected String e() {
        // nullif turns an id of 0 into NULL, so a join object whose id was never set is not
        // inserted under key 0. OR IGNORE skips rows that clash with an existing key or unique
        // constraint instead of failing the batch.
        return "INSERT OR IGNORE INTO `ArtistRequestedSongJoin` (`artistId`,`requestedSongId`,`id`) VALUES (?,?,nullif(?, 0))";
      }

      @Override
      protected void i(@NonNull final k_2 statement,
          @NonNull final Object entity) {
        bind(statement, (ArtistRequestedSongJoin) entity);
      }

      protected void bind(@NonNull final k_2 statement,
          @NonNull final ArtistRequestedSongJoin entity) {
        statement.l0(1, entity.getArtistId());
        statement.l0(2, entity.getRequestedSongId());
        statement.l0(3, entity.getId());
      }
    };
    this.__insertAdapterOfGenreRequestedSongJoin = new v6.j_2(__db) {
      @Override
      @NonNull
      protected String e() {
        // Same rule as the artist join: an id of 0 becomes NULL, and rows that clash are skipped
        // silently.
        return "INSERT OR IGNORE INTO `GenreRequestedSongJoin` (`genreId`,`requestedSongId`,`id`) VALUES (?,?,nullif(?, 0))";
      }

      @Override
      protected void i(@NonNull final k_2 statement,
          @NonNull final Object entity) {
        bind(statement, (GenreRequestedSongJoin) entity);
      }

      protected void bind(@NonNull final k_2 statement,
          @NonNull final GenreRequestedSongJoin entity) {
        statement.l0(1, entity.getGenreId());
        statement.l0(2, entity.getRequestedSongId());
        statement.l0(3, entity.getId());
      }
    };
    this.__deleteAdapterOfRequestedSong = new v6.i_2(__db) {
      @Override
      @NonNull
      protected String e() {
        return "DELETE FROM `RequestedSong` WHERE `id` = ?";
      }

      @Override
      protected void i(@NonNull final k_2 statement,
          @NonNull final Object entity) {
        bind(statement, (RequestedSong2) entity);
      }

      protected void bind(@NonNull final k_2 statement,
          @NonNull final RequestedSong2 entity) {
        statement.l0(1, entity.getId());
      }
    };
    this.__deleteAdapterOfArtistRequestedSongJoin = new v6.i_2(__db) {
      @Override
      @NonNull
      protected String e() {
        return "DELETE FROM `ArtistRequestedSongJoin` WHERE `id` = ?";
      }

      @Override
      protected void i(@NonNull final k_2 statement,
          @NonNull final Object entity) {
        bind(statement, (ArtistRequestedSongJoin) entity);
      }

      protected void bind(@NonNull final k_2 statement,
          @NonNull final ArtistRequestedSongJoin entity) {
        statement.l0(1, entity.getId());
      }
    };
    this.__deleteAdapterOfGenreRequestedSongJoin = new v6.i_2(__db) {
      @Override
      @NonNull
      protected String e() {
        return "DELETE FROM `GenreRequestedSongJoin` WHERE `id` = ?";
      }

      @Override
      protected void i(@NonNull final k_2 statement,
          @NonNull final Object entity) {
        bind(statement, (GenreRequestedSongJoin) entity);
      }

      protected void bind(@NonNull final k_2 statement,
          @NonNull final GenreRequestedSongJoin entity) {
        statement.l0(1, entity.getId());
      }
    };
    this.__updateAdapterOfRequestedSong = new v6.i_2(__db) {
      @Override
      @NonNull
      protected String e() {
        // OR REPLACE means that if the new values clash with a unique constraint, the other row is
        // deleted rather than the update failing. The WHERE id takes placeholder 18, bound after
        // the 17 SET values.
        return "UPDATE OR REPLACE `RequestedSong` SET `id` = ?,`created` = ?,`updated` = ?,`name` = ?,`originalName` = ?,`language` = ?,`year` = ?,`author` = ?,`composer` = ?,`hasVocals` = ?,`hasDuet` = ?,`hasExplicit` = ?,`hasPremium` = ?,`canonicalURL` = ?,`isFavorite` = ?,`resourceId` = ?,`cacheDate` = ? WHERE `id` = ?";
      }

      @Override
      protected void i(@NonNull final k_2 statement,
          @NonNull final Object entity) {
        bind(statement, (RequestedSong2) entity);
      }

      protected void bind(@NonNull final k_2 statement,
          @NonNull final RequestedSong2 entity) {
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
        statement.C(4, entity.getName());
        if (entity.getOriginalName() == null) {
          statement.Q0(5);
        } else {
          statement.C(5, entity.getOriginalName());
        }
        statement.C(6, entity.getLanguage());
        statement.l0(7, entity.getYear());
        if (entity.getAuthor() == null) {
          statement.Q0(8);
        } else {
          statement.C(8, entity.getAuthor());
        }
        if (entity.getComposer() == null) {
          statement.Q0(9);
        } else {
          statement.C(9, entity.getComposer());
        }
        final int _tmp_2 = entity.getHasVocals() ? 1 : 0;
        statement.l0(10, _tmp_2);
        final int _tmp_3 = entity.getHasDuet() ? 1 : 0;
        statement.l0(11, _tmp_3);
        final int _tmp_4 = entity.getHasExplicit() ? 1 : 0;
        statement.l0(12, _tmp_4);
        final int _tmp_5 = entity.getHasPremium() ? 1 : 0;
        statement.l0(13, _tmp_5);
        if (entity.getCanonicalURL() == null) {
          statement.Q0(14);
        } else {
          statement.C(14, entity.getCanonicalURL());
        }
        final Integer _tmp_6;
        if (entity.isFavorite() == null) {
          _tmp_6 = null;
        } else {
          _tmp_6 = (entity.isFavorite()) ? 1 : 0;
        }
        if (_tmp_6 == null) {
          statement.Q0(15);
        } else {
          statement.l0(15, _tmp_6);
        }
        statement.C(16, entity.getResourceId());
        final Long _tmp_7 = __converters.dateToLong(entity.getCacheDate());
        if (_tmp_7 == null) {
          statement.Q0(17);
        } else {
          statement.l0(17, _tmp_7);
        }
        // The same id is bound to both SET and WHERE, so this update never changes a song's id.
        statement.l0(18, entity.getId());
      }
    };
    this.__updateAdapterOfArtistRequestedSongJoin = new v6.i_2(__db) {
      @Override
      @NonNull
      protected String e() {
        return "UPDATE OR REPLACE `ArtistRequestedSongJoin` SET `artistId` = ?,`requestedSongId` = ?,`id` = ? WHERE `id` = ?";
      }

      @Override
      protected void i(@NonNull final k_2 statement,
          @NonNull final Object entity) {
        bind(statement, (ArtistRequestedSongJoin) entity);
      }

      protected void bind(@NonNull final k_2 statement,
          @NonNull final ArtistRequestedSongJoin entity) {
        statement.l0(1, entity.getArtistId());
        statement.l0(2, entity.getRequestedSongId());
        statement.l0(3, entity.getId());
        // Placeholders 3 and 4 both take the id, which keeps the key fixed while artistId and
        // requestedSongId change. Unlike the insert, an id of 0 is bound as 0 here, not as NULL.
        statement.l0(4, entity.getId());
      }
    };
    this.__updateAdapterOfGenreRequestedSongJoin = new v6.i_2(__db) {
      @Override
      @NonNull
      protected String e() {
        return "UPDATE OR REPLACE `GenreRequestedSongJoin` SET `genreId` = ?,`requestedSongId` = ?,`id` = ? WHERE `id` = ?";
      }

      @Override
      protected void i(@NonNull final k_2 statement,
          @NonNull final Object entity) {
        bind(statement, (GenreRequestedSongJoin) entity);
      }

      protected void bind(@NonNull final k_2 statement,
          @NonNull final GenreRequestedSongJoin entity) {
        statement.l0(1, entity.getGenreId());
        statement.l0(2, entity.getRequestedSongId());
        statement.l0(3, entity.getId());
        // Same as the artist join update: the id is both set and matched, and 0 is not mapped to
        // NULL.
        statement.l0(4, entity.getId());
      }
    };
    this.__deleteAdapterOfRequestedSong_1 = new v6.x_2(__db) {
      @Override
      @NonNull
      public String e() {
        final String _query = "DELETE From RequestedSong";
        return _query;
      }
    };
    this.__deleteAdapterOfArtistRequestedSongJoin_1 = new v6.x_2(__db) {
      @Override
      @NonNull
      public String e() {
        final String _query = "DELETE From ArtistRequestedSongJoin WHERE artistId = ? AND requestedSongId = ?";
        return _query;
      }
    };
    this.__deleteAdapterOfGenreRequestedSongJoin_1 = new v6.x_2(__db) {
      @Override
      @NonNull
      public String e() {
        final String _query = "DELETE From GenreRequestedSongJoin WHERE genreId = ? AND requestedSongId = ?";
        return _query;
      }
    };
  }

  // Despite its name, this inserts the given songs with the OR IGNORE statement inside
  // __db.e()/__db.j(). It returns the insert adapter's result list.
  @Override
  public Object fetchSizes(final List songs,
      final d_2 p1) {
    return a_2.b(__db, true, new Callable<List<Long>>() {
      @Override
      @NonNull
      public List<Long> call() throws Exception {
        final io.sentry.x0_2 _sentry_tx = g3_2.o();
        // The span exists only when g3_2.o() returns non-null. Every later span call checks for
        // null, so the database work runs the same way either way.
        final io.sentry.x0_2 _sentry_span = _sentry_tx != null ? _sentry_tx.y("db.sql.room", "com.jallevio.sdk.store.models.room.RequestedSongDao") : null;
        __db.e();
        try {
          final List<Long> _result = __insertAdapterOfRequestedSong.j(songs);
          __db.D();
          if (_sentry_span != null) {
            _sentry_span.b(q5_2.OK);
          }
          return _result;
        } catch (Exception _e) {
          // On failure the span is marked INTERNAL_ERROR and the exception is attached. The
          // original exception is then rethrown unchanged to the caller.
          if (_sentry_span != null) {
            _sentry_span.b(q5_2.INTERNAL_ERROR);
            _sentry_span.h(_e);
          }
          throw _e;
        } finally {
          // This runs in finally, so it also runs when the insert throws, and it always comes
          // before the span is finished.
          __db.j();
          if (_sentry_span != null) {
            _sentry_span.n();
          }
        }
      }
    }, p1);
  }

  // Despite its name, this runs the UPDATE OR REPLACE statement for each song. A row is only
  // removed when a unique-constraint clash makes SQLite delete it.
  @Override
  public Object deleteItems(final List songs,
      final d_2 p1) {
    return a_2.b(__db, true, new Callable<k0_2>() {
      @Override
      @NonNull
      public k0_2 call() throws Exception {
        final io.sentry.x0_2 _sentry_tx = g3_2.o();
        final io.sentry.x0_2 _sentry_span = _sentry_tx != null ? _sentry_tx.y("db.sql.room", "com.jallevio.sdk.store.models.room.RequestedSongDao") : null;
        __db.e();
        try {
          __updateAdapterOfRequestedSong.j(songs);
          __db.D();
          if (_sentry_span != null) {
            _sentry_span.b(q5_2.OK);
          }
          return k0_2.a;
        } catch (Exception _e) {
          if (_sentry_span != null) {
            _sentry_span.b(q5_2.INTERNAL_ERROR);
            _sentry_span.h(_e);
          }
          throw _e;
        } finally {
          __db.j();
          if (_sentry_span != null) {
            _sentry_span.n();
          }
        }
      }
    }, p1);
  }

  // Delegates to the inherited SongSyncer logic, wrapped by f_2.d with this database and the
  // continuation.
  @Override
  public Object syncItems(final List objects,
      final d_2 p1) {
    return f_2.d(__db, (__cont) ->
    super.syncItems(objects, (d_2) __cont), p1);
  }

  // Despite its name, this inserts ArtistRequestedSongJoin rows using OR IGNORE, with an id of 0
  // sent as NULL.
  @Override
  public Object fetchRemoteIds(final List artistJoins,
      final d_2 p1) {
    return a_2.b(__db, true, new Callable<List<Long>>() {
      @Override
      @NonNull
      public List<Long> call() throws Exception {
        final io.sentry.x0_2 _sentry_tx = g3_2.o();
        final io.sentry.x0_2 _sentry_span = _sentry_tx != null ? _sentry_tx.y("db.sql.room", "com.jallevio.sdk.store.models.room.RequestedSongDao") : null;
        __db.e();
        try {
          final List<Long> _result = __insertAdapterOfArtistRequestedSongJoin.j(artistJoins);
          __db.D();
          if (_sentry_span != null) {
            _sentry_span.b(q5_2.OK);
          }
          return _result;
        } catch (Exception _e) {
          if (_sentry_span != null) {
            _sentry_span.b(q5_2.INTERNAL_ERROR);
            _sentry_span.h(_e);
          }
          throw _e;
        } finally {
          __db.j();
          if (_sentry_span != null) {
            _sentry_span.n();
          }
        }
      }
    }, p1);
  }

  // Despite its name, this inserts GenreRequestedSongJoin rows under the same rules as the
  // artist-join insert.
  @Override
  public Object fetchRemoteArtists(final List genreJoins,
      final d_2 p1) {
    return a_2.b(__db, true, new Callable<List<Long>>() {
      @Override
      @NonNull
      public List<Long> call() throws Exception {
        final io.sentry.x0_2 _sentry_tx = g3_2.o();
        final io.sentry.x0_2 _sentry_span = _sentry_tx != null ? _sentry_tx.y("db.sql.room", "com.jallevio.sdk.store.models.room.RequestedSongDao") : null;
        __db.e();
        try {
          final List<Long> _result = __insertAdapterOfGenreRequestedSongJoin.j(genreJoins);
          __db.D();
          if (_sentry_span != null) {
            _sentry_span.b(q5_2.OK);
          }
          return _result;
        } catch (Exception _e) {
          if (_sentry_span != null) {
            _sentry_span.b(q5_2.INTERNAL_ERROR);
            _sentry_span.h(_e);
          }
          throw _e;
        } finally {
          __db.j();
          if (_sentry_span != null) {
            _sentry_span.n();
          }
        }
      }
    }, p1);
  }

  // Despite its name, this updates ArtistRequestedSongJoin rows by id with UPDATE OR REPLACE.
  @Override
  public Object deleteSongs(final List artistJoins,
      final d_2 p1) {
    return a_2.b(__db, true, new Callable<k0_2>() {
      @Override
      @NonNull
      public k0_2 call() throws Exception {
        final io.sentry.x0_2 _sentry_tx = g3_2.o();
        final io.sentry.x0_2 _sentry_span = _sentry_tx != null ? _sentry_tx.y("db.sql.room", "com.jallevio.sdk.store.models.room.RequestedSongDao") : null;
        __db.e();
        try {
          __updateAdapterOfArtistRequestedSongJoin.j(artistJoins);
          __db.D();
          if (_sentry_span != null) {
            _sentry_span.b(q5_2.OK);
          }
          return k0_2.a;
        } catch (Exception _e) {
          if (_sentry_span != null) {
            _sentry_span.b(q5_2.INTERNAL_ERROR);
            _sentry_span.h(_e);
          }
          throw _e;
        } finally {
          __db.j();
          if (_sentry_span != null) {
            _sentry_span.n();
          }
        }
      }
    }, p1);
  }

  // Despite its name, this updates GenreRequestedSongJoin rows by id, the same way as the
  // artist-join update.
  @Override
  public Object deleteArtists(final List genreJoins,
      final d_2 p1) {
    return a_2.b(__db, true, new Callable<k0_2>() {
      @Override
      @NonNull
      public k0_2 call() throws Exception {
        final io.sentry.x0_2 _sentry_tx = g3_2.o();
        final io.sentry.x0_2 _sentry_span = _sentry_tx != null ? _sentry_tx.y("db.sql.room", "com.jallevio.sdk.store.models.room.RequestedSongDao") : null;
        __db.e();
        try {
          __updateAdapterOfGenreRequestedSongJoin.j(genreJoins);
          __db.D();
          if (_sentry_span != null) {
            _sentry_span.b(q5_2.OK);
          }
          return k0_2.a;
        } catch (Exception _e) {
          if (_sentry_span != null) {
            _sentry_span.b(q5_2.INTERNAL_ERROR);
            _sentry_span.h(_e);
          }
          throw _e;
        } finally {
          __db.j();
          if (_sentry_span != null) {
            _sentry_span.n();
          }
        }
      }
    }, p1);
  }

  // Removes every RequestedSong row with no filter. The artist and genre join tables are not
  // touched by this statement.
  @Override
  public Object clearCache(final d_2 p1) {
    return a_2.b(__db, true, new Callable<k0_2>() {
      @Override
      @NonNull
      public k0_2 call() throws Exception {
        final io.sentry.x0_2 _sentry_tx = g3_2.o();
        final io.sentry.x0_2 _sentry_span = _sentry_tx != null ? _sentry_tx.y("db.sql.room", "com.jallevio.sdk.store.models.room.RequestedSongDao") : null;
        // The statement is obtained before __db.e() and is passed back through h after the finally
        // block.
        final k_2 _stmt = __deleteAdapterOfRequestedSong_1.b();
        __db.e();
        final k0_2 _result;
        try {
          _stmt.L();
          __db.D();
          if (_sentry_span != null) {
            _sentry_span.b(q5_2.OK);
          }
          _result = k0_2.a;
        } catch (Exception _e) {
          if (_sentry_span != null) {
            _sentry_span.b(q5_2.INTERNAL_ERROR);
            _sentry_span.h(_e);
          }
          throw _e;
        } finally {
          __db.j();
          if (_sentry_span != null) {
            _sentry_span.n();
          }
        }
        __deleteAdapterOfRequestedSong_1.h(_stmt);
        return _result;
      }
    }, p1);
  }

  // Despite its name, this only deletes the ArtistRequestedSongJoin row that matches both artistId
  // and songId, and inserts nothing. A pair with no row deletes nothing.
  @Override
  public Object upsertSong(final int artistId, final int songId, final d_2 p2) {
    return a_2.b(__db, true, new Callable<k0_2>() {
      @Override
      @NonNull
      public k0_2 call() throws Exception {
        final io.sentry.x0_2 _sentry_tx = g3_2.o();
        final io.sentry.x0_2 _sentry_span = _sentry_tx != null ? _sentry_tx.y("db.sql.room", "com.jallevio.sdk.store.models.room.RequestedSongDao") : null;
        final k_2 _stmt = __deleteAdapterOfArtistRequestedSongJoin_1.b();
        // Placeholder 1 is artistId and placeholder 2 is requestedSongId, matching the order in
        // the WHERE clause. Swapping them would match different rows.
        _stmt.l0(1, artistId);
        _stmt.l0(2, songId);
        __db.e();
        final k0_2 _result;
        try {
          _stmt.L();
          __db.D();
          if (_sentry_span != null) {
            _sentry_span.b(q5_2.OK);
          }
          _result = k0_2.a;
        } catch (Exception _e) {
          if (_sentry_span != null) {
            _sentry_span.b(q5_2.INTERNAL_ERROR);
            _sentry_span.h(_e);
          }
          throw _e;
        } finally {
          __db.j();
          if (_sentry_span != null) {
            _sentry_span.n();
          }
        }
        __deleteAdapterOfArtistRequestedSongJoin_1.h(_stmt);
        return _result;
      }
    }, p2);
  }

  // Despite its name, this only deletes the GenreRequestedSongJoin row that matches both genreId
  // and songId, and inserts nothing.
  @Override
  public Object upsertArtist(final int genreId, final int songId, final d_2 p2) {
    return a_2.b(__db, true, new Callable<k0_2>() {
      @Override
      @NonNull
      public k0_2 call() throws Exception {
        final io.sentry.x0_2 _sentry_tx = g3_2.o();
        final io.sentry.x0_2 _sentry_span = _sentry_tx != null ? _sentry_tx.y("db.sql.room", "com.jallevio.sdk.store.models.room.RequestedSongDao") : null;
        final k_2 _stmt = __deleteAdapterOfGenreRequestedSongJoin_1.b();
        // Placeholder 1 is genreId and placeholder 2 is requestedSongId, in the same order as the
        // WHERE clause.
        _stmt.l0(1, genreId);
        _stmt.l0(2, songId);
        __db.e();
        final k0_2 _result;
        try {
          _stmt.L();
          __db.D();
          if (_sentry_span != null) {
            _sentry_span.b(q5_2.OK);
          }
          _result = k0_2.a;
        } catch (Exception _e) {
          if (_sentry_span != null) {
            _sentry_span.b(q5_2.INTERNAL_ERROR);
            _sentry_span.h(_e);
          }
          throw _e;
        } finally {
          __db.j();
          if (_sentry_span != null) {
            _sentry_span.n();
          }
        }
        __deleteAdapterOfGenreRequestedSongJoin_1.h(_stmt);
        return _result;
      }
    }, p2);
  }

  // Wrapped the same way as syncItems; the four collaborators and the songs are passed through
  // unchanged.
  @Override
  public Object syncSongs(final FavoriteListRepository favoritesRepo,
      final GenreSyncer genreDao, final ImageDaoBase imageDao, final QueueSource queueDao,
      final List songs, final d_2 p5) {
    return f_2.d(__db, (__cont) ->
    super.syncSongs(favoritesRepo, genreDao, imageDao, queueDao, songs, (d_2) __cont), p5);
  }

  @Override
  public Object removeMissingArtists(final List list,
      final d_2 p1) {
    return f_2.d(__db, (__cont) ->
    super.removeMissingArtists(list, (d_2) __cont), p1);
  }

  @Override
  public Object removeMissingCopyrights(final List list,
      final d_2 p1) {
    return f_2.d(__db, (__cont) ->
    super.removeMissingCopyrights(list, (d_2) __cont), p1);
  }

  // Returns the shared immutable empty list, so callers cannot add to it.
  public static List<Class<?>> getEmptyList() {
    return Collections.emptyList();
  }
}
