/*
 * Lets the user write, edit and save as a draft a review of either an app (subject type "0", text
 * plus a star rating) or an app list (subject type "1", text only). onCreate calls initData, which
 * takes the subject either from an existing review fetched by reviewsId or from intent extras,
 * then hands the loaded data to bindViews, which fills the views and attaches every click and text
 * listener. Publish runs submitComment, which checks the input and calls submitRating or
 * submitReviewText; leaving with changed text goes through showSaveDraftDialog to the draft-save
 * methods. All network work runs in coroutines on the activity's MainScope, which onDestroy
 * cancels, and onResume refreshes draftCount, which decides whether the draft box can be opened.
 */
package cn.syrania.reviews.edit

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import cn.syrania.reviews.R
import cn.syrania.reviews.draft.ReviewsDraftBoxActivity
import cn.syrania.service.response.AppReviews
import cn.syrania.widget.NiuRatingBar
import g.b.a.r.r.d.e0
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import app.ui.dialog.CommonDialog
import lib.app.base.image.ImageLoader
import lib.app.base.image.ImageModel
import lib.app.base.ui.BaseActivity
import lib.app.base.util.DensityUtils
import lib.app.base.util.RatingBarUtils
import lib.app.base.util.ViewUtils
import lib.app.data.apps.AppRepository
import lib.app.data.reviews.ReviewRepository

class ReviewsEditActivity : BaseActivity(), View.OnClickListener, CoroutineScope {
    /**
     * MainScope runs its coroutines on the main dispatcher, so every launch below can touch views
     * directly after a suspending repository call.
     */
    private val scope = MainScope()
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    /**
     * Set only by loadDraftCount on each resume, and it stays 0 if that fetch fails; onClick opens
     * the draft box only when this is above zero.
     */
    private var draftCount = 0
    /**
     * Passed to startActivityForResult for the draft box and matched again in onActivityResult.
     */
    private val ReviewsDraftBoxRequestCode = 0xCB

    /**
     * Text of the review that was loaded for editing; onBackPressed compares the editor against
     * it. It stays empty for a new review, so any typed text then counts as unsaved.
     */
    private var originalContent = ""

    // Keeps the rating at one star or more.
    private object MinRatingListener : NiuRatingBar.OnRatingChangeListener {
        override fun onRatingChange(bar: NiuRatingBar, rating: Float) {
            if (rating < 1) {
                // The reset is queued with post, so it runs after this callback returns instead of
                // calling setRating while the bar is still notifying this listener.
                bar.post { bar.setRating(1f) }
            }

        }
    }

