/*
 * Converts between date strings, epoch milliseconds and Date values, labels a date relative to
 * today, rounds doubles, and computes arc angles for a seconds countdown. Each method builds its
 * own SimpleDateFormat, so no formatter is shared between calls. The only shared state is the two
 * pattern fields used by formatDateStringToString.
 */
package com.torridex.driving.passenger.util

import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.concurrent.CancellationException

object DateUtil {
    /**
     * 判断当前时间是否比给的时间大超过给的小时
     *
     * @param tableTime
     * @param hour
     * @return
     */
    @Throws(Exception::class)
    fun isOverDate(tableTime: String, hour: Int): Boolean {
        // An empty string counts as overdue and returns true before any parsing.
        if ("" == tableTime) {
            return true
        }
        val currentTime = Util.getCurrentTime()
        // The single-letter M and d accept one- or two-digit month and day, and the current-time
        // string is parsed with this same pattern, so it must match it as well.
        val format = SimpleDateFormat("yyyy-M-d HH:mm:ss")
        val pastTime = format.parse(tableTime)
        val currTime = format.parse(currentTime)
        val cha = currTime.time - pastTime.time
        println("cha-->$cha")
        // A table time in the future is never overdue.
        if (cha < 0) return false
        val result = cha * 1.0 / (1000 * 60 * 60) //实际除得结果

        println("result-->$result")
        // Only strictly more than hour counts: 7,200,000 ms gives 2.0, so with hour 2 the result
        // is false, while 9,000,000 ms gives 2.5 and returns true.
        return !(result <= hour)
    }

    fun formatSecond(second: Long): String {
        val minute = second / 60
        val last = second % 60
        val sb = StringBuilder()
        // Pads to two digits: 65 seconds gives "01'05''", while 6000 seconds gives "100'00''"
        // because minutes are not capped.
        if (minute.toString().length == 1) {
            sb.append("0")
        }
        sb.append(minute.toString() + "'")
        if (last.toString().length == 1) {
            sb.append("0")
        }
        sb.append(last.toString() + "''")
        return sb.toString()
    }


    fun formatOrderDate(netDate: String?): String? {
        var formatDate: String? = null
        try {
            val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            try {
                val mDate = sdf.parse(netDate)
                val nowDate = Date()
                // Reformatting the parsed date gives fixed-width fields, so the substring offsets
                // below always line up.
                val mFormatDate = sdf.format(mDate)
                val mYearCard: Int
                val mMonthCard: Int
                val mDayCard: Int
                var mHourCard: String
                var mMinCard: String
                mYearCard = Integer.parseInt(mFormatDate.substring(0, 4))
                mMonthCard = Integer.parseInt(mFormatDate.substring(5, 7))
                mDayCard = Integer.parseInt(mFormatDate.substring(8, 10))
                mHourCard = mFormatDate.substring(11, 13)
                mMinCard = mFormatDate.substring(14, 16)

                val mFormatNow = sdf.format(nowDate)
                val mYearNow = Integer.parseInt(mFormatNow.substring(0, 4))
                val mMonthNow = Integer.parseInt(mFormatNow.substring(5, 7))
                val mDayNow = Integer.parseInt(mFormatNow.substring(8, 10))

                // Year, month and day are compared one field at a time. An older year or month
                // keeps the full date without seconds.
                if (mYearNow > mYearCard) {

                    formatDate = mYearCard.toString() + "-" + mFormatDate.substring(5, 7) + "-" + mFormatDate.substring(8, 10) + " " + mHourCard + ":" + mMinCard
                } else if (mMonthNow > mMonthCard) {

                    formatDate =mYearCard.toString() + "-" + mFormatDate.substring(5, 7) + "-" + mFormatDate.substring(8, 10) + " " + mHourCard + ":" + mMinCard
                } else if (mDayNow > mDayCard) {
                    // If today is day 10 and the date is day 8, diff is 2 and the label is "前天
                    // HH:mm". Day 9 gives "昨天", and day 7 or earlier gives the full date.
                    val diff = mDayNow - mDayCard
                    if (diff > 2) {
                    formatDate = mYearCard.toString() + "-" + mFormatDate.substring(5, 7) + "-" + mFormatDate.substring(8, 10) + " " + mHourCard + ":" + mMinCard

                    } else if (diff == 2) {

                       formatDate = "前天 " + mHourCard + ":" + mMinCard
                    } else {

                        formatDate = "昨天 " + mHourCard + ":" + mMinCard
                    }
                } else {

                    // Any case not caught above, including the same day, is labelled "今天".
                    formatDate = "今天 " + mHourCard + ":" + mMinCard
                }
            } catch (e: CancellationException) {
                // A CancellationException leaves formatDate null, so null is returned. Any other
                // Throwable returns the input string unchanged.
                e.printStackTrace()
            } catch (e: Throwable) {
                e.printStackTrace()
                formatDate = netDate
            }

        } catch (e: CancellationException) {
            e.printStackTrace()
        } catch (e: Throwable) {
            e.printStackTrace()
            formatDate = netDate
        }

        return formatDate
    }

