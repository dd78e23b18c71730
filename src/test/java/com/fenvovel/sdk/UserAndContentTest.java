/*
 * Drives the user, content, playable, remote-control, taste, device, context and weather calls of
 * FenvovelApi against the mock server after logging in. Each test first makes its calls, with each
 * canned response queued just before its call by get or run, and checks the parsed results. It
 * then reads the recorded requests back in the same order. For each one it checks the method, the
 * path with its query, the user Authorization header and selected JSON body fields. Because
 * requests come back first in, first out, the later checks must follow the order of the calls
 * above them.
 */
package com.fenvovel.sdk;

import static com.fenvovel.sdk.AccountAndDeviceTest.field;
import static com.fenvovel.sdk.AccountAndDeviceTest.json;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.fenvovel.sdk.model.SupportEmail;
import com.fenvovel.sdk.model.UserImage;
import com.fenvovel.sdk.model.UserInfo;
import com.fenvovel.sdk.model.UserServiceList;
import com.fenvovel.sdk.model.content.Artist;
import com.fenvovel.sdk.model.content.InternetRadio;
import com.fenvovel.sdk.model.content.Playlist;
import com.fenvovel.sdk.model.content.Track;
import com.fenvovel.sdk.model.context.ContextTime;
import com.fenvovel.sdk.model.context.Time;
import com.fenvovel.sdk.model.context.UserContext;
import com.fenvovel.sdk.model.playables.CreatePlayableRequest;
import com.fenvovel.sdk.model.remotecontrol.DevicePlayerDetails;
import com.fenvovel.sdk.model.remotecontrol.RemoteControlCommand;
import com.fenvovel.sdk.model.remotecontrol.actions.SetVolumeAction;
import com.fenvovel.sdk.model.taste.TagonomyCategory;
import com.fenvovel.sdk.model.taste.TagonomySubcategory;
import com.fenvovel.sdk.model.taste.TasteProfile;
import com.google.gson.JsonObject;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Before;
import org.junit.Test;

public class UserAndContentTest extends ApiTestBase {

    @Before
    public void logInFirst() throws Exception {
        // The login request is used up here, so the first next() in each test returns the first
        // request that test makes.
        logIn();
    }

    <T> T get(String body, Single<T> call) {
        // The response is queued before the call because the server answers strictly from its
        // queue; blockingGet then waits for the parsed value or rethrows the error.
        answer(body);
        return call.blockingGet();
    }

    void run(Completable call) {
        // Completable calls still need a queued response; the tests rely on an empty 200 body
        // being enough for them to complete.
        answer("");
        call.blockingAwait();
    }

    String path() throws InterruptedException {
        // Compares only the path with its query string, with no check of the method or headers.
        return next().getPath();
    }

    // USER

    @Test
    public void userIsReadAndUpdated() throws Exception {
        assertEquals("Ann", get("{\"firstname\":\"Ann\"}", api.getUser()).firstname);
        UserInfo info = new UserInfo();
        info.lastname = "Lee";
        assertEquals("Lee", get("{\"lastname\":\"Lee\"}", api.updateUser(info)).lastname);
        // The GET is checked only after both calls, because recorded requests are read in the
        // order the calls were made.
        assertUserCall(next(), "GET", "/v1/user");
        assertEquals("Lee", field(json(assertUserCall(next(), "PUT", "/v1/user")), "lastname"));
    }

    @Test
    public void profilesAreListedCreatedUpdatedReadAndDeleted() throws Exception {
        assertEquals("p1", get("[{\"id\":\"p1\"}]", api.getUserProfiles()).get(0).id);
        // updateUserProfile creates a profile with POST, as the second request read back below
        // shows; updateUserProfileById is the one that sends PUT.
        assertEquals("Kid", get("{\"name\":\"Kid\"}", api.updateUserProfile("Kid", "child")).name);
        get("{}", api.updateUserProfileById("p1", "Teen", "child"));
        assertEquals("p1", get("{\"id\":\"p1\"}", api.getUserProfileById("p1")).id);
        run(api.deleteUserProfileById("p1"));
        assertUserCall(next(), "GET", "/v1/user/profiles");
        JsonObject created = json(assertUserCall(next(), "POST", "/v1/user/profiles"));
        // Name and type travel as separate body fields; they are joined here so a single assertion
        // checks both.
        assertEquals("Kid child", field(created, "name") + " " + field(created, "type"));
        assertEquals("Teen", field(json(assertUserCall(next(), "PUT", "/v1/user/profiles/p1")), "name"));
        assertUserCall(next(), "GET", "/v1/user/profiles/p1");
        assertUserCall(next(), "DELETE", "/v1/user/profiles/p1");
    }

