package com.syralix.personal.sdk.java.crypto.jose;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A profile's key, keeping its JSON members in order.
 */
public class JsonWebKey {
	@JsonAnyGetter
	@JsonAnySetter
	public final Map<String, Object> members = new LinkedHashMap<>();
}
