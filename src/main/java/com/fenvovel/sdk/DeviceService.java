/*
 * Declares the Retrofit endpoints for device-level calls: IP lookup, remote configuration, a
 * remote-control token, log upload, device registration and app release lookup. Each method yields
 * an RxJava Single or Completable. These paths begin with a slash, so Retrofit resolves them from
 * the root of the base URL's host.
 */
package com.fenvovel.sdk;

import com.fenvovel.sdk.model.AppConfig;
import com.fenvovel.sdk.model.AppRelease;
import com.fenvovel.sdk.model.IpLookup;
import com.fenvovel.sdk.model.auth.RemoteControlToken;
import com.fenvovel.sdk.model.devices.DeviceDetails;

import io.reactivex.Completable;
import io.reactivex.Single;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The log part's name embeds a filename, so Retrofit writes the part's Content-Disposition as
 * form-data with name file and filename log.txt.gz. The app release lookup sends every input as a
 * query parameter on a body-less PUT, and Retrofit drops any query parameter whose value is null.
 */
interface DeviceService {

    // CONFIG

    @GET("/v1/ipmap")
    Single<IpLookup> getIpMap();

    @GET("/v1/config")
    Single<AppConfig> getConfig();

    // AUTH

    @POST("/v1/remotecontrol/tokens")
    Single<RemoteControlToken> getRemoteControlToken();

    // LOGS

    @Multipart
    @POST("/v1/devices/{deviceid}/logs/{logtype}")
    Completable uploadLog(
            @Path("deviceid") String deviceId,
            @Path("logtype") String logType,
            @Part("file\"; filename=\"log.txt.gz") RequestBody logFile
    );

    // DEVICES

    @PUT("/v1/devices/{deviceid}")
    Completable registerDevice(@Path("deviceid") String deviceId, @Body DeviceDetails deviceInfo);

    // APP RELEASES

    @PUT("/v1/apps/releases")
    Single<AppRelease> getAppRelease(@Query("region") String region,
                                     @Query("platform") String platform,
                                     @Query("appstore") String appStore,
                                     @Query("version") String versionId,
                                     @Query("lang") String preferredLanguage,
                                     @Query("altapp") String alternateAppName,
                                     @Query("platformversion") String platformVersion,
                                     @Query("devicemanufacturer") String deviceManufacturer,
                                     @Query("devicename") String deviceName);
}
