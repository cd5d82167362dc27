/*
 * Turns date strings into short display labels and compares timestamps with the current moment,
 * using formatters from SimpleDateFormatFactory.
 */
package app.booking

import app.imagebrowser.SimpleDateFormatFactory
import java.text.ParseException
import java.util.Calendar
import java.util.Date

object DateUtils {

    /**
     * yyyy-MM-dd
     * 转化为可友好的今天/明天/昨天，其余日期格式为 MM-dd；若不是今年则原样返回
     */
    fun formatRelativeDate(timeString: String): String {
        var date = SimpleDateFormatFactory.create("yyyy-MM-dd")
            .parse (timeString)
        if (date != null) {
            var time = date.time
            var now = Calendar.getInstance ()
            var time2 = Calendar.getInstance ()
            time2.timeInMillis = time
            var showDate: String?
            if (now[Calendar.YEAR] != time2[Calendar.YEAR]) {
                showDate = timeString
            } else {
                // Both dates fall in the same year here, so the day-of-year difference counts
                // calendar days: today at day 100 and a date at day 101 give -1, shown as
                // tomorrow. Dates in another year, even one day away across New Year, keep the
                // input string unchanged.
                val dayDiff =
                    now[Calendar.DAY_OF_YEAR] - time2[Calendar.DAY_OF_YEAR]
                showDate = when (dayDiff) {
                    0 -> "今天"
                    -1 -> "明天"
                    1 -> "昨天"
                    else -> SimpleDateFormatFactory.create("MM-dd")
                        .format (time)
                }
            }
            return showDate
        }
        return ""
    }

    fun isPastDate(time: String?): Boolean {
        if (time == null || time.isEmpty()) {
            return false
        }
        val sdf =
            SimpleDateFormatFactory.create("yyyy-MM-dd HH:mm:ss")
        return try {
            val date1 = sdf.parse(time)
            val date2 = Date()
            // Returns true only when the parsed moment is later than now; an equal moment or an
            // unparseable string gives false.
            date1.compareTo(date2) > 0
        } catch (e: ParseException) {
            false
        }
    }
}
