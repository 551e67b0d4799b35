/*
 * String checks and parsers that strip spaces and a leading plus sign before converting; blank
 * input gives null.
 */
package com.solreren.workerhome.util;

import java.math.BigDecimal;

public class StringUtil {

	public static String removeSpaces(String value) {
		StringBuilder s = new StringBuilder();
		for (int i = 0; i < value.length(); i++) {
			// Only the ASCII space is removed, so "1 2" becomes "12" while a tab stays and makes
			// parsing fail.
			if (value.charAt(i) != ' ')
				s.append(value.charAt(i));
		}
		return s.toString();
	}

	public static boolean isBlank(String str) {
		return ((str == null) || str.trim().equals(""));
	}

	public static boolean isNotBlank(String str) {
		return ((str != null) && !str.trim().equals(""));
	}

	public static Integer parseInteger(String value) {
		Integer v = null;
		if (isBlank(value)) {
			v = null;
		} else {
			value = removeSpaces(value);
			if (value.startsWith("+"))
				value = value.substring(1);
			v = Integer.valueOf(value);
		}
		return v;
	}

	public static Double parseDouble(String value) {
		Double v = null;
		if (isBlank(value)) {
			v = null;
		} else {
			value = removeSpaces(value);
			if (value.startsWith("+"))
				value = value.substring(1);
			v = Double.valueOf(value);
		}
		return v;
	}

	public static BigDecimal parseBigDecimal(String value) {
		BigDecimal val = null;
		if (isBlank(value)) {
			val = null;
		} else {
			value = removeSpaces(value);
			if (value.startsWith("+"))
				value = value.substring(1);
			// After stripping, a lone "+" becomes empty and a trailing minus such as "5-" is not
			// parsed; both give zero instead of an exception.
			if (!isBlank(value) && !value.endsWith("-")) {
				val = new BigDecimal(value);
			} else {
				val = new BigDecimal(0);
			}
		}
		return val;
	}
}
