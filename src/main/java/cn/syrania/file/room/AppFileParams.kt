package cn.syrania.file.room

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One app file the download engine knows of: a row of app_file_params (Room, see
 * app.file.dao.AppFileParamsDaoImpl) and, while screens show it, an entry of AppFileManager's
 * in-memory list. The column order is the order of the 13-argument constructor the DAO reads rows
 * with.
 *
 * state: 1 install finished, 2 installed and current, 3 failed, 4 deleted, 5 not downloaded,
 * 6 downloading, 7 paused, 8 downloaded, 9 waiting in the download queue, 11/12 install steps,
 * 13 unzip failed, 17 an older version is installed.
 */
@Entity(tableName = "app_file_params")
class AppFileParams(
    @PrimaryKey
    @ColumnInfo(name = "app_id")
    var appId: String,
    // The app's own download address (AppBaseInfo.stationUrl).
    @ColumnInfo(name = "download_url")
    var downloadUrl: String?,
    @ColumnInfo(name = "outside_download_url")
    var outsideStationUrl: String,
    // Bytes, parsed from AppBaseInfo.appSize.
    @ColumnInfo(name = "app_size")
    var appSize: Long,
    // Expected MD5 of the file; "" or "NONE" skips the check.
    @ColumnInfo(name = "file_md5")
    var md5: String,
    @ColumnInfo(name = "pack_name")
    var packageName: String,
    // File name under the app's download directory, e.g. "1000_8_0_25.apk".
    @ColumnInfo(name = "save_name")
    var saveName: String,
    @ColumnInfo(name = "update_time")
    var updateTime: Long = 0L,
    // The address the file is downloaded from now (either of the two above).
    @ColumnInfo(name = "current_download_url")
    var stationUrl: String,
    @ColumnInfo(name = "download_state")
    var state: Int,
    // Percent, 0 to 100.
    @ColumnInfo(name = "download_progress")
    var progress: Int,
    // 1 when the app is installed.
    @ColumnInfo(name = "installed")
    var installFlag: Int,
    // 1 when the file may be installed without asking once it is downloaded.
    @ColumnInfo(name = "need_checking")
    var autoInstall: Int
)
