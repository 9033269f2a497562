/*
 * One TLV record: its raw tag bytes and its value bytes.
 */
package com.syralix.personal.sdk.middleware.tlv

class TlvRecord(val tag: ByteArray, val value: ByteArray)
