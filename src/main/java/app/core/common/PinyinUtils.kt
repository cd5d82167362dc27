package app.core.common

import net.sourceforge.pinyin4j.PinyinHelper
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType

/** The pinyin initials of names, for sorting and grouping by letter; "#" for an empty name. */
object PinyinUtils {
    private val format = HanyuPinyinOutputFormat().apply {
        caseType = HanyuPinyinCaseType.UPPERCASE
        toneType = HanyuPinyinToneType.WITHOUT_TONE
    }

    private fun initial(c: Char): Char =
        PinyinHelper.toHanyuPinyinStringArray(c, format)?.firstOrNull()?.firstOrNull() ?: c

    /** The initial of each character ("游戏达人" → "YXDR"); other characters stay as they are. */
    fun getPinyinFirstLetters(text: String?): String =
        if (text.isNullOrEmpty()) "#" else text.map(::initial).joinToString("")

    /** The initial of the first character. */
    fun getPinyinFirstLetter(text: String?): String =
        if (text.isNullOrEmpty()) "#" else initial(text[0]).toString()
}
