/*
 * Lets the user write or edit a comment on a subject, identified by a type code and an id, and
 * then publish it or keep it as a draft. onCreate inflates the layout and calls initData. initData
 * resolves the subject and any existing comment, either from a server fetch by comment id or from
 * intent extras, and passes them to setupView, which lays out the screen for type "0", "1", "3" or
 * "4". publishComment checks the text and rating before one of the publish methods posts the
 * comment and finishes with RESULT_OK. Leaving with changed text can offer a draft save, and the
 * draft-box button saves without waiting and then opens the draft list. All network calls run in
 * coroutines on a MainScope that onDestroy cancels.
 */
package cn.syrania.comment.edit

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Toast
import comment.binding.CommentEditBinding
import app.comment.api.CommentRepository
import app.base.BaseTitleActivity
import app.ui.dialog.CommonDialog
import app.imagebrowser.ImageLoader
import app.imagebrowser.ImageUrl
import app.text.setScore
import app.service.application.AppApi
import app.widget.dpToPx
import app.widget.efficientSetVisibility
import cn.syrania.comment.R
import cn.syrania.comment.api.AppComment
import cn.syrania.comment.draft.CommentDraftBoxActivity
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

class CommentEditActivity : BaseTitleActivity(), View.OnClickListener, CoroutineScope {
    private lateinit var mBinding: CommentEditBinding
    /**
     * Total number of drafts reported by the server. It is refreshed on every resume, and the
     * draft-box button refuses to open the list while it is zero or below.
     */
    private var mDraftNumber = 0
    /**
     * Assigned only once initData has a non-empty subject. onBackPressed checks whether
     * mSubjectType is initialized, because back can be pressed while the fetch is still running or
     * after it failed.
     */
    private lateinit var mSubjectId: String
    private lateinit var mSubjectType: String
    /**
     * Comment text as it was first shown. It stays empty for a new comment, and onBackPressed
     * compares it with the current input to decide whether leaving needs the save prompt.
     */
    private var mLastInputText = ""

    /**
     * Supplies coroutineContext, so every launch in this class runs on the main dispatcher and is
     * cancelled together in onDestroy.
     */
    private val scope = MainScope()

    private fun getDraftNumber() {
        launch {
            // Asks for page 0 with a size of one only to read the total. With three drafts the
            // label gets the count appended, and with none it shows the bare label. A failed
            // response leaves both the count and the label unchanged.
            val response = CommentRepository.pageDraftComments(0, 1)
            if (response.isSuccessful) {
                mDraftNumber = response.data.total
                if (mDraftNumber > 0) {
                    mBinding.draftBox.text = "草稿箱 $mDraftNumber"
                } else {
                    mBinding.draftBox.text = "草稿箱"
                }
            }
        }
    }

    private fun initData() {
        // it is the nullable extra, so a missing or empty comment id falls through to the extras
        // path below.
        intent.getStringExtra("commentId").let {
            if (!it.isNullOrEmpty()) {
                // Editing an existing comment: the subject type and id come from the fetched
                // comment, not from the intent.
                launch {
                    val response = CommentRepository.getCommentById(it)
                    if (!response.isSuccessful) {
                        Toast.makeText(this@CommentEditActivity, response.msg, Toast.LENGTH_SHORT).show()
                        finish()
                        return@launch
                    }
                    val comment = response.data
                    if (comment == null) {
                        Toast.makeText(this@CommentEditActivity, "未知错误", Toast.LENGTH_SHORT).show()
                        finish()
                        return@launch
                    }
                    mSubjectType = comment.subjectType
                    mSubjectId = comment.subjectId
                    // Each failure before setupView shows a toast and closes the screen, so
                    // setupView never runs without both subject fields set.
                    if (mSubjectType.isEmpty() || mSubjectId.isEmpty()) {
                        Toast.makeText(this@CommentEditActivity, "未知错误", Toast.LENGTH_SHORT).show()
                        finish()
                        return@launch
                    }
                    // Subject details are looked up only for types "0" and "1". A failed lookup
                    // leaves them null or false, and the editor still opens without icon or title.
                    var appIcon: String? = null
                    var appName: String? = null
                    var isMod = false
                    if (comment.subjectType == "0") {
                        val info = AppApi.getAppBaseInfo(comment.subjectId)
                        if (info.isSuccessful) {
                            appIcon = info.data.iconId
                            appName = info.data.appName
                            isMod = info.data.isMode == 1
                        }
                    } else if (comment.subjectType == "1") {
                        val info = AppApi.getAlbumBaseInfo(comment.subjectId)
                        if (info.isSuccessful) {
                            appName = info.data.name
                        }
                    }
                    setupView(mSubjectType, comment, appIcon, appName, isMod)
                }
                // let is inline, so this returns from initData itself and keeps the extras path
                // from also running.
                return
            }
            val subjectType = intent.getStringExtra("subjectType") ?: ""
            val subjectId = intent.getStringExtra("subjectId") ?: ""
            if (subjectType.isEmpty() || subjectId.isEmpty()) {
                Toast.makeText(this, "未知错误", Toast.LENGTH_SHORT).show()
                finish()
                return
            }
            mSubjectType = subjectType
            mSubjectId = subjectId
            val appIcon = intent.getStringExtra("appIcon")
            val appName = intent.getStringExtra("appName")
            val isMod = intent.getIntExtra("isMod", 0) == 1
            // A comment passed in the intent is shown directly. Otherwise the user's own comment
            // on the subject is fetched, and a failed fetch still opens an empty editor with peek
            // left null.
            var peek: AppComment? = intent.getParcelableExtra("comment")
            launch {
                if (peek != null) {
                    setupView(mSubjectType, peek, appIcon, appName, isMod)
                    return@launch
                }
                val response = CommentRepository.getMyComment(subjectType, subjectId)
                if (response.isSuccessful) {
                    peek = response.data
                }
                setupView(mSubjectType, peek, appIcon, appName, isMod)
            }
        }
    }

