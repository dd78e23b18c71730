package com.fenvovel.sdk.model.exception;

import java.io.IOException;

import okhttp3.Response;

/**
 * An exception which is thrown when something unexpected happens within the
 * Fenvovel API service, such as an invalid response code.
 */
@SuppressWarnings("UnusedDeclaration")
public class ServiceException extends RequestException {

    // If the service exception is used to map an HTTP response error this will hold the
    // error status code
    public int statusCode;

    // A message explaining the problem
    public String message;

    public ServiceException(Throwable t){
        super(t);
    }

    /**
     * Sets only this class's message field; getMessage() returns null because the superclass
     * message is not set.
     */
    public ServiceException(String message){
        this.message = message;
    }

    /**
     * The response must be non-null; statusCode is set only here and stays 0 otherwise.
     */
    public ServiceException(Response response) throws IOException {
        this.statusCode = response.code();
        this.message = response.body().string();
    }


    public ServiceException(){}
}
