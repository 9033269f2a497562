package com.syralix.personal.sdk.java.command.v1.json;

import com.fasterxml.jackson.annotation.JsonIgnore;

/**
 * Base of the v1 JSON packets.
 */
public abstract class JsonPacket {

	@JsonIgnore
	public abstract String getContentType();

	// routes a numeric member code to the matching member; a packet base has none of its own
	public Object dispatch(int code, Object... args) {
		return null;
	}
}
