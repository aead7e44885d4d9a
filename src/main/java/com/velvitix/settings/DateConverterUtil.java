package com.velvitix.settings;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * Turns a match time of the schedule feeds, which are written in UTC, into the moment it stands for,
 * so that it shows in the device's time zone.
 */
public class DateConverterUtil {

    /**
     * Reads a "yyyy-MM-dd HH:mm:ss" UTC time; null when the text is not such a time.
     */
    public static Date convertDateWithTimezoneToDate(String date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            return format.parse(date);
        } catch (ParseException e) {
            return null;
        }
    }
}
