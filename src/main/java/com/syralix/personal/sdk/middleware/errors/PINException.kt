/*
 * Checked exception carrying an error message plus an integer try count.
 */
package com.syralix.personal.sdk.middleware.errors

class PINException(val tryCount : Int, override val message: String) : Exception()
