package com.fenvovel.sdk.model.auth;

public class RefreshTokenRequest
{
    /**
     * refresh_token (required)
     */
    private String refresh_token;

    /**
     * OAuth2 grant_type set to 'refresh_token' (required)
     */
    private String grant_type = "refresh_token";

    /**
     * grant_type is fixed to refresh_token. Only the token itself comes from the caller.
     */
    public RefreshTokenRequest(String refreshToken) 
    {
        refresh_token = refreshToken;
    }
}
