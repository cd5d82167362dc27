package app.file.install.setting

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.file.install.DownloadPathProvider
import app.file.install.DownloadSettings
import app.file.install.FileCleaner
import java.io.File
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** The download settings screen's state: the auto-delete choice and the size of the downloaded files. */
class DownloadSettingViewModel : ViewModel() {

    /** One answer of a cache action: content is the size text ("12.3MB"), msg the text for the user. */
    class CacheState(private val success: Boolean, private val content: String, val msg: String) {
        fun isSuccess() = success
        fun content() = content
    }

    private val mAutoDelete = MutableLiveData(DownloadSettings.autoDelete)
    val autoDelete: LiveData<Boolean> = mAutoDelete

    val cacheSize = MutableLiveData<CacheState>()
    val clearCacheResult = MutableLiveData<CacheState>()

    fun setAutoDelete(on: Boolean) {
        DownloadSettings.autoDelete = on
        mAutoDelete.value = on
    }

    /** Adds up the files in the download folder. */
    fun loadCacheInfo(context: Context) {
        val dir = DownloadPathProvider.instance.getDownloadPath(context)
        viewModelScope.launch {
            if (dir == null) {
                cacheSize.value = CacheState(false, "", "没有下载目录")
                return@launch
            }
            val bytes = withContext(Dispatchers.IO) { dir.walkBottomUp().filter { it.isFile }.sumOf { it.length() } }
            cacheSize.value = CacheState(true, String.format(Locale.US, "%.1fMB", bytes / 1024.0 / 1024.0), "")
        }
    }

    /** Deletes everything in the download folder. */
    fun clearCache(context: Context) {
        val dir = DownloadPathProvider.instance.getDownloadPath(context)
        viewModelScope.launch {
            if (dir == null) {
                clearCacheResult.value = CacheState(false, "", "清除失败")
                return@launch
            }
            withContext(Dispatchers.IO) { FileCleaner.deleteDir(dir, false) }
            clearCacheResult.value = CacheState(true, "0.0MB", "清除成功")
        }
    }
}
