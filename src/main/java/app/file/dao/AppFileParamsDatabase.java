package app.file.dao;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import cn.syrania.file.room.AppFileParams;

/**
 * The download engine's Room database (file app_file.db), holding the app_file_params table.
 * Room builds it through the hand-kept AppFileParamsDatabase_Impl beside it.
 */
@Database(entities = {AppFileParams.class}, version = 1, exportSchema = false)
public abstract class AppFileParamsDatabase extends RoomDatabase {

    public abstract AppFileParamsDao appFileParamsDao();
}
