package com.bririfen.isignsdk;

/**
 * Result of a service call: the parsed answer, or the exception that stopped it.
 */
public interface Callback<T> {
    void onResponse(T data, Exception e);
}
