/*
 * Declares the public client API, one method per backend operation, grouped by area:
 * configuration, user and login, content browse and search, playables, remote control, voice,
 * taste, devices and user contexts. Lookups come back as an RxJava Single that emits one value or
 * an error, and state changes as a Completable that only completes or errors. The calls that
 * return no Rx type are logoutUser, isUserLoggedIn, the voice send and close methods and
 * whenStatusCodeIs. Many areas offer overload ladders that add trailing arguments such as offset,
 * limit or service ids. whenStatusCodeIs takes a status code and a fallback of type T and returns
 * a Function<Throwable, Single<T>>, the shape that Single.onErrorResumeNext accepts.
 */
package com.fenvovel.sdk;

import android.support.annotation.NonNull;

import com.fenvovel.sdk.model.AppConfig;
import com.fenvovel.sdk.model.AppRelease;
import com.fenvovel.sdk.model.IpLookup;
import com.fenvovel.sdk.model.SupportDocumentation;
import com.fenvovel.sdk.model.SupportEmail;
import com.fenvovel.sdk.model.UserImage;
import com.fenvovel.sdk.model.UserInfo;
import com.fenvovel.sdk.model.UserProfile;
import com.fenvovel.sdk.model.UserServiceAuthorizeDetails;
import com.fenvovel.sdk.model.UserServiceCredentials;
import com.fenvovel.sdk.model.UserServiceList;
import com.fenvovel.sdk.model.analytics.Event;
import com.fenvovel.sdk.model.analytics.Weather;
import com.fenvovel.sdk.model.content.Artist;
import com.fenvovel.sdk.model.content.Genres;
import com.fenvovel.sdk.model.content.InternetRadio;
import com.fenvovel.sdk.model.content.Playlist;
import com.fenvovel.sdk.model.content.PlaylistListing;
import com.fenvovel.sdk.model.content.SearchResults;
import com.fenvovel.sdk.model.content.SearchResultsGroup;
import com.fenvovel.sdk.model.content.TopArtists;
import com.fenvovel.sdk.model.content.TopArtistsByGenre;
import com.fenvovel.sdk.model.content.Track;
import com.fenvovel.sdk.model.content.TrackListing;
import com.fenvovel.sdk.model.context.UserContext;
import com.fenvovel.sdk.model.context.UserContextMatches;
import com.fenvovel.sdk.model.context.UserContexts;
import com.fenvovel.sdk.model.devices.DeviceList;
import com.fenvovel.sdk.model.exception.VoiceAuthenticationException;
import com.fenvovel.sdk.model.playables.CreatePlayableRequest;
import com.fenvovel.sdk.model.playables.Playable;
import com.fenvovel.sdk.model.playables.PlayableTracks;
import com.fenvovel.sdk.model.remotecontrol.DevicePlayerDetails;
import com.fenvovel.sdk.model.remotecontrol.RemoteControlCommand;
import com.fenvovel.sdk.model.remotecontrol.RemoteControlDeviceDetails;
import com.fenvovel.sdk.model.remotecontrol.RemoteControlDevicePresetDetails;
import com.fenvovel.sdk.model.remotecontrol.RemoteControlSupportedActionsDetails;
import com.fenvovel.sdk.model.remotecontrol.Respond;
import com.fenvovel.sdk.model.taste.TagonomyResult;
import com.fenvovel.sdk.model.taste.TagsProfile;
import com.fenvovel.sdk.model.taste.TasteMatch;
import com.fenvovel.sdk.model.taste.TasteProfile;
import com.fenvovel.sdk.model.voice.SpeechSuggestionRequest;
import com.fenvovel.sdk.model.voice.SpeechSuggestionResponse;
import com.fenvovel.sdk.model.voice.TextToActionRequest;
import com.fenvovel.sdk.model.voice.TextToActionResponse;
import com.fenvovel.sdk.model.voice.VoiceListener;
import com.fenvovel.sdk.model.voice.VoiceProperties;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.functions.Function;

import java.io.IOException;
import java.util.Date;
import java.util.List;
import java.util.Map;

import okhttp3.HttpUrl;

/**
 * Optional arguments use boxed Long, Integer, Boolean and Double types, so callers can pass null
 * where a primitive would not allow it.
 */
public interface FenvovelSDK {

