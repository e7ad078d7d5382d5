/*
 * Static helpers for the deposit screens. They pad and round decimal strings, reformat amount and
 * rate fields as the user types, scale font size by text length and read the device id. The input
 * formatters strip commas, split at the first dot, cap the integer and fraction lengths, and write
 * back only on change, so the TextWatchers that call them stop re-entering once the text is
 * stable. formatAmountInput builds on addThousandsSeparators, and both decimal formatters build on
 * roundToTwoDecimals.
 */
package com.obderia.jybank;

import android.app.Activity;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.math.BigDecimal;
import java.util.Collection;

/**
 * 说明：通用的工具类
 */
public final class BankUtils {

	public static ImageCache sharedHelper = new ImageCache();
	
	/**
	 * Parses a hex RGB string and forces full alpha, so "ffffff" gives 0xFFFFFFFF. Any alpha
	 * digits in the input are masked off, and input above 7fffffff overflows parseInt and throws
	 * NumberFormatException.
	 */
	public static int parseColor(String hex) {
		int red = Integer.parseInt(hex, 16);
		int blue = red & 0xff;
		int green = (red >> 8) & 0xff;
		red = (red >> 16) & 0xff;
		red = (red << 16) | (0xff << 24) | (green << 8) | blue;
		return red;
	}
	
	/**
	 * 将double转成两位小数的String型
	 */
	public static String formatDouble(double val) {
		// Rounding works on the decimal string, not the binary double, so 1.005 prints as "1.005"
		// and rounds HALF_UP to "1.01". NaN or infinity makes BigDecimal throw
		// NumberFormatException.
		String strValue = String.valueOf(val);
		// 四舍五入
		strValue = roundToTwoDecimals(strValue);
		// 检查是否到了两位小数
		String decimal = strValue.substring(strValue.indexOf(".") + 1, strValue.length());
		// Measures the text after the first dot and pads it with trailing zeros until it has two
		// digits.
		if (decimal.length() < 2) {
			int dec = 2 - decimal.length();
			for (int i = 0; i < dec; i++)
				strValue += "0";
		}
		return strValue;
	}
	
	/**
	 * 获取设备ID
	 */
	public static String getDeviceId(Context context) {
		// getDeviceId needs the READ_PHONE_STATE permission, and a null id comes back as an empty
		// string.
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		String deviceId = "";
		if (tm.getDeviceId() != null) {
			deviceId = tm.getDeviceId();
		}
		return deviceId;
	}
	
	/**
	 * Null or empty text is shown blank. The font is then resized for the new length at normal
	 * size, and a view that is not a TextView gets no change.
	 */
	public static void setViewText(Activity activity, Integer id, String text) {
		if (isEmpty(text)) text = "";
		View v = activity.findViewById(id);
		if (v instanceof EditText) {
			((EditText) v).setText(text);
		} else if (v instanceof TextView) {
			((TextView) v).setText(text);
		}
		adjustTextSize(v, false);
	}
	
	/**
	 * 格式化利率输入
	 */
	public static void formatRateInput(EditText editText) {
		// 去掉","
		String text = editText.getText().toString().replace(",", "");
		// A leading dot gets a zero in front, so ".5" splits as "0" and ".5" and is never left
		// with an empty integer part.
		if (text.indexOf(".") == 0) text = "0" + text;
		// 整数部分
		String first = "";
		// 小数部分
		String second = "";
		// Splits at the first dot. The fraction keeps its dot, so three characters mean two
		// fraction digits.
		if (text.indexOf(".") > 0) {
			first = text.substring(0, text.indexOf("."));
			second = text.substring(text.indexOf("."), text.length());
		} else {
			first = text;
		}
		// An integer part longer than three is cut without stripping zeros, so "0123" becomes
		// "012". Two or three digits lose leading zeros through Long.parseLong, so "05" becomes
		// "5". Non-digit text makes parseLong throw.
		if (first.length() > 3) {
			first = first.substring(0, 3);
		} else if (first.length() > 1){
			first = String.valueOf(Long.parseLong(first));
		}
		// Example: "1234.567" becomes "123.56".
		if (second.length() > 3) {
			second = second.substring(0, 3);
		}
		if (text.indexOf(".") > 0) {
			text = first + second;
		} else {
			text = first;
		}
		// 检查利率是否超过100
		if (isNotEmpty(text) && Double.parseDouble(text) > 100) {
			DialogUtil.showMessage(editText.getContext(), "利率不能够超过100%");
		}
		// 跟原始值做对比，并修改原始值
		if (!text.equals(editText.getText().toString().trim())) {
			editText.setText(text);
			editText.requestFocus();
			editText.setSelection(editText.getText().toString().length());
		}
	}
	
	/**
	 * 格式化金额输入
	 */
	public static void formatAmountInput(EditText editText, int maxInt) {
		// 去掉","
		String text = editText.getText().toString().replace(",", "");
		// 判断小数点位置
		if (text.indexOf(".") == 0) text = "0" + text;
		// 整数部分
		String first = "";
		// 小数部分
		String second = "";
		if (text.indexOf(".") > 0) {
			first = text.substring(0, text.indexOf("."));
			second = text.substring(text.indexOf("."), text.length());
		} else {
			first = text;
		}
		// maxInt caps the integer digits. The zero stripping and the two-digit fraction rule are
		// the same as in formatRateInput.
		if (first.length() > maxInt) {
			first = first.substring(0, maxInt);
		} else if (first.length() > 1){
			first = String.valueOf(Long.parseLong(first));
		}
		if (second.length() > 3) {
			second = second.substring(0, 3);
		}
		if (text.indexOf(".") > 0) {
			text = first + second;
		} else {
			text = first;
		}
		
		// Grouping happens after truncation and starts by removing commas, so retyped text such as
		// "1,2345" is regrouped as "12,345".
		text = addThousandsSeparators(text);
		// 跟原先值做对比，并修改原始值
		if (!text.equals(editText.getText().toString().trim())) {
			editText.setText(text);
			editText.requestFocus();
			editText.setSelection(editText.getText().toString().length());
		}
	}
	
