/*
 * Builds the open helper Room uses for the sticker database. On a new file it creates both pack
 * tables and the master row holding the identity hash. After creating or migrating, it checks both
 * tables column by column against the expected layout and fails with an Expected/Found message if
 * either differs. On open it stores the live database, starts invalidation tracking and forwards
 * create, open and destructive-migration events to callbacks registered on the builder. The DAO is
 * made lazily, once per database instance, and clearAllTables empties both tables in one
 * transaction.
 */
package lorvalin.whatstickerapp.roomdb;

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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Written by hand in the form Room's processor gives (no processor runs in this build), and loaded
 * by Room.databaseBuilder by name. Version 3: sticker_good and sticker_make with the columns that
 * MainDatabase.MIGRATION_2_3 builds; a version 2 file is migrated, then validated.
 */
public final class StickerDatabase_Impl extends StickerDatabase {
  /**
   * Volatile so that the unlocked first check in daoStickerRoom sees a fully built DAO published
   * by another thread.
   */
  private volatile DaoStickerRoom _daoStickerRoom;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // The 3 is the schema version. RoomOpenHelper compares it with the file's version and then
    // creates the tables, runs migrations, or, with no migration path, drops and recreates the
    // tables when destructive fallback is allowed and throws otherwise.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Both tables carry the same nineteen columns, with identifier as the non-null primary
        // key; IF NOT EXISTS leaves an existing table untouched.
        db.execSQL("CREATE TABLE IF NOT EXISTS `sticker_good` (`identifier` TEXT NOT NULL, `trayImageUri` TEXT, `name` TEXT, `publisher` TEXT, `trayImageFile` TEXT, `publisherEmail` TEXT, `publisherWebsite` TEXT, `privacyPolicyWebsite` TEXT, `licenseAgreementWebsite` TEXT, `imageDataVersion` TEXT, `avoidCache` INTEGER NOT NULL, `isAnimated` INTEGER NOT NULL, `iosAppStoreLink` TEXT, `stickers` TEXT, `stickersString` TEXT, `totalSize` INTEGER NOT NULL, `androidPlayStoreLink` TEXT, `isWhitelisted` INTEGER NOT NULL, `stickersAddedIndex` INTEGER NOT NULL, PRIMARY KEY(`identifier`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `sticker_make` (`identifier` TEXT NOT NULL, `trayImageUri` TEXT, `name` TEXT, `publisher` TEXT, `trayImageFile` TEXT, `publisherEmail` TEXT, `publisherWebsite` TEXT, `privacyPolicyWebsite` TEXT, `licenseAgreementWebsite` TEXT, `imageDataVersion` TEXT, `avoidCache` INTEGER NOT NULL, `isAnimated` INTEGER NOT NULL, `iosAppStoreLink` TEXT, `stickers` TEXT, `stickersString` TEXT, `totalSize` INTEGER NOT NULL, `androidPlayStoreLink` TEXT, `isWhitelisted` INTEGER NOT NULL, `stickersAddedIndex` INTEGER NOT NULL, PRIMARY KEY(`identifier`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This hash must equal the first hash passed to RoomOpenHelper below. On open, Room reads
        // the row back and refuses a file whose hash matches neither of the two given.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c3e1a0f0d94b5c1e7a2b6d8f4e9c0a17')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Reached only on a destructive migration, and every row of both tables is lost.
        // room_master_table is not dropped; the INSERT OR REPLACE in createAllTables later
        // overwrites its row with id 42.
        db.execSQL("DROP TABLE IF EXISTS `sticker_good`");
        db.execSQL("DROP TABLE IF EXISTS `sticker_make`");
        // mCallbacks holds the callbacks added on the builder and may be null when none were
        // added.
        final List<? extends Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        final List<? extends Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // Saving the database and starting invalidation tracking come before the builder's onOpen
        // callbacks, so those callbacks run against a database that is already tracking changes.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        // Removes Room's FTS sync triggers before migrations run; no FTS tables are declared here,
        // so normally there are none.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      // Room calls this after creating or migrating the file and throws with the message when the
      // result is invalid. Each expected column must therefore match the CREATE TABLE text above
      // in name, type, nullability and primary-key position.
      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        final HashMap<String, TableInfo.Column> _columnsStickerGood = new HashMap<String, TableInfo.Column>(19);
        // Arguments are the column name, its type, NOT NULL, its position in the primary key (1
        // for the single key column, 0 for the rest), no default value, and where the definition
        // comes from.
        _columnsStickerGood.put("identifier", new TableInfo.Column("identifier", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStickerGood.put("trayImageUri", new TableInfo.Column("trayImageUri", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStickerGood.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStickerGood.put("publisher", new TableInfo.Column("publisher", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStickerGood.put("trayImageFile", new TableInfo.Column("trayImageFile", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStickerGood.put("publisherEmail", new TableInfo.Column("publisherEmail", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStickerGood.put("publisherWebsite", new TableInfo.Column("publisherWebsite", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStickerGood.put("privacyPolicyWebsite", new TableInfo.Column("privacyPolicyWebsite", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStickerGood.put("licenseAgreementWebsite", new TableInfo.Column("licenseAgreementWebsite", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStickerGood.put("imageDataVersion", new TableInfo.Column("imageDataVersion", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStickerGood.put("avoidCache", new TableInfo.Column("avoidCache", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStickerGood.put("isAnimated", new TableInfo.Column("isAnimated", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStickerGood.put("iosAppStoreLink", new TableInfo.Column("iosAppStoreLink", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStickerGood.put("stickers", new TableInfo.Column("stickers", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStickerGood.put("stickersString", new TableInfo.Column("stickersString", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStickerGood.put("totalSize", new TableInfo.Column("totalSize", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStickerGood.put("androidPlayStoreLink", new TableInfo.Column("androidPlayStoreLink", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStickerGood.put("isWhitelisted", new TableInfo.Column("isWhitelisted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStickerGood.put("stickersAddedIndex", new TableInfo.Column("stickersAddedIndex", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Empty expectations, so an index or foreign key added to this table in the file makes the
        // comparison fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysStickerGood = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStickerGood = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStickerGood = new TableInfo("sticker_good", _columnsStickerGood, _foreignKeysStickerGood, _indicesStickerGood);
        // Reads the layout the file actually has. A missing table yields no columns and so never
        // equals the expected layout.
        final TableInfo _existingStickerGood = TableInfo.read(db, "sticker_good");
        if (!_infoStickerGood.equals(_existingStickerGood)) {
          // The message names the table and its entity class and prints both layouts, so a
          // mismatched column shows by comparing Expected with Found.
          return new RoomOpenHelper.ValidationResult(false, "sticker_good(lorvalin.whatstickerapp.StickerPackGood).\n"
                  + " Expected:\n" + _infoStickerGood + "\n"
                  + " Found:\n" + _existingStickerGood);
        }
        // Same check for sticker_make. sticker_good is checked first, so when both tables differ
        // only its mismatch is reported.
        final HashMap<String, TableInfo.Column> _columnsStickerMake = new HashMap<String, TableInfo.Column>(19);
        _columnsStickerMake.put("identifier", new TableInfo.Column("identifier", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStickerMake.put("trayImageUri", new TableInfo.Column("trayImageUri", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStickerMake.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStickerMake.put("publisher", new TableInfo.Column("publisher", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStickerMake.put("trayImageFile", new TableInfo.Column("trayImageFile", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStickerMake.put("publisherEmail", new TableInfo.Column("publisherEmail", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStickerMake.put("publisherWebsite", new TableInfo.Column("publisherWebsite", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStickerMake.put("privacyPolicyWebsite", new TableInfo.Column("privacyPolicyWebsite", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStickerMake.put("licenseAgreementWebsite", new TableInfo.Column("licenseAgreementWebsite", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStickerMake.put("imageDataVersion", new TableInfo.Column("imageDataVersion", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStickerMake.put("avoidCache", new TableInfo.Column("avoidCache", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStickerMake.put("isAnimated", new TableInfo.Column("isAnimated", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStickerMake.put("iosAppStoreLink", new TableInfo.Column("iosAppStoreLink", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStickerMake.put("stickers", new TableInfo.Column("stickers", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStickerMake.put("stickersString", new TableInfo.Column("stickersString", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStickerMake.put("totalSize", new TableInfo.Column("totalSize", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStickerMake.put("androidPlayStoreLink", new TableInfo.Column("androidPlayStoreLink", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStickerMake.put("isWhitelisted", new TableInfo.Column("isWhitelisted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStickerMake.put("stickersAddedIndex", new TableInfo.Column("stickersAddedIndex", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStickerMake = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStickerMake = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStickerMake = new TableInfo("sticker_make", _columnsStickerMake, _foreignKeysStickerMake, _indicesStickerMake);
        final TableInfo _existingStickerMake = TableInfo.read(db, "sticker_make");
        if (!_infoStickerMake.equals(_existingStickerMake)) {
          return new RoomOpenHelper.ValidationResult(false, "sticker_make(lorvalin.whatstickerapp.StickerPackMaker).\n"
                  + " Expected:\n" + _infoStickerMake + "\n"
                  + " Found:\n" + _existingStickerMake);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "c3e1a0f0d94b5c1e7a2b6d8f4e9c0a17", "5f2b7d9e1c4a6b8d0e3f5a7c9b1d2e4f");
    // The file name comes from the builder's configuration, and the helper comes from the
    // builder's SQLite factory.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // With no shadow tables or views, only the two entity tables are watched, and writes to either
    // one notify observers of queries on it.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "sticker_good","sticker_make");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread, since the deletes, checkpoint and VACUUM can take long.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes share one transaction, so either both tables are emptied or neither is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `sticker_good`");
      _db.execSQL("DELETE FROM `sticker_make`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs after the transaction has ended: a full WAL checkpoint moves the log back into the
      // main file before VACUUM shrinks it.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when an outer transaction is
      // still open, as when clearAllTables is called from within one.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // The DAO's converter needs are reported by DaoStickerRoom_Impl; Room checks this map against
    // the converters supplied on the builder when the database is set up.
    _typeConvertersMap.put(DaoStickerRoom.class, DaoStickerRoom_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migrations, here or in getAutoMigrations: version changes depend entirely on
    // migrations added on the builder.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public DaoStickerRoom daoStickerRoom() {
    // Double-checked locking. The fast path skips the lock once the DAO exists, and the second
    // check inside the lock stops two racing threads from each building one.
    if (_daoStickerRoom != null) {
      return _daoStickerRoom;
    } else {
      synchronized(this) {
        if(_daoStickerRoom == null) {
          _daoStickerRoom = new DaoStickerRoom_Impl(this);
        }
        return _daoStickerRoom;
      }
    }
  }
}
