/*
 * Checks that Utils, through invoke, opens an HttpURLConnection with 16000 ms connect and read
 * timeouts and reads a response body in full, against a local JDK HTTP server.
 */
package com.syralix.personal.sdk.java.otp.dskpp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.util.Arrays;

import org.junit.Test;

public class UtilsTest {

    @Test
    public void opensAConnectionAndReadsItsWholeBody() throws Exception {
        byte[] body = new byte[3000];
        Arrays.fill(body, (byte) 'x');
        // Port 0 lets the system choose a free port, read back when building the URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // The declared length matches the 3000 bytes written.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        try {
            Utils utils = new Utils();
            URL url = new URL("http://127.0.0.1:" + server.getAddress().getPort() + "/");
            HttpURLConnection connection = (HttpURLConnection) utils.invoke(23803, url);

            assertEquals(16000, connection.getConnectTimeout());
            assertEquals(16000, connection.getReadTimeout());
            assertArrayEquals(body, (byte[]) utils.invoke(116205, connection));
        } finally {
            // Stops the server even when an assertion fails; 0 means no wait for open exchanges.
            server.stop(0);
        }
    }
}
