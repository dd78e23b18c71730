package com.fenvovel.sdk;

import com.fenvovel.sdk.model.exception.InvalidResponseOriginException;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Rejects any response lacking the x-fenvovel-request-id header. The check runs after the call
 * completes, whatever the status code.
 */
class OriginCheckInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        String fenvovelOriginHeader = response.header("x-fenvovel-request-id");
        if (fenvovelOriginHeader == null) {
            response.close();
            throw new InvalidResponseOriginException();
        }

        return response;
    }
}
