/*
 * Holds a Retrofit response's HTTP status code and its error body read as text.
 */
package com.fenvovel.sdk.model;

import retrofit2.Response;

public class ApiError {
    private int statusCode;
    private String message;


    public ApiError(){

    }

    public ApiError(Response<?> response) {
        this.statusCode = response.code();
        try {
            // If reading the body fails, or there is no error body, message stays null.
            this.message = response.errorBody().string();
        } catch (Exception ignored) {
        }
    }

    public int status() {
        return statusCode;
    }

    public String message() {
        return this.message;
    }
}
