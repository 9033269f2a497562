/*
 * Wraps hex, byte or stream input as lazy TlvRecord Iterables, funnelling every overload into the
 * stream form.
 */
package com.syralix.personal.sdk.middleware.tlv

import java.io.ByteArrayInputStream
import java.io.InputStream

import kotlin.jvm.JvmStatic

import org.bouncycastle.pqc.math.linearalgebra.ByteUtils

import qa.TlvRecordIterator

object TlvParser {
    /**
     * Read at each call that omits strict, so changing it affects only later calls.
     */
    var strictByDefault: Boolean = false

    @JvmStatic
    fun parse(inputAsHexString: String, strict: Boolean = strictByDefault): Iterable<TlvRecord> {
        return parse(ByteUtils.fromHexString(inputAsHexString), strict)
    }

    @JvmStatic
    fun parse(input: ByteArray, strict: Boolean = strictByDefault): Iterable<TlvRecord> {
        // A new stream per iterator() call lets byte input be iterated repeatedly.
        return Iterable { parse(ByteArrayInputStream(input), strict).iterator() }
    }

    fun parse(input: InputStream, strict: Boolean = strictByDefault): Iterable<TlvRecord> {
        return object : Iterable<TlvRecord> {
            override fun iterator(): Iterator<TlvRecord> {
                // Every iterator shares one stream, so iterating again resumes rather than
                // restarts.
                return TlvRecordIterator(input, strict)
            }
        }
    }
}
