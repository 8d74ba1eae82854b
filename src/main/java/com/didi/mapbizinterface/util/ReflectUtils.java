/*
 * Wraps Java reflection for class lookup, field access and method calls, catching each Exception
 * so callers get a default value, null or a silent no-op instead. getField and setField use
 * Class.getField, which sees public fields including inherited ones. The Declared variants use
 * getDeclaredField with setAccessible, which reaches any field of that exact class but none from
 * superclasses. The static type of the default or value argument picks the overload. Name-based
 * method calls share getParamTypes and findMethod, which infer parameter types from the arguments'
 * runtime classes.
 */
package com.didi.mapbizinterface.util;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ReflectUtils {
	public static Class<?> findClass(String name) {
		Class<?> cls = null;
		try {
			cls = Class.forName(name);
		} catch (Exception e) {
			
		}
		// Null when the name cannot be resolved, so check the result before passing it on; a null
		// cls in the other helpers just yields their default.
		return cls;
	}
	//------------------------Field-------------------
	public static boolean getField(Class<?> cls, Object whichObj, String name,boolean defaultVal){
		// Starting from defaultVal means a missing or non-public field, a non-boolean field, or a
		// null whichObj for an instance field all return defaultVal.
		boolean ret = defaultVal;
		try {
			Field field = cls.getField(name);
			ret = field.getBoolean(whichObj);
		} catch (Exception e) {
		
		} 
		return ret;
	}
	
	public static boolean getDeclaredField(Class<?> cls, Object whichObj, String name,boolean defaultVal){
		boolean ret = defaultVal;
		try {
			Field field = cls.getDeclaredField(name);
			// setAccessible lets private fields be read, but an inherited field is not found here
			// and falls back to defaultVal.
			field.setAccessible(true);
			ret = field.getBoolean(whichObj);
		} catch (Exception e) {
			
		} 
		return ret;
	}
	
	public static void setField(Class<?> cls, Object whichObj, String name,boolean value){
		try {
			Field field = cls.getField(name);
			// Failures are ignored silently, so a wrong name or type leaves the field unchanged
			// and gives the caller no sign.
			field.setBoolean(whichObj, value);
		} catch (Exception e) {
			
		} 
	}
	
	public static void setDeclaredField(Class<?> cls, Object whichObj, String name,boolean value){
		try {
			Field field = cls.getDeclaredField(name);
			field.setAccessible(true);
			field.setBoolean(whichObj, value);
		} catch (Exception e) {
			
		} 
	}
	
	public static int getField(Class<?> cls, Object whichObj, String name,int defaultVal){
		int ret = defaultVal;
		try {
			Field field = cls.getField(name);
			// getInt widens smaller types, so a short field holding 7 returns 7, while a long or
			// boolean field throws and yields defaultVal.
			ret = field.getInt(whichObj);
		} catch (Exception e) {
			// Only this getter and the String getDeclaredField print the stack trace; the other
			// helpers fail silently.
			e.printStackTrace();
		} 
		return ret;
	}
	
	
	public static int getDeclaredField(Class<?> cls, Object whichObj, String name,int defaultVal){
		int ret = defaultVal;
		try {
			Field field = cls.getDeclaredField(name);
			field.setAccessible(true);
			ret = field.getInt(whichObj);
		} catch (Exception e) {
			
		} 
		return ret;
	}
	
	public static void setField(Class<?> cls, Object whichObj, String name,int value){
		try {
			Field field = cls.getField(name);
			field.setInt(whichObj, value);
		} catch (Exception e) {
			
		} 
	}
	
	public static void setDeclaredField(Class<?> cls, Object whichObj, String name,int value){
		try {
			Field field = cls.getDeclaredField(name);
			field.setAccessible(true);
			field.setInt(whichObj, value);
		} catch (Exception e) {
			
		} 
	}
	public static long getField(Class<?> cls, Object whichObj, String name,long defaultVal){
		long ret = defaultVal;
		try {
			Field field = cls.getField(name);
			// getLong also widens, so an int field holding 5 returns 5L.
			ret = field.getLong(whichObj);
		} catch (Exception e) {
			
		} 
		return ret;
	}
	
	
	public static long getDeclaredField(Class<?> cls, Object whichObj, String name,long defaultVal){
		long ret = defaultVal;
		try {
			Field field = cls.getDeclaredField(name);
			field.setAccessible(true);
			ret = field.getLong(whichObj);
		} catch (Exception e) {
			
		} 
		return ret;
	}
	
	public static void setField(Class<?> cls, Object whichObj, String name,long value){
		try {
			Field field = cls.getField(name);
			field.setLong(whichObj, value);
		} catch (Exception e) {
			
		} 
	}
	
	public static void setDeclaredField(Class<?> cls, Object whichObj, String name,long value){
		try {
			Field field = cls.getDeclaredField(name);
			field.setAccessible(true);
			field.setLong(whichObj, value);
		} catch (Exception e) {
			
		} 
	}
	
	public static String getField(Class<?> cls, Object whichObj, String name,String defaultVal){
		String ret = defaultVal;
		try {
			Field field = cls.getField(name);
			// Because of the cast, a non-String field, say an Integer holding 3, throws
			// ClassCastException and returns defaultVal.
			ret = (String)field.get(whichObj);
		} catch (Exception e) {
			
		} 
		return ret;
	}
	
	
	public static String getDeclaredField(Class<?> cls, Object whichObj, String name,String defaultVal){
		String ret = defaultVal;
		try {
			Field field = cls.getDeclaredField(name);
			field.setAccessible(true);
			ret = (String)field.get(whichObj);
		} catch (Exception e) {
			e.printStackTrace();
		} 
		return ret;
	}
	
	public static void setField(Class<?> cls, Object whichObj, String name,String value){
		try {
			Field field = cls.getField(name);
			field.set(whichObj, value);
		} catch (Exception e) {
			
		} 
	}
	
	public static void setDeclaredField(Class<?> cls, Object whichObj, String name,String value){
		try {
			Field field = cls.getDeclaredField(name);
			field.setAccessible(true);
			field.set(whichObj, value);
		} catch (Exception e) {
			
		} 
	}
	
	/**
	 * Returns null both for a field that holds null and for any failure, so the two cannot be told
	 * apart; primitive fields come back boxed.
	 */
	public static Object getField(Class<?> cls, Object whichObj, String name){
		Object ret = null;
		try {
			Field field = cls.getField(name);
			ret = field.get(whichObj);
		} catch (Exception e) {
			
		} 
		return ret;
	}
	
	
	public static void setField(Class<?> cls, Object whichObj, String name,Object value){
		try {
			Field field = cls.getField(name);
			// Field.set unboxes for primitive fields, so an Integer value can set an int field; a
			// mismatched type is ignored silently.
			field.set(whichObj, value);
		} catch (Exception e) {
			
		} 
	}
	
	
	//----------------Method---------------
	private static Class<?>[] getParamTypes(Object ... args){
		// The result stays null for null or empty args, which findMethod reads as a call to a
		// no-argument method.
		Class<?>[] paramTypes = null;
		if(args == null || args.length <= 0){
		} else {
			int count = args.length;
			paramTypes = new Class[args.length];
			int idx = 0;
			
			if(count > 0){
				for(;idx != count;++idx){
					Object param = args[idx];
					if(param != null){
						Class<?> paramType = param.getClass();
						// Only Boolean, Integer and Long map to primitives: an Integer argument
						// matches foo(int) but not foo(Integer), and a Double argument does not
						// match foo(double).
						if(paramType == Boolean.class){
							paramTypes[idx] = boolean.class;
						} else if(paramType == Integer.class){
							paramTypes[idx] = int.class;
						} else if(paramType == Long.class){
							paramTypes[idx] = long.class;
						} else {
							// The exact runtime class is used, so an ArrayList argument does not
							// match a method declared with List.
							paramTypes[idx] = paramType;
						}
					} else {
						// A null argument becomes Object, so it only matches a parameter declared
						// as Object.
						paramTypes[idx] = Object.class;
					}
				}
			}
		}
		return paramTypes;
	}

	private static Method findMethod(Class<?> cls,String name, Object ... objs){
		Method method = null;
		try {
			Class<?>[] paramTypes = getParamTypes(objs);
			if(paramTypes != null){
				// getMethod needs an exact parameter-type match and finds only public methods,
				// including inherited ones; any mismatch leaves method null.
				method = cls.getMethod(name,paramTypes);
			} else {
				method = cls.getMethod(name);
			}
		} catch (Exception e) {
			//type not match or not found
		}
		return method;
	}
	
	public static Method getMethod(Class<?> cls, String name, Class<?> ... pt){
		Method method = null;
		try {
			// Explicit types skip the runtime-type inference, so this can find foo(Integer) or
			// foo(List), which name-based lookup misses.
			method = cls.getMethod(name, pt);
		} catch (Exception e) {
		}
		return method;
	}
	
	public static Object invokeMethod(Class<?> cls, Object whichObj, String name,Object ... objs){
		Object ret = null;
		try {
			Method method = findMethod(cls, name,objs);
			if(method != null){
				// Returns null when the method is not found, when it throws, when it returns null,
				// or when it is void.
				ret = method.invoke(whichObj,objs);
			}
		} catch (Exception e) {
			
		}
		return ret;
	}
	
	public static Object invokeMethod(Class<?> cls, Object whichObj, Method method,Object ... objs){
		Object ret = null;
		if(method != null){
			try {
				ret = method.invoke(whichObj,objs);
			} catch (Exception e) {
				
			}
		}
		return ret;
	}
	
	public static boolean invokeBoolean(Class<?> cls, Object whichObj, String name, boolean defaultVal,Object ... objs){
		boolean ret = defaultVal;
		try {
			Method method = findMethod(cls, name,objs);
			if(method != null){
				// The Boolean cast unboxes, so a non-Boolean or null return throws and leaves
				// defaultVal.
				ret = (Boolean)method.invoke(whichObj,objs);
			}
		} catch (Exception e) {
			
		}
		return ret;
	}
	
	public static int invokeInt(Class<?> cls, Object whichObj, String name,int defaultVal,Object ... objs){
		int ret = defaultVal;
		try {
			Method method = findMethod(cls, name,objs);
			if(method != null){
				// A method returning long gives a Long, which fails this cast and returns
				// defaultVal.
				ret = (Integer)method.invoke(whichObj,objs);
			}
		} catch (Exception e) {
			
		}
		return ret;
	}

	public static String invokeString(Class<?> cls, Object whichObj, String name,String defaultVal,Object ... objs){
		String ret = defaultVal;
		try {
			Method method = findMethod(cls, name,objs);
			if(method != null){
				// A non-String return fails the cast and yields defaultVal, while a null return
				// passes through as null.
				ret = (String)method.invoke(whichObj,objs);
			}
		} catch (Exception e) {
			
		}
		return ret;
	}
	
}
