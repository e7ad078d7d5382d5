/*
 * Static text helpers: formatDate turns a compact date string into a dashed one, and
 * parseWithFormat parses text with a caller-supplied DecimalFormat. Both return an empty string
 * when they cannot produce a result.
 */
package com.obderia.jybank;

import java.text.DecimalFormat;
import java.text.ParseException;

import org.apache.commons.lang.StringUtils;

public final class AmountUtils {
	private static DecimalFormat df = new DecimalFormat("##,###,###,##0.00");

	/**
	 * @param srcDate
	 *            传入日期格式为20130112的String 返回格式为 2013-01-12的 String
	 */
	public static String formatDate(String srcDate) {
		StringBuffer  dateStr = new StringBuffer ();
		String result = "";
		try {
			// Blank input or input of up to seven characters leaves the result empty. With more
			// than eight characters, everything from index 6 on becomes the day part, e.g.
			// 201301125 gives 2013-01-125.
			if (!StringUtils.isBlank(srcDate) && srcDate.length() > 7) {
				dateStr.append(srcDate.substring(0, 4));
				dateStr.append("-");
				dateStr.append(srcDate.substring(4, 6)).append("-").append(srcDate.substring(6));
				result = dateStr.toString();
			}
		} catch (Exception e) {
		}
		return result;

	}

	public static String parseWithFormat(String text, DecimalFormat df) {
		String back = "";
		try {

			// Appending "" yields the parsed Number's toString: "1,234.50" gives "1234.5", while
			// "1,000.00" parses to a Long and gives "1000".
			back = df.parse(text) + "";
		} catch (ParseException e) {

		}
		return back;
	}
}
