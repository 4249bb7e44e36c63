/*
 * Wraps one private SharedPreferences file named by FILE_NAME behind a lazily created shared
 * instance, storing every value that put writes in its String form. Each method opens the file
 * again from the caller's Context. The writers put, remove and clear all finish through apply,
 * which uses the Editor apply method found by reflection when the instance was built, or commit
 * otherwise.
 */
package com.cn.fenmelio.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

/**
 * 类描述：SharedPreferences数据存储工具类
 */
public class SPUtils {
	public final String FILE_NAME = "myConfig";
	private static SPUtils spUtils = null;
	/**
	 * Looked up once, when the instance is constructed; it is null when Editor has no public
	 * no-argument apply, which sends apply down to commit.
	 */
	private final Method sApplyMethod = findApplyMethod();
	/**
	 * Creates the instance on the first call and returns that same instance afterwards.
	 */
	public static SPUtils getInstans() {
		if (spUtils == null) {
			spUtils = new SPUtils();
		}
		return spUtils;
	}

	/*向SP_UTILS存入key-value数据（以字符串形式保存），并立即提交*/
	public void put(Context context, String key, Object object) {
		SharedPreferences sp = context.getSharedPreferences(FILE_NAME,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		// Any object is flattened with String.valueOf, so put(ctx, "n", 5) stores "5" and a null
		// object stores "null"; reading it back with get(ctx, "n", 0) yields the String "5", not
		// an Integer.
		editor.putString(key, String.valueOf(object));
		apply(editor);
	}

	/**
	 * The result is always a String or null. Values are read as the strings put writes; a String,
	 * Integer, Boolean, Float or Long default is returned as its string form when the key is
	 * missing, and a null default or one of another type returns null.
	 */
	public Object get(Context context, String key, Object defaultObject) {
		SharedPreferences sp = context.getSharedPreferences(FILE_NAME,
				Context.MODE_PRIVATE);
		if (defaultObject instanceof String) {
			return sp.getString(key, (String) defaultObject);
		} else if (defaultObject instanceof Integer || defaultObject instanceof Boolean
				|| defaultObject instanceof Float || defaultObject instanceof Long) {
			return sp.getString(key, String.valueOf(defaultObject));
		}

		return null;
	}

	/*移除SP_UTILS中的指定key，并立即提交*/
	public void remove(Context context, String key) {
		SharedPreferences sp = context.getSharedPreferences(FILE_NAME,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.remove(key);
		apply(editor);
	}

	/*移除SP_UTILS中的全部数据，并立即提交*/
	public void clear(Context context) {
		SharedPreferences sp = context.getSharedPreferences(FILE_NAME,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.clear();
		apply(editor);
	}

	/*判断SP_UTILS中是否存在某个key*/
	public boolean contains(Context context, String key) {
		SharedPreferences sp = context.getSharedPreferences(FILE_NAME,
				Context.MODE_PRIVATE);
		return sp.contains(key);
	}

	/*返回SP_UTILS中所有的数据*/
	public Map<String, ?> getAll(Context context) {
		SharedPreferences sp = context.getSharedPreferences(FILE_NAME,
				Context.MODE_PRIVATE);
		return sp.getAll();
	}

	/*通过反射查找apply方法，用于提交SP_UTILS中数据，提高速度*/
	private Method findApplyMethod() {
		Method method = null;
		try {
			Class<SharedPreferences.Editor> clz = SharedPreferences.Editor.class;
			// getMethod finds only public methods, including those declared on superinterfaces.
			method = clz.getMethod("apply");
		} catch (NoSuchMethodException e) {
		}

		return method;
	}

	/**
	 * Writes the editor's pending changes through the reflected apply and returns at once. If no
	 * apply was found, or invoking it throws one of the caught reflection exceptions, it uses
	 * commit instead, which writes synchronously and whose boolean result is not used here.
	 */
	public void apply(SharedPreferences.Editor editor) {
		try {
			if (null != sApplyMethod) {
				sApplyMethod.invoke(editor);
				return;
			}
		} catch (IllegalArgumentException e) {
		} catch (IllegalAccessException e) {
		} catch (InvocationTargetException e) {
		}

		editor.commit();
	}
}
