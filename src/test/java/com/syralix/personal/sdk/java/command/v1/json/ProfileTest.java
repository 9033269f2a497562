/*
 * Checks that a Profile round-trips JSON exactly, member order included, and that dispatch stores
 * values under codes 706 to 710 and returns them under codes 1 to 5.
 */
package com.syralix.personal.sdk.java.command.v1.json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.syralix.personal.sdk.java.util.JsonMapper;

import java.util.Collections;

import org.junit.Test;

public class ProfileTest {

	@Test
	public void jsonIsReadAndWrittenBackWithNothingLost() throws Exception {
		String json = "{\"id\":\"p1\",\"name\":\"Work\",\"keys\":[{\"kty\":\"EC\",\"crv\":\"P-256\",\"x\":\"f83O\"}],"
			+ "\"box\":{\"alg\":\"A256GCM\",\"data\":\"c2VjcmV0\"},\"server\":\"server.example\"}";
		Profile profile = new JsonMapper().readValue(json, Profile.class);

		assertEquals("p1", profile.getId());
		assertEquals("server.example", profile.getServerName());
		// Exact string equality: every member, nested ones included, and their order must survive
		// the round trip.
		assertEquals(json, new JsonMapper().writeValueAsString(profile));
	}

	@Test
	public void dispatchRoutesToItsMembers() {
		Profile profile = new Profile();
		Box box = new Box();
		profile.dispatch(706, box);
		profile.dispatch(707, "p1");
		profile.dispatch(708, Collections.emptyList());
		profile.dispatch(709, "Work");
		profile.dispatch(710, "server.example");

		Object[] expected = {box, "p1", Collections.emptyList(), "Work", "server.example"};
		// Code 706 pairs with 1 (the box), 707 with 2 (the id), and so on through 710 and 5; code
		// 11 gives null.
		for (int code = 1; code <= 5; code++) {
			assertEquals(expected[code - 1], profile.dispatch(code));
		}
		assertNull(profile.dispatch(11));
	}
}
