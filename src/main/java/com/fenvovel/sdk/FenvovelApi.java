/*
 * Implements FenvovelSDK by routing each call to one of five services that ServiceGenerator binds
 * to a token; login, password-reset, verification and speech-token requests go to a separate token
 * service instead. Device calls go through device(), which first fetches a device token when
 * TokenManager holds none. User calls go through user(), taste() or remoteControl(), which fail
 * with UserAuthenticationException unless a user is logged in. As the TokenManager's listener,
 * this class rebuilds the services in onUserTokenChanged and onDeviceTokenChanged, and most calls
 * are deferred so that the login check and the service lookup happen at subscription. Voice
 * sessions use their own WebSocket, which needs authenticateForVoice before openVoiceSession.
 */
package com.fenvovel.sdk;

import android.support.annotation.NonNull;

import com.fenvovel.sdk.model.AppConfig;
import com.fenvovel.sdk.model.AppRelease;
import com.fenvovel.sdk.model.EmailAdressReset;
import com.fenvovel.sdk.model.EmailVerificationRequest;
import com.fenvovel.sdk.model.IpLookup;
import com.fenvovel.sdk.model.LogUtils;
import com.fenvovel.sdk.model.MobileVerificationRequest;
import com.fenvovel.sdk.model.SupportDocumentation;
import com.fenvovel.sdk.model.SupportEmail;
import com.fenvovel.sdk.model.UserImage;
import com.fenvovel.sdk.model.UserInfo;
import com.fenvovel.sdk.model.UserProfile;
import com.fenvovel.sdk.model.UserServiceAuthorizeDetails;
import com.fenvovel.sdk.model.UserServiceCredentials;
import com.fenvovel.sdk.model.UserServiceList;
import com.fenvovel.sdk.model.analytics.AnalyticsRequest;
import com.fenvovel.sdk.model.analytics.Event;
import com.fenvovel.sdk.model.analytics.Weather;
import com.fenvovel.sdk.model.auth.AccessToken;
import com.fenvovel.sdk.model.auth.ExternalUserTokenRequest;
import com.fenvovel.sdk.model.auth.MobileUserTokenRequest;
import com.fenvovel.sdk.model.auth.UserRegistrationRequest;
import com.fenvovel.sdk.model.auth.UserTokenRequest;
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
import com.fenvovel.sdk.model.devices.DeviceDetails;
import com.fenvovel.sdk.model.devices.DeviceList;
import com.fenvovel.sdk.model.devices.Locale;
import com.fenvovel.sdk.model.exception.DeviceAuthenticationException;
import com.fenvovel.sdk.model.exception.ServiceException;
import com.fenvovel.sdk.model.exception.UserAuthenticationException;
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
import com.fenvovel.sdk.model.taste.Like;
import com.fenvovel.sdk.model.taste.TagonomyResult;
import com.fenvovel.sdk.model.taste.TagsProfile;
import com.fenvovel.sdk.model.taste.TasteMatch;
import com.fenvovel.sdk.model.taste.TasteProfile;
import com.fenvovel.sdk.model.voice.SpeechResponseRequest;
import com.fenvovel.sdk.model.voice.SpeechSuggestionRequest;
import com.fenvovel.sdk.model.voice.SpeechSuggestionResponse;
import com.fenvovel.sdk.model.voice.TextToActionRequest;
import com.fenvovel.sdk.model.voice.TextToActionResponse;
import com.fenvovel.sdk.model.voice.VoiceListener;
import com.fenvovel.sdk.model.voice.VoiceProperties;
import com.fenvovel.sdk.model.voice.VoiceResultMessage;
import com.google.gson.Gson;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.functions.Function;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPOutputStream;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okio.ByteString;

/**
 * The SDK that an app creates: it builds the API services, gets and keeps their tokens and hands
 * each call to the service that serves it.
 */
public class FenvovelApi implements FenvovelSDK, TokenManager.Listener {

    /**
     * Tag for the debug lines that login writes about automatic device registration.
     */
    private static final String TAG = "FenvovelApi";
    /**
     * Scope sent with each token request, registration and login-URL request.
     */
    private static final String SCOPE = "all";
    /**
     * Grant type sent with both the device-token and the speech-token requests.
     */
    private static final String CLIENT_CREDENTIALS = "client_credentials";
    /** The form in which the API's dates travel, as in ServiceGenerator's Gson. */
    private static final String DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSSZ";

    /**
     * Sent as the default credentials by the no-argument getLoginUrl.
     */
    private final String clientKey;
    /**
     * Identifies this device in each token request and in device registration; uploadLog takes its
     * own id parameter instead of this field.
     */
    private final String deviceId;
    private final FenvovelConfiguration configuration;
    private final TokenService tokenService;
    private final TokenManager tokenManager;
    /**
     * Serialises voice properties and parses incoming voice messages on the WebSocket.
     */
    private final Gson gson = new Gson();

    /**
     * Services bound to a token. Each stays null until the matching onXxxTokenChanged call builds
     * it, and logoutUser sets the three user-bound ones back to null.
     */
    private DeviceService deviceService;
    private EventService eventService;
    private UserService userService;
    private TasteService tasteService;
    private RemoteControlService remoteControlService;

    /**
     * Device name from the latest loginUser call, read when registerDevice builds its details; the
     * other login methods leave it unchanged.
     */
    private String deviceName;
    /**
     * The open voice WebSocket, or null; endVoiceSession, voiceSession and closeVoiceSession read
     * and change it under this object's lock.
     */
    private WebSocket voiceSocket;