    /**
     * Both are assigned in initData before bindViews attaches the listeners that read them;
     * reading either earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var subjectType: String
    private lateinit var subjectId: String

    private fun loadDraftCount() {
        this.launch {
            // Only the total from the response is used. For example, a total of 3 gives the label
            // with " 3" appended, and 0 gives the bare label; on failure both the label and
            // draftCount keep their earlier values.
            val response = ReviewRepository.fetchDraftList(0, 1)
            if (response.isSuccess) {
                this@ReviewsEditActivity.draftCount = response.data.total
                if (this@ReviewsEditActivity.draftCount > 0) {
                    findViewById<TextView>(R.id.draft_box).text =
                        "草稿箱 ${this@ReviewsEditActivity.draftCount}"
                } else {
                    findViewById<TextView>(R.id.draft_box).text = "草稿箱"
                }

            }
        }
    }

    private fun initData() {
        // Two entry modes: with a reviewsId the review is fetched and the subject comes from it;
        // without one the subject, icon, title and optional review come from extras.
        val reviewsId = intent.getStringExtra("reviewsId")
        if (!reviewsId.isNullOrEmpty()) {
            this.launch {
                val response = ReviewRepository.fetchReview(reviewsId!!)
                if (response.isSuccess) {
                    val data = response.data
                    if (data != null) {
                        var appIcon: String? = null
                        var appTitle: String? = null
                        var isMode = false
                        subjectType = data.subjectType
                        subjectId = data.subjectId
                        // A fetched review with a blank subject cannot be bound or submitted, so
                        // the screen closes with an error toast.
                        if (subjectType.isEmpty() || subjectId.isEmpty()) {
                            Toast.makeText(this@ReviewsEditActivity, "未知错误", Toast.LENGTH_SHORT)
                                .show()
                            finish()
                            return@launch
                        }
                        // Type "0" fetches app info for the icon, title and mode flag, and type
                        // "1" fetches list info for the title only. If that fetch fails, the
                        // values stay null or false but bindViews still runs with the review; any
                        // other type reaches bindViews, which shows the error and finishes.
                        when (subjectType) {
                            "0" -> {
                                val info = AppRepository.fetchAppBaseInfo(subjectId)
                                if (info.isSuccess) {
                                    isMode = info.data.isMode == 1
                                    appIcon = info.data.iconId
                                    appTitle = info.data.appName
                                }
                            }
                            "1" -> {
                                val info = AppRepository.fetchAppListBaseInfo(subjectId)
                                if (info.isSuccess) {
                                    appTitle = info.data.name
                                }
                            }
                        }
                        bindViews(subjectType, data, appIcon, appTitle, isMode)
                    } else {
                        Toast.makeText(this@ReviewsEditActivity, "未知错误", Toast.LENGTH_SHORT)
                            .show()
                        finish()
                        return@launch
                    }
                } else {
                    Toast.makeText(this@ReviewsEditActivity, response.msg, Toast.LENGTH_SHORT)
                        .show()
                    finish()
                    return@launch
                }
            }
        } else {
            // Missing extras become "" so they fail the emptiness check below instead of leaving
            // the lateinit fields unset.
            subjectType = intent.getStringExtra("subjectType") ?: ""
            subjectId = intent.getStringExtra("subjectId") ?: ""
            if (subjectType.isEmpty() || subjectId.isEmpty()) {
                Toast.makeText(this@ReviewsEditActivity, "未知错误", Toast.LENGTH_SHORT).show()
                finish()
                return
            }
            val appIcon = intent.getStringExtra("appIcon")
            val appTitle = intent.getStringExtra("appName")
            // The key here is "isMod"; only the value 1 turns the flag on, and a missing extra
            // reads as 0.
            val isMode = intent.getIntExtra("isMod", 0) == 1
            // Declared var so the coroutine can replace it. A review passed in the intent skips
            // the network, otherwise fetchMyReview is tried; if that fails, data stays null and
            // the editor opens empty.
            var data: AppReviews? = intent.getParcelableExtra("reviews")
            this.launch {
                if (data == null) {
                    val response = ReviewRepository.fetchMyReview(subjectType, subjectId)
                    if (response.isSuccess) {
                        data = response.data
                    }
                }
                bindViews(subjectType, data, appIcon, appTitle, isMode)

            }
        }
    }


    private fun bindViews(
        subjectType: String,
        data: AppReviews?,
        appIcon: String?,
        appTitle: String?,
        isMode: Boolean = false
    ) {
        // Type "1" hides the icon and rating bar and shows the title; type "0" loads the icon and
        // the rating. In both, the review text is copied into originalContent and the editor, with
        // the cursor placed at its end.
        when (subjectType) {
            "1" -> {
                // app list
                findViewById<ImageView>(R.id.game_icon).visibility = View.GONE
                findViewById<NiuRatingBar>(R.id.comment_user_rating).visibility = View.GONE
                findViewById<TextView>(R.id.comment_title).visibility = View.VISIBLE
                if (data != null) {
                    // A null context leaves both the editor and originalContent empty, so back
                    // with any typed text will offer to save.
                    data.context?.let { content ->
                        findViewById<EditText>(R.id.comment_edit_input).apply {
                            this@ReviewsEditActivity.originalContent = content
                            setText(content)
                            setSelection(content.length)
                        }
                    }
                }
            }
            "0" -> {
                // app
                if (appIcon != null) {
                    ImageLoader.with(this)
                        .l(ImageModel(appIcon))
                        .g1(
                            ImageLoader.with(this)
                                .m(R.drawable.ic_placeholder)
                                .P0(
                                    e0(
                                        DensityUtils.dpToPx(9, this).toInt()
                                    )
                                )
                        )
                        .P0(e0(DensityUtils.dpToPx(9, this).toInt()))
                        .o1(findViewById<ImageView>(R.id.game_icon))
                }
                // 0 is the value of View.VISIBLE, so the mod badge shows only when the mode flag
                // is set.
                if (isMode) {
                    ViewUtils.setVisibility(findViewById<ImageView>(R.id.game_icon_mod), 0)
                } else {
                    ViewUtils.setVisibility(findViewById<ImageView>(R.id.game_icon_mod), View.GONE)
                }
                if (data != null) {
                    val userRating = findViewById<NiuRatingBar>(R.id.comment_user_rating)
                    RatingBarUtils.setScore(userRating, data.score)
                    data.context?.let { content ->
                        findViewById<EditText>(R.id.comment_edit_input).apply {
                            this@ReviewsEditActivity.originalContent = content
                            setText(content)
                            setSelection(content.length)
                        }
                    }
                }
                // The minimum-one-star listener is attached only for apps, after the stored score
                // has been applied.
                findViewById<NiuRatingBar>(R.id.comment_user_rating)
                    .setOnRatingChangeListener(MinRatingListener)

            }
            else -> {
                // The code below still runs after finish() here, wiring listeners on the closing
                // activity.
                Toast.makeText(this, "未知错误", Toast.LENGTH_SHORT).show()
                finish()
            }
        }

        // Runs for every type; a null title clears the text.
        findViewById<TextView>(R.id.comment_title).text = appTitle
        findViewById<ImageView>(R.id.title_back).setOnClickListener(this)
        findViewById<TextView>(R.id.draft_box).setOnClickListener(this)
        findViewById<TextView>(R.id.publish).setOnClickListener(this)
        // After each edit, publish is enabled only for non-empty text and the counter is updated,
        // e.g. 12 characters show "(12/140)". Text set earlier in bindViews comes before this
        // watcher is added, so it does not update these views.
        findViewById<EditText>(R.id.comment_edit_input).addTextChangedListener(object :
            TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    findViewById<TextView>(R.id.publish).isEnabled = s.isNotEmpty()
                    findViewById<TextView>(R.id.comment_edit_input_count).text =
                        "(${s.length}/140)"
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
    }

    private fun submitComment() {
        val input = findViewById<EditText>(R.id.comment_edit_input).text?.toString()
        // Empty input and input of 1 to 4 characters are rejected with separate toasts before any
        // network call.
        if (input.isNullOrEmpty()) {
            Toast.makeText(this, "请输入评论内容！", Toast.LENGTH_SHORT).show()
            return
        }
        if (input.isNotEmpty() && input.length < 5) {
            Toast.makeText(this, "评论字数不能少于5个字！", Toast.LENGTH_SHORT).show()
            return
        }
        when (subjectType) {
            "1" -> {
                submitReviewText(input)
            }
            "0" -> {
                // The rating is a Float, so 3.5 stars gives 3.5 * 20 = 70, and toInt() drops any
                // fraction below one point.
                val rating = findViewById<NiuRatingBar>(R.id.comment_user_rating).rating
                // Checked again here because the minimum-one-star listener resets the bar only
                // through a posted runnable.
                if (rating < 1) {
                    Toast.makeText(this, "评分不能少于1颗星", Toast.LENGTH_SHORT).show()
                    return
                }
                // Stars are sent as a score out of 100
                submitRating(input, (rating * 20).toInt())
            }
            else -> {
                Toast.makeText(this, "未知错误", Toast.LENGTH_SHORT).show()
            }
        }

    }

    /**
     * Publishes an app review with its score and no status argument. On success it returns
     * RESULT_OK with the subject extras and closes; on failure it stays open so the user can
     * retry.
     */
    private fun submitRating(context: String, score: Int) {
        this.launch(Dispatchers.Main) {
            val response = ReviewRepository.submitReview(
                subjectType = "0",
                subjectId, context, score
            )
            if (response.isSuccess) {
                Toast.makeText(this@ReviewsEditActivity, "评价成功！", Toast.LENGTH_SHORT).show()
                val result = Intent().apply {
                    putExtra("subjectType", subjectType)
                    putExtra("subjectId", subjectId)
                }
                setResult(RESULT_OK, result)
                finish()
            } else {
                Toast.makeText(this@ReviewsEditActivity, "评价失败，请重试！", Toast.LENGTH_SHORT).show()

            }
        }

    }

