package app.imagebrowser

import java.text.SimpleDateFormat
import java.util.Locale

/** Date formats of the app (the server's times are local Chinese times). */
object SimpleDateFormatFactory {
    fun create(pattern: String) = SimpleDateFormat(pattern, Locale.CHINA)
}
