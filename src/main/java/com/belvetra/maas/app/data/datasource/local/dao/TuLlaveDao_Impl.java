/*
 * Stores and reads a TuLlaveEntity in the tullave_entity table through Room. Writes go through an
 * insert adapter that binds eleven columns, turning the list and object fields into text with a
 * Converters instance. Reads turn that text back into objects with the same instance. Both
 * operations run synchronously through DBUtil.performBlocking on the given RoomDatabase, so the
 * caller blocks until they finish. Because the insert uses OR REPLACE, a row with an existing id
 * is overwritten. The read builds an entity only from the first row it steps to, and returns null
 * when the table is empty.
 */
package com.belvetra.maas.app.data.datasource.local.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import com.belvetra.maas.app.data.datasource.local.entity.TuLlaveEntity;
import com.belvetra.maas.app.data.mapper.Converters;
import com.belvetra.maas.app.data.models.UrlAdvertisingSchedule;
import com.belvetra.maas.app.data.models.classResponseObject.ButtonsValues;
import com.belvetra.maas.app.data.models.classResponseObject.CardActiveRecharge;
import com.belvetra.maas.app.data.models.classResponseObject.DataLsam;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TuLlaveDao_Impl implements TuLlaveDao {
  private final RoomDatabase __db;

  // Built once in the constructor and reused for every addJson call, so the SQL text and the
  // binding logic are defined in one place.
  private final EntityInsertAdapter<TuLlaveEntity> __insertAdapterOfTuLlaveEntity;

  // Shared by the insert adapter and the read path, so a field is written and read back through
  // the same pair of conversion methods.
  private final Converters __converters = new Converters();

  public TuLlaveDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfTuLlaveEntity = new EntityInsertAdapter<TuLlaveEntity>() {
      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final TuLlaveEntity entity) {
        // The parameter indexes 1 to 11 follow the column order in createQuery. If that column
        // list is reordered without changing these indexes, values land in the wrong columns.
        statement.bindLong(1, entity.getId());
        final String _tmp = __converters.buttonValuesToJson(entity.getButtonsValues());
        // When the converter returns null text, the column is stored as SQL NULL. On read, that
        // NULL is handed back to the matching from-converter as a null string.
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, _tmp);
        }
        final String _tmp_1 = __converters.cardActiveRechargeToJson(entity.getCardActiveRecharge());
        if (_tmp_1 == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, _tmp_1);
        }
        final String _tmp_2 = __converters.urlAdvertisingScheduleToJson(entity.getUrlAdvertisingSchedule());
        if (_tmp_2 == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, _tmp_2);
        }
        // Int fields are bound with bindLong, which widens them without loss. On read, the values
        // are cast back with (int).
        statement.bindLong(5, entity.getValorComision());
        statement.bindLong(6, entity.getIva());
        final String _tmp_3 = __converters.fromDataLsam(entity.getDataLsam());
        if (_tmp_3 == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, _tmp_3);
        }
        statement.bindLong(8, entity.getPSEClientId());
        if (entity.getDominioTransaccionPSE() == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, entity.getDominioTransaccionPSE());
        }
        statement.bindLong(10, entity.getTiempoEsperaPSE());
        if (entity.getRazonSocial() == null) {
          statement.bindNull(11);
        } else {
          statement.bindText(11, entity.getRazonSocial());
        }
      }

      @NonNull
      @Override
      protected String createQuery() {
        // OR REPLACE means that inserting an entity whose id already exists replaces that row
        // instead of failing. For example, two addJson calls with id 1 leave a single row holding
        // the second entity's values.
        return "INSERT OR REPLACE INTO `tullave_entity` (`id`,`buttonsValues`,`cardActiveRecharge`,`urlAdvertisingSchedule`,`valorComision`,`iva`,`dataLsam`,`pSEClientId`,`dominioTransaccionPSE`,`tiempoEsperaPSE`,`razonSocial`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }
    };
  }

  @Override
  public void addJson(final TuLlaveEntity tuLlaveEntity) {
    // A null entity is rejected before any database connection is taken.
    if (tuLlaveEntity == null) throw new NullPointerException();
    // Runs as a writable operation (isReadOnly false) inside a transaction (inTransaction true),
    // and blocks the calling thread until the insert finishes.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfTuLlaveEntity.insert(_connection, tuLlaveEntity);
      return null;
    });
  }

  @Override
  public TuLlaveEntity getTuLlaveJson() {
    // The query has no WHERE or ORDER BY clause. If the table holds several rows, only the first
    // one stepped to is returned, and the query does not fix which row that is.
    final String _sql = "SELECT * FROM tullave_entity";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Each lookup throws if the column is absent from the result. A schema without one of
        // these eleven columns therefore fails before any row is read.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfButtonsValues = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "buttonsValues");
        final int _columnIndexOfCardActiveRecharge = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cardActiveRecharge");
        final int _columnIndexOfUrlAdvertisingSchedule = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "urlAdvertisingSchedule");
        final int _columnIndexOfValorComision = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "valorComision");
        final int _columnIndexOfIva = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "iva");
        final int _columnIndexOfDataLsam = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "dataLsam");
        final int _columnIndexOfPSEClientId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "pSEClientId");
        final int _columnIndexOfDominioTransaccionPSE = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "dominioTransaccionPSE");
        final int _columnIndexOfTiempoEsperaPSE = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "tiempoEsperaPSE");
        final int _columnIndexOfRazonSocial = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "razonSocial");
        final TuLlaveEntity _result;
        // On an empty table step() returns false, and the method returns null instead of throwing.
        if (_stmt.step()) {
          final int _tmpId;
          // The stored value is narrowed to int. Rows written by addJson came from int fields, so
          // the cast returns them unchanged.
          _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          final List<ButtonsValues> _tmpButtonsValues;
          final String _tmp;
          if (_stmt.isNull(_columnIndexOfButtonsValues)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(_columnIndexOfButtonsValues);
          }
          _tmpButtonsValues = __converters.fromButtonValuesJson(_tmp);
          final List<CardActiveRecharge> _tmpCardActiveRecharge;
          final String _tmp_1;
          if (_stmt.isNull(_columnIndexOfCardActiveRecharge)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfCardActiveRecharge);
          }
          _tmpCardActiveRecharge = __converters.fromCardActiveRechargeJson(_tmp_1);
          final List<UrlAdvertisingSchedule> _tmpUrlAdvertisingSchedule;
          final String _tmp_2;
          if (_stmt.isNull(_columnIndexOfUrlAdvertisingSchedule)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfUrlAdvertisingSchedule);
          }
          _tmpUrlAdvertisingSchedule = __converters.fromUrlAdvertisingScheduleJson(_tmp_2);
          final int _tmpValorComision;
          _tmpValorComision = (int) (_stmt.getLong(_columnIndexOfValorComision));
          final int _tmpIva;
          _tmpIva = (int) (_stmt.getLong(_columnIndexOfIva));
          final DataLsam _tmpDataLsam;
          final String _tmp_3;
          if (_stmt.isNull(_columnIndexOfDataLsam)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _stmt.getText(_columnIndexOfDataLsam);
          }
          _tmpDataLsam = __converters.toDataLsam(_tmp_3);
          final int _tmpPSEClientId;
          _tmpPSEClientId = (int) (_stmt.getLong(_columnIndexOfPSEClientId));
          final String _tmpDominioTransaccionPSE;
          if (_stmt.isNull(_columnIndexOfDominioTransaccionPSE)) {
            _tmpDominioTransaccionPSE = null;
          } else {
            _tmpDominioTransaccionPSE = _stmt.getText(_columnIndexOfDominioTransaccionPSE);
          }
          final int _tmpTiempoEsperaPSE;
          _tmpTiempoEsperaPSE = (int) (_stmt.getLong(_columnIndexOfTiempoEsperaPSE));
          final String _tmpRazonSocial;
          if (_stmt.isNull(_columnIndexOfRazonSocial)) {
            _tmpRazonSocial = null;
          } else {
            _tmpRazonSocial = _stmt.getText(_columnIndexOfRazonSocial);
          }
          _result = new TuLlaveEntity(_tmpId,_tmpButtonsValues,_tmpCardActiveRecharge,_tmpUrlAdvertisingSchedule,_tmpValorComision,_tmpIva,_tmpDataLsam,_tmpPSEClientId,_tmpDominioTransaccionPSE,_tmpTiempoEsperaPSE,_tmpRazonSocial);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        // Runs even when a converter or a column lookup throws, so the statement is never left
        // open.
        _stmt.close();
      }
    });
  }

  // Returns an empty list, because the Converters used here is created by this class's own field
  // initializer rather than supplied from outside.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
