/*
 * Reads BER-TLV records lazily: hasNext parses one record ahead into next, next hands it out and
 * clears it, and ended stops reading after the first empty read. Bad input goes through fail,
 * which throws TlvParserException when strict, else returns null and ends the iteration like the
 * end of the stream.
 */
package qa

import com.syralix.personal.sdk.middleware.tlv.TlvParserException
import com.syralix.personal.sdk.middleware.tlv.TlvRecord
import java.io.ByteArrayOutputStream
import java.io.InputStream

// Reads BER-TLV records from the stream one at a time.
class TlvRecordIterator(private val input: InputStream, private val strict: Boolean) : Iterator<TlvRecord> {
    private var next: TlvRecord? = null
    private var ended = false

    override fun hasNext(): Boolean {
        if (next == null && !ended) {
            next = readRecord()
            ended = next == null
        }
        return next != null
    }

    override fun next(): TlvRecord {
        if (!hasNext()) throw NoSuchElementException()
        val record = next!!
        next = null
        return record
    }

    private fun readRecord(): TlvRecord? {
        val first = input.read()
        if (first < 0) return null
        val tag = ByteArrayOutputStream()
        tag.write(first)
        // Low five bits all set means more tag bytes follow, each with bit 0x80 set except the
        // last: 9F 36 gives a two-byte tag.
        if (first and 0x1F == 0x1F) {
            do {
                val b = input.read()
                if (b < 0) return fail("TLV input ends inside a tag")
                tag.write(b)
            } while (b and 0x80 != 0)
        }
        var length = input.read()
        if (length < 0) return fail("TLV input ends before a length")
        // Long form: 0x82 0x01 0x00 gives two length bytes and length 256; 0x80 alone and counts
        // over four are refused.
        if (length >= 0x80) {
            val count = length - 0x80
            if (count < 1 || count > 4) return fail("TLV length form 0x%02X is not supported".format(length))
            length = 0
            repeat(count) {
                val b = input.read()
                if (b < 0) return fail("TLV input ends inside a length")
                length = (length shl 8) or b
            }
            // Four length bytes whose first is 0x80 or more overflow Int to a negative value.
            if (length < 0) return fail("TLV length is too large")
        }
        val value = input.readNBytes(length)
        if (value.size < length) return fail("TLV input ends inside a value")
        return TlvRecord(tag.toByteArray(), value)
    }

    private fun fail(message: String): TlvRecord? {
        if (strict) throw TlvParserException(message)
        return null
    }
}
