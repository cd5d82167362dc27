/*
 * Shows a review passed in by intent and lets the user report it by picking a reason and adding
 * optional text. Submitting runs on the activity's main-thread coroutine scope, calls the report
 * repository and then shows either a dialog that closes the screen or a toast with the server
 * message. The review bound in onCreate is what the submit step later reads, so a missing extra
 * leaves submit doing nothing.
 */
package cn.syrania.reviews.report

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast
import app.core.base.activity.BaseActivity
import app.ui.dialog.CommonDialog
import app.core.base.image.loadRoundedImage
import app.core.service.repository.ReportRepository
import cn.syrania.reviews.R
import cn.syrania.service.response.AppReviews
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class ReportActivity : BaseActivity(), View.OnClickListener, CoroutineScope by MainScope() {

    private var reviews: AppReviews? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.reviews_activity_report)
        title = "举报"
        initViews()
        bindReviews()
    }

    override fun onDestroy() {
        // Cancelling the scope stops a pending submit from touching views or dialogs after the
        // activity is gone.
        cancel()
        super.onDestroy()
    }

    private fun bindReviews() {
        reviews = intent.getParcelableExtra("reviews")
        reviews?.let { reviews ->
            findViewById<ImageView>(R.id.user_icon).loadRoundedImage(reviews.headImg, true)
            findViewById<TextView>(R.id.comment_user_name).text = reviews.nick
            findViewById<TextView>(R.id.comment_content).text = reviews.context
        }
    }

    private fun initViews() {
        // Clicking the first child checks it, so a reason is selected by default.
        findViewById<RadioGroup>(R.id.report_instructions_root).getChildAt(0).performClick()
        findViewById<TextView>(R.id.report_submit).setOnClickListener(this)
    }

    private fun submitReport() = launch {
        val checkedRadioButtonId = findViewById<RadioGroup>(R.id.report_instructions_root).checkedRadioButtonId
        val radioButton = findViewById<RadioButton>(checkedRadioButtonId)
        // With nothing checked the id is -1, the lookup gives null and the reason becomes empty.
        val instruction = radioButton?.text?.toString() ?: ""
        // Reason and text join with no separator, e.g. "Spam" and "ads" give "Spamads".
        val supplement = instruction + findViewById<EditText>(R.id.supplement).text.toString()

        // Without a bound review nothing is sent and the user sees no feedback.
        reviews?.let { reviews ->
            val response = ReportRepository.submit(reviews.id, "0", reviews.userId, supplement)
            if (response.isSuccess) {
                showSuccessDialog()
            } else {
                Toast.makeText(this@ReportActivity, response.message, Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun showSuccessDialog() {
        // The dialog cannot be dismissed by back or outside touch, so its button's finish() is the
        // only exit.
        CommonDialog.Builder(this)
            .setTitle("提示")
            .setCancelable2(false)
            .setMessage2("提交成功，你的反馈已收到，我们会尽快处理！感谢你的支持")
            .setBottomTextButton("确定", DialogInterface.OnClickListener { _, _ ->
                finish()
            })
            .show()
    }

    override fun onClick(view: View) {
        when (view) {
            // Matches by view identity against the submit button.
            findViewById<TextView>(R.id.report_submit) -> {
                submitReport()
            }
        }
    }
}
