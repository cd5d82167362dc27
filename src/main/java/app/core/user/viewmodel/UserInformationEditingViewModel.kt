package app.core.user.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.user.SessionManager
import app.user.UserSession
import app.user.api.UserApi
import android.app.Application
import com.tencent.cos.xml.CosXmlService
import com.tencent.cos.xml.CosXmlServiceConfig
import com.tencent.cos.xml.exception.CosXmlClientException
import com.tencent.cos.xml.exception.CosXmlServiceException
import com.tencent.cos.xml.listener.CosXmlResultListener
import com.tencent.cos.xml.model.CosXmlRequest
import com.tencent.cos.xml.model.CosXmlResult
import com.tencent.cos.xml.transfer.COSXMLUploadTask
import com.tencent.cos.xml.transfer.TransferConfig
import com.tencent.cos.xml.transfer.TransferManager
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import java.util.UUID
import kotlin.coroutines.resume

/**
 * The edit-profile form: starts from the signed-in user; submit uploads a newly picked head image and saves it
 * (updateHeadImg), then the nick, birthday, brief and sex (updateUserInfo), and reloads the user.
 */
class UserInformationEditingViewModel(application: Application) : AndroidViewModel(application) {
    class State(val message: String?, val status: Int)

    private val _uiState = MutableLiveData<State>()
    val uiState: LiveData<State> = _uiState

    private var nick: String = UserSession.getNick()
    private var headImage: String? = null
    private var brief: String? = UserSession.getBrief()
    private var birth: String? = UserSession.getBirth()
    private var sex: Int = UserSession.getSex()

    fun setNick(nick: String) { this.nick = nick }
    fun setHeadImage(path: String?) { headImage = path }
    fun setBrief(brief: String) { this.brief = brief }
    fun setBirth(birth: String) { this.birth = birth }
    fun setSex(sex: Int) { this.sex = sex }

    fun hasChanges(): Boolean = headImage != null || nick != UserSession.getNick() ||
        brief.orEmpty() != UserSession.getBrief().orEmpty() || birth.orEmpty() != UserSession.getBirth().orEmpty() ||
        sex != UserSession.getSex()

    fun submit() {
        viewModelScope.launch {
            val failure = try {
                val path = headImage
                val head = if (path == null) null else UserApi.updateHeadImg(upload(path) ?: return@launch fail("头像上传失败"))
                val profile = UserApi.updateProfile(nick, birth, brief, sex)
                listOfNotNull(head, profile).firstOrNull { !it.isSuccessful }?.msg
            } catch (e: Exception) {
                "保存失败，请检查网络"
            }
            if (failure != null) return@launch fail(failure)
            SessionManager.syncUserInfo()
            _uiState.value = State("保存成功", STATUS_DONE)
        }
    }

    private fun fail(message: String) {
        _uiState.value = State(message, STATUS_FAILED)
    }

    /** Puts the file into the COS store; the object's address, or null when the upload fails. */
    private suspend fun upload(path: String): String? = suspendCancellableCoroutine { continuation ->
        val service = CosXmlService(getApplication(), CosXmlServiceConfig.Builder().builder())
        val key = "head/" + UUID.randomUUID() + path.substring(path.lastIndexOf('.').coerceAtLeast(0))
        TransferManager(service, TransferConfig.Builder().build()).upload(COS_BUCKET, key, path, null)
            .setCosXmlResultListener(object : CosXmlResultListener {
                override fun onSuccess(request: CosXmlRequest, result: CosXmlResult) {
                    continuation.resume((result as COSXMLUploadTask.COSXMLUploadTaskResult).accessUrl)
                }

                override fun onFail(request: CosXmlRequest, clientException: CosXmlClientException?, serviceException: CosXmlServiceException?) {
                    continuation.resume(null)
                }
            })
    }

    companion object {
        const val STATUS_FAILED = 2
        const val STATUS_DONE = 3
        private const val COS_BUCKET = "YOUR_BUCKET-YOUR_APPID"
    }
}
