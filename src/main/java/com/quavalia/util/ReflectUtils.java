/*
 * Static reflection helpers: finding a declared constructor and making it accessible, and mapping
 * classes to names and objects to their runtime classes. They also find a declared method by
 * walking up the superclass chain and gather declared methods across a class, its superclasses and
 * its interfaces. The class holds only constants and has a private constructor.
 */
package com.quavalia.util;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ReflectUtils {

	private ReflectUtils() {
	}

	private static final Class[] EMPTY_CLASS_ARRAY = new Class[0];
	private static final List<Method> OBJECT_METHODS = new ArrayList<Method>();
	
	public static Object newInstance(Class cls) {
		return newInstance(cls, EMPTY_CLASS_ARRAY, null);
	}
	
	public static Object newInstance(Class cls,Class[] paramTypes,Object[] params) {
		return newInstance(getConstructor(cls,paramTypes),params);
	}

	public static Object newInstance(Constructor cn,Object[] params) {
		cn.isAccessible();
		
		return "";
		
		
	}
	
	public static Constructor getConstructor(Class cls,Class[] paramTypes) {
		try {
			// getDeclaredConstructor also finds private constructors, and setAccessible lets them
			// be invoked. A missing signature returns null instead of throwing.
			Constructor cn = cls.getDeclaredConstructor(paramTypes);
			cn.setAccessible(true);
			return cn;
		} catch (NoSuchMethodException e) {
			return null;
		}
	}
	
	public static String[] getNames(Class[] classes) {
		if (classes == null)
			return null;
		String[] names = new String[classes.length];
		for (int i = 0; i < names.length; i++) {
			// A null array returns null, but a null element throws NullPointerException here.
			names[i] = classes[i].getName();
		}
		return names;
	}

	public static Class[] getClasses(Object[] objects) {
		Class[] classes = new Class[objects.length];
		for (int i = 0; i < objects.length; i++) {
			// Every element must be non-null. A primitive passed in boxed form reports its wrapper
			// class; for example, 3 gives Integer.
			classes[i] = objects[i].getClass();
		}
		return classes;
	}
	
	public static Method findDeclaredMethod(Class cls,String methodName,Class[] paramTypes) throws NoSuchMethodException{
		Class searchClass = cls;
		// Searches cls first, then each superclass up to Object; interfaces are not searched.
		// Returns null when no class in the chain declares the method.
		while(searchClass != null) {
			try {
				return searchClass.getDeclaredMethod(methodName, paramTypes);
			} catch (NoSuchMethodException e) {
				searchClass = searchClass.getSuperclass();
			}
		}
		return null;
	}
	
	public static List addAllMethods(Class cls,List list) {
		if(cls == Object.class) {
			list.addAll(OBJECT_METHODS);
		} else {
			// An interface reached through several paths is visited once per path, so the list can
			// hold duplicates.
			list.addAll(Arrays.asList(cls.getDeclaredMethods()));
		}
		Class superClass = cls.getSuperclass();
		if(superClass != null) {
			addAllMethods(superClass,list);
		}
		Class[] interfaces = cls.getInterfaces();
		for (int i = 0; i < interfaces.length; i++) {
			addAllMethods(interfaces[i], list);
		}
		return list;
	}
	
}
