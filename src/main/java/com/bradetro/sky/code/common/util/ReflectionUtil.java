package com.bradetro.sky.code.common.util;

import android.util.Log;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public class ReflectionUtil{


	/**
	 * 获取指定字段值.
	 */
	public static Object getFieldValue(final Object object, final String fieldName) {
		Field field = findField(object, fieldName);

		// A missing field throws IllegalArgumentException rather than returning null.
		if (field == null) {
			throw new IllegalArgumentException("Could not find field [" + fieldName + "] on target [" + object + "]");
		}

		makeAccessible(field);

		Object result = null;
		try {
			result = field.get(object);
		} catch (IllegalAccessException e) {
			Log.e("不可能抛出的异常{}", e.getMessage());
		}
		return result;
	}
	
	
	/**
	 * Make the given field accessible, explicitly setting it accessible if
	 * necessary. The <code>setAccessible(true)</code> method is only called
	 * when actually necessary.
	 */ 
	protected static void makeAccessible(Field field) {
		// setAccessible is needed when either the field or its declaring class is not public.
		if (!Modifier.isPublic(field.getModifiers()) || !Modifier.isPublic(field.getDeclaringClass().getModifiers())) {
			field.setAccessible(true);
		}
	}

	/**
	 * <p>
	 * Attempt to find a {@link Field field} on the class of the supplied
	 * object with the supplied {@code fieldName}. Searches all superclasses
	 * up to {@link Object}.
	 * <p>
	 * 
	 * @param object
	 *            the object whose class is introspected
	 * @param fieldName
	 *            the name of the field
	 * @return the corresponding Field object, or {@code null} if not found
	 */
	protected static Field findField(Object object, String fieldName) {
		// object must be non-null.
		Class<?> searchType = object.getClass();
		Field field = null;
		// Walks up from the object's class and stops before Object. Each class that lacks the
		// field is logged.
		while (Object.class != searchType ) {
			try {
				field = (searchType.getDeclaredField(fieldName));
				return field;
			} catch (NoSuchFieldException e) {
				Log.e(">>>getDeclaredField", "fieldName:" + fieldName + " message:" + e.toString());
			}
			searchType = searchType.getSuperclass();
		}
		return null;
	}
	
}
