/*
 * log forwards to Log.d only while debugEnabled is true, and sends null messages as empty strings.
 */
package com.cloud.oort.util;

import android.util.Log;

public class DebugLog {
    public static String TAG = "EmailClient";

    private static boolean debugEnabled = false;

    public static void log(String tag, String msg) {
        if (debugEnabled) {
            Log.d(tag, msg == null ? "" : msg);
        }
    }
}
