/*
 * Returns n fresh bytes from one shared SecureRandom; a negative n throws
 * NegativeArraySizeException.
 */
package com.syralix.personal.sdk.java.crypto.util;

import java.security.SecureRandom;

public class Random {
	private static final SecureRandom RANDOM = new SecureRandom();

	public static byte[] generateBytes(int n) {
		byte[] bytes = new byte[n];
		RANDOM.nextBytes(bytes);
		return bytes;
	}
}
