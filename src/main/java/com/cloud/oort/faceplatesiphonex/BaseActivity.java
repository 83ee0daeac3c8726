/*
 * Base for the app's screens: each is locked to portrait in onCreate, at most one toast from this
 * activity is on screen because the previous one is cancelled first, and the banner ad is
 * requested only when the network is reachable.
 */
package com.cloud.oort.faceplatesiphonex;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.cloud.oort.util.AdsUtils;
import com.cloud.oort.util.NetworkUtils;

public class BaseActivity extends AppCompatActivity {
  private Toast toast;
  protected String className = this.getClass().getSimpleName();

  /**
   * Handler() binds to the calling thread's looper, so the banner call runs after the current
   * callback, such as onCreate, has returned.
   */
  protected void showBannerAd(final FrameLayout viewBannerAds) {
    if (NetworkUtils.isNetworkAvailable(this)) {
      final Handler handler = new Handler();
      handler.post(new Runnable() {
        @Override public void run() {
          AdsUtils.showSmartBanner(BaseActivity.this, viewBannerAds);
        }
      });
    }
  }

  protected void showToast(String message) {
    if (null != toast) {
      toast.cancel();
      toast = null;
    }
    toast = Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT);

    toast.show();
  }

  protected void showToastById(int id) {
    showToast(getString(id));
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
  }
}
