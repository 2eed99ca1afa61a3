/*
 * Saves and loads the blocked-domain list kept in the onboarding_entity table. addJson turns the
 * list into text with Converters.fromList and writes it with INSERT OR REPLACE inside a write
 * transaction. getOnBoardingJson reads the first row, turns the text back into a list with
 * fromString, and returns null when the table is empty.
 */
package com.belvetra.maas.app.data.datasource.local.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import com.belvetra.maas.app.data.datasource.local.entity.OnBoardingEntity;
import com.belvetra.maas.app.data.mapper.Converters;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class OnBoardingDao_Impl implements OnBoardingDao {
  private final RoomDatabase __db;

  private final EntityInsertAdapter<OnBoardingEntity> __insertAdapterOfOnBoardingEntity;

  private final Converters __converters = new Converters();

  public OnBoardingDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfOnBoardingEntity = new EntityInsertAdapter<OnBoardingEntity>() {
      @Override
      @NonNull
      protected String createQuery() {
        // A row with a conflicting key is replaced rather than causing a failure, so calling
        // addJson again overwrites the stored list.
        return "INSERT OR REPLACE INTO `onboarding_entity` (`id`,`blockedDomains`) VALUES (?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement, @NonNull final OnBoardingEntity entity) {
        statement.bindLong(1, entity.getId());
        // fromList and fromString must stay inverses of each other. A null result is stored as SQL
        // NULL and reaches fromString as null when read back.
        final String _tmp = __converters.fromList(entity.getBlockedDomains());
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, _tmp);
        }
      }
    };
  }

  @Override
  public void addJson(final OnBoardingEntity onBoardingEntity) {
    if (onBoardingEntity == null) throw new NullPointerException();
    // The connection is not read-only and the insert runs in a transaction, so it is committed or
    // rolled back as a whole.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfOnBoardingEntity.insert(_connection, onBoardingEntity);
      return null;
    });
  }

  @Override
  public OnBoardingEntity getOnBoardingJson() {
    final String _sql = "SELECT * FROM onboarding_entity";
    // Read-only access without a transaction, because a single SELECT needs none.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfBlockedDomains = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "blockedDomains");
        final OnBoardingEntity _result;
        // Only the first row is read. With no ORDER BY, SQLite decides which row comes first when
        // there are several, and an empty table gives null.
        if (_stmt.step()) {
          final int _tmpId;
          _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          final List<String> _tmpBlockedDomains;
          final String _tmp;
          if (_stmt.isNull(_columnIndexOfBlockedDomains)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(_columnIndexOfBlockedDomains);
          }
          _tmpBlockedDomains = __converters.fromString(_tmp);
          _result = new OnBoardingEntity(_tmpId,_tmpBlockedDomains);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        // The statement is closed even when a column lookup or fromString throws.
        _stmt.close();
      }
    });
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
