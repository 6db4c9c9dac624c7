package com.bririfen.isignsdk.api;

import com.bririfen.isignsdk.ISignConfig;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Singleton created lazily through the Inner holder. post dereferences client, so init must run
 * before the first post.
 */
@SuppressWarnings({"unused", "WeakerAccess"})
public class APIProvider {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private static final int DEFAULT_REQUEST_TIME_OUT = 60;
    private static final int DEFAULT_REQUEST_READ_TIME_OUT = 60;

    private OkHttpClient client;

    private APIProvider() {

    }

    public static APIProvider getInstance() {
        return Inner.INSTANCE;
    }

    // Each call builds a new client and drops the old one. Calls already created keep the client
    // that created them.
    public void init(String token) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(DEFAULT_REQUEST_TIME_OUT, TimeUnit.SECONDS)
                .writeTimeout(DEFAULT_REQUEST_TIME_OUT, TimeUnit.SECONDS)
                .readTimeout(DEFAULT_REQUEST_READ_TIME_OUT, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true);
        if (token != null) {
            builder.addInterceptor(new TokenReform(token));
        }
        client = builder.build();
    }

    public Call post(String pathUrl, String json) {
        RequestBody requestBody = RequestBody.create(JSON, json);
        Request request = new Request.Builder()
                .post(requestBody)
                .url(ISignConfig.getInstance().getBaseURL() + pathUrl)
                .build();
        return client.newCall(request);
    }

    private static class Inner {

        static APIProvider INSTANCE = new APIProvider();

    }

    // Adds the token to every request sent by the client that carries this interceptor.
    private static class TokenReform implements Interceptor {

        private String token;

        public TokenReform(String token) {
            this.token = token;
        }

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();

            String method = request.method();
            RequestBody body = request.body();

            // addHeader appends rather than replaces, so a request already carrying "token" would
            // send it twice. Method and body are copied through unchanged.
            Request newRequest = request.newBuilder()
                    .addHeader("token", token)
                    .method(method, body)
                    .build();
            return chain.proceed(newRequest);
        }
    }
}