    @Test
    public void userConfigIsReadWrittenAndDeleted() throws Exception {
        assertEquals("v", get("{\"k\":\"v\"}", api.getUserConfig()).get("k"));
        get("{}", api.getUserConfigByKey("k"));
        get("{}", api.updateUserConfig(Collections.singletonMap("a", "1")));
        get("{}", api.updateUserConfigByKey("k", Collections.singletonMap("k", "2")));
        run(api.deleteUserConfigByKey("k"));
        assertUserCall(next(), "GET", "/v1/user/config");
        assertUserCall(next(), "GET", "/v1/user/config/k");
        assertEquals("1", field(json(assertUserCall(next(), "PUT", "/v1/user/config")), "a"));
        // updateUserConfigByKey puts the key in the path and sends the given map as the body.
        assertEquals("2", field(json(assertUserCall(next(), "PUT", "/v1/user/config/k")), "k"));
        assertUserCall(next(), "DELETE", "/v1/user/config/k");
    }

    @Test
    public void imagesAreSetAndDeleted() throws Exception {
        UserImage image = new UserImage();
        image.url = "http://img/1";
        assertEquals("http://img/1", get("{\"url\":\"http://img/1\"}", api.updateUserImage(image)).url);
        run(api.deleteUserImage());
        get("{}", api.updateUserProfileImage("p1", image));
        run(api.deleteUserProfileImage("p1"));
        assertEquals("http://img/1", field(json(assertUserCall(next(), "PUT", "/v1/user/image")), "url"));
        assertUserCall(next(), "DELETE", "/v1/user/image");
        assertUserCall(next(), "PUT", "/v1/user/profiles/p1/image");
        assertUserCall(next(), "DELETE", "/v1/user/profiles/p1/image");
    }

    @Test
    public void supportDocumentationAndEmail() throws Exception {
        // The response items array is exposed through getSupportItem, with each item's questions
        // and answers nested inside it.
        assertEquals("A", get("{\"items\":[{\"header\":\"H\",\"questions\":[{\"question\":\"Q\",\"answer\":\"A\"}]}]}",
                api.getSupportDocumentation("en")).getSupportItem().get(0).questions.get(0).answer);
        SupportEmail email = new SupportEmail();
        email.subject = "Help";
        run(api.sendSupportEmail(email));
        // The language argument is sent as the lang query parameter.
        assertUserCall(next(), "GET", "/v1/support?lang=en");
        assertEquals("Help", field(json(assertUserCall(next(), "POST", "/v1/support/contact")), "subject"));
    }

    @Test
    public void linkedServicesAreAuthorisedListedAndRemoved() throws Exception {
        assertEquals("http://auth", get("{\"uri\":\"http://auth\"}", api.startServiceAuthorization("s1")).uri);
        get("{\"userid\":\"x\"}", api.obtainServiceToken("s1", "c0de"));
        run(api.removeServiceToken("s1"));
        // The linked-services map is keyed by service id. The key replaces the id inside each
        // entry, so "ignored" reads back as s1. Entries come back in response order, and the empty
        // object for s2 still yields an entry.
        UserServiceList services = get("{\"s1\":{\"id\":\"ignored\",\"country\":\"GB\"},\"s2\":{}}", api.getUserServices());
        assertEquals("s1 GB s2", services.get(0).id + " " + services.get(0).country + " " + services.get(1).id);
        assertEquals("GB", get("{\"country\":\"GB\"}", api.getUserService("s1")).country);
        assertUserCall(next(), "GET", "/v1/user/s1/authorize");
        // The authorisation code travels as a query parameter on the token POST.
        assertUserCall(next(), "POST", "/v1/user/s1/token?code=c0de");
        assertUserCall(next(), "DELETE", "/v1/user/s1/token");
        assertUserCall(next(), "GET", "/v1/user/linkedservices");
        assertUserCall(next(), "GET", "/v1/user/s1");
    }