    public FenvovelApi(String clientKey, String clientSecret, String deviceId, FenvovelConfiguration configuration) {
        this.clientKey = clientKey;
        this.deviceId = deviceId;
        this.configuration = configuration;
        // LogUtils.level is set through the class, not through this instance, so the most recently
        // built FenvovelApi decides the level for all of them.
        LogUtils.level = configuration.logLevel;
        tokenService = ServiceGenerator.createTokenService(clientKey, clientSecret, configuration);
        // This object is handed over as the TokenManager's listener before the kept tokens are
        // read below.
        tokenManager = new TokenManager(clientKey, configuration.tokenStorage, this);
        // Tokens kept from an earlier session sign the services straight away
        if (tokenManager.getDeviceToken() != null) {
            onDeviceTokenChanged(tokenManager.getDeviceToken());
        }
        if (tokenManager.getUserToken() != null) {
            // The user token is checked on its own, so a kept user token builds the user-bound
            // services even when no device token is kept.
            onUserTokenChanged(tokenManager.getUserToken());
        }
    }

    // TOKENS

    @Override
    public void onUserTokenChanged(AccessToken newToken) {
        // Each user call looks its service up when it is subscribed, so calls subscribed after
        // this point use services bound to the new token.
        userService = ServiceGenerator.createService(UserService.class, newToken, configuration, tokenManager, TokenManager.TokenType.User);
        tasteService = ServiceGenerator.createService(TasteService.class, newToken, configuration, tokenManager, TokenManager.TokenType.User);
        remoteControlService = ServiceGenerator.createService(RemoteControlService.class, newToken, configuration, tokenManager, TokenManager.TokenType.User);
    }

    @Override
    public void onDeviceTokenChanged(AccessToken newToken) {
        // device() and sendAnalyticsEvents read these fields only after their device-token step,
        // so a token set during that step is the one they use.
        deviceService = ServiceGenerator.createService(DeviceService.class, newToken, configuration, tokenManager, TokenManager.TokenType.Device);
        eventService = ServiceGenerator.createService(EventService.class, newToken, configuration, tokenManager, TokenManager.TokenType.Device);
    }

    @Override
    public void onSpeechTokenChanged(AccessToken newToken) {
        // The speech token signs no service: openVoiceSession hands it on in the voice properties
    }

    /**
     * Fetches a device token when none is kept or the kept one has expired.
     */
    private Completable deviceToken() {
        // Deferred so that the kept token is checked on each subscription rather than once when
        // deviceToken() is called; when a token is kept, it completes without making a request.
        return Completable.defer(() -> {
            if (tokenManager.getDeviceToken() != null) {
                return Completable.complete();
            }
            // Any failure of the token request, whatever its cause, reaches the subscriber as
            // DeviceAuthenticationException.
            return tokenService.getDeviceToken(deviceId, SCOPE, CLIENT_CREDENTIALS)
                    .onErrorResumeNext(e -> Single.error(new DeviceAuthenticationException()))
                    .doOnSuccess(tokenManager::setDeviceToken)
                    .ignoreElement();
        });
    }

    private Single<DeviceService> device() {
        // fromCallable reads deviceService only after the token step has completed, not at the
        // moment device() is called.
        return deviceToken().andThen(Single.fromCallable(() -> deviceService));
    }

    /**
     * Throws synchronously. Callers run it inside defer, so the exception becomes the error of the
     * returned Single or Completable at subscription.
     */
    private UserService user() throws UserAuthenticationException {
        if (!isUserLoggedIn()) {
            throw new UserAuthenticationException();
        }
        return userService;
    }

    private TasteService taste() throws UserAuthenticationException {
        // Called only for its login check; its result is dropped.
        user();
        return tasteService;
    }

    private RemoteControlService remoteControl() throws UserAuthenticationException {
        user();
        return remoteControlService;
    }

    /**
     * Turns a user-token call into a login: on success the token is stored and, unless
     * auto-registration is disabled, registerDevice is started after
     * deviceAutoRegistrationDelayMs.
     */
    private Completable login(Single<AccessToken> tokenCall) {
        return tokenCall.doOnSuccess(token -> {
            tokenManager.setUserToken(token);
            if (!configuration.disableDeviceAutoRegistration) {
                // The registration runs on its own subscription, and its result is only logged.
                // The returned Completable therefore completes without waiting, and a failed
                // registration never fails the login. With a delay of 2000 ms, registration is
                // subscribed two seconds after the token arrives.
                registerDevice()
                        .delaySubscription(configuration.deviceAutoRegistrationDelayMs, TimeUnit.MILLISECONDS)
                        .subscribe(() -> LogUtils.debug(TAG, "Device registered"),
                                e -> LogUtils.debug(TAG, "Device registration failed: " + e));
            }
        }).ignoreElement();
    }

    // CONFIG

    @Override
    public Single<IpLookup> getIpMap() {
        // Needs only a device token, so it works before any user has logged in, as the example's
        // first call shows.
        return device().flatMap(DeviceService::getIpMap);
    }

    @Override
    public Single<AppConfig> getConfig() {
        return device().flatMap(DeviceService::getConfig);
    }

    @Override
    public Completable uploadLog(String deviceId, String logType, String logContent) throws IOException {
        // The log is gzipped in memory when uploadLog is called, not on subscription; a null
        // logContent throws here.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Closing the gzip stream writes its trailer, which is why the bytes are read only after
        // the try block.
        try (GZIPOutputStream gzip = new GZIPOutputStream(bytes)) {
            gzip.write(logContent.getBytes(StandardCharsets.UTF_8));
        }
        RequestBody logFile = RequestBody.create(MediaType.parse("application/gzip"), bytes.toByteArray());
        // The deviceId parameter, not the field, names the device that the log is for.
        return device().flatMapCompletable(service -> service.uploadLog(deviceId, logType, logFile));
    }

    // USER-CONFIG

    @Override
    public Single<Map<String, String>> updateUserConfig(Map<String, String> userConfig) {
        // Like the other user calls below, both the login check in user() and the request happen
        // at subscription; without a login the Single fails with UserAuthenticationException.
        return Single.defer(() -> user().updateUserConfig(userConfig));
    }

