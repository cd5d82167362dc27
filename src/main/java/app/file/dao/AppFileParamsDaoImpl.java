/*
 * Stores and reads AppFileParams records in the app_file_params table through Room, turning each
 * object into thirteen bound statement values and each result row back into an object. One
 * RoomDatabase reference is shared by three statement adapters (insert, delete by app_id, update
 * by app_id), by six list queries and by a paging factory. Each write runs inside its own
 * transaction that commits only if the adapter call returns normally. Each read takes a pooled
 * query, walks a cursor column by column into AppFileParams constructors, then closes the cursor
 * and returns the query in a finally block. Several reads leave out rows whose app_id is the text
 * '1'.
 */
package app.file.dao;

import android.database.Cursor;

import androidx.paging.DataSource;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import cn.syrania.file.room.AppFileParams;

import java.util.ArrayList;
import java.util.List;

/**
 * Every public method here runs on the caller's thread and first asserts that it is not inside a
 * suspending transaction. The insert, delete and update adapters are built once in the constructor
 * and reused for each call.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppFileParamsDaoImpl implements AppFileParamsDao {
    // Database that owns the connection and transactions; all adapters, queries and the paging
    // factory use this same instance.
    private final RoomDatabase database;

    // Binds thirteen values per entity into the INSERT statement built in createQuery.
    private final EntityInsertionAdapter<AppFileParams> insertAdapter;

    // Binds only app_id, so deletion matches on that column alone and the other fields of the
    // passed object are ignored.
    private final EntityDeletionOrUpdateAdapter<AppFileParams> deleteAdapter;

    // Binds fourteen values: the thirteen new column values and then app_id again for the WHERE
    // clause.
    private final EntityDeletionOrUpdateAdapter<AppFileParams> updateAdapter;

    // All three adapters take the same database, so their statements run on its connection and
    // join the transactions that insert, delete and update open.
    public AppFileParamsDaoImpl(RoomDatabase database) {
        this.database = database;
        // Each call to insertAdapter.insert binds and executes this statement once per entity.
        this.insertAdapter = new EntityInsertionAdapter<AppFileParams>(database) {
            @Override
            public String createQuery() {
                // OR ABORT makes a constraint conflict fail the statement with an exception, which
                // leaves setTransactionSuccessful in insert uncalled so the whole transaction is
                // rolled back. The column list order fixes the parameter indexes 1 to 13 used in
                // bind below.
                return "INSERT OR ABORT INTO `app_file_params` (`app_id`,`download_url`,`outside_download_url`,`app_size`,`file_md5`,`pack_name`,`save_name`,`update_time`,`current_download_url`,`download_state`,`download_progress`,`installed`,`need_checking`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Indexes follow the column list in the INSERT text, e.g. index 4 is app_size and
            // index 10 is download_state. String getters are checked for null and bound as SQL
            // NULL; the long and int getters are bound directly with bindLong.
            @Override
            public void bind(SupportSQLiteStatement stmt, AppFileParams value) {
                if (value.getAppId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getAppId());
                }
                if (value.getDownloadUrl() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getDownloadUrl());
                }
                // getOutsideStationUrl feeds the outside_download_url column, not a column of a
                // similar name.
                if (value.getOutsideStationUrl() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getOutsideStationUrl());
                }
                // app_size is bound as a long with no null check, because getAppSize yields a
                // primitive here.
                stmt.bindLong(4, value.getAppSize());
                if (value.getMd5() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getMd5());
                }
                if (value.getPackageName() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getPackageName());
                }
                if (value.getSaveName() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getSaveName());
                }
                // update_time is the column findByPackName sorts on, newest first.
                stmt.bindLong(8, value.getUpdateTime());
                // getStationUrl feeds current_download_url.
                if (value.getStationUrl() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getStationUrl());
                }
                // getState feeds download_state, and getProgress on the next line feeds
                // download_progress; both are widened to long by bindLong.
                stmt.bindLong(10, value.getState());
                stmt.bindLong(11, value.getProgress());
                // getInstallFlag feeds the installed column that findInstalled and findUninstalled
                // filter on (1 and 0).
                stmt.bindLong(12, value.getInstallFlag());
                // getAutoInstall feeds need_checking.
                stmt.bindLong(13, value.getAutoInstall());
            }
        };
        // handle on this adapter runs the DELETE once per entity and returns the number of rows
        // removed, which delete does not use.
        this.deleteAdapter = new EntityDeletionOrUpdateAdapter<AppFileParams>(database) {
            @Override
            public String createQuery() {
                // With a null app_id the statement becomes app_id = NULL, which in SQL is never
                // true, so no row is deleted and no error is raised.
                return "DELETE FROM `app_file_params` WHERE `app_id` = ?";
            }

            // Only parameter 1 exists in the DELETE text, so only app_id is bound.
            @Override
            public void bind(SupportSQLiteStatement stmt, AppFileParams value) {
                if (value.getAppId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getAppId());
                }
            }
        };
        // Matches the row by the entity's own app_id and rewrites every column of it.
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<AppFileParams>(database) {
            @Override
            public String createQuery() {
                // The SET list binds parameters 1 to 13 in the same order as the INSERT; parameter
                // 14 is the WHERE key. If no row has that app_id, nothing changes and no error is
                // raised.
                return "UPDATE OR ABORT `app_file_params` SET `app_id` = ?,`download_url` = ?,`outside_download_url` = ?,`app_size` = ?,`file_md5` = ?,`pack_name` = ?,`save_name` = ?,`update_time` = ?,`current_download_url` = ?,`download_state` = ?,`download_progress` = ?,`installed` = ?,`need_checking` = ? WHERE `app_id` = ?";
            }

            // Parameters 1 to 13 mirror the insert adapter's bind, so a column added to one
            // statement must be added to both at the same index.
            @Override
            public void bind(SupportSQLiteStatement stmt, AppFileParams value) {
                if (value.getAppId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getAppId());
                }
                if (value.getDownloadUrl() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getDownloadUrl());
                }
                if (value.getOutsideStationUrl() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getOutsideStationUrl());
                }
                stmt.bindLong(4, value.getAppSize());
                if (value.getMd5() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getMd5());
                }
                if (value.getPackageName() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getPackageName());
                }
                if (value.getSaveName() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getSaveName());
                }
                stmt.bindLong(8, value.getUpdateTime());
                if (value.getStationUrl() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getStationUrl());
                }
                stmt.bindLong(10, value.getState());
                stmt.bindLong(11, value.getProgress());
                stmt.bindLong(12, value.getInstallFlag());
                stmt.bindLong(13, value.getAutoInstall());
                // app_id is bound twice, as SET value 1 and WHERE key 14, so the row keeps the
                // same key; an object's app_id cannot be changed through update.
                if (value.getAppId() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getAppId());
                }
            }
        };
    }

    // Inserts all given entities in one transaction: if any insert throws, none of them are kept.
    // An empty argument list runs an empty transaction and changes nothing.
    @Override
    public void insert(AppFileParams... params) {
        // Throws if the calling thread is inside a suspending transaction, since a blocking
        // transaction here would not join it.
        database.assertNotSuspendingTransaction();
        // The transaction is opened before the try so endTransaction in finally always pairs with
        // a begun transaction.
        database.beginTransaction();
        try {
            // Binds and executes the OR ABORT insert once per element, in array order.
            insertAdapter.insert(params);
            // Marks the transaction for commit; it is reached only when every insert returned, so
            // a thrown conflict skips it and endTransaction rolls back.
            database.setTransactionSuccessful();
        } finally {
            // Commits if marked successful, otherwise rolls back; being in finally, it also runs
            // when an insert throws, which then propagates to the caller.
            database.endTransaction();
        }
    }

    // Deletes the row whose app_id equals params' app_id inside a single transaction; a missing
    // row or null app_id deletes nothing.
    @Override
    public void delete(AppFileParams params) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // Executes the DELETE once for params; the affected-row count is dropped.
            deleteAdapter.handle(params);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    // Overwrites every column of the row keyed by params' app_id in one transaction; an OR ABORT
    // conflict throws and rolls back.
    @Override
    public void update(AppFileParams params) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // Executes the UPDATE once for params; zero matching rows is not treated as failure.
            updateAdapter.handle(params);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    // Returns every row with the given pack_name, newest update_time first, as a fresh list; no
    // match gives an empty list, never null.
    @Override
    public List<AppFileParams> findByPackName(String packName) {
        // ORDER BY update_time DESC puts the largest update_time first, e.g. rows with 300, 100
        // and 200 come back as 300, 200, 100.
        final String _sql = "SELECT * FROM app_file_params WHERE pack_name = ? ORDER BY update_time DESC";
        // Takes a query from Room's shared pool sized for one argument; it must be released after
        // use, which the finally block below does.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null packName is bound as SQL NULL, and pack_name = NULL matches no row, so the result
        // is an empty list rather than rows whose pack_name is NULL.
        if (packName == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, packName);
        }
        // Checked before the query runs so a misuse fails before any cursor is opened.
        database.assertNotSuspendingTransaction();
        // Runs the query without copying the cursor and without a cancellation signal; the cursor
        // is closed in the finally block.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            // Column positions are looked up by name once before the loop; a missing column throws
            // here instead of reading wrong data inside the loop.
            final int _cursorIndexOfAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "app_id");
            final int _cursorIndexOfDownloadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "download_url");
            final int _cursorIndexOfOutsideDownloadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "outside_download_url");
            final int _cursorIndexOfAppSize = CursorUtil.getColumnIndexOrThrow(_cursor, "app_size");
            final int _cursorIndexOfFileMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "file_md5");
            final int _cursorIndexOfPackName = CursorUtil.getColumnIndexOrThrow(_cursor, "pack_name");
            final int _cursorIndexOfSaveName = CursorUtil.getColumnIndexOrThrow(_cursor, "save_name");
            final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
            final int _cursorIndexOfCurrentDownloadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "current_download_url");
            final int _cursorIndexOfDownloadState = CursorUtil.getColumnIndexOrThrow(_cursor, "download_state");
            final int _cursorIndexOfDownloadProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "download_progress");
            final int _cursorIndexOfInstalled = CursorUtil.getColumnIndexOrThrow(_cursor, "installed");
            final int _cursorIndexOfNeedChecking = CursorUtil.getColumnIndexOrThrow(_cursor, "need_checking");
            // Sized to the cursor's row count so the list does not grow while rows are added.
            final List<AppFileParams> _result = new ArrayList<AppFileParams>(_cursor.getCount());
            // Each pass reads one row; when the cursor is empty the loop does not run and the
            // empty list is returned.
            while (_cursor.moveToNext()) {
                final AppFileParams _item;
                final String _tmpAppId;
                // getString returns null for a NULL column, so String fields of the object can be
                // null.
                _tmpAppId = _cursor.getString(_cursorIndexOfAppId);
                final String _tmpDownloadUrl;
                _tmpDownloadUrl = _cursor.getString(_cursorIndexOfDownloadUrl);
                final String _tmpOutsideDownloadUrl;
                _tmpOutsideDownloadUrl = _cursor.getString(_cursorIndexOfOutsideDownloadUrl);
                final long _tmpAppSize;
                _tmpAppSize = _cursor.getLong(_cursorIndexOfAppSize);
                final String _tmpFileMd5;
                _tmpFileMd5 = _cursor.getString(_cursorIndexOfFileMd5);
                final String _tmpPackName;
                _tmpPackName = _cursor.getString(_cursorIndexOfPackName);
                final String _tmpSaveName;
                _tmpSaveName = _cursor.getString(_cursorIndexOfSaveName);
                final long _tmpUpdateTime;
                _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
                final String _tmpCurrentDownloadUrl;
                _tmpCurrentDownloadUrl = _cursor.getString(_cursorIndexOfCurrentDownloadUrl);
                final int _tmpDownloadState;
                _tmpDownloadState = _cursor.getInt(_cursorIndexOfDownloadState);
                final int _tmpDownloadProgress;
                _tmpDownloadProgress = _cursor.getInt(_cursorIndexOfDownloadProgress);
                final int _tmpInstalled;
                _tmpInstalled = _cursor.getInt(_cursorIndexOfInstalled);
                final int _tmpNeedChecking;
                _tmpNeedChecking = _cursor.getInt(_cursorIndexOfNeedChecking);
                // Arguments are positional, so their order must match the AppFileParams
                // constructor; it follows the table's column order, e.g. the fourth argument is
                // app_size.
                _item = new AppFileParams(_tmpAppId,_tmpDownloadUrl,_tmpOutsideDownloadUrl,_tmpAppSize,_tmpFileMd5,_tmpPackName,_tmpSaveName,_tmpUpdateTime,_tmpCurrentDownloadUrl,_tmpDownloadState,_tmpDownloadProgress,_tmpInstalled,_tmpNeedChecking);
                _result.add(_item);
            }
            // The list is returned before the finally block runs, so the cursor is closed and the
            // query released only after the rows have been copied out.
            return _result;
        } finally {
            // Closing the cursor here also covers a throw during column lookup or row mapping.
            _cursor.close();
            // Returns the query to the pool; it must not be used after this point.
            _statement.release();
        }
    }

    // Returns every row except those whose app_id is '1', in no ORDER BY order, as a fresh list.
    @Override
    public List<AppFileParams> getAll() {
        // The filter compares app_id with the text '1'; rows with a NULL app_id are also left out,
        // because NULL != '1' is not true in SQL.
        final String _sql = "SELECT * FROM app_file_params WHERE app_id!='1'";
        // Zero arguments, since the query has no placeholders.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "app_id");
            final int _cursorIndexOfDownloadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "download_url");
            final int _cursorIndexOfOutsideDownloadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "outside_download_url");
            final int _cursorIndexOfAppSize = CursorUtil.getColumnIndexOrThrow(_cursor, "app_size");
            final int _cursorIndexOfFileMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "file_md5");
            final int _cursorIndexOfPackName = CursorUtil.getColumnIndexOrThrow(_cursor, "pack_name");
            final int _cursorIndexOfSaveName = CursorUtil.getColumnIndexOrThrow(_cursor, "save_name");
            final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
            final int _cursorIndexOfCurrentDownloadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "current_download_url");
            final int _cursorIndexOfDownloadState = CursorUtil.getColumnIndexOrThrow(_cursor, "download_state");
            final int _cursorIndexOfDownloadProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "download_progress");
            final int _cursorIndexOfInstalled = CursorUtil.getColumnIndexOrThrow(_cursor, "installed");
            final int _cursorIndexOfNeedChecking = CursorUtil.getColumnIndexOrThrow(_cursor, "need_checking");
            // Row mapping below follows the same column-by-column path as findByPackName.
            final List<AppFileParams> _result = new ArrayList<AppFileParams>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final AppFileParams _item;
                final String _tmpAppId;
                _tmpAppId = _cursor.getString(_cursorIndexOfAppId);
                final String _tmpDownloadUrl;
                _tmpDownloadUrl = _cursor.getString(_cursorIndexOfDownloadUrl);
                final String _tmpOutsideDownloadUrl;
                _tmpOutsideDownloadUrl = _cursor.getString(_cursorIndexOfOutsideDownloadUrl);
                final long _tmpAppSize;
                _tmpAppSize = _cursor.getLong(_cursorIndexOfAppSize);
                final String _tmpFileMd5;
                _tmpFileMd5 = _cursor.getString(_cursorIndexOfFileMd5);
                final String _tmpPackName;
                _tmpPackName = _cursor.getString(_cursorIndexOfPackName);
                final String _tmpSaveName;
                _tmpSaveName = _cursor.getString(_cursorIndexOfSaveName);
                final long _tmpUpdateTime;
                _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
                final String _tmpCurrentDownloadUrl;
                _tmpCurrentDownloadUrl = _cursor.getString(_cursorIndexOfCurrentDownloadUrl);
                final int _tmpDownloadState;
                _tmpDownloadState = _cursor.getInt(_cursorIndexOfDownloadState);
                final int _tmpDownloadProgress;
                _tmpDownloadProgress = _cursor.getInt(_cursorIndexOfDownloadProgress);
                final int _tmpInstalled;
                _tmpInstalled = _cursor.getInt(_cursorIndexOfInstalled);
                final int _tmpNeedChecking;
                _tmpNeedChecking = _cursor.getInt(_cursorIndexOfNeedChecking);
                _item = new AppFileParams(_tmpAppId,_tmpDownloadUrl,_tmpOutsideDownloadUrl,_tmpAppSize,_tmpFileMd5,_tmpPackName,_tmpSaveName,_tmpUpdateTime,_tmpCurrentDownloadUrl,_tmpDownloadState,_tmpDownloadProgress,_tmpInstalled,_tmpNeedChecking);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Builds a paging factory over the same rows getAll returns; no query runs until a data source
    // loads a page.
    @Override
    public DataSource.Factory<Integer, AppFileParams> getAllPaged() {
        // Same filter as getAll, so paged and unpaged views hold the same set of rows.
        final String _sql = "SELECT * FROM app_file_params WHERE app_id!='1'";
        // Acquired once when getAllPaged is called and captured by the factory, so every data
        // source it creates shares this query object.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Each create() call yields a new data source, which a pager needs after the previous one
        // is invalidated.
        return new DataSource.Factory<Integer, AppFileParams>() {
            @Override
            public LimitOffsetDataSource<AppFileParams> create() {
                // Watches the app_file_params table, so a write to that table invalidates the data
                // source and a new one is requested from the factory. The false argument keeps
                // reads outside a transaction.
                return new LimitOffsetDataSource<AppFileParams>(getDatabase(AppFileParamsDaoImpl.this), _statement, false, "app_file_params") {
                    // Maps one loaded page of rows into objects the same way the list queries do;
                    // the cursor is supplied and positioned by LimitOffsetDataSource, so this
                    // method neither opens nor closes it.
                    @Override
                    protected List<AppFileParams> convertRows(Cursor cursor) {
                        final int _cursorIndexOfAppId = CursorUtil.getColumnIndexOrThrow(cursor, "app_id");
                        final int _cursorIndexOfDownloadUrl = CursorUtil.getColumnIndexOrThrow(cursor, "download_url");
                        final int _cursorIndexOfOutsideDownloadUrl = CursorUtil.getColumnIndexOrThrow(cursor, "outside_download_url");
                        final int _cursorIndexOfAppSize = CursorUtil.getColumnIndexOrThrow(cursor, "app_size");
                        final int _cursorIndexOfFileMd5 = CursorUtil.getColumnIndexOrThrow(cursor, "file_md5");
                        final int _cursorIndexOfPackName = CursorUtil.getColumnIndexOrThrow(cursor, "pack_name");
                        final int _cursorIndexOfSaveName = CursorUtil.getColumnIndexOrThrow(cursor, "save_name");
                        final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(cursor, "update_time");
                        final int _cursorIndexOfCurrentDownloadUrl = CursorUtil.getColumnIndexOrThrow(cursor, "current_download_url");
                        final int _cursorIndexOfDownloadState = CursorUtil.getColumnIndexOrThrow(cursor, "download_state");
                        final int _cursorIndexOfDownloadProgress = CursorUtil.getColumnIndexOrThrow(cursor, "download_progress");
                        final int _cursorIndexOfInstalled = CursorUtil.getColumnIndexOrThrow(cursor, "installed");
                        final int _cursorIndexOfNeedChecking = CursorUtil.getColumnIndexOrThrow(cursor, "need_checking");
                        // Sized to the rows in this page, not the whole table.
                        final List<AppFileParams> _result = new ArrayList<AppFileParams>(cursor.getCount());
                        // Starts from before the first row of the page and stops after the last;
                        // an empty page gives an empty list.
                        while (cursor.moveToNext()) {
                            final AppFileParams _item;
                            final String _tmpAppId;
                            _tmpAppId = cursor.getString(_cursorIndexOfAppId);
                            final String _tmpDownloadUrl;
                            _tmpDownloadUrl = cursor.getString(_cursorIndexOfDownloadUrl);
                            final String _tmpOutsideDownloadUrl;
                            _tmpOutsideDownloadUrl = cursor.getString(_cursorIndexOfOutsideDownloadUrl);
                            final long _tmpAppSize;
                            _tmpAppSize = cursor.getLong(_cursorIndexOfAppSize);
                            final String _tmpFileMd5;
                            _tmpFileMd5 = cursor.getString(_cursorIndexOfFileMd5);
                            final String _tmpPackName;
                            _tmpPackName = cursor.getString(_cursorIndexOfPackName);
                            final String _tmpSaveName;
                            _tmpSaveName = cursor.getString(_cursorIndexOfSaveName);
                            final long _tmpUpdateTime;
                            _tmpUpdateTime = cursor.getLong(_cursorIndexOfUpdateTime);
                            final String _tmpCurrentDownloadUrl;
                            _tmpCurrentDownloadUrl = cursor.getString(_cursorIndexOfCurrentDownloadUrl);
                            final int _tmpDownloadState;
                            _tmpDownloadState = cursor.getInt(_cursorIndexOfDownloadState);
                            final int _tmpDownloadProgress;
                            _tmpDownloadProgress = cursor.getInt(_cursorIndexOfDownloadProgress);
                            final int _tmpInstalled;
                            _tmpInstalled = cursor.getInt(_cursorIndexOfInstalled);
                            final int _tmpNeedChecking;
                            _tmpNeedChecking = cursor.getInt(_cursorIndexOfNeedChecking);
                            _item = new AppFileParams(_tmpAppId,_tmpDownloadUrl,_tmpOutsideDownloadUrl,_tmpAppSize,_tmpFileMd5,_tmpPackName,_tmpSaveName,_tmpUpdateTime,_tmpCurrentDownloadUrl,_tmpDownloadState,_tmpDownloadProgress,_tmpInstalled,_tmpNeedChecking);
                            _result.add(_item);
                        }
                        return _result;
                    }
                };
            }
        };
    }

    // Returns the rows whose app_id equals appId as a list; no match, or a null appId, gives an
    // empty list.
    @Override
    public List<AppFileParams> findByAppId(String appId) {
        // The result is a list rather than one object, so a caller must handle zero or several
        // rows.
        final String _sql = "SELECT * FROM app_file_params WHERE app_id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null appId binds SQL NULL, and app_id = NULL never matches.
        if (appId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, appId);
        }
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "app_id");
            final int _cursorIndexOfDownloadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "download_url");
            final int _cursorIndexOfOutsideDownloadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "outside_download_url");
            final int _cursorIndexOfAppSize = CursorUtil.getColumnIndexOrThrow(_cursor, "app_size");
            final int _cursorIndexOfFileMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "file_md5");
            final int _cursorIndexOfPackName = CursorUtil.getColumnIndexOrThrow(_cursor, "pack_name");
            final int _cursorIndexOfSaveName = CursorUtil.getColumnIndexOrThrow(_cursor, "save_name");
            final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
            final int _cursorIndexOfCurrentDownloadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "current_download_url");
            final int _cursorIndexOfDownloadState = CursorUtil.getColumnIndexOrThrow(_cursor, "download_state");
            final int _cursorIndexOfDownloadProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "download_progress");
            final int _cursorIndexOfInstalled = CursorUtil.getColumnIndexOrThrow(_cursor, "installed");
            final int _cursorIndexOfNeedChecking = CursorUtil.getColumnIndexOrThrow(_cursor, "need_checking");
            // Mapping follows the same steps as findByPackName; only the WHERE clause differs.
            final List<AppFileParams> _result = new ArrayList<AppFileParams>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final AppFileParams _item;
                final String _tmpAppId;
                _tmpAppId = _cursor.getString(_cursorIndexOfAppId);
                final String _tmpDownloadUrl;
                _tmpDownloadUrl = _cursor.getString(_cursorIndexOfDownloadUrl);
                final String _tmpOutsideDownloadUrl;
                _tmpOutsideDownloadUrl = _cursor.getString(_cursorIndexOfOutsideDownloadUrl);
                final long _tmpAppSize;
                _tmpAppSize = _cursor.getLong(_cursorIndexOfAppSize);
                final String _tmpFileMd5;
                _tmpFileMd5 = _cursor.getString(_cursorIndexOfFileMd5);
                final String _tmpPackName;
                _tmpPackName = _cursor.getString(_cursorIndexOfPackName);
                final String _tmpSaveName;
                _tmpSaveName = _cursor.getString(_cursorIndexOfSaveName);
                final long _tmpUpdateTime;
                _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
                final String _tmpCurrentDownloadUrl;
                _tmpCurrentDownloadUrl = _cursor.getString(_cursorIndexOfCurrentDownloadUrl);
                final int _tmpDownloadState;
                _tmpDownloadState = _cursor.getInt(_cursorIndexOfDownloadState);
                final int _tmpDownloadProgress;
                _tmpDownloadProgress = _cursor.getInt(_cursorIndexOfDownloadProgress);
                final int _tmpInstalled;
                _tmpInstalled = _cursor.getInt(_cursorIndexOfInstalled);
                final int _tmpNeedChecking;
                _tmpNeedChecking = _cursor.getInt(_cursorIndexOfNeedChecking);
                _item = new AppFileParams(_tmpAppId,_tmpDownloadUrl,_tmpOutsideDownloadUrl,_tmpAppSize,_tmpFileMd5,_tmpPackName,_tmpSaveName,_tmpUpdateTime,_tmpCurrentDownloadUrl,_tmpDownloadState,_tmpDownloadProgress,_tmpInstalled,_tmpNeedChecking);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Returns rows whose installed column is 1, leaving out the app_id '1' row, in no ORDER BY
    // order.
    @Override
    public List<AppFileParams> findInstalled() {
        // installed = 1 matches only the value 1; any other stored value is matched by neither
        // this query nor the installed = 0 one.
        final String _sql = "SELECT * FROM app_file_params WHERE installed = 1 AND app_id!='1'";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "app_id");
            final int _cursorIndexOfDownloadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "download_url");
            final int _cursorIndexOfOutsideDownloadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "outside_download_url");
            final int _cursorIndexOfAppSize = CursorUtil.getColumnIndexOrThrow(_cursor, "app_size");
            final int _cursorIndexOfFileMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "file_md5");
            final int _cursorIndexOfPackName = CursorUtil.getColumnIndexOrThrow(_cursor, "pack_name");
            final int _cursorIndexOfSaveName = CursorUtil.getColumnIndexOrThrow(_cursor, "save_name");
            final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
            final int _cursorIndexOfCurrentDownloadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "current_download_url");
            final int _cursorIndexOfDownloadState = CursorUtil.getColumnIndexOrThrow(_cursor, "download_state");
            final int _cursorIndexOfDownloadProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "download_progress");
            final int _cursorIndexOfInstalled = CursorUtil.getColumnIndexOrThrow(_cursor, "installed");
            final int _cursorIndexOfNeedChecking = CursorUtil.getColumnIndexOrThrow(_cursor, "need_checking");
            final List<AppFileParams> _result = new ArrayList<AppFileParams>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final AppFileParams _item;
                final String _tmpAppId;
                _tmpAppId = _cursor.getString(_cursorIndexOfAppId);
                final String _tmpDownloadUrl;
                _tmpDownloadUrl = _cursor.getString(_cursorIndexOfDownloadUrl);
                final String _tmpOutsideDownloadUrl;
                _tmpOutsideDownloadUrl = _cursor.getString(_cursorIndexOfOutsideDownloadUrl);
                final long _tmpAppSize;
                _tmpAppSize = _cursor.getLong(_cursorIndexOfAppSize);
                final String _tmpFileMd5;
                _tmpFileMd5 = _cursor.getString(_cursorIndexOfFileMd5);
                final String _tmpPackName;
                _tmpPackName = _cursor.getString(_cursorIndexOfPackName);
                final String _tmpSaveName;
                _tmpSaveName = _cursor.getString(_cursorIndexOfSaveName);
                final long _tmpUpdateTime;
                _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
                final String _tmpCurrentDownloadUrl;
                _tmpCurrentDownloadUrl = _cursor.getString(_cursorIndexOfCurrentDownloadUrl);
                final int _tmpDownloadState;
                _tmpDownloadState = _cursor.getInt(_cursorIndexOfDownloadState);
                final int _tmpDownloadProgress;
                _tmpDownloadProgress = _cursor.getInt(_cursorIndexOfDownloadProgress);
                final int _tmpInstalled;
                _tmpInstalled = _cursor.getInt(_cursorIndexOfInstalled);
                final int _tmpNeedChecking;
                _tmpNeedChecking = _cursor.getInt(_cursorIndexOfNeedChecking);
                _item = new AppFileParams(_tmpAppId,_tmpDownloadUrl,_tmpOutsideDownloadUrl,_tmpAppSize,_tmpFileMd5,_tmpPackName,_tmpSaveName,_tmpUpdateTime,_tmpCurrentDownloadUrl,_tmpDownloadState,_tmpDownloadProgress,_tmpInstalled,_tmpNeedChecking);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Returns rows whose installed column is 0, leaving out the app_id '1' row, in no ORDER BY
    // order.
    @Override
    public List<AppFileParams> findUninstalled() {
        // The filter is the exact opposite value of findInstalled's, so together they cover rows
        // with installed 0 or 1.
        final String _sql = "SELECT *  FROM app_file_params WHERE installed = 0 AND app_id!='1'";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "app_id");
            final int _cursorIndexOfDownloadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "download_url");
            final int _cursorIndexOfOutsideDownloadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "outside_download_url");
            final int _cursorIndexOfAppSize = CursorUtil.getColumnIndexOrThrow(_cursor, "app_size");
            final int _cursorIndexOfFileMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "file_md5");
            final int _cursorIndexOfPackName = CursorUtil.getColumnIndexOrThrow(_cursor, "pack_name");
            final int _cursorIndexOfSaveName = CursorUtil.getColumnIndexOrThrow(_cursor, "save_name");
            final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
            final int _cursorIndexOfCurrentDownloadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "current_download_url");
            final int _cursorIndexOfDownloadState = CursorUtil.getColumnIndexOrThrow(_cursor, "download_state");
            final int _cursorIndexOfDownloadProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "download_progress");
            final int _cursorIndexOfInstalled = CursorUtil.getColumnIndexOrThrow(_cursor, "installed");
            final int _cursorIndexOfNeedChecking = CursorUtil.getColumnIndexOrThrow(_cursor, "need_checking");
            final List<AppFileParams> _result = new ArrayList<AppFileParams>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final AppFileParams _item;
                final String _tmpAppId;
                _tmpAppId = _cursor.getString(_cursorIndexOfAppId);
                final String _tmpDownloadUrl;
                _tmpDownloadUrl = _cursor.getString(_cursorIndexOfDownloadUrl);
                final String _tmpOutsideDownloadUrl;
                _tmpOutsideDownloadUrl = _cursor.getString(_cursorIndexOfOutsideDownloadUrl);
                final long _tmpAppSize;
                _tmpAppSize = _cursor.getLong(_cursorIndexOfAppSize);
                final String _tmpFileMd5;
                _tmpFileMd5 = _cursor.getString(_cursorIndexOfFileMd5);
                final String _tmpPackName;
                _tmpPackName = _cursor.getString(_cursorIndexOfPackName);
                final String _tmpSaveName;
                _tmpSaveName = _cursor.getString(_cursorIndexOfSaveName);
                final long _tmpUpdateTime;
                _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
                final String _tmpCurrentDownloadUrl;
                _tmpCurrentDownloadUrl = _cursor.getString(_cursorIndexOfCurrentDownloadUrl);
                final int _tmpDownloadState;
                _tmpDownloadState = _cursor.getInt(_cursorIndexOfDownloadState);
                final int _tmpDownloadProgress;
                _tmpDownloadProgress = _cursor.getInt(_cursorIndexOfDownloadProgress);
                final int _tmpInstalled;
                _tmpInstalled = _cursor.getInt(_cursorIndexOfInstalled);
                final int _tmpNeedChecking;
                _tmpNeedChecking = _cursor.getInt(_cursorIndexOfNeedChecking);
                _item = new AppFileParams(_tmpAppId,_tmpDownloadUrl,_tmpOutsideDownloadUrl,_tmpAppSize,_tmpFileMd5,_tmpPackName,_tmpSaveName,_tmpUpdateTime,_tmpCurrentDownloadUrl,_tmpDownloadState,_tmpDownloadProgress,_tmpInstalled,_tmpNeedChecking);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Runs the same SQL text and row mapping as findUninstalled, so both return the same rows; a
    // change to one query does not carry over to the other.
    @Override
    public List<AppFileParams> findUninstalledList() {
        // Same installed = 0 and app_id!='1' filter as findUninstalled.
        final String _sql = "SELECT *  FROM app_file_params WHERE installed = 0 AND app_id!='1'";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "app_id");
            final int _cursorIndexOfDownloadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "download_url");
            final int _cursorIndexOfOutsideDownloadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "outside_download_url");
            final int _cursorIndexOfAppSize = CursorUtil.getColumnIndexOrThrow(_cursor, "app_size");
            final int _cursorIndexOfFileMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "file_md5");
            final int _cursorIndexOfPackName = CursorUtil.getColumnIndexOrThrow(_cursor, "pack_name");
            final int _cursorIndexOfSaveName = CursorUtil.getColumnIndexOrThrow(_cursor, "save_name");
            final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
            final int _cursorIndexOfCurrentDownloadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "current_download_url");
            final int _cursorIndexOfDownloadState = CursorUtil.getColumnIndexOrThrow(_cursor, "download_state");
            final int _cursorIndexOfDownloadProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "download_progress");
            final int _cursorIndexOfInstalled = CursorUtil.getColumnIndexOrThrow(_cursor, "installed");
            final int _cursorIndexOfNeedChecking = CursorUtil.getColumnIndexOrThrow(_cursor, "need_checking");
            final List<AppFileParams> _result = new ArrayList<AppFileParams>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final AppFileParams _item;
                final String _tmpAppId;
                _tmpAppId = _cursor.getString(_cursorIndexOfAppId);
                final String _tmpDownloadUrl;
                _tmpDownloadUrl = _cursor.getString(_cursorIndexOfDownloadUrl);
                final String _tmpOutsideDownloadUrl;
                _tmpOutsideDownloadUrl = _cursor.getString(_cursorIndexOfOutsideDownloadUrl);
                final long _tmpAppSize;
                _tmpAppSize = _cursor.getLong(_cursorIndexOfAppSize);
                final String _tmpFileMd5;
                _tmpFileMd5 = _cursor.getString(_cursorIndexOfFileMd5);
                final String _tmpPackName;
                _tmpPackName = _cursor.getString(_cursorIndexOfPackName);
                final String _tmpSaveName;
                _tmpSaveName = _cursor.getString(_cursorIndexOfSaveName);
                final long _tmpUpdateTime;
                _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
                final String _tmpCurrentDownloadUrl;
                _tmpCurrentDownloadUrl = _cursor.getString(_cursorIndexOfCurrentDownloadUrl);
                final int _tmpDownloadState;
                _tmpDownloadState = _cursor.getInt(_cursorIndexOfDownloadState);
                final int _tmpDownloadProgress;
                _tmpDownloadProgress = _cursor.getInt(_cursorIndexOfDownloadProgress);
                final int _tmpInstalled;
                _tmpInstalled = _cursor.getInt(_cursorIndexOfInstalled);
                final int _tmpNeedChecking;
                _tmpNeedChecking = _cursor.getInt(_cursorIndexOfNeedChecking);
                _item = new AppFileParams(_tmpAppId,_tmpDownloadUrl,_tmpOutsideDownloadUrl,_tmpAppSize,_tmpFileMd5,_tmpPackName,_tmpSaveName,_tmpUpdateTime,_tmpCurrentDownloadUrl,_tmpDownloadState,_tmpDownloadProgress,_tmpInstalled,_tmpNeedChecking);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Accessor used by the paged data source in getAllPaged()
    public static RoomDatabase getDatabase(AppFileParamsDaoImpl dao) {
        // Reads the private field for the anonymous data source in getAllPaged, so the data source
        // uses the same database this DAO was built with.
        return dao.database;
    }
}
