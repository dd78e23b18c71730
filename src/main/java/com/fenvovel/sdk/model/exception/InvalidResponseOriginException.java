package com.fenvovel.sdk.model.exception;

import java.io.IOException;

/**
 * Thrown when a response is assumed not to have come from the API.
 *
 * One example reason for this is a proxy server intercepts the request, returning an invalid response
 * (e.g. a "We can't find that page, click here" web error page)
 */
public class InvalidResponseOriginException extends IOException {


    /**
     * Extends IOException rather than RequestException, so handlers catching RequestException do
     * not see it.
     */
    public InvalidResponseOriginException(){
        super("Response received did not come from the Fenvovel API.  Is a proxy intercepting requests?");
    }

}
