package com.fenvovel.sdk.model.auth;

/**
 * The length and format limits described below are not checked here. Values are stored as given.
 */
public class UserRegistrationRequest {

    /**
     * Unique identifier of a device HexCharacterString[2:182] - Valid case insensitive(case insensitive (only allows hex 2-45 characters only allows even numbers of hex characters (0-9,a-f)) (required)
     */
    private String deviceid;


    /**
     * First name of the user String[0:100] - Valid (required)
     */
    private String firstname;

    /**
     * Last name of the user String[0:100] — Valid (required)
     */
    private String lastname;

    /**
     * Email of the user. The maximum allowed value for email is 255 characters. (E.blogs@example.com) (required)
     */
    private String email;

    /**
     * Password of the user. The maximum allowed value for password is 50 characters. (required)
     */
    private String password;

    /**
     * String representation of scopes (example read_userinfo).
     * If multiple scopses are required they should be separated with a space.(optional) Default: “all”
     */
    private String scope;

    /**
     * Country locale of the user, e.g. en-GB (optional)
     */
    private String locale;


    /**
     * Sets scope to all, the documented default.
     */
    public UserRegistrationRequest(String deviceId, String firstName, String lastName, String email, String password) 
    {
        this.deviceid = deviceId;
        this.firstname    = firstName;
        this.lastname     = lastName;
        this.email        = email;
        this.password     = password;
        this.scope = "all";
    }

    /**
     * Scope is stored as given. Unlike UserTokenRequestBase, a null or empty value here is not
     * replaced with all.
     */
    public UserRegistrationRequest(String deviceId, String firstName, String lastName, String email, String password, String scope) 
    {
        this.deviceid = deviceId;
        this.firstname    = firstName;
        this.lastname     = lastName;
        this.email        = email;
        this.password     = password;
        this.scope = scope;
    }

    public UserRegistrationRequest(String deviceId, String firstName, String lastName, String email, String password, String scope, String locale)
    {
        this(deviceId, firstName, lastName, email, password, scope);
        this.locale = locale;
    }
}
