/*
 * Computes SHA-256 digests with a fresh MessageDigest per call, turning a missing algorithm into
 * CryptoException; SphinxHandler is built over one.
 */
package com.syralix.personal.sdk.java.crypto;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class CryptoHashes {

	public byte[] sha256(byte[] data) throws CryptoException {
		try {
			return MessageDigest.getInstance("SHA-256").digest(data);
		} catch (NoSuchAlgorithmException e) {
			throw new CryptoException("SHA-256 is not available", e);
		}
	}
}
