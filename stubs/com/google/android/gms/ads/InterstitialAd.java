// Stand-in for the ad SDK's full-screen ad; its loads are answered by AdLoader with no ad, so no
// ad is ever loaded to show.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
  private final AdLoader loader = new AdLoader();

  public InterstitialAd(Context context) {
  }

  public void setAdUnitId(String adUnitId) {
  }

  public void setAdListener(AdListener adListener) {
    loader.adListener = adListener;
  }

  public void loadAd(AdRequest request) {
    loader.load();
  }

  /** Whether an ad is loaded: never, here. */
  public boolean isLoaded() {
    return false;
  }

  /** Shows the loaded ad; there is none. */
  public void show() {
  }
}
