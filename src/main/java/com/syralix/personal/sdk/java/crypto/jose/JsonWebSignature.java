/*
 * Holds a JWS's three byte parts and converts them to and from the compact form, three unpadded
 * base64url strings joined by dots.
 */
package com.syralix.personal.sdk.java.crypto.jose;

import com.syralix.personal.sdk.java.crypto.CryptoException;
import com.syralix.personal.sdk.java.util.Base64InputException;
import com.syralix.personal.sdk.java.util.SDKBase64;

/**
 * A JWS in compact form: protected header, payload and signature.
 */
public class JsonWebSignature {
	public final byte[] protectedHeader;
	public final byte[] payload;
	public final byte[] signature;

	public JsonWebSignature(byte[] protectedHeader, byte[] payload, byte[] signature) {
		this.protectedHeader = protectedHeader;
		this.payload = payload;
		this.signature = signature;
	}

	public String toCompact() {
		return SDKBase64.encodeUrl(protectedHeader) + '.' + SDKBase64.encodeUrl(payload) + '.'
			+ SDKBase64.encodeUrl(signature);
	}

	public static JsonWebSignature fromCompact(String compact) throws CryptoException {
		// A limit of -1 keeps trailing empty parts, so "a.b." gives three items, the last empty,
		// instead of two.
		final String[] items = compact.split("\\.", -1);
		if (items.length != 3) {
			throw new CryptoException("a compact JWS has 3 parts, not " + items.length);
		}
		try {
			// A part that fails base64url decoding, such as "b!" in "a.b!.c", surfaces as
			// CryptoException with the Base64InputException as its cause.
			return new JsonWebSignature(SDKBase64.decodeUrl(items[0]), SDKBase64.decodeUrl(items[1]),
				SDKBase64.decodeUrl(items[2]));
		} catch (Base64InputException e) {
			throw new CryptoException("a compact JWS part is not base64url", e);
		}
	}

	public byte[] getPayload() {
		return payload;
	}
}
