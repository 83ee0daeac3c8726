// Stand-in for the ad SDK's listener: callbacks that do nothing until overridden.
package com.google.android.gms.ads;

public class AdListener {
  public void onAdLoaded() {
  }

  public void onAdFailedToLoad(int errorCode) {
  }

  public void onAdClosed() {
  }
}
