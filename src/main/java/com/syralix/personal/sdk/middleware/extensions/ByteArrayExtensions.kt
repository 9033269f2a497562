/*
 * Writes each byte as two uppercase hex digits, so 0xA0 gives "A0".
 */
package com.syralix.personal.sdk.middleware.extensions

fun ByteArray.toHexString(): String = joinToString("") { "%02X".format(it) }
