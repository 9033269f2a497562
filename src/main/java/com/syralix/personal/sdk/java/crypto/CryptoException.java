/*
 * Checked exception for crypto failures, optionally wrapping the exception that caused it.
 */
package com.syralix.personal.sdk.java.crypto;

public class CryptoException extends Exception {

	public CryptoException(String msg) {
		super(msg);
	}

	public CryptoException(String msg, Throwable cause) {
		super(msg, cause);
	}
}
