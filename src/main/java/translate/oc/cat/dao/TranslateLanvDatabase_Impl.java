/*
 * Backs a Room database of three tables, deep_trans_langv, deep_trans_favo and deep_trans_history,
 * and hands out three DAO objects, each built on first request. When Room asks for an open helper,
 * createOpenHelper wraps a RoomOpenHelper delegate that creates the tables on first use and checks
 * the live columns against the expected schema. On open, the delegate also stores the database
 * handle and starts the invalidation tracker before running any registered callbacks. The tracker
 * watches the same three table names, which lets Room notify observers of changes to them.
 * clearAllTables empties all three tables in one transaction and then compacts the file.
 */
package translate.oc.cat.dao;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import translate.oc.cat.taget.DeepFavDao;
import translate.oc.cat.taget.DeepFavDao_Impl;
import translate.oc.cat.taget.DeepHistoryDao;
import translate.oc.cat.taget.DeepHistoryDao_Impl;
import translate.oc.cat.taget.TransLang;
import translate.oc.cat.taget.TransLangDeepTranslateDao_Impl;

public final class TranslateLanvDatabase_Impl extends TranslateLanvDatabase {
  /**
   * Each DAO field starts null and is set at most once under the lock; volatile lets the unlocked
   * null check in the getters see an instance fully built by another thread.
   */
  public volatile DeepFavDao _deepFavDao;

  public volatile DeepHistoryDao _deepHistoryDao;

