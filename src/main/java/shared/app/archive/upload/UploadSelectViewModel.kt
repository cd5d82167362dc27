/*
 * Builds the slot list for the upload screen and records finished uploads. fetchInitialPage loads
 * the membership, then the uploaded archives, then pads the list and returns it as a single page.
 * fetchNextPage always returns nothing more. UploadArchiveManager reports through uploadArchive
 * and uploadFailed, and both deliver an UploadResult through the uploadResult LiveData that the
 * screen observes.
 */
package shared.app.archive.upload

import android.os.Build
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.core.archive.main.ArchiveMainViewModel
import app.imagebrowser.SimpleDateFormatFactory
import app.net.errors.ApiClient
import app.paging.BasePagedViewModel
import app.service.application.AppApi
import cn.syrania.archive.service.MineArchiveBean
import cn.syrania.common.response.BaseDataListResponse
import cn.syrania.common.response.BaseResponse
import cn.syrania.service.response.AppBaseInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.http.GET
import shared.app.archive.vip.VipHelper
import java.util.Date

/**
 * The user's archive slots for an upload: the uploaded ones, then the empty ones the membership allows
 * (VipHelper), then for a non-member one locked slot (mode -105) that leads to the membership.
 */
class UploadSelectViewModel : BasePagedViewModel<MineArchiveBean, MineArchiveBean>() {

    /**
     * Success is a code of exactly 1. Any other code, including the 0 from uploadFailed, shows the
     * message or the default upload-failure text.
     */
    class UploadResult(private val code: Int, private val message: String?) {
        fun isSuccess() = code == 1

        fun errorMessage() = message ?: "存档上传失败"
    }

    private interface MemberApi {
        @GET("/user/userArchive/getUserArchiveInfo")
        suspend fun getUserArchiveInfo(): BaseResponse<ArchiveMainViewModel.MemberInfo>
    }

    /**
     * The Retrofit service is created on first use.
     */
    private val memberApi: MemberApi by lazy { ApiClient.retrofit().create(MemberApi::class.java) }

    private val uploadResult = MutableLiveData<UploadResult>()

    /**
     * This is written inside the paging load and read by the screen through vipInfo(). Volatile
     * makes the latest write visible to other threads.
     */
    @Volatile
    private var vipInfo: ArchiveMainViewModel.MemberInfo? = null

    fun uploadResult(): LiveData<UploadResult> = uploadResult

    fun vipInfo(): ArchiveMainViewModel.MemberInfo? = vipInfo

    fun refresh() = invalidate()

    override suspend fun fetchInitialPage(firstPage: Int, pageSize: Int): BaseDataListResponse<MineArchiveBean> {
        // Any error, like a response with no data, leaves vipInfo null. VipHelper treats null as a
        // non-member, so the user sees the free slot count.
        vipInfo = withContext(Dispatchers.IO) {
            try {
                memberApi.getUserArchiveInfo().data
            } catch (e: Exception) {
                null
            }
        }
        // This always asks for page 1 with MEMBER_SLOT_COUNT records, whatever paging passes in.
        val mine = AppApi.getMineArchives(1, VipHelper.MEMBER_SLOT_COUNT)
        val page = mine.data
        // On failure only the code and message go back, with no data.
        if (!mine.isSuccessful || page == null) {
            return BaseDataListResponse<MineArchiveBean>().apply { code = mine.code; msg = mine.msg }
        }
        val slots = page.records.orEmpty().map {
            MineArchiveBean(it.id, "", 1, 0, it.appId.orEmpty(), it.iconId.orEmpty(), "", it.packageName, it.isMode,
                it.fileUrl.orEmpty(), it.title.orEmpty(), it.fileDesc, it.versionName, it.versionCode.toString(),
                it.phoneModel, it.uploadTime, null, null, 0, 0)
        }.toMutableList()
        // Example: a non-member with 1 uploaded archive gets 2 empty slots (3 in total), then 1
        // locked slot, for 4 rows. A member with 4 uploads gets 6 empty slots, for 10 rows. When
        // the uploads already reach the count, no empty slots are added.
        while (slots.size < VipHelper.slotCount(vipInfo)) {
            slots += MineArchiveBean("", "", 1, 1, "", "", "", null, 0, "", "", null, null, null, null, null, null, null, 0, 0)
        }
        if (!VipHelper.isVip(vipInfo)) {
            slots += MineArchiveBean("", "", 0, 1, "", "", "", null, -105, "", "", null, null, null, null, null, null, null, 0, 0)
        }
        return BaseDataListResponse<MineArchiveBean>().apply {
            code = mine.code
            msg = mine.msg
            data = BaseDataListResponse.Data<MineArchiveBean>().apply {
                // Everything is marked as page 1 of 1, with total and size equal to the slot
                // count.
                records = slots; current = 1; pages = 1; total = slots.size; size = slots.size
            }
        }
    }

    /** The first page holds every slot. */
    override suspend fun fetchNextPage(adjacentPageKey: Int, pageSize: Int): BaseDataListResponse<MineArchiveBean> =
        BaseDataListResponse<MineArchiveBean>().apply {
            code = 1
            // The returned page has no records.
            data = BaseDataListResponse.Data<MineArchiveBean>().apply { records = emptyList(); current = adjacentPageKey; pages = 1 }
        }

    /** Records the uploaded save file (its COS key) as the user's archive of the game. */
    fun uploadArchive(appBaseInfo: AppBaseInfo, fileKey: String, title: String, details: String) {
        // The call runs in viewModelScope, so it is cancelled if the screen's view model is
        // cleared first.
        viewModelScope.launch {
            val response = AppApi.uploadArchive2(appBaseInfo.id.orEmpty(), appBaseInfo.packageName.orEmpty(), appBaseInfo.appName.orEmpty(),
                appBaseInfo.iconId.orEmpty(), appBaseInfo.getIsMode(), fileKey, title, details, appBaseInfo.versionCode.toLong(),
                appBaseInfo.versionName.orEmpty(), Build.MODEL, SimpleDateFormatFactory.create("yyyy-MM-dd HH:mm:ss").format(Date()))
            // setValue is used here because the coroutine resumes on the main thread.
            uploadResult.value = UploadResult(response.code, response.msg)
        }
    }

    /**
     * postValue lets this be called from any thread.
     */
    fun uploadFailed(message: String) = uploadResult.postValue(UploadResult(0, message))
}
