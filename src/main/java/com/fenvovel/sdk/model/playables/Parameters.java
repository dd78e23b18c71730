package com.fenvovel.sdk.model.playables;

import com.fenvovel.sdk.model.content.Artist;
import com.fenvovel.sdk.model.content.Tag;
import com.fenvovel.sdk.model.context.UserContext;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The parameters for this playable
 */
@SuppressWarnings("UnusedDeclaration")
public class Parameters {

    /**
     * The playable type, e.g. dynamicplaylist
     */
    @SerializedName("type")
    @Expose
    public String type;

    /**
     * service type
     */
    @SerializedName("service")
    @Expose
    public String service;

    /**
     * ID number for the playlist / album
     */
    @SerializedName("ref")
    @Expose
    public String ref;

    /**
     * ID of the variant of the playlist (optional)
     */
    @SerializedName("variant")
    @Expose
    public String variant;

    /**
     * name of the playlist / fingerprint mode if not a playlist this can be ignored
     */
    @SerializedName("mode")
    @Expose
    public String mode;

    /**
     * A list of tags that describe this playlist ( if it is dynamic )
     */
    @SerializedName("tags")
    @Expose
    public List<Tag> tags;

    /**
     * A set of artists this playlist contains
     */
    @SerializedName("artists")
    @Expose
    public List<Artist> artists;

    /**
     * A set of concepts this playlist contains
     */
    @SerializedName("concepts")
    @Expose
    public List<Concept> concepts;


    /**
     * A set of filters to apply to this playlist if it is dynamic.
     */
    @SerializedName("filters")
    @Expose
    public Filters filters;

    /**
     * A playback context describing the user's current situation.
     */
    @SerializedName("context")
    @Expose
    public UserContext context;


}
