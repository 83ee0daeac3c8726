package com.cloud.oort.util;

public class TimeUtils {

    /**
     * @param time 秒
     * @return 毫秒
     */
    public static long toMillis(int time) {
        // The long literal keeps the product from overflowing int. For example, 3,000,000 s gives
        // 3,000,000,000 ms.
        return time * 1000L;
    }
}
