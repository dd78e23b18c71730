/*
 * Declares the Retrofit endpoints for remote control: reading supported actions, player state,
 * device details and presets, each with a token sent as the remotecontroltoken query parameter,
 * and posting a command as the request body.
 */
package com.fenvovel.sdk;

import com.fenvovel.sdk.model.remotecontrol.DevicePlayerDetails;
import com.fenvovel.sdk.model.remotecontrol.RemoteControlCommand;
import com.fenvovel.sdk.model.remotecontrol.RemoteControlDeviceDetails;
import com.fenvovel.sdk.model.remotecontrol.RemoteControlDevicePresetDetails;
import com.fenvovel.sdk.model.remotecontrol.RemoteControlSupportedActionsDetails;

import io.reactivex.Completable;
import io.reactivex.Single;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The actions and commands paths have no leading slash, so Retrofit resolves them against the base
 * URL's path. The state paths resolve from the host root instead.
 */
interface RemoteControlService {

    // REMOTE-CONTROL

    @GET("v1/user/remotecontrol")
    Single<RemoteControlSupportedActionsDetails> getRemoteControlDetails(@Query("remotecontroltoken") String token);

    @GET("/v1/user/remotecontrol/state/player")
    Single<DevicePlayerDetails> getRemoteControlDevicePlayerDetails(@Query("remotecontroltoken") String token);

    @GET("/v1/user/remotecontrol/state/devicedetails")
    Single<RemoteControlDeviceDetails> getRemoteControlDeviceDetails(@Query("remotecontroltoken") String token);

    @GET("/v1/user/remotecontrol/state/presets")
    Single<RemoteControlDevicePresetDetails> getRemoteControlDevicePresetsDetails(@Query("remotecontroltoken") String token);

    @POST("v1/user/remotecontrol/commands")
    Completable sendRemoteControlCommand(@Body RemoteControlCommand command);

}
