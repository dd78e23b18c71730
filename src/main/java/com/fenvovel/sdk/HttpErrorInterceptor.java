package com.fenvovel.sdk;

import com.fenvovel.sdk.model.exception.InvalidResponseOriginException;
import com.fenvovel.sdk.model.exception.NetworkException;
import com.fenvovel.sdk.model.exception.RequestException;
import com.fenvovel.sdk.model.exception.ServiceException;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Turns an answer outside 2xx into a ServiceException carrying its status code, and a failure to
 * reach the API into a NetworkException.
 */
class HttpErrorInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response;
        try {
            response = chain.proceed(chain.request());
        } catch (RequestException | InvalidResponseOriginException e) {
            throw e;
        } catch (IOException e) {
            throw new NetworkException(e);
        }
        if (!response.isSuccessful()) {
            ServiceException error = new ServiceException(response);
            response.close();
            throw error;
        }
        return response;
    }
}
