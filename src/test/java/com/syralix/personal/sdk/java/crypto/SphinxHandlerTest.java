/*
 * Checks that a SphinxHandler over CryptoHashes returns 32-byte keys from generateKey and from
 * dispatch code 701, and that two keys differ.
 */
package com.syralix.personal.sdk.java.crypto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.Arrays;

import org.junit.Test;

public class SphinxHandlerTest {

    @Test
    public void generatesFreshThirtyTwoByteKeys() {
        SphinxHandler handler = new SphinxHandler(new CryptoHashes());
        byte[] first = handler.generateKey();
        byte[] second = (byte[]) handler.dispatch(701);

        assertEquals(32, first.length);
        assertEquals(32, second.length);
        assertFalse(Arrays.equals(first, second));
    }
}
