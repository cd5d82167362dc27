/*
 * Holds one archive resource record, with its cover, app, download, price and version details, in
 * a form Android can pass through a Parcel. @Parcelize generates the parcel writing and reading
 * from the primary constructor, so every constructor property is carried across. The var fields
 * can be filled in after construction, and appBaseInfo and mineList stay null unless given.
 */
package cn.syrania.archive.service

import android.os.Parcelable

import androidx.annotation.Keep

import cn.syrania.service.response.AppBaseInfo

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class ArchiveBean(
    //资源记录ID
    val id: String,
    //资源标题
    val title: String,
    val fileUrl: String,
    //封面图ID
    val coverId: String?,
    //封面图URL
    val coverUrl: String?,
    //封面视频ID
    val coverVideoId: String?,
    //封面视频URL
    val coverVideoUrl: String?,
    val appId: String,
    //名称
    val appName: String,
    //Icon图ID
    val iconId: String,
    //Icon图URL
    val iconUrl: String,
    //下载量
    val downloadCount: Long,
    val isMode: Int,
    //金币数
    val coin: Long,
    val isFree: Int,
    //状态
    val status: Int,
    //排序
    val sortNum: Int,
    //是否删除
    val isDel: Int,

    //上架时间
    val updateTime: String?,

    //说明
    val archiveTips: String?,
    var userGetStatus: Int,
    //文件大小
    var fileSize: String?,

    //尺寸说明 文件大小
    var fileSummary: String?,

    //包名
    val packageName: String?,
    //版本号
    val versionCode: String?,

    //版本名称
    val versionName: String?,
    //适用机型
    val phoneModel: String?,

    //上传时间
    val uploadTime: String?,
    //安装说明
    val fileDesc: String?,

    var appBaseInfo: AppBaseInfo? = null,

    var mineList: List<MineArchiveBean>? = null,

    ): Parcelable {

    override fun describeContents(): Int {
        // Zero tells Android the parcel holds no file descriptors or other special objects.
        return 0
    }

}
