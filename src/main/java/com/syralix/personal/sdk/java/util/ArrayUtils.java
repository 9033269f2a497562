/*
 * Joins two arrays into a new one, first's elements then second's, leaving both unchanged; the
 * generic form's result keeps first's runtime component type.
 */
package com.syralix.personal.sdk.java.util;

import java.util.Arrays;

public class ArrayUtils {

	public static byte[] addAll(byte[] first, byte[] second) {
		byte[] joined = Arrays.copyOf(first, first.length + second.length);
		System.arraycopy(second, 0, joined, first.length, second.length);
		return joined;
	}

	public static <T> T[] addAll(T[] first, T[] second) {
		T[] joined = Arrays.copyOf(first, first.length + second.length);
		System.arraycopy(second, 0, joined, first.length, second.length);
		return joined;
	}
}
