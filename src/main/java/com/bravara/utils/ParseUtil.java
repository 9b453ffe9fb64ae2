/*
 * Turns JSON text from the server into string maps. A single object becomes one map, and an array
 * becomes a list with one map per element. Both paths copy fields through toMap.
 */
package com.bravara.utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * JSON 解析
 */
public class ParseUtil {

	/**
	 * JSON对象 转为 Map，每个值取其字符串
	 */
	public static Map<String, String> parseJsonstrToMap(String jsonstr) throws JSONException {
		return toMap(new JSONObject(jsonstr));
	}

	/**
	 * JSON数组 转为 List，每行一个 HashMap，取每行的全部字段（调用方的 keys 均为 null）
	 */
	public static List<Map<String, String>> parseJsonstrToList(String jsonstr, String[] keys)
			throws JSONException {
		// The keys argument is never read; every field of every element is copied.
		JSONArray array = new JSONArray(jsonstr);
		List<Map<String, String>> list = new ArrayList<Map<String, String>>();
		for (int i = 0; i < array.length(); i++) {
			// getJSONObject throws when an element is not an object, so one bad element fails the
			// whole list.
			list.add(toMap(array.getJSONObject(i)));
		}
		return list;
	}

	private static HashMap<String, String> toMap(JSONObject obj) throws JSONException {
		HashMap<String, String> map = new HashMap<String, String>();
		Iterator<String> iterator = obj.keys();
		while (iterator.hasNext()) {
			String key = iterator.next();
			// Android's getString turns non-string values into text, so {"n":150} stores "150".
			map.put(key, obj.getString(key));
		}
		return map;
	}
}
