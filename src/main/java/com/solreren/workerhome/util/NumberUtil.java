package com.solreren.workerhome.util;

import java.math.BigDecimal;

public class NumberUtil {
	
	public static int toInt(String i){
		
		String ii = StringUtil.isBlank(i)?"0":i;
		return StringUtil.parseInteger(ii);
	}
	
	public static BigDecimal toBigDecimal(Number value) {
		return ((value == null) ? null : new BigDecimal(value.toString()));
	}

	public static BigDecimal parseBigDecimal(String value) {
		String i = StringUtil.isBlank(value)?"0":value;
		
		return StringUtil.parseBigDecimal(i);
	}
	
	public static double parseDouble(String d){
		String dd = StringUtil.isBlank(d)?"0":d;
		
		return StringUtil.parseDouble(dd);
	}

}