    // CONFIG

    Single<IpLookup> getIpMap();

    /**
     * getIpMap and getConfig share names and result types with the DeviceService endpoints for
     * /v1/ipmap and /v1/config.
     */
    Single<AppConfig> getConfig();

    /**
     * This is the only method that declares IOException, so a failure can be thrown at call time,
     * before any Completable exists. The log arrives as a String, whereas the DeviceService
     * endpoint of the same name takes a RequestBody.
     */
    Completable uploadLog(String deviceId, String logType, String logContent) throws IOException;

    // USER-CONFIG

    Single<Map<String,String>> updateUserConfig(Map<String,String> userConfig);

    /**
     * The per-key calls scope a read, write or delete to configKey. Each write emits a
     * Map<String,String> rather than only completing.
     */
    Single<Map<String,String>> updateUserConfigByKey(String configKey, Map<String,String> userConfig);

    /**
     * Deletes here return a Completable, so success carries no value and a subscriber sees only
     * completion or an error.
     */
    Completable deleteUserConfigByKey(String configKey);

    Single<Map<String,String>> getUserConfig();

    Single<Map<String,String>> getUserConfigByKey(String configKey);

    // USER-IMAGE

    Single<UserImage> updateUserImage(UserImage image);

    Completable deleteUserImage();

    /**
     * These are profile-scoped versions of the two user image calls above, keyed by profileId.
     */
    Single<UserImage> updateUserProfileImage(String profileId, UserImage image);

    Completable deleteUserProfileImage(String profileId);

    // USER-AUTH

    Completable resetUserPassword(String email);

    /**
     * Each login overload yields no value, so a subscriber learns only success or the error; login
     * state is read afterwards through isUserLoggedIn.
     */
    Completable loginUser(String email, String password);

    Completable loginUser(String email, String password, String deviceName);

    /**
     * The three overloads take the same externalId and add externalToken, then externalName.
     */
    Completable loginExternalUser(String externalId);

    Completable loginExternalUser(String externalId, String externalToken);

    Completable loginExternalUser(String externalId, String externalToken, String externalName);

    /**
     * Both forms pair the number with isoCountryCode; the second adds mobileHash.
     */
    Completable loginMobileUser(String mobileNumber, String isoCountryCode);

    Completable loginMobileUser(String mobileNumber, String isoCountryCode, String mobileHash);

    /**
     * Returns void, so unlike the login calls it gives no completion or error signal to observe.
     */
    void logoutUser();

    /**
     * The return type is a boxed Boolean, so null is possible by type; guard before unboxing it
     * into a boolean.
     */
    Boolean isUserLoggedIn();

    /**
     * Emits an okhttp3 HttpUrl; the second form adds a credentials string.
     */
    Single<HttpUrl> getLoginUrl();

    Single<HttpUrl> getLoginUrl(String credentials);

    // USER

    Completable createUser(String email, String password, String firstName, String lastName);

    /**
     * createUser comes in three forms: with first and last names, with names plus countryLocale,
     * and with email and password alone.
     */
    Completable createUser(String email, String password, String firstName, String lastName, String countryLocale);

    Completable createUser(String email, String password);

    Single<UserInfo> getUser();

    Single<UserInfo> updateUser(UserInfo userInfo);

    Single<List<UserProfile>> getUserProfiles();

    Single<UserProfile> updateUserProfile(String profileName, String profileType);

    /**
     * updateUserProfile takes no profileId while updateUserProfileById does; both emit the
     * resulting UserProfile.
     */
    Single<UserProfile> updateUserProfileById(String profileId, String profileName, String profileType);

    Single<UserProfile> getUserProfileById(String profileId);

    Completable deleteUserProfileById(String profileId);

    Completable verifyUserMobile(String mobileNumber, String verificationCode);

    Completable verifyUserEmail(String encodedEmail);

    /**
     * A Completable carries no value, so the answer can come back only as completion or an error.
     * The overload adds an isMobile flag.
     */
    Completable checkUserExists(String username);

    Completable checkUserExists(String username, Boolean isMobile);

    // SUPPORT

    Single<SupportDocumentation> getSupportDocumentation(String documentType);

    Completable sendSupportEmail(SupportEmail supportEmail);

    // USER-SERVICE-AUTH