    /**
     * Fills the screen for the subject type and registers all click and text listeners. Until it
     * runs, the back, draft and publish views have no handlers, and only the system back key
     * works.
     */
    private fun setupView(
        subjectType: String, comment: AppComment?,
        appIcon: String?, appName: String?,
        isMod: Boolean = false
    ) {
        // Each branch toggles the views for its type and, when a comment with text exists,
        // preloads that text, moves the cursor to its end and records it in mLastInputText.
        when (subjectType) {
            "0" -> {
                if (appIcon != null) {
                    ImageLoader.with(this).load(ImageUrl(appIcon))
                        .thumbnail(
                            ImageLoader.with(this)
                                .load(R.drawable.ic_placeholder)
                                .transform(RoundedCorners(9f.dpToPx(this).toInt()))
                        )
                        .transform(RoundedCorners(9f.dpToPx(this).toInt()))
                        .into(mBinding.gameIcon)
                }
                if (isMod) {
                    mBinding.gameIconMod.efficientSetVisibility(View.VISIBLE)
                } else {
                    mBinding.gameIconMod.efficientSetVisibility(View.GONE)
                }
                if (comment != null) {
                    // Only types "0" and "4" restore the saved score into the rating view, because
                    // only those types send a score when published.
                    mBinding.commentUserRating.setScore(comment.score)
                    val text = comment.context
                    if (text != null) {
                        mLastInputText = text
                        mBinding.commentEditInput.setText(text)
                        mBinding.commentEditInput.setSelection(text.length)
                    }
                }
                // Registers a listener that does nothing, so rating changes have no side effect
                // here and are read only at publish or save time.
                mBinding.commentUserRating.setOnRatingChangeListener { _, _ -> }
            }
            "1" -> {
                mBinding.gameIcon.visibility = View.GONE
                mBinding.commentUserRating.visibility = View.GONE
                mBinding.commentTitle.visibility = View.VISIBLE
                if (comment != null) {
                    val text = comment.context
                    if (text != null) {
                        mLastInputText = text
                        mBinding.commentEditInput.setText(text)
                        mBinding.commentEditInput.setSelection(text.length)
                    }
                }
            }
            "3" -> {
                mBinding.draftBox.visibility = View.GONE
                mBinding.gameIcon.visibility = View.GONE
                mBinding.commentUserRating.visibility = View.GONE
                mBinding.commentTitle.visibility = View.VISIBLE
                if (comment != null) {
                    val text = comment.context
                    if (text != null) {
                        mLastInputText = text
                        mBinding.commentEditInput.setText(text)
                        mBinding.commentEditInput.setSelection(text.length)
                    }
                }
            }
            "4" -> {
                mBinding.draftBox.visibility = View.GONE
                mBinding.gameIcon.visibility = View.GONE
                mBinding.commentUserRating.visibility = View.VISIBLE
                mBinding.commentTitle.visibility = View.GONE
                mBinding.archiveGameIconBg.visibility = View.VISIBLE
                mBinding.archiveGameIcon.visibility = View.VISIBLE
                if (appIcon != null) {
                    ImageLoader.with(this).load(ImageUrl(appIcon))
                        .thumbnail(
                            ImageLoader.with(this)
                                .load(R.drawable.ic_placeholder)
                                .transform(RoundedCorners(4f.dpToPx(this).toInt()))
                        )
                        .transform(RoundedCorners(4f.dpToPx(this).toInt()))
                        .into(mBinding.archiveGameIcon)
                }
                if (comment != null) {
                    mBinding.commentUserRating.setScore(comment.score)
                    val text = comment.context
                    if (text != null) {
                        mLastInputText = text
                        mBinding.commentEditInput.setText(text)
                        mBinding.commentEditInput.setSelection(text.length)
                    }
                }
            }
            else -> {
                // For an unknown type the screen closes, but the code below still runs and sets up
                // listeners on the finishing activity.
                Toast.makeText(this, "未知错误", Toast.LENGTH_SHORT).show()
                finish()
            }
        }
        // Set for every type; a null appName clears the title.
        mBinding.commentTitle.text = appName
        mBinding.titleBack.setOnClickListener(this)
        mBinding.draftBox.setOnClickListener(this)
        mBinding.publish.setOnClickListener(this)
        // The watcher is added after any preloaded text was set, so it reacts only to later edits.
        // Until the first edit, the publish button and counter keep whatever state the layout gave
        // them.
        mBinding.commentEditInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                if (s != null) {
                    mBinding.publish.isEnabled = s.isNotEmpty()
                    // Shows the current length against 140, for example "(12/140)". This watcher
                    // itself does not trim text that goes past 140.
                    mBinding.commentEditInputCount.text = "(${s.length}/140)"
                }
            }
        })
    }

    /**
     * Validates the input and sends it to the publish method for mSubjectType. Every rejection
     * shows a toast and returns without a network call.
     */
    private fun publishComment() {
        val text = mBinding.commentEditInput.text?.toString()
        if (text.isNullOrEmpty()) {
            Toast.makeText(this, "评论内容不能为空！", Toast.LENGTH_SHORT).show()
            return
        }
        // Only newlines, tabs and spaces are stripped before counting. For example, "a b c d"
        // becomes "abcd", and its length of 4 fails the minimum of 5. The original text,
        // whitespace included, is what gets sent.
        val word = text.replace("\n", "").replace("\t", "").replace(" ", "")
        if (word.isEmpty()) {
            Toast.makeText(this, "评论内容不能为空！", Toast.LENGTH_SHORT).show()
            return
        }
        if (word.length < 5) {
            Toast.makeText(this, "评论字数不能少于5个字！", Toast.LENGTH_SHORT).show()
            return
        }
        when(mSubjectType) {
            "0" -> {
                val rating = mBinding.commentUserRating.rating

                // Only types "0" and "4" need a rating of at least one star.
                if (rating < 1) {
                    Toast.makeText(this, "评分不能少于1颗星", Toast.LENGTH_SHORT).show()
                    return
                }
                // Converts stars to the sent score by multiplying by 20 and truncating, so 3.5
                // stars gives 70 and 5 stars gives 100.
                publishGameComment(text, (rating * 20).toInt())
            }
            "1" -> {
                publishGameListComment(text)
            }
            "3" -> {
                publishPostComment(text)
            }
            "4" -> {
                val rating = mBinding.commentUserRating.rating
                if (rating < 1) {
                    Toast.makeText(this, "评分不能少于1颗星", Toast.LENGTH_SHORT).show()
                    return
                }
                publishArchiveComment(text, (rating * 20).toInt())
            }
            else -> {
                Toast.makeText(this, "未知错误", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * The publish methods differ only in the type code they send and whether a score is included.
     * On success each returns RESULT_OK with the subject type and id, and on failure it stays open
     * so the user can retry.
     */
    private fun publishArchiveComment(comment: String, score: Int) {
        launch(Dispatchers.Main) {
            val response = CommentRepository.postComment("4", mSubjectId, comment, score)
            if (response.isSuccessful) {
                Toast.makeText(this@CommentEditActivity, "评价发表成功，请稍后查看！", Toast.LENGTH_SHORT).show()
                val intent = Intent()
                intent.putExtra("subjectType", mSubjectType)
                intent.putExtra("subjectId", mSubjectId)
                setResult(Activity.RESULT_OK, intent)
                finish()
            } else {
                Toast.makeText(this@CommentEditActivity, "评价失败，请重试！", Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun publishGameComment(comment: String, score: Int) {
        launch(Dispatchers.Main) {
            val response = CommentRepository.postComment("0", mSubjectId, comment, score)
            if (response.isSuccessful) {
                Toast.makeText(this@CommentEditActivity, "评价发表成功，请稍后查看！", Toast.LENGTH_SHORT).show()
                val intent = Intent()
                intent.putExtra("subjectType", mSubjectType)
                intent.putExtra("subjectId", mSubjectId)
                setResult(Activity.RESULT_OK, intent)
                finish()
            } else {
                Toast.makeText(this@CommentEditActivity, "评价失败，请重试！", Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun publishGameListComment(comment: String) {
        launch(Dispatchers.Main) {
            val response = CommentRepository.postComment("1", mSubjectId, comment)
            if (response.isSuccessful) {
                Toast.makeText(this@CommentEditActivity, "评价发表成功，请稍后查看！", Toast.LENGTH_SHORT).show()
                val intent = Intent()
                intent.putExtra("subjectType", mSubjectType)
                intent.putExtra("subjectId", mSubjectId)
                setResult(Activity.RESULT_OK, intent)
                finish()
            } else {
                Toast.makeText(this@CommentEditActivity, "评价失败，请重试！", Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun publishPostComment(comment: String) {
        launch(Dispatchers.Main) {
            val response = CommentRepository.postComment("3", mSubjectId, comment)
            if (response.isSuccessful) {
                Toast.makeText(this@CommentEditActivity, "评价发表成功，请稍后查看！", Toast.LENGTH_SHORT).show()
                val intent = Intent()
                intent.putExtra("subjectType", mSubjectType)
                intent.putExtra("subjectId", mSubjectId)
                setResult(Activity.RESULT_OK, intent)
                finish()
            } else {
                Toast.makeText(this@CommentEditActivity, "评价失败，请重试！", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Sends with status 0, the path used for saving to the draft box.
     * With showProcess the screen then closes as RESULT_CANCELED once saved; a failed save keeps
     * it open. Without it, a caller such as the
     * draft-box button keeps the screen open and moves on without waiting.
     */
    private fun saveGameComment(comment: String, score: Int, showProcess: Boolean = true) {
        launch {
            if (showProcess) showLoading()
            // The trailing 0 is the status argument that marks this post as a draft rather than a
            // published comment.
            val response = CommentRepository.postComment("0", mSubjectId, comment, score, 0)
            if (showProcess) {
                dismissLoading()
                if (!response.isSuccessful) {
                    Toast.makeText(this@CommentEditActivity, "保存失败，请重试！", Toast.LENGTH_SHORT).show()
                    return@launch
                }
                setResult(Activity.RESULT_CANCELED)
                finish()
            }
        }
    }

    /**
     * Same flow as saveGameComment, but it sends no score and passes the draft status by name.
     */
    private fun saveGameListComment(comment: String, showProcess: Boolean = true) {
        launch {
            if (showProcess) showLoading()
            val response = CommentRepository.postComment("1", mSubjectId, comment, status = 0)
            if (showProcess) {
                dismissLoading()
                if (!response.isSuccessful) {
                    Toast.makeText(this@CommentEditActivity, "保存失败，请重试！", Toast.LENGTH_SHORT).show()
                    return@launch
                }
                setResult(Activity.RESULT_CANCELED)
                finish()
            }
        }
    }

    /**
     * Same flow as saveGameListComment, with type "3".
     */
    private fun savePostComment(comment: String, showProcess: Boolean = true) {
        launch {
            if (showProcess) showLoading()
            val response = CommentRepository.postComment("3", mSubjectId, comment, status = 0)
            if (showProcess) {
                dismissLoading()
                if (!response.isSuccessful) {
                    Toast.makeText(this@CommentEditActivity, "保存失败，请重试！", Toast.LENGTH_SHORT).show()
                    return@launch
                }
                setResult(Activity.RESULT_CANCELED)
                finish()
            }
        }
    }

    /**
     * Asks whether to keep the unsent text as a draft before leaving. Closing the dialog with the
     * cross keeps the user on the screen.
     */
    private fun showExitDialog(commentText: String) {
        CommonDialog.Builder(this)
            .setTitle("提示")
            .setCloseCrossButton { dialog, _ -> dialog.dismiss() }
            .setMessage2("评价尚未发表，是否需要保存至草稿箱再离开？")
            .setLeftButtonText("不保存") { dialog, _ ->
                dialog.dismiss()
                // Calls the superclass back handling directly, because calling this class's
                // onBackPressed would run its checks and show this dialog again.
                setResult(Activity.RESULT_CANCELED)
                super@CommentEditActivity.onBackPressed()
            }
            .setRightButtonText("保存") { dialog, _ ->
                dialog.dismiss()
                // Types without a save method just leave with RESULT_CANCELED. A save with the
                // default showProcess closes the screen only after the draft is stored.
                when (mSubjectType) {
                    "3" -> {
                        savePostComment(commentText)
                    }
                    "1" -> {
                        saveGameListComment(commentText)
                    }
                    "0" -> {
                        saveGameComment(commentText, (mBinding.commentUserRating.rating * 20).toInt())
                    }
                    else -> {
                        setResult(Activity.RESULT_CANCELED)
                        super@CommentEditActivity.onBackPressed()
                    }
                }
            }
            .show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 203 is the request code used when opening the draft box. When that screen reports
        // RESULT_OK, this editor also finishes with RESULT_OK, but without subject extras.
        if (resultCode == Activity.RESULT_OK && requestCode == 203) {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    override fun onBackPressed() {
        // Types "3" and "4" and a screen whose subject is not yet known leave at once, with no
        // save prompt.
        if (!::mSubjectType.isInitialized || mSubjectType == "4" || mSubjectType == "3") {
            super.onBackPressed()
            return
        }
        val commentText = mBinding.commentEditInput.text?.toString()
        // An empty input has nothing to keep, so back leaves without asking.
        if (commentText.isNullOrEmpty()) {
            setResult(Activity.RESULT_CANCELED)
            super.onBackPressed()
            return
        }
        // For a new comment, any text prompts. For a loaded comment, the prompt appears only when
        // the text differs from what was loaded, so leaving unchanged text skips the dialog.
        if (mLastInputText.isEmpty()) {
            showExitDialog(commentText)
        } else {
            if (mLastInputText != commentText) {
                showExitDialog(commentText)
            } else {
                setResult(Activity.RESULT_CANCELED)
                super.onBackPressed()
            }
        }
    }

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    override fun onClick(v: View) {
        if (v == mBinding.titleBack) {
            onBackPressed()
        } else if (v == mBinding.draftBox) {
            // mDraftNumber comes from the last getDraftNumber call, so a draft saved just now is
            // counted only after the next resume.
            if (mDraftNumber <= 0) {
                Toast.makeText(this, "暂无草稿", Toast.LENGTH_SHORT).show()
                return
            }
            val commentText = mBinding.commentEditInput.text?.toString()
            // With showProcess false, the save is launched but not awaited, so the draft box may
            // open before the current text is stored. Type "4" text is not saved here.
            if (!commentText.isNullOrEmpty()) {
                when (mSubjectType) {
                    "3" -> {
                        savePostComment(commentText, false)
                    }
                    "1" -> {
                        saveGameListComment(commentText, false)
                    }
                    "0" -> {
                        saveGameComment(commentText, (mBinding.commentUserRating.rating * 20).toInt(), false)
                    }
                }
            }
            val intent = Intent(this, CommentDraftBoxActivity::class.java)
            intent.putExtra("subjectType", mSubjectType)
            intent.putExtra("subjectId", mSubjectId)
            // The result comes back through onActivityResult, and onResume refreshes the draft
            // count when this screen returns.
            startActivityForResult(intent, 203)
        } else if (v == mBinding.publish) {
            publishComment()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mBinding = CommentEditBinding.inflate(layoutInflater)
        setContentView(mBinding.root)

        initData()
    }

    override fun onDestroy() {
        // Cancels the MainScope before teardown, so pending requests cannot touch the binding or
        // call finish after the activity is destroyed.
        cancel()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()

        // Runs on every return to the screen, including after the draft box, so the draft label
        // reflects saves and deletions made there.
        getDraftNumber()
    }
}
