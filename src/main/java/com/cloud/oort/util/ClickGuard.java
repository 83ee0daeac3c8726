/*
 * Debounces taps with one process-wide timestamp: a call within 500 ms of the last accepted call
 * is reported as rapid.
 */
package com.cloud.oort.util;

import android.os.SystemClock;

public class ClickGuard {
    private static long lastClickTime = 0;

    /**
     * 判断是否是快速点击
     * @return true 是快速点击,不允许点击，false 允许点击
     */
    public static boolean isRapidClick() {
        long currentClickTime = SystemClock.elapsedRealtime();
        long interval = currentClickTime - lastClickTime;
        // Rejected calls leave lastClickTime unchanged: accepted at 1000, a call at 1400 is
        // rejected, and one at 1600 is accepted.
        if (0 < interval && interval < 500) {
            return true;
        } else {
            lastClickTime = currentClickTime;
        }

        return false;
    }

}
