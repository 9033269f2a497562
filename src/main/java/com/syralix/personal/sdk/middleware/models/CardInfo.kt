/*
 * Pairs a TokenInfo with a PinInfo, both read-only once constructed.
 */
package com.syralix.personal.sdk.middleware.models

class CardInfo(val tokenInfo: TokenInfo, val pinInfo: PinInfo)
