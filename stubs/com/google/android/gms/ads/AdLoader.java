// Part of the ad stand-in: serves no ad and uses no network. A load is answered later on the main
// looper, to the listener set by then, with onAdFailedToLoad.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

class AdLoader {
  AdListener adListener;

  void load() {
    new Handler(Looper.getMainLooper()).post(new Runnable() {
      @Override public void run() {
        if (adListener != null) adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
      }
    });
  }
}
