/*
 * Holds the header bytes (cla, ins, p1, p2), an optional data payload and an optional le, and
 * turns them into text. The secondary constructors take Int or Byte arguments and pass them to the
 * primary one. toString joins three decoded pieces into a format pattern and fills in the header
 * values and le.
 */
package com.syralix.personal.sdk.middleware.models

import com.syralix.personal.sdk.middleware.extensions.toHexString
import qa.CharDecryptor
import qa.ClassNameDecoderF
import qa.CodeIterator
import qa.MethodNameDecoderW
import qa.SeedProviderA
import qa.SeedProviderC

class APDUWrapper(
    val cla: Byte,
    val ins: Byte,
    val p1: Byte,
    val p2: Byte,
    val data: ByteArray?,
    val le: Int? = null
) {

    /**
     * toByte keeps only the low 8 bits, so 0x1A4 becomes 0xA4 (-92).
     */
    constructor(cla: Int, ins: Int, p1: Int, p2: Int, data: ByteArray?, le: Int? = null): this(cla.toByte(), ins.toByte(), p1.toByte(), p2.toByte(), data, le)
    /**
     * toInt sign-extends, so a le byte of 0x80 becomes -128, not 128. A null le stays null.
     */
    constructor(cla: Byte, ins: Byte, p1: Byte, p2: Byte, data: ByteArray?, le: Byte?): this(cla, ins, p1, p2, data, le?.toInt())

    override fun toString(): String {
        // Decode the obfuscated format prefix
        val prefixKey = (SeedProviderA.seed() xor 0xffffab27.toInt()).toShort()
        val prefixOffset = (SeedProviderA.seed() xor 0xffffef31.toInt()).toShort()
        val prefixCodes = IntArray("".length)
        val prefixIterator = CodeIterator("")
        var prefixIndex = 0
        while (prefixIterator.hasNext()) {
            val codePoint = prefixIterator.next()
            val decryptor = CharDecryptor.of(codePoint)
            prefixCodes[prefixIndex] = decryptor.encode(prefixKey + prefixIndex + decryptor.decode(codePoint) + prefixOffset)
            prefixIndex++
        }
        // When data is null, decoded text takes the place of the hex dump.
        val dataText = data?.toHexString() ?: MethodNameDecoderW.decode(
            "",
            (SeedProviderA.seed() xor 0xfffff94f.toInt()).toShort(),
            (SeedProviderA.seed() xor 0xffffb36a.toInt()).toShort()
        )
        val suffix = ClassNameDecoderF.decode("", (SeedProviderC.seed() xor 0xffff8769.toInt()).toShort())
        // Only the first prefixIndex codes are used. Arguments go in the order cla, ins, p1, p2,
        // le, and le may be null.
        return String.format(String(prefixCodes, 0, prefixIndex) + dataText + suffix, cla, ins, p1, p2, le)
    }
}
