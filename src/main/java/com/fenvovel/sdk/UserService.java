/*
 * Declares the HTTP endpoints of a remote user, content, device and speech API for Retrofit, which
 * builds the implementation at runtime. Each method becomes one request: the annotation gives the
 * verb and path, @Path values fill the braces, @Query values become URL parameters and @Body
 * objects are serialized by the converter the Retrofit instance was built with. Methods that
 * return data yield an RxJava Single that emits one parsed response or an error, while Completable
 * methods only signal success or failure. Paths starting with "/" are resolved from the host root
 * and replace any path in the base URL, whereas paths without it are appended to the base URL's
 * path.
 */
package com.fenvovel.sdk;

import com.fenvovel.sdk.model.SupportDocumentation;
import com.fenvovel.sdk.model.SupportEmail;
import com.fenvovel.sdk.model.UserImage;
import com.fenvovel.sdk.model.UserInfo;
import com.fenvovel.sdk.model.UserProfile;
import com.fenvovel.sdk.model.UserServiceAuthorizeDetails;
import com.fenvovel.sdk.model.UserServiceCredentials;
import com.fenvovel.sdk.model.UserServiceList;
import com.fenvovel.sdk.model.analytics.Weather;
import com.fenvovel.sdk.model.content.Artist;
import com.fenvovel.sdk.model.content.Genres;
import com.fenvovel.sdk.model.content.PlaylistListing;
import com.fenvovel.sdk.model.content.SearchResults;
import com.fenvovel.sdk.model.content.SearchResultsGroup;
import com.fenvovel.sdk.model.content.TopArtists;
import com.fenvovel.sdk.model.content.TopArtistsByGenre;
import com.fenvovel.sdk.model.content.TrackListing;
import com.fenvovel.sdk.model.context.UserContext;
import com.fenvovel.sdk.model.context.UserContextMatches;
import com.fenvovel.sdk.model.context.UserContexts;
import com.fenvovel.sdk.model.devices.DeviceDetails;
import com.fenvovel.sdk.model.devices.DeviceList;
import com.fenvovel.sdk.model.playables.CreatePlayableRequest;
import com.fenvovel.sdk.model.playables.Playable;
import com.fenvovel.sdk.model.playables.PlayableTracks;
import com.fenvovel.sdk.model.remotecontrol.Respond;
import com.fenvovel.sdk.model.voice.SpeechResponseRequest;
import com.fenvovel.sdk.model.voice.SpeechSuggestionRequest;
import com.fenvovel.sdk.model.voice.SpeechSuggestionResponse;
import com.fenvovel.sdk.model.voice.TextToActionRequest;
import com.fenvovel.sdk.model.voice.TextToActionResponse;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

interface UserService {

    @GET("/v1/user")
    Single<UserInfo> getUser();

    /**
     * With no leading slash this resolves relative to the base URL, so it reaches
     * /v1/user/profiles only when the base URL's path is just "/".
     */
    @GET("v1/user/profiles")
    Single<List<UserProfile>> getUserProfiles();

    @POST("v1/user/profiles")
    Single<UserProfile> updateUserProfiles(@Body UserProfile userProfile);

    /**
     * encoded=true makes Retrofit insert the id exactly as given, with no percent-encoding, so
     * callers must escape reserved characters themselves; an id containing "/" would add path
     * segments. The next two methods insert the id the same way.
     */
    @PUT("/v1/user/profiles/{profileuserid}")
    Single<UserProfile> updateUserProfileById(
        @Path(value="profileuserid", encoded=true) String profileuserid,
        @Body UserProfile userProfile
        );

    @GET("/v1/user/profiles/{profileuserid}")
    Single<UserProfile> getUserProfileById(@Path(value="profileuserid", encoded=true) String profileuserid);

    @DELETE("/v1/user/profiles/{profileuserid}")
    Completable deleteUserProfileById(@Path(value="profileuserid", encoded=true) String profileuserid);

    @PUT("/v1/user")
    Single<UserInfo> updateUser(@Body UserInfo user);

    @PUT("/v1/user/config")
    Single<Map<String, String>> updateUserConfig(@Body Map<String,String> config);
    
    @GET("/v1/user/config")
    Single<Map<String, String>> getUserConfig();

    /**
     * The {key} placeholder is bound by the annotation's value, not by the parameter name
     * keyToGet, and is inserted raw like the profile ids.
     */
    @GET("/v1/user/config/{key}")
    Single<Map<String, String>> getUserConfigByKey(
        @Path(value="key", encoded=true) String keyToGet);
    
    @PUT("/v1/user/config/{keyToAdd}")
    Single<Map<String, String>> updateUserConfigByKey(
        @Path(value="keyToAdd", encoded=true) String keyToAdd,
        @Body Map<String,String> config
        );

    /**
     * As a Completable the response body is never parsed; a non-2xx status arrives as an error
     * instead of completion.
     */
    @DELETE("/v1/user/config/{keyToDelete}")
    Completable deleteUserConfigByKey(@Path(value="keyToDelete", encoded=true) String keyToDelete);    
    
