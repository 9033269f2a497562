/*
 * Converts bytes to unpadded base64url and back; decoding also accepts padding, and rejected text
 * is quoted in the Base64InputException message.
 */
package com.syralix.personal.sdk.java.util;

import java.util.Base64;

public class SDKBase64 {

	public static String encodeUrl(byte[] data) {
		return Base64.getUrlEncoder().withoutPadding().encodeToString(data);
	}

	public static byte[] decodeUrl(String data) throws Base64InputException {
		try {
			return Base64.getUrlDecoder().decode(data);
		} catch (IllegalArgumentException e) {
			throw new Base64InputException("not base64url: " + data, e);
		}
	}
}
