/*
 * Checks that a ProvisioningResult writes its status as {"status":"OK"} and reads it back, and
 * that dispatch gives the status for 701, the content type for 717 and null for 2.
 */
package com.syralix.personal.sdk.java.command.v1.json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.syralix.personal.sdk.java.util.JsonMapper;

import org.junit.Test;

public class ProvisioningResultTest {

	@Test
	public void statusIsWrittenReadBackAndDispatched() throws Exception {
		ProvisioningResult result = new ProvisioningResult(Status.OK);
		String json = new JsonMapper().writeValueAsString(result);

		assertEquals("{\"status\":\"OK\"}", json);
		assertEquals(Status.OK, new JsonMapper().readValue(json, ProvisioningResult.class).getStatus());
		assertEquals(Status.OK, result.dispatch(701));
		assertEquals(result.getContentType(), result.dispatch(717));
		assertNull(result.dispatch(2));
	}
}
