/*
 * Gson shape of a playable item: id, name, type and userid, plus nested Parameters, Images, a
 * boxed total and Controls.
 */
package com.fenvovel.sdk.model.playables;

import com.fenvovel.sdk.model.content.Controls;
import com.fenvovel.sdk.model.content.Images;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Playable {
    @SerializedName("id")
    @Expose
    public String id;
    @SerializedName("name")
    @Expose
    public String name;
    @SerializedName("type")
    @Expose
    public String type;
    @SerializedName("userid")
    @Expose
    public String userid;
    /**
     * Parameters is unqualified and not imported, so it is the class in this playables package,
     * not the remotecontrol one.
     */
    @SerializedName("parameters")
    @Expose
    public Parameters parameters;
    @SerializedName("images")
    @Expose
    public Images images;
    @SerializedName("total")
    @Expose
    public Integer total;
    @SerializedName("controls")
    @Expose
    public Controls controls;
}
