/*
 * Checks that TlvParser yields the same records from hex text, bytes and a stream, and that it
 * drops or rejects a record cut short. Strictness comes from an explicit flag or from the shared
 * strictByDefault.
 */
package com.syralix.personal.sdk.middleware.tlv

import com.syralix.personal.sdk.middleware.extensions.toHexString
import java.io.ByteArrayInputStream
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class TlvParserTest {
    private fun hexOf(records: Iterable<TlvRecord>) = records.map { it.tag.toHexString() + ":" + it.value.toHexString() }

    @Test
    fun longTagsLongLengthsAndRecordsInARowFromEachInput() {
        // 0x81 is 129 bytes, over 127, so its length takes the long form 8181: one length byte
        // follows, holding 0x81.
        val longValue = "AB".repeat(0x81)
        val hex = "9F3602001A" + "5F2D8181" + longValue + "5003414243"
        val expected = listOf("9F36:001A", "5F2D:$longValue", "50:414243")

        assertEquals(expected, hexOf(TlvParser.parse(hex)))
        assertEquals(expected, hexOf(TlvParser.parse(hex.chunked(2).map { it.toInt(16).toByte() }.toByteArray())))
        assertEquals(expected, hexOf(TlvParser.parse(ByteArrayInputStream(hex.chunked(2).map { it.toInt(16).toByte() }.toByteArray()))))
    }

    @Test
    fun truncatedInputThrowsWhenStrictElseEndsTheRecords() {
        // Each tail breaks off mid-record, e.g. 5085 promises five length bytes and 500341 three
        // value bytes.
        for (tail in listOf("9F", "9F36", "5F2D82", "5085", "500341")) {
            val hex = "5001AA$tail"
            assertEquals(listOf("50:AA"), hexOf(TlvParser.parse(hex, false)))
            assertThrows(TlvParserException::class.java) { TlvParser.parse(hex, true).toList() }
        }
    }

    @Test
    fun strictnessFollowsTheDefaultUnlessGiven() {
        TlvParser.strictByDefault = true
        try {
            assertThrows(TlvParserException::class.java) { TlvParser.parse("500341").toList() }
            assertEquals(emptyList<String>(), hexOf(TlvParser.parse("500341", false)))
        } finally {
            // strictByDefault is shared static state, so finally resets it even when an assertion
            // fails.
            TlvParser.strictByDefault = false
        }
    }
}
