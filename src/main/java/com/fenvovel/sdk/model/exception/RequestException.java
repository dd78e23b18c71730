package com.fenvovel.sdk.model.exception;

import java.io.IOException;

/**
 * An exception which is thrown when making an API request
 *
 */
public class RequestException extends IOException {

    /**
     * Base for the request errors; this form leaves message and cause null.
     */
    public RequestException(){

    }

    public RequestException(Throwable t){
        super(t);
    }
}