    @Override
    public Single<Map<String, String>> updateUserConfigByKey(String configKey, Map<String, String> userConfig) {
        return Single.defer(() -> user().updateUserConfigByKey(configKey, userConfig));
    }

    @Override
    public Completable deleteUserConfigByKey(String configKey) {
        return Completable.defer(() -> user().deleteUserConfigByKey(configKey));
    }

    @Override
    public Single<Map<String, String>> getUserConfig() {
        return Single.defer(() -> user().getUserConfig());
    }

    @Override
    public Single<Map<String, String>> getUserConfigByKey(String configKey) {
        return Single.defer(() -> user().getUserConfigByKey(configKey));
    }

    // USER-IMAGE

    @Override
    public Single<UserImage> updateUserImage(UserImage image) {
        return Single.defer(() -> user().updateUserImage(image));
    }

    @Override
    public Completable deleteUserImage() {
        return Completable.defer(() -> user().deleteUserImage());
    }

    @Override
    public Single<UserImage> updateUserProfileImage(String profileId, UserImage image) {
        return Single.defer(() -> user().updateUserProfileImage(profileId, image));
    }

    @Override
    public Completable deleteUserProfileImage(String profileId) {
        return Completable.defer(() -> user().deleteUserProfileImage(profileId));
    }

    // USER-AUTH

    @Override
    public Completable resetUserPassword(String email) {
        // Goes through the token service, so it needs neither a login nor a device token.
        return tokenService.resetUserPassword(new EmailAdressReset(email));
    }

    @Override
    public Completable loginUser(String email, String password) {
        return loginUser(email, password, null);
    }

    @Override
    public Completable loginUser(String email, String password, String deviceName) {
        // Stored when loginUser is called, before the token request runs, so it is kept even if
        // the login later fails or is never subscribed.
        this.deviceName = deviceName;
        return login(tokenService.getUserToken(new UserTokenRequest(deviceId, email, password, SCOPE, deviceName)));
    }

    @Override
    public Completable loginExternalUser(String externalId) {
        return loginExternalUser(externalId, null, null);
    }

    @Override
    public Completable loginExternalUser(String externalId, String externalToken) {
        return loginExternalUser(externalId, externalToken, null);
    }

    @Override
    public Completable loginExternalUser(String externalId, String externalToken, String externalName) {
        // The token is re-issued from these fields when it expires (see TokenAuthenticator)
        return login(tokenService.getUserToken(new ExternalUserTokenRequest(deviceId, externalId, externalToken, externalName, SCOPE))
                .doOnSuccess(token -> {
                    // This doOnSuccess sits inside the Single passed to login. It runs before
                    // login stores the token, so the stored token already carries these fields.
                    token.externaluserid = externalId;
                    token.deviceid = deviceId;
                }));
    }

    @Override
    public Completable loginMobileUser(String mobileNumber, String isoCountryCode) {
        return loginMobileUser(mobileNumber, isoCountryCode, null);
    }

    @Override
    public Completable loginMobileUser(String mobileNumber, String isoCountryCode, String mobileHash) {
        // mobileHash is null when the two-argument overload is used.
        return login(tokenService.getUserToken(new MobileUserTokenRequest(deviceId, mobileNumber, isoCountryCode, mobileHash, SCOPE)));
    }

    @Override
    public void logoutUser() {
        // Only the user and speech tokens are cleared. The device token stays, so device-token
        // calls keep working after logout.
        tokenManager.clearUserToken();
        tokenManager.clearSpeechToken();
        // Nulling userService alone makes isUserLoggedIn false. An open voice socket is left as it
        // is; closeVoiceSession ends it.
        userService = null;
        tasteService = null;
        remoteControlService = null;
    }

    @Override
    public Boolean isUserLoggedIn() {
        // Both conditions must hold: a service built for a user token, and a user token kept by
        // TokenManager.
        return userService != null && tokenManager.getUserToken() != null;
    }

    @Override
    public Single<HttpUrl> getLoginUrl() {
        return getLoginUrl(clientKey);
    }

    @Override
    public Single<HttpUrl> getLoginUrl(String credentials) {
        // The login URL is taken from the Location header of this response, which is requested
        // with response type code.
        return tokenService.getLoginUrl(credentials, SCOPE, "code")
                .map(response -> {
                    String location = response.headers().get("Location");
                    if (location == null) {
                        // A response without a Location header ends the Single with this
                        // ServiceException.
                        throw new ServiceException("No login URL in the response");
                    }
                    // A relative Location is resolved against the URL of the request that was
                    // sent. For example, a request to /v1/auth with Location /login gives the same
                    // scheme and host with the path /login.
                    return response.raw().request().url().resolve(location);
                });
    }

    // USER

    @Override
    public Completable createUser(String email, String password, String firstName, String lastName) {
        return createUser(email, password, firstName, lastName, null);
    }

    @Override
    public Completable createUser(String email, String password, String firstName, String lastName, String countryLocale) {
        // Registration returns a user token, so it goes through login: the new user is logged in,
        // and device auto-registration runs just as it does after loginUser.
        return login(tokenService.createUser(new UserRegistrationRequest(deviceId, firstName, lastName, email, password, SCOPE, countryLocale)));
    }

    @Override
    public Completable createUser(String email, String password) {
        // First name, last name and country locale are all sent as null.
        return createUser(email, password, null, null, null);
    }

    @Override
    public Single<UserInfo> getUser() {
        return Single.defer(() -> user().getUser());
    }

    @Override
    public Single<UserInfo> updateUser(UserInfo userInfo) {
        return Single.defer(() -> user().updateUser(userInfo));
    }

    @Override
    public Single<List<UserProfile>> getUserProfiles() {
        return Single.defer(() -> user().getUserProfiles());
    }

    @Override
    public Single<UserProfile> updateUserProfile(String profileName, String profileType) {
        // The service method called here is updateUserProfiles; the profile is built from the two
        // strings before subscription.
        return Single.defer(() -> user().updateUserProfiles(new UserProfile(profileName, profileType)));
    }

