/*
 * Holds the one date conversion the message list uses. A regex pulls the millisecond count and the
 * offset out of the server's string, and the time is formatted in that offset.
 */
package com.bravara.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 日期格式
 */
public class DateFormatUtils {

	/** WCF 服务的时间："/Date(毫秒+0800)/" */
	private static final Pattern WCF_DATE = Pattern.compile("/Date\\((-?\\d+)([+-]\\d{4})\\)/");

	/**
	 * 服务器的时间转为 "yyyy-MM-dd HH:mm"，按其所带的时区；不是该格式的原样返回
	 */
	public static String formatDate2yyMMddHHss(String date) {
		Matcher m = WCF_DATE.matcher(date);
		if (!m.matches()) {
			return date;
		}
		// A new SimpleDateFormat is made on every call because that class cannot be shared between
		// threads.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
		// Example: "/Date(0+0800)/" gives the zone GMT+0800, so 0 ms prints as "1970-01-01 08:00".
		format.setTimeZone(TimeZone.getTimeZone("GMT" + m.group(2)));
		return format.format(new Date(Long.parseLong(m.group(1))));
	}
}