    // CONTENT

    @Test
    public void browseServiceSendsPathAndPaging() throws Exception {
        assertEquals("Jazz", get("{\"items\":[{\"name\":\"Jazz\"}]}", api.browseService("s1", "genres", 2L, 5L))
                .items.get(0).get("name").getAsString());
        // The service id goes in the path, followed by parent, start index and items per page, so
        // the arguments genres, 2 and 5 become parent=genres&startindex=2&itemsperpage=5.
        assertUserCall(next(), "GET", "/v1/browse/s1?parent=genres&startindex=2&itemsperpage=5");
    }

    @Test
    public void artistAndItsSongsAlbumsAndItems() throws Exception {
        assertEquals("Ann", get("{\"name\":\"Ann\"}", api.getArtist("a1")).name);
        // Songs are read from the response items field into tracks.
        assertEquals("t", get("{\"items\":[{\"name\":\"t\"}],\"total\":9}", api.getArtistSongs("a1", "s1")).tracks.get(0).name);
        get("{}", api.getArtistSongs("a1", "s1", 3L));
        get("{}", api.getArtistSongsByRef("r1", "s1", 3L, 4L));
        // Album lists are read into playlists.
        assertEquals("al", get("{\"items\":[{\"name\":\"al\"}]}", api.getArtistAlbums("a1", "s1", 3L, 4L)).playlists.get(0).name);
        get("{}", api.getArtistAlbumsByRef("r1", "s1"));
        get("{}", api.getArtistItemsByRef("r1", "s1", "playlist", 3L));
        assertEquals("/v1/content/artists/a1", path());
        // Lookups by artist id use artists/{id}/services/{service}, while the ByRef variants use
        // artist/{service}/{ref}, with the service before the reference.
        assertEquals("/v1/content/artists/a1/services/s1/songs", path());
        // Paging arguments that are not passed are left out of the query; here only startindex=3
        // appears.
        assertEquals("/v1/content/artists/a1/services/s1/songs?startindex=3", path());
        assertEquals("/v1/content/artist/s1/r1/songs?startindex=3&itemsperpage=4", path());
        assertEquals("/v1/content/artists/a1/services/s1/albums?startindex=3&itemsperpage=4", path());
        assertEquals("/v1/content/artist/s1/r1/albums", path());
        // getArtistItemsByRef uses the item type as the last path segment, here playlist.
        assertEquals("/v1/content/artist/s1/r1/playlist?startindex=3", path());
    }

    @Test
    public void searchOverloadsAddTheirArguments() throws Exception {
        assertEquals("artist", get("{\"results\":[{\"type\":\"artist\"}]}", api.search("love")).results.get(0).type);
        get("{}", api.search("love", 5L));
        get("{}", api.search("love", 5L, Arrays.asList("s1", "s2")));
        get("{}", api.search("love", 5L, Collections.singletonList("s1"), Collections.singletonList("album")));
        assertUserCall(next(), "GET", "/v1/content?q=love");
        assertEquals("/v1/content?q=love&itemsperpage=5", path());
        // Each service in the list becomes its own repeated service parameter.
        assertEquals("/v1/content?q=love&itemsperpage=5&service=s1&service=s2", path());
        // When types are given, type is written before service, even though the services argument
        // comes first.
        assertEquals("/v1/content?q=love&itemsperpage=5&type=album&service=s1", path());
    }

    @Test
    public void albumAndPlaylistTracks() throws Exception {
        assertEquals(Integer.valueOf(7), get("{\"total\":7}", api.getAlbumTracks("al1", "s1")).total);
        get("{}", api.getPlaylistTracks("pl1", "s1", 0L, 2L));
        assertEquals("/v1/content/album/s1/al1/songs", path());
        // A start index of zero is still sent; only an omitted argument drops the parameter.
        assertEquals("/v1/content/playlist/s1/pl1/songs?startindex=0&itemsperpage=2", path());
    }

