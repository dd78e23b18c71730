package com.fenvovel.sdk;

import com.fenvovel.sdk.model.taste.TagonomyResult;
import com.fenvovel.sdk.model.taste.TagsProfile;
import com.fenvovel.sdk.model.taste.TasteMatch;
import com.fenvovel.sdk.model.taste.TasteProfile;

import io.reactivex.Completable;
import io.reactivex.Single;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.POST;
import retrofit2.http.Query;

interface TasteService {

    /**
     *  Get current user's taste profile
     */
    @GET("/v1/user/taste")
    Single<TasteProfile> getTasteProfile();

    /**
     * Add items to current user taste profile
     * @param profile   Taste profile to add to user's profile
     * @return  Void
     */
    @POST("/v1/user/taste")
    Completable addToTasteProfile(@Body TasteProfile profile);

    /**
     * Delete items from current user taste profile
     * @param profile Taste profile to delete from user's profile
     * @return  Void
     */
    @HTTP(method = "DELETE", path = "/v1/user/taste", hasBody = true)
    Completable deleteFromTasteProfile(@Body TasteProfile profile);

    /**
     * Get tags representing the users taste profile
     * @param tagsPerItem   Number of tags to return per item
     * @return  List of tags that represent users taste profile
     */
    @GET("/v1/user/taste/tags/genre")
    Single<TagsProfile> getTasteGenreTags(@Query("tagsperitem") Integer tagsPerItem);

    /**
     * Check the current state of an artist to see if it is in the user's taste
     * profile
     * @param artistName    Name of the artist
     * @return  Asynchronous task enabling retrieval of the 'match' result
     */
    @GET("/v1/user/taste/names?type=artist")
    Single<TasteMatch> checkArtistTasteStateByName(@Query("name") String artistName);

    /**
     * Add the specified artist name to the user's current taste profile
     * @param artist    Taste profile containing artist names
     * @return  Asynchronous task not waiting for completion
     */
    @POST("/v1/user/taste/names")
    Completable addToTasteProfileByName(@Body TasteProfile artist);

    /**
     * Perform a Tagonomy search
     * @param tagonomyId    The id of the tag or artist to search for
     * @param serviceId     The service id of the tag or artist to search for
     * @param startIndex    Request the result set to start at a specific result index. The first index is 0
     * @param itemsPerPage  Request the result set to contain a specified number of items
     * @return  Results matching tagonomy
     */
    @GET("/v1/tagonomy/browse")
    Single<TagonomyResult> browseTagonomy(@Query("id") String tagonomyId,
                                          @Query("service") String serviceId,
                                          @Query("startindex") Long startIndex,
                                          @Query("itemsperpage") Long itemsPerPage);

}
