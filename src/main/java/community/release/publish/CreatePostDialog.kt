/*
 * Offers a bottom-sheet choice between the picture-post screen and the video-post screen, and
 * carries an optional topic id and name along. Callers go through show in the companion. It builds
 * no dialog when the account service's needLogin returns true. Otherwise it shows the dialog. Each
 * create button first dismisses the dialog, then starts its screen with both topic extras, either
 * of which may be null.
 */
package community.release.publish

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import androidx.appcompat.app.AppCompatDialog
import app.router.UserSession
import community.binding.CreatePostDialogBinding

/** The create button's choice: a picture post, a video post, or nothing. Asks for a login first. */
class CreatePostDialog(context: Context, private val topicId: String? = null, private val topicName: String? = null) :
    AppCompatDialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = CreatePostDialogBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The window is pinned to the bottom, uses the full width and wraps its height. This is
        // skipped when there is no window.
        window?.apply {
            setGravity(Gravity.BOTTOM)
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        }
        binding.createPost.setOnClickListener { open(CreatePostActivity::class.java) }
        binding.createPostVideo.setOnClickListener { open(CreateVideoPostActivity::class.java) }
        binding.cancel.setOnClickListener { dismiss() }
    }

    private fun open(screen: Class<*>) {
        dismiss()
        // Both extras are put even when null, so the started screen reads them under KEY_TOPIC_ID
        // and KEY_TOPIC_NAME and must cope with a missing value.
        context.startActivity(Intent(context, screen).putExtra(KEY_TOPIC_ID, topicId).putExtra(KEY_TOPIC_NAME, topicName))
    }

    companion object {
        const val KEY_TOPIC_ID = "topicId"
        const val KEY_TOPIC_NAME = "topicName"

        /** What the create buttons do: the choice, once logged in. */
        fun show(context: Context, topicId: String? = null, topicName: String? = null) {
            if (UserSession.accountService.needLogin(context)) return
            CreatePostDialog(context, topicId, topicName).show()
        }
    }
}
