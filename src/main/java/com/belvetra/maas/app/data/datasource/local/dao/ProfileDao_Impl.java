/*
 * Keeps one row of profile settings in the profile_entity table through Room and reads it back.
 * The insert adapter writes fourteen columns: the id and two counters as integers, six plain
 * strings as text or NULL, and five nested objects or lists as JSON text produced by the shared
 * Converters instance. addJson runs that adapter in a write transaction. getProfileJson reads the
 * first row and rebuilds a ProfileEntity using the matching from-JSON converters. Each write
 * converter and its read counterpart must stay inverses, and the fourteen bind positions must
 * match the column list in the query.
 */
package com.belvetra.maas.app.data.datasource.local.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import com.belvetra.maas.app.data.datasource.local.entity.ProfileEntity;
import com.belvetra.maas.app.data.mapper.Converters;
import com.belvetra.maas.app.data.models.UrlAdvertisingSchedule;
import com.belvetra.maas.app.data.models.classResponseObject.ContactoCreacionEnlace;
import com.belvetra.maas.app.data.models.classResponseObject.ErrorBanco;
import com.belvetra.maas.app.data.models.classResponseObject.InfoNequi;
import com.belvetra.maas.app.data.models.classResponseObject.UrlTyCWalletDto;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ProfileDao_Impl implements ProfileDao {
  private final RoomDatabase __db;

  private final EntityInsertAdapter<ProfileEntity> __insertAdapterOfProfileEntity;

  // A single Converters instance serves both the insert adapter and the read, so the write and
  // read paths share the same conversion code.
  private final Converters __converters = new Converters();

  public ProfileDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfProfileEntity = new EntityInsertAdapter<ProfileEntity>() {
      @Override
      @NonNull
      protected String createQuery() {
        // On a key conflict, INSERT OR REPLACE deletes the existing row and inserts this one.
        // Placeholders 1 to 14 follow this column list, and bind fills them in that order.
        return "INSERT OR REPLACE INTO `profile_entity` (`id`,`urlTyCWalletDto`,`urlRecarga`,`urlAdvertisingSchedule`,`urlPlanning`,`erroresBanco`,`appRegistro`,`appCreaBalm`,`appEnlaceBalm`,`appRegistroCabify`,`contacto`,`infoNequi`,`secondsToExecuteEndpoint`,`endpointReTries`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement, @NonNull final ProfileEntity entity) {
        statement.bindLong(1, entity.getId());
        // Nested objects and lists are stored as text. A null from any converter becomes SQL NULL,
        // and the read passes that null back to the matching from-JSON converter.
        final String _tmp = __converters.urlTyWalletDTOToJson(entity.getUrlTyCWalletDto());
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, _tmp);
        }
        // Plain string columns are bound directly, with null mapped to SQL NULL. On read, NULL is
        // restored as null rather than an empty string.
        if (entity.getUrlRecarga() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getUrlRecarga());
        }
        final String _tmp_1 = __converters.urlAdvertisingScheduleToJson(entity.getUrlAdvertisingSchedule());
        if (_tmp_1 == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, _tmp_1);
        }
        if (entity.getUrlPlanning() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getUrlPlanning());
        }
        // The write side uses fromErroresBancoJson, while the read side uses getErroresBanco, so
        // these two methods are the pair that must agree on the text format.
        final String _tmp_2 = __converters.fromErroresBancoJson(entity.getErroresBanco());
        if (_tmp_2 == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, _tmp_2);
        }
        if (entity.getAppRegistro() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.getAppRegistro());
        }
        if (entity.getAppCreaBalm() == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.getAppCreaBalm());
        }
        if (entity.getAppEnlaceBalm() == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, entity.getAppEnlaceBalm());
        }
        if (entity.getAppRegistroCabify() == null) {
          statement.bindNull(10);
        } else {
          statement.bindText(10, entity.getAppRegistroCabify());
        }
        final String _tmp_3 = __converters.contactoDTOToJson(entity.getContacto());
        if (_tmp_3 == null) {
          statement.bindNull(11);
        } else {
          statement.bindText(11, _tmp_3);
        }
        final String _tmp_4 = __converters.infoNequiDTOToJson(entity.getInfoNequi());
        if (_tmp_4 == null) {
          statement.bindNull(12);
        } else {
          statement.bindText(12, _tmp_4);
        }
        // Both counters are written as SQLite integers. On read they are cast back to int, so
        // values outside the int range would wrap.
        statement.bindLong(13, entity.getSecondsToExecuteEndpoint());
        statement.bindLong(14, entity.getEndpointReTries());
      }
    };
  }

  @Override
  public void addJson(final ProfileEntity profileEntity) {
    // A null entity is rejected before any connection or transaction is opened.
    if (profileEntity == null) throw new NullPointerException();
    // The connection is not read-only and the insert runs in a transaction, so the row is either
    // written whole or not at all.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfProfileEntity.insert(_connection, profileEntity);
      return null;
    });
  }

  @Override
  public ProfileEntity getProfileJson() {
    final String _sql = "SELECT * FROM profile_entity";
    // Read-only access without a transaction, since the work is a single SELECT.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Each column is found by name, so the read works whatever order SELECT * returns. If any
        // of the fourteen names is missing, the lookup throws before a row is read.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfUrlTyCWalletDto = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "urlTyCWalletDto");
        final int _columnIndexOfUrlRecarga = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "urlRecarga");
        final int _columnIndexOfUrlAdvertisingSchedule = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "urlAdvertisingSchedule");
        final int _columnIndexOfUrlPlanning = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "urlPlanning");
        final int _columnIndexOfErroresBanco = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "erroresBanco");
        final int _columnIndexOfAppRegistro = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "appRegistro");
        final int _columnIndexOfAppCreaBalm = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "appCreaBalm");
        final int _columnIndexOfAppEnlaceBalm = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "appEnlaceBalm");
        final int _columnIndexOfAppRegistroCabify = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "appRegistroCabify");
        final int _columnIndexOfContacto = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "contacto");
        final int _columnIndexOfInfoNequi = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "infoNequi");
        final int _columnIndexOfSecondsToExecuteEndpoint = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "secondsToExecuteEndpoint");
        final int _columnIndexOfEndpointReTries = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "endpointReTries");
        final ProfileEntity _result;
        // Only one row is consumed. With no ORDER BY, SQLite decides which row is first if the
        // table holds several, and an empty table makes the method return null.
        if (_stmt.step()) {
          final int _tmpId;
          _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          final UrlTyCWalletDto _tmpUrlTyCWalletDto;
          final String _tmp;
          if (_stmt.isNull(_columnIndexOfUrlTyCWalletDto)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(_columnIndexOfUrlTyCWalletDto);
          }
          // Each JSON column follows the same steps: read the text or null, then hand it to the
          // from-JSON converter paired with the write side. For example, urlTyCWalletDto is
          // written by urlTyWalletDTOToJson and read by fromUrlTyWalletDTOJson.
          _tmpUrlTyCWalletDto = __converters.fromUrlTyWalletDTOJson(_tmp);
          final String _tmpUrlRecarga;
          if (_stmt.isNull(_columnIndexOfUrlRecarga)) {
            _tmpUrlRecarga = null;
          } else {
            _tmpUrlRecarga = _stmt.getText(_columnIndexOfUrlRecarga);
          }
          final List<UrlAdvertisingSchedule> _tmpUrlAdvertisingSchedule;
          final String _tmp_1;
          if (_stmt.isNull(_columnIndexOfUrlAdvertisingSchedule)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfUrlAdvertisingSchedule);
          }
          _tmpUrlAdvertisingSchedule = __converters.fromUrlAdvertisingScheduleJson(_tmp_1);
          final String _tmpUrlPlanning;
          if (_stmt.isNull(_columnIndexOfUrlPlanning)) {
            _tmpUrlPlanning = null;
          } else {
            _tmpUrlPlanning = _stmt.getText(_columnIndexOfUrlPlanning);
          }
          final List<ErrorBanco> _tmpErroresBanco;
          final String _tmp_2;
          if (_stmt.isNull(_columnIndexOfErroresBanco)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfErroresBanco);
          }
          // The error list is parsed by getErroresBanco, the read counterpart of
          // fromErroresBancoJson used in bind.
          _tmpErroresBanco = __converters.getErroresBanco(_tmp_2);
          final String _tmpAppRegistro;
          if (_stmt.isNull(_columnIndexOfAppRegistro)) {
            _tmpAppRegistro = null;
          } else {
            _tmpAppRegistro = _stmt.getText(_columnIndexOfAppRegistro);
          }
          final String _tmpAppCreaBalm;
          if (_stmt.isNull(_columnIndexOfAppCreaBalm)) {
            _tmpAppCreaBalm = null;
          } else {
            _tmpAppCreaBalm = _stmt.getText(_columnIndexOfAppCreaBalm);
          }
          final String _tmpAppEnlaceBalm;
          if (_stmt.isNull(_columnIndexOfAppEnlaceBalm)) {
            _tmpAppEnlaceBalm = null;
          } else {
            _tmpAppEnlaceBalm = _stmt.getText(_columnIndexOfAppEnlaceBalm);
          }
          final String _tmpAppRegistroCabify;
          if (_stmt.isNull(_columnIndexOfAppRegistroCabify)) {
            _tmpAppRegistroCabify = null;
          } else {
            _tmpAppRegistroCabify = _stmt.getText(_columnIndexOfAppRegistroCabify);
          }
          final ContactoCreacionEnlace _tmpContacto;
          final String _tmp_3;
          if (_stmt.isNull(_columnIndexOfContacto)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _stmt.getText(_columnIndexOfContacto);
          }
          _tmpContacto = __converters.fromContactoDTOJson(_tmp_3);
          final InfoNequi _tmpInfoNequi;
          final String _tmp_4;
          if (_stmt.isNull(_columnIndexOfInfoNequi)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _stmt.getText(_columnIndexOfInfoNequi);
          }
          _tmpInfoNequi = __converters.fromInfoNequiDTOJson(_tmp_4);
          final int _tmpSecondsToExecuteEndpoint;
          // The value is read as a long and narrowed to int; for example, a stored 2147483648
          // would come back as -2147483648.
          _tmpSecondsToExecuteEndpoint = (int) (_stmt.getLong(_columnIndexOfSecondsToExecuteEndpoint));
          final int _tmpEndpointReTries;
          _tmpEndpointReTries = (int) (_stmt.getLong(_columnIndexOfEndpointReTries));
          // Constructor arguments are passed by position, so their order must match
          // ProfileEntity's constructor and not the query's column order.
          _result = new ProfileEntity(_tmpId,_tmpUrlTyCWalletDto,_tmpUrlRecarga,_tmpUrlAdvertisingSchedule,_tmpUrlPlanning,_tmpErroresBanco,_tmpAppRegistro,_tmpAppCreaBalm,_tmpAppEnlaceBalm,_tmpAppRegistroCabify,_tmpContacto,_tmpInfoNequi,_tmpSecondsToExecuteEndpoint,_tmpEndpointReTries);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        // The statement is closed on every path, including when a converter throws while parsing a
        // column.
        _stmt.close();
      }
    });
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
