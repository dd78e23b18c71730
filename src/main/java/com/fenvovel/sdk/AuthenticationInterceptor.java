/*
 * Adds an Authorization header, taken from the held AccessToken's getAuthHeader, to each outgoing
 * OkHttp request, replacing any header of that name, then passes the request down the chain.
 */
package com.fenvovel.sdk;

import com.fenvovel.sdk.model.auth.AccessToken;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Signs every request with the given token's Authorization header.
 */
class AuthenticationInterceptor implements Interceptor {

    private final AccessToken accessToken;

    AuthenticationInterceptor(AccessToken accessToken) {
        this.accessToken = accessToken;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request().newBuilder()
                .header("Authorization", accessToken.getAuthHeader())
                .build());
    }
}
