/*
 * Holds one archive record that Android components can pass to each other as a Parcel, with every
 * primary-constructor property written and restored.
 */
package cn.syrania.archive.service

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class MineArchiveBean(val id : String, var userId : String, val isFree : Int, val isNull : Int, val appId : String, val iconId : String, val appName : String, val packageName : String?, val isMode : Int, val fileUrl : String, val fileTitle : String, val fileDesc : String?, val versionName : String?, val versionCode : String?, val phoneModel : String?, val uploadTime : String?, val getTime : String?, val endTime : String?, var isOverdue : Int, var coin : Long, var archiveBean : ArchiveBean? = null): Parcelable  {

}