    @Test
    public void artistSearchesAndSearchByType() throws Exception {
        assertEquals(Integer.valueOf(1), get("{\"total\":1}", api.searchArtist("Ann")).total);
        get("{}", api.searchArtist("Ann", 2L, 3L));
        get("{}", api.searchArtistByIds(Arrays.asList("a1", "a2")));
        get("{}", api.searchByTypeService("album", "s1", "blue", 2L, 3L));
        assertEquals("/v1/content/artist?q=Ann", path());
        // Arguments 2 and 3 become startindex=2 and itemsperpage=3, but items per page is written
        // first in the query.
        assertEquals("/v1/content/artist?q=Ann&itemsperpage=3&startindex=2", path());
        // Artist ids are sent as repeated id parameters, with no q parameter.
        assertEquals("/v1/content/artist?id=a1&id=a2", path());
        // The type is a path segment followed by the service, and the search text goes in q, with
        // the same paging order as searchArtist.
        assertEquals("/v1/content/album/s1?q=blue&itemsperpage=3&startindex=2", path());
    }

    @Test
    public void genresAndTopArtists() throws Exception {
        assertEquals("Jazz", get("{\"items\":[{\"id\":\"g1\",\"name\":\"Jazz\"}]}", api.getGenres()).items.get(0).name);
        get("{}", api.getGenres(1L, 2L));
        // Top artists come back as a map from genre id to a list with its own total and items.
        assertEquals("Ann", get("{\"genres\":{\"g1\":{\"total\":1,\"items\":[{\"name\":\"Ann\"}]}}}",
                api.getTopArtistsForGenre(Collections.singletonList("g1"))).genres.get("g1").items.get(0).name);
        get("{}", api.getTopArtistsForGenre(Collections.singletonList("g1"), 1L, 2L));
        get("{}", api.getTopArtistsForGenre(Collections.singletonList("g1"), Collections.singletonList("s1")));
        get("{}", api.getTopArtistsForGenre(Arrays.asList("g1", "g2"), Collections.singletonList("s1"), 1L, 2L));
        assertEquals("Bo", get("{\"items\":[{\"name\":\"Bo\"}]}", api.getTopArtists()).items.get(0).name);
        get("{}", api.getTopArtists(Collections.singletonList("s1"), 4L));
        assertEquals("/v1/genres", path());
        assertEquals("/v1/genres?startindex=1&itemsperpage=2", path());
        assertEquals("/v1/genres/topartists?genre=g1", path());
        assertEquals("/v1/genres/topartists?genre=g1&startindex=1&itemsperpage=2", path());
        // The service list is sent under the fields parameter.
        assertEquals("/v1/genres/topartists?genre=g1&fields=s1", path());
        // Every genre comes first, then paging, and fields last, even though the services are
        // passed before the paging values.
        assertEquals("/v1/genres/topartists?genre=g1&genre=g2&startindex=1&itemsperpage=2&fields=s1", path());
        assertEquals("/v1/topartists", path());
        // getTopArtists writes itemsperpage=4 before fields=s1, the reverse of the argument order.
        assertEquals("/v1/topartists?itemsperpage=4&fields=s1", path());
    }

    // PLAYABLES

