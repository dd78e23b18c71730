/*
 * Shared debug-logging switch: debug passes the message to Android Log.d only while the static
 * level is anything other than OFF, which is its default.
 */
package com.fenvovel.sdk.model;

import android.util.Log;

import java.util.logging.Level;

public class LogUtils {

    public static Level level = Level.OFF;

    public static void debug(String TAG, String message) {
        if (level != Level.OFF) {
            Log.d(TAG, message);
        }
    }
}
