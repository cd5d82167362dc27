package app.core.common.text

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/** Text helpers for names shown inside messages. */
object AvatarLoader {
    /** The text in the given colour. */
    fun colorText(text: String, context: Context, @ColorRes color: Int): CharSequence = SpannableString(text).apply {
        setSpan(ForegroundColorSpan(ContextCompat.getColor(context, color)), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}