    /*
     * 返回的是该月有多少天
     */
    fun getDaysOfMonth(date: Date?): Int {
        val calendar = Calendar.getInstance()
        calendar.time = date
        // The result follows the real month length, so February of a leap year gives 29.
        return calendar.getActualMaximum(Calendar.DATE)
    }


    /**
     * 保留两位小数
     *
     * @param data
     * @return
     */
    fun saveTwoDecimals(data: Double): String {
        // BigDecimal(double) keeps the exact binary value, so 2.675, which is stored slightly
        // below that, rounds to "2.67" rather than "2.68".
        val decimal = BigDecimal(data)
        return decimal.setScale(2, RoundingMode.HALF_UP).toString()
    }

    /**
     * 保留三位位小数
     *
     * @param data
     * @return
     */
    fun saveThreeDecimalsToFloat(data: Double): Float {
        val decimal = BigDecimal(data)
        // The rounded value is narrowed to Float, which may not hold three decimals exactly.
        return decimal.setScale(3, RoundingMode.HALF_UP).toFloat()
    }

    /**
     * Date转化成2015-10-10
     *
     * @param date Date
     * @return yyyy-MM-dd
     */
    fun getYMD(date: Date?): String? {
        val df: DateFormat
        df = SimpleDateFormat("yyyy-MM-dd")
        return df.format(date)
    }

    /**
     * formatDateStringToString reads with the first pattern and writes with the second, so
     * "2023-03-07" becomes "03.07".
     */
    val ymdPattern = "yyyy-MM-dd"
    val monthDayPattern = "MM.dd"

    @Throws(ParseException::class)
    fun formatDateStringToString(value: String?): String {
        val inputFormat = SimpleDateFormat(ymdPattern)
        val outputFormat = SimpleDateFormat(monthDayPattern)
        val date = inputFormat.parse(value)
        return outputFormat.format(date)
    }

    @Throws(android.net.ParseException::class, ParseException::class)
    fun dateToStamp(time: String?): Long? {
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        val date = simpleDateFormat.parse(time)
        // The result is milliseconds since the epoch, read in the default time zone.
        return date.time
    }

    fun stampToDate(stamp: String): String {
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        // stamp is epoch milliseconds; a non-numeric value throws NumberFormatException.
        val millis = java.lang.Long.parseLong(stamp)
        val date = Date(millis)
        return simpleDateFormat.format(date)
    }

    /**
     * 起始角度
     *
     * @param averageDegrees
     * @param currSecond
     * @return
     */
    fun getStartAngle(averageDegrees: Float, currSecond: Long): Float {
        // Subtracting 90 moves the zero point back a quarter turn: averageDegrees 6 and currSecond
        // 15 give 0.
        return averageDegrees * currSecond - 90
    }

    /**
     * 剩余扫过的角度
     *
     * @param averageDegrees
     * @param currSecond
     * @return
     */
    fun getSweepAngle(averageDegrees: Float, currSecond: Long): Float {
        // The same inputs give 270. Start plus sweep is always 270, so the arc always ends at the
        // same point.
        return 360 - averageDegrees * currSecond
    }

}
