/*
 * Main screen that starts and stops the overlay service, asks for the draw-over-apps permission
 * and shows ads. onCreate sets DpiHelper's values, prompts for the permission if it is missing,
 * posts the banner and creates the one interstitial that donate and startAdTimer share. Both ad
 * paths load the interstitial and poll it with a single five-second timer held in countDownTimer,
 * showing the ad as soon as it is loaded.
 */
package com.cloud.oort.faceplatesiphonex;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.view.WindowManager;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cloud.oort.util.AdsUtils;
import com.cloud.oort.util.NavigationUtils;
import com.cloud.oort.util.NetworkUtils;
import com.cloud.oort.util.TimeUtils;
import com.google.android.gms.ads.InterstitialAd;

public class MainActivity extends BaseActivity {

  /**
   * Gates the ad that follows a stop tap, so that only every other tap tries one.
   */
  private boolean adPending = true;
  @BindView(R.id.view_banner_ads)
  FrameLayout viewBannerAds;

  private InterstitialAd interstitialAd;
  private CountDownTimer countDownTimer;

  /**
   * Called before each new countdown is assigned, so only one timer is ever held in
   * countDownTimer, and in onDestroy, so no timer outlives the activity.
   */
  private void cancelTimer() {
    if (null != countDownTimer) {
      countDownTimer.cancel();
      countDownTimer = null;
    }
  }

  /**
   * Returns true below Android M or when the permission is held. Otherwise it shows the prompt and
   * returns false at once, without waiting for the user, so start() skips the service on that tap
   * and the user must tap start again after granting.
   */
  private boolean checkOverlayPermission() {
    boolean canDrawOverlays = true;
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      if (!Settings.canDrawOverlays(this)) {
        Dialog dialog = new AlertDialog.Builder(this).setTitle(R.string.need_permission)
            .setMessage(R.string.msg_draw_permission)
            .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
              @Override public void onClick(DialogInterface dialog, int which) {
                try {
                  Intent myIntent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                      Uri.parse("package:" + getPackageName()));
                  // Request code 1001 is the one onActivityResult checks.
                  startActivityForResult(myIntent, 1001);
                } catch (ActivityNotFoundException e) {
                  // Reached when no activity handles the overlay-settings intent.
                  showToastById(R.string.not_foud_drawer_over_app_setting);
                }

                dialog.cancel();
              }
            })
            .create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        canDrawOverlays = false;
      }
    }
    return canDrawOverlays;
  }

  /**
   * Shows an ad that is already loaded right away. With a network it loads one behind a loading
   * view and waits up to five seconds. Offline it only shows a toast.
   */
  @OnClick(R.id.btn_donate) void donate() {
    if (interstitialAd.isLoaded()) {
      interstitialAd.show();
    } else if (NetworkUtils.isNetworkAvailable(this)) {
      NavigationUtils.showLoading(this);
      interstitialAd.loadAd(AdsUtils.adRequest);
      cancelTimer();
      // Five-second countdown with one tick per second. A tick stops it and calls onFinish early
      // once interstitialAd.isLoaded() is true; otherwise onFinish runs at the five-second mark,
      // hides the loading view and shows the thank-you message.
      countDownTimer = new CountDownTimer(TimeUtils.toMillis(5), TimeUtils.toMillis(1)) {

        @Override public void onTick(long millisUntilFinished) {
          if (interstitialAd.isLoaded()) {
            // cancel() before onFinish() stops further ticks, so onFinish runs only once and a
            // loaded ad is not shown twice.
            cancel();
            onFinish();
          }
        }

        @Override public void onFinish() {
          // Dismissed on both the early path and the timed-out path, since each of them ends here.
          NavigationUtils.dismissLoading();
          if (interstitialAd.isLoaded()) {
            interstitialAd.show();
          } else {
            showToast(getString(R.string.msg_thank_your_donate));
          }
        }
      };
      countDownTimer.start();
    } else {
      showToast(getString(R.string.msg_please_check_internet_connect));
    }
  }

  /**
   * Same load-and-wait flow as donate, but without a loading view or any toast, so nothing visible
   * happens when offline or when no ad arrives within five seconds.
   */
  public void startAdTimer() {
    if (interstitialAd.isLoaded()) {
      interstitialAd.show();
    } else if (NetworkUtils.isNetworkAvailable(this)) {
      interstitialAd.loadAd(AdsUtils.adRequest);
      cancelTimer();
      countDownTimer = new CountDownTimer(TimeUtils.toMillis(5), TimeUtils.toMillis(1)) {

        @Override public void onTick(long millisUntilFinished) {
          if (interstitialAd.isLoaded()) {
            cancel();
            onFinish();
          }
        }

        @Override public void onFinish() {
          if (interstitialAd.isLoaded()) {
            interstitialAd.show();
          }
        }
      };
      countDownTimer.start();
    }
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    if (requestCode == 1001 && Settings.canDrawOverlays(this)) {

    }
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_main);
    ButterKnife.bind(this);
    // Runs before the overlay service sizes its window, so the service finds DpiHelper's values
    // set.
    DpiHelper.initDisplay((WindowManager) getSystemService(Context.WINDOW_SERVICE));
    // The result is not needed here; this call only raises the prompt at launch, and start()
    // checks again.
    checkOverlayPermission();

    showBannerAd(viewBannerAds);

    // The one interstitial reused by donate and startAdTimer; dismissing an ad runs no extra
    // action.
    interstitialAd = AdsUtils.createInterstitialAd(this, new AdsUtils.AdCallback() {
      @Override public void onAdDismissed() {
      }
    });
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    cancelTimer();
  }

  @Override protected void onPause() {
    super.onPause();
  }

  @Override protected void onResume() {
    super.onResume();
  }

  @OnClick(R.id.btn_start) void start() {
    if (checkOverlayPermission()) {
      // Each tap sends a start command, and OverlayService removes and re-adds its view on every
      // one, so repeated taps leave a single overlay.
      startService(new Intent(this, OverlayService.class));
      showToastById(R.string.msg_add_success);
    }
  }

  @OnClick(R.id.btn_settings) void startSettings() {
    startActivity(new Intent(this, SettingsActivity.class));
  }

  @OnClick(R.id.btn_stop) void stop() {
    stopService(new Intent(this, OverlayService.class));
    showToastById(R.string.msg_remove_success);
    // Trace: adPending starts true, so the first stop sets it false and tries an ad, the second
    // sets it true with no ad, and the third tries again.
    if (adPending) {
      adPending = false;
      startAdTimer();
    } else {
      adPending = true;
    }
  }
}
