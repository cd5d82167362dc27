/*
 * Subclasses supply the views, request codes and minimum lengths, and setUpEditor then wires the
 * title counter and the topic, @user, game and link buttons. Results from the topic, user and game
 * pickers come back through onActivityResult and update topicId, the content field or the games
 * list. To publish, a subclass calls checkLengths, builds its request from postTitle, postContent,
 * userIds and appIds, and passes it to send, which reports the outcome and closes the screen on
 * success.
 */
package community.release.publish

import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import app.base.BaseTitleActivity
import app.core.amway.AmwayNavigator
import app.router.UserSession
import cn.syrania.bravimex.create.BravimexSelectGameActivity
import cn.syrania.common.response.BaseResponse
import cn.syrania.community.topic.all.AllTopicActivity
import cn.syrania.service.response.AppBaseInfo
import cn.syrania.user.search.SelectUserActivity
import cn.syrania.widget.MixedEditText
import community.binding.AddLinkDialogBinding
import androidx.appcompat.app.AppCompatDialog
import kotlinx.coroutines.launch

/**
 * What the picture and the video post screens share: title with its count, content with @users and
 * links, the topic, the games, the minimum lengths, and sending the post, which then waits for review.
 */
abstract class BasePublishActivity : BaseTitleActivity() {
    protected abstract val titleInput: EditText
    protected abstract val titleCount: TextView
    protected abstract val contentInput: MixedEditText
    protected abstract val addTopic: TextView
    /**
     * These codes must differ from each other and from 103, because onActivityResult matches them
     * in order and the first equal branch wins.
     */
    protected abstract val topicRequestCode: Int
    protected abstract val userRequestCode: Int
    protected abstract val titleMinLength: Int
    protected abstract val contentMinLength: Int

    /**
     * An empty string means no topic; the value comes from the launching intent or from the topic
     * picker.
     */
    protected var topicId: String = ""
    /**
     * Chosen games in the order they were picked, with no duplicate ids; they are appended as tags
     * by postContent.
     */
    protected val games = mutableListOf<AppBaseInfo>()

