package com.bririfen.isignsdk;

/**
 * Holds the service base URL that every request path is appended to.
 */
public class ISignConfig {

    private String baseURL;

    private ISignConfig() {

    }

    public static ISignConfig getInstance() {
        return Inner.INSTANCE;
    }

    public String getBaseURL() {
        return baseURL;
    }

    public void setBaseURL(String baseURL) {
        this.baseURL = baseURL;
    }

    private static class Inner {

        static ISignConfig INSTANCE = new ISignConfig();

    }
}