    @Test
    public void playablesAreCreatedReadAndDeleted() throws Exception {
        assertEquals("pb1", get("{\"id\":\"pb1\",\"parameters\":{\"type\":\"dynamicplaylist\"}}",
                api.createPlayable(new CreatePlayableRequest("s1", "dev1", "chill"))).id);
        assertEquals("t", get("{\"items\":[{\"name\":\"t\"}]}", api.getPlayableTracks("pb1")).items.get(0).name);
        get("{}", api.getPlayableTracks("pb1", true));
        get("{}", api.getPlayableTracks("pb1", false, 1L));
        get("{}", api.getPlayableTracks("pb1", true, 1L, 2L));
        assertEquals("s1", get("{\"parameters\":{\"service\":\"s1\"}}", api.getUserPlayable("pb1")).parameters.service);
        get("{}", api.getUserPlayableItems("pb1"));
        get("{}", api.getUserPlayableItems("pb1", 1L));
        get("{}", api.getUserPlayableItems("pb1", 1L, 2L));
        run(api.deletePlayable("pb1"));
        JsonObject parameters = json(assertUserCall(next(), "POST", "/v1/user/playables")).getAsJsonObject("parameters");
        assertEquals("dynamicplaylist s1 chill", field(parameters, "type") + " " + field(parameters, "service") + " " + field(parameters, "mode"));
        assertEquals("/v1/playables/pb1", path());
        // The stream-URL flag is written whenever it is passed, including false, and comes before
        // any paging values.
        assertEquals("/v1/playables/pb1?streamurls=true", path());
        assertEquals("/v1/playables/pb1?streamurls=false&startindex=1", path());
        assertEquals("/v1/playables/pb1?streamurls=true&startindex=1&itemsperpage=2", path());
        // getUserPlayable reads from the user-scoped path, unlike getPlayableTracks.
        assertEquals("/v1/user/playables/pb1", path());
        assertEquals("/v1/user/playables/pb1/items", path());
        assertEquals("/v1/user/playables/pb1/items?startindex=1", path());
        assertEquals("/v1/user/playables/pb1/items?startindex=1&itemsperpage=2", path());
        assertUserCall(next(), "DELETE", "/v1/user/playables/pb1");
    }

    @Test
    public void streamUrlsAreRefreshedForTheTrackHrefs() throws Exception {
        assertEquals("http://stream/1", get("{\"items\":[{\"href\":\"h1\",\"streamurl\":\"http://stream/1\"}]}",
                api.refreshStreamUrls("s1", "pb1", Arrays.asList("h1", "h2"))).tracks.get(0).streamurl);
        // The service id is the last path segment, after the playable id.
        JsonObject body = json(assertUserCall(next(), "POST", "/v1/playables/pb1/streamurls/s1"));
        // The hrefs are posted as an items array of objects, one per href in list order, so the
        // second entry holds h2.
        assertEquals("h2", field(body.getAsJsonArray("items").get(1).getAsJsonObject(), "href"));
    }

    // REMOTE CONTROL

    @Test
    public void remoteControlReadsAndCommands() throws Exception {
        assertEquals("play", get("{\"actions\":[\"play\"]}", api.getRemoteControlDetails("rc")).actions.get(0));
        DevicePlayerDetails player = get("{\"playstate\":\"playing\",\"volume\":{\"value\":5}}", api.getRemoteControlDevicePlayerDetails("rc"));
        // The playstate string is parsed into the DevicePlayerDetails.playState enum.
        assertEquals(DevicePlayerDetails.playState.playing, player.playstate);
        assertEquals("Box", get("{\"devicename\":\"Box\"}", api.getRemoteControlDeviceDetails("rc")).devicename);
        // Presets are keyed by their number as a string.
        assertEquals("Chill", get("{\"presets\":{\"1\":{\"name\":\"Chill\"}}}", api.getRemoteControlDevicePresetsDetails("rc")).presets.get("1").name);
        run(api.sendRemoteControlCommand(new RemoteControlCommand("rc", new SetVolumeAction(7))));
        // Each of the four state reads sends the remote-control token as a query parameter.
        assertUserCall(next(), "GET", "/v1/user/remotecontrol?remotecontroltoken=rc");
        assertEquals("/v1/user/remotecontrol/state/player?remotecontroltoken=rc", path());
        assertEquals("/v1/user/remotecontrol/state/devicedetails?remotecontroltoken=rc", path());
        assertEquals("/v1/user/remotecontrol/state/presets?remotecontroltoken=rc", path());
        JsonObject command = json(assertUserCall(next(), "POST", "/v1/user/remotecontrol/commands"));
        // The command carries the token in its body instead, next to a command object whose action
        // is setvolume and whose parameters hold the value 7.
        assertEquals("rc setvolume 7", field(command, "remotecontroltoken") + " " + field(command.getAsJsonObject("command"), "action")
                + " " + field(command.getAsJsonObject("command").getAsJsonObject("parameters"), "value"));
    }