    Single<UserServiceAuthorizeDetails> startServiceAuthorization(String serviceId);

    /**
     * Takes a serviceId plus an auth code and emits UserServiceCredentials.
     * startServiceAuthorization takes the same serviceId and emits the authorize details, and
     * removeServiceToken takes only the serviceId.
     */
    Single<UserServiceCredentials> obtainServiceToken(String serviceId, String authCode);

    Completable removeServiceToken(String serviceId);

    // BROWSE

    Single<SearchResultsGroup> browseService(String serviceId, String subPath, Long offset, Long limit);

    // ALBUMS/SONGS/PLAYLISTS BY ARTIST

    Single<Artist> getArtist(String artistId);

    /**
     * The artist listing overloads step up from the two ids to adding offset, then offset plus
     * limit. The ByRef variants take a reference string in the first position instead.
     */
    Single<TrackListing> getArtistSongs(String artistId, String serviceId);

    Single<TrackListing> getArtistSongs(String artistId, String serviceId, Long offset);

    Single<TrackListing> getArtistSongs(String artistId, String serviceId, Long offset, Long limit);

    Single<TrackListing> getArtistSongsByRef(String artistRef, String serviceId);

    Single<TrackListing> getArtistSongsByRef(String artistRef, String serviceId, Long offset);

    Single<TrackListing> getArtistSongsByRef(String artistRef, String serviceId, Long offset, Long limit);

    Single<PlaylistListing> getArtistAlbums(String artistId, String serviceId);

    Single<PlaylistListing> getArtistAlbums(String artistId, String serviceId, Long offset);

    Single<PlaylistListing> getArtistAlbums(String artistId, String serviceId, Long offset, Long limit);

    Single<PlaylistListing> getArtistAlbumsByRef(String artistId, String serviceId);

    Single<PlaylistListing> getArtistAlbumsByRef(String artistId, String serviceId, Long offset);

    Single<PlaylistListing> getArtistAlbumsByRef(String artistId, String serviceId, Long offset, Long limit);

    /**
     * getArtistItemsByRef adds itemType and emits a SearchResultsGroup rather than a track or
     * playlist listing.
     */
    Single<SearchResultsGroup> getArtistItemsByRef(String artistId, String serviceId, String itemType);

    Single<SearchResultsGroup> getArtistItemsByRef(String artistId, String serviceId, String itemType, Long offset);

    Single<SearchResultsGroup> getArtistItemsByRef(String artistId, String serviceId, String itemType, Long offset, Long limit);

    // FREETEXT SEARCH

    Single<SearchResults> search(String query);

    /**
     * The search overloads append limit, then serviceIds, then itemTypes. Each emits
     * SearchResults, not the SearchResultsGroup used by browse and the by-type searches.
     */
    Single<SearchResults> search(String query, Long limit);

    Single<SearchResults> search(String query, Long limit, List<String> serviceIds);

    Single<SearchResults> search(String query, Long limit, List<String> serviceIds, List<String> itemTypes);

    // TRACKS BY ALBUM/PLAYLIST

    Single<TrackListing> getAlbumTracks(String albumId, String serviceId);

    /**
     * Album and playlist tracks offer only the two-argument form and the full offset-plus-limit
     * form; there is no offset-only overload.
     */
    Single<TrackListing> getAlbumTracks(String albumId, String serviceId, Long offset, Long limit);

    Single<TrackListing> getPlaylistTracks(String playlistId, String serviceId);

    Single<TrackListing> getPlaylistTracks(String playlistId, String serviceId, Long offset, Long limit);

    // SEARCH ARTISTS ACROSS ALL SERVICES

    Single<SearchResultsGroup> searchArtist(String artistName);

    Single<SearchResultsGroup> searchArtist(String artistName, Long offset, Long limit);

    /**
     * searchArtistByIds takes only service ids, with no artist name.
     */
    Single<SearchResultsGroup> searchArtistByIds(List<String> serviceIds);

    Single<SearchResultsGroup> searchArtistByIds(List<String> serviceIds, Long offset, Long limit);

    // SEARCH CONTENT BY TYPE

    Single<SearchResultsGroup> searchByTypeService(String itemType, String serviceId, String query);

    Single<SearchResultsGroup> searchByTypeService(String itemType, String serviceId, String query, Long offset, Long limit);