  public volatile TransLang.DeepTranslateDao _deepTranslateDao;

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // This schema has no shadow tables or views, so both maps are empty and the tracker follows
    // only the three entity tables listed.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "deep_trans_langv","deep_trans_favo","deep_trans_history");
  }

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 1 is the schema version; the first hash after the delegate is the same identity hash
    // written into room_master_table below, and RoomOpenHelper compares the stored one against it
    // on open.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // langLoadState gets a SQL default of 0, which the validation map mirrors with the default
        // "0"; changing one without the other makes validation fail on the next open.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `deep_trans_langv` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `firebaseLanCode` INTEGER NOT NULL, `localLanCode` TEXT NOT NULL, `langLoadState` INTEGER NOT NULL DEFAULT 0)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `deep_trans_favo` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `transLan` TEXT NOT NULL, `content` TEXT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `deep_trans_history` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `transLan` TEXT NOT NULL, `content` TEXT NOT NULL)");
        // room_master_table holds a single row with id 42; INSERT OR REPLACE overwrites that row
        // instead of adding a second one when the tables are created again.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '927a3168d1b92cc8057300f603740137')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the entity tables are dropped, leaving room_master_table; callbacks are then told
        // that data was destroyed.
        _db.execSQL("DROP TABLE IF EXISTS `deep_trans_langv`");
        _db.execSQL("DROP TABLE IF EXISTS `deep_trans_favo`");
        _db.execSQL("DROP TABLE IF EXISTS `deep_trans_history`");
        // mCallbacks is null when no callbacks were registered, so each loop over it is guarded.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The handle is stored before the tracker is initialised and callbacks run, so both
        // already see an open database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Full-text-search sync triggers are removed before a migration; onPostMigrate below
        // restores nothing.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Each table is checked the same way: build the expected TableInfo, read the live one with
        // TableInfo.read, and on the first mismatch return a failed result naming the entity
        // class, so later tables go unchecked.
        final HashMap<String, TableInfo.Column> _columnsDeepTransLangv = new HashMap<String, TableInfo.Column>(4);
        // Column arguments are name, SQL type, not-null flag, primary-key position (1 for id, 0
        // for the rest) and default value.
        _columnsDeepTransLangv.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeepTransLangv.put("firebaseLanCode", new TableInfo.Column("firebaseLanCode", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeepTransLangv.put("localLanCode", new TableInfo.Column("localLanCode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeepTransLangv.put("langLoadState", new TableInfo.Column("langLoadState", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDeepTransLangv = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDeepTransLangv = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDeepTransLangv = new TableInfo("deep_trans_langv", _columnsDeepTransLangv, _foreignKeysDeepTransLangv, _indicesDeepTransLangv);
        final TableInfo _existingDeepTransLangv = TableInfo.read(_db, "deep_trans_langv");
        // A false result makes RoomOpenHelper refuse to open the database, and the Expected/Found
        // text becomes part of the error.
        if (! _infoDeepTransLangv.equals(_existingDeepTransLangv)) {
          return new RoomOpenHelper.ValidationResult(false, "deep_trans_langv(translate.oc.cat.taget.TransLang).\n"
                  + " Expected:\n" + _infoDeepTransLangv + "\n"
                  + " Found:\n" + _existingDeepTransLangv);
        }
        final HashMap<String, TableInfo.Column> _columnsDeepTransFavo = new HashMap<String, TableInfo.Column>(3);
        _columnsDeepTransFavo.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeepTransFavo.put("transLan", new TableInfo.Column("transLan", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeepTransFavo.put("content", new TableInfo.Column("content", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDeepTransFavo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDeepTransFavo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDeepTransFavo = new TableInfo("deep_trans_favo", _columnsDeepTransFavo, _foreignKeysDeepTransFavo, _indicesDeepTransFavo);
        final TableInfo _existingDeepTransFavo = TableInfo.read(_db, "deep_trans_favo");
        if (! _infoDeepTransFavo.equals(_existingDeepTransFavo)) {
          return new RoomOpenHelper.ValidationResult(false, "deep_trans_favo(translate.oc.cat.taget.FavoriteItem).\n"
                  + " Expected:\n" + _infoDeepTransFavo + "\n"
                  + " Found:\n" + _existingDeepTransFavo);
        }
        final HashMap<String, TableInfo.Column> _columnsDeepTransHistory = new HashMap<String, TableInfo.Column>(3);
        _columnsDeepTransHistory.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeepTransHistory.put("transLan", new TableInfo.Column("transLan", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeepTransHistory.put("content", new TableInfo.Column("content", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDeepTransHistory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDeepTransHistory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDeepTransHistory = new TableInfo("deep_trans_history", _columnsDeepTransHistory, _foreignKeysDeepTransHistory, _indicesDeepTransHistory);
        final TableInfo _existingDeepTransHistory = TableInfo.read(_db, "deep_trans_history");
        if (! _infoDeepTransHistory.equals(_existingDeepTransHistory)) {
          return new RoomOpenHelper.ValidationResult(false, "deep_trans_history(translate.oc.cat.taget.History).\n"
                  + " Expected:\n" + _infoDeepTransHistory + "\n"
                  + " Found:\n" + _existingDeepTransHistory);
        }
        // Reached only when all three tables match their expected columns, with no foreign keys or
        // indices.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "927a3168d1b92cc8057300f603740137", "d6da1f175335bc68c32a767801594646");
    final Context _context = configuration.context;
    final String _name = configuration.name;
    // The context is required to build the helper configuration; _name is passed on as it is, even
    // when null.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    // The first false keeps the database file out of the no-backup directory; the second allows no
    // data loss on recovery.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = new SupportSQLiteOpenHelper.Configuration(_context, _name, _openCallback, false, false);
    // The configuration supplies the factory, so which SQLite helper backs this database is
    // decided by whoever built the configuration.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public void clearAllTables() {
    // Refuses to run on the main thread because the deletes, checkpoint and VACUUM all block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The three DELETEs share one transaction: either every table is emptied, or an exception
      // leaves all of them unchanged.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `deep_trans_langv`");
      _db.execSQL("DELETE FROM `deep_trans_favo`");
      _db.execSQL("DELETE FROM `deep_trans_history`");
      super.setTransactionSuccessful();
    } finally {
      // endTransaction sits in finally so a failed delete still closes the transaction; the FULL
      // checkpoint then copies the write-ahead log into the main database file.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped while an outer transaction is
      // still open, as when clearAllTables is called from inside another one.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // No auto-migrations are declared, so this list and the required spec set below are both
    // empty.
    return Arrays.asList();
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Each DAO is mapped to an empty list, meaning none of them needs a type converter supplied.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(TransLang.DeepTranslateDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(DeepFavDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(DeepHistoryDao.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  @Override
  public DeepFavDao translateFavDao() {
    // Double-checked locking: the fast path skips the lock once the DAO exists, and the second
    // check inside the lock stops two threads from each creating one.
    if (_deepFavDao != null) {
      return _deepFavDao;
    } else {
      // All three getters lock on this, so building one DAO briefly blocks a first request for
      // either of the others.
      synchronized(this) {
        if(_deepFavDao == null) {
          _deepFavDao = new DeepFavDao_Impl(this);
        }
        return _deepFavDao;
      }
    }
  }

  @Override
  public DeepHistoryDao translateHistoryDao() {
    // Same double-checked pattern as translateFavDao.
    if (_deepHistoryDao != null) {
      return _deepHistoryDao;
    } else {
      synchronized(this) {
        if(_deepHistoryDao == null) {
          _deepHistoryDao = new DeepHistoryDao_Impl(this);
        }
        return _deepHistoryDao;
      }
    }
  }

  @Override
  public TransLang.DeepTranslateDao translateLangvDao() {
    // Same double-checked pattern as translateFavDao.
    if (_deepTranslateDao != null) {
      return _deepTranslateDao;
    } else {
      synchronized(this) {
        if(_deepTranslateDao == null) {
          _deepTranslateDao = new TransLangDeepTranslateDao_Impl(this);
        }
        return _deepTranslateDao;
      }
    }
  }
}
