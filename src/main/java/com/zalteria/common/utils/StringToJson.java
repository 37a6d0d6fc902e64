/*
 * Parses a JSON array with Gson into the given array type and returns it as a fixed-size List
 * backed by that array.
 */
package com.zalteria.common.utils;

import com.google.gson.Gson;

import java.util.Arrays;
import java.util.List;

public class StringToJson {
	public static <T> List<T> stringToArray(String s, Class<T[]> clazz) {
		T[] arr = new Gson().fromJson(s, clazz);
		return Arrays.asList(arr);

	}
}