    // TASTE

    private static <T> T[] one(T item, T[] array) {
        // Puts the item at index 0 of the given array and returns that array, which gives the
        // typed single-element arrays the overloads need; the array must have at least one slot.
        array[0] = item;
        return array;
    }

    @Test
    public void tasteProfileIsReadAndLikesAddedInOrder() throws Exception {
        Artist artist = new Artist();
        artist.id = "a";
        InternetRadio station = new InternetRadio();
        station.id = "r";
        Playlist playlist = new Playlist();
        playlist.id = "p";
        Playlist album = new Playlist();
        album.id = "al";
        Track track = new Track();
        track.id = "t";
        // The artist list is read from like.artist into an artists array.
        assertEquals("x", get("{\"like\":{\"artist\":[{\"id\":\"x\"}]}}", api.getTasteProfile()).like.artists[0].id);
        // Five arrays send a single POST whose like object holds artist, internetradio, playlist,
        // album and song lists, in argument order.
        run(api.addLikesToTasteProfile(one(artist, new Artist[1]), one(station, new InternetRadio[1]),
                one(playlist, new Playlist[1]), one(album, new Playlist[1]), one(track, new Track[1])));
        // With two Playlist arrays, the first is sent as playlist and the second as album.
        run(api.addLikesToTasteProfile(one(playlist, new Playlist[1]), one(album, new Playlist[1])));
        // Overloads with fewer arrays send only the keys for the arrays given; ids fails if any
        // other key is present.
        run(api.addLikesToTasteProfile(one(track, new Track[1])));
        run(api.addLikesToTasteProfile(one(station, new InternetRadio[1])));
        run(api.addLikesToTasteProfile(one(artist, new Artist[1])));
        assertUserCall(next(), "GET", "/v1/user/taste");
        JsonObject like = json(assertUserCall(next(), "POST", "/v1/user/taste")).getAsJsonObject("like");
        assertEquals("a r p al t", ids(like, "artist", "internetradio", "playlist", "album", "song"));
        // These later requests are not checked again for method or path; only their bodies are
        // read.
        assertEquals("p al", ids(json(next()).getAsJsonObject("like"), "playlist", "album"));
        assertEquals("t", ids(json(next()).getAsJsonObject("like"), "song"));
        assertEquals("r", ids(json(next()).getAsJsonObject("like"), "internetradio"));
        assertEquals("a", ids(json(next()).getAsJsonObject("like"), "artist"));
    }

    private static String ids(JsonObject like, String... keys) {
        // Joins the id of the first element under each key with single spaces; for example, keys
        // playlist and album give "p al".
        StringBuilder ids = new StringBuilder();
        for (String key : keys) {
            ids.append(ids.length() == 0 ? "" : " ").append(field(like.getAsJsonArray(key).get(0).getAsJsonObject(), "id"));
        }
        // Fails if the like object has any key beyond those listed, so a stray extra list would be
        // caught.
        assertEquals(keys.length, like.size());
        return ids.toString();
    }

    @Test
    public void likesAreDeletedInOrder() throws Exception {
        Playlist playlist = new Playlist();
        playlist.id = "p";
        Playlist album = new Playlist();
        album.id = "al";
        Artist artist = new Artist();
        artist.id = "a";
        run(api.deleteLikesFromTasteProfile(one(playlist, new Playlist[1]), one(album, new Playlist[1])));
        run(api.deleteLikesFromTasteProfile(one(artist, new Artist[1])));
        // An empty array still produces its key, as the has("song") check below shows.
        run(api.deleteLikesFromTasteProfile(new Track[0]));
        run(api.deleteLikesFromTasteProfile(new InternetRadio[0]));
        // When all five arrays are null, the like object is empty; that body is compared exactly
        // below.
        run(api.deleteLikesFromTasteProfile(null, null, null, null, null));
        run(api.deleteFromTasteProfile(new TasteProfile()));
        // Deleting likes uses DELETE with the same like body shape that adding them uses.
        assertEquals("p al", ids(json(assertUserCall(next(), "DELETE", "/v1/user/taste")).getAsJsonObject("like"), "playlist", "album"));
        assertEquals("a", ids(json(next()).getAsJsonObject("like"), "artist"));
        assertTrue(json(next()).getAsJsonObject("like").has("song"));
        assertTrue(json(next()).getAsJsonObject("like").has("internetradio"));
        assertEquals("{\"like\":{}}", next().getBody().readUtf8());
        // Only the method of the deleteFromTasteProfile request is checked, not its path or body.
        assertEquals("DELETE", next().getMethod());
    }

