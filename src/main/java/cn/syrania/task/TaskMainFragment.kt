/*
 * Hosts a web page that can call into native code through a JavaScript bridge named "game", and
 * runs coroutines on a main-thread scope that is cancelled when the fragment is destroyed. It
 * records the signed-in user's id when created and, on each resume, reloads the page if the
 * current user differs.
 */
package cn.syrania.task

import android.os.Bundle
import android.webkit.WebView

import app.router.UserSession

import cn.syrania.h5.WebViewFragment

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

class TaskMainFragment : WebViewFragment(), CoroutineScope by MainScope() {

    /**
     * Snapshot taken at construction; onResume compares against it to detect a user switch.
     */
    private var userId = UserSession.currentUser().getUserId()

    companion object {
        fun newInstance(url: String): TaskMainFragment {
            val args = Bundle()
            args.putString("url", url)
            val fragment = TaskMainFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onWebViewCreated(webView: WebView) {
        super.onWebViewCreated(webView)
        webView.addJavascriptInterface(
            GameJavascriptInterface(requireActivity(), this),
            "game"
        )
    }

    override fun onDestroy() {
        // Cancels the MainScope so coroutines launched through this fragment stop before teardown.
        cancel()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Reload the page when the signed-in user changed in the meantime
        if (userId != UserSession.currentUser().getUserId()) {
            // Updated before reloading so that later resumes by the same user do not reload again.
            userId = UserSession.currentUser().getUserId()
            reloadPage()
        }
    }
}
