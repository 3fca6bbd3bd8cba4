/*
 * Formats a date as text with the caller's SimpleDateFormat.
 */
package com.develop.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class RxTimeTool {

    public static String date2String(Date date, SimpleDateFormat format) {
        return format.format(date);
    }
}
