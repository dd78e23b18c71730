package com.fenvovel.sdk.model.auth;

/**
 * Constructors are package-private, so only subclasses in this package can create these requests.
 */
public abstract class UserTokenRequestBase {
    /**
     * Unique identifier of a device HexCharcterString[2:182] - case insensitive - (2-45 characters only allows even numbers of hex characters (0-9,a-f)) (required)
     */
    private String deviceid;


    /**
     * String representation of scopes (example read_userinfo).
     * If multiple scopes are required they should be separated with a space.(optional) Default: “all”
     */
    private String scope;

    /// OAuth2 grant_type, 'password' unless given (required)
    private String grant_type;

    /**
     * ISO 3166-1 Alpha-2 country code this user is trying to listen to or an empty string for no choice (FenvoVel).
     */
    private String countrycode;

    /**
     * Single-argument form: scope all, grant password, and no country code.
     */
    UserTokenRequestBase(String deviceid) 
    {
        this.deviceid = deviceid;
        this.scope = "all";
        this.grant_type = "password";
    }

    UserTokenRequestBase(final String deviceid, final String scope)
    {
        this.deviceid = deviceid;
        this.setScope(scope);
        this.grant_type = "password";
    }

    UserTokenRequestBase(final String deviceid, final String scope, final String grant_type)
    {
        this.deviceid = deviceid;
        this.setScope(scope);
        this.grant_type = grant_type;
    }

    /**
     * The only constructor that sets countrycode. All the others leave it null.
     */
    UserTokenRequestBase(final String deviceid, final String scope, final String grant_type, final String countrycode)
    {
        this.deviceid = deviceid;
        this.setScope(scope);
        this.countrycode = countrycode;
        this.grant_type = grant_type;
    }

    /**
     * Null and empty are treated alike: both become all, so an empty scope is never stored.
     */
    private void setScope(final String scope) {
        if ((scope == null) || (scope.isEmpty()))   this.scope = "all";
        else                                        this.scope = scope;
    }
    
}
