/*
 * Retrofit interface with two bodiless GET calls, one returning an IpLookup and one an AppConfig.
 */
package com.fenvovel.sdk;

import com.fenvovel.sdk.model.AppConfig;
import com.fenvovel.sdk.model.IpLookup;

import retrofit2.Call;
import retrofit2.http.GET;

public interface FenvovelDeviceService {

    @GET("/v1/ipmap")
    Call<IpLookup> getIpMap();

    @GET("/v1/config")
    Call<AppConfig> getConfig();
}
