/*
 * Lets the user pick one video through the system content picker and an optional cover image
 * through Matisse. The video is copied into the cache directory so the upload gets a plain file
 * path. A one-row `VideoAdapter` shows the chosen file name and cover and launches both pickers;
 * `onActivityResult` stores the results and refreshes it. `publish` uploads the video, then the
 * cover if one is set, chaining the callbacks so the post request goes out only after the last
 * upload succeeds. When no cover was chosen, an empty cover URL is sent.
 */
package community.release.publish

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.community.service.CommunityRepository
import app.download.listener.UploadCallback
import app.imagebrowser.ImageLoader
import app.upload.FileUploadManager
import cn.syrania.widget.MixedEditText
import com.ralrafen.Matisse
import com.ralrafen.MimeType
import community.binding.ActivityCreateVideoBinding
import community.binding.SelectVideoItemBinding
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

private const val REQUEST_CODE_SELECT_TOPIC = 101
private const val REQUEST_CODE_SELECT_USER = 102
/**
 * The video and cover codes are routed by the `when` in `onActivityResult`. The topic and user
 * codes fall to its `else` branch and stay with `super`.
 */
private const val REQUEST_CODE_VIDEO = 27
private const val ADD_VIDEO_TAG = "add_video"
private const val TITLE_MIN_LENGTH = 3
private const val CONTENT_MIN_LENGTH = 5

private const val REQUEST_CODE_COVER = 28

/** A video post: title, content, topic, @users, games, links, one video and its cover. */
class CreateVideoPostActivity : BasePublishActivity() {
    private lateinit var binding: ActivityCreateVideoBinding
    /**
     * Stays null until a video has been copied. `publish` refuses to run while it is null.
     */
    private var videoPath: String? = null
    /**
     * Null means no cover, and `sendVideo` then gets an empty string.
     */
    private var coverPath: String? = null
    private val adapter = VideoAdapter()

    override val titleInput: EditText get() = binding.titleEditInput
    override val titleCount: TextView get() = binding.titleEditInputInputCount
    override val contentInput: MixedEditText get() = binding.contentEditInput
    override val addTopic: TextView get() = binding.addTopic
    override val topicRequestCode = REQUEST_CODE_SELECT_TOPIC
    override val userRequestCode = REQUEST_CODE_SELECT_USER
    override val titleMinLength = TITLE_MIN_LENGTH
    override val contentMinLength = CONTENT_MIN_LENGTH

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCreateVideoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setUpEditor(binding.addUser, binding.addGame, binding.addLink)
        binding.videoSelect.layoutManager = LinearLayoutManager(this)
        binding.videoSelect.adapter = adapter
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        @Suppress("DEPRECATION")
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick leaves both paths and the row unchanged.
        if (resultCode != RESULT_OK) return
        when (requestCode) {
            // If the copy fails, the previous path is kept, so a failed second pick still leaves
            // the first video selected.
            REQUEST_CODE_VIDEO -> data?.data?.let { videoPath = copyToCache(it) ?: videoPath }
            // Only the first returned path is used; an empty result keeps the old cover.
            REQUEST_CODE_COVER -> coverPath = Matisse.obtainPathResult(data)?.firstOrNull() ?: coverPath
            else -> return
        }
        adapter.notifyDataSetChanged()
    }

    /** The picked video as a file of its own, for the upload. */
    private fun copyToCache(uri: Uri): String? = try {
        // The timestamp gives each pick a new file, and the ".mp4" name is used whatever the
        // source type.
        val file = File(cacheDir, "video_${System.currentTimeMillis()}.mp4")
        // `use` closes both streams even if the copy throws.
        contentResolver.openInputStream(uri)?.use { input -> file.outputStream().use { input.copyTo(it) } }
        file.absolutePath
    } catch (e: Exception) {
        // On any failure, a short toast is shown and null is returned, which tells
        // `onActivityResult` to keep the old path.
        Toast.makeText(this, "视频读取失败", Toast.LENGTH_SHORT).show()
        null
    }

    override fun publish() {
        if (!checkLengths()) return
        // The local copy lets the null check smart-cast and fixes which video this publish
        // uploads.
        val video = videoPath
        if (video == null) {
            Toast.makeText(this, "请选择视频", Toast.LENGTH_SHORT).show()
            return
        }
        showLoading()
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                // The order is video, then cover, then post. `coverPath` is read only once the
                // video upload succeeds.
                upload(video) { videoUrl ->
                    val cover = coverPath
                    if (cover == null) sendVideo(videoUrl, "") else upload(cover) { sendVideo(videoUrl, it) }
                }
            } catch (e: Exception) {
                // This catches only exceptions thrown while the upload is being started; later
                // failures arrive through `onFail`.
                withContext(Dispatchers.Main) { uploadFailed() }
            }
        }
    }

    /**
     * Wraps the callback upload. A failure ends in `uploadFailed`, and a success passes the access
     * URL to `then` on the UI thread, ignoring the key.
     */
    private fun upload(path: String, then: (String) -> Unit) {
        FileUploadManager.uploadFile(path, object : UploadCallback {
            override fun onProgress(progress: Int) = Unit
            override fun onFail() = runOnUiThread { uploadFailed() }
            override fun onSuccess(key: String, accessUrl: String) = runOnUiThread { then(accessUrl) }
        })
    }

    private fun sendVideo(videoUrl: String, coverUrl: String) = send {
        CommunityRepository.updatePost(topicId, "", postTitle, postContent, contentInput.getRealContent(), userIds, appIds, videoUrl, coverUrl)
    }

    private inner class VideoAdapter : RecyclerView.Adapter<VideoAdapter.Holder>() {
        inner class Holder(val binding: SelectVideoItemBinding) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(SelectVideoItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        /**
         * There is always exactly one row, whether or not a video has been chosen.
         */
        override fun getItemCount() = 1

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val b = holder.binding
            // After a pick, this shows the cache copy's name, such as `video_<millis>.mp4`, not
            // the source name.
            b.addVideo.text = if (videoPath == null) getString(cn.syrania.community.R.string.community_add_video) else File(videoPath!!).name
            b.addVideo.tag = ADD_VIDEO_TAG
            @Suppress("DEPRECATION")
            b.addVideo.setOnClickListener {
                startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType("video/*"), REQUEST_CODE_VIDEO)
            }
            b.updateVideoCover.text = "设置封面"
            b.updateVideoCover.setOnClickListener {
                Matisse.from(this@CreateVideoPostActivity).choose(MimeType.ofImage()).maxSelectable(1).forResult(REQUEST_CODE_COVER)
            }
            // The cover view is loaded only once a cover is set.
            coverPath?.let { ImageLoader.with(b.videoCover).load(File(it)).centerCrop().into(b.videoCover) }
        }
    }
}
