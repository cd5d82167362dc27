package app.core.base.text

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan

/** A count as shown to people: 12345 → "1.2w"; negative counts show as 0. */
fun Int.formatCount(keepZeroDecimal: Boolean): String {
    val count = coerceAtLeast(0)
    if (count < 10000) return count.toString()
    val text = String.format("%.1f", count / 10000f)
    return (if (!keepZeroDecimal && text.endsWith(".0")) text.dropLast(2) else text) + "w"
}

/** The count in bold at the given size (sp). */
fun String.applyCountStyle(context: Context, sizeSp: Int): CharSequence = SpannableString(this).apply {
    setSpan(AbsoluteSizeSpan(sizeSp, true), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    setSpan(StyleSpan(Typeface.BOLD), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
}