    @Override
    public Single<UserProfile> updateUserProfileById(String profileId, String profileName, String profileType) {
        return Single.defer(() -> user().updateUserProfileById(profileId, new UserProfile(profileName, profileType)));
    }

    @Override
    public Single<UserProfile> getUserProfileById(String profileId) {
        return Single.defer(() -> user().getUserProfileById(profileId));
    }

    @Override
    public Completable deleteUserProfileById(String profileId) {
        return Completable.defer(() -> user().deleteUserProfileById(profileId));
    }

    @Override
    public Completable verifyUserMobile(String mobileNumber, String verificationCode) {
        // Like verifyUserEmail and checkUserExists, this uses the token service and needs no
        // login.
        return tokenService.verifyUserMobile(new MobileVerificationRequest(mobileNumber, verificationCode));
    }

    @Override
    public Completable verifyUserEmail(String encodedEmail) {
        return tokenService.verifyUserEmail(new EmailVerificationRequest(encodedEmail));
    }

    @Override
    public Completable checkUserExists(String username) {
        return checkUserExists(username, null);
    }

    @Override
    public Completable checkUserExists(String username, Boolean isMobile) {
        // isMobile is null when the one-argument overload is used.
        return tokenService.checkUserExists(username, null, isMobile);
    }

    // SUPPORT

    @Override
    public Single<SupportDocumentation> getSupportDocumentation(String documentType) {
        return Single.defer(() -> user().getSupportDocumentation(documentType));
    }

    @Override
    public Completable sendSupportEmail(SupportEmail supportEmail) {
        return Completable.defer(() -> user().sendSupportEmail(supportEmail));
    }

    // USER-SERVICE-AUTH

    @Override
    public Single<UserServiceAuthorizeDetails> startServiceAuthorization(String serviceId) {
        return Single.defer(() -> user().startServiceAuthorization(serviceId));
    }

    @Override
    public Single<UserServiceCredentials> obtainServiceToken(String serviceId, String authCode) {
        return Single.defer(() -> user().obtainServiceToken(serviceId, authCode));
    }

    @Override
    public Completable removeServiceToken(String serviceId) {
        return Completable.defer(() -> user().removeServiceToken(serviceId));
    }

    // BROWSE

    @Override
    public Single<SearchResultsGroup> browseService(String serviceId, String subPath, Long offset, Long limit) {
        return Single.defer(() -> user().browseService(serviceId, subPath, offset, limit));
    }

    // ALBUMS/SONGS/PLAYLISTS BY ARTIST

    @Override
    public Single<Artist> getArtist(String artistId) {
        return Single.defer(() -> user().getArtist(artistId));
    }

    @Override
    public Single<TrackListing> getArtistSongs(String artistId, String serviceId) {
        return getArtistSongs(artistId, serviceId, null, null);
    }

    @Override
    public Single<TrackListing> getArtistSongs(String artistId, String serviceId, Long offset) {
        return getArtistSongs(artistId, serviceId, offset, null);
    }

    @Override
    public Single<TrackListing> getArtistSongs(String artistId, String serviceId, Long offset, Long limit) {
        return Single.defer(() -> user().getArtistSongs(artistId, serviceId, offset, limit));
    }

    @Override
    public Single<TrackListing> getArtistSongsByRef(String artistRef, String serviceId) {
        return getArtistSongsByRef(artistRef, serviceId, null, null);
    }

    @Override
    public Single<TrackListing> getArtistSongsByRef(String artistRef, String serviceId, Long offset) {
        return getArtistSongsByRef(artistRef, serviceId, offset, null);
    }

    @Override
    public Single<TrackListing> getArtistSongsByRef(String artistRef, String serviceId, Long offset, Long limit) {
        // The service takes serviceId before artistRef, the reverse of this method's parameter
        // order; keep that order when changing either side.
        return Single.defer(() -> user().getArtistSongsByRef(serviceId, artistRef, offset, limit));
    }

    @Override
    public Single<PlaylistListing> getArtistAlbums(String artistId, String serviceId) {
        return getArtistAlbums(artistId, serviceId, null, null);
    }

    @Override
    public Single<PlaylistListing> getArtistAlbums(String artistId, String serviceId, Long offset) {
        return getArtistAlbums(artistId, serviceId, offset, null);
    }

    @Override
    public Single<PlaylistListing> getArtistAlbums(String artistId, String serviceId, Long offset, Long limit) {
        return Single.defer(() -> user().getArtistAlbums(artistId, serviceId, offset, limit));
    }

    @Override
    public Single<PlaylistListing> getArtistAlbumsByRef(String artistId, String serviceId) {
        return getArtistAlbumsByRef(artistId, serviceId, null, null);
    }

    @Override
    public Single<PlaylistListing> getArtistAlbumsByRef(String artistId, String serviceId, Long offset) {
        return getArtistAlbumsByRef(artistId, serviceId, offset, null);
    }

    @Override
    public Single<PlaylistListing> getArtistAlbumsByRef(String artistId, String serviceId, Long offset, Long limit) {
        // artistId is passed as the reference, again with serviceId first.
        return Single.defer(() -> user().getArtistAlbumsByRef(serviceId, artistId, offset, limit));
    }

    @Override
    public Single<SearchResultsGroup> getArtistItemsByRef(String artistId, String serviceId, String itemType) {
        return getArtistItemsByRef(artistId, serviceId, itemType, null, null);
    }

    @Override
    public Single<SearchResultsGroup> getArtistItemsByRef(String artistId, String serviceId, String itemType, Long offset) {
        return getArtistItemsByRef(artistId, serviceId, itemType, offset, null);
    }

    @Override
    public Single<SearchResultsGroup> getArtistItemsByRef(String artistId, String serviceId, String itemType, Long offset, Long limit) {
        // serviceId comes first, then artistId and itemType.
        return Single.defer(() -> user().getArtistItemsByRef(serviceId, artistId, itemType, offset, limit));
    }

