/*
 * Sends a byte payload to a URL as an HTTP request and returns the response body. It raises
 * InvalidResponseCodeException when the body can't be read or the status isn't 200. Every method
 * forwards a fixed operation number and its arguments to one dispatcher, which picks a branch from
 * a seed-derived remainder. The posting branch calls back through openConnection and readPayload,
 * so opening, configuring, sending and reading happen in that order on one connection, which is
 * disconnected afterwards.
 */
package com.syralix.personal.sdk.java.otp.dskpp

import android.util.Log
import com.syralix.personal.sdk.java.messaging.InvalidResponseCodeException
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.OutputStream
import java.net.HttpURLConnection
import java.net.URL

class Utils {
        /**
         * When headers is null, no request properties are added beyond the connection's defaults.
         */
        @Throws(InvalidResponseCodeException::class, IOException::class)
        fun postMethod(to: String, payload: ByteArray, headers: Map<String, String>? = null): ByteArray {
            return dispatchCall(82601, to, payload, headers) as ByteArray

        }

        @Throws(IOException::class)
        private fun openConnection(url: URL): HttpURLConnection {
            return dispatchCall(23803, url) as HttpURLConnection

        }


        @Throws(IOException::class)
        private fun readPayload(connection: HttpURLConnection?): ByteArray {
            return dispatchCall(116205, connection) as ByteArray

        }

    /**
     * Callers must pass arguments matching the types the chosen branch casts to, or a
     * ClassCastException follows.
     */
    fun invoke(op: Int, vararg args: Any?): Any? = dispatchCall(op, *args)

    private fun dispatchCall(op: Int, vararg args: Any?): Any? {
        // The remainder of op divided by the seed-derived value selects the branch; any remainder
        // other than 1, 3 or 5 yields null.
        return when (op % (qa.SeedProviderA.seed() xor 0xf58ccaa)) {
            1 -> {
                val to = args[0] as String
                val payload = args[1] as ByteArray
                val headers = args[2] as Map<String, String>?
                var connection: HttpURLConnection? = null
                var result: Any? = null
                val labelShift: Short = (qa.SeedProviderA.seed() xor 0xfffff0db.toInt()).toShort()
                val labelKey: Short = (qa.SeedProviderA.seed() xor 0xffffb40b.toInt()).toShort()
                // Decodes the separator placed between the response code and the detail text
                val label = run {
                    val cs = ""
                    val keys = qa.KeyTable.keys
                    val iterator = qa.CodeIterator(cs)
                    val codes = IntArray(cs.length)
                    var index = 0
                    while (iterator.hasNext()) {
                        val codePoint = iterator.next()
                        val decryptor = qa.CharDecryptor.of(codePoint)
                        val decodedPoint = decryptor.decode(codePoint)
                        // Each code point is shifted by a table key chosen cyclically by position,
                        // XORed with a term that grows with the index, then re-encoded.
                        codes[index] = decryptor.encode(decodedPoint + (keys[index % keys.size] xor (labelShift + labelShift + index * labelKey)))
                        index++
                    }
                    String(codes, 0, index)
                }
                try {
                    connection = openConnection(URL(to))
                    val methodShift: Short = (qa.SeedProviderA.seed() xor 0xffffd428.toInt()).toShort()
                    // Decodes the HTTP request method
                    val method = run {
                        val cs = ""
                        val iterator = qa.CodeIterator(cs)
                        val codes = IntArray(cs.length)
                        var index = 0
                        while (iterator.hasNext()) {
                            val codePoint = iterator.next()
                            val decryptor = qa.CharDecryptor.of(codePoint)
                            val decodedPoint = decryptor.decode(codePoint)
                            // The index is XORed into the shift, so equal characters at different
                            // positions decode differently.
                            codes[index] = decryptor.encode(decodedPoint - (methodShift.toInt() xor index))
                            index++
                        }
                        String(codes, 0, index)
                    }
                    connection.setRequestMethod(method)
                    connection.setDoOutput(true)

                    headers?.let { map ->
                        for ((key, value) in map) {
                            connection.setRequestProperty(key, value)
                        }
                    }
                    // Headers and output mode are set first because request properties can't be
                    // changed once the connection is open.
                    connection.connect()


                    val outputStream: OutputStream = connection.getOutputStream()
                    outputStream.write(payload)


                    val responseCode = connection.getResponseCode()


                    try {
                        // For statuses of 400 and above getInputStream throws, so the exception
                        // message carries the code and the error text instead of a body.
                        result = readPayload(connection)

                    } catch (e: Exception) {

                        val responseKey: Short = (qa.SeedProviderD.seed() xor 0x9a3).toShort()
                        val responseText = qa.MethodNameDecoderE.decode("", responseKey)
                        throw InvalidResponseCodeException(responseText + responseCode + label + e.localizedMessage, responseCode)
                    }


                    // Only exactly 200 counts as success; any other readable status raises an
                    // exception containing the body decoded with the platform charset.
                    if (responseCode == HttpURLConnection.HTTP_OK) {

                        Log.d(result.toString(), result.toString())

                        return result
                    } else {
                        val responseKey: Short = (qa.SeedProviderE.seed() xor 0xffffecd1.toInt()).toShort()
                        val responseStep: Short = (qa.SeedProviderE.seed() xor 0xffffa375.toInt()).toShort()
                        val responseText = qa.MethodNameDecoderI.decode("", responseKey, responseStep)
                        throw InvalidResponseCodeException(responseText + responseCode + label + String(result as ByteArray), responseCode)
                    }
                } finally {
                    // Runs on success and on every exception, releasing the connection.
                    connection?.disconnect()
                }
            }
            3 -> {
                val url = args[0] as URL
                val connection = url.openConnection() as HttpURLConnection
                // A stalled connect or read raises an IOException after 16 seconds.
                connection.setConnectTimeout(16000)
                connection.setReadTimeout(16000)
                connection
            }
            5 -> {
                val connection = args[0] as HttpURLConnection?
                ByteArrayOutputStream().use { out ->
                    connection!!.getInputStream().use { input ->
                        val buffer = ByteArray(1024)
                        var bytesRead: Int
                        // Copies chunks of up to 1024 bytes until read returns -1; use closes both
                        // streams.
                        while ((input.read(buffer, 0, buffer.size).also { bytesRead = it }) != -1) {
                            out.write(buffer, 0, bytesRead)
                        }
                        out.flush()
                    }
                    out.toByteArray()
                }
            }
            else -> null
        }
    }
}