    // GENRES

    Single<Genres> getGenres();

    Single<Genres> getGenres(Long offset, Long limit);

    /**
     * The genre top-artist overloads add offset and limit, serviceIds, or both, to genreIds.
     */
    Single<TopArtistsByGenre> getTopArtistsForGenre(List<String> genreIds);

    Single<TopArtistsByGenre> getTopArtistsForGenre(List<String> genreIds, Long offset, Long limit);

    Single<TopArtistsByGenre> getTopArtistsForGenre(List<String> genreIds, List<String> serviceIds);

    Single<TopArtistsByGenre> getTopArtistsForGenre(List<String> genreIds, List<String> serviceIds, Long offset, Long limit);

    // TOP ARTISTS (NON-GENRESPECIFIC)

    Single<TopArtists> getTopArtists();

    Single<TopArtists> getTopArtists(List<String> serviceIds, Long overallCount);

    // USERSERVICES

    Single<UserServiceList> getUserServices();

    /**
     * Written fully qualified, so it resolves to the model class regardless of any same-named type
     * in this package.
     */
    Single<com.fenvovel.sdk.model.UserService> getUserService(String serviceId);

    // PLAYABLES

    Single<Playable> createPlayable(CreatePlayableRequest createRequest);

    /**
     * getPlayableTracks adds details, offset and limit in that order, and each shorter form is a
     * prefix of the next.
     */
    Single<PlayableTracks> getPlayableTracks(String playableId);

    Single<PlayableTracks> getPlayableTracks(String playableId, Boolean details);

    Single<PlayableTracks> getPlayableTracks(String playableId, Boolean details, Long offset);

    Single<PlayableTracks> getPlayableTracks(String playableId, Boolean details, Long offset,  Long limit);

    Completable deletePlayable(String playableId);

    Single<Playable> getUserPlayable(String playableId);

    /**
     * getUserPlayableItems has the same ladder without the details flag.
     */
    Single<PlayableTracks> getUserPlayableItems(String playableId);

    Single<PlayableTracks> getUserPlayableItems(String playableId,  Long offset);

    Single<PlayableTracks> getUserPlayableItems(String playableId,  Long offset, Long limit);

    Single<TrackListing> refreshStreamUrls(String serviceId, String source, List<String> trackHrefs);

    // ANALYTICS

    Completable sendAnalyticsEvents(Event[] events, boolean validateOnly);

    // REMOTE-CONTROL

    Single<RemoteControlSupportedActionsDetails> getRemoteControlDetails(String token);

    /**
     * Each remote-control read takes the token as its argument, matching the remotecontroltoken
     * query parameter of the same-named RemoteControlService endpoints. sendRemoteControlCommand
     * takes only the command.
     */
    Single<DevicePlayerDetails> getRemoteControlDevicePlayerDetails(String token);

    Single<RemoteControlDeviceDetails> getRemoteControlDeviceDetails(String token);

    Single<RemoteControlDevicePresetDetails> getRemoteControlDevicePresetsDetails(String token);

    Completable sendRemoteControlCommand(RemoteControlCommand command);

    // VOICE

    Completable authenticateForVoice();

    /**
     * Opens a voice session; responses and errors are delivered to the given listener.
     */
    Completable openVoiceSession(VoiceProperties voiceProperties, VoiceListener voiceListener);

    /**
     * Sends a text voice message.
     */
    void sendVoiceMessage(String text) throws VoiceAuthenticationException;

    /**
     * Sends an audio voice message.
     */
    void sendVoiceMessage(byte[] audio) throws VoiceAuthenticationException;

    /**
     * Signals that no more audio or text will be sent.
     */
    void sendVoiceTerminator() throws VoiceAuthenticationException;

    /**
     * Ends the voice session.
     */
    void closeVoiceSession();

    /**
     * The voice send and close calls above return nothing; results and errors from them arrive
     * through the listener given to openVoiceSession. This call instead emits its Respond through
     * a Single.
     */
    Single<Respond> generateResponseAudio(String text, String voiceName);

    Single<SpeechSuggestionResponse> getSpeechSuggestions();

    Single<SpeechSuggestionResponse> getSpeechSuggestions(SpeechSuggestionRequest request);

    Single<TextToActionResponse> makeSpeechRequestWithActionText(TextToActionRequest request);

