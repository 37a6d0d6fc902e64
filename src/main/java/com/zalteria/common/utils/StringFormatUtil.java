/*
 * Static helpers that turn counts and amounts into short display strings, do decimal arithmetic
 * through BigDecimal, and add paragraph gaps to a TextView. The helpers share no state.
 * numberFormat scales counts above 10000, and numberUnitFormat returns 万 for exactly that range,
 * so the two pair up. The one- and two-decimal money helpers round first and then pass the result
 * through moneyFormat(double) to drop a zero fraction.
 */
package com.zalteria.common.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.widget.TextView;

import java.math.BigDecimal;
import java.math.MathContext;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class StringFormatUtil {

	/**
	 * 计数格式化：千以下原样显示，万以下显示“千多”，其余以“万”为单位
	 */
	public static String getMarkCount(long markCount) {
		if (markCount < 1000) {
			return String.valueOf(markCount);
		} else if (markCount >= 1000 && markCount < 10000) {
			// Integer division truncates, so 1999 gives "1千多" and 9999 gives "9千多".
			return String.valueOf(markCount / 1000) + "千多";
		} else {
			double count = markCount / 10000.0;
			// Example: 25000 → 2.5 → "2.5万"; String.format uses the default locale, so the decimal
			// mark follows it.
			return String.format("%.1f", count) + "万";
		}
	}
	/**
	 * 大于一万时以万为单位显示，单位由 numberUnitFormat 给出
	 */
	public static String numberFormat(long number) {
		String result = "";
		if (number <= 10000) {
			result = String.valueOf(number);
		} else if (number <= 100000 && number > 10000) {
			// Result is in units of 万 with two decimals: 12345 → round(123.45) = 123 → 1.23. Float
			// division means an exact boundary prints like "10.0" (100000 → 1000/100).
			result = Math.round(number / (float) 100) / (float) 100 + "";
		} else if (number <= 1000000 && number > 100000) {
			// One decimal: 234567 → round(234.567) = 235 → 23.5.
			result = Math.round(number / (float) 1000) / (float) 10 + "";
		} else if (number > 1000000) {
			// No decimals: 2345678 → round(234.5678) → "235".
			result = Math.round(number / (float) 10000) + "";
		}
		return result;
	}
	/**
	 * 数字为整数时不显示小数部分
	 */
	public static String moneyFormat(double number){
		// Whole numbers are printed through a long cast, so 3.0 becomes "3" while 3.5 stays "3.5".
		if(Math.round(number)-number == 0){
			return String.valueOf((long)number);
		}
		return String.valueOf(number);
	}
	/**
	 * 按指定格式格式化数字
	 */
	public static String moneyFormat(String format,double number){
		return String.format(format, number);
	}
	
	/**
	 * 1位小数点
	 */
	public static String moneyFormat1point(double num){
		// US symbols keep '.' as the separator so Double.valueOf can parse the text back; e.g.
		// 2.36 → "2.4" → 2.4, and 2.04 → "2.0" → "2".
		String result = new DecimalFormat("#.0", DecimalFormatSymbols.getInstance(Locale.US)).format(num);
		double  money = Double.valueOf(result);
		return moneyFormat(money);
	}
	
	/**
	 * 2位小数点
	 */
	public static String moneyFormat2point(double num){
		String result = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US)).format(num);
		double  money = Double.valueOf(result);
		return moneyFormat(money);
	}

	/**
	 * 小数加法
	 */

	public static double addNum(double value1, double value2) {
		double result = 0;
		try {
			// Going through String.valueOf feeds BigDecimal the shortest decimal text, so 0.1 +
			// 0.2 gives 0.3 rather than the binary sum 0.30000000000000004.
			BigDecimal big1 = new BigDecimal(String.valueOf(value1));
			BigDecimal big2 = new BigDecimal(String.valueOf(value2));
			BigDecimal bigResult = big1.add(big2);
			result = bigResult.doubleValue();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;

	}

	/**
	 * 小数减法
	 */

	public static double subtractNum(double value1, double value2) {
		double result = 0;
		try {
			BigDecimal big1 = new BigDecimal(String.valueOf(value1));
			BigDecimal big2 = new BigDecimal(String.valueOf(value2));
			BigDecimal bigResult = big1.subtract(big2);
			result = bigResult.doubleValue();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;

	}

	/**
	 * 小数乘法
	 */

	public static double multiplyNum(double value1, double value2) {
		double result = 0;
		try {
			BigDecimal big1 = new BigDecimal(String.valueOf(value1));
			BigDecimal big2 = new BigDecimal(String.valueOf(value2));
			BigDecimal bigResult = big1.multiply(big2);
			result = bigResult.doubleValue();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;

	}

	/**
	 * 小数除法
	 */

	public static double divideNum(double value1, double value2) {
		double result = 0;
		try {
			BigDecimal big1 = new BigDecimal(String.valueOf(value1));
			BigDecimal big2 = new BigDecimal(String.valueOf(value2));
			// DECIMAL64 limits the quotient to 16 digits, so non-terminating results such as 1/3
			// do not throw; a zero divisor throws and the method returns 0.
			BigDecimal bigResult = big1.divide(big2, MathContext.DECIMAL64);
			result = bigResult.doubleValue();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;

	}

	/**
	 * 热度+k计算
	 */
	public static String heatNum(double num){
		String result = null;
		if(num>999){
			num = num/1000;
			// Scales to thousands with two decimals in the default locale: 1234 → "1.23k", 1500 →
			// "1.50" → "1.5k", 2000 → "2.00" → "2k".
			result= new DecimalFormat("#.00").format(num);
			if(result.endsWith(".00")){
				result = result.replace(".00","");
			}else if(result.endsWith("0")){
				int position = result.lastIndexOf("0");
				result = result.substring(0,position);
			}
			result = (result+"k");
		}else{
			// Values up to 999 are truncated toward zero, e.g. 999.9 → "999".
			result = (int)num + "";
		}
		return result;
	}

	/**
	 * 在每个换行处添加一个固定高度的ImageSpan，用来调整段落间距
	 */
	public static void setParagraphSpacing(Context context, int drawableId, TextView tv, String str, int notDefaultMargin, int defaultMargin){
		if (str.contains("\n")) {
			// Each newline gets a following '\r'; the span is later placed over that '\r', so the
			// newline itself still breaks the line.
			str = str.replace("\n", "\n\r");
			int first = str.indexOf("\n\r");
			int replaceIndex = first;
			List<Integer> replaceList = new ArrayList<>();
			replaceList.add(first);
			// Collects the start index of every "\n\r" pair, stepping two characters past each
			// match until indexOf returns -1.
			for(;;){
				if(replaceIndex != -1){
					first = replaceIndex + 2;
					replaceIndex = str.indexOf("\n\r", first);
					if(replaceIndex != -1){
						replaceList.add(replaceIndex);
					}
				}else{
					break;
				}
			}
			float maxLineHeight = tv.getLineHeight();
			SpannableString ss = new SpannableString(str);
			Drawable d = ContextCompat.getDrawable(context, drawableId);
			float scale = context.getResources().getDisplayMetrics().density;
			// The 1-pixel-wide image's height sets the gap. With line height 60, density 3,
			// defaultMargin 5 and notDefaultMargin 10, it is (60 − 15)/1.2 + 15 = 52.5, truncated
			// to 52 px. One Drawable is shared by all spans.
			d.setBounds(0, 0, 1, (int)((maxLineHeight-defaultMargin*scale)/1.2 + (notDefaultMargin-defaultMargin)*scale));
			for(int position:replaceList){
				ImageSpan span = new ImageSpan(d);
				// Covers only the inserted '\r' at position+1.
				ss.setSpan(span, position+1, position+2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			}
			tv.setText(ss);
		}else {
			tv.setText(str);
		}
	}
	/**
	 * count>10000显示单位“万”，否则不显示
	 */
	public static String numberUnitFormat(long count) {
		// The conditions together amount to count > 10000, the threshold where numberFormat starts
		// scaling.
		return count > 10000 && count <= 100000 || count > 100000 && count <= 1000000 || count > 1000000 && count <= 100000 || count > 1000000 ? "万" : "";

	}
}
