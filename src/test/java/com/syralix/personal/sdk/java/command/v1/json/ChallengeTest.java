/*
 * Checks that a Challenge wrapping a JsonWebSignature is written to JSON as its compact JWS string
 * and read back, equals another only by payload, and yields no JWS for compact text that fails to
 * parse.
 */
package com.syralix.personal.sdk.java.command.v1.json;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import com.syralix.personal.sdk.java.crypto.jose.JsonWebSignature;
import com.syralix.personal.sdk.java.util.JsonMapper;

import java.nio.charset.StandardCharsets;

import org.junit.Test;

public class ChallengeTest {
	private static final byte[] HEADER = "{\"alg\":\"ES256\"}".getBytes(StandardCharsets.UTF_8);

	private static Challenge challenge(String payload, byte[] signature) throws Exception {
		return new Challenge(new JsonWebSignature(HEADER, payload.getBytes(StandardCharsets.UTF_8), signature));
	}

	@Test
	public void writtenAsItsCompactJwsAndReadBack() throws Exception {
		Challenge challenge = challenge("nonce-1", new byte[] {1, 2, 3});
		String json = new JsonMapper().writeValueAsString(challenge);

		// A bare JSON string of header, payload and signature joined by dots; the signature bytes
		// 1, 2, 3 encode to "AQID".
		assertEquals("\"eyJhbGciOiJFUzI1NiJ9.bm9uY2UtMQ.AQID\"", json);
		Challenge read = new JsonMapper().readValue(json, Challenge.class);
		assertEquals(challenge.getCompactJws(), read.getCompactJws());
		assertArrayEquals("nonce-1".getBytes(StandardCharsets.UTF_8), read.getJws().getPayload());
	}

	@Test
	public void equalByPayloadOnly() throws Exception {
		assertEquals(challenge("nonce-1", new byte[] {1}), challenge("nonce-1", new byte[] {2}));
		assertNotEquals(challenge("nonce-1", new byte[] {1}), challenge("nonce-2", new byte[] {1}));
	}

	@Test
	public void jwsThatWontParseGivesNoJwsAndNoEquality() throws Exception {
		// "only.two" has two parts and "a.b!.c" has a "!" outside base64url; such a Challenge does
		// not even equal one built from the same text.
		for (String compact : new String[] {"only.two", "a.b!.c"}) {
			Challenge broken = new Challenge(compact);
			assertNull(broken.getJws());
			assertNotEquals(broken, new Challenge(compact));
		}
	}
}
