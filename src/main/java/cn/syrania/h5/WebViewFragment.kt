// Written for the missing cn.syrania.h5.WebViewFragment: FindMainViewModel builds it with
// newInstance(url) and TaskMainFragment extends it (onWebViewCreated, reloadPage).
package cn.syrania.h5

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment

/** A page that shows the web page named by the "url" argument, with JavaScript on. */
open class WebViewFragment : Fragment() {

    private var webView: WebView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = WebView(requireContext())
        view.settings.javaScriptEnabled = true
        view.settings.domStorageEnabled = true
        // Links open inside this page rather than in a browser.
        view.webViewClient = WebViewClient()
        webView = view
        onWebViewCreated(view)
        arguments?.getString("url")?.let { view.loadUrl(it) }
        return view
    }

    /** Called once the WebView is set up and before the page loads; subclasses add their bridges here. */
    open fun onWebViewCreated(webView: WebView) {
    }

    /** Loads the current page again. */
    fun reloadPage() {
        webView?.reload()
    }

    override fun onDestroyView() {
        webView?.destroy()
        webView = null
        super.onDestroyView()
    }

    companion object {
        fun newInstance(url: String): WebViewFragment {
            val fragment = WebViewFragment()
            fragment.arguments = Bundle().apply { putString("url", url) }
            return fragment
        }
    }
}
