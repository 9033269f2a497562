/*
 * Checked exception SDKBase64.decodeUrl throws for text that is not base64url.
 */
package com.syralix.personal.sdk.java.util;

public class Base64InputException extends Exception {

	public Base64InputException(String msg, Throwable cause) {
		super(msg, cause);
	}
}
