/*
 * Lets the user type feedback and submit it, showing a loading state and a toast with the result.
 * The activity is its own CoroutineScope, backed by a MainScope, so submission work runs on the
 * main thread and ends with the activity. The view binding is inflated in onCreate before any
 * listener is attached.
 */
package cn.syrania.user

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Toast
import app.base.BaseTitleActivity as BaseActivity
import user.binding.FeedbackBinding
import lib.core.usercenter.repository.FeedbackRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

class FeedbackActivity : BaseActivity(), CoroutineScope {
    private lateinit var binding: FeedbackBinding
    /**
     * Created with the activity and cancelled in onDestroy, which also ends any submission still
     * waiting on the repository.
     */
    private val scope = MainScope()
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    private fun bindListeners() {
        binding.feedbackEditInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                if (s != null) {
                    // Submit stays enabled only while there is text, and the counter shows the
                    // length against 300; for example, 12 characters give "(12/300)".
                    binding.feedbackSubmit.isEnabled = s.isNotEmpty()
                    binding.feedbackEditInputCount.text = "(${s.length}/300)"
                }
            }
        })
        binding.feedbackSubmit.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                submitFeedback()
            }
        })
    }

    private fun submitFeedback() {
        // Runs in the activity's main scope, so the view, toast and finish calls below happen on
        // the main thread.
        launch {
            showLoading()
            val content = binding.feedbackEditInput.text.toString()
            val response = FeedbackRepository.instance.submit(content)
            // Loading is dismissed before the result is checked, so both success and failure clear
            // it.
            dismissLoading()
            if (response.isSuccessful()) {
                Toast.makeText(this@FeedbackActivity, "您的意见我们已经收到了~", Toast.LENGTH_SHORT)
                        .show()
                // Success closes the screen after the toast; failure leaves it open and shows the
                // response message so the user can try again.
                finish()
            } else {
                Toast.makeText(this@FeedbackActivity, response.getMsg(), Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding has to be set before bindListeners, because reading the lateinit field any
        // earlier throws.
        binding = FeedbackBinding.inflate(layoutInflater)
        setContentView(binding.root)
        title = "意见反馈"
        bindListeners()
    }

    override fun onDestroy() {
        // Cancelled before super.onDestroy, so a pending submission's coroutine is cancelled
        // instead of resuming after the activity is gone.
        scope.cancel()
        super.onDestroy()
    }
}
