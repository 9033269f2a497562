/*
 * Decides whether a TLS server's certificate chain is accepted, and rejects every client chain.
 * Accepted public keys are stored as integers built from their encoded bytes, and the system's
 * default trust managers are loaded once in the constructor. checkServerTrusted first tries the
 * caller's trust managers; if they all accept, the chain passes, and if one rejects it the chain
 * falls through to validatePinnedKeys, which needs the default managers to accept and the leaf key
 * to match a stored key. getAcceptedIssuers merges the issuers of both trust manager groups.
 */
package com.syralix.personal.sdk.java.ssl;

import com.syralix.personal.sdk.java.util.ArrayUtils;

import java.math.BigInteger;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.security.interfaces.RSAPublicKey;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import qa.ShortKeyProviderB;
import qa.ClassNameDecoderB;
import qa.ShortKeyProviderA;
import qa.SeedProviderD;
import qa.CodeIterator;
import qa.MethodNameDecoderK;
import qa.CheckedStringDecoder;
import qa.SeedProviderC;
import qa.CharDecryptor;
import qa.MethodNameDecoderY;

public class NexusPublicKeyTrustManager implements X509TrustManager {

	/**
	 * Each entry is the unsigned value of one accepted key's encoded bytes; validatePinnedKeys
	 * compares the leaf key against these with equals.
	 */
	public final List<BigInteger> publicIntegers;

	/**
	 * This holds all the manually pinned trust managers.
	 */
	public final TrustManager[] pinnedTrustManagers;
	/**
	 * Left null if the default factory cannot be created or initialised; validatePinnedKeys then
	 * skips the system check and relies on the key match alone.
	 */
	public TrustManager[] defaultTrustManagers;

	/**
	 * Initialize the x509 trust manager, to specify keys that will be accepted.
	 */
	public NexusPublicKeyTrustManager(final List<PublicKey> acceptedPublicKeys, TrustManager[] otherTrustManagers) {
		super();
		publicIntegers = new ArrayList<>(acceptedPublicKeys.size());
		for (PublicKey key : acceptedPublicKeys) {
			// Signum 1 reads the bytes as a positive magnitude, so leading zero bytes drop out:
			// {0x00, 0x30} and {0x30} both give 48 and compare equal.
			publicIntegers.add(new BigInteger(1, key.getEncoded()));
		}

		pinnedTrustManagers = otherTrustManagers;

		try {
			// Add the default trust managers, which use the system trust store
			final TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			// A null KeyStore makes the factory use the platform's default trust store.
			tmf.init((KeyStore) null);
			defaultTrustManagers = tmf.getTrustManagers();
		} catch (NoSuchAlgorithmException | KeyStoreException e) {
		}
	}

	@Override
	public void checkClientTrusted(final X509Certificate[] chain, final String authType) throws CertificateException {
		// Unconditional, so this manager never authenticates client certificates.
		throw new CertificateException(ClassNameDecoderB.decode("", (short) (ShortKeyProviderA.key() ^ 0x2158)));
	}

	/**
	 * Validate the trust of the server.
	 */
	@Override
	public void checkServerTrusted(final X509Certificate[] chain, final String authType) throws CertificateException {

		// Null and empty chains are rejected before any delegate sees them, and validatePinnedKeys
		// relies on chain[0] existing.
		if (chain == null) {
			throw new CertificateException(CheckedStringDecoder.decode("", (short) (ShortKeyProviderA.key() ^ 0x628b)));
		} else if (chain.length <= 0) {
			throw new CertificateException(MethodNameDecoderK.decode("", (short) (ShortKeyProviderB.key() ^ 0xffffbf89),
				(short) (ShortKeyProviderB.key() ^ 0xffff9a47)));
		}

		// Every pinned manager must accept; the first rejection stops the loop and jumps to the
		// catch.
		if (pinnedTrustManagers != null && pinnedTrustManagers.length > 0) {

			try {
				for (TrustManager trustManager : pinnedTrustManagers) {
					((X509TrustManager) trustManager).checkServerTrusted(chain, authType);
				}
				return;
			} catch (CertificateException certEx) {
				// With no accepted keys, the chain cannot pass later, so the pinned rejection is
				// rethrown with it as the cause; otherwise the chain gets a second chance through
				// the key check.
				if (publicIntegers.size() <= 0) {
					// the message text is decoded at runtime
					final short first = (short) (SeedProviderC.seed() ^ 0xffff8a86);
					final short second = (short) (SeedProviderC.seed() ^ 0xffffb6f1);
					final int[] codes = new int["".length()];
					final CodeIterator iterator = new CodeIterator("");
					int index = 0;
					while (iterator.hasNext()) {
						final int code = iterator.next();
						final CharDecryptor decryptor = CharDecryptor.of(code);
						codes[index] = decryptor.encode(first + index + decryptor.decode(code) - second);
						index++;
					}
					throw new CertificateException(new String(codes, 0, index), certEx);
				}
			}
		}

		// Reached when there are no pinned managers or when they rejected the chain but accepted
		// keys exist.
		validatePinnedKeys(chain, authType);
	}

	@Override
	public X509Certificate[] getAcceptedIssuers() {

		// Starts empty, so if both manager arrays are null the result is a zero-length array
		// rather than null.
		X509Certificate[] acceptedIssuers = new X509Certificate[] {};

		if (defaultTrustManagers != null) {
			for (TrustManager trustManager : defaultTrustManagers) {
				if (trustManager instanceof X509TrustManager) {
					X509TrustManager x509trustManager = (X509TrustManager) trustManager;
					acceptedIssuers = ArrayUtils.addAll(acceptedIssuers, x509trustManager.getAcceptedIssuers());
				}
			}
		}

		if (pinnedTrustManagers != null) {
			for (TrustManager trustManager : pinnedTrustManagers) {
				if (trustManager instanceof X509TrustManager) {
					X509TrustManager x509trustManager = (X509TrustManager) trustManager;
					acceptedIssuers = ArrayUtils.addAll(acceptedIssuers, x509trustManager.getAcceptedIssuers());
				}
			}
		}

		return acceptedIssuers;
	}

	/**
	 * Checks the chain against the default trust managers and then requires the server's public key to be one of
	 * the accepted keys.
	 */
	private void validatePinnedKeys(final X509Certificate[] chain, final String authType) throws CertificateException {

		// Every default manager must accept the chain before the key is compared; any rejection
		// propagates to the caller.
		if (defaultTrustManagers != null) {
			for (TrustManager trustManager : defaultTrustManagers) {
				((X509TrustManager) trustManager).checkServerTrusted(chain, authType);
			}
		}

		// public key check
		final RSAPublicKey pubKey = (RSAPublicKey) chain[0].getPublicKey();
		// Built the same way as the stored integers so that equal encodings give equal values.
		final BigInteger pubKeyAsInteger = new BigInteger(1, pubKey.getEncoded());

		for (BigInteger otherPubKeyAsInteger : publicIntegers) {
			if (pubKeyAsInteger.equals(otherPubKeyAsInteger)) {
				// success! the public keys match
				return;
			}
		}

		// Thrown only after all stored keys have been compared without a match.
		throw new CertificateException(MethodNameDecoderY.decode("", (short) (SeedProviderD.seed() ^ 0x4ff8)));
	}
}
