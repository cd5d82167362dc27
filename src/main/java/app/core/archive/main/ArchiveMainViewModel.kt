package app.core.archive.main

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.net.errors.ApiClient
import app.net.errors.createErrorResponse
import app.service.application.AppApi
import cn.syrania.archive.ArchiveLauncher
import cn.syrania.common.response.BaseDataListResponse
import cn.syrania.common.response.BaseResponse
import cn.syrania.service.response.MineArchiveBean
import cn.syrania.service.response.UserRedemptionArchiveBean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.http.GET

/** The archive tab's data: the member card and the first page of each of the three lists. */
class ArchiveMainViewModel : ViewModel() {

    /** The user's cloud-save membership. */
    class MemberState(val isMember: Boolean, val isExpired: Boolean, val remainingDays: Int)

    /** One list load: whether it worked, and its rows. */
    class ListState<T>(val isSuccess: Boolean, val data: MutableList<T>)

    /** The membership record the server keeps for a user (GET /user/userArchive/getUserArchiveInfo). */
    class MemberInfo(val memberStatus: Int = 0, val isExpired: Int = 0, val remainingDays: Int = 0)

    private interface MemberApi {
        @GET("/user/userArchive/getUserArchiveInfo")
        suspend fun getUserArchiveInfo(): BaseResponse<MemberInfo>
    }

    val scope: CoroutineScope get() = viewModelScope

    private val _memberState = MutableLiveData<MemberState>()
    val memberState: LiveData<MemberState> = _memberState
    private val _mineArchives = MutableLiveData<ListState<MineArchiveBean>>()
    val mineArchives: LiveData<ListState<MineArchiveBean>> = _mineArchives
    private val _redemptionArchives = MutableLiveData<ListState<UserRedemptionArchiveBean>>()
    val redemptionArchives: LiveData<ListState<UserRedemptionArchiveBean>> = _redemptionArchives
    private val _redeemedArchives = MutableLiveData<ListState<UserRedemptionArchiveBean>>()
    val redeemedArchives: LiveData<ListState<UserRedemptionArchiveBean>> = _redeemedArchives

    fun loadData() {
        checkUserStatus()
        viewModelScope.launch {
            _mineArchives.value = load { AppApi.getMineArchives(1, PAGE_SIZE) }
            _redemptionArchives.value = load { AppApi.getRedeemArchive(TYPE_ARCHIVE, 1, PAGE_SIZE) }
            _redeemedArchives.value = load { AppApi.getRedeemArchive(TYPE_MOD, 1, PAGE_SIZE) }
        }
    }

    fun refresh() = loadData()

    /** Asks the server for the membership, keeps it in ArchiveLauncher and shows it on the card. */
    fun checkUserStatus() {
        viewModelScope.launch {
            val info = loadMember() ?: return@launch
            _memberState.value = MemberState(info.memberStatus == 1, info.isExpired == 1, info.remainingDays)
        }
    }

    private suspend fun <T> load(call: suspend () -> BaseDataListResponse<T>): ListState<T> {
        val response = try {
            call()
        } catch (e: Exception) {
            return ListState(false, mutableListOf())
        }
        val records = response.data?.records
        return ListState(response.isSuccessful && !records.isNullOrEmpty(), records?.toMutableList() ?: mutableListOf())
    }

    companion object {
        private val memberApi: MemberApi by lazy { ApiClient.retrofit().create(MemberApi::class.java) }

        /** The signed-in user's membership from the server, kept in ArchiveLauncher (not a member when there is no answer). */
        suspend fun loadMember(): MemberInfo? {
            val response = withContext(Dispatchers.IO) {
                try {
                    memberApi.getUserArchiveInfo()
                } catch (e: Exception) {
                    e.createErrorResponse()
                }
            }
            val info = response.data
            ArchiveLauncher.instance.memberStatus = if (info != null && info.memberStatus == 1 && info.isExpired == 0) 1 else 0
            ArchiveLauncher.instance.accountStatus = if (info != null && info.memberStatus == 1 && info.isExpired == 1) 1 else 0
            return info
        }

        const val PAGE_SIZE = 10
        /** listUserArchive's type: redeemed archives, and redeemed mods. */
        const val TYPE_ARCHIVE = 1
        const val TYPE_MOD = 2
    }
}
