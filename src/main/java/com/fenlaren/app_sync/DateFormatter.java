/*
 * Rewrites a date string from one pattern to another under US locale, so "2026-01-05" read as
 * yyyy-MM-dd and written as dd-MM-yyyy gives "05-01-2026".
 */
package com.fenlaren.app_sync;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class DateFormatter {
    public static String format(String fromPattern, String value, String toPattern) throws ParseException {
        return new SimpleDateFormat(toPattern, Locale.US).format(new SimpleDateFormat(fromPattern, Locale.US).parse(value));
    }
}
