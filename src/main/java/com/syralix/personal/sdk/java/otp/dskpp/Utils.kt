package com.syralix.personal.sdk.java.otp.dskpp

import android.util.Log
import com.syralix.personal.sdk.java.messaging.InvalidResponseCodeException
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.OutputStream
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLConnection

class Utils {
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

    fun invoke(op: Int, vararg args: Any?): Any? = dispatchCall(op, *args)

    private fun dispatchCall(op: Int, vararg args: Any?): Any? {
        return when (op % (qa.SeedProviderA.uE() xor 0xf58ccaa)) {
            1 -> {
                val to = args[0] as String
                val payload = args[1] as ByteArray
                val headers = args[2] as Map<String, String>?
                var connection: HttpURLConnection? = null
                var result: Any? = null
                val _labelShift: Short = (qa.SeedProviderA.uE() xor 0xfffff0db.toInt()).toShort()
                val _labelKey: Short = (qa.SeedProviderA.uE() xor 0xffffb40b.toInt()).toShort()
                // Decodes the separator placed between the response code and the detail text
                val label = run {
                    val cs = ""
                    val _xor = qa.KeyTable.uE
                    val _p = qa.CodeIterator(cs)
                    val _res = IntArray(cs.length)
                    var _i = 0
                    while (_p.hM()) {
                        val _c = _p.KD()
                        val _dec = qa.CharDecryptor.uE(_c)
                        val _pos = _dec.pu(_c)
                        _res[_i] = _dec.Xu(_pos + (_xor[_i % _xor.size] xor (_labelShift + _labelShift + _i * _labelKey)))
                        _i++
                    }
                    String(_res, 0, _i)
                }
                try {
                    connection = openConnection(URL(to))
                    val _shift: Short = (qa.SeedProviderA.uE() xor 0xffffd428.toInt()).toShort()
                    // Decodes the HTTP request method
                    val method = run {
                        val cs = ""
                        val _p = qa.CodeIterator(cs)
                        val _res = IntArray(cs.length)
                        var _i = 0
                        while (_p.hM()) {
                            val _c = _p.KD()
                            val _dec = qa.CharDecryptor.uE(_c)
                            val _pos = _dec.pu(_c)
                            _res[_i] = _dec.Xu(_pos - (_shift.toInt() xor _i))
                            _i++
                        }
                        String(_res, 0, _i)
                    }
                    connection.setRequestMethod(method)
                    connection.setDoOutput(true)

                    headers?.let { map ->
                        for ((key, value) in map) {
                            connection.setRequestProperty(key, value)
                        }
                    }
                    connection.connect()


                    val outputStream: OutputStream = connection.getOutputStream()
                    outputStream.write(payload)


                    val responseCode = connection.getResponseCode()


                    try {
                        result = readPayload(connection)

                    } catch (e: Exception) {

                        val _shift: Short = (qa.SeedProviderD.uE() xor 0x9a3).toShort()
                        val responseText = qa.MethodNameDecoderE.zE("", _shift)
                        throw InvalidResponseCodeException("" + responseText + responseCode + label + e.localizedMessage, responseCode)
                    }


                    if (responseCode == 200) {

                        Log.d(result.toString(), result.toString())

                        return result
                    } else {
                        val _a: Short = (qa.SeedProviderE.uE() xor 0xffffecd1.toInt()).toShort()
                        val _b: Short = (qa.SeedProviderE.uE() xor 0xffffa375.toInt()).toShort()
                        val responseText = qa.MethodNameDecoderI.Iw("", _a, _b)
                        throw InvalidResponseCodeException("" + responseText + responseCode + label + String(result as ByteArray), responseCode)
                    }
                } finally {
                    connection?.disconnect()
                }
            }
            3 -> {
                val urlVal = args[0] as URL
                val connectionInner: URLConnection = urlVal.openConnection() as HttpURLConnection
                connectionInner.setConnectTimeout(16000)
                connectionInner.setReadTimeout(16000)
                connectionInner as HttpURLConnection
            }
            5 -> {
                val connection = args[0] as HttpURLConnection?
                ByteArrayOutputStream().use { out ->
                    connection!!.getInputStream().use { input ->
                        val buffer = ByteArray(1024)
                        var bytesRead: Int
                        while ((input.read(buffer, 0, 1024).also { bytesRead = it }) != -1) {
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
