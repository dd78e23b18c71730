/*
 * Declares the Retrofit endpoints for the signed-in user's account, profiles, key-value config,
 * images and support, plus content browsing, search, genres and top artists. Each method only
 * describes an HTTP request; the Retrofit instance built from this interface supplies the base URL
 * and converters, and each returned Call can be executed only once, with clone needed for a retry.
 * Paths that begin with a slash resolve from the host root, while paths without one are appended
 * to the base URL's own path, so the two forms give the same URL only when the base URL has no
 * path.
 */
package com.fenvovel.sdk;

import com.fenvovel.sdk.model.SupportDocumentation;
import com.fenvovel.sdk.model.SupportEmail;
import com.fenvovel.sdk.model.UserImage;
import com.fenvovel.sdk.model.UserInfo;
import com.fenvovel.sdk.model.UserProfile;
import com.fenvovel.sdk.model.content.Artist;
import com.fenvovel.sdk.model.content.Genres;
import com.fenvovel.sdk.model.content.PlaylistListing;
import com.fenvovel.sdk.model.content.SearchResults;
import com.fenvovel.sdk.model.content.SearchResultsGroup;
import com.fenvovel.sdk.model.content.TopArtists;
import com.fenvovel.sdk.model.content.TopArtistsByGenre;
import com.fenvovel.sdk.model.content.TrackListing;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

public interface FenvovelUserService {


    @GET("/v1/user")
    Call<UserInfo> getUser();

    /**
     * Returns every profile in one response, with no paging parameters, unlike the content calls
     * below.
     */
    @GET("v1/user/profiles")
    Call<List<UserProfile>> getUserProfiles();

    /**
     * POST to the profile collection with the whole profile as the body; an existing profile
     * addressed by its id goes through the PUT below instead.
     */
    @POST("v1/user/profiles")
    Call<UserProfile> updateUserProfiles(@Body UserProfile userProfile);

    /**
     * encoded = true makes Retrofit insert the id without percent-encoding, here and in every
     * encoded path below, so the caller must pass a value that is already URL-safe; a slash in it
     * would add a path segment. A null id makes Retrofit throw IllegalArgumentException when the
     * request is built.
     */
    @PUT("/v1/user/profiles/{profileuserid}")
    Call<UserProfile> updateUserProfileById(
            @retrofit2.http.Path(value = "profileuserid", encoded = true) String userid,
            @Body UserProfile userProfile);

    @GET("/v1/user/profiles/{profileuserid}")
    Call<UserProfile> getUserProfileById(
            @retrofit2.http.Path(value = "profileuserid", encoded = true) String userid);

    /**
     * Call<Void> discards any response body, so success is read from the response status alone.
     */
    @DELETE("/v1/user/profiles/{profileuserid}")
    Call<Void> deleteUserProfileById(
            @retrofit2.http.Path(value = "profileuserid", encoded = true) String userid);

    @PUT("/v1/user")
    Call<UserInfo> updateUser(@Body UserInfo userInfo);

    @PUT("/v1/user/config")
    Call<Map<String, String>> updateUserConfig(@Body Map<String, String> config);

    @GET("/v1/user/config")
    Call<Map<String, String>> getUserConfig();

    /**
     * The key goes into the path unencoded, so a key containing characters such as a slash or
     * question mark must be percent-encoded by the caller first.
     */
    @GET("/v1/user/config/{key}")
    Call<Map<String, String>> getUserConfigByKey(
            @retrofit2.http.Path(value = "key", encoded = true) String key);

    /**
     * The key travels in the path and the body is a map, not a bare string value.
     */
    @PUT("/v1/user/config/{keyToAdd}")
    Call<Map<String, String>> updateUserConfigByKey(
            @retrofit2.http.Path(value = "keyToAdd", encoded = true) String key,
            @Body Map<String, String> value);

    @DELETE("/v1/user/config/{keyToDelete}")
    Call<Void> deleteUserConfigByKey(
            @retrofit2.http.Path(value = "keyToDelete", encoded = true) String key);

    /**
     * Retrofit skips null query values, so a null lang sends no lang parameter at all; otherwise
     * the request ends in ?lang= followed by the value.
     */
    @GET("/v1/support")
    Call<SupportDocumentation> getSupportDocumentation(@Query("lang") String lang);

    @POST("/v1/support/contact")
    Call<Void> sendSupportEmail(@Body SupportEmail supportEmail);

    @PUT("/v1/user/image")
    Call<UserImage> updateUserImage(@Body UserImage userImage);

    @DELETE("/v1/user/image")
    Call<Void> deleteUserImage();

