/*
 * Keeps one row of settings in the alm_entity table through Room and reads it back. The
 * constructor builds an insert adapter that turns an AlmEntity into eight column values. The
 * schedule list becomes JSON text through the shared Converters instance, and the three flags
 * become 0 or 1. addJson runs that adapter in a write transaction, and getAlmJson applies the
 * reverse conversions to rebuild the entity. The column order and conversions in bind and in the
 * read must stay in step with each other.
 */
package com.belvetra.maas.app.data.datasource.local.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import com.belvetra.maas.app.data.datasource.local.entity.AlmEntity;
import com.belvetra.maas.app.data.mapper.Converters;
import com.belvetra.maas.app.data.models.UrlAdvertisingSchedule;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AlmDao_Impl implements AlmDao {
  private final RoomDatabase __db;

  private final EntityInsertAdapter<AlmEntity> __insertAdapterOfAlmEntity;

  // One Converters instance serves both directions, so text written by
  // urlAdvertisingScheduleToJson is parsed back by fromUrlAdvertisingScheduleJson.
  private final Converters __converters = new Converters();

  public AlmDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfAlmEntity = new EntityInsertAdapter<AlmEntity>() {
      @Override
      @NonNull
      protected String createQuery() {
        // On a key conflict, INSERT OR REPLACE deletes the old row and writes the new one instead
        // of failing. The eight placeholders are filled by bind in this column order.
        return "INSERT OR REPLACE INTO `alm_entity` (`id`,`urlAdvertisingSchedule`,`btnTraerPlata`,`btnSacarPlata`,`btnAyuda`,`urlPuntosCercanos`,`minimoRecarga`,`maximoRecarga`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement, @NonNull final AlmEntity entity) {
        statement.bindLong(1, entity.getId());
        // When the converter returns null, the column is stored as SQL NULL rather than as text.
        final String _tmp = __converters.urlAdvertisingScheduleToJson(entity.getUrlAdvertisingSchedule());
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, _tmp);
        }
        // SQLite has no boolean type, so each flag is stored as 1 for true and 0 for false. The
        // read treats any nonzero value as true.
        final int _tmp_1 = entity.getBtnTraerPlata() ? 1 : 0;
        statement.bindLong(3, _tmp_1);
        final int _tmp_2 = entity.getBtnSacarPlata() ? 1 : 0;
        statement.bindLong(4, _tmp_2);
        final int _tmp_3 = entity.getBtnAyuda() ? 1 : 0;
        statement.bindLong(5, _tmp_3);
        if (entity.getUrlPuntosCercanos() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getUrlPuntosCercanos());
        }
        statement.bindLong(7, entity.getMinimoRecarga());
        statement.bindLong(8, entity.getMaximoRecarga());
      }
    };
  }

  @Override
  public void addJson(final AlmEntity almEntity) {
    if (almEntity == null) throw new NullPointerException();
    // The connection is not read-only and the work runs in a transaction, so the insert is either
    // committed or rolled back as a whole. The lambda returns null only because performBlocking
    // expects a result.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfAlmEntity.insert(_connection, almEntity);
      return null;
    });
  }

  @Override
  public AlmEntity getAlmJson() {
    final String _sql = "SELECT * FROM alm_entity";
    // Read-only access with no transaction, since a single SELECT needs none.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Columns are looked up by name, so the read does not depend on the order SELECT * returns
        // them in. A table missing any of these columns throws here, before any row is read.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfUrlAdvertisingSchedule = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "urlAdvertisingSchedule");
        final int _columnIndexOfBtnTraerPlata = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "btnTraerPlata");
        final int _columnIndexOfBtnSacarPlata = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "btnSacarPlata");
        final int _columnIndexOfBtnAyuda = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "btnAyuda");
        final int _columnIndexOfUrlPuntosCercanos = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "urlPuntosCercanos");
        final int _columnIndexOfMinimoRecarga = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "minimoRecarga");
        final int _columnIndexOfMaximoRecarga = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "maximoRecarga");
        final AlmEntity _result;
        // Only the first row is read, and the query has no ORDER BY, so with several rows SQLite
        // decides which one comes first. An empty table yields null.
        if (_stmt.step()) {
          final int _tmpId;
          // The value is read as a long and cast to int, so a stored value outside the int range
          // wraps; for example, 2147483648 becomes -2147483648.
          _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          final List<UrlAdvertisingSchedule> _tmpUrlAdvertisingSchedule;
          final String _tmp;
          if (_stmt.isNull(_columnIndexOfUrlAdvertisingSchedule)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(_columnIndexOfUrlAdvertisingSchedule);
          }
          _tmpUrlAdvertisingSchedule = __converters.fromUrlAdvertisingScheduleJson(_tmp);
          final boolean _tmpBtnTraerPlata;
          final int _tmp_1;
          _tmp_1 = (int) (_stmt.getLong(_columnIndexOfBtnTraerPlata));
          _tmpBtnTraerPlata = _tmp_1 != 0;
          final boolean _tmpBtnSacarPlata;
          final int _tmp_2;
          _tmp_2 = (int) (_stmt.getLong(_columnIndexOfBtnSacarPlata));
          _tmpBtnSacarPlata = _tmp_2 != 0;
          final boolean _tmpBtnAyuda;
          final int _tmp_3;
          _tmp_3 = (int) (_stmt.getLong(_columnIndexOfBtnAyuda));
          _tmpBtnAyuda = _tmp_3 != 0;
          final String _tmpUrlPuntosCercanos;
          if (_stmt.isNull(_columnIndexOfUrlPuntosCercanos)) {
            _tmpUrlPuntosCercanos = null;
          } else {
            _tmpUrlPuntosCercanos = _stmt.getText(_columnIndexOfUrlPuntosCercanos);
          }
          final int _tmpMinimoRecarga;
          _tmpMinimoRecarga = (int) (_stmt.getLong(_columnIndexOfMinimoRecarga));
          final int _tmpMaximoRecarga;
          _tmpMaximoRecarga = (int) (_stmt.getLong(_columnIndexOfMaximoRecarga));
          _result = new AlmEntity(_tmpId,_tmpUrlAdvertisingSchedule,_tmpBtnTraerPlata,_tmpBtnSacarPlata,_tmpBtnAyuda,_tmpUrlPuntosCercanos,_tmpMinimoRecarga,_tmpMaximoRecarga);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        // The statement is closed on every path, including when a column lookup or a converter
        // throws.
        _stmt.close();
      }
    });
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