	/**
	 * 根据文字大小去调整控件字体大小。
	 */
	public static void adjustTextSize(Object v, boolean smaller) {
		// Size bands by character count are under 12, 12–13, 14–16 and 17 or more. For example,
		// "1,234,567.89" has 12 characters and gets 20 normally or 18 when smaller. setTextSize
		// takes scaled-pixel units. Views that are not TextViews, or null, get a size computed but
		// nothing set.
		String text = "";
		if (v instanceof EditText) {
			text = ((EditText) v).getText().toString();
		} else if (v instanceof TextView) {
			text = ((TextView) v).getText().toString();
		}
		int textSize;
		if (!smaller) {
			if (text.length() < 12) {
				textSize = 24;
			} else if (text.length() < 14) {
				textSize = 20;
			} else if (text.length() < 17) {
				textSize = 16;
			} else {
				textSize = 12;
			}
		} else {
			if (text.length() < 12) {
				textSize = 22;
			} else if (text.length() < 14) {
				textSize = 18;
			} else if (text.length() < 17) {
				textSize = 14;
			} else {
				textSize = 10;
			}
		}
		if (v instanceof EditText) {
			((EditText) v).setTextSize(textSize);
		} else if (v instanceof TextView) {
			((TextView) v).setTextSize(textSize);
		}
	}
	
	/**
	 * Collection是否有值
	 */
	public static boolean isCollectionNotEmpty(Collection c) {
		if (c == null || c.size() <= 0) {
			return false;
		}
		return true;
	}
	
	/**
	 * 获取编辑框中去除","和空格后内容
	 */
	public static String getTrimmedText(EditText editText) {
		// Text that is empty after removing commas and spaces becomes "0", so callers can parse
		// the result as a number directly.
		String text = editText.getText().toString().replace(",", "").trim();
		if (text.length() == 0) text = "0";
		return text;
	}
	
	public static boolean isNotEmpty(String s) {
		return s != null && !"".equals(s);
	}
	
	public static boolean isEmpty(String s) {
		return !isNotEmpty(s);
	}
	
	/**
	 * 对String进行四舍五入，最多到两位小数
	 * 
	 * @return 如果strValue是科学记数法，则会返回具体数字
	 */
	public static String roundToTwoDecimals(String strValue) {
		// Dividing by one at scale 2 with HALF_UP always yields exactly two decimals. Scientific
		// input such as "1.5E3" returns "1500.00", and non-numeric or null input throws.
		return new BigDecimal(strValue).divide(new BigDecimal("1"), 2, BigDecimal.ROUND_HALF_UP).toString();
	}
	
	/**
	 * 格式化String输入，保留两位小数，并在右边补零
	 */
	public static String formatTwoDecimals(String value) {
		String strValue = roundToTwoDecimals(value);
		String decimal = strValue.substring(strValue.indexOf(".") + 1, strValue.length());
		if (decimal.length() < 2) {
			int dec = 2 - decimal.length();
			for (int i = 0; i < dec; i++)
				strValue += "0";
		}
		return strValue;
	}
	
	public static String truncateTo50(String text) {
		// Text longer than 50 characters keeps its first 49 and gets "..." appended, giving 52
		// characters.
		if (text.length() > 50) {
			text = text.substring(0, 49) + "...";
		}
		return text;
	}
	
	/**
	 * 为数字字符串添加千位符。简单的String替换，会涉及到内存多次分配，如需要添加千位分组符可使用DecimalFormat类：<br>
	 * DecimalFormat df = new DecimalFormat("#,##0.00");<br>
	 * String s = df.format(input);<br>
	 * 
	 * @param input 数字字符串
	 */
	public static String addThousandsSeparators(String input) {
		// Removes existing commas so that already grouped input can be regrouped.
		input = input.replaceAll(",", "");
		String first = "";
		String second = "";
		if (input.indexOf(".") > 0) {
			first = input.substring(0, input.indexOf("."));
			second = input.substring(input.indexOf("."), input.length());
		} else {
			first = input;
		}
		int length = first.length();
		if (length > 3) {
			// x is the number of commas. Using (length-1)/3 avoids a leading comma when the length
			// is a multiple of three, so six digits get exactly one comma.
			int x = (length - 1) / 3;
			String tmp = "";
			int count = 0;
			for (int i = 1; i <= x; i++) {
				// Trace for "1234567.89": length is 7 and x is 2. Step 1 takes "567" and step 2
				// takes "234", so tmp is ",234,567". The leftover "1" goes in front, giving
				// "1,234,567.89".
				tmp = "," + first.substring(length - i * 3, length - i * 3 + 3) + tmp;
				count++;
			}
			int y = first.length() - count * 3;
			String strY = first.substring(0, y);
			first = strY + tmp;
		}
		if (input.indexOf(".") > 0) {
			first += second;
		}
		return first;
	}

}
