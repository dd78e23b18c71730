package com.fenvovel.sdk.model.auth;

public class MobileUserTokenRequest extends UserTokenRequestBase
{
    /**
     * Unique identifier of the users mobile Numberic 15 characters (required)
     */
    private String mobilenumber;
    
    /**
     *  code.\n Numeric 6 characters (required)
     */
    private String code;

    /**
     * Hash of the app that reads the SMS code (optional)
     */
    private String mobilehash;


    public MobileUserTokenRequest(String deviceId, String mobileNumber, String code, String scope) 
    {
        // Uses the sms_authorization_code grant. No country code is set, and a null or empty scope
        // becomes all.
        super(deviceId, scope, "sms_authorization_code");
        this.mobilenumber  = mobileNumber;
        this.code         = code;
    }

    public MobileUserTokenRequest(String deviceId, String mobileNumber, String countryCode, String mobileHash, String scope)
    {
        super(deviceId, scope, "sms_authorization_code", countryCode);
        this.mobilenumber = mobileNumber;
        this.mobilehash = mobileHash;
    }
}
