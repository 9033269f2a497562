/*
 * A JWE's protected header kept as ordered JSON members, and its base64url form.
 */
package com.syralix.personal.sdk.java.crypto.jose;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.syralix.personal.sdk.java.util.JsonMapper;
import com.syralix.personal.sdk.java.util.SDKBase64;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A JWE's protected header, keeping its JSON members in order.
 */
public class JsonWebEncryptionHeader {
	/**
	 * The any-setter stores each member read and the any-getter writes them back flat in insertion
	 * order, so a round trip keeps members and their order.
	 */
	@JsonAnyGetter
	@JsonAnySetter
	public final Map<String, Object> members = new LinkedHashMap<>();

	public String toBase64Url() throws JsonProcessingException {
		return SDKBase64.encodeUrl(new JsonMapper().writeValueAsBytes(this));
	}
}
