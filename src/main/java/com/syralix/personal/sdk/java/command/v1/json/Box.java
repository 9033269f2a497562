package com.syralix.personal.sdk.java.command.v1.json;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A profile's box, keeping its JSON members in order.
 */
public class Box {
	@JsonAnyGetter
	@JsonAnySetter
	public final Map<String, Object> members = new LinkedHashMap<>();
}
