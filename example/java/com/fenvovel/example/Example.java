/*
 * Starts ApiStandIn, uses the URL that its start call returns as the configuration's base URL, and
 * then calls several SDK jobs in an order the SDK needs. The IP map needs only a device token.
 * createUser logs the new user in, logoutUser ends that session and loginUser opens another, after
 * which user calls such as search, likes and playables work. Each Rx result is waited for with
 * blockingGet or blockingAwait, so every step finishes before the next one starts.
 */
package com.fenvovel.example;

import com.fenvovel.sdk.FenvovelApi;
import com.fenvovel.sdk.FenvovelConfiguration;
import com.fenvovel.sdk.FenvovelSDK;
import com.fenvovel.sdk.model.content.Artist;
import com.fenvovel.sdk.model.content.SearchResultsGroup;
import com.fenvovel.sdk.model.content.Track;
import com.fenvovel.sdk.model.playables.CreatePlayableRequest;
import com.fenvovel.sdk.model.playables.Playable;
import com.fenvovel.stub.ApiStandIn;

/**
 * Starts the API stand-in, creates the SDK as an app does, and calls a few of its jobs.
 */
public class Example {

    public static void main(String[] args) throws Exception {
        ApiStandIn standIn = new ApiStandIn("example-key", "example-secret");
        FenvovelConfiguration configuration = new FenvovelConfiguration();
        // Set before FenvovelApi is built, because its constructor makes the token service from
        // this configuration.
        configuration.baseUrl = standIn.start(0);
        configuration.locale = "en-GB";
        FenvovelSDK sdk = new FenvovelApi("example-key", "example-secret", "0a1b2c3d", configuration);

        System.out.println("Country from the IP map: " + sdk.getIpMap().blockingGet().countrycode);
        sdk.createUser("ann@example.com", "s3cret", "Ann", "Lee").blockingAwait();
        sdk.logoutUser();
        sdk.loginUser("ann@example.com", "s3cret", "Ann's phone").blockingAwait();
        System.out.println("Logged in as: " + sdk.getUser().blockingGet().firstname);

        for (SearchResultsGroup group : sdk.search("blue").blockingGet().results) {
            System.out.println("Search 'blue', " + group.type + ": " + group.total + " found");
        }
        Artist artist = new Artist();
        artist.id = "ar1";
        sdk.addLikesToTasteProfile(new Artist[]{artist}).blockingAwait();
        System.out.println("Taste state of Ella Stone: " + sdk.checkArtistTasteStateByName("Ella Stone").blockingGet().state);

        Playable playable = sdk.createPlayable(new CreatePlayableRequest("tunes", "0a1b2c3d", new Artist[]{artist})).blockingGet();
        System.out.println("Playable " + playable.id + ": " + playable.name);
        for (Track track : sdk.getPlayableTracks(playable.id, true).blockingGet().items) {
            System.out.println("  " + track.name + " by " + track.artistdisplayname + " -> " + track.streamurl);
        }
        // Stopped last, after every blocking call has returned.
        standIn.stop();
    }
}
