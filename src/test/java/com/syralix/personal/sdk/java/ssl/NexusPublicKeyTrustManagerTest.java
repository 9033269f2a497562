/*
 * Checks NexusPublicKeyTrustManager against the platform's default trust store: client chains and
 * empty server chains are refused, a chain every pinned trust manager accepts passes, a pinned
 * refusal with no pinned key becomes the cause, and otherwise the platform must accept the chain
 * and its server key must be in the key list. Pinned is a trust manager with a fixed verdict.
 */
package com.syralix.personal.sdk.java.ssl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import java.io.ByteArrayInputStream;
import java.security.KeyStore;
import java.security.PublicKey;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.security.interfaces.RSAPublicKey;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import org.junit.BeforeClass;
import org.junit.Test;

public class NexusPublicKeyTrustManagerTest {
	private static X509TrustManager platform;
	/**
	 * Two distinct RSA roots that the platform accepts as one-certificate chains.
	 */
	private static X509Certificate root;
	private static X509Certificate otherRoot;

	/** A pinned trust manager that accepts every chain, or refuses every one with its own exception. */
	private static class Pinned implements X509TrustManager {
		/**
		 * Null makes checkServerTrusted accept; otherwise this exact exception is thrown, so tests
		 * can check identity.
		 */
		final CertificateException refusal;
		final X509Certificate[] issuers;

		Pinned(CertificateException refusal, X509Certificate... issuers) {
			this.refusal = refusal;
			this.issuers = issuers;
		}

		public void checkClientTrusted(X509Certificate[] chain, String authType) {
		}

		public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
			if (refusal != null) {
				throw refusal;
			}
		}

		public X509Certificate[] getAcceptedIssuers() {
			return issuers;
		}
	}

	/**
	 * Runs once before all tests; initialising the factory with a null KeyStore loads the
	 * platform's default trusted certificates.
	 */
	@BeforeClass
	public static void findPlatformRoots() throws Exception {
		TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
		tmf.init((KeyStore) null);
		platform = (X509TrustManager) tmf.getTrustManagers()[0];
		for (X509Certificate cert : platform.getAcceptedIssuers()) {
			if (!(cert.getPublicKey() instanceof RSAPublicKey)) {
				continue;
			}
			try {
				// Only roots the platform accepts as a one-certificate chain are kept.
				platform.checkServerTrusted(new X509Certificate[] {cert}, "RSA");
			} catch (CertificateException e) {
				continue;
			}
			if (root == null) {
				root = cert;
			} else {
				otherRoot = cert;
				return;
			}
		}
		// Fewer than two such roots fails the whole class before any test.
		throw new IllegalStateException("the platform's trust store has no two RSA roots that pass alone");
	}

	private static X509Certificate tampered(X509Certificate cert) throws Exception {
		byte[] encoded = cert.getEncoded();
		// The last DER byte falls in the signature value, which for RSA is raw bytes, so the copy
		// still parses and keeps its public key but no longer verifies.
		encoded[encoded.length - 1] ^= 1;
		return (X509Certificate) CertificateFactory.getInstance("X.509")
			.generateCertificate(new ByteArrayInputStream(encoded));
	}

	private static NexusPublicKeyTrustManager manager(List<PublicKey> keys, TrustManager... pinned) {
		return new NexusPublicKeyTrustManager(keys, pinned);
	}

	@Test
	public void clientChainsAndEmptyServerChainsAreRefused() {
		NexusPublicKeyTrustManager manager = manager(Collections.singletonList(root.getPublicKey()));
		X509Certificate[] chain = {root};

		// checkClientTrusted refuses a chain even though its key is pinned; null and empty server
		// chains are refused too.
		assertThrows(CertificateException.class, () -> manager.checkClientTrusted(chain, "RSA"));
		assertThrows(CertificateException.class, () -> manager.checkServerTrusted(null, "RSA"));
		assertThrows(CertificateException.class, () -> manager.checkServerTrusted(new X509Certificate[0], "RSA"));
	}

	@Test
	public void chainThatEveryPinnedManagerAcceptsPasses() throws Exception {
		// Both pinned managers accept, so even a tampered chain passes with no pinned keys.
		manager(Collections.emptyList(), new Pinned(null), new Pinned(null))
			.checkServerTrusted(new X509Certificate[] {tampered(root)}, "RSA");
	}

	@Test
	public void pinnedRefusalWithNoPinnedKeyIsTheCause() {
		CertificateException refusal = new CertificateException("not pinned");
		NexusPublicKeyTrustManager manager = manager(Collections.emptyList(), new Pinned(null), new Pinned(refusal));

		CertificateException thrown = assertThrows(CertificateException.class,
			() -> manager.checkServerTrusted(new X509Certificate[] {root}, "RSA"));
		// The refusal comes back wrapped: the thrown exception differs but carries the pinned one
		// as its cause.
		assertSame(refusal, thrown.getCause());
	}

	@Test
	public void otherwiseThePlatformChecksAndTheServerKeyMustBePinned() throws Exception {
		Pinned refusing = new Pinned(new CertificateException("not pinned"));
		X509Certificate[] chain = {root};

		// With root's key pinned, the platform's acceptance is enough even though the pinned
		// manager refuses.
		manager(Collections.singletonList(root.getPublicKey()), refusing).checkServerTrusted(chain, "RSA");
		manager(Arrays.asList(otherRoot.getPublicKey(), root.getPublicKey())).checkServerTrusted(chain, "RSA");
		// The platform accepts root but its key is not in the list, so the chain is refused.
		assertThrows(CertificateException.class,
			() -> manager(Collections.singletonList(otherRoot.getPublicKey()), refusing).checkServerTrusted(chain, "RSA"));
		X509Certificate[] forged = {tampered(root)};
		// Root's key is pinned but the tampered signature fails the platform check.
		assertThrows(CertificateException.class,
			() -> manager(Collections.singletonList(root.getPublicKey()), refusing).checkServerTrusted(forged, "RSA"));
	}

	@Test
	public void acceptedIssuersJoinThePlatformsAndThePinnedOnes() {
		X509Certificate[] issuers = manager(Collections.emptyList(), new Pinned(null, root, otherRoot)).getAcceptedIssuers();

		int platformCount = platform.getAcceptedIssuers().length;
		// Platform issuers come first, then each pinned manager's, in the order it returns them.
		assertEquals(platformCount + 2, issuers.length);
		assertSame(root, issuers[platformCount]);
		assertSame(otherRoot, issuers[platformCount + 1]);
	}
}
