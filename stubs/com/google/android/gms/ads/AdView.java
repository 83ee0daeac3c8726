// Stand-in for the ad SDK's banner view; its loads are answered by AdLoader with no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
  private final AdLoader loader = new AdLoader();

  public AdView(Context context) {
    super(context);
  }

  public void setAdSize(AdSize adSize) {
  }

  public void setAdUnitId(String adUnitId) {
  }

  public void setAdListener(AdListener adListener) {
    loader.adListener = adListener;
  }

  public void loadAd(AdRequest request) {
    // Skips the SDK's throw when the ad size or ad unit id is unset.
    loader.load();
  }
}
