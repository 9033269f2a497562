/*
 * Wraps a JSON Web Signature that is kept only as its compact string and is written to and read
 * from JSON as that bare string. getJws parses the string again on every call, and equality
 * compares the parsed payloads rather than the strings.
 */
package com.syralix.personal.sdk.java.command.v1.json;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonValue;
import com.syralix.personal.sdk.java.crypto.CryptoException;
import com.syralix.personal.sdk.java.crypto.jose.JsonWebSignature;

import java.io.IOException;
import java.util.Arrays;

import qa.SeedProviderA;

@JsonIgnoreProperties(ignoreUnknown=true)
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class Challenge {
	public String jwsCompact_;
	
	public Challenge(JsonWebSignature jws) throws IOException, CryptoException {
		jwsCompact_ = jws.toCompact();
	}

    /**
     * Creates a challenge from a compact jws string
     */
	@JsonCreator
	public Challenge(String jws) {
		jwsCompact_ = jws;
	}

	/**
	 * Two challenges are equal when their parsed payloads hold the same bytes, even if the compact
	 * strings differ in header or signature; any failure while parsing, including a null returned
	 * by getJws, yields false.
	 */
	@Override
	public boolean equals(Object obj) {
        if(obj instanceof Challenge) {
            try {
                Challenge c = (Challenge) obj;
                return Arrays.equals(getJws().getPayload(), c.getJws().getPayload());
            }
            catch (Exception ex) {
                return false;
            }
        }
        return false;
	}
	
	@JsonValue
	public String getCompactJws() {
		return jwsCompact_;
	}
	
	/**
	 * Returns null instead of throwing when the stored string cannot be parsed, so callers must
	 * check before use.
	 */
	@JsonIgnore
	public JsonWebSignature getJws() {
		try {
			return JsonWebSignature.fromCompact(jwsCompact_);
		} catch (CryptoException e) {
			return null;
		}
	}
	
	public void setCompactJws(String jws) {
		jwsCompact_ = jws;
	}

	// routes a numeric member code to the matching member
	public Object dispatch(int code, Object... args) {
		// The code is reduced modulo a seed-derived value and the remainder picks the member; case
		// 3 expects a String in args[0] and case 293 an object to compare.
		switch (code % (SeedProviderA.seed() ^ 0xf58ccaa)) {
			case 1:
				return jwsCompact_;
			case 2:
				return getJws();
			case 3:
				jwsCompact_ = (String) args[0];
				return null;
			case 293:
				return equals(args[0]);
			default:
				return null;
		}
	}
}
