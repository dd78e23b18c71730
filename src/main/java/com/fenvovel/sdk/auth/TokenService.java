/*
 * Declares the Retrofit calls that obtain tokens and handle registration, password reset, mobile
 * and email verification and user-existence checks. Three methods post to the same /v1/tokens path
 * and differ only in their body: form fields for a device token, a password grant for a user, or a
 * refresh grant.
 */
package com.fenvovel.sdk.auth;

import com.fenvovel.sdk.model.auth.AccessToken;
import com.fenvovel.sdk.auth.model.RefreshTokenRequest;
import com.fenvovel.sdk.auth.model.UserRegistrationRequest;
import com.fenvovel.sdk.auth.model.UserTokenRequest;
import com.fenvovel.sdk.model.EmailAdressReset;
import com.fenvovel.sdk.model.EmailVerificationRequest;
import com.fenvovel.sdk.model.MobileVerificationRequest;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.HEAD;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

public interface TokenService {

    @FormUrlEncoded
    @POST("/v1/tokens")
    Call<AccessToken> getDeviceToken(@Field("deviceid") String deviceid,
                                     @Field("scope") String scope,
                                     @Field("grant_type") String grant_type);

    @POST("/v1/user")
    Call<AccessToken> createUser(@Body UserRegistrationRequest userRegistration);

    @POST("/v1/tokens")
    Call<AccessToken> getUserToken(@Body UserTokenRequest userCredentials);

    @POST("/v1/tokens")
    Call<AccessToken> refreshUserToken(@Body RefreshTokenRequest refreshToken);

    @POST("/v1/user/reset")
    Call<Void> resetUserPassword(@Body EmailAdressReset emailAddressReset);

    @PUT("/v1/user/verify")
    Call<Void> verifyUserMobile(@Body MobileVerificationRequest mobileVerificationRequest);

    @POST("/v1/user/verify")
    Call<Void> verifyUserEmail(@Body EmailVerificationRequest emailVerificationRequest);

    /**
     * A HEAD response carries no body, so the answer comes only from the status code.
     */
    @HEAD("/v1/users")
    Call<Void> checkUserExists(@Query("email") String email, @Query("validate") Boolean validate);

}
