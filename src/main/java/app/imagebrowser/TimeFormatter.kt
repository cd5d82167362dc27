/*
 * Turns a "yyyy-MM-dd HH:mm:ss" timestamp into a short relative label, falling back to dates for
 * future or older times.
 */
package app.imagebrowser

import java.text.ParseException
import java.util.Calendar
import java.util.Date

object TimeFormatter {

    private fun isLeapYear(year: Int): Boolean =
        year % 400 == 0 || year % 4 == 0 && year % 100 != 0

    /**
     * 格式化相对时间
     */
    fun formatRelativeTime(oldShowTime: String?): String {
        // A null input gives an empty string, and text that fails to parse is returned unchanged.
        if (oldShowTime == null) return ""

        val sdf = SimpleDateFormatFactory.create("yyyy-MM-dd HH:mm:ss")
        val publishTime: Date? = try {
            sdf.parse(oldShowTime)
        } catch (e: ParseException) {
            null
        }
        if (publishTime == null) return oldShowTime

        val publishTimestamp = publishTime.time
        val currentTimestamp = System.currentTimeMillis()

        // 未来时间
        if (currentTimestamp < publishTimestamp) {
            // Times in the future are shown as a plain date rather than a negative offset.
            return SimpleDateFormatFactory.create("yyyy-MM-dd").format(publishTimestamp)
        }

        // Units come from integer division, so 150 s shows "2分钟前" and 90000 s, which is 25 hours,
        // shows "1天前".
        val diffInSeconds = (currentTimestamp - publishTimestamp) / 1000

        // 刚刚
        if (diffInSeconds < 60) return "刚刚"
        // 分钟前
        if (diffInSeconds < 60 * 60) return "${diffInSeconds / 60}分钟前"
        // 小时前
        if (diffInSeconds < 60 * 60 * 24) return "${diffInSeconds / 3600}小时前"
        // 天前
        if (diffInSeconds < 60 * 60 * 24 * 7) return "${diffInSeconds / (3600 * 24)}天前"

        // 超过一周，判断是否跨年
        val cal1 = Calendar.getInstance().apply { timeInMillis = publishTimestamp }
        val cal2 = Calendar.getInstance().apply { timeInMillis = currentTimestamp }
        // Past a week, a publish time in an earlier calendar year keeps the year in the label;
        // otherwise only month and day are shown.
        return if (cal2.get(Calendar.YEAR) - cal1.get(Calendar.YEAR) > 0) {
            SimpleDateFormatFactory.create("yyyy-MM-dd").format(publishTimestamp)
        } else {
            SimpleDateFormatFactory.create("MM-dd").format(publishTimestamp)
        }
    }
}
