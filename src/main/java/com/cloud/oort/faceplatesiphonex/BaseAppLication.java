/*
 * Initializes the Mobile Ads SDK once per process, before any activity creates banners or
 * interstitials.
 */
package com.cloud.oort.faceplatesiphonex;

import android.app.Application;

import com.google.android.gms.ads.MobileAds;

public class BaseAppLication extends Application {
  @Override public void onCreate() {
    super.onCreate();

    MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
  }

}
