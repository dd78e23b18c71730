package com.fenvovel.sdk;

import com.fenvovel.sdk.model.auth.AccessToken;
import com.fenvovel.sdk.model.auth.RemoteControlToken;
import com.google.gson.Gson;

/**
 * Manages authorisation tokens (pulling from and saving to the device if storage is specified)
 */
public class TokenManager {

    /**
     * Decides which TokenManager setter receives a refreshed token.
     */
    enum TokenType {
        User,
        Device,
        Speech
    }

    /**
     * Listener interface for tracking changes to tokens
     */
    interface Listener {
        /**
         * User token updated
         * @param newToken  Updated user accesss token
         */
        void onUserTokenChanged(AccessToken newToken);

        /**
         * Device token updated
         * @param newToken  Updated device accesss token
         */
        void onDeviceTokenChanged(AccessToken newToken);

        /**
         * Speech token updated
         * @param newToken  Updated speech accesss token
         */
        void onSpeechTokenChanged(AccessToken newToken);
    }

    private AccessToken deviceToken;
    private AccessToken userToken;
    private AccessToken speechToken;
    private RemoteControlToken remoteControlToken;

    private TokenStorage tokenStorage;
    private String key;

    /**
     * Storage keys are these names with the client key appended, e.g. "AGMUserToken" + key. This
     * keeps tokens for different client keys apart. With storage present, a null key makes
     * String.concat throw.
     */
    private String userTokenKey = "AGMUserToken";
    private String deviceTokenKey = "AGMDeviceToken";
    private String remoteControlTokenKey = "AGMRemoteToken";
    private String speechTokenKey = "AGMSpeechToken";
    private Gson gson;
    private Listener listener;

    public TokenManager(String key, TokenStorage tokenStorage) {
        this(key, tokenStorage, null);
    }

    public TokenManager(String key, TokenStorage tokenStorage, Listener listener) {
        this.key = key;
        this.tokenStorage = tokenStorage;
        this.listener = listener;

        // Must be created before the retrieve calls below, which use it to parse stored JSON.
        gson = new Gson();
        // Expired device and speech tokens are dropped on load. An expired user token survives if
        // it still has a refresh token.
        deviceToken = retrieveTokenFromStorage(deviceTokenKey, true);
        userToken = retrieveTokenFromStorage(userTokenKey, false);
        speechToken = retrieveTokenFromStorage(speechTokenKey, true);
        remoteControlToken = retrieveRCTokenFromStorage();
    }

    /**
     * Get the current device authentication token. Returns null if the token has expired
     * @return  Device authentication token, or null if it has expired.
     */
    public AccessToken getDeviceToken() {
        return returnToken(deviceToken, true);
    }

    /**
     * Update the device authentication token. If storage is available the token is persisted
     * @param newToken  New token to use
     */
    public void setDeviceToken(AccessToken newToken) {
        // Passing null clears only the in-memory token. The stored copy stays and the listener is
        // not called.
        this.deviceToken = newToken;
        if ( this.deviceToken != null ) {
            // Expiry is counted from the moment of setting. A token without expiresIn keeps
            // whatever expiry it already had.
            setTokenExpiry(this.deviceToken);
            storeToken(this.deviceToken, deviceTokenKey);

            // Notify listener of change
            if ( listener != null ) {
                listener.onDeviceTokenChanged(deviceToken);
            }
        }
    }

    /**
     * Get the current user authentication token. An expired token is still returned if it
     * contains a refresh token, so it can be used to obtain a new access token.
     * @return  Current user authentication token, or null if it has expired without a refresh token.
     */
    public AccessToken getUserToken() {
        return returnToken(userToken, false);
    }

    /**
     * Update the user authentication token. If storage is available the token is persisted
     * @param newToken  New token to use
     */
    public void setUserToken(AccessToken newToken) {
        this.userToken = newToken;
        if ( this.userToken != null ) {
            setTokenExpiry(this.userToken);
            storeToken(this.userToken, userTokenKey);

            // Notify listener of change
            if ( listener != null ) {
                listener.onUserTokenChanged(userToken);
            }
        }
    }