    // FREETEXT SEARCH

    @Override
    public Single<SearchResults> search(String query) {
        // Limit, service ids and item types all default to null.
        return search(query, null, null, null);
    }

    @Override
    public Single<SearchResults> search(String query, Long limit) {
        return search(query, limit, null, null);
    }

    @Override
    public Single<SearchResults> search(String query, Long limit, List<String> serviceIds) {
        return search(query, limit, serviceIds, null);
    }

    @Override
    public Single<SearchResults> search(String query, Long limit, List<String> serviceIds, List<String> itemTypes) {
        // The service expects itemTypes before serviceIds, the reverse of this method's order.
        return Single.defer(() -> user().search(query, limit, itemTypes, serviceIds));
    }

    // TRACKS BY ALBUM/PLAYLIST

    @Override
    public Single<TrackListing> getAlbumTracks(String albumId, String serviceId) {
        return getAlbumTracks(albumId, serviceId, null, null);
    }

    @Override
    public Single<TrackListing> getAlbumTracks(String albumId, String serviceId, Long offset, Long limit) {
        // serviceId comes before albumId in the service call.
        return Single.defer(() -> user().getAlbumTracks(serviceId, albumId, offset, limit));
    }

    @Override
    public Single<TrackListing> getPlaylistTracks(String playlistId, String serviceId) {
        return getPlaylistTracks(playlistId, serviceId, null, null);
    }

    @Override
    public Single<TrackListing> getPlaylistTracks(String playlistId, String serviceId, Long offset, Long limit) {
        // serviceId comes before playlistId in the service call.
        return Single.defer(() -> user().getPlaylistTracks(serviceId, playlistId, offset, limit));
    }

    // SEARCH ARTISTS ACROSS ALL SERVICES

    @Override
    public Single<SearchResultsGroup> searchArtist(String artistName) {
        return searchArtist(artistName, null, null);
    }

    @Override
    public Single<SearchResultsGroup> searchArtist(String artistName, Long offset, Long limit) {
        // The service takes limit before offset, the reverse of this method's order; the name is
        // set and the service-id list is null.
        return Single.defer(() -> user().searchArtist(artistName, null, limit, offset));
    }

    @Override
    public Single<SearchResultsGroup> searchArtistByIds(List<String> serviceIds) {
        return searchArtistByIds(serviceIds, null, null);
    }

    @Override
    public Single<SearchResultsGroup> searchArtistByIds(List<String> serviceIds, Long offset, Long limit) {
        // Same service call as searchArtist, but with a null name and filtering by service ids
        // instead; limit again comes before offset.
        return Single.defer(() -> user().searchArtist(null, serviceIds, limit, offset));
    }

    // SEARCH CONTENT BY TYPE

    @Override
    public Single<SearchResultsGroup> searchByTypeService(String itemType, String serviceId, String query) {
        return searchByTypeService(itemType, serviceId, query, null, null);
    }

    @Override
    public Single<SearchResultsGroup> searchByTypeService(String itemType, String serviceId, String query, Long offset, Long limit) {
        // limit comes before offset in the service call, the reverse of this method's parameters.
        return Single.defer(() -> user().searchByTypeService(itemType, serviceId, query, limit, offset));
    }

    // GENRES

    @Override
    public Single<Genres> getGenres() {
        return getGenres(null, null);
    }

    @Override
    public Single<Genres> getGenres(Long offset, Long limit) {
        return Single.defer(() -> user().getGenres(offset, limit));
    }

    @Override
    public Single<TopArtistsByGenre> getTopArtistsForGenre(List<String> genreIds) {
        return getTopArtistsForGenre(genreIds, null, null, null);
    }

    @Override
    public Single<TopArtistsByGenre> getTopArtistsForGenre(List<String> genreIds, Long offset, Long limit) {
        // serviceIds is passed as null from this overload.
        return getTopArtistsForGenre(genreIds, null, offset, limit);
    }

    @Override
    public Single<TopArtistsByGenre> getTopArtistsForGenre(List<String> genreIds, List<String> serviceIds) {
        return getTopArtistsForGenre(genreIds, serviceIds, null, null);
    }

    @Override
    public Single<TopArtistsByGenre> getTopArtistsForGenre(List<String> genreIds, List<String> serviceIds, Long offset, Long limit) {
        // The service order is genre ids, offset, limit, then service ids.
        return Single.defer(() -> user().getTopArtistsForGenre(genreIds, offset, limit, serviceIds));
    }

    // TOP ARTISTS (NON-GENRESPECIFIC)

    @Override
    public Single<TopArtists> getTopArtists() {
        return getTopArtists(null, null);
    }

    @Override
    public Single<TopArtists> getTopArtists(List<String> serviceIds, Long overallCount) {
        // overallCount goes before serviceIds in the service call; the no-argument overload sends
        // both as null.
        return Single.defer(() -> user().getTopArtists(overallCount, serviceIds));
    }

    // USERSERVICES

    @Override
    public Single<UserServiceList> getUserServices() {
        return Single.defer(() -> user().getUserServices());
    }

    @Override
    public Single<com.fenvovel.sdk.model.UserService> getUserService(String serviceId) {
        // Returns the model class com.fenvovel.sdk.model.UserService, not the service type that
        // user() returns.
        return Single.defer(() -> user().getUserService(serviceId));
    }

    // PLAYABLES

    @Override
    public Single<Playable> createPlayable(CreatePlayableRequest createRequest) {
        return Single.defer(() -> user().createPlayable(createRequest));
    }

    @Override
    public Single<PlayableTracks> getPlayableTracks(String playableId) {
        return getPlayableTracks(playableId, null, null, null);
    }

    @Override
    public Single<PlayableTracks> getPlayableTracks(String playableId, Boolean details) {
        return getPlayableTracks(playableId, details, null, null);
    }

