/*
 * Tests TokenManager on its own, with no server. Tokens are built with a chosen lifetime and
 * refresh token, set, and read back to check which ones count as expired. Managers are then
 * recreated over shared storage to check what persists and under which client key.
 */
package com.fenvovel.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.fenvovel.sdk.model.auth.AccessToken;

import org.junit.Test;

public class TokenManagerTest {

    private static AccessToken token(String value, Long expiresIn, String refresh) {
        AccessToken token = new AccessToken();
        token.accessToken = value;
        token.expiresIn = expiresIn;
        token.refreshToken = refresh;
        return token;
    }

    @Test
    public void tokenExpiringWithinTenSecondsCountsAsExpired() {
        TokenManager manager = new TokenManager("key", null);
        // A five-second lifetime falls inside the ten-second margin the test name states, so both
        // getters return null; a sixty-second lifetime passes.
        manager.setDeviceToken(token("d", 5L, null));
        manager.setSpeechToken(token("s", 5L, null));
        assertNull(manager.getDeviceToken());
        assertNull(manager.getSpeechToken());
        manager.setDeviceToken(token("d", 60L, null));
        assertEquals("d", manager.getDeviceToken().accessToken);
    }

    @Test
    public void expiredUserTokenIsKeptOnlyWithRefreshToken() {
        TokenManager manager = new TokenManager("key", null);
        // A user token with zero seconds left is still returned while it has a refresh token, and
        // is dropped without one.
        manager.setUserToken(token("u", 0L, "r"));
        assertEquals("u", manager.getUserToken().accessToken);
        manager.setUserToken(token("u", 0L, null));
        assertNull(manager.getUserToken());
    }

    @Test
    public void tokensRoundTripThroughStorageUnderTheClientKey() {
        ApiTestBase.MemoryStorage storage = new ApiTestBase.MemoryStorage();
        TokenManager first = new TokenManager("key", storage);
        first.setUserToken(token("u", 3600L, "r"));
        first.setDeviceToken(token("d", 5L, null));
        first.setRemoteControlToken(new com.fenvovel.sdk.model.auth.RemoteControlToken("rc"));

        TokenManager second = new TokenManager("key", storage);
        assertEquals("r", second.getUserToken().refreshToken);
        // The five-second device token was stored, but it reads back as expired in the new
        // manager.
        assertNull(second.getDeviceToken());
        assertEquals("rc", second.getRemoteControlToken().remotecontroltoken);
        // A manager with a different client key finds nothing in the same storage.
        assertNull(new TokenManager("other", storage).getUserToken());

        second.clearUserToken();
        assertNull(new TokenManager("key", storage).getUserToken());
        // clearUserToken removes only the user token; the remote-control token stays stored.
        assertNotNull(new TokenManager("key", storage).getRemoteControlToken());
    }
}
