package app.core.common.util

import android.widget.ImageView
import android.widget.TextView
import app.imagebrowser.TimeFormatter
import app.imagebrowser.avatar.AvatarLoader

/** A count as the post rows show it: 12345 becomes "1.2万". */
fun Long.formatCount(): String = AvatarLoader.formatNumber(this)

/** The author's avatar of a post row. */
fun loadAvatar(imageView: ImageView, url: String?, isLogin: Boolean) = AvatarLoader.load(imageView, url, isLogin)

/** The post's time as "刚刚", "n分钟前"... */
fun showTime(textView: TextView, time: String?) {
    textView.text = TimeFormatter.formatRelativeTime(time)
}
