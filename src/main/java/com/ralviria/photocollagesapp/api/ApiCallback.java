/*
 * ApiClient sends any HTTP answer, error statuses included, to onResponse, and I/O failures to
 * onError.
 */
package com.ralviria.photocollagesapp.api;

/**
 * Receives the outcome of one ApiClient request, on the request's own thread.
 */
public interface ApiCallback {
    void onResponse(int code, String body);

    void onError(int code, String message);
}
