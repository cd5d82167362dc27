package app.archive2.unzip

import cn.syrania.file.room.AppFileParams
import java.util.concurrent.ConcurrentHashMap

/** Which apps' .npk files are being unpacked right now (by app id). */
object UnzipStateChecker {

    private val unzipping = ConcurrentHashMap.newKeySet<String>()

    fun isUnzipping(appFileParams: AppFileParams): Boolean {
        return unzipping.contains(appFileParams.appId)
    }

    /** Marks the app as unpacking; false when it already is. */
    fun begin(appFileParams: AppFileParams): Boolean {
        return unzipping.add(appFileParams.appId)
    }

    fun end(appFileParams: AppFileParams) {
        unzipping.remove(appFileParams.appId)
    }
}
