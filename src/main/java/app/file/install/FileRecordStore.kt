package app.file.install

import android.app.Application
import androidx.room.Room
import app.file.dao.AppFileParamsDao
import app.file.dao.AppFileParamsDatabase
import cn.syrania.file.room.AppFileParams
import cn.syrania.service.response.AppBaseInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The download engine's stored records: the app_file_params table of the Room database
 * app_file.db, one row per app id.
 */
object FileRecordStore {

    private lateinit var dao: AppFileParamsDao

    fun init(application: Application) {
        if (::dao.isInitialized) {
            return
        }
        // Screens look records up while they bind rows, so queries may run on the main thread.
        dao = Room.databaseBuilder(application, AppFileParamsDatabase::class.java, "app_file.db")
            .allowMainThreadQueries()
            .build()
            .appFileParamsDao()
    }

    /** Inserts the record, or overwrites the stored one with the same app id. */
    @Synchronized
    fun save(appFileParams: AppFileParams) {
        if (dao.findByAppId(appFileParams.appId).isEmpty()) {
            dao.insert(appFileParams)
        } else {
            dao.update(appFileParams)
        }
    }

    /** Overwrites the stored record with the same app id; nothing happens when there is none. */
    fun update(appFileParams: AppFileParams) {
        dao.update(appFileParams)
    }

    fun delete(appFileParams: AppFileParams) {
        dao.delete(appFileParams)
    }

    /** The records of one package, newest update first. */
    fun findByPackName(packName: String): List<AppFileParams> {
        return dao.findByPackName(packName)
    }

    fun findByAppId(appId: String): AppFileParams? {
        return dao.findByAppId(appId).firstOrNull()
    }

    fun findByBaseInfo(appBaseInfo: AppBaseInfo): AppFileParams? {
        return dao.findByAppId(appBaseInfo.id).firstOrNull()
    }

    /** Every download record (the game manager's 下载 tab). */
    fun getAllDownloads(): List<AppFileParams> = dao.getAll()

    fun findBySaveName(saveName: String): AppFileParams? {
        return dao.getAll().firstOrNull { it.saveName == saveName }
    }

    /** Reads every record off the main thread and tells the callback whether one is downloading. */
    fun loadAll(coroutineScope: CoroutineScope, callback: (Boolean) -> Unit) {
        coroutineScope.launch {
            val downloading = withContext(Dispatchers.IO) {
                dao.getAll().any { AppFileManager.isDownloading(it) }
            }
            callback(downloading)
        }
    }
}
