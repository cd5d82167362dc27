package app.core.base.span

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View

/** This text as a link that runs onClick when tapped (the TextView needs LinkMovementMethod). */
fun String.toClickableSpan(context: Context, onClick: () -> Unit): CharSequence {
    val span = SpannableString(this)
    span.setSpan(object : ClickableSpan() {
        override fun onClick(widget: View) = onClick()
    }, 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    return span
}
