/*
 * Declares one Retrofit call that posts an analytics request body to /v1/events, with validateonly
 * sent as a true or false query parameter.
 */
package com.fenvovel.sdk;

import com.fenvovel.sdk.model.analytics.AnalyticsRequest;

import io.reactivex.Completable;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

interface EventService {

    @POST("/v1/events")
    Completable sendAnalyticsEvents(@Body AnalyticsRequest analyticsRequest, @Query(value = "validateonly") boolean validateOnly);
}
