/*
 * Keeps the edit-profile form's values and turns one submit into server saves, with the outcome
 * published as a State on uiState. The fields start from UserSession once, when the view model is
 * built, and the setters only overwrite them. hasChanges reads UserSession again on each call, so
 * it compares against whatever the session holds at that moment. submit runs in viewModelScope: it
 * uploads a picked image through FileUploadManager (adapted to a suspend call by upload), sends
 * the returned address, and then sends the profile. Only when both succeed does it refresh the
 * session and post STATUS_DONE; every other outcome posts STATUS_FAILED through fail.
 */
package app.core.user.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.user.SessionManager
import app.user.UserSession
import app.user.api.UserApi
import android.app.Application
import app.download.listener.UploadCallback
import app.upload.FileUploadManager
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * The edit-profile form: starts from the signed-in user; submit uploads a newly picked head image and saves it
 * (updateHeadImg), then the nick, birthday, brief and sex (updateUserInfo), and reloads the user.
 */
class UserInformationEditingViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * message is text for the user; status is one of the companion's codes.
     */
    class State(val message: String?, val status: Int)

    /**
     * Only fail and submit write this. Both run on the main thread, because viewModelScope uses
     * the main dispatcher, which the LiveData value setter requires.
     */
    private val _uiState = MutableLiveData<State>()
    val uiState: LiveData<State> = _uiState

    /**
     * This is a snapshot. If the session is later synced, these fields keep the values they had
     * when the form opened.
     */
    private var nick: String = UserSession.getNick()
    /**
     * This is not seeded from the session, so any non-null path counts as a change and is uploaded
     * on submit.
     */
    private var headImage: String? = null
    private var brief: String? = UserSession.getBrief()
    private var birth: String? = UserSession.getBirth()
    private var sex: Int = UserSession.getSex()

    fun setNick(nick: String) { this.nick = nick }
    fun setHeadImage(path: String?) { headImage = path }
    fun setBrief(brief: String) { this.brief = brief }
    fun setBirth(birth: String) { this.birth = birth }
    fun setSex(sex: Int) { this.sex = sex }

    /**
     * orEmpty makes null and "" compare equal. For example, a session brief of null and a typed ""
     * does not count as a change.
     */
    fun hasChanges(): Boolean = headImage != null || nick != UserSession.getNick() ||
        brief.orEmpty() != UserSession.getBrief().orEmpty() || birth.orEmpty() != UserSession.getBirth().orEmpty() ||
        sex != UserSession.getSex()

    fun submit() {
        viewModelScope.launch {
            // Any exception thrown by the upload or either API call ends up here and becomes the
            // network failure message.
            val failure = try {
                val path = headImage
                // When the upload yields null, fail posts the message and return@launch ends the
                // coroutine, so updateProfile is never called.
                val head = if (path == null) null else UserApi.updateHeadImg(upload(path) ?: return@launch fail("头像上传失败"))
                val profile = UserApi.updateProfile(nick, birth, brief, sex)
                // The head image's response is checked before the profile's. The result stays null
                // when every response is successful.
                listOfNotNull(head, profile).firstOrNull { !it.isSuccessful }?.msg
            } catch (e: Exception) {
                "保存失败，请检查网络"
            }
            if (failure != null) return@launch fail(failure)
            // The session is reloaded only after both saves succeed, so hasChanges then compares
            // against the saved values.
            SessionManager.syncUserInfo()
            _uiState.value = State("保存成功", STATUS_DONE)
        }
    }

    private fun fail(message: String) {
        _uiState.value = State(message, STATUS_FAILED)
    }

    /** Puts the file into the COS store; the object's address, or null when the upload fails. */
    private suspend fun upload(path: String): String? = suspendCancellableCoroutine { continuation ->
        FileUploadManager.uploadFile(path, object : UploadCallback {
            // Progress is ignored; the form only waits for the outcome.
            override fun onProgress(progress: Int) {}

            // Resumes with null, which makes submit post the upload failure.
            override fun onFail() = continuation.resume(null)

            // Only the access address is returned. The object key is dropped.
            override fun onSuccess(key: String, accessUrl: String) = continuation.resume(accessUrl)
        })
    }

    /**
     * Only these two codes are ever posted by this class.
     */
    companion object {
        const val STATUS_FAILED = 2
        const val STATUS_DONE = 3
    }
}
