/*
 * Tests ApiClient.fetchData against the local promo server and against a port with no listener.
 * Each callback is turned into one string, so a single assertEquals checks both which callback ran
 * and its code.
 */
package com.ralviria.photocollagesapp.api;

import com.ralviria.photocollagesapp.Waits;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;

import java.net.ServerSocket;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;

public class ApiClientTest {

    /** Completes with "code body" from onResponse, or "error code" from onError. */
    private static String fetch(String baseUrl, String path) throws Exception {
        // The callback may run on another thread; the future carries the outcome back, and get()
        // fails the test after ten seconds.
        CompletableFuture<String> outcome = new CompletableFuture<>();
        ApiClient.fetchData(baseUrl, path, false, new ApiCallback() {
            @Override
            public void onResponse(int code, String body) {
                outcome.complete(code + " " + body);
            }

            @Override
            public void onError(int code, String message) {
                outcome.complete("error " + code);
            }
        });
        return outcome.get(10, TimeUnit.SECONDS);
    }

    @Test
    public void repliesComeWithTheirStatusAndFailuresAsErrors() throws Exception {
        HttpServer server = Waits.startPromoServer();
        try {
            assertEquals(true, fetch("", "photovideo_banner/193").startsWith("200 {\"data\""));
            // An unknown path answers 404 with no body and still arrives through onResponse, with
            // an empty body.
            assertEquals("404 ", fetch("", "no/such/path"));
        } finally {
            server.stop(0);
        }
        int closedPort;
        // Port 0 picks a free port; closing the socket leaves nothing listening, so the connection
        // is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        // A refused connection reaches onError with code -1.
        assertEquals("error -1", fetch("http://localhost:" + closedPort + "/", "photovideo_banner/193"));
    }
}
