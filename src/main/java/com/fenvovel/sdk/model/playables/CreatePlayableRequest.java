package com.fenvovel.sdk.model.playables;

import com.fenvovel.sdk.model.content.Artist;
import com.fenvovel.sdk.model.content.Genre;
import com.fenvovel.sdk.model.content.Tag;
import com.fenvovel.sdk.model.context.UserContext;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Arrays;

/**
 * A request which is used to create a playable item (a set of tracks which can be played on a providers service).
 *
 */
@SuppressWarnings("UnusedDeclaration")
public class CreatePlayableRequest {

    /**
     * A set of playable parameters, describing to the API what kind of playable collection you want.
     */
    @SerializedName("parameters")
    @Expose
    public Parameters parameters;

    @SerializedName("deviceid")
    @Expose
    public String deviceid;

    /**
     * No constructor sets this, so it is sent as false unless the caller assigns it.
     */
    @SerializedName("forcerefresh")
    @Expose
    public boolean forcerefresh;

    // create a playlist from any  service
    public CreatePlayableRequest(String type,
                                 String service,
                                 String ref,
                                 String deviceid) {

        // Type is whatever the caller gives; mode, tags, artists, concepts, filters and context
        // stay null.
        Parameters params = new Parameters();

        params.type = type;
        params.service = service;
        params.ref = ref;

        this.parameters = params;

        this.deviceid = deviceid;
    }


    // create a dynamic playlist from a set of tags
    public CreatePlayableRequest(String service,
                                 String deviceid,
                                 Tag[] tags) {

        // Must run before any parameters field is set: it replaces parameters with a fresh object,
        // so earlier assignments would be lost.
        CreateDynamicPlayableRequest(service,deviceid);

        // Arrays.asList wraps the caller's array without copying, so later edits to that array
        // change the request; a null array throws NullPointerException.
        parameters.tags = Arrays.asList(tags);
    }


    // create a dynamic playlist from a set of artists
    public CreatePlayableRequest(String service,
                                 String deviceid,
                                 Artist[] artists) {

        CreateDynamicPlayableRequest(service,deviceid);

        parameters.artists = Arrays.asList(artists);

    }

    // create a dynamic playlist from a set of concepts
    public CreatePlayableRequest(String service,
                                 String deviceid,
                                 Concept[] concepts) {

        CreateDynamicPlayableRequest(service,deviceid);

        parameters.concepts = Arrays.asList(concepts);
    }

    // create a dynamic playlist based on a user's context
    public CreatePlayableRequest(String service,
                                 String deviceid,
                                 UserContext context) {

        CreateDynamicPlayableRequest(service,deviceid);

        parameters.context = context;
    }

    // creates a dynamic playlist for the service
    public CreatePlayableRequest(String service,
                                 String deviceid) {

        // Both arguments are strings: service first, then deviceid; only type, service and
        // deviceid are set.
        CreateDynamicPlayableRequest(service,deviceid);

    }

    // creates a dynamic playlist based on the mode provided.
    public CreatePlayableRequest(String service,
                                 String deviceid,
                                 String mode) {

        // A null mode argument must be cast, since null also matches the array and UserContext
        // overloads.
        CreateDynamicPlayableRequest(service,deviceid);
        parameters.mode = mode;

    }

    // creates a dynamic playlist based on the mode provided, filtered by the genres passed in
    public CreatePlayableRequest(String service,
                                 String deviceid,
                                 String mode,
                                 Genre[] genres) {

        CreateDynamicPlayableRequest(service,deviceid);
        parameters.mode = mode;
        // Genres go under filters, not directly on parameters; the list is kept as given.
        parameters.filters = new Filters(Arrays.asList(genres));

    }


    // creates a dynamic playlist based on the list of genres passed in
    public CreatePlayableRequest(String service,
                                 String deviceid,
                                 Genre[] genres) {

        CreateDynamicPlayableRequest(service,deviceid);
        // Genres without an explicit mode fall back to the "default" mode.
        parameters.mode = "default";
        parameters.filters = new Filters(Arrays.asList(genres));

    }

    // sets up the parameters of a dynamic playlist request for the given service
    public void CreateDynamicPlayableRequest(String service,
                                             String deviceid) {

        // Public and callable after construction; it discards the current parameters, including
        // any tags, filters or context set earlier.
        this.deviceid = deviceid;

        parameters =  new Parameters();

        parameters.service = service;
        parameters.type = "dynamicplaylist";

    }





    // create a dynamic playlist from a set of tags
    public CreatePlayableRequest(String deviceid,
                                 Tag[] tags) {

        CreateDynamicPlayableRequest(deviceid);

        parameters.tags = Arrays.asList(tags);
    }


    // create a dynamic playlist from a set of artists
    public CreatePlayableRequest(String deviceid,
                                 Artist[] artists) {

        CreateDynamicPlayableRequest(deviceid);

        parameters.artists = Arrays.asList(artists);

    }

    // create a dynamic playlist from a set of concepts
    public CreatePlayableRequest(String deviceid,
                                 Concept[] concepts) {

        CreateDynamicPlayableRequest(deviceid);

        parameters.concepts = Arrays.asList(concepts);
    }

    // create a dynamic playlist based on a user's context
    public CreatePlayableRequest(String deviceid,
                                 UserContext context) {

        CreateDynamicPlayableRequest(deviceid);

        parameters.context = context;
    }

    // creates a dynamic playlist without a service
    public CreatePlayableRequest(String deviceid) {

        CreateDynamicPlayableRequest(deviceid);

    }




    // creates a dynamic playlist based on the list of genres passed in
    public CreatePlayableRequest(String deviceid,
                                  Genre[] genres) {

        CreateDynamicPlayableRequest(deviceid);

        parameters.mode = "default";

        parameters.filters = new Filters(Arrays.asList(genres));

    }

    // sets up the parameters of a dynamic playlist request without a service
    public void CreateDynamicPlayableRequest(String deviceid) {

        this.deviceid = deviceid;
        // service is left null, so Gson omits it unless serializeNulls is enabled.
        this.parameters =  new Parameters();
        this.parameters.type = "dynamicplaylist";

    }

}
