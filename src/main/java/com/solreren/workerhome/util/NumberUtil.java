/*
 * Numeric conversions that turn null or blank input into zero before delegating to StringUtil;
 * other non-numeric text still throws NumberFormatException.
 */
package com.solreren.workerhome.util;

import java.math.BigDecimal;

public class NumberUtil {
	
	public static int toInt(String value){
		
		String number = StringUtil.isBlank(value)?"0":value;
		return StringUtil.parseInteger(number);
	}
	
	public static BigDecimal toBigDecimal(Number value) {
		// Going through toString keeps the decimal form, so Double 0.1 becomes exactly 0.1.
		return ((value == null) ? null : new BigDecimal(value.toString()));
	}

	public static BigDecimal parseBigDecimal(String value) {
		String number = StringUtil.isBlank(value)?"0":value;
		
		return StringUtil.parseBigDecimal(number);
	}
	
	public static double parseDouble(String value){
		String number = StringUtil.isBlank(value)?"0":value;
		
		return StringUtil.parseDouble(number);
	}

}