    @GET("/v1/support")
    Single<SupportDocumentation> getSupportDocumentation(
        @Query("lang") String language
    );

    @POST("/v1/support/contact")
    Completable sendSupportEmail(@Body SupportEmail email);   

    @PUT("/v1/user/image")
    Single<UserImage> updateUserImage(@Body UserImage userImage);

    @DELETE("/v1/user/image")
    Completable deleteUserImage();

    @PUT("/v1/user/profiles/{profileuserid}/image")
    Single<UserImage> updateUserProfileImage(
        @Path(value="profileuserid", encoded=true) String profileUserId,
        @Body UserImage userImage
        );

    @DELETE("/v1/user/profiles/{profileuserid}/image")
    Completable deleteUserProfileImage(@Path(value="profileuserid", encoded=true) String profileUserId);

    @GET("v1/browse/{service}")
    Single<SearchResultsGroup> browseService(
        @Path("service") String service,
        @Query("parent") String parent,
        @Query("startindex") Long startIndex,
        @Query("itemsperpage") Long itemsPerPage
    );

    @GET("v1/content/artists/{id}")
    Single<Artist> getArtist(
        @Path("id") String id
    );

    @GET("v1/content/artists/{id}/services/{service}/albums")
    Single<PlaylistListing> getArtistAlbums(
        @Path("id") String id,
        @Path("service") String service,
        @Query("startindex") Long startIndex,
        @Query("itemsperpage") Long itemsPerPage
    );

    /**
     * This template shares its prefix with getArtistItemsByRef, so an itemType of "albums" or
     * "songs" there requests the same URL as this method or getArtistSongsByRef, only parsed into
     * a different type.
     */
    @GET("v1/content/artist/{service}/{ref}/albums")
    Single<PlaylistListing> getArtistAlbumsByRef(
        @Path("service") String service,
        @Path("ref") String ref,
        @Query("startindex") Long startIndex,
        @Query("itemsperpage") Long itemsPerPage
    );

    
    @GET("v1/content/artist/{service}/{ref}/songs") 
    Single<TrackListing> getArtistSongsByRef(
        @Path("service") String service,
        @Path("ref") String ref,
        @Query("startindex") Long startIndex,
        @Query("itemsperpage") Long itemsPerPage
    );

    @GET("v1/content/artist/{service}/{ref}/{itemtype}")
    Single<SearchResultsGroup> getArtistItemsByRef(
        @Path("service") String service,
        @Path("ref") String ref,
        @Path("itemtype") String itemType,
        @Query("startindex") Long startIndex,
        @Query("itemsperpage") Long itemsPerPage
    );
    
    @GET("v1/content/artists/{id}/services/{service}/songs")
    Single<TrackListing> getArtistSongs(
        @Path("id") String id,
        @Path("service") String service,
        @Query("startindex") Long startIndex,
        @Query("itemsperpage") Long itemsPerPage
    );

    @GET("v1/content")
    Single<SearchResults> search(
        @Query("q") String q,
        @Query("itemsperpage") Long itemsPerPage, 
        @Query("type") List<String> type,
        @Query("service") List<String> service
    );

    @GET("v1/content/album/{service}/{ref}/songs")
    Single<TrackListing> getAlbumTracks(
        @Path("service") String service,
        @Path("ref") String ref,
        @Query("startindex") Long startIndex,
        @Query("itemsperpage") Long itemsPerPage
    );

    @GET("v1/content/playlist/{service}/{ref}/songs")
    Single<TrackListing> getPlaylistTracks(
        @Path("service") String service,
        @Path("ref") String ref,
        @Query("startindex") Long startIndex,
        @Query("itemsperpage") Long itemsPerPage
    );

    /**
     * Free text q and repeated id parameters can both be sent in one request; any of the four may
     * be null to leave it out.
     */
    @GET("v1/content/artist")
    Single<SearchResultsGroup> searchArtist(
        @Query("q") String q,
        @Query("id") List<String> ids,
        @Query("itemsperpage") Long itemsPerPage, 
        @Query("startindex") Long startIndex
    );

    @GET("v1/content/{type}/{service}")
    Single<SearchResultsGroup> searchByTypeService(
        @Path("type") String type,
        @Path("service") String service,
        @Query("q") String q,
        @Query("itemsperpage") Long itemsPerPage,
        @Query("startindex") Long startIndex
    );

    @GET("v1/genres")
    Single<Genres> getGenres(
        @Query("startindex") Long startIndex,
        @Query("itemsperpage") Long itemsPerPage
    );

    /**
     * genre and fields repeat once per element in the same way as the search lists.
     */
    @GET("v1/genres/topartists")
    Single<TopArtistsByGenre> getTopArtistsForGenre(
        @Query("genre") List<String> genre, 
        @Query("startindex") Long startIndex,
        @Query("itemsperpage") Long itemsPerPage, 
        @Query("fields") List<String> fields
    );

    @GET("v1/topartists")
    Single<TopArtists> getTopArtists(
        @Query("itemsperpage") Long itemsPerPage, 
        @Query("fields") List<String> fields
    );

