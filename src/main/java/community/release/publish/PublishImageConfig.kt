/*
 * Lets the user pick up to nine local pictures with the Matisse picker, shows them in a
 * three-column grid and, on publish, uploads them before creating the post with the returned URLs.
 * The picked paths live in `images`, and `tiles()` adds a trailing "add" marker while there is
 * room. Both `getItemCount` and `onBindViewHolder` read `tiles()`, so every change to `images` is
 * followed by `notifyDataSetChanged`. The text fields and request codes reach
 * `BasePublishActivity` through the overridden properties.
 */
package community.release.publish

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.community.service.CommunityRepository
import app.download.listener.AccessUrlsCallback
import app.imagebrowser.ImageLoader
import app.upload.FileUploadManager
import cn.syrania.widget.MixedEditText
import com.ralrafen.Matisse
import com.ralrafen.MimeType
import community.binding.ActivityCreateBinding
import community.binding.SelectImageItemBinding
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * These codes differ from `REQUEST_CODE_CHOOSE` (23), so this class's `onActivityResult` ignores
 * them and leaves them to `super`.
 */
private const val REQUEST_CODE_SELECT_TOPIC = 101
private const val REQUEST_CODE_SELECT_USER = 102
/**
 * `tiles()` appends this marker and `onBindViewHolder` compares against it to pick the add layout.
 */
private const val ADD_IMAGE_TAG = "add_image"
private const val TITLE_MIN_LENGTH = 3
private const val CONTENT_MIN_LENGTH = 5

private const val REQUEST_CODE_CHOOSE = 23
/**
 * The cap is enforced in three places: `tiles()` drops the add tile, `onActivityResult` trims with
 * `take`, and the picker gets `maxSelectable`.
 */
private const val MAX_IMAGES = 9

/** A picture post: title, content, topic, @users, games, links and up to nine pictures from the picker. */
class CreatePostActivity : BasePublishActivity() {
    private lateinit var binding: ActivityCreateBinding
    /**
     * Local file paths, kept in the order they were picked.
     */
    private val images = mutableListOf<String>()
    private val adapter = ImageAdapter()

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
        binding = ActivityCreateBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setUpEditor(binding.addUser, binding.addGame, binding.addLink)
        // Three columns, so nine pictures fill exactly three rows.
        binding.imageViewSelect.layoutManager = GridLayoutManager(this, 3)
        binding.imageViewSelect.adapter = adapter
    }

    /** The pictures, then the "add" tile while fewer than nine are chosen. */
    private fun tiles(): List<String> = if (images.size < MAX_IMAGES) images + ADD_IMAGE_TAG else images

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        @Suppress("DEPRECATION")
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == RESULT_OK) {
            // Only the free slots are kept. With 7 already chosen and 4 returned, `take(2)` brings
            // the total to 9. `orEmpty` turns a null result into no change.
            images += Matisse.obtainPathResult(data).orEmpty().take(MAX_IMAGES - images.size)
            // A full refresh is needed because the add tile may vanish as well as new tiles
            // appearing.
            adapter.notifyDataSetChanged()
        }
    }

    override fun publish() {
        if (!checkLengths()) return
        showLoading()
        // The snapshot keeps deletions made in the grid during the upload from changing what is
        // uploaded or compared against.
        val paths = images.toList()
        if (paths.isEmpty()) {
            // With no pictures, the post is created at once with a null URL list and nothing is
            // uploaded.
            send { CommunityRepository.createPost(topicId, "", postTitle, postContent, contentInput.getRealContent(), userIds, appIds, null) }
            return
        }
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                FileUploadManager.uploadFiles(paths, object : AccessUrlsCallback {
                    override fun onAccessUrls(accessUrls: List<String>) {
                        // Fewer URLs than paths counts as a failure. For example, 3 paths and 2
                        // URLs call `uploadFailed` instead of posting.
                        if (accessUrls.size < paths.size) uploadFailed()
                        else send { CommunityRepository.createPost(topicId, "", postTitle, postContent, contentInput.getRealContent(), userIds, appIds, accessUrls) }
                    }
                })
            } catch (e: Exception) {
                // Exceptions thrown by `uploadFiles` itself are reported back on the main thread.
                withContext(Dispatchers.Main) { uploadFailed() }
            }
        }
    }

    private inner class ImageAdapter : RecyclerView.Adapter<ImageAdapter.Holder>() {
        inner class Holder(val binding: SelectImageItemBinding) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(SelectImageItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        /**
         * For example, 4 pictures give 5 tiles and 9 pictures give 9 tiles.
         */
        override fun getItemCount() = tiles().size

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val tile = tiles()[position]
            val add = tile == ADD_IMAGE_TAG
            // Every view's visibility is set both ways on each bind, because recycled holders keep
            // the state of their last tile.
            holder.binding.addImage.visibility = if (add) View.VISIBLE else View.GONE
            holder.binding.imageView.visibility = if (add) View.GONE else View.VISIBLE
            holder.binding.delete.visibility = if (add) View.GONE else View.VISIBLE
            if (add) {
                holder.binding.addImage.setOnClickListener {
                    // The picker is limited to the remaining slots: with 6 chosen, at most 3 more.
                    Matisse.from(this@CreatePostActivity).choose(MimeType.ofImage()).maxSelectable(MAX_IMAGES - images.size).forResult(REQUEST_CODE_CHOOSE)
                }
            } else {
                ImageLoader.with(holder.binding.imageView).load(File(tile)).centerCrop().into(holder.binding.imageView)
                holder.binding.delete.setOnClickListener {
                    // Removal is by the path captured at bind time, not by position, and only the
                    // first equal path is removed.
                    images.remove(tile)
                    notifyDataSetChanged()
                }
            }
        }
    }
}
