package com.fenvovel.sdk.model.exception;

/**
 * An exception which is thrown when trying to connect to the network
 * Can be the result of an inability to connect to the internet for example.
 */
public class NetworkException extends RequestException {

    /**
     * A cause is required; the detail message becomes cause.toString(), or null for a null cause.
     */
    public NetworkException(Throwable t){
        super(t);
    }

}
