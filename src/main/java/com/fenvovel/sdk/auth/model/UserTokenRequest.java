/*
 * Password-grant login body for TokenService.getUserToken; scope and grant_type are fixed, and the
 * constructor supplies the rest.
 */
package com.fenvovel.sdk.auth.model;

public class UserTokenRequest {

    private String deviceid;
    private String username;
    private String password;
    private String scope = "all";
    private String grant_type = "password";

    public UserTokenRequest(String deviceid, String email, String password) {
        this.deviceid = deviceid;
        // The email argument is stored in the username field.
        this.username = email;
        this.password = password;
    }
}
