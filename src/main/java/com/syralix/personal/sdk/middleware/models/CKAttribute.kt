/*
 * Pairs an integer attribute type with a byte value and a mutable length that starts at the
 * value's size. equals and hashCode compare the array contents and that length. toString joins a
 * decoded prefix, the type, a separator and the array contents.
 */
package com.syralix.personal.sdk.middleware.models

import qa.CharDecryptor
import qa.CodeIterator
import qa.MethodNameDecoderK2
import qa.SeedProviderC
import qa.ShortKeyProvider

data class CKAttribute(
    val type: Int,
    val pValue: ByteArray
) {

    /**
     * This property is declared in the body, so the data-class copy() and componentN leave it out,
     * and a copy gets pValue.size again. It feeds hashCode, so changing it while the object is a
     * hash key breaks lookup.
     */
    var ulValueLen = pValue.size

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as CKAttribute

        if (type != other.type) return false
        // contentEquals compares the arrays element by element, not by reference.
        if (!pValue.contentEquals(other.pValue)) return false
        if (ulValueLen != other.ulValueLen) return false

        return true
    }

    override fun hashCode(): Int {
        var result = type
        // contentHashCode matches contentEquals, so equal objects hash the same.
        result = 31 * result + pValue.contentHashCode()
        result = 31 * result + ulValueLen
        return result
    }

    override fun toString(): String {
        // Decode the obfuscated prefix
        val prefixKey = (SeedProviderC.seed() xor 0xffff90f2.toInt()).toShort()
        val prefixOffset = (SeedProviderC.seed() xor 0xfffffa7d.toInt()).toShort()
        val prefixCodes = IntArray("".length)
        val prefixIterator = CodeIterator("")
        var prefixIndex = 0
        while (prefixIterator.hasNext()) {
            val codePoint = prefixIterator.next()
            val decryptor = CharDecryptor.of(codePoint)
            prefixCodes[prefixIndex] = decryptor.encode(prefixKey + prefixIndex + decryptor.decode(codePoint) - prefixOffset)
            prefixIndex++
        }
        val separator = MethodNameDecoderK2.decode(
            "",
            (ShortKeyProvider.key() xor 0x6097).toShort(),
            (ShortKeyProvider.key() xor 0x2308).toShort()
        )
        // contentToString renders the bytes as "[1, -2]".
        return "${String(prefixCodes, 0, prefixIndex)}$type$separator${pValue.contentToString()})"
    }
}
