/*
 * Holds a request body that Gson can write as JSON, with a nested "parameters" object (type,
 * service, ref) beside a top-level "deviceid".
 */
package com.fenvovel.sdk.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CreatePlayableRequest {

    @SerializedName("parameters")
    @Expose
    private Parameters parameters;
    @SerializedName("deviceid")
    @Expose
    private String deviceid;

    /**
     * The constructor builds the nested Parameters itself, because that class is private and
     * callers cannot create one.
     */
    public CreatePlayableRequest(String type, String service, String ref, String deviceId) {
        Parameters params = new Parameters();
        params.type = type;
        params.service = service;
        params.ref = ref;
        this.parameters = params;
        
        this.deviceid = deviceId;
    }
    
    public Parameters getParameters() {
        return parameters;
    }

    /**
     * Outside code cannot name Parameters, so it can only pass back an instance from getParameters
     * or null.
     */
    public void setParameters(Parameters parameters) {
        this.parameters = parameters;
    }

    public String getDeviceid() {
        return deviceid;
    }

    public void setDeviceid(String deviceid) {
        this.deviceid = deviceid;
    }

    private class Parameters {

        @SerializedName("type")
        @Expose
        private String type;
        @SerializedName("service")
        @Expose
        private String service;
        @SerializedName("ref")
        @Expose
        private String ref;

        public Parameters() {}

    }
}
