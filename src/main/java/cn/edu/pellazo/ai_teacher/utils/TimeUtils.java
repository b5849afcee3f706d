/*
 * Converts time values to text. Helpers that take a string accept either epoch milliseconds as
 * digits or "yyyy-MM-dd HH:mm:ss"; input that parses as neither becomes 0, which formats as the
 * epoch start in the device time zone. Each call creates its own SimpleDateFormat.
 */
package cn.edu.pellazo.ai_teacher.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {

    private static ThreadLocal<SimpleDateFormat> DateLocal = new ThreadLocal<>();

    /**
     * 获取时间 HH:mm（一般是一天之内）
     */
    public static String getAiTime(long time) {
        Date nowTime = new Date();
        Date targetTime = new Date(time);
        // 24-hour hour and minute of the given milliseconds, in the default locale and time zone.
        SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm");
        return dateFormat.format(targetTime);
    }


    public static SimpleDateFormat getFormat(String pattern) {
        return new SimpleDateFormat(pattern);
    }

    /**
     * @Description: String转Long
     */
    public static long getMS(String data) {
        long ms = 0;
        try {
            // Returns 0 if parsing fails or data is null.
            ms = getFormat("yyyy-MM-dd HH:mm:ss").parse(data).getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ms;
    }

    /**
     * yyyy-MM-dd
     * @param date 时间
     * @return
     */
    public static String getFormatYMDWithLine(String date) {
        long ms = 0;
        try {
            // Digits are tried as milliseconds first; a date-time string throws here, the
            // exception is printed, and ms stays 0.
            ms = Long.parseLong(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String format = "yyyy-MM-dd";

        SimpleDateFormat sf = new SimpleDateFormat(format, Locale.CHINA);
        // A positive ms is formatted directly; otherwise the string is parsed as "yyyy-MM-dd
        // HH:mm:ss".
        return ms > 0 ? sf.format(new Date(ms)) : sf.format(new Date(getMS(date)));
    }

    /**
     * yyyyMMdd
     * @param date 时间
     * @return
     */
    public static String getFormatYMD(String date) {
        String format = "yyyyMMdd";
        SimpleDateFormat sf = new SimpleDateFormat(format, Locale.CHINA);
        // Accepts only the date-time string form; a milliseconds string makes getMS return 0, so
        // the epoch start is formatted.
        return sf.format(new Date(getMS(date)));
    }

    /**
     * yyyyMMddHHmm
     * @param date 时间
     * @return
     */
    public static String getFormatYMDHM(String date) {
        long ms = 0;
        try {
            ms = Long.parseLong(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Same fallback as getFormatYMDWithLine: a value of 0 or less after the numeric parse is
        // read as a date-time string instead.
        if (ms <= 0) {
            ms = getMS(date);
        }
        String format = "yyyyMMddHHmm";
        SimpleDateFormat sf = new SimpleDateFormat(format, Locale.CHINA);
        return sf.format(new Date(ms));
    }
}
