/*
 * Room's database implementation for app_file_params, wired by hand. createOpenHelper wraps an
 * open delegate in a RoomOpenHelper. On first open the delegate creates the table and writes the
 * identity hash. On each open it compares the table on disk with the expected columns, and it
 * forwards create, open and destructive-migration events to the callbacks registered on the
 * builder. createInvalidationTracker names the one table that observers such as paged lists can
 * watch. appFileParamsDao builds a single DAO per database instance on first use, and
 * clearAllTables empties the table and compacts the file.
 */
package app.file.dao;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room's implementation of AppFileParamsDatabase, kept by hand in the shape Room's annotation
 * processor writes (as AppFileParamsDaoImpl is): Room.databaseBuilder finds it by the name
 * AppFileParamsDatabase + "_Impl". The CREATE statement and the schema check below must match
 * the columns of AppFileParams.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppFileParamsDatabase_Impl extends AppFileParamsDatabase {
    // Volatile so that the unlocked first check in appFileParamsDao only sees a DAO that has been
    // fully constructed.
    private volatile AppFileParamsDao _appFileParamsDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The 1 must match the version in @Database. The two hash arguments (identity and legacy)
        // must match the hash written in createAllTables, because Room compares them with the
        // stored row on open and refuses a database whose hash differs.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // Each column's type and NOT NULL flag must agree with onValidateSchema. app_id is
                // the primary key, and download_url is the only nullable column.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `app_file_params` (`app_id` TEXT NOT NULL, `download_url` TEXT, `outside_download_url` TEXT NOT NULL, `app_size` INTEGER NOT NULL, `file_md5` TEXT NOT NULL, `pack_name` TEXT NOT NULL, `save_name` TEXT NOT NULL, `update_time` INTEGER NOT NULL, `current_download_url` TEXT NOT NULL, `download_state` INTEGER NOT NULL, `download_progress` INTEGER NOT NULL, `installed` INTEGER NOT NULL, `need_checking` INTEGER NOT NULL, PRIMARY KEY(`app_id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE keeps room_master_table at a single row, even if the statement
                // runs again.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5b1c3a0e9d7f42a6b8e1c4d2f0a9b7e3')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `app_file_params`");
                // mCallbacks holds the callbacks added on the builder and is null when none were
                // added.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase _db) {
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // mDatabase is set before the callbacks run so that they, and the invalidation
                // tracker, can use the open database.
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
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            // Compares the table on disk with the entity; a mismatch makes Room refuse to open.
            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // The capacity of 13 is one entry for each column of the CREATE statement.
                final HashMap<String, TableInfo.Column> _columnsAppFileParams = new HashMap<String, TableInfo.Column>(13);
                // The Column arguments are name, type, notNull, primary key position, default and
                // origin. app_id is the only column at position 1 of the key; the rest use 0.
                _columnsAppFileParams.put("app_id", new TableInfo.Column("app_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                // notNull is false here to match download_url, which is declared without NOT NULL.
                _columnsAppFileParams.put("download_url", new TableInfo.Column("download_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAppFileParams.put("outside_download_url", new TableInfo.Column("outside_download_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAppFileParams.put("app_size", new TableInfo.Column("app_size", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAppFileParams.put("file_md5", new TableInfo.Column("file_md5", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAppFileParams.put("pack_name", new TableInfo.Column("pack_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAppFileParams.put("save_name", new TableInfo.Column("save_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAppFileParams.put("update_time", new TableInfo.Column("update_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAppFileParams.put("current_download_url", new TableInfo.Column("current_download_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAppFileParams.put("download_state", new TableInfo.Column("download_state", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAppFileParams.put("download_progress", new TableInfo.Column("download_progress", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAppFileParams.put("installed", new TableInfo.Column("installed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAppFileParams.put("need_checking", new TableInfo.Column("need_checking", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // Both sets are empty, so a foreign key or index added to the table on disk would
                // also fail the comparison.
                final HashSet<TableInfo.ForeignKey> _foreignKeysAppFileParams = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesAppFileParams = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoAppFileParams = new TableInfo("app_file_params", _columnsAppFileParams, _foreignKeysAppFileParams, _indicesAppFileParams);
                // This reads the actual table definition from the open database to compare it with
                // the expected one.
                final TableInfo _existingAppFileParams = TableInfo.read(_db, "app_file_params");
                if (!_infoAppFileParams.equals(_existingAppFileParams)) {
                    // A false result makes Room throw when opening, with this text showing the
                    // expected and the found schema side by side.
                    return new RoomOpenHelper.ValidationResult(false, "app_file_params(cn.syrania.file.room.AppFileParams).\n"
                            + " Expected:\n" + _infoAppFileParams + "\n"
                            + " Found:\n" + _existingAppFileParams);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "5b1c3a0e9d7f42a6b8e1c4d2f0a9b7e3", "5b1c3a0e9d7f42a6b8e1c4d2f0a9b7e3");
        // configuration.name is the file name given to Room.databaseBuilder, which is app_file.db
        // in FileRecordStore.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // app_file_params is the only table observers can watch. The shadow-table and view maps
        // are empty because there are no FTS tables or views.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "app_file_params");
    }

    @Override
    public void clearAllTables() {
        // This throws on the main thread unless the builder allowed main-thread queries.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // endTransaction in the finally block rolls the DELETE back if
            // setTransactionSuccessful was not reached.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `app_file_params`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // The checkpoint copies the write-ahead log into the main file first. VACUUM cannot
            // run inside a transaction, hence the inTransaction check.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // The DAO uses no type converters, so it maps to an empty list.
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(AppFileParamsDao.class, Collections.<Class<?>>emptyList());
        return _typeConvertersMap;
    }

    @Override
    public AppFileParamsDao appFileParamsDao() {
        // Double-checked locking: the fast path returns without locking, and the synchronized
        // block ensures that only one DAO is created.
        if (_appFileParamsDao != null) {
            return _appFileParamsDao;
        }
        synchronized (this) {
            if (_appFileParamsDao == null) {
                _appFileParamsDao = new AppFileParamsDaoImpl(this);
            }
            return _appFileParamsDao;
        }
    }
}
