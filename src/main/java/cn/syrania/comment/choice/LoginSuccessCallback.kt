package cn.syrania.comment.choice

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import cn.syrania.comment.edit.CommentEditActivity

/**
 * Stand-in for the step the selected-comments block hands to AccountService.loginThen (missing
 * from the first commit): open the edit screen for the block's subject, taken from the fragment's
 * arguments (subjectType, subjectId, appName, appIcon, isMod); the result comes back as
 * REQUEST_CODE_EDIT_COMMENT.
 */
class LoginSuccessCallback(private val context: Context, private val fragment: Fragment) : () -> Unit {
    override fun invoke() {
        val intent = Intent(context, CommentEditActivity::class.java)
        fragment.arguments?.let { intent.putExtras(it) }
        fragment.startActivityForResult(intent, CommentChoiceFragment.REQUEST_CODE_EDIT_COMMENT)
    }
}