    protected fun setUpEditor(addUser: android.view.View, addGame: android.view.View, addLink: android.view.View) {
        // The title bar's action button calls publish.
        showCreateTitle("发布帖子", "发布") { publish() }
        titleInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                // Counts raw characters including spaces, whereas checkLengths trims before
                // comparing.
                titleCount.text = (s?.length ?: 0).toString()
            }
        })
        // Set once here because the watcher fires only when the text changes.
        titleCount.text = "0"
        // The launching intent may carry a topic preset by CreatePostDialog.
        showTopic(intent.getStringExtra(CreatePostDialog.KEY_TOPIC_ID), intent.getStringExtra(CreatePostDialog.KEY_TOPIC_NAME))
        @Suppress("DEPRECATION")
        addTopic.setOnClickListener { startActivityForResult(Intent(this, AllTopicActivity::class.java), topicRequestCode) }
        @Suppress("DEPRECATION")
        addUser.setOnClickListener { startActivityForResult(Intent(this, SelectUserActivity::class.java), userRequestCode) }
        @Suppress("DEPRECATION")
        addGame.setOnClickListener { startActivityForResult(Intent(this, BravimexSelectGameActivity::class.java), REQUEST_CODE_SELECT_GAME) }
        addLink.setOnClickListener { showAddLink() }
    }

    private fun showTopic(id: String?, name: String?) {
        // A missing id and "0" both mean no topic; for example, id "0" with name "x" shows the
        // add-topic label, not "#x".
        topicId = if (id == null || id == "0") "" else id
        addTopic.text = if (topicId.isEmpty()) getString(cn.syrania.community.R.string.community_add_topic) else "#$name"
    }

    private fun showAddLink() {
        val dialog = AppCompatDialog(this)
        val binding = AddLinkDialogBinding.inflate(layoutInflater)
        dialog.setContentView(binding.root)
        binding.dialogBottomLeft.setOnClickListener { dialog.dismiss() }
        binding.dialogBottomRight.setOnClickListener {
            val url = binding.addLinkEditText.text.toString().trim()
            if (url.startsWith("http://") || url.startsWith("https://")) {
                contentInput.insertLink(url)
                dialog.dismiss()
            } else {
                Toast.makeText(this, "请输入正确的链接", Toast.LENGTH_SHORT).show()
            }
        }
        dialog.show()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        @Suppress("DEPRECATION")
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled picker, or one that returns no data, changes nothing.
        if (resultCode != RESULT_OK || data == null) return
        when (requestCode) {
            topicRequestCode -> showTopic(data.getStringExtra(AllTopicActivity.KEY_TOPIC_ID), data.getStringExtra(AllTopicActivity.KEY_TOPIC_NAME))
            userRequestCode -> contentInput.insertUser(data.getStringExtra("userId").orEmpty(), data.getStringExtra("userName").orEmpty())
            REQUEST_CODE_SELECT_GAME -> {
                @Suppress("DEPRECATION")
                val app = data.getParcelableExtra<AppBaseInfo>(AmwayNavigator.EXTRA_APP) ?: return
                // Picking a game that is already chosen adds no second tag, but its name is still
                // appended to the text.
                if (games.none { it.id == app.id }) games += app
                contentInput.append(" ${app.appName}")
            }
        }
    }

    /** The title and the content are long enough; else says which is not. */
    protected fun checkLengths(): Boolean {
        // Stops at the first failure, so only one toast shows; with a titleMinLength of 5, "  abc
        // " trims to 3 characters and fails.
        if (titleInput.text.toString().trim().length < titleMinLength) {
            Toast.makeText(this, "标题至少${titleMinLength}个字", Toast.LENGTH_SHORT).show()
            return false
        }
        // Measures the trimmed text from getRealContent and is checked only after the title
        // passes.
        if (contentInput.getRealContent().trim().length < contentMinLength) {
            Toast.makeText(this, "内容至少${contentMinLength}个字", Toast.LENGTH_SHORT).show()
            return false
        }
        return true
    }

    protected abstract fun publish()

    protected val postTitle: String get() = titleInput.text.toString().trim()

    /** The content with the chosen games as <game> tags after the text. */
    protected val postContent: String
        get() = contentInput.getContent() + games.joinToString("") {
            "<game appid=\"${it.id}\" appicon=\"${it.iconId ?: ""}\" appname=\"${it.appName ?: ""}\"></game>"
        }

    /**
     * The mention ids from the content, joined with commas.
     */
    protected val userIds: String get() = contentInput.getUserIds().joinToString(",")

    /**
     * Game ids joined with commas, for example "7,9"; empty when no game is chosen.
     */
    protected val appIds: String get() = games.joinToString(",") { it.id }

    /** Sends the post; on success it waits for review and the screen closes. */
    protected fun send(request: suspend () -> BaseResponse<String>) {
        lifecycleScope.launch {
            // Any exception from the request counts as a failure with no server message.
            val response = try {
                request()
            } catch (e: Exception) {
                null
            }
            // Dismisses the loading indicator on either outcome.
            dismissLoading()
            if (response?.isSuccessful == true) {
                Toast.makeText(this@BasePublishActivity, "发布成功，等待审核", Toast.LENGTH_SHORT).show()
                finish()
            } else {
                // Shows the server's message when there is one, and a generic failure text
                // otherwise.
                Toast.makeText(this@BasePublishActivity, response?.msg ?: "发布失败", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Used when an upload step fails before send is reached.
     */
    protected fun uploadFailed() {
        dismissLoading()
        Toast.makeText(this, "上传失败", Toast.LENGTH_SHORT).show()
    }

    private companion object {
        /**
         * Request code for the game picker, matched in the same when as the subclass codes.
         */
        const val REQUEST_CODE_SELECT_GAME = 103
    }
}
