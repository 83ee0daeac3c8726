/*
 * Treats the network as available only when the active network is Wi-Fi or mobile. A null context,
 * no active network, or any other type, such as Ethernet, returns false.
 */
package com.cloud.oort.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {

    /**
     * 只有在WIFI和移动网络下才判断网络可用
     * @param context
     * @return true 网络可用，false:网络不可用
     */
    public static boolean isNetworkAvailable(Context context) {
        if (context == null) {
            return false;
        }

        ConnectivityManager manager =
                (ConnectivityManager) context.getSystemService
                        (Context.CONNECTIVITY_SERVICE);

        // Returns null when no network is active, and that case falls through to false.
        NetworkInfo info = manager.getActiveNetworkInfo();

        if (info != null) {
            if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                return true;
            } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
               return true;
            } else {
                return false;
            }
        }

        return false;
    }

}
