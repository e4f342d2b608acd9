/*
 * Runs each HTTP request on a new background thread, joining a base URL and a path, and reports
 * the status and UTF-8 body, or the I/O failure, to an ApiCallback on that thread, so callers that
 * touch views must post back to the main thread themselves.
 */
package com.ralviria.photocollagesapp.api;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Talks to the promo server. Its base URL is the setting "api.base.url" (a system property),
 * which by default points at this machine.
 */
public class ApiClient {
    static final String DEFAULT_BASE_URL = "http://localhost:8090/";

    /**
     * Requests baseUrl + path off the calling thread (an empty baseUrl takes the setting) and
     * hands the status code and body to the callback's onResponse, or a failure to its onError.
     * With post set, the request is a POST.
     */
    public static void fetchData(final String baseUrl, final String path, final boolean post,
                                 final ApiCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String base = baseUrl.isEmpty() ? System.getProperty("api.base.url", DEFAULT_BASE_URL) : baseUrl;
                    HttpURLConnection connection = (HttpURLConnection) new URL(base + path).openConnection();
                    connection.setRequestMethod(post ? "POST" : "GET");
                    int code = connection.getResponseCode();
                    // Statuses of 400 and above carry their body in the error stream, which may be
                    // null, hence the empty body.
                    InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
                    callback.onResponse(code, in == null ? "" : read(in));
                } catch (IOException e) {
                    // Only I/O failures land here; -1 marks that no HTTP status was received.
                    callback.onError(-1, e.toString());
                }
            }
        }).start();
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        in.close();
        // Bytes are gathered first and decoded once as UTF-8, so a multi-byte character split
        // across two 4096-byte reads stays intact.
        return out.toString("UTF-8");
    }
}
