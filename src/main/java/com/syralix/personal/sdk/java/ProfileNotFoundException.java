/*
 * Checked exception for a missing profile, whose message is a decoded prefix followed by the
 * caller's text.
 */
package com.syralix.personal.sdk.java;

import qa.ClassNameDecoderB;
import qa.SeedProviderD;

public class ProfileNotFoundException extends Exception {
	
	public ProfileNotFoundException(String msg) {
		super(ClassNameDecoderB.decode("", (short) (SeedProviderD.seed() ^ 0x432d)) + msg);
	}
}
