/*
 * Checked exception that keeps the response code it reports, besides the message.
 */
package com.syralix.personal.sdk.java.messaging;

public class InvalidResponseCodeException extends Exception {
	public final int responseCode;

	public InvalidResponseCodeException(String msg, int responseCode) {
		super(msg);
		this.responseCode = responseCode;
	}
}