    @Override
    public Single<PlayableTracks> getPlayableTracks(String playableId, Boolean details, Long offset) {
        return getPlayableTracks(playableId, details, offset, null);
    }

    @Override
    public Single<PlayableTracks> getPlayableTracks(String playableId, Boolean details, Long offset, Long limit) {
        // details, offset and limit stay null unless the caller gives them; the example passes
        // true for details.
        return Single.defer(() -> user().getPlayableTracks(playableId, details, offset, limit));
    }

    @Override
    public Completable deletePlayable(String playableId) {
        return Completable.defer(() -> user().deletePlayable(playableId));
    }

    @Override
    public Single<Playable> getUserPlayable(String playableId) {
        return Single.defer(() -> user().getUserPlayable(playableId));
    }

    @Override
    public Single<PlayableTracks> getUserPlayableItems(String playableId) {
        return getUserPlayableItems(playableId, null, null);
    }

    @Override
    public Single<PlayableTracks> getUserPlayableItems(String playableId, Long offset) {
        return getUserPlayableItems(playableId, offset, null);
    }

    @Override
    public Single<PlayableTracks> getUserPlayableItems(String playableId, Long offset, Long limit) {
        return Single.defer(() -> user().getUserPlayableItems(playableId, offset, limit));
    }

    @Override
    public Single<TrackListing> refreshStreamUrls(String serviceId, String source, List<String> trackHrefs) {
        // The listing is built eagerly, with one Track per href in the given order and only href
        // set. Two hrefs give a two-track listing, an empty list gives an empty listing, and a
        // null list throws here.
        TrackListing listing = new TrackListing();
        listing.tracks = new ArrayList<>();
        for (String href : trackHrefs) {
            Track track = new Track();
            track.href = href;
            listing.tracks.add(track);
        }
        // The service takes source before serviceId.
        return Single.defer(() -> user().refreshStreamUrls(source, serviceId, listing));
    }

    // ANALYTICS

    @Override
    public Completable sendAnalyticsEvents(Event[] events, boolean validateOnly) {
        AnalyticsRequest request = new AnalyticsRequest();
        request.events = events;
        // Analytics use the device token. The defer keeps eventService from being read until the
        // token step is done, because it is null before the first device token exists.
        return deviceToken().andThen(Completable.defer(() -> eventService.sendAnalyticsEvents(request, validateOnly)));
    }

    // REMOTE-CONTROL

    @Override
    public Single<RemoteControlSupportedActionsDetails> getRemoteControlDetails(String token) {
        // Remote-control calls need a login, checked by remoteControl(), and pass the caller's
        // token through unchanged.
        return Single.defer(() -> remoteControl().getRemoteControlDetails(token));
    }

    @Override
    public Single<DevicePlayerDetails> getRemoteControlDevicePlayerDetails(String token) {
        return Single.defer(() -> remoteControl().getRemoteControlDevicePlayerDetails(token));
    }

    @Override
    public Single<RemoteControlDeviceDetails> getRemoteControlDeviceDetails(String token) {
        return Single.defer(() -> remoteControl().getRemoteControlDeviceDetails(token));
    }

    @Override
    public Single<RemoteControlDevicePresetDetails> getRemoteControlDevicePresetsDetails(String token) {
        return Single.defer(() -> remoteControl().getRemoteControlDevicePresetsDetails(token));
    }

    @Override
    public Completable sendRemoteControlCommand(RemoteControlCommand command) {
        return Completable.defer(() -> remoteControl().sendRemoteControlCommand(command));
    }

    // VOICE

    @Override
    public Completable authenticateForVoice() {
        return Completable.defer(() -> {
            // Run first so that getUserToken() is known to be non-null on the next line.
            user();
            // The speech token is requested with the user's access token and stored in
            // TokenManager, where openVoiceSession looks for it.
            return tokenService.getSpeechToken(deviceId, tokenManager.getUserToken().accessToken, SCOPE, CLIENT_CREDENTIALS)
                    .doOnSuccess(tokenManager::setSpeechToken)
                    .ignoreElement();
        });
    }

