package cn.syrania.community.post.detail

import android.text.method.LinkMovementMethod
import android.widget.TextView
import app.router.UserSession
import widget.span.SpanHtmlParser
import widget.span.SpanTagParser

/**
 * A post's text: the tagged content through the span parser (@users open their page, links copy
 * their address, games are left out of the text), else the plain text.
 */
fun TextView.showPostText(content: String?, realContent: String?) {
    if (content.isNullOrEmpty()) {
        text = realContent
        return
    }
    val parser = SpanTagParser(context)
    parser.listener = SpanTagParser.OnSpanClickListener { view, userId ->
        UserSession.accountService.openUserProfile(view.context, userId, "", "")
    }
    text = SpanHtmlParser.buildSpannedText(content, parser)
    movementMethod = LinkMovementMethod.getInstance()
}
