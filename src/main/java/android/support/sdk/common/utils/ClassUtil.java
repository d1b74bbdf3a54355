/*
 * Reflection helpers that decide how to treat a type: simple value, collection or array. They also
 * build an instance without knowing its constructor arguments. newInstance relies on
 * getDefaultPrimiticeValue to fill each parameter of the constructor it picks.
 */
package android.support.sdk.common.utils;

import java.lang.reflect.Constructor;
import java.util.Collection;
import java.util.Date;

public class ClassUtil {
	/**
	 * 判断一个类型是否基础数据类型
	 * @param clazz
	 * @return
	 */
	public static boolean isBaseDataType(Class<?> clazz) {
		// Exact-class equality, so a subclass of Date returns false; of the array types only
		// byte[] and Byte[] match.
		return clazz.isPrimitive()
				|| clazz.equals(String.class)
				|| clazz.equals(Boolean.class)
				|| clazz.equals(Integer.class) 
				|| clazz.equals(Long.class) 
				|| clazz.equals(Float.class)
				|| clazz.equals(Double.class) 
				|| clazz.equals(Byte.class) 
				|| clazz.equals(Character.class)
				|| clazz.equals(Short.class) 
				|| clazz.equals(Date.class)
				|| clazz.equals(byte[].class)
				|| clazz.equals(Byte[].class);
	}
	
	public static <T> T newInstance(Class<T> clazz) throws Exception {
		T obj = null;
		try {
			Constructor<?>[] constructors =  clazz.getDeclaredConstructors();
			// Interfaces, array types and primitives declare no constructors, so null is returned
			// for them.
			if (constructors.length == 0) {
				return obj;
			}
			// Only the first declared constructor is tried; reflection gives no fixed order, so
			// with several constructors the one used can vary.
			Constructor<?> constructor = constructors[0];
			Class<?>[] params = constructor.getParameterTypes();
			if (params.length == 0) {
				// setAccessible lets private constructors run as well.
				constructor.setAccessible(true);
				obj = (T) constructor.newInstance();
				return obj;
			}
			// Arguments come from getDefaultPrimiticeValue: false for boolean, a zero of the type's
			// own box for byte, short and char, Integer 0 for other primitives, null for reference types.
			Object[] paramValues = new Object[params.length];
			for (int i = 0; i < params.length; i++) {
				paramValues[i] = getDefaultPrimiticeValue(params[i]);
			}
			constructor.setAccessible(true);
			// Reflection widens the Integer 0 to long, float or double parameters. An exception
			// thrown inside the constructor arrives wrapped in InvocationTargetException and is
			// rethrown as is.
			obj = (T) constructor.newInstance(paramValues);
		} catch (Exception e1) {
			throw e1;
		}
		return obj;
	}
	
	public static Object getDefaultPrimiticeValue(Class type) {
		if (type.isPrimitive()) {
			if (type == boolean.class) {
				return Boolean.valueOf(false);
			} else if (type == byte.class) {
				return Byte.valueOf((byte) 0);
			} else if (type == short.class) {
				return Short.valueOf((short) 0);
			} else if (type == char.class) {
				return Character.valueOf((char) 0);
			} else {
				return Integer.valueOf(0);
			}
		}
		return null;
	}
	
	public static boolean isCollection(Class type) {
		// True for Collection and subtypes such as List or Set, false for Map.
		return Collection.class.isAssignableFrom(type);
	}
	
	public static boolean isArray(Class type) {
		return type.isArray();
	}
}
