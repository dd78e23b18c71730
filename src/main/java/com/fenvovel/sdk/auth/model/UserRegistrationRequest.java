/*
 * Registration body for TokenService.createUser. The constructor fills every field except scope,
 * which stays "all", and with no setters none of the values change after construction.
 */
package com.fenvovel.sdk.auth.model;

public class UserRegistrationRequest {
    private String deviceid;
    private String firstname;
    private String lastname;
    private String email;
    private String password;
    private String scope = "all";

    public UserRegistrationRequest(String deviceId, String firstName, String lastName,
                                   String emailAdress, String password) {
        this.deviceid = deviceId;
        this.firstname = firstName;
        this.lastname = lastName;
        this.email = emailAdress;
        this.password = password;
    }
}