    /**
     * Same flow as submitRating for an app list, sending text without a score.
     */
    private fun submitReviewText(context: String) {
        this.launch(Dispatchers.Main) {
            val response = ReviewRepository.submitReview(
                subjectType = "1",
                subjectId,
                context
            )
            if (response.isSuccess) {
                Toast.makeText(this@ReviewsEditActivity, "评价成功！", Toast.LENGTH_SHORT).show()
                val result =  Intent().apply {
                    putExtra("subjectType", subjectType)
                    putExtra("subjectId", subjectId)
                }
                setResult(RESULT_OK, result)
                finish()
            } else {
                Toast.makeText(this@ReviewsEditActivity, "评价失败，请重试！", Toast.LENGTH_SHORT).show()

            }
        }
    }

    private fun saveRatingDraft(context: String, score: Int, finishable: Boolean = true) {
        // With finishable false, no progress is shown and the activity stays open. The response is
        // checked only when finishable is true.
        this.launch {
            if (finishable) {
                showProgress()
            }
            // Status 0 is the only difference from submitRating's call, which leaves the status at
            // its default.
            val response = ReviewRepository.submitReview("0", subjectId, context, score, 0)
            if (finishable) {
                dismissProgress()
                if (!response.isSuccess) {
                    Toast.makeText(this@ReviewsEditActivity, "保存失败，请重试！", Toast.LENGTH_SHORT).show()
                    return@launch
                }
                // RESULT_CANCELED tells the caller nothing was published, even though the draft
                // was saved.
                setResult(RESULT_CANCELED)
                finish()
            }
        }
    }

