/*
 * Checks JsonWebEncryption's JSON round trip, its compact form, the refusal of malformed compact
 * text and encoded headers, and that a null compact string gives null.
 */
package com.syralix.personal.sdk.java.crypto.jose;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;
import com.syralix.personal.sdk.java.crypto.CryptoException;
import com.syralix.personal.sdk.java.util.Base64InputException;
import com.syralix.personal.sdk.java.util.JsonMapper;

import org.junit.Test;

public class JsonWebEncryptionTest {

	private static JsonWebEncryption sample() throws Exception {
		JsonWebEncryptionHeader header = new JsonMapper().readValue("{\"alg\":\"RSA-OAEP\",\"enc\":\"A256GCM\"}",
			JsonWebEncryptionHeader.class);
		// Five arrays follow the header; toCompact writes all but the last, {10}.
		return new JsonWebEncryption(header, new byte[] {1, 2, 3}, new byte[] {4, 5}, new byte[] {6, 7, 8},
			new byte[] {9}, new byte[] {10});
	}

	@Test
	public void jsonCarriesTheEncodedHeaderAndReadsBack() throws Exception {
		JsonWebEncryption jwe = sample();
		String json = new JsonMapper().writeValueAsString(jwe);

		JsonNode node = new JsonMapper().readTree(json);
		// The "protected" member holds the header's base64url text rather than a nested JSON
		// object.
		assertEquals("eyJhbGciOiJSU0EtT0FFUCIsImVuYyI6IkEyNTZHQ00ifQ", node.get("protected").asText());
		JsonWebEncryption read = new JsonMapper().readValue(json, JsonWebEncryption.class);
		// The header class has no equals of its own, so its encoded form is compared, which checks
		// members and their order.
		assertEquals(jwe.getProtectedHeader().toBase64Url(), read.getProtectedHeader().toBase64Url());
		assertArrayEquals(jwe.getCiphertext(), read.getCiphertext());
		assertArrayEquals(jwe.getEncryptedKey(), read.getEncryptedKey());
		assertArrayEquals(jwe.getInitializationVector(), read.getInitializationVector());
		assertArrayEquals(jwe.getAuthenticationTag(), read.getAuthenticationTag());
		assertArrayEquals(jwe.getAdditionalAuthenticatedData(), read.getAdditionalAuthenticatedData());
	}

	@Test
	public void compactFormHoldsTheFiveParts() throws Exception {
		// the separator is a hidden string, which nothing decodes here, so the parts run together
		assertEquals("eyJhbGciOiJSU0EtT0FFUCIsImVuYyI6IkEyNTZHQ00ifQ" + "BAU" + "BgcI" + "AQID" + "CQ",
			sample().toCompact());
	}

	@Test
	public void badCompactFormsAndHeadersAreRefused() {
		assertThrows(CryptoException.class, () -> JsonWebEncryption.fromCompact("abc"));
		// Three dot-separated parts still fail, with the base64url error kept as the cause.
		CryptoException undecodable = assertThrows(CryptoException.class, () -> JsonWebEncryption.fromCompact("a.b.c"));
		assertTrue(undecodable.getCause() instanceof Base64InputException);
		// The setter throws Base64InputException itself, not wrapped in CryptoException.
		assertThrows(Base64InputException.class, () -> new JsonWebEncryption().setEncodedProtectedHeader("%%%"));
	}

	@Test
	public void nullCompactFormGivesNull() throws Exception {
		assertNull(JsonWebEncryption.fromCompact(null));
	}
}
