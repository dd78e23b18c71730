package com.fenvovel.sdk.model.auth;

public class ExternalUserTokenRequest extends UserTokenRequestBase
{
    /**
     * Unique identifier of an external user in external systems HexCharacterString[2:182] - Valid case insensitive(only allows hex characters(0-9,a-f) 2-45 characters in length(even number of characters)) (required)
     */
    private String externaluserid;

    /**
     * Token of the user in the external system (optional)
     */
    private String externaltoken;

    /**
     * Name of the user in the external system (optional)
     */
    private String externalname;

    public ExternalUserTokenRequest(String deviceId, String externalUserId, String scope, String countrycode)
    {
        // Uses the client_credentials grant. countrycode is set only through this four-argument
        // base constructor, and a null or empty scope becomes all.
        super(deviceId, scope, "client_credentials", countrycode);
        externaluserid = externalUserId;
    }

    public ExternalUserTokenRequest(String deviceId, String externalUserId, String externalToken, String externalName, String scope)
    {
        this(deviceId, externalUserId, scope, null);
        externaltoken = externalToken;
        externalname = externalName;
    }
}