    /**
     * Clear the user authentication token, e.g. if the user logs out.
     */
    public void clearUserToken() {
        // No listener callback fires when a token is cleared.
        userToken = null;

        // Clear storage
        if ( tokenStorage != null ) {
            tokenStorage.removeString(userTokenKey.concat(key));
        }
    }

    /**
     * Get the current speech authentication token. Returns null if the token has expired
     * @return  Speech authentication token, or null if it has expired.
     */
    public AccessToken getSpeechToken() {
        return returnToken(speechToken, true);
    }

    /**
     * Update the speech authentication token. If storage is available the token is persisted
     * @param newToken  New token to use
     */
    public void setSpeechToken(AccessToken newToken) {
        this.speechToken = newToken;
        if ( this.speechToken != null ) {
            setTokenExpiry(this.speechToken);
            storeToken(this.speechToken, speechTokenKey);

            // Notify listener of change
            if ( listener != null ) {
                listener.onSpeechTokenChanged(speechToken);
            }
        }
    }

    /**
     * Clear the speech authentication token.
     */
    public void clearSpeechToken() {
        speechToken = null;

        // Clear storage
        if ( tokenStorage != null ) {
            tokenStorage.removeString(speechTokenKey.concat(key));
        }
    }

    /**
     * Get the device remote control token
     * @return  Remote control token, or null if none is set.
     */
    public RemoteControlToken getRemoteControlToken() {
        return remoteControlToken;
    }

    /**
     * Set the device remote control token. If storage is available the token is persisted
     * @param newToken  Remote control token
     */
    public void setRemoteControlToken(RemoteControlToken newToken) {
        this.remoteControlToken = newToken;
        if ( this.remoteControlToken != null && tokenStorage != null ) {
            // Only the raw token string is stored, not JSON, and retrieveRCTokenFromStorage reads
            // it back the same way.
            tokenStorage.putString(remoteControlTokenKey.concat(key), newToken.remotecontroltoken);
        }
    }

    /**
     * Clear the remote control token.
     */
    public void clearRemoteControlToken() {
        remoteControlToken = null;

        // Clear storage
        if ( tokenStorage != null ) {
            tokenStorage.removeString(remoteControlTokenKey.concat(key));
        }
    }

    private RemoteControlToken retrieveRCTokenFromStorage() {
        if ( tokenStorage != null ) {
            String token = tokenStorage.getString(remoteControlTokenKey.concat(key));
            if ( token != null && !token.isEmpty() ) {
                return new RemoteControlToken(token);
            }
        }
        return null;
    }

    private void storeToken(AccessToken token, String tokenName) {
        if (tokenStorage != null && token != null) {
            String jsonToken = gson.toJson(token);
            tokenStorage.putString(tokenName.concat(key), jsonToken);
        }
    }

    private AccessToken retrieveTokenFromStorage(String tokenName, boolean removeExpired) {
        if (tokenStorage != null) {
            String jsonToken = tokenStorage.getString(tokenName.concat(key));
            if (jsonToken != null && !jsonToken.isEmpty()) {
                AccessToken token = gson.fromJson(jsonToken, AccessToken.class);
                return returnToken(token, removeExpired);
            }
        }
        return null;
    }

    private AccessToken returnToken(AccessToken token, boolean removeExpired) {
        if (token != null) {
            // Treats a token that expires within the next 10 seconds as already expired. For
            // example, an expiry of now + 5000 ms fails this test. It is then returned only when
            // removeExpired is false and a refresh token exists.
            if (token.expiry >= System.currentTimeMillis() + 10000) {
                return token;
            } else if (removeExpired || token.refreshToken == null) {
                // token has expired
                return null;
            } else {
                // return the expired token, but it will be used to obtain a new access token so
                // calling code can still retry any failed requests
                return token;
            }
        }
        return null;
    }

    private void setTokenExpiry(AccessToken token) {
        if (token.expiresIn != null) {
            // expiresIn is in seconds and expiry is in milliseconds. For example, 3600 gives now +
            // 3,600,000.
            token.expiry = System.currentTimeMillis() + (token.expiresIn * 1000);
        }
    }
}