    @POST("/v1/user/playables")
    Single<Playable> createPlayable(@Body CreatePlayableRequest createPlayableRequest);

    /**
     * A Boolean query value is written as true or false; null leaves streamurls out of the URL.
     */
    @GET("/v1/playables/{id}")
    Single<PlayableTracks> getPlayableTracks(@Path("id")  String id, 
        @Query("streamurls")  Boolean streamurls, 
        @Query("startindex") Long startIndex, 
        @Query("itemsperpage") Long itemsPerPage
        );

    @DELETE("/v1/user/playables/{id}")
    Completable deletePlayable(@Path("id")  String id);

    @GET("/v1/user/playables/{id}")
    Single<Playable> getUserPlayable(@Path("id")  String id);

    @GET("/v1/user/playables/{id}/items")
    Single<PlayableTracks> getUserPlayableItems(@Path("id") String id, 
        @Query("startindex") Long startIndex, 
        @Query("itemsperpage") Long itemsPerPage
    );

    @POST("/v1/playables/{id}/streamurls/{service}")
    Single<TrackListing> refreshStreamUrls(@Path("id") String id, 
        @Path("service") String service,
        @Body TrackListing trackListing
    );

    @GET("v1/user/linkedservices")
    Single<UserServiceList> getUserServices();

    /**
     * The model type is fully qualified because this interface's own name, UserService, would
     * otherwise hide com.fenvovel.sdk.model.UserService. The id shares the /v1/user prefix, so an
     * id equal to a fixed segment such as "config" builds the same URL as that endpoint.
     */
    @GET("/v1/user/{serviceId}")
    Single<com.fenvovel.sdk.model.UserService> getUserService(
        @Path("serviceId") String serviceId
    );

    @GET("/v1/user/{serviceId}/authorize")
    Single<UserServiceAuthorizeDetails> startServiceAuthorization(
        @Path("serviceId") String serviceId
    );

    /**
     * The code is sent as a query parameter of the POST, not in a request body.
     */
    @POST("/v1/user/{serviceId}/token")
    Single<UserServiceCredentials> obtainServiceToken(
        @Path("serviceId") String serviceId,
        @Query("code") String code
    );

    @DELETE("/v1/user/{serviceId}/token")
    Completable removeServiceToken(
        @Path("serviceId") String serviceId
    );

    @POST("/v1/user/speech/respond")
    Single<Respond> generateResponseAudio(@Body SpeechResponseRequest body);

    @GET("/v1/user/speech/examples")
    Single<SpeechSuggestionResponse> getSpeechSuggestions();

    /**
     * Overloads the GET above on the same path; Java picks this one when a request object is
     * passed, and Retrofit then sends a POST with it as the body.
     */
    @POST("/v1/user/speech/examples")
    Single<SpeechSuggestionResponse> getSpeechSuggestions(@Body SpeechSuggestionRequest speechSuggestionRequest);

    @POST("/v1/user/speech/text")
    Single<TextToActionResponse> makeSpeechRequestWithActionText(@Body TextToActionRequest body);

    @PUT("/v1/user/devices/{deviceid}")
    Completable registerDevice(@Path("deviceid") String deviceid, @Body DeviceDetails body);

    @GET("/v1/user/devices/")
    Single<DeviceList> getUserDevices(@Query("devicetype") String[] deviceType);

    @GET("/v1/user/devices/owner")
    Single<DeviceList> getUserOwnedDevices();

    @PUT("/v1/user/devices/owner/{deviceid}")
    Completable registerUserOwnedDevice(@Path("deviceid") String deviceid);

    @GET("/v1/user/contexts")
    Single<UserContexts> getUserContexts();

    @GET("/v1/user/contexts/{contextid}")
    Single<UserContext> getUserContext(@Path("contextid") String contextId);

    @PUT("/v1/user/contexts/{contextid}")
    Single<UserContext> updateUserContext(@Path("contextid") String contextId, @Body UserContext body);

    /**
     * Overloads getUserContext(String): that one fetches a stored context by id under /contexts,
     * this one queries /context/ with four strings that are only URL-encoded, so their format is
     * up to the caller.
     */
    @GET("/v1/user/context/")
    Single<UserContext> getUserContext(
        @Query("latitude") String latitude,
        @Query("longitude") String longitude,
        @Query("activity") String activity,
        @Query("datetime") String datetime
        );

    /**
     * Takes the same four query parameters as the query form of getUserContext but requests a
     * different path and parses a different result type.
     */
    @GET("/v1/user/context/explain")
    Single<UserContextMatches> getContextMatches(
        @Query("latitude") String latitude,
        @Query("longitude") String longitude,
        @Query("activity") String activity,
        @Query("datetime") String datetime
        );

    /**
     * Each Double becomes path text through its string form, e.g. 51.5 gives "51.5", but
     * magnitudes below 0.001 print in scientific notation, so 0.0001 becomes "1.0E-4".
     */
    @GET("/v1/weather/{latitude}/{longitude}")
    Single<Weather> getWeather(
        @Path("latitude") Double latitude,
        @Path("longitude") Double longitude
    );

}