    private fun saveTextDraft(context: String, finishable: Boolean = true) {
        this.launch {
            if (finishable) {
                showProgress()
            }
            // Status is passed by name because the score argument is skipped for app lists.
            val response = ReviewRepository.submitReview("1", subjectId, context, status = 0)
            if (finishable) {
                dismissProgress()
                if (!response.isSuccess) {
                    Toast.makeText(this@ReviewsEditActivity, "保存失败，请重试！", Toast.LENGTH_SHORT).show()
                    return@launch
                }
                setResult(RESULT_CANCELED)
                finish()
            }
        }
    }

    private fun showSaveDraftDialog(context: String) {
        CommonDialog.Builder(this)
            .setTitle("提示")
            .setMessage2("评价尚未发表，是否需要保存至草稿箱再离开？")
            .setCloseCrossButton(DismissDialogListener)
            .setLeftButtonText(
                "不保存",
                DialogInterface.OnClickListener { dialog, _ ->
                    dialog.dismiss()
                    // super.onBackPressed() skips this class's override, so leaving does not open
                    // the dialog again.
                    setResult(RESULT_CANCELED)
                    super@ReviewsEditActivity.onBackPressed()
                })
            .setRightButtonText(
                "保存",
                DialogInterface.OnClickListener { dialog, _ ->
                    dialog.dismiss()
                    when (subjectType) {
                        "1" -> {
                            saveTextDraft(context)
                        }
                        "0" -> {
                            // The score is taken from the bar at the moment of saving, with the
                            // same ×20 scaling as publishing.
                            val userRating = findViewById<NiuRatingBar>(R.id.comment_user_rating)
                            saveRatingDraft(context, (userRating.rating*20).toInt())
                        }
                        else -> {
                            // For an unknown subject type, nothing is saved and the screen closes
                            // as if "don't save" were chosen.
                            setResult(RESULT_CANCELED)
                            super@ReviewsEditActivity.onBackPressed()
                        }
                    }

                }
            )
            .show()
    }

    /**
     * Used for the dialog's close cross, which only dismisses the dialog and keeps the editor
     * open.
     */
    private object DismissDialogListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface?, which: Int) {
            dialog?.dismiss()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when {
            // A RESULT_OK from the draft box is passed on to this activity's caller and closes the
            // editor; any other result leaves the editor open.
            resultCode == Activity.RESULT_OK && requestCode == ReviewsDraftBoxRequestCode -> {
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
    }

    /**
     * Leaves at once when the editor is empty or matches the loaded review, e.g. an unchanged edit
     * of an existing review. Any other text, including any text in a new review, opens the save
     * dialog.
     */
    override fun onBackPressed() {
        val content = findViewById<EditText>(R.id.comment_edit_input).text?.toString()
        if (content == null || content.isEmpty()) {
            setResult(RESULT_CANCELED)
            super.onBackPressed()
        } else {
            if (originalContent.isEmpty() || originalContent != content) {
                showSaveDraftDialog(content)
            } else {
                setResult(RESULT_CANCELED)
                super.onBackPressed()
            }

        }
    }

    override fun onClick(v: View) {
        when {
            // Each branch compares the clicked view with the instance from findViewById; these
            // listeners are attached only in bindViews.
            v == findViewById<ImageView>(R.id.title_back) -> onBackPressed()
            v == findViewById<TextView>(R.id.draft_box) -> {
                // With zero drafts, only a toast is shown and the current text is not saved.
                if (draftCount > 0) {
                    val content = findViewById<EditText>(R.id.comment_edit_input).text?.toString()
                    if (content != null && content.isNotEmpty()) {
                        when (subjectType) {
                            "1" -> {
                                // finishable false saves silently and keeps the screen open, and
                                // startActivityForResult below runs right after the save is
                                // launched without waiting for its response.
                                saveTextDraft(content, false)
                            }
                            "0" -> {
                                val userRating =
                                    findViewById<NiuRatingBar>(R.id.comment_user_rating)
                                saveRatingDraft(content, (userRating.rating*20).toInt(), false)
                            }
                        }
                    }
                    val intent = Intent(this, ReviewsDraftBoxActivity::class.java).apply {
                        putExtra("subjectType", subjectType)
                        putExtra("subjectId", subjectId)
                    }
                    startActivityForResult(intent, ReviewsDraftBoxRequestCode)
                } else {
                    Toast.makeText(this, "暂无草稿", Toast.LENGTH_SHORT).show()
                }
            }
            v == findViewById<TextView>(R.id.publish) -> submitComment()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before initData, because both bindViews and the error paths look
        // up views from it.
        setContentView(R.layout.reviews_activity_reviews_edit)
        initData()

    }

    override fun onDestroy() {
        // Cancelling first stops pending repository calls from calling finish, setResult or view
        // updates after the activity is gone.
        scope.cancel()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the return from the draft box, so the draft label and
        // count stay current.
        loadDraftCount()
    }
}
