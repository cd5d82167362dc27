package app.imagebrowser.avatar

import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import app.imagebrowser.ImageLoader
import cn.syrania.user.R
import com.bumptech.glide.request.RequestOptions

/** Users' avatars and the "@nick" links in texts. */
object AvatarLoader {
    /** Shows a round avatar; the default one while logged out or when there is no picture. */
    fun load(imageView: ImageView, url: String?, isLogin: Boolean) {
        if (!isLogin || url.isNullOrEmpty()) {
            imageView.setImageResource(R.drawable.ic_user_default_login)
            return
        }
        ImageLoader.with(imageView).load(url)
            .apply(RequestOptions.circleCropTransform().placeholder(R.drawable.ic_user_default_login).error(R.drawable.ic_user_default_login))
            .into(imageView)
    }

    /** A count as the post screens show it: 12345 becomes "1.2万". */
    fun formatNumber(count: Long): String =
        if (count >= 10000) String.format("%.1f万", count / 10000f) else count.toString()

    /** [text] as a link in the accent colour that calls [onMaskClick]. */
    fun createClickableSpan(text: String, context: Context, onMaskClick: () -> Unit): CharSequence {
        val span = SpannableString(text)
        span.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) = onMaskClick()

            override fun updateDrawState(ds: TextPaint) {
                ds.color = Color.parseColor("#00A668")
                ds.isUnderlineText = false
            }
        }, 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return span
    }

    /** [text] with the characters from [start] up to [end] in the colour [colorRes]. */
    fun highlight(text: String, context: Context, colorRes: Int, start: Int, end: Int): CharSequence? {
        val span = SpannableString(text)
        span.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, colorRes)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return span
    }
}
