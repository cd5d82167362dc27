package cn.syrania.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.text.Spanned
import android.text.TextUtils
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import widget.span.ExtraImageSpan

/**
 * The post editor's content field: plain text mixed with @users and links. Each @user or link is
 * one image span (ExtraImageSpan) over its label, carrying the user id or the url; [getContent]
 * writes them out as the <at> and <nlink> tags the post texts carry.
 */
class MixedEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatEditText(context, attrs) {

    fun insertUser(userId: String, nick: String) = insert("@$nick", userId, null)

    fun insertLink(url: String) = insert("网页链接", null, url)

    private fun insert(label: String, userId: String?, url: String?) {
        val span = ExtraImageSpan(labelDrawable(label)).apply {
            this.userId = userId
            this.url = url
            this.label = label
        }
        val editable = text ?: return
        val cursor = selectionStart.coerceAtLeast(0)
        val start = editable.getSpans(cursor, cursor, ExtraImageSpan::class.java)
            .filter { editable.getSpanStart(it) < cursor && editable.getSpanEnd(it) > cursor }
            .map { editable.getSpanEnd(it) }.maxOrNull() ?: cursor
        editable.insert(start, label)
        editable.setSpan(span, start, start + label.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        editable.insert(start + label.length, " ")
    }

    /** The label drawn in the link colour, as wide as the text. */
    private fun labelDrawable(label: String): BitmapDrawable {
        val paint = Paint(paint).apply { color = Color.parseColor("#FF00A667") }
        val fm = paint.fontMetricsInt
        val bitmap = Bitmap.createBitmap(paint.measureText(label).toInt().coerceAtLeast(1), (fm.descent - fm.ascent).coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        Canvas(bitmap).drawText(label, 0f, -fm.ascent.toFloat(), paint)
        return BitmapDrawable(resources, bitmap).apply { setBounds(0, 0, bitmap.width, bitmap.height) }
    }

    private fun spans(): List<ExtraImageSpan> {
        val editable = text ?: return emptyList()
        return editable.getSpans(0, editable.length, ExtraImageSpan::class.java).sortedBy { editable.getSpanStart(it) }
    }

    /** The text as the post stores it: @users as <at userid="..">, links as <nlink url="..">. */
    fun getContent(): String {
        val editable = text ?: return ""
        val out = StringBuilder()
        var at = 0
        for (span in spans()) {
            val start = editable.getSpanStart(span)
            val end = editable.getSpanEnd(span)
            out.append(encode(editable.substring(at, start)))
            val label = TextUtils.htmlEncode(editable.substring(start, end))
            if (span.userId != null) {
                out.append("<at userid=\"").append(TextUtils.htmlEncode(span.userId)).append("\">").append(label).append("</at>")
            } else {
                out.append("<nlink url=\"").append(TextUtils.htmlEncode(span.url ?: "")).append("\">").append(label).append("</nlink>")
            }
            at = end
        }
        out.append(encode(editable.substring(at)))
        return out.toString()
    }

    private fun encode(text: String) = TextUtils.htmlEncode(text).replace("\n", "<br>")

    /** The text as people read it, labels included. */
    fun getRealContent(): String = text?.toString() ?: ""

    /** The ids of the users @-ed, in order. */
    fun getUserIds(): List<String> = spans().mapNotNull { it.userId }
}
