package com.fenvovel.sdk;

import com.fenvovel.sdk.model.EmailAdressReset;
import com.fenvovel.sdk.model.EmailVerificationRequest;
import com.fenvovel.sdk.model.MobileVerificationRequest;
import com.fenvovel.sdk.model.auth.AccessToken;
import com.fenvovel.sdk.model.auth.ExternalUserTokenRequest;
import com.fenvovel.sdk.model.auth.MobileUserTokenRequest;
import com.fenvovel.sdk.model.auth.RefreshTokenRequest;
import com.fenvovel.sdk.model.auth.UserRegistrationRequest;
import com.fenvovel.sdk.model.auth.UserTokenRequest;

import io.reactivex.Completable;
import io.reactivex.Single;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HEAD;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

/**
 * API interface for an Fenvovel token service
 */
interface TokenService {

    /**
     * Create a new user account
     * @param body  User registration details
     * @return  Access token for the newly created user
     */
    @POST("/v1/user")
    Single<AccessToken> createUser(@Body UserRegistrationRequest body);

    /**
     * Get the URL to use for logging in a user
     * @param clientId  The client Id
     * @param scope     Scope of the request
     * @param responseType  Value indicating url should be redirected
     * @return  Asynchronous task (via OKHttp) which when completed will have the user sign in
     * URL in a Location header on the response
     */
    @GET("/v1/authorize")
    Single<Response<Void>> getLoginUrl(
            @Query("client_id") String clientId,
            @Query("scope") String scope,
            @Query("response_type") String responseType);

    /**
     * Get token for the specified device
     * @param deviceId  Unique developer specified identifier for device
     * @param scope     Scope of the request
     * @param grantType Value of client_credentials
     * @return  Asynchronous task enabling access to resulting device token
     */
    @FormUrlEncoded
    @POST("/v1/tokens")
    Single<AccessToken> getDeviceToken(@Field("deviceid") String deviceId,
                                       @Field("scope") String scope, @Field("grant_type") String grantType);

    /**
     * Get token for a speech interface
     * @param deviceId  Unique developer specified identifier for device
     * @param scope     Scope of the request
     * @param grantType Value of client_credentials
     * @param token     Last user token
     * @return  Asynchronous task enabling access to resulting speech token
     */
    @FormUrlEncoded
    @POST("/v1/tokens")
    Single<AccessToken> getSpeechToken(@Field("deviceid") String deviceId, @Field("token") String token,
                                       @Field("scope") String scope, @Field("grant_type") String grantType);

    /**
     * Get user token if the user has recently authenticating (e.g. via the login URL)
     * @param userTokenRequest  No parameters are required. Request can be null
     * @return  Token for the newly authenticated user
     */
    @POST("/v1/tokens")
    Single<AccessToken> getUserToken(@Body UserTokenRequest userTokenRequest);

    /**
     * Get user token if the user has recently authenticating (e.g. via the login URL)
     * @param userTokenRequest  No parameters are required. Request can be null
     * @return  Token for the newly authenticated user
     */
    @POST("/v1/tokens")
    Single<AccessToken> getUserToken(@Body ExternalUserTokenRequest userTokenRequest);

    /**
     * Get user token is the user has previous authenticated using the android login app. The parameter
     * must be the user id and password token from the android login app
     * @param userTokenRequest  The user id and password token from the login app
     * @return  Token for the authenticated user
     */
    @POST("/v1/tokens")
    Single<AccessToken> getUserToken(@Body MobileUserTokenRequest userTokenRequest);

    /**
     * Refresh a user token
     * @param body  Access token refresh request
     * @return  Refreshed access token
     */
    @POST("/v1/tokens")
    Single<AccessToken> refreshUserToken(@Body RefreshTokenRequest body);

    /**
     * Refresh a user token
     * @param body  Access token refresh request
     * @return  Refreshed access token
     */
    @POST("/v1/tokens")
    Call<AccessToken> refreshUserTokenAsCall(@Body RefreshTokenRequest body);

    /**
     * Refresh an external user token
     * @param body  Access token refresh request
     * @return  Refreshed access token
     */
    @POST("/v1/tokens")
    Call<AccessToken> refreshUserTokenAsCall(@Body ExternalUserTokenRequest body);

    /**
     * Check if a user's account exists and optionally whether the given email address is in a valid format.
     * @param email The user's email address
     * @param validate Whether to validate the email address
     * @param mobile Whether the email is a mobile number instead
     * @return Asynchronous task which when completed returns the result of the operation.
     */
    @HEAD("/v1/users")
    Completable checkUserExists(@Query("email") String email, @Query("validate") Boolean validate, @Query("mobile") Boolean mobile);

    /**
     * Reset a user's password
     * @param body  Contains the email address of the user whose password is being reset
     * @return  Asynchronous call returning no data but just terminating event
     */
    @POST("/v1/user/reset")
    Completable resetUserPassword(@Body EmailAdressReset body);

    /**
     * Verify the user's email address.
     * @param body  Contains the token for looking up a user.
     * @return  Asynchronous task returning null
     */
    @POST("/v1/user/verify")
    Completable verifyUserEmail(@Body EmailVerificationRequest body);

    /**
     * Verify a user's mobile.
     * @param body  Contains the token for looking up a user, mobile number and phone code.
     * @return  Asynchronous task returning null
     */
    @PUT("/v1/user/verify")
    Completable verifyUserMobile(@Body MobileVerificationRequest body);
}
