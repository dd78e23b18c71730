/*
 * Refresh-grant body for refreshUserToken; only the token varies, while scope and grant_type are
 * fixed.
 */
package com.fenvovel.sdk.auth.model;

public class RefreshTokenRequest {
   private String refresh_token;
   private String scope = "all";
   private String grant_type = "refresh_token";

    public RefreshTokenRequest(String refreshToken) {
        refresh_token = refreshToken;
    }
}
