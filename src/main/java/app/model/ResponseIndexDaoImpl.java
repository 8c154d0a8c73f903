package app.model;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabaseKt;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import app.flow.Converters;

import b7.k_2;

import rn.k0_2;

import v6.i_2;
import v6.j_2;
import v6.r_2;
import v6.x_2;

import vn.d_2;

/**
 * Data access for ResponseIndex and its eleven join tables: Artist, Genre, Language, Song,
 * SongHistoryEntry, Playlist, PlaylistEntry, User, Variant, Venue and VenueQueueRequest. Suspend
 * writes go through CoroutinesRoom.execute with inTransaction set to true. The save* methods go
 * through RoomDatabaseKt.withTransaction. The methods that take no completion argument run
 * directly on the thread that calls them.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ResponseIndexDaoImpl extends RecordSyncer {
  // Every adapter and statement holder below is built from this one database in the constructor
  // and is never reassigned. All writes from this object therefore reach the same database.
  private final r_2 __db;
  // This is one instance per DAO. It turns date and cacheDate into Long before binding, and it may
  // return null for either field.
  private final Converters converters=new Converters();

  // Insert adapters, one per table. All of them use INSERT OR IGNORE, so a row rejected by a
  // constraint is dropped without an exception, and any stored row it clashed with keeps its old
  // values.
  private final j_2 __insertAdapterOfResponseIndex;

  private final j_2 __insertAdapterOfArtistIndexJoin;

  private final j_2 __insertAdapterOfGenreIndexJoin;

  private final j_2 __insertAdapterOfLanguageResponseIndexJoin;

  private final j_2 __insertAdapterOfSongIndexJoin;

  private final j_2 __insertAdapterOfSongHistoryEntryIndexJoin;

  private final j_2 __insertAdapterOfPlaylistIndexJoin;

  private final j_2 __insertAdapterOfPlaylistEntryIndexJoin;

  private final j_2 __insertAdapterOfUserResponseIndexJoin;

  private final j_2 __insertAdapterOfVariantIndexJoin;

  private final j_2 __insertAdapterOfVenueResponseIndexJoin;

  private final j_2 __insertAdapterOfVenueQueueIndexJoin;

  // Delete adapters match on `id` only. For each type, the value bound here comes from the same
  // getter that the insert and update adapters write into `id`. Changing the getter in one place
  // and not in the others would make deletes miss rows.
  private final i_2 __deleteAdapterOfResponseIndex;

  private final i_2 __deleteAdapterOfArtistIndexJoin;

  private final i_2 __deleteAdapterOfGenreIndexJoin;

  private final i_2 __deleteAdapterOfLanguageResponseIndexJoin;

  private final i_2 __deleteAdapterOfSongIndexJoin;

  private final i_2 __deleteAdapterOfSongHistoryEntryIndexJoin;

  private final i_2 __deleteAdapterOfPlaylistIndexJoin;

  private final i_2 __deleteAdapterOfPlaylistEntryIndexJoin;

  private final i_2 __deleteAdapterOfUserResponseIndexJoin;

  private final i_2 __deleteAdapterOfVariantIndexJoin;

  private final i_2 __deleteAdapterOfVenueResponseIndexJoin;

  private final i_2 __deleteAdapterOfVenueQueueIndexJoin;

  // Update adapters use UPDATE OR REPLACE keyed on `id`. The WHERE value comes from the same
  // getter as the SET value for `id`, so an update never moves a row to a different key.
  private final i_2 __updateAdapterOfResponseIndex;

  private final i_2 __updateAdapterOfArtistIndexJoin;

  private final i_2 __updateAdapterOfGenreIndexJoin;

  private final i_2 __updateAdapterOfLanguageResponseIndexJoin;

  private final i_2 __updateAdapterOfSongIndexJoin;

  private final i_2 __updateAdapterOfSongHistoryEntryIndexJoin;

  private final i_2 __updateAdapterOfPlaylistIndexJoin;

  private final i_2 __updateAdapterOfPlaylistEntryIndexJoin;

  private final i_2 __updateAdapterOfUserResponseIndexJoin;

  private final i_2 __updateAdapterOfVariantIndexJoin;

  private final i_2 __updateAdapterOfVenueResponseIndexJoin;

  private final i_2 __updateAdapterOfVenueQueueIndexJoin;

  // Fixed-text statements for bulk deletes. Values are bound by position, so each caller's bind
  // order must follow the order in which the `?` marks appear in the text.
  private final x_2 __preparedStmtOfDeleteByTypePageSizeAndListId;

  private final x_2 __preparedStmtOfDeleteByTypeAndListId;

  private final x_2 __preparedStmtOfDeleteArtistIndexes;

  private final x_2 __preparedStmtOfDeleteGenreIndexes;

  private final x_2 __preparedStmtOfDeleteLanguageIndexes;

  private final x_2 __preparedStmtOfDeleteSongIndexes;

  private final x_2 __preparedStmtOfDeleteSongHistoryEntryIndexes;

  private final x_2 __preparedStmtOfDeletePlaylistIndexes;

  private final x_2 __preparedStmtOfDeletePlaylistEntryIndexes;

  private final x_2 __preparedStmtOfDeleteUserIndexes;

  private final x_2 __preparedStmtOfDeleteVariantIndexes;

  private final x_2 __preparedStmtOfDeleteVenueIndexes;

  private final x_2 __preparedStmtOfDeleteVenueQueueRequestIndexes;

  // Link deletes. Each one removes the join rows for one entity and one ResponseIndex id, and
  // leaves the ResponseIndex row itself untouched.
  private final x_2 __preparedStmtOfDeleteArtistJoin;

  private final x_2 __preparedStmtOfDeleteGenreJoin;

  private final x_2 __preparedStmtOfDeleteLanguageJoin;

  private final x_2 __preparedStmtOfDeleteSongJoin;

  private final x_2 __preparedStmtOfDeleteSongHistoryEntryJoin;

  private final x_2 __preparedStmtOfDeletePlaylistJoin;

  private final x_2 __preparedStmtOfDeletePlaylistEntryJoin;

  private final x_2 __preparedStmtOfDeleteUserJoin;

  private final x_2 __preparedStmtOfDeleteVariantJoin;

  private final x_2 __preparedStmtOfDeleteVenueJoin;

  private final x_2 __preparedStmtOfDeleteVenueQueueRequestJoin;

  // All SQL text is fixed here, once. Nothing in this class builds a statement from caller data,
  // so every value that varies reaches SQL only through a bound slot.
  public ResponseIndexDaoImpl(r_2 __db) {
    this.__db = __db;
    this.__insertAdapterOfResponseIndex = new j_2(__db) {
      @Override
      protected String e() {
        // The column order here sets the slot numbers: id 1, position 2, type 3, date 4, pageSize
        // 5, page 6, hasNextPage 7, listId 8, cacheDate 9. bind() must use the same numbering.
        // Because of OR IGNORE, this adapter cannot refresh a stored row; a rejected row is
        // dropped silently.
        return "INSERT OR IGNORE INTO `ResponseIndex` (`id`,`position`,`type`,`date`,`pageSize`,`page`,`hasNextPage`,`listId`,`cacheDate`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void i(k_2 statement, Object entity) {
        // The cast throws ClassCastException if the raw List given to the public method holds
        // anything other than ResponseIndex. The compiler does not catch that, because the
        // parameters are untyped.
        bind(statement, (ResponseIndex) entity);
      }

      protected void bind(k_2 statement, ResponseIndex entity) {
        statement.C(1, entity.getId());
        statement.l0(2, entity.getPosition());
        statement.C(3, entity.getType());
        final Long _tmp;
        // The converter may hand back null. When it does, slot 4 is filled by a separate call
        // instead of being fed the null _tmp.
        _tmp = converters.dateToLong(entity.getDate());
        if (_tmp == null) {
          statement.Q0(4);
        } else {
          statement.l0(4, _tmp);
        }
        statement.l0(5, entity.getPageSize());
        statement.l0(6, entity.getPage());
        final int _tmp_1;
        // The boolean is stored as a number: true becomes 1 and false becomes 0.
        _tmp_1 = (entity.hasNextPage() ? 1 : 0);
        statement.l0(7, _tmp_1);
        statement.C(8, entity.getListId());
        final Long _tmp_2;
        // cacheDate follows the same null rule as date, in slot 9.
        _tmp_2 = converters.dateToLong(entity.getCacheDate());
        if (_tmp_2 == null) {
          statement.Q0(9);
        } else {
          statement.l0(9, _tmp_2);
        }
      }
    };
    this.__insertAdapterOfArtistIndexJoin = new j_2(__db) {
      @Override
      protected String e() {
        // The third slot goes through nullif(?, 0), so a count of 0 never reaches `id` as 0. For
        // example, count 5 is stored as 5, while count 0 is stored as NULL.
        return "INSERT OR IGNORE INTO `ArtistResponseIndexJoin` (`artistId`,`indexId`,`id`) VALUES (?,?,nullif(?, 0))";
      }

      @Override
      protected void i(k_2 statement, Object entity) {
        bind(statement, (ArtistIndexJoin) entity);
      }

      protected void bind(k_2 statement, ArtistIndexJoin entity) {
        // Slot 2 uses the same call as ResponseIndex.id in slot 1 of that table's insert. Both
        // sides of the link are therefore bound the same way.
        statement.l0(1, entity.getArtistId());
        statement.C(2, entity.getIndexId());
        statement.l0(3, entity.getCount());
      }
    };
    this.__insertAdapterOfGenreIndexJoin = new j_2(__db) {
      @Override
      protected String e() {
        // Here `id` is filled from getPosition(), and the 0-to-NULL rule applies to the position.
        return "INSERT OR IGNORE INTO `GenreResponseIndexJoin` (`genreId`,`indexId`,`id`) VALUES (?,?,nullif(?, 0))";
      }

      @Override
      protected void i(k_2 statement, Object entity) {
        bind(statement, (GenreIndexJoin) entity);
      }

      protected void bind(k_2 statement, GenreIndexJoin entity) {
        // genreId takes the numeric bind, like artistId. The matching bulk delete also takes it as
        // an int.
        statement.l0(1, entity.getGenreId());
        statement.C(2, entity.getIndexId());
        statement.l0(3, entity.getPosition());
      }
    };
    this.__insertAdapterOfLanguageResponseIndexJoin = new j_2(__db) {
      @Override
      protected String e() {
        // Here `id` comes from getCount(). Unlike most other joins, languageId is a string key.
        return "INSERT OR IGNORE INTO `LanguageResponseIndexJoin` (`languageId`,`indexId`,`id`) VALUES (?,?,nullif(?, 0))";
      }

      @Override
      protected void i(k_2 statement, Object entity) {
        bind(statement, (LanguageResponseIndexJoin) entity);
      }

      protected void bind(k_2 statement, LanguageResponseIndexJoin entity) {
        // languageId uses the same call as indexId. renameTable and commitRename take it as a
        // String.
        statement.C(1, entity.getLanguageId());
        statement.C(2, entity.getIndexId());
        statement.l0(3, entity.getCount());
      }
    };
    this.__insertAdapterOfSongIndexJoin = new j_2(__db) {
      @Override
      protected String e() {
        // Here `id` comes from getId(), so a song join with id 0 is inserted with NULL in `id`.
        return "INSERT OR IGNORE INTO `SongResponseIndexJoin` (`songId`,`indexId`,`id`) VALUES (?,?,nullif(?, 0))";
      }

      @Override
      protected void i(k_2 statement, Object entity) {
        bind(statement, (SongIndexJoin) entity);
      }

      protected void bind(k_2 statement, SongIndexJoin entity) {
        statement.l0(1, entity.getSongId());
        statement.C(2, entity.getIndexId());
        statement.l0(3, entity.getId());
      }
    };
    this.__insertAdapterOfSongHistoryEntryIndexJoin = new j_2(__db) {
      @Override
      protected String e() {
        // Here `id` comes from getCount(). The foreign key column is entryId, and SongHistoryEntry
        // queries filter on that name.
        return "INSERT OR IGNORE INTO `SongHistoryEntryResponseIndexJoin` (`entryId`,`indexId`,`id`) VALUES (?,?,nullif(?, 0))";
      }

      @Override
      protected void i(k_2 statement, Object entity) {
        bind(statement, (SongHistoryEntryIndexJoin) entity);
      }

      protected void bind(k_2 statement, SongHistoryEntryIndexJoin entity) {
        statement.l0(1, entity.getEntryId());
        statement.C(2, entity.getIndexId());
        statement.l0(3, entity.getCount());
      }
    };
    this.__insertAdapterOfPlaylistIndexJoin = new j_2(__db) {
      @Override
      protected String e() {
        // Here `id` comes from getPosition().
        return "INSERT OR IGNORE INTO `PlaylistResponseIndexJoin` (`playlistId`,`indexId`,`id`) VALUES (?,?,nullif(?, 0))";
      }

      @Override
      protected void i(k_2 statement, Object entity) {
        bind(statement, (PlaylistIndexJoin) entity);
      }

      protected void bind(k_2 statement, PlaylistIndexJoin entity) {
        statement.l0(1, entity.getPlaylistId());
        statement.C(2, entity.getIndexId());
        statement.l0(3, entity.getPosition());
      }
    };
    this.__insertAdapterOfPlaylistEntryIndexJoin = new j_2(__db) {
      @Override
      protected String e() {
        // Here `id` comes from getId(). The key column is playlistEntryId, not playlistId. The two
        // playlist join tables are separate.
        return "INSERT OR IGNORE INTO `PlaylistEntryResponseIndexJoin` (`playlistEntryId`,`indexId`,`id`) VALUES (?,?,nullif(?, 0))";
      }

      @Override
      protected void i(k_2 statement, Object entity) {
        bind(statement, (PlaylistEntryIndexJoin) entity);
      }

      protected void bind(k_2 statement, PlaylistEntryIndexJoin entity) {
        statement.l0(1, entity.getPlaylistEntryId());
        statement.C(2, entity.getIndexId());
        statement.l0(3, entity.getId());
      }
    };
    this.__insertAdapterOfUserResponseIndexJoin = new j_2(__db) {
      @Override
      protected String e() {
        // Here `id` comes from getRank(). A rank of 0 is stored as NULL.
        return "INSERT OR IGNORE INTO `UserResponseIndexJoin` (`userId`,`indexId`,`id`) VALUES (?,?,nullif(?, 0))";
      }

      @Override
      protected void i(k_2 statement, Object entity) {
        bind(statement, (UserResponseIndexJoin) entity);
      }

      protected void bind(k_2 statement, UserResponseIndexJoin entity) {
        statement.l0(1, entity.getUserId());
        statement.C(2, entity.getIndexId());
        statement.l0(3, entity.getRank());
      }
    };
    this.__insertAdapterOfVariantIndexJoin = new j_2(__db) {
      @Override
      protected String e() {
        // Here `id` comes from getPosition().
        return "INSERT OR IGNORE INTO `VariantResponseIndexJoin` (`variantId`,`indexId`,`id`) VALUES (?,?,nullif(?, 0))";
      }

      @Override
      protected void i(k_2 statement, Object entity) {
        bind(statement, (VariantIndexJoin) entity);
      }

      protected void bind(k_2 statement, VariantIndexJoin entity) {
        statement.l0(1, entity.getVariantId());
        statement.C(2, entity.getIndexId());
        statement.l0(3, entity.getPosition());
      }
    };
    this.__insertAdapterOfVenueResponseIndexJoin = new j_2(__db) {
      @Override
      protected String e() {
        // Here `id` comes from getCount().
        return "INSERT OR IGNORE INTO `VenueResponseIndexJoin` (`venueId`,`indexId`,`id`) VALUES (?,?,nullif(?, 0))";
      }

      @Override
      protected void i(k_2 statement, Object entity) {
        bind(statement, (VenueResponseIndexJoin) entity);
      }

      protected void bind(k_2 statement, VenueResponseIndexJoin entity) {
        statement.l0(1, entity.getVenueId());
        statement.C(2, entity.getIndexId());
        statement.l0(3, entity.getCount());
      }
    };
    this.__insertAdapterOfVenueQueueIndexJoin = new j_2(__db) {
      @Override
      protected String e() {
        // Here `id` comes from getId(). requestId is a string key, bound like indexId.
        return "INSERT OR IGNORE INTO `VenueQueueRequestResponseIndexJoin` (`requestId`,`indexId`,`id`) VALUES (?,?,nullif(?, 0))";
      }

      @Override
      protected void i(k_2 statement, Object entity) {
        bind(statement, (VenueQueueIndexJoin) entity);
      }

      protected void bind(k_2 statement, VenueQueueIndexJoin entity) {
        // requestId uses the same call as indexId. The VenueQueueRequest delete methods take it as
        // a String.
        statement.C(1, entity.getRequestId());
        statement.C(2, entity.getIndexId());
        statement.l0(3, entity.getId());
      }
    };
    this.__deleteAdapterOfResponseIndex = new i_2(__db) {
      @Override
      protected String e() {
        // Only `id` is used. Changes to any other field of the passed entity do not affect which
        // row is removed.
        return "DELETE FROM `ResponseIndex` WHERE `id` = ?";
      }

      @Override
      protected void i(k_2 statement, Object entity) {
        bind(statement, (ResponseIndex) entity);
      }

      protected void bind(k_2 statement, ResponseIndex entity) {
        // This must be the same getter as slot 1 of the insert, or the delete would look up a
        // different key.
        statement.C(1, entity.getId());
      }
    };
    this.__deleteAdapterOfArtistIndexJoin = new i_2(__db) {
      @Override
      protected String e() {
        return "DELETE FROM `ArtistResponseIndexJoin` WHERE `id` = ?";
      }

      @Override
      protected void i(k_2 statement, Object entity) {
        bind(statement, (ArtistIndexJoin) entity);
      }

      protected void bind(k_2 statement, ArtistIndexJoin entity) {
        // This is bound from getCount(), the getter that fills `id` on insert. An entity inserted
        // with count 0 was stored through nullif, so its row does not hold 0, and deleting that
        // same entity matches nothing.
        statement.l0(1, entity.getCount());
      }
    };
    this.__deleteAdapterOfGenreIndexJoin = new i_2(__db) {
      @Override
      protected String e() {
        return "DELETE FROM `GenreResponseIndexJoin` WHERE `id` = ?";
      }

      @Override
      protected void i(k_2 statement, Object entity) {
        bind(statement, (GenreIndexJoin) entity);
      }

      protected void bind(k_2 statement, GenreIndexJoin entity) {
        // This is bound from getPosition(), matching the insert. The zero-count rule above applies
        // to position here.
        statement.l0(1, entity.getPosition());
      }
    };
    this.__deleteAdapterOfLanguageResponseIndexJoin = new i_2(__db) {
      @Override
      protected String e() {
        return "DELETE FROM `LanguageResponseIndexJoin` WHERE `id` = ?";
      }

      @Override
      protected void i(k_2 statement, Object entity) {
        bind(statement, (LanguageResponseIndexJoin) entity);
      }

      protected void bind(k_2 statement, LanguageResponseIndexJoin entity) {
        // This is bound from getCount(), matching the insert.
        statement.l0(1, entity.getCount());
      }
    };
    this.__deleteAdapterOfSongIndexJoin = new i_2(__db) {
      @Override
      protected String e() {
        return "DELETE FROM `SongResponseIndexJoin` WHERE `id` = ?";
      }

      @Override
      protected void i(k_2 statement, Object entity) {
        bind(statement, (SongIndexJoin) entity);
      }

      protected void bind(k_2 statement, SongIndexJoin entity) {
        // This is bound from getId(), matching the insert.
        statement.l0(1, entity.getId());
      }
    };
    this.__deleteAdapterOfSongHistoryEntryIndexJoin = new i_2(__db) {
      @Override
      protected String e() {
        return "DELETE FROM `SongHistoryEntryResponseIndexJoin` WHERE `id` = ?";
      }

      @Override
      protected void i(k_2 statement, Object entity) {
        bind(statement, (SongHistoryEntryIndexJoin) entity);
      }

      protected void bind(k_2 statement, SongHistoryEntryIndexJoin entity) {
        // This is bound from getCount(), matching the insert.
        statement.l0(1, entity.getCount());
      }
    };
    this.__deleteAdapterOfPlaylistIndexJoin = new i_2(__db) {
      @Override
      protected String e() {
        return "DELETE FROM `PlaylistResponseIndexJoin` WHERE `id` = ?";
      }

      @Override
      protected void i(k_2 statement, Object entity) {
        bind(statement, (PlaylistIndexJoin) entity);
      }

      protected void bind(k_2 statement, PlaylistIndexJoin entity) {
        // This is bound from getPosition(), matching the insert.
        statement.l0(1, entity.getPosition());
      }
    };
    this.__deleteAdapterOfPlaylistEntryIndexJoin = new i_2(__db) {
      @Override
      protected String e() {
        return "DELETE FROM `PlaylistEntryResponseIndexJoin` WHERE `id` = ?";
      }

      @Override
      protected void i(k_2 statement, Object entity) {
        bind(statement, (PlaylistEntryIndexJoin) entity);
      }

      protected void bind(k_2 statement, PlaylistEntryIndexJoin entity) {
        // This is bound from getId(), matching the insert.
        statement.l0(1, entity.getId());
      }
    };
    this.__deleteAdapterOfUserResponseIndexJoin = new i_2(__db) {
      @Override
      protected String e() {
        return "DELETE FROM `UserResponseIndexJoin` WHERE `id` = ?";
      }

      @Override
      protected void i(k_2 statement, Object entity) {
        bind(statement, (UserResponseIndexJoin) entity);
      }

      protected void bind(k_2 statement, UserResponseIndexJoin entity) {
        // This is bound from getRank(), matching the insert.
        statement.l0(1, entity.getRank());
      }
    };
    this.__deleteAdapterOfVariantIndexJoin = new i_2(__db) {
      @Override
      protected String e() {
        return "DELETE FROM `VariantResponseIndexJoin` WHERE `id` = ?";
      }

      @Override
      protected void i(k_2 statement, Object entity) {
        bind(statement, (VariantIndexJoin) entity);
      }

      protected void bind(k_2 statement, VariantIndexJoin entity) {
        // This is bound from getPosition(), matching the insert.
        statement.l0(1, entity.getPosition());
      }
    };
    this.__deleteAdapterOfVenueResponseIndexJoin = new i_2(__db) {
      @Override
      protected String e() {
        return "DELETE FROM `VenueResponseIndexJoin` WHERE `id` = ?";
      }

      @Override
      protected void i(k_2 statement, Object entity) {
        bind(statement, (VenueResponseIndexJoin) entity);
      }

      protected void bind(k_2 statement, VenueResponseIndexJoin entity) {
        // This is bound from getCount(), matching the insert.
        statement.l0(1, entity.getCount());
      }
    };
    this.__deleteAdapterOfVenueQueueIndexJoin = new i_2(__db) {
      @Override
      protected String e() {
        return "DELETE FROM `VenueQueueRequestResponseIndexJoin` WHERE `id` = ?";
      }

      @Override
      protected void i(k_2 statement, Object entity) {
        bind(statement, (VenueQueueIndexJoin) entity);
      }

      protected void bind(k_2 statement, VenueQueueIndexJoin entity) {
        // This is bound from getId(), matching the insert.
        statement.l0(1, entity.getId());
      }
    };
    this.__updateAdapterOfResponseIndex = new i_2(__db) {
      @Override
      protected String e() {
        // OR REPLACE means that if the new values clash with another row's uniqueness constraint,
        // SQLite deletes that other row before applying this one. One update can therefore remove
        // a different row. An entity whose id has no row changes nothing and inserts nothing.
        return "UPDATE OR REPLACE `ResponseIndex` SET `id` = ?,`position` = ?,`type` = ?,`date` = ?,`pageSize` = ?,`page` = ?,`hasNextPage` = ?,`listId` = ?,`cacheDate` = ? WHERE `id` = ?";
      }

      @Override
      protected void i(k_2 statement, Object entity) {
        bind(statement, (ResponseIndex) entity);
      }

      protected void bind(k_2 statement, ResponseIndex entity) {
        // Slots 1 to 9 repeat the insert's layout exactly. Slot 10 is the WHERE key.
        statement.C(1, entity.getId());
        statement.l0(2, entity.getPosition());
        statement.C(3, entity.getType());
        final Long _tmp;
        _tmp = converters.dateToLong(entity.getDate());
        if (_tmp == null) {
          statement.Q0(4);
        } else {
          statement.l0(4, _tmp);
        }
        statement.l0(5, entity.getPageSize());
        statement.l0(6, entity.getPage());
        final int _tmp_1;
        _tmp_1 = (entity.hasNextPage() ? 1 : 0);
        statement.l0(7, _tmp_1);
        statement.C(8, entity.getListId());
        final Long _tmp_2;
        _tmp_2 = converters.dateToLong(entity.getCacheDate());
        if (_tmp_2 == null) {
          statement.Q0(9);
        } else {
          statement.l0(9, _tmp_2);
        }
        // Slot 10 repeats slot 1, so `id` is rewritten with its own value, and the row is found by
        // the entity's current id.
        statement.C(10, entity.getId());
      }
    };
    this.__updateAdapterOfArtistIndexJoin = new i_2(__db) {
      @Override
      protected String e() {
        // Unlike the insert, `id` is bound here without nullif. A count of 0 is written and
        // matched as 0, not NULL.
        return "UPDATE OR REPLACE `ArtistResponseIndexJoin` SET `artistId` = ?,`indexId` = ?,`id` = ? WHERE `id` = ?";
      }

      @Override
      protected void i(k_2 statement, Object entity) {
        bind(statement, (ArtistIndexJoin) entity);
      }

      protected void bind(k_2 statement, ArtistIndexJoin entity) {
        statement.l0(1, entity.getArtistId());
        statement.C(2, entity.getIndexId());
        statement.l0(3, entity.getCount());
        // This is the WHERE key, from the same getter as slot 3. The row's `id` keeps its value.
        statement.l0(4, entity.getCount());
      }
    };
    this.__updateAdapterOfGenreIndexJoin = new i_2(__db) {
      @Override
      protected String e() {
        return "UPDATE OR REPLACE `GenreResponseIndexJoin` SET `genreId` = ?,`indexId` = ?,`id` = ? WHERE `id` = ?";
      }

      @Override
      protected void i(k_2 statement, Object entity) {
        bind(statement, (GenreIndexJoin) entity);
      }

      protected void bind(k_2 statement, GenreIndexJoin entity) {
        statement.l0(1, entity.getGenreId());
        statement.C(2, entity.getIndexId());
        statement.l0(3, entity.getPosition());
        // This is the WHERE key, from getPosition() as in slot 3.
        statement.l0(4, entity.getPosition());
      }
    };
    this.__updateAdapterOfLanguageResponseIndexJoin = new i_2(__db) {
      @Override
      protected String e() {
        return "UPDATE OR REPLACE `LanguageResponseIndexJoin` SET `languageId` = ?,`indexId` = ?,`id` = ? WHERE `id` = ?";
      }

      @Override
      protected void i(k_2 statement, Object entity) {
        bind(statement, (LanguageResponseIndexJoin) entity);
      }

      protected void bind(k_2 statement, LanguageResponseIndexJoin entity) {
        statement.C(1, entity.getLanguageId());
        statement.C(2, entity.getIndexId());
        statement.l0(3, entity.getCount());
        // This is the WHERE key, from getCount() as in slot 3.
        statement.l0(4, entity.getCount());
      }
    };
    this.__updateAdapterOfSongIndexJoin = new i_2(__db) {
      @Override
      protected String e() {
        return "UPDATE OR REPLACE `SongResponseIndexJoin` SET `songId` = ?,`indexId` = ?,`id` = ? WHERE `id` = ?";
      }

      @Override
      protected void i(k_2 statement, Object entity) {
        bind(statement, (SongIndexJoin) entity);
      }

      protected void bind(k_2 statement, SongIndexJoin entity) {
        statement.l0(1, entity.getSongId());
        statement.C(2, entity.getIndexId());
        statement.l0(3, entity.getId());
        // This is the WHERE key, from getId() as in slot 3.
        statement.l0(4, entity.getId());
      }
    };
    this.__updateAdapterOfSongHistoryEntryIndexJoin = new i_2(__db) {
      @Override
      protected String e() {
        return "UPDATE OR REPLACE `SongHistoryEntryResponseIndexJoin` SET `entryId` = ?,`indexId` = ?,`id` = ? WHERE `id` = ?";
      }

      @Override
      protected void i(k_2 statement, Object entity) {
        bind(statement, (SongHistoryEntryIndexJoin) entity);
      }

      protected void bind(k_2 statement, SongHistoryEntryIndexJoin entity) {
        statement.l0(1, entity.getEntryId());
        statement.C(2, entity.getIndexId());
        statement.l0(3, entity.getCount());
        // This is the WHERE key, from getCount() as in slot 3.
        statement.l0(4, entity.getCount());
      }
    };
    this.__updateAdapterOfPlaylistIndexJoin = new i_2(__db) {
      @Override
      protected String e() {
        return "UPDATE OR REPLACE `PlaylistResponseIndexJoin` SET `playlistId` = ?,`indexId` = ?,`id` = ? WHERE `id` = ?";
      }

      @Override
      protected void i(k_2 statement, Object entity) {
        bind(statement, (PlaylistIndexJoin) entity);
      }

      protected void bind(k_2 statement, PlaylistIndexJoin entity) {
        statement.l0(1, entity.getPlaylistId());
        statement.C(2, entity.getIndexId());
        statement.l0(3, entity.getPosition());
        // This is the WHERE key, from getPosition() as in slot 3.
        statement.l0(4, entity.getPosition());
      }
    };
    this.__updateAdapterOfPlaylistEntryIndexJoin = new i_2(__db) {
      @Override
      protected String e() {
        return "UPDATE OR REPLACE `PlaylistEntryResponseIndexJoin` SET `playlistEntryId` = ?,`indexId` = ?,`id` = ? WHERE `id` = ?";
      }

      @Override
      protected void i(k_2 statement, Object entity) {
        bind(statement, (PlaylistEntryIndexJoin) entity);
      }

      protected void bind(k_2 statement, PlaylistEntryIndexJoin entity) {
        statement.l0(1, entity.getPlaylistEntryId());
        statement.C(2, entity.getIndexId());
        statement.l0(3, entity.getId());
        // This is the WHERE key, from getId() as in slot 3.
        statement.l0(4, entity.getId());
      }
    };
    this.__updateAdapterOfUserResponseIndexJoin = new i_2(__db) {
      @Override
      protected String e() {
        return "UPDATE OR REPLACE `UserResponseIndexJoin` SET `userId` = ?,`indexId` = ?,`id` = ? WHERE `id` = ?";
      }

      @Override
      protected void i(k_2 statement, Object entity) {
        bind(statement, (UserResponseIndexJoin) entity);
      }

      protected void bind(k_2 statement, UserResponseIndexJoin entity) {
        statement.l0(1, entity.getUserId());
        statement.C(2, entity.getIndexId());
        statement.l0(3, entity.getRank());
        // This is the WHERE key, from getRank() as in slot 3.
        statement.l0(4, entity.getRank());
      }
    };
    this.__updateAdapterOfVariantIndexJoin = new i_2(__db) {
      @Override
      protected String e() {
        return "UPDATE OR REPLACE `VariantResponseIndexJoin` SET `variantId` = ?,`indexId` = ?,`id` = ? WHERE `id` = ?";
      }

      @Override
      protected void i(k_2 statement, Object entity) {
        bind(statement, (VariantIndexJoin) entity);
      }

      protected void bind(k_2 statement, VariantIndexJoin entity) {
        statement.l0(1, entity.getVariantId());
        statement.C(2, entity.getIndexId());
        statement.l0(3, entity.getPosition());
        // This is the WHERE key, from getPosition() as in slot 3.
        statement.l0(4, entity.getPosition());
      }
    };
    this.__updateAdapterOfVenueResponseIndexJoin = new i_2(__db) {
      @Override
      protected String e() {
        return "UPDATE OR REPLACE `VenueResponseIndexJoin` SET `venueId` = ?,`indexId` = ?,`id` = ? WHERE `id` = ?";
      }

      @Override
      protected void i(k_2 statement, Object entity) {
        bind(statement, (VenueResponseIndexJoin) entity);
      }

      protected void bind(k_2 statement, VenueResponseIndexJoin entity) {
        statement.l0(1, entity.getVenueId());
        statement.C(2, entity.getIndexId());
        statement.l0(3, entity.getCount());
        // This is the WHERE key, from getCount() as in slot 3.
        statement.l0(4, entity.getCount());
      }
    };
    this.__updateAdapterOfVenueQueueIndexJoin = new i_2(__db) {
      @Override
      protected String e() {
        return "UPDATE OR REPLACE `VenueQueueRequestResponseIndexJoin` SET `requestId` = ?,`indexId` = ?,`id` = ? WHERE `id` = ?";
      }

      @Override
      protected void i(k_2 statement, Object entity) {
        bind(statement, (VenueQueueIndexJoin) entity);
      }

      protected void bind(k_2 statement, VenueQueueIndexJoin entity) {
        statement.C(1, entity.getRequestId());
        statement.C(2, entity.getIndexId());
        statement.l0(3, entity.getId());
        // This is the WHERE key, from getId() as in slot 3.
        statement.l0(4, entity.getId());
      }
    };
    this.__preparedStmtOfDeleteByTypePageSizeAndListId = new x_2(__db) {
      @Override
      public String e() {
        // Clears one list's cached pages for a single page size. Pages stored for the same type
        // and listId under other page sizes stay. The order is type, pageSize, listId.
        final String _query = "DELETE From ResponseIndex WHERE type = ? AND pageSize = ? AND listId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByTypeAndListId = new x_2(__db) {
      @Override
      public String e() {
        // This has no pageSize filter, so it removes that list's pages for every page size. The
        // order is type, listId.
        final String _query = "DELETE From ResponseIndex WHERE type = ? AND listId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteArtistIndexes = new x_2(__db) {
      @Override
      public String e() {
        // Deletes ResponseIndex rows of one type, pageSize and listId that have a link to the
        // given artist. The first `?` sits in the ON clause, so the artist id is bound first, then
        // type, pageSize and listId. The statement itself deletes only from ResponseIndex.
        final String _query = "DELETE From ResponseIndex\n       WHERE id IN (\n        SELECT ResponseIndex.id FROM ResponseIndex\n        INNER JOIN ArtistResponseIndexJoin ON ? = ArtistResponseIndexJoin.artistId and ResponseIndex.id = ArtistResponseIndexJoin.indexId\n        WHERE ResponseIndex.type = ? AND ResponseIndex.pageSize = ? AND ResponseIndex.listId = ?\n        )";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteGenreIndexes = new x_2(__db) {
      @Override
      public String e() {
        // This has the same shape as the artist query, keyed on genreId. Slot 1 is the genre.
        final String _query = "DELETE From ResponseIndex\n       WHERE id IN (\n        SELECT ResponseIndex.id FROM ResponseIndex\n        INNER JOIN GenreResponseIndexJoin ON ? = GenreResponseIndexJoin.genreId and ResponseIndex.id = GenreResponseIndexJoin.indexId\n        WHERE ResponseIndex.type = ? AND ResponseIndex.pageSize = ? AND ResponseIndex.listId = ?\n        )";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteLanguageIndexes = new x_2(__db) {
      @Override
      public String e() {
        // This has the same shape, keyed on languageId. Slot 1 is a string here.
        final String _query = "DELETE From ResponseIndex\n       WHERE id IN (\n        SELECT ResponseIndex.id FROM ResponseIndex\n        INNER JOIN LanguageResponseIndexJoin ON ? = LanguageResponseIndexJoin.languageId and ResponseIndex.id = LanguageResponseIndexJoin.indexId\n        WHERE ResponseIndex.type = ? AND ResponseIndex.pageSize = ? AND ResponseIndex.listId = ?\n        )";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteSongIndexes = new x_2(__db) {
      @Override
      public String e() {
        // This has the same shape, keyed on songId.
        final String _query = "DELETE From ResponseIndex\n       WHERE id IN (\n        SELECT ResponseIndex.id FROM ResponseIndex\n        INNER JOIN SongResponseIndexJoin ON ? = SongResponseIndexJoin.songId and ResponseIndex.id = SongResponseIndexJoin.indexId\n        WHERE ResponseIndex.type = ? AND ResponseIndex.pageSize = ? AND ResponseIndex.listId = ?\n        )";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteSongHistoryEntryIndexes = new x_2(__db) {
      @Override
      public String e() {
        // This has the same shape, keyed on the join's entryId column.
        final String _query = "DELETE From ResponseIndex\n       WHERE id IN (\n        SELECT ResponseIndex.id FROM ResponseIndex\n        INNER JOIN SongHistoryEntryResponseIndexJoin ON ? = SongHistoryEntryResponseIndexJoin.entryId and ResponseIndex.id = SongHistoryEntryResponseIndexJoin.indexId\n        WHERE ResponseIndex.type = ? AND ResponseIndex.pageSize = ? AND ResponseIndex.listId = ?\n        )";
        return _query;
      }
    };
    this.__preparedStmtOfDeletePlaylistIndexes = new x_2(__db) {
      @Override
      public String e() {
        // This has the same shape, keyed on playlistId.
        final String _query = "DELETE From ResponseIndex\n       WHERE id IN (\n        SELECT ResponseIndex.id FROM ResponseIndex\n        INNER JOIN PlaylistResponseIndexJoin ON ? = PlaylistResponseIndexJoin.playlistId and ResponseIndex.id = PlaylistResponseIndexJoin.indexId\n        WHERE ResponseIndex.type = ? AND ResponseIndex.pageSize = ? AND ResponseIndex.listId = ?\n        )";
        return _query;
      }
    };
    this.__preparedStmtOfDeletePlaylistEntryIndexes = new x_2(__db) {
      @Override
      public String e() {
        // This has the same shape, keyed on playlistEntryId.
        final String _query = "DELETE From ResponseIndex\n       WHERE id IN (\n        SELECT ResponseIndex.id FROM ResponseIndex\n        INNER JOIN PlaylistEntryResponseIndexJoin ON ? = PlaylistEntryResponseIndexJoin.playlistEntryId and ResponseIndex.id = PlaylistEntryResponseIndexJoin.indexId\n        WHERE ResponseIndex.type = ? AND ResponseIndex.pageSize = ? AND ResponseIndex.listId = ?\n        )";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteUserIndexes = new x_2(__db) {
      @Override
      public String e() {
        // This has the same shape, keyed on userId.
        final String _query = "DELETE From ResponseIndex\n       WHERE id IN (\n        SELECT ResponseIndex.id FROM ResponseIndex\n        INNER JOIN UserResponseIndexJoin ON ? = UserResponseIndexJoin.userId and ResponseIndex.id = UserResponseIndexJoin.indexId\n        WHERE ResponseIndex.type = ? AND ResponseIndex.pageSize = ? AND ResponseIndex.listId = ?\n        )";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteVariantIndexes = new x_2(__db) {
      @Override
      public String e() {
        // This has the same shape, keyed on variantId.
        final String _query = "DELETE From ResponseIndex\n       WHERE id IN (\n        SELECT ResponseIndex.id FROM ResponseIndex\n        INNER JOIN VariantResponseIndexJoin ON ? = VariantResponseIndexJoin.variantId and ResponseIndex.id = VariantResponseIndexJoin.indexId\n        WHERE ResponseIndex.type = ? AND ResponseIndex.pageSize = ? AND ResponseIndex.listId = ?\n        )";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteVenueIndexes = new x_2(__db) {
      @Override
      public String e() {
        // This has the same shape, keyed on venueId.
        final String _query = "DELETE From ResponseIndex\n       WHERE id IN (\n        SELECT ResponseIndex.id FROM ResponseIndex\n        INNER JOIN VenueResponseIndexJoin ON ? = VenueResponseIndexJoin.venueId and ResponseIndex.id = VenueResponseIndexJoin.indexId\n        WHERE ResponseIndex.type = ? AND ResponseIndex.pageSize = ? AND ResponseIndex.listId = ?\n        )";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteVenueQueueRequestIndexes = new x_2(__db) {
      @Override
      public String e() {
        // This has the same shape, keyed on requestId, which is a string.
        final String _query = "DELETE From ResponseIndex\n       WHERE id IN (\n        SELECT ResponseIndex.id FROM ResponseIndex\n        INNER JOIN VenueQueueRequestResponseIndexJoin ON ? = VenueQueueRequestResponseIndexJoin.requestId and ResponseIndex.id = VenueQueueRequestResponseIndexJoin.indexId\n        WHERE ResponseIndex.type = ? AND ResponseIndex.pageSize = ? AND ResponseIndex.listId = ?\n        )";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteArtistJoin = new x_2(__db) {
      @Override
      public String e() {
        // Removes only the link for one artist and one index id. The ResponseIndex row and any
        // other links to it stay. The order is artistId, indexId.
        final String _query = "DELETE From ArtistResponseIndexJoin WHERE artistId = ? AND indexId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteGenreJoin = new x_2(__db) {
      @Override
      public String e() {
        // This is the link-only delete for genres. The order is genreId, indexId.
        final String _query = "DELETE From GenreResponseIndexJoin WHERE genreId = ? AND indexId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteLanguageJoin = new x_2(__db) {
      @Override
      public String e() {
        // This is the link-only delete for languages. Both slots are strings.
        final String _query = "DELETE From LanguageResponseIndexJoin WHERE languageId = ? AND indexId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteSongJoin = new x_2(__db) {
      @Override
      public String e() {
        // This is the link-only delete for songs.
        final String _query = "DELETE From SongResponseIndexJoin WHERE songId = ? AND indexId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteSongHistoryEntryJoin = new x_2(__db) {
      @Override
      public String e() {
        // This is the link-only delete for song history entries, keyed on entryId.
        final String _query = "DELETE From SongHistoryEntryResponseIndexJoin WHERE entryId = ? AND indexId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeletePlaylistJoin = new x_2(__db) {
      @Override
      public String e() {
        // This is the link-only delete for playlists.
        final String _query = "DELETE From PlaylistResponseIndexJoin WHERE playlistId = ? AND indexId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeletePlaylistEntryJoin = new x_2(__db) {
      @Override
      public String e() {
        // This is the link-only delete for playlist entries.
        final String _query = "DELETE From PlaylistEntryResponseIndexJoin WHERE playlistEntryId = ? AND indexId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteUserJoin = new x_2(__db) {
      @Override
      public String e() {
        // This is the link-only delete for users.
        final String _query = "DELETE From UserResponseIndexJoin WHERE userId = ? AND indexId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteVariantJoin = new x_2(__db) {
      @Override
      public String e() {
        // This is the link-only delete for variants.
        final String _query = "DELETE From VariantResponseIndexJoin WHERE variantId = ? AND indexId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteVenueJoin = new x_2(__db) {
      @Override
      public String e() {
        // This is the link-only delete for venues.
        final String _query = "DELETE From VenueResponseIndexJoin WHERE venueId = ? AND indexId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteVenueQueueRequestJoin = new x_2(__db) {
      @Override
      public String e() {
        // This is the link-only delete for venue queue requests. Both slots are strings.
        final String _query = "DELETE From VenueQueueRequestResponseIndexJoin WHERE requestId = ? AND indexId = ?";
        return _query;
      }
    };
  }

  // This comes from Collections.emptyList, so it is immutable. Calling add or remove on the result
  // throws UnsupportedOperationException.
  public static List emptyList() {
    return Collections.emptyList();
  }

  // Deletes the ResponseIndex rows for one type, pageSize and listId. If no rows match, that is
  // not an error. CoroutinesRoom.execute with true runs the body inside a transaction, on Room's
  // transaction executor unless a transaction is already active.
  @Override
  public Object renameEntry(final String type, final int pageSize, final String listId,
      final d_2 $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<k0_2>() {
      @Override
      public k0_2 call() throws Exception {
        // With no current Sentry transaction there is no span, and every span call below is
        // skipped through its null check.
        final ISpan _sentry_tx = Sentry.o();
        final ISpan _sentry_span;
        if (_sentry_tx != null) {
          _sentry_span = _sentry_tx.y("db.sql.room", "com.jallevio.sdk.store.models.room.ResponseIndexDao");
        } else {
          _sentry_span = null;
        }
        // The bind order follows the text: type, pageSize, listId.
        final k_2 _stmt = __preparedStmtOfDeleteByTypePageSizeAndListId.b();
        _stmt.C(1, type);
        _stmt.l0(2, pageSize);
        _stmt.C(3, listId);
        __db.e();
        final k0_2 _result;
        try {
          _stmt.L();
          __db.D();
          // OK is recorded only after every call in the try block has returned.
          if (_sentry_span != null) {
              _sentry_span.b(SpanStatus.OK);
          }
          _result = k0_2.a;
        } catch(Exception _ex) {
          if (_sentry_span != null) {
              _sentry_span.b(SpanStatus.INTERNAL_ERROR);
              _sentry_span.setThrowable(_ex);
          }
          throw _ex;
        } finally {
          // This is inside finally, so it runs on success and on failure. The span is finished
          // either way.
          __db.j();
          if (_sentry_span != null) {
              _sentry_span.n();
          }
        }
        // This line is reached only when the try block did not throw. The rethrow in catch skips
        // it.
        __preparedStmtOfDeleteByTypePageSizeAndListId.h(_stmt);
        return _result;
      }
    }, $completion);
  }

  // Deletes the pages for type and listId across all page sizes, unlike renameEntry. For example,
  // pages stored under pageSize 20 and 50 are both removed.
  @Override
  public Object relinkEntry(final String type, final String listId,
      final d_2 $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<k0_2>() {
      @Override
      public k0_2 call() throws Exception {
        final ISpan _sentry_tx = Sentry.o();
        final ISpan _sentry_span;
        if (_sentry_tx != null) {
          _sentry_span = _sentry_tx.y("db.sql.room", "com.jallevio.sdk.store.models.room.ResponseIndexDao");
        } else {
          _sentry_span = null;
        }
        // The order is type, then listId. There is no third slot here.
        final k_2 _stmt = __preparedStmtOfDeleteByTypeAndListId.b();
        _stmt.C(1, type);
        _stmt.C(2, listId);
        __db.e();
        final k0_2 _result;
        try {
          _stmt.L();
          __db.D();
          if (_sentry_span != null) {
              _sentry_span.b(SpanStatus.OK);
          }
          _result = k0_2.a;
        } catch(Exception _ex) {
          if (_sentry_span != null) {
              _sentry_span.b(SpanStatus.INTERNAL_ERROR);
              _sentry_span.setThrowable(_ex);
          }
          throw _ex;
        } finally {
          __db.j();
          if (_sentry_span != null) {
              _sentry_span.n();
          }
        }
        __preparedStmtOfDeleteByTypeAndListId.h(_stmt);
        return _result;
      }
    }, $completion);
  }

  // Blocking variant that runs on the calling thread without CoroutinesRoom. It deletes
  // ResponseIndex rows of type, pageSize and listId that ArtistResponseIndexJoin links to
  // artistId. For example, (7, "top", 20, "a") removes the pages of type "top", size 20, list "a"
  // that have a link with artistId 7.
  @Override
  public void insertRow(final int artistId, final String type, final int pageSize,
      final String listId) {
    final ISpan _sentry_tx = Sentry.o();
    final ISpan _sentry_span;
    if (_sentry_tx != null) {
      _sentry_span = _sentry_tx.y("db.sql.room", "com.jallevio.sdk.store.models.room.ResponseIndexDao");
    } else {
      _sentry_span = null;
    }
    __db.d();
    final k_2 _stmt = __preparedStmtOfDeleteArtistIndexes.b();
    // This slot is filled first because its `?` comes first, in the ON clause.
    _stmt.l0(1, artistId);
    _stmt.C(2, type);
    _stmt.l0(3, pageSize);
    _stmt.C(4, listId);
    __db.e();
    try {
      _stmt.L();
      __db.D();
      if (_sentry_span != null) {
          _sentry_span.b(SpanStatus.OK);
      }
    } catch(Exception _ex) {
      if (_sentry_span != null) {
          _sentry_span.b(SpanStatus.INTERNAL_ERROR);
          _sentry_span.setThrowable(_ex);
      }
      throw _ex;
    } finally {
      __db.j();
      if (_sentry_span != null) {
          _sentry_span.n();
      }
    }
    // As in the suspend methods, this line is skipped when the statement throws.
    __preparedStmtOfDeleteArtistIndexes.h(_stmt);
  }

  // Removes the single link between artistId and indexId. The ResponseIndex row stays, so it still
  // appears in lookups that do not go through this join.
  @Override
  public Object updateRow(final int artistId, final String indexId,
      final d_2 $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<k0_2>() {
      @Override
      public k0_2 call() throws Exception {
        final ISpan _sentry_tx = Sentry.o();
        final ISpan _sentry_span;
        if (_sentry_tx != null) {
          _sentry_span = _sentry_tx.y("db.sql.room", "com.jallevio.sdk.store.models.room.ResponseIndexDao");
        } else {
          _sentry_span = null;
        }
        final k_2 _stmt = __preparedStmtOfDeleteArtistJoin.b();
        _stmt.l0(1, artistId);
        _stmt.C(2, indexId);
        __db.e();
        final k0_2 _result;
        try {
          _stmt.L();
          __db.D();
          if (_sentry_span != null) {
              _sentry_span.b(SpanStatus.OK);
          }
          _result = k0_2.a;
        } catch(Exception _ex) {
          if (_sentry_span != null) {
              _sentry_span.b(SpanStatus.INTERNAL_ERROR);
              _sentry_span.setThrowable(_ex);
          }
          throw _ex;
        } finally {
          __db.j();
          if (_sentry_span != null) {
              _sentry_span.n();
          }
        }
        __preparedStmtOfDeleteArtistJoin.h(_stmt);
        return _result;
      }
    }, $completion);
  }

  // Blocking delete of the genre-linked ResponseIndex rows for type, pageSize and listId. genreId
  // fills slot 1.
  @Override
  public void deleteRow(final int genreId, final String type, final int pageSize,
      final String listId) {
    final ISpan _sentry_tx = Sentry.o();
    final ISpan _sentry_span;
    if (_sentry_tx != null) {
      _sentry_span = _sentry_tx.y("db.sql.room", "com.jallevio.sdk.store.models.room.ResponseIndexDao");
    } else {
      _sentry_span = null;
    }
    __db.d();
    final k_2 _stmt = __preparedStmtOfDeleteGenreIndexes.b();
    _stmt.l0(1, genreId);
    _stmt.C(2, type);
    _stmt.l0(3, pageSize);
    _stmt.C(4, listId);
    __db.e();
    try {
      _stmt.L();
      __db.D();
      if (_sentry_span != null) {
          _sentry_span.b(SpanStatus.OK);
      }
    } catch(Exception _ex) {
      if (_sentry_span != null) {
          _sentry_span.b(SpanStatus.INTERNAL_ERROR);
          _sentry_span.setThrowable(_ex);
      }
      throw _ex;
    } finally {
      __db.j();
      if (_sentry_span != null) {
          _sentry_span.n();
      }
    }
    __preparedStmtOfDeleteGenreIndexes.h(_stmt);
  }

  // Suspend delete of the link between one genre and one index id. Other links and the
  // ResponseIndex row stay.
  @Override
  public Object commitDelete(final int genreId, final String indexId,
      final d_2 $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<k0_2>() {
      @Override
      public k0_2 call() throws Exception {
        final ISpan _sentry_tx = Sentry.o();
        final ISpan _sentry_span;
        if (_sentry_tx != null) {
          _sentry_span = _sentry_tx.y("db.sql.room", "com.jallevio.sdk.store.models.room.ResponseIndexDao");
        } else {
          _sentry_span = null;
        }
        final k_2 _stmt = __preparedStmtOfDeleteGenreJoin.b();
        _stmt.l0(1, genreId);
        _stmt.C(2, indexId);
        __db.e();
        final k0_2 _result;
        try {
          _stmt.L();
          __db.D();
          if (_sentry_span != null) {
              _sentry_span.b(SpanStatus.OK);
          }
          _result = k0_2.a;
        } catch(Exception _ex) {
          if (_sentry_span != null) {
              _sentry_span.b(SpanStatus.INTERNAL_ERROR);
              _sentry_span.setThrowable(_ex);
          }
          throw _ex;
        } finally {
          __db.j();
          if (_sentry_span != null) {
              _sentry_span.n();
          }
        }
        __preparedStmtOfDeleteGenreJoin.h(_stmt);
        return _result;
      }
    }, $completion);
  }

  // Blocking delete of language-linked ResponseIndex rows. languageId is a String and fills slot
  // 1.
  @Override
  public void renameTable(final String languageId, final String type, final int pageSize,
      final String listId) {
    final ISpan _sentry_tx = Sentry.o();
    final ISpan _sentry_span;
    if (_sentry_tx != null) {
      _sentry_span = _sentry_tx.y("db.sql.room", "com.jallevio.sdk.store.models.room.ResponseIndexDao");
    } else {
      _sentry_span = null;
    }
    __db.d();
    final k_2 _stmt = __preparedStmtOfDeleteLanguageIndexes.b();
    // This uses the same call as type and listId, because languageId is a string.
    _stmt.C(1, languageId);
    _stmt.C(2, type);
    _stmt.l0(3, pageSize);
    _stmt.C(4, listId);
    __db.e();
    try {
      _stmt.L();
      __db.D();
      if (_sentry_span != null) {
          _sentry_span.b(SpanStatus.OK);
      }
    } catch(Exception _ex) {
      if (_sentry_span != null) {
          _sentry_span.b(SpanStatus.INTERNAL_ERROR);
          _sentry_span.setThrowable(_ex);
      }
      throw _ex;
    } finally {
      __db.j();
      if (_sentry_span != null) {
          _sentry_span.n();
      }
    }
    __preparedStmtOfDeleteLanguageIndexes.h(_stmt);
  }

  // Suspend delete of one language link. Both keys are strings.
  @Override
  public Object commitRename(final String languageId, final String indexId,
      final d_2 $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<k0_2>() {
      @Override
      public k0_2 call() throws Exception {
        final ISpan _sentry_tx = Sentry.o();
        final ISpan _sentry_span;
        if (_sentry_tx != null) {
          _sentry_span = _sentry_tx.y("db.sql.room", "com.jallevio.sdk.store.models.room.ResponseIndexDao");
        } else {
          _sentry_span = null;
        }
        final k_2 _stmt = __preparedStmtOfDeleteLanguageJoin.b();
        _stmt.C(1, languageId);
        _stmt.C(2, indexId);
        __db.e();
        final k0_2 _result;
        try {
          _stmt.L();
          __db.D();
          if (_sentry_span != null) {
              _sentry_span.b(SpanStatus.OK);
          }
          _result = k0_2.a;
        } catch(Exception _ex) {
          if (_sentry_span != null) {
              _sentry_span.b(SpanStatus.INTERNAL_ERROR);
              _sentry_span.setThrowable(_ex);
          }
          throw _ex;
        } finally {
          __db.j();
          if (_sentry_span != null) {
              _sentry_span.n();
          }
        }
        __preparedStmtOfDeleteLanguageJoin.h(_stmt);
        return _result;
      }
    }, $completion);
  }

  // Blocking delete of playlist-linked ResponseIndex rows for type, pageSize and listId.
  @Override
  public void setIndex(final int playlistId, final String type, final int pageSize,
      final String listId) {
    final ISpan _sentry_tx = Sentry.o();
    final ISpan _sentry_span;
    if (_sentry_tx != null) {
      _sentry_span = _sentry_tx.y("db.sql.room", "com.jallevio.sdk.store.models.room.ResponseIndexDao");
    } else {
      _sentry_span = null;
    }
    __db.d();
    final k_2 _stmt = __preparedStmtOfDeletePlaylistIndexes.b();
    _stmt.l0(1, playlistId);
    _stmt.C(2, type);
    _stmt.l0(3, pageSize);
    _stmt.C(4, listId);
    __db.e();
    try {
      _stmt.L();
      __db.D();
      if (_sentry_span != null) {
          _sentry_span.b(SpanStatus.OK);
      }
    } catch(Exception _ex) {
      if (_sentry_span != null) {
          _sentry_span.b(SpanStatus.INTERNAL_ERROR);
          _sentry_span.setThrowable(_ex);
      }
      throw _ex;
    } finally {
      __db.j();
      if (_sentry_span != null) {
          _sentry_span.n();
      }
    }
    __preparedStmtOfDeletePlaylistIndexes.h(_stmt);
  }

  // Blocking delete of playlist-entry-linked ResponseIndex rows. It works through
  // PlaylistEntryResponseIndexJoin, not the playlist join.
  @Override
  public void setLock(final int playlistEntryId, final String type, final int pageSize,
      final String listId) {
    final ISpan _sentry_tx = Sentry.o();
    final ISpan _sentry_span;
    if (_sentry_tx != null) {
      _sentry_span = _sentry_tx.y("db.sql.room", "com.jallevio.sdk.store.models.room.ResponseIndexDao");
    } else {
      _sentry_span = null;
    }
    __db.d();
    final k_2 _stmt = __preparedStmtOfDeletePlaylistEntryIndexes.b();
    _stmt.l0(1, playlistEntryId);
    _stmt.C(2, type);
    _stmt.l0(3, pageSize);
    _stmt.C(4, listId);
    __db.e();
    try {
      _stmt.L();
      __db.D();
      if (_sentry_span != null) {
          _sentry_span.b(SpanStatus.OK);
      }
    } catch(Exception _ex) {
      if (_sentry_span != null) {
          _sentry_span.b(SpanStatus.INTERNAL_ERROR);
          _sentry_span.setThrowable(_ex);
      }
      throw _ex;
    } finally {
      __db.j();
      if (_sentry_span != null) {
          _sentry_span.n();
      }
    }
    __preparedStmtOfDeletePlaylistEntryIndexes.h(_stmt);
  }

  // Suspend delete of one playlist link. Its parameter is playlistId, and the statement is the
  // playlist join delete, not the playlist entry one.
  @Override
  public Object commitLock(final int playlistId, final String indexId,
      final d_2 $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<k0_2>() {
      @Override
      public k0_2 call() throws Exception {
        final ISpan _sentry_tx = Sentry.o();
        final ISpan _sentry_span;
        if (_sentry_tx != null) {
          _sentry_span = _sentry_tx.y("db.sql.room", "com.jallevio.sdk.store.models.room.ResponseIndexDao");
        } else {
          _sentry_span = null;
        }
        final k_2 _stmt = __preparedStmtOfDeletePlaylistJoin.b();
        _stmt.l0(1, playlistId);
        _stmt.C(2, indexId);
        __db.e();
        final k0_2 _result;
        try {
          _stmt.L();
          __db.D();
          if (_sentry_span != null) {
              _sentry_span.b(SpanStatus.OK);
          }
          _result = k0_2.a;
        } catch(Exception _ex) {
          if (_sentry_span != null) {
              _sentry_span.b(SpanStatus.INTERNAL_ERROR);
              _sentry_span.setThrowable(_ex);
          }
          throw _ex;
        } finally {
          __db.j();
          if (_sentry_span != null) {
              _sentry_span.n();
          }
        }
        __preparedStmtOfDeletePlaylistJoin.h(_stmt);
        return _result;
      }
    }, $completion);
  }

  // Blocking delete of song-linked ResponseIndex rows for type, pageSize and listId.
  @Override
  public void insertMeta(final int songId, final String type, final int pageSize,
      final String listId) {
    final ISpan _sentry_tx = Sentry.o();
    final ISpan _sentry_span;
    if (_sentry_tx != null) {
      _sentry_span = _sentry_tx.y("db.sql.room", "com.jallevio.sdk.store.models.room.ResponseIndexDao");
    } else {
      _sentry_span = null;
    }
    __db.d();
    final k_2 _stmt = __preparedStmtOfDeleteSongIndexes.b();
    _stmt.l0(1, songId);
    _stmt.C(2, type);
    _stmt.l0(3, pageSize);
    _stmt.C(4, listId);
    __db.e();
    try {
      _stmt.L();
      __db.D();
      if (_sentry_span != null) {
          _sentry_span.b(SpanStatus.OK);
      }
    } catch(Exception _ex) {
      if (_sentry_span != null) {
          _sentry_span.b(SpanStatus.INTERNAL_ERROR);
          _sentry_span.setThrowable(_ex);
      }
      throw _ex;
    } finally {
      __db.j();
      if (_sentry_span != null) {
          _sentry_span.n();
      }
    }
    __preparedStmtOfDeleteSongIndexes.h(_stmt);
  }

  // Blocking delete of ResponseIndex rows linked through
  // SongHistoryEntryResponseIndexJoin.entryId.
  @Override
  public void setLink(final int entryId, final String type, final int pageSize,
      final String listId) {
    final ISpan _sentry_tx = Sentry.o();
    final ISpan _sentry_span;
    if (_sentry_tx != null) {
      _sentry_span = _sentry_tx.y("db.sql.room", "com.jallevio.sdk.store.models.room.ResponseIndexDao");
    } else {
      _sentry_span = null;
    }
    __db.d();
    final k_2 _stmt = __preparedStmtOfDeleteSongHistoryEntryIndexes.b();
    _stmt.l0(1, entryId);
    _stmt.C(2, type);
    _stmt.l0(3, pageSize);
    _stmt.C(4, listId);
    __db.e();
    try {
      _stmt.L();
      __db.D();
      if (_sentry_span != null) {
          _sentry_span.b(SpanStatus.OK);
      }
    } catch(Exception _ex) {
      if (_sentry_span != null) {
          _sentry_span.b(SpanStatus.INTERNAL_ERROR);
          _sentry_span.setThrowable(_ex);
      }
      throw _ex;
    } finally {
      __db.j();
      if (_sentry_span != null) {
          _sentry_span.n();
      }
    }
    __preparedStmtOfDeleteSongHistoryEntryIndexes.h(_stmt);
  }

  // Suspend delete of one song history entry link.
  @Override
  public Object commitLink(final int entryId, final String indexId,
      final d_2 $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<k0_2>() {
      @Override
      public k0_2 call() throws Exception {
        final ISpan _sentry_tx = Sentry.o();
        final ISpan _sentry_span;
        if (_sentry_tx != null) {
          _sentry_span = _sentry_tx.y("db.sql.room", "com.jallevio.sdk.store.models.room.ResponseIndexDao");
        } else {
          _sentry_span = null;
        }
        final k_2 _stmt = __preparedStmtOfDeleteSongHistoryEntryJoin.b();
        _stmt.l0(1, entryId);
        _stmt.C(2, indexId);
        __db.e();
        final k0_2 _result;
        try {
          _stmt.L();
          __db.D();
          if (_sentry_span != null) {
              _sentry_span.b(SpanStatus.OK);
          }
          _result = k0_2.a;
        } catch(Exception _ex) {
          if (_sentry_span != null) {
              _sentry_span.b(SpanStatus.INTERNAL_ERROR);
              _sentry_span.setThrowable(_ex);
          }
          throw _ex;
        } finally {
          __db.j();
          if (_sentry_span != null) {
              _sentry_span.n();
          }
        }
        __preparedStmtOfDeleteSongHistoryEntryJoin.h(_stmt);
        return _result;
      }
    }, $completion);
  }

  // Suspend delete of one song link.
  @Override
  public Object commitMeta(final int songId, final String indexId,
      final d_2 $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<k0_2>() {
      @Override
      public k0_2 call() throws Exception {
        final ISpan _sentry_tx = Sentry.o();
        final ISpan _sentry_span;
        if (_sentry_tx != null) {
          _sentry_span = _sentry_tx.y("db.sql.room", "com.jallevio.sdk.store.models.room.ResponseIndexDao");
        } else {
          _sentry_span = null;
        }
        final k_2 _stmt = __preparedStmtOfDeleteSongJoin.b();
        _stmt.l0(1, songId);
        _stmt.C(2, indexId);
        __db.e();
        final k0_2 _result;
        try {
          _stmt.L();
          __db.D();
          if (_sentry_span != null) {
              _sentry_span.b(SpanStatus.OK);
          }
          _result = k0_2.a;
        } catch(Exception _ex) {
          if (_sentry_span != null) {
              _sentry_span.b(SpanStatus.INTERNAL_ERROR);
              _sentry_span.setThrowable(_ex);
          }
          throw _ex;
        } finally {
          __db.j();
          if (_sentry_span != null) {
              _sentry_span.n();
          }
        }
        __preparedStmtOfDeleteSongJoin.h(_stmt);
        return _result;
      }
    }, $completion);
  }

  // Blocking delete of user-linked ResponseIndex rows for type, pageSize and listId.
  @Override
  public void removeLink(final int userId, final String type, final int pageSize,
      final String listId) {
    final ISpan _sentry_tx = Sentry.o();
    final ISpan _sentry_span;
    if (_sentry_tx != null) {
      _sentry_span = _sentry_tx.y("db.sql.room", "com.jallevio.sdk.store.models.room.ResponseIndexDao");
    } else {
      _sentry_span = null;
    }
    __db.d();
    final k_2 _stmt = __preparedStmtOfDeleteUserIndexes.b();
    _stmt.l0(1, userId);
    _stmt.C(2, type);
    _stmt.l0(3, pageSize);
    _stmt.C(4, listId);
    __db.e();
    try {
      _stmt.L();
      __db.D();
      if (_sentry_span != null) {
          _sentry_span.b(SpanStatus.OK);
      }
    } catch(Exception _ex) {
      if (_sentry_span != null) {
          _sentry_span.b(SpanStatus.INTERNAL_ERROR);
          _sentry_span.setThrowable(_ex);
      }
      throw _ex;
    } finally {
      __db.j();
      if (_sentry_span != null) {
          _sentry_span.n();
      }
    }
    __preparedStmtOfDeleteUserIndexes.h(_stmt);
  }

  // Suspend delete of one user link.
  @Override
  public Object commitUpdate(final int userId, final String indexId,
      final d_2 $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<k0_2>() {
      @Override
      public k0_2 call() throws Exception {
        final ISpan _sentry_tx = Sentry.o();
        final ISpan _sentry_span;
        if (_sentry_tx != null) {
          _sentry_span = _sentry_tx.y("db.sql.room", "com.jallevio.sdk.store.models.room.ResponseIndexDao");
        } else {
          _sentry_span = null;
        }
        final k_2 _stmt = __preparedStmtOfDeleteUserJoin.b();
        _stmt.l0(1, userId);
        _stmt.C(2, indexId);
        __db.e();
        final k0_2 _result;
        try {
          _stmt.L();
          __db.D();
          if (_sentry_span != null) {
              _sentry_span.b(SpanStatus.OK);
          }
          _result = k0_2.a;
        } catch(Exception _ex) {
          if (_sentry_span != null) {
              _sentry_span.b(SpanStatus.INTERNAL_ERROR);
              _sentry_span.setThrowable(_ex);
          }
          throw _ex;
        } finally {
          __db.j();
          if (_sentry_span != null) {
              _sentry_span.n();
          }
        }
        __preparedStmtOfDeleteUserJoin.h(_stmt);
        return _result;
      }
    }, $completion);
  }

  // Blocking delete of variant-linked ResponseIndex rows for type, pageSize and listId.
  @Override
  public void commitRemove(final int variantId, final String type, final int pageSize,
      final String listId) {
    final ISpan _sentry_tx = Sentry.o();
    final ISpan _sentry_span;
    if (_sentry_tx != null) {
      _sentry_span = _sentry_tx.y("db.sql.room", "com.jallevio.sdk.store.models.room.ResponseIndexDao");
    } else {
      _sentry_span = null;
    }
    __db.d();
    final k_2 _stmt = __preparedStmtOfDeleteVariantIndexes.b();
    _stmt.l0(1, variantId);
    _stmt.C(2, type);
    _stmt.l0(3, pageSize);
    _stmt.C(4, listId);
    __db.e();
    try {
      _stmt.L();
      __db.D();
      if (_sentry_span != null) {
          _sentry_span.b(SpanStatus.OK);
      }
    } catch(Exception _ex) {
      if (_sentry_span != null) {
          _sentry_span.b(SpanStatus.INTERNAL_ERROR);
          _sentry_span.setThrowable(_ex);
      }
      throw _ex;
    } finally {
      __db.j();
      if (_sentry_span != null) {
          _sentry_span.n();
      }
    }
    __preparedStmtOfDeleteVariantIndexes.h(_stmt);
  }

  // Suspend delete of one variant link.
  @Override
  public Object deleteVariantJoin(final int variantId, final String indexId,
      final d_2 $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<k0_2>() {
      @Override
      public k0_2 call() throws Exception {
        final ISpan _sentry_tx = Sentry.o();
        final ISpan _sentry_span;
        if (_sentry_tx != null) {
          _sentry_span = _sentry_tx.y("db.sql.room", "com.jallevio.sdk.store.models.room.ResponseIndexDao");
        } else {
          _sentry_span = null;
        }
        final k_2 _stmt = __preparedStmtOfDeleteVariantJoin.b();
        _stmt.l0(1, variantId);
        _stmt.C(2, indexId);
        __db.e();
        final k0_2 _result;
        try {
          _stmt.L();
          __db.D();
          if (_sentry_span != null) {
              _sentry_span.b(SpanStatus.OK);
          }
          _result = k0_2.a;
        } catch(Exception _ex) {
          if (_sentry_span != null) {
              _sentry_span.b(SpanStatus.INTERNAL_ERROR);
              _sentry_span.setThrowable(_ex);
          }
          throw _ex;
        } finally {
          __db.j();
          if (_sentry_span != null) {
              _sentry_span.n();
          }
        }
        __preparedStmtOfDeleteVariantJoin.h(_stmt);
        return _result;
      }
    }, $completion);
  }

  // Blocking delete of venue-linked ResponseIndex rows for type, pageSize and listId.
  @Override
  public void deleteVenueIndexes(final int venueId, final String type, final int pageSize,
      final String listId) {
    final ISpan _sentry_tx = Sentry.o();
    final ISpan _sentry_span;
    if (_sentry_tx != null) {
      _sentry_span = _sentry_tx.y("db.sql.room", "com.jallevio.sdk.store.models.room.ResponseIndexDao");
    } else {
      _sentry_span = null;
    }
    __db.d();
    final k_2 _stmt = __preparedStmtOfDeleteVenueIndexes.b();
    _stmt.l0(1, venueId);
    _stmt.C(2, type);
    _stmt.l0(3, pageSize);
    _stmt.C(4, listId);
    __db.e();
    try {
      _stmt.L();
      __db.D();
      if (_sentry_span != null) {
          _sentry_span.b(SpanStatus.OK);
      }
    } catch(Exception _ex) {
      if (_sentry_span != null) {
          _sentry_span.b(SpanStatus.INTERNAL_ERROR);
          _sentry_span.setThrowable(_ex);
      }
      throw _ex;
    } finally {
      __db.j();
      if (_sentry_span != null) {
          _sentry_span.n();
      }
    }
    __preparedStmtOfDeleteVenueIndexes.h(_stmt);
  }

  // Blocking delete of venue-queue-linked ResponseIndex rows. requestId is a String and fills slot
  // 1.
  @Override
  public void deleteVenueQueueRequestIndexes(final String requestId, final String type,
      final int pageSize, final String listId) {
    final ISpan _sentry_tx = Sentry.o();
    final ISpan _sentry_span;
    if (_sentry_tx != null) {
      _sentry_span = _sentry_tx.y("db.sql.room", "com.jallevio.sdk.store.models.room.ResponseIndexDao");
    } else {
      _sentry_span = null;
    }
    __db.d();
    final k_2 _stmt = __preparedStmtOfDeleteVenueQueueRequestIndexes.b();
    _stmt.C(1, requestId);
    _stmt.C(2, type);
    _stmt.l0(3, pageSize);
    _stmt.C(4, listId);
    __db.e();
    try {
      _stmt.L();
      __db.D();
      if (_sentry_span != null) {
          _sentry_span.b(SpanStatus.OK);
      }
    } catch(Exception _ex) {
      if (_sentry_span != null) {
          _sentry_span.b(SpanStatus.INTERNAL_ERROR);
          _sentry_span.setThrowable(_ex);
      }
      throw _ex;
    } finally {
      __db.j();
      if (_sentry_span != null) {
          _sentry_span.n();
      }
    }
    __preparedStmtOfDeleteVenueQueueRequestIndexes.h(_stmt);
  }

  // Suspend delete of one venue queue request link. Both keys are strings.
  @Override
  public Object deleteVenueQueueRequestJoin(final String requestId, final String indexId,
      final d_2 $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<k0_2>() {
      @Override
      public k0_2 call() throws Exception {
        final ISpan _sentry_tx = Sentry.o();
        final ISpan _sentry_span;
        if (_sentry_tx != null) {
          _sentry_span = _sentry_tx.y("db.sql.room", "com.jallevio.sdk.store.models.room.ResponseIndexDao");
        } else {
          _sentry_span = null;
        }
        final k_2 _stmt = __preparedStmtOfDeleteVenueQueueRequestJoin.b();
        _stmt.C(1, requestId);
        _stmt.C(2, indexId);
        __db.e();
        final k0_2 _result;
        try {
          _stmt.L();
          __db.D();
          if (_sentry_span != null) {
              _sentry_span.b(SpanStatus.OK);
          }
          _result = k0_2.a;
        } catch(Exception _ex) {
          if (_sentry_span != null) {
              _sentry_span.b(SpanStatus.INTERNAL_ERROR);
              _sentry_span.setThrowable(_ex);
          }
          throw _ex;
        } finally {
          __db.j();
          if (_sentry_span != null) {
              _sentry_span.n();
          }
        }
        __preparedStmtOfDeleteVenueQueueRequestJoin.h(_stmt);
        return _result;
      }
    }, $completion);
  }

  // Suspend delete of one venue link.
  @Override
  public Object deleteVenueJoin(final int venueId, final String indexId,
      final d_2 $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<k0_2>() {
      @Override
      public k0_2 call() throws Exception {
        final ISpan _sentry_tx = Sentry.o();
        final ISpan _sentry_span;
        if (_sentry_tx != null) {
          _sentry_span = _sentry_tx.y("db.sql.room", "com.jallevio.sdk.store.models.room.ResponseIndexDao");
        } else {
          _sentry_span = null;
        }
        final k_2 _stmt = __preparedStmtOfDeleteVenueJoin.b();
        _stmt.l0(1, venueId);
        _stmt.C(2, indexId);
        __db.e();
        final k0_2 _result;
        try {
          _stmt.L();
          __db.D();
          if (_sentry_span != null) {
              _sentry_span.b(SpanStatus.OK);
          }
          _result = k0_2.a;
        } catch(Exception _ex) {
          if (_sentry_span != null) {
              _sentry_span.b(SpanStatus.INTERNAL_ERROR);
              _sentry_span.setThrowable(_ex);
          }
          throw _ex;
        } finally {
          __db.j();
          if (_sentry_span != null) {
              _sentry_span.n();
          }
        }
        __preparedStmtOfDeleteVenueJoin.h(_stmt);
        return _result;
      }
    }, $completion);
  }

  // Runs the base implementation inside a database transaction.
  @Override
  public Object saveIndexed(final List list, final Object key, final d_2 $completion) {
    // If the base implementation throws, withTransaction rolls back everything it wrote, so a
    // partial save is not kept. DAO calls it makes with inTransaction true run inside this same
    // transaction.
    return RoomDatabaseKt.withTransaction(__db, continuation -> super.saveIndexed(list, key, (d_2) continuation), $completion);
  }

  // Inserts ResponseIndex rows with OR IGNORE. A row rejected by a constraint is skipped without
  // an error, so this cannot refresh a stored row; updateResponseIndexes does that.
  @Override
  public Object insertResponseIndexes(final List entities, final d_2 $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<List>() {
      @Override
      public List call() throws Exception {
        final ISpan _sentry_tx = Sentry.o();
        final ISpan _sentry_span;
        if (_sentry_tx != null) {
          _sentry_span = _sentry_tx.y("db.sql.room", "com.jallevio.sdk.store.models.room.ResponseIndexDao");
        } else {
          _sentry_span = null;
        }
        __db.e();
        try {
          // The whole list is written inside the one transaction from CoroutinesRoom.execute. An
          // element of the wrong class throws ClassCastException in the adapter's cast, and then
          // none of this call's rows are kept.
          final List _result = __insertAdapterOfResponseIndex.j(entities);
          __db.D();
          if (_sentry_span != null) {
              _sentry_span.b(SpanStatus.OK);
          }
          return _result;
        } catch(Exception _ex) {
          if (_sentry_span != null) {
              _sentry_span.b(SpanStatus.INTERNAL_ERROR);
              _sentry_span.setThrowable(_ex);
          }
          throw _ex;
        } finally {
          __db.j();
          if (_sentry_span != null) {
              _sentry_span.n();
          }
        }
      }
    }, $completion);
  }

  // Updates ResponseIndex rows matched by id. Entities with no stored row are ignored. Because of
  // OR REPLACE, a clash with another row's unique values removes that other row.
  @Override
  public Object updateResponseIndexes(final List entities, final d_2 $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<k0_2>() {
      @Override
      public k0_2 call() throws Exception {
        final ISpan _sentry_tx = Sentry.o();
        final ISpan _sentry_span;
        if (_sentry_tx != null) {
          _sentry_span = _sentry_tx.y("db.sql.room", "com.jallevio.sdk.store.models.room.ResponseIndexDao");
        } else {
          _sentry_span = null;
        }
        __db.e();
        try {
          // Nothing is taken from this call. The method returns the same value on every success.
          __updateAdapterOfResponseIndex.j(entities);
          __db.D();
          if (_sentry_span != null) {
              _sentry_span.b(SpanStatus.OK);
          }
          return k0_2.a;
        } catch(Exception _ex) {
          if (_sentry_span != null) {
              _sentry_span.b(SpanStatus.INTERNAL_ERROR);
              _sentry_span.setThrowable(_ex);
          }
          throw _ex;
        } finally {
          __db.j();
          if (_sentry_span != null) {
              _sentry_span.n();
          }
        }
      }
    }, $completion);
  }

  @Override
  public Object saveLanguageJoins(final List list, final d_2 $completion) {
    // This uses the same transaction wrapping as saveIndexed, for language joins.
    return RoomDatabaseKt.withTransaction(__db, continuation -> super.saveLanguageJoins(list, (d_2) continuation), $completion);
  }

  @Override
  public Object savePlaylistJoins(final List list, final d_2 $completion) {
    // This uses the same transaction wrapping, for playlist joins.
    return RoomDatabaseKt.withTransaction(__db, continuation -> super.savePlaylistJoins(list, (d_2) continuation), $completion);
  }

  @Override
  public Object saveResponseIndexes(final List list, final d_2 $completion) {
    // This uses the same transaction wrapping, for ResponseIndex rows.
    return RoomDatabaseKt.withTransaction(__db, continuation -> super.saveResponseIndexes(list, (d_2) continuation), $completion);
  }

  // Inserts artist links with OR IGNORE. A link whose count is 0 gets NULL in `id` through nullif.
  @Override
  public Object insertArtistJoins(final List entities, final d_2 $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<List>() {
      @Override
      public List call() throws Exception {
        final ISpan _sentry_tx = Sentry.o();
        final ISpan _sentry_span;
        if (_sentry_tx != null) {
          _sentry_span = _sentry_tx.y("db.sql.room", "com.jallevio.sdk.store.models.room.ResponseIndexDao");
        } else {
          _sentry_span = null;
        }
        __db.e();
        try {
          final List _result = __insertAdapterOfArtistIndexJoin.j(entities);
          __db.D();
          if (_sentry_span != null) {
              _sentry_span.b(SpanStatus.OK);
          }
          return _result;
        } catch(Exception _ex) {
          if (_sentry_span != null) {
              _sentry_span.b(SpanStatus.INTERNAL_ERROR);
              _sentry_span.setThrowable(_ex);
          }
          throw _ex;
        } finally {
          __db.j();
          if (_sentry_span != null) {
              _sentry_span.n();
          }
        }
      }
    }, $completion);
  }

  // Inserts genre links. A position of 0 is stored as NULL in `id`.
  @Override
  public Object insertGenreJoins(final List entities, final d_2 $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<List>() {
      @Override
      public List call() throws Exception {
        final ISpan _sentry_tx = Sentry.o();
        final ISpan _sentry_span;
        if (_sentry_tx != null) {
          _sentry_span = _sentry_tx.y("db.sql.room", "com.jallevio.sdk.store.models.room.ResponseIndexDao");
        } else {
          _sentry_span = null;
        }
        __db.e();
        try {
          final List _result = __insertAdapterOfGenreIndexJoin.j(entities);
          __db.D();
          if (_sentry_span != null) {
              _sentry_span.b(SpanStatus.OK);
          }
          return _result;
        } catch(Exception _ex) {
          if (_sentry_span != null) {
              _sentry_span.b(SpanStatus.INTERNAL_ERROR);
              _sentry_span.setThrowable(_ex);
          }
          throw _ex;
        } finally {
          __db.j();
          if (_sentry_span != null) {
              _sentry_span.n();
          }
        }
      }
    }, $completion);
  }

  @Override
  public Object saveVenueJoins(final List list, final d_2 $completion) {
    // This uses the same transaction wrapping, for venue joins.
    return RoomDatabaseKt.withTransaction(__db, continuation -> super.saveVenueJoins(list, (d_2) continuation), $completion);
  }

  // Inserts language links. A count of 0 is stored as NULL in `id`.
  @Override
  public Object insertLanguageJoins(final List entities, final d_2 $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<List>() {
      @Override
      public List call() throws Exception {
        final ISpan _sentry_tx = Sentry.o();
        final ISpan _sentry_span;
        if (_sentry_tx != null) {
          _sentry_span = _sentry_tx.y("db.sql.room", "com.jallevio.sdk.store.models.room.ResponseIndexDao");
        } else {
          _sentry_span = null;
        }
        __db.e();
        try {
          final List _result = __insertAdapterOfLanguageResponseIndexJoin.j(entities);
          __db.D();
          if (_sentry_span != null) {
              _sentry_span.b(SpanStatus.OK);
          }
          return _result;
        } catch(Exception _ex) {
          if (_sentry_span != null) {
              _sentry_span.b(SpanStatus.INTERNAL_ERROR);
              _sentry_span.setThrowable(_ex);
          }
          throw _ex;
        } finally {
          __db.j();
          if (_sentry_span != null) {
              _sentry_span.n();
          }
        }
      }
    }, $completion);
  }

  // Inserts playlist entry links. An id of 0 is stored as NULL in `id`.
  @Override
  public Object insertPlaylistEntryJoins(final List entities, final d_2 $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<List>() {
      @Override
      public List call() throws Exception {
        final ISpan _sentry_tx = Sentry.o();
        final ISpan _sentry_span;
        if (_sentry_tx != null) {
          _sentry_span = _sentry_tx.y("db.sql.room", "com.jallevio.sdk.store.models.room.ResponseIndexDao");
        } else {
          _sentry_span = null;
        }
        __db.e();
        try {
          final List _result = __insertAdapterOfPlaylistEntryIndexJoin.j(entities);
          __db.D();
          if (_sentry_span != null) {
              _sentry_span.b(SpanStatus.OK);
          }
          return _result;
        } catch(Exception _ex) {
          if (_sentry_span != null) {
              _sentry_span.b(SpanStatus.INTERNAL_ERROR);
              _sentry_span.setThrowable(_ex);
          }
          throw _ex;
        } finally {
          __db.j();
          if (_sentry_span != null) {
              _sentry_span.n();
          }
        }
      }
    }, $completion);
  }

  @Override
  public Object saveVariantJoins(final List list, final d_2 $completion) {
    // This uses the same transaction wrapping, for variant joins.
    return RoomDatabaseKt.withTransaction(__db, continuation -> super.saveVariantJoins(list, (d_2) continuation), $completion);
  }

  // Inserts playlist links. A position of 0 is stored as NULL in `id`.
  @Override
  public Object insertPlaylistJoins(final List entities, final d_2 $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<List>() {
      @Override
      public List call() throws Exception {
        final ISpan _sentry_tx = Sentry.o();
        final ISpan _sentry_span;
        if (_sentry_tx != null) {
          _sentry_span = _sentry_tx.y("db.sql.room", "com.jallevio.sdk.store.models.room.ResponseIndexDao");
        } else {
          _sentry_span = null;
        }
        __db.e();
        try {
          final List _result = __insertAdapterOfPlaylistIndexJoin.j(entities);
          __db.D();
          if (_sentry_span != null) {
              _sentry_span.b(SpanStatus.OK);
          }
          return _result;
        } catch(Exception _ex) {
          if (_sentry_span != null) {
              _sentry_span.b(SpanStatus.INTERNAL_ERROR);
              _sentry_span.setThrowable(_ex);
          }
          throw _ex;
        } finally {
          __db.j();
          if (_sentry_span != null) {
              _sentry_span.n();
          }
        }
      }
    }, $completion);
  }

  // Inserts song history entry links. A count of 0 is stored as NULL in `id`.
  @Override
  public Object insertSongHistoryEntryJoins(final List entities, final d_2 $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<List>() {
      @Override
      public List call() throws Exception {
        final ISpan _sentry_tx = Sentry.o();
        final ISpan _sentry_span;
        if (_sentry_tx != null) {
          _sentry_span = _sentry_tx.y("db.sql.room", "com.jallevio.sdk.store.models.room.ResponseIndexDao");
        } else {
          _sentry_span = null;
        }
        __db.e();
        try {
          final List _result = __insertAdapterOfSongHistoryEntryIndexJoin.j(entities);
          __db.D();
          if (_sentry_span != null) {
              _sentry_span.b(SpanStatus.OK);
          }
          return _result;
        } catch(Exception _ex) {
          if (_sentry_span != null) {
              _sentry_span.b(SpanStatus.INTERNAL_ERROR);
              _sentry_span.setThrowable(_ex);
          }
          throw _ex;
        } finally {
          __db.j();
          if (_sentry_span != null) {
              _sentry_span.n();
          }
        }
      }
    }, $completion);
  }

  @Override
  public Object saveUserJoins(final List list, final d_2 $completion) {
    // This uses the same transaction wrapping, for user joins.
    return RoomDatabaseKt.withTransaction(__db, continuation -> super.saveUserJoins(list, (d_2) continuation), $completion);
  }

  // Inserts song links. An id of 0 is stored as NULL in `id`.
  @Override
  public Object insertSongJoins(final List entities, final d_2 $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<List>() {
      @Override
      public List call() throws Exception {
        final ISpan _sentry_tx = Sentry.o();
        final ISpan _sentry_span;
        if (_sentry_tx != null) {
          _sentry_span = _sentry_tx.y("db.sql.room", "com.jallevio.sdk.store.models.room.ResponseIndexDao");
        } else {
          _sentry_span = null;
        }
        __db.e();
        try {
          final List _result = __insertAdapterOfSongIndexJoin.j(entities);
          __db.D();
          if (_sentry_span != null) {
              _sentry_span.b(SpanStatus.OK);
          }
          return _result;
        } catch(Exception _ex) {
          if (_sentry_span != null) {
              _sentry_span.b(SpanStatus.INTERNAL_ERROR);
              _sentry_span.setThrowable(_ex);
          }
          throw _ex;
        } finally {
          __db.j();
          if (_sentry_span != null) {
              _sentry_span.n();
          }
        }
      }
    }, $completion);
  }

  // Inserts user links. A rank of 0 is stored as NULL in `id`.
  @Override
  public Object insertUserJoins(final List entities, final d_2 $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<List>() {
      @Override
      public List call() throws Exception {
        final ISpan _sentry_tx = Sentry.o();
        final ISpan _sentry_span;
        if (_sentry_tx != null) {
          _sentry_span = _sentry_tx.y("db.sql.room", "com.jallevio.sdk.store.models.room.ResponseIndexDao");
        } else {
          _sentry_span = null;
        }
        __db.e();
        try {
          final List _result = __insertAdapterOfUserResponseIndexJoin.j(entities);
          __db.D();
          if (_sentry_span != null) {
              _sentry_span.b(SpanStatus.OK);
          }
          return _result;
        } catch(Exception _ex) {
          if (_sentry_span != null) {
              _sentry_span.b(SpanStatus.INTERNAL_ERROR);
              _sentry_span.setThrowable(_ex);
          }
          throw _ex;
        } finally {
          __db.j();
          if (_sentry_span != null) {
              _sentry_span.n();
          }
        }
      }
    }, $completion);
  }

  @Override
  public Object saveVenueQueueRequestJoins(final List list, final d_2 $completion) {
    // This uses the same transaction wrapping, for venue queue request joins.
    return RoomDatabaseKt.withTransaction(__db, continuation -> super.saveVenueQueueRequestJoins(list, (d_2) continuation), $completion);
  }

  // Inserts variant links. A position of 0 is stored as NULL in `id`.
  @Override
  public Object insertVariantJoins(final List entities, final d_2 $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<List>() {
      @Override
      public List call() throws Exception {
        final ISpan _sentry_tx = Sentry.o();
        final ISpan _sentry_span;
        if (_sentry_tx != null) {
          _sentry_span = _sentry_tx.y("db.sql.room", "com.jallevio.sdk.store.models.room.ResponseIndexDao");
        } else {
          _sentry_span = null;
        }
        __db.e();
        try {
          final List _result = __insertAdapterOfVariantIndexJoin.j(entities);
          __db.D();
          if (_sentry_span != null) {
              _sentry_span.b(SpanStatus.OK);
          }
          return _result;
        } catch(Exception _ex) {
          if (_sentry_span != null) {
              _sentry_span.b(SpanStatus.INTERNAL_ERROR);
              _sentry_span.setThrowable(_ex);
          }
          throw _ex;
        } finally {
          __db.j();
          if (_sentry_span != null) {
              _sentry_span.n();
          }
        }
      }
    }, $completion);
  }

  // Inserts venue links. A count of 0 is stored as NULL in `id`.
  @Override
  public Object insertVenueJoins(final List entities, final d_2 $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<List>() {
      @Override
      public List call() throws Exception {
        final ISpan _sentry_tx = Sentry.o();
        final ISpan _sentry_span;
        if (_sentry_tx != null) {
          _sentry_span = _sentry_tx.y("db.sql.room", "com.jallevio.sdk.store.models.room.ResponseIndexDao");
        } else {
          _sentry_span = null;
        }
        __db.e();
        try {
          final List _result = __insertAdapterOfVenueResponseIndexJoin.j(entities);
          __db.D();
          if (_sentry_span != null) {
              _sentry_span.b(SpanStatus.OK);
          }
          return _result;
        } catch(Exception _ex) {
          if (_sentry_span != null) {
              _sentry_span.b(SpanStatus.INTERNAL_ERROR);
              _sentry_span.setThrowable(_ex);
          }
          throw _ex;
        } finally {
          __db.j();
          if (_sentry_span != null) {
              _sentry_span.n();
          }
        }
      }
    }, $completion);
  }

  @Override
  public Object saveSongJoins(final List list, final d_2 $completion) {
    // This uses the same transaction wrapping, for song joins.
    return RoomDatabaseKt.withTransaction(__db, continuation -> super.saveSongJoins(list, (d_2) continuation), $completion);
  }

  // Inserts venue queue request links. An id of 0 is stored as NULL in `id`.
  @Override
  public Object insertVenueQueueRequestJoins(final List entities, final d_2 $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<List>() {
      @Override
      public List call() throws Exception {
        final ISpan _sentry_tx = Sentry.o();
        final ISpan _sentry_span;
        if (_sentry_tx != null) {
          _sentry_span = _sentry_tx.y("db.sql.room", "com.jallevio.sdk.store.models.room.ResponseIndexDao");
        } else {
          _sentry_span = null;
        }
        __db.e();
        try {
          final List _result = __insertAdapterOfVenueQueueIndexJoin.j(entities);
          __db.D();
          if (_sentry_span != null) {
              _sentry_span.b(SpanStatus.OK);
          }
          return _result;
        } catch(Exception _ex) {
          if (_sentry_span != null) {
              _sentry_span.b(SpanStatus.INTERNAL_ERROR);
              _sentry_span.setThrowable(_ex);
          }
          throw _ex;
        } finally {
          __db.j();
          if (_sentry_span != null) {
              _sentry_span.n();
          }
        }
      }
    }, $completion);
  }

  // Updates artist links found by `id` equal to each entity's count. Links inserted with count 0
  // hold no 0 in `id`, so they are not found here.
  @Override
  public Object updateArtistJoins(final List entities, final d_2 $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<k0_2>() {
      @Override
      public k0_2 call() throws Exception {
        final ISpan _sentry_tx = Sentry.o();
        final ISpan _sentry_span;
        if (_sentry_tx != null) {
          _sentry_span = _sentry_tx.y("db.sql.room", "com.jallevio.sdk.store.models.room.ResponseIndexDao");
        } else {
          _sentry_span = null;
        }
        __db.e();
        try {
          __updateAdapterOfArtistIndexJoin.j(entities);
          __db.D();
          if (_sentry_span != null) {
              _sentry_span.b(SpanStatus.OK);
          }
          return k0_2.a;
        } catch(Exception _ex) {
          if (_sentry_span != null) {
              _sentry_span.b(SpanStatus.INTERNAL_ERROR);
              _sentry_span.setThrowable(_ex);
          }
          throw _ex;
        } finally {
          __db.j();
          if (_sentry_span != null) {
              _sentry_span.n();
          }
        }
      }
    }, $completion);
  }

  @Override
  public Object saveArtistJoins(final List list, final d_2 $completion) {
    // This uses the same transaction wrapping, for artist joins.
    return RoomDatabaseKt.withTransaction(__db, continuation -> super.saveArtistJoins(list, (d_2) continuation), $completion);
  }

  // Updates genre links found by `id` equal to each entity's position.
  @Override
  public Object updateGenreJoins(final List entities, final d_2 $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<k0_2>() {
      @Override
      public k0_2 call() throws Exception {
        final ISpan _sentry_tx = Sentry.o();
        final ISpan _sentry_span;
        if (_sentry_tx != null) {
          _sentry_span = _sentry_tx.y("db.sql.room", "com.jallevio.sdk.store.models.room.ResponseIndexDao");
        } else {
          _sentry_span = null;
        }
        __db.e();
        try {
          __updateAdapterOfGenreIndexJoin.j(entities);
          __db.D();
          if (_sentry_span != null) {
              _sentry_span.b(SpanStatus.OK);
          }
          return k0_2.a;
        } catch(Exception _ex) {
          if (_sentry_span != null) {
              _sentry_span.b(SpanStatus.INTERNAL_ERROR);
              _sentry_span.setThrowable(_ex);
          }
          throw _ex;
        } finally {
          __db.j();
          if (_sentry_span != null) {
              _sentry_span.n();
          }
        }
      }
    }, $completion);
  }

  // Updates language links found by `id` equal to each entity's count.
  @Override
  public Object updateLanguageJoins(final List entities, final d_2 $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<k0_2>() {
      @Override
      public k0_2 call() throws Exception {
        final ISpan _sentry_tx = Sentry.o();
        final ISpan _sentry_span;
        if (_sentry_tx != null) {
          _sentry_span = _sentry_tx.y("db.sql.room", "com.jallevio.sdk.store.models.room.ResponseIndexDao");
        } else {
          _sentry_span = null;
        }
        __db.e();
        try {
          __updateAdapterOfLanguageResponseIndexJoin.j(entities);
          __db.D();
          if (_sentry_span != null) {
              _sentry_span.b(SpanStatus.OK);
          }
          return k0_2.a;
        } catch(Exception _ex) {
          if (_sentry_span != null) {
              _sentry_span.b(SpanStatus.INTERNAL_ERROR);
              _sentry_span.setThrowable(_ex);
          }
          throw _ex;
        } finally {
          __db.j();
          if (_sentry_span != null) {
              _sentry_span.n();
          }
        }
      }
    }, $completion);
  }

  @Override
  public Object saveSongHistoryEntryJoins(final List list, final d_2 $completion) {
    // This uses the same transaction wrapping, for song history entry joins.
    return RoomDatabaseKt.withTransaction(__db, continuation -> super.saveSongHistoryEntryJoins(list, (d_2) continuation), $completion);
  }

  // Updates playlist entry links found by `id` equal to each entity's id.
  @Override
  public Object updatePlaylistEntryJoins(final List entities, final d_2 $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<k0_2>() {
      @Override
      public k0_2 call() throws Exception {
        final ISpan _sentry_tx = Sentry.o();
        final ISpan _sentry_span;
        if (_sentry_tx != null) {
          _sentry_span = _sentry_tx.y("db.sql.room", "com.jallevio.sdk.store.models.room.ResponseIndexDao");
        } else {
          _sentry_span = null;
        }
        __db.e();
        try {
          __updateAdapterOfPlaylistEntryIndexJoin.j(entities);
          __db.D();
          if (_sentry_span != null) {
              _sentry_span.b(SpanStatus.OK);
          }
          return k0_2.a;
        } catch(Exception _ex) {
          if (_sentry_span != null) {
              _sentry_span.b(SpanStatus.INTERNAL_ERROR);
              _sentry_span.setThrowable(_ex);
          }
          throw _ex;
        } finally {
          __db.j();
          if (_sentry_span != null) {
              _sentry_span.n();
          }
        }
      }
    }, $completion);
  }

  // Updates playlist links found by `id` equal to each entity's position.
  @Override
  public Object updatePlaylistJoins(final List entities, final d_2 $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<k0_2>() {
      @Override
      public k0_2 call() throws Exception {
        final ISpan _sentry_tx = Sentry.o();
        final ISpan _sentry_span;
        if (_sentry_tx != null) {
          _sentry_span = _sentry_tx.y("db.sql.room", "com.jallevio.sdk.store.models.room.ResponseIndexDao");
        } else {
          _sentry_span = null;
        }
        __db.e();
        try {
          __updateAdapterOfPlaylistIndexJoin.j(entities);
          __db.D();
          if (_sentry_span != null) {
              _sentry_span.b(SpanStatus.OK);
          }
          return k0_2.a;
        } catch(Exception _ex) {
          if (_sentry_span != null) {
              _sentry_span.b(SpanStatus.INTERNAL_ERROR);
              _sentry_span.setThrowable(_ex);
          }
          throw _ex;
        } finally {
          __db.j();
          if (_sentry_span != null) {
              _sentry_span.n();
          }
        }
      }
    }, $completion);
  }

  @Override
  public Object savePlaylistEntryJoins(final List list, final d_2 $completion) {
    // This uses the same transaction wrapping, for playlist entry joins.
    return RoomDatabaseKt.withTransaction(__db, continuation -> super.savePlaylistEntryJoins(list, (d_2) continuation), $completion);
  }

  // Updates song history entry links found by `id` equal to each entity's count.
  @Override
  public Object updateSongHistoryEntryJoins(final List entities, final d_2 $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<k0_2>() {
      @Override
      public k0_2 call() throws Exception {
        final ISpan _sentry_tx = Sentry.o();
        final ISpan _sentry_span;
        if (_sentry_tx != null) {
          _sentry_span = _sentry_tx.y("db.sql.room", "com.jallevio.sdk.store.models.room.ResponseIndexDao");
        } else {
          _sentry_span = null;
        }
        __db.e();
        try {
          __updateAdapterOfSongHistoryEntryIndexJoin.j(entities);
          __db.D();
          if (_sentry_span != null) {
              _sentry_span.b(SpanStatus.OK);
          }
          return k0_2.a;
        } catch(Exception _ex) {
          if (_sentry_span != null) {
              _sentry_span.b(SpanStatus.INTERNAL_ERROR);
              _sentry_span.setThrowable(_ex);
          }
          throw _ex;
        } finally {
          __db.j();
          if (_sentry_span != null) {
              _sentry_span.n();
          }
        }
      }
    }, $completion);
  }

  // Updates song links found by `id` equal to each entity's id.
  @Override
  public Object updateSongJoins(final List entities, final d_2 $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<k0_2>() {
      @Override
      public k0_2 call() throws Exception {
        final ISpan _sentry_tx = Sentry.o();
        final ISpan _sentry_span;
        if (_sentry_tx != null) {
          _sentry_span = _sentry_tx.y("db.sql.room", "com.jallevio.sdk.store.models.room.ResponseIndexDao");
        } else {
          _sentry_span = null;
        }
        __db.e();
        try {
          __updateAdapterOfSongIndexJoin.j(entities);
          __db.D();
          if (_sentry_span != null) {
              _sentry_span.b(SpanStatus.OK);
          }
          return k0_2.a;
        } catch(Exception _ex) {
          if (_sentry_span != null) {
              _sentry_span.b(SpanStatus.INTERNAL_ERROR);
              _sentry_span.setThrowable(_ex);
          }
          throw _ex;
        } finally {
          __db.j();
          if (_sentry_span != null) {
              _sentry_span.n();
          }
        }
      }
    }, $completion);
  }

  @Override
  public Object saveGenreJoins(final List list, final d_2 $completion) {
    // This uses the same transaction wrapping, for genre joins.
    return RoomDatabaseKt.withTransaction(__db, continuation -> super.saveGenreJoins(list, (d_2) continuation), $completion);
  }

  // Updates user links found by `id` equal to each entity's rank.
  @Override
  public Object updateUserJoins(final List entities, final d_2 $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<k0_2>() {
      @Override
      public k0_2 call() throws Exception {
        final ISpan _sentry_tx = Sentry.o();
        final ISpan _sentry_span;
        if (_sentry_tx != null) {
          _sentry_span = _sentry_tx.y("db.sql.room", "com.jallevio.sdk.store.models.room.ResponseIndexDao");
        } else {
          _sentry_span = null;
        }
        __db.e();
        try {
          __updateAdapterOfUserResponseIndexJoin.j(entities);
          __db.D();
          if (_sentry_span != null) {
              _sentry_span.b(SpanStatus.OK);
          }
          return k0_2.a;
        } catch(Exception _ex) {
          if (_sentry_span != null) {
              _sentry_span.b(SpanStatus.INTERNAL_ERROR);
              _sentry_span.setThrowable(_ex);
          }
          throw _ex;
        } finally {
          __db.j();
          if (_sentry_span != null) {
              _sentry_span.n();
          }
        }
      }
    }, $completion);
  }

  // Updates variant links found by `id` equal to each entity's position.
  @Override
  public Object updateVariantJoins(final List entities, final d_2 $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<k0_2>() {
      @Override
      public k0_2 call() throws Exception {
        final ISpan _sentry_tx = Sentry.o();
        final ISpan _sentry_span;
        if (_sentry_tx != null) {
          _sentry_span = _sentry_tx.y("db.sql.room", "com.jallevio.sdk.store.models.room.ResponseIndexDao");
        } else {
          _sentry_span = null;
        }
        __db.e();
        try {
          __updateAdapterOfVariantIndexJoin.j(entities);
          __db.D();
          if (_sentry_span != null) {
              _sentry_span.b(SpanStatus.OK);
          }
          return k0_2.a;
        } catch(Exception _ex) {
          if (_sentry_span != null) {
              _sentry_span.b(SpanStatus.INTERNAL_ERROR);
              _sentry_span.setThrowable(_ex);
          }
          throw _ex;
        } finally {
          __db.j();
          if (_sentry_span != null) {
              _sentry_span.n();
          }
        }
      }
    }, $completion);
  }

  // Updates venue links found by `id` equal to each entity's count.
  @Override
  public Object updateVenueJoins(final List entities, final d_2 $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<k0_2>() {
      @Override
      public k0_2 call() throws Exception {
        final ISpan _sentry_tx = Sentry.o();
        final ISpan _sentry_span;
        if (_sentry_tx != null) {
          _sentry_span = _sentry_tx.y("db.sql.room", "com.jallevio.sdk.store.models.room.ResponseIndexDao");
        } else {
          _sentry_span = null;
        }
        __db.e();
        try {
          __updateAdapterOfVenueResponseIndexJoin.j(entities);
          __db.D();
          if (_sentry_span != null) {
              _sentry_span.b(SpanStatus.OK);
          }
          return k0_2.a;
        } catch(Exception _ex) {
          if (_sentry_span != null) {
              _sentry_span.b(SpanStatus.INTERNAL_ERROR);
              _sentry_span.setThrowable(_ex);
          }
          throw _ex;
        } finally {
          __db.j();
          if (_sentry_span != null) {
              _sentry_span.n();
          }
        }
      }
    }, $completion);
  }

  // Updates venue queue request links found by `id` equal to each entity's id.
  @Override
  public Object updateVenueQueueRequestJoins(final List entities, final d_2 $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<k0_2>() {
      @Override
      public k0_2 call() throws Exception {
        final ISpan _sentry_tx = Sentry.o();
        final ISpan _sentry_span;
        if (_sentry_tx != null) {
          _sentry_span = _sentry_tx.y("db.sql.room", "com.jallevio.sdk.store.models.room.ResponseIndexDao");
        } else {
          _sentry_span = null;
        }
        __db.e();
        try {
          __updateAdapterOfVenueQueueIndexJoin.j(entities);
          __db.D();
          if (_sentry_span != null) {
              _sentry_span.b(SpanStatus.OK);
          }
          return k0_2.a;
        } catch(Exception _ex) {
          if (_sentry_span != null) {
              _sentry_span.b(SpanStatus.INTERNAL_ERROR);
              _sentry_span.setThrowable(_ex);
          }
          throw _ex;
        } finally {
          __db.j();
          if (_sentry_span != null) {
              _sentry_span.n();
          }
        }
      }
    }, $completion);
  }
}
