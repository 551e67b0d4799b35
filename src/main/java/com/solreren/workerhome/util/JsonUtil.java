/*
 * Wraps one shared Gson instance, created in the static initializer, for converting JSON text to
 * objects and back.
 */
package com.solreren.workerhome.util;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public class JsonUtil {
	private static Gson gson;

	static {
		if (gson == null) {
			gson = new Gson();
		}
	}

	/**
	 * JSON文本解析成目标对象
	 */
	public static
	<T> T fromJson(String json, Class<T> classOfT) {
		T t = null;
		if (gson != null) {
			t = gson.fromJson(json, classOfT);
		}
		return t;
	}

	/**
	 * Takes a Type rather than a Class so generic targets such as lists of a model can be parsed.
	 */
	public static
	<T> T fromJsonType(String json, Type typeOfT) {
		T t = null;
		if (gson != null) {
			t = gson.fromJson(json, typeOfT);
		}
		return t;
	}

	/**
	 * 目标对象转为JSON文本
	 */
	public static String toJson(Object o) {
		String json = null;
		if (gson != null) {
			json = gson.toJson(o);
		}
		return json;
	}

}
