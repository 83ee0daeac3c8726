// Stand-in for the ad SDK's entry point. The ad service is not rebuilt here: starting it does
// nothing.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

  /** Starts the ad SDK for the app id. */
  public static void initialize(Context context, String appId) {
  }
}
