package com.syralix.personal.sdk.java.crypto.jose;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.syralix.personal.sdk.java.crypto.CryptoException;
import com.syralix.personal.sdk.java.util.Base64InputException;
import com.syralix.personal.sdk.java.util.JsonMapper;
import com.syralix.personal.sdk.java.util.SDKBase64;

import java.io.IOException;

import qa.StringDecoderA;
import qa.MethodNameDecoderI;
import qa.SeedProviderB;
import qa.SeedProviderA;
import qa.ShortKeyProviderA;
import qa.MethodNameDecoderE;
import qa.CodeIterator;
import qa.SeedProviderC;
import qa.ClassNameDecoderC;
import qa.CharDecryptor;
import qa.ShortKeyProviderC;

/**
 * <pre>
 * {@code
 *  {
 *    "protected": "header"
 *    "encrypted_key": base64UrlEncode(encrypted_key),
 *    "iv": base64UrlEncode(iv),
 *    "ciphertext": base64UrlEncode(ciphertext),
 *    "tag": base64UrlEncode(tag),
 *    "aad": base64UrlEncode(aad)
 * }
 * }
 * </pre>
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class JsonWebEncryption {

	public JsonWebEncryptionHeader protectedHeader;

	@JsonProperty("unprotected")
	public JsonWebEncryptionHeader unprotectedHeader;

	@JsonProperty("encrypted_key")
	public byte[] encryptedKey;

	@JsonProperty("iv")
	public byte[] initializationVector;

	@JsonProperty("ciphertext")
	public byte[] ciphertext;

	@JsonProperty("tag")
	public byte[] authenticationTag;

	@JsonProperty("aad")
	public byte[] additionalAuthenticatedData;

	public JsonWebEncryption() {
		this.protectedHeader = null;
		this.unprotectedHeader = null;
		this.encryptedKey = null;
		this.initializationVector = null;
		this.ciphertext = null;
		this.authenticationTag = null;
		this.additionalAuthenticatedData = null;
	}

	public JsonWebEncryption(final JsonWebEncryptionHeader protectedHeader,
		final byte[] ciphertext, final byte[] encryptedKey, final byte[] initializationVector,
		final byte[] authenticationTag, final byte[] additionalAuthenticatedData) {
		this.unprotectedHeader = null;
		this.protectedHeader = protectedHeader;
		this.ciphertext = ciphertext;
		this.encryptedKey = encryptedKey;
		this.initializationVector = initializationVector;
		this.authenticationTag = authenticationTag;
		this.additionalAuthenticatedData = additionalAuthenticatedData;
	}

	/**
	 * Serialize this JWE into the compact format.
	 *
	 * @return the JWE in compact format
	 */
	public String toCompact() throws CryptoException {

		final String separator = MethodNameDecoderE.decode("", (short) (SeedProviderA.seed() ^ 0xffffe8e4));
		try {
			return new StringBuilder()
			.append(SDKBase64.encodeUrl(new JsonMapper().writeValueAsString(protectedHeader).getBytes()))
			.append(separator)
			.append(SDKBase64.encodeUrl(encryptedKey))
			.append(separator)
			.append(SDKBase64.encodeUrl(initializationVector))
			.append(separator)
			.append(SDKBase64.encodeUrl(ciphertext))
			.append(separator)
			.append(SDKBase64.encodeUrl(authenticationTag))
			.toString();

		} catch (JsonProcessingException e) {
			throw new CryptoException(StringDecoderA.decode("", (short) (ShortKeyProviderC.key() ^ 0xfffffc48)), e);
		}
	}

	/**
	 * Create a new JWE from a compact format string
	 *
	 * @param compact the JWE in compact format string
	 * @return a JWE object
	 * @throws CryptoException if the compact format string cannot be parsed
	 */
	public static JsonWebEncryption fromCompact(final String compact) throws CryptoException {
		if (compact == null) {
			return null;
		}

		final String[] items = compact.split(ClassNameDecoderC.decode("", (short) (ShortKeyProviderA.key() ^ 0x698a)));
		if (items.length != 5) {
			throw new CryptoException(
				MethodNameDecoderI.decode("", (short) (SeedProviderB.seed() ^ 0xffffa0e0),
					(short) (SeedProviderB.seed() ^ 0xffffb3e9))
				+ items.length);
		}

		try {
			final byte[] headerBytes = SDKBase64.decodeUrl(items[0]);
			final JsonWebEncryptionHeader header = new JsonMapper().readValue(headerBytes,
				JsonWebEncryptionHeader.class);

			final byte[] encryptedKey = SDKBase64.decodeUrl(items[1]);
			final byte[] iv = SDKBase64.decodeUrl(items[2]);
			final byte[] ciphertext = SDKBase64.decodeUrl(items[3]);
			final byte[] tag = SDKBase64.decodeUrl(items[4]);

			return new JsonWebEncryption(header, ciphertext, encryptedKey, iv, tag, null);

		} catch (Base64InputException | IOException e) {
			// the message text is decoded at runtime
			final short key = (short) (SeedProviderC.seed() ^ 0xfffff0f8);
			final int[] codes = new int["".length()];
			final CodeIterator iterator = new CodeIterator("");
			int index = 0;
			while (iterator.hasNext()) {
				final int code = iterator.next();
				final CharDecryptor decryptor = CharDecryptor.of(code);
				codes[index] = decryptor.encode(decryptor.decode(code) - (key + index));
				index++;
			}
			throw new CryptoException(new String(codes, 0, index), e);
		}
	}

	/**
	 * @return the header, if any, or null
	 */
	@JsonIgnore
	public JsonWebEncryptionHeader getProtectedHeader() {
		return protectedHeader;
	}

	/**
	 * Return the protected header as a Base64 encoded string. An empty string is returned if there is no header.
	 *
	 * @return the header as a BASE64 string
	 * @throws JsonProcessingException if the string cannot be encoded into Base 64 format
	 */
	@JsonProperty("protected")
	public String getEncodedProtectedHeader() throws JsonProcessingException {
		return protectedHeader != null ? protectedHeader.toBase64Url() : "";
	}

	@JsonProperty("protected")
	public void setEncodedProtectedHeader(final String header)
		throws Base64InputException, IOException {
		byte[] decode = SDKBase64.decodeUrl(header);
		this.protectedHeader = new JsonMapper().readValue(decode, JsonWebEncryptionHeader.class);
	}

	/**
	 * Return the ciphertext.
	 *
	 * @return the ciphertext as a byte[]
	 */
	@JsonIgnore
	public byte[] getCiphertext() {
		return ciphertext;
	}

	/**
	 * Return the ciphertext as a Base64 encoded string.
	 *
	 * @return the ciphertext as a BASE64 string
	 */
	@JsonIgnore
	public String getCiphertextAsBase64Url() {
		return ciphertext != null ? SDKBase64.encodeUrl(ciphertext) : null;
	}

	/**
	 * Set the ciphertext
	 *
	 * @param ciphertext the ciphertext
	 */
	public void setCiphertext(final byte[] ciphertext) {
		this.ciphertext = ciphertext;
	}

	/**
	 * Return the encrypted key.
	 *
	 * @return the encrypted key as a byte[]
	 */
	@JsonIgnore
	public byte[] getEncryptedKey() {
		return encryptedKey;
	}

	/**
	 * Return the encrypted key as a Base64 encoded string.
	 *
	 * @return the encrypted key as a BASE64 string
	 */
	@JsonIgnore
	public String getEncryptedKeyAsBase64Url() {
		return SDKBase64.encodeUrl(encryptedKey);
	}

	/**
	 * Set the encrypted key
	 *
	 * @param encryptedKey the encrypted key
	 */
	public void setEncryptedKey(final byte[] encryptedKey) {
		this.encryptedKey = encryptedKey;
	}

	/**
	 * Return the initialization vector.
	 *
	 * @return the initialization vector as a byte[]
	 */
	@JsonIgnore
	public byte[] getInitializationVector() {
		return initializationVector;
	}

	/**
	 * Return the initialization vector as a Base64 encoded string.
	 *
	 * @return the initialization vector as a BASE64 string
	 */
	@JsonIgnore
	public String getInitializationVectorAsBase64Url() {
		return initializationVector != null ? SDKBase64.encodeUrl(initializationVector)
			: null;
	}

	/**
	 * Set the init vector
	 *
	 * @param iv the initialization vector
	 */
	public void setInitializationVector(final byte[] iv) {
		this.initializationVector = iv;
	}

	/**
	 * Return the authentication tag.
	 *
	 * @return the authentication code as a byte[]
	 */
	@JsonIgnore
	public byte[] getAuthenticationTag() {
		return authenticationTag;
	}

	/**
	 * Sets the authentication tag.
	 *
	 * @param tag the auth tag
	 */
	public void setAuthenticationTag(final byte[] tag) {
		this.authenticationTag = tag;
	}

	/**
	 * Return the authentication tag as a Base64 encoded string.
	 *
	 * @return the authentication tag as a BASE64 string
	 */
	@JsonIgnore
	public String getAuthenticationTagAsBase64Url() {
		return authenticationTag != null ? SDKBase64.encodeUrl(authenticationTag)
			: null;
	}

	/**
	 * Return the additionalAuthenticatedData.
	 *
	 * @return the additionalAuthenticatedData as a byte[]
	 */
	@JsonIgnore
	public byte[] getAdditionalAuthenticatedData() {
		return additionalAuthenticatedData;
	}

	/**
	 * Return the aad as a Base64 encoded string.
	 *
	 * @return the aad as a BASE64 string
	 */
	@JsonIgnore
	public String getAdditionalAuthenticatedDataAsBase64Url() {
		return additionalAuthenticatedData != null ? SDKBase64
			.encodeUrl(additionalAuthenticatedData) : null;
	}

	/**
	 * Set the additionalAuthenticatedData
	 *
	 * @param aad the aad value
	 */
	public void setAdditionalAuthenticatedData(final byte[] aad) {
		this.additionalAuthenticatedData = aad;
	}
}