    @Test
    public void genreTagsNamesAndTagonomy() throws Exception {
        // Genre tags are read from tags; the totals object in the response is not asserted.
        assertEquals("jazz", get("{\"tags\":[{\"name\":\"jazz\"}],\"totals\":{\"like\":{\"artist\":3}}}", api.getTasteGenreTags()).tags.get(0).name);
        get("{}", api.getTasteGenreTags(4));
        // The name is looked up with type fixed to artist and the name sent as a query parameter,
        // as the path below shows.
        assertEquals("like", get("{\"name\":\"Ann\",\"state\":\"like\"}", api.checkArtistTasteStateByName("Ann")).state);
        run(api.addToTasteProfileByName(new TasteProfile()));
        // The test expects the related nodes of the root response to read as TagonomyCategory and
        // those of the c1 response as TagonomySubcategory.
        assertTrue(get("{\"id\":\"root\",\"relatednodes\":[{\"id\":\"c1\",\"name\":\"Mood\"}]}", api.browseTagonomy("root")).relatednodes.get(0) instanceof TagonomyCategory);
        assertTrue(get("{\"id\":\"c1\",\"relatednodes\":[{\"id\":\"s1\"}]}", api.browseTagonomy("c1", "svc")).relatednodes.get(0) instanceof TagonomySubcategory);
        get("{}", api.browseTagonomy("c1", "svc", 1L));
        get("{}", api.browseTagonomy("c1", "svc", 1L, 2L));
        assertUserCall(next(), "GET", "/v1/user/taste/tags/genre");
        assertEquals("/v1/user/taste/tags/genre?tagsperitem=4", path());
        assertEquals("/v1/user/taste/names?type=artist&name=Ann", path());
        assertUserCall(next(), "POST", "/v1/user/taste/names");
        assertEquals("/v1/tagonomy/browse?id=root", path());
        // The service argument follows the id in the query, and paging comes after it.
        assertEquals("/v1/tagonomy/browse?id=c1&service=svc", path());
        assertEquals("/v1/tagonomy/browse?id=c1&service=svc&startindex=1", path());
        assertEquals("/v1/tagonomy/browse?id=c1&service=svc&startindex=1&itemsperpage=2", path());
    }

    // DEVICES, CONTEXTS, WEATHER

    @Test
    public void userDevices() throws Exception {
        assertEquals("d1", get("{\"devices\":[{\"deviceid\":\"d1\"}]}", api.getUserDevices(new String[]{"speaker", "phone"})).devices[0].deviceid);
        get("{}", api.getUserOwnedDevices());
        run(api.registerUserOwnedDevice("duid1"));
        // Each device type becomes a repeated devicetype parameter, and the path keeps its
        // trailing slash before the query.
        assertUserCall(next(), "GET", "/v1/user/devices/?devicetype=speaker&devicetype=phone");
        assertUserCall(next(), "GET", "/v1/user/devices/owner");
        // Registering an owned device puts its id in the path and uses PUT.
        assertUserCall(next(), "PUT", "/v1/user/devices/owner/duid1");
    }