    @Override
    public Completable openVoiceSession(VoiceProperties voiceProperties, VoiceListener voiceListener) {
        // The Completable finishes when the socket opens, or fails on a connection failure; an
        // exception thrown inside this block becomes its error.
        return Completable.create(emitter -> {
            AccessToken speechToken = tokenManager.getSpeechToken();
            if (speechToken == null) {
                // Without a prior authenticateForVoice, the session fails here before any
                // connection is made.
                throw new VoiceAuthenticationException();
            }
            // The caller's VoiceProperties object is changed so that the speech token goes out in
            // the first message.
            voiceProperties.speechtoken = speechToken.accessToken;
            // The http prefix becomes ws, so https becomes wss, and trailing slashes are cut
            // before the path is added. A base of https, a host and one slash gives wss, the same
            // host and /v1/speech/voice.
            String url = configuration.baseUrl.replaceFirst("^http", "ws").replaceAll("/+$", "") + "/v1/speech/voice";
            // A new client is built for each session and carries only the request-header
            // interceptor, so no Authorization header is added; the token travels in the first
            // message instead.
            OkHttpClient client = new OkHttpClient.Builder()
                    .addNetworkInterceptor(new RequestHeaderInterceptor(configuration))
                    .build();
            // The socket is stored as soon as it is created, before it opens.
            voiceSocket = client.newWebSocket(new Request.Builder().url(url).build(), new WebSocketListener() {
                @Override
                public void onOpen(WebSocket webSocket, Response response) {
                    // The properties are sent before the listener is told and before the
                    // Completable completes.
                    webSocket.send(gson.toJson(voiceProperties));
                    voiceListener.onOpened();
                    emitter.onComplete();
                }

                @Override
                public void onMessage(WebSocket webSocket, String text) {
                    // Each text frame is parsed as one VoiceResultMessage; binary frames fall to
                    // WebSocketListener's empty default.
                    voiceListener.onMessageReceived(gson.fromJson(text, VoiceResultMessage.class));
                }

                @Override
                public void onClosing(WebSocket webSocket, int code, String reason) {
                    // Answers the server's close with the same code to finish the closing
                    // handshake.
                    webSocket.close(code, null);
                }

                @Override
                public void onClosed(WebSocket webSocket, int code, String reason) {
                    // Clears the field only if it still holds this socket, so an older session
                    // that closes never clears a newer one.
                    endVoiceSession(webSocket);
                    voiceListener.onClosed();
                }

                @Override
                public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                    endVoiceSession(webSocket);
                    voiceListener.onError(String.valueOf(t));
                    // tryOnError is used because, after onOpen, the Completable may already be
                    // complete, and a second terminal signal must not be delivered.
                    emitter.tryOnError(t);
                }
            });
        });
    }

    private synchronized void endVoiceSession(WebSocket webSocket) {
        // Compared by identity.
        if (voiceSocket == webSocket) {
            voiceSocket = null;
        }
    }

    private synchronized WebSocket voiceSession() throws VoiceAuthenticationException {
        // With no open session, sends fail at once with VoiceAuthenticationException, which is
        // thrown to the caller rather than delivered through Rx.
        if (voiceSocket == null) {
            throw new VoiceAuthenticationException();
        }
        return voiceSocket;
    }

    @Override
    public void sendVoiceMessage(String text) throws VoiceAuthenticationException {
        voiceSession().send(text);
    }

    @Override
    public void sendVoiceMessage(byte[] audio) throws VoiceAuthenticationException {
        voiceSession().send(ByteString.of(audio));
    }

    @Override
    public void sendVoiceTerminator() throws VoiceAuthenticationException {
        // An empty binary frame ends the input
        voiceSession().send(ByteString.EMPTY);
    }

    @Override
    public synchronized void closeVoiceSession() {
        if (voiceSocket != null) {
            // 1000 is the WebSocket normal-closure code. The field is cleared here, so the later
            // onClosed finds a different value and leaves it alone.
            voiceSocket.close(1000, null);
            voiceSocket = null;
        }
    }

    @Override
    public Single<Respond> generateResponseAudio(String text, String voiceName) {
        // The request is built when the method is called; the login check waits for subscription.
        SpeechResponseRequest request = new SpeechResponseRequest();
        request.text = text;
        request.voicename = voiceName;
        return Single.defer(() -> user().generateResponseAudio(request));
    }

    @Override
    public Single<SpeechSuggestionResponse> getSpeechSuggestions() {
        return Single.defer(() -> user().getSpeechSuggestions());
    }

    @Override
    public Single<SpeechSuggestionResponse> getSpeechSuggestions(SpeechSuggestionRequest request) {
        return Single.defer(() -> user().getSpeechSuggestions(request));
    }

    @Override
    public Single<TextToActionResponse> makeSpeechRequestWithActionText(TextToActionRequest request) {
        return Single.defer(() -> user().makeSpeechRequestWithActionText(request));
    }

    // TASTE PROFILE

    @Override
    public Single<TasteProfile> getTasteProfile() {
        // Taste calls check the login through taste() and use the taste service.
        return Single.defer(() -> taste().getTasteProfile());
    }

    @Override
    public Completable addLikesToTasteProfile(Track[] tracks) {
        return addLikesToTasteProfile(null, null, null, null, tracks);
    }

    @Override
    public Completable addLikesToTasteProfile(Playlist[] playlists, Playlist[] albums) {
        return addLikesToTasteProfile(null, null, playlists, albums, null);
    }

    @Override
    public Completable addLikesToTasteProfile(InternetRadio[] stations) {
        return addLikesToTasteProfile(null, stations, null, null, null);
    }

    @Override
    public Completable addLikesToTasteProfile(Artist[] artists) {
        return addLikesToTasteProfile(artists, null, null, null, null);
    }

    @Override
    public Completable addLikesToTasteProfile(Artist[] artists, InternetRadio[] stations, Playlist[] playlists, Playlist[] albums, Track[] tracks) {
        // Each overload fills only its own kinds and passes null for the rest; for example,
        // addLikesToTasteProfile(artists) builds Like(artists, null, null, null, null). The second
        // TasteProfile argument is null.
        return addToTasteProfile(new TasteProfile(new Like(artists, stations, playlists, albums, tracks), null));
    }

    @Override
    public Completable addToTasteProfile(TasteProfile tasteProfile) {
        return Completable.defer(() -> taste().addToTasteProfile(tasteProfile));
    }

    @Override
    public Completable deleteLikesFromTasteProfile(Track[] tracks) {
        return deleteLikesFromTasteProfile(null, null, null, null, tracks);
    }

    @Override
    public Completable deleteLikesFromTasteProfile(Playlist[] playlists, Playlist[] albums) {
        return deleteLikesFromTasteProfile(null, null, playlists, albums, null);
    }

    @Override
    public Completable deleteLikesFromTasteProfile(InternetRadio[] stations) {
        return deleteLikesFromTasteProfile(null, stations, null, null, null);
    }

    @Override
    public Completable deleteLikesFromTasteProfile(Artist[] artists) {
        return deleteLikesFromTasteProfile(artists, null, null, null, null);
    }

    @Override
    public Completable deleteLikesFromTasteProfile(Artist[] artists, InternetRadio[] stations, Playlist[] playlists, Playlist[] albums, Track[] tracks) {
        // Same shape as the add path, but sent to deleteFromTasteProfile.
        return deleteFromTasteProfile(new TasteProfile(new Like(artists, stations, playlists, albums, tracks), null));
    }

    @Override
    public Completable deleteFromTasteProfile(TasteProfile tasteProfile) {
        return Completable.defer(() -> taste().deleteFromTasteProfile(tasteProfile));
    }

    @Override
    public Single<TagsProfile> getTasteGenreTags() {
        return getTasteGenreTags(null);
    }

    @Override
    public Single<TagsProfile> getTasteGenreTags(Integer limit) {
        // The null limit from the no-argument overload is passed on as is.
        return Single.defer(() -> taste().getTasteGenreTags(limit));
    }

    @Override
    public Single<TasteMatch> checkArtistTasteStateByName(String artistName) {
        return Single.defer(() -> taste().checkArtistTasteStateByName(artistName));
    }

    @Override
    public Completable addToTasteProfileByName(TasteProfile tasteProfile) {
        return Completable.defer(() -> taste().addToTasteProfileByName(tasteProfile));
    }

    // TAGONOMY BROWSE

    @Override
    public Single<TagonomyResult> browseTagonomy(String path) {
        return browseTagonomy(path, null, null, null);
    }

    @Override
    public Single<TagonomyResult> browseTagonomy(String path, String promptPath) {
        return browseTagonomy(path, promptPath, null, null);
    }

    @Override
    public Single<TagonomyResult> browseTagonomy(String path, String promptPath, Long offset) {
        return browseTagonomy(path, promptPath, offset, null);
    }

    @Override
    public Single<TagonomyResult> browseTagonomy(String path, String promptPath, Long offset, Long limit) {
        return Single.defer(() -> taste().browseTagonomy(path, promptPath, offset, limit));
    }

    // DEVICES

    @Override
    public Completable registerDevice() {
        // The details are read when registerDevice is called: deviceName comes from the latest
        // loginUser, and locale is null when the configuration has none.
        DeviceDetails details = new DeviceDetails();
        details.deviceid = deviceId;
        details.devicename = deviceName;
        details.locale = configuration.locale == null ? null : new Locale(configuration.locale);
        // At subscription, a logged-in user registers through the user service; otherwise
        // registration goes through the device service after a device token is fetched. Either
        // way, device() then fetches a remote-control token, which is stored in TokenManager.
        return Completable.defer(() -> isUserLoggedIn()
                        ? user().registerDevice(deviceId, details)
                        : device().flatMapCompletable(service -> service.registerDevice(deviceId, details)))
                .andThen(device())
                .flatMap(DeviceService::getRemoteControlToken)
                .doOnSuccess(tokenManager::setRemoteControlToken)
                .ignoreElement();
    }

    @Override
    public Single<DeviceList> getUserDevices(String[] deviceIds) {
        return Single.defer(() -> user().getUserDevices(deviceIds));
    }

    @Override
    public Single<DeviceList> getUserOwnedDevices() {
        return Single.defer(() -> user().getUserOwnedDevices());
    }

    @Override
    public Completable registerUserOwnedDevice(@NonNull String duid) {
        return Completable.defer(() -> user().registerUserOwnedDevice(duid));
    }

    // USERCONTEXTS (LOCATION-SPECIFIC USER CONFIGURATION)

    @Override
    public Single<UserContexts> getUserContexts() {
        return Single.defer(() -> user().getUserContexts());
    }

    @Override
    public Single<UserContext> getUserContext(String contextId) {
        return Single.defer(() -> user().getUserContext(contextId));
    }

    @Override
    public Single<UserContext> updateUserContext(String contextId, UserContext userContext) {
        return Single.defer(() -> user().updateUserContext(contextId, userContext));
    }

    @Override
    public Single<UserContext> getUserContext(Double latitude, Double longitude, Date timestamp) {
        return getUserContext(latitude, longitude, null, timestamp);
    }

    @Override
    public Single<UserContext> getUserContext(Double latitude, Double longitude, String contextType, Date timestamp) {
        // Coordinates and timestamp go to the service as strings made by text(), and null values
        // stay null.
        return Single.defer(() -> user().getUserContext(text(latitude), text(longitude), contextType, text(timestamp)));
    }

    @Override
    public Single<UserContextMatches> getContextMatches(Double latitude, Double longitude, String contextType, Date timestamp) {
        return Single.defer(() -> user().getContextMatches(text(latitude), text(longitude), contextType, text(timestamp)));
    }

    /**
     * Dates are formatted with DATE_FORMAT in the root locale and the default time zone. Other
     * values use toString, so 51.5 gives 51.5, and null gives null. A new SimpleDateFormat is made
     * per call, so no formatter is shared; SimpleDateFormat is not thread-safe.
     */
    private static String text(Object value) {
        if (value instanceof Date) {
            return new SimpleDateFormat(DATE_FORMAT, java.util.Locale.ROOT).format((Date) value);
        }
        return value == null ? null : value.toString();
    }

    // APP RELEASE

    @Override
    public Single<AppRelease> getAppRelease(@NonNull String region, @NonNull String platform, @NonNull String appStore,
                                            @NonNull String versionId, String preferredLanguage, String alternateAppName,
                                            String platformVersion, String deviceManufacturer, String deviceName) {
        // App release lookups need only a device token.
        return device().flatMap(service -> service.getAppRelease(region, platform, appStore, versionId,
                preferredLanguage, alternateAppName, platformVersion, deviceManufacturer, deviceName));
    }

    // WEATHER

    @Override
    public Single<Weather> getWeather(Double latitude, Double longitude) {
        // Weather needs a login. The Doubles go to the service unconverted, unlike in
        // getUserContext.
        return Single.defer(() -> user().getWeather(latitude, longitude));
    }

    // OTHER

    @Override
    public <T> Function<Throwable, Single<T>> whenStatusCodeIs(final int statusCodeToHandle, final T fallback) {
        // Builds a handler for onErrorResumeNext. With whenStatusCodeIs(404, fallback), a
        // ServiceException whose statusCode is 404 becomes Single.just(fallback), and every other
        // error, including other status codes, passes on unchanged.
        return throwable -> throwable instanceof ServiceException
                && ((ServiceException) throwable).statusCode == statusCodeToHandle
                ? Single.just(fallback) : Single.error(throwable);
    }
}
