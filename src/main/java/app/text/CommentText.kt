package app.text

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import app.imagebrowser.TimeFormatter
import cn.syrania.widget.NiuRatingBar

/*
 * Stand-ins for the text helpers the comment rows call (missing from the first commit, where they
 * appear under several package and function names: coloredText / buildSpan, setIssuingTime /
 * setTimeText / setTime, setRating / setScore, formatCount).
 */

/** This text in the given colour. */
fun String.coloredText(context: Context, @ColorRes colorRes: Int): CharSequence {
    val span = SpannableString(this)
    span.setSpan(
        ForegroundColorSpan(ContextCompat.getColor(context, colorRes)),
        0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    return span
}

/** Shows a "yyyy-MM-dd HH:mm:ss" time relative to now ("刚刚", "5分钟前" ...). */
fun TextView.setIssuingTime(time: String?) {
    text = TimeFormatter.formatRelativeTime(time)
}

/** Shows a 0..100 score as stars: 20 points a star. */
fun NiuRatingBar.setScore(score: Int) {
    rating = score / 20f
}

/** The count as shown under a comment; with abbreviate, 12345 becomes "1.2万". */
fun Int.formatCount(abbreviate: Boolean = true): String =
    if (abbreviate && this >= 10000) String.format("%.1f万", this / 10000f) else toString()
