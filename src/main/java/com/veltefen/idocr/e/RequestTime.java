/*
 * Builds a request timestamp string from the current local time. getReqTime uses the compact hex
 * calendar form unless SdkConfig.getEffectiveFrameSize() is 8, in which case it defers to
 * getDayReqTime's half-year seconds counter. Both log their result.
 */
package com.veltefen.idocr.e;

import java.util.Calendar;

public class RequestTime {

    public static String getReqTime() {
        if (SdkConfig.getEffectiveFrameSize() == 8) {
            return getDayReqTime();
        }
        StringBuilder result = new StringBuilder();
        Calendar calendar = Calendar.getInstance();
        int temp = calendar.get(Calendar.YEAR);
        // The year is unpadded hex, for example 2024 gives "7e8". The month below is also
        // unpadded, from "1" to "c".
        String year = Integer.toHexString(temp);
        temp = calendar.get(Calendar.MONTH) + 1;
        String month = Integer.toHexString(temp);
        // Logs only the month's length.
        LogUtil.log("年："+month.length(), LogUtil.logFlags);
        temp = calendar.get(Calendar.DAY_OF_MONTH);
        String day = Integer.toHexString(temp);
        if ( day.length()<2 ){
            day = "0" + day;
        }
        temp = calendar.get(Calendar.HOUR_OF_DAY);
        String hour = Integer.toHexString(temp);
        if ( hour.length()<2 ){
            hour = "0" + hour;
        }
        temp = calendar.get(Calendar.MINUTE);
        String minute = Integer.toHexString(temp);
        if ( minute.length()<2 ){
            minute = "0" + minute;
        }
        temp = calendar.get(Calendar.SECOND);
        String second = Integer.toHexString(temp);
        if ( second.length()<2 ){
            second = "0" + second;
        }
        temp = calendar.get(Calendar.MILLISECOND);
        String millisecond = Integer.toHexString(temp);
        // Milliseconds are padded to 4 hex digits; 999 is "3e7", so "0" is the longest padding
        // needed.
        if ( millisecond.length() == 1){
            millisecond = "000" + millisecond;
        }
        if ( millisecond.length() == 2){
            millisecond = "00" + millisecond;
        }
        if ( millisecond.length() == 3){
            millisecond = "0" + millisecond;
        }
        // For example, 2024-03-05 14:07:09.250 gives "7e8"+"3"+"05"+"0e"+"07"+"09"+"00fa" =
        // "7e83050e070900fa".
        result.append(year).append(month).append(day).append(hour).append(minute).append(second).append(millisecond);
        LogUtil.log("getReqTime："+result.toString(), LogUtil.logFlags);
        return result.toString();
    }

    /**
     * Counts seconds since January 1 or July 1 of the current year, adds one day except on that
     * first day, and returns them as at least 6 hex digits.
     */
    public static String getDayReqTime() {

        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        int second = calendar.get(Calendar.SECOND);
        int millisecond = calendar.get(Calendar.MILLISECOND);

        Calendar weekCalendar = Calendar.getInstance();
        int secondsfromweekstart;
        if (month < 7) {//上半年
            // Calendar months are zero-based, so 0 is January and 6 is July.
            weekCalendar.set(year, 0, 1, 0, 0, 0);
            // For example, January 2 at 00:00:10 gives 86410 + 86400 = 172810, returned as
            // "02a30a". January 1 at 00:00:10 skips the extra day and gives "00000a".
            secondsfromweekstart = (int) ((calendar.getTimeInMillis() - weekCalendar.getTimeInMillis()) / 1000 + 24 * 60 * 60);
            if (month == 1 && day == 1) {
                secondsfromweekstart = (int) ((calendar.getTimeInMillis() - weekCalendar.getTimeInMillis()) / 1000);
            }
        } else {//下半年
            weekCalendar.set(year, 6, 1, 0, 0, 0);
            secondsfromweekstart = (int) ((calendar.getTimeInMillis() - weekCalendar.getTimeInMillis()) / 1000 + 24 * 60 * 60);
            if (month == 7 && day == 1) {
                secondsfromweekstart = (int) ((calendar.getTimeInMillis() - weekCalendar.getTimeInMillis()) / 1000);
            }
        }
        String timeStr = Integer.toHexString(secondsfromweekstart);
        // Half a year plus the extra day stays under 0xFFFFFF seconds, so zerolength is never
        // negative here.
        int zerolength = 6 - timeStr.length();
        StringBuilder zeroStr = new StringBuilder();
        for (int i = 0; i < zerolength; i++) {
            zeroStr.append("0");
        }
        zeroStr.append(timeStr);

        LogUtil.log("getReqTime："+zeroStr.toString(), LogUtil.logFlags);
        return zeroStr.toString();
    }

}
