/*
 * Holds SDK settings as public, mutable fields with defaults: a base URL, a 30-second timeout,
 * logging off, auto-registration not disabled with a 1000 ms delay, and no token storage, logger,
 * locale or user agent.
 */
package com.fenvovel.sdk;

import java.util.logging.Level;

import okhttp3.logging.HttpLoggingInterceptor;

public class FenvovelConfiguration {

    /**
     * The API host that every service, the token service and the voice socket call.
     */
    public String baseUrl = ServiceGenerator.BASE_URL;

    public Integer timeoutSeconds = 30;

    public Level logLevel = Level.OFF;

    public TokenStorage tokenStorage;

    public HttpLoggingInterceptor.Logger customLogger;

    public String locale;

    public String userAgent;

    public Boolean disableDeviceAutoRegistration = false;

    public int deviceAutoRegistrationDelayMs = 1000;

    public FenvovelConfiguration() {
    }

    /**
     * Package-private; sets only logLevel, tokenStorage and customLogger, so the other fields keep
     * the defaults above.
     */
    FenvovelConfiguration(Level logLevel, TokenStorage tokenStorage, HttpLoggingInterceptor.Logger customLogger) {
        this.logLevel = logLevel;
        this.tokenStorage = tokenStorage;
        this.customLogger = customLogger;
    }
}
