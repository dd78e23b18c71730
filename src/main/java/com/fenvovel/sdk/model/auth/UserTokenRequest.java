package com.fenvovel.sdk.model.auth;

public class UserTokenRequest extends UserTokenRequestBase
{
    /**
     * Unique identifier of the user String[0:100] - Valid (user name or email) (required)
     */
    private String username;
    
    /**
     * Password of the user.\nThe maximum allowed value for password is 50 characters. (required)
     */
    private String password;

    /**
     * Name of the device the user logs in on (optional)
     */
    private String devicename;


    /**
     * username takes the email argument, though it may also hold a user name. The grant is
     * password and the scope is all.
     */
    public UserTokenRequest(String deviceId, String email, String password) 
    {
        super(deviceId);
        this.username = email;
        this.password = password;
    }

    /**
     * The base replaces a null or empty scope with all.
     */
    public UserTokenRequest(String deviceId, String email, String password, String scope)
    {
        super(deviceId, scope);
        this.username = email;
        this.password = password;
    }

    public UserTokenRequest(String deviceId, String email, String password, String scope, String deviceName)
    {
        this(deviceId, email, password, scope);
        this.devicename = deviceName;
    }
}
