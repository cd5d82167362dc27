/*
 * Builds a report or feedback screen chosen by the "report_type" intent extra: "4" is feedback
 * with game-problem options, "1" reports a user, and any other value reports a comment. onCreate
 * reads the extras, then setupView fills a radio group with one option per string of the chosen
 * list and checks the first. Tapping submit launches a coroutine in the activity's MainScope that
 * joins the checked option's text with the supplement text and sends it through UserApi. Success
 * shows a dialog that finishes the activity, and failure toasts the server message. onDestroy
 * cancels the scope.
 */
package cn.syrania.user.report

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.RadioButton
import android.widget.Toast
import app.base.BaseTitleActivity
import app.ui.dialog.CommonDialog
import app.imagebrowser.avatar.AvatarLoader
import app.user.api.UserApi
import user.binding.ReportBinding as UserActivityReportBinding
import cn.syrania.common.response.BaseResponse
import cn.syrania.user.R
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class ReportActivity : BaseTitleActivity(), View.OnClickListener, CoroutineScope {

    /**
     * Delegates to the MainScope, so every launch here starts on the main thread and is cancelled
     * by cancel() in onDestroy.
     */
    override val coroutineContext: CoroutineContext
        get() = coroutineScope.coroutineContext

    private val coroutineScope: CoroutineScope = MainScope()
    private lateinit var mBinding: UserActivityReportBinding

    //举报对象ID
    private var mBeReportedSubjectId = ""

    //举报类型
    private var mBeReportedSubjectType = "1"
    private var beReportedUserId = "0"

    /**
     * The order of each list is the order of the radio buttons: the first item gets the top
     * background and the last the bottom one.
     */
    private val mCommentReportDefault = arrayListOf(
        "辱骂、歧视、挑衅等不友善的内容",
        "广告或垃圾信息",
        "色情、暴力、政治等违反法律的内容",
        "恶意引战",
        "涉及抄袭或侵权",
        "内容不具备参考价值",
        "其他"
    )
    private val mUserReportDefault = arrayListOf(
        "头像、昵称、简介含有违规信息",
        "发布广告或垃圾信息",
        "发布色情、暴力、政治等违反法律的内容",
        "恶意引战",
        "涉及抄袭或侵权",
        "疑似水军",
        "其他"
    )
    private val mArchiveReportDefault = arrayListOf(
        "游戏闪退、进不去、有BUG",
        "玩不了",
        "游戏需要更新",
        "下载缓慢、中断、失败、无法解压、安装",
        "存档失效，无法使用",
        "其他",
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = UserActivityReportBinding.inflate(layoutInflater)
        setContentView(mBinding.root)

        mBeReportedSubjectType = intent.getStringExtra("report_type") ?: "1"
        // A missing "report_id" becomes "1", so the isNotEmpty branch in submitFeedback is skipped
        // only when the extra is present but empty.
        mBeReportedSubjectId = intent.getStringExtra("report_id") ?: "1"
        beReportedUserId = intent.getStringExtra("userId") ?: "0"
        setTitle(if ("4" == mBeReportedSubjectType) "我要反馈" else "举报")
        setupView()
    }

    override fun onDestroy() {
        // Cancelling before super stops any pending UserApi call, so its result never touches
        // views of a destroyed activity.
        cancel()
        super.onDestroy()
    }


    private fun submitFeedback() {
        launch {
            // checkedRadioButtonId is -1 when nothing is checked; findViewById then gives null and
            // the option text falls back to "".
            val selectedId = mBinding.reportInstructionsRoot.checkedRadioButtonId

            val rbReportInstructions = findViewById<RadioButton>(selectedId)
            val contentType = rbReportInstructions?.text?.toString() ?: ""
            // The texts are joined with no separator, e.g. option "A" and supplement "B" give
            // "AB".
            val feedback = contentType + mBinding.supplement.text.toString()
            // With a subject id, the feedback is sent with that id and type "4"; otherwise only
            // the text is sent.
            val baseResponse: BaseResponse<String> = if (mBeReportedSubjectId.isNotEmpty()) {
                UserApi.addComment(feedback, mBeReportedSubjectId, "4")
            } else {
                UserApi.addComment(feedback)
            }
            dismissLoading()
            if (baseResponse.isSuccessful) {
                showSuccessDialog()
            } else {
                Toast.makeText(this@ReportActivity, baseResponse.msg, Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun setupView() {
        val nickName = intent.getStringExtra("nickName")
        val headImg = intent.getStringExtra("headImg")
        AvatarLoader.load(mBinding.userIcon, headImg, true)
        when (mBeReportedSubjectType) {
            "1" -> {
                mBinding.userName.text = nickName
                mBinding.userName.visibility = View.VISIBLE
                mBinding.commentUserName.visibility = View.GONE
                mBinding.commentContent.visibility = View.GONE
                addReportOptions(mUserReportDefault)
            }

            "4" -> {
                mBinding.userIcon.visibility = View.GONE
                mBinding.userName.visibility = View.GONE
                mBinding.commentUserName.visibility = View.GONE
                mBinding.commentContent.visibility = View.GONE
                mBinding.topBottom.visibility = View.GONE
                mBinding.reportInstructions.text = "常见问题"
                mBinding.supplement.hint = "说明游戏名称、手机机型等详细情况能让问题得到 更好更快的解决呦~"
                addReportOptions(mArchiveReportDefault)
            }

            else -> {
                mBinding.commentUserName.text = nickName
                val reportTips = intent.getStringExtra("report_tips")
                mBinding.commentContent.text = reportTips
                addReportOptions(mCommentReportDefault)
            }
        }
        // Clicking the first radio checks it, so a reason is preselected; each list is non-empty,
        // so child 0 exists.
        mBinding.reportInstructionsRoot.getChildAt(0).performClick()
        mBinding.reportSubmit.setOnClickListener(this)
    }

    private fun addReportOptions(list: List<String>) {
        // For 7 items lastIndex is 6: index 0 gets the top background, 6 the bottom one, and 1 to
        // 5 the middle one. In a one-item list index 0 matches first and gets only the top
        // background.
        val lastIndex = list.size - 1
        for (index in 0..lastIndex) {
            val radio =
                layoutInflater.inflate(R.layout.user_activity_report_item, mBinding.reportInstructionsRoot, false) as RadioButton
            radio.text = list[index]
            when (index) {
                0 -> radio.setBackgroundResource(R.drawable.user_bg_report_radio_top)
                lastIndex -> radio.setBackgroundResource(R.drawable.user_bg_report_radio_bottom)
                else -> radio.setBackgroundResource(R.drawable.user_bg_report_radio)
            }
            mBinding.reportInstructionsRoot.addView(radio)
        }
    }

    private fun submitReport() {
        launch {
            val selectedId = mBinding.reportInstructionsRoot.checkedRadioButtonId
            val rbReportInstructions = findViewById<RadioButton>(selectedId)
            val contentType = rbReportInstructions?.text?.toString() ?: ""

            val feedback = contentType + mBinding.supplement.text.toString()
            // Unlike submitFeedback, this path sends the subject type and the reported user id as
            // well.
            val baseResponse = UserApi.reportUser(mBeReportedSubjectId, mBeReportedSubjectType, beReportedUserId, feedback)
            if (baseResponse.isSuccessful) {
                showSuccessDialog()
            } else {
                Toast.makeText(this@ReportActivity, baseResponse.msg, Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun showSuccessDialog() {
        CommonDialog.Builder(this)
            .setTitle("提示")
            .setCancelable2(false)
            .setMessage2("提交成功，你的反馈已收到，我们会尽快处理！感谢你的支持")
            .setBottomTextButton(
                "确定",
                DialogInterface.OnClickListener { dialog, _ ->
                    dialog.dismiss()
                    finish()
                })
            .show()
    }

    override fun onClick(view: View) {
        // The listener is set only on the submit button; any other view is ignored.
        if (view == mBinding.reportSubmit) {
            if ("4" == mBeReportedSubjectType) {
                submitFeedback()
            } else {
                submitReport()
            }
        }
    }

}
