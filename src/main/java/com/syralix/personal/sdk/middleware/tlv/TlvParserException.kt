/*
 * Unchecked exception carrying only a message, so callers need not declare it.
 */
package com.syralix.personal.sdk.middleware.tlv

class TlvParserException(message: String) : RuntimeException(message)