    /**
     * Same PUT-with-UserImage exchange as updateUserImage, but addressed to one profile through
     * its unencoded id.
     */
    @PUT("/v1/user/profiles/{profileuserid}/image")
    Call<UserImage>updateUserProfileImage(@retrofit2.http.Path(value = "profileuserid", encoded = true) String userid,
                                          @Body UserImage image);

    @DELETE("/v1/user/profiles/{profileuserid}/image")
    Call<Void>deleteUserProfileImage(@retrofit2.http.Path(value = "profileuserid", encoded = true) String userid);


    /**
     * Unlike the account paths, service is percent-encoded by Retrofit. Null parent, startIndex or
     * itemsPerPage values are left out of the query; for example ("x", null, 20L, 10L) yields
     * v1/browse/x?startindex=20&itemsperpage=10, and passing null for both paging values sends no
     * paging at all.
     */
    @GET("v1/browse/{service}")
    Call<SearchResultsGroup> browseService(@retrofit2.http.Path("service") String service_name,
                                                     @Query("parent") String parent,
                                                     @Query("startindex") Long startIndex,
                                                     @Query("itemsperpage") Long itemsPerPage);

    @GET("v1/content/artist/{id}")
    Call<Artist> getArtist(@retrofit2.http.Path("id") String id);

    /**
     * The artist id and the service name are both path segments, so the albums are scoped to one
     * service; paging works as in browseService.
     */
    @GET("v1/content/artist/{id}/services/{service}/albums")
    Call<PlaylistListing> getArtistAlbums(@retrofit2.http.Path("id") String id,
                                          @retrofit2.http.Path("service") String service,
                                          @Query("startindex") Long startIndex,
                                          @Query("itemsperpage") Long itemsPerPage);

    @GET("v1/content/artist/{id}/services/{service}/songs")
    Call<TrackListing> getArtistSongs(@retrofit2.http.Path("id") String id,
                                      @retrofit2.http.Path("service") String service,
                                      @Query("startindex") Long startIndex,
                                      @Query("itemsperpage") Long itemsPerPage);

    /**
     * Each element of type and service becomes its own repeated parameter, so type ["a", "b"]
     * gives type=a&type=b; a null or empty list sends none.
     */
    @GET("v1/content")
    Call<SearchResults> search(@Query("q") String query, @Query("itemsperpage") Long itemsPerPage,
                                            @Query("type") List<String> type, @Query("service") List<String> service);

    @GET("v1/content/album/{service}/{ref}/songs")
    Call<TrackListing> getAlbumTracks(@retrofit2.http.Path("service") String service,
                                      @retrofit2.http.Path("ref") String ref,
                                      @Query("startindex") Long startIndex,
                                      @Query("itemsperpage") Long itemsPerPage);


    @GET("v1/content/playlist/{service}/{ref}/songs")
    Call<TrackListing> getPlaylistTracks(@retrofit2.http.Path("service") String service,
                                         @retrofit2.http.Path("ref") String ref,
                                         @Query("startindex") Long startIndex,
                                         @Query("itemsperpage") Long itemsPerPage);

    /**
     * Takes free text in q, a list of ids sent as repeated id parameters, or both; any null
     * argument is simply left out of the query.
     */
    @GET("v1/content/artist")
    Call<SearchResultsGroup>searchArtist(@Query("q") String query,
                                         @Query("id") List<String> id,
                                         @Query("itemsperpage") Long itemsPerPage,
                                         @Query("startindex") Long startIndex);


    /**
     * Both type and service are path segments; for example ("album", "x", "q", 10L, 0L) gives
     * v1/content/album/x?q=q&itemsperpage=10&startindex=0.
     */
    @GET("v1/content/{type}/{service}")
    Call<SearchResultsGroup> searchByTypeService(
            @retrofit2.http.Path("type") String type,
            @retrofit2.http.Path("service") String service,
            @Query("q") String query,
            @Query("itemsperpage") Long itemsPerPage,
            @Query("startindex") Long startIndex
    );

    @GET("v1/genres")
    Call<Genres> getGenres(@Query("startindex") Long startIndex,
                           @Query("itemsperpage") Long itemsPerPage);

    /**
     * genre and fields are repeated parameters, one per list element, sent alongside the paging
     * values.
     */
    @GET("v1/genres/topartists")
    Call<TopArtistsByGenre> getTopArtistsForGenre(@Query("genre") List<String> genre,
                                                  @Query("startindex") Long startIndex,
                                                  @Query("itemsperpage") Long itemsPerPage,
                                                  @Query("fields") List<String> fields);

    /**
     * Takes a count and an optional fields list but no startindex, so there is no way to request a
     * later page.
     */
    @GET("v1/topartists")
    Call<TopArtists> getTopArtists(
            @Query("itemsperpage") Long itemsPerPage,
            @Query("fields") List<String> fields
    );

}
