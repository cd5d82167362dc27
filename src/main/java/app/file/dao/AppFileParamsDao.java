package app.file.dao;

import androidx.paging.DataSource;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import cn.syrania.file.room.AppFileParams;

import java.util.List;

/**
 * Room DAO of the app_file_params table. Its code is the hand-kept AppFileParamsDaoImpl; a change
 * here needs the same change there. The row with app_id '1' is left out of the list queries.
 */
@Dao
public interface AppFileParamsDao {

    @Insert(onConflict = OnConflictStrategy.ABORT)
    void insert(AppFileParams... params);

    @Delete
    void delete(AppFileParams params);

    @Update
    void update(AppFileParams params);

    @Query("SELECT * FROM app_file_params WHERE pack_name = :packName ORDER BY update_time DESC")
    List<AppFileParams> findByPackName(String packName);

    @Query("SELECT * FROM app_file_params WHERE app_id!='1'")
    List<AppFileParams> getAll();

    @Query("SELECT * FROM app_file_params WHERE app_id!='1'")
    DataSource.Factory<Integer, AppFileParams> getAllPaged();

    @Query("SELECT * FROM app_file_params WHERE app_id = :appId")
    List<AppFileParams> findByAppId(String appId);

    @Query("SELECT * FROM app_file_params WHERE installed = 1 AND app_id!='1'")
    List<AppFileParams> findInstalled();

    @Query("SELECT *  FROM app_file_params WHERE installed = 0 AND app_id!='1'")
    List<AppFileParams> findUninstalled();

    @Query("SELECT *  FROM app_file_params WHERE installed = 0 AND app_id!='1'")
    List<AppFileParams> findUninstalledList();
}
