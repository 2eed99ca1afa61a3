/*
 * Room database for MaasAppDatabase at schema version 1, with four entity tables plus Room's own
 * room_master_table. The open delegate creates and drops the tables, and its onOpen step starts
 * the invalidation tracker. The same four table names are registered for invalidation and for
 * clearAllTables. Each DAO getter builds its DAO lazily with double-checked locking, so one
 * database instance hands out at most one object per DAO type. No auto-migrations or migration
 * specs are supplied.
 */
package com.belvetra.maas.app.data.datasource.local;

import androidx.annotation.NonNull;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import com.belvetra.maas.app.data.datasource.local.dao.AlmDao;
import com.belvetra.maas.app.data.datasource.local.dao.AlmDao_Impl;
import com.belvetra.maas.app.data.datasource.local.dao.OnBoardingDao;
import com.belvetra.maas.app.data.datasource.local.dao.OnBoardingDao_Impl;
import com.belvetra.maas.app.data.datasource.local.dao.ProfileDao;
import com.belvetra.maas.app.data.datasource.local.dao.ProfileDao_Impl;
import com.belvetra.maas.app.data.datasource.local.dao.TuLlaveDao;
import com.belvetra.maas.app.data.datasource.local.dao.TuLlaveDao_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The database class Room's processor would generate for MaasAppDatabase (written by hand in the
 * Room 2.7 shape, as the DAO _Impl classes beside it). Tables and columns are the ones those DAOs
 * read and write; JSON-backed columns are TEXT, booleans and ints INTEGER.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MaasAppDatabase_Impl extends MaasAppDatabase {
  // Passed to the open delegate as both the identity hash and the legacy hash, and written into
  // room_master_table when the tables are created; Room compares the stored value with this one
  // when it opens an existing file.
  private static final String IDENTITY_HASH = "6d61617361707064622d7631000000a1";

  // The four DAO fields start null and are filled on first use; volatile lets the unlocked first
  // check in each getter see a fully built instance published by another thread.
  private volatile OnBoardingDao _onBoardingDao;

  private volatile ProfileDao _profileDao;

  private volatile TuLlaveDao _tuLlaveDao;

  private volatile AlmDao _almDao;

  @Override
  @NonNull
  protected RoomOpenDelegate createOpenDelegate() {
    // The first argument, 1, is the schema version Room compares with the version stored in the
    // database file.
    final RoomOpenDelegate _openDelegate = new RoomOpenDelegate(1, IDENTITY_HASH, IDENTITY_HASH) {
      @Override
      public void createAllTables(@NonNull final SQLiteConnection connection) {
        // IF NOT EXISTS makes each CREATE a no-op when the table is already there, so running this
        // on a partly built file does not fail.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `onboarding_entity` (`id` INTEGER NOT NULL, `blockedDomains` TEXT, PRIMARY KEY(`id`))");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `profile_entity` (`id` INTEGER NOT NULL, `urlTyCWalletDto` TEXT, `urlRecarga` TEXT, `urlAdvertisingSchedule` TEXT, `urlPlanning` TEXT, `erroresBanco` TEXT, `appRegistro` TEXT, `appCreaBalm` TEXT, `appEnlaceBalm` TEXT, `appRegistroCabify` TEXT, `contacto` TEXT, `infoNequi` TEXT, `secondsToExecuteEndpoint` INTEGER NOT NULL, `endpointReTries` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `tullave_entity` (`id` INTEGER NOT NULL, `buttonsValues` TEXT, `cardActiveRecharge` TEXT, `urlAdvertisingSchedule` TEXT, `valorComision` INTEGER NOT NULL, `iva` INTEGER NOT NULL, `dataLsam` TEXT, `pSEClientId` INTEGER NOT NULL, `dominioTransaccionPSE` TEXT, `tiempoEsperaPSE` INTEGER NOT NULL, `razonSocial` TEXT, PRIMARY KEY(`id`))");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `alm_entity` (`id` INTEGER NOT NULL, `urlAdvertisingSchedule` TEXT, `btnTraerPlata` INTEGER NOT NULL, `btnSacarPlata` INTEGER NOT NULL, `btnAyuda` INTEGER NOT NULL, `urlPuntosCercanos` TEXT, `minimoRecarga` INTEGER NOT NULL, `maximoRecarga` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed id 42 keeps a single hash row, even if table creation
        // runs again.
        SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
      }

      @Override
      public void dropAllTables(@NonNull final SQLiteConnection connection) {
        // Only the entity tables are dropped; room_master_table and its hash row stay.
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `onboarding_entity`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `profile_entity`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `tullave_entity`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `alm_entity`");
      }

      @Override
      public void onCreate(@NonNull final SQLiteConnection connection) {
      }

      @Override
      public void onOpen(@NonNull final SQLiteConnection connection) {
        // Without this call the tracker is never set up for the connection, so observers of these
        // tables get no change notifications.
        internalInitInvalidationTracker(connection);
      }

      @Override
      public void onPreMigrate(@NonNull final SQLiteConnection connection) {
      }

      @Override
      public void onPostMigrate(@NonNull final SQLiteConnection connection) {
      }

      @Override
      @NonNull
      public RoomOpenDelegate.ValidationResult onValidateSchema(@NonNull final SQLiteConnection connection) {
        // Returns valid without reading any table, so an existing file opens even if its columns
        // differ from the CREATE statements above.
        return new RoomOpenDelegate.ValidationResult(true, null);
      }
    };
    return _openDelegate;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final Map<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final Map<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Both maps are empty because there are no FTS shadow tables or views; a table left off this
    // list would not trigger invalidation when written.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "onboarding_entity", "profile_entity", "tullave_entity", "alm_entity");
  }

  @Override
  public void clearAllTables() {
    // The false flag tells Room none of these tables has foreign keys, which matches the CREATE
    // statements. The tables are emptied but not dropped.
    super.performClear(false, "onboarding_entity", "profile_entity", "tullave_entity", "alm_entity");
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the converter classes its implementation says it needs.
    final Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(OnBoardingDao.class, OnBoardingDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ProfileDao.class, ProfileDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TuLlaveDao.class, TuLlaveDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(AlmDao.class, AlmDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(@NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return new ArrayList<Migration>();
  }

  @Override
  public OnBoardingDao onboardingDao() {
    // Fast path without locking. Inside the lock the null check runs again, so two threads that
    // both saw null still build only one OnBoardingDao_Impl.
    if (_onBoardingDao != null) {
      return _onBoardingDao;
    } else {
      synchronized (this) {
        if (_onBoardingDao == null) {
          _onBoardingDao = new OnBoardingDao_Impl(this);
        }
        return _onBoardingDao;
      }
    }
  }

  @Override
  public ProfileDao profileDao() {
    if (_profileDao != null) {
      return _profileDao;
    } else {
      synchronized (this) {
        if (_profileDao == null) {
          _profileDao = new ProfileDao_Impl(this);
        }
        return _profileDao;
      }
    }
  }

  @Override
  public TuLlaveDao tullaveDao() {
    if (_tuLlaveDao != null) {
      return _tuLlaveDao;
    } else {
      synchronized (this) {
        if (_tuLlaveDao == null) {
          _tuLlaveDao = new TuLlaveDao_Impl(this);
        }
        return _tuLlaveDao;
      }
    }
  }

  // Same lazy, double-checked construction as the other three getters, here for AlmDao_Impl.
  @Override
  public AlmDao AlmDao() {
    if (_almDao != null) {
      return _almDao;
    } else {
      synchronized (this) {
        if (_almDao == null) {
          _almDao = new AlmDao_Impl(this);
        }
        return _almDao;
      }
    }
  }
}
