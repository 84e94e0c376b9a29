/*
 * Locale helpers: one picks between English and Russian text, the other converts UTC timestamp
 * strings to the device's local display time.
 */
package com.zv.baku2015.utils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class StringUtils {

    /**
     * Returns strRU only when the default locale's language code is "ru"; every other language
     * gets strEN.
     */
    public static String getStringByCurrentLocale(String strEN, String strRU) {
        String currentLang = Locale.getDefault().getLanguage();
        if (currentLang.equals("ru")) {
            return strRU;
        } else {
            return strEN;
        }
    }

    /**
     * Parses "yyyy-MM-dd HH:mm:ss" as UTC and reformats it in the device zone as "dd-MM-yyyy
     * HH:mm". For example, "2015-06-12 18:00:00" on a UTC+4 device becomes "12-06-2015 22:00". On
     * a ParseException the input string is returned unchanged.
     */
    public static String convertDateStringToLocalTime(String dateString) {
        try {
            DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            dateFormat.setTimeZone(TimeZone.getTimeZone("GMT+0"));
            Date date = dateFormat.parse(dateString);
            dateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm");
            TimeZone timeZone = TimeZone.getDefault();
            dateFormat.setTimeZone(timeZone);
            dateString = dateFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dateString;
    }
}
