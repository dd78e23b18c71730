package com.fenvovel.sdk;

import android.util.Log;

import com.fenvovel.sdk.model.auth.AccessToken;
import com.fenvovel.sdk.model.auth.ExternalUserTokenRequest;
import com.fenvovel.sdk.model.auth.RefreshTokenRequest;
import com.fenvovel.sdk.model.exception.UserAuthenticationException;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.Locale;

import okhttp3.Authenticator;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

import retrofit2.Call;

/**
 * Authenticator used to renew an expired access token
 */

public class TokenAuthenticator implements Authenticator {

    private final TokenService tokenService;
    private AccessToken token;
    private final TokenManager tokenManager;
    private final TokenManager.TokenType tokenType;

    /**
     * Creates an authenticator that can perform an access token refresh when required
     * @param accessToken   Token used to sign the original request
     * @param tokenService  Service for performing a token refresh
     * @param tokenManager  Token manager that receives the refreshed token
     * @param tokenType     Type of token being manipulated
     */
    public TokenAuthenticator(AccessToken accessToken, TokenService tokenService, TokenManager tokenManager, TokenManager.TokenType
    tokenType) {
        this.token = accessToken;
        this.tokenService = tokenService;
        this.tokenManager = tokenManager;
        this.tokenType = tokenType;
    }

    @Override
    public Request authenticate(Route route, Response response) throws IOException {
        // A count of 2 or more means the request was already retried with a refreshed token and
        // still got 401. Throwing here stops OkHttp from looping through endless refreshes.
        if (responseCount(response) >= 2) {
            Log.e("FenvovelApi", "Call to resource failed following token refresh");
            // NOTE: If you received a 401 response to a repeated request
            // (one that had an Authorization header), that means you have
            // already tried re-authenticating once and it still didn't
            // work. That means either the refresh token was bad, or something
            // else went wrong, and you should give up.
            throw new UserAuthenticationException();
        }

        // The refresh-token request is the default. It is replaced for external users, who are
        // re-issued a token from their stored id, scope and country code.
        Call<AccessToken> refreshCall = tokenService.refreshUserTokenAsCall(new RefreshTokenRequest(token.refreshToken));
        if (token.externaluserid != null) {
            //no refresh token for external user token, self manage it
            //token includes the refresh parameters as these might have expired
            refreshCall = tokenService.refreshUserTokenAsCall(
                    new ExternalUserTokenRequest(null, token.externaluserid, token.scope, token.countrycode));
        }

        // Refresh the access token
        retrofit2.Response<AccessToken> tokenResponse = null;
        // On a network failure, returning null tells OkHttp to give up, and the caller receives
        // the original 401.
        try {
            tokenResponse = refreshCall.execute();
        } catch (IOException ex) {
            // TODO: need to handle and retry somewhere
            return null;
        }

        // Only status 200 is accepted. Any other code, including other 2xx codes, is treated as an
        // auth failure.
        if (tokenResponse.code() != HttpURLConnection.HTTP_OK) {
            Log.e("FenvovelApi", String.format(Locale.ROOT, "Failed to refresh token following invalid response: status code=%d", tokenResponse.code()));
            throw new UserAuthenticationException();
        }

        AccessToken newToken = tokenResponse.body();
        if (newToken == null) {
            throw new UserAuthenticationException();
        }

        // The refresh response does not carry these fields. They are copied so that storage and
        // later refreshes, especially for external users, keep them.
        newToken.externaluserid = token.externaluserid;
        newToken.deviceid = token.deviceid;
        newToken.scope = token.scope;
        newToken.countrycode = token.countrycode;
        // With a null tokenType the new token is used only for this retry and is never handed to
        // the token manager.
        if ( tokenType != null ) {
            switch (tokenType) {
                case User:
                    tokenManager.setUserToken(newToken);
                    break;
                case Device:
                    tokenManager.setDeviceToken(newToken);
                    break;
                case Speech:
                    tokenManager.setSpeechToken(newToken);
                    break;
            }
        }
        // header() replaces the old Authorization value rather than adding a second one.
        return response.request().newBuilder()
                .header("Authorization", newToken.getAuthHeader())
                .build();
    }

    /**
     * Counts this response plus each earlier one in the chain. A first 401 gives 1, and a 401
     * after one retry gives 2.
     */
    private static int responseCount(Response response) {
        int result = 1;
        while ((response = response.priorResponse()) != null) {
            result++;
        }
        return result;
    }
}
