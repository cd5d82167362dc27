package app.ad.router

import java.util.TimeZone
import kotlin.math.abs

/**
 * 时间工具类。
 */
object TimeUtils {

    /**
     * 判断给定时间是否已过期。
     *
     * 过期条件（满足任一即过期）：
     * 1. 当前时间与基准时间差超过 24 小时
     * 2. 当前时间与基准时间不在同一自然天
     *
     * @param lastTimeMillis 基准时间戳（毫秒）
     * @return 是否已过期
     */
    fun isExpired(lastTimeMillis: Long): Boolean {
        val now = System.currentTimeMillis()
        // abs makes a base time in the future count as expired too.
        val timeDiff = abs(now - lastTimeMillis)
        // 时间差超过24小时则过期
        val expiredByTime = timeDiff > 24 * 60 * 60 * 1000
        // 与当前时间不在同一自然天则过期
        val expiredByDay = dayIndex(now) != dayIndex(lastTimeMillis)
        return expiredByTime || expiredByDay
    }

    /**
     * 计算给定时间的自然天编号。
     * 用于比较两个时间是否在同一自然天。
     *
     * @param timeMillis 时间戳（毫秒）
     * @param tz 时区，默认为系统默认时区
     * @return 自然天编号
     */
    private fun dayIndex(timeMillis: Long, tz: TimeZone = TimeZone.getDefault()): Long {
        // Offset at that instant, so daylight saving counts; UTC+8 adds 28800000 ms before
        // dividing into 86400000 ms days.
        val offset = tz.getOffset(timeMillis).toLong()
        return (timeMillis + offset) / 86400000
    }

}
