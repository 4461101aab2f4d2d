package com.zaldavik.doctorfamily.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date parsing and differences.
 */
public class DateUtils {

    /**
     * Parses date with the given pattern; null when it does not match.
     */
    public static Date stringToDate(String date, String pattern) {
        if (date == null || pattern == null) {
            return null;
        }
        try {
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(date);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * Whole minutes from start to end (negative when end is earlier); 0 if either is null.
     */
    public static long compareMin(Date start, Date end) {
        if (start == null || end == null) {
            return 0;
        }
        return (end.getTime() - start.getTime()) / (60 * 1000);
    }
}