    // TASTE PROFILE

    Single<TasteProfile> getTasteProfile();

    /**
     * addLikesToTasteProfile has one overload per content kind and a five-array form covering them
     * all. Playlists and albums are both Playlist arrays, so only argument order tells them apart.
     */
    Completable addLikesToTasteProfile(Track[] tracks);

    Completable addLikesToTasteProfile(Playlist[] playlists, Playlist[] albums);

    Completable addLikesToTasteProfile(InternetRadio[] stations);

    Completable addLikesToTasteProfile(Artist[] artists);

    Completable addLikesToTasteProfile(Artist[] artists, InternetRadio[] stations, Playlist[] playlists, Playlist[] albums, Track[] tracks);

    /**
     * Takes a whole TasteProfile rather than arrays of items.
     */
    Completable addToTasteProfile(TasteProfile tasteProfile);

    /**
     * deleteLikesFromTasteProfile mirrors the add overloads one for one, with the same ordering
     * rule for the two Playlist arrays.
     */
    Completable deleteLikesFromTasteProfile(Track[] tracks);

    Completable deleteLikesFromTasteProfile(Playlist[] playlists, Playlist[] albums);

    Completable deleteLikesFromTasteProfile(InternetRadio[] stations);

    Completable deleteLikesFromTasteProfile(Artist[] artists);

    Completable deleteLikesFromTasteProfile(Artist[] artists, InternetRadio[] stations, Playlist[] playlists, Playlist[] albums, Track[] tracks);

    Completable deleteFromTasteProfile(TasteProfile tasteProfile);

    Single<TagsProfile> getTasteGenreTags();

    /**
     * The limit here is an Integer, unlike the Long limits used elsewhere.
     */
    Single<TagsProfile> getTasteGenreTags(Integer limit);

    Single<TasteMatch> checkArtistTasteStateByName(String artistName);

    /**
     * Takes the same TasteProfile input as addToTasteProfile.
     */
    Completable addToTasteProfileByName(TasteProfile tasteProfile);

    // TAGONOMY BROWSE

    Single<TagonomyResult> browseTagonomy(String path);

    /**
     * browseTagonomy grows from path to path plus promptPath, then offset, then limit.
     */
    Single<TagonomyResult> browseTagonomy(String path, String promptPath);

    Single<TagonomyResult> browseTagonomy(String path, String promptPath, Long offset);

    Single<TagonomyResult> browseTagonomy(String path, String promptPath, Long offset, Long limit);

    // DEVICES

    Completable registerDevice();

    /**
     * Takes a String array of device ids, while getUserOwnedDevices takes none.
     */
    Single<DeviceList> getUserDevices(String[] deviceIds);

    Single<DeviceList> getUserOwnedDevices();

    /**
     * The android.support NonNull annotation is a lint and IDE hint with no runtime check, here
     * and on getAppRelease's first four parameters.
     */
    Completable registerUserOwnedDevice(@NonNull String duid);

    // USERCONTEXTS (LOCATION-SPECIFIC USER CONFIGURATION)

    Single<UserContexts> getUserContexts();

    Single<UserContext> getUserContext(String contextId);

    Single<UserContext> updateUserContext(String contextId, UserContext userContext);

    /**
     * getUserContext is overloaded by id and by coordinates with a timestamp; the coordinate form
     * optionally takes contextType.
     */
    Single<UserContext> getUserContext(Double latitude, Double longitude, Date timestamp);

    Single<UserContext> getUserContext(Double latitude, Double longitude, String contextType, Date timestamp);

    /**
     * Takes the same inputs as the four-argument getUserContext but emits UserContextMatches.
     */
    Single<UserContextMatches> getContextMatches(Double latitude, Double longitude, String contextType, Date timestamp);

    // APP RELEASE

    Single<AppRelease> getAppRelease(@NonNull String region, @NonNull String platform, @NonNull String appStore,
                                     @NonNull String versionId, String preferredLanguage, String alternateAppName,
                                     String platformVersion, String deviceManufacturer, String deviceName);

    // WEATHER

    Single<Weather> getWeather(Double latitude, Double longitude);

    // OTHER

    <T> Function<Throwable, Single<T>> whenStatusCodeIs(final int statusCodeToHandle, final T fallback);
}
