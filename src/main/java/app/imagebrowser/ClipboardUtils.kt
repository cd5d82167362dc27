package app.imagebrowser

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

/** Puts plain text on the system clipboard. */
object ClipboardUtils {
    /** Copies [text] under [label]; a null context copies nothing. */
    @JvmStatic
    fun copy(context: Context?, label: String, text: String?) {
        val clipboard = context?.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager ?: return
        clipboard.setPrimaryClip(ClipData.newPlainText(label, text))
    }
}
