/*
 * Checks that an APDUWrapper's toString is its data in uppercase hex, empty for null data, with
 * the same result from the Int and Byte constructors, and that a CKAttribute equals and hashes by
 * type and value content, reporting the value's length as ulValueLen.
 */
package com.syralix.personal.sdk.middleware.models

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test

class ModelsTest {

    @Test
    fun apduShowsItsDataAsHex() {
        val data = byteArrayOf(0xA0.toByte(), 0x00, 0x01)
        assertEquals("A00001", APDUWrapper(0x00, 0xA4, 0x04, 0x00, data).toString())
        assertEquals("A00001", APDUWrapper(0x00.toByte(), 0xA4.toByte(), 0x04.toByte(), 0x00.toByte(), data, 0x10.toByte()).toString())
        assertEquals("", APDUWrapper(0x00, 0xA4, 0x04, 0x00, null).toString())
    }

    @Test
    fun attributesAreEqualByTypeAndValueContent() {
        val attribute = CKAttribute(3, byteArrayOf(1, 2, 3))
        // A separate array with equal bytes.
        val same = CKAttribute(3, byteArrayOf(1, 2, 3))

        assertEquals(attribute, same)
        assertEquals(attribute.hashCode(), same.hashCode())
        assertEquals(3, attribute.ulValueLen)
        assertNotEquals(attribute, CKAttribute(4, byteArrayOf(1, 2, 3)))
        assertNotEquals(attribute, CKAttribute(3, byteArrayOf(1, 2, 4)))
    }
}
