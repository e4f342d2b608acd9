/*
 * Helpers shared by the tests: starting the promo server on a free port, wrapping it as a
 * class-level rule, and pumping the main looper until work finished off the main thread shows up.
 * startPromoServer sets api.base.url before the server starts, so it must run before the app reads
 * that property.
 */
package com.ralviria.photocollagesapp;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.junit.rules.ExternalResource;

import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.util.function.BooleanSupplier;

import promoserver.PromoServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the tests share: the promo server stand-in on a free port, and waiting for work that the
 * app does off the main thread.
 */
public class Waits {

    /** Starts the promo server stand-in on a free port and points the app's setting at it. */
    public static HttpServer startPromoServer() throws IOException {
        // Binding port 0 lets the system choose a free port. The socket only serves to learn its
        // number and is closed before PromoServer.start, so the port is free to bind again.
        try (ServerSocket socket = new ServerSocket(0)) {
            System.setProperty("api.base.url", "http://localhost:" + socket.getLocalPort() + "/");
        }
        // The server's answers come from the stubs/promoserver folder, resolved against the
        // working directory.
        return PromoServer.start(new File("stubs/promoserver"));
    }

    /** The promo server stand-in for the tests of one class: started before them, stopped after. */
    public static ExternalResource promoServer() {
        return new ExternalResource() {
            private HttpServer server;

            @Override
            protected void before() throws IOException {
                server = startPromoServer();
            }

            @Override
            protected void after() {
                server.stop(0);
            }
        };
    }

    /** Runs the main looper until the condition holds; fails after ten seconds. */
    public static void waitFor(BooleanSupplier condition) {
        // The condition is tested before any idling, so one that already holds returns at once.
        // One that never holds fails with "timed out" after roughly ten seconds.
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            // Idling runs the tasks posted to the main thread. The 20 ms sleep gives background
            // threads time to post theirs before the next check.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt becomes a test failure instead of being swallowed.
                throw new AssertionError(e);
            }
        }
    }
}