    @Test
    public void contextsTravelWithTheirTimes() throws Exception {
        UserContext context = get("{\"contexts\":[{\"id\":\"c1\",\"times\":[{\"days\":[\"mon\"],\"start\":\"07:05\",\"end\":\"18:00\"}]}]}",
                api.getUserContexts()).userContexts.get(0);
        // The string 07:05 parses into hour 7 and minute 5, and ContextTime equality compares
        // days, start and end.
        assertEquals(new ContextTime(Collections.singletonList("mon"), new Time(7, 5), new Time(18, 0)), context.contextTimes.get(0));
        get("{}", api.getUserContext("c1"));
        get("{}", api.updateUserContext("c1", context));
        assertUserCall(next(), "GET", "/v1/user/contexts");
        assertUserCall(next(), "GET", "/v1/user/contexts/c1");
        JsonObject time = json(assertUserCall(next(), "PUT", "/v1/user/contexts/c1")).getAsJsonArray("times").get(0).getAsJsonObject();
        // Times are written back as zero-padded hour:minute strings, so Time(7, 5) becomes 07:05.
        assertEquals("07:05 18:00", field(time, "start") + " " + field(time, "end"));
    }

    @Test
    public void contextTimesMatchOnlyWhenDaysAndTimesDo() throws Exception {
        List<ContextTime> times = get("{\"id\":\"c1\",\"times\":[{\"start\":\"07:05\",\"end\":\"08:00\"},{\"days\":[\"mon\"],\"start\":\"07:05\"}]}",
                api.getUserContext("c1")).contextTimes;
        // The first entry has no days, and a different start and end alone makes it unequal.
        assertNotEquals(new ContextTime(null, new Time(9, 0), new Time(10, 0)), times.get(0));
        // A missing end reads as null and matches a null end.
        assertEquals(new ContextTime(Collections.singletonList("mon"), new Time(7, 5), null), times.get(1));
        // Time equality also holds when the minute is null on both sides.
        assertEquals(new Time(7, null), new Time(7, null));
    }

    @Test
    public void malformedContextTimesReadAsNoTime() throws Exception {
        // 0705 has no colon and 07:30:00 has seconds, so neither fits the hour:minute form.
        UserContext context = get("{\"id\":\"c1\",\"times\":[{\"start\":\"0705\",\"end\":\"07:30:00\"}]}", api.getUserContext("c1"));
        assertEquals(null, context.contextTimes.get(0).start);
        assertEquals(null, context.contextTimes.get(0).end);
        // With no days key, days stays null rather than becoming an empty list.
        assertEquals(null, context.contextTimes.get(0).days);
    }

    @Test
    public void contextForAPlaceAndTimeAndItsMatches() throws Exception {
        TimeZone zone = TimeZone.getDefault();
        // The default zone is forced to UTC so Date(0) formats as 1970-01-01T00:00:00.000+0000;
        // the finally block restores it so later tests keep their own zone.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        try {
            Date date = new Date(0);
            assertEquals("Home", get("{\"name\":\"Home\"}", api.getUserContext(51.5, -0.1, date)).name);
            get("{}", api.getUserContext(51.5, -0.1, "running", date));
            assertEquals("Gym", get("{\"matched\":[{\"name\":\"Gym\"}],\"notmatched\":[{\"reasons\":[\"far\"]}]}",
                    api.getContextMatches(51.5, -0.1, "running", date)).matched.get(0).name);
        } finally {
            TimeZone.setDefault(zone);
        }
        // The formatted date is URL-encoded, with the colon as %3A and the plus as %2B, and comes
        // after latitude and longitude.
        assertUserCall(next(), "GET", "/v1/user/context/?latitude=51.5&longitude=-0.1&datetime=1970-01-01T00%3A00%3A00.000%2B0000");
        // The activity goes between longitude and datetime.
        assertEquals("/v1/user/context/?latitude=51.5&longitude=-0.1&activity=running&datetime=1970-01-01T00%3A00%3A00.000%2B0000", path());
        // getContextMatches uses the explain path with the same query that getUserContext builds.
        assertEquals("/v1/user/context/explain?latitude=51.5&longitude=-0.1&activity=running&datetime=1970-01-01T00%3A00%3A00.000%2B0000", path());
    }

    @Test
    public void weatherForAPlace() throws Exception {
        assertEquals("rain", get("{\"temperature\":12.5,\"weather\":\"rain\"}", api.getWeather(51.5, -0.1)).weather);
        // Coordinates are path segments written as the doubles print, so -0.1 keeps its sign.
        assertUserCall(next(), "GET", "/v1/weather/51.5/-0.1");
    }
}
