package com.fenvovel.sdk;

import android.text.TextUtils;

import com.fenvovel.sdk.gsonadapters.ContextTimeAdapter;
import com.fenvovel.sdk.gsonadapters.TagonomyResultAdapter;
import com.fenvovel.sdk.gsonadapters.UserServiceListAdapter;
import com.fenvovel.sdk.model.UserServiceList;
import com.fenvovel.sdk.model.auth.AccessToken;
import com.fenvovel.sdk.model.context.ContextTime;
import com.fenvovel.sdk.model.taste.TagonomyResult;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import okhttp3.Credentials;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Generator for Retrofit services
 */

class ServiceGenerator {

    static final String BASE_URL = "https://api.fenvovel.com";
    /**
     * Set only by createTokenService when both key and secret are non-empty. createService reads
     * it for every token refresh, so services built before that point get whatever value it held
     * then, and no refresh while it was null.
     */
    private static TokenService tokenService;

    /**
     * Creates the authentication service
     * @param key   Client Id
     * @param secret    Client Secret
     * @param configuration     Fenvovel configuration
     * @return  Authentication service
     */
    public static TokenService createTokenService(String key, String secret, FenvovelConfiguration configuration) {
        // Basic client credentials are attached only when both values are non-empty. Otherwise the
        // token service is built without an auth header and the shared tokenService is not
        // replaced.
        if ( key != null && secret != null && !TextUtils.isEmpty(key) && !TextUtils.isEmpty(secret) ) {
            AccessToken accessToken = new AccessToken();
            // Credentials.basic builds "Basic " followed by base64 of "key:secret", and it is
            // carried in the accessToken field.
            accessToken.accessToken = Credentials.basic(key, secret);
            tokenService = createService(TokenService.class, accessToken, configuration, null, null);
            return tokenService;
        } else {
            return createService(TokenService.class, null, configuration, null, null);
        }
    }

    /**
     * Creates a Retrofit service using the specified interface.
     * @param serviceClass  Service interface
     * @param accessToken   Access token to use for gaining authorisation
     * @param configuration     Fenvovel configuration
     * @param tokenManager  Token manager for retrieving updated access tokens
     * @param tokenType     Token type to return from the token manager
     * @param <S>   Service interface
     * @return  Service client implementation for the interface <S>
     */
    public static <S> S createService(Class<S> serviceClass, AccessToken accessToken, FenvovelConfiguration configuration,
                                      TokenManager tokenManager, TokenManager.TokenType tokenType) {
        /* Set up GSON with type adapters */
        Gson gson = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
                .registerTypeAdapter(UserServiceList.class, new UserServiceListAdapter())
                .registerTypeAdapter(TagonomyResult.class, new TagonomyResultAdapter())
                .registerTypeAdapter(ContextTime.class, new ContextTimeAdapter())
                .create();

        /* Create interceptor for HTTP errors */
        HttpErrorInterceptor errorInterceptor = new HttpErrorInterceptor();

        /* Create HTTP client used to make calls to the REST resources */
        OkHttpClient.Builder httpClient =
                new OkHttpClient.Builder().addInterceptor(errorInterceptor);

        /* Add network interceptor for making sure HTTP request has a valid origin */
        httpClient.addNetworkInterceptor(new OriginCheckInterceptor());

        /* Add network interceptor for setting request headers */
        httpClient.addNetworkInterceptor(new RequestHeaderInterceptor(configuration));

        /* Set timeouts */
        if ( configuration.timeoutSeconds != null ) {
            // The same value applies to each of connect, read and write separately. A null value
            // leaves the OkHttp defaults in place.
            httpClient.connectTimeout(configuration.timeoutSeconds, TimeUnit.SECONDS);
            httpClient.readTimeout(configuration.timeoutSeconds, TimeUnit.SECONDS);
            httpClient.writeTimeout(configuration.timeoutSeconds, TimeUnit.SECONDS);
        }

        /* Add logging capabilities */
        if ( configuration.logLevel != Level.OFF ) {
            HttpLoggingInterceptor.Level okhttpLevel = HttpLoggingInterceptor.Level.NONE;
            // Lower java.util.logging values are more verbose. FINER, FINEST and ALL give BODY,
            // FINE gives HEADERS, and CONFIG or INFO give BASIC. WARNING and SEVERE leave NONE, so
            // the interceptor is added but logs nothing.
            if ( configuration.logLevel.intValue() < Level.FINE.intValue() ) {
                okhttpLevel = HttpLoggingInterceptor.Level.BODY;
            } else if ( configuration.logLevel.intValue() == Level.FINE.intValue() ) {
                okhttpLevel = HttpLoggingInterceptor.Level.HEADERS;
            } else if ( configuration.logLevel.intValue() <= Level.INFO.intValue() ) {
                okhttpLevel = HttpLoggingInterceptor.Level.BASIC;
            }

            HttpLoggingInterceptor logging = null;
            if ( configuration.customLogger != null ) {
                logging = new HttpLoggingInterceptor(configuration.customLogger).setLevel(okhttpLevel);
            } else {
                logging = new HttpLoggingInterceptor().setLevel(okhttpLevel);
            }

            // add logging as last interceptor
            httpClient.addNetworkInterceptor(logging);
        }

        /* If an access token is specified, add it to the headers */
        if (accessToken != null) {
            /* Create an interceptor which adds the authentication headers to every request */
            AuthenticationInterceptor interceptor = new AuthenticationInterceptor(accessToken);
            // This is an application interceptor, so OkHttp runs it before every network
            // interceptor. The logging interceptor therefore sees the auth header.
            if (!httpClient.interceptors().contains(interceptor)) {
                httpClient.addInterceptor(interceptor);
            }
            // OkHttp calls the authenticator only on 401 responses. The refresh goes through the
            // static tokenService as it stands right now; while there is none, such as for the
            // first token service itself, a 401 is handed on as it came.
            if (tokenService != null) {
                TokenAuthenticator tokenAuthenticator = new TokenAuthenticator(accessToken, tokenService, tokenManager, tokenType);
                httpClient.authenticator(tokenAuthenticator);
            }
        }

        /* Create adapter for making the web service calls */
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(configuration.baseUrl)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(httpClient.build())
                .build();

        // Every call builds its own Gson, OkHttpClient and Retrofit. The only state shared between
        // services is tokenService.
        return retrofit.create(serviceClass);

    }
}
