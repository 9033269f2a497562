/*
 * JSON packet carrying a provisioning status, leaving empty or null fields out on output and
 * ignoring unknown fields on input. Its two type constants are built once when the class loads,
 * while getContentType builds its string again on every call. dispatch serves the status and
 * content type itself and hands every other code to JsonPacket.
 */
package com.syralix.personal.sdk.java.command.v1.json;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import qa.CodeIterator;
import qa.CharDecryptor;
import qa.SeedProviderA;
import qa.SeedProviderB;
import qa.SeedProviderD;
import qa.ShortKeyProviderUy;
import qa.ShortKeyProviderVX;
import qa.MethodNameDecoderW;

@JsonIgnoreProperties(ignoreUnknown=true)
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class ProvisioningResult extends JsonPacket {	
	public static final String TYPE;
	public static final String CONTENT_TYPE;
	
	@JsonProperty("status") public Status status_;

	// both constants are built from their encoded form
	static {
		// Each character is decoded, offset by the key, its position and the shift, then
		// re-encoded; the array is sized by the source length, which bounds the number of
		// characters produced.
		short typeKey = (short) (SeedProviderD.seed() ^ 0x6e785f ^ ShortKeyProviderVX.key());
		short typeShift = (short) (ShortKeyProviderVX.key() ^ 0xffffc4ab);
		int[] typeChars = new int["".length()];
		CodeIterator typeIterator = new CodeIterator("");
		int typeLength = 0;
		while (typeIterator.hasNext()) {
			int code = typeIterator.next();
			CharDecryptor decryptor = CharDecryptor.of(code);
			typeChars[typeLength] = decryptor.encode(typeKey + typeLength + decryptor.decode(code) + typeShift);
			typeLength++;
		}
		TYPE = new String(typeChars, 0, typeLength);
		CONTENT_TYPE = MethodNameDecoderW.decode("",
				(short) (ShortKeyProviderUy.key() ^ 0x44c), (short) (ShortKeyProviderUy.key() ^ 0x2260));
	}
	
	public ProvisioningResult() {
	}
	
	public ProvisioningResult(Status status) {
		status_ = status;
	}
	
	@Override
	public String getContentType() {
		// built from its encoded form on each call
		short key = (short) (SeedProviderB.seed() ^ 0xffffa5b3);
		// Uses a different key and offset scheme from the CONTENT_TYPE constant, so the two
		// strings need not match.
		int[] chars = new int["".length()];
		CodeIterator iterator = new CodeIterator("");
		int length = 0;
		while (iterator.hasNext()) {
			int code = iterator.next();
			CharDecryptor decryptor = CharDecryptor.of(code);
			chars[length] = decryptor.encode(key + key + length + decryptor.decode(code));
			length++;
		}
		return new String(chars, 0, length);
	}
	
	@JsonIgnore
	public Status getStatus() {
		return status_;
	}

	// routes a numeric member code to the matching member, else to the parent
	@Override
	public Object dispatch(int code, Object... args) {
		int index = code % (SeedProviderA.seed() ^ 0xf58ccaa);
		if (index == 1) {
			return status_;
		}
		if (index == 17) {
			return getContentType();
		}
		// The remainder, not the raw code, is what the parent receives.
		return super.dispatch(index, args);
	}
}
