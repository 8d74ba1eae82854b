/*
 * Time helpers built around one clock: getNowMillis and getNowSeconds normalise
 * System.currentTimeMillis using MILLIS_THRESHOLD, the server-time variants add the offset from
 * TimeServiceProvider, and the formatters build day-relative labels from those values. isSameDay,
 * formatDayTime, formatRelativeDate and getDateAndTimeParts compare calendar fields in a fixed
 * GMT+08:00 zone, while formatMillis, daysBetween, compareHour, the day and hour splitters and
 * isAfterDaysLater work in the device default zone. The label methods need a Context for localized
 * strings such as today and tomorrow. Every member is static and the class keeps no state.
 */
package com.peltelin.driver.util;

import android.content.Context;

import com.didi.sdk.business.api.Logger;
import com.didi.sdk.business.api.TimeServiceProvider;
import com.peltelin.driver.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public abstract class TimeUtil {

    // 划分millis/seconds两种时间戳的临界点
    private static final double MILLIS_THRESHOLD = 1e11;
    public static final String FORMAT_HOUR_MIN = "HH:mm";
    public static final String FORMAT_DATE_TIME = "yyyy-MM-dd HH:mm:ss";
    public static final String FORMAT_DATE_TIME_MILLIS = "yyyy-MM-dd HH:mm:ss.SSS";
    public static final String FORMAT_MONTH_DAY_TIME = "MM-dd HH:mm:ss";
    public static final String FORMAT_SLASH_MONTH_DAY_MIN = "MM/dd HH:mm";
    public static final String FORMAT_MONTH_DAY_MIN = "MM-dd HH:mm";
    /**
     * The Chinese characters are literal text in these patterns, so FORMAT_MIN_SEC prints a value
     * such as 05分09秒.
     */
    public static final String FORMAT_MIN_SEC = "mm分ss秒";
    public static final String FORMAT_CN_MONTH_DAY = "MM月dd日";
    public static final String FORMAT_CN_DATE = "yyyy年MM月dd日";
    public static final String FORMAT_DATE = "yyyy-MM-dd";
    public static final String FORMAT_CN_MONTH_DAY_TIME = "MM月dd日 HH:mm";

    public static long getNowMillis() {
        long now = System.currentTimeMillis();
        // Values below 1e11 are treated as seconds and scaled up, while a current clock such as
        // 2,000,000,000,000 ms is above the threshold and is returned unchanged.
        if (now < MILLIS_THRESHOLD) {
            return now * 1000;
        } else {
            return now;
        }
    }

    public static long getNowSeconds() {
        long nowMillis = System.currentTimeMillis();
        // Mirror of getNowMillis: 2,000,000,000,000 becomes 2,000,000,000 seconds, while a value
        // at or below 1e11 is assumed to be in seconds already.
        return nowMillis > MILLIS_THRESHOLD ? nowMillis / 1000 : nowMillis;
    }

    public static long getServerTimeSeconds() {
        return TimeUtil.getNowSeconds() + TimeServiceProvider.getInstance()
                .getTimeService().getServerTimeOffsetSeconds();
    }

    public static long getServerTimeMillis() {
        // The offset is kept in seconds, so it is scaled by 1000L in long arithmetic; an offset of
        // -3 moves the result back 3000 ms.
        return TimeUtil.getNowMillis() + TimeServiceProvider.getInstance()
                .getTimeService().getServerTimeOffsetSeconds() * 1000L;
    }

    /**
     * 判断两个时间是否同一天
     *
     * @param millis1
     * @param millis2
     * @return
     */
    public static boolean isSameDay(long millis1, long millis2) {
        Calendar c1 = Calendar.getInstance();
        // Both calendars use the same fixed +08:00 zone, so the day boundary is midnight there,
        // not on the device. DAY_OF_YEAR alone would match the same date in different years, which
        // is why YEAR is compared as well.
        c1.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
        c1.setTimeInMillis(millis1);

        Calendar c2 = Calendar.getInstance();
        c2.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
        c2.setTimeInMillis(millis2);
        return (c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR) && c1
                .get(Calendar.DAY_OF_YEAR) == c2.get(Calendar.DAY_OF_YEAR));
    }

    /**
     * 格式化时间
     * * 跨年	2017年05月08日
     * * 当年	05月08日
     * * 当天	14:08
     * * 明天  明天 14:10
     *
     * @param context
     * @param timeMillis
     * @return
     */
    public static String formatDayTime(final Context context, long timeMillis) {
        // Only the year and day comparison use +08:00; the text itself comes from formatMillis,
        // which formats in the device default zone.
        Calendar c = Calendar.getInstance();
        c.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
        c.setTimeInMillis(timeMillis);

        Calendar current = Calendar.getInstance();
        current.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
        current.setTimeInMillis(TimeUtil.getNowMillis());

        final boolean isCurrentYear = c.get(Calendar.YEAR) == current
                .get(Calendar.YEAR);

        if (isCurrentYear) {
            // The difference is computed only within one year. With today at day 100, day 100
            // gives HH:mm, day 101 gives the tomorrow string plus HH:mm, and day 99 or 150 gives
            // the month-day form. A time in another calendar year, even the next day across New
            // Year, skips the switch and gets the full year-month-day form.
            final int diffDays = c.get(Calendar.DAY_OF_YEAR)
                    - current.get(Calendar.DAY_OF_YEAR);
            switch (diffDays) {
                case 0:
                    return formatMillis(timeMillis, FORMAT_HOUR_MIN);

                case 1:
                    return context.getString(R.string.hh_main_driver_sdk_tomorrow)
                            + formatMillis(timeMillis, FORMAT_HOUR_MIN);
                default:
                    return formatMillis(timeMillis, FORMAT_CN_MONTH_DAY);
            }
        }

        return formatMillis(timeMillis, FORMAT_CN_DATE);
    }

    /**
     * 格式化日期时长：
     * 明天 10:00
     * 今天 10:00
     * 明天后 10:00
     * 昨天 10:00
     * 2017年06月19日
     *
     * @param context
     * @param timeMillis
     * @return
     */
    public static String formatRelativeDate(final Context context, long timeMillis) {
        Calendar c = Calendar.getInstance();
        c.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
        c.setTimeInMillis(timeMillis);

        Calendar current = Calendar.getInstance();
        current.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
        current.setTimeInMillis(TimeUtil.getNowMillis());

        // The date label is built before branching and reused by every fallback; MONTH is
        // zero-based, hence the + 1.
        final String date =  context.getString(R.string.hh_main_driver_sdk_date_format,c.get(Calendar.MONTH)
        + 1,c.get(Calendar.DAY_OF_MONTH));
        if (c.get(Calendar.YEAR) - current.get(Calendar.YEAR) == 0) {
            final boolean isCurrentYear = c.get(Calendar.YEAR) == current.get(Calendar.YEAR);
            if (isCurrentYear) {
                final int diffDays = c.get(Calendar.DAY_OF_YEAR)
                        - current.get(Calendar.DAY_OF_YEAR);
                // Labels cover yesterday through the day after tomorrow, -1 to 2; any other day of
                // the same year gets the month-day label plus HH:mm, with no year.
                switch (diffDays) {
                    case -1:
                        return context.getString(R.string.hh_main_driver_sdk_yesterday) + formatHourMinute(c.get(Calendar.HOUR_OF_DAY),
                                c.get(Calendar.MINUTE));

                    case 0:
                        return context.getString(R.string.hh_main_driver_sdk_today) + formatHourMinute(c.get(Calendar.HOUR_OF_DAY),
                                c.get(Calendar.MINUTE));

                    case 1:
                        return context.getString(R.string.hh_main_driver_sdk_tomorrow) + formatHourMinute(c.get(Calendar.HOUR_OF_DAY),
                                c.get(Calendar.MINUTE));

                    case 2:
                        return context.getString(R.string.hh_main_driver_sdk_the_day_after_tomorrow) + formatHourMinute(c.get(Calendar.HOUR_OF_DAY),
                                c.get(Calendar.MINUTE));

                    default:
                        return date + formatHourMinute(c.get(Calendar.HOUR_OF_DAY),
                                c.get(Calendar.MINUTE));
                }
            }

        return date + formatHourMinute(c.get(Calendar.HOUR_OF_DAY),
                c.get(Calendar.MINUTE));
        }

        // Times in other years also get month and day without the year, so a date a year away
        // reads the same as one in this year.
        return  date + formatHourMinute(c.get(Calendar.HOUR_OF_DAY),
                c.get(Calendar.MINUTE));
    }

    /**
     * 格式化日期时长并分开返回：
     *
     * @param context
     * @param timeMillis
     * @return {0: 2017年06月19日, 1:10:00}
     */
    public static String[] getDateAndTimeParts(final Context context, long timeMillis) {
        Calendar c = Calendar.getInstance();
        c.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
        c.setTimeInMillis(timeMillis);

        // Uses the same +08:00 calendar and date resource as formatRelativeDate, but with no
        // relative labels.
        final String date = context.getString(R.string.hh_main_driver_sdk_date_format,c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
        final int hour = c.get(Calendar.HOUR_OF_DAY);
        final int minute = c.get(Calendar.MINUTE);

        return new String[] { date, formatHourMinute(hour, minute) };
    }

    public static String formatHourMinute(int hour, int minute) {
        // Both fields are zero-padded to two digits, so (9, 5) gives 09:05; the grouping flag only
        // matters for values of 1000 or more.
        return String.format("%1$,02d:%2$,02d", hour, minute);
    }

    public static String formatMillis(long timeMillis, String formatPattern) {
        // Whatever StringUtils.isEmpty accepts returns an empty string before any SimpleDateFormat
        // is built.
        if (StringUtils.isEmpty(formatPattern)) {
            return "";
        }

        Date date = new Date(timeMillis);

        // A new formatter is built on each call, using the device default locale and zone, so no
        // formatter instance is shared between calls.
        SimpleDateFormat sdf = new SimpleDateFormat(formatPattern);
        return sdf.format(date);
    }

    public static String formatNow(String formatPattern) {
        return formatMillis(TimeUtil.getNowMillis(), formatPattern);
    }

    /**
     * 计算两个时间戳相差天数
     *
     * @param beginTimestamp
     * @param endTimestamp
     * @return begin  &lt; end for positive
     */
    public static int daysBetween(long beginTimestamp, long endTimestamp) {
        // Reversed arguments give 0 rather than a negative count; equal timestamps also give 0
        // through the same-year branch.
        if (beginTimestamp > endTimestamp) {
            return 0;
        }

        Calendar beginCal = Calendar.getInstance();
        beginCal.setTimeInMillis(beginTimestamp);

        Calendar endCal = Calendar.getInstance();
        endCal.setTimeInMillis(endTimestamp);

        int beginYear = beginCal.get(Calendar.YEAR);
        int endYear = endCal.get(Calendar.YEAR);
        int beginDay = beginCal.get(Calendar.DAY_OF_YEAR);
        int endDay = endCal.get(Calendar.DAY_OF_YEAR);
        if (beginYear < endYear) {  //相差跨年
            // This adds the length of each year from the begin year up to the end year, plus
            // endDay minus beginDay. For example, 30 December (day 364 of 365) to 2 January gives 2 + 365 - 364 =
            // 3. The calendar uses the device default zone.
            int days = endDay - beginDay;
            // The clone lets the loop step year by year without moving beginCal; getActualMaximum
            // returns 366 for a leap year, so the begin year's true length is counted.
            Calendar yearCal = (Calendar) beginCal.clone();
            while (yearCal.get(Calendar.YEAR) < endYear) {
                days += yearCal.getActualMaximum(Calendar.DAY_OF_YEAR);
                yearCal.add(Calendar.YEAR, 1);
            }
            return days;
        } else {
            // The same-year result is the plain day-of-year difference in the default zone, so
            // 23:59 and 00:01 of the next day count as one day.
            return (endDay - beginDay);
        }
    }

    /**
     * 以Calendar日历形式返回天和小时
     *
     * @param millis
     * @return int[]{day, hour}
     */
    public static int[] getDayAndHour(long millis) {
        final int[] ints = new int[2];
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(millis);
        // Uses DAY_OF_MONTH, not day of year, in the device default zone; month and year are
        // dropped.
        final int day = cal.get(Calendar.DAY_OF_MONTH);
        final int hour = cal.get(Calendar.HOUR_OF_DAY);
        ints[0] = day;
        ints[1] = hour;
        return ints;
    }

    /**
     * 以Calendar日历形式返回天和小时及分
     *
     * @param millis
     * @return int[]{day, hour, minute}
     */
    public static int[] getDayHourMinute(long millis) {
        // Same as getDayAndHour, with the minute added as a third element.
        final int[] ints = new int[3];
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(millis);
        final int day = cal.get(Calendar.DAY_OF_MONTH);
        final int hour = cal.get(Calendar.HOUR_OF_DAY);
        final int minute = cal.get(Calendar.MINUTE);
        ints[0] = day;
        ints[1] = hour;
        ints[2] = minute;
        return ints;
    }

    /**
     * 比较两个时戳在日历中小时的对应大小
     *
     * @param time1
     * @param time2
     * @return 1/0/-1 => time1 晚于/等于/早于 time2
     */
    public static int compareHour(long time1, long time2) {
        Calendar cal1 = Calendar.getInstance();
        cal1.setTimeInMillis(time1);
        Calendar cal2 = Calendar.getInstance();
        cal2.setTimeInMillis(time2);
        //不同年
        if (cal1.get(Calendar.YEAR) > cal2.get(Calendar.YEAR)) {
            return 1;
        } else if (cal1.get(Calendar.YEAR) < cal2.get(Calendar.YEAR)) {
            return -1;
        } else {    //同年
            // Fields are compared from largest to smallest and stop at the hour, so minutes are
            // ignored: 10:05 and 10:59 on the same day give 0.
            if (cal1.get(Calendar.DAY_OF_YEAR) > cal2.get(Calendar.DAY_OF_YEAR)) {
                return 1;
            } else if (cal1.get(Calendar.DAY_OF_YEAR) < cal2.get(Calendar.DAY_OF_YEAR)) {
                return -1;
            } else {    //同日
                if (cal1.get(Calendar.HOUR_OF_DAY) > cal2.get(Calendar.HOUR_OF_DAY)) {
                    return 1;
                } else if (cal1.get(Calendar.HOUR_OF_DAY) < cal2.get(Calendar.HOUR_OF_DAY)) {
                    return -1;
                } else {    //同时
                    return 0;
                }
            }
        }

    }

    /**
     * 按日历比较 time2last 的年、月、日是否小于 time1first 延后 delayDays 天后的对应值
     *
     * @param time1first
     * @param time2last
     * @param delayDays
     * @return
     */
    public static boolean isAfterDaysLater(long time1first, long time2last, int delayDays) {
        Calendar first = Calendar.getInstance();
        first.setTimeInMillis(time1first);
        // add rolls month and year over, so day 28 of a 30-day month plus 3 days becomes day 1 of
        // the next month.
        first.add(Calendar.DAY_OF_MONTH, delayDays);
        Calendar last = Calendar.getInstance();
        last.setTimeInMillis(time2last);
        Logger.getInstance().logPair("timeTestTest", first.get(Calendar.DAY_OF_MONTH) + "," +
                last.get(Calendar.DAY_OF_MONTH));
        // && binds tighter than ||, so this compares year, then month, then day, and is true when
        // last's date is strictly before the shifted first date. With the example above, a last on
        // day 30 of the earlier month returns true and day 1 of the new month returns false.
        return (last.get(Calendar.YEAR) < first.get(Calendar.YEAR)
                || last.get(Calendar.YEAR) == first.get(Calendar.YEAR)
                && (last.get(Calendar.MONTH) < first.get(Calendar.MONTH)
                || last.get(Calendar.MONTH) == first.get(Calendar.MONTH)
                && last.get(Calendar.DAY_OF_MONTH) < first.get(Calendar.DAY_OF_MONTH)));
    }

    public static long floorToHour(long time) {
        // Integer division drops the remainder of epoch milliseconds, so 7,250,000 becomes
        // 7,200,000. Boundaries are whole UTC hours, and negative inputs move toward zero.
        return time / (60 * 60 * 1000) * (60 * 60 * 1000);
    }

    /**
     * 获取时区与GMT(0时区)的分钟数
     */
    public static String getTimeZoneOffsetMinutes() {
        // getRawOffset excludes daylight saving, so a +08:00 zone gives "480" all year and zones
        // west of GMT give negative values.
        long timeZoneOffsetMinutes = TimeZone.getDefault().getRawOffset()/(60 * 1000);
        return String.valueOf(timeZoneOffsetMinutes);
    }

}
