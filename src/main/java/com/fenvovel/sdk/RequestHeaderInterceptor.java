/*
 * Rewrites each outgoing request to carry Accept-Language and User-Agent headers from the
 * FenvovelConfiguration it holds, reading the fields on every call.
 */
package com.fenvovel.sdk;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

final class RequestHeaderInterceptor implements Interceptor {

    private FenvovelConfiguration configuration;

    public RequestHeaderInterceptor(FenvovelConfiguration configuration) {
        this.configuration = configuration;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {

        Request request = chain.request();
        Request.Builder rb = request.newBuilder();
        // header() replaces any existing value, so these settings override headers already on the
        // request. A null field leaves that header as it was.
        if (configuration.locale != null) {
            rb.header("Accept-Language", configuration.locale);
        }
        if (configuration.userAgent != null) {
            rb.header("User-Agent", configuration.userAgent);
        }
        request = rb.build();

        return chain.proceed(request);
    }
}
