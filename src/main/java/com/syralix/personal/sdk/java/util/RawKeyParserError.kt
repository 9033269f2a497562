/*
 * Unchecked exception wrapping a message and an optional, nullable underlying cause.
 */
package com.syralix.personal.sdk.java.util

class RawKeyParserError(msg: String, e: Throwable?) : RuntimeException(msg, e)
