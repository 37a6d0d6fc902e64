/*
 * Parses query parameters out of URL strings by plain string splitting, without URL decoding, and
 * checks whether a URL points at the configured server. getValueByName returns one value,
 * getValuesAndNames collects every well-formed pair into a map, and isServerUrl compares host and
 * port through Uri.
 */
package com.zalteria.common.utils;

import android.net.Uri;
import android.text.TextUtils;

import com.zalteria.common.constants.Constants;

import java.util.HashMap;

public class UrlUtil {
	
	public static String getValueByName(String url, String name) {
		String result = "";
		// Without a '?', indexOf gives -1, so the whole string is treated as the query.
		int index = url.indexOf("?");
		String temp = url.substring(index + 1);
		String[] copy = temp.split("&");
		for (String para : copy) {
			// Matching "name=" as a prefix keeps a search for "id" from hitting "uid=3". For
			// example, "x?id=5&page=2" with "page" gives "2", and a missing name gives "".
			if (para.startsWith(name + "=")) {
				result = para.replace(name + "=", "");
				break;
			}
		}
		return result;
	}
	
	/**
	 * 获取 url 中参数名/值的集合
	 */
	public static HashMap<String, String> getValuesAndNames(String url) {
		HashMap<String, String> params = new HashMap<String, String>();
		int index = url.indexOf("?");
		String temp = url.substring(index + 1);
		String[] copy = temp.split("&"); // 已 '&' 断句
		for (String para : copy) {
			if (!TextUtils.isEmpty(para) && para.contains("=")) { // 不包含 '=' 的解析不了，不在本次解析范围内
				String[] paraArray = para.split("=");
				if (paraArray.length > 1) { // 当前判断条件，若 url 中存在别的多一个 '=' 的参数 ，解析时可能无法获取正确的值
					if (paraArray[0] != null && !TextUtils.isEmpty(paraArray[0]) &&
							paraArray[1] != null && !TextUtils.isEmpty(paraArray[1])) {
						// A repeated key keeps its last value; "?a=1&b=&c" yields only a=1.
						params.put(paraArray[0], paraArray[1]);
					}
				}
			}
		}
		return params;
	}

	/**
	 * True when url has the host and port of the app's own server, Constants.SERVER_IP; false for null.
	 */
	public static boolean isServerUrl(String url) {
		if (url == null) {
			return false;
		}
		Uri uri = Uri.parse(url);
		Uri server = Uri.parse(Constants.SERVER_IP);
		return server.getHost().equalsIgnoreCase(uri.getHost()) && server.getPort() == uri.getPort();
	}
}
